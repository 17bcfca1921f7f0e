package com.zalnovio.game;

import java.util.HashSet;

/**
 * Depth-limited expectiminimax: each own play is valued by the expectation over the opponent's
 * 21 rolls of the opponent's best reply, positions scored with NaiveEvaluation.
 */
public class Minimax {

	private final int player;

	private final int otherPlayer;

	private final Evaluation evaluation = new NaiveEvaluation();

	/** More than any difference of scores: a won game. */
	private final float win;

	public Minimax(int player) {
		this.player = player;
		otherPlayer = 1 - player;
		win = evaluation.getMaxScore() - evaluation.getMinScore() + 1;
	}

	/**
	 * @return the best legal play of b's dice for this player, or null when there is none
	 */
	public Move minimaxDecision(ZalnovioBoard b) {
		MoveSet ms = b.getValidMoves(player);
		// plays reaching the same position are valued once
		HashSet<String> valued = new HashSet<String>();
		Move best = null;
		float bestValue = 0;
		for (int i = 0; i < ms.getSize(); i++) {
			ZalnovioBoard next = (ZalnovioBoard) b.clone();
			next.applyMove(player, ms.getMove(i));
			if (!valued.add(next.positionKey()))
				continue;
			float value = next.hasWon(player) ? win : expectedReply(next);
			if (best == null || value > bestValue) {
				best = ms.getMove(i);
				bestValue = value;
			}
		}
		return best;
	}

	/** Chance node: the opponent's best reply averaged over its rolls. */
	private float expectedReply(ZalnovioBoard b) {
		ZalnovioBoard rolled = (ZalnovioBoard) b.clone();
		float sum = 0;
		for (int i = 1; i <= Dice.DIE_MAX; i++) {
			for (int j = i; j <= Dice.DIE_MAX; j++) {
				rolled.dc1 = i;
				rolled.dc2 = j;
				sum += (i == j ? 1 : 2) * bestReply(rolled);
			}
		}
		return sum / (Dice.DIE_MAX * Dice.DIE_MAX);
	}

	/** Min node: the opponent's reply that leaves this player the lowest score. */
	private float bestReply(ZalnovioBoard b) {
		MoveSet ms = b.getValidMoves(otherPlayer);
		if (ms.getSize() == 0)
			return score(b);
		float worst = win;
		for (int i = 0; i < ms.getSize(); i++) {
			ZalnovioBoard next = (ZalnovioBoard) b.clone();
			next.applyMove(otherPlayer, ms.getMove(i));
			worst = Math.min(worst, next.hasWon(otherPlayer) ? -win : score(next));
		}
		return worst;
	}

	private float score(ZalnovioBoard b) {
		return evaluation.boardScore(b, player) - evaluation.boardScore(b, otherPlayer);
	}
}
