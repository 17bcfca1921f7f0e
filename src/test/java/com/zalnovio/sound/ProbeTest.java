package com.zalnovio.sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
	@Test public void probe() throws Exception {
		AudioController c = AudioController.getInstance(RuntimeEnvironment.getApplication());
		for (SoundFile f : RokonAudio.singleton.getSounds()) if (f != null) System.out.println("id " + f.getId());
		c.playSound(102, false);
		ShadowSoundPool s = shadowOf(RokonAudio.singleton.getSoundPool());
		java.lang.reflect.Field fl = ShadowSoundPool.class.getDeclaredField("playedSounds");
		fl.setAccessible(true);
		System.out.println("played " + fl.get(s));
	}
}
