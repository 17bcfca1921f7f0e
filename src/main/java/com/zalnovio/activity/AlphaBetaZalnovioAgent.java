package com.zalnovio.activity;

import com.zalnovio.game.DataContainer;
import com.zalnovio.game.Dice;
import com.zalnovio.game.Move;
import com.zalnovio.game.MoveSet;
import com.zalnovio.game.ZalnovioBoard;

//chance is implemented simply as expected value

public class AlphaBetaZalnovioAgent extends ZalnovioAgent{
	
	//depth of the search tree
	final int depthOfGameTree = 5;
	
	String[] treeVisualisation; 
	private int highestLevelReached = 0;
	
	//to print the game tree, use this flag 
	final boolean PRINTTREE = false;
	
	//type of nodes
	final int MAXNODE = 0; 
	/**
	 * The search cycles through the types in the order MAXNODE, MINCHANCENODE, MINNODE,
	 * MAXCHANCENODE. Each chance node averages over dice rolls before the side named moves.
	 */
	final int MINCHANCENODE = 1; //MIN node preceded by a chance node
	final int MINNODE = 2; 
	final int MAXCHANCENODE = 3; //MAX node preceded by a chance node
	
	//probability of throwing a given pair of different values
	final Float p1 = new Float( 2/new Float((Dice.DIE_MAX*Dice.DIE_MAX)).floatValue() );
	//probability of throwing a given double
	final Float p2 = new Float( 1/new Float((Dice.DIE_MAX*Dice.DIE_MAX)).floatValue() );
	
	private int currentDepth = 0;
	
	private Evaluation evaluation  =  new NaiveEvaluation();

	private int otherPlayerNum;
  
	public AlphaBetaZalnovioAgent(int my_player_num) {
		super(my_player_num);
		// Player numbers must be 0 and 1, because this maps each one to the other.
		otherPlayerNum = 1 - player_num;
	}

	public AlphaBetaZalnovioAgent(int my_player_num, Evaluation e) {
		super(my_player_num);
		evaluation = e;
		otherPlayerNum = 1 - player_num;
	}

	@Override
	//pre: b is a valid zalnovio board
	//post: returns the move chosen by the search
	public Move chooseMove(ZalnovioBoard b) {
		// Reset for every search so that rows from an earlier move never show up in this tree.
		highestLevelReached = 0;
		treeVisualisation = new String[depthOfGameTree+2];
		for (int i = 0; i < depthOfGameTree+2; i++)
			treeVisualisation[i] = new String();
		
		MoveSet ms = b.getValidMoves(player_num);
		// The search returns a position in getValidMoves, so that list must come back in the same
		// order each time for the same board.
		return ms.getMove(alphabeta(b, depthOfGameTree) );
	}
	
	private int alphabeta(ZalnovioBoard b, int depth){
		
		// The root is a MAX node with no parent move, hence index -1. The window starts at alpha 0
		// and beta 15.
		DataContainer d = new DataContainer( maxvalue( b, new Float(0), new Float(15.0F), depth, MAXNODE, -1 ) );
		   
		System.out.println("maxVaue: "+d.getValue());
		System.out.println("valid moves were:");
		for(int i=0; i < (b.getValidMoves(player_num)).getSize();i++)
			System.out.println((b.getValidMoves(player_num)).getMove(i));
		System.out.println("chosen move n="+d.getIndex());
		
		if(PRINTTREE)
			visualiseTree();
				
		return d.getIndex();
	}
	
