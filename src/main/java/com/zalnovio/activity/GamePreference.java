/*
 * Keeps a single shared copy of the game settings, loaded once from the private "settings"
 * preferences file, with the level also written back there.
 */
package com.zalnovio.activity;

import android.content.Context;
import android.content.SharedPreferences;

public class GamePreference {
	
	private final static String settingFile = "settings";
	private final static String mLevelString = "level";
	private final static String mSoundEffectString = "soundeffect";
	private final static String mAnimateDiceRollsString = "animatediceroll";
	private final static String mPossibleMoveString = "showpossiblemove";
	private final static String mFastGameAnimationString = "fastgameanimation";
	
	public final static int EASY = 1;
	public final static int MEDIUM = 2;
	public final static int HARD = 3;
	
	public Integer mLevel;
	public Integer mShowPossibleMove;
	public Integer mFastGameAnimation;
	private Context mContext;

	private GamePreference(Context context){
		mContext = context;
		
		SharedPreferences preferences = mContext.getSharedPreferences(settingFile, 0);
		
		// On first run the level defaults to EASY and the possible-move and fast-animation flags
		// default to 1.
		mLevel = preferences.getInt(mLevelString, EASY);
		mShowPossibleMove = preferences.getInt(mPossibleMoveString, 1);
		mFastGameAnimation = preferences.getInt(mFastGameAnimationString, 1);
	}
	
	private static GamePreference instance = null;
	/**
	 * Only the first caller's context is used; later calls get the same instance whatever context
	 * they pass.
	 */
	public static GamePreference getInstance(Context mContext){
		if (instance == null){
			instance = new GamePreference(mContext); 
		}
		return instance;
	}
	
	public int getLevel(){
		return mLevel;
	}
	
	public void setLevel(int gameLevel){
		mLevel = gameLevel;
		SharedPreferences preference = mContext.getSharedPreferences(settingFile, 0);
		// commit() writes before returning, so the stored level matches mLevel straight away.
		preference.edit().putInt(mLevelString, mLevel).commit();
	}
	
	public int getShowPossibleMove(){
		return mShowPossibleMove;
	}
}
