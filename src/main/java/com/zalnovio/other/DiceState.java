/*
 * Holds a snapshot of dice display state as public fields: two point values, whether die one
 * shows, and per-die array and use flags.
 */
package com.zalnovio.other;

public class DiceState {
		public boolean diceOneVisibility;
		public int point1,point2;
		public boolean diceOneArrayOne,diceOneArrayTwo,useDiceOneArrayOne,useDiceOneArrayTwo,
		useDiceTwoArrayOne,useDiceTwoArrayTwo,diceFourArrayOne,diceThreeArrayOne,diceTwoArrayOne,diceTwoArrayTwo;
		
		
		
		
		/**
		 * Parameter order differs from field order: dice31 comes before dice41, and the use flags
		 * for die two follow its array flags.
		 */
		public DiceState(boolean onevisible,int p1, int p2,boolean dice11,boolean dice12,
				boolean use11,boolean use12,boolean dice21,boolean dice22,boolean use21,
				boolean use22,boolean dice31,boolean dice41)
		{
			diceOneVisibility = onevisible;
			point1 = p1;point2 = p2;
			diceOneArrayOne = dice11;diceOneArrayTwo = dice12;
			useDiceOneArrayOne = use11; useDiceOneArrayTwo = use12;
			useDiceTwoArrayOne = use21; useDiceTwoArrayTwo = use22;
			diceFourArrayOne = dice41;
			diceThreeArrayOne = dice31;
			diceTwoArrayOne = dice21;
			diceTwoArrayTwo = dice22;
		}	

	}
