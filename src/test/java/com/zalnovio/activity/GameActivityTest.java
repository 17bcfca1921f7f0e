package com.zalnovio.activity;

import static com.zalnovio.activity.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnovio.game.Move;
import com.zalnovio.game.MoveSet;
import com.zalnovio.game.ZalnovioBoard;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8 and 9: the game screen, against the computer (easy) and between two people. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private static final int[] EMPTY = new int[24];

	@Before
	public void newProcess() throws Exception {
		restartApp();
		prefs().setDifficulty(1);
		prefs().setMatch(1);
	}

	/** The boards that the side can reach with the board's dice. */
	private static boolean reachable(ZalnovioBoard before, int side, ZalnovioBoard after) {
		MoveSet ms = before.getValidMoves(side);
		for (int i = 0; i < ms.getSize(); i++) {
			ZalnovioBoard b = (ZalnovioBoard) before.clone();
			b.applyMove(side, ms.getMove(i));
			if (Arrays.equals(b.board, after.board) && Arrays.equals(b.on_bar, after.on_bar)
					&& Arrays.equals(b.in_home, after.in_home)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void gameAgainstTheComputer() throws Exception {
		GameActivity a = play(SinglePlayerSettingActivity.class);
		assertEquals(1, GameActivity.HUMAN_TURN); // white, as the setup screen stores by default
		a.d = new FixedDice(3, 3, 5, 3, 6, 1);
		// a tied opening roll is rolled again
		roll(a);
		assertTrue(dialog().isShowing());
		dialog().findViewById(R.id.tiedok).performClick();
		assertEquals(View.VISIBLE, a.roll.getVisibility());
		humanStarts(a);
		assertEquals(2, a.moveLeft);
		// tapping a checker shows its targets, tapping a target moves it
		tap(a, 16);
		assertEquals(Arrays.asList(19, 21), a.triangleIndex);
		assertEquals(View.VISIBLE, a.triangle[21].getVisibility());
		tap(a, 21);
		tap(a, 18);
		tap(a, 21);
		assertEquals(2, a.board.board[21]);
		assertEquals("Pip:159", ((TextView) a.findViewById(R.id.whitehomestep)).getText().toString());
		// the computer rolls 6-1 and plays a legal play for it
		ZalnovioBoard before = (ZalnovioBoard) a.board.clone();
		finishDiceRoll(a);
		before.dc1 = 6;
		before.dc2 = 1;
		assertTrue(Arrays.toString(a.board.board), reachable(before, 0, a.board));
		assertEquals(View.VISIBLE, a.roll.getVisibility());
		assertFalse(a.haverolled);
	}

	@Test
	public void twoPlayersTakeTurnsWithTheirColours() throws Exception {
		GameActivity a = play(PeerToPeerSettingActivity.class);
		a.d = new FixedDice(4, 2, 6, 5);
		roll(a);
		// black (the first die) won the opening roll
		dialog().findViewById(R.id.blackwondiceok).performClick();
		settle();
		assertFalse(a.thisTurnHumanTurn);
		tap(a, 12);
		tap(a, 8);
		tap(a, 7);
		tap(a, 5);
		assertEquals(-4, a.board.board[12]);
		assertEquals(-6, a.board.board[5]);
		// white's turn: roll 6-5 and run 0 -> 11
		assertTrue(a.thisTurnHumanTurn);
		assertEquals(View.VISIBLE, a.roll.getVisibility());
		roll(a);
		tap(a, 0);
		tap(a, 11);
		assertEquals(1, a.board.board[0]);
		assertEquals(6, a.board.board[11]);
		assertFalse(a.thisTurnHumanTurn);
	}

	@Test
	public void hitGoesToTheBarAndTheBarEntersFirst() throws Exception {
		GameActivity a = play(SinglePlayerSettingActivity.class);
		int[] p = EMPTY.clone();
		p[10] = 1;
		p[20] = 14;
		p[13] = -1;
		p[5] = -14;
		position(a, p, 0, 0, 0, 0);
		a.d = new FixedDice(3, 1, 6, 5);
		humanStarts(a);
		tap(a, 10);
		tap(a, 13);
		assertEquals(1, a.board.board[13]);
		assertEquals(1, a.board.on_bar[0]);
		tap(a, 20);
		tap(a, 21);
		// the computer rolls 6-5 and must bring its checker in from the bar first
		ZalnovioBoard before = (ZalnovioBoard) a.board.clone();
		finishDiceRoll(a);
		assertEquals(0, a.board.on_bar[0]);
		before.dc1 = 6;
		before.dc2 = 5;
		assertTrue(reachable(before, 0, a.board));
	}

	@Test
	public void noLegalMoveShowsTheDialogAndPassesTheTurn() throws Exception {
		GameActivity a = play(SinglePlayerSettingActivity.class);
		int[] p = EMPTY.clone();
		for (int i = 0; i < 6; i++) {
			p[i] = -2;
		}
		p[10] = -3;
		p[20] = 14;
		position(a, p, 0, 1, 0, 0);
		a.d = new FixedDice(4, 2, 6, 5);
		humanStarts(a);
		assertTrue(dialog().isShowing());
		ZalnovioBoard before = (ZalnovioBoard) a.board.clone();
		dialog().findViewById(R.id.whitenopossibleok).performClick();
		finishDiceRoll(a);
		before.dc1 = 6;
		before.dc2 = 5;
		assertFalse(Arrays.equals(before.board, a.board.board));
		assertTrue(reachable(before, 0, a.board));
		assertEquals(View.VISIBLE, a.roll.getVisibility());
	}
}
