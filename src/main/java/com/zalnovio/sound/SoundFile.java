/*
 * Wraps one SoundPool sample id from RokonAudio.createSoundFile. Play calls use the shared
 * RokonAudio.singleton pool and master volume, so that object must exist first. Each play keeps
 * its stream id, which stop uses.
 */
package com.zalnovio.sound;

public class SoundFile {

	private AudioStream audioStream;
	/**
	 * Stays 0 until a play succeeds.
	 */
	private int lastStreamId;
	private int id;
	
	public SoundFile( int id )
	{
		this.id = id;
	}
	
	public int getId() {
		return id;
	}

	/**
	 * Plays once at master volume with priority 1 and rate 1. It returns null when muted or when
	 * the pool returns 0, for example while the sample is still loading.
	 */
	public AudioStream play() {
		if (!RokonAudio.mute) {
			lastStreamId = RokonAudio.singleton.getSoundPool().play(id,
					RokonAudio.singleton.getMasterVolume(),
					RokonAudio.singleton.getMasterVolume(), 1, 0, 1);
			if (lastStreamId != 0) {
				audioStream = new AudioStream(lastStreamId, false,
						RokonAudio.singleton.getMasterVolume());
				return audioStream;
			}
			return null;
		}
		return null;
	}
	
	public AudioStream playContinuous()
	{
		if( !RokonAudio.mute )
		{
			// Loop -1 repeats forever, with priority 0.
			lastStreamId = RokonAudio.singleton.getSoundPool().play( id, RokonAudio.singleton.getMasterVolume(), RokonAudio.singleton.getMasterVolume(), 0, -1, 1 );
			if( lastStreamId != 0 )
			{
				audioStream = new AudioStream( lastStreamId, true, RokonAudio.singleton.getMasterVolume() );
				return audioStream;
			}
		}
		
		return null;
	}
	
	public void stop()
	{
		// SoundPool stops a stream: the one the last play started
		RokonAudio.singleton.getSoundPool().stop( lastStreamId );
	}
	
	/**
	 * Frees the sample in the pool but leaves this object in RokonAudio's array.
	 */
	public void unload()
	{
		RokonAudio.singleton.getSoundPool().unload( id );
	}
}
