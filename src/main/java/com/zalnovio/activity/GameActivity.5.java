package com.zalnovio.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import com.zalnovio.game.ZalnovioBoard;
import com.zalnovio.other.DiceState;
import com.zalnovio.other.GameState;
import com.zalnovio.other.Grid;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class GameActivity extends Activity {
	public static int rollFirstTime = 0;
	public int mWidth = 0;
	public int mHeight = 0;
	public int mSize = 0;
	public int Height = 0;
	public int mCheckerRadius = 0;

	public static int HUMAN_TURN = 0;

	int actualMoveLeft;
	boolean canUseDice1;
	boolean canUseDice2;

	boolean thisTurnHumanTurn;
	boolean doubleFirstTime = true;
	boolean doubleHumanTurn = true;

	int blackactualMoveLeft = 0;
	Grid[][] checkerGrid;

	RelativeLayout.LayoutParams[][] checkersLayoutParams;

	ImageView[] black;
	ImageView[] white;
	ImageView[] blackInHome;
	ImageView[] whiteInHome;
	ImageView[] triangle;
	ImageView[] triangleAniView;
	AnimationDrawable[] triangleAnimation;
	ImageView pieceUp;
	ImageView pieceDown;
	ImageView pieceUpGlow;
	ImageView pieceDownGlow;
	ArrayList<ImageView> diceOneArray;
	ArrayList<ImageView> diceTwoArray;
	ArrayList<ImageView> diceThreeArray;
	ArrayList<ImageView> diceFourArray;
	ArrayList<ImageView> usediceOneArray;
	ArrayList<ImageView> usediceTwoArray;
	ImageView shadow, onHomeUp, onHomeDown;
	ArrayList<Integer[]> blackIndex, whiteIndex;
	Map<Integer, Set<Integer>> sourceTo;
	Button roll;
	Button doubleButton;
	Button undo;
	Button hint;
	Button menu;
	int moveLeft;
	public int doublePoint = 1;
	com.zalnovio.game.ZalnovioBoard board;
	/**
	 * Clears rows 0-26 only: points, bars and the parking slot.
	 */
	private void clearGrid(){
		for(int i=0; i<27; i++)
			for(int j=0; j<5; j++)
				checkerGrid[i][j].clearImageView();
	}
	private void setCheckerLayoutParams() {
		int blackindex = 0, whiteindex = 0;
		Log.w("setCheckerLayoutParams------------------", " ");
		blackIndex.clear();
		whiteIndex.clear();
		for (int i = 0; i < ZalnovioBoard.NUM_POINTS; i++) {
			int abs = Math.abs(board.board[i]);
			// Points whose sign matches the human side, or that are empty, take the human's
			// colour. When HUMAN_TURN is 0 the human plays black.
			if (board.board[i] * pType(HUMAN_TURN) >= 0) {
				for (int j = 0; j < abs; j++) {
					// Checkers past the fifth all share slot 4. More than 15 of one colour would
					// run past the end of the black or white array.
					if (HUMAN_TURN == 0)
						checkerGrid[i][j > 4 ? 4 : j].addImageView(black[blackindex++]);
					else
						checkerGrid[i][j > 4 ? 4 : j].addImageView(white[whiteindex++]);
				}
			} else {
				for (int j = 0; j < abs; j++) {
					if (HUMAN_TURN == 0)
						checkerGrid[i][j > 4 ? 4 : j].addImageView(white[whiteindex++]);
					else
						checkerGrid[i][j > 4 ? 4 : j].addImageView(black[blackindex++]);
				}
			}
		}
	}

	/**
	 * Negative points are black and positive points are white, whatever HUMAN_TURN is.
	 */
	private void setUndoCheckerLayoutParams(ZalnovioBoard b) {  
		Log.w("setUndoCheckerLayoutParams------------------", " entry");
		int blackindex = 0, whiteindex = 0;
		// All 30 checkers are shown again first, because the ones left over are hidden only by
		// being placed in slot 26.
		for(int i=0; i<15; i++)
		{
			black[i].setVisibility(View.VISIBLE);
			white[i].setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < ZalnovioBoard.NUM_POINTS; i++) {
			int abs = Math.abs(b.board[i]);
			if (abs > 0)
			{
				if(b.board[i] < 0) {
					for (int j = 0; j < abs; j++) 
						checkerGrid[i][j > 4 ? 4 : j].addImageView(black[blackindex++]);
				}
				else 
				{
					for(int j=0; j< abs; j++)
						checkerGrid[i][j > 4 ? 4 : j].addImageView(white[whiteindex++]);
				}
			}
		}
		// Bars are filled after the points so the running black and white indices continue from
		// there. Whatever is left at the end goes to the parking slot.
		if(b.on_bar[1] >= 0)
		{
			int abs = Math.abs(b.on_bar[1]);  
			for(int i=0; i<abs; ++i)
				checkerGrid[25][i > 4 ? 4 : i].addImageView(white[whiteindex++]);
		}
		if(b.on_bar[0] >= 0)
		{
			int abs = Math.abs(b.on_bar[0]);
			for(int i=0; i<abs; ++i)
				checkerGrid[24][i > 4 ? 4 : i].addImageView(black[blackindex++]);
			
		}
		// remaining checkers are parked in the off-screen slot 26
		for(int i=blackindex; i<15; ++i)
		{
			checkerGrid[26][0].addImageView(black[i]);
		}
		for(int i=whiteindex; i<15; ++i)
		{
			checkerGrid[26][0].addImageView(white[i]);
		}
		Log.w("setUndoCheckerLayoutParams------------------", " end");
	}

	private void initCheckerView() {
		final RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
		black = new ImageView[15];
		white = new ImageView[15];
		blackInHome = new ImageView[15];
		whiteInHome = new ImageView[15];
		LayoutInflater dialogInflater = (LayoutInflater) getBaseContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		triangleAniView = new ImageView[24];
		triangleAnimation = new AnimationDrawable[24];
		
		// Each of the 15 home-tray checkers is a thin strip mWidth/200 wide, laid side by side.
		// With mWidth 800 each strip is 4 px and the last one starts 56 px right of x 723.
		for (int i = 0; i < 15; i++) {
			blackInHome[i] = (ImageView) dialogInflater.inflate(
					R.layout.chip_view, null);
			whiteInHome[i] = (ImageView) dialogInflater.inflate(
					R.layout.chip_view, null);
			black[i] = (ImageView) dialogInflater.inflate(
					R.layout.chip_view, null);
			white[i] = (ImageView) dialogInflater.inflate(
					R.layout.chip_view, null);
			mViews.addView(black[i]);
			mViews.addView(white[i]);
			mViews.addView(blackInHome[i]);
			mViews.addView(whiteInHome[i]);
			
			RelativeLayout.LayoutParams pblack = new RelativeLayout.LayoutParams(
					mWidth / 200, mHeight / 12);
			// Black's tray sits low at mHeight/1.137 and white's high at mHeight/6.857. The onHome
			// markers below reuse these same positions.
			pblack.setMargins((int) (mWidth / 1.105) + (mWidth / 200) * i,
					(int) (mHeight / 1.137), 0, 0); 

			blackInHome[i].setLayoutParams(pblack);
			RelativeLayout.LayoutParams pwhite = new RelativeLayout.LayoutParams(
					mWidth / 200, mHeight / 12);
			pwhite.setMargins((int) (mWidth / 1.105) + (mWidth / 200) * i,
					(int) (mHeight / 6.857), 0, 0);

			whiteInHome[i].setLayoutParams(pwhite);
		}

		pieceUp = (ImageView) findViewById(R.id.pieceup);
		RelativeLayout.LayoutParams ppieceUp = new RelativeLayout.LayoutParams(
				mCheckerRadius, mCheckerRadius);
		// The piece images are inset by 0.2615 radius from the glow, which is 1.35 times the
		// checker size and shares the same origin.
		ppieceUp.setMargins((int) (mWidth / 1.095) + (int) (mCheckerRadius * 0.2615),
				(int) (mHeight / 3.096) + (int) (mCheckerRadius * 0.2615), 0, 0);
		pieceUp.setLayoutParams(ppieceUp);

		pieceDown = (ImageView) findViewById(R.id.piecedown);
		RelativeLayout.LayoutParams ppieceDown = new RelativeLayout.LayoutParams(
				mCheckerRadius, mCheckerRadius);
		ppieceDown.setMargins((int) (mWidth / 1.095) + (int) (mCheckerRadius * 0.2615),
				(int) (mHeight / 1.4723) + (int) (mCheckerRadius * 0.2615), 0, 0);
		pieceDown.setLayoutParams(ppieceDown);

		pieceUpGlow = (ImageView) findViewById(R.id.pieceupglow);
		RelativeLayout.LayoutParams ppieceUpGlow = new RelativeLayout.LayoutParams(
				(int)(mCheckerRadius * 1.35), (int)(mCheckerRadius * 1.35));
		ppieceUpGlow.setMargins((int) (mWidth / 1.095) , (int) (mHeight / 3.096) , 0, 0);
		pieceUpGlow.setLayoutParams(ppieceUpGlow);

		pieceDownGlow = (ImageView) findViewById(R.id.piecedownglow);
		RelativeLayout.LayoutParams ppieceDownGlow = new RelativeLayout.LayoutParams(
				(int)(mCheckerRadius * 1.35), (int)(mCheckerRadius * 1.35));
		ppieceDownGlow.setMargins((int) (mWidth / 1.095), (int) (mHeight / 1.4723), 0, 0);
		pieceDownGlow.setLayoutParams(ppieceDownGlow);

		roll = (Button) findViewById(R.id.roll);
		RelativeLayout.LayoutParams proll = new RelativeLayout.LayoutParams(
				(int) (mWidth / 7.0175), mHeight / 10);
		proll.setMargins((int) (mWidth / 6.667), (int) (mHeight / 2.0), 0, 0);
		roll.setLayoutParams(proll);

		doubleButton = (Button) findViewById(R.id.double_button);
		RelativeLayout.LayoutParams pdouble = new RelativeLayout.LayoutParams(
				(int) (mWidth / 7.0175), mHeight / 10);
		pdouble.setMargins((int) (mWidth / 1.684), (int) (mHeight / 2.0), 0, 0);
		doubleButton.setLayoutParams(pdouble);

		undo = (Button) findViewById(R.id.undo);
		RelativeLayout.LayoutParams pundo = new RelativeLayout.LayoutParams(
				(int) (mWidth / 10.67), mHeight / 10);
		pundo.setMargins((int) (mWidth / 1.248), 0, 0, 0);
		undo.setLayoutParams(pundo);

		hint = (Button) findViewById(R.id.hint);
		RelativeLayout.LayoutParams phint = new RelativeLayout.LayoutParams(
				(int) (mWidth / 10.67), mHeight / 10);
		phint.setMargins((int) (mWidth / 1.438), 0, 0, 0);
		hint.setLayoutParams(phint);

		menu = (Button) findViewById(R.id.menu);
		RelativeLayout.LayoutParams pmenu = new RelativeLayout.LayoutParams(
				(int) (mWidth / 10.67), mHeight / 10);
		pmenu.setMargins((int) (mWidth / 1.1), 0, 0, 0);
		menu.setLayoutParams(pmenu);

		shadow = new ImageView(this);
		shadow = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);
		shadow.setBackgroundResource(R.drawable.shadow);
		shadow.setVisibility(View.INVISIBLE);
		mViews.addView(shadow);
		
		onHomeUp = new ImageView(this);
		onHomeUp = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);
		onHomeUp.setBackgroundResource(R.drawable.onhome);
		onHomeUp.setVisibility(View.INVISIBLE);
		mViews.addView(onHomeUp);
		RelativeLayout.LayoutParams ponHomeUp = new RelativeLayout.LayoutParams((int) (mWidth / 13.3333), mHeight / 12);
		ponHomeUp.setMargins((int) (mWidth / 1.105),
				(int) (mHeight / 6.857), 0, 0);
		onHomeUp.setLayoutParams(ponHomeUp);
		
		onHomeDown = new ImageView(this);
		onHomeDown = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);
		onHomeDown.setBackgroundResource(R.drawable.onhome);
		onHomeDown.setVisibility(View.INVISIBLE);
		mViews.addView(onHomeDown);
		RelativeLayout.LayoutParams ponHomeDown = new RelativeLayout.LayoutParams((int) (mWidth / 13.3333), mHeight / 12);
		ponHomeDown.setMargins((int) (mWidth / 1.105), (int) (mHeight / 1.137), 0, 0);
		onHomeDown.setLayoutParams(ponHomeDown);

		RelativeLayout.LayoutParams pbackground = new RelativeLayout.LayoutParams(
				mWidth, mHeight);

		pbackground.setMargins(0, 0, 0, 0);
		pbackground.alignWithParent = true;
		ImageView v = (ImageView) findViewById(R.id.background);
		v.setScaleType(ScaleType.FIT_XY);
		findViewById(R.id.background).setLayoutParams(pbackground);
        
		// The animated overlays must exist before the triangle loop, which gives them the same
		// layout params as their triangle.
		for(int i=12; i<24; i++)
		{
			triangleAniView[i] = (ImageView) dialogInflater.inflate(R.layout.chip_view, null); 
			triangleAniView[i].setBackgroundResource(R.anim.triangle);
		}
		for(int i=0; i<12; i++)
		{
			triangleAniView[i] = (ImageView) dialogInflater.inflate(R.layout.chip_view, null); 
			triangleAniView[i].setBackgroundResource(R.anim.trianglebottom);
		}
	
		triangle = new ImageView[24];
		for (int i = 0; i < 24; i++) {
			// Points 0-11 run right to left along the bottom ((5-i) and (11-i)) and 12-23 left to
			// right along the top. Index 0 is at the bottom right.
			if (i >= 0 && i < 6) {
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						mSize, Height);
				triangle[i] = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);
				triangle[i].setBackgroundResource(R.drawable.trianglebottom);
				int fromxcoord = (int) (mWidth / 2.15);
				int fromycoord = mHeight - mHeight / 30 - Height;
				p.setMargins((5 - i) * mSize + fromxcoord, fromycoord, 0, 0);
				triangle[i].setLayoutParams(p);//bottom triangle
				triangleAniView[i].setLayoutParams(p);
				mViews.addView(triangle[i]);
			} else if (i >= 6 && i < 12) {
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						mSize, Height);
				triangle[i] = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);
				triangle[i].setBackgroundResource(R.drawable.trianglebottom);
				int fromxcoord = (int) (mWidth / (38.09));
				int fromycoord = mHeight - (int) (mHeight / 29.0) - Height;
				p.setMargins((11 - i) * mSize + fromxcoord, fromycoord, 0, 0);
				triangle[i].setLayoutParams(p);
				triangleAniView[i].setLayoutParams(p);
				mViews.addView(triangle[i]);
			} else if (i >= 12 && i < 18) {
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						mSize, Height);
				triangle[i] = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);
				triangle[i].setBackgroundResource(R.drawable.triangleup);
				int fromxcoord = (int) (mWidth / (38.09));
				int fromycoord = (int) (mHeight / (7.5));
				p.setMargins((i - 12) * mSize + fromxcoord, fromycoord, 0, 0);
				triangle[i].setLayoutParams(p);
				triangleAniView[i].setLayoutParams(p);
				mViews.addView(triangle[i]);
			} else if(i >= 18 && i < 24){
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						mSize, Height);
				triangle[i] = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);
				triangle[i].setBackgroundResource(R.drawable.triangleup);
				int fromxcoord = (int) (mWidth / (2.1505));
				int fromycoord = (int) (mHeight / 7.5);
				p.setMargins((i - 18) * mSize + fromxcoord, fromycoord, 0, 0);
				triangle[i].setLayoutParams(p);
				triangleAniView[i].setLayoutParams(p);
				mViews.addView(triangle[i]);
			}
			triangle[i].setVisibility(View.INVISIBLE);
			triangleAniView[i].setVisibility(View.INVISIBLE);
		}
		// The overlays are added after every triangle, so they are later children and draw above
		// them. The cast needs R.anim.triangle and R.anim.trianglebottom to be animation
		// drawables, or it throws ClassCastException.
		for(int i=0; i<24; i++) {
			mViews.addView(triangleAniView[i]);
			triangleAnimation[i] = (AnimationDrawable)triangleAniView[i].getBackground();
		}
	
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		RelativeLayout rdice1 = (RelativeLayout) findViewById(R.id.dice1);
		// The clone is taken before dc1/dc2 may be forced to 1, so the saved board keeps its own
		// dice values. Only the live board is changed.
		com.zalnovio.game.ZalnovioBoard b = (ZalnovioBoard) board.clone();
		// Each dice lookup below indexes with dc-1, so both values must be 1-6. When rollFirstTime
		// is 0 they are set to 1 to keep the index in range.
		if (rollFirstTime == 0) {
			board.dc1 = 1;
			board.dc2 = 1;
		}
		DiceState ds = new DiceState(
				rdice1.getVisibility() == View.VISIBLE ? true : false, board.dc1,
				board.dc2,
				diceOneArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE,
				diceOneArray.get(board.dc2 - 1).getVisibility() == View.VISIBLE,
				usediceOneArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE,
				usediceOneArray.get(board.dc2 - 1).getVisibility() == View.VISIBLE,
				diceTwoArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE,
				diceTwoArray.get(board.dc2 - 1).getVisibility() == View.VISIBLE,
				usediceTwoArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE,
				usediceTwoArray.get(board.dc2 - 1).getVisibility() == View.VISIBLE,
				diceThreeArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE,
				diceFourArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE);
		// Copies each target set into a fresh TreeSet so later edits to sourceTo cannot alter the
		// saved state. Only source keys -1 to 24 are carried over.
		Map<Integer, Set<Integer>> sourceTmp = new HashMap<Integer, Set<Integer>>();
		for (int i = -1; i < 25; i++) {
			if (sourceTo.containsKey(i)) {
				sourceTmp.put(i, new TreeSet<Integer>());
				for (Integer to : sourceTo.get(i)) {
					sourceTmp.get(i).add(to);
				}
			}
		}
		new GameState(HUMAN_TURN, b, doublePoint,
				roll.getVisibility() == View.VISIBLE,
				doubleButton.getVisibility() == View.VISIBLE,
				rollFirstTime, ds, moveLeft, actualMoveLeft,
				doubleHumanTurn, canUseDice1, canUseDice2, blackactualMoveLeft,
				thisTurnHumanTurn, sourceTmp, doubleFirstTime);
	}

	/**
	 * Builds the 28x5 table of checker slots: rows 0-23 are the points, 24 and 25 the two bars, 26
	 * a parking slot off-screen. Row 27 gets no margins of its own.
	 */
	private void initCheckerLayout() {
		checkersLayoutParams = new RelativeLayout.LayoutParams[28][5];
		checkerGrid =  new Grid[28][5];
		for (int i = 0; i < 28; i++)
			for (int j = 0; j < 5; j++) {
				checkersLayoutParams[i][j] = new RelativeLayout.LayoutParams(
						mCheckerRadius, mCheckerRadius);
				checkerGrid[i][j] = new Grid();
				if (i >= 0 && i < 6) {
					// The half-difference centres a checker on its point: mSize 60 and radius 40
					// give a 10 px inset.
					int fromxcoord = (int) (mWidth / 2.135)
							+ (mSize - mCheckerRadius) / 2;
					int fromycoord = mHeight - (int) (mHeight / (25.263))
							- mCheckerRadius;
					// Bottom points stack upward, so slot j sits mCheckerRadius*j above the base.
					// With a radius of 40, slot 4 is 160 px above slot 0.
					checkersLayoutParams[i][j].setMargins((5 - i) * mSize
							+ fromxcoord, fromycoord - mCheckerRadius * j, 0,
							0);

				} else if (i >= 6 && i < 12) {
					int fromxcoord = (int) (mWidth / (26.4)) ;
					int fromycoord = mHeight - (int) (mHeight / (25.263))
							- mCheckerRadius;
					checkersLayoutParams[i][j].setMargins((11 - i) * mSize
							+ fromxcoord, fromycoord - mCheckerRadius * j, 0,
							0);

				} else if (i >= 12 && i < 18) {
					int fromxcoord = (int) (mWidth / (26.4));
					int fromycoord = (int) (mHeight / (7.16));
					// Top points (12-23) stack downward from mHeight/7.16, the mirror of the
					// bottom rows.
					checkersLayoutParams[i][j].setMargins((i - 12) * mSize
							+ fromxcoord, mCheckerRadius * j + fromycoord, 0, 0);

				} else if (i >= 18 && i < 24) {
					int fromxcoord = (int) (mWidth / 2.083);
					int fromycoord = (int) (mHeight / (7.16));
					checkersLayoutParams[i][j].setMargins((i - 18) * mSize
							+ fromxcoord, mCheckerRadius * j + fromycoord, 0, 0);

				}
				else if (i == 25) {//bar
					int fromxcoord = (int) (mWidth / 2.4);
					int fromycoord = (int) (mHeight / 1.6);
					checkersLayoutParams[i][j].setMargins(fromxcoord,
							mCheckerRadius * j + fromycoord, 0, 0);
				} else if (i == 24) {//bar
					int fromxcoord = (int) (mWidth / 2.4);
					int fromycoord = (int) (mHeight / 2.5);
					checkersLayoutParams[i][j].setMargins(fromxcoord,
							fromycoord - mCheckerRadius * j, 0, 0);
				} else if (i == 26){//off-screen slot
					// Dividing by .4 and .5 puts the slot at 2.5x the width and 2x the height,
					// outside the visible board, so checkers placed here are hidden without
					// changing visibility.
					int fromxcoord = (int) (mWidth / .4);
					int fromycoord = (int) (mHeight / .5);
					checkersLayoutParams[i][j].setMargins(fromxcoord, fromycoord, 0, 0);

				} 
				checkerGrid[i][j].setLayoutParams(checkersLayoutParams[i][j]);
			}
	}

}
