package com.zalnovio.activity;

import com.zalnovio.game.Move;
import com.zalnovio.game.ZalnovioBoard;

/**
 * Abstract base class for Zalnovio agents.
 */
public abstract class ZalnovioAgent {
	/**
	 * Subclasses read this directly, and the alpha-beta agent expects it to be 0 or 1.
	 */
	int player_num;

	/**
	 * Initialises agent
	 * @param my_player_num Number of the agent
	 */
	public ZalnovioAgent(int my_player_num) {
		this.player_num = my_player_num;
	}

	/**
	 * @return The move chosen by this agent for the board
	 */
	public abstract Move chooseMove(ZalnovioBoard b);
}
