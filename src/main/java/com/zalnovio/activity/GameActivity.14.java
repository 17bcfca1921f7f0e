package com.zalnovio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.util.ArrayList;

/**
 * Builds the board view out of one ImageView per checker, placed by absolute margins derived from
 * the screen size.
 */
public class GameActivity extends Activity {
	/**
	 * HUMAN_TURN and COMPUTER_TURN index board.on_bar.
	 */
	public static  int HUMAN_TURN = 0;
	static  int COMPUTER_TURN = 1;
	com.zalnovio.game.ZalnovioBoard board;
	
	Resources r;
	public int mWidth = 0, mHeight = 0, mSize = 0, mCheckerRadius = 0;
	public int HUMAN_CHIP = 0, COMPUTER_CHIP  = 1;
	boolean showViewFinish; 
	ArrayList<ImageView> digitalArray ;
	ArrayList<ImageView> checkerArray ;
	/**
	 * Entry k describes the view at checkerArray index k, because both lists are appended in the
	 * same order, bar checkers first. The count overlays in digitalArray get no entry, so a
	 * rectangle lookup only ever finds real checkers.
	 */
	ArrayList<Integer[]> checkerIndex ;  //xbegin, ybegin, xend, yend for every checker
	
	/**
	 * Rebuilds every checker view from board.board and board.on_bar. If R.id.chess is not found,
	 * nothing is removed or drawn and showViewFinish stays unchanged.
	 */
	private void showView (){
		Log.w("-----------showview()--------------------"," ");
		RelativeLayout mViews = (RelativeLayout)findViewById(R.id.chess);
		if (mViews != null){
			// Only views this method added earlier are removed, so any other children of
			// R.id.chess survive the rebuild.
			for (int i =0; i < checkerArray.size(); i ++){
				View v = checkerArray.get(i);
				if(mViews.indexOfChild(v) != -1){
					mViews.removeView(v);
				}
			}  
			for (int i =0; i <digitalArray.size(); i++){
				View v = digitalArray.get(i);
				if(mViews.indexOfChild(v) != -1){
					mViews.removeView(v);
				}
			}
			// The lists are cleared after the removal loops, which need them to find the old
			// views.
			checkerArray.clear();
			checkerIndex.clear();
			digitalArray.clear();
			if (board.on_bar[HUMAN_TURN] != 0 ||  board.on_bar[COMPUTER_TURN] != 0){
				int fromxcoord =  (int)(mWidth/2.4);
				int fromycoord = 0;
				// Only one bar stack is drawn per call: the computer's when on_bar[COMPUTER_TURN]
				// * pType(COMPUTER_TURN) > 0, otherwise the human's.
				if (board.on_bar[COMPUTER_TURN] * pType(COMPUTER_TURN) > 0){
					int absx = Math.abs(board.on_bar[COMPUTER_TURN]);
					// With mHeight 480 the computer stack starts at y 300 and grows downward,
					// while the human stack starts at 192 and grows upward.
					fromycoord = (int)(mHeight/1.6);
					for (int j = 0; j<absx; j++){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						mActivityView.setBackgroundResource(COMPUTER_CHIP);
						// The views are inflated without a parent, so size and position come only
						// from these params. The left and top margins act as absolute coordinates
						// inside the RelativeLayout.
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius,mCheckerRadius);
						p.setMargins(fromxcoord,fromycoord+mCheckerRadius*j, 0, 0);
						mActivityView.setLayoutParams(p);
						mViews.addView(mActivityView); 
						checkerArray.add(mActivityView);
						Integer[] coord = new Integer[4];
						coord[0] = fromxcoord; coord[1] = fromycoord+mCheckerRadius*j;
						coord[2] = coord[0]+mCheckerRadius; coord[3] = coord[1]+mCheckerRadius;
						checkerIndex.add(coord);
					}
				} else {
					fromycoord = (int)(mHeight/2.5);
					int absx = Math.abs(board.on_bar[HUMAN_TURN]);
					for (int j = 0; j<absx; j++){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						mActivityView.setBackgroundResource(HUMAN_CHIP);
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius,mCheckerRadius);
						p.setMargins(fromxcoord,fromycoord-mCheckerRadius*j, 0, 0);
						mActivityView.setLayoutParams(p);
						mViews.addView(mActivityView); 
						checkerArray.add(mActivityView);
						Integer[] coord = new Integer[4];
						coord[0] = fromxcoord; coord[1] = fromycoord-mCheckerRadius*j;
						coord[2] = coord[0]+mCheckerRadius; coord[3] = coord[1]+mCheckerRadius;
						checkerIndex.add(coord);
					}
				}	
			}
			// Points 0..11 lie on the bottom row and stack upward. Points 12..23 lie on the top
			// row and stack downward.
			for (int i = 0; i< 24; i++){
				if (i>=0 && i<6){
					// Point i is drawn at column 5-i, so point 5 is leftmost and point 0
					// rightmost. With mWidth 800, mSize 50 and a radius of 40 this gives 374+5 =
					// 379, and point 0 lands at 379+250 = 629.
					int fromxcoord = (int)(mWidth/2.135)+(mSize-mCheckerRadius)/2;
					// With mHeight 480 and a radius of 40 this gives 480-19-40 = 421, the top of
					// the lowest checker.
					int fromycoord = (mHeight -(int)(mHeight/25.263)) - mCheckerRadius;
					int absx;
					if (board.board[i] >= 0){
						absx = board.board[i];
					} else {
						absx = -board.board[i];
					}
					for (int j = 0; j<absx; j++){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						// A positive count draws COMPUTER_CHIP and a negative count draws
						// HUMAN_CHIP. A count of zero skips the loop, so the point stays empty.
						if (board.board[i] > 0){
							mActivityView.setBackgroundResource(COMPUTER_CHIP);
						} else {
							mActivityView.setBackgroundResource(HUMAN_CHIP);
						}
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius,mCheckerRadius);
						// checkers beyond the fifth are stacked on the fifth place
						if (j>4) {
							p.setMargins(fromxcoord+(5-i)*mSize,fromycoord-mCheckerRadius*4, 0, 0);
						}else {
							p.setMargins(fromxcoord+(5-i)*mSize,fromycoord-mCheckerRadius*j, 0, 0);
						}
						mActivityView.setLayoutParams(p);
						mViews.addView(mActivityView); 
						checkerArray.add(mActivityView);
						Integer[] coord = new Integer[4];
						
						coord[0] = fromxcoord+(5-i)*mSize; 
						coord[1] = fromycoord-mCheckerRadius*j;
						coord[2] = coord[0]+mCheckerRadius; coord[3] = coord[1]+mCheckerRadius;
						checkerIndex.add(coord);
					}
					// A point with more than five checkers gets a half-size overlay centered on
					// the fifth slot. With a radius of 40 the overlay is 20 wide and sits 10 in
					// from each edge of that slot.
					if (absx > 5){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius/2,mCheckerRadius/2);
						p.setMargins(fromxcoord+(5-i)*mSize+mCheckerRadius/4,fromycoord-mCheckerRadius*4+mCheckerRadius/4, 0, 0);
						// A count above 15 matches no case, so the overlay is added with no
						// background.
						switch (absx){
						case 6:
							mActivityView.setBackgroundResource (R.drawable.checker6);
							break;
						case 7:
							mActivityView.setBackgroundResource (R.drawable.checker7);
							break;
						case 8:
							mActivityView.setBackgroundResource (R.drawable.checker8);
							break;						
						case 9:
							mActivityView.setBackgroundResource (R.drawable.checker9);
							break;
						case 10:
							mActivityView.setBackgroundResource (R.drawable.checker10);
							break;
						case 11:
							mActivityView.setBackgroundResource (R.drawable.checker11);
							break;
						case 12:
							mActivityView.setBackgroundResource (R.drawable.checker12);
							break;
						case 13:
							mActivityView.setBackgroundResource (R.drawable.checker13);
							break;
						case 14:
							mActivityView.setBackgroundResource (R.drawable.checker14);
							break;
						case 15:
							mActivityView.setBackgroundResource (R.drawable.checker15);
							break;
						}
						mActivityView.setLayoutParams(p);
						mViews.addView(mActivityView); 
						digitalArray.add(mActivityView);
					}
				}
				if (i>=6 && i<12){
					int fromxcoord = (int)(mWidth/26.4);
					int fromycoord = (mHeight -(int)(mHeight/25.263)) - mCheckerRadius;
					int absx;
					if (board.board[i] >= 0){
						absx = board.board[i];
					} else {
						absx = -board.board[i];
					}
					for (int j = 0; j<absx; j++){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						if (board.board[i] > 0){
							mActivityView.setBackgroundResource(COMPUTER_CHIP);
						} else {
							mActivityView.setBackgroundResource(HUMAN_CHIP);
						}
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius,mCheckerRadius);
						if (j>4){
							p.setMargins(fromxcoord+(11-i)*mSize,fromycoord-mCheckerRadius*4, 0, 0);
						}else {
							p.setMargins(fromxcoord+(11-i)*mSize,fromycoord-mCheckerRadius*j, 0, 0);
						}
						mActivityView.setLayoutParams(p);
						mViews.addView(mActivityView); 
						checkerArray.add(mActivityView);
						Integer[] coord = new Integer[4];
						coord[0] = fromxcoord+(11-i)*mSize; 
						coord[1] = fromycoord-mCheckerRadius*j;
						coord[2] = coord[0]+mCheckerRadius; coord[3] = coord[1]+mCheckerRadius;
						checkerIndex.add(coord);
					}
					if (absx > 5){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius/2,mCheckerRadius/2);
						p.setMargins(fromxcoord+(11-i)*mSize+mCheckerRadius/4,fromycoord-mCheckerRadius*4+mCheckerRadius/4, 0, 0);
						switch (absx){
						case 6:
							mActivityView.setBackgroundResource (R.drawable.checker6);
							break;
						case 7:
							mActivityView.setBackgroundResource (R.drawable.checker7);
							break;
						case 8:
							mActivityView.setBackgroundResource (R.drawable.checker8);
							break;						
						case 9:
							mActivityView.setBackgroundResource (R.drawable.checker9);
							break;
						case 10:
							mActivityView.setBackgroundResource (R.drawable.checker10);
							break;
						case 11:
							mActivityView.setBackgroundResource (R.drawable.checker11);
							break;
						case 12:
							mActivityView.setBackgroundResource (R.drawable.checker12);
							break;
						case 13:
							mActivityView.setBackgroundResource (R.drawable.checker13);
							break;
						case 14:
							mActivityView.setBackgroundResource (R.drawable.checker14);
							break;
						case 15:
							mActivityView.setBackgroundResource (R.drawable.checker15);
							break;
						}
						mActivityView.setLayoutParams(p);
						mViews.addView(mActivityView); 
						digitalArray.add(mActivityView);
					}
				}
				if (i>=12 && i<18){
					int fromxcoord = (int)(mWidth/26.4);
					int fromycoord = (int)(mHeight/7.16);
					int absx;
					if (board.board[i] >= 0){
						absx = board.board[i];
					} else {
						absx = -board.board[i];
					}
					for (int j = 0; j<absx; j++){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						if (board.board[i] > 0){
							mActivityView.setBackgroundResource(COMPUTER_CHIP);
						} else {
							mActivityView.setBackgroundResource(HUMAN_CHIP);
						}
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius,mCheckerRadius);
						if (j>4){
							p.setMargins(fromxcoord+(i-12)*mSize,fromycoord+mCheckerRadius*4, 0, 0);
						}else {
							p.setMargins(fromxcoord+(i-12)*mSize,fromycoord+mCheckerRadius*j, 0, 0);
						}
						mActivityView.setLayoutParams(p);
						mViews.addView(mActivityView); 
						checkerArray.add(mActivityView);
						Integer[] coord = new Integer[4];
						coord[0] = fromxcoord+(i-12)*mSize; 
						coord[1] = fromycoord+mCheckerRadius*j;
						coord[2] = coord[0]+mCheckerRadius; coord[3] = coord[1]+mCheckerRadius;
						checkerIndex.add(coord);
					}
					if (absx > 5){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius/2,mCheckerRadius/2);
						p.setMargins(fromxcoord+(i-12)*mSize+mCheckerRadius/4,fromycoord+mCheckerRadius*4+mCheckerRadius/4, 0, 0);
						switch (absx){
						case 6:
							mActivityView.setBackgroundResource (R.drawable.checker6);
							break;
						case 7:
							mActivityView.setBackgroundResource (R.drawable.checker7);
							break;
						case 8:
							mActivityView.setBackgroundResource (R.drawable.checker8);
							break;						
						case 9:
							mActivityView.setBackgroundResource (R.drawable.checker9);
							break;
						case 10:
							mActivityView.setBackgroundResource (R.drawable.checker10);
							break;
						case 11:
							mActivityView.setBackgroundResource (R.drawable.checker11);
							break;
						case 12:
							mActivityView.setBackgroundResource (R.drawable.checker12);
							break;
						case 13:
							mActivityView.setBackgroundResource (R.drawable.checker13);
							break;
						case 14:
							mActivityView.setBackgroundResource (R.drawable.checker14);
							break;
						case 15:
							mActivityView.setBackgroundResource (R.drawable.checker15);
							break;
						}
						mActivityView.setLayoutParams(p);
						mViews.addView(mActivityView); 
						digitalArray.add(mActivityView);
					}
				}
				if (i>=18 && i<24){
					int fromxcoord = (int)(mWidth/2.1052);
					int fromycoord = (int)(mHeight/7.16);
					int absx;
					if (board.board[i] >= 0){
						absx = board.board[i];
					} else {
						absx = -board.board[i];
					}
					for (int j = 0; j<absx; j++){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						if (board.board[i] > 0){
							mActivityView.setBackgroundResource(COMPUTER_CHIP);
						} else {
							mActivityView.setBackgroundResource(HUMAN_CHIP);
						}
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius,mCheckerRadius);
						if (j>4){
							p.setMargins(fromxcoord+(i-18)*mSize,fromycoord+mCheckerRadius*4, 0, 0);
						}else {
							p.setMargins(fromxcoord+(i-18)*mSize,fromycoord+mCheckerRadius*j, 0, 0);
						}
						mActivityView.setLayoutParams(p);
						mViews.addView(mActivityView); 
						checkerArray.add(mActivityView);
						Integer[] coord = new Integer[4];
						coord[0] = fromxcoord+(i-18)*mSize; 
						coord[1] = fromycoord+mCheckerRadius*j;
						coord[2] = coord[0]+mCheckerRadius; coord[3] = coord[1]+mCheckerRadius;
						checkerIndex.add(coord);
					}
					if (absx > 5){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius/2,mCheckerRadius/2);
						p.setMargins(fromxcoord+(i-18)*mSize+mCheckerRadius/4,fromycoord+mCheckerRadius*4+mCheckerRadius/4, 0, 0);
						switch (absx){
						case 6:
							mActivityView.setBackgroundResource (R.drawable.checker6);
							break;
						case 7:
							mActivityView.setBackgroundResource (R.drawable.checker7);
							break;
						case 8:
							mActivityView.setBackgroundResource (R.drawable.checker8);
							break;						
						case 9:
							mActivityView.setBackgroundResource (R.drawable.checker9);
							break;
						case 10:
							mActivityView.setBackgroundResource (R.drawable.checker10);
							break;
						case 11:
							mActivityView.setBackgroundResource (R.drawable.checker11);
							break;
						case 12:
							mActivityView.setBackgroundResource (R.drawable.checker12);
							break;
						case 13:
							mActivityView.setBackgroundResource (R.drawable.checker13);
							break;
						case 14:
							mActivityView.setBackgroundResource (R.drawable.checker14);
							break;
						case 15:
							mActivityView.setBackgroundResource (R.drawable.checker15);
							break;
						}
						mActivityView.setLayoutParams(p);
						mViews.addView(mActivityView); 
						digitalArray.add(mActivityView);
					}
				}				
			}
			// These reads run right after addView, before any layout pass, so new views still
			// report 0 here.
			for (int i=0 ; i<checkerArray.size(); i++){
				int left =  checkerArray.get(i).getLeft();
				int right =  checkerArray.get(i).getRight();
				int top =  checkerArray.get(i).getTop();
				int bottom = checkerArray.get(i).getBottom();
				Log.w("---showView-------i:"+i, "  left:"+ left+ " right:"+right + " top:"+top + " bottom:"+bottom);
			}
			
			for (int i=0; i<checkerIndex.size(); i++){
				int  l = checkerIndex.get(i)[0];
				int  r = checkerIndex.get(i)[1];
				int  t = checkerIndex.get(i)[2];
				int  b = checkerIndex.get(i)[3];
				Log.w("---showView-------i:"+i, "  l:"+ l+ " r:"+r + " t:"+t + " b:"+b);
			}
			
			// This flag is set only after the whole rebuild has finished.
			showViewFinish = true;
			Log.w("-----------------showview----------------------","finish");
		}
		
	}
	
	// Returns the point index 0..23, 24 or -1 for the bar, 25 or 26 for the home area, -100 when nothing is hit
	private int getBoardIndex (int X , int Y ){
	    // Returns -100 when nothing is hit.
	    int index = -100;
	    int fromxcoord, fromycoord;
	    fromycoord = mHeight -(int)(mHeight/25.263);
	    // The bottom-row band runs from fromycoord minus five radii up to fromycoord. With mHeight
	    // 480 and a radius of 40 that is y 261..461.
	    if (Y > fromycoord || Y < fromycoord - mCheckerRadius * 5 ) {}
	    else {
	        for (int i =0; i<6; i++){
	            fromxcoord = (int)(mWidth/2.135);
	            // Both edges are inclusive, so an X exactly on a shared border goes to the column
	            // checked first. The mapping 5-i matches the (5-i) column order used in showView.
	            if (X >= (fromxcoord+i*mSize)  && X <=(fromxcoord+(i+1)*mSize)) {
	                    index = 5-i;
	                    return index;
	            }
	        }
	        for (int i =6 ; i<12; i++){
	            fromxcoord = (int)(mWidth/26.4);
	            if (X >= (fromxcoord+(11-i)*mSize)  && X <=(fromxcoord+(12-i)*mSize)) {
	                    index = i;
	                    return index;
	            }
	        }
	    }
	    // The top-row band runs from mHeight/7.16 down five radii. With mHeight 480 and a radius
	    // of 40 that is y 67..267.
	    fromycoord = (int)(mHeight/7.16);
	    // Non-short-circuit & on two booleans. Both sides are simple comparisons, so the result is
	    // the same as with &&.
	    boolean b = ((Y >= fromycoord)&(Y<=(fromycoord+mCheckerRadius*5)));
	    if (b){
	        for (int i =12; i<18; i++){
	            fromxcoord = (int)(mWidth/26.4);
	            if (X >= (fromxcoord+(i-12)*mSize)  && X <=(fromxcoord+(i-11)*mSize)) {
	                index = i;
	                return index;
	            }
	        }
	        for (int i =18 ; i<24; i++){
	            fromxcoord = (int)(mWidth/2.1052);
	            if (X >= (fromxcoord+(i-18)*mSize)  && X <=(fromxcoord+(i-17)*mSize)) {
	                index = i;
	                return index;
	            }
	        }
	    }
	    // The point checks run first, so an X that falls both on a point and in the bar strip
	    // returns the point.
	    fromxcoord = (int)(mWidth/2.4);
	    for (int i=0; i < 15; i++){
	        // The bar strip is X in (mWidth/2.4, mWidth/2.4 + radius]. The result depends only on
	        // Y: above mHeight/1.83 gives 24, otherwise -1. With mHeight 480 the split is at y
	        // 262.
	        if (X > fromxcoord && X <= fromxcoord+mCheckerRadius){
	            int ycoord = (int)(mHeight/1.83);
	                if (Y < ycoord){
	                    index = 24;
	                } else {
	                    index = -1;
	                }
	            return index;
	        }
	    }
	    int xbegin,xend,ycoord;
	        // The home strip spans mWidth/1.11111..mWidth/1.025, so with mWidth 800 it covers x
	        // 720..780. The upper half gives 26 and the lower half 25.
	        xbegin = (int)(mWidth/1.11111);
	        xend = (int)(mWidth/1.025);
	        if (X >= xbegin && X <= xend) {
	            ycoord = (int)(mHeight/1.83);
	            if (Y < ycoord) index = 26;
	            else index = 25;
	        }
	    return index;
	}
	
}
