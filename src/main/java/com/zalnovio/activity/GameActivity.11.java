package com.zalnovio.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.zalnovio.other.GamePreference;
import com.zalnovio.other.Grid;
import com.zalnovio.other.ppair;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class GameActivity extends Activity {

	com.zalnovio.game.ZalnovioBoard board;
	Handler mHandler;
	boolean beginComputerMoveCannotUndo = false;
	boolean hintEnd = true;
	/**
	 * Serves both as the computer's side (0 or 1) and as the message code sent to mHandler.
	 */
	static int COMPUTER_TURN = 1;	
	/**
	 * Holds four (from, to) pairs in the order from0, to0, from1, to1 and so on. A pair of -1 and
	 * -1 marks an unused slot.
	 */
	int[] anMove = { 0, 0, 0, 0, 0, 0, 0, 0 };
	ArrayList<ppair> computerMoveArray;
	
	public int mWidth = 0;
	public int mHeight = 0;
	public int mCheckerRadius = 0;
	Grid[][] checkerGrid; // checker slots for each location
	RelativeLayout.LayoutParams[][] checkersLayoutParams;
	com.zalnovio.game.Dice d;
	public int fromCenterX = -1; // the center x position of source checker
	public int fromCenterY = -1; // the center y position of source checker
	public int toCenterX = -1; // the center x position of destination checker
	public int toCenterY = -1; // the center y position of destination checker
	
	Map<Integer, Set<Integer>> sourceTo; // key is source, value is set of target point

	/**
	 * Only logs the contents of sourceTo; the map is not modified. The second loop also covers key
	 * 24.
	 */
	private void removeStep(int points, int turn) {
		Log.w("removeStep-------------------", "points:"+points+"turn:"+turn);
		for (int i = 0; i < 24; i++) {
			if (sourceTo.containsKey(i)) {
				int from = i;
				String s = " ";
				Iterator it = sourceTo.get(i).iterator();
				while (it.hasNext()) {
					int to = (int) (Integer) it.next();
					s = s + " " + to;
				}
				Log.w("removeStep-----------------beforeremove--",
						"from:" + from + "  to:" + s);
			}
		}
		for (int i = 0; i <= 24; i++) {
			if (sourceTo.containsKey(i)) {
				int from = i;
				String s = " ";
				Iterator it = sourceTo.get(i).iterator();
				while (it.hasNext()) {
					int to = (int) (Integer) it.next();
					s = s + " " + to;
				}
				Log.w("removeStep------------afterremove--", "from:" + from
						+ "  to:" + s);
			}
		}
	}

	/**
	 * Turn codes 2xx and 1xx count down. Each call moves with the code one lower and passes
	 * m[2..7], dropping the first pair. No case exists for 201 or 101, so the chain stops there. A
	 * null move does nothing.
	 */
	private void postProcessAfterAnimation(int turn, int[] move) {
		Log.w("postProcessAfterAnimation----------------------", "begin      turn:" + turn);
		int m[] = move;
		if (m != null) {
			switch (turn) {
			case 204:
				checkerMove(203, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			case 203:
				checkerMove(202, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			case 202:
				checkerMove(201, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			case 104:
				checkerMove(103, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			case 103:
				checkerMove(102, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			case 102:
				checkerMove(101, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			}
			Log.w("---------------------postProcessAfterAnimation----------------------", "end            turn:" + turn);

		}
	}
	
	/**
	 * Rows 0 to 23 of checkerGrid are points. Row 24 is the bar for side 0 and row 25 the bar for
	 * side 1. toCenter is updated even when the method later returns null for an empty source.
	 */
	private RelativeLayout.LayoutParams setHintFromTo(int turn, int from, int to) {
		// for to point
		Log.w("setHintFromTo-----------------------------", "turn:"+turn+"  from:"+from+" to:"+to);
		RelativeLayout.LayoutParams fromLayoutParam = null;
		if (to >= 0 && to < 24) {
			// pType gives opposing checkers a negative count, which clamps to slot 0. The
			// destination slot is the next free one, capped at index 4.
			int nChecker = board.board[to] * pType(turn);
			nChecker = (nChecker > 4) ? 4 : nChecker;
			nChecker = (nChecker < 0) ? 0 : nChecker;
			toCenterX = checkerGrid[to][nChecker].getLayoutParams().leftMargin
					+ mCheckerRadius / 2;
			toCenterY = checkerGrid[to][nChecker].getLayoutParams().topMargin
					+ mCheckerRadius / 2;
		} else if (to == -1) {
			// Bearing off for side 0 lands on a fixed screen spot derived from the view size, not
			// on a grid slot.
			if (turn == 0) {
				toCenterX = (int) (mWidth / 1.081);
				toCenterY = (int) (mHeight / 1.067);
			} else if (turn == 1) {
				int nChecker = board.on_bar[1];
				nChecker = (nChecker > 4) ? 4 : nChecker;
				toCenterX = checkerGrid[25][nChecker].getLayoutParams().leftMargin
						+ mCheckerRadius / 2;
				toCenterY = checkerGrid[25][nChecker].getLayoutParams().topMargin
						- mCheckerRadius / 2;
			}
		} else if (to == 24) {
			if (turn == 1) {
				toCenterX = (int) (mWidth / 1.081);
				toCenterY = (int) (mHeight / 6.4);
			} else if (turn == 0) {
				int nChecker = board.on_bar[0];
				nChecker = (nChecker > 4) ? 4 : nChecker;
				toCenterX = checkerGrid[24][nChecker].getLayoutParams().leftMargin
						+ mCheckerRadius / 2;
				toCenterY = checkerGrid[24][nChecker].getLayoutParams().topMargin
						- mCheckerRadius / 2;
			}
		}
		// for from point
		if (from >= 0 && from <= 24) {
			int nChecker = 0;
			if (from < 24)
				nChecker = Math.abs(board.board[from]);
			else
				nChecker = board.on_bar[0];
			if (nChecker == 0)
				return null;
			else {
				// The source is the top visible checker. For example, seven checkers cap to 5, so
				// the code uses slot 4.
				nChecker = (nChecker > 5) ? 5 : nChecker;
				fromCenterX = checkerGrid[from][nChecker - 1].getLayoutParams().leftMargin
						+ mCheckerRadius / 2;
				fromCenterY = checkerGrid[from][nChecker - 1].getLayoutParams().topMargin
						+ mCheckerRadius / 2;
				fromLayoutParam = checkerGrid[from][nChecker - 1]
						.getLayoutParams();
			}
		} else if (from == -1 && turn == 1) {
			int nChecker = board.on_bar[1];
			if (nChecker == 0)
				return null;
			else {
				nChecker = (nChecker > 5) ? 5 : nChecker;
				fromCenterX = checkerGrid[25][nChecker - 1].getLayoutParams().leftMargin
						+ mCheckerRadius / 2;
				fromCenterY = checkerGrid[25][nChecker - 1].getLayoutParams().topMargin
						+ mCheckerRadius / 2;
				fromLayoutParam = checkerGrid[25][nChecker - 1]
						.getLayoutParams();
			}
		}
		return fromLayoutParam;
	}
	/**
	 * Same position logic as setHintFromTo, but returns the checker's ImageView instead of its
	 * layout params.
	 */
	private ImageView getChessView(int turn, int from, int to) {
		// for to point
		Log.w("getChessView-----------------------------", "turn:"+turn+"  from:"+from+" to:"+to);
		ImageView fromLayoutParam = null;
		if (to >= 0 && to < 24) {
			int nChecker = board.board[to] * pType(turn);
			nChecker = (nChecker > 4) ? 4 : nChecker;
			nChecker = (nChecker < 0) ? 0 : nChecker;
			toCenterX = checkerGrid[to][nChecker].getLayoutParams().leftMargin
					+ mCheckerRadius / 2;
			toCenterY = checkerGrid[to][nChecker].getLayoutParams().topMargin
					+ mCheckerRadius / 2;
		} else if (to == -1) {
			if (turn == 0) {
				toCenterX = (int) (mWidth / 1.081);
				toCenterY = (int) (mHeight / 1.067);
			} else if (turn == 1) {
				int nChecker = board.on_bar[1];
				nChecker = (nChecker > 4) ? 4 : nChecker;
				toCenterX = checkerGrid[25][nChecker].getLayoutParams().leftMargin
						+ mCheckerRadius / 2;
				toCenterY = checkerGrid[25][nChecker].getLayoutParams().topMargin
						- mCheckerRadius / 2;
			}
		} else if (to == 24) {
			if (turn == 1) {
				toCenterX = (int) (mWidth / 1.081);
				toCenterY = (int) (mHeight / 6.4);
			} else if (turn == 0) {
				int nChecker = board.on_bar[0];
				nChecker = (nChecker > 4) ? 4 : nChecker;
				toCenterX = checkerGrid[24][nChecker].getLayoutParams().leftMargin
						+ mCheckerRadius / 2;
				toCenterY = checkerGrid[24][nChecker].getLayoutParams().topMargin
						- mCheckerRadius / 2;
			}
		}
		// for from point
		if (from >= 0 && from <= 24) {
			int nChecker = 0;
			if (from < 24)
				nChecker = Math.abs(board.board[from]);
			else
				nChecker = board.on_bar[0];
			if (nChecker == 0)
				return null;
			else {
				nChecker = (nChecker > 5) ? 5 : nChecker;
				fromCenterX = checkerGrid[from][nChecker - 1].getLayoutParams().leftMargin
						+ mCheckerRadius / 2;
				fromCenterY = checkerGrid[from][nChecker - 1].getLayoutParams().topMargin
						+ mCheckerRadius / 2;
				fromLayoutParam = checkerGrid[from][nChecker - 1].getImageView();
			}
		} else if (from == -1 && turn == 1) {
			int nChecker = board.on_bar[1];
			if (nChecker == 0)
				return null;
			else {
				nChecker = (nChecker > 5) ? 5 : nChecker;
				fromCenterX = checkerGrid[25][nChecker - 1].getLayoutParams().leftMargin
						+ mCheckerRadius / 2;
				fromCenterY = checkerGrid[25][nChecker - 1].getLayoutParams().topMargin
						+ mCheckerRadius / 2;
				fromLayoutParam = checkerGrid[25][nChecker - 1].getImageView();
			}
		}
		return fromLayoutParam;
	}

	// source: 0~23,
	// dest: 0~23
	private void setFromToCenter(int turn, int from, int to) {
		// for from point
		if (from >= 0 && from < 24) {
			// An empty source returns early, so the destination center keeps its previous value.
			int nChecker = Math.abs(board.board[from]);
			if (nChecker == 0)
				return;
			nChecker = (nChecker > 5) ? 5 : nChecker;
			fromCenterX = checkersLayoutParams[from][nChecker - 1].leftMargin
					+ mCheckerRadius / 2;
			fromCenterY = checkersLayoutParams[from][nChecker - 1].topMargin
					+ mCheckerRadius / 2;
		}

		// for to point
		if (to >= 0 && to < 24) {
			// Unlike setHintFromTo, the destination count ignores whose checkers are there.
			int nChecker = Math.abs(board.board[to]);
			nChecker = (nChecker > 4) ? 4 : nChecker;
			toCenterX = checkersLayoutParams[to][nChecker].leftMargin
					+ mCheckerRadius / 2;
			toCenterY = checkersLayoutParams[to][nChecker].topMargin
					+ mCheckerRadius / 2;
		}
	}

	/**
	 * Sets beginComputerMoveCannotUndo before rolling, so the flag is already true while the move
	 * is computed.
	 */
	private void setComputerMove() {
		beginComputerMoveCannotUndo = true;
		Log.w("--------ssssssssssssssetcomputerMoveeeeeeeeeeeeeeeeeeeeeeee------------", "beginComputerMoveCannotUndo:"+beginComputerMoveCannotUndo);
		d.toss();
		board.dc1 = d.dc1;
		board.dc2 = d.dc2;
		// With doubles enabled, equal dice are shown as four values.
		if (d.dc1 == d.dc2 && com.zalnovio.game.ZalnovioBoard.use_doubles)
			showDice(true, board.dc1, board.dc2, board.dc1, board.dc1, board.dc1, false);
		else
			showDice(false, board.dc1, board.dc2, -1, -1, -1, false);
		// compute the computer's move off the UI thread, then notify the handler
		Thread m = new Thread(new Runnable() {

			@Override
			public void run() {
				Log.d("setComputerMove----------------------before setAcomputer", "-");
				setAComputerChess();
				Log.d("setComputerMove-----------------after setAcomputer", "-");
				Message msg = mHandler.obtainMessage(GameActivity.COMPUTER_TURN);
				if(msg!=null) mHandler.sendMessage(msg);
			}
		});
		m.start();

	}	
	

	private void setAComputerChess() {
		hintEnd = false;
		beginComputerMoveCannotUndo = true;
		Log.w("-------------------setAComputerChess------------------------", "entry");
		// Minimax works on a copy of the board, and the current dice are set on that copy
		// explicitly.
		com.zalnovio.game.ZalnovioBoard b = (com.zalnovio.game.ZalnovioBoard) board.clone(); // for minimax
		b.dc1 = board.dc1;
		b.dc2 = board.dc2;
		if (GamePreference.getInstance(this).getDifficulty() == 3) {
			Log.w("----------------------------HARD------------------------------", "");
			getBestMove();
			// The result is mirrored for side 1. For example, source 5 becomes 18, and a
			// destination of -1 becomes 24. Only a pair where both values are -1 is left as an
			// empty slot.
			if (COMPUTER_TURN == 1) {
				for (int i = 0; i < 4; i++) {
					if (!(anMove[2 * i] == -1 && anMove[2 * i + 1] == -1)) {
						anMove[i * 2] = 23 - anMove[i * 2];
						anMove[i * 2 + 1] = 23 - anMove[i * 2 + 1];
					}
				}
			}
			
		} else if (GamePreference.getInstance(this).getDifficulty() == 1) {
			Log.w("----------------------------EASY--------------------------------", "");

			com.zalnovio.game.Minimax mini = new com.zalnovio.game.Minimax(COMPUTER_TURN);
			
			com.zalnovio.game.Move m = mini.minimaxDecision(b);
			// Every slot is reset to -1 first, so slots minimax does not fill read as empty
			// (-1,-1) pairs.
			for (int i = 0; i < 8; i++) {
				anMove[i] = -1;
			}
			boolean someInHome = false;
			if (m != null) {
				for (int i = 0; i < m.getNumAtomicMoves(); i++) {
					int from = m.getAtomicMove(i).getsource();
					int to = m.getAtomicMove(i).getdest();
					Log.w("-----setAcomputerchess------",
							"source:" + from + "  to:" + to);
					anMove[i * 2] = from;
					anMove[i * 2 + 1] = to;
					// The first move to the bear-off index for this side stops the copy, and the
					// whole minimax result is then replaced by getBestMove.
					if ((to == 24 && COMPUTER_TURN == 1)
							|| (to == -1 && COMPUTER_TURN == 0)) {
						someInHome = true;
						break;
					}
				}
			}
			if ((someInHome == true) || (m == null)) {
				getBestMove();
				if (COMPUTER_TURN == 1) {
					for (int i = 0; i < 4; i++) {
						if (!(anMove[2 * i] == -1 && anMove[2 * i + 1] == -1)) {
							anMove[i * 2] = 23 - anMove[i * 2];
							anMove[i * 2 + 1] = 23 - anMove[i * 2 + 1];
						}
					}
				}
			}
			
		}else if (GamePreference.getInstance(this).getDifficulty() == 2) {
			Log.w("----------------------------MEDIUM--------------------------------", "");
			
			Random rand = new Random();
			// nextInt() may be negative, giving remainders from -3 to 3, and only 1 leads to
			// minimax. So roughly one call in eight takes the minimax branch.
			if (rand.nextInt() % 4 != 1) {
				getBestMove();
				if (COMPUTER_TURN == 1) {
					for (int i = 0; i < 4; i++) {
						if (!(anMove[2 * i] == -1 && anMove[2 * i + 1] == -1)) {
							anMove[i * 2] = 23 - anMove[i * 2];
							anMove[i * 2 + 1] = 23 - anMove[i * 2 + 1];
						}
					}
				}

			} else {

				com.zalnovio.game.Minimax mini = new com.zalnovio.game.Minimax(COMPUTER_TURN);				
				com.zalnovio.game.Move m = mini.minimaxDecision(b);
				for (int i = 0; i < 8; i++) {
					anMove[i] = -1;
				}
				boolean someInHome = false;
				if (m != null) {
					for (int i = 0; i < m.getNumAtomicMoves(); i++) {
						int from = m.getAtomicMove(i).getsource();
						int to = m.getAtomicMove(i).getdest();
						Log.w("-----setAcomputerchess------",
								"source:" + from + "  to:" + to);
						anMove[i * 2] = from;
						anMove[i * 2 + 1] = to;
						if ((to == 24 && COMPUTER_TURN == 1)
								|| (to == -1 && COMPUTER_TURN == 0)) {
							someInHome = true;
							break;
						}
					}
				}
				if ((someInHome == true) || (m == null)) {
					getBestMove();
					if (COMPUTER_TURN == 1) {
						for (int i = 0; i < 4; i++) {
							if (!(anMove[2 * i] == -1 && anMove[2 * i + 1] == -1)) {
								anMove[i * 2] = 23 - anMove[i * 2];
								anMove[i * 2 + 1] = 23 - anMove[i * 2 + 1];
							}
						}
					}
				}
			}
		}

		// Orders the four pairs by source point: descending for side 0, ascending for side 1. Each
		// swap moves the source and the destination together, so a pair never splits.
		for (int i = 0; i < 3; i++)
			for (int j = i + 1; j < 4; j++) {
				if (((COMPUTER_TURN == 0) && anMove[i * 2] < anMove[j * 2])
						|| ((COMPUTER_TURN == 1) && anMove[i * 2] > anMove[j * 2])) {
					int tmp = anMove[i * 2];
					anMove[i * 2] = anMove[j * 2];
					anMove[j * 2] = tmp;

					tmp = anMove[i * 2 + 1];
					anMove[i * 2 + 1] = anMove[j * 2 + 1];
					anMove[j * 2 + 1] = tmp;
				}
			}
		// The ascending sort for side 1 puts the (-1,-1) empty pairs first. They are dropped here
		// and re-appended at the end, so real moves always come first in computerMoveArray.
		if (COMPUTER_TURN == 1) {
			computerMoveArray.clear();
			int count = 0;
			for (int i = 0; i < 4; i++) {
				if (anMove[i * 2] == -1 && anMove[i * 2 + 1] == -1) {
					count++;
				} else {
					computerMoveArray.add(new ppair(anMove[i * 2],
							anMove[i * 2 + 1]));
				}
			}
			for (int i = 0; i < count; i++) {
				computerMoveArray.add(new ppair(-1, -1));
			}

			for (int i = 0; i < 4; i++) {
				Log.w("-----setAcomputerchess----aftersort--",
						"source:" + anMove[i * 2] + "  to:" + anMove[i * 2 + 1]);
			}			
		} else {
			// For side 0 the descending sort already leaves empty pairs last, so the array is
			// copied in order.
			computerMoveArray.clear();
			for (int i = 0; i < 4; i++) {
				Log.w("-----setAcomputerchess----aftersort--",
						"source:" + anMove[i * 2] + "  to:" + anMove[i * 2 + 1]);
				computerMoveArray.add(new ppair(anMove[i * 2],
						anMove[i * 2 + 1]));
			}
		}
		
	}	
	
}
