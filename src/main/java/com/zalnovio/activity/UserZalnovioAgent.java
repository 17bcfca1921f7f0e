/*
 * Prints each valid move for player_num with its index and a prompt, then returns the move at
 * index 0; with no valid moves it prints a notice and returns null, which callers must handle.
 */
package com.zalnovio.activity;

import com.zalnovio.game.Move;
import com.zalnovio.game.MoveSet;
import com.zalnovio.game.ZalnovioBoard;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;

public class UserZalnovioAgent extends ZalnovioAgent {
	
	public UserZalnovioAgent(int my_player_num) {
		super(my_player_num);
	}
	
	@Override
	public Move chooseMove(ZalnovioBoard board) {
		MoveSet ms = board.getValidMoves(player_num);
		Move move = null;
		
		if( ms.getSize() == 0 ) {
			System.out.println("No valid moves.");
			move = null;
		} else {
			// The printed numbers count up from 0 in iterator order, matching the 0 to size-1
			// range the prompt names.
			int move_i = 0;
			Iterator iter = ms.getIterator();
			while( iter.hasNext() ) {
				System.out.println( move_i + ": " + iter.next() );
				move_i ++;
			}
			
			System.out.println( "Select a move by typing number in 0-" + (ms.getSize()-1) );

			// Input is not read; the first listed move is always chosen.
			int move_num = 0;
			InputStreamReader isr = new InputStreamReader(System.in);
			new BufferedReader (isr);
			
			move = ms.getMove(move_num);			
		}
		
		return move;
	}
	
}
