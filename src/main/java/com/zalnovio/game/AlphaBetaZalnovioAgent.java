package com.zalnovio.game;

import android.util.Log;

public class AlphaBetaZalnovioAgent extends ZalnovioAgent {
    
	
	/* Constants */
	final int depthOfGameTree = 1;
	String [] treeVisualisation;
	private int highestLevelReached = 0;
	final boolean PRINTTREE = true;
	
	/* Node types */
	final int MAXNODE = 0;
	final int MINCHANCENODE = 1;
	final int MINNODE = 2;
	final int MAXCHANCENODE = 3;
	
	/* probabilities for being selected when rolling the dice */
	final Float p1 = new Float(2/new Float(Dice.DIE_MAX * Dice.DIE_MAX).floatValue());
	final Float p2 = new Float(1/ new Float(Dice.DIE_MAX * Dice.DIE_MAX).floatValue());
	
	private int currentDepth = 0;

	private int otherPlayerNum;
	private Evaluation evaluation;
	
	/**
	 * Constructor
	 * 
	 * @param my_player_num in range 0..NUM_PLAYERS-1 assigned to this agent
	 */
	public AlphaBetaZalnovioAgent(int my_player_num) {
		super(my_player_num);
		evaluation = new NaiveEvaluation();
		// This assumes exactly two players, numbered 0 and 1.
		otherPlayerNum = (1-player_num);
	}
	public AlphaBetaZalnovioAgent(int my_player_num, Evaluation e) {
		super(my_player_num);
		evaluation = e;
		otherPlayerNum = (1-player_num);
	}
		
	
	@Override
	public Move chooseMove(ZalnovioBoard b) {
		Log.w("AlphaBetaZalnovio-----------------------------","chooseMove  borad:"+b);
		highestLevelReached = 0;
		// Tree rows are indexed by depthOfGameTree-depth+1: the root fills row 1, row 0 stays empty
		// as the row above it, and the leaves at depth 0 fill row depthOfGameTree+1.
		treeVisualisation = new String[depthOfGameTree+2];
		for(int i=0; i<depthOfGameTree+2; i++)
			treeVisualisation[i] = new String();
			
		MoveSet ms;
		ms = b.getValidMoves(player_num);
		return ms.getMove(alphabeta(b, depthOfGameTree));
	}

	
	private int alphabeta(ZalnovioBoard b, int depth) {
		Log.w("AlphaBetaZalnovio------------------","alpahbeta");
		DataContainer d;
		
		// calculate the maxValue
		d =  new DataContainer ( maxvalue(  b , new Float(0),new Float(15), depth, MAXNODE, -1) ) ;  

		
		System.out.println("maxVaue: " + d.getValue() );

		if(PRINTTREE) visualiseTree(); // --- Print AlphaBeta decisions tree 
		
		System.out.println("valid moves were:");
		for(int i=0 ; i < b.getValidMoves(player_num).getSize() ; i++)
			System.out.println(b.getValidMoves(player_num).getMove(i));
		
		System.out.println("chosen move n="+d.getIndex());
		return d.getIndex();
	}

