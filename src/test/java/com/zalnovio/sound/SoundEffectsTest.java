/*
 * Plays sound effects through the AudioController singleton and inspects what reached the
 * SoundPool through TestState.played. Each effect gives one playback in call order, with loop 0
 * and full volume, and the looping flag yields loop -1. Muting, or a volume of 0.05, gives no
 * playback at all, and a restored volume of 0.5 is passed on as the play volume.
 */
package com.zalnovio.sound;

import static org.junit.Assert.assertEquals;

import com.zalnovio.other.TestState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool.Playback;

/** Job 10: sound effects reach the SoundPool through AudioController, RokonAudio and SoundFile. */
@RunWith(RobolectricTestRunner.class)
public class SoundEffectsTest {

	/** Every effect the game plays; each must load from its asset. */
	private static final int[] EFFECTS = {
		SoundConstants.BUTTON_PRESSED, SoundConstants.CHECKER_MOVE, SoundConstants.CHOOSE,
		SoundConstants.SOUND_WIN, SoundConstants.SOUND_LOST, SoundConstants.IN_HOME,
		SoundConstants.DICE_ROLL, SoundConstants.DICE_SHAKE_AND_ROLL,
		SoundConstants.BACKGROUND_MUSIC, SoundConstants.NO_MORE_MOVES };

	private AudioController audio;

	@Before
	public void setUp() throws Exception {
		TestState.reset();
		// The reset runs first, so getInstance builds a new controller and RokonAudio instead of
		// reusing an earlier test's.
		audio = AudioController.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void everyEffectLoadsAndPlaysOnceOrLooping() throws Exception {
		for (int id : EFFECTS) {
			audio.playSound(id, false);
		}
		// The true flag must reach SoundPool as loop -1, its play-forever value, checked as the
		// last playback.
		audio.playSound(SoundConstants.DICE_ROLL, true);

		List<Playback> played = TestState.played();
		assertEquals("one play per effect, plus the looping one", EFFECTS.length + 1, played.size());
		for (int i = 0; i < EFFECTS.length; i++) {
			// Playbacks are recorded in call order, so index i matches EFFECTS[i].
			assertEquals(0, played.get(i).loop);
			assertEquals(1.0f, played.get(i).leftVolume, 0f);
		}
		assertEquals(-1, played.get(EFFECTS.length).loop);
	}

	@Test
	public void muteAndLowVolumeSilenceEffectsUntilRestored() throws Exception {
		audio.muteSound(true);
		audio.playSound(SoundConstants.BUTTON_PRESSED, false);
		audio.muteSound(false);
		// At 0.05, like while muted, the play is dropped instead of being sent at a tiny volume.
		audio.setSoundVolume(0.05f);
		audio.playSound(SoundConstants.BUTTON_PRESSED, false);
		assertEquals(0, TestState.played().size());

		audio.setSoundVolume(0.5f);
		audio.playSound(SoundConstants.BUTTON_PRESSED, false);
		assertEquals(1, TestState.played().size());
		// The stored volume is passed straight to SoundPool as the play volume.
		assertEquals(0.5f, TestState.played().get(0).rightVolume, 0f);
	}
}
