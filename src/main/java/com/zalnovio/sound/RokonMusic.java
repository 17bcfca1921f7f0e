package com.zalnovio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 背景音乐类: one MediaPlayer shared by the whole app, playing a file from the assets.
 */
public class RokonMusic {
	private static MediaPlayer mediaPlayer;

	/**
	 * Starts the asset file, replacing the player that was there. A file that cannot be opened
	 * leaves an empty player, so getMediaPlayer never returns null after this call.
	 */
	public static void play(String file, boolean loop, Context context) {
		releasePlayer();
		mediaPlayer = new MediaPlayer();
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(file);
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mediaPlayer.setLooping(loop);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void play() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}

	public static void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public static void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
		}
	}

	public static void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public static MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}
}