	/* Max node or max chance node */
	private DataContainer maxvalue(ZalnovioBoard b,
			Float alpha,
			Float beta,
			int depth,
			int nodeType,
			int index)
	{
		Log.w("AlphaBetaZalnovio--------------------------","begin depth:"+depth);
		DataContainer rVal,v;
		MoveSet ms;

		// Only the max and max-chance types are accepted here; any other type ends the process.
		if( nodeType != MAXNODE && nodeType != MAXCHANCENODE ){
			System.err.println("Wrong type of node passed to maxValue");
			System.exit(1);
		}
		openBracket(depthOfGameTree-depth+1);

		
		if(depth == 0 || b.hasWon(player_num)){
			rVal = new DataContainer(index, evaluation.boardScore(b,player_num));
				printValue(depthOfGameTree-depth+1, "rVal",rVal.getValue());
				return rVal;	
		}
			
		Log.w("AlphaBetaZalnovio--------------------------","begin if depth:"+depth);
		/**
		 * chance node: expected value over all dice rolls
		 */
		if( nodeType == MAXCHANCENODE ){
			float v1 = 0;
			float pk = 1;
			// k numbers the rolls from 1 in enumeration order, and each child receives k-1 as its
			// index.
			int k = 1;

			 for (int i = 1; i < Dice.DIE_MAX+1 ; i++){
				 for (int j = i; j < Dice.DIE_MAX+1; j++) {
	                if(i != j){
						ZalnovioBoard newb;
						newb = (ZalnovioBoard)b.clone();
						
						newb.dc1 = i; 
						newb.dc2 = j;
						 
						Log.w("AlphaBetaZalnovio--------------------------"," MAXCHANCENODE depth:"+depth);
						// The child's value is multiplied by p1 before it is added, so its window
						// is divided by p1 to stay in the same units as alpha and beta.
						v1 += maxvalue(newb, alpha/p1, beta/p1, depth-1, MAXNODE, k-1).getValue() * p1 ;
						 
						pk -= p1;
						//prune when alpha can no longer be reached:
						if( evaluation.MAX_SCORE * pk <= alpha - v1 ) { 
							printValue(depthOfGameTree-depth+1, "a="+formatFloat(alpha, 3, 3)+" b="+formatFloat(beta,3,3), v1+ 0.0001f );
							return  new DataContainer(-1, v1+0.0001f);	
						}
							
						k++;
					}
				 }

				 
				 ZalnovioBoard newb;
				 newb = (ZalnovioBoard)b.clone();
				 newb.dc1 = i; 
				 newb.dc2 = i;

				 /* expand the child node */				
				 v1 += maxvalue(newb, alpha/p2, beta/p2, depth-1, MAXNODE, k-1).getValue() * p2; 
				 pk -= p2;
				 //prune when alpha can no longer be reached:
				 if( evaluation.MAX_SCORE * pk <= alpha - v1 ) {
					 // After the last double pk is about zero, so this test can pass with no rolls
					 // left. Breaking out returns the exact v1 rather than the nudged value.
					 if(i == Dice.DIE_MAX){ break;}
					 
					 printValue(depthOfGameTree-depth+1, "a="+Float.toString(alpha)+" b="+Float.toString(beta),v1 + new Float(0.0001f) );
					 return new DataContainer(-1, v1 + new Float(0.0001f));	
				 }
				 k++;
			 }
			 
			 rVal = new DataContainer(-1, v1);  
			 
			 printValue(depthOfGameTree-depth+1, "a="+Float.toString(alpha)+" b="+Float.toString(beta),rVal.getValue() );
				return rVal;	
		}
		
		Log.w("AlphaBetaZalnovio--------------------------"," !!!MAXCHANCENODE depth:"+depth);

		ms = b.getValidMoves(player_num);
		
		/* Start with the lowest score */
		v = new DataContainer(-1, evaluation.MIN_SCORE);
		//Try out MoveSet on future board and process value(AlphaBetaPlayer) as new value. Use value if v.value>=v
		// (>= so that a play is chosen even when every play scores MIN_SCORE)
		for(int i=0; i<ms.getSize();i++){
			Log.w("AlphaBetaBackgammmon-----------------","i:"+i);
			ZalnovioBoard newb;
			newb = (ZalnovioBoard)b.clone();
			newb.applyMove(player_num, ms.getMove(i));
			if (newb.hasWon(player_num)){
				// the won board itself is scored, and it counts only where it beats the best so far
				if( evaluation.boardScore(newb, player_num) >= v.getValue() )
					v.setTo(i, evaluation.boardScore(newb, player_num));
			}else{
				
				/* Expand children nodes - ensure expectation of Min */
				DataContainer tmp;
				// The opponent's dice are averaged before the opponent picks a move, so each of
				// our moves leads to a chance node.
				tmp = minvalue(newb, alpha, beta, depth-1,MINCHANCENODE, i);

				if( tmp.getValue() >= v.getValue() ) {
					v.setTo(i,tmp.getValue());
				}else{
					v.setTo(v.getIndex(),v.getValue());
				}
			}
			
			/* Prune children nodes (beta cutoff) 
			 *  - ensure expectation of Min */
			if( v.getValue() >= beta ) {
				v.setTo(i,v.getValue());
				
				printValue(depthOfGameTree-depth+1, "a="+formatFloat(alpha, 3, 3)+" b="+formatFloat(beta,3,3), v.getValue() );
				return v;
			}
			// alpha is a local reference, so raising it narrows the window only for later
			// siblings; the caller's alpha is unchanged.
			alpha = max(alpha,v);
		}
		printValue(depthOfGameTree-depth+1, "a="+formatFloat(alpha, 3, 3)+" b="+formatFloat(beta,3,3), v.getValue() );
		return v;  
	}

	

