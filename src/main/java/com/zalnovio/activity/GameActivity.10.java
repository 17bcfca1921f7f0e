package com.zalnovio.activity;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.zalnovio.game.AtomicMove;
import com.zalnovio.game.ZalnovioBoard;
import com.zalnovio.game.Move;
import com.zalnovio.sound.AudioController;
import java.util.Random;

public class GameActivity extends Activity {
	
	/**
	 * Counts down with moveLeft on every animated move and is tested against 0 for ending a turn
	 * early.
	 */
	int actualMoveLeft;

	/**
	 * HUMAN_TURN is not final, and the code branches on whether it is 0 or 1, so the human may
	 * play either side.
	 */
	public static	int HUMAN_TURN=0;
	static	int COMPUTER_TURN=1;
	private int ANIMATION_TIME;
	
	/**
	 * number of checker moves still to be animated for the current roll
	 */
	int moveLeft;
	ZalnovioBoard board;
	com.zalnovio.other.Grid checkerGrid[][];

	ImageView[ ] triangle;
	ImageView[ ] triangleAniView;

	ImageView[ ] white, black;
	ImageView shadow;
	Button roll;
	ImageView bgdice;
	Button doubleButton;
	ImageView pieceUp,pieceDown,pieceUpGlow,pieceDownGlow;
	/**
	 * true when the player can make no further move with the current roll
	 */
	boolean humanNoMoreMoves;
	boolean computerNoMoreMoves;
	/**
	 * whether the dice have been rolled this turn; reset when the roll button is shown again
	 */
	boolean haverolled;
	boolean animationEnd;
	/**
	 * Set at the start of every animated move and cleared or kept once the roll ends, depending on
	 * mode and side.
	 */
	boolean beginComputerMoveCannotUndo = false;
	/**
	 * whether each die value can still be used this turn
	 */
	boolean canUseDice1;
	boolean canUseDice2;
	public int mCheckerRadius = 0;
	/**
	 * -2 marks that no move has been set yet.
	 */
	public int touchFrom=-2;
	public int touchTo=-2;
	/**
	 * -1 marks an unknown start position; checkerMove skips the animation while either start
	 * coordinate is negative.
	 */
	public int fromCenterX=-1;
	public int fromCenterY=-1;
	public int toCenterX=-1;
	public int toCenterY=-1;

