/*
 * Shows the settings screen: four toggle buttons with yes/no markers, an avatar image and a done
 * button, each sized and placed as a fraction of the display's pixel width and height. onCreate
 * reads the stored preferences into four booleans and their markers, wires the click listeners,
 * and loads the avatar bitmap for the stored style. Tapping the avatar opens a managed dialog
 * built in onCreateDialog; its four buttons store a new style at once and replace the shared
 * avatarBitmap. The sound toggle writes its preference on every click, while the other three flags
 * stay in fields until done writes them and finishes the activity.
 */
package com.zalnovio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnovio.other.GamePreference;
import com.zalnovio.sound.AudioController;
import com.zalnovio.sound.SoundConstants;

public class SettingsActivity extends Activity
{
	/**
	 * Style codes written by the dialog buttons through setStyle and compared with getStyle in
	 * onCreate; a stored value matching none of WITCH, COWBOY or SOLDIERS loads the classic image.
	 */
	public static final int CLASSIC = 0;
	public static final int SOLDIERS = 1;
	public static final int WITCH = 2;
	public static final int COWBOY = 3;
	

	ImageView avatar;
	Button soundeffect,fastanimation,animationdice,showpossible,done;
	/**
	 * Each yes-marker sits beside one toggle and its background shows that toggle's current state.
	 */
	ImageView yesfast,yesanimation,yesshow,yessound,rectangel;
	
	/**
	 * Working copies of the toggle states; the initial true values are replaced in onCreate from
	 * the preferences, and three of them reach storage only when done is pressed.
	 */
	boolean showOrNot=true;
	boolean fastOrNot=true;
	boolean soundOrNot=true;
	boolean animationOrNot=true;
	
	View.OnClickListener avatarClickListener;
	View.OnClickListener soundEffectClickListener;
	View.OnClickListener animationDiceClickListener;
	View.OnClickListener showPossibleClickListener;
	View.OnClickListener fastAnimationClickListener;
	View.OnClickListener doneClickListener;
	
	/**
	 * Assigned when onCreateDialog builds the avatar chooser and read by that dialog's buttons to
	 * dismiss it.
	 */
	Dialog selectDialog;
	
