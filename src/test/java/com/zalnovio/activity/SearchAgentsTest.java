package com.zalnovio.activity;

import static com.zalnovio.game.AgentsTest.endgame;
import static org.junit.Assert.assertEquals;

import com.zalnovio.game.ZalnovioBoard;

import org.junit.Test;

/** Job 11: the expectiminimax agents of the activity package search with their evaluation. */
public class SearchAgentsTest {

	/** Scores the checkers still on the board: the opposite of bearing off. */
	private static class KeepCheckers extends Evaluation {
		KeepCheckers() {
			MIN_SCORE = 0;
			MAX_SCORE = 15;
		}

		@Override
		float boardScore(ZalnovioBoard b, int player) {
			return 15 - b.in_home[player];
		}
	}

	@Test
	public void eachAgentPlaysForItsEvaluation() {
		// with the in_home count, the play that bears off before side 0 can win
		assertEquals("[17->20, 23->24]", new ExpectiminimaxZalnovioAgent(1).chooseMove(endgame()).toString());
		assertEquals("[17->20, 23->24]", new AlphaBetaZalnovioAgent(1).chooseMove(endgame()).toString());
		// an evaluation that wants the checkers kept takes the last play that keeps them
		assertEquals("[17->18, 18->21]", new ExpectiminimaxZalnovioAgent(1, new KeepCheckers()).chooseMove(endgame()).toString());
	}
}
