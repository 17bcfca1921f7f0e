package com.zalnovio.game;

public abstract class ZalnovioAgent {
    /**
     * Subclasses read this directly as this agent's side in board calls.
     */
    int player_num; 
    /**
     * Constructor
     * 
     * @param my_player_num in range 0..NUM_PLAYERS-1 assigned to this agent
     */
    public ZalnovioAgent(int my_player_num){
        this.player_num = my_player_num;
     }
    
    
    /**
     * Chooses the move to play on the given board.
     */
    public abstract Move chooseMove(ZalnovioBoard boardObject);

}
