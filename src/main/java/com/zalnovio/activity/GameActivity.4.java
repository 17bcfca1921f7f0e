package com.zalnovio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalnovio.other.GamePreference;
import com.zalnovio.sound.AudioController;

public class GameActivity extends Activity {

	TextView youwinscore;
	TextView youlostscore;
	TextView whitewinscore;
	TextView blackwinscore;
	Typeface typeface;
	
	public int mWidth = 0;   
	public int mHeight = 0;
	float winScoreSize;
	
	TextView scoreBoard;
	String scoreBoardStr;
	Button roll;
	
	/**
	 * Static, so it is shared by every instance of this activity and kept when one is recreated.
	 * It goes up each time an opening-roll result is confirmed and back to 0 on a tie.
	 */
	public static int rollFirstTime = 0;
	
	
	Dialog youWonDialog;
	Dialog youLostDialog;
	Dialog youOpponentWonDialog;
	Dialog whiteWantDoubleDialog;
	Dialog blackWantDoubleDialog;
	Dialog tiedDialog;
	
	Dialog youWinDialog;
	
	Dialog blackWinDialog;
	
	Dialog whiteWinDialog;
	Dialog areYouWishLeaveDialog;
	
	Dialog whiteWonDiceDialog;
	Dialog blackWonDiceDialog;
	
	Dialog menuDialog;
	Dialog restartDialog;
	Dialog forfeitDialog;
	Dialog whiteHaveNoMovesDialog;
	Dialog blackHaveNoMovesDialog;
	
	Button doubleButton;
	
	/**
	 * gameNumber, blackScore and whiteScore hold the running match. They reset to 0 once either
	 * score reaches the match length.
	 */
	int gameNumber;
	int blackScore;
	int whiteScore;
	/**
	 * 0 puts the human on black, 1 on white, going by how the result dialogs credit scores.
	 * Static, so it is shared across instances.
	 */
	public static int HUMAN_TURN = 0;
	
	String youWinScoreStr;
	String youLostScoreStr;
	String whiteWinScoreStr;
	String blackWinScoreStr;
	
	
	Handler mHandler;
	
	Dialog dialog;
	Button menu;
	
	boolean canDouble;
	boolean thisTurnHumanTurn;
	/**
	 * Read together with HUMAN_TURN in the no-moves handlers to decide whether the double button
	 * is shown. Accepted doubles and opening-roll results change it.
	 */
	boolean doubleHumanTurn = true;
	boolean animationEnd;
	
	boolean singlePlayer;
	
	boolean haverolled;
	
	boolean forfeit = false;
	
	/**
	 * Stake for the current game. It starts at 1 and doubles on each accepted double, up to 64.
	 * Every result adds this value to scores and statistics.
	 */
	public int doublePoint = 1;
	
	
	ImageView bgdice;
	ImageView pieceUp;
	ImageView pieceDown;
	ImageView pieceUpGlow;
	ImageView pieceDownGlow;
	
