package com.zalnovio.game;

import java.util.Random;

/**
 * A pair of six-sided dice.
 */
public class Dice {

	public static final int DIE_MAX = 6;

	public int dc1;

	public int dc2;

	private final Random random = new Random();

	public Dice() {
	}

	/**
	 * Rolls both dice, each 1..DIE_MAX.
	 */
	public void toss() {
		dc1 = random.nextInt(DIE_MAX) + 1;
		dc2 = random.nextInt(DIE_MAX) + 1;
	}
}
