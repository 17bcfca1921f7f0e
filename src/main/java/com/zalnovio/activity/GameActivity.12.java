package com.zalnovio.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.zalnovio.game.ZalnovioBoard;
import com.zalnovio.other.GamePreference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class GameActivity extends Activity
{
	public static int HUMAN_TURN = 0;
	
	public int mWidth=0;
	
	public int mHeight=0;
	
	public int heightOffset;
	
	public int mSize=0;
	
	public int Height=0;
	
	public int mCheckerRadius=0;
	
	static int COMPUTER_TURN = 1;
	
	Set<Integer> toTriangleSet;
	/**
	 * Keys are source points and values the destinations reachable with one die. -1 and 24 stand
	 * for bearing off, toward which the human and computer sides move respectively.
	 */
	Map<Integer, Set<Integer>> sourceTo;
	
	
	/**
	 * Gates the chained targets: two steps need at least 2 moves, three need at least 3, and four
	 * need exactly 4.
	 */
	int moveLeft;
	
	/*
	 * possible move triangle
	 */
	ArrayList<Integer> triangleIndex;
	
	/* animation triangle */
	ImageView[] triangleAniView;
	
	/* shadow pen */
	ImageView shadow;
	
	/* triangle view */
	ImageView[] triangle;

	/* show possible moves */
	boolean sPossibleMoves;

	/*
	 * shadow pens added to the board
	 */
	ArrayList<ImageView> shadowArray;
	
	ArrayList<ImageView> triangleArray;
	
	boolean singlePlayer;
	boolean canUseDice1, canUseDice2;

	ImageView onHomeDown, onHomeUp;
	boolean thisTurnHumanTurn;

	/** The game board. */
	ZalnovioBoard board;

	/**
	 * Highlights the selected checker with the shadow and, when the preference allows, marks every
	 * point it can reach this turn. The single-player game always uses the human side, so both
	 * players move toward lower indices there.
	 */
	private void showPossibleMoves(int index) {
		int TURN;
		// TURN doubles as the index into board.on_bar and as the sign selector passed to pType.
		if (thisTurnHumanTurn||singlePlayer) 
			TURN = HUMAN_TURN;
		else 
			TURN = COMPUTER_TURN;
		
		Log.w("showPossibleMoves------------------------", "index: "+index);

		int s;
		for(int i=0;i<25;i++)
		{
			if (sourceTo.containsKey(i)){
				String test="";
				for(Integer l:sourceTo.get(i))
					test+=", "+l.toString();
				Log.w("showPossibleMoves--------------", "source:"+i+" to:"+test);
			}
		}
		

		

		// The shadow is 1.35 checker radii square, so it overlaps the checker under it.
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams((int)(mCheckerRadius*1.35),(int)(mCheckerRadius*1.35));
		
		for(int i=0;i<24;i++)
			{
			triangle[i].setVisibility(View.INVISIBLE);
			triangleAniView[i].setVisibility(View.INVISIBLE);
			}
		onHomeUp.setVisibility(View.INVISIBLE);
		onHomeDown.setVisibility(View.INVISIBLE);
		shadow.setVisibility(View.INVISIBLE);
		

		// Bar checkers stack upward for the human and downward for the computer. With two on the
		// bar the shadow sits one radius past the base position.
		if (index==ZalnovioBoard.BAR_LOC0&&TURN==0) {
			int fromxcoord = (int)(mWidth/2.439);
			int fromycoord = (int)(mHeight/2.54);
			
			p.setMargins(fromxcoord, fromycoord-(board.on_bar[TURN]-1)*mCheckerRadius, 0, 0);
			shadow.setLayoutParams(p);		
			shadow.setVisibility(View.VISIBLE);

		}else if (index==-1&&TURN==1) {
			int fromxcoord = (int)(mWidth/2.439);
			int fromycoord = (int)(mHeight/1.627);

			p.setMargins(fromxcoord, fromycoord+(board.on_bar[TURN]-1)*mCheckerRadius, 0, 0);
			shadow.setLayoutParams(p);		
			shadow.setVisibility(View.VISIBLE);

		}else if (index>=0&&index<24&&board.board[index]*pType(TURN)>0) {
			int absx = Math.abs(board.board[index]);
			// Stacks are drawn at most five high, so the shadow tops a fifth checker even on
			// taller stacks.
			if (absx>=5) absx=5;
			s=index;
			// Points 0-5 and 6-11 run right to left along the bottom, and points 12-17 and 18-23
			// run left to right along the top.
			if (s>=0&&s<6) {	

				int fromxcoord = (int)(mWidth/2.12);
				int fromycoord = mHeight-(int)(mHeight/20.86);

				p.setMargins(fromxcoord+(5-s)*mSize, fromycoord-mCheckerRadius*absx, 0, 0);

			}else if (s>=6&&s<12) {
				int fromxcoord = mWidth/32;
				int fromycoord = mHeight-(int)(mHeight/21.0);

				p.setMargins(fromxcoord+(11-s)*mSize, fromycoord-mCheckerRadius*absx, 0, 0);		

			}else if (s>=12&&s<18) {
				int fromxcoord = mWidth/31;
				int fromycoord = (int)(mHeight/15.48)+heightOffset;

				p.setMargins(fromxcoord+(s-12)*mSize, fromycoord+mCheckerRadius*absx, 0, 0);			

			}else if (s>=18&&s<24) {
				int fromxcoord = (int)(mWidth/2.1164);
				int fromycoord = (int)(mHeight/15.48)+heightOffset;

				p.setMargins(fromxcoord+(s-18)*mSize, fromycoord+mCheckerRadius*absx, 0, 0);


			}
			shadow.setLayoutParams(p);		
			shadow.setVisibility(View.VISIBLE);
		}else {
			shadow.setVisibility(View.INVISIBLE);
		}

		// While the side has checkers on the bar, a board point may show its shadow but no
		// targets, because the bar must be entered first.
		if(board.on_bar[TURN]>0&&index>=0&&index<24)
			return;
		int dc1=board.dc1;
		int dc2=board.dc2;
		
		Log.w("showPossibleMoves------------------------", "shadow end sourceTo.size():"+sourceTo.size());

		// add possible move if click on checker with possible move on
		int sum2 = dc1+dc2;
		// Three and four steps use dc1 only, so they only make sense for doubles. For the human
		// from point 20 with 3-3: two steps lands on 14, three on 11, four on 8.
		int sum3 = dc1*3;
		int sum4 = dc1*4;

		int toIndex2, toIndex3, toIndex4;
		if (TURN==0) {
			toIndex2 = index-sum2;
			toIndex3 = index-sum3;
			toIndex4 = index-sum4;}
		else {
			toIndex2 = index+sum2;
			toIndex3 = index+sum3;
			toIndex4 = index+sum4;
		}
		boolean canGoTwoStep=false;
		boolean canGoThreeStep=false;
		boolean canGoFourStep=false;
		
		//i represents where the first die will be played
		boolean over;
		// i is the point where the first die lands, with -1 included as a possible landing. The
		// loop stops at the first chained route that works.
		for(int i=-1;i<24;i++){
			if (canUseDice1&&canUseDice2&&sourceTo.containsKey(i)&&sourceTo.containsKey(index)&&sourceTo.get(i).contains(toIndex2)&&sourceTo.get(index).contains(i)&&moveLeft>=2)
			{
				// A bear-off endpoint counts only when every checker is home. It also needs either
				// an exact die to that edge or, for the furthest checker, no other checker able to
				// use the die.
				if((TURN==1&&toIndex2==24||TURN==0&&toIndex2==-1)){
					if(isAllInHome(TURN)){
						if(Math.abs(toIndex2-i)==dc1 && (dc1==dc2||canUseDice1) || Math.abs(toIndex2-i)==dc2 && (dc1==dc2||canUseDice2) ) 
								canGoTwoStep=true;
						if(isFurthestPieceInHome(i, TURN)&&noOtherCanGo(i, TURN))
							canGoTwoStep=true;
					}

				}
				else	
					canGoTwoStep=true;
			break;
			}
		}
		
		if (sourceTo.containsKey(index)) {
			over = true;
			for(Integer i:sourceTo.get(index))
				if(over){
					for(int j=0;j<ZalnovioBoard.NUM_POINTS;j++)
						if (sourceTo.containsKey(j)&&sourceTo.containsKey(i)&&sourceTo.get(j).contains(toIndex3)&&sourceTo.get(i).contains(j)&&moveLeft>=3)
						{
							if(( (TURN==1&&toIndex3==24||TURN==0&&toIndex3==-1) )){
								if(isAllInHome(TURN)){
									// Bearing off on the third step requires doubles, because the
									// step must equal a die and both dice are the same.
									if(Math.abs(toIndex3-j)==dc1 && dc1==dc2||Math.abs(toIndex3-j)==dc2 &&dc1==dc2) 
											canGoThreeStep=true;
									if(isFurthestPieceInHome(j, TURN)&&noOtherCanGo(j, TURN))
										canGoThreeStep=true;
								}
							}
							else {
								canGoThreeStep=true;
							}
							over=false;
							break;
						}
				}
		}
		
		if (sourceTo.containsKey(index)) {
			over = true;
			for(Integer i:sourceTo.get(index)) {
				if(over){
					if(sourceTo.containsKey(i))
						for(Integer j:sourceTo.get(i)){
							if(over){
								if(sourceTo.containsKey(j))
									for(Integer k:sourceTo.get(j))
										if(over){
											// Four chained moves are only offered with all four
											// double moves still unplayed.
											if (sourceTo.containsKey(k)&&sourceTo.get(k).contains(toIndex4)&&moveLeft==4){
												if(( (TURN==1&&toIndex4==24||TURN==0&&toIndex4==-1) )){
													if(isAllInHome(TURN)){
														if(Math.abs(toIndex4-k)==dc1 && dc1==dc2||Math.abs(toIndex4-k)==dc2&&dc1==dc2) 
																canGoFourStep=true;
														if(isFurthestPieceInHome(k, TURN)&&noOtherCanGo(k, TURN))
															canGoFourStep=true;
													}
												}
												else	{
													canGoFourStep=true;
												}
												over=false;
												break;
										}
	
								}
							}
						}
				}
			}
		}
		
		
		// Targets from the previous selection are dropped before the new ones are collected.
		triangleIndex.clear();
		if(canGoTwoStep)
			triangleIndex.add(toIndex2);
		if(canGoThreeStep)
			triangleIndex.add(toIndex3);
		if(canGoFourStep)
			triangleIndex.add(toIndex4);
		
		
		if (sourceTo.containsKey(index)) {



			for(int i:sourceTo.get(index)){
				if ((TURN==1&&i==24||TURN==0&&i==-1)){
					Log.w("showPossibleMoves---------", "(isAllInHome(TURN)):"+isAllInHome(TURN)+" ");
					if(isAllInHome(TURN))
					{
						// A direct bear-off is shown for an exact unused die, or for a larger die
						// when this is the furthest checker and nothing else can use it.
						if(Math.abs(index-i)==dc1 && (dc1==dc2||canUseDice1) || Math.abs(index-i)==dc2 && (dc1==dc2||canUseDice2)) 
							triangleIndex.add(i);
						else if(isFurthestPieceInHome(index, TURN)&&noOtherCanGo(index, TURN))
							triangleIndex.add(i);
					}
				}
				else if(Math.abs(index-i)==dc1 && canUseDice1 || Math.abs(index-i)==dc2 && canUseDice2 )
					triangleIndex.add(i);

			}
			// check if the player enabled showing possible moves
			Log.w("showPossibleMoves------------------------","triangleIndex.size(); "+ triangleIndex.size());
			// The preference is read on every selection, so changing it takes effect at the next
			// tap.
			if (GamePreference.getInstance(this).getShowPossibleMove()==1)
				sPossibleMoves = true;
			else
				sPossibleMoves = false;

			if(sPossibleMoves){
				for (int j = 0; j < triangleIndex.size(); j++) {
					int i = triangleIndex.get(j);
					// Duplicates in triangleIndex are harmless here, because setting visibility
					// again changes nothing.
					if (i >= 0 && i < 24) {
						triangleAniView[i].setVisibility(View.VISIBLE);
						triangle[i].setVisibility(View.VISIBLE);
					} else if (i == -1) {

						onHomeDown.setVisibility(View.VISIBLE);
					} else if (i == 24) {
						onHomeUp.setVisibility(View.VISIBLE);
					}

				}
			}
		}

	}
	

	/**
	 * Builds fresh views for the shadow and targets on each call, instead of toggling pre-made
	 * ones, and always counts distance downward as the human side does.
	 */
	private void showToTriangle(int index) {
		

		
		RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
		// Earlier shadow views are detached from the layout before the list is cleared, so no
		// stale shadow stays on screen.
		for(int i=0;i<shadowArray.size();i++){
			View v = shadowArray.get(i);
			if(mViews.indexOfChild(v)!=-1) mViews.removeView(v);
		}
		shadowArray.clear();
		toTriangleSet.clear();
		
		// add shadow pen
		if(index==24){
			int absx = board.on_bar[HUMAN_TURN];

			int fromxcoord = (int)(mWidth/2.439);
			int fromycoord = (int)(mHeight/2.54);


			LayoutInflater dialogInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The view is inflated with no parent, so its size and position come entirely from the
			// LayoutParams set below.
			ImageView mActivityView = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);
			mActivityView.setBackgroundResource(R.drawable.shadow);		
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams((int)(mCheckerRadius*1.35),(int)(mCheckerRadius*1.35));

			p.setMargins(fromxcoord, fromycoord-(absx-1)*mCheckerRadius, 0, 0);
			mActivityView.setLayoutParams(p);		

			mViews.addView(mActivityView);
			shadowArray.add(mActivityView);

		}else{
		if (sourceTo.containsKey(index)){
			int s=index;
			LayoutInflater dialogInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ImageView mActivityView = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);
			mActivityView.setBackgroundResource(R.drawable.shadow);		
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams((int)(mCheckerRadius*1.35),(int)(mCheckerRadius*1.35));

			int absx;
			if(board.board[s]>=0)
				absx = board.board[s];
			else
				absx = -board.board[s];
			if (absx>=5) absx=5;

			if (s>=0&&s<6) {	
				int fromxcoord = (int)(mWidth/2.12);
				int fromycoord = mHeight-(int)(mHeight/19.5);

				p.setMargins(fromxcoord+(5-s)*mSize, fromycoord-mCheckerRadius*absx, 0, 0);
			

			}else if (s>=6&&s<12) {
				int fromxcoord = mWidth/30;
				int fromycoord = mHeight-(int)(mHeight/19.0);

				p.setMargins(fromxcoord+(11-s)*mSize, fromycoord-mCheckerRadius*absx, 0, 0);
			

			}else if (s>=12&&s<18) {
				int fromxcoord = mWidth/31;
				int fromycoord = mHeight/16;

				p.setMargins(fromxcoord+(s-12)*mSize, fromycoord+mCheckerRadius*absx, 0, 0);
			

			}else if (s>=18&&s<24) {
				int fromxcoord = (int)(mWidth/2.15);
				int fromycoord = mHeight/16;

				p.setMargins(fromxcoord+(s-18)*mSize, fromycoord+mCheckerRadius*absx, 0, 0);
			

			}
			mActivityView.setLayoutParams(p);		

			mViews.addView(mActivityView);
			shadowArray.add(mActivityView);

		}
		}


		// add possible move if click on checker with possible move on
		int sum2 = board.dc1+board.dc2;
		int sum3 = board.dc1*3;
		int sum4 = board.dc1*4;

		int toIndex2, toIndex3, toIndex4;
		toIndex2 = index-sum2;
		toIndex3 = index-sum3;
		toIndex4 = index-sum4;

		boolean canGoTwoStep=false;
		boolean canGoThreeStep=false;
		boolean canGoFourStep=false;
		
		for(int i=-1;i<24;i++)
			if (sourceTo.containsKey(i)&&sourceTo.containsKey(index)&&sourceTo.get(i).contains(toIndex2)&&sourceTo.get(index).contains(i)&&moveLeft>=2){
				canGoTwoStep=true;
			break;
			}
		
		if (sourceTo.containsKey(index)) {
			boolean over = true;

			for(int i:sourceTo.get(index)){
				if(over){
					for(int j=0;j<ZalnovioBoard.NUM_POINTS;j++)
						if (sourceTo.containsKey(j)&&sourceTo.containsKey(i)&&sourceTo.get(j).contains(toIndex3)&&sourceTo.get(i).contains(j)&&moveLeft>=3)
						{
							canGoThreeStep=true;
							over=false;
							break;
						}
				}}	
			}
		if (sourceTo.containsKey(index)) {
			boolean over = true;
			for(Integer i:sourceTo.get(index)) {
				if(over){
					if(sourceTo.containsKey(i))
						for(Integer j:sourceTo.get(i)){
							if(over){
								if(sourceTo.containsKey(j))
									for(Integer k:sourceTo.get(j))
										if(over){
											if (sourceTo.containsKey(k)&&sourceTo.get(k).contains(toIndex4)&&moveLeft==4){
												canGoFourStep=true;
												over=false;
												break;
										}
	
								}
							}
						}
				}
			}
		}

		if(canGoTwoStep)
			triangleIndex.add(toIndex2);
		if(canGoThreeStep)
			triangleIndex.add(toIndex3);
		if(canGoFourStep)
			triangleIndex.add(toIndex4);
		
		LayoutInflater dialogInflater ;	
		ImageView mActivityView;
		
		// set toTriangle
		if (sourceTo.containsKey(index)){
			for(int i:sourceTo.get(index))
				triangleIndex.add(i);

			RelativeLayout.LayoutParams p;
			for (int j = 0; j < triangleIndex.size(); j++) {
				int i = triangleIndex.get(j);

				dialogInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mActivityView = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);


				// Target markers are one point wide and Height tall. Bottom markers are lifted by
				// Height so their base rests on the board edge.
				p = new RelativeLayout.LayoutParams(mSize,Height);
				int fromxcoord, fromycoord;
				Log.w("--------------------------showToTriangle----------------------------", " "+i);
				if (i >= 0 && i < 6) {
					mActivityView.setBackgroundResource(R.drawable.trianglebottom);
					fromxcoord = (int)(mWidth/2.15);
					fromycoord = mHeight-(int)(mHeight/25.263)-Height;
					p.setMargins(fromxcoord+(5-i)*mSize, fromycoord, 0, 0);
					mActivityView.setLayoutParams(p);


					mViews.addView(mActivityView);
					triangleArray.add(mActivityView);


				} else if (i >= 6 && i < 12) {
					mActivityView.setBackgroundResource(R.drawable.trianglebottom);
					fromxcoord = mWidth/41;
					fromycoord = mHeight-(int)(mHeight/29.0)-Height;
					p.setMargins(fromxcoord+(11-i)*mSize, fromycoord, 0, 0);
					mActivityView.setLayoutParams(p);

					mViews.addView(mActivityView);
					triangleArray.add(mActivityView);


				} else if (i >= 12 && i < 18) {
					mActivityView.setBackgroundResource(R.drawable.triangleup);
					fromxcoord = mWidth/40;
					fromycoord = (int)(mHeight/7.16);
					p.setMargins(fromxcoord+(i-12)*mSize, fromycoord, 0, 0);
					mActivityView.setLayoutParams(p);

					mViews.addView(mActivityView);
					triangleArray.add(mActivityView);


				} else if (i >= 18 && i < 24) {
					mActivityView.setBackgroundResource(R.drawable.triangleup);
					fromxcoord = (int)(mWidth/2.15);
					fromycoord = (int)(mHeight/7.5);
					p.setMargins(fromxcoord+(i-18)*mSize, fromycoord, 0, 0);
					mActivityView.setLayoutParams(p);

					mViews.addView(mActivityView);
					triangleArray.add(mActivityView);


				}else if(i==-1){
					mActivityView.setBackgroundResource(R.drawable.trianglebottom);
					int fromXOfAll = mWidth;
					fromxcoord = (int)(fromXOfAll/1.111);
					fromycoord = mHeight-(int)(mHeight/29.0)-Height;
					p.setMargins(fromxcoord, fromycoord, 0, 0);
					mActivityView.setLayoutParams(p);

					mViews.addView(mActivityView);
					triangleArray.add(mActivityView);

				}

			}

		}
		
	}

}
