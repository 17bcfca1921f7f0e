/*
 * Draws a two-dice roll animation as a View. setHandler arms it with a handler, a stop flag, the
 * turn and whether to animate; while stop is 1, each onDraw paints a frame and schedules the next
 * redraw. After the last frame, or at once when animation is off, it clears stop and sends one end
 * message chosen by game mode and turn. AnimTextures must be loaded first.
 */
package com.zalnovio.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.zalnovio.activity.GameActivity;

public class DiceAnimation extends View 
{
	boolean animationDiceRollOrNot ;
	public Handler handler;
	final int ROTATE_DICE_END = 222;
	final int COMPUTER_ROTATE_DICE_END = 223;
	int i = 0;
	RectF rect1 = new RectF();
	RectF rect2 = new RectF();
	private Handler handlerTimer = new Handler();
	int turn = -1;
	private int stop = 0;
	boolean singlePlayer;
	int mWidth, mHeight;
	public DiceAnimation(Context context)
	{
		super(context);
		if(GamePreference.getInstance(context).getSinglePlayer() == 1)
		{
			singlePlayer = true;
		}
		else
		{
			singlePlayer = false;
		}

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		mWidth	= dm.widthPixels;
		mHeight = dm.heightPixels;
		// Each die square is mWidth/12 on a side, both tops at mHeight/2.06; at 1080 width the
		// left edges are 610 and 712, each 90 wide.
		rect1.set((int) (mWidth/1.7699), (int) (mHeight/2.06), (int) (mWidth/1.7699) + mWidth/12, (int) (mWidth/12 + (int) (mHeight/2.06)));
		rect2.set((int) (mWidth/1.515), (int) (mHeight/2.06), (int) (mWidth/1.515) + mWidth/12, (int) (mWidth/12 + (int) (mHeight/2.06)));
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.w("DiceAnimation--------------------","onDraw()");
		if(stop == 1)
		{
			
			if(animationDiceRollOrNot)
			{
				// Frames are drawn for i from 0 to 19; at i = 20 nothing is drawn and the end
				// message goes out, giving twenty frames about 10 ms apart.
				if(i%21 == 20)
				{
					// With stop cleared, later redraws do nothing until setHandler arms the view
					// again.
					stop = 0;
					if(singlePlayer || GameActivity.rollFirstTime == 1)
					{
						if (turn == GameActivity.HUMAN_TURN) {
							handler.sendEmptyMessage(ROTATE_DICE_END);
						}else {	
							handler.sendEmptyMessage(COMPUTER_ROTATE_DICE_END);
						}
					}else {
						if(turn == GameActivity.BLACK_TURN)
						{
							handler.sendEmptyMessage(GameActivity.BLACK_ROTATE_DICE_END);
						}else {
							handler.sendEmptyMessage(GameActivity.WHITE_ROTATE_DICE_END);
						}
					}
					
				}else {
					Log.w("DiceAnimation--------------------","dice:"+i);
					// The second die runs two frames ahead, so the two dice never show the same
					// bitmap.
					canvas.drawBitmap(AnimTextures.dice[i%7],null,rect1, null);
					canvas.drawBitmap(AnimTextures.dice[(i+2)%7],null,rect2, null);
					setDelay();
					i++;
				}
			}else {
				// the end is sent once, as on the animated path
				stop = 0;
				if(singlePlayer || GameActivity.rollFirstTime == 1)
				{
					if (turn == GameActivity.HUMAN_TURN) {
						handler.sendEmptyMessage(ROTATE_DICE_END);
					}else {	
						handler.sendEmptyMessage(COMPUTER_ROTATE_DICE_END);
					}
				}else {
					if(turn == GameActivity.BLACK_TURN)
					{
						handler.sendEmptyMessage(GameActivity.BLACK_ROTATE_DICE_END);
					}else {
						handler.sendEmptyMessage(GameActivity.WHITE_ROTATE_DICE_END);
					}
				}
			}
		}
	}

	public void setHandler(Handler han,int s,int t,boolean aOrNot)
	{
		handler = han;
		stop = s;
		// each roll plays its frames from the first
		i = 0;
		turn = t;
		animationDiceRollOrNot = aOrNot;
	}
	
	// Redraws the view after 10 ms to show the next animation frame.
	private void setDelay()
	{
		handlerTimer.postDelayed(new Runnable() {
			public void run() {
				invalidate();
			}
		}, 10);
	}
	

}