	//pre: b is a valid zalnovio board, node is either MAXNODE or MAXCHANCENODE
	//post: chooses the move having the highest evaluation value
	private DataContainer maxvalue( ZalnovioBoard b, Float alpha, Float beta, int depth, int nodeType, int index ){
		
		// Passing a MIN node type ends the whole program.
		if( (nodeType != MAXNODE) && (nodeType != MAXCHANCENODE) ){
			System.err.println("Wrong type of node passed to maxValue");
			System.exit(1);
		}
		
		if( (depth == 0)||b.hasWon(player_num) )
			return (new DataContainer(index, evaluation.boardScore(b, player_num)));
					
		
		else if( nodeType == MAXCHANCENODE ){
			
			// v sums the probability-weighted child values, p is the probability of the rolls not
			// yet searched, and k numbers the rolls from 1. With a six-sided die, 15 mixed pairs
			// at 2/36 plus 6 doubles at 1/36 make the total 1. A child's window is what its value
			// must pass for v, with the rest of p at MAX_SCORE or MIN_SCORE, to cross alpha or
			// beta, so a child's cutoff is a cutoff of this node too.
			float v = 0; float p = 1; int k = 1;

			// j starts at i so each unordered roll is visited once, and mixed pairs carry weight
			// p1 to cover both orders.
			for(int i=1; i<Dice.DIE_MAX+1;i++){
				for(int j=i; j<Dice.DIE_MAX+1;j++)
					if( i!=j ){
						ZalnovioBoard newBoard = (ZalnovioBoard)b.clone();
						newBoard.dc1 = i; newBoard.dc2 = j;
						v = v+( maxvalue( newBoard, (alpha-v-evaluation.MAX_SCORE*(p-p1))/p1, (beta-v-evaluation.MIN_SCORE*(p-p1))/p1, depth-1, MAXNODE, k-1 ).getValue() ) * p1 ;
						p = p - p1;
						// Stop once even MAX_SCORE on every remaining roll could not lift v above
						// alpha.
						if ( evaluation.MAX_SCORE*p <= alpha - v )
							return( new DataContainer(-1, v+0.0001f) );
						k++;
					}
				ZalnovioBoard newBoard = (ZalnovioBoard)b.clone();
				newBoard.dc1 = i; newBoard.dc2 = i; 
				v = v+( maxvalue( newBoard, (alpha-v-evaluation.MAX_SCORE*(p-p2))/p2, (beta-v-evaluation.MIN_SCORE*(p-p2))/p2, depth-1, MAXNODE, k-1 ).getValue() ) * p2;
				p=p - p2;

				// After the last double no probability remains, so the cutoff test is skipped
				// there.
				if ( (evaluation.MAX_SCORE)*p <= alpha - v && i!=Dice.DIE_MAX )
					return( new DataContainer(-1, v+(new Float(0.0001)) ) );
				k++;
			}
			return( new DataContainer(-1, v) );
		
		}
	
		else{ // node is MAXNODE
		
			MoveSet ms = b.getValidMoves(player_num);
			// Starting at MIN_SCORE lets the first move replace the placeholder.
			DataContainer v = new DataContainer(-1, evaluation.MIN_SCORE);
		
			for ( int i = 0; i < ms.getSize(); i++ ) {
				ZalnovioBoard newBoard = (ZalnovioBoard)b.clone();
				newBoard.applyMove(player_num, ms.getMove(i));
							
				if(newBoard.hasWon(player_num)){
					// the won board itself is scored, and it counts only where it beats the best so far
					if(evaluation.boardScore(newBoard, player_num) >= v.getValue())
						v.setTo(i, evaluation.boardScore(newBoard, player_num));
				}else{
					DataContainer tmp = minvalue(newBoard, alpha, beta, depth-1, MINCHANCENODE, i);
					// >= so that a play is chosen even when every play scores MIN_SCORE
	  			if(tmp.getValue() >= v.getValue() )
	  				v.setTo(i, tmp.getValue());
	  			else
	  				v.setTo(v.getIndex(), v.getValue());
				}
	  		
				// The MIN node above already has a reply no worse for it, so the remaining moves
				// are skipped.
				if( v.getValue() >= beta ) {
					v.setTo(i, v.getValue());
	  			return( v);
	  		}
	  		// Raising alpha lets deeper MIN nodes prune against the best value found here.
	  		alpha = max( alpha, v );
			}
			return( v );
		}
	}
	
	//pre: b is a valid zalnovio board, node is either MINCHANCENODE or MINNODE
	//post: chooses the move having the lowest evaluation value
	private DataContainer minvalue( ZalnovioBoard b, Float alpha, Float beta, int depth, int nodeType, int index){

		if( (nodeType != MINCHANCENODE) && (nodeType != MINNODE) ){
			System.err.println("Wrong type of node passed to minValue");
			System.exit(1);
		}
		
		// scored from this agent's side, the side that maxvalue maximizes
		if( (depth == 0)||b.hasWon(otherPlayerNum) ){
			return( new DataContainer(index, evaluation.boardScore(b, player_num)));
		}
		
		else if( nodeType == MINCHANCENODE ){
			float v = 0; float p = 1; int k = 1;
			for(int i=1; i<Dice.DIE_MAX+1;i++){
				for(int j=i; j<Dice.DIE_MAX+1;j++)
					if( i!=j ){
						ZalnovioBoard newBoard = (ZalnovioBoard)b.clone();
						newBoard.dc1 = i; newBoard.dc2 = j;
						v = v+( minvalue( newBoard, (alpha-v-evaluation.MAX_SCORE*(p-p1))/p1, (beta-v-evaluation.MIN_SCORE*(p-p1))/p1, depth-1, MINNODE, k-1).getValue() ) * p1;
						p = p - p1;
						// This mirrors the MAX cutoff: stop once MIN_SCORE on every remaining roll
						// cannot push v below beta.
						if ( evaluation.MIN_SCORE*p >= beta-v )
							return( new DataContainer(k-1, v-(new Float(0.0001)).floatValue()) );
						k++;
					}
				ZalnovioBoard newBoard = (ZalnovioBoard)b.clone();
				newBoard.dc1 = i; newBoard.dc2 = i; 
				v = v+( minvalue( newBoard, (alpha-v-evaluation.MAX_SCORE*(p-p2))/p2, (beta-v-evaluation.MIN_SCORE*(p-p2))/p2, depth-1, MINNODE, k-1).getValue() ) * p2;
				p = p - p2;
			
				if ( evaluation.MIN_SCORE*p >= beta-v && i!=Dice.DIE_MAX )
					return( new DataContainer(k, v-(new Float(0.0001)).floatValue()) );
				k++;
			}
			return( new DataContainer(-1, v) );

		}else{ // node is MINNODE
			
			MoveSet ms = b.getValidMoves(otherPlayerNum);
			DataContainer v = new DataContainer(-1, evaluation.MAX_SCORE );
			
			for ( int i = 0; i < ms.getSize(); i++ ) {
				ZalnovioBoard newBoard = (ZalnovioBoard)b.clone();
				newBoard.applyMove(otherPlayerNum, ms.getMove(i));
				
				if(newBoard.hasWon(otherPlayerNum)){
					if(evaluation.boardScore(newBoard, player_num) < v.getValue())
						v.setTo(i, evaluation.boardScore(newBoard, player_num));
				}	
				else{	
					DataContainer tmp = maxvalue( newBoard, alpha, beta, depth-1, MAXCHANCENODE, i); 
					if( tmp.getValue() < v.getValue() )
						v.setTo(i, tmp.getValue());
					else
						v.setTo(v.getIndex(), v.getValue());
				}
	  			
				// The MAX node above already holds a better option, so the remaining replies are
				// skipped.
				if( v.getValue() <= alpha )
					return( v);
				beta = min( beta, v );
			}
			return( v );
		}
			
	}

