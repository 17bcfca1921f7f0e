/*
 * Scores a board as the player's in_home count, within bounds 0 to 15.
 */
package com.zalnovio.game;

public class NaiveEvaluation extends Evaluation {

  NaiveEvaluation() {
    MAX_SCORE = 15.0f;
    MIN_SCORE = 0.0f;
  }

  public float boardScore(ZalnovioBoard b, int player) {
    return b.in_home[player];
  }

  
}
