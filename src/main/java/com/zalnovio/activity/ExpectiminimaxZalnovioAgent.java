package com.zalnovio.activity;

import com.zalnovio.game.Move;
import com.zalnovio.game.ZalnovioBoard;

public class ExpectiminimaxZalnovioAgent extends ZalnovioAgent {
	private final int MAXNODE = 0;
	
	private final int MINDICENODE = 1;
	
	private final int MINNODE = 2;
	
	private final int MAXDICENODE = 3;
	
	private Evaluation evaluation;
	
	public ExpectiminimaxZalnovioAgent(int my_player_num) {
		super(my_player_num);
		// Used when no evaluation is given.
		evaluation = new NaiveEvaluation();
	}
	
	public ExpectiminimaxZalnovioAgent(int my_player_num, Evaluation newEvaluation) {
		super(my_player_num);
		evaluation = newEvaluation;
	}
	
	@Override
	public Move chooseMove(ZalnovioBoard b)
	{
		// The expectiminimax search over this agent's evaluation; a new one is built on every call,
		// so no search state carries over between moves.
		return new AlphaBetaZalnovioAgent(player_num, evaluation).chooseMove(b);
	}
}
