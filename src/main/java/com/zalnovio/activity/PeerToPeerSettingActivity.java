/*
 * Builds a pre-game settings screen where the user picks a match length and whether doubling is
 * on, then starts GameActivity with single-player mode set to 0. onCreate sizes every view as a
 * fraction of the display, then loads the saved GamePreference values into the two indicator
 * images and the doubleOrNot and mpoint fields. The click listeners then change that state. A
 * match length is written to GamePreference on every click, but the doubling choice is saved only
 * when Play is pressed. The on-screen back button and the hardware back key both close the screen
 * and open MainActivity.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnovio.other.GamePreference;
import com.zalnovio.sound.AudioController;
import com.zalnovio.sound.SoundConstants;

public class PeerToPeerSettingActivity extends Activity {

	
	Button match,back;
	Button doubling,play;
	ImageView matchpoint,doublechoice;
	/**
	 * Holds the doubling toggle between clicks and is replaced by the stored preference in
	 * onCreate, so this default only lasts until then.
	 */
	boolean doubleOrNot=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.peertopeersetting);	
		// Margins and sizes are the display size divided by fixed ratios, so the layout scales
		// with the screen. On an 800x480 display, the match button's left margin is
		// (int)(800/13.79)=58, its top margin is (int)(480/4.327)=110, and it is
		// (int)(800/2.319)=344 wide and (int)(480/6.9)=69 tall.
		Display currDisplay = getWindowManager().getDefaultDisplay();
		int dw = currDisplay.getWidth();
		int dh = currDisplay.getHeight();
		match=(Button)findViewById(R.id.match);
		RelativeLayout.LayoutParams pmatch=(RelativeLayout.LayoutParams) (match.getLayoutParams());
		pmatch.setMargins((int)(dw/13.79), (int)(dh/4.327), 0, 0);
		pmatch.width=(int)(dw/2.319);
		pmatch.height=(int)(dh/6.9);
		match.setLayoutParams(pmatch);
		back=(Button)findViewById(R.id.back);
		RelativeLayout.LayoutParams pback=(RelativeLayout.LayoutParams) (back.getLayoutParams());
		pback.setMargins((int)(dw/1.1627), (int)(dh/1.137), 0, 0);
		pback.width=(int)(dw/7.339);
		pback.height=(int)(dh/7.619);
		back.setLayoutParams(pback);
		matchpoint=(ImageView)findViewById(R.id.matchpoint);
		RelativeLayout.LayoutParams pmatchpoint=(RelativeLayout.LayoutParams) (matchpoint.getLayoutParams());
		pmatchpoint.setMargins((int)(dw/3.539), (int)(dh/3.84), 0, 0);
		pmatchpoint.width=(int)(dw/6.1538);
		pmatchpoint.height=(int)(dh/26.67);
		matchpoint.setLayoutParams(pmatchpoint);
		doubling=(Button)findViewById(R.id.doubling);
		RelativeLayout.LayoutParams pdoubling=(RelativeLayout.LayoutParams) (doubling.getLayoutParams());
		pdoubling.setMargins((int)(dw/13.79), (int)(dh/2.4), 0, 0);
		pdoubling.width=(int)(dw/2.319);
		pdoubling.height=(int)(dh/6.9);
		doubling.setLayoutParams(pdoubling);
		play=(Button)findViewById(R.id.play);
		RelativeLayout.LayoutParams pplay=(RelativeLayout.LayoutParams) (play.getLayoutParams());
		pplay.setMargins((int)(dw/1.487), (int)(dh/2.712), 0, 0);
		// Play is a square whose side comes only from the height, so it stays square on any aspect
		// ratio. At a height of 480 it is 160 by 160.
		pplay.width=dh/3;
		pplay.height=dh/3;
		play.setLayoutParams(pplay);
		doublechoice=(ImageView)findViewById(R.id.peertopeerdoublechoice);
		RelativeLayout.LayoutParams pdoublechoice=(RelativeLayout.LayoutParams) (doublechoice.getLayoutParams());
		pdoublechoice.setMargins((int)(dw/2.5), (int)(dh/2.4), 0, 0);
		// The doubling indicator is also a square, one tenth of the height, which is 48 pixels at
		// a height of 480.
		pdoublechoice.width=dh/10;
		pdoublechoice.height=dh/10;
		doublechoice.setLayoutParams(pdoublechoice);
		
		// A stored doubling value of 1 means on, and any other value shows it as off.
		if(GamePreference.getInstance(PeerToPeerSettingActivity.this).getDouble()==1){
			doubleOrNot=true;
			doublechoice.setBackgroundResource(R.drawable.yes);
		}
		else
		{
			doublechoice.setBackgroundResource(R.drawable.no);
			doubleOrNot=false;
		}
		
		// A stored match value other than 1, 3, 5, 9 or 15 leaves the image as the layout set it.
		// mpoint is the index of the shown length (0=1, 1=3, 2=5, 3=9, 4=15 points).
		if(GamePreference.getInstance(PeerToPeerSettingActivity.this).getMatch()==1){
			matchpoint.setBackgroundResource(R.drawable.singlegame);		}
		else if(GamePreference.getInstance(PeerToPeerSettingActivity.this).getMatch()==3){
			matchpoint.setBackgroundResource(R.drawable.threepoint);
			mpoint=1;
		}
		else if(GamePreference.getInstance(PeerToPeerSettingActivity.this).getMatch()==5){
			matchpoint.setBackgroundResource(R.drawable.fivepoint);
			mpoint=2;
		}
		else if(GamePreference.getInstance(PeerToPeerSettingActivity.this).getMatch()==9){
			matchpoint.setBackgroundResource(R.drawable.ninepoint);
			mpoint=3;
		}
		else if(GamePreference.getInstance(PeerToPeerSettingActivity.this).getMatch()==15){
			matchpoint.setBackgroundResource(R.drawable.fifteenpoint);
			mpoint=4;
		}
		doublingClickListener=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The click sound plays only when the sound preference is 1, and the same check is
				// repeated in each listener.
				if(GamePreference.getInstance(PeerToPeerSettingActivity.this).getSound()==1)
		   		{
		   			AudioController.getInstance(PeerToPeerSettingActivity.this).playSound(SoundConstants.CHOOSE,false);
		   		}
				Log.w("PeerToPeerSettingActivity------------------", "doublingclick---doubleOrNOt:"+doubleOrNot);
				// Flips only the in-memory flag and the image, and nothing is stored until Play.
				// Leaving through back therefore keeps the earlier stored doubling value.
				if(doubleOrNot){
					doubleOrNot=false;
					doublechoice.setBackgroundResource(R.drawable.no);
				}
				else
				{
					doubleOrNot=true;
					doublechoice.setBackgroundResource(R.drawable.yes);
				}
			}
		};
		doubling.setOnClickListener(doublingClickListener);
		backClickListener=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(GamePreference.getInstance(PeerToPeerSettingActivity.this).getSound()==1)
		   		{
		   			AudioController.getInstance(PeerToPeerSettingActivity.this).playSound(SoundConstants.BUTTON_PRESSED,false);
		   		}
				// Closes this screen and opens MainActivity instead of returning to whatever
				// screen launched it.
				finish();
				Intent intent=new Intent(PeerToPeerSettingActivity.this,MainActivity.class);
				startActivity(intent);
			}
		};
		back.setOnClickListener(backClickListener);
		playClickListener=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(GamePreference.getInstance(PeerToPeerSettingActivity.this).getSound()==1)
		   		{
		   			AudioController.getInstance(PeerToPeerSettingActivity.this).playSound(SoundConstants.BUTTON_PRESSED,false);
		   		}
				AudioController.getInstance(PeerToPeerSettingActivity.this);
				AudioController.stopMusic();
				// Stores the doubling flag as 1 or 0 and sets single-player mode to 0 before
				// GameActivity starts, so that screen can read both values.
				if(doubleOrNot){
					GamePreference.getInstance(PeerToPeerSettingActivity.this).setDouble(1);
				}
				else
				{
					GamePreference.getInstance(PeerToPeerSettingActivity.this).setDouble(0);
				}
				GamePreference.getInstance(PeerToPeerSettingActivity.this).setSinglePlayer(0);
				Intent intent=new Intent(PeerToPeerSettingActivity.this,GameActivity.class);
				startActivity(intent);  
				finish();
			}
		};
		matchClickListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(GamePreference.getInstance(PeerToPeerSettingActivity.this).getSound()==1)
		   		{
		   			AudioController.getInstance(PeerToPeerSettingActivity.this).playSound(SoundConstants.CHOOSE,false);
		   		}
				// cycle through the match lengths: 3, 5, 9, 15, single game
				switch(mpoint++%5){
				// mpoint starts at the shown length, so the first click selects the next one.
				case 0: matchpoint.setBackgroundResource(R.drawable.threepoint); 
						// Each case stores the new length at once, so it survives even if the
						// screen is left through back.
						GamePreference.getInstance(PeerToPeerSettingActivity.this).setMatch(3);
						break;
				case 1: matchpoint.setBackgroundResource(R.drawable.fivepoint); 
						GamePreference.getInstance(PeerToPeerSettingActivity.this).setMatch(5);
						break;
				case 2: matchpoint.setBackgroundResource(R.drawable.ninepoint); 
						GamePreference.getInstance(PeerToPeerSettingActivity.this).setMatch(9);
						break;
				case 3:matchpoint.setBackgroundResource(R.drawable.fifteenpoint);
						GamePreference.getInstance(PeerToPeerSettingActivity.this).setMatch(15);
						break;
				case 4:matchpoint.setBackgroundResource(R.drawable.singlegame);
						GamePreference.getInstance(PeerToPeerSettingActivity.this).setMatch(1);
						break;
				}
			}
		};
		play.setOnClickListener(playClickListener);
		match.setOnClickListener(matchClickListener);
	}
	OnClickListener doublingClickListener,backClickListener,playClickListener;
	OnClickListener matchClickListener;
	/**
	 * Starts at 0, the single-game index, which is also what it keeps when the stored match value
	 * is 1 or unrecognised.
	 */
	int mpoint=0;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Does the same as the on-screen back button, but without the click sound.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent=new Intent(PeerToPeerSettingActivity.this,MainActivity.class);
			startActivity(intent);
			return false;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
}
