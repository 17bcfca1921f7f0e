package com.zalnovio.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.zalnovio.game.ZalnovioBoard;
import com.zalnovio.game.MoveSet;
import com.zalnovio.other.State;
import com.zalnovio.sound.AudioController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

/**
 * Zalnovio game screen. Button listeners and mHandler drive a turn state machine: roll, dice
 * animation, move search on a worker thread, then a per-side turn message. Board, dice and flag
 * fields are shared by every step.
 */
public class GameActivity extends Activity {
	/**
	 * Static, so it outlives this activity instance. It is 0 before the opening roll and 1 while
	 * the opening roll is shown. It is 2 on the following roll, which reuses the opening dice
	 * instead of tossing. After that it keeps growing, and the checks only compare against 1 and
	 * 2. A tied opening roll sets it back to 0.
	 */
	public static int rollFirstTime = 0;
	/**
	 * These are not final, and the code tests both HUMAN_TURN == 1 and COMPUTER_TURN == 0. They
	 * are side indices for getValidMoves and also Handler message codes, so their current values
	 * decide which handler branch runs.
	 */
	static int COMPUTER_TURN = 1;
	public static int HUMAN_TURN = 0;
	/**
	 * Message codes for the white and black side in two-player play. They are also passed to
	 * showDiceRotate.
	 */
	public static int WHITE_TURN = 116;
	public static int BLACK_TURN = 117;
	com.zalnovio.game.Dice d;
	com.zalnovio.game.ZalnovioBoard board;
	com.zalnovio.game.ZalnovioBoard board_copy;
	MoveSet ms;
	boolean haverolled;
	int moveLeft;
	int actualMoveLeft;
	boolean canUseDice1, canUseDice2;
	boolean computerNoMoreMoves;
	boolean humanNoMoreMoves;
	/**
	 * Snapshots pushed before a roll and before a double. Undo pops them one at a time.
	 */
	Stack<State> mState = new Stack<State>();
	boolean beginComputerMoveCannotUndo = false;
	/**
	 * hintEnd, undoEnd and diceRollEnd are false while that action runs. Listeners check them so
	 * taps are ignored until it finishes.
	 */
	boolean hintEnd = true;
	boolean undoEnd = true;
	boolean diceRollEnd = true;
	boolean animationEnd;
	boolean doubleFirstTime = true;
	boolean doubleHumanTurn = true;
	Button doubleButton;
	int blackactualMoveLeft = 0;

	// button
	Button roll;
	/**
	 * Doubling cube value. In single-player it goes 1, 2, 4 … 64 and stops doubling at 64.
	 */
	public int doublePoint = 1;

	ImageView[] triangle;
	ImageView[] triangleAniView;

	ImageView shadow, bgdice, pieceUpGlow, pieceDownGlow, pieceUp, pieceDown;
	com.zalnovio.other.DiceAnimation diceani;

	/**
	 * Dialog ids and Handler codes. WHITE_NO_MORE_MOVES and the double codes are used as both, so
	 * each value must stay distinct from the others and from 0, 1, 116, 117, 222 to 225.
	 */
	final int SETTING_FOR_RESULT = 2005;
	final int SINGLE_PLAYER = 105;
	final int PEER_TO_PEER = 106;
	final int MENU_DIALOG = 377;
	final int RESTART = 431;
	final int FORFEIT = 432;
	final int WHITE_WON_DICE = 433;
	final int BLACK_WON_DICE = 434;
	final int ARE_YOU_WISH_LEAVE = 435;
	final int WHITE_WANT_DOUBLE = 301;
	final int BLACK_WANT_DOUBLE = 302;
	final int WHITE_NO_MORE_MOVES = 1001;
	final int BLACK_NO_MORE_MOVES = 2001;
	final int ROTATE_DICE_END = 222;
	final int COMPUTER_ROTATE_DICE_END = 223;
	final int INITIALIZE = 22444;

