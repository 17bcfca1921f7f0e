/*
 * Holds a snapshot of one game turn in public fields: the player, the board, dice and double
 * values, the visibility flags for the roll and double controls, the move counters, the dice-usage
 * and turn flags, and a map from each source point to its allowed targets. The constructor only
 * copies its arguments into these fields, with no checks.
 */
package com.zalnovio.other;

import com.zalnovio.game.ZalnovioBoard;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class State
{
	public int mPlayer;
	public ZalnovioBoard board ;
	/**
	 * The constructor does not set this, so it stays 0 until assigned directly.
	 */
	public int dicePoint ;
	public int doublePoint ;
	public boolean rollVisible ;
	public boolean doubleVisible ;
	public int rollFirstTime;
	
	public DiceState diceState;
	public int moveLeft;
	public int actualLeft;
	public boolean doubleHumanTurn ;
	public boolean doubleFirstTime ;
	public boolean canUseDice1 ;
	public boolean canUseDice2 ;
	public int blackactualMoveLeft; 
	public boolean thisTurnHumanTurn ;
	/**
	 * The constructor replaces this empty map with sT, so a null sT leaves the field null.
	 */
	public Map<Integer , Set<Integer>> sourceTo = new HashMap <Integer , Set<Integer>>() ;

	public State(int player,  ZalnovioBoard b ,int doublepoint , boolean rollvisible , boolean doublevisible , int rolltime ,
			DiceState ds, int ml , int al , boolean dht ,boolean cU1 , boolean cU2 ,
			int baml , boolean thisHumanTurn ,  Map<Integer , Set<Integer>> sT , boolean dFT)
	{	
		mPlayer = player ;
		// The board and the map are kept by reference, so later changes to them show up in this
		// snapshot.
		board = b ;
		doublePoint = doublepoint; 
		rollVisible = rollvisible;
		doubleVisible = doublevisible; 
		rollFirstTime = rolltime;
		
		diceState = ds;
		moveLeft = ml;
		actualLeft = al ;
		doubleHumanTurn = dht;
		canUseDice1 = cU1; 
		canUseDice2 = cU2 ;
		blackactualMoveLeft = baml; 
		thisTurnHumanTurn = thisHumanTurn ;
		sourceTo = sT ;
		doubleFirstTime = dFT ;
	}
	
}