	boolean doubleFirstTime = true;
	boolean doubleHumanTurn = true;
	/**
	 * Cube value; the double button stays hidden once its absolute value reaches 64.
	 */
	public int doublePoint = 1;
	boolean thisTurnHumanTurn;
	boolean singlePlayer;
	boolean canDouble;
	/**
	 * Animates only the b1 -> e1 move. The remaining pairs are passed on to
	 * postProcessAfterAnimation once the animation ends. Codes 201..204 move the computer's
	 * checkers and any other code the human's. The board, counters, dice and turn change only
	 * inside the animation listeners.
	 */
	private void checkerMove(int turn, final int b1, final int e1, final int b2, final int e2, final int b3, final int e3,
			final int b4, final int e4) {
		beginComputerMoveCannotUndo = true;
		animationEnd = false;
		Log.w("checkerMove-----------------------","turn:"+turn+"  b1:"+b1+" e1:"+e1+" b2:"+b2+" e2:"+e2+" b3:"+b3+" e3:"+e3+" b4:"+b4+" e4:"+e4);
   if(com.zalnovio.other.GamePreference.getInstance(this).getSound()==1){
	// e1 of -1 or 24 lies off the 0..23 points and plays sound 111 instead of 110.
	if((e1!=-1)&&(e1!=24)){  	
   	 AudioController.getInstance(this).playSound(110, false);
	}
   else
	   AudioController.getInstance(this).playSound(111, false);
	}
   if(com.zalnovio.other.GamePreference.getInstance(this).getFastGameAnimation()==1)
	   ANIMATION_TIME=200;
   else
	   ANIMATION_TIME=500;
	
		int turnChip;
		int other;
		// 201..204 are the computer's move codes
		if ((turn == 204) || (turn == 202)|| (turn == 201) || (turn == 203))
		{			turnChip = COMPUTER_TURN;
		other = HUMAN_TURN;

					// touchFrom and touchTo are set before the animation starts because the end
					// listener reads them. The hit branch then reuses them for the hit checker's
					// path to the bar.
					touchFrom=b1;
					touchTo=e1;
		}else
		{
			turnChip = HUMAN_TURN;
			other = COMPUTER_TURN;
					touchFrom=b1;
					touchTo=e1;
		}	
		// Undo snapshots are pushed for every move in two-player mode but only for human moves
		// against the computer.
		if (singlePlayer)
		{
			if (turnChip == HUMAN_TURN)
			{
				pushState();
			}
		}
		else
		{
			pushState();
		}

		final int holdturn = turnChip;
        final ImageView view = getChessView(turnChip,b1,e1);
        final int otherChip=other;
       // With no view, nothing is animated and board, moveLeft and the dice are left untouched.
       if(view==null)
    	   Log.w("checkerMove------------------","view==null");
       else{
   		final RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
	    LayoutInflater dialogInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE); 	    		   
		// An inflated copy is animated in place of the real checker, which is hidden. The copy is
		// removed once the real view is placed on its new stack.
		final ImageView mActivityView = (ImageView)dialogInflater.inflate(R.layout.chip_view, null);		
	   if(mActivityView!=null){	
		if(com.zalnovio.other.GamePreference.getInstance(this).getStyle()==1){
		  // Side 1 always takes the white images and side 0 the black, whichever of them is human.
		  if(turnChip==1)		 
		  mActivityView.setBackgroundResource(R.drawable.soldierswhite);
		  else
		  mActivityView.setBackgroundResource(R.drawable.soldiersblack);
		 }
		 else if(com.zalnovio.other.GamePreference.getInstance(this).getStyle()==3){
			 if(turnChip==1)  
			 mActivityView.setBackgroundResource(R.drawable.cowboywhite);
			 else 
			 mActivityView.setBackgroundResource(R.drawable.cowboyblack);
				 }
		else if(com.zalnovio.other.GamePreference.getInstance(this).getStyle()==2){
			if(turnChip==1) 
			mActivityView.setBackgroundResource(R.drawable.witchwhite);
			else 
			mActivityView.setBackgroundResource(R.drawable.witchblack);
		}else{
		if(turnChip==1) 
		mActivityView.setBackgroundResource(R.drawable.white);
	    else
		mActivityView.setBackgroundResource(R.drawable.black);
		}
		// Sharing the layout params makes the copy start exactly over the real checker.
		mActivityView.setLayoutParams(view.getLayoutParams());
		mViews.addView(mActivityView);
		view.setVisibility(View.INVISIBLE);
	    Log.w("checkerMove------------------","view:"+view);
	    // If fromCenterX or fromCenterY is still negative (the initial -1), no animation starts.
	    // The real checker then stays hidden, the copy stays on screen, and the move is never
	    // applied to the board.
	    if((fromCenterX>=0)&&(fromCenterY>=0)){
	    	 final int fromCenterX=GameActivity.this.fromCenterX;
			 final int fromCenterY=GameActivity.this.fromCenterY;
			 // The offsets are relative to the start position. From (100, 200) to (160, 80) the
			 // offsets are lenx 60 and leny -120.
			 final int lenx=GameActivity.this.toCenterX-GameActivity.this.fromCenterX;
			 final int leny=GameActivity.this.toCenterY-GameActivity.this.fromCenterY; 
		     final int whoTurn=turn;
			 final int firstFrom=b1;
			 final int firstTo=e1;
			 final int secondFrom=b2;
			 final int secondTo=e2;
			 final int thirdFrom=b3;
			 final int thirdTo=e3;
			 final int fourthFrom=b4;
			 final int fourthTo=e4;
			 final int time=ANIMATION_TIME;		
			 final TranslateAnimation FirstAnimation = new TranslateAnimation(0,lenx,0,leny);
			 FirstAnimation.setDuration(time);
			 // fillAfter keeps the copy at the end position until it is removed, so it does not
			 // jump back.
			 FirstAnimation.setFillAfter(true);
			 final int movingChip=holdturn;
			 FirstAnimation.setAnimationListener(new AnimationListener() {		
				   public void onAnimationStart(Animation animation) {
				   }		
				   public void onAnimationRepeat(Animation animation) {
				   }
				   
				   public void onAnimationEnd(Animation animation) {
					final Move move = new Move();
					// The Move is built from the touchFrom and touchTo fields as they stand when
					// the animation ends, not from b1 and e1. A second checkerMove started before
					// then changes which move gets applied.
					AtomicMove atomicMove = new AtomicMove(touchFrom, touchTo);
					move.addMove(atomicMove);
					// the move lands on a single opposing checker: send it to the bar
					if((firstTo>=0)&&(firstTo<24)&&(board.board[firstTo]*pType(otherChip))==1){ 
					  if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getSound()==1)
					  AudioController.getInstance(GameActivity.this).playSound(110, false);
					  Log.w("checkerMove------","board.board[firstTo]*pType(otherChip))==1"+"------otherChip:"+otherChip+" board.board[firstTo]:"+board.board[firstTo]);
					  touchFrom=firstTo;
					  // Side 1 is sent to BAR_LOC1 and side 0 to BAR_LOC0, whichever of them the
					  // computer plays.
					  if(otherChip==COMPUTER_TURN){
				      if(COMPUTER_TURN==1)
					  touchTo = ZalnovioBoard.BAR_LOC1;
					   else 
						  touchTo = ZalnovioBoard.BAR_LOC0;
					  }
					  else {
						  if(HUMAN_TURN==1)
					      touchTo = ZalnovioBoard.BAR_LOC1;
						  else 
							  touchTo = ZalnovioBoard.BAR_LOC0;
					  }
					  final ImageView view2 = getChessView(otherChip,touchFrom,touchTo);
					  if(view2==null)
				    	   Log.w("checkerMove------------------","view==null");
				       else{         			  
					  // The hit point held only the hit checker, so the moving checker takes slot
					  // 0 there.
					  if((firstTo>=0)&&(firstTo<24)){
					  checkerGrid[firstTo][0].addImageView(view);
					  view.setVisibility(View.VISIBLE);
					  mViews.removeView(mActivityView);
					   }
					   final RelativeLayout mViews1 = (RelativeLayout) findViewById(R.id.chess);
					    LayoutInflater dialogInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE); 	    		   
						final ImageView mActivityView2 = (ImageView)dialogInflater.inflate(R.layout.chip_view, null);
						   if(mActivityView2!=null){	
							 if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getStyle()==1){
							  if(otherChip==1)		 
							  mActivityView2.setBackgroundResource(R.drawable.soldierswhite);
							  else
							  mActivityView2.setBackgroundResource(R.drawable.soldiersblack);
							 }	
							 else if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getStyle()==3){
								 if(otherChip==1)  
								 mActivityView2.setBackgroundResource(R.drawable.cowboywhite);
								 else 
								 mActivityView2.setBackgroundResource(R.drawable.cowboyblack);
									 }
							else if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getStyle()==2){
							if(otherChip==1) 
							mActivityView2.setBackgroundResource(R.drawable.witchwhite);
							else 
							mActivityView2.setBackgroundResource(R.drawable.witchblack);
						}else{
							if(otherChip==1) 
							mActivityView2.setBackgroundResource(R.drawable.white);
						    else
							mActivityView2.setBackgroundResource(R.drawable.black);
								}
							mActivityView2.setLayoutParams(view2.getLayoutParams());
							mViews1.addView(mActivityView2);
							view2.setVisibility(View.INVISIBLE);
						    final int lenx=GameActivity.this.toCenterX-GameActivity.this.fromCenterX;
						    // These read the center fields as they stand now, and the target is
						    // shifted down by one checker radius.
						    final int leny=GameActivity.this.toCenterY-GameActivity.this.fromCenterY +mCheckerRadius;
						    final int time=ANIMATION_TIME;
							 final TranslateAnimation GoBarAnimation = new TranslateAnimation(0,lenx,0,leny);
							GoBarAnimation.setDuration(time);
							GoBarAnimation.setFillAfter(true);
							GoBarAnimation.setAnimationListener(new AnimationListener() {		
								   public void onAnimationStart(Animation animation) {
								   }		
								   public void onAnimationRepeat(Animation animation) {
								   }						   
								   public void onAnimationEnd(Animation animation) {
									   // The board changes only after both the moving and the hit
									   // animation end, so during them board still shows the
									   // position from before the move.
									   board.applyMove(movingChip, move);									   
									   showHomeStep();
									   showDigitalArray();
									   for (int i = 0; i < ZalnovioBoard.NUM_POINTS; i++)
										   {			
										   Log.w("checkerMove-------","board["+i+"]="+board.board[i]);
											}
									   moveLeft-=1;
									   actualMoveLeft-=1;
										 // A checker sent to -1 is stacked in grid 25 and one sent
										 // to 24 in grid 24.
										 if(touchTo==-1||touchTo==24){
										 if(touchTo==-1){
										 // on_bar is treated as at least 1 and mapped to a slot
										 // from 0 to 4. A count of 1 gives slot 0, 3 gives slot 2,
										 // and 7 gives slot 4.
										 int grid=board.on_bar[otherChip];
										if(grid==0) grid=1;
									     checkerGrid[25][grid>4?4:grid-1].addImageView(view2);		
									     view2.setVisibility(View.VISIBLE);						    	
										 
										 // The copy is removed only if it is still a child of the
										 // layout.
										 if(mViews1.indexOfChild(mActivityView2)!=-1){
											 Log.w("checkerMove---------------","mViews.indexOfChild(mActivityView2):"+mViews1.indexOfChild(mActivityView2));
											 mViews1.removeView(mActivityView2);
										 }
											
										}
										else{										 
										int grid=board.on_bar[otherChip];
										if(grid==0) grid=1;
										 checkerGrid[24][grid>4?4:grid-1].addImageView(view2);			    	
									     view2.setVisibility(View.VISIBLE);		
									     
										 if(mViews1.indexOfChild(mActivityView2)!=-1){
											 Log.w("checkerMove---------------","mViews.indexOfChild(mActivityView2):"+mViews1.indexOfChild(mActivityView2));
											 mViews1.removeView(mActivityView2);
										 }
										}
									
										
										 }
										 animationEnd=true;	
									   if(moveLeft==0){
										   Log.w("checkerMove---------------------","moveLeft==0  hit");
											removeDice();
					 // otherChip is the computer here, so the human has just used the last move of
					 // the roll. The turn markers switch, and the computer rolls or may first
					 // offer a double.
					 if(otherChip==COMPUTER_TURN){
						
						if(singlePlayer)
							beginComputerMoveCannotUndo=true;
						else
							beginComputerMoveCannotUndo=false;
						if(HUMAN_TURN==0){ 
							 pieceDownGlow.setVisibility(View.INVISIBLE);
							 pieceDown.setVisibility(View.VISIBLE);
							 pieceUp.setVisibility(View.INVISIBLE);
							 pieceUpGlow.setVisibility(View.VISIBLE);
				    		}else{ pieceDownGlow.setVisibility(View.VISIBLE);
								 pieceDown.setVisibility(View.INVISIBLE);
								 pieceUp.setVisibility(View.VISIBLE);
								 pieceUpGlow.setVisibility(View.INVISIBLE);}
						 if(singlePlayer){
						 	// the computer may offer a double before its roll
							if(!doubleHumanTurn)
							 {
							 	// nextInt() can be negative, so r ranges from -2 to 2 and only r
							 	// == 1 makes the offer. That is about one chance in six, not one
							 	// in three.
							 	Random ran = new Random();
							 	int r = ran.nextInt();
							 	r = r % 3;
							 	if (r == 1)
							 	{
							 		if (COMPUTER_TURN == 1)
							 		{
							 			showDialog(301);
								 	}
								 	else
								 	{
							 			showDialog(302);
									}
								}
							 	else
								{
									showDiceRotate(COMPUTER_TURN);									
								}
							}
							 else
							 {
								 showDiceRotate(COMPUTER_TURN);
							 }
						 }
						 else
						 {
							 // Two-player mode only swaps whose turn it is and shows the roll
							 // button again.
							 if(thisTurnHumanTurn)
								 thisTurnHumanTurn=false;
							 else
								 thisTurnHumanTurn=true;
							 haverolled=false;
						   	     roll=(Button)  findViewById (R.id.roll);
						   	     if(roll!=null)
				   		         roll.setVisibility(View.VISIBLE);
						   	     if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getMatch()==1)
						   	    	 bgdice.setVisibility(View.VISIBLE);
							 // The double button is shown only while the cube stays below 64.
							 if(!singlePlayer && canDouble && (doublePoint < 64) && (!doubleHumanTurn) )
							 {
								 doubleButton.setVisibility(View.VISIBLE);
							 }
						  if(!singlePlayer&&doubleFirstTime && canDouble)
	                         {doubleButton.setVisibility(View.VISIBLE);
	                          }
						 }
					 }
										 else{
										 // Here the computer has just used its last move, so
										 // control passes back to a human roll.
										 beginComputerMoveCannotUndo=false;
										 Log.w("CheckerMove-------------------------","beginComputerMoveCannotUndo=false");
					 if(HUMAN_TURN==1){ 
						 pieceDownGlow.setVisibility(View.INVISIBLE);
						 pieceDown.setVisibility(View.VISIBLE);
						 pieceUp.setVisibility(View.INVISIBLE);
						 pieceUpGlow.setVisibility(View.VISIBLE);
			    		}else{ pieceDownGlow.setVisibility(View.VISIBLE);
				    		 pieceDown.setVisibility(View.INVISIBLE);
				    		 pieceUp.setVisibility(View.VISIBLE);
				    		 pieceUpGlow.setVisibility(View.INVISIBLE);}
				    	     
						 if(canDouble&&doubleHumanTurn){
							  if(Math.abs(doublePoint) < 64)
			                         doubleButton.setVisibility(View.VISIBLE);
									}
									
									if(canDouble&&!singlePlayer&&(Math.abs(doublePoint) < 64)&&doubleHumanTurn)
				                         {doubleButton.setVisibility(View.VISIBLE);
				                          }
						  if(!singlePlayer&&doubleFirstTime && canDouble)
	                         {doubleButton.setVisibility(View.VISIBLE);
	                          }
			    	    if(!singlePlayer){			  	  
			   	    	 if(thisTurnHumanTurn)				   	    	
			   	    		 thisTurnHumanTurn=false;
			   	    	 else
			   	    		 thisTurnHumanTurn=true;}
			   	    	 haverolled=false;
			   	    	 roll=(Button)  findViewById (R.id.roll);
			   	    	  if(roll!=null)
			  		       roll.setVisibility(View.VISIBLE);
         						 if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getMatch()==1)
				   	    	 bgdice.setVisibility(View.VISIBLE);}
									   }
									else if((whoTurn==101&&humanNoMoreMoves&&actualMoveLeft==0)){	
										 if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getSound()==1)
											AudioController.getInstance(GameActivity.this).playSound(115, false);
										 animationEnd=false;
										  shadow.setVisibility(View.INVISIBLE);		
									 for (int i = 0; i < 24; i++)
									 {
											triangle[i].setVisibility(View.INVISIBLE);
											triangleAniView[i].setVisibility(View.INVISIBLE);
										}
									 if(singlePlayer)
									     beginComputerMoveCannotUndo=true;
									else
										beginComputerMoveCannotUndo=false;
									      Log.w("checkerMove------------------------","HUMANGOONESTEP-----moveleft>0&&humanNOMoreMoves");
									     if(COMPUTER_TURN==1)
			                               {showDialog(2001);}
		                                  else
                                            {showDialog(1001);}
									}
									     else if((whoTurn==201&&computerNoMoreMoves&&singlePlayer)){	
									    	 animationEnd=false;
									    	  shadow.setVisibility(View.INVISIBLE);		
											 for (int i = 0; i < 24; i++)
											 {
													triangle[i].setVisibility(View.INVISIBLE);
													triangleAniView[i].setVisibility(View.INVISIBLE);
												}
											 if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getSound()==1)
												AudioController.getInstance(GameActivity.this).playSound(115, false);
											String s="computerNoMoreMoves:"+computerNoMoreMoves+" singlePlayer";
  											Log.w("CheckerMove----------------",s);
										  // In both no-more-moves branches, dialog 2001 is shown
										  // when the side that moved is 0 and 1001 when it is 1.
										  if(COMPUTER_TURN==0)
			                               {showDialog(2001);}
		                                  else
                                            {showDialog(1001);}
									     beginComputerMoveCannotUndo=false;
									}
									else if((whoTurn==201&&computerNoMoreMoves&&actualMoveLeft==0)){	
									    	 animationEnd=false;		
											 if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getSound()==1)
												AudioController.getInstance(GameActivity.this).playSound(115, false);
											  shadow.setVisibility(View.INVISIBLE);		
											 for (int i = 0; i < 24; i++)
											 {
													triangle[i].setVisibility(View.INVISIBLE);
													triangleAniView[i].setVisibility(View.INVISIBLE);
												}
									    	 String s="computerNoMoreMoves:"+computerNoMoreMoves+" actualMoveLeft == 0";
	  										Log.w("CheckerMove----------------",s);
			                               showDialog(2001);     		   
									}
									   else{  
										// Here the distance is only raised to the smaller die,
										// never to the larger. With dice 5 and 3, a distance of 2
										// becomes 3 and a distance of 4 stays 4.
										int stp=Math.abs(firstFrom - firstTo);
										int smallstep=0;
									 	if(board.dc1>board.dc2)
									       smallstep=board.dc2;
									  else		
									       smallstep=board.dc1;									
									if (stp < smallstep)
									    stp = smallstep;
									// On doubles no single die is marked used, because all four
									// moves share the same value.
									if(board.dc1==board.dc2){
										if (ZalnovioBoard.use_doubles) {
			   		    			        showDice(true, board.dc1, board.dc2,board.dc1,board.dc1,board.dc1,true);
			      		        	   		   } else {
			      		        	   		      showDice(false, board.dc1, board.dc2,0,0,Math.abs(firstFrom - firstTo),true);
			      		        	   		   }
									}
									else{     		        	   		   
			      		        	   		  showDice(false, board.dc1, board.dc2,0,0,Math.abs(firstFrom - firstTo),true);			      		           			           			     			        		   
											// Dice bookkeeping runs only for the human, or for
											// both sides in two-player mode. A step equal to dc1
											// clears canUseDice1; any other step clears
											// canUseDice2.
											if(movingChip==HUMAN_TURN || (!singlePlayer))
					   						{
			      		       				removeStep(stp,movingChip);	
			      		           				if(stp ==board.dc1)
			      		           					canUseDice1=false;
			      		           				else
			      		           					canUseDice2=false;
					   						}
									}
								     
										// Codes 101 and 201 end here. Every other code hands all
										// four from/to pairs to postProcessAfterAnimation.
										if ((whoTurn == 101) || (whoTurn == 201))
			   								 beginComputerMoveCannotUndo=false;
			   							else
			   							{
			   								int value[]=new int[8];
			   								value[0]=firstFrom;
			   								value[1]=firstTo;
			   								value[2]=secondFrom;
			   								value[3]=secondTo;
			   								value[4]=thirdFrom;
			   								value[5]=thirdTo;
			   								value[6]=fourthFrom;
			   								value[7]=fourthTo;
			   								postProcessAfterAnimation(whoTurn, value);
			   							}
			   							}
                                          String ss="finish animation   hithit  turn:"+whoTurn;
						                   Log.w("checkerMove---------",ss);}				    					   				   
				   });
							mActivityView2.setAnimation(GoBarAnimation);
							mActivityView2.startAnimation(GoBarAnimation);
						   }
				       }
		}		
		else
		{  
			Log.w("checkerMove-------------------","-------------Not Hit-------------------------");
			// Before the move, the count on firstTo is the index of the next free slot in the
			// stack. For example, 2 checkers give slot 2, and 6 or more are capped at slot 4.
			if((firstTo!=-1)&&(firstTo!=24))
			{
				int ep=Math.abs(board.board[firstTo]);
				if(ep>4)ep=4;
				ImageView listIndex=view;
			checkerGrid[firstTo][ep].addImageView(listIndex);
			view.setVisibility(View.VISIBLE);
			 mViews.removeView(mActivityView);
			}
				else
				{	 mViews.removeView(mActivityView);
				// A destination of -1 or 24 is not one of the points 0..23, so the checker goes to
				// the single slot of grid 26.
				checkerGrid[26][0].addImageView(view);
				}
			     board.applyMove(movingChip, move);
			     showHomeStep();   
			     animationEnd=true;				     
				 // A win is checked only for a move that hits nothing.
				 if(!board.hasWon(movingChip)){
					 showDigitalArray();
					 for (int i = 0; i < ZalnovioBoard.NUM_POINTS; i++)
					   {			
						   Log.w("checkerMove-------","board["+i+"]="+board.board[i]);
						}
					 moveLeft-=1;
					 actualMoveLeft-=1;
				    if(moveLeft==0)
					   { 
				    	Log.w("checkerMove--------------","moveLeft==0  not hit");
						removeDice();
		 if(otherChip==COMPUTER_TURN){
			 		
			 		if(singlePlayer)
			     	beginComputerMoveCannotUndo=true;
			 		else
			     	beginComputerMoveCannotUndo=false;
			 		
			        		if(HUMAN_TURN==0){ 
				 pieceDownGlow.setVisibility(View.INVISIBLE);
				 pieceDown.setVisibility(View.VISIBLE);
				 pieceUp.setVisibility(View.INVISIBLE);
				 pieceUpGlow.setVisibility(View.VISIBLE);
	    		}else{ pieceDownGlow.setVisibility(View.VISIBLE);
		    		 pieceDown.setVisibility(View.INVISIBLE);
		    		 pieceUp.setVisibility(View.VISIBLE);
		    		 pieceUpGlow.setVisibility(View.INVISIBLE);}
				 if(singlePlayer){
				 
					// the computer may offer a double before its roll
									if(!doubleHumanTurn)
									 {
									 	Random ran = new Random();
									 	int r = ran.nextInt();
									 	r = r % 3;
									 	if (r == 1)
									 	{
									 		if (COMPUTER_TURN == 1)
									 		{
									 			showDialog(301);
											 	}
											 	else
											 	{
									 			showDialog(302);
											 	}
										 }
									 	else
									 	{
											showDiceRotate(COMPUTER_TURN);
									 	}

									 }
									 else
									 {

										showDiceRotate(COMPUTER_TURN);
								 
									 }

				 }else
				 {
							 if(thisTurnHumanTurn)
								 thisTurnHumanTurn=false;
							 else
								 thisTurnHumanTurn=true;
							 haverolled=false;
						   	     roll=(Button)  findViewById (R.id.roll);
						   	     if(roll!=null)
				   		         roll.setVisibility(View.VISIBLE);
						   	     if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getMatch()==1)
						   	    	 bgdice.setVisibility(View.VISIBLE);
							 if(canDouble && (!singlePlayer) && (doublePoint < 64) && (!doubleHumanTurn) )
							 {
								 doubleButton.setVisibility(View.VISIBLE);
							 }
						  if(!singlePlayer&&doubleFirstTime && canDouble)
	                         {doubleButton.setVisibility(View.VISIBLE);
	                          }
				 }
        	}
					 else{ 
					 	beginComputerMoveCannotUndo=false;
		if(HUMAN_TURN==1){ 
			 pieceDownGlow.setVisibility(View.INVISIBLE);
			 pieceDown.setVisibility(View.VISIBLE);
			 pieceUp.setVisibility(View.INVISIBLE);
			  pieceUpGlow.setVisibility(View.VISIBLE);
    		}else{ pieceDownGlow.setVisibility(View.VISIBLE);
	    		 pieceDown.setVisibility(View.INVISIBLE);
	    		 pieceUp.setVisibility(View.VISIBLE);
	    		 pieceUpGlow.setVisibility(View.INVISIBLE);}
		if(canDouble&&doubleHumanTurn){
			  if(Math.abs(doublePoint) < 64)
	                         doubleButton.setVisibility(View.VISIBLE);
	                        }
					if(canDouble&&!singlePlayer&&(Math.abs(doublePoint) < 64)&&doubleHumanTurn)
	                         {doubleButton.setVisibility(View.VISIBLE);
	                          }
						  if(!singlePlayer&&doubleFirstTime && canDouble)
	                         {doubleButton.setVisibility(View.VISIBLE);
	                          }
			    	    if(!singlePlayer){			  	  
			   	    	 if(thisTurnHumanTurn)				   	    	
			   	    		 thisTurnHumanTurn=false;
			   	    	 else
			   	    		 thisTurnHumanTurn=true;}
			   	    	 haverolled=false;
			   	    	 roll=(Button)  findViewById (R.id.roll);
			   	    	  if(roll!=null)
			  		       roll.setVisibility(View.VISIBLE);
				if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getMatch()==1)
				   	    	 bgdice.setVisibility(View.VISIBLE);
				}
					  }	else {
						  Log.w("checkerMove---------------------","moveLeft:"+moveLeft);
						  if((whoTurn==101&&humanNoMoreMoves&&actualMoveLeft==0)){	
							 animationEnd=false;
								  shadow.setVisibility(View.INVISIBLE);		
							 for (int i = 0; i < 24; i++)
							 {
									triangle[i].setVisibility(View.INVISIBLE);
									triangleAniView[i].setVisibility(View.INVISIBLE);
								}
							 if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getSound()==1)
								AudioController.getInstance(GameActivity.this).playSound(115, false);
							 if(singlePlayer)
								 beginComputerMoveCannotUndo=true;
							 else
								 beginComputerMoveCannotUndo=false;
							  Log.w("checkerMove--------------------","whoTurn==HUMAN_GO_ONE_STEP&&humanNoMoreMoves&&actualMoveLeft==0");
							     if(COMPUTER_TURN==1)
	                               {showDialog(2001);}
                                  else
                                   {showDialog(1001);}
						}
						 else if((whoTurn==201&&computerNoMoreMoves&&singlePlayer)){	
							 animationEnd=false;
									    	 String s="computerNoMoreMoves:"+computerNoMoreMoves+" singlePlayer";
  												Log.w("CheckerMove----------------",s);
											 shadow.setVisibility(View.INVISIBLE);		
											 for (int i = 0; i < 24; i++)
											 {
													triangle[i].setVisibility(View.INVISIBLE);
													triangleAniView[i].setVisibility(View.INVISIBLE);
												}
											if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getSound()==1)
												AudioController.getInstance(GameActivity.this).playSound(115, false);
										    if(COMPUTER_TURN==0)
				                               {showDialog(2001);}
			                                  else
			                                	  {showDialog(1001);}
				                    		beginComputerMoveCannotUndo=false;
						}					 
						else if((whoTurn==201&&computerNoMoreMoves&&actualMoveLeft==0)){	
							 animationEnd=false;
					    	 String s="computerNoMoreMoves:"+computerNoMoreMoves+" actualMoveLeft == 0";
								Log.w("CheckerMove----------------",s);
								if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getSound()==1)
									AudioController.getInstance(GameActivity.this).playSound(115, false);
									shadow.setVisibility(View.INVISIBLE);		
								 for (int i = 0; i < 24; i++)
								 {
										triangle[i].setVisibility(View.INVISIBLE);
										triangleAniView[i].setVisibility(View.INVISIBLE);
									}
					                           showDialog(2001);     		   
						}						 
					 else{  
						int stp=Math.abs(firstFrom - firstTo);
						int smallstep;
						int largestep;
						if(board.dc1>board.dc2)
						   smallstep=board.dc2;
						else		
						   smallstep=board.dc1;	
						if(board.dc1<board.dc2)
							largestep=board.dc2;
						else				
						   largestep=board.dc1;
						// Rounds the distance up to the smallest die that covers it. With dice 5
						// and 3, a distance of 2 becomes 3 and a distance of 4 becomes 5. A
						// distance above both dice is kept as it is.
						if (stp <= smallstep)
						    stp = smallstep;
						else if (stp <= largestep)
						    stp = largestep;
						if(board.dc1==board.dc2){
			            	if (ZalnovioBoard.use_doubles) {
			   		    			        showDice(true, board.dc1, board.dc2,board.dc1,board.dc1,stp,true);
			      		        	   		   } else {
			      		        	   		      showDice(false, board.dc1, board.dc2,0,0,stp,true);
			      		        	   		   }
						}
						else{ 	
			            		        	   		  showDice(false, board.dc1, board.dc2,0,0,stp,true);
															if(movingChip==HUMAN_TURN || (!singlePlayer))
													   		{
											      		       removeStep(stp,movingChip);	
											      		           if(stp ==board.dc1)
											      		           	canUseDice1=false;
											      		           else
											      		           	canUseDice2=false;
													   		}} 	
			           			if ((whoTurn == 101) || (whoTurn == 201))
			   								 beginComputerMoveCannotUndo=false;
			   							else
			   							{
			   								int value[]=new int[8];
			   								value[0]=firstFrom;
			   								value[1]=firstTo;
			   								value[2]=secondFrom;
			   								value[3]=secondTo;
			   								value[4]=thirdFrom;
			   								value[5]=thirdTo;
			   								value[6]=fourthFrom;
			   								value[7]=fourthTo;
			   								postProcessAfterAnimation(whoTurn, value);
			   							}
				    					   }
					  }
					 String s="finish animation   not hit"+"turn:"+whoTurn;
		                   Log.w("checkerMove---------",s);  
			    	 }
				else{
		       	    // The cube value is multiplied by what board.gammon returns for the winner. A
		       	    // return of 2 turns a cube of 4 into 8.
		       	    doublePoint=doublePoint * board.gammon(movingChip);
		       	    if(singlePlayer){
			    	     if(movingChip==HUMAN_TURN){
			    	    	 if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getSound()==1)
			    		  AudioController.getInstance(GameActivity.this).playSound(108, false);
                          showDialog(10004); }
			    	     else{ 
			    	    	 if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getSound()==1)
			    	      AudioController.getInstance(GameActivity.this).playSound(109, false);
			    	    	 showDialog(10003);  }}
			    	     else{ 
			    	    	 if(com.zalnovio.other.GamePreference.getInstance(GameActivity.this).getSound()==1)
				      		  AudioController.getInstance(GameActivity.this).playSound(108, false);
			    	     if(movingChip==HUMAN_TURN)
                         showDialog(10005);
				    	     else
	                         showDialog(10006);}
				}
		}
				   }
				});
				mActivityView.setAnimation(FirstAnimation);
				mActivityView.startAnimation(FirstAnimation);				
		}
		
	}
 }
	}

}
