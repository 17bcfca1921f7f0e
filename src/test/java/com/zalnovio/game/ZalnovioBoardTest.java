package com.zalnovio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;

public class ZalnovioBoardTest {

	@After
	public void restoreDoubles() {
		ZalnovioBoard.use_doubles = true;
	}

	/** A board with only the given checkers and dice. */
	private static ZalnovioBoard board(int dc1, int dc2, int... pointCount) {
		ZalnovioBoard b = new ZalnovioBoard();
		b.board = new int[ZalnovioBoard.NUM_POINTS];
		for (int i = 0; i < pointCount.length; i += 2)
			b.board[pointCount[i]] = pointCount[i + 1];
		b.dc1 = dc1;
		b.dc2 = dc2;
		return b;
	}

	/** Every play as text, e.g. "[24->21, 21->20]". */
	private static TreeSet<String> plays(ZalnovioBoard b, int player) {
		TreeSet<String> s = new TreeSet<String>();
		for (Iterator<Move> it = b.getValidMoves(player).getIterator(); it.hasNext();)
			s.add(it.next().toString());
		return s;
	}

	@Test
	public void openingPositionHas167PipsAndFifteenCheckersASide() {
		ZalnovioBoard b = new ZalnovioBoard();
		int pips0 = 0, pips1 = 0, n0 = 0, n1 = 0;
		for (int i = 0; i < 24; i++) {
			if (b.board[i] > 0) {
				pips1 += (24 - i) * b.board[i];
				n1 += b.board[i];
			} else {
				pips0 -= (i + 1) * b.board[i];
				n0 -= b.board[i];
			}
		}
		assertEquals(167, pips0);
		assertEquals(167, pips1);
		assertEquals(15, n0);
		assertEquals(15, n1);
	}

	@Test
	public void barCheckersEnterFirstAndClosedPointsBlock() {
		// side 0 on the bar with 3-5: 21 is closed, so only the 5 enters (to 19), then the 3
		ZalnovioBoard b = board(3, 5, 21, 2, 10, -1);
		b.on_bar[0] = 1;
		assertEquals(new TreeSet<String>(Arrays.asList("[24->19, 19->16]", "[24->19, 10->7]")),
				plays(b, 0));
		// side 1 enters from -1: with 1-2 onto points 0 and 1, both closed, it cannot play
		b = board(1, 2, 0, -2, 1, -3);
		b.on_bar[1] = 1;
		assertEquals(0, b.getValidMoves(1).getSize());
		b.dc2 = 4;
		assertEquals("[[-1->3, 3->4]]", plays(b, 1).toString());
	}

	@Test
	public void landingOnALoneCheckerHitsItToItsBar() {
		ZalnovioBoard b = board(3, 1, 10, -1, 7, 1);
		Move m = new Move();
		m.addMove(new AtomicMove(10, 7));
		b.applyMove(0, m);
		assertEquals(-1, b.board[7]);
		assertEquals(1, b.on_bar[1]);
		assertEquals(0, b.on_bar[0]);
	}

	@Test
	public void bearingOffNeedsAllHomeAndAnExactOrAHigherDieFromTheFarthestPoint() {
		// side 0 on 4 and 1 with 5-3: the 5 bears off from 4 exactly, or from 1 once 4 is empty;
		// neither die bears off from 1 while 4 is occupied
		ZalnovioBoard b = board(5, 3, 4, -1, 1, -1);
		b.in_home[0] = 13;
		assertEquals(new TreeSet<String>(Arrays.asList("[4->-1, 1->-1]", "[4->1, 1->-1]")), plays(b, 0));
		Move m = new Move();
		m.addMove(new AtomicMove(4, -1));
		m.addMove(new AtomicMove(1, -1));
		b.applyMove(0, m);
		assertTrue(b.hasWon(0));
		// side 1 (off is 24) with a checker outside home on 10: nothing bears off
		b = board(6, 5, 23, 1, 10, 1);
		assertFalse(plays(b, 1).toString().contains("->24"));
		b.board[10] = 0;
		b.board[19] = 1;
		assertEquals("[[19->24, 23->24]]", plays(b, 1).toString());
	}

	@Test
	public void playsUseBothDiceElseTheLargerDie() {
		ZalnovioBoard b = new ZalnovioBoard();
		b.dc1 = 3;
		b.dc2 = 1;
		for (String s : plays(b, 0))
			assertEquals(s, 2, s.split(",").length);
		// one checker on 12: 6 or 5 alone, but 1 is closed so not both; the 6 must be played
		b = board(6, 5, 12, -1, 1, 2);
		b.in_home[0] = 14;
		assertEquals("[[12->6]]", plays(b, 0).toString());
	}

	@Test
	public void doubletsPlayFourTimesOnlyWithUseDoubles() {
		ZalnovioBoard b = board(2, 2, 20, -1);
		assertEquals("[[20->18, 18->16, 16->14, 14->12]]", plays(b, 0).toString());
		ZalnovioBoard.use_doubles = false;
		assertEquals("[[20->18, 18->16]]", plays(b, 0).toString());
	}

	@Test
	public void gammonMultiplier() {
		ZalnovioBoard b = board(1, 1, 10, 1);
		b.in_home[0] = 15;
		assertEquals(2, b.gammon(0));
		b.board[3] = 1; // in side 0's home
		assertEquals(3, b.gammon(0));
		b.in_home[1] = 1;
		assertEquals(1, b.gammon(0));
	}

	@Test
	public void cloneSharesNoState() {
		ZalnovioBoard b = new ZalnovioBoard();
		ZalnovioBoard c = (ZalnovioBoard) b.clone();
		c.board[0] = 9;
		c.on_bar[0] = 9;
		c.in_home[1] = 9;
		assertNotEquals(9, b.board[0]);
		assertEquals(0, b.on_bar[0]);
		assertEquals(0, b.in_home[1]);
	}
}
