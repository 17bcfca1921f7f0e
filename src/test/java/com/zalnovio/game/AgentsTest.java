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