	public Float max( Float a, DataContainer b ){
		if( a > b.getValue() ) return a;
		return b.getValue();
	}
  
	public Float min( Float a, DataContainer b ){
		if( a < b.getValue() ) return a;
		return b.getValue();
	}
	
	private void openBracket(int currentLevel){
		
		if(currentLevel > highestLevelReached){
			treeVisualisation[currentLevel] = "";
			highestLevelReached = currentLevel;
		}
		// Pad this row to the previous row's length so the bracket sits under its parent.
		if( (treeVisualisation[currentLevel-1].length()-1) > (treeVisualisation[currentLevel].length()) ){
			int difference = treeVisualisation[currentLevel].length();
			for(int i=0; i < treeVisualisation[currentLevel-1].length()-difference-1; i++)
				treeVisualisation[currentLevel] += " ";
		}
		treeVisualisation[currentLevel] += "(";
	}
	
	private void printValue(int currentLevel, String text, float value){
		String toBeAdded = addSpaces(text,30)+" rVal="+formatFloat(value,2, 1)+")";
		int lengthToBeAdded = toBeAdded.length();
		if((treeVisualisation[currentLevel].length()-lengthToBeAdded)> 0)
			if( treeVisualisation[currentLevel].charAt( treeVisualisation[currentLevel].length()-1 ) != '(' )
					treeVisualisation[currentLevel] = treeVisualisation[currentLevel].substring(0, treeVisualisation[currentLevel].length()-lengthToBeAdded);
		treeVisualisation[currentLevel] += toBeAdded;
		for(int i=1; i<currentLevel; i++){
			int length = treeVisualisation[i].length();
			for(int y=0; y < treeVisualisation[currentLevel].length()-length ;y++)
				treeVisualisation[i] += " ";
		}
	}
	
	/**
	 * Left-pads to a width of length+1. For example, "ab" with 30 gives 29 spaces and 31
	 * characters. Text longer than length comes back unchanged.
	 */
	public String addSpaces(String s, int length ){
		String rVal = new String();
		for(int i=s.length(); i<=length; i++)
			rVal += " ";
		return( rVal+s );
	}
	
	/**
	 * Takes left characters before the point, then the point, then right digits after it,
	 * truncating rather than rounding. For example, 3.25f with 2 and 1 gives " 3.2".
	 */
	public String formatFloat(float f, int left, int right){
		String tmp = new String(Float.toString(f));
		int z = tmp.indexOf(".");
		String s = new String();
		for(int i=0;i<=left;i++)
			if((z-i)>=0)
				s = tmp.substring(z-i,z-i+1)+s;
			else
				s = " "+s;
		for(int i=1;i<=right;i++)
			if(z+i<tmp.length())
				s += tmp.substring(z+i,z+i+1);
			else
				s += " ";
		
		return(s);
	}
	
	private void visualiseTree(){
		System.out.println("\nHere is the decision tree:\n");
		for(int i=1;i<=highestLevelReached;i++)
			System.out.println(treeVisualisation[i]);
		System.out.println();
	}
	public static void main(String[] args) {
		new UserZalnovioAgent(0);
		new AlphaBetaZalnovioAgent(1);
	}

}
