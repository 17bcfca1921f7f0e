package com.zalnovio.activity;

import com.zalnovio.game.Move;
import com.zalnovio.game.ZalnovioBoard;

/**
 * Baseline agent: plays whichever valid move the board lists first.
 */
public class SimpleZalnovioAgent extends ZalnovioAgent{

	public SimpleZalnovioAgent( int my_player_num )
	{
		super( my_player_num );
	}

	/**
	 * Returns the first valid move for this agent's player
	 */
	public Move chooseMove( ZalnovioBoard b )
	{
		return b.getValidMoves( player_num ).getMove( 0 );
	}

}