	final int HUMAN_GO_ONE_STEP = 101;
	final int HUMAN_GO_TWO_STEP = 102;
	final int HUMAN_GO_THREE_STEP = 103;
	final int HUMAN_GO_FOUR_STEP = 104;
	final int COMPUTER_GO_ONE_STEP = 201;
	final int COMPUTER_GO_TWO_STEP = 202;
	final int COMPUTER_GO_THREE_STEP = 203;
	final int COMPUTER_GO_FOUR_STEP = 204;
	final int YOUR_OPPONENT_WON = 10001;
	final int YOU_WON = 20001;
	final int TIED = 20012;
	final int YOU_LOSE = 10003;
	final int YOU_WIN = 10004;
	final int WHITE_WIN = 10005;
	final int BLACK_WIN = 10006;
	final int NO_MORE_MOVES = 101111;

	boolean showViewFinish = false;
	boolean computerMoveFinish = false;
	boolean thisTurnHumanTurn = true;
	String whiteOnHomeNumberStr = "0";
	String blackOnHomeNumberStr = "0";
	/**
	 * 167 is the pip count of the standard starting position.
	 */
	String whiteHomeStepStr = "Pip:167";
	String blackHomeStepStr = "Pip:167";
	ArrayList<ImageView> digitalArray = new ArrayList<ImageView>();
	ArrayList<ImageView> checkerArray = new ArrayList<ImageView>();
	ArrayList<ImageView> shadowArray = new ArrayList<ImageView>();
	ArrayList<ImageView> triangleArray = new ArrayList<ImageView>();
	ArrayList<ImageView> diceOneArray = new ArrayList<ImageView>();
	ArrayList<ImageView> diceTwoArray = new ArrayList<ImageView>();
	ArrayList<ImageView> diceThreeArray = new ArrayList<ImageView>();
	ArrayList<ImageView> diceFourArray = new ArrayList<ImageView>();
	ArrayList<ImageView> usediceOneArray = new ArrayList<ImageView>();
	ArrayList<ImageView> usediceTwoArray = new ArrayList<ImageView>();
	ArrayList<ImageView> usediceThreeArray = new ArrayList<ImageView>();
	ArrayList<ImageView> usediceFourArray = new ArrayList<ImageView>();
	ArrayList<Integer> triangleIndex = new ArrayList<Integer>();
	ArrayList<Integer[]> checkerIndex = new ArrayList<Integer[]>();
	ArrayList<Integer[]> blackIndex = new ArrayList<Integer[]>();
	ArrayList<Integer[]> whiteIndex = new ArrayList<Integer[]>();
	ArrayList<com.zalnovio.other.ppair> computerMoveArray = new ArrayList<com.zalnovio.other.ppair>();
	Set<Integer> toTriangleSet = new TreeSet<Integer>();
	/**
	 * Source point to the sorted set of destination points that appear in any legal move for the
	 * current roll. It is rebuilt after each roll.
	 */
	Map<Integer, Set<Integer>> sourceTo = new HashMap<Integer, Set<Integer>>();
	Map<Integer, Set<Integer>> computerST = new HashMap<Integer, Set<Integer>>();
	boolean sPossibleMoves = true;
	boolean singlePlayer = true;
	boolean canDouble = true;

