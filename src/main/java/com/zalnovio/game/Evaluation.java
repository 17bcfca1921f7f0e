package com.zalnovio.game;

/**
 * Scores a board for a player. boardScore results stay within MIN_SCORE and MAX_SCORE.
 */
public abstract class Evaluation {

	protected float MIN_SCORE;

	protected float MAX_SCORE;

	abstract float boardScore(ZalnovioBoard b, int player);

	/**
	 * @return The minimum score returned by boardScore()
	 */
	public float getMinScore() {
		return MIN_SCORE;
	}

	/**
	 * @return The maximum score returned by boardScore()
	 */
	public float getMaxScore() {
		return MAX_SCORE;
	}
}
