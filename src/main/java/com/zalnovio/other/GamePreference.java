/*
 * Keeps the game's settings and its win counters for each difficulty in memory, and mirrors each
 * value into the private SharedPreferences file named by settingFile. The one instance is made
 * through getInstance, whose constructor reads every key once and uses a default wherever a key is
 * absent. Getters return the cached fields without touching storage. Each setter first updates its
 * field, then writes only that key with a synchronous commit, so memory and file agree as long as
 * every change goes through a setter. The fields are public Integer, so assigning one directly
 * changes the cached value but never reaches the file.
 */
package com.zalnovio.other;

import android.content.Context;
import android.content.SharedPreferences;

public class GamePreference {
	/**
	 * Set by the first getInstance call and never cleared, so the same object, and the Context it
	 * holds, serves every later caller in the process.
	 */
	private static GamePreference instance = null;
	/**
	 * The Context kept from the first getInstance call; every setter asks it for the preferences
	 * file, so a context passed on later calls is never used.
	 */
	private Context mContext;

	// gaming
	public Integer mLevel;
	// settings
	public Integer mShowPossibleMove;
	/**
	 * All settings are boxed Integer, but the constructor assigns each one, so the int getters
	 * only unbox null if outside code sets a public field to null.
	 */
	public Integer mFastGameAnimation;
	public Integer mAnimationDiceRolls;
	public Integer mDouble;
	public Integer mSinglePlayer;
	public Integer mWhite;
	public Integer mDifficulty;
	public Integer mMatch;
	public Integer mStyle;
	public Integer mSoundEffect;
	/**
	 * Difficulty codes; EASY is the stored default for mLevel, and the literal default 1 used for
	 * mDifficulty equals EASY.
	 */
	public final static int EASY = 1;
	public final static int MEDIUM = 2;
	public final static int HARD = 3;
	// file settings
	private final static String settingFile = "settings";
	/**
	 * Storage keys inside the settings file; renaming one leaves the old value stranded, and the
	 * constructor then falls back to its default for that setting.
	 */
	private final static String mLevelString = "level";
	private final static String mShowPossibleMoveString = "showpossiblemove";
	private final static String mFastGameAnimationString = "fastgameanimation";
	private final static String mAnimateDiceRollsString = "animatediceroll";
	private final static String mDoubleString = "double";
	private final static String mSinglePlayerString = "singleplayer";
	private final static String mWhiteString = "white";
	private final static String mDifficultyString = "difficulty";
	private final static String mMatchString = "match";
	private final static String mStyleString = "style";
	private final static String mSoundEffectString = "soundeffect";

	// win strings with difficulty 
	private final static String mEasyYouMatchWinTimeString = "easyyoumatchwintime";
	/**
	 * Six keys per difficulty, covering match wins, round wins and win scores for "you" and "cpu";
	 * each key pairs with one field below and one getter and setter.
	 */
	private final static String mEasyCpuMatchWinTimeString = "easycpumatchwintime";
	private final static String mEasyYouRoundWinTimeString = "easyyouroundwintime";
	private final static String mEasyCpuRoundWinTimeString = "easycpuroundwintime";
	private final static String mEasyYouWinScoresString = "easyyouwinscoresstring";
	private final static String mEasyCpuWinScoresString = "easycpuwinscoresstring";

	/**
	 * The medium names start with "mm" and the hard names with "mh", unlike the easy ones; the
	 * stored key text is what matters when reading back.
	 */
	private final static String mmediumYouMatchWinTimeString = "mediumyoumatchwintime";
	private final static String mmediumCpuMatchWinTimeString = "mediumcpumatchwintime";
	private final static String mmediumYouRoundWinTimeString = "mediumyouroundwintime";
	private final static String mmediumCpuRoundWinTimeString = "mediumcpuroundwintime";
	private final static String mmediumYouWinScoresString = "mediumyouwinscoresstring";
	private final static String mmediumCpuWinScoresString = "mediumcpuwinscoresstring";
	
	private final static String mhardYouMatchWinTimeString = "hardyoumatchwintime";
	private final static String mhardCpuMatchWinTimeString = "hardcpumatchwintime";
	private final static String mhardYouRoundWinTimeString = "hardyouroundwintime";
	private final static String mhardCpuRoundWinTimeString = "hardcpuroundwintime";
	private final static String mhardYouWinScoresString = "hardyouwinscoresstring";
	private final static String mhardCpuWinScoresString = "hardcpuwinscoresstring";
	
	
	/**
	 * Cached counters; each is 0 on first run because the constructor uses 0 as the default when a
	 * key is missing.
	 */
	public Integer easyYouMatchWinTime;
	public Integer easyCpuMatchWinTime;
	public Integer easyYouRoundWinTime;
	public Integer easyCpuRoundWinTime;
	public Integer easyYouWinScores;
	public Integer easyCpuWinScores;
	
