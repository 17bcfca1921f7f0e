package com.zalnovio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11. The agents log through android.util.Log, hence Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AgentsTest {

	private static void assertLegal(ZalnovioBoard b, int player, Move m) {
		assertNotNull(m);
		ArrayList<String> legal = new ArrayList<String>();
		for (Iterator<Move> it = b.getValidMoves(player).getIterator(); it.hasNext();)
			legal.add(it.next().toString());
		assertTrue(m + " not in " + legal, legal.contains(m.toString()));
	}

	@Test
	public void eachAgentReturnsALegalPlayAndMainRuns() {
		ZalnovioBoard b = new ZalnovioBoard();
		b.dc1 = 6;
		b.dc2 = 4;
		assertLegal(b, 0, new SimpleZalnovioAgent(0).chooseMove(b));
		assertLegal(b, 0, new UserZalnovioAgent(0).chooseMove(b));
		assertLegal(b, 1, new AlphaBetaZalnovioAgent(1).chooseMove(b));
		AlphaBetaZalnovioAgent.main(new String[0]);
	}

	/** Side 1 alone on 17 and 23 with 13 off, dice 3-1; side 0 about to bear off from 1 and 0. */
	public static ZalnovioBoard endgame() {
		ZalnovioBoard b = new ZalnovioBoard();
		b.board = new int[ZalnovioBoard.NUM_POINTS];
		b.board[17] = 1;
		b.board[23] = 1;
		b.board[1] = -1;
		b.board[0] = -1;
		b.in_home[0] = 13;
		b.in_home[1] = 13;
		b.dc1 = 3;
		b.dc2 = 1;
		return b;
	}

	@Test
	public void alphaBetaScoresItsOwnSideAndTakesTheWin() {
		// the one play that bears a checker off, listed between two that don't
		assertEquals("[17->20, 23->24]", new AlphaBetaZalnovioAgent(1).chooseMove(endgame()).toString());
		// the win (22 and 23 off with 2-1) is listed before a play that bears off one
		ZalnovioBoard b = endgame();
		b.board[17] = 0;
		b.board[22] = 1;
		b.dc1 = 2;
		assertEquals("[22->24, 23->24]", new AlphaBetaZalnovioAgent(1).chooseMove(b).toString());
	}

	@Test
	public void minimaxPlaysLegallyOrReturnsNull() {
		ZalnovioBoard b = new ZalnovioBoard();
		b.dc1 = 2;
		b.dc2 = 2;
		assertLegal(b, 1, new Minimax(1).minimaxDecision(b));
		// side 0 on the bar and both entry points closed
		b.dc1 = 1;
		b.dc2 = 2;
		b.board[23] = 2;
		b.board[22] = 2;
		b.on_bar[0] = 1;
		assertEquals(0, b.getValidMoves(0).getSize());
		assertNull(new Minimax(0).minimaxDecision(b));
	}
}
