/*
 * Bundles a player number, a board reference and a dice value into one object with public fields.
 */
package com.zalnovio.activity;

import com.zalnovio.game.ZalnovioBoard;

public class State {
	public int mPlayer;
	public ZalnovioBoard board;
	public int dicePoint;

	public State(int player, ZalnovioBoard b, int point){
		mPlayer = player;
		board = b;
		dicePoint = point;
	}
	
}