	/**
	 * Builds every in-game dialog on the first showDialog(id) for that id. Activity keeps the
	 * returned Dialog and shows it again on later calls, and this method does not run again for
	 * that id until removeDialog(id) is called. The result dialogs (10003, 10004, 10005, 10006)
	 * update scores and statistics in here, so that work runs once each time one of them is
	 * created.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Log.w("----------onCreateDialog---------------","id:"+id);
	
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		switch (id) {
		
	        case 20001: 
	        {
	        	youWonDialog = new Dialog(this,R.style.NobackDialog);
	        	Log.w("onCreateDialog--------","youWonDialog:"+youWonDialog);
	        	youWonDialog.setContentView(R.layout.youwon);
	        
	        	// Result and prompt dialogs can't be dismissed with back, so every path out goes
	        	// through one of their buttons.
	        	youWonDialog.setCancelable(false);
	    
	        	// Every size is a fraction of the display, and the cast truncates. At 1280x720
	        	// this card is 1280/1.5385 = 831 wide and 720/2.5 = 288 tall.
	        	FrameLayout.LayoutParams paramsyouwon = new FrameLayout.LayoutParams((int) (width/1.5385), (int)(height/2.5));
	        	RelativeLayout pyouwon = (RelativeLayout)youWonDialog.findViewById(R.id.youwon);
	        	pyouwon.setLayoutParams(paramsyouwon);
	        	
        		ImageView youwontext = (ImageView) youWonDialog.findViewById(R.id.youwontext); 
        		RelativeLayout.LayoutParams pyouwontext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pyouwontext.setMargins(width/20, height/24, 0, 0);
        		youwontext.setLayoutParams(pyouwontext);
        	
        		Button youwonok = (Button) youWonDialog.findViewById(R.id.youwonok); 
        		// Plain int division: 1280/5 = 256 wide and 720/6 = 120 tall.
        		RelativeLayout.LayoutParams pyouwonok = new RelativeLayout.LayoutParams(width/5, height/6);
        		pyouwonok.setMargins((int)(width/2.5), (int)(height/5.217), 0, 0);
        		youwonok.setLayoutParams(pyouwonok);
        		
    	        
    	        youWonDialog.findViewById(R.id.youwonok).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	youWonDialog.dismiss();
    	                	// Each confirmed opening-roll result advances rollFirstTime. Case
    	                	// 20012 sets it back to 0.
    	                	rollFirstTime ++;
    	                	// The human won the opening roll, so the next move is theirs.
    	                	thisTurnHumanTurn = true;
    	                	mHandler.sendEmptyMessage(222);
    	                	return;
    	                }
    	            }
    	        );
    	        
    	        dialog = youWonDialog;
            	break;
	        }

	        case 10003: {
	        	
	        	youLostDialog = new Dialog(this,R.style.NobackDialog);
	        	youLostDialog.setContentView(R.layout.youlost);
	        	youLostDialog.setCancelable(false);
	        	
	        	// Result cards are about half the screen: at 1280x720 that is 1280/1.980198 = 646
	        	// by 720/2.1052 = 342. This one sits at a left margin of 200, while the other
	        	// result cards use width/4.5977 = 278.
	        	FrameLayout.LayoutParams psyoulost = new FrameLayout.LayoutParams((int) (width/1.980198), (int)(height/2.1052));
	        	psyoulost.setMargins((int) (width/6.4), (int)(height/4.363636364), 0, 0);
	        	RelativeLayout pyoulost = (RelativeLayout)youLostDialog.findViewById(R.id.youlost);
	        	pyoulost.setLayoutParams(psyoulost);
	        	
	        	ImageView youlostcon = (ImageView)(ImageView) youLostDialog.findViewById(R.id.youlostcon); 
        		RelativeLayout.LayoutParams pyoulostcon = new RelativeLayout.LayoutParams((int) (width/5.925), (int) (height/8.7272));
        		pyoulostcon.setMargins((int) (width/5.7142), height/10, 0, 0);
        		youlostcon.setLayoutParams(pyoulostcon);
        	
        		ImageView youlosttext = (ImageView) youLostDialog.findViewById(R.id.youlosttext); 
        		RelativeLayout.LayoutParams pyoulosttext = new RelativeLayout.LayoutParams((int) (width/2.684), (int) (height/14.117));
        		pyoulosttext.setMargins((int) (width/13.33), (int) (height/5.052), 0, 0);
        		youlosttext.setLayoutParams(pyoulosttext);
        		
        		youlostscore = (TextView) youLostDialog.findViewById(R.id.youlostscore);
        		// Score text is sized from mWidth and mHeight, not from the display size used for
        		// the rest. Both start at 0, which gives a 0-sized view until they are set. At
        		// width 1280, mWidth/3.3 gives 387, and mHeight 720 / 16 gives 45.
        		RelativeLayout.LayoutParams pyoulostscore = new RelativeLayout.LayoutParams((int) (mWidth/3.3), mHeight/16);
	        	// The left margin depends on the mode: the single-game text "Game Score:n" is
	        	// shorter than the match text, so it starts further right. For example, 1280/5.333
	        	// gives 240, and 1280/8 gives 160.
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        		pyoulostscore.setMargins((int) (mWidth/5.333), (int) (mHeight/3.428), 0, 0);
	        	}
	        	else {
	        		pyoulostscore.setMargins((int) (mWidth/8), (int) (mHeight/3.428), 0, 0);
	        	}
	        	
        		youlostscore.setLayoutParams(pyoulostscore);
	        	youlostscore.setTextColor(Color.BLACK);
	        	youlostscore.setTextSize(winScoreSize);
	        	youlostscore.setTypeface(typeface);
	

	        	// Difficulty 1 and 2 pick easy and medium; any other value is recorded as hard.
	        	// The round count goes up by 1, and the score total goes up by the stake,
	        	// doublePoint.
	        	int difficulty = GamePreference.getInstance(this).getDifficulty();
	        	Log.w("youLost------------------------------------------------","difficulty:"+difficulty);
	        	if(difficulty == 1) {
	        		int t = GamePreference.getInstance(this).geteasyCpuRoundWinTime();
	        		GamePreference.getInstance(this).seteasyCpuRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).geteasyCpuWinScores();
	        		GamePreference.getInstance(this).seteasyCpuWinScores(doublePoint+t);
	        	}
	        	else if (difficulty == 2) {
	        		int t = GamePreference.getInstance(this).getmediumCpuRoundWinTime();
	        		GamePreference.getInstance(this).setmediumCpuRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).getmediumCpuWinScores();
	        		GamePreference.getInstance(this).setmediumCpuWinScores(doublePoint+t);
	        	}
	        	else {
	        		int t = GamePreference.getInstance(this).gethardCpuRoundWinTime();
	        		GamePreference.getInstance(this).sethardCpuRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).gethardCpuWinScores();
	        		GamePreference.getInstance(this).sethardCpuWinScores(doublePoint+t);
	        	}
	        	
	        	// Match value 1 means a single game: every lost game is also a lost match, so the
	        	// CPU match-win count goes up right away.
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        		youLostScoreStr = "Game Score:"+((Integer)(doublePoint)).toString();
	        		if(difficulty == 1) {
	        			int t = GamePreference.getInstance(this).geteasyCpuMatchWinTime();
	            		GamePreference.getInstance(this).seteasyCpuMatchWinTime(t+1);
	        		}
	            	else if (difficulty == 2) {
	            			int t = GamePreference.getInstance(this).getmediumCpuMatchWinTime();
	                		GamePreference.getInstance(this).setmediumCpuMatchWinTime(t+1);
	            		}
	            	else {
	        			int t = GamePreference.getInstance(this).gethardCpuMatchWinTime();
	            		GamePreference.getInstance(this).sethardCpuMatchWinTime(t+1);
	        		}
	        	}
	        	else {
	        		int counter = GamePreference.getInstance(this).getMatch();
	        		gameNumber++;
	        		// From this branch and the one in case 10004, HUMAN_TURN 0 means the human
	        		// plays black and 1 means white. A human loss therefore scores for the other
	        		// colour.
	        		if(HUMAN_TURN == 0) {
	        			whiteScore += doublePoint;
	        		}
	        		else {
	        			blackScore += doublePoint;
	        		}
	        		// The text is built before a possible match-end reset, so the dialog shows the
	        		// final score. The scoreboard, set later on dismiss, shows the reset 0:0.
	        		youLostScoreStr = "Game "+((Integer)(gameNumber)).toString()+":"+"Black "+((Integer)(blackScore)).toString()+","+"White "+((Integer)(whiteScore)).toString();
	        		// getMatch() is the match length in points; anything but 1 takes this branch.
	        		// Whoever reaches it ends the match: a CPU match win is counted, and both
	        		// scores and gameNumber go back to 0. For example, with counter 5, White 3 and
	        		// doublePoint 2, White reaches 5, so the text reads "White 5" and the scores
	        		// are then reset.
	        		if(blackScore >= counter || whiteScore >= counter) {
	        			if(difficulty == 1) {
	                		int t = GamePreference.getInstance(this).geteasyCpuMatchWinTime();
	                		GamePreference.getInstance(this).seteasyCpuMatchWinTime(t+1);
	                	}
	                	else if (difficulty == 2) {
	                		int t = GamePreference.getInstance(this).getmediumCpuMatchWinTime();
	                		GamePreference.getInstance(this).setmediumCpuMatchWinTime(t+1);
	                	}
	                	else {
	                		int t = GamePreference.getInstance(this).gethardCpuMatchWinTime();
	                		GamePreference.getInstance(this).sethardCpuMatchWinTime(t+1);
	                	}
	        			whiteScore = 0;
	        			blackScore = 0;
	        			gameNumber = 0;
	        			
	        		}
	        	
	        		
	        	}
	        	
	        	Log.w("YOU_LOST--------------------","youLostScoreStr:"+youLostScoreStr);
	        	
	        	youlostscore.setText(youLostScoreStr);
	        	youlostscore.invalidate();
	        	
	        	youLostDialog.setCanceledOnTouchOutside(false);
	        	
	        	
	        	// The click listener is on the whole card, so a tap anywhere on it confirms.
	        	// Touching outside is turned off just above, and back is turned off by
	        	// setCancelable(false).
	        	youLostDialog.findViewById(R.id.youlost).setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	youLostDialog.dismiss();
	                	// removeDialog drops the cached instance, so the next showDialog(10003)
	                	// runs onCreateDialog again and records the next result. Without it, the
	                	// old dialog would be shown again with its old text, and no statistics or
	                	// match score would be recorded.
	                	removeDialog(10003);
	                	// The scoreboard shows blackScore:whiteScore and is only updated in match
	                	// mode. It runs after the scoring above, so a finished match shows 0:0.
	                	if (GamePreference.getInstance(GameActivity.this).getMatch() != 1) {
	                		String temp3 = Integer.valueOf(blackScore).toString() + ":"
		                        	+ Integer.valueOf(whiteScore).toString();
	                		GameActivity.this.scoreBoardStr = temp3;
	                		GameActivity.this.scoreBoard.setText(GameActivity.this.scoreBoardStr);
	                		GameActivity.this.scoreBoard.invalidate();
	                	}
	                	// The board is reset only after the dialog is removed and the scoreboard
	                	// is updated.
	                	reInitialize();
	                	
	                	return;
	                }
	            }
	        );
	        	
	        	dialog = youLostDialog;
            	break;
	        }
	        
	        case 301: {
	        	
	        	whiteWantDoubleDialog = new Dialog(this,R.style.NobackDialog);
	        	whiteWantDoubleDialog.setContentView(R.layout.whitewantdouble);
	        	whiteWantDoubleDialog.setCancelable(false);
	    
	        	// Standard prompt card, reused by the double, dice, tie, restart, forfeit, leave
	        	// and no-moves dialogs: 1280/1.4109 = 907 by 720/2.3188 = 310, at margins 111 and
	        	// 255 for a 1280x720 display.
	        	FrameLayout.LayoutParams pwhitewantdouble = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pwhitewantdouble.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pwhite = (RelativeLayout)whiteWantDoubleDialog.findViewById(R.id.whitewantdouble);
	        	pwhite.setLayoutParams(pwhitewantdouble);
	        	
	        	
	        	Button whitedoubleyes = (Button) whiteWantDoubleDialog.findViewById(R.id.whitedoubleyes); 
        		RelativeLayout.LayoutParams pwhiteyes = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.3333));
        		pwhiteyes.setMargins((int) (width/3.4782), (int) (height/5.217), 0, 0);
        		whitedoubleyes.setLayoutParams(pwhiteyes);
        		
        		Button whitedoubleno = (Button) whiteWantDoubleDialog.findViewById(R.id.whitedoubleno); 
        		RelativeLayout.LayoutParams pwhiteno = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pwhiteno.setMargins((int) (width/2.16216), (int) (height/5.217), 0, 0);
        		whitedoubleno.setLayoutParams(pwhiteno);
        		
        		ImageView whiteword = (ImageView) whiteWantDoubleDialog.findViewById(R.id.whitewant);
        		RelativeLayout.LayoutParams pwhiteword = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pwhiteword.setMargins(width/20, height/12, 0, 0);
        		whiteword.setLayoutParams(pwhiteword);
        		

        		
        		whiteWantDoubleDialog.findViewById(R.id.whitedoubleyes).setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				// After white's double is accepted, two-player play sets doubleHumanTurn
        				// false and single-player sets it true. The no-moves handlers read this
        				// flag to decide whether the double button appears.
        				if(!singlePlayer) {
        					doubleHumanTurn = false;
        				}
        				else {
        					doubleHumanTurn = true;
        				}
        				// Doubling stops at 64: 1, 2, 4 … 32, 64. At 64 the test fails, so
        				// accepting again leaves the stake at 64, but the dialog still closes and
        				// the stake display is redrawn.
        				if(Math.abs(doublePoint) < 64) {
	        				doublePoint *= 2;
	        			}
	        			
	        			whiteWantDoubleDialog.dismiss();
	        			hideDoublePoint();
	        			showDoublePoint(doublePoint);
	        			
	        			if(singlePlayer) {
	        				mHandler.sendEmptyMessage(301);
	        			}
	        			
	        			return ;
        			}
        		});
	        	
	        	
        		whiteWantDoubleDialog.findViewById(R.id.whitedoubleno).setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				// Declining white's double ends the game at the current stake, which is
        				// not doubled. In two-player the refusing side is black, so white wins
        				// (10005). In single-player the human refused and loses (10003).
        				forfeit = true;
        				whiteWantDoubleDialog.dismiss();
        				if(singlePlayer) {
        					showDialog(10003);
        				}
        				else {
        					showDialog(10005);
        				}
        				
        				
        				return ;
        			}
        		});
	        
	        
	        	dialog = whiteWantDoubleDialog;
	        	break;
	        }
	        
	        case 302: {
	        	
	        	blackWantDoubleDialog = new Dialog(this,R.style.NobackDialog);
	        	blackWantDoubleDialog.setContentView(R.layout.blackwantdouble);
	        	blackWantDoubleDialog.setCancelable(false);
	        
	        	FrameLayout.LayoutParams pblackwantdouble = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pblackwantdouble.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pblack = (RelativeLayout)blackWantDoubleDialog.findViewById(R.id.blackwantdouble);
	        	pblack.setLayoutParams(pblackwantdouble);
	        	
	        	
	        	Button blackdoubleyes = (Button) blackWantDoubleDialog.findViewById(R.id.blackdoubleyes); 
        		RelativeLayout.LayoutParams pblackyes = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pblackyes.setMargins((int) (width/3.4782), (int) (height/5.217), 0, 0);
        		blackdoubleyes.setLayoutParams(pblackyes);
        		
        		Button blackdoubleno = (Button) blackWantDoubleDialog.findViewById(R.id.blackdoubleno); 
        		RelativeLayout.LayoutParams pblackno = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pblackno.setMargins((int) (width/2.16216), (int) (height/5.217), 0, 0);
        		blackdoubleno.setLayoutParams(pblackno);
        		
        		ImageView blackword = (ImageView) blackWantDoubleDialog.findViewById(R.id.blackwant);
        		RelativeLayout.LayoutParams pblackword = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pblackword.setMargins(width/20, height/12, 0, 0);
        		blackword.setLayoutParams(pblackword);
        		
        		blackWantDoubleDialog.findViewById(R.id.blackdoubleyes).setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				// Accepting black's double sets doubleHumanTurn true in both modes.
        				if(!singlePlayer) {
        					doubleHumanTurn = true;
        				}
        				else {
        					doubleHumanTurn = true;
        				}
        				// The same cap of 64 as for white's double.
        				if(Math.abs(doublePoint) < 64) {
	            			doublePoint *= 2;
	        			}
	        			
	        			blackWantDoubleDialog.dismiss();
	        			hideDoublePoint();
	        			showDoublePoint(doublePoint);
	        			if(singlePlayer) {
	        				mHandler.sendEmptyMessage(302);
	        			}
	        			return ;
        			}
        		});
	        	
	        	
        		blackWantDoubleDialog.findViewById(R.id.blackdoubleno).setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				// Declining black's double gives the game to black in two-player (10006)
        				// and counts a human loss in single-player.
        				forfeit = true;
        				blackWantDoubleDialog.dismiss();
        				if(singlePlayer) {
        					showDialog(10003);
        				}
        				else {
        					showDialog(10006);
        				}
        				
        				return ;
        			}
        		});
	        	
	        	dialog = blackWantDoubleDialog;
	        	break;
	        }
	        
	        case 10005: {
	        	

	        	whiteWinDialog = new Dialog(this,R.style.NobackDialog);
	        	whiteWinDialog.setContentView(R.layout.whitewin);
	        	whiteWinDialog.setCancelable(false);
	        	
	        	
	        	FrameLayout.LayoutParams pswhitewin = new FrameLayout.LayoutParams((int) (width/1.980198), (int)(height/2.1052));
	        	pswhitewin.setMargins((int) (width/4.5977), (int)(height/4.363636364), 0, 0);
	        	RelativeLayout pwhitewin = (RelativeLayout)whiteWinDialog.findViewById(R.id.whitewin);
	        	pwhitewin.setLayoutParams(pswhitewin);
	        
	        	
	        	ImageView whitewincon = (ImageView) whiteWinDialog.findViewById(R.id.whitewincon); 
        		RelativeLayout.LayoutParams pwhitewincon = new RelativeLayout.LayoutParams((int) (width/3.319), (int) (height/12.97));
        		pwhitewincon.setMargins(width/10, height/10, 0, 0);
        		whitewincon.setLayoutParams(pwhitewincon);
        	
        		ImageView whitewintext = (ImageView) whiteWinDialog.findViewById(R.id.whitewintext); 
        		RelativeLayout.LayoutParams pwhitewintext = new RelativeLayout.LayoutParams((int) (width/3.238), height/24);
        		pwhitewintext.setMargins(width/10, (int) (height/5.052), 0, 0);
        		whitewintext.setLayoutParams(pwhitewintext);
        		
	
        		whitewinscore = (TextView) whiteWinDialog.findViewById(R.id.whitewinscore);
        		RelativeLayout.LayoutParams pwhitewinscore = new RelativeLayout.LayoutParams((int) (mWidth/3.3), mHeight/16);
        		// Single-game text is shorter, so it sits further right: 1280/5.517 gives 232, and
        		// 1280/7.272 gives 176.
        		if(GamePreference.getInstance(this).getMatch() == 1) {
		        	pwhitewinscore.setMargins((int) (mWidth/5.517), (int) (mHeight/3.428), 0, 0);
		        }
		        else {
		        	pwhitewinscore.setMargins((int) (mWidth/7.272), (int) (mHeight/3.428), 0, 0);
		        }
		        
        		whitewinscore.setLayoutParams(pwhitewinscore);
        		whitewinscore.setTextColor(Color.BLACK);
        		whitewinscore.setTextSize(winScoreSize);
        		whitewinscore.setTypeface(typeface);
        	
        		if(GamePreference.getInstance(this).getMatch() == 1) 
	        	{
	        		whiteWinScoreStr = "Game Score:"+((Integer)(doublePoint)).toString();
	        	}
	        	else {
	        		int counter = GamePreference.getInstance(this).getMatch();
	        		
	        		gameNumber++;
	    			whiteScore += doublePoint;
	        		whiteWinScoreStr = "Game "+((Integer)(gameNumber)).toString()+":"+"Black "+((Integer)(blackScore)).toString()+","+"White "+((Integer)(whiteScore)).toString();
	        		// Two-player match end only resets the running score; no statistics are
	        		// recorded for either side.
	        		if(blackScore >= counter || whiteScore >= counter) {
	        			whiteScore = 0;
	        			blackScore = 0;
	        			gameNumber = 0;
	        			 
	        		}
	        	
	        		
	        	}
	        	
	        	
	        	
	        	whitewinscore.setText(whiteWinScoreStr);
	        	whitewinscore.invalidate();
	        	
	        	whiteWinDialog.setCanceledOnTouchOutside(false);
	        	
	        	
	        	whiteWinDialog.findViewById(R.id.whitewin).setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	whiteWinDialog.dismiss();
	                	// Same as the other result dialogs: removing the cached instance lets the
	                	// next white win rebuild the dialog and add to whiteScore again.
	                	removeDialog(10005);
	                	
	                	if (GamePreference.getInstance(GameActivity.this).getMatch() != 1) {
	                		String temp3 = Integer.valueOf(blackScore).toString() + ":"
		                        	+ Integer.valueOf(whiteScore).toString();
	                		GameActivity.this.scoreBoardStr = temp3;
	                		GameActivity.this.scoreBoard.setText(GameActivity.this.scoreBoardStr);
	                		GameActivity.this.scoreBoard.invalidate();
	                	}
	                	reInitialize();
	                	
	                	return;
	                }
	            }
	        );
	        	
	        	dialog = whiteWinDialog;
            	break;
	        }
	        
	        case 10006: {

	        	blackWinDialog = new Dialog(this,R.style.NobackDialog);
	        	blackWinDialog.setContentView(R.layout.blackwin);
	        	blackWinDialog.setCancelable(false);
	        
	        	FrameLayout.LayoutParams psblackwin = new FrameLayout.LayoutParams((int) (width/1.980198), (int)(height/2.1052));
	        	psblackwin.setMargins((int) (width/4.5977), (int)(height/4.363636364), 0, 0);
	        	RelativeLayout pblackwin = (RelativeLayout)blackWinDialog.findViewById(R.id.blackwin);
	        	pblackwin.setLayoutParams(psblackwin);
	        	
	        	ImageView blackwincon = (ImageView) blackWinDialog.findViewById(R.id.blackwincon); 
        		RelativeLayout.LayoutParams pblackwincon = new RelativeLayout.LayoutParams((int) (width/3.319), (int) (height/12.97));
        		pblackwincon.setMargins(width/10, height/10, 0, 0);
        		blackwincon.setLayoutParams(pblackwincon);
        	
        		ImageView blackwintext = (ImageView) blackWinDialog.findViewById(R.id.blackwintext); 
        		RelativeLayout.LayoutParams pblackwintext = new RelativeLayout.LayoutParams((int) (width/3.238), height/24);
        		pblackwintext.setMargins(width/10, (int) (height/5.052), 0, 0);
        		blackwintext.setLayoutParams(pblackwintext);
        		
	
        		blackwinscore = (TextView) blackWinDialog.findViewById(R.id.blackwinscore);
        		RelativeLayout.LayoutParams pblackwinscore = new RelativeLayout.LayoutParams((int) (mWidth/3.3), mHeight/16);
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        		pblackwinscore.setMargins((int) (mWidth/5.517), (int) (mHeight/3.428), 0, 0);
	        	}
	        	else {
	        		pblackwinscore.setMargins((int) (mWidth/7.272), (int) (mHeight/3.428), 0, 0);
	        	}
	        	
        		blackwinscore.setLayoutParams(pblackwinscore);
	        	blackwinscore.setTextColor(Color.BLACK);
	        	blackwinscore.setTextSize(winScoreSize);
	        	blackwinscore.setTypeface(typeface);
	        	
	
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        	
	        		blackWinScoreStr = "Game Score:"+((Integer)(doublePoint)).toString();
	        		
	        	}
	        	else {
	        		int counter = GamePreference.getInstance(this).getMatch();
	        		
	        		gameNumber++;
	    			blackScore += doublePoint;
	        		blackWinScoreStr = "Game "+((Integer)(gameNumber)).toString()+":"+"Black "+((Integer)(blackScore)).toString()+","+"White "+((Integer)(whiteScore)).toString();
	        		
	        		// Two-player match end for black: scores and gameNumber reset with no
	        		// statistics written.
	        		if(blackScore >= counter || whiteScore >= counter) {
	        			whiteScore = 0;
	        			blackScore = 0;
	        			gameNumber = 0;
	        			
	        		}
	        	}
	        	
	        	blackwinscore.setText(blackWinScoreStr);
	        	blackwinscore.invalidate();
	        	
	        	blackWinDialog.setCanceledOnTouchOutside(false);

	        	blackWinDialog.findViewById(R.id.blackwin).setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	
	                	blackWinDialog.dismiss();
	                	// Removing the cached dialog is what lets the next black win run the
	                	// scoring code again.
	                	removeDialog(10006);
	                	
                	
	                	if (GamePreference.getInstance(GameActivity.this).getMatch() != 1) {
	                		String temp3 = Integer.valueOf(blackScore).toString() + ":"
		                        	+ Integer.valueOf(whiteScore).toString();
	                		GameActivity.this.scoreBoardStr = temp3;
	                		GameActivity.this.scoreBoard.setText(GameActivity.this.scoreBoardStr );
	                		GameActivity.this.scoreBoard.invalidate();
	                	}
	                	reInitialize();
	                	
	                	return;
	                }
	            }
	        );
	        	
        	dialog = blackWinDialog;
            	break;
	        }
	        
	        
	        
	        
	        case 10004: {
	        	
	        	youWinDialog = new Dialog(this,R.style.NobackDialog);
	        	youWinDialog.setContentView(R.layout.youwin);
	        	youWinDialog.setCancelable(false);
	        
	        	FrameLayout.LayoutParams psyouwin = new FrameLayout.LayoutParams((int) (width/1.980198), (int)(height/2.1052));
	        	psyouwin.setMargins((int) (width/4.5977), (int)(height/4.363636364), 0, 0);
	        	RelativeLayout pyouwin = (RelativeLayout)youWinDialog.findViewById(R.id.youwin);
	        	pyouwin.setLayoutParams(psyouwin);
	        	
	        	ImageView youwincon = (ImageView) youWinDialog.findViewById(R.id.youwincon); 
        		RelativeLayout.LayoutParams pyouwincon = new RelativeLayout.LayoutParams((int) (width/3.319), (int) (height/12.97));
        		pyouwincon.setMargins(width/10, height/10, 0, 0);
        		youwincon.setLayoutParams(pyouwincon);
        	
        		ImageView youwintext = (ImageView) youWinDialog.findViewById(R.id.youwintext); 
        		RelativeLayout.LayoutParams pyouwintext = new RelativeLayout.LayoutParams((int) (width/2.797), (int) (height/24));
        		pyouwintext.setMargins((int) (width/13.33), (int) (height/5.052), 0, 0);
        		youwintext.setLayoutParams(pyouwintext);
        		
	
        		youwinscore = (TextView) youWinDialog.findViewById(R.id.youwinscore);
        		RelativeLayout.LayoutParams pyouwinscore = new RelativeLayout.LayoutParams((int) (mWidth/3.3), mHeight/16);
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        		pyouwinscore.setMargins((int) (mWidth/5.517), (int) (mHeight/3.428), 0, 0);
	        	}
	        	else {
	        		pyouwinscore.setMargins((int) (mWidth/7.272), (int) (mHeight/3.428), 0, 0);
	        	}
        		youwinscore.setLayoutParams(pyouwinscore);
	        	youwinscore.setTextColor(Color.BLACK);
	        	youwinscore.setTextSize(winScoreSize);
	        	youwinscore.setTypeface(typeface);
	        	
	        	
	        	
	        	// Same split as for a loss: 1 is easy, 2 is medium, anything else is hard. The win
	        	// score adds doublePoint, so a game won at a stake of 8 adds 8.
	        	int difficulty = GamePreference.getInstance(this).getDifficulty();
	        	if(difficulty == 1) {
	        		int t = GamePreference.getInstance(this).geteasyYouRoundWinTime();
	        		GamePreference.getInstance(this).seteasyYouRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).geteasyYouWinScores();
	        		GamePreference.getInstance(this).seteasyYouWinScores(doublePoint+t);
	        	}
	        	else if (difficulty == 2) {
	        		int t = GamePreference.getInstance(this).getmediumYouRoundWinTime();
	        		GamePreference.getInstance(this).setmediumYouRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).getmediumYouWinScores();
	        		GamePreference.getInstance(this).setmediumYouWinScores(doublePoint+t);
	        	}
	        	else {
	        		int t = GamePreference.getInstance(this).gethardYouRoundWinTime();
	        		GamePreference.getInstance(this).sethardYouRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).gethardYouWinScores();
	        		GamePreference.getInstance(this).sethardYouWinScores(doublePoint+t);
	        	}
	        	
	        	// In single-game mode every won game also counts as a won match.
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        		int t;
	        		if(difficulty == 1) {
	        			t = GamePreference.getInstance(this).geteasyYouMatchWinTime();
	            		GamePreference.getInstance(this).seteasyYouMatchWinTime(t+1);
	        		}
	            	else if (difficulty == 2) {
	                		t = GamePreference.getInstance(this).getmediumYouMatchWinTime();
	                		GamePreference.getInstance(this).setmediumYouMatchWinTime(t+1);
	            		}
	            	else {
	            		t = GamePreference.getInstance(this).gethardYouMatchWinTime();
	            		GamePreference.getInstance(this).sethardYouMatchWinTime(t+1);
	        		}
	        	
	        		youWinScoreStr = "Game Score:"+((Integer)(doublePoint)).toString();
	        	}
	        	else {
	        		int counter = GamePreference.getInstance(this).getMatch();
	        		
	        		gameNumber++;
	        		// The mirror of case 10003: with HUMAN_TURN 1 the human is white, so a human
	        		// win adds to whiteScore.
	        		if(HUMAN_TURN == 1) {
	        			whiteScore += doublePoint;
	        		}
	        		else {
	        			blackScore += doublePoint;
	        		}
	        		youWinScoreStr = "Game "+((Integer)(gameNumber)).toString()+":"+"Black "+((Integer)(blackScore)).toString()+","+"White "+((Integer)(whiteScore)).toString();
	        		// The human reaching the match length counts one match win for the current
	        		// difficulty, then resets the running match.
	        		if(blackScore >= counter || whiteScore >= counter) {
	        			if(difficulty == 1) {
	        				int t = GamePreference.getInstance(this).geteasyYouMatchWinTime();
	            			GamePreference.getInstance(this).seteasyYouMatchWinTime(t+1);
	        			}
	        			else if (difficulty == 2) {
	        				int t = GamePreference.getInstance(this).getmediumYouMatchWinTime();
	        				GamePreference.getInstance(this).setmediumYouMatchWinTime(t+1);
	        			}
	        			else {
	        				int t = GamePreference.getInstance(this).gethardYouMatchWinTime();
	        				GamePreference.getInstance(this).sethardYouMatchWinTime(t+1);
	        			}
	        			whiteScore = 0;
	        			blackScore = 0;
	        			gameNumber = 0;
	        			 
	        		}
	        	
	        		
	        	}
	        	
	        	youwinscore.setText(youWinScoreStr);
	        	youwinscore.invalidate();
	        	
	        	youWinDialog.setCanceledOnTouchOutside(false);
	        	
	        	youWinDialog.findViewById(R.id.youwin).setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	
	                	youWinDialog.dismiss();
	                	// Removing the cached dialog lets the next human win update the statistics
	                	// and the match score again.
	                	removeDialog(10004);
	                	
	                	if(GamePreference.getInstance(GameActivity.this).getMatch() != 1) {
	                		String temp3 = Integer.valueOf(blackScore).toString() + ":"
		                        	+ Integer.valueOf(whiteScore).toString();
	                		GameActivity.this.scoreBoardStr = temp3;
	                		GameActivity.this.scoreBoard.setText(GameActivity.this.scoreBoardStr);
	                		GameActivity.this.scoreBoard.invalidate();
	                	}
	                	reInitialize();
	                	
	                	return;
	                }
	            }
	        );
	        	
        	dialog = youWinDialog;
            	break;
	        }
	        
	        

	        case 434: {
	        	
	        	blackWonDiceDialog = new Dialog(this,R.style.NobackDialog);
	        	blackWonDiceDialog.setContentView(R.layout.blackwondice);
	        	blackWonDiceDialog.setCancelable(false);
	        	
	        	FrameLayout.LayoutParams pblackwondice = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pblackwondice.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pblackwondicerl = (RelativeLayout)blackWonDiceDialog.findViewById(R.id.blackwondice);
	        	pblackwondicerl.setLayoutParams(pblackwondice);
	        	
	        	ImageView blackwondicetext = (ImageView) blackWonDiceDialog.findViewById(R.id.blackwondicetext);
	        	RelativeLayout.LayoutParams pblackwondicetext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pblackwondicetext.setMargins(width/20, height/12, 0, 0);
        		blackwondicetext.setLayoutParams(pblackwondicetext);
        		
        		Button blackwondiceok = (Button) blackWonDiceDialog.findViewById(R.id.blackwondiceok); 
        		RelativeLayout.LayoutParams pblackwondiceok = new RelativeLayout.LayoutParams(width/5, height/6);
        		pblackwondiceok.setMargins((int)(width/2.5), (int)(height/5.217), 0, 0);
        		blackwondiceok.setLayoutParams(pblackwondiceok);
        		
        		blackWonDiceDialog.findViewById(R.id.blackwondiceok).setOnClickListener(new OnClickListener() {
                	public void onClick(View v) {

                		blackWonDiceDialog.dismiss();
                		// In two-player, black winning the opening roll sets doubleHumanTurn true.
                		// With HUMAN_TURN 1 it also marks that it's not white's move.
                		rollFirstTime++;
                		if(!singlePlayer) {
                			doubleHumanTurn = true;
                			if (GameActivity.HUMAN_TURN == 1) {
	        					GameActivity.this.thisTurnHumanTurn = false;
	        				}
                		}
                		mHandler.sendEmptyMessage(225);
                		return;
                	}
        			});
	        	
	        	dialog = blackWonDiceDialog;
            	break;
	        }
	        
	        case 433: {
	        	
	        	
	        	whiteWonDiceDialog = new Dialog(this,R.style.NobackDialog);
	        	whiteWonDiceDialog.setContentView(R.layout.whitewondice);
	        	whiteWonDiceDialog.setCancelable(false);
	        	
	        	FrameLayout.LayoutParams pwhitewondice = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pwhitewondice.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pwhitewondicerl = (RelativeLayout)whiteWonDiceDialog.findViewById(R.id.whitewondice);
	        	pwhitewondicerl.setLayoutParams(pwhitewondice);
	        	
	        	ImageView whitewondicetext = (ImageView) whiteWonDiceDialog.findViewById(R.id.whitewondicetext);
	        	RelativeLayout.LayoutParams pwhitewondicetext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pwhitewondicetext.setMargins(width/20, height/12, 0, 0);
        		whitewondicetext.setLayoutParams(pwhitewondicetext);
        		
        		Button whitewondiceok = (Button) whiteWonDiceDialog.findViewById(R.id.whitewondiceok); 
        		RelativeLayout.LayoutParams pwhitewondiceok = new RelativeLayout.LayoutParams(width/5, height/6);
        		pwhitewondiceok.setMargins((int)(width/2.5), (int)(height/5.217), 0, 0);
        		whitewondiceok.setLayoutParams(pwhitewondiceok);
        		
        		
        		
        		whiteWonDiceDialog.findViewById(R.id.whitewondiceok).setOnClickListener(new OnClickListener() {
                	public void onClick(View v) {

                		whiteWonDiceDialog.dismiss();
                		rollFirstTime++;
                		// In two-player, white winning the opening roll sets doubleHumanTurn
                		// false. With HUMAN_TURN 1, white, the human, is to move.
                		if(!singlePlayer) {
                			doubleHumanTurn = false;
                			if (HUMAN_TURN == 1) {
                				thisTurnHumanTurn = true;
                			}
                		}
                		mHandler.sendEmptyMessage(224);
                		return;
                	}
        			});
	         
	        	dialog = whiteWonDiceDialog;
            	break;
	        }
	        
	        
	        case 20012: {
	        	
	        	tiedDialog = new Dialog(this,R.style.NobackDialog);
	        	tiedDialog.setContentView(R.layout.tied);
	        	tiedDialog.setCancelable(false);
	        
	        
	        	FrameLayout.LayoutParams ptied = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	ptied.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout ptiedtied = (RelativeLayout)tiedDialog.findViewById(R.id.tied);
	        	ptiedtied.setLayoutParams(ptied);
	
	        	ImageView tiedtext = (ImageView) tiedDialog.findViewById(R.id.tiedtext);
	        	RelativeLayout.LayoutParams ptiedtext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		ptiedtext.setMargins(width/20, height/12, 0, 0);
        		tiedtext.setLayoutParams(ptiedtext);
	        	
	        	
	        	
	        	Button tiedok = (Button) tiedDialog.findViewById(R.id.tiedok); 
        		RelativeLayout.LayoutParams ptiedok = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		ptiedok.setMargins((int) (width/2.16216), (int) (height/5.217), 0, 0);
        		tiedok.setLayoutParams(ptiedok);
	        
	        	tiedDialog.findViewById(R.id.tiedok).setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				
        				tiedDialog.dismiss();
        				// A tied opening roll sets rollFirstTime back to 0, clears the dice, and
        				// shows the roll control again so the opening roll is repeated.
        				rollFirstTime = 0;
        				removeDice();
        				roll.setVisibility(View.VISIBLE);
	        			// The dice background is shown only in single-game mode (match value 1);
	        			// the other places that reshow roll apply the same rule.
	        			if(GamePreference.getInstance(GameActivity.this).getMatch() == 1) {
	        				bgdice.setVisibility(View.VISIBLE);
	        			}
	        			haverolled = false;
        			}
	        		});
	        	
	        	dialog = tiedDialog;
	        	break;
	        }
	        
	        	
	        case 377:
	        {
	        	
	        	// The menu keeps the default cancelable setting, so back closes it, unlike the
	        	// result and prompt dialogs.
	        	menuDialog = new Dialog(this,R.style.NobackDialog);
	        	menuDialog.setContentView(R.layout.menu);
	        	
	        	// The menu fills half the width and about 69% of the height: 640 by 495 at
	        	// 1280x720.
	        	FrameLayout.LayoutParams lpmenu = new FrameLayout.LayoutParams(width/2, (int)(height/1.4545));
	        	lpmenu.setMargins((int) (width/4.5454), (int)(height/5.3932), 0, 0);
	        	RelativeLayout pmenu = (RelativeLayout)menuDialog.findViewById(R.id.menurelativelayout);
	        	pmenu.setLayoutParams(lpmenu);
		        
		        Button exitButton = (Button) menuDialog.findViewById(R.id.menuexit);
		        RelativeLayout.LayoutParams lpexit = new RelativeLayout.LayoutParams((int) (width/3.39), (int) (height/10.43));
		        lpexit.setMargins(width/10, (int) (height/11.707), 0, 0);
		        exitButton.setLayoutParams(lpexit);
		        
		        Button forfeitButton = (Button) menuDialog.findViewById(R.id.menuforfeit);
		        RelativeLayout.LayoutParams lpforfeit = new RelativeLayout.LayoutParams((int) (width/3.39), (int) (height/10.43));
		        lpforfeit.setMargins(width/10, (int) (height/4.8), 0, 0);
		        forfeitButton.setLayoutParams(lpforfeit);
		        
		        Button restartButton = (Button) menuDialog.findViewById(R.id.menurestart);
		        RelativeLayout.LayoutParams lprestart = new RelativeLayout.LayoutParams((int) (width/3.39), (int) (height/10.43));
		        lprestart.setMargins(width/10, (int) (height/2.84), 0, 0);
		        restartButton.setLayoutParams(lprestart);
		        
		        Button settingsButton = (Button) menuDialog.findViewById(R.id.menusettings);
		        RelativeLayout.LayoutParams lpsettings = new RelativeLayout.LayoutParams((int) (width/3.39), (int) (height/10.43));
		        lpsettings.setMargins(width/10, (int) (height/2.08), 0, 0);
		        settingsButton.setLayoutParams(lpsettings);
		        
		        Button doneButton = (Button) menuDialog.findViewById(R.id.menudone);
		        RelativeLayout.LayoutParams lpdone = new RelativeLayout.LayoutParams((int) (width/9.5), height/11);
		        // height/1112.08 truncates to 0 on any display under 1112 pixels tall, so the done
		        // button sits on the top edge.
		        lpdone.setMargins((int) (width/2.5723), (int) (height/1112.08), 0, 0);
		        doneButton.setLayoutParams(lpdone);
		        
	        	restartButton.setOnClickListener(new OnClickListener() {
            	public void onClick(View v) {
            		// The click sound plays only when the sound preference is 1. The other menu
            		// buttons check it the same way.
            		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
            			AudioController.getInstance(GameActivity.this).playSound(102, false);
            		}
            		// The menu is closed before the confirmation opens, so only one dialog is on
            		// screen.
            		menuDialog.dismiss();
            		showDialog(431);
            	
                	}	
            	});
		        
		        forfeitButton.setOnClickListener(new OnClickListener() {
            	public void onClick(View v) {
            		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
            			AudioController.getInstance(GameActivity.this).playSound(102, false);
            		}
            		menuDialog.dismiss();
            		showDialog(432);

            	}	
            	});
	        
		        exitButton.setOnClickListener(new OnClickListener() {
            	public void onClick(View v) {
            		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
            			AudioController.getInstance(GameActivity.this).playSound(102, false);
            		}
            		menuDialog.dismiss();
            		showDialog(435);
        	
            	}	
            	});
		        
	        	settingsButton.setOnClickListener(new OnClickListener() {
		        	public void onClick(View v) {
		        		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
	            			AudioController.getInstance(GameActivity.this).playSound(102, false);
	            		}
		        		// The menu stays open while settings run, since it is not dismissed here.
		        		// The result comes back under request code 2005.
		        		Intent myIntent = new Intent(GameActivity.this,SettingsActivity.class);
	            	    startActivityForResult(myIntent, 2005);
		        	}	
	            });
	        	
	        	doneButton.setOnClickListener(new OnClickListener() {
	            	public void onClick(View v) {
	            		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
	            			AudioController.getInstance(GameActivity.this).playSound(102, false);
	            		}
	            		menuDialog.dismiss();
	
	            	}	
	            });
	        	
	        	dialog = menuDialog;
	        	break;
	        }
	        
	        
	        
	        
	        case 431:
	        {
	        	restartDialog = new Dialog(this,R.style.NobackDialog);
	        	restartDialog.setContentView(R.layout.restart);
	        	restartDialog.setCancelable(false);
	        	
	        	
	        	FrameLayout.LayoutParams prestart = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	prestart.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout prestartly = (RelativeLayout)restartDialog.findViewById(R.id.restart);
	        	prestartly.setLayoutParams(prestart);
	        	
	        	Button restartyes = (Button) restartDialog.findViewById(R.id.restartyes); 
        		RelativeLayout.LayoutParams prestartyes = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.3333));
        		prestartyes.setMargins(width/32, (int) (height/5.217), 0, 0);
        		restartyes.setLayoutParams(prestartyes);
        		
        		Button restartno = (Button) restartDialog.findViewById(R.id.restartno); 
        		RelativeLayout.LayoutParams prestartno = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		prestartno.setMargins((int) (width/2.12), (int) (height/5.217), 0, 0);
        		restartno.setLayoutParams(prestartno);
        		
        		ImageView restartword = (ImageView) restartDialog.findViewById(R.id.restarttext);
        		RelativeLayout.LayoutParams prestartword = new RelativeLayout.LayoutParams((int) (width/2.7586206), (int)(height/9.6));
        		prestartword.setMargins((int) (width/5.797), height/12, 0, 0);
        		restartword.setLayoutParams(prestartword);
	        	
	        	restartDialog.findViewById(R.id.restartyes).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	// Restart only resets the board. The match scores and the stake are
    	                	// left as they are here, and nothing is recorded.
    	                	restartDialog.dismiss();
    	                	reInitialize();
    	                	return;
    	                }
    	            }
    	        );
	        	
	        	// Declining restart only closes the prompt. The dialog is not removed, so the
	        	// cached one is shown next time.
	        	restartDialog.findViewById(R.id.restartno).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	restartDialog.dismiss();
    	                	return;
    	                }
    	            }
    	        );
	        	
	        	dialog = restartDialog;
	        	
	        	break;
	        }
	        
	        case 432:
	        {
	        	forfeitDialog = new Dialog(this,R.style.NobackDialog);
	        	forfeitDialog.setContentView(R.layout.forfeit);
	        	forfeitDialog.setCancelable(false);
		        
	        	FrameLayout.LayoutParams pforfeit = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pforfeit.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout forfeitly = (RelativeLayout)forfeitDialog.findViewById(R.id.forfeit);
	        	forfeitly.setLayoutParams(pforfeit);
	        	
	        	Button forfeityes = (Button) forfeitDialog.findViewById(R.id.forfeityes); 
        		RelativeLayout.LayoutParams pforfeityes = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.3333));
        		pforfeityes.setMargins(width/32, (int) (height/5.217), 0, 0);
        		forfeityes.setLayoutParams(pforfeityes);
        		
        		Button forfeitno = (Button) forfeitDialog.findViewById(R.id.forfeitno); 
        		RelativeLayout.LayoutParams pforfeitno = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pforfeitno.setMargins((int) (width/2.12), (int) (height/5.217), 0, 0);
        		forfeitno.setLayoutParams(pforfeitno);
	        
	        	ImageView forfeitword = (ImageView) forfeitDialog.findViewById(R.id.forfeittext);
	        	RelativeLayout.LayoutParams pforfeitword = new RelativeLayout.LayoutParams((int) (width/2.8169), (int)(height/9.23076));
	        	pforfeitword.setMargins((int) (width/5.797), height/12, 0, 0);
	        	forfeitword.setLayoutParams(pforfeitword);
	        	
    	        forfeitDialog.findViewById(R.id.forfeityes).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	// forfeit is set before the result dialog is shown, marking the game
    	                	// as ended by concession rather than played out.
    	                	forfeit = true;
    	                	forfeitDialog.dismiss();
    	                	// Single-player forfeit is always scored as a human loss, through the
    	                	// normal loss dialog with its statistics.
    	                	if(singlePlayer) {
    	                		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
    		            			AudioController.getInstance(GameActivity.this).playSound(109, false);
    		            		}
    	                		showDialog(10003);
    	                	}
    	                	else {
    	                		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
    		            			AudioController.getInstance(GameActivity.this).playSound(108, false);
    		            		}
    	                		// In two-player the side to move forfeits. The no-moves handlers
    	                		// set thisTurnHumanTurn true when white is to move, so true gives
    	                		// black the win.
    	                		if(thisTurnHumanTurn) {
    	                			showDialog(10006);
    	                		}
    	                		else {
    	                			showDialog(10005);
    	                		}
    	                		
    	                	}
    	                	return;
    	                }
    	            }
    	        );
	        	
	        	forfeitDialog.findViewById(R.id.forfeitno).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	forfeitDialog.dismiss();
    	                	return;
    	                }
    	            }
    	        );
	        	
	        	dialog = forfeitDialog;
	        	
	        	break;
	        }
	        
	        case 435:
	        {
	        		        	
	        	// Like the menu, the leave prompt keeps the default cancelable setting, so back
	        	// closes it as "no" does.
	        	areYouWishLeaveDialog = new Dialog(this,R.style.NobackDialog);
	        	areYouWishLeaveDialog.setContentView(R.layout.areyouwishleave);
	    
	        	FrameLayout.LayoutParams pareyouwishleave = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pareyouwishleave.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pareyouwishleavely = (RelativeLayout)areYouWishLeaveDialog.findViewById(R.id.areyouwishleave);
	        	pareyouwishleavely.setLayoutParams(pareyouwishleave);
	        	
	        	Button areyouwishyes = (Button) areYouWishLeaveDialog.findViewById(R.id.areyouwishleaveyes); 
        		RelativeLayout.LayoutParams pareyouwishyes = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.3333));
        		pareyouwishyes.setMargins(width/32, (int) (height/5.217), 0, 0);
        		areyouwishyes.setLayoutParams(pareyouwishyes);
        		
        		Button areyouwishno = (Button) areYouWishLeaveDialog.findViewById(R.id.areyouwishleaveno); 
        		RelativeLayout.LayoutParams pareyouwishno = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pareyouwishno.setMargins((int) (width/2.12), (int) (height/5.217), 0, 0);
        		areyouwishno.setLayoutParams(pareyouwishno);
        		
        		ImageView areyouwishword = (ImageView) areYouWishLeaveDialog.findViewById(R.id.areyouwishleavetext);
        		RelativeLayout.LayoutParams pareyouwishword = new RelativeLayout.LayoutParams((int) (width/1.698), (int)(height/9.23));
        		pareyouwishword.setMargins((int) (width/13.33), height/16, 0, 0);
        		areyouwishword.setLayoutParams(pareyouwishword);
        		
        		areYouWishLeaveDialog.findViewById(R.id.areyouwishleaveyes).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	areYouWishLeaveDialog.dismiss();
    	                	// The activity finishes first, then MainActivity starts as a new
    	                	// screen in place of returning to an older one.
    	                	GameActivity.this.finish();
    	                	Intent intent = new Intent(GameActivity.this, MainActivity.class);
    	                	startActivity(intent);
    	                	return;
    	                }
    	            }
    	        );
	        	
	        	areYouWishLeaveDialog.findViewById(R.id.areyouwishleaveno).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	areYouWishLeaveDialog.dismiss();
    	                	return;
    	                }
    	            }
    	        );
	        	dialog = areYouWishLeaveDialog;
	        	
	        	break;
	        }
	        
	        case 1001:
	        {
	        	
	        	whiteHaveNoMovesDialog = new Dialog(this,R.style.NobackDialog);
	        	whiteHaveNoMovesDialog.setContentView(R.layout.whitenopossible);
	        	whiteHaveNoMovesDialog.setCancelable(false);
	        	
	        	FrameLayout.LayoutParams pwhitenopossible = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pwhitenopossible.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pwhitenp = (RelativeLayout)whiteHaveNoMovesDialog.findViewById(R.id.whitenopossible);
	        	pwhitenp.setLayoutParams(pwhitenopossible);
	        	
	        	Button whitenopossibleok = (Button) whiteHaveNoMovesDialog.findViewById(R.id.whitenopossibleok); 
        		RelativeLayout.LayoutParams pwhitenopossibleok = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pwhitenopossibleok.setMargins((int) (width/2.2346), (int) (height/5.217), 0, 0);
        		whitenopossibleok.setLayoutParams(pwhitenopossibleok);
        		
        		
        		ImageView whitenopossibletext = (ImageView) whiteHaveNoMovesDialog.findViewById(R.id.whitenopossibletext);
        		RelativeLayout.LayoutParams pwhitenopossibletext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pwhitenopossibletext.setMargins(width/20, height/12, 0, 0);
        		whitenopossibletext.setLayoutParams(pwhitenopossibletext);
        		
        		whiteHaveNoMovesDialog.findViewById(R.id.whitenopossibleok).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	// animationEnd is set before the board views change, for whatever
    	                	// reads it next.
    	                	animationEnd = true;
    	                	whiteHaveNoMovesDialog.dismiss();
    	                	
    	                	// The glow images swap to mark the side now to move. Black's no-moves
    	                	// handler does the reverse swap.
    	                	pieceDown.setVisibility(View.INVISIBLE);
    				    	pieceDownGlow.setVisibility(View.VISIBLE);
    				    	
    				    	pieceUpGlow.setVisibility(View.INVISIBLE);
    				    	pieceUp.setVisibility(View.VISIBLE);
    				     	
    				    	removeDice();
    				    	
    				    	// After white's turn passes, the double button reappears only if
    				    	// canDouble is set, the stake is below 64, and the flag matches the
    				    	// side. With HUMAN_TURN 0 it needs doubleHumanTurn. In two-player with
    				    	// another HUMAN_TURN it needs the flag false.
    				    	if (HUMAN_TURN == 0) {
    							if(singlePlayer ) {
    								if(canDouble && doublePoint < 64 && doubleHumanTurn) {
    	        						doubleButton.setVisibility(View.VISIBLE);
    	        					}
    							}
    							else {
    								if(canDouble && doublePoint < 64 && doubleHumanTurn) {
    	        						doubleButton.setVisibility(View.VISIBLE);
    	        					}
    								
    							}
    							
	        				}
    	        			
    	        			else if(!singlePlayer && canDouble && doublePoint < 64 && !doubleHumanTurn){
    	        				doubleButton.setVisibility(View.VISIBLE);
    	        				
    	        			} 
    	        			// Single-player lets the handler continue the computer's side.
    	        			// Two-player shows the roll control again and marks black as the side
    	        			// to move (thisTurnHumanTurn false).
    	        			if(singlePlayer) {
    	        				mHandler.sendEmptyMessage(1001);
    	        			}
    	        			else {
    	        				roll.setVisibility(View.VISIBLE);
    	        				if(GamePreference.getInstance(GameActivity.this).getMatch() == 1) {
    	        					bgdice.setVisibility(View.VISIBLE);
    	        				}
    	                		haverolled = false;
    	        				thisTurnHumanTurn = false;
    	        			}
    	        			
    	                	
    	                	return;
    	                }
    	            }
    	        );
	        	
		        dialog = whiteHaveNoMovesDialog;
	        	
	        	break;
	        }
	        
	        case 2001:
	        {
	        	
	        	blackHaveNoMovesDialog = new Dialog(this,R.style.NobackDialog);
	        	blackHaveNoMovesDialog.setContentView(R.layout.blacknopossible);
	        	blackHaveNoMovesDialog.setCancelable(false);
	        	
	        	FrameLayout.LayoutParams pblacknopossible = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pblacknopossible.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pblacknp = (RelativeLayout)blackHaveNoMovesDialog.findViewById(R.id.blacknopossible);
	        	pblacknp.setLayoutParams(pblacknopossible);
	        	
	        	Button blacknopossibleok = (Button) blackHaveNoMovesDialog.findViewById(R.id.blacknopossibleok); 
        		RelativeLayout.LayoutParams pblacknopossibleok = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pblacknopossibleok.setMargins((int) (width/2.2346), (int) (height/5.217), 0, 0);
        		blacknopossibleok.setLayoutParams(pblacknopossibleok);
        		
        		ImageView blacknopossibletext = (ImageView) blackHaveNoMovesDialog.findViewById(R.id.blacknopossibletext);
        		RelativeLayout.LayoutParams pblacknopossibletext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pblacknopossibletext.setMargins(width/20, height/12, 0, 0);
        		blacknopossibletext.setLayoutParams(pblacknopossibletext);
        		
        		blackHaveNoMovesDialog.findViewById(R.id.blacknopossibleok).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	animationEnd = true;
    	                	blackHaveNoMovesDialog.dismiss();
    	                	
    	                	pieceDown.setVisibility(View.VISIBLE);
    				    	pieceDownGlow.setVisibility(View.INVISIBLE);
    				    	
    				    	pieceUpGlow.setVisibility(View.VISIBLE);
    				    	pieceUp.setVisibility(View.INVISIBLE);
    				     	
    				    	removeDice();
    				    	
    				    	// With HUMAN_TURN 1 the human is white, and after black passes, the
    				    	// double button can reappear under the same conditions as for white.
    				    	if (HUMAN_TURN == 1) {
    							if(singlePlayer ) {
    								if(canDouble && doublePoint < 64 && doubleHumanTurn) {
    	        						doubleButton.setVisibility(View.VISIBLE);
    	        					}
    							}
    							else {
    								if(canDouble && doublePoint < 64 && doubleHumanTurn) {
    	        						doubleButton.setVisibility(View.VISIBLE);
    	        					}
    								
    							}
    							
	        				}
    	        			
    	        			// Two-player: roll is shown again and white becomes the side to move
    	        			// (thisTurnHumanTurn true).
    	        			if(singlePlayer) {
    	        				mHandler.sendEmptyMessage(2001);
    	        			}
    	        			else {
    	        				roll.setVisibility(View.VISIBLE);
    	        				if(GamePreference.getInstance(GameActivity.this).getMatch() == 1) {
    	        					bgdice.setVisibility(View.VISIBLE);
    	        				}
    	                		haverolled = false;
    	        				thisTurnHumanTurn = true;
    	        			}
    	        			
    	        			
    	                	
    	        			return;
    	                }
    	            }
    	        );
	        	
		        dialog = blackHaveNoMovesDialog;
	        	
	        	break;
	        }
	        
	        case 10001:
	        {
	        	youOpponentWonDialog = new Dialog(this,R.style.NobackDialog);
	        	Log.w("onCreateDialog--------","youOpponentWonDialog:"+youOpponentWonDialog);
	        	youOpponentWonDialog.setContentView(R.layout.youropponentwon);
	        	
	        	youOpponentWonDialog.setCancelable(false);
	    
	        	FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int) (width/1.5385), (int)(height/2.5));
	        	RelativeLayout pyouropponentwon = (RelativeLayout)youOpponentWonDialog.findViewById(R.id.youropponentwon);
	        	pyouropponentwon.setLayoutParams(params2);
    	        
	        	ImageView youropponentwontext = (ImageView) youOpponentWonDialog.findViewById(R.id.youropponentwontext); 
        		RelativeLayout.LayoutParams pyouropponentwontext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pyouropponentwontext.setMargins(width/20, height/24, 0, 0);
        		youropponentwontext.setLayoutParams(pyouropponentwontext);
        		
        		Button youopponentok = (Button) youOpponentWonDialog.findViewById(R.id.youopponentok); 
        		RelativeLayout.LayoutParams pyouopponentok = new RelativeLayout.LayoutParams(width/5, height/6);
        		pyouopponentok.setMargins((int)(width/2.5), (int)(height/5.217), 0, 0);
        		youopponentok.setLayoutParams(pyouopponentok);
	        
    	        youOpponentWonDialog.findViewById(R.id.youopponentok).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	youOpponentWonDialog.dismiss();
    	                	rollFirstTime ++;
    	                	// Single-player starts the computer's move at once. Two-player marks
    	                	// black to move and lets the handler go on.
    	                	if(singlePlayer) {
    	                		setComputerMove();
    	                	}
    	                	else {
    	                		thisTurnHumanTurn = false;
    	                		mHandler.sendEmptyMessage(222);
    	                	}
    	                	return;
    	                }
    	            }
    	        );
    	        
    	        dialog = youOpponentWonDialog;
            	break;
	        }
	        
	        default:
	        	// Unknown ids still get an empty Dialog, stored both in the field and in the local
	        	// that is returned, so showDialog never receives null.
	        	this.dialog = new Dialog(this);
	        	dialog = this.dialog;
	        	break;
	    }
        return dialog;
	}
	

}
