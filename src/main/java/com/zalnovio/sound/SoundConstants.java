/*
 * Integer ids, 102 to 115, that key AudioController's sound map. Only ids the controller loads
 * play anything: PIECE_PUT, PIECE_FLIP, SETTING and BUTTON_CLICK are not loaded, so playSound with
 * them does nothing.
 */
package com.zalnovio.sound;

public class SoundConstants {
	//按钮点击
	public static final int BUTTON_PRESSED = 102;
	//方块落子
	public static final int PIECE_PUT = 103;
	//方块翻转
	public static final int PIECE_FLIP = 104;
	public static final int SETTING = 105;
	/**
	 * 点坐标
	 */
	public static final int CHOOSE=106;
	/**
	 * 按钮点击
	 */
	public static final int BUTTON_CLICK=107;
	/**
	 * 牌局胜利
	 */
	public static final int SOUND_WIN=108;
	/**
	 * 牌局失败
	 */
	public static final int SOUND_LOST=109;
	
	/**
	 * 快速移动
	 */
	public static final int CHECKER_MOVE=110;
	
	/**
	 * 入库
	 */
	public static final int IN_HOME=111;
	
	public static final int DICE_ROLL=112;
	
	public static final int DICE_SHAKE_AND_ROLL=113;
	
	/**
	 * This is also loaded as an effect, apart from the RokonMusic music path.
	 */
	public static final int BACKGROUND_MUSIC=114;
	
	public static final int NO_MORE_MOVES=115;
}
