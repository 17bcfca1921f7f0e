package com.zalnovio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnovio.other.AnimTextures;
import com.zalnovio.other.GamePreference;

public class GameActivity extends Activity {

	public int mWidth = 0;
	public int mHeight = 0;

	String blackWinScoreStr;
	Dialog blackWinDialog;

	TextView blackwinscore;
	Typeface typeface;
	float winScoreSize;

	public int doublePoint = 1;
	Handler mHandler;

	int whiteScore;//代表白方分数
	int blackScore;//代表黑方分数
	int gameNumber;//代表当前的局数

	@Override
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Volume keys change the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.play);
		Display display = getWindowManager().getDefaultDisplay();
		mWidth = display.getWidth();
		mHeight = display.getHeight();
		Log.w("GameActivity   onCreate", "mWidth:" + mWidth + " mHeight:" + mHeight);
		if (mWidth > 1024) {
			mHandler.sendEmptyMessageDelayed(22444, 100);
		} else {
			Initialize();
		}

		//在独立的线程中运行eval()函数
		Thread thread = new Thread(new Runnable() {
			public void run() {
				eval();
			}
		});

		thread.start();


	}


	@SuppressWarnings("deprecation")
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		Log.w("onPrepareDialog-------------------------", "id:" + id);
		Display display = getWindowManager().getDefaultDisplay();
		display.getWidth();
		display.getHeight();

		switch (id) {

		case 10006:
			blackwinscore = (TextView) blackWinDialog
					.findViewById(R.id.blackwinscore);
			RelativeLayout.LayoutParams pblackwinscore = new RelativeLayout.LayoutParams(
					mWidth / 4, mHeight / 16);
			// A match value other than 1 is used below as the score limit.
			if (GamePreference.getInstance(GameActivity.this).getMatch() == 1)//表示是一局游戏，不是比赛
			{
				pblackwinscore.setMargins(mWidth / 6, (int) (mHeight / 3.428),
						0,
						0);
			} else {
				pblackwinscore.setMargins(mWidth / 8, (int) (mHeight / 3.428),
						0,
						0);
			}
			blackwinscore.setLayoutParams(pblackwinscore);
			blackwinscore.setTextColor(Color.BLACK);
			blackwinscore.setTextSize(winScoreSize);

			blackwinscore.setTypeface(typeface);

			if (GamePreference.getInstance(GameActivity.this).getMatch() == 1) {
				blackWinScoreStr = "Game Score:"
						+ Integer.valueOf(doublePoint).toString();
			} else {
				int limitedscore = GamePreference.getInstance(
						GameActivity.this).getMatch();
				// Each preparation of dialog 10006 counts one more game won by black, worth
				// doublePoint. With a limit of 5, blackScore 4 and doublePoint 2, this shows Black
				// 6, then resets.
				gameNumber++;
				blackScore += doublePoint;
				blackWinScoreStr = "Game " + Integer.valueOf(gameNumber).toString() + ":Black "
						+ Integer.valueOf(blackScore).toString() + ","
						+ "White "
						+ Integer.valueOf(whiteScore).toString();
				// Reset happens after the string is built, so this dialog still shows the final
				// score while the next one starts a new match from zero.
				if(blackScore >= limitedscore || whiteScore >= limitedscore) {
					blackScore = whiteScore = gameNumber = 0;
				}
			}
			blackwinscore.setText(blackWinScoreStr);
			blackwinscore.invalidate();
			break;

		}

	}

	//当界面销毁时，回收存储动画帧的bitmap
	public void onDestroy() {
		super.onDestroy();
		Log.w("onDestory---------------------------------------------", "entry");
		AnimTextures.recyleBitmaps();
	}
}
