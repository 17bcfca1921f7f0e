/*
 * Drives the single-player settings screen. onCreate sizes every button and image as a fraction of
 * the display size, reads the stored difficulty, token colour, doubling and match length from
 * GamePreference, and shows the matching image for each. It then wires click listeners that cycle
 * or toggle each option and save it to GamePreference at once. The fields dchoice and mpoint hold
 * each option's position in its cycle, so onCreate and the listeners must use the same order. Play
 * saves the toggles again, marks single-player mode and starts GameActivity; the back button and
 * the Back key both return to MainActivity.
 */
package com.zalnovio.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnovio.other.GamePreference;
import com.zalnovio.sound.AudioController;
import com.zalnovio.sound.SoundConstants;

public class SinglePlayerSettingActivity extends Activity{
	
	
	
	Button play;
	Button back;
	Button playertokens;
	Button match;
	Button doubling;
	Button difficulty;
	ImageView chess;
	ImageView difficultychoice;
	ImageView doublechoice;
	ImageView matchpoint;
	/**
	 * Mirror the stored white and double settings (stored value 1 means true); the listeners flip
	 * them and play writes them back.
	 */
	boolean whiteOrNot=true;
	boolean doubleOrNot=true;
	/**
	 * Position in the match cycle 1, 3, 5, 9, 15 (indexes 0 to 4); the click listener takes it
	 * modulo 5.
	 */
	int mpoint = 0;
	/**
	 * Position in the difficulty cycle easy, medium, hard (indexes 0 to 2); the click listener
	 * takes it modulo 3.
	 */
	int dchoice = 0;
	/**
	 * Values passed to setDifficulty and compared with getDifficulty; these differ from the
	 * dchoice indexes, which start at 0.
	 */
	public static final int EASY = 1;
	public static final int MEDIUM = 2;
	public static final int HARD = 3;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.singleplaysetting);
        // Every margin and size below is the raw display width or height divided by a fixed factor
        // and truncated to int, so the layout scales with the screen.
        Display display = getWindowManager().getDefaultDisplay(); 
        int width = display.getWidth();
        int height = display.getHeight();
        
        match = (Button) findViewById(R.id.match);
		RelativeLayout.LayoutParams pmatch = (RelativeLayout.LayoutParams) match
				.getLayoutParams();
		// For a 1280x720 display this gives a left margin of 1280/13.79 = 92, a top margin of
		// 720/4.327 = 166, a width of 1280/2.319 = 551 and a height of 720/6.9 = 104.
		pmatch.setMargins((int) (width / 13.79), (int) (height / 4.327), 0, 0);
		pmatch.width = (int) (width / 2.319);
		pmatch.height = (int) (height / 6.9);
		match.setLayoutParams(pmatch);
        
        difficulty = (Button) findViewById(R.id.difficulty);
		RelativeLayout.LayoutParams pdifficulty = (RelativeLayout.LayoutParams) difficulty
				.getLayoutParams();
		pdifficulty.setMargins((int) (width / 13.79), (int) (height / 2.474), 0, 0);
		pdifficulty.width = (int) (width / 2.319);
		pdifficulty.height = (int) (height / 6.9);
		difficulty.setLayoutParams(pdifficulty);
		
		playertokens = (Button) findViewById(R.id.playertokens);
		RelativeLayout.LayoutParams pplaytokens = (RelativeLayout.LayoutParams) playertokens
				.getLayoutParams();
		pplaytokens.setMargins((int) (width / 15.09), (int) (height / 1.765), 0, 0);
		pplaytokens.width = (int) (width / 2.319);
		pplaytokens.height = (int) (height / 6.9);
		playertokens.setLayoutParams(pplaytokens);

		
		doubling = (Button) findViewById(R.id.doubling);
		RelativeLayout.LayoutParams pdoubling = (RelativeLayout.LayoutParams) doubling
				.getLayoutParams();
		pdoubling.setMargins((int) (width / 13.79), (int) (height / 1.3521), 0, 0);
		pdoubling.width = (int) (width / 2.319);
		pdoubling.height = (int) (height / 6.9);
		doubling.setLayoutParams(pdoubling);
		
		play = (Button) findViewById(R.id.play);
		RelativeLayout.LayoutParams pplay = (RelativeLayout.LayoutParams) play
				.getLayoutParams();
		pplay.setMargins((int) (width / 1.487), (int) (height / 2.712), 0, 0);
		// Play is a square whose side depends only on the height, for example 720/3 = 240 pixels
		// for both sides.
		pplay.width = height / 3;
		pplay.height = height / 3;
		play.setLayoutParams(pplay);
		
		back = (Button) findViewById(R.id.back);
		RelativeLayout.LayoutParams pback = (RelativeLayout.LayoutParams) back
				.getLayoutParams();
		pback.setMargins((int) (width / 1.1627), (int) (height / 1.137), 0, 0);
		pback.width = (int) (width / 7.339);
		pback.height = (int) (height / 7.619);
		back.setLayoutParams(pback);
		
		chess = (ImageView) findViewById(R.id.chess);
		RelativeLayout.LayoutParams pchess = (RelativeLayout.LayoutParams) chess
				.getLayoutParams();
		pchess.setMargins((int) (width / 2.666), (int) (height / 1.758), 0, 0);
		// The token image is also a square sized from the height alone, so its shape does not
		// change with the screen's aspect ratio.
		pchess.width = (int) (height/9.23);
		pchess.height = (int) (height/9.23);
		chess.setLayoutParams(pchess);
		
		doublechoice = (ImageView) findViewById(R.id.doublechoice);
		RelativeLayout.LayoutParams pdoublechoice = (RelativeLayout.LayoutParams) doublechoice
				.getLayoutParams();
		pdoublechoice.setMargins((int) (width / 2.5), (int) (height / 1.333), 0, 0);
		pdoublechoice.width = height/10;
		pdoublechoice.height = height/10;
		doublechoice.setLayoutParams(pdoublechoice);
		
		matchpoint = (ImageView) findViewById(R.id.matchpoint);
		RelativeLayout.LayoutParams pmatchpoint = (RelativeLayout.LayoutParams) matchpoint
				.getLayoutParams();
		pmatchpoint.setMargins((int) (width /3.539), (int) (height / 3.84), 0, 0);
		pmatchpoint.width = (int) (width / 6.299);
		pmatchpoint.height = height/20;
		matchpoint.setLayoutParams(pmatchpoint);
		
		difficultychoice = (ImageView) findViewById(R.id.difficultychoice);
		RelativeLayout.LayoutParams pdifficultychoice = (RelativeLayout.LayoutParams) difficultychoice
				.getLayoutParams();
		pdifficultychoice.setMargins((int) (width /3.137), (int) (height / 2.3188), 0, 0);
		pdifficultychoice.width = (int) (width / 6.61157);
		pdifficultychoice.height =(int) (height / 13.33);
		difficultychoice.setLayoutParams(pdifficultychoice);
		
		
		// Any stored difficulty other than EASY or MEDIUM falls through to the hard image with
		// dchoice 2.
		if(GamePreference.getInstance(this).getDifficulty()==EASY){
			difficultychoice.setBackgroundResource(R.drawable.easy);
			dchoice = 0;
		}
		
		else{
			if(GamePreference.getInstance(this).getDifficulty()==MEDIUM){
				dchoice = 1;
				difficultychoice.setBackgroundResource(R.drawable.medium);
			}
			else{
				dchoice = 2;
				difficultychoice.setBackgroundResource(R.drawable.hard);
			}
		}
		
		// Only a stored value of exactly 1 counts as white; anything else selects black.
		if(GamePreference.getInstance(this).getWhite()==1){
			whiteOrNot = true;
			chess.setBackgroundResource(R.drawable.swapwhite);
		}
		else{
			whiteOrNot = false;
			chess.setBackgroundResource(R.drawable.swapblack);
		}
		
		if(GamePreference.getInstance(this).getDouble()==1){
			doubleOrNot = true;
			doublechoice.setBackgroundResource(R.drawable.yes);
		}
		else{
			doublechoice.setBackgroundResource(R.drawable.no);
			 doubleOrNot = false;
		}
		
		// A stored match value outside 1, 3, 5, 9 and 15 leaves mpoint at 0 and sets no image, so
		// the first click then moves to 3.
		if(GamePreference.getInstance(this).getMatch()==1){
			mpoint = 0;
			matchpoint.setBackgroundResource(R.drawable.singlegame);
		}
		
		else{
			if(GamePreference.getInstance(this).getMatch()==3){
				mpoint = 1;
				matchpoint.setBackgroundResource(R.drawable.threepoint);
			}
			
			else{
				if(GamePreference.getInstance(this).getMatch()==5){
					mpoint = 2;
					matchpoint.setBackgroundResource(R.drawable.fivepoint);
					
				}
				
				else{
					if(GamePreference.getInstance(this).getMatch()==9){
						mpoint = 3;
						matchpoint.setBackgroundResource(R.drawable.ninepoint);
						
					}
					
					else{
						if(GamePreference.getInstance(this).getMatch()==15){
							mpoint = 4;
							matchpoint.setBackgroundResource(R.drawable.fifteenpoint);
							
						}
					}
				}
			}
		}
		
		
		
		difficultyClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				if(GamePreference.getInstance(SinglePlayerSettingActivity.this).getSound()==1){
					AudioController.getInstance(SinglePlayerSettingActivity.this)
						.playSound(SoundConstants.CHOOSE, false);
				}
				// The post-increment switches on the old index, so each case shows the next
				// option. For example, dchoice 0 (easy) hits case 0, which sets medium, and
				// dchoice becomes 1; at 2 (hard) case 2 wraps back to easy.
				switch((dchoice++ %3)){
				case 0:
					difficultychoice.setBackgroundResource(R.drawable.medium);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setDifficulty(MEDIUM);
					break;
				case 1:
					difficultychoice.setBackgroundResource(R.drawable.hard);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setDifficulty(HARD);
					break;
				case 2:
					difficultychoice.setBackgroundResource(R.drawable.easy);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setDifficulty(EASY);
					break;
				default:
					break;
				}

			}
		};	
		matchClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				if(GamePreference.getInstance(SinglePlayerSettingActivity.this).getSound()==1){
					AudioController.getInstance(SinglePlayerSettingActivity.this)
						.playSound(SoundConstants.CHOOSE, false);
				}
				// Same post-increment scheme over five values: mpoint 4 (fifteen) hits case 4,
				// which sets a single game (1), and mpoint becomes 5, so 5 % 5 = 0 leads next to
				// 3.
				switch(mpoint++%5){
				case 0:
					matchpoint.setBackgroundResource(R.drawable.threepoint);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setMatch(3);
					break;
				case 1:
					matchpoint.setBackgroundResource(R.drawable.fivepoint);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setMatch(5);
					break;
				case 2:
					matchpoint.setBackgroundResource(R.drawable.ninepoint);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setMatch(9);
					break;
				case 3:
					matchpoint.setBackgroundResource(R.drawable.fifteenpoint);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setMatch(15);
					break;
				case 4:
					matchpoint.setBackgroundResource(R.drawable.singlegame);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setMatch(1);
					break;
				default:
					break;
				}
			}
		};
		playerTokensClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				if(GamePreference.getInstance(SinglePlayerSettingActivity.this).getSound()==1){
					AudioController.getInstance(SinglePlayerSettingActivity.this)
						.playSound(SoundConstants.CHOOSE, false);
				}
				Log.w("SinglePlayerSetting", "onClick");
				// Flips the flag, swaps the token image and saves 0 or 1 at once, so the choice
				// persists even if the screen is left without pressing play.
				if(whiteOrNot){
					whiteOrNot=false;
					chess.setBackgroundResource(R.drawable.swapblack);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setWhite(0);
					
				}
				else{
					whiteOrNot=true;
					chess.setBackgroundResource(R.drawable.swapwhite);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setWhite(1);
					}
			}
		};
		doublingClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				if(GamePreference.getInstance(SinglePlayerSettingActivity.this).getSound()==1){
					AudioController.getInstance(SinglePlayerSettingActivity.this)
						.playSound(SoundConstants.CHOOSE, false);
				}
				Log.w("SinglePlayerSetting", "onClick");
				// Same toggle pattern as the token listener, applied to doubling.
				if(doubleOrNot){
					doubleOrNot=false;
					doublechoice.setBackgroundResource(R.drawable.no);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setDouble(0);
				}
				else{
					doubleOrNot=true;
					doublechoice.setBackgroundResource(R.drawable.yes);
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setDouble(1);
					}
			}
		};	
		backClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				
				if(GamePreference.getInstance(SinglePlayerSettingActivity.this).getSound()==1){
					AudioController.getInstance(SinglePlayerSettingActivity.this)
						.playSound(SoundConstants.BUTTON_PRESSED, false);
				}
				// Closes this screen and opens a new MainActivity instead of returning to an
				// earlier one.
				finish();
				Intent intent = new Intent(SinglePlayerSettingActivity.this, MainActivity.class);
				startActivity(intent);
			}
		};
		back.setOnClickListener(backClickListener);
		
		playClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				
				if(GamePreference.getInstance(SinglePlayerSettingActivity.this).getSound()==1){
					AudioController.getInstance(SinglePlayerSettingActivity.this)
						.playSound(SoundConstants.BUTTON_PRESSED, false);
				}
		
				// Music stops whether or not the sound preference is on; only the click sound
				// depends on it.
				AudioController.getInstance(SinglePlayerSettingActivity.this).stopMusic();
				// Writes the doubling and token flags to GamePreference again, so the stored
				// values match the flags just before the game starts.
				if(doubleOrNot){
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setDouble(1);
				}
				else{
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setDouble(0);
			 	}
				final Intent intent = new Intent(SinglePlayerSettingActivity.this, GameActivity.class);
				if(whiteOrNot){
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setWhite(1);
				}
				else{
					GamePreference.getInstance(SinglePlayerSettingActivity.this).setWhite(0);
				}
				// Records single-player mode in GamePreference before GameActivity starts.
				GamePreference.getInstance(SinglePlayerSettingActivity.this).setSinglePlayer(1);
				startActivity(intent);
				// Calling finish after startActivity removes this settings screen, so leaving the
				// game does not return here.
				finish();
				
			}
			
		};
		play.setOnClickListener(playClickListener);	
		playertokens.setOnClickListener(playerTokensClickListener);
		doubling.setOnClickListener(doublingClickListener);
		match.setOnClickListener(matchClickListener);
		difficulty.setOnClickListener(difficultyClickListener);
	}
	
	/**
	 * Set once in onCreate and then attached to their buttons; fields rather than locals so the
	 * anonymous classes can be created before they are attached.
	 */
	View.OnClickListener playClickListener;
	View.OnClickListener backClickListener;
	View.OnClickListener playerTokensClickListener;
	View.OnClickListener difficultyClickListener;
	View.OnClickListener matchClickListener;
	View.OnClickListener doublingClickListener;


	
	/**
	 * Handles the Back key the way the back button does, but plays no click sound. Other keys go
	 * to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			final Intent intent = new Intent(SinglePlayerSettingActivity.this, MainActivity.class);
			startActivity(intent);
			// Returns false even though the key was acted on; the activity is already finishing
			// and MainActivity has been started.
			return false;
		}
		else return super.onKeyDown(keyCode, event);
	}
}
