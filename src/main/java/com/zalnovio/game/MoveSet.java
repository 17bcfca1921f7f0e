package com.zalnovio.game;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The legal plays of one roll, in a fixed order for a given board.
 */
public class MoveSet {

	private final ArrayList<Move> moves = new ArrayList<Move>();

	void add(Move m) {
		moves.add(m);
	}

	public int getSize() {
		return moves.size();
	}

	/**
	 * @return the play at index i, or null when i is out of range (e.g. -1 from a search that
	 *         found no play, or 0 on an empty set)
	 */
	public Move getMove(int i) {
		if (i < 0 || i >= moves.size())
			return null;
		return moves.get(i);
	}

	public Iterator<Move> getIterator() {
		return moves.iterator();
	}
}