	public Integer mediumYouMatchWinTime;
	public Integer mediumCpuMatchWinTime;
	public Integer mediumYouRoundWinTime;
	public Integer mediumCpuRoundWinTime;
	public Integer mediumYouWinScores;
	public Integer mediumCpuWinScores;
	
	public Integer hardYouMatchWinTime;
	public Integer hardCpuMatchWinTime;
	public Integer hardYouRoundWinTime;
	public Integer hardCpuRoundWinTime;
	public Integer hardYouWinScores;
	public Integer hardCpuWinScores;
	
	/**
	 * Counter getters return the cached value with no storage read, so they reflect every setter
	 * call at once.
	 */
	public int geteasyYouMatchWinTime(){
		return easyYouMatchWinTime;
	}
	public int geteasyCpuMatchWinTime(){
		return easyCpuMatchWinTime;
	}
	public int geteasyYouRoundWinTime(){
		return easyYouRoundWinTime;
	}
	public int geteasyCpuRoundWinTime(){
		return easyCpuRoundWinTime;
	}
	public int geteasyYouWinScores(){
		return easyYouWinScores;
	}
	public int geteasyCpuWinScores(){
		return easyCpuWinScores;
	}
	
	public int getmediumYouMatchWinTime(){
		return mediumYouMatchWinTime;
	}
	public int getmediumCpuMatchWinTime(){
		return mediumCpuMatchWinTime;
	}
	public int getmediumYouRoundWinTime(){
		return mediumYouRoundWinTime;
	}
	public int getmediumCpuRoundWinTime(){
		return mediumCpuRoundWinTime;
	}
	public int getmediumYouWinScores(){
		return mediumYouWinScores;
	}
	public int getmediumCpuWinScores(){
		return mediumCpuWinScores;
	}
	
	public int gethardYouMatchWinTime(){
		return hardYouMatchWinTime;
	}
	public int gethardCpuMatchWinTime(){
		return hardCpuMatchWinTime;
	}
	public int gethardYouRoundWinTime(){
		return hardYouRoundWinTime;
	}
	public int gethardCpuRoundWinTime(){
		return hardCpuRoundWinTime;
	}
	public int gethardYouWinScores(){
		return hardYouWinScores;
	}
	public int gethardCpuWinScores(){
		return hardCpuWinScores;
	}
	
