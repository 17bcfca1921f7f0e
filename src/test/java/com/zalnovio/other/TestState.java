package com.zalnovio.other;

import static org.robolectric.Shadows.shadowOf;

import com.zalnovio.sound.AudioController;
import com.zalnovio.sound.RokonAudio;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.robolectric.shadows.ShadowSoundPool;

/** Test helper: clears the app's static singletons and reads what reached the SoundPool. */
public final class TestState {
	private TestState() {}

	/** A fresh process: no cached preferences, no audio controller, sound not muted. */
	public static void reset() throws Exception {
		dropPreferences();
		AudioController.stopMusic();
		AudioController.instance = null;
		RokonAudio.singleton = null;
		RokonAudio.mute = false;
	}

	/** The simulated restart: the next getInstance reads the preferences file again. */
	public static void dropPreferences() throws Exception {
		Field f = GamePreference.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Every SoundPool.play call of the app's RokonAudio since it was made. */
	@SuppressWarnings("unchecked")
	public static List<ShadowSoundPool.Playback> played() throws Exception {
		if (RokonAudio.singleton == null) {
			return Collections.emptyList();
		}
		ShadowSoundPool pool = shadowOf(RokonAudio.singleton.getSoundPool());
		// ShadowSoundPool keeps plays by path or resource only; the app loads from asset fds.
		Field f = ShadowSoundPool.class.getDeclaredField("playedSounds");
		f.setAccessible(true);
		return (List<ShadowSoundPool.Playback>) f.get(pool);
	}
}
