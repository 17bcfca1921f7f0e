/*
 * Snapshot of one turn in progress: whose turn it is, the board, the dice, the doubling values,
 * the move counters, which dice are still usable, and a map from each source point to the set of
 * reachable targets. The constructor stores each argument in a public field. Board, diceState and
 * sourceTo are stored as references, not copied, so later changes to those objects also change
 * what the snapshot holds.
 */
package com.zalnovio.other;

import com.zalnovio.game.ZalnovioBoard;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GameState {
	public int mPlayer;
	/**
	 * The empty map from this initializer is always replaced by the constructor's st argument, so
	 * passing null leaves this field null.
	 */
	public Map<Integer, Set<Integer>> sourceTo = new HashMap<>();
	public ZalnovioBoard board;
	public int doublePoint;
	public boolean rollVisible;
	public boolean doubleVisible;
	public int rollFirstTime;
	public DiceState diceState;

	public int moveLeft;

	public int actualLeft;

	public boolean doubleHumanTurn;
	public boolean canUseDice1;
	public boolean canUseDice2;
	public int blackactualMoveLeft;
	public boolean thisTurnHumanTurn;
	public int dicePoint;
	public boolean doubleFirstTime;

	public GameState(int player, ZalnovioBoard gameboard, int doublepoint,
			boolean rollvisible, boolean doublevisible, int rollfirsttime,
			DiceState DicestateInstance, int moveleft, int actualMoveleft,
			boolean doublehumanturn, boolean use1, boolean use2,
			int blackactualmoveleft, boolean thisturnhumanturn,
			Map<Integer, Set<Integer>> st, boolean doublefirsttime) {

		mPlayer = player;
		board = gameboard;
		doublePoint = doublepoint;
		rollVisible = rollvisible;
		doubleVisible = doublevisible;
		rollFirstTime = rollfirsttime;
		diceState = DicestateInstance;

		moveLeft = moveleft;
		actualLeft = actualMoveleft;
		doubleHumanTurn = doublehumanturn;
		canUseDice1 = use1;
		canUseDice2 = use2;
		blackactualMoveLeft = blackactualmoveleft;
		thisTurnHumanTurn = thisturnhumanturn;
		// Stored as given; the caller and this object share the same map and sets.
		sourceTo = st;
		doubleFirstTime = doublefirsttime;

	}

}
