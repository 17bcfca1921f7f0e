package com.zalnovio.activity;

import com.zalnovio.game.ZalnovioBoard;

/**
 * Naive evaluation for use by computer.
 *
 */
public class NaiveEvaluation extends Evaluation {


	/**
	 * Constructor to set MAX, MIN score
	 */
	NaiveEvaluation (){

		MAX_SCORE = 15;
		MIN_SCORE = 0;
		
	}
	
	/**
	 * Board evaluate function to return scores.
	 * @return Board evaluate score
	 */
	@Override
	public float boardScore(ZalnovioBoard b, int myturn){
		// The score is just the in_home count for myturn, framed by the 0..15 range the
		// constructor sets.
		return b.in_home[myturn];
	}
}
