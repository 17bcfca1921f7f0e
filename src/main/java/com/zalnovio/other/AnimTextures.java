/*
 * Loads seven dice-roll frames from drawable resources into a static array that DiceAnimation
 * draws by index, and can free them again. LoadBitmaps must run before any drawing or
 * recycleBitmaps call, since dice is null until then.
 */
package com.zalnovio.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zalnovio.activity.R;

public class AnimTextures {
	static Bitmap[] dice;
	public static void LoadBitmaps(Context context) { 

		dice = new Bitmap[7];
		dice[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice1);
		dice[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice2);
		dice[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice3);
		dice[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice4);
		dice[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice5);
		dice[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice6);
		dice[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotatedice7);

	}
	public static void recycleBitmaps()
	{
		Log.w("DiceAnimation-----------------","recycleBitmaps");  
		for(int i = 0 ; i < dice.length ; i++)
		{
			// Skipping null and already recycled frames lets this run twice and tolerates a frame
			// that failed to decode.
			if(dice[i]!= null && !dice[i].isRecycled())
			{
				dice[i].recycle();
			}
		}
	}
	
}
