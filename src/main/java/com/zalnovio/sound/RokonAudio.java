package com.zalnovio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 声音类
 */
public class RokonAudio {
	/* 同时播放声音数量的上限 5*/
	public static final int MAX_STREAMS = 5;		
	/* 声音文件的数量上限 50*/
	public static final int MAX_SOUNDS = 50;
	//循环计数和空位下标
	private int i, j;
	//音效对象
	public static RokonAudio singleton;					
	//声音相关
	private SoundPool soundPool;							
	private SoundFile[] soundArr;							
	private float masterVolume;								
	/**
	 * Static, so it is shared by every instance and read by SoundFile before playing.
	 */
	public static boolean mute = false;
	
	/*构造函数*/
	public RokonAudio() {
		soundArr = new SoundFile[MAX_SOUNDS];
		// Each construction replaces the singleton that SoundFile and AudioStream use.
		singleton = this;
		// At most MAX_STREAMS sounds play at once on the music stream. The last argument is
		// sample-rate quality, 0 by default.
		soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		masterVolume = 1.0f;
	}
	
	/**
	 * 设置声音为静音
	 */
	public void mute() {
		mute = true;
	}

	/**
	 * 取消静音
	 */
	public void unmute() {
		mute = false;
	}
	
	/**
	 * 判断是否静音
	 */
	public boolean isMuted() {
		return mute;
	}
	
	/**
	 * 释放占用的硬件资源，在activity活动中推出销毁资源
	 */
	public void destroy() {
		try
		{
			for( i = 0; i < MAX_SOUNDS; i++ )
				if( soundArr[ i ] != null )
					soundArr[ i ].unload();			
			
			soundPool.release();
		}
		catch( Exception e )
		{}
		// The pool is nulled even when release throws, so getSoundPool returns null afterwards.
		soundPool = null;
	}
	
	/**
	 * 
	 * @return 音效对象
	 */
	public SoundFile[] getSounds() {
		return soundArr;
	}
	
	/**
	 * 
	 * @return 声音池子
	 */
	public SoundPool getSoundPool() {
		return soundPool;
	}
	
	/**
	 * 创建一个新的音频文件
	 * @param filename 文件名字
	* @param context 调用其它应用程序基类
	 * @return mySound
	 */
	public SoundFile createSoundFile( String filename, Context context )
	{
		// A missing asset or any load failure prints the trace and returns null.
		try 
		{

				int id = 0;
				// SoundPool loads asynchronously, so playing right away can return stream 0.
				// the pool keeps its own copy of the descriptor, so this one is closed after loading
				AssetFileDescriptor afd = context.getAssets().openFd( filename  );
				id = soundPool.load( afd, 0 );
				afd.close();
				SoundFile mySound = new SoundFile( id );
				// j ends at the highest empty slot, for example 49 while slot 49 is free. When all
				// 50 slots are full, the method returns null.
				j = -1;
				for( i = 0; i < MAX_SOUNDS; i++ )
					if( soundArr[ i ] == null )
						j = i;
				
				if( j == -1 )
					return null;
				else
					soundArr[ j ] = mySound;
				
				return mySound;
		} 
		catch( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 从缓存中将波形文件删除
	 * @param soundFile 声音文件
	 */
	public void removeSoundFile(SoundFile soundFile) {

		soundPool.unload(soundFile.getId());
		// Clears every slot equal to soundFile, not just the first.
		for (i = 0; i < MAX_SOUNDS; i++)
			if (soundArr[i] != null)
				if (soundArr[i].equals(soundFile))
					soundArr[i] = null;
		

	}
	
	/**
	 * 将全部的波形文件从缓存中删除	
	 */
	public void removeAllSoundFiles()
	{
		for( i = 0; i < MAX_SOUNDS; i++ )
			soundArr[ i ] = null;
		
		soundPool.release();
		// a new pool takes the sounds created and played after this
		soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
	}

	
	/**
	 * @param masterVolume 类型浮额
	 *            全局音量.
	 */
	public void setMasterVolume(float masterVolume) {
		this.masterVolume = masterVolume;
	}

	/**
	 * @return float 全局音量
	 */
	public float getMasterVolume() {
		return masterVolume;
	}

}
