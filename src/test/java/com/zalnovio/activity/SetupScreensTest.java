/*
 * Opens each setup screen, clicks its choice buttons, and checks the values written to
 * GamePreference. It also checks which screen starts when the setup screen closes: GameActivity
 * after Play, MainActivity after the back button or the Back key. A layout test checks that each
 * choice button's text ends left of its indicator view. Each test resets the preference singleton
 * first, so the values start from a fresh state.
 */
package com.zalnovio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalnovio.other.GamePreference;
import com.zalnovio.other.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 6 and 7: the single-player and two-player setup screens. GameActivity is never built here,
 * only the Intent that starts it is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

	private GamePreference pref;

	@Before
	public void setUp() throws Exception {
		TestState.reset();
		pref = GamePreference.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * setup() takes the activity through create, start and resume, so its views exist and are laid
	 * out.
	 */
	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static void click(Activity a, int... ids) {
		for (int id : ids) {
			// performClick returns true only when a click listener handled the click, so a button
			// left without one fails here.
			assertTrue(a.findViewById(id).performClick());
		}
	}

	/** The screen started next, and that this one closed. */
	private static String leaves(Activity a) {
		// Closing is checked first. getNextStartedActivity consumes the queued Intent, so each
		// screen is freshly opened before the next check.
		assertTrue(a.isFinishing());
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static void pressBack(Activity a) {
		// Only the key-down event is sent, straight to onKeyDown, bypassing dispatch.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void singlePlayerChoicesAreStoredAndPlayStartsAOnePlayerGame() {
		// A starting value of 0 means the later 1 can only come from Play writing it.
		pref.setSinglePlayer(0); // the last game was a two-player one
		SinglePlayerSettingActivity setup = open(SinglePlayerSettingActivity.class);

		click(setup, R.id.difficulty, R.id.match, R.id.playertokens, R.id.doubling);
		assertEquals("difficulty, match, white, double", "2 3 0 0",
				pref.getDifficulty() + " " + pref.getMatch() + " " + pref.getWhite() + " " + pref.getDouble());

		click(setup, R.id.play);
		assertEquals(GameActivity.class.getName(), leaves(setup));
		// Play marks the game as single-player.
		assertEquals(1, pref.getSinglePlayer());

		setup = open(SinglePlayerSettingActivity.class);
		click(setup, R.id.back);
		assertEquals(MainActivity.class.getName(), leaves(setup));
		setup = open(SinglePlayerSettingActivity.class);
		pressBack(setup);
		assertEquals(MainActivity.class.getName(), leaves(setup));
	}

	@Test
	public void twoPlayerChoicesAreStoredAndPlayStartsATwoPlayerGame() {
		PeerToPeerSettingActivity setup = open(PeerToPeerSettingActivity.class);

		click(setup, R.id.doubling, R.id.match);
		assertEquals(3, pref.getMatch());

		click(setup, R.id.play);
		assertEquals(GameActivity.class.getName(), leaves(setup));
		// One click on the doubling button turns it off, and Play stores two-player mode as 0.
		assertEquals("doubling off, two players", "0 0", pref.getDouble() + " " + pref.getSinglePlayer());

		setup = open(PeerToPeerSettingActivity.class);
		click(setup, R.id.back);
		assertEquals(MainActivity.class.getName(), leaves(setup));
		setup = open(PeerToPeerSettingActivity.class);
		pressBack(setup);
		assertEquals(MainActivity.class.getName(), leaves(setup));
	}

	@Test
	public void everyChoiceButtonsWordEndsLeftOfTheIndicatorOverIt() {
		assertWordsClear(open(SinglePlayerSettingActivity.class), R.id.match, R.id.matchpoint,
				R.id.difficulty, R.id.difficultychoice, R.id.playertokens, R.id.chess, R.id.doubling, R.id.doublechoice);
		assertWordsClear(open(PeerToPeerSettingActivity.class), R.id.match, R.id.matchpoint,
				R.id.doubling, R.id.peertopeerdoublechoice);
	}

	/** Pairs of button and indicator ids: the button's laid-out word ends before the indicator. */
	private static void assertWordsClear(Activity a, int... pairs) {
		// The ids are read two at a time: the button, then the indicator it must not reach.
		for (int i = 0; i < pairs.length; i += 2) {
			TextView button = a.findViewById(pairs[i]);
			// The button's left edge, plus its left compound padding, plus the right end of its
			// first text line gives the x where the word ends. getLeft is relative to the parent,
			// so the comparison assumes both views share one parent.
			float wordEnd = button.getLeft() + button.getCompoundPaddingLeft() + button.getLayout().getLineRight(0);
			assertTrue(button.getText() + " ends at " + wordEnd, wordEnd <= a.findViewById(pairs[i + 1]).getLeft());
		}
	}
}