	/**
	 * Dialog id passed to showDialog by the avatar listener and matched in onCreateDialog.
	 */
	final int SELECT=201;
	

	 
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}
	
	/**
	 * The Activity calls this only the first time an id is shown and reuses the returned dialog
	 * for later showDialog calls, so the chooser's layout and listeners are built once; any id
	 * other than SELECT goes to the default implementation.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();  
		int height = display.getHeight(); 
		
		switch(id)
		{

		case SELECT:
			selectDialog = new Dialog(this,R.style.NobackDialog);
			selectDialog.setContentView(R.layout.avatarselect);
			// On an 800x480 display the dialog content becomes 489 by 350 pixels (800/1.6348 and
			// 480/1.37, truncated by the int cast), with margins of 94 left and 1 top.
			FrameLayout.LayoutParams pselect = new FrameLayout.LayoutParams((int)(width/1.6348),(int) (height/1.37)); 
			
			pselect.setMargins((int) (width/8.51), height/480, 0, 0); 
			RelativeLayout selectlayout=(RelativeLayout)selectDialog.findViewById(R.id.avatarselect);
			selectlayout.setLayoutParams(pselect);
			
			 // The four style buttons share one size (193x115 at 800x480) and form a 2x2 grid:
			 // left margin 24 or 235 and top margin 45 or 175, giving classic top-left, soldiers
			 // top-right, witch bottom-left and cowboy bottom-right.
			 Button classicButton =(Button)selectDialog.findViewById(R.id.selectclassic);
				RelativeLayout.LayoutParams lpclassicButton = new 
						RelativeLayout.LayoutParams((int) (width/4.135556),(int) (height/4.17));    
				lpclassicButton.setMargins((int) (width/33.3333), (int) (height/10.666), 0,0); 
				classicButton.setLayoutParams(lpclassicButton);
				
				 Button soldiersButton =(Button)selectDialog.findViewById(R.id.selectsoldiers);
				RelativeLayout.LayoutParams lpsoldiersButton = new 
						RelativeLayout.LayoutParams((int) (width/4.135556),(int) (height/4.17));    
				lpsoldiersButton.setMargins((int) (width/3.404), (int) (height/10.666), 0,0); 
				soldiersButton.setLayoutParams(lpsoldiersButton);
				
				 Button cowboyButton =(Button)selectDialog.findViewById(R.id.selectcowboy);
				RelativeLayout.LayoutParams lpcowboyButton = new 
						RelativeLayout.LayoutParams((int) (width/4.135556),(int) (height/4.17));    
				lpcowboyButton.setMargins((int) (width/3.404), (int) (height/2.742), 0,0); 
				cowboyButton.setLayoutParams(lpcowboyButton);
				
				 Button witchButton =(Button)selectDialog.findViewById(R.id.selectwitch);
				RelativeLayout.LayoutParams lpwitchButton = new 
						RelativeLayout.LayoutParams((int) (width/4.135556),(int) (height/4.17));    
				lpwitchButton.setMargins((int) (width/33.3333), (int) (height/2.742), 0,0); 
				witchButton.setLayoutParams(lpwitchButton);
				
				ImageView selecttitle =(ImageView)selectDialog.findViewById(R.id.selecttitle);
				RelativeLayout.LayoutParams lselecttitle = new 
						RelativeLayout.LayoutParams((int) (width/5.9877),(int) (height/7.9135));    
				lselecttitle.setMargins(width/5, height/480, 0,0); 
				selecttitle.setLayoutParams(lselecttitle);
				
				ImageView selecttheme =(ImageView)selectDialog.findViewById(R.id.selecttheme);
				RelativeLayout.LayoutParams lselecttheme = new 
						RelativeLayout.LayoutParams((int) (width/3.888446),(int) (height/9.6));    
				lselecttheme.setMargins((int) (width/6.666), (int) (height/1.684), 0,0); 
				selecttheme.setLayoutParams(lselecttheme);
				
				// Each style button runs the same order: dismiss, free the old bitmap, decode the
				// new one from its raw resource, show it, then store the style code immediately,
				// without waiting for done.
				classicButton.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v)
					{
						Log.w("classicButton-------------------------", "onclick");
						
						selectDialog.dismiss();
						
						// The current avatar bitmap is freed before the field is overwritten; the
						// check skips it when it is null or already recycled.
						if( avatarBitmap != null  && !avatarBitmap.isRecycled())
						{
							avatarBitmap.recycle();
						}
						
						// r is assigned in onCreate, which always runs before the avatar can be
						// tapped and this dialog shown.
						avatarBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.classic));
						
						avatar.setImageBitmap(avatarBitmap);		
						GamePreference.getInstance(SettingsActivity.this).setStyle(CLASSIC);
						Log.w("GamePreference.getInstance(SettingsActivity.this).getStyle()",""+GamePreference.getInstance(SettingsActivity.this).getStyle());		
					}});

				cowboyButton.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v)
					{
						Log.w("cowboyButton-------------------------", "onclick");
						selectDialog.dismiss();
						
						if( avatarBitmap != null  && !avatarBitmap.isRecycled())
						{
							avatarBitmap.recycle();
						}	
						avatarBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboy));
						
						avatar.setImageBitmap(avatarBitmap);		
						GamePreference.getInstance(SettingsActivity.this).setStyle(COWBOY);
						Log.w("GamePreference.getInstance(SettingsActivity.this).getStyle()",""+GamePreference.getInstance(SettingsActivity.this).getStyle());		

					}});
				
				witchButton.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v)
					{
						Log.w("witchButton-------------------------", "onclick");
						selectDialog.dismiss();
						
						if( avatarBitmap != null )
						{
							avatarBitmap.recycle();
						}	
						
						avatarBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.witch));
						
						avatar.setImageBitmap(avatarBitmap);		
						GamePreference.getInstance(SettingsActivity.this).setStyle(WITCH);
						Log.w("GamePreference.getInstance(SettingsActivity.this).getStyle()",""+GamePreference.getInstance(SettingsActivity.this).getStyle());		

					}});

				
				soldiersButton.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v)
					{
						Log.w("soldiersButton-------------------------", "onclick");
						selectDialog.dismiss();
						
						if( avatarBitmap != null  && !avatarBitmap.isRecycled())
						{
							avatarBitmap.recycle();
						}	
						avatarBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiers));
						
						avatar.setImageBitmap(avatarBitmap);		
						GamePreference.getInstance(SettingsActivity.this).setStyle(SOLDIERS);
						Log.w("GamePreference.getInstance(SettingsActivity.this).getStyle()",""+GamePreference.getInstance(SettingsActivity.this).getStyle());		
						
					}
					
					});


			dialog = selectDialog;
			break;
			
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	/**
	 * Resources handle used to open raw streams for the avatar images; set at the start of
	 * onCreate.
	 */
	Resources r;
	/**
	 * The bitmap currently shown in avatar; each replacement recycles the previous one first.
	 */
	Bitmap avatarBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Log.w("SettingsActivity------------------------------------", "onCreate  entry");
		
		// Makes the hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);  
		
		r = getResources();
		
		 setContentView(R.layout.setting);
		 
		 // Sizes below come from the raw pixel size of the default display, so the same fractions
		 // scale the layout to any screen.
		 Display display = getWindowManager().getDefaultDisplay(); 
			int width = display.getWidth();  
			int height = display.getHeight(); 
		 
		 avatar=(ImageView)findViewById(R.id.avatar);
		 RelativeLayout.LayoutParams pavatar = (RelativeLayout.LayoutParams) avatar.getLayoutParams();   
			  // At 800x480 the avatar gets margins 83 and 130 and a size of 227x263.
			  pavatar.setMargins((int) (width/9.6), (int) (height/3.692), 0, 0); 
			  pavatar.width=(int) (width/3.524);    
			  pavatar.height=(int) (height/1.825);    
			  
			  rectangel=(ImageView)findViewById(R.id.settingrectangle);
			  RelativeLayout.LayoutParams prectangel = (RelativeLayout.LayoutParams) rectangel.getLayoutParams();   
			  prectangel.setMargins(width/16, (int) (height/4.57), 0, 0); 
			  prectangel.width=(int) (width/2.739);    
			  prectangel.height=(int) (height/1.568);    
			  
			  soundeffect=(Button)findViewById(R.id.soundeffects);
			  RelativeLayout.LayoutParams psoundeffect = (RelativeLayout.LayoutParams) soundeffect.getLayoutParams();   
			  // All four toggles share left margin 386 and size 371x68 at 800x480 (height/7 is
			  // integer division); only the top margin differs: 100, 179, 262 and 340.
			  psoundeffect.setMargins((int) (width/2.07), (int) (height/4.8), 0, 0); 
			  psoundeffect.width=(int) (width/2.1563);    
			  psoundeffect.height=height/7;    
			  
			  fastanimation=(Button)findViewById(R.id.fastgame);  
			  RelativeLayout.LayoutParams pfastanimation = (RelativeLayout.LayoutParams) fastanimation.getLayoutParams();   
			  pfastanimation.setMargins((int) (width/2.07), (int) (height/2.68), 0, 0); 
			  pfastanimation.width=(int) (width/2.1563);    
			  pfastanimation.height=height/7;    
			  
			  animationdice=(Button)findViewById(R.id.animateddicerolls);
			  RelativeLayout.LayoutParams panimation = (RelativeLayout.LayoutParams) animationdice.getLayoutParams();   
			  panimation.setMargins((int) (width/2.07), (int) (height/1.832), 0, 0); 
			  panimation.width=(int) (width/2.1563);    
			  panimation.height=height/7;    
			  
			  showpossible=(Button)findViewById(R.id.showpossiblemoves);
			  RelativeLayout.LayoutParams pshow = (RelativeLayout.LayoutParams) showpossible.getLayoutParams();   
			  pshow.setMargins((int) (width/2.07), (int) (height/1.411), 0, 0); 
			  pshow.width=(int) (width/2.1563);    
			  pshow.height=height/7;    
			  
			  done=(Button)findViewById(R.id.done);
			  RelativeLayout.LayoutParams pdone = (RelativeLayout.LayoutParams) done.getLayoutParams();   
			  pdone.setMargins((int) (width/1.1678), (int) (height/1.156), 0, 0); 
			  pdone.width=(int) (width/8.889);    
			  pdone.height=height/7;    
			  
			  yessound=(ImageView)findViewById(R.id.yessound);
			  RelativeLayout.LayoutParams pyessound = (RelativeLayout.LayoutParams) yessound.getLayoutParams();   
			  pyessound.setMargins((int) (width/1.194), (int) (height/4.571), 0, 0); 
			  pyessound.width=(int) (width/19.5);    
			  pyessound.height=(int) (height/9.795);    
			  yessound.setLayoutParams(pyessound);
			  
			  yesfast=(ImageView)findViewById(R.id.yesfast);
			  RelativeLayout.LayoutParams pyesfast = (RelativeLayout.LayoutParams) yesfast.getLayoutParams();   
			  pyesfast.setMargins((int) (width/1.1544), (int) (height/2.526), 0, 0); 
			  // These three markers are square, height/12 on both sides (40x40 at 480 pixels
			  // high), while yessound takes its width from the display width.
			  pyesfast.width=height/12;    
			  pyesfast.height=height/12;    
			  yesfast.setLayoutParams(pyesfast);
			  
			  yesanimation=(ImageView)findViewById(R.id.yesanimation);
			  RelativeLayout.LayoutParams pyesanimation = (RelativeLayout.LayoutParams) yesanimation.getLayoutParams();   
			  pyesanimation.setMargins((int) (width/1.1544), (int) (height/1.7582), 0, 0); 
			  pyesanimation.width=height/12;    
			  pyesanimation.height=height/12;    
			  yesanimation.setLayoutParams(pyesanimation);
			  
			  yesshow=(ImageView)findViewById(R.id.yesshow);
			  RelativeLayout.LayoutParams pyesshow = (RelativeLayout.LayoutParams) yesshow.getLayoutParams();   
			  pyesshow.setMargins((int) (width/1.1544), (int) (height/1.3714), 0, 0); 
			  pyesshow.width=height/12;    
			  pyesshow.height=height/12;    
			  yesshow.setLayoutParams(pyesshow);
			  
				// A stored value of 1 means on; any other value sets the flag false and shows the
				// "no" image.
				if(GamePreference.getInstance(this).getAnimationDiceRoll()==1)
					{	
						animationOrNot=true;
						yesanimation.setBackgroundResource(R.drawable.yes);
					}
				else
					{
						yesanimation.setBackgroundResource(R.drawable.no);
						animationOrNot=false;
					}
				if(GamePreference.getInstance(this).getShowPossibleMove()==1)
					{
						showOrNot=true;
						yesshow.setBackgroundResource(R.drawable.yes);
					}
				else
					{
						showOrNot=false;
						yesshow.setBackgroundResource(R.drawable.no);
					}
				if(GamePreference.getInstance(this).getFastGameAnimation()==1)
					{
					fastOrNot=true;
					yesfast.setBackgroundResource(R.drawable.yes);
					}
				else
					{
					fastOrNot=false;
					yesfast.setBackgroundResource(R.drawable.no);
					}
				// Sound uses its own soundyes/soundno images rather than the shared yes/no pair.
				if(GamePreference.getInstance(this).getSound()==1)
					{
					soundOrNot=true;
					yessound.setBackgroundResource(R.drawable.soundyes);
					}
				else
					{
					soundOrNot=false;
					yessound.setBackgroundResource(R.drawable.soundno);
					}
			  
			  avatarClickListener=new OnClickListener(){

					public void onClick(View v)
					{
						// Only the playSound call is guarded by the sound check; showDialog runs
						// on every click.
						if(GamePreference.getInstance(SettingsActivity.this).getSound()==1)
							AudioController.getInstance(SettingsActivity.this).playSound(SoundConstants.BUTTON_PRESSED,false);
							showDialog(SELECT);
					}

					};
					
					avatar.setOnClickListener(avatarClickListener);
			  
					showPossibleClickListener=new OnClickListener(){

						public void onClick(View v) 
						{	
							if(GamePreference.getInstance(SettingsActivity.this).getSound()==1)
								AudioController.getInstance(SettingsActivity.this).playSound(SoundConstants.CHOOSE,false);

									// This toggle changes only the field and its marker; done
									// persists it, and leaving the screen any other way leaves the
									// stored value unchanged.
									if(showOrNot)
								{
									showOrNot=false;
									yesshow.setBackgroundResource(R.drawable.no);
								}
							else
								{
									showOrNot=true;
									yesshow.setBackgroundResource(R.drawable.yes);
								}
							
						
						}
		         
			        };
			        
			        showpossible.setOnClickListener(showPossibleClickListener);
			   
			   
			        fastAnimationClickListener=new OnClickListener(){

						public void onClick(View v) 
						{	
							if(GamePreference.getInstance(SettingsActivity.this).getSound()==1)
							AudioController.getInstance(SettingsActivity.this).playSound(SoundConstants.CHOOSE,false);
									// Same flip as the show-possible toggle, held in fastOrNot
									// until done.
									if(fastOrNot)
								{
									fastOrNot=false;
									yesfast.setBackgroundResource(R.drawable.no);
								}
							else
								{
									fastOrNot=true;
									yesfast.setBackgroundResource(R.drawable.yes);
								}
							
						
						}
		         
			        };
					
					fastanimation.setOnClickListener(fastAnimationClickListener);
			        
			        
			        soundEffectClickListener=new OnClickListener(){

						public void onClick(View v) 
						{	
							// The click sound is checked against the stored value before it is
							// flipped, so switching sound off plays the click once and switching
							// it on stays silent.
							if(GamePreference.getInstance(SettingsActivity.this).getSound()==1)
							AudioController.getInstance(SettingsActivity.this).playSound(SoundConstants.CHOOSE,false);
							// the sound setting is stored immediately, the others only on "done"
							if(soundOrNot)
								{
									soundOrNot=false;
									yessound.setBackgroundResource(R.drawable.soundno);
									GamePreference.getInstance(SettingsActivity.this).setSound(0);
								}
							else
								{
									soundOrNot=true;
									yessound.setBackgroundResource(R.drawable.soundyes);
									GamePreference.getInstance(SettingsActivity.this).setSound(1);
								}
							
						
						}
		         
			        };
					
					soundeffect.setOnClickListener(soundEffectClickListener);
			        
				
					animationDiceClickListener=new OnClickListener(){

						public void onClick(View v) 
						{
							if(GamePreference.getInstance(SettingsActivity.this).getSound()==1)
								AudioController.getInstance(SettingsActivity.this).playSound(SoundConstants.CHOOSE,false);
									// Same flip pattern, held in animationOrNot until done.
									if(animationOrNot)
								{
									animationOrNot=false;
									
									yesanimation.setBackgroundResource(R.drawable.no);
								}
							else
								{
									animationOrNot=true;
									
									yesanimation.setBackgroundResource(R.drawable.yes);
								}
							
							
						}
		         
			        };
					
					animationdice.setOnClickListener(animationDiceClickListener);
					
				
					doneClickListener=new OnClickListener(){

						public void onClick(View v) 
						{		
							if(GamePreference.getInstance(SettingsActivity.this).getSound()==1)
								AudioController.getInstance(SettingsActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
							
							// Each flag is written as 1 or 0, the encoding onCreate reads back on
							// the next visit.
							if(animationOrNot)
								GamePreference.getInstance(SettingsActivity.this).setAnimationDiceRolls(1);
							else
								GamePreference.getInstance(SettingsActivity.this).setAnimationDiceRolls(0);
							if(showOrNot)
								GamePreference.getInstance(SettingsActivity.this).setShowPossibleMove(1);
							else
								GamePreference.getInstance(SettingsActivity.this).setShowPossibleMove(0);
							if(fastOrNot)
								GamePreference.getInstance(SettingsActivity.this).setFastGameAnimation(1);
							else
								GamePreference.getInstance(SettingsActivity.this).setFastGameAnimation(0);
							
							// The three toggles are stored before the result code 2005 is set and
							// the activity finishes, so every write is done by the time the screen
							// closes.
							SettingsActivity.this.setResult(2005);
							SettingsActivity.this.finish();
							
						
						}
		         
			        };
			        
			        done.setOnClickListener(doneClickListener);
			        
			        {
			        
			        // Loads the avatar for the stored style; the else branch covers CLASSIC and
			        // any unrecognised value.
			        int style = GamePreference.getInstance(this).getStyle();
			        // Normally avatarBitmap is still null here, and the null check covers that
			        // case.
			        if(avatarBitmap!=null && !avatarBitmap.isRecycled())
						{
							avatarBitmap.recycle();
						}
			        if(style==WITCH)
			        {
			        	 avatarBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.witch));
			        }
			        else if(style==COWBOY)
			        {
			        	 avatarBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboy));
			        }
			        else if(style==SOLDIERS)
			        {
			        	 avatarBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiers));
			        }
			        else
			        {
			        	 avatarBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.classic));
			        }
					
							// The shown bitmap stays in avatarBitmap so a later dialog choice can
							// recycle it before loading a replacement.
							avatar.setImageBitmap(avatarBitmap);	
			}
	}

}