	/**
	 * Every counter setter works the same way: assign the field, fetch the preferences file, and
	 * write the single key with commit(), which blocks until it is written. The boolean commit()
	 * returns is ignored, so a failed write leaves the field changed but the file holding the old
	 * value.
	 */
	public void seteasyYouMatchWinTime(int v){
		easyYouMatchWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mEasyYouMatchWinTimeString, easyYouMatchWinTime).commit();
	}
	public void seteasyCpuMatchWinTime(int v){
		easyCpuMatchWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mEasyCpuMatchWinTimeString, easyCpuMatchWinTime).commit();
	}
	public void seteasyYouRoundWinTime(int v){	
		easyYouRoundWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mEasyYouRoundWinTimeString, easyYouRoundWinTime).commit();
	}
	public void seteasyCpuRoundWinTime(int v){	
		easyCpuRoundWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mEasyCpuRoundWinTimeString, easyCpuRoundWinTime).commit();
	}
	public void seteasyYouWinScores(int v){	
		easyYouWinScores = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mEasyYouWinScoresString, easyYouWinScores).commit();
	}
	public void seteasyCpuWinScores(int v){
		easyCpuWinScores = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mEasyCpuWinScoresString, easyCpuWinScores).commit();
	}
	
	/**
	 * The hard setters come before the medium ones in the source; order has no effect, because
	 * each setter touches only its own field and key.
	 */
	public void sethardYouMatchWinTime(int v){	
		hardYouMatchWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mhardYouMatchWinTimeString, hardYouMatchWinTime).commit();
	}
	public void sethardCpuMatchWinTime(int v){	
		hardCpuMatchWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mhardCpuMatchWinTimeString, hardCpuMatchWinTime).commit();
	}
	public void sethardYouRoundWinTime(int v){
		hardYouRoundWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mhardYouRoundWinTimeString, hardYouRoundWinTime).commit();
	}
	public void sethardCpuRoundWinTime(int v){
		hardCpuRoundWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		// Reading a counter back gives the value last committed, e.g. after
		// sethardCpuRoundWinTime(3) a fresh instance in a new process loads 3 instead of 0.
		pref.edit().putInt(mhardCpuRoundWinTimeString, hardCpuRoundWinTime).commit();
		
	}
	public void sethardYouWinScores(int v){
		hardYouWinScores = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mhardYouWinScoresString, hardYouWinScores).commit();
		
	}
	public void sethardCpuWinScores(int v){
		hardCpuWinScores = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mhardCpuWinScoresString, hardCpuWinScores).commit();
	}
	
	/**
	 * Medium setters write keys prefixed "medium", so a medium result never overwrites the easy or
	 * hard counters.
	 */
	public void setmediumYouMatchWinTime(int v){
		mediumYouMatchWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mmediumYouMatchWinTimeString, mediumYouMatchWinTime).commit();
	}
	public void setmediumCpuMatchWinTime(int v){
		mediumCpuMatchWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mmediumCpuMatchWinTimeString, mediumCpuMatchWinTime).commit();
	}
	
	public void setmediumYouRoundWinTime(int v){
		mediumYouRoundWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mmediumYouRoundWinTimeString, mediumYouRoundWinTime).commit();
	}
	public void setmediumCpuRoundWinTime(int v){
		mediumCpuRoundWinTime = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mmediumCpuRoundWinTimeString, mediumCpuRoundWinTime).commit();
	}
	
	public void setmediumYouWinScores(int v){
		mediumYouWinScores = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mmediumYouWinScoresString, mediumYouWinScores).commit();
	}
	public void setmediumCpuWinScores(int v){
		mediumCpuWinScores = v;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mmediumCpuWinScoresString, mediumCpuWinScores).commit();
	}
	
	/**
	 * Private so that getInstance is the only way in. Reads the whole file once, and each getInt
	 * default applies only when the key is absent. On a fresh install, level and difficulty are 1,
	 * show-moves, dice animation, double, single player, white, match and sound are 1, and fast
	 * animation and style are 0. getInt throws ClassCastException if a key holds a non-int value.
	 */
	private GamePreference(Context context) {
		mContext = context;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		mLevel = pref.getInt(mLevelString, EASY);
		mShowPossibleMove = pref.getInt(mShowPossibleMoveString, 1);
		mFastGameAnimation = pref.getInt(mFastGameAnimationString, 0);
		mAnimationDiceRolls = pref.getInt(mAnimateDiceRollsString, 1);
		mDouble = pref.getInt(mDoubleString, 1);
		mSinglePlayer = pref.getInt(mSinglePlayerString, 1);
		mWhite = pref.getInt(mWhiteString, 1);
		mDifficulty = pref.getInt(mDifficultyString, 1);
		mMatch = pref.getInt(mMatchString, 1);
		mStyle = pref.getInt(mStyleString, 0);
		mSoundEffect = pref.getInt(mSoundEffectString, 1);
		
		// All eighteen counters start at 0 unless previously committed.
		easyYouMatchWinTime = pref.getInt(mEasyYouMatchWinTimeString, 0);
		easyCpuMatchWinTime = pref.getInt(mEasyCpuMatchWinTimeString, 0);
		easyYouRoundWinTime = pref.getInt(mEasyYouRoundWinTimeString, 0);
		easyCpuRoundWinTime = pref.getInt(mEasyCpuRoundWinTimeString, 0);
		easyYouWinScores = pref.getInt(mEasyYouWinScoresString, 0);
		easyCpuWinScores = pref.getInt(mEasyCpuWinScoresString, 0);
		
		mediumYouMatchWinTime = pref.getInt(mmediumYouMatchWinTimeString, 0);
		mediumCpuMatchWinTime = pref.getInt(mmediumCpuMatchWinTimeString, 0);
		mediumYouRoundWinTime = pref.getInt(mmediumYouRoundWinTimeString, 0);
		mediumCpuRoundWinTime = pref.getInt(mmediumCpuRoundWinTimeString, 0);
		mediumYouWinScores = pref.getInt(mmediumYouWinScoresString, 0);
		mediumCpuWinScores = pref.getInt(mmediumCpuWinScoresString, 0);
		
		hardYouMatchWinTime = pref.getInt(mhardYouMatchWinTimeString, 0);
		hardCpuMatchWinTime = pref.getInt(mhardCpuMatchWinTimeString, 0);
		hardYouRoundWinTime = pref.getInt(mhardYouRoundWinTimeString, 0);
		hardCpuRoundWinTime = pref.getInt(mhardCpuRoundWinTimeString, 0);
		hardYouWinScores = pref.getInt(mhardYouWinScoresString, 0);
		hardCpuWinScores = pref.getInt(mhardCpuWinScoresString, 0);
	}

	/**
	 * Returns the shared instance and builds it on the first call; on later calls the context
	 * argument is ignored.
	 */
	public static GamePreference getInstance(Context c) {
		if (instance == null) {
			instance = new GamePreference(c);
		}
		return instance;
	}

	/**
	 * Plain getters unbox the cached field; they never re-read the file, so changes made to it
	 * outside this class are not seen until a new instance is built.
	 */
	public int getDifficulty() {
		return mDifficulty;
	}

	public int getWhite() {
		return mWhite;
	}

	public int getLevel() {
		return mLevel;
	}

	public int getDouble() {
		return mDouble;
	}

	public int getAnimationDiceRoll() {
		return mAnimationDiceRolls;
	}

	public int getSinglePlayer() {
		return mSinglePlayer;
	}

	public int getMatch() {
		return mMatch;
	}

	public int getStyle() {
		return mStyle;
	}

	public int getSound() {
		return mSoundEffect;
	}

	/**
	 * Updates sound in memory, then commits it at once so the choice survives a restart.
	 */
	public void setSound(int s) {
		mSoundEffect = s;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mSoundEffectString, mSoundEffect).commit();
	}

	/**
	 * Style is stored as a plain int with no range check; any value the caller passes is saved.
	 */
	public void setStyle(int s) {
		mStyle = s;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mStyleString, mStyle).commit();
	}
	
	/**
	 * Match setting is saved under "match" with the same assign-then-commit order as the other
	 * setters.
	 */
	public void setMatch(int m){
		mMatch = m;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mMatchString, mMatch).commit();
	}
	
	/**
	 * Saves the difficulty under its own key; callers can compare it with EASY, MEDIUM and HARD,
	 * but any int is accepted.
	 */
	public void setDifficulty(int d){
		mDifficulty = d;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mDifficultyString, mDifficulty).commit();
	}

	// initial game mode
	public void setSinglePlayer(int single) {
		// Stores the game mode chosen at start; it defaults to 1 when never set.
		mSinglePlayer = single;
		SharedPreferences pref = mContext.getSharedPreferences(settingFile,
				Context.MODE_PRIVATE);
		pref.edit().putInt(mSinglePlayerString, mSinglePlayer).commit();
	}

	/**
	 * Same pattern as the others, only with a different local variable name.
	 */
	public void setWhite(int white) {
		mWhite = white;
		SharedPreferences preference = mContext.getSharedPreferences(
				settingFile, Context.MODE_PRIVATE);
		preference.edit().putInt(mWhiteString, mWhite).commit();
	}

	/**
	 * Saves the double setting, which defaults to 1 on first run.
	 */
	public void setDouble(int dou) {
		mDouble = dou;
		SharedPreferences preference = mContext.getSharedPreferences(
				settingFile, Context.MODE_PRIVATE);
		preference.edit().putInt(mDoubleString, mDouble).commit();
	}

	/**
	 * Saves the level, whose default is EASY.
	 */
	public void setLevel(int gameLevel) {
		mLevel = gameLevel;
		SharedPreferences preference = mContext.getSharedPreferences(
				settingFile, Context.MODE_PRIVATE);
		preference.edit().putInt(mLevelString, mLevel).commit();
	}

	/**
	 * Saves whether possible moves are shown; 1 on first run.
	 */
	public void setShowPossibleMove(int possible) {
		mShowPossibleMove = possible;
		SharedPreferences preference = mContext.getSharedPreferences(
				settingFile, Context.MODE_PRIVATE);
		preference.edit().putInt(mShowPossibleMoveString, mShowPossibleMove)
				.commit();
	}

	/**
	 * The field is mAnimationDiceRolls, but the key is "animatediceroll", so the key must stay as
	 * written for saved values to load.
	 */
	public void setAnimationDiceRolls(int roll) {
		mAnimationDiceRolls = roll;
		SharedPreferences preference = mContext.getSharedPreferences(
				settingFile, Context.MODE_PRIVATE);
		preference.edit().putInt(mAnimateDiceRollsString, mAnimationDiceRolls)
				.commit();
	}

	/**
	 * Fast animation is the only display setting besides style that defaults to 0.
	 */
	public void setFastGameAnimation(int fast) {
		mFastGameAnimation = fast;
		SharedPreferences preference = mContext.getSharedPreferences(
				settingFile, Context.MODE_PRIVATE);
		preference.edit().putInt(mFastGameAnimationString, mFastGameAnimation)
				.commit();
	}

	/**
	 * Read back from the cached field; no file access.
	 */
	public int getFastGameAnimation() {
		return mFastGameAnimation;
	}

	public int getShowPossibleMove() {
		return mShowPossibleMove;
	}

}
