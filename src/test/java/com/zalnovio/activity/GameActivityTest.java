package com.zalnovio.activity;

import static com.zalnovio.activity.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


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
		computerRollsAndPlays(a, 6, 1);
		assertEquals(View.VISIBLE, a.roll.getVisibility());
		assertFalse(a.haverolled);
	}

	@Test
	public void aRollWithoutAnimationEndsOnceHoweverOftenItIsDrawn() throws Exception {
		prefs().setAnimationDiceRolls(0);
		GameActivity a = play(SinglePlayerSettingActivity.class);
		// finishDiceRoll draws the dice view 21 times; the opening roll is 5-3 all the same
		a.d = new FixedDice(5, 3, 1, 6, 2, 4);
		humanStarts(a);
		assertEquals(5, a.board.dc1);
		assertEquals(3, a.board.dc2);
		assertEquals(2, a.moveLeft);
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
		computerRollsAndPlays(a, 6, 5);
		assertEquals(0, a.board.on_bar[0]);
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
		dialog().findViewById(R.id.whitenopossibleok).performClick();
		computerRollsAndPlays(a, 6, 5);
		assertEquals(View.VISIBLE, a.roll.getVisibility());
	}

	@Test
	public void hintAnimatesALegalMoveAndTargetsShowOnlyWhenAsked() throws Exception {
		GameActivity a = play(SinglePlayerSettingActivity.class);
		a.d = new FixedDice(5, 3);
		humanStarts(a);
		RelativeLayout chess = (RelativeLayout) a.findViewById(R.id.chess);
		int views = chess.getChildCount();
		a.hint.performClick();
		// the first legal move: 0 -> 3 with the 3, from the top checker of point 0
		assertEquals(views + 1, chess.getChildCount());
		assertNotNull(chess.getChildAt(views).getAnimation());
		int r = a.mCheckerRadius / 2;
		assertEquals(a.checkerGrid[0][1].getLayoutParams().leftMargin + r, a.fromCenterX);
		assertEquals(a.checkerGrid[3][0].getLayoutParams().leftMargin + r, a.toCenterX);
		settle();
		assertEquals(views, chess.getChildCount());
		assertTrue(a.hintEnd);
		// with show-possible-moves off a selection marks no targets, yet a target still moves
		prefs().setShowPossibleMove(0);
		tap(a, 16);
		assertNotEquals(View.VISIBLE, a.triangle[21].getVisibility());
		tap(a, 21);
		assertEquals(1, a.board.board[21]);
	}

	@Test
	public void undoTakesBackTheDoubleAndTheMoves() throws Exception {
		GameActivity a = play(SinglePlayerSettingActivity.class);
		// the computer wins the opening roll and plays 6-5, then the human rolls 5-3
		a.d = new FixedDice(1, 6, 6, 5, 5, 3);
		roll(a);
		dialog().findViewById(R.id.youopponentok).performClick();
		settle();
		assertEquals(View.VISIBLE, a.doubleButton.getVisibility());
		a.doubleButton.performClick();
		assertEquals(2, a.doublePoint);
		// the cube goes over to the computer's (black's) side
		assertEquals(View.VISIBLE, a.double2down.getVisibility());
		int[] before = a.board.board.clone();
		roll(a);
		tap(a, 16);
		tap(a, 21);
		assertEquals(2, a.board.board[16]);
		// each press takes back one step: the move, the roll, the double
		a.undo.performClick();
		assertArrayEquals(before, a.board.board);
		a.undo.performClick();
		assertEquals(View.VISIBLE, a.roll.getVisibility());
		a.undo.performClick();
		assertEquals(1, a.doublePoint);
		assertFalse(a.haverolled);
	}

	@Test
	public void theComputersDoubleCanBeTakenOrRefused() throws Exception {
		GameActivity a = play(SinglePlayerSettingActivity.class);
		a.d = new FixedDice(6, 5);
		// the computer (black) offers before its roll
		a.showDialog(302);
		dialog().findViewById(R.id.blackdoubleyes).performClick();
		assertEquals(2, a.doublePoint);
		computerRollsAndPlays(a, 6, 5);
		// refused: the human loses the game at the stake before the double
		a = play(SinglePlayerSettingActivity.class);
		a.showDialog(302);
		dialog().findViewById(R.id.blackdoubleno).performClick();
		assertEquals("Game Score:1", ((TextView) dialog().findViewById(R.id.youlostscore)).getText().toString());
		assertEquals(1, prefs().geteasyCpuRoundWinTime());
		assertEquals(1, prefs().geteasyCpuMatchWinTime());
	}

	@Test
	public void aWinScoresTheCubeTimesTheGammonAndAForfeitScoresForTheOtherSide() throws Exception {
		prefs().setMatch(3);
		GameActivity a = play(SinglePlayerSettingActivity.class);
		int[] p = EMPTY.clone();
		p[23] = 1;
		p[5] = -15;
		position(a, p, 0, 0, 0, 14);
		a.d = new FixedDice(6, 1);
		humanStarts(a);
		tap(a, 23);
		tap(a, 26);
		// black has borne off none: a gammon, 2 points
		assertEquals("Game 1:Black 0,White 2", ((TextView) dialog().findViewById(R.id.youwinscore)).getText().toString());
		assertEquals(1, prefs().geteasyYouRoundWinTime());
		assertEquals(2, prefs().geteasyYouWinScores());
		assertEquals(0, prefs().geteasyYouMatchWinTime());
		dialog().findViewById(R.id.youwin).performClick();
		assertEquals("0:2", a.scoreBoard.getText().toString());
		assertEquals(2, a.board.board[0]);
		// the in-game menu's forfeit gives black the next game
		a.menu.performClick();
		dialog().findViewById(R.id.menuforfeit).performClick();
		dialog().findViewById(R.id.forfeityes).performClick();
		assertEquals("Game 2:Black 1,White 2", ((TextView) dialog().findViewById(R.id.youlostscore)).getText().toString());
		assertEquals(1, prefs().geteasyCpuRoundWinTime());
	}

	@Test
	public void inGameMenuAndBack() throws Exception {
		GameActivity a = play(SinglePlayerSettingActivity.class);
		a.menu.performClick();
		dialog().findViewById(R.id.menudone).performClick();
		assertFalse(dialog().isShowing());
		// settings, then back to a re-skinned board
		a.menu.performClick();
		dialog().findViewById(R.id.menusettings).performClick();
		Intent settings = shadowOf(a).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		prefs().setStyle(1);
		shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
		assertEquals(R.drawable.soldiersrollbutton, shadowOf(a.roll.getBackground()).getCreatedFromResId());
		dialog().dismiss();
		// restart puts the checkers back
		a.d = new FixedDice(5, 3);
		humanStarts(a);
		tap(a, 16);
		tap(a, 21);
		a.menu.performClick();
		dialog().findViewById(R.id.menurestart).performClick();
		dialog().findViewById(R.id.restartyes).performClick();
		assertEquals(3, a.board.board[16]);
		assertEquals(0, a.board.board[21]);
		// Back asks before leaving; yes goes to the main menu
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog().findViewById(R.id.areyouwishleaveyes).performClick();
		assertTrue(a.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void twoPlayersTakeTurnsDoubleAndScoreTheMatch() throws Exception {
		prefs().setMatch(3);
		GameActivity a = play(PeerToPeerSettingActivity.class);
		a.d = new FixedDice(2, 4, 6, 5, 3, 1);
		roll(a);
		// white (the second die) won the opening roll and plays it: 16 -> 20, 18 -> 20
		dialog().findViewById(R.id.whitewondiceok).performClick();
		settle();
		assertTrue(a.thisTurnHumanTurn);
		tap(a, 16);
		tap(a, 20);
		tap(a, 18);
		tap(a, 20);
		assertEquals(2, a.board.board[20]);
		// black rolls 6-5: 12 -> 6, 12 -> 7
		assertFalse(a.thisTurnHumanTurn);
		roll(a);
		tap(a, 12);
		tap(a, 6);
		tap(a, 12);
		tap(a, 7);
		assertEquals(-3, a.board.board[12]);
		assertEquals(-4, a.board.board[7]);
		// white's turn: white is first to double, its offer opens and black takes
		assertTrue(a.thisTurnHumanTurn);
		assertEquals(View.VISIBLE, a.doubleButton.getVisibility());
		a.doubleButton.performClick();
		dialog().findViewById(R.id.whitedoubleyes).performClick();
		assertEquals(2, a.doublePoint);
		// white rolls 3-1: 16 -> 19, 18 -> 19
		roll(a);
		tap(a, 16);
		tap(a, 19);
		tap(a, 18);
		tap(a, 19);
		assertEquals(2, a.board.board[19]);
		assertFalse(a.thisTurnHumanTurn);
		// the next offer comes from black; white passes and black wins the cube's 2 points
		assertEquals(View.VISIBLE, a.doubleButton.getVisibility());
		a.doubleButton.performClick();
		dialog().findViewById(R.id.blackdoubleno).performClick();
		settle();
		assertEquals("Game 1:Black 2,White 0", ((TextView) dialog().findViewById(R.id.blackwinscore)).getText().toString());
		dialog().findViewById(R.id.blackwin).performClick();
		assertEquals("2:0", a.scoreBoard.getText().toString());
	}
}
