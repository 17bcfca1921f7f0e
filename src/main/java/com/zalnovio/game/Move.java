/*
 * Holds one play's atomic moves in the order they were added; ZalnovioBoard.applyMove replays them
 * by index in that order, so a later step can move a checker that an earlier step placed.
 */
package com.zalnovio.game;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A whole play: its atomic moves in playing order.
 */
public class Move {

	private final ArrayList<AtomicMove> atomicMoves = new ArrayList<AtomicMove>();

	public Move() {
	}

	public void addMove(AtomicMove am) {
		atomicMoves.add(am);
	}

	public int getNumAtomicMoves() {
		return atomicMoves.size();
	}

	public AtomicMove getAtomicMove(int i) {
		return atomicMoves.get(i);
	}

	public Iterator<AtomicMove> getAtomicMoves() {
		return atomicMoves.iterator();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		// Joins the steps with commas, e.g. two steps print as [23->18, 18->16].
		for (int i = 0; i < atomicMoves.size(); i++) {
			if (i > 0)
				sb.append(", ");
			sb.append(atomicMoves.get(i));
		}
		return sb.append("]").toString();
	}
}