	private DataContainer minvalue(ZalnovioBoard b,
									Float alpha,
									Float beta,
									int depth,
									int nodeType,
									int index)
	{
		Log.w("AlphaBetaZalnovio--------------","minvalue   depth:"+depth);
		DataContainer rVal,v;
		MoveSet ms;
		
		if( nodeType != MINCHANCENODE && nodeType != MINNODE ){
			System.err.println("Wrong type of node passed to minValue");
			System.exit(1);
		}
		openBracket(depthOfGameTree-depth+1);

		/* Return heuristic value if depth 0 or won game, from this agent's side as maxvalue takes it */
		if( depth == 0 || b.hasWon(otherPlayerNum) ){
			rVal = new DataContainer(index,evaluation.boardScore(b,player_num));
			printValue(depthOfGameTree-depth+1, "rVal:",rVal.getValue());
			return rVal;	
		}

		if( nodeType == MINCHANCENODE ){
			float v1 = 0;
			float pk = 1;
			int k = 1;
			 for (int i = 1; i < Dice.DIE_MAX+1 ; i++){
				 for (int j = i; j <Dice.DIE_MAX+1 ; j++) {
	                        if(i != j){
	                            
								ZalnovioBoard newb;
								newb = (ZalnovioBoard)b.clone();
								
								newb.dc1 = i; 
								newb.dc2 = j;								 
								 
								
								v1 += minvalue(newb, alpha/p1, beta/p1,depth-1,MINNODE,k-1).getValue() * p1; 						 

								pk -= p1; 
								//prune the children nodes:
								if( evaluation.MIN_SCORE * pk >= beta - v1 ) { 
									printValue(depthOfGameTree-depth+1, "pruned", v1 - new Float(0.0001f) );
									return new DataContainer(k-1,v1 - new Float(0.0001f));	
								}
									k++;
	                        }
				 }

				 ZalnovioBoard newb;
				 newb = (ZalnovioBoard)b.clone();

				 newb.dc1 = i; 
				 newb.dc2 = i;
									
				 v1 += minvalue(newb, alpha/p2, beta/p2, depth-1,MINNODE,k-1).getValue() * p2; // expected value
				 pk -= p2;
				 //prune the children nodes:
				 if( evaluation.MIN_SCORE * pk >= beta - v1 ) { 
					 if(i == Dice.DIE_MAX){ break;} // no pruning after the last roll
					 printValue(depthOfGameTree-depth+1, "pruned", v1 - new Float(0.0001f) );
					 return new DataContainer(k,v1 - new Float(0.0001f));	
				 }   
				 k++;
			 }
			 
		rVal = new DataContainer(-1, v1);  // use v1 as the expected value.
		printValue(depthOfGameTree-depth+1, "a="+formatFloat(alpha, 3, 3)+" b="+formatFloat(beta,3,3), rVal.getValue() );
		return rVal;	
		}
		
		
		/* retrieve list of all possible moves for opposite player */
		ms = b.getValidMoves(otherPlayerNum);
		v = new DataContainer(-1, evaluation.MAX_SCORE);
		
		for( int i=0 ; i < ms.getSize() ; i++ ){
			
			ZalnovioBoard newb;
			newb = (ZalnovioBoard)b.clone();
			newb.applyMove(otherPlayerNum, ms.getMove(i));

			
			if (newb.hasWon(otherPlayerNum)){
				if( evaluation.boardScore(newb, player_num) < v.getValue() )
					v.setTo(i, evaluation.boardScore(newb, player_num));
			}else{
				DataContainer tmp;
				// After the opponent moves, our next roll is averaged again through a max chance
				// node.
				tmp = maxvalue(newb, alpha, beta, depth-1,MAXCHANCENODE,i);
				if( tmp.getValue() < v.getValue() ) {
					v.setTo(i,tmp.getValue());
				}else{
					v.setTo(v.getIndex(),v.getValue());
				}	
			}
			
			if( v.getValue() <= alpha ) {
				printValue(depthOfGameTree-depth+1, "a="+formatFloat(alpha, 3, 3)+" b="+formatFloat(beta,3,3), v.getValue() );
				return v;
			}
				
			beta = min(beta,v);	
		}
		printValue(depthOfGameTree-depth+1, "a="+formatFloat(alpha, 3, 3)+" b="+formatFloat(beta,3,3), v.getValue() );
		return v;
	}
	
