/*
 * Prints the player's valid moves to standard output, numbered from 0, then returns one of them by
 * index from the same set.
 */
package com.zalnovio.game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;

public class UserZalnovioAgent extends ZalnovioAgent {

  public UserZalnovioAgent(int my_player_num) {
    super(my_player_num);
  }

  @Override
  public Move chooseMove(ZalnovioBoard b) {
    MoveSet ms = b.getValidMoves(player_num);
    if (ms.getSize() == 0) {
      System.out.println("No valid moves.");
      // Null here stands for a player with no legal move.
      return null;
    }

    int move_i = 0;
    for (Iterator iter = ms.getIterator(); iter.hasNext();) {
      System.out.println(move_i + ": " + iter.next());
      move_i++;
    }

    // The range ends at size minus one, so three moves print as 0-2.
    System.out.println("Select a move by typing number in 0-" +
    (ms.getSize() - 1));
    InputStreamReader isr = new InputStreamReader(System.in);
    BufferedReader stdin = new BufferedReader(isr);

    // The input is not read; the first move is always chosen.
	  int move_num = 0;

  return ms.getMove(move_num);
 }    
}
