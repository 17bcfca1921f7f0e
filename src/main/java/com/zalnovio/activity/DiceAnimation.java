/*
 * Plays a two-dice rolling animation frame by frame and reports the end of each roll to a Handler
 * the caller supplies. setHandler arms a roll, and each onDraw paints one frame per die and posts
 * an invalidate 10 ms later, so every frame schedules the next. After 20 frames the view disarms
 * itself and sends an end message chosen by turn.
 */
package com.zalnovio.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

//实现Dice旋转的序列帧动画
public class DiceAnimation extends View{
	
	/**
	 * Sent when a roll ends: the first when turn equals GameActivity.HUMAN_TURN, the second for
	 * any other turn.
	 */
	final int ROTATE_DICE_END=222;
	final int COMPUTER_ROTATE_DICE_END=223;
	
	public Handler handler;
	
	Bitmap [] dice;
	Bitmap [] dice2;
	
	
	int i=0;
	int mHeight,mWidth;
	
	RectF rect1=new RectF();
	RectF rect2=new RectF();
	
	private Handler handlerTimer = new Handler();
	
	int turn=-1;
	
	private int stop=0;
	/**
	 * The context must be an Activity, because it is cast to one to read the screen size.
	 */
	public DiceAnimation(Context context) {
		super(context);
		dice=new Bitmap[7];
		dice[0]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice1);
		dice[1]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice2);
		dice[2]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice3);
		dice[3]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice4);
		dice[4]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice5);
		dice[5]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice6);
		dice[6]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice7);

		
		
		dice2=new Bitmap[7];
		dice2[0]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice21);
		dice2[1]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice22);
		dice2[2]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice23);
		dice2[3]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice24);
		dice2[4]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice25);
		dice2[5]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice26);
		dice2[6]=BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice27);
		
		
//获取屏幕尺寸
	    DisplayMetrics dm = new DisplayMetrics();
	    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);	
	    mWidth = dm.widthPixels;
	    mHeight = dm.heightPixels;	
		        
      	// Both squares are mWidth/12 on a side and share a top edge; on an 800x480 screen rect1
      	// starts at (452, 233) and rect2 at (528, 233), each 66 px wide, with a 10 px gap.
      	rect1.set((int)(mWidth/1.7699),(int)(mHeight/2.06),
		    		  (int)(mWidth/1.7699)+(int)(mWidth/12),
		    		  (int)(mWidth/12)+(int)(mHeight/2.06));
		rect2.set((int)(mWidth/1.515),(int)(mHeight/2.06),
				  (int)(mWidth/1.515)+(int)(mWidth/12),
				  (int)(mWidth/12)+(int)(mHeight/2.06));		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.w("DiceAnimation--------------------", "onDraw()");
		 if(stop==1){
		 	// With i rewound to 0, frames 0 to 19 are drawn, and the pass with i at 20 ends the
		 	// roll without drawing dice.
		 	if((i%21)==20){
		 		stop=0;
		 		if(turn==GameActivity.HUMAN_TURN)
		 			handler.sendEmptyMessage(ROTATE_DICE_END);
		 		else
		 			handler.sendEmptyMessage(COMPUTER_ROTATE_DICE_END);
		 	}	 		 		
		 	else {	 				 	
		 		canvas.drawBitmap(dice[i%7], null,rect1, null);		    			           
		    	// The +2 offset keeps the two dice on different frames at every step.
		    	canvas.drawBitmap(dice2[(i+2)%7], null,rect2, null);	    	
		                         	    	
		    	//delay
		        setDelay();
		    	i++;		    				    		
		 	}
		 }   	
	}
	
	//设置帧之间的间隔时间，达到序列帧动画的目的
	private void setDelay() {
		handlerTimer.postDelayed(new Runnable() {
			public void run() {
				invalidate();
			}
		}, 10);
	}	
	
	/**
	 * Pass stop as 1 to start a roll; handler must be non-null by the end, since the end message
	 * goes through it. Nothing here schedules a redraw, so the roll begins on the view's next
	 * onDraw.
	 */
	public void setHandler(Handler mHandler,int stop,int turn){
		this.handler=mHandler;
		this.stop=stop;
		// each roll plays its frames from the first
		this.i=0;
		this.turn=turn;
	}

}
