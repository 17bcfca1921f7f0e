package com.zalnovio.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.zalnovio.game.ZalnovioBoard;
import com.zalnovio.other.ppair;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class GameActivity extends Activity{
	ZalnovioBoard board;
	AnimationDrawable triangleAnimation[];
	ImageView triangle[];
	ImageView triangleAniView[];
	ImageView shadow;
	ImageView onHomeUp;
	ImageView onHomeDown;

	int moveLeft;
	boolean singlePlayer;
	boolean computerNoMoreMoves;
	boolean beginComputerMoveCannotUndo=false;
	boolean diceRollEnd=true;
	boolean thisTurnHumanTurn;
	/**
	 * This is not final because the human may play side 0 or 1, and the logic branches on it.
	 */
	public static int HUMAN_TURN = 0;
	static int COMPUTER_TURN = 1;
	boolean haverolled;
	boolean canUseDice1;
	boolean canUseDice2;
	boolean animationEnd;

//记录checker擦也ImageView的左上角和右下角坐标
	ArrayList<Integer> triangleIndex;
	/**
	 * Each entry is {left, top, right, bottom}, as the hit tests read it.
	 */
	ArrayList<Integer[]> checkerIndex;
	ArrayList<Integer[]> blackIndex;
	ArrayList<Integer[]> whiteIndex;

//点击三角形时，记录三角形上每个人的可能走到的位置
	Map<Integer,Set<Integer>> sourceTo;
	
	boolean haveTouchOne;

    /**
     * -2 means no selection. The value -1 and 24 cannot serve for this because they are bar
     * indices.
     */
    public int touchFrom=-2;
    public int touchTo=-2;

	ArrayList<ppair> computerMoveArray;

	/**
	 * Plays the computer's move list. Only the first four entries are read, so the list must hold
	 * at least four. An entry counts when either end is not -1, and entries 0..p-1 are the ones
	 * played, so used entries must come first.
	 */
	private void computerMove(){
		int i, p=0;
		for(i = 0; i < 4; i++){
			if(computerMoveArray.get(i).from != -1 || computerMoveArray.get(i).to != -1)
			{
				p++;
			}
			Log.w("-----------computerMove--------HARD-------", " computerMoveArray.get("+i+").from="+computerMoveArray.get(i).from+" computerMoveArray.get("+i+").to="+computerMoveArray.get(i).to );
		}
		// move
		if (p == 1) {
			computerNoMoreMoves = true;
			moveLeft = 1;
			checkerMove(201, computerMoveArray.get(0).from, computerMoveArray.get(0).to, -1, -1, -1, -1, -1, -1);
		} else if (p == 2) {
			computerNoMoreMoves = false;
			moveLeft = 2;
			int firstbegin = computerMoveArray.get(0).from;
			int firstend = computerMoveArray.get(0).to;
			int secondbegin = computerMoveArray.get(1).from;
			int secondend = computerMoveArray.get(1).to;
			checkerMove(202, firstbegin, firstend, secondbegin, secondend, -1, -1, -1, -1);
		} else if (p == 3) {
			computerNoMoreMoves = true;
			moveLeft = 3;
			checkerMove(203, computerMoveArray.get(0).from, computerMoveArray.get(0).to, computerMoveArray.get(1).from, computerMoveArray.get(1).to, computerMoveArray.get(2).from, computerMoveArray.get(2).to, -1, -1);
		} else if (p == 4) {
			computerNoMoreMoves = false;
			moveLeft = 4;
			checkerMove(204, computerMoveArray.get(0).from, computerMoveArray.get(0).to, computerMoveArray.get(1).from, computerMoveArray.get(1).to, computerMoveArray.get(2).from, computerMoveArray.get(2).to, computerMoveArray.get(3).from, computerMoveArray.get(3).to);
		} else {
			beginComputerMoveCannotUndo=false;
			if(COMPUTER_TURN==0)
				showDialog(2001);
			else
				showDialog(1001);
		}
	}


    @Override
    public void onWindowFocusChanged(boolean hasFocus){
         super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void  onResume(){
        // This method only logs sizes, and before the first layout pass they are 0.
        super.onResume();

        RelativeLayout rlayout = (RelativeLayout)findViewById(R.id.bg);
        int bgwidth=(findViewById(R.id.bg)).getWidth();
        int bgheight=(findViewById(R.id.bg)).getHeight();
        Log.w("onResume-------------","bgwidth="+bgwidth+" bgheight="+bgheight);

        Log.w("onResume-------------","measurewidth="+rlayout.getMeasuredWidth()+" measureheight="+rlayout.getMeasuredHeight());

    }


	/**
	 * Two-tap selection. The first ACTION_DOWN on an own checker or own bar sets touchFrom and
	 * shows targets. The next one moves if it hits a listed target, otherwise it re-selects.
	 * Touches are ignored during animations or dice rolls, before rolling, or with no moves left.
	 * The event is always passed to the superclass.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		Log.w("onTouchEvent-------------------","entry animationEnd:"+animationEnd+" diceRollEnd:"+diceRollEnd);
		if (animationEnd&&diceRollEnd){
			if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
				// Every accepted ACTION_DOWN restarts all 24 highlight animations, even when it
				// selects nothing.
				for (int i = 0; i < 24; i++) {
					triangleAnimation[i].start();
				}
				int X = (int) e.getX();
				int Y = (int) e.getY();
				// The two bar areas come back as 25 and 26 and are remapped to -1 (side 1's bar)
				// and 24 (side 0's bar).
				int index = getBoardIndex(X, Y);
				if (index == 25) {
					index = -1;
				}
				if (index == 26) {
					index = 24;
				}
				Log.w("-----------------------onTouchEvent----------------","index: "+index);
				if (index >= -1 && moveLeft >= 1 && moveLeft <= 4 && haverolled ) {
					boolean haveHumanChecker=false;
					if (haveTouchOne == false) {
						if (singlePlayer) {
							// A bar touch counts only on the mover's own bar with checkers on it.
							// A point 0..23 counts when its sign matches the mover's.
							if ((index == 24 && HUMAN_TURN == 0) || (index == -1 && HUMAN_TURN == 1)) {
								if (board.on_bar[HUMAN_TURN] > 0) {
									haveHumanChecker=true;
								}
							} else if (!(index < 0 || index >= 24)) {
								if ((board.board[index]) * pType(HUMAN_TURN) > 0) {
									haveHumanChecker=true;
								}
							}
						}
						else{
							// In two-player mode the second player plays COMPUTER_TURN's side.
							if (thisTurnHumanTurn) {
								if ((index == 24 && HUMAN_TURN == 0) || (index == -1 && HUMAN_TURN == 1)) {
									if (board.on_bar[HUMAN_TURN] > 0) {
										haveHumanChecker=true;
									}
								} else if (!(index < 0 || index >= 24)) {
									if ((board.board[index]) * pType(HUMAN_TURN) > 0) {
										haveHumanChecker=true;
									}
								}
							}
							else{
								if ((index == 24 && COMPUTER_TURN == 0) || (index == -1 && COMPUTER_TURN == 1)) {
									if (board.on_bar[COMPUTER_TURN] > 0) {
										haveHumanChecker=true;
									}
								} else if (!(index < 0 || index >= 24)) {
									if ((board.board[index]) * pType(COMPUTER_TURN) > 0) {
										haveHumanChecker=true;
									}
								}
							}
						}
						if (haveHumanChecker){
							Log.w("-----------------onTouchEvent--------------","!!!!!haveTouchOne  haveHumanChecker" );
							showPossibleMoves(index);
							haveTouchOne=true;
							touchFrom=index;
						}
						else{
							Log.w("-----------------onTouchEvent--------------","!!!!!haveTouchOne  !!!haveHumanChecker" );
							for (int i = 0; i < 24; i++) {
								triangle[i].setVisibility(View.INVISIBLE);
								triangleAniView[i].setVisibility(View.INVISIBLE);
							}
							shadow.setVisibility(View.INVISIBLE);
							onHomeUp.setVisibility(View.INVISIBLE);
							onHomeDown.setVisibility(View.INVISIBLE);
							haveTouchOne = false;
						}
					} else {
						if (triangleIndex.contains(index)) {
							Log.w("-----------------onTouchEvent-------------","haveTouchOne   triangleIndex.contains(index))" );
							touchTo=index;
							triangleIndex.clear();
							setAHumenChess();
							haveTouchOne = false;
						} else {
							Log.w("----------------onTouchEvent---------------","haveTouchOne    !!!!triangleIndex.contains(index))" );
							for (int i = 0; i < 24; i++) {
								triangle[i].setVisibility(View.INVISIBLE);
								triangleAniView[i].setVisibility(View.INVISIBLE);
							}
							shadow.setVisibility(View.INVISIBLE);
							onHomeUp.setVisibility(View.INVISIBLE);
							onHomeDown.setVisibility(View.INVISIBLE);

							// Tapping a non-target re-selects: an own checker becomes the new
							// source, and anything else clears the selection.
							if (singlePlayer || thisTurnHumanTurn) {
								if ((index == 24 && HUMAN_TURN == 0) || (index == -1 && HUMAN_TURN == 1)) {
									if (board.on_bar[HUMAN_TURN] > 0) {
										haveHumanChecker=true;
									}
								} else if (!(index < 0 || index >= 24)) {
									if ((board.board[index]) * pType(HUMAN_TURN) > 0) {
										haveHumanChecker=true;
									}
								}
							} else {
								if ((index == 24 && COMPUTER_TURN== 0) || (index == -1 && COMPUTER_TURN == 1)) {
									if (board.on_bar[COMPUTER_TURN] > 0) {
										haveHumanChecker=true;
									}
								} else if (!(index < 0 || index >= 24)) {
									if ((board.board[index]) * pType(COMPUTER_TURN) > 0) {
										haveHumanChecker=true;
									}
								}
							}
							if (haveHumanChecker){
								haveTouchOne = true;
								touchFrom=index;
								showPossibleMoves(touchFrom);
							}
							else{
								haveTouchOne=false;
							}
						}
					}

				}
			}
		}
		return super.onTouchEvent(e);
	}


	private void setAHumenChess(){
		Log.w("setAHumenChess---------------------", " ");
		shadow.setVisibility(View.INVISIBLE);
		for (int i = 0; i < 24; i++) {
			triangle[i].setVisibility(View.INVISIBLE);
			triangleAniView[i].setVisibility(View.INVISIBLE);
		}	
		onHomeUp.setVisibility(View.INVISIBLE);
		onHomeDown.setVisibility(View.INVISIBLE);
		// decide whether user wants to move more than one step
		if (Math.abs(touchFrom - touchTo) > board.dc1&& Math.abs(touchFrom - touchTo) > board.dc2) {
			if (Math.abs(touchFrom - touchTo) == (board.dc1 + board.dc2)
					&& moveLeft >= 2) {
				if (sourceTo.containsKey(touchFrom)) {
					if (sourceTo.get(touchFrom).size() > 0) {
						// The first element the set yields becomes the intermediate point, so the
						// path taken depends on the set's iteration order.
						int transfers = -1;
						for (int i : sourceTo.get(touchFrom)) {
							transfers = i;
							break;
						}
						Log.w("setAHumenChess------HUMAN_GO_TWO_STEP----------------------------"," ");
						if ( !thisTurnHumanTurn&&!singlePlayer) {
							checkerMove(202, touchFrom, transfers, transfers,
									touchTo, -1, -1, -1, -1);
						} else {
							checkerMove(102, touchFrom, transfers, transfers,
									touchTo, -1, -1, -1, -1);
						}
					}
				}
			} else if (board.use_doubles && Math.abs(touchFrom - touchTo) == (3 * board.dc1) && moveLeft >= 3) {
					Log.w("-------setAHumenChess----------","Math.abs(touchFrom-touchTo)==3*board.dc1");
					// Side 0 moves toward lower indices and side 1 toward higher ones. In
					// two-player mode the second player takes the side opposite HUMAN_TURN, hence
					// the mixed turn test.
					if (touchFrom - board.dc1 >= 0
							&& sourceTo.containsKey(touchFrom - board.dc1)
							&& touchFrom - (board.dc1 * 2) >= 0
							&& sourceTo.containsKey(touchFrom - (board.dc1 * 2))
							&& touchFrom - (board.dc1 * 3) >= 0
							&& (singlePlayer && HUMAN_TURN == 0
									|| !singlePlayer
									&& (thisTurnHumanTurn && HUMAN_TURN == 0 || !thisTurnHumanTurn
									&& HUMAN_TURN == 1))) {
						Log.w("------------setAHumenChess------", "HUMAN_GO_THREE_STEP");
						if (singlePlayer) {
							checkerMove(103, touchFrom, touchFrom- board.dc1, touchFrom- board.dc1, touchFrom- (board.dc1 * 2),
									touchFrom- (board.dc1 * 2), touchTo,
									-1, -1);
						} else {
							checkerMove(203, touchFrom, touchFrom- board.dc1, touchFrom- board.dc1, touchFrom- (board.dc1 * 2),
									touchFrom- (board.dc1 * 2), touchTo,
									-1, -1);
						}
					} else if (touchFrom + board.dc1 <= 24
							&& sourceTo.containsKey(touchFrom + board.dc1)
							&& touchFrom + (board.dc1 * 2) >= 0
							&& sourceTo.containsKey(touchFrom
							+ (board.dc1 * 2))
							&& touchFrom + (board.dc1 * 3) >= 0
							&& (singlePlayer && HUMAN_TURN == 1
									|| !singlePlayer
									&& (thisTurnHumanTurn && HUMAN_TURN == 1 || !thisTurnHumanTurn
									&& HUMAN_TURN == 0))) {
						Log.w("------------setAHumenChess------", "HUMAN_GO_THREE_STEP");
						checkerMove(103, touchFrom, touchFrom + board.dc1, touchFrom
								+ board.dc1, touchFrom + (board.dc1 * 2),
								touchFrom + (board.dc1 * 2), touchTo, -1,
								-1);
					}
			} else if (board.use_doubles
					&& Math.abs(touchFrom - touchTo) == (4 * board.dc1)
					&& moveLeft == 4) {
				if (touchFrom - board.dc1 >= 0
						&& sourceTo.containsKey(touchFrom - board.dc1)) {
					if (touchFrom - (board.dc1 * 2) >= 0
							&& sourceTo.containsKey(touchFrom - (board.dc1 * 2))) {
						if (touchFrom - (board.dc1 * 3) >= 0
								&& sourceTo.containsKey(touchFrom - (board.dc1 * 3))) {
							if (touchFrom - (board.dc1 * 4) >= 0) {

								if (singlePlayer && HUMAN_TURN == 0
										|| !singlePlayer
										&& (thisTurnHumanTurn && HUMAN_TURN == 0 || !thisTurnHumanTurn
										&& HUMAN_TURN == 1)) {
									Log.w("------------setAHumenChess------", "-HUMAN_GO_Four_STEP");
									if (singlePlayer){
										checkerMove(104, touchFrom, touchFrom - board.dc1, touchFrom - board.dc1, touchFrom - (board.dc1 * 2),
												touchFrom - (board.dc1 * 2), touchFrom - (board.dc1 * 3), touchFrom - (board.dc1 * 3),
												touchTo);
									} else {
										checkerMove(204, touchFrom, touchFrom - board.dc1, touchFrom - board.dc1, touchFrom - (board.dc1 * 2),
												touchFrom - (board.dc1 * 2), touchFrom - (board.dc1 * 3), touchFrom - (board.dc1 * 3),
												touchTo);
									}
								}
							}
						}
					}
				}

				if (touchFrom + board.dc1 <= 24
						&& sourceTo.containsKey(touchFrom + board.dc1)) {
					if (touchFrom + (board.dc1 * 2) >= 0
							&& sourceTo.containsKey(touchFrom + (board.dc1 * 2))) {
						if (touchFrom + (board.dc1 * 3) >= 0
								&& sourceTo.containsKey(touchFrom + (board.dc1 * 3))) {
							if (touchFrom + (board.dc1 * 4) >= 0) {
								if (singlePlayer && HUMAN_TURN == 1
										|| !singlePlayer
										&& (thisTurnHumanTurn && HUMAN_TURN == 1 || !thisTurnHumanTurn
										&& HUMAN_TURN == 0)) {
									Log.w("------------setAHumenChess------", "-HUMAN_GO_Four_STEP");
									checkerMove(104, touchFrom, touchFrom + board.dc1, touchFrom + board.dc1, touchFrom + (board.dc1 * 2),
											touchFrom + (board.dc1 * 2), touchFrom + (board.dc1 * 3), touchFrom + (board.dc1 * 3),
											touchTo);
								}
							}
						}
					}
				}
			}
		} else if(!thisTurnHumanTurn&&!singlePlayer){
			checkerMove(201, touchFrom, touchTo, -1, -1,
					-1, -1, -1, -1);
		}else{
			checkerMove(101, touchFrom, touchTo, -1, -1,
					-1, -1, -1, -1);
		}
	}



	/**
	 * Returns the first rectangle containing the point, edges inclusive, or -1 on a miss.
	 */
	private int getCheckerIndex(int X, int Y) {
		Log.w("---getCheckerIndex-------"," begin ");
		int index = -1;

		for (int i = 0; i < checkerIndex.size(); i++) {
			int x1 = checkerIndex.get(i)[0];
			int y1 = checkerIndex.get(i)[1];
			int x2 = checkerIndex.get(i)[2];
			int y2 = checkerIndex.get(i)[3];
			if (X >= x1 && X <= x2 && Y <= y2 && Y >= y1) {
				index = i;
				Log.w("---getCheckerIndex----------------HIT-------i:"+i,"  x1:"+x1+" y1:"+y1+" x2:"+x2+" y2:"+y2);
				break;
			}
		}
		return index;
	}

	/**
	 * Returns true when no home-board checker of the side can use a die to bear off exactly
	 * (landing on 24 for side 1, -1 for side 0) or to land on a point holding at most one opposing
	 * checker. With doubles, dc1 is tried whatever canUseDice1 says. The from argument is only
	 * logged.
	 */
	private boolean noOtherCanGo(int from, int turn) {
		Log.w("noOtherCanGo--------------------------","from:"+from+"  turn:"+turn);

		if (turn == 1) {
			for (int i = 24 - 6; i < 24; ++i)
				if (board.board[i] > 0)
					if ((canUseDice1 && (((((board.dc1 + i) == 24) || (((board.dc1 + i) < 24) && (board.board[board.dc1
							+ i] >= -1)))))
							|| (canUseDice2 && (((((board.dc2 + i) == 24) || (((board.dc2 + i) < 24) && (board.board[board.dc2
							+ i] >= -1))))))
							|| (board.dc1 == board.dc2 && (((((board.dc1 + i) == 24) || (((board.dc1 + i) < 24) && (board.board[board.dc1
							+ i] >= -1))))))))
					{
						Log.w("noOtherCanGo---------", "false");
						return false;
					}
			Log.w("noOtherCanGo---------", "true");
			return true;
		} else {
			for (int i = 6 - 1; i >= 0; --i) {
				if (board.board[i] < 0
						&& ((canUseDice1 && (((((i - board.dc1) == -1) || (((i - board.dc1) >= 0) && (board.board[i
						- board.dc1] <= 1))))))
						|| (canUseDice2 && (((((i - board.dc2) == -1) || (((i - board.dc2) >= 0) && (board.board[i
						- board.dc2] <= 1))))))
						|| (board.dc1 == board.dc2 && (((((i - board.dc1) == -1) || (((i - board.dc1) >= 0) && (board.board[i
						- board.dc1] <= 1))))))))
				{
					Log.w("noOtherCanGo---------", "false");
					return false;
				}
			}

			Log.w("noOtherCanGo---------", "true");
			return true;
		}
	}

	/**
	 * Returns true when no checker farther back than from can use a die. Side 1 scans from-1 down
	 * to 18, and side 0 scans from+1 up to 5. Here landing past the edge also counts. A turn other
	 * than 0 or 1 gives true.
	 */
	private boolean isFurthestPieceInHome(int from, int turn) {
		Log.w("isFurthestPieceInHome-----------------","from:"+from+"  turn:"+turn);
		if (turn == 1) {
			for (int i = from - 1; i > 17; --i) {
				if (board.board[i] > 0
						&& ((canUseDice1 && (((((board.dc1 + i) >= 24) || (((board.dc1 + i) < 24) && (board.board[board.dc1
						+ i] >= -1))))))
						|| (canUseDice2 && (((((board.dc2 + i) >= 24) || (((board.dc2 + i) < 24) && (board.board[board.dc2
						+ i] >= -1))))))
						|| (board.dc1 == board.dc2 && (((((board.dc2 + i) >= 24) || (((board.dc2 + i) < 24) && (board.board[board.dc2
						+ i] >= -1))))))))
				{
					Log.w("isFurthestPieceInHome------------", "false");
					return false;
				}
			}
			Log.w("isFurthestPieceInHome------------", "true");
			return true;
		} else if (turn == 0) {
			for (int i = from + 1; i < 6; ++i) {
				if (board.board[i] < 0
						&& ((canUseDice1 && (((((i - board.dc1) < 0) || (((i - board.dc1) >= 0) && (board.board[i
						- board.dc1] <= 1))))))
						|| (canUseDice2 && (((((i - board.dc2) < 0) || (((i - board.dc2) >= 0) && (board.board[i
						- board.dc2] <= 1))))))
						|| (board.dc1 == board.dc2 && (((((i - board.dc2) < 0) || (((i - board.dc2) >= 0) && (board.board[i
						- board.dc2] <= 1))))))))
				{
					Log.w("isFurthestPieceInHome------------", "false");
					return false;
				}
			}
			Log.w("isFurthestPieceInHome------------","true");
			return true;
		}
		return true;
	}

	/**
	 * Side 1 holds positive counts with home 18..23, and side 0 holds negative counts with home
	 * 0..5. on_bar is not examined.
	 */
	private boolean isAllInHome(int turn) {
		if (turn == 1) {
			for (int i = 0; i < 24 - 6; ++i)
				if (board.board[i] > 0)
					return false;
			return true;
		} else {
			for (int i = 6; i < 24; ++i)
				if (board.board[i] < 0)
					return false;
			return true;
		}
	}

	/**
	 * Edges are exclusive and only the first 15 rectangles are tested, so the list needs at least
	 * 15. A miss returns -100.
	 */
	private int getWhiteIndex(int x,int y){
		Log.w("getWidthIndex-----------------","X:"+x+"  Y:"+y);
		int index=-100;
		for (int i=0;i<15;i++){
			int left=whiteIndex.get(i)[0];//left
			int right=whiteIndex.get(i)[2];//right
			int bottom=whiteIndex.get(i)[3];//bottom
			int top=whiteIndex.get(i)[1];//top
			if(x>left&&x<right){
				if(y>top&&y<bottom){
					index=i;
					Log.w("getWhiteIndex----------------HIT-------","left:"+left+" right:"+right+" top:"+top+" bottom:"+bottom);
					break;
				}
			}

		}
		return index;
	}
	/**
	 * Uses the same rules as getWhiteIndex, applied to blackIndex.
	 */
	private int getBlackIndex(int x,int y){
		Log.w("getBlackIndex-----------------","X:"+x+"  Y:"+y);
		int index=-100;
		for (int i=0;i<15;i++){
			int left=blackIndex.get(i)[0];//left
			int right=blackIndex.get(i)[2];//right
			int bottom=blackIndex.get(i)[3];//bottom
			int top=blackIndex.get(i)[1];//top
			Log.w("getBlackIndex------------------------i=:"+i,"left:"+left+" right:"+right+" top:"+top+" bottom:"+bottom);
			if(x>left&&x<right){
				if(y>top&&y<bottom){
					index=i;
					Log.w("getBlackIndex----------------HIT-------","left:"+left+" right:"+right+" top:"+top+" bottom:"+bottom);
					break;
				}
			}

		}
		return index;
	}

}
