/*
 * Shows the help screen: a title image, a scrolling text area and a back button, each placed and
 * sized as fractions of the screen so the layout scales with the display. The back button plays a
 * click sound when the sound setting is 1 and then closes the screen, returning to whatever screen
 * opened it.
 */
package com.zalnovio.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zalnovio.sound.AudioController;
import com.zalnovio.sound.SoundConstants;

public class HowToPlayActivity extends Activity {

	ImageView howToPlayTitle;
	Button backButton;
	public ScrollView helpTextContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The volume keys adjust the music stream while this screen is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC); 
		Log.w("HowtoPlayActivity------------------------------------", "entry");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtoplay); 

		backButton = (Button)findViewById(R.id.howtoplayback);
		howToPlayTitle =(ImageView) findViewById(R.id.howtoplaytitle);

		WindowManager wm=this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		//设置back button 的位置
		RelativeLayout.LayoutParams pbackbutton = (RelativeLayout.LayoutParams) backButton.getLayoutParams();  
		pbackbutton.setMargins((int)(width/(1.1644)), (int)(height/(1.151)), 0,0);  
		pbackbutton.width = (int)(width/(7.407));
		pbackbutton.height =(int)(height/(7.61904));
		backButton.setLayoutParams(pbackbutton);


		//设置howtoplaytitle 的位置
		RelativeLayout.LayoutParams phowtoplaytitle = (RelativeLayout.LayoutParams) howToPlayTitle.getLayoutParams();  
		// On 800x480 the title is 400x68 at (200, 54), centred because its left margin and width
		// are each a quarter and a half of the width.
		phowtoplaytitle.setMargins(width/4, (int)(height/(8.8888)), 0,0);  
		phowtoplaytitle.width = width/2;
		phowtoplaytitle.height = (int)(height/(7.058));
		howToPlayTitle.setLayoutParams(phowtoplaytitle);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(com.zalnovio.other.GamePreference.getInstance(HowToPlayActivity.this).getSound() == 1) {
					AudioController.getInstance(HowToPlayActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
				}
				HowToPlayActivity.this.finish();
			}
		});
		
		helpTextContainer = (ScrollView) findViewById(R.id.howtoplayscroll);
		RelativeLayout.LayoutParams phelpTextContainer = (RelativeLayout.LayoutParams) helpTextContainer.getLayoutParams();
		// On an 800x480 screen the text area spans (110, 118) to (680, 438), staying left of the
		// back button, which starts at x 687.
		phelpTextContainer.setMargins((int)(width/(7.272)), (int)(height/(4.067)), 0,0);
		phelpTextContainer.width = (int)(width/(1.4035));
		phelpTextContainer.height = (int)(height/(1.5));
		helpTextContainer.setLayoutParams(phelpTextContainer);
	}
}