	private View.OnClickListener menuClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (com.zalnovio.other.GamePreference.getInstance(
					GameActivity.this).getSound() == 1)
				AudioController.getInstance(GameActivity.this).playSound(102,
						false);
			// The menu is blocked while dice spin and while the opening roll is on screen.
			if (diceRollEnd && rollFirstTime != 1) {
				shadow.setVisibility(View.INVISIBLE);
				for (int i = 0; i < 24; i++) {
					triangle[i].setVisibility(View.INVISIBLE);
					triangleAniView[i].setVisibility(View.INVISIBLE);
				}
				showDialog(MENU_DIALOG);
			}
		}
	};

	private View.OnClickListener hintClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (com.zalnovio.other.GamePreference.getInstance(
					GameActivity.this).getSound() == 1)
				AudioController.getInstance(GameActivity.this).playSound(102,
						false);
			Log.w("hintClickListener----------------", "hintEnd:" + hintEnd
					+ " !beginComputerMoveCannotUndo:"
					+ !beginComputerMoveCannotUndo);
			// Hint is refused while a roll, another hint or an undo is running, or while
			// beginComputerMoveCannotUndo is set. Triangle highlights are hidden first so they
			// don't overlap the hint animation.
			if (diceRollEnd && hintEnd && undoEnd
					&& !beginComputerMoveCannotUndo) {
				hintEnd = false;
				shadow.setVisibility(View.INVISIBLE);
				for (int i = 0; i < 24; i++) {
					triangle[i].setVisibility(View.INVISIBLE);
					triangleAniView[i].setVisibility(View.INVISIBLE);
				}
				showHintAnimation();
			}
			Log.w("hintClickListener----------------", "end");
		}
	};

	private View.OnClickListener undoClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// Cleared at entry and set back at exit whether or not a state was popped, so one tap
			// never leaves input locked.
			undoEnd = false;
			if (com.zalnovio.other.GamePreference.getInstance(
					GameActivity.this).getSound() == 1)
				AudioController.getInstance(GameActivity.this).playSound(102,
						false);
			Log.w("undoClickListener--------------------", "mState.size():"
					+ mState.size() + "  !beginComputerMoveCannotUndo:"
					+ !beginComputerMoveCannotUndo);
			Log.w("undoClickListener--------------------", "diceRollEnd:"
					+ diceRollEnd + " hintEnd:" + hintEnd);
			// Undo needs a finished roll, no computer move in progress, no opening roll on screen,
			// no running hint and at least one saved state.
			if (diceRollEnd && !beginComputerMoveCannotUndo
					&& rollFirstTime != 1 && hintEnd && mState.size() > 0) {
				State state = mState.pop();
				board = state.board;
				for (int i = 0; i < 24; i++) {
					Log.w("undoClickListener-----------------", "board.board["
							+ i + "]=" + board.board[i]);
				}
				Log.w("undoClickListener----------------", "board.on_bar[0]="
						+ board.on_bar[0] + "  board.on_bar[1]="
						+ board.on_bar[1] + "  board.in_home[0]:"
						+ board.in_home[0] + " board.in_home[1]="
						+ board.in_home[1]);
				doublePoint = state.doublePoint;
				canUseDice1 = state.canUseDice1;
				canUseDice2 = state.canUseDice2;
				moveLeft = state.moveLeft;
				actualMoveLeft = state.actualLeft;
				blackactualMoveLeft = state.blackactualMoveLeft;
				doubleHumanTurn = state.doubleHumanTurn;
				thisTurnHumanTurn = state.thisTurnHumanTurn;
				sourceTo = state.sourceTo;
				for (int i = 0; i < 25; i++) {
					if (sourceTo.containsKey(i)) {
						String s = "";
						for (Integer to : sourceTo.get(i))
							s += ", " + to.toString();
						Log.w("undoClickListener--------------", "source:" + i
								+ " to:" + s);
					}
				}
				// Only two-player mode restores the first-double flag.
				if (!singlePlayer)
					doubleFirstTime = state.doubleFiretTime;
				Log.w("undoClickListener--------------------", "doublePoint:"
						+ doublePoint);
				showDigitalArray();
				hideDoublePoint();
				showDoublePoint(state.doublePoint);
				if (state.rollVisible == true) {
					roll.setVisibility(View.VISIBLE);
					if (com.zalnovio.other.GamePreference.getInstance(
							GameActivity.this).getMatch() == 1)
						bgdice.setVisibility(View.VISIBLE);
					haverolled = false;
				} else {
					roll.setVisibility(View.INVISIBLE);
					if (com.zalnovio.other.GamePreference.getInstance(
							GameActivity.this).getMatch() == 1)
						bgdice.setVisibility(View.INVISIBLE);
					haverolled = true;
				}
				rollFirstTime = state.rollFirstTime;
				// if double button is to be displayed
				if (state.doubleVisible && (state.rollFirstTime != 0)
						&& canDouble)
					doubleButton.setVisibility(View.VISIBLE);
				else
					doubleButton.setVisibility(View.INVISIBLE);
				showUndoDice(state.diceState);
				showHomeStep();
				clearShadow();
				setUndoCheckerLayoutParams(state.board);

				// Two-player glow follows the restored turn owner. Single-player glow depends only
				// on which side HUMAN_TURN is.
				if (!singlePlayer) {
					if (thisTurnHumanTurn) {
						pieceDown.setVisibility(View.VISIBLE);
						pieceDownGlow.setVisibility(View.INVISIBLE);
						pieceUpGlow.setVisibility(View.VISIBLE);
						pieceUp.setVisibility(View.INVISIBLE);
					} else {
						pieceDown.setVisibility(View.INVISIBLE);
						pieceDownGlow.setVisibility(View.VISIBLE);
						pieceUpGlow.setVisibility(View.INVISIBLE);
						pieceUp.setVisibility(View.VISIBLE);
					}
				} else {
					if (HUMAN_TURN == 1) {
						pieceDown.setVisibility(View.VISIBLE);
						pieceDownGlow.setVisibility(View.INVISIBLE);
						pieceUpGlow.setVisibility(View.VISIBLE);
						pieceUp.setVisibility(View.INVISIBLE);
					} else {
						pieceDown.setVisibility(View.INVISIBLE);
						pieceDownGlow.setVisibility(View.VISIBLE);
						pieceUpGlow.setVisibility(View.INVISIBLE);
						pieceUp.setVisibility(View.VISIBLE);
					}
				}
			}
			animationEnd = true;
			hintEnd = true;
			undoEnd = true;
			Log.w("undoClickListener--------------------", "end");
		}
	};

	private View.OnClickListener doubleClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (com.zalnovio.other.GamePreference.getInstance(
					GameActivity.this).getSound() == 1)
				AudioController.getInstance(GameActivity.this).playSound(102,
						false);
			// Saved before anything changes, so undo can take back a double.
			pushState();
			doubleFirstTime = false;
			doubleButton.setVisibility(View.INVISIBLE);
			// In two-player mode the cube is not changed here. A dialog asks the other side, and
			// doubleHumanTurn flips which side may offer next.
			if (singlePlayer && doublePoint < 64)
				doublePoint = doublePoint * 2;
			hideDoublePoint();
			if (singlePlayer) {
				doubleHumanTurn = false;
				showDoublePoint(doublePoint);
			} else if (doubleHumanTurn) {
				doubleHumanTurn = false;
				if (HUMAN_TURN == 1)
					showDialog(WHITE_WANT_DOUBLE);
				else
					showDialog(BLACK_WANT_DOUBLE);
			} else {
				doubleHumanTurn = true;
				if (HUMAN_TURN == 0)
					showDialog(WHITE_WANT_DOUBLE);
				else
					showDialog(BLACK_WANT_DOUBLE);
			}
		}
	};

	private View.OnClickListener rollClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			diceRollEnd = false;
			hintEnd = true;
			// Pushed before the counter moves, so undo restores the pre-roll rollFirstTime.
			pushState();
			rollFirstTime++;
			Log.w("-------------roll setOnClickListener--------------", "onClick");
			roll.setVisibility(View.INVISIBLE);
			if (com.zalnovio.other.GamePreference.getInstance(
					GameActivity.this).getMatch() == 1)
				bgdice.setVisibility(View.INVISIBLE);
			doubleButton.setVisibility(View.INVISIBLE);
			if (!singlePlayer) {
				// The two-player opening roll uses HUMAN_TURN as its animation code. Later rolls
				// use the current side's colour code.
				if (rollFirstTime != 1) {
					if (thisTurnHumanTurn)
						showDiceRotate(WHITE_TURN);
					else
						showDiceRotate(BLACK_TURN);
				} else
					showDiceRotate(HUMAN_TURN);
			} else {
				showDiceRotate(HUMAN_TURN);
			}
		}
	};

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Log.d("-----------mHandler",
					"-------------------msg " + msg.what);
			if (msg.what == INITIALIZE) {
				Initialize();
			} else if (msg.what == WHITE_WANT_DOUBLE
					|| msg.what == BLACK_WANT_DOUBLE) {
				// An offered double in two-player mode is followed by a dice animation with
				// COMPUTER_TURN.
				showDiceRotate(COMPUTER_TURN);
			} else if (msg.what == BLACK_TURN) {
				Log.w("mHanlder----------------------------", "BLACK_TURN");
				computerNoMoreMoves = false;
				// actualMoveLeft starts at 4. The first move with 1 to 3 atomic steps sets it to
				// that count, sets the flag and ends handling. For example, a 3-5 roll where both
				// dice play gives 2-step moves, so actualMoveLeft is 2. If every move has 4 steps,
				// it stays 4 and the flag stays false.
				if (ms.getSize() != 0) {
					actualMoveLeft = 4;
					Log.w("----mHandle------", "ms.getSize(): " + ms.getSize());
					for (int i = 0; i < ms.getSize(); i++) {
						int result = 0;
						for (Iterator it = ms.getMove(i).getAtomicMoves(); it
								.hasNext(); it.next())
							result++;// calculate the size of getAtomicMoves
						if (result == 1) {
							actualMoveLeft = 1;
							computerNoMoreMoves = true;
							return;
						} else if (result == 2) {
							actualMoveLeft = 2;
							computerNoMoreMoves = true;
							return;
						} else if (result == 3) {
							actualMoveLeft = 3;
							computerNoMoreMoves = true;
							return;
						}
					}
				} else {
					// An empty move set means this side cannot play, and the dialog hands the turn
					// over.
					Log.w("-----mHandle------",
							" ms.getSize()==0    BLACK_NO_MORE_MOVES");
					showDialog(BLACK_NO_MORE_MOVES);
				}
			} else if (msg.what == WHITE_TURN) {
				Log.w("mHanlder----------------------------", "WHITE_TURN");
				humanNoMoreMoves = false;
				if (ms.getSize() != 0) {
					actualMoveLeft = 4;
					Log.w("----mHandle------", "ms.getSize(): " + ms.getSize());
					for (int i = 0; i < ms.getSize(); i++) {
						int result = 0;
						for (Iterator it = ms.getMove(i).getAtomicMoves(); it
								.hasNext(); it.next())
							result++;// calculate the size of getAtomicMoves
						if (result == 1) {
							actualMoveLeft = 1;
							humanNoMoreMoves = true;
							return;
						} else if (result == 2) {
							actualMoveLeft = 2;
							humanNoMoreMoves = true;
							return;
						} else if (result == 3) {
							actualMoveLeft = 3;
							humanNoMoreMoves = true;
							return;
						}
					}
				} else {
					Log.w("-----mHandle------",
							" ms.getSize()==0    WHITE_NO_MORE_MOVES");
					showDialog(WHITE_NO_MORE_MOVES);
				}
			} else if (msg.what == HUMAN_TURN) {
				humanNoMoreMoves = false;
				if (ms.getSize() != 0) {
					actualMoveLeft = 4;
					Log.w("----mHandle------", "ms.getSize(): " + ms.getSize());
					for (int i = 0; i < ms.getSize(); i++) {
						int result = 0;
						for (Iterator it = ms.getMove(i).getAtomicMoves(); it
								.hasNext(); it.next())
							result++;// calculate the size of getAtomicMoves
						if (result == 1) {
							actualMoveLeft = 1;
							humanNoMoreMoves = true;
							return;
						} else if (result == 2) {
							actualMoveLeft = 2;
							humanNoMoreMoves = true;
							return;
						} else if (result == 3) {
							actualMoveLeft = 3;
							humanNoMoreMoves = true;
							return;
						}
					}
				} else {
					Log.w("-----mHandle------", " ms.getSize()==0");
					// The dialog is picked by the computer's side index. With COMPUTER_TURN == 1,
					// the BLACK_NO_MORE_MOVES path then starts the computer's roll.
					if (COMPUTER_TURN == 1) {
						showDialog(BLACK_NO_MORE_MOVES);
					} else {
						showDialog(WHITE_NO_MORE_MOVES);
					}
				}
			} else if (msg.what == COMPUTER_TURN) {
				// No precomputed computer moves means the computer passes. Otherwise its moves are
				// played.
				if (computerMoveArray.size() == 0) {
					if (COMPUTER_TURN == 0) {
						showDialog(BLACK_NO_MORE_MOVES);
					} else {
						showDialog(WHITE_NO_MORE_MOVES);
					}
				} else
					computerMove();
			} else if (msg.what == WHITE_NO_MORE_MOVES) {
				removeDice();
				Log.w("----mHandle-------", "WHITE_NO_MORE_MOVES");
				pieceDownGlow.setVisibility(View.VISIBLE);
				pieceDown.setVisibility(View.INVISIBLE);
				pieceUp.setVisibility(View.VISIBLE);
				pieceUpGlow.setVisibility(View.INVISIBLE);
				// The next side starts: the computer rolls by itself when it owns this side,
				// otherwise the roll button is shown.
				if (COMPUTER_TURN == 0) {
					showDiceRotate(COMPUTER_TURN);
				} else {
					roll.setVisibility(View.VISIBLE);
					if (com.zalnovio.other.GamePreference.getInstance(
							GameActivity.this).getMatch() == 1)
						bgdice.setVisibility(View.VISIBLE);
					haverolled = false;
				}
				if (!singlePlayer)
					thisTurnHumanTurn = false;
			} else if (msg.what == BLACK_NO_MORE_MOVES) {
				removeDice();
				Log.w("----mHandle-------", "BLACK_NO_MORE_MOVES");
				pieceDownGlow.setVisibility(View.INVISIBLE);
				pieceDown.setVisibility(View.VISIBLE);
				pieceUp.setVisibility(View.INVISIBLE);
				pieceUpGlow.setVisibility(View.VISIBLE);
				if (COMPUTER_TURN == 1) {
					showDiceRotate(COMPUTER_TURN);
				} else {
					roll.setVisibility(View.VISIBLE);
					if (com.zalnovio.other.GamePreference.getInstance(
							GameActivity.this).getMatch() == 1)
						bgdice.setVisibility(View.VISIBLE);
					haverolled = false;
				}
				if (!singlePlayer)
					thisTurnHumanTurn = true;
			} else if (msg.what == 224) { // white dice rotation finished
				diceRollEnd = true;
				beginComputerMoveCannotUndo = false;
				hintEnd = true;
				Log.w("mHanlder----------------------------", "WHITE_ROTATE_DICE_END");
				canUseDice1 = true;
				canUseDice2 = true;
				
				RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
				mViews.removeView(diceani);
				// On the roll right after the opening roll, the opening dice are kept as that
				// turn's roll.
				if (rollFirstTime != 2)
					d.toss();
				board.dc1 = d.dc1;
				board.dc2 = d.dc2;
				if (d.dc1 == d.dc2) {
					if (ZalnovioBoard.use_doubles)
						moveLeft = 4;
					else
						moveLeft = 2;
				} // a doublet gives four moves only when use_doubles is set
				else
					moveLeft = 2;
				haverolled = true;
				roll.setVisibility(View.INVISIBLE);
				if (com.zalnovio.other.GamePreference.getInstance(
						GameActivity.this).getMatch() == 1)
					bgdice.setVisibility(View.INVISIBLE);

				if (board.dc1 != board.dc2)
					showDice(false, board.dc1, board.dc2, 0, 0, 0, false);
				else
					showDice(true, board.dc1, board.dc1, board.dc1, board.dc1,
							0, false);

				// The move search runs on a clone, so the displayed board is not touched. The dice
				// are set on the copy explicitly so the search sees this roll.
				board_copy = (ZalnovioBoard) board.clone();
				board_copy.dc1 = board.dc1;
				board_copy.dc2 = board.dc2;

				// ms and sourceTo are filled on a worker thread. The WHITE_TURN message sent at
				// the end tells the UI thread the results are ready.
				new Thread(new Runnable() {
					public void run() {
						ms = board_copy.getValidMoves(HUMAN_TURN);
						sourceTo.clear();
						for (int i = 0, mssize = ms.getSize(); i < mssize; i++) {
							int size = ms.getMove(i).getNumAtomicMoves();
							for (int j = 0; j < size; j++) {
								int source = ms.getMove(i).getAtomicMove(j)
										.getsource();
								int to = ms.getMove(i).getAtomicMove(j)
										.getdest();
								Log.w("WHITE_ROTATE_DICE_END----------------------------", "source:"
										+ source + " to:" + to);
								if (!sourceTo.containsKey(source))
									sourceTo.put(source, new TreeSet<Integer>());
								sourceTo.get(source).add(to);
							}
						}
						Message msg = mHandler.obtainMessage(WHITE_TURN);
						if (msg != null)
							mHandler.sendMessage(msg);
					}
				}).start();
			} else if (msg.what == 225) { // black dice rotation finished
				diceRollEnd = true;
				beginComputerMoveCannotUndo = false;
				hintEnd = true;
				Log.w("mHanlder----------------------------", "BLACK_ROTATE_DICE_END");
				canUseDice1 = true;
				canUseDice2 = true;
				RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
				mViews.removeView(diceani);
				if (rollFirstTime != 2)
					d.toss();
				board.dc1 = d.dc1;
				board.dc2 = d.dc2;
				if (d.dc1 == d.dc2) {
					if (ZalnovioBoard.use_doubles)
						moveLeft = 4;
					else
						moveLeft = 2;
				} // a doublet gives four moves only when use_doubles is set
				else
					moveLeft = 2;
				haverolled = true;
				roll.setVisibility(View.INVISIBLE);
				if (com.zalnovio.other.GamePreference.getInstance(
						GameActivity.this).getMatch() == 1)
					bgdice.setVisibility(View.INVISIBLE);

				if (board.dc1 != board.dc2)
					showDice(false, board.dc1, board.dc2, 0, 0, 0, false);
				else
					showDice(true, board.dc1, board.dc1, board.dc1, board.dc1,
							0, false);

				// Same as the white branch, but the search is for COMPUTER_TURN and the result is
				// delivered as BLACK_TURN.
				board_copy = (ZalnovioBoard) board.clone();
				board_copy.dc1 = board.dc1;
				board_copy.dc2 = board.dc2;

				new Thread(new Runnable() {
					public void run() {
						ms = board_copy.getValidMoves(COMPUTER_TURN);
						sourceTo.clear();
						for (int i = 0, mssize = ms.getSize(); i < mssize; i++) {
							int size = ms.getMove(i).getNumAtomicMoves();
							for (int j = 0; j < size; j++) {
								int source = ms.getMove(i).getAtomicMove(j)
										.getsource();
								int to = ms.getMove(i).getAtomicMove(j)
										.getdest();
								Log.w("BLACK_ROTATE_DICE_END----------------------------", "source:"
										+ source + " to:" + to);
								if (!sourceTo.containsKey(source))
									sourceTo.put(source, new TreeSet<Integer>());
								sourceTo.get(source).add(to);
							}
						}
						Message msg = mHandler.obtainMessage(BLACK_TURN);
						if (msg != null)
							mHandler.sendMessage(msg);
					}
				}).start();

			}
			else if (msg.what == COMPUTER_ROTATE_DICE_END) {
				diceRollEnd = true;
				// In single-player the flag stays set, so undo and hint remain blocked while the
				// computer plays.
				if (!singlePlayer)
					beginComputerMoveCannotUndo = false;
				hintEnd = true;
				canUseDice1 = true;
				canUseDice2 = true;
				
				RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
				mViews.removeView(diceani);
				setComputerMove();
			} else if (msg.what == ROTATE_DICE_END) {
				hintEnd = true;
				canUseDice1 = true;
				canUseDice2 = true;
				
				RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
				mViews.removeView(diceani);
				if (rollFirstTime != 2) {
					d.toss();
					board.dc1 = d.dc1;
					board.dc2 = d.dc2;
					if (d.dc1 == d.dc2) {
						if (ZalnovioBoard.use_doubles)
							moveLeft = 4;
						else
							moveLeft = 2;
					} // a doublet gives four moves only when use_doubles is set
					else
						moveLeft = 2;
					haverolled = true;
					roll.setVisibility(View.INVISIBLE);
					if (com.zalnovio.other.GamePreference.getInstance(
							GameActivity.this).getMatch() == 1)
						bgdice.setVisibility(View.INVISIBLE);

					// Four dice are drawn only for a doublet with use_doubles set, matching
					// moveLeft.
					if (board.dc1 == board.dc2
							&& ZalnovioBoard.use_doubles)
						showDice(true, board.dc1, board.dc1, board.dc1,
								board.dc1, 0, false);
					else
						showDice(false, board.dc1, board.dc2, 0, 0, 0, false);
				}

				// first roll of a new game decides who starts
				if (rollFirstTime == 1) {

					Random rand = new Random();

					// A tie returns the counter to 0, so the next roll is again an opening roll.
					if (board.dc1 == board.dc2) { // try again
						rollFirstTime--;
						
							showDialog(TIED);
					} // Player with greater die wins first turn
					else if (board.dc1 > board.dc2) {
						// dc1 winning lights one side. In single-player the lit side flips when
						// the human plays side 1.
						if (HUMAN_TURN != 0 && singlePlayer) {
							pieceDownGlow
									.setVisibility(ImageView.INVISIBLE);
							pieceDown.setVisibility(ImageView.VISIBLE);
							pieceUp.setVisibility(ImageView.INVISIBLE);
							pieceUpGlow
									.setVisibility(ImageView.VISIBLE);
						} else {
							pieceDownGlow
									.setVisibility(ImageView.VISIBLE);
							pieceDown.setVisibility(ImageView.INVISIBLE);
							pieceUp.setVisibility(ImageView.VISIBLE);
							pieceUpGlow
									.setVisibility(ImageView.INVISIBLE);
						}
						if (com.zalnovio.other.GamePreference
								.getInstance(GameActivity.this)
								.getSinglePlayer() == 1)
							showDialog(YOU_WON);
						else
							showDialog(BLACK_WON_DICE);
					} else {
						if (HUMAN_TURN != 0 && singlePlayer) {
							pieceDownGlow
									.setVisibility(ImageView.VISIBLE);
							pieceDown.setVisibility(ImageView.INVISIBLE);
							pieceUp.setVisibility(ImageView.VISIBLE);
							pieceUpGlow
									.setVisibility(ImageView.INVISIBLE);
						} else {
							pieceDownGlow
									.setVisibility(ImageView.INVISIBLE);
							pieceDown.setVisibility(ImageView.VISIBLE);
							pieceUp.setVisibility(ImageView.INVISIBLE);
							pieceUpGlow
									.setVisibility(ImageView.VISIBLE);
						}
						if (com.zalnovio.other.GamePreference
								.getInstance(GameActivity.this)
								.getSinglePlayer() == 1)
							showDialog(YOUR_OPPONENT_WON);
						else
							showDialog(WHITE_WON_DICE);
						// These resets run only in the dc2-wins branch.
						beginComputerMoveCannotUndo = false;
						diceRollEnd = true;
						if (!singlePlayer)
							doublePoint = 1;
						Log.w("----onClick---------return----",
								"rollFirstTime:" + rollFirstTime);
					}
					Log.w("----onClick---------", "rollFirstTime:"
							+ rollFirstTime);
				} // update moves
				else {
					// A normal roll: the search below is for whichever side owns
					// thisTurnHumanTurn, and its result always arrives as the HUMAN_TURN message.
					diceRollEnd = true;
					beginComputerMoveCannotUndo = false;
					ZalnovioBoard b_copy = (ZalnovioBoard) board.clone();

					b_copy.dc1 = board.dc1;
					b_copy.dc2 = board.dc2;

					board_copy = (ZalnovioBoard) board.clone();
					board_copy.dc1 = board.dc1;
					board_copy.dc2 = board.dc2;

					new Thread(new Runnable() {
						public void run() {
							if (thisTurnHumanTurn)
								ms = board_copy.getValidMoves(HUMAN_TURN);
							else
								ms = board_copy.getValidMoves(COMPUTER_TURN);
							sourceTo.clear();
							for (int i = 0, mssize = ms.getSize(); i < mssize; i++) {
								int size = ms.getMove(i).getNumAtomicMoves();
								for (int j = 0; j < size; j++) {
									int source = ms.getMove(i).getAtomicMove(j)
											.getsource();
									int to = ms.getMove(i).getAtomicMove(j)
											.getdest();
									Log.w("-----------------new Thread run()-----------", "source:" + source
											+ " to:" + to);
									if (!sourceTo.containsKey(source))
										sourceTo.put(source,
												new TreeSet<Integer>());
									sourceTo.get(source).add(to);
								}
							}
							Message msg = mHandler.obtainMessage(HUMAN_TURN);
							if (msg != null)
								mHandler.sendMessage(msg);
						}
					}).start();

				}
			}
		}
	};

	private ApplicationInfo appInfo = null;
}
