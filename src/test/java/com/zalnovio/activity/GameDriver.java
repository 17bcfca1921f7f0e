package com.zalnovio.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalnovio.game.Dice;
import com.zalnovio.game.MoveSet;
import com.zalnovio.game.ZalnovioBoard;
import com.zalnovio.other.GamePreference;
import com.zalnovio.other.TestState;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Plays GameActivity the way a user does: setup screen, Play, roll, taps, dialogs. */
final class GameDriver {

	/** Dice whose tosses the test chooses, pair by pair. */
	static final class FixedDice extends Dice {
		private final int[] rolls;
		private int next;

		FixedDice(int... rolls) {
			this.rolls = rolls;
		}

		@Override
		public void toss() {
			dc1 = rolls[next++ % rolls.length];
			dc2 = rolls[next++ % rolls.length];
		}
	}

	private GameDriver() {
	}

	/** A new app process: no cached preferences, sound controller or opening-roll count. */
	static void restartApp() throws Exception {
		TestState.reset();
		GameActivity.rollFirstTime = 0;
	}

	static GamePreference prefs() {
		return GamePreference.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
	}

	/** Starts GameActivity from the setup screen's Play button. */
	static GameActivity play(Class<? extends android.app.Activity> setup) {
		android.app.Activity screen = Robolectric.buildActivity(setup).setup().get();
		screen.findViewById(R.id.play).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	/** Runs the main looper until the app's background threads and the animations have ended. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 60; i++) {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				// the app's own worker threads (move search, eval) carry the default names
				if (t.getName().startsWith("Thread-")) {
					t.join(10_000);
				}
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** Plays the renderer for the dice animation until it reports its end. */
	static void finishDiceRoll(GameActivity a) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 21; i++) {
			a.diceani.draw(canvas);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		settle();
	}

	static void roll(GameActivity a) throws InterruptedException {
		a.roll.performClick();
		finishDiceRoll(a);
	}

	/** Puts the checkers where a test wants them and lays the checker views out to match. */
	static void position(GameActivity a, int[] points, int bar0, int bar1, int off0, int off1) throws Exception {
		a.board.board = points.clone();
		a.board.on_bar[0] = bar0;
		a.board.on_bar[1] = bar1;
		a.board.in_home[0] = off0;
		a.board.in_home[1] = off1;
		Method clear = GameActivity.class.getDeclaredMethod("clearGrid");
		clear.setAccessible(true);
		clear.invoke(a);
		Method lay = GameActivity.class.getDeclaredMethod("setUndoCheckerLayoutParams", com.zalnovio.game.ZalnovioBoard.class);
		lay.setAccessible(true);
		lay.invoke(a, a.board);
	}

	/** Rolls the opening dice (first die higher: the human starts) and confirms the dialog. */
	static void humanStarts(GameActivity a) throws Exception {
		roll(a);
		dialog().findViewById(R.id.youwonok).performClick();
		settle();
	}

	/** Whether after is a board that the side can reach with before's dice. */
	static boolean reachable(ZalnovioBoard before, int side, ZalnovioBoard after) {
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

	/** Lets the computer (black) roll d1-d2 and checks that it made a legal play of them. */
	static void computerRollsAndPlays(GameActivity a, int d1, int d2) throws InterruptedException {
		ZalnovioBoard before = (ZalnovioBoard) a.board.clone();
		before.dc1 = d1;
		before.dc2 = d2;
		finishDiceRoll(a);
		if (Arrays.equals(before.board, a.board.board) || !reachable(before, 0, a.board)) {
			throw new AssertionError("not a play of " + d1 + "-" + d2 + ": " + Arrays.toString(a.board.board));
		}
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the board where getBoardIndex reports the given index (25, 26: the home strips). */
	static void tap(GameActivity a, int index) throws Exception {
		Method m = GameActivity.class.getDeclaredMethod("getBoardIndex", int.class, int.class);
		m.setAccessible(true);
		for (int y = 0; y < a.mHeight; y += 3) {
			for (int x = 0; x < a.mWidth; x += 3) {
				if ((Integer) m.invoke(a, x, y) == index) {
					long t = SystemClock.uptimeMillis();
					a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
					settle();
					return;
				}
			}
		}
		throw new AssertionError("no place on the board for index " + index);
	}
}
