/*
 * Picks the first move of its player's valid-move set, with no search or scoring.
 */
package com.zalnovio.game;

public class SimpleZalnovioAgent extends ZalnovioAgent {

  public SimpleZalnovioAgent(int my_player_num) {
    super(my_player_num);
  }

  @Override
  public Move chooseMove(ZalnovioBoard b) {
    MoveSet ms = b.getValidMoves(player_num);
    return ms.getMove(0);
  }

  
}
