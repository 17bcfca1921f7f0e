/*
 * Drives SettingsActivity through its buttons and reads the results back from GamePreference. The
 * sound toggle writes on each click. The fast-game, dice-animation and possible-move toggles reach
 * the preferences only when Done is pressed, which also finishes the screen with result code 2005.
 * The style picker dialog stores each chosen style as it is picked and closes, leaving the
 * settings screen open. TestState.reset clears the cached preferences and audio singletons before
 * each test.
 */
package com.zalnovio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.zalnovio.other.GamePreference;
import com.zalnovio.other.TestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the settings toggles and the style picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private GamePreference pref;
	private SettingsActivity settings;

	@Before
	public void setUp() throws Exception {
		TestState.reset();
		pref = GamePreference.getInstance(RuntimeEnvironment.getApplication());
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	/**
	 * Joins the three Done-deferred values in the fixed order fast, dice, moves, e.g. "0 1 1", so
	 * one assertion covers all three.
	 */
	private String deferred() {
		return pref.getFastGameAnimation() + " " + pref.getAnimationDiceRoll() + " " + pref.getShowPossibleMove();
	}

	private void click(int... ids) {
		for (int id : ids) {
			settings.findViewById(id).performClick();
		}
	}

	@Test
	public void togglesAreSavedOnDoneAndSoundAtOnce() {
		// Fresh install: sound on; fast, dice and moves "0 1 1".
		click(R.id.soundeffects, R.id.fastgame, R.id.animateddicerolls);
		assertEquals("sound is saved at once", 0, pref.getSound());
		assertEquals("the rest wait for Done", "0 1 1", deferred());
		click(R.id.done);
		// Worked example: fast goes 0 to 1, dice goes 1 to 0, and moves is untouched, giving "1 0
		// 1".
		assertEquals("1 0 1", deferred());
		assertEquals(2005, shadowOf(settings).getResultCode());
		assertTrue(settings.isFinishing());

		// Reopened, the screen starts from the stored values.
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The new screen must start from "1 0 1" and sound 0. These clicks flip sound to 1, dice
		// to 1 and moves to 0, so Done yields "1 1 0".
		click(R.id.soundeffects, R.id.animateddicerolls, R.id.showpossiblemoves);
		assertEquals(1, pref.getSound());
		click(R.id.done);
		assertEquals("1 1 0", deferred());
	}

	@Test
	public void stylePickerSavesEachStyleAtOnce() {
		// Each row is a picker button id and the style constant it must store.
		int[][] picks = {
			{ R.id.selectsoldiers, SettingsActivity.SOLDIERS }, { R.id.selectwitch, SettingsActivity.WITCH },
			{ R.id.selectcowboy, SettingsActivity.COWBOY }, { R.id.selectclassic, SettingsActivity.CLASSIC } };
		for (int[] pick : picks) {
			// The avatar button is clicked on every pass because each pick closes the picker.
			settings.findViewById(R.id.avatar).performClick();
			Dialog picker = ShadowDialog.getLatestDialog();
			assertTrue(picker.isShowing());

			picker.findViewById(pick[0]).performClick();

			assertFalse(picker.isShowing());
			assertEquals(pick[1], pref.getStyle());
		}
		// Picking styles leaves the settings screen running.
		assertFalse(settings.isFinishing());
	}
}
