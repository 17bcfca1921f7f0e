/*
 * Runs the main menu. On creation it starts the Tapjoy connection, logs the device's SDK, model
 * and release, and then sizes four of its five buttons as fractions of the screen. Each button
 * plays a click sound when the sound setting read from com.zalnovio.other.GamePreference is 1,
 * then opens another screen. Single-player and peer-to-peer finish the menu first, while
 * statistics, help and settings leave it on the back stack. Flurry sessions open in onStart and
 * close in onStop.
 */
package com.zalnovio.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalnovio.sound.AudioController;
import com.zalnovio.sound.SoundConstants;
import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyLog;

public class MainActivity extends Activity {

	Button statistics;
	Button singleplayer;
	Button peertopeer;
	Button howtoplay;
	Button settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The volume keys adjust the music stream while the menu is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onCreate(savedInstanceState);

		/***************************tapjoy*******************************/
		TapjoyLog.enableLogging(true);
		// Uses the application context, which lives as long as the process rather than as long as
		// this activity.
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(),
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY");
		/***************************************************************/

		String sdk=Build.VERSION.SDK;
		String model=Build.MODEL;
		String release=Build.VERSION.RELEASE;
		Log.w("MainActivity-------------------", "sdk:"+sdk+" model:"+model+" release:"+release);
		 
		Log.w("MainActivity----------------------------------", "onCreate");
		setContentView(R.layout.main);  

		WindowManager wm=this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		statistics = (Button)findViewById(R.id.statistics);
		//设置Statistics button 的位置

		RelativeLayout.LayoutParams pstatistics = (RelativeLayout.LayoutParams) statistics.getLayoutParams();  
		// Statistics keeps the size set in its XML layout, because its params are read and set
		// back unchanged.
		statistics.setLayoutParams(pstatistics);

		singleplayer = (Button)findViewById(R.id.singleplayer);
		//设置Singleplayer button 的位置
		RelativeLayout.LayoutParams psingleplayer = (RelativeLayout.LayoutParams) singleplayer.getLayoutParams();  
		// Every sized menu button is height/9.056 tall, and the widths shrink down the list. On an
		// 800x480 screen single-player is 637x53, peer-to-peer 569 wide, settings 500 and
		// how-to-play 429.
		psingleplayer.width = (int)(width/(1.2558));
		psingleplayer.height =(int)(height/(9.056));
		singleplayer.setLayoutParams(psingleplayer);

		peertopeer = (Button)findViewById(R.id.peertopeer);
		//设置peertopeer button 的位置
		RelativeLayout.LayoutParams ppeertopeer = (RelativeLayout.LayoutParams) peertopeer.getLayoutParams();  
		ppeertopeer.width = (int)(width/(1.4050));
		ppeertopeer.height =(int)(height/(9.056));
		peertopeer.setLayoutParams(ppeertopeer);

		//设置settings button 的位置
		settings = (Button)findViewById(R.id.settings);
		RelativeLayout.LayoutParams psettings = (RelativeLayout.LayoutParams) settings.getLayoutParams();  
		psettings.width = (int)(width/(1.6));
		psettings.height =(int)(height/(9.056));
		settings.setLayoutParams(psettings);

		//设置howtoplay button 的位置
		howtoplay = (Button)findViewById(R.id.howtoplay);
		RelativeLayout.LayoutParams phowtoplay = (RelativeLayout.LayoutParams) howtoplay.getLayoutParams();  
		phowtoplay.width = (int)(width/(1.8648));
		phowtoplay.height =(int)(height/(9.056));
		howtoplay.setLayoutParams(phowtoplay);

		statistics.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// This reads com.zalnovio.other.GamePreference, not the GamePreference class in
				// this package. The click sound plays only when getSound() is 1.
				if(com.zalnovio.other.GamePreference.getInstance(MainActivity.this).getSound() == 1) {
					AudioController.getInstance(MainActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
				}
				Intent intent = new Intent(MainActivity.this, StatisticsActivity.class);
				// Starting without finishing keeps the menu underneath, so Back from statistics
				// returns here.
				MainActivity.this.startActivity(intent); 
			}
		});

		howtoplay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(com.zalnovio.other.GamePreference.getInstance(MainActivity.this).getSound() == 1) {
					AudioController.getInstance(MainActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
				}
				Intent intent = new Intent(MainActivity.this, HowToPlayActivity.class);
				MainActivity.this.startActivity(intent);
			}
		});

		singleplayer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(com.zalnovio.other.GamePreference.getInstance(MainActivity.this).getSound() == 1) {
					AudioController.getInstance(MainActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
				}
				// Finishing before starting the next screen takes the menu off the back stack, so
				// Back from the setup screen does not come back to this menu.
				MainActivity.this.finish();

				Intent intent = new Intent(MainActivity.this, SinglePlayerSettingActivity.class);
				MainActivity.this.startActivity(intent);
			}
		});

		peertopeer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(com.zalnovio.other.GamePreference.getInstance(MainActivity.this).getSound() == 1) {
					AudioController.getInstance(MainActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
				}
				MainActivity.this.finish();
				Intent intent = new Intent(MainActivity.this, PeerToPeerSettingActivity.class);
				startActivity(intent);
			}
		});

		settings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(com.zalnovio.other.GamePreference.getInstance(MainActivity.this).getSound() == 1) {
					AudioController.getInstance(MainActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
				}
				Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
				MainActivity.this.startActivity(intent); 
			}
		});
	} 

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so each period the menu is visible counts as one
		// Flurry session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();       
		FlurryAgent.onEndSession(this);
	}

	@Override  
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the menu directly, and returning false leaves the event unconsumed though
		// the activity is already finishing. Every other key keeps its default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
