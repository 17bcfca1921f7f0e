/*
 * Keeps one shared audio controller that maps fixed sound ids to asset files when it is built and
 * plays effects through RokonAudio and SoundFile. Background music goes through static RokonMusic
 * calls and is guarded by the static musicStarted flag. muteMusic also mutes effects through the
 * static RokonAudio.mute flag, which SoundFile checks before each play. Call getInstance with a
 * non-null context before any use, and dealloc last.
 */
package com.zalnovio.sound;

import android.content.Context;

import java.util.HashMap;

public class AudioController {
	/* 音量 */
	private float musicVolume = 1.0f;
	private float soundVolume = 1.0f;

	private static final String MUSIC_MUTE = "musicMute";
	private static final String SOUND_MUTE = "soundMute";
	private static final String MUSIC_VOLUME = "musicVolume";
	private static final String SOUND_VOLUME = "soundVolume";
	
	/* 背景音乐文件 */
	private String backgroundMusic= "sound/background.ogg";
	/**
	 * This is static, so the static stopMusic can clear it and the next playMusic will start
	 * again.
	 */
	private static boolean musicStarted ;
	private HashMap<Integer, SoundFile> soundMap;
	public static AudioController instance = null;
	private boolean isMusicMute;
	private RokonAudio audio ;
	private Context context;
	
	/**
	 * Only the first call with a non-null context builds the controller; before that a null
	 * context returns null, and after it the context argument is ignored.
	 */
	public static AudioController getInstance(Context context) {
		if (instance == null && context != null) {
			instance = new AudioController(context);
		}
		return instance;
	}
	private AudioController(Context context) {
		this.context=context;
		this.audio=new RokonAudio();
		musicStarted = false;
		// Ids and file names pair up by index, so BUTTON_PRESSED plays sound/button.ogg.
		loadSounds(new int []{SoundConstants.BUTTON_PRESSED, SoundConstants.CHECKER_MOVE 
				,SoundConstants.CHOOSE, 
				SoundConstants.SOUND_WIN , SoundConstants.SOUND_LOST , 
				SoundConstants.IN_HOME , SoundConstants.DICE_ROLL , SoundConstants.DICE_SHAKE_AND_ROLL,
				SoundConstants.BACKGROUND_MUSIC, SoundConstants.NO_MORE_MOVES} , 
				new String[]{ "button.ogg" ,	"movesound.ogg" , 
						"choose.ogg" ,"win.ogg" , "lost.ogg" , 
						"inhome.ogg" , "DiceRoll.ogg" , "DiceShakeAndRoll.ogg" , 
						"background.ogg" , "nomove.ogg" }) ;
	    // With 1.0 this stores the master volume and unmutes, since 1.0 is not below 0.1.
	    setSoundVolume(soundVolume);
	}

	public void loadSounds(int[] soundID, String[] soundName) {
		int length = soundID.length;
		// Each call replaces the whole map. An entry can be null when createSoundFile fails, and
		// playSound skips it.
		soundMap = new HashMap<Integer, SoundFile>(length);
		for (int i = 0; i < length; i++) {
			soundMap.put(soundID[i], audio.createSoundFile(
					"sound/" + soundName[i], context));
		}
	}

	/**
	 * isLoop true repeats the sound until stopSound; an id missing from the map plays nothing.
	 */
	public void playSound(int id, boolean isLoop) {
		if (soundMap!=null) {
			SoundFile sound = soundMap.get(id);
			if(sound!=null) {
				if (isLoop) {
					sound.playContinuous();
				} else {
					sound.play();
				}
			}
		}
	}
	
	public void stopSound(int id) {
		SoundFile sound = soundMap.get(id);
		// like playSound, an unknown id or a failed load stops nothing
		if(sound!=null)
			sound.stop();
	}

	public void playMusic(String file, boolean isLoop) {
		// Starts only when music is unmuted and not already started. musicStarted stays true until
		// muteMusic(true) or stopMusic clears it.
		if (isMusicMute == false && musicStarted == false) {
			musicStarted = true;
				RokonMusic.stop();
				RokonMusic.play(backgroundMusic, isLoop, context);
				RokonMusic.getMediaPlayer().setVolume(musicVolume, musicVolume);
		}
	}

	public static void pauseMusic() {
		RokonMusic.pause();
	}

	public static void resumeMusic() {
		RokonMusic.play();
	}

	public void muteSound(boolean mute) {
		// The flag is static and is read on each play, so streams already playing carry on.
		RokonAudio.mute = mute;
	}
	
	public boolean isMuteSound(){
		return false;
	}

	public boolean isMuteMusic() {
		return false;
	}

	/**
	 * Muting stops and releases music and mutes effects too; unmuting does not restart music, so
	 * playMusic must be called again.
	 */
	public void muteMusic(boolean mute) {
		if (mute) {
			musicStarted = false;
			RokonMusic.stop();
			RokonMusic.releasePlayer();
		} 
		muteSound(mute);
		this.isMusicMute = mute;
	}

	public void setSoundVolume(float volume) {
		audio.setMasterVolume(volume);
		// For example, 0.05 is stored as the master volume but mutes, while 0.1 unmutes.
		if(volume<0.1f){
			audio.mute();
		}else{
			audio.unmute();
		}
	}

	public float getSoundVolume() {
		return audio.getMasterVolume();
	}

	/**
	 * The new volume applies to the current player now and is kept for the next playMusic.
	 */
	public void setMusicVolume(float volume) {
		RokonMusic.getMediaPlayer().setVolume(volume, volume);
		musicVolume = volume;
	}

	public float getMusicVolume() {
		return musicVolume;
	}

	public static void stopMusic() {
		musicStarted = false;
		RokonMusic.releasePlayer();
	}

	/**
	 * Frees effects, then music, then clears the map. A second call hits the null audio at once,
	 * and the caught exception ends it without effect.
	 */
	public void dealloc() {
		try {
			audio.destroy();
			RokonMusic.stop();
			RokonMusic.getMediaPlayer().release();
			soundMap.clear();
			audio = null;
			soundMap = null;
		} catch (NullPointerException e) {
		}
	}

}