	/**
	 * Returns the larger of a and the value of b.
	 */
	public Float max(Float a, DataContainer b){
		return (a.floatValue()>b.getValue()? a:Float.valueOf(b.getValue()));
	}
	public Float min(Float a, DataContainer b){
		return (a.floatValue()<b.getValue()? a:Float.valueOf(b.getValue()));
	}
	private void openBracket(int currentLevel)
	{
		//if we are at a new level, initialise the data structure 
		if(currentLevel > highestLevelReached)
		{
			treeVisualisation[currentLevel] = "";
			highestLevelReached = currentLevel;
		}
		
		int difference = 0;
		
		//pad to line up with the level above
		if((treeVisualisation[currentLevel-1].length()-1) > treeVisualisation[currentLevel].length())
		{
			difference = treeVisualisation[currentLevel].length();
			for(int i=0; i<(treeVisualisation[currentLevel-1].length()-difference - 1); i++)
			{
				treeVisualisation[currentLevel] = treeVisualisation[currentLevel] + " ";
			}
		}
		
		//open bracket
		treeVisualisation[currentLevel] = treeVisualisation[currentLevel] + "(";
		
	}
	
	private void printValue(int currentLevel, String text, float value)
	{
		String toBeAdded;
		int lengthToBeAdded;
		
		//install the value in the tree visualisation
		toBeAdded = addSpaces(text, 30) + " rVal=" + formatFloat(value, 2 , 1) + ")";
		lengthToBeAdded = toBeAdded.length();
		
		// When the row does not end in "(", the new entry overwrites the row's last
		// lengthToBeAdded characters instead of extending past them.
		if((treeVisualisation[currentLevel].length()-lengthToBeAdded)>0 && treeVisualisation[currentLevel].charAt(treeVisualisation[currentLevel].length()-1) != '(') // substract the previous of the "(", don't substract if the "(" charater already at the end
			treeVisualisation[currentLevel] = treeVisualisation[currentLevel].substring(0, treeVisualisation[currentLevel].length()-lengthToBeAdded);
		
		treeVisualisation[currentLevel] = treeVisualisation[currentLevel] + toBeAdded;
		
		//keep it aligned
		int length;
		// Rows above are padded with spaces to this row's length so that later brackets line up.
		for(int i=1; i<currentLevel; i++)
		{
			length=treeVisualisation[i].length();
			for(int y=0; y<treeVisualisation[currentLevel].length()-length; y++)
			{
				treeVisualisation[i] = treeVisualisation[i] + " ";
			}
		}
		
	}
	
	public String addSpaces(String s, int length)
	{
		String rVal = new String();
		
		// This adds 31 - s.length() spaces, or none once s exceeds 30 characters.
		for(int i=s.length(); i <= length; i++)
		{
			rVal = rVal + " ";
		}
		rVal = rVal + s;
		return rVal;
	}
	
	/**
	 * Keeps left integer digits (space-padded, with higher digits dropped), the point, and right
	 * decimals (space-padded). For example, formatFloat(12.5f, 3, 3) gives " 12.5  ".
	 */
	public String formatFloat(float f, int left, int right)
	{
		String tmp = new String(Float.toString(f));
		int z = tmp.indexOf(".");
		String s = new String();
		
		for(int i=0; i<=left ; i++ )
		{
			if((z-i)>=0)
				s = tmp.substring(z-i, z-i+1) + s;
			else
				s = " " + s;
		}
		
		for(int i=1; i<=right ; i++ )
		{
			if((z+i)<tmp.length())
				s = s + tmp.substring(z+i, z+i+1);
			else
				s = s + " ";
		}
		return s;
	}
	private void visualiseTree()
	{
		System.out.println("\nHere is the decision tree:\n");
		// Row 0 is only the alignment base and is not printed.
		for(int i = 1; i <= highestLevelReached; i++)
			System.out.println(treeVisualisation[i]);
		System.out.println();
	}
	
	public static void main(String args[])
	{
		UserZalnovioAgent uAgent = new UserZalnovioAgent(0);
		AlphaBetaZalnovioAgent agent1 = new AlphaBetaZalnovioAgent(1); 
	}

}
