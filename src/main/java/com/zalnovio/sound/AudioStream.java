package com.zalnovio.sound;

/**
 * Wraps a stream id returned by SoundPool.play. Every call goes through RokonAudio.singleton, so
 * its pool must still exist.
 */
public class AudioStream {
	//流ID
	private int id;
	//是否循环
	private boolean continuous;
	//音量
	private float volume;
	//流的播放率
	private float rate;
	//是否暂停
	private boolean paused;
	
	/**
	 * new 一个音频流
	 * @param id 流的ID
	 * @param continuous 循环
	 * @param volume 左右音量
	 */
	public AudioStream( int id, boolean continuous, float volume )
	{
		this.id = id;
		this.continuous = continuous;
		this.volume = volume;
		rate = 1.0f;
	}
	
	/**
	 * 
	 * @return 音频流是否暂停	
	 */
	public boolean isPaused()
	{
		return paused;
	}
	/**
	 * 
	 * @return 音频流ID
	 */
	public int getId()
	{
		return id;
	}
	
	/**
	 * 暂停音频流
	 */
	public void pause()
	{
		paused = true;
		RokonAudio.singleton.getSoundPool().pause( id );
	}
	
	/**
	 * 继续播放
	 */
	public void resume()
	{
		paused = false;
		RokonAudio.singleton.getSoundPool().resume( id );
	}
	
	/**
	 * 停止播放音频流
	 */
	public void stop()
	{
		RokonAudio.singleton.getSoundPool().stop( id );
	}
	
	/**
	 * 设置是否在循环播放
	 * @param continuous 循环
	 */
	public void setContinuous( boolean continuous )
	{
		// In SoundPool, -1 loops until stopped and 0 plays once.
		if( continuous )
			RokonAudio.singleton.getSoundPool().setLoop( id, -1 );
		else
			RokonAudio.singleton.getSoundPool().setLoop( id, 0 );
		
		this.continuous = continuous;
	}
	
	/**
	 * 
	 * @return 播放是否是循环
	 */
	public boolean isContinuous()
	{
		return continuous;
	}
	
	/**
	 * 设置音量
	 * @param volume 音量
	 */
	public void setVolume( float volume )
	{
		this.volume = volume;
		// The same value is set on the left and right channels.
		RokonAudio.singleton.getSoundPool().setVolume( id, volume, volume );
	}
	
	/**
	 * 
	 * @return 音量
	 */
	public float getVolume()
	{
		return volume;
	}
	
	/**
	 * 设置音频流的速率
	 * @param rate 速率
	 */
	public void setRate( float rate )
	{
		// SoundPool accepts rates from 0.5 to 2.0, where 1.0 is normal speed.
		this.rate = rate;
		RokonAudio.singleton.getSoundPool().setRate( id, rate );
	}
	
	/**
	 * 
	 * @return 音频流的播放速率
	 */
	public float getRate()
	{
		return rate;
	}
}
