/*
 * Runs one zalnovio game screen: it draws a board from views sized as fractions of the screen, and
 * play moves through button listeners, touch events and the mHandler message switch. A roll starts
 * a dice animation. Its end code tosses the dice, finds the valid moves on a cloned board in a
 * worker thread, and posts a turn code back, which sets the move counters. Two taps choose a
 * source and a highlighted target. checkerMove then animates each atomic move, applies it to the
 * board and chains the remaining steps or hands over the turn. Undo pops State snapshots pushed
 * before each roll, double or move.
 */
package com.zalnovio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalnovio.game.AtomicMove;
import com.zalnovio.game.Move;
import com.zalnovio.game.MoveSet;
import com.zalnovio.game.ZalnovioBoard;
import com.zalnovio.other.AnimTextures;
import com.zalnovio.other.DiceAnimation;
import com.zalnovio.other.DiceState;
import com.zalnovio.other.GamePreference;
import com.zalnovio.other.GameState;
import com.zalnovio.other.Grid;
import com.zalnovio.other.State;
import com.zalnovio.other.ppair;
import com.zalnovio.sound.AudioController;
import com.zalnovio.sound.SoundConstants;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

/**
 * Main game screen. It holds the board views, the dialogs and the state for one zalnovio game.
 */
public class GameActivity extends Activity {
	
	/**
	 * Difficulty codes. The dialogs and setAComputerChess compare getDifficulty() with the
	 * literals 1, 2 and 3 in the same meaning, and any other value is handled like HARD.
	 */
	public static final int EASY = 1;
	public static final int MEDIUM = 2;
	public static final int HARD = 3;
	
	/**
	 * Message codes for the end of a roll by white or by black. They sit beside ROTATE_DICE_END
	 * (222) and COMPUTER_ROTATE_DICE_END (223) and must differ from every other msg.what that
	 * mHandler tests.
	 */
	public static final int WHITE_ROTATE_DICE_END = 224;
	public static final int BLACK_ROTATE_DICE_END = 225;
    
    /**
     * Roll counter for the current game. It is 0 before the opening roll and 1 while the opening
     * roll decides who starts. It is 2 when the winner plays those same opening dice, because no
     * toss is made at 2. After that it keeps counting up with every roll. Menu and undo refuse
     * taps while it is 1, and the tied dialog puts it back to 0. It is static, so every instance
     * shares it.
     */
    public static int rollFirstTime = 0;

    /**
     * Side the local player controls. Side 0 is black: its counts in board.board are negative and
     * it moves toward index -1. Side 1 is white: its counts are positive and it moves toward 24.
     * Initialize sets it from preferences and forces it to 1 in two-player mode. The value also
     * serves as a mHandler message code, which is tested before COMPUTER_TURN; since the two are
     * always 0 and 1 in some order, they never clash.
     */
    public static int HUMAN_TURN = 0;
    /**
     * Turn codes posted once a side's valid moves are ready. (int)'t' and (int)'u' are 116 and
     * 117, well apart from the 0 and 1 that HUMAN_TURN and COMPUTER_TURN use as message codes.
     */
    public static int WHITE_TURN = (int)'t';
    public static int BLACK_TURN = (int)'u';
    /**
     * Side of the computer, or of the second player in two-player mode. After Initialize it is
     * always the side that HUMAN_TURN is not. It is also posted as a message code once
     * computerMoveArray has been filled.
     */
    static int COMPUTER_TURN = 1;
    
    /**
     * Location of the evaluator's weights. eval() fills these from the APK path and from the
     * asset's start offset and length inside the APK, then passes them to the native
     * EvalInitialise.
     */
    private String weightsFileName;
	private AssetManager assetManager;
	private AssetFileDescriptor assFD;
	private long offset;
	private long fileSize;
	private String apkFilePath;
	/**
	 * Bitmaps for the current style. setBackground recycles them and decodes them again every time
	 * the style is applied.
	 */
	Bitmap bgBitmap;
	BitmapDrawable doubleDrawable;
	BitmapDrawable rollDrawable;
	BitmapDrawable pieceUpDrawable;
	BitmapDrawable pieceDownDrawable;
	BitmapDrawable pieceUpGlowDrawable;
	BitmapDrawable pieceDownGlowDrawable;
	BitmapDrawable menuDrawable;
	BitmapDrawable undoDrawable;
	BitmapDrawable hintDrawable;
	/**
	 * Extra downward shift for the selection shadow over the top-row points in showPossibleMoves.
	 * Initialize sets it to mHeight/50 up to 320 pixels wide, mHeight/80 up to 480, and 0 above
	 * that.
	 */
	public int heightOffset;
	Resources r;
	
	
	/**
	 * Slot grid of 28 columns by 5 rows. Columns 0-23 are points, 24 and 25 are black's and
	 * white's bar stacks, and 26 is an off-screen slot for parked checkers. Row j is the j-th
	 * checker of a stack; a sixth or later checker shares row 4 with the fifth.
	 */
	Grid[][] checkerGrid;
	RelativeLayout.LayoutParams[][] checkersLayoutParams;
	/**
	 * Fixed pools of 15 checker views per colour, reused for every game. setCheckerLayoutParams
	 * and setUndoCheckerLayoutParams hand them to grid slots in index order.
	 */
	ImageView[] black;
	ImageView[] white;
	ImageView pieceUp;
	ImageView pieceDown;
	ImageView pieceUpGlow;
	ImageView pieceDownGlow;
	/**
	 * Target highlights for each point: a static triangle plus an animated overlay, both indexed
	 * by point number 0-23.
	 */
	ImageView triangle[];
	ImageView[] triangleAniView;
	/**
	 * Dice animation view. showDiceRotate adds it, and every end-of-roll branch of mHandler
	 * removes it from the chess layout before the dice faces appear.
	 */
	DiceAnimation diceani;
	Bitmap blackpiece;
	Bitmap whitepiece;
	Bitmap blackinhomepiece;
	Bitmap whiteinhomepiece;
	ImageView bgdice;
	
	/**
	 * Double-value markers. double1 sits in the centre; every higher value has an up copy and a
	 * down copy. showDoublePoint shows one copy, chosen by which side holds the right to double.
	 */
	ImageView double1;
	ImageView double2up;
	ImageView double4up;
	ImageView double8up;
	ImageView double16up;
	ImageView double32up;
	ImageView double64up;
	ImageView double2down;
	ImageView double4down;
	ImageView double8down;
	ImageView double16down;
	ImageView double32down;
	ImageView double64down;
	/**
	 * Bear-off target highlights: onHomeUp marks index 24, where white bears off, and onHomeDown
	 * marks -1, where black bears off.
	 */
	ImageView onHomeUp;
	ImageView onHomeDown;
	AnimationDrawable[] triangleAnimation;
	
	/**
	 * Text of the running score board and of the score lines inside the result dialogs.
	 */
	String scoreBoardStr;
	String whiteWinScoreStr;
	String blackWinScoreStr;
	String youWinScoreStr;
	String youLostScoreStr;
	TextView scoreBoard;
	TextView whitewinscore;
	TextView blackwinscore;
	TextView youwinscore;
	TextView youlostscore;
	/**
	 * Borne-off counts and pip counts for each side, refreshed by showHomeStep after every applied
	 * move.
	 */
	TextView whiteOnHomeNumber;
	TextView blackOnHomeNumber;
	TextView whiteHomeStep;
	TextView blackHomeStep;
	com.zalnovio.game.ZalnovioAgent agent0;
	com.zalnovio.game.ZalnovioAgent agent1;
	/**
	 * Live position. board.board[i] holds a signed count per point (negative for black, positive
	 * for white), on_bar[side] and in_home[side] hold counts, and dc1/dc2 hold the current dice.
	 * board_copy is a clone made for each move search, so the worker thread reads a snapshot
	 * rather than the board that the animations change.
	 */
	ZalnovioBoard board;
	ZalnovioBoard board_copy;
	/**
	 * Dice source: toss() fills d.dc1 and d.dc2, which the callers then copy to board.dc1/dc2.
	 */
	com.zalnovio.game.Dice d;
	/**
	 * Valid moves for the current roll. A worker thread fills it from board_copy, and mHandler
	 * reads it when the matching turn code arrives.
	 */
	MoveSet ms;
	
	Bitmap doubleBitmap;
	Bitmap rollBitmap;
	Bitmap pieceUpBitmap;
	Bitmap pieceDownBitmap;
	Bitmap pieceUpGlowBitmap;
	Bitmap pieceDownGlowBitmap;
	Bitmap menuBitmap;
	Bitmap undoBitmap;
	Bitmap hintBitmap;
	ImageView shadow;
	Button doubleButton;
	Button roll;
	Button menu;
	Button undo;
	Button hint;
	
	Typeface typeface;
	float scoreBoardSize;
	float winScoreSize;
	float onHomeNumberSize;
	float homeStepSize;
   
    /**
     * Dialogs built in onCreateDialog, one field per id. The result dialogs are removed after use,
     * so their scores are worked out again the next time one is shown.
     */
    Dialog dialog;
	Dialog menuDialog;
	Dialog restartDialog;
	Dialog forfeitDialog;
	Dialog areYouWishLeaveDialog;
	Dialog blackHaveNoMovesDialog;
	Dialog whiteHaveNoMovesDialog;
	Dialog blackWonDiceDialog;
	Dialog whiteWonDiceDialog ;
	Dialog whiteWantDoubleDialog;
	Dialog blackWantDoubleDialog;
	Dialog whiteWinDialog;
	Dialog blackWinDialog;
	Dialog tiedDialog;
	Dialog youWinDialog;
	Dialog youLostDialog;
	Dialog youWonDialog;
	Dialog youOpponentWonDialog;
	
    /**
     * Borne-off markers, 15 per side. showHomeStep shows the first in_home[side] of them and hides
     * the rest.
     */
    ImageView[] blackInHome;
    ImageView[] whiteInHome;
	
	/**
	 * Steps this turn really allows. mHandler takes it from the first valid move with one to three
	 * atomic moves, or sets 4 if none has. checkerMove counts it down alongside moveLeft, so a
	 * turn can end while dice are still shown.
	 */
	int actualMoveLeft;
	/**
	 * Dice still to play: 2 after a roll, or 4 for a doublet when use_doubles is set. checkerMove
	 * lowers it by one for each atomic move, and the turn passes at 0.
	 */
	int moveLeft;
	int mode;
	/**
	 * Match state used when getMatch() is not 1: games played and points for each side. All three
	 * return to 0 once either side reaches getMatch().
	 */
	int gameNumber;
	int whiteScore;
	int blackScore;
	/**
	 * Whether die 1 or die 2 is still free this turn. Every end-of-roll branch sets both to true.
	 * showDice or checkerMove clears one when a non-doublet die is played.
	 */
	boolean canUseDice1;
	boolean canUseDice2;
	boolean haveGoOneStep;
	boolean haveGoTwoStep;
	boolean haveGoThreeStep;
	/**
	 * Two-tap state: true after the first tap picked a checker, until a target is played or the
	 * selection is dropped.
	 */
	boolean haveTouchOne;
	/**
	 * True from the moment the dice are shown until the turn passes. onTouchEvent and
	 * showHintAnimation do nothing while it is false.
	 */
	boolean haverolled;
	boolean havetouched;
	/**
	 * Set by mHandler when the valid moves have fewer than four steps. checkerMove then ends the
	 * turn as soon as actualMoveLeft reaches 0, even though a die is still shown.
	 */
	boolean humanNoMoreMoves;
	boolean computerNoMoreMoves;
	boolean whiteNoMoreMoves;
	boolean blackNoMoreMoves;
	
	boolean animationDiceRollOrNot;
	/**
	 * False while a checker animation runs; onTouchEvent ignores every tap until it is true again.
	 */
	boolean animationEnd;
	
	// saved game states, popped by undo
	Stack<State> mState = new Stack<>();
	/**
	 * Locks undo and hint while dice roll or checkers move. showDiceRotate, checkerMove and
	 * setComputerMove set it; the end-of-roll branches and the end of a turn clear it.
	 */
	boolean beginComputerMoveCannotUndo = false;
	/**
	 * Busy flags. hintEnd is false while a hint sprite animates, undoEnd is false during an undo,
	 * and diceRollEnd is false from a roll tap until the end-of-roll code arrives. The menu, hint
	 * and undo listeners test them.
	 */
	boolean hintEnd = true;
	boolean undoEnd = true;
	boolean diceRollEnd = true;
	/**
	 * Layout units. mWidth and mHeight are the board size: the display size, or the bg view's size
	 * when the display is over 1024 wide. mSize is one point column (mWidth/16), Height is a
	 * triangle (mHeight/3), and mCheckerRadius is the checker's side (0.62 of a column). Every
	 * position below is derived from these.
	 */
	public int mWidth = 0;
	public int mHeight = 0;
	public int mSize = 0;
	public int Height = 0;
	public int mCheckerRadius = 0;
	/**
	 * Source and target index of the move in progress; -1 and 24 are the two ends of the board,
	 * and -2 means no move yet.
	 */
	public int touchFrom = -2;
	public int touchTo = -2;
	/**
	 * Centres of the moving checker's start and end. getChessView or setHintFromTo writes them,
	 * and the code right after reads them to build the translate animation.
	 */
	public int fromCenterX = -1;
	public int fromCenterY = -1;
	public int toCenterX = -1;
	public int toCenterY = -1;
	/**
	 * True until the first double of a game; in two-player mode it lets either side offer that
	 * first double.
	 */
	boolean doubleFirstTime = true;
	/**
	 * Who may offer the next double, and also where showDoublePoint draws the marker: true puts it
	 * on the HUMAN_TURN side's copy, false on the other side's copy.
	 */
	boolean doubleHumanTurn = true;
	/**
	 * Set when a double is refused or a player forfeits; reInitialize clears it.
	 */
	boolean forfeit = false;
	/**
	 * Computer move as four from/to pairs, with pair i at [2i] and [2i+1]. A pair of -1, -1 is
	 * empty. getBestMove and setAComputerChess fill it.
	 */
	int[] anMove = {0, 0, 0, 0, 0, 0, 0, 0};
	int blackactualMoveLeft = 0;
	int turn = -1;
	/**
	 * Current game value. It starts at 1, each accepted double multiplies it by 2 up to 64, and it
	 * is multiplied by board.gammon(winner) before the result dialog adds it to the score.
	 */
	public int doublePoint = 1;
	/**
	 * Drawable ids for each side's checker image, set in Initialize from HUMAN_TURN and used by
	 * showView.
	 */
	public int HUMAN_CHIP = 0;
	public int COMPUTER_CHIP = 1;
		
	/**
	 * Animation length in milliseconds: checker moves use 200 with the fast setting and 500
	 * otherwise, hint sprites use 400 or 500.
	 */
	private int ANIMATION_TIME;
	
	
	// loads the native library when the class is first used
	static {
		System.loadLibrary ("mylib") ;
		Log.d("test", "load library finished");
		
	}

	/**
	 * Dialog ids and handler codes. mHandler and onCreateDialog switch on these values, so they
	 * must stay distinct from one another, from WHITE_TURN and BLACK_TURN, and from 0 and 1.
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

	/**
	 * Codes for checkerMove. The last digit is the number of atomic moves still to animate. The
	 * 10x codes are for the human, or for white in two-player mode; the 20x codes are for the
	 * computer, or the second player. postProcessAfterAnimation lowers the code by one after each
	 * animated step.
	 */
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
	/**
	 * In two-player mode, true while the HUMAN_TURN side (white) is to move; it flips each time a
	 * turn passes. In single-player mode only reInitialize, YOU_WON and undo write it, and they
	 * keep it true.
	 */
	boolean thisTurnHumanTurn = true;
	/**
	 * Start-of-game texts. showHomeStep rebuilds all four from the board after every applied move.
	 */
	String whiteOnHomeNumberStr = "0";
	String blackOnHomeNumberStr = "0";
	String whiteHomeStepStr = "Pip:167";
	String blackHomeStepStr = "Pip:167";
	/**
	 * Count badges drawn over stacks taller than five. showDigitalArray removes and rebuilds them
	 * after every board change.
	 */
	ArrayList<ImageView> digitalArray = new ArrayList<ImageView>();
	/**
	 * Views and hit rectangles built by showView. checkerIndex holds {left, top, right, bottom}
	 * for each view in checkerArray, in the same order.
	 */
	ArrayList<ImageView> checkerArray = new ArrayList<ImageView>();
	/**
	 * Temporary shadow and triangle views created by showToTriangle and showShadow, removed from
	 * the layout before each redraw.
	 */
	ArrayList<ImageView> shadowArray = new ArrayList<ImageView>();
	ArrayList<ImageView> triangleArray = new ArrayList<ImageView>();
	/**
	 * Six face views for each die slot, indexed by pip value minus 1. The used* lists hold the
	 * greyed faces shown once a die has been played.
	 */
	ArrayList<ImageView> diceOneArray = new ArrayList<ImageView>();
	ArrayList<ImageView> diceTwoArray = new ArrayList<ImageView>();
	ArrayList<ImageView> diceThreeArray = new ArrayList<ImageView>();
	ArrayList<ImageView> diceFourArray = new ArrayList<ImageView>();
	ArrayList<ImageView> usediceOneArray = new ArrayList<ImageView>();
	ArrayList<ImageView> usediceTwoArray = new ArrayList<ImageView>();
	ArrayList<ImageView> usediceThreeArray = new ArrayList<ImageView>();
	ArrayList<ImageView> usediceFourArray = new ArrayList<ImageView>();
	/**
	 * Targets the selected checker may move to, including -1 and 24 for bearing off and multi-die
	 * targets. onTouchEvent accepts a second tap only on one of these, whether or not it is drawn.
	 */
	ArrayList<Integer> triangleIndex = new ArrayList<Integer>();
	ArrayList<Integer[]> checkerIndex = new ArrayList<Integer[]>();
	ArrayList<Integer[]> blackIndex = new ArrayList<Integer[]>();
	ArrayList<Integer[]> whiteIndex = new ArrayList<Integer[]>();
	/**
	 * Computer move as four ppair entries, with real moves from index 0. computerMove counts and
	 * reads the first four.
	 */
	ArrayList<ppair> computerMoveArray = new ArrayList<ppair>();
	Set<Integer> toTriangleSet = new TreeSet<Integer>();
	/**
	 * For each source index, the sorted set of every destination that appears in an atomic move of
	 * the valid moves. Sources -1 and 24 are the bar entries. It is rebuilt after every roll,
	 * copied into each State, and read by the hint, touch and multi-step logic.
	 */
	Map<Integer, Set<Integer>> sourceTo = new HashMap<Integer, Set<Integer>>();
	Map<Integer, Set<Integer>> computerST = new HashMap<Integer, Set<Integer>>();
	/**
	 * Copy of the show-possible-moves preference, refreshed in showPossibleMoves before any
	 * drawing.
	 */
	boolean sPossibleMoves = true;
	boolean singlePlayer = true;
	boolean canDouble = true;

	/**
	 * Opens the menu only when the dice have settled and it is not the opening roll; first hides
	 * the shadow and highlights, so none stay on the board behind the dialog.
	 */
	private View.OnClickListener menuClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (GamePreference.getInstance(
					GameActivity.this).getSound() == 1)
				AudioController.getInstance(GameActivity.this).playSound(SoundConstants.BUTTON_PRESSED,
						false);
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

	/**
	 * Shows a hint only when no roll, hint, undo or move is in progress. hintEnd stays false until
	 * the hint sprite's animation ends, so repeated taps do nothing meanwhile.
	 */
	private View.OnClickListener hintClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (GamePreference.getInstance(
					GameActivity.this).getSound() == 1)
				AudioController.getInstance(GameActivity.this).playSound(SoundConstants.BUTTON_PRESSED,
						false);
			Log.w("hintClickListener----------------", "hintEnd:" + hintEnd
					+ " !beginComputerMoveCannotUndo:"
					+ !beginComputerMoveCannotUndo);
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

	/**
	 * Restores the last State pushed by pushState: board, dice flags, move counters, turn flags
	 * and sourceTo. It then redraws the checkers, dice, double marker, pip counts, buttons and
	 * turn lights from that snapshot. Nothing is restored while dice roll or a move animates,
	 * during the opening roll, or when the stack is empty.
	 */
	private View.OnClickListener undoClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			undoEnd = false;
			if (GamePreference.getInstance(
					GameActivity.this).getSound() == 1)
				AudioController.getInstance(GameActivity.this).playSound(SoundConstants.BUTTON_PRESSED,
						false);
			Log.w("undoClickListener--------------------", "mState.size():"
					+ mState.size() + "  !beginComputerMoveCannotUndo:"
					+ !beginComputerMoveCannotUndo);
			Log.w("undoClickListener--------------------", "diceRollEnd:"
					+ diceRollEnd + " hintEnd:" + hintEnd);
			if (diceRollEnd && !beginComputerMoveCannotUndo
					&& rollFirstTime != 1 && hintEnd && mState.size() > 0) {
				// The snapshot's board object becomes the live board, so later moves change that
				// clone directly.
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
				// sourceTo takes the snapshot's own copy, so the highlights match the restored
				// roll rather than the roll being undone.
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
				// doubleFirstTime is restored only in two-player mode, where it decides who may
				// offer the first double.
				if (!singlePlayer)
					doubleFirstTime = state.doubleFirstTime;
				Log.w("undoClickListener--------------------", "doublePoint:"
						+ doublePoint);
				// Counts and the double marker are redrawn; hideDoublePoint runs first because
				// showDoublePoint only turns one marker on.
				showDigitalArray();
				hideDoublePoint();
				showDoublePoint(state.doublePoint);
				// A snapshot taken before a roll brings back the roll button and clears
				// haverolled, so touches are ignored until the player rolls again.
				if (state.rollVisible == true) {
					roll.setVisibility(View.VISIBLE);
					if (GamePreference.getInstance(
							GameActivity.this).getMatch() == 1)
						bgdice.setVisibility(View.VISIBLE);
					haverolled = false;
				} else {
					roll.setVisibility(View.INVISIBLE);
					if (GamePreference.getInstance(
							GameActivity.this).getMatch() == 1)
						bgdice.setVisibility(View.INVISIBLE);
					haverolled = true;
				}
				// The double button returns only if it was showing in the snapshot, a roll has
				// happened and doubling is enabled.
				rollFirstTime = state.rollFirstTime;
				// if double button is to be displayed
				if (state.doubleVisible && (state.rollFirstTime != 0)
						&& canDouble)
					doubleButton.setVisibility(View.VISIBLE);
				else
					doubleButton.setVisibility(View.INVISIBLE);
				// Dice faces come back from the recorded visibilities, then every checker view is
				// re-seated on the grid from the restored board.
				showUndoDice(state.diceState);
				showHomeStep();
				clearShadow();
				setUndoCheckerLayoutParams(state.board);

				// Turn lights: the glowing copy marks the side to move, the upper (white) glow for
				// white and the lower (black) glow for black. Two-player mode follows
				// thisTurnHumanTurn; single-player mode lights the human's colour.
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
			// These flags are reset whether or not anything was restored, so a refused undo cannot
			// leave taps, hints or undo locked.
			animationEnd = true;
			hintEnd = true;
			undoEnd = true;
			Log.w("undoClickListener--------------------", "end");
		}
	};

	/**
	 * The button's own side offers a double. A State is recorded first, so the double can be
	 * undone.
	 */
	private View.OnClickListener doubleClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (GamePreference.getInstance(
					GameActivity.this).getSound() == 1)
				AudioController.getInstance(GameActivity.this).playSound(SoundConstants.BUTTON_PRESSED,
						false);
			// Snapshot before any change, so undo returns the button and the old value together.
			pushState();
			// The first two-player double may come from either side: the side to move offers it.
			if (!singlePlayer && doubleFirstTime)
				doubleHumanTurn = thisTurnHumanTurn;
			doubleFirstTime = false;
			doubleButton.setVisibility(View.INVISIBLE);
			// In two-player mode the cube is not changed here. doubleHumanTurn says whether white
			// offers; a dialog asks the other side, and the flag flips to the side that may offer next.
			if (singlePlayer && doublePoint < 64)
				doublePoint = doublePoint * 2;
			hideDoublePoint();
			// Single-player example: doublePoint 2 becomes 4, doubleHumanTurn turns false and the
			// 4 marker appears on the side opposite HUMAN_TURN.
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

	/**
	 * Starts a roll. It pushes a State, increments rollFirstTime and begins the dice animation.
	 * HUMAN_TURN is passed for the opening roll and every single-player roll; later two-player
	 * rolls pass WHITE_TURN or BLACK_TURN from thisTurnHumanTurn.
	 */
	private View.OnClickListener rollClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The dice are marked busy first, so menu, hint and undo refuse taps until an
			// end-of-roll branch sets diceRollEnd again.
			diceRollEnd = false;
			hintEnd = true;
			pushState();
			// The first tap of a game makes this 1, which ROTATE_DICE_END treats as the opening
			// roll that decides who starts.
			rollFirstTime++;
			Log.w("-------------roll setOnClickListener--------------", "onClick");
			roll.setVisibility(View.INVISIBLE);
			if (GamePreference.getInstance(
					GameActivity.this).getMatch() == 1)
				bgdice.setVisibility(View.INVISIBLE);
			doubleButton.setVisibility(View.INVISIBLE);
			if (!singlePlayer) {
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

	/**
	 * Dispatcher for everything that must run on the UI thread after a delay, a dice roll, a
	 * worker thread or a dialog. It tests msg.what against the codes in a fixed order. HUMAN_TURN
	 * (0 or 1) is tested before COMPUTER_TURN (the other value), so neither may equal any other
	 * code it handles.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Log.d("-----------mHandler",
					"-------------------msg " + msg.what);
			// Delayed start for wide screens, posted from onCreate.
			if (msg.what == INITIALIZE) {
				Initialize();
			} else if (msg.what == WHITE_WANT_DOUBLE
					|| msg.what == BLACK_WANT_DOUBLE) {
				// The human accepted the computer's double in single-player mode, so the computer
				// now rolls.
				showDiceRotate(COMPUTER_TURN);
			} else if (msg.what == BLACK_TURN) {
				Log.w("mHanlder----------------------------", "BLACK_TURN");
				computerNoMoreMoves = false;
				if (ms.getSize() != 0) {
					actualMoveLeft = 4;
					Log.w("----mHandle------", "ms.getSize(): " + ms.getSize());
					for (int i = 0; i < ms.getSize(); i++) {
						int result = 0;
						// Counts the move's atomic moves by walking its iterator; the loop body
						// only adds one per step.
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
					// With no move, the dialog shown belongs to the colour opposite the computer:
					// black's when COMPUTER_TURN is 1, which is when the human is black.
					if (COMPUTER_TURN == 1) {
						showDialog(BLACK_NO_MORE_MOVES);
					} else {
						showDialog(WHITE_NO_MORE_MOVES);
					}
				}
			} else if (msg.what == COMPUTER_TURN) {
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
				if (COMPUTER_TURN == 0) {
					showDiceRotate(COMPUTER_TURN);
				} else {
					roll.setVisibility(View.VISIBLE);
					if (GamePreference.getInstance(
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
					if (GamePreference.getInstance(
							GameActivity.this).getMatch() == 1)
						bgdice.setVisibility(View.VISIBLE);
					haverolled = false;
				}
				if (!singlePlayer)
					thisTurnHumanTurn = true;
			} else if (msg.what == WHITE_ROTATE_DICE_END) { // white dice rotation finished
				// Reached after a white roll, or posted directly by the white-won-dice dialog. It
				// clears the busy flags, tosses the dice except at rollFirstTime 2, sets moveLeft
				// and shows the dice. It then computes HUMAN_TURN's moves on a clone in a worker
				// thread and posts WHITE_TURN.
				diceRollEnd = true;
				beginComputerMoveCannotUndo = false;
				hintEnd = true;
				Log.w("mHanlder----------------------------", "WHITE_ROTATE_DICE_END");
				canUseDice1 = true;
				canUseDice2 = true;
				
				RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
				mViews.removeView(diceani);
				// At rollFirstTime 2 the winner of the opening roll plays the dice already in d,
				// so no new toss is made.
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
				if (GamePreference.getInstance(
						GameActivity.this).getMatch() == 1)
					bgdice.setVisibility(View.INVISIBLE);

				if (board.dc1 != board.dc2)
					showDice(false, board.dc1, board.dc2, 0, 0, 0, false);
				else
					showDice(true, board.dc1, board.dc1, board.dc1, board.dc1,
							0, false);

				// Moves are generated on a clone with the dice set on it too, so the worker thread
				// reads a fixed snapshot.
				board_copy = (ZalnovioBoard) board.clone();
				board_copy.dc1 = board.dc1;
				board_copy.dc2 = board.dc2;

				// Builds sourceTo from every atomic move of every valid move, then posts
				// WHITE_TURN so the bookkeeping runs on the UI thread. Example: moves {12->15,
				// 15->20} and {12->17, 17->20} give 12 -> {15, 17}, 15 -> {20} and 17 -> {20}.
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
			} else if (msg.what == BLACK_ROTATE_DICE_END) { // black dice rotation finished
				// Same as the white branch, but the moves are computed for COMPUTER_TURN, which is
				// black in two-player mode because HUMAN_TURN is forced to 1, and BLACK_TURN is
				// posted.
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
				if (GamePreference.getInstance(
						GameActivity.this).getMatch() == 1)
					bgdice.setVisibility(View.INVISIBLE);

				if (board.dc1 != board.dc2)
					showDice(false, board.dc1, board.dc2, 0, 0, 0, false);
				else
					showDice(true, board.dc1, board.dc1, board.dc1, board.dc1,
							0, false);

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
				// The computer's dice animation has ended. setComputerMove tosses its dice and
				// searches for its move. In single-player mode undo stays locked, so the human
				// cannot step back during the computer's turn.
				diceRollEnd = true;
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
				// At rollFirstTime 2 the opening dice stay as they are: no toss and no redraw.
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
					if (GamePreference.getInstance(
							GameActivity.this).getMatch() == 1)
						bgdice.setVisibility(View.INVISIBLE);

					if (board.dc1 == board.dc2
							&& ZalnovioBoard.use_doubles)
						showDice(true, board.dc1, board.dc1, board.dc1,
								board.dc1, 0, false);
					else
						showDice(false, board.dc1, board.dc2, 0, 0, 0, false);
				}

				// first roll of a new game decides who starts
				if (rollFirstTime == 1) {

					if (board.dc1 == board.dc2) { // try again
						// rollFirstTime drops back so the TIED dialog's OK can start a fresh
						// opening roll.
						rollFirstTime--;
						
							showDialog(TIED);
					} // Player with greater die wins first turn
					else if (board.dc1 > board.dc2) {
						// dc1 is higher. In single-player mode the human's colour lights up and
						// YOU_WON follows; in two-player mode black lights up and BLACK_WON_DICE
						// follows. Either dialog's OK raises rollFirstTime to 2 so those dice are
						// played.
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
						if (GamePreference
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
						if (GamePreference
								.getInstance(GameActivity.this)
								.getSinglePlayer() == 1)
							showDialog(YOUR_OPPONENT_WON);
						else
							showDialog(WHITE_WON_DICE);
						// Busy flags clear here so the dialog's answer is not blocked; in
						// two-player mode the game value also returns to 1.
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
					diceRollEnd = true;
					beginComputerMoveCannotUndo = false;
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

	@Override
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		// Sets the layout and reads the display size to choose between building the board now and
		// building it later. Above 1024 pixels wide, Initialize runs 100 ms later through
		// mHandler, because HandleXY then reads the bg view's own size, which exists only after a
		// layout pass.
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.play);
		Display display = getWindowManager().getDefaultDisplay();
		mWidth = display.getWidth();
		mHeight = display.getHeight();
		Log.w("GameActivity   onCreate", "mWidth:" + mWidth + " mHeight:" + mHeight);
		if (mWidth > 1024) {
			mHandler.sendEmptyMessageDelayed(INITIALIZE, 100);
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
		switch (id) {

		case BLACK_WIN:
			blackwinscore = (TextView) blackWinDialog
					.findViewById(R.id.blackwinscore);
			RelativeLayout.LayoutParams pblackwinscore = new RelativeLayout.LayoutParams(
					mWidth / 4, mHeight / 16);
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
				gameNumber++;
				blackScore += doublePoint;
				blackWinScoreStr = "Game " + Integer.valueOf(gameNumber).toString() + ":Black "
						+ Integer.valueOf(blackScore).toString() + ","
						+ "White "
						+ Integer.valueOf(whiteScore).toString();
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
		// Frees the animation frame bitmaps that AnimTextures.LoadBitmaps loaded in Initialize.
		AnimTextures.recycleBitmaps();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Log.w("----------onCreateDialog---------------","id:"+id);
	
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		switch (id) {
		
	        // The human won the opening roll in single-player mode. OK sets rollFirstTime to 2,
	        // gives the turn to the human and posts ROTATE_DICE_END, which keeps the opening dice
	        // and computes the human's moves.
	        case YOU_WON: 
	        {
	        	youWonDialog = new Dialog(this,R.style.NobackDialog);
	        	Log.w("onCreateDialog--------","youWonDialog:"+youWonDialog);
	        	youWonDialog.setContentView(R.layout.youwon);
	        
	        	youWonDialog.setCancelable(false);
	    
	        	// Panel size example on an 800x480 screen: (int)(800/1.5385) is 519 and 480/2.5 is
	        	// 192 pixels.
	        	FrameLayout.LayoutParams paramsyouwon = new FrameLayout.LayoutParams((int) (width/1.5385), (int)(height/2.5));
	        	RelativeLayout pyouwon = (RelativeLayout)youWonDialog.findViewById(R.id.youwon);
	        	pyouwon.setLayoutParams(paramsyouwon);
	        	
        		ImageView youwontext = (ImageView) youWonDialog.findViewById(R.id.youwontext); 
        		RelativeLayout.LayoutParams pyouwontext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pyouwontext.setMargins(width/20, height/24, 0, 0);
        		youwontext.setLayoutParams(pyouwontext);
        	
        		Button youwonok = (Button) youWonDialog.findViewById(R.id.youwonok); 
        		RelativeLayout.LayoutParams pyouwonok = new RelativeLayout.LayoutParams(width/5, height/6);
        		pyouwonok.setMargins((int)(width/2.5), (int)(height/5.217), 0, 0);
        		youwonok.setLayoutParams(pyouwonok);
        		
    	        
    	        youWonDialog.findViewById(R.id.youwonok).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	youWonDialog.dismiss();
    	                	rollFirstTime ++;
    	                	thisTurnHumanTurn = true;
    	                	mHandler.sendEmptyMessage(ROTATE_DICE_END);
    	                	return;
    	                }
    	            }
    	        );
    	        
    	        dialog = youWonDialog;
            	break;
	        }

	        // The human lost in single-player mode. Building this dialog records the result: for
	        // the current difficulty, the CPU's round count grows by 1 and its score total by
	        // doublePoint.
	        case YOU_LOSE: {
	        	
	        	youLostDialog = new Dialog(this,R.style.NobackDialog);
	        	youLostDialog.setContentView(R.layout.youlost);
	        	youLostDialog.setCancelable(false);
	        	
	        	FrameLayout.LayoutParams psyoulost = new FrameLayout.LayoutParams((int) (width/1.980198), (int)(height/2.1052));
	        	psyoulost.setMargins((int) (width/6.4), (int)(height/4.363636364), 0, 0);
	        	RelativeLayout pyoulost = (RelativeLayout)youLostDialog.findViewById(R.id.youlost);
	        	pyoulost.setLayoutParams(psyoulost);
	        	
	        	ImageView youlostcon = (ImageView)(ImageView) youLostDialog.findViewById(R.id.youlostcon); 
        		RelativeLayout.LayoutParams pyoulostcon = new RelativeLayout.LayoutParams((int) (width/5.925), (int) (height/8.7272));
        		pyoulostcon.setMargins((int) (width/5.7142), height/10, 0, 0);
        		youlostcon.setLayoutParams(pyoulostcon);
        	
        		ImageView youlosttext = (ImageView) youLostDialog.findViewById(R.id.youlosttext); 
        		RelativeLayout.LayoutParams pyoulosttext = new RelativeLayout.LayoutParams((int) (width/2.684), (int) (height/14.117));
        		pyoulosttext.setMargins((int) (width/13.33), (int) (height/5.052), 0, 0);
        		youlosttext.setLayoutParams(pyoulosttext);
        		
        		youlostscore = (TextView) youLostDialog.findViewById(R.id.youlostscore);
        		RelativeLayout.LayoutParams pyoulostscore = new RelativeLayout.LayoutParams((int) (mWidth/3.3), mHeight/16);
	        	// A match shows a longer score line, so its text starts further left.
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        		pyoulostscore.setMargins((int) (mWidth/5.333), (int) (mHeight/3.428), 0, 0);
	        	}
	        	else {
	        		pyoulostscore.setMargins(mWidth/8, (int) (mHeight/3.428), 0, 0);
	        	}
	        	
        		youlostscore.setLayoutParams(pyoulostscore);
	        	youlostscore.setTextColor(Color.BLACK);
	        	youlostscore.setTextSize(winScoreSize);
	        	youlostscore.setTypeface(typeface);
	

	        	// Difficulty 1 and 2 pick the easy and medium counters; any other value updates
	        	// the hard ones.
	        	int difficulty = GamePreference.getInstance(this).getDifficulty();
	        	Log.w("youLost------------------------------------------------","difficulty:"+difficulty);
	        	if(difficulty == 1) {
	        		int t = GamePreference.getInstance(this).geteasyCpuRoundWinTime();
	        		GamePreference.getInstance(this).seteasyCpuRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).geteasyCpuWinScores();
	        		GamePreference.getInstance(this).seteasyCpuWinScores(doublePoint+t);
	        	}
	        	else if (difficulty == 2) {
	        		int t = GamePreference.getInstance(this).getmediumCpuRoundWinTime();
	        		GamePreference.getInstance(this).setmediumCpuRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).getmediumCpuWinScores();
	        		GamePreference.getInstance(this).setmediumCpuWinScores(doublePoint+t);
	        	}
	        	else {
	        		int t = GamePreference.getInstance(this).gethardCpuRoundWinTime();
	        		GamePreference.getInstance(this).sethardCpuRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).gethardCpuWinScores();
	        		GamePreference.getInstance(this).sethardCpuWinScores(doublePoint+t);
	        	}
	        	
	        	// In a single game the game value is shown, and the loss also counts as a CPU
	        	// match win.
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        		youLostScoreStr = "Game Score:"+((Integer)(doublePoint)).toString();
	        		if(difficulty == 1) {
	        			int t = GamePreference.getInstance(this).geteasyCpuMatchWinTime();
	            		GamePreference.getInstance(this).seteasyCpuMatchWinTime(t+1);
	        		}
	            	else if (difficulty == 2) {
	            			int t = GamePreference.getInstance(this).getmediumCpuMatchWinTime();
	                		GamePreference.getInstance(this).setmediumCpuMatchWinTime(t+1);
	            		}
	            	else {
	        			int t = GamePreference.getInstance(this).gethardCpuMatchWinTime();
	            		GamePreference.getInstance(this).sethardCpuMatchWinTime(t+1);
	        		}
	        	}
	        	else {
	        		// In a match the computer's colour gets doublePoint: white when the human is
	        		// black (HUMAN_TURN 0). If either side reaches getMatch(), that counts as a
	        		// CPU match win and the match counters reset. Example: target 3, whiteScore 2,
	        		// doublePoint 2 gives White 4, one CPU match win, and the counters return to
	        		// 0.
	        		int counter = GamePreference.getInstance(this).getMatch();
	        		gameNumber++;
	        		if(HUMAN_TURN == 0) {
	        			whiteScore += doublePoint;
	        		}
	        		else {
	        			blackScore += doublePoint;
	        		}
	        		youLostScoreStr = "Game "+((Integer)(gameNumber)).toString()+":"+"Black "+((Integer)(blackScore)).toString()+","+"White "+((Integer)(whiteScore)).toString();
	        		if(blackScore >= counter || whiteScore >= counter) {
	        			if(difficulty == 1) {
	                		int t = GamePreference.getInstance(this).geteasyCpuMatchWinTime();
	                		GamePreference.getInstance(this).seteasyCpuMatchWinTime(t+1);
	                	}
	                	else if (difficulty == 2) {
	                		int t = GamePreference.getInstance(this).getmediumCpuMatchWinTime();
	                		GamePreference.getInstance(this).setmediumCpuMatchWinTime(t+1);
	                	}
	                	else {
	                		int t = GamePreference.getInstance(this).gethardCpuMatchWinTime();
	                		GamePreference.getInstance(this).sethardCpuMatchWinTime(t+1);
	                	}
	        			whiteScore = 0;
	        			blackScore = 0;
	        			gameNumber = 0;
	        			
	        		}
	        	
	        		
	        	}
	        	
	        	Log.w("YOU_LOST--------------------","youLostScoreStr:"+youLostScoreStr);
	        	
	        	youlostscore.setText(youLostScoreStr);
	        	youlostscore.invalidate();
	        	
	        	youLostDialog.setCanceledOnTouchOutside(false);
	        	
	        	
	        	// A tap anywhere on the panel closes it, clears the cached dialog, refreshes the
	        	// black:white score board in match mode and starts a new game with reInitialize.
	        	youLostDialog.findViewById(R.id.youlost).setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	youLostDialog.dismiss();
	                	removeDialog(YOU_LOSE);
	                	if (GamePreference.getInstance(GameActivity.this).getMatch() != 1) {
	                		String temp3 = Integer.valueOf(blackScore).toString() + ":"
		                        	+ Integer.valueOf(whiteScore).toString();
	                		GameActivity.this.scoreBoardStr = temp3;
	                		GameActivity.this.scoreBoard.setText(GameActivity.this.scoreBoardStr);
	                		GameActivity.this.scoreBoard.invalidate();
	                	}
	                	reInitialize();
	                	
	                	return;
	                }
	            }
	        );
	        	
	        	dialog = youLostDialog;
            	break;
	        }
	        
	        // White offers a double. Yes doubles the value, up to 64, and redraws the marker; in
	        // single-player mode, where the computer is white, it also posts WHITE_WANT_DOUBLE so
	        // the handler rolls for the computer. No marks a forfeit and ends the game: YOU_LOSE
	        // in single-player mode, WHITE_WIN in two-player mode.
	        case WHITE_WANT_DOUBLE: {
	        	
	        	whiteWantDoubleDialog = new Dialog(this,R.style.NobackDialog);
	        	whiteWantDoubleDialog.setContentView(R.layout.whitewantdouble);
	        	whiteWantDoubleDialog.setCancelable(false);
	    
	        	FrameLayout.LayoutParams pwhitewantdouble = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pwhitewantdouble.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pwhite = (RelativeLayout)whiteWantDoubleDialog.findViewById(R.id.whitewantdouble);
	        	pwhite.setLayoutParams(pwhitewantdouble);
	        	
	        	
	        	Button whitedoubleyes = (Button) whiteWantDoubleDialog.findViewById(R.id.whitedoubleyes); 
        		RelativeLayout.LayoutParams pwhiteyes = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.3333));
        		pwhiteyes.setMargins((int) (width/3.4782), (int) (height/5.217), 0, 0);
        		whitedoubleyes.setLayoutParams(pwhiteyes);
        		
        		Button whitedoubleno = (Button) whiteWantDoubleDialog.findViewById(R.id.whitedoubleno); 
        		RelativeLayout.LayoutParams pwhiteno = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pwhiteno.setMargins((int) (width/2.16216), (int) (height/5.217), 0, 0);
        		whitedoubleno.setLayoutParams(pwhiteno);
        		
        		ImageView whiteword = (ImageView) whiteWantDoubleDialog.findViewById(R.id.whitewant);
        		RelativeLayout.LayoutParams pwhiteword = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pwhiteword.setMargins(width/20, height/12, 0, 0);
        		whiteword.setLayoutParams(pwhiteword);
        		

        		
        		whiteWantDoubleDialog.findViewById(R.id.whitedoubleyes).setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				// Accepting passes the right to double: to black (false) in two-player
        				// mode, to the human (true) in single-player mode.
        				if(!singlePlayer) {
        					doubleHumanTurn = false;
        				}
        				else {
        					doubleHumanTurn = true;
        				}
        				if(Math.abs(doublePoint) < 64) {
	        				doublePoint *= 2;
	        			}
	        			
	        			whiteWantDoubleDialog.dismiss();
	        			hideDoublePoint();
	        			showDoublePoint(doublePoint);
	        			
	        			if(singlePlayer) {
	        				mHandler.sendEmptyMessage(WHITE_WANT_DOUBLE);
	        			}
	        			
	        			return ;
        			}
        		});
	        	
	        	
        		// Refusing ends the game at the current value; doublePoint is not doubled on this
        		// path.
        		whiteWantDoubleDialog.findViewById(R.id.whitedoubleno).setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				forfeit = true;
        				whiteWantDoubleDialog.dismiss();
        				if(singlePlayer) {
        					showDialog(YOU_LOSE);
        				}
        				else {
        					showDialog(WHITE_WIN);
        				}
        				
        				
        				return ;
        			}
        		});
	        
	        
	        	dialog = whiteWantDoubleDialog;
	        	break;
	        }
	        
	        // Black offers a double. It mirrors the white dialog: yes doubles the value up to 64
	        // and, in single-player mode, lets the computer roll; no makes black the winner, or
	        // shows YOU_LOSE to a single player.
	        case BLACK_WANT_DOUBLE: {
	        	
	        	blackWantDoubleDialog = new Dialog(this,R.style.NobackDialog);
	        	blackWantDoubleDialog.setContentView(R.layout.blackwantdouble);
	        	blackWantDoubleDialog.setCancelable(false);
	        
	        	FrameLayout.LayoutParams pblackwantdouble = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pblackwantdouble.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pblack = (RelativeLayout)blackWantDoubleDialog.findViewById(R.id.blackwantdouble);
	        	pblack.setLayoutParams(pblackwantdouble);
	        	
	        	
	        	Button blackdoubleyes = (Button) blackWantDoubleDialog.findViewById(R.id.blackdoubleyes); 
        		RelativeLayout.LayoutParams pblackyes = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pblackyes.setMargins((int) (width/3.4782), (int) (height/5.217), 0, 0);
        		blackdoubleyes.setLayoutParams(pblackyes);
        		
        		Button blackdoubleno = (Button) blackWantDoubleDialog.findViewById(R.id.blackdoubleno); 
        		RelativeLayout.LayoutParams pblackno = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pblackno.setMargins((int) (width/2.16216), (int) (height/5.217), 0, 0);
        		blackdoubleno.setLayoutParams(pblackno);
        		
        		ImageView blackword = (ImageView) blackWantDoubleDialog.findViewById(R.id.blackwant);
        		RelativeLayout.LayoutParams pblackword = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pblackword.setMargins(width/20, height/12, 0, 0);
        		blackword.setLayoutParams(pblackword);
        		
        		// Accepting gives the right to double to white (true) in both modes.
        		blackWantDoubleDialog.findViewById(R.id.blackdoubleyes).setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				if(!singlePlayer) {
        					doubleHumanTurn = true;
        				}
        				else {
        					doubleHumanTurn = true;
        				}
        				if(Math.abs(doublePoint) < 64) {
	            			doublePoint *= 2;
	        			}
	        			
	        			blackWantDoubleDialog.dismiss();
	        			hideDoublePoint();
	        			showDoublePoint(doublePoint);
	        			if(singlePlayer) {
	        				mHandler.sendEmptyMessage(BLACK_WANT_DOUBLE);
	        			}
	        			return ;
        			}
        		});
	        	
	        	
        		blackWantDoubleDialog.findViewById(R.id.blackdoubleno).setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				forfeit = true;
        				blackWantDoubleDialog.dismiss();
        				if(singlePlayer) {
        					showDialog(YOU_LOSE);
        				}
        				else {
        					showDialog(BLACK_WIN);
        				}
        				
        				return ;
        			}
        		});
	        	
	        	dialog = blackWantDoubleDialog;
	        	break;
	        }
	        
	        // White won in two-player mode. In match mode the score is added when the dialog is
	        // built, with the same reset-at-target rule as in onPrepareDialog.
	        case WHITE_WIN: {
	        	

	        	whiteWinDialog = new Dialog(this,R.style.NobackDialog);
	        	whiteWinDialog.setContentView(R.layout.whitewin);
	        	whiteWinDialog.setCancelable(false);
	        	
	        	
	        	FrameLayout.LayoutParams pswhitewin = new FrameLayout.LayoutParams((int) (width/1.980198), (int)(height/2.1052));
	        	pswhitewin.setMargins((int) (width/4.5977), (int)(height/4.363636364), 0, 0);
	        	RelativeLayout pwhitewin = (RelativeLayout)whiteWinDialog.findViewById(R.id.whitewin);
	        	pwhitewin.setLayoutParams(pswhitewin);
	        
	        	
	        	ImageView whitewincon = (ImageView) whiteWinDialog.findViewById(R.id.whitewincon); 
        		RelativeLayout.LayoutParams pwhitewincon = new RelativeLayout.LayoutParams((int) (width/3.319), (int) (height/12.97));
        		pwhitewincon.setMargins(width/10, height/10, 0, 0);
        		whitewincon.setLayoutParams(pwhitewincon);
        	
        		ImageView whitewintext = (ImageView) whiteWinDialog.findViewById(R.id.whitewintext); 
        		RelativeLayout.LayoutParams pwhitewintext = new RelativeLayout.LayoutParams((int) (width/3.238), height/24);
        		pwhitewintext.setMargins(width/10, (int) (height/5.052), 0, 0);
        		whitewintext.setLayoutParams(pwhitewintext);
        		
	
        		whitewinscore = (TextView) whiteWinDialog.findViewById(R.id.whitewinscore);
        		RelativeLayout.LayoutParams pwhitewinscore = new RelativeLayout.LayoutParams((int) (mWidth/3.3), mHeight/16);
        		if(GamePreference.getInstance(this).getMatch() == 1) {
		        	pwhitewinscore.setMargins((int) (mWidth/5.517), (int) (mHeight/3.428), 0, 0);
		        }
		        else {
		        	pwhitewinscore.setMargins((int) (mWidth/7.272), (int) (mHeight/3.428), 0, 0);
		        }
		        
        		whitewinscore.setLayoutParams(pwhitewinscore);
        		whitewinscore.setTextColor(Color.BLACK);
        		whitewinscore.setTextSize(winScoreSize);
        		whitewinscore.setTypeface(typeface);
        	
        		// A single game shows only its value; a match shows the running score as "Game
        		// n:Black b,White w".
        		if(GamePreference.getInstance(this).getMatch() == 1) 
	        	{
	        		whiteWinScoreStr = "Game Score:"+((Integer)(doublePoint)).toString();
	        	}
	        	else {
	        		int counter = GamePreference.getInstance(this).getMatch();
	        		
	        		gameNumber++;
	    			whiteScore += doublePoint;
	        		whiteWinScoreStr = "Game "+((Integer)(gameNumber)).toString()+":"+"Black "+((Integer)(blackScore)).toString()+","+"White "+((Integer)(whiteScore)).toString();
	        		if(blackScore >= counter || whiteScore >= counter) {
	        			whiteScore = 0;
	        			blackScore = 0;
	        			gameNumber = 0;
	        			 
	        		}
	        	
	        		
	        	}
	        	
	        	
	        	
	        	whitewinscore.setText(whiteWinScoreStr);
	        	whitewinscore.invalidate();
	        	
	        	whiteWinDialog.setCanceledOnTouchOutside(false);
	        	
	        	
	        	// Closing clears the cached dialog, refreshes the score board in match mode and
	        	// starts a new game.
	        	whiteWinDialog.findViewById(R.id.whitewin).setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	whiteWinDialog.dismiss();
	                	removeDialog(WHITE_WIN);
	                	
	                	if (GamePreference.getInstance(GameActivity.this).getMatch() != 1) {
	                		String temp3 = Integer.valueOf(blackScore).toString() + ":"
		                        	+ Integer.valueOf(whiteScore).toString();
	                		GameActivity.this.scoreBoardStr = temp3;
	                		GameActivity.this.scoreBoard.setText(GameActivity.this.scoreBoardStr);
	                		GameActivity.this.scoreBoard.invalidate();
	                	}
	                	reInitialize();
	                	
	                	return;
	                }
	            }
	        );
	        	
	        	dialog = whiteWinDialog;
            	break;
	        }
	        
	        // Black won in two-player mode. The score text and the match counters are updated here
	        // when the dialog is built; onPrepareDialog updates them again each time it is shown.
	        case BLACK_WIN: {

	        	blackWinDialog = new Dialog(this,R.style.NobackDialog);
	        	blackWinDialog.setContentView(R.layout.blackwin);
	        	blackWinDialog.setCancelable(false);
	        
	        	FrameLayout.LayoutParams psblackwin = new FrameLayout.LayoutParams((int) (width/1.980198), (int)(height/2.1052));
	        	psblackwin.setMargins((int) (width/4.5977), (int)(height/4.363636364), 0, 0);
	        	RelativeLayout pblackwin = (RelativeLayout)blackWinDialog.findViewById(R.id.blackwin);
	        	pblackwin.setLayoutParams(psblackwin);
	        	
	        	ImageView blackwincon = (ImageView) blackWinDialog.findViewById(R.id.blackwincon); 
        		RelativeLayout.LayoutParams pblackwincon = new RelativeLayout.LayoutParams((int) (width/3.319), (int) (height/12.97));
        		pblackwincon.setMargins(width/10, height/10, 0, 0);
        		blackwincon.setLayoutParams(pblackwincon);
        	
        		ImageView blackwintext = (ImageView) blackWinDialog.findViewById(R.id.blackwintext); 
        		RelativeLayout.LayoutParams pblackwintext = new RelativeLayout.LayoutParams((int) (width/3.238), height/24);
        		pblackwintext.setMargins(width/10, (int) (height/5.052), 0, 0);
        		blackwintext.setLayoutParams(pblackwintext);
        		
	
        		blackwinscore = (TextView) blackWinDialog.findViewById(R.id.blackwinscore);
        		RelativeLayout.LayoutParams pblackwinscore = new RelativeLayout.LayoutParams((int) (mWidth/3.3), mHeight/16);
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        		pblackwinscore.setMargins((int) (mWidth/5.517), (int) (mHeight/3.428), 0, 0);
	        	}
	        	else {
	        		pblackwinscore.setMargins((int) (mWidth/7.272), (int) (mHeight/3.428), 0, 0);
	        	}
	        	
        		blackwinscore.setLayoutParams(pblackwinscore);
	        	blackwinscore.setTextColor(Color.BLACK);
	        	blackwinscore.setTextSize(winScoreSize);
	        	blackwinscore.setTypeface(typeface);
	        	
	
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        	
	        		blackWinScoreStr = "Game Score:"+((Integer)(doublePoint)).toString();
	        		
	        	}
	        	else {
	        		int counter = GamePreference.getInstance(this).getMatch();
	        		
	        		gameNumber++;
	    			blackScore += doublePoint;
	        		blackWinScoreStr = "Game "+((Integer)(gameNumber)).toString()+":"+"Black "+((Integer)(blackScore)).toString()+","+"White "+((Integer)(whiteScore)).toString();
	        		
	        		if(blackScore >= counter || whiteScore >= counter) {
	        			whiteScore = 0;
	        			blackScore = 0;
	        			gameNumber = 0;
	        			
	        		}
	        	}
	        	
	        	blackwinscore.setText(blackWinScoreStr);
	        	blackwinscore.invalidate();
	        	
	        	blackWinDialog.setCanceledOnTouchOutside(false);

	        	blackWinDialog.findViewById(R.id.blackwin).setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	
	                	blackWinDialog.dismiss();
	                	removeDialog(BLACK_WIN);
	                	
                	
	                	if (GamePreference.getInstance(GameActivity.this).getMatch() != 1) {
	                		String temp3 = Integer.valueOf(blackScore).toString() + ":"
		                        	+ Integer.valueOf(whiteScore).toString();
	                		GameActivity.this.scoreBoardStr = temp3;
	                		GameActivity.this.scoreBoard.setText(GameActivity.this.scoreBoardStr );
	                		GameActivity.this.scoreBoard.invalidate();
	                	}
	                	reInitialize();
	                	
	                	return;
	                }
	            }
	        );
	        	
        	dialog = blackWinDialog;
            	break;
	        }
	        
	        
	        
	        
	        // The human won in single-player mode. It records rounds, points and match wins for
	        // the human at the current difficulty, like YOU_LOSE does for the CPU. In match mode
	        // the human's colour gets doublePoint: white when HUMAN_TURN is 1.
	        case YOU_WIN: {
	        	
	        	youWinDialog = new Dialog(this,R.style.NobackDialog);
	        	youWinDialog.setContentView(R.layout.youwin);
	        	youWinDialog.setCancelable(false);
	        
	        	FrameLayout.LayoutParams psyouwin = new FrameLayout.LayoutParams((int) (width/1.980198), (int)(height/2.1052));
	        	psyouwin.setMargins((int) (width/4.5977), (int)(height/4.363636364), 0, 0);
	        	RelativeLayout pyouwin = (RelativeLayout)youWinDialog.findViewById(R.id.youwin);
	        	pyouwin.setLayoutParams(psyouwin);
	        	
	        	ImageView youwincon = (ImageView) youWinDialog.findViewById(R.id.youwincon); 
        		RelativeLayout.LayoutParams pyouwincon = new RelativeLayout.LayoutParams((int) (width/3.319), (int) (height/12.97));
        		pyouwincon.setMargins(width/10, height/10, 0, 0);
        		youwincon.setLayoutParams(pyouwincon);
        	
        		ImageView youwintext = (ImageView) youWinDialog.findViewById(R.id.youwintext); 
        		RelativeLayout.LayoutParams pyouwintext = new RelativeLayout.LayoutParams((int) (width/2.797), (int) (height/24));
        		pyouwintext.setMargins((int) (width/13.33), (int) (height/5.052), 0, 0);
        		youwintext.setLayoutParams(pyouwintext);
        		
	
        		youwinscore = (TextView) youWinDialog.findViewById(R.id.youwinscore);
        		RelativeLayout.LayoutParams pyouwinscore = new RelativeLayout.LayoutParams((int) (mWidth/3.3), mHeight/16);
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        		pyouwinscore.setMargins((int) (mWidth/5.517), (int) (mHeight/3.428), 0, 0);
	        	}
	        	else {
	        		pyouwinscore.setMargins((int) (mWidth/7.272), (int) (mHeight/3.428), 0, 0);
	        	}
        		youwinscore.setLayoutParams(pyouwinscore);
	        	youwinscore.setTextColor(Color.BLACK);
	        	youwinscore.setTextSize(winScoreSize);
	        	youwinscore.setTypeface(typeface);
	        	
	        	
	        	
	        	int difficulty = GamePreference.getInstance(this).getDifficulty();
	        	if(difficulty == 1) {
	        		int t = GamePreference.getInstance(this).geteasyYouRoundWinTime();
	        		GamePreference.getInstance(this).seteasyYouRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).geteasyYouWinScores();
	        		GamePreference.getInstance(this).seteasyYouWinScores(doublePoint+t);
	        	}
	        	else if (difficulty == 2) {
	        		int t = GamePreference.getInstance(this).getmediumYouRoundWinTime();
	        		GamePreference.getInstance(this).setmediumYouRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).getmediumYouWinScores();
	        		GamePreference.getInstance(this).setmediumYouWinScores(doublePoint+t);
	        	}
	        	else {
	        		int t = GamePreference.getInstance(this).gethardYouRoundWinTime();
	        		GamePreference.getInstance(this).sethardYouRoundWinTime(t+1);
	        		t = GamePreference.getInstance(this).gethardYouWinScores();
	        		GamePreference.getInstance(this).sethardYouWinScores(doublePoint+t);
	        	}
	        	
	        	// In a single game every win is also a match win.
	        	if(GamePreference.getInstance(this).getMatch() == 1) {
	        		int t;
	        		if(difficulty == 1) {
	        			t = GamePreference.getInstance(this).geteasyYouMatchWinTime();
	            		GamePreference.getInstance(this).seteasyYouMatchWinTime(t+1);
	        		}
	            	else if (difficulty == 2) {
	                		t = GamePreference.getInstance(this).getmediumYouMatchWinTime();
	                		GamePreference.getInstance(this).setmediumYouMatchWinTime(t+1);
	            		}
	            	else {
	            		t = GamePreference.getInstance(this).gethardYouMatchWinTime();
	            		GamePreference.getInstance(this).sethardYouMatchWinTime(t+1);
	        		}
	        	
	        		youWinScoreStr = "Game Score:"+((Integer)(doublePoint)).toString();
	        	}
	        	else {
	        		// In a match, reaching getMatch() on either side counts a match win for the
	        		// human, then the counters reset.
	        		int counter = GamePreference.getInstance(this).getMatch();
	        		
	        		gameNumber++;
	        		if(HUMAN_TURN == 1) {
	        			whiteScore += doublePoint;
	        		}
	        		else {
	        			blackScore += doublePoint;
	        		}
	        		youWinScoreStr = "Game "+((Integer)(gameNumber)).toString()+":"+"Black "+((Integer)(blackScore)).toString()+","+"White "+((Integer)(whiteScore)).toString();
	        		if(blackScore >= counter || whiteScore >= counter) {
	        			if(difficulty == 1) {
	        				int t = GamePreference.getInstance(this).geteasyYouMatchWinTime();
	            			GamePreference.getInstance(this).seteasyYouMatchWinTime(t+1);
	        			}
	        			else if (difficulty == 2) {
	        				int t = GamePreference.getInstance(this).getmediumYouMatchWinTime();
	        				GamePreference.getInstance(this).setmediumYouMatchWinTime(t+1);
	        			}
	        			else {
	        				int t = GamePreference.getInstance(this).gethardYouMatchWinTime();
	        				GamePreference.getInstance(this).sethardYouMatchWinTime(t+1);
	        			}
	        			whiteScore = 0;
	        			blackScore = 0;
	        			gameNumber = 0;
	        			 
	        		}
	        	
	        		
	        	}
	        	
	        	youwinscore.setText(youWinScoreStr);
	        	youwinscore.invalidate();
	        	
	        	youWinDialog.setCanceledOnTouchOutside(false);
	        	
	        	youWinDialog.findViewById(R.id.youwin).setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	
	                	youWinDialog.dismiss();
	                	removeDialog(YOU_WIN);
	                	
	                	if(GamePreference.getInstance(GameActivity.this).getMatch() != 1) {
	                		String temp3 = Integer.valueOf(blackScore).toString() + ":"
		                        	+ Integer.valueOf(whiteScore).toString();
	                		GameActivity.this.scoreBoardStr = temp3;
	                		GameActivity.this.scoreBoard.setText(GameActivity.this.scoreBoardStr);
	                		GameActivity.this.scoreBoard.invalidate();
	                	}
	                	reInitialize();
	                	
	                	return;
	                }
	            }
	        );
	        	
        	dialog = youWinDialog;
            	break;
	        }
	        
	        

	        // Black won the opening roll in two-player mode. OK sets rollFirstTime to 2, makes
	        // black the side to move and posts BLACK_ROTATE_DICE_END, which keeps the opening dice
	        // and computes black's moves. doubleHumanTurn true lets white double next.
	        case BLACK_WON_DICE: {
	        	
	        	blackWonDiceDialog = new Dialog(this,R.style.NobackDialog);
	        	blackWonDiceDialog.setContentView(R.layout.blackwondice);
	        	blackWonDiceDialog.setCancelable(false);
	        	
	        	FrameLayout.LayoutParams pblackwondice = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pblackwondice.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pblackwondicerl = (RelativeLayout)blackWonDiceDialog.findViewById(R.id.blackwondice);
	        	pblackwondicerl.setLayoutParams(pblackwondice);
	        	
	        	ImageView blackwondicetext = (ImageView) blackWonDiceDialog.findViewById(R.id.blackwondicetext);
	        	RelativeLayout.LayoutParams pblackwondicetext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pblackwondicetext.setMargins(width/20, height/12, 0, 0);
        		blackwondicetext.setLayoutParams(pblackwondicetext);
        		
        		Button blackwondiceok = (Button) blackWonDiceDialog.findViewById(R.id.blackwondiceok); 
        		RelativeLayout.LayoutParams pblackwondiceok = new RelativeLayout.LayoutParams(width/5, height/6);
        		pblackwondiceok.setMargins((int)(width/2.5), (int)(height/5.217), 0, 0);
        		blackwondiceok.setLayoutParams(pblackwondiceok);
        		
        		blackWonDiceDialog.findViewById(R.id.blackwondiceok).setOnClickListener(new OnClickListener() {
                	public void onClick(View v) {

                		blackWonDiceDialog.dismiss();
                		rollFirstTime++;
                		if(!singlePlayer) {
                			doubleHumanTurn = true;
                			if (GameActivity.HUMAN_TURN == 1) {
	        					GameActivity.this.thisTurnHumanTurn = false;
	        				}
                		}
                		mHandler.sendEmptyMessage(BLACK_ROTATE_DICE_END);
                		return;
                	}
        			});
	        	
	        	dialog = blackWonDiceDialog;
            	break;
	        }
	        
	        // White won the opening roll in two-player mode. OK sets rollFirstTime to 2, makes
	        // white the side to move and posts WHITE_ROTATE_DICE_END; doubleHumanTurn false lets
	        // black double next.
	        case WHITE_WON_DICE: {
	        	
	        	
	        	whiteWonDiceDialog = new Dialog(this,R.style.NobackDialog);
	        	whiteWonDiceDialog.setContentView(R.layout.whitewondice);
	        	whiteWonDiceDialog.setCancelable(false);
	        	
	        	FrameLayout.LayoutParams pwhitewondice = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pwhitewondice.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pwhitewondicerl = (RelativeLayout)whiteWonDiceDialog.findViewById(R.id.whitewondice);
	        	pwhitewondicerl.setLayoutParams(pwhitewondice);
	        	
	        	ImageView whitewondicetext = (ImageView) whiteWonDiceDialog.findViewById(R.id.whitewondicetext);
	        	RelativeLayout.LayoutParams pwhitewondicetext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pwhitewondicetext.setMargins(width/20, height/12, 0, 0);
        		whitewondicetext.setLayoutParams(pwhitewondicetext);
        		
        		Button whitewondiceok = (Button) whiteWonDiceDialog.findViewById(R.id.whitewondiceok); 
        		RelativeLayout.LayoutParams pwhitewondiceok = new RelativeLayout.LayoutParams(width/5, height/6);
        		pwhitewondiceok.setMargins((int)(width/2.5), (int)(height/5.217), 0, 0);
        		whitewondiceok.setLayoutParams(pwhitewondiceok);
        		
        		
        		
        		whiteWonDiceDialog.findViewById(R.id.whitewondiceok).setOnClickListener(new OnClickListener() {
                	public void onClick(View v) {

                		whiteWonDiceDialog.dismiss();
                		rollFirstTime++;
                		if(!singlePlayer) {
                			doubleHumanTurn = false;
                			if (HUMAN_TURN == 1) {
                				thisTurnHumanTurn = true;
                			}
                		}
                		mHandler.sendEmptyMessage(WHITE_ROTATE_DICE_END);
                		return;
                	}
        			});
	         
	        	dialog = whiteWonDiceDialog;
            	break;
	        }
	        
	        
	        // The opening dice were equal. OK resets the roll counter to 0, clears the dice and
	        // shows the roll button again for a fresh opening roll.
	        case TIED: {
	        	
	        	tiedDialog = new Dialog(this,R.style.NobackDialog);
	        	tiedDialog.setContentView(R.layout.tied);
	        	tiedDialog.setCancelable(false);
	        
	        
	        	FrameLayout.LayoutParams ptied = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	ptied.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout ptiedtied = (RelativeLayout)tiedDialog.findViewById(R.id.tied);
	        	ptiedtied.setLayoutParams(ptied);
	
	        	ImageView tiedtext = (ImageView) tiedDialog.findViewById(R.id.tiedtext);
	        	RelativeLayout.LayoutParams ptiedtext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		ptiedtext.setMargins(width/20, height/12, 0, 0);
        		tiedtext.setLayoutParams(ptiedtext);
	        	
	        	
	        	
	        	Button tiedok = (Button) tiedDialog.findViewById(R.id.tiedok); 
        		RelativeLayout.LayoutParams ptiedok = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		ptiedok.setMargins((int) (width/2.16216), (int) (height/5.217), 0, 0);
        		tiedok.setLayoutParams(ptiedok);
	        
	        	tiedDialog.findViewById(R.id.tiedok).setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				
        				tiedDialog.dismiss();
        				rollFirstTime = 0;
        				removeDice();
        				roll.setVisibility(View.VISIBLE);
	        			if(GamePreference.getInstance(GameActivity.this).getMatch() == 1) {
	        				bgdice.setVisibility(View.VISIBLE);
	        			}
	        			haverolled = false;
        			}
	        		});
	        	
	        	dialog = tiedDialog;
	        	break;
	        }
	        
	        	
	        // Menu with exit, forfeit, restart, settings and done. Exit, forfeit and restart open
	        // their confirmation dialogs. Settings starts SettingsActivity for a result, and
	        // onActivityResult then applies the chosen style again.
	        case MENU_DIALOG:
	        {
	        	
	        	menuDialog = new Dialog(this,R.style.NobackDialog);
	        	menuDialog.setContentView(R.layout.menu);
	        	
	        	FrameLayout.LayoutParams lpmenu = new FrameLayout.LayoutParams(width/2, (int)(height/1.4545));
	        	lpmenu.setMargins((int) (width/4.5454), (int)(height/5.3932), 0, 0);
	        	RelativeLayout pmenu = (RelativeLayout)menuDialog.findViewById(R.id.menurelativelayout);
	        	pmenu.setLayoutParams(lpmenu);
		        
		        Button exitButton = (Button) menuDialog.findViewById(R.id.menuexit);
		        RelativeLayout.LayoutParams lpexit = new RelativeLayout.LayoutParams((int) (width/3.39), (int) (height/10.43));
		        lpexit.setMargins(width/10, (int) (height/11.707), 0, 0);
		        exitButton.setLayoutParams(lpexit);
		        
		        Button forfeitButton = (Button) menuDialog.findViewById(R.id.menuforfeit);
		        RelativeLayout.LayoutParams lpforfeit = new RelativeLayout.LayoutParams((int) (width/3.39), (int) (height/10.43));
		        lpforfeit.setMargins(width/10, (int) (height/4.8), 0, 0);
		        forfeitButton.setLayoutParams(lpforfeit);
		        
		        Button restartButton = (Button) menuDialog.findViewById(R.id.menurestart);
		        RelativeLayout.LayoutParams lprestart = new RelativeLayout.LayoutParams((int) (width/3.39), (int) (height/10.43));
		        lprestart.setMargins(width/10, (int) (height/2.84), 0, 0);
		        restartButton.setLayoutParams(lprestart);
		        
		        Button settingsButton = (Button) menuDialog.findViewById(R.id.menusettings);
		        RelativeLayout.LayoutParams lpsettings = new RelativeLayout.LayoutParams((int) (width/3.39), (int) (height/10.43));
		        lpsettings.setMargins(width/10, (int) (height/2.08), 0, 0);
		        settingsButton.setLayoutParams(lpsettings);
		        
		        Button doneButton = (Button) menuDialog.findViewById(R.id.menudone);
		        RelativeLayout.LayoutParams lpdone = new RelativeLayout.LayoutParams((int) (width/9.5), height/11);
		        // height/1112.08 is 0 on any common screen height (480/1112.08 is 0 after the
		        // cast), so Done sits on the panel's top edge.
		        lpdone.setMargins((int) (width/2.5723), (int) (height/1112.08), 0, 0);
		        doneButton.setLayoutParams(lpdone);
		        
	        	restartButton.setOnClickListener(new OnClickListener() {
            	public void onClick(View v) {
            		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
            			AudioController.getInstance(GameActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
            		}
            		menuDialog.dismiss();
            		showDialog(RESTART);
            	
                	}	
            	});
		        
		        forfeitButton.setOnClickListener(new OnClickListener() {
            	public void onClick(View v) {
            		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
            			AudioController.getInstance(GameActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
            		}
            		menuDialog.dismiss();
            		showDialog(FORFEIT);

            	}	
            	});
	        
		        exitButton.setOnClickListener(new OnClickListener() {
            	public void onClick(View v) {
            		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
            			AudioController.getInstance(GameActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
            		}
            		menuDialog.dismiss();
            		showDialog(ARE_YOU_WISH_LEAVE);
        	
            	}	
            	});
		        
	        	settingsButton.setOnClickListener(new OnClickListener() {
		        	public void onClick(View v) {
		        		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
	            			AudioController.getInstance(GameActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
	            		}
		        		Intent myIntent = new Intent(GameActivity.this,SettingsActivity.class);
	            	    startActivityForResult(myIntent, SETTING_FOR_RESULT);
		        	}	
	            });
	        	
	        	doneButton.setOnClickListener(new OnClickListener() {
	            	public void onClick(View v) {
	            		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
	            			AudioController.getInstance(GameActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
	            		}
	            		menuDialog.dismiss();
	
	            	}	
	            });
	        	
	        	dialog = menuDialog;
	        	break;
	        }
	        
	        
	        
	        
	        // Confirms a restart. Yes starts a new game through reInitialize; the match score and
	        // game number are kept.
	        case RESTART:
	        {
	        	restartDialog = new Dialog(this,R.style.NobackDialog);
	        	restartDialog.setContentView(R.layout.restart);
	        	restartDialog.setCancelable(false);
	        	
	        	
	        	FrameLayout.LayoutParams prestart = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	prestart.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout prestartly = (RelativeLayout)restartDialog.findViewById(R.id.restart);
	        	prestartly.setLayoutParams(prestart);
	        	
	        	Button restartyes = (Button) restartDialog.findViewById(R.id.restartyes); 
        		RelativeLayout.LayoutParams prestartyes = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.3333));
        		prestartyes.setMargins(width/32, (int) (height/5.217), 0, 0);
        		restartyes.setLayoutParams(prestartyes);
        		
        		Button restartno = (Button) restartDialog.findViewById(R.id.restartno); 
        		RelativeLayout.LayoutParams prestartno = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		prestartno.setMargins((int) (width/2.12), (int) (height/5.217), 0, 0);
        		restartno.setLayoutParams(prestartno);
        		
        		ImageView restartword = (ImageView) restartDialog.findViewById(R.id.restarttext);
        		RelativeLayout.LayoutParams prestartword = new RelativeLayout.LayoutParams((int) (width/2.7586206), (int)(height/9.6));
        		prestartword.setMargins((int) (width/5.797), height/12, 0, 0);
        		restartword.setLayoutParams(prestartword);
	        	
	        	restartDialog.findViewById(R.id.restartyes).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	restartDialog.dismiss();
    	                	reInitialize();
    	                	return;
    	                }
    	            }
    	        );
	        	
	        	restartDialog.findViewById(R.id.restartno).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	restartDialog.dismiss();
    	                	return;
    	                }
    	            }
    	        );
	        	
	        	dialog = restartDialog;
	        	
	        	break;
	        }
	        
	        // Confirms a forfeit. Yes marks the forfeit and plays the loss or win sound. In
	        // single-player mode it shows YOU_LOSE; in two-player mode the side not to move wins,
	        // so BLACK_WIN when white (thisTurnHumanTurn) gave up.
	        case FORFEIT:
	        {
	        	forfeitDialog = new Dialog(this,R.style.NobackDialog);
	        	forfeitDialog.setContentView(R.layout.forfeit);
	        	forfeitDialog.setCancelable(false);
		        
	        	FrameLayout.LayoutParams pforfeit = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pforfeit.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout forfeitly = (RelativeLayout)forfeitDialog.findViewById(R.id.forfeit);
	        	forfeitly.setLayoutParams(pforfeit);
	        	
	        	Button forfeityes = (Button) forfeitDialog.findViewById(R.id.forfeityes); 
        		RelativeLayout.LayoutParams pforfeityes = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.3333));
        		pforfeityes.setMargins(width/32, (int) (height/5.217), 0, 0);
        		forfeityes.setLayoutParams(pforfeityes);
        		
        		Button forfeitno = (Button) forfeitDialog.findViewById(R.id.forfeitno); 
        		RelativeLayout.LayoutParams pforfeitno = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pforfeitno.setMargins((int) (width/2.12), (int) (height/5.217), 0, 0);
        		forfeitno.setLayoutParams(pforfeitno);
	        
	        	ImageView forfeitword = (ImageView) forfeitDialog.findViewById(R.id.forfeittext);
	        	RelativeLayout.LayoutParams pforfeitword = new RelativeLayout.LayoutParams((int) (width/2.8169), (int)(height/9.23076));
	        	pforfeitword.setMargins((int) (width/5.797), height/12, 0, 0);
	        	forfeitword.setLayoutParams(pforfeitword);
	        	
    	        forfeitDialog.findViewById(R.id.forfeityes).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	forfeit = true;
    	                	forfeitDialog.dismiss();
    	                	if(singlePlayer) {
    	                		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
    		            			AudioController.getInstance(GameActivity.this).playSound(SoundConstants.SOUND_LOST, false);
    		            		}
    	                		showDialog(YOU_LOSE);
    	                	}
    	                	else {
    	                		if(GamePreference.getInstance(GameActivity.this).getSound() == 1) {
    		            			AudioController.getInstance(GameActivity.this).playSound(SoundConstants.SOUND_WIN, false);
    		            		}
    	                		if(thisTurnHumanTurn) {
    	                			showDialog(BLACK_WIN);
    	                		}
    	                		else {
    	                			showDialog(WHITE_WIN);
    	                		}
    	                		
    	                	}
    	                	return;
    	                }
    	            }
    	        );
	        	
	        	forfeitDialog.findViewById(R.id.forfeitno).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	forfeitDialog.dismiss();
    	                	return;
    	                }
    	            }
    	        );
	        	
	        	dialog = forfeitDialog;
	        	
	        	break;
	        }
	        
	        // Confirms leaving. Yes finishes this activity and opens MainActivity; no only closes
	        // the dialog.
	        case ARE_YOU_WISH_LEAVE:
	        {
	        		        	
	        	areYouWishLeaveDialog = new Dialog(this,R.style.NobackDialog);
	        	areYouWishLeaveDialog.setContentView(R.layout.areyouwishleave);
	    
	        	FrameLayout.LayoutParams pareyouwishleave = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pareyouwishleave.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pareyouwishleavely = (RelativeLayout)areYouWishLeaveDialog.findViewById(R.id.areyouwishleave);
	        	pareyouwishleavely.setLayoutParams(pareyouwishleave);
	        	
	        	Button areyouwishyes = (Button) areYouWishLeaveDialog.findViewById(R.id.areyouwishleaveyes); 
        		RelativeLayout.LayoutParams pareyouwishyes = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.3333));
        		pareyouwishyes.setMargins(width/32, (int) (height/5.217), 0, 0);
        		areyouwishyes.setLayoutParams(pareyouwishyes);
        		
        		Button areyouwishno = (Button) areYouWishLeaveDialog.findViewById(R.id.areyouwishleaveno); 
        		RelativeLayout.LayoutParams pareyouwishno = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pareyouwishno.setMargins((int) (width/2.12), (int) (height/5.217), 0, 0);
        		areyouwishno.setLayoutParams(pareyouwishno);
        		
        		ImageView areyouwishword = (ImageView) areYouWishLeaveDialog.findViewById(R.id.areyouwishleavetext);
        		RelativeLayout.LayoutParams pareyouwishword = new RelativeLayout.LayoutParams((int) (width/1.698), (int)(height/9.23));
        		pareyouwishword.setMargins((int) (width/13.33), height/16, 0, 0);
        		areyouwishword.setLayoutParams(pareyouwishword);
        		
        		areYouWishLeaveDialog.findViewById(R.id.areyouwishleaveyes).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	areYouWishLeaveDialog.dismiss();
    	                	GameActivity.this.finish();
    	                	Intent intent = new Intent(GameActivity.this, MainActivity.class);
    	                	startActivity(intent);
    	                	return;
    	                }
    	            }
    	        );
	        	
	        	areYouWishLeaveDialog.findViewById(R.id.areyouwishleaveno).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	areYouWishLeaveDialog.dismiss();
    	                	return;
    	                }
    	            }
    	        );
	        	dialog = areYouWishLeaveDialog;
	        	
	        	break;
	        }
	        
	        // White cannot move. OK switches the lights to black, clears the dice and shows the
	        // double button when the side about to roll may double. In single-player mode it posts
	        // WHITE_NO_MORE_MOVES so the handler starts the next roll; in two-player mode it shows
	        // the roll button for black.
	        case WHITE_NO_MORE_MOVES:
	        {
	        	
	        	whiteHaveNoMovesDialog = new Dialog(this,R.style.NobackDialog);
	        	whiteHaveNoMovesDialog.setContentView(R.layout.whitenopossible);
	        	whiteHaveNoMovesDialog.setCancelable(false);
	        	
	        	FrameLayout.LayoutParams pwhitenopossible = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pwhitenopossible.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pwhitenp = (RelativeLayout)whiteHaveNoMovesDialog.findViewById(R.id.whitenopossible);
	        	pwhitenp.setLayoutParams(pwhitenopossible);
	        	
	        	Button whitenopossibleok = (Button) whiteHaveNoMovesDialog.findViewById(R.id.whitenopossibleok); 
        		RelativeLayout.LayoutParams pwhitenopossibleok = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pwhitenopossibleok.setMargins((int) (width/2.2346), (int) (height/5.217), 0, 0);
        		whitenopossibleok.setLayoutParams(pwhitenopossibleok);
        		
        		
        		ImageView whitenopossibletext = (ImageView) whiteHaveNoMovesDialog.findViewById(R.id.whitenopossibletext);
        		RelativeLayout.LayoutParams pwhitenopossibletext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pwhitenopossibletext.setMargins(width/20, height/12, 0, 0);
        		whitenopossibletext.setLayoutParams(pwhitenopossibletext);
        		
        		whiteHaveNoMovesDialog.findViewById(R.id.whitenopossibleok).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	animationEnd = true;
    	                	whiteHaveNoMovesDialog.dismiss();
    	                	
    	                	pieceDown.setVisibility(View.INVISIBLE);
    				    	pieceDownGlow.setVisibility(View.VISIBLE);
    				    	
    				    	pieceUpGlow.setVisibility(View.INVISIBLE);
    				    	pieceUp.setVisibility(View.VISIBLE);
    				     	
    				    	removeDice();
    				    	
    				    	// A black human (HUMAN_TURN 0) may double now if it holds the right;
    				    	// in two-player mode black may double when doubleHumanTurn is false.
    				    	if (HUMAN_TURN == 0) {
    							if(singlePlayer ) {
    								if(canDouble && doublePoint < 64 && doubleHumanTurn) {
    	        						doubleButton.setVisibility(View.VISIBLE);
    	        					}
    							}
    							else {
    								if(canDouble && doublePoint < 64 && doubleHumanTurn) {
    	        						doubleButton.setVisibility(View.VISIBLE);
    	        					}
    								
    							}
    							
	        				}
    	        			
    	        			else if(!singlePlayer && canDouble && doublePoint < 64 && !doubleHumanTurn){
    	        				doubleButton.setVisibility(View.VISIBLE);
    	        				
    	        			} 
    	        			// The single-player handler branch decides whether the computer rolls
    	        			// or the roll button returns; in two-player mode black rolls by hand.
    	        			if(singlePlayer) {
    	        				mHandler.sendEmptyMessage(WHITE_NO_MORE_MOVES);
    	        			}
    	        			else {
    	        				roll.setVisibility(View.VISIBLE);
    	        				if(GamePreference.getInstance(GameActivity.this).getMatch() == 1) {
    	        					bgdice.setVisibility(View.VISIBLE);
    	        				}
    	                		haverolled = false;
    	        				thisTurnHumanTurn = false;
    	        			}
    	        			
    	                	
    	                	return;
    	                }
    	            }
    	        );
	        	
		        dialog = whiteHaveNoMovesDialog;
	        	
	        	break;
	        }
	        
	        // Black cannot move. This mirrors the white dialog: the lights switch to white, and a
	        // white human holding the right to double sees the double button.
	        case BLACK_NO_MORE_MOVES:
	        {
	        	
	        	blackHaveNoMovesDialog = new Dialog(this,R.style.NobackDialog);
	        	blackHaveNoMovesDialog.setContentView(R.layout.blacknopossible);
	        	blackHaveNoMovesDialog.setCancelable(false);
	        	
	        	FrameLayout.LayoutParams pblacknopossible = new FrameLayout.LayoutParams((int) (width/1.4109), (int)(height/2.3188));
	        	pblacknopossible.setMargins((int) (width/11.44), (int)(height/2.82), 0, 0);
	        	RelativeLayout pblacknp = (RelativeLayout)blackHaveNoMovesDialog.findViewById(R.id.blacknopossible);
	        	pblacknp.setLayoutParams(pblacknopossible);
	        	
	        	Button blacknopossibleok = (Button) blackHaveNoMovesDialog.findViewById(R.id.blacknopossibleok); 
        		RelativeLayout.LayoutParams pblacknopossibleok = new RelativeLayout.LayoutParams((int) (width/5.0314), (int)(height/5.333));
        		pblacknopossibleok.setMargins((int) (width/2.2346), (int) (height/5.217), 0, 0);
        		blacknopossibleok.setLayoutParams(pblacknopossibleok);
        		
        		ImageView blacknopossibletext = (ImageView) blackHaveNoMovesDialog.findViewById(R.id.blacknopossibletext);
        		RelativeLayout.LayoutParams pblacknopossibletext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pblacknopossibletext.setMargins(width/20, height/12, 0, 0);
        		blacknopossibletext.setLayoutParams(pblacknopossibletext);
        		
        		blackHaveNoMovesDialog.findViewById(R.id.blacknopossibleok).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	animationEnd = true;
    	                	blackHaveNoMovesDialog.dismiss();
    	                	
    	                	pieceDown.setVisibility(View.VISIBLE);
    				    	pieceDownGlow.setVisibility(View.INVISIBLE);
    				    	
    				    	pieceUpGlow.setVisibility(View.VISIBLE);
    				    	pieceUp.setVisibility(View.INVISIBLE);
    				     	
    				    	removeDice();
    				    	
    				    	if (HUMAN_TURN == 1) {
    							if(singlePlayer ) {
    								if(canDouble && doublePoint < 64 && doubleHumanTurn) {
    	        						doubleButton.setVisibility(View.VISIBLE);
    	        					}
    							}
    							else {
    								if(canDouble && doublePoint < 64 && doubleHumanTurn) {
    	        						doubleButton.setVisibility(View.VISIBLE);
    	        					}
    								
    							}
    							
	        				}
    	        			
    	        			// The single-player handler branch continues the turn; in two-player
    	        			// mode white rolls by hand.
    	        			if(singlePlayer) {
    	        				mHandler.sendEmptyMessage(BLACK_NO_MORE_MOVES);
    	        			}
    	        			else {
    	        				roll.setVisibility(View.VISIBLE);
    	        				if(GamePreference.getInstance(GameActivity.this).getMatch() == 1) {
    	        					bgdice.setVisibility(View.VISIBLE);
    	        				}
    	                		haverolled = false;
    	        				thisTurnHumanTurn = true;
    	        			}
    	        			
    	        			
    	                	
    	        			return;
    	                }
    	            }
    	        );
	        	
		        dialog = blackHaveNoMovesDialog;
	        	
	        	break;
	        }
	        
	        // The opponent won the opening roll. In single-player mode OK sets rollFirstTime to 2,
	        // and setComputerMove tosses fresh dice for the computer. In two-player mode black is
	        // to move, and ROTATE_DICE_END replays the opening dice for black.
	        case YOUR_OPPONENT_WON:
	        {
	        	youOpponentWonDialog = new Dialog(this,R.style.NobackDialog);
	        	Log.w("onCreateDialog--------","youOpponentWonDialog:"+youOpponentWonDialog);
	        	youOpponentWonDialog.setContentView(R.layout.youropponentwon);
	        	
	        	youOpponentWonDialog.setCancelable(false);
	    
	        	FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int) (width/1.5385), (int)(height/2.5));
	        	RelativeLayout pyouropponentwon = (RelativeLayout)youOpponentWonDialog.findViewById(R.id.youropponentwon);
	        	pyouropponentwon.setLayoutParams(params2);
    	        
	        	ImageView youropponentwontext = (ImageView) youOpponentWonDialog.findViewById(R.id.youropponentwontext); 
        		RelativeLayout.LayoutParams pyouropponentwontext = new RelativeLayout.LayoutParams((int) (width/2.1839), (int)(height/3.7209));
        		pyouropponentwontext.setMargins(width/20, height/24, 0, 0);
        		youropponentwontext.setLayoutParams(pyouropponentwontext);
        		
        		Button youopponentok = (Button) youOpponentWonDialog.findViewById(R.id.youopponentok); 
        		RelativeLayout.LayoutParams pyouopponentok = new RelativeLayout.LayoutParams(width/5, height/6);
        		pyouopponentok.setMargins((int)(width/2.5), (int)(height/5.217), 0, 0);
        		youopponentok.setLayoutParams(pyouopponentok);
	        
    	        youOpponentWonDialog.findViewById(R.id.youopponentok).setOnClickListener(new OnClickListener() {
    	                public void onClick(View v) {
    	                	youOpponentWonDialog.dismiss();
    	                	rollFirstTime ++;
    	                	if(singlePlayer) {
    	                		setComputerMove();
    	                	}
    	                	else {
    	                		thisTurnHumanTurn = false;
    	                		mHandler.sendEmptyMessage(ROTATE_DICE_END);
    	                	}
    	                	return;
    	                }
    	            }
    	        );
    	        
    	        dialog = youOpponentWonDialog;
            	break;
	        }
	        
	        // Any id not handled above gets an empty plain Dialog.
	        default:
	        	this.dialog = new Dialog(this);
	        	dialog = this.dialog;
	        	break;
	    }
        return dialog;
	}
	/**
	 * Asks every slot of columns 0-26 to drop the view it holds.
	 */
	private void clearGrid(){
		for(int i=0; i<27; i++)
			for(int j=0; j<5; j++)
				checkerGrid[i][j].clearImageView();
	}
	/**
	 * Seats the 15 checker views of each colour on the points of a fresh board. Points whose sign
	 * matches HUMAN_TURN take the human's colour, the rest the other colour, and a sixth or later
	 * checker shares row 4. Only points are handled, not the bar.
	 */
	private void setCheckerLayoutParams() {
		int blackindex = 0, whiteindex = 0;
		Log.w("setCheckerLayoutParams------------------", " ");
		blackIndex.clear();
		whiteIndex.clear();
		for (int i = 0; i < ZalnovioBoard.NUM_POINTS; i++) {
			int abs = Math.abs(board.board[i]);
			// Empty points also take this branch, but with abs 0 nothing is added.
			if (board.board[i] * pType(HUMAN_TURN) >= 0) {
				for (int j = 0; j < abs; j++) {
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
	 * Re-seats all 30 views after undo by colour rather than by side. Negative counts take black
	 * views and positive counts white views; white's bar goes to column 25 and black's to 24;
	 * every view left over is parked in column 26. Example: black with 13 checkers on points and 2
	 * on the bar uses views 0-12 on points and 13-14 in column 24.
	 */
	private void setUndoCheckerLayoutParams(ZalnovioBoard b) {  
		Log.w("setUndoCheckerLayoutParams------------------", " entry");
		int blackindex = 0, whiteindex = 0;
		// Views hidden while they animated or were parked are shown again before being re-seated.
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
		// on_bar[1] is white's bar count, drawn in column 25, which stacks downward from
		// mHeight/1.6.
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

	/**
	 * Inflates the 60 checker views (15 per colour on the board and 15 per colour borne off) into
	 * the chess layout. It then positions the turn lights, buttons, shadow, bear-off highlights,
	 * background and the 24 triangles with their animated overlays. HandleXY must have set mWidth,
	 * mHeight, mSize, Height and mCheckerRadius first.
	 */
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
			
			// Borne-off markers are mWidth/200-wide strips set side by side from mWidth/1.105:
			// black's near the bottom, white's near the top. Example: mWidth 800 gives 4-pixel
			// strips starting at x 723.
			RelativeLayout.LayoutParams pblack = new RelativeLayout.LayoutParams(
					mWidth / 200, mHeight / 12);
			pblack.setMargins((int) (mWidth / 1.105) + (mWidth / 200) * i,
					(int) (mHeight / 1.137), 0, 0); 

			blackInHome[i].setLayoutParams(pblack);
			RelativeLayout.LayoutParams pwhite = new RelativeLayout.LayoutParams(
					mWidth / 200, mHeight / 12);
			pwhite.setMargins((int) (mWidth / 1.105) + (mWidth / 200) * i,
					(int) (mHeight / 6.857), 0, 0);

			whiteInHome[i].setLayoutParams(pwhite);
		}

		// Turn lights. The plain checker image is inset by 0.2615 of a checker inside the
		// 1.35-size glow image at the same corner, so showing the glow copy frames the checker.
		pieceUp = (ImageView) findViewById(R.id.pieceup);
		RelativeLayout.LayoutParams ppieceUp = new RelativeLayout.LayoutParams(
				mCheckerRadius, mCheckerRadius);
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

		// Roll and double buttons share the middle row at mHeight/2, one on each half of the
		// board.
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

		// The single selection shadow, which showPossibleMoves moves under the chosen checker.
		shadow = new ImageView(this);
		shadow = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);
		shadow.setBackgroundResource(R.drawable.shadow);
		shadow.setVisibility(View.INVISIBLE);
		mViews.addView(shadow);
		
		// Bear-off highlights sit over the borne-off strips: the upper one for white's 24, the
		// lower one for black's -1.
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

		// The background fills the whole board size with FIT_XY scaling, so the fractional
		// positions below line up with the board picture.
		RelativeLayout.LayoutParams pbackground = new RelativeLayout.LayoutParams(
				mWidth, mHeight);

		pbackground.setMargins(0, 0, 0, 0);
		pbackground.alignWithParent = true;
		ImageView v = (ImageView) findViewById(R.id.background);
		v.setScaleType(ScaleType.FIT_XY);
		findViewById(R.id.background).setLayoutParams(pbackground);
        
		// Animated overlays use R.anim.triangle for the top points 12-23 and R.anim.trianglebottom
		// for 0-11; onTouchEvent starts them on each press.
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
	
		// Point columns. Points 0-5 run right to left from mWidth/2.15 along the bottom, 6-11
		// right to left from the left edge, 12-17 left to right along the top, and 18-23 left to
		// right from mWidth/2.15. Example with mWidth 800 and mSize 50: point 5 is at x 372 and
		// point 0 at 5 * 50 + 372 = 622.
		triangle = new ImageView[24];
		for (int i = 0; i < 24; i++) {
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
		// Overlays are added after all triangles so they draw on top; their backgrounds must be
		// AnimationDrawables, or the cast fails.
		for(int i=0; i<24; i++) {
			mViews.addView(triangleAniView[i]);
			triangleAnimation[i] = (AnimationDrawable)triangleAniView[i].getBackground();
		}
	
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		RelativeLayout rdice1 = (RelativeLayout) findViewById(R.id.dice1);
		ZalnovioBoard b = (ZalnovioBoard) board.clone();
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
	 * Works out the top-left corner of every checker slot. Bottom points stack upward from mHeight
	 * - mHeight/25.263 - radius and top points stack downward from mHeight/7.16. On the bar at
	 * mWidth/2.4, column 24 stacks upward from mHeight/2.5 and column 25 downward from
	 * mHeight/1.6. Column 26 lies beyond the screen to hide parked checkers, and column 27 keeps
	 * default margins.
	 */
	private void initCheckerLayout() {
		checkersLayoutParams = new RelativeLayout.LayoutParams[28][5];
		checkerGrid =  new Grid[28][5];
		for (int i = 0; i < 28; i++)
			for (int j = 0; j < 5; j++) {
				checkersLayoutParams[i][j] = new RelativeLayout.LayoutParams(
						mCheckerRadius, mCheckerRadius);
				checkerGrid[i][j] = new Grid();
				// Example with mHeight 480 and radius 31: row 0 of a bottom point is at y 480 - 19
				// - 31 = 430, and row 4 at 430 - 124 = 306.
				if (i >= 0 && i < 6) {
					int fromxcoord = (int) (mWidth / 2.135)
							+ (mSize - mCheckerRadius) / 2;
					int fromycoord = mHeight - (int) (mHeight / (25.263))
							- mCheckerRadius;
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
					checkersLayoutParams[i][j].setMargins((i - 12) * mSize
							+ fromxcoord, mCheckerRadius * j + fromycoord, 0, 0);

				} else if (i >= 18 && i < 24) {
					int fromxcoord = (int) (mWidth / 2.083);
					int fromycoord = (int) (mHeight / (7.16));
					checkersLayoutParams[i][j].setMargins((i - 18) * mSize
							+ fromxcoord, mCheckerRadius * j + fromycoord, 0, 0);

				}
				else if (i == 25) {//bar
					// Column 25, white's bar, grows downward; column 24, black's bar, grows
					// upward, so both stacks spread away from the centre line.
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
					// mWidth/0.4 and mHeight/0.5 place slot 26 at 2.5 widths and 2 heights,
					// outside the visible board.
					int fromxcoord = (int) (mWidth / .4);
					int fromycoord = (int) (mHeight / .5);
					checkersLayoutParams[i][j].setMargins(fromxcoord, fromycoord, 0, 0);

				} 
				checkerGrid[i][j].setLayoutParams(checkersLayoutParams[i][j]);
			}
	}

	/**
	 * Finds one legal single-die move for the human and slides a ghost checker along it. Sources
	 * are scanned from -1 upward, skipping points without the human's checkers. The first
	 * destination in sourceTo that matches a free die wins (either die on a doublet). Bearing off
	 * also needs every checker home, and a higher die may bear off only under the furthest-checker
	 * rule below.
	 */
	private void showHintAnimation() {
		Log.w("showHintAnimation-----------------------", "entry");
		if (haverolled) {
			if (thisTurnHumanTurn) {
				if (sourceTo.size() > 0) {
					for (int i = -1; i < 24; i++) {
						// Setting i to 24 makes this the loop's last pass, so for a black human
						// with checkers on the bar only bar moves are hinted.
						if (HUMAN_TURN == 0 && board.on_bar[0] > 0) {
							i = 24; // black需要从bar开始移动
						} else if (i == -1 ? board.on_bar[1] <= 0 : pType(HUMAN_TURN)
								* board.board[i] <= 0) {
							// Index -1 is white's bar source and counts only while on_bar[1] is
							// positive; a point counts only if it holds the human's checkers.
							continue;
						}
						if (sourceTo.containsKey(i)) {
							Iterator<Integer> iter = sourceTo.get(i).iterator();
							while (iter.hasNext()) {
								Integer to = iter.next();
								Log.w("showHintAnimation-----------------------",
										"from:" + i + "  to:" + to);
								if (HUMAN_TURN == 0 && to == -1
										|| HUMAN_TURN == 1 && to == 24) {
									// 可以出棋
									// 先查看是否所有棋都在可以出棋的区域
									if (isAllInHome(HUMAN_TURN)) {
										// Exact bear-off: the distance equals a free die. Example:
										// black on point 3 with dice 4 and 2 needs the 4, because
										// 3 - (-1) = 4.
										if (Math.abs(to - i) == board.dc1
												&& (board.dc1 == board.dc2 || canUseDice1)
												|| Math.abs(to - i) == board.dc2
												&& (board.dc1 == board.dc2 || canUseDice2)) {
											RelativeLayout.LayoutParams pv = setHintFromTo(
													HUMAN_TURN, i, to);
											if (pv != null) {
												setHintAnimation(HUMAN_TURN, i,
														to, pv);
											}
											return;
										} else { // 再判断
											// Otherwise a larger die may bear off only if no own
											// checker farther back in the home board can use a
											// die, and no home checker can play one normally.
											if (isFurthestPieceInHome(i, HUMAN_TURN)) {
												if (noOtherCanGo(i, HUMAN_TURN)) {
													RelativeLayout.LayoutParams pv = setHintFromTo(
															HUMAN_TURN, i, to);
													if (pv != null) {
														setHintAnimation(
																HUMAN_TURN, i, to,
																pv);
													}
													return;
												}
											}
										}
									}
								} else {
									Log.w(" ",
											"Math.abs(to-i)==board.dc1:"
													+ (Math.abs(to - i) == board.dc1)
													+ "  canUseDice1:"
													+ canUseDice1
													+ "  Math.abs(to-i)==board.dc2:"
													+ (Math.abs(to - i) == board.dc2)
													+ "  canUseDice2:"
													+ canUseDice2);
									// A move on the board is hinted when its distance equals a
									// free die; on a doublet either die qualifies.
									if (Math.abs(to - i) == board.dc1
											&& (board.dc1 == board.dc2 || canUseDice1)
											|| Math.abs(to - i) == board.dc2
											&& (board.dc1 == board.dc2 || canUseDice2)) {
										RelativeLayout.LayoutParams pv = setHintFromTo(
												HUMAN_TURN, i, to);
										if (pv != null) {
											setHintAnimation(HUMAN_TURN, i, to, pv);
										}
										return;
									}
								}
							}
						}
					}
				}
			}
		}
		Log.w("showHintAnimation-----------------------", "end");
	}

	/**
	 * Adds a temporary checker in the current style at the source slot and slides it by toCenter -
	 * fromCenter, as set by setHintFromTo. With fill-after off the sprite does not stay at the
	 * target; the end callback removes it and sets hintEnd, which allows the next hint.
	 */
	private void setHintAnimation(final int turn, int from, int to,
			final RelativeLayout.LayoutParams params) {
		Log.w("setHintAnimation-----------------", "turn:" + turn + " from:"
				+ from + " to:" + to);
		if (GamePreference.getInstance(this).getFastGameAnimation() == 1) {
			ANIMATION_TIME = 400;
		} else {
			ANIMATION_TIME = 500;
		}

		final RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
		LayoutInflater inflater = (LayoutInflater) getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ImageView mActivityView = (ImageView) inflater.inflate(
				R.layout.chip_view, null);
		if (mActivityView != null && params != null) {
			Log.w("setHintAnimation", "mActivityView!=null&&!==null");
			// Styles 1, 2 and 3 use themed checker images and any other value uses the plain set;
			// turn 1 is white.
			if (GamePreference.getInstance(this).getStyle() == 1) {
				if (turn == 1) {
					mActivityView.setBackgroundResource(R.drawable.soldierswhite);
				} else {
					mActivityView.setBackgroundResource(R.drawable.soldiersblack);
				}
			} else if (GamePreference.getInstance(this).getStyle() == 3) {
				if (turn == 1) {
					mActivityView.setBackgroundResource(R.drawable.cowboywhite);
				} else {
					mActivityView.setBackgroundResource(R.drawable.cowboyblack);
				}
			} else if (GamePreference.getInstance(this).getStyle() == 2) {
				if (turn == 1) {
					mActivityView.setBackgroundResource(R.drawable.witchwhite);
				} else {
					mActivityView.setBackgroundResource(R.drawable.witchblack);
				}
			} else {
				if (turn == 1) {
					mActivityView.setBackgroundResource(R.drawable.white);
				} else {
					mActivityView.setBackgroundResource(R.drawable.black);
				}
			}
			mActivityView.setLayoutParams(params);
			mViews.addView(mActivityView);

			// The slide length comes from the centre fields set by setHintFromTo just before this
			// call.
			int lenx = toCenterX - fromCenterX, leny = toCenterY - fromCenterY;
			final int time = ANIMATION_TIME;
			TranslateAnimation FirstAnimation;
			FirstAnimation = new TranslateAnimation(Animation.ABSOLUTE,
					(float) 0.0, Animation.ABSOLUTE, lenx, Animation.ABSOLUTE,
					(float) 0.0, Animation.ABSOLUTE, leny);
			FirstAnimation.setDuration(time);
			FirstAnimation.setFillAfter(false);
			FirstAnimation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					mViews.removeView(mActivityView);
					hintEnd = true;
				}

				public void onAnimationRepeat(Animation animation) {
					return;
				}

				public void onAnimationStart(Animation animation) {
					return;
				}

			});
			mActivityView.setAnimation(FirstAnimation);
			mActivityView.startAnimation(FirstAnimation);
			Log.w("setHintAnimation", "end");
		}
	}

	/**
	 * Redraws the dice as recorded. For each of the first two slots the first matching recorded
	 * state wins: the unused face of die 1's value, the unused face of die 2's value, or the used
	 * face of either. All other faces of that slot are hidden.
	 */
	private void showUndoDice(DiceState ds) {
		// 显示上一个状态骰子
		removeDice();
		if (ds.diceOneVisibility) {

			RelativeLayout rdice1 = (RelativeLayout) findViewById(R.id.dice1);
			RelativeLayout rdice2 = (RelativeLayout) findViewById(R.id.dice2);
			RelativeLayout rdice3 = (RelativeLayout) findViewById(R.id.dice3);
			RelativeLayout rdice4 = (RelativeLayout) findViewById(R.id.dice4);
			rdice1.setVisibility(View.VISIBLE);
			rdice2.setVisibility(View.VISIBLE);

			if (ds.diceOneArrayOne) {
				for (int i = 0; i < 6; i++) {
					usediceOneArray.get(i).setVisibility(View.INVISIBLE);
					diceOneArray.get(i).setVisibility(View.INVISIBLE);
				}
				// point1 - 1 indexes the six-face list, so recorded values must be 1 to 6.
				diceOneArray.get(ds.point1 - 1).setVisibility(View.VISIBLE); // 寸
			} else if (ds.diceOneArrayTwo) {
				for (int i = 0; i < 6; i++) {
					usediceOneArray.get(i).setVisibility(View.INVISIBLE);
					diceOneArray.get(i).setVisibility(View.INVISIBLE);
				}
				diceOneArray.get(ds.point2 - 1).setVisibility(View.VISIBLE); // 寸
			} else if (ds.useDiceOneArrayOne) {
				for (int i = 0; i < 6; i++) {
					usediceOneArray.get(i).setVisibility(View.INVISIBLE);
					diceOneArray.get(i).setVisibility(View.INVISIBLE);
				}
				usediceOneArray.get(ds.point1 - 1).setVisibility(View.VISIBLE); // 用过
			} else if (ds.useDiceOneArrayTwo) {
				for (int i = 0; i < 6; i++) {
					usediceOneArray.get(i).setVisibility(View.INVISIBLE);
					diceOneArray.get(i).setVisibility(View.INVISIBLE);
				}
				usediceOneArray.get(ds.point2 - 1).setVisibility(View.VISIBLE); // 用过
			}

			if (ds.diceTwoArrayOne) {
				for (int i = 0; i < 6; i++) {
					usediceTwoArray.get(i).setVisibility(View.INVISIBLE);
					diceTwoArray.get(i).setVisibility(View.INVISIBLE);
				}
				diceTwoArray.get(ds.point1 - 1).setVisibility(View.VISIBLE); // 寸
			} else if (ds.diceTwoArrayTwo) {
				for (int i = 0; i < 6; i++) {
					usediceTwoArray.get(i).setVisibility(View.INVISIBLE);
					diceTwoArray.get(i).setVisibility(View.INVISIBLE);
				}
				diceTwoArray.get(ds.point2 - 1).setVisibility(View.VISIBLE); // 寸
			} else if (ds.useDiceTwoArrayOne) {
				for (int i = 0; i < 6; i++) {
					usediceTwoArray.get(i).setVisibility(View.INVISIBLE);
					diceTwoArray.get(i).setVisibility(View.INVISIBLE);
				}
				usediceTwoArray.get(ds.point1 - 1).setVisibility(View.VISIBLE); // 用过
			} else if (ds.useDiceTwoArrayTwo) {
				for (int i = 0; i < 6; i++) {
					usediceTwoArray.get(i).setVisibility(View.INVISIBLE);
					diceTwoArray.get(i).setVisibility(View.INVISIBLE);
				}
				usediceTwoArray.get(ds.point2 - 1).setVisibility(View.VISIBLE); // 用过
			}

			// 点数相同时显示第三、四个骰子
			if (ds.point1 == ds.point2) {
				// Slots 3 and 4 appear only for a doublet and show that value's unused or used
				// face.
				rdice3.setVisibility(View.VISIBLE);
				rdice4.setVisibility(View.VISIBLE);
				if (ds.diceThreeArrayOne) {
					for (int i = 0; i < 6; i++) {
						usediceThreeArray.get(i).setVisibility(View.INVISIBLE);
						diceThreeArray.get(i).setVisibility(View.INVISIBLE);
					}
					diceThreeArray.get(ds.point2 - 1).setVisibility(View.VISIBLE); // 寸
				} else {
					for (int i = 0; i < 6; i++) {
						usediceThreeArray.get(i).setVisibility(View.INVISIBLE);
						diceThreeArray.get(i).setVisibility(View.INVISIBLE);
					}
					usediceThreeArray.get(ds.point2 - 1).setVisibility(
							View.VISIBLE); // 用过
				}

				if (ds.diceFourArrayOne) {
					for (int i = 0; i < 6; i++) {
						usediceFourArray.get(i).setVisibility(View.INVISIBLE);
						diceFourArray.get(i).setVisibility(View.INVISIBLE);
					}
					diceFourArray.get(ds.point2 - 1).setVisibility(View.VISIBLE); // 寸
				} else {
					for (int i = 0; i < 6; i++) {
						usediceFourArray.get(i).setVisibility(View.INVISIBLE);
						diceFourArray.get(i).setVisibility(View.INVISIBLE);
					}
					usediceFourArray.get(ds.point2 - 1).setVisibility(
							View.VISIBLE); // 用过
				}
			} else {
				rdice3.setVisibility(View.INVISIBLE);
				rdice4.setVisibility(View.INVISIBLE);
			}
		}

	}

	/**
	 * Hides the selection shadow and every target highlight, points and bear-off ends alike.
	 */
	private void clearShadow() {
		shadow.setVisibility(View.INVISIBLE);
		for (int i = 0; i < 24; i++) {
			triangle[i].setVisibility(View.INVISIBLE);
			triangleAniView[i].setVisibility(View.INVISIBLE);
		}
		onHomeUp.setVisibility(View.INVISIBLE);
		onHomeDown.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the marker for a value; values other than 1, 2, 4, 8, 16, 32 and 64 show nothing.
	 * Callers hide all markers first. turn 0 draws the lower copy and turn 1 the upper one.
	 * Example: human white (1), doubleHumanTurn false and point 4 give turn 0, so double4down
	 * appears.
	 */
	private void showDoublePoint(int point) {
		int turn = 0;
		if (doubleHumanTurn) {
			if (HUMAN_TURN == 1) {
				turn = 1;
			} else {
				turn = 0;
			}
		} else {
			if (HUMAN_TURN == 0) {
				turn = 1;
			} else {
				turn = 0;
			}
		}

		switch (point) {
			case 1:
				double1.setVisibility(View.VISIBLE);
				break;
			case 2:
				if (turn == 0) {
					double2down.setVisibility(View.VISIBLE);
				} else {
					double2up.setVisibility(View.VISIBLE);
				}
				break;
			case 4:
				if (turn == 0) {
					double4down.setVisibility(View.VISIBLE);
				} else {
					double4up.setVisibility(View.VISIBLE);
				}
				break;
			case 8:
				if (turn == 0) {
					double8down.setVisibility(View.VISIBLE);
				} else {
					double8up.setVisibility(View.VISIBLE);
				}
				break;
			case 16:
				if (turn == 0) {
					double16down.setVisibility(View.VISIBLE);
				} else {
					double16up.setVisibility(View.VISIBLE);
				}
				break;
			case 32:
				if (turn == 0) {
					double32down.setVisibility(View.VISIBLE);
				} else {
					double32up.setVisibility(View.VISIBLE);
				}
				break;
			case 64:
				if (turn == 0) {
					double64down.setVisibility(View.VISIBLE);
				} else {
					double64up.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	/**
	 * Snapshots everything undo restores and pushes it on mState. The board is cloned and sourceTo
	 * is copied set by set, so later play cannot change the snapshot; the dice are recorded as the
	 * visibilities of the faces for dc1 and dc2.
	 */
	private void pushState() {
		RelativeLayout rdice1 = (RelativeLayout) findViewById(R.id.dice1);
		ZalnovioBoard boardCopy = (ZalnovioBoard) board.clone(); // 获得备份棋盘
		// Before the opening roll both dice are set to 1, keeping the dc - 1 lookups below inside
		// the six-entry lists.
		if (rollFirstTime == 0) {
			board.dc1 = 1;
			board.dc2 = 1;
		}
		DiceState ds = new DiceState(rdice1.getVisibility() == View.VISIBLE,
				board.dc1, board.dc2, diceOneArray.get(board.dc1 - 1)
				.getVisibility() == View.VISIBLE, diceOneArray.get(
				board.dc2 - 1).getVisibility() == View.VISIBLE,
				usediceOneArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE,
				usediceOneArray.get(board.dc2 - 1).getVisibility() == View.VISIBLE,
				diceTwoArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE,
				diceTwoArray.get(board.dc2 - 1).getVisibility() == View.VISIBLE,
				usediceTwoArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE,
				usediceTwoArray.get(board.dc2 - 1).getVisibility() == View.VISIBLE,
				diceThreeArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE,
				diceFourArray.get(board.dc1 - 1).getVisibility() == View.VISIBLE);
		// 备份sourceTo
		Map<Integer, Set<Integer>> sourceTmp = new HashMap<Integer, Set<Integer>>();
		// Keys -1 to 24 cover every source index that sourceTo can hold.
		for (int i = -1; i < 25; i++) {
			if (sourceTo.containsKey(i)) {
				sourceTmp.put(i, new TreeSet<Integer>());
				Iterator<Integer> iter = sourceTo.get(i).iterator();
				while (iter.hasNext()) {
					Integer to = iter.next();
					sourceTmp.get(i).add(to);
				}
			}
		}
		// The snapshot also keeps whether the roll and double buttons were showing, which undo
		// uses to decide what to bring back.
		State state = new State(HUMAN_TURN, boardCopy, doublePoint,
				roll.getVisibility() == View.VISIBLE, doubleButton.getVisibility() == View.VISIBLE,
				rollFirstTime, ds, moveLeft, actualMoveLeft, doubleHumanTurn,
				canUseDice1, canUseDice2, blackactualMoveLeft,
				thisTurnHumanTurn, sourceTmp, doubleFirstTime);
		mState.push(state);
	}

	/**
	 * Starts the dice animation for a side. It locks hint, undo and taps, adds a fresh
	 * DiceAnimation to the board and hands it mHandler, the value 1 and the side code. The dice
	 * animation setting picks shake-and-roll or a plain roll, with the matching sound.
	 */
	private void showDiceRotate(int turn) {
		Log.w("showDiceRotate------------------------", "turn:" + turn);
		hintEnd = false;
		// Touches and the menu check this flag, so nothing reacts to taps until the end-of-roll
		// code sets it again.
		diceRollEnd = false; // 当前骰子未显示完
		beginComputerMoveCannotUndo = true;

		// 骰子动画
		diceani = new DiceAnimation(this);

		RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
		mViews.addView(diceani);
		if (GamePreference.getInstance(this).getAnimationDiceRoll() == 1) {
			if (GamePreference.getInstance(this).getSound() == 1) {
				AudioController.getInstance(this).playSound(SoundConstants.DICE_SHAKE_AND_ROLL, false);
			}
			diceani.setHandler(mHandler, 1, turn, true);
		} else {
			if (GamePreference.getInstance(this).getSound() == 1) {
				AudioController.getInstance(this).playSound(SoundConstants.DICE_ROLL, false);
			}
			diceani.setHandler(mHandler, 1, turn, false);
		}
		diceani.invalidate();
	}

	/**
	 * Sets the board size and the units derived from it. On displays wider than 1024 the bg view's
	 * measured size is used instead of the display size. Example for 800x480: mSize 50, Height 160
	 * and mCheckerRadius 31 (0.62 x 50).
	 */
	private void HandleXY() {
		// 获得宽高信息

		Display display = getWindowManager().getDefaultDisplay();
		mWidth = display.getWidth();
		mHeight = display.getHeight();
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.bg);
		if (mWidth > 1024) {
			mWidth = findViewById(R.id.bg).getWidth();
			mHeight = findViewById(R.id.bg).getHeight();
		}

		int width = display.getWidth();
		int height = display.getHeight();

		mSize = mWidth / 16;
		Height = mHeight / 3;
		mCheckerRadius = (int) (mSize * 0.62);

		Log.w("HandleXY-------------------", "mWidth=" + mWidth + " mHeight="
				+ mHeight + " width=" + width + " height=" + height);

	}
   
    /**
     * Collects each die slot's six faces and six used faces, gives every face of a slot the same
     * square params (mWidth/15) and hides them. All slots sit at mHeight/2, with x at mWidth/2.1,
     * /1.743, /1.493 and /1.32 for slots 3, 1, 2 and 4. List order follows pip value, so index =
     * value - 1.
     */
    private void setDiceLayout() {
        RelativeLayout.LayoutParams pDiceOne = new RelativeLayout.LayoutParams(
                mWidth / 15, mWidth / 15);
        pDiceOne.setMargins((int) (mWidth / 1.743), (int) (mHeight / 2.0), 0,
                0);
        diceOneArray.add((ImageView) findViewById(R.id.point1));
        diceOneArray.add((ImageView) findViewById(R.id.point2));
        diceOneArray.add((ImageView) findViewById(R.id.point3));
        diceOneArray.add((ImageView) findViewById(R.id.point4));
        diceOneArray.add((ImageView) findViewById(R.id.point5));
        diceOneArray.add((ImageView) findViewById(R.id.point6));
        for (int i = 0; i < diceOneArray.size(); i++) {
            diceOneArray.get(i).setLayoutParams(pDiceOne);
            diceOneArray.get(i).setVisibility(View.GONE);
        }

        usediceOneArray.add((ImageView) findViewById(R.id.usepoint11));
        usediceOneArray.add((ImageView) findViewById(R.id.usepoint12));
        usediceOneArray.add((ImageView) findViewById(R.id.usepoint13));
        usediceOneArray.add((ImageView) findViewById(R.id.usepoint14));
        usediceOneArray.add((ImageView) findViewById(R.id.usepoint15));
        usediceOneArray.add((ImageView) findViewById(R.id.usepoint16));
        for (int i = 0; i < usediceOneArray.size(); i++) {
            usediceOneArray.get(i).setLayoutParams(pDiceOne);
            usediceOneArray.get(i).setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams pDiceTwo = new RelativeLayout.LayoutParams(
                mWidth / 15, mWidth / 15);
        pDiceTwo.setMargins((int) (mWidth / 1.493), (int) (mHeight / 2.0), 0,
                0);
        diceTwoArray.add((ImageView) findViewById(R.id.point21));
        diceTwoArray.add((ImageView) findViewById(R.id.point22));
        diceTwoArray.add((ImageView) findViewById(R.id.point23));
        diceTwoArray.add((ImageView) findViewById(R.id.point24));
        diceTwoArray.add((ImageView) findViewById(R.id.point25));
        diceTwoArray.add((ImageView) findViewById(R.id.point26));
        for (int i = 0; i < diceTwoArray.size(); i++) {
            diceTwoArray.get(i).setLayoutParams(pDiceTwo);
            diceTwoArray.get(i).setVisibility(View.GONE);
        }

        usediceTwoArray.add((ImageView) findViewById(R.id.usepoint21));
        usediceTwoArray.add((ImageView) findViewById(R.id.usepoint22));
        usediceTwoArray.add((ImageView) findViewById(R.id.usepoint23));
        usediceTwoArray.add((ImageView) findViewById(R.id.usepoint24));
        usediceTwoArray.add((ImageView) findViewById(R.id.usepoint25));
        usediceTwoArray.add((ImageView) findViewById(R.id.usepoint26));
        for (int i = 0; i < usediceTwoArray.size(); i++) {
            usediceTwoArray.get(i).setLayoutParams(pDiceTwo);
            usediceTwoArray.get(i).setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams pDiceThree = new RelativeLayout.LayoutParams(
                mWidth / 15, mWidth / 15);
        pDiceThree.setMargins((int) (mWidth / 2.1), (int) (mHeight / 2.0), 0, 0);
        diceThreeArray.add((ImageView) findViewById(R.id.point31));
        diceThreeArray.add((ImageView) findViewById(R.id.point32));
        diceThreeArray.add((ImageView) findViewById(R.id.point33));
        diceThreeArray.add((ImageView) findViewById(R.id.point34));
        diceThreeArray.add((ImageView) findViewById(R.id.point35));
        diceThreeArray.add((ImageView) findViewById(R.id.point36));
        for (int i = 0; i < diceThreeArray.size(); i++) {
            diceThreeArray.get(i).setLayoutParams(pDiceThree);
            diceThreeArray.get(i).setVisibility(View.GONE);
        }

        usediceThreeArray.add((ImageView) findViewById(R.id.usepoint31));
        usediceThreeArray.add((ImageView) findViewById(R.id.usepoint32));
        usediceThreeArray.add((ImageView) findViewById(R.id.usepoint33));
        usediceThreeArray.add((ImageView) findViewById(R.id.usepoint34));
        usediceThreeArray.add((ImageView) findViewById(R.id.usepoint35));
        usediceThreeArray.add((ImageView) findViewById(R.id.usepoint36));
        for (int i = 0; i < usediceThreeArray.size(); i++) {
            usediceThreeArray.get(i).setLayoutParams(pDiceThree);
            usediceThreeArray.get(i).setVisibility(View.GONE);
        }
        
        RelativeLayout.LayoutParams pDiceFour = new RelativeLayout.LayoutParams(
                mWidth / 15, mWidth / 15);
        pDiceFour.setMargins((int) (mWidth / 1.32), (int) (mHeight / 2.0), 0, 0);
        diceFourArray.add((ImageView) findViewById(R.id.point41));
        diceFourArray.add((ImageView) findViewById(R.id.point42));
        diceFourArray.add((ImageView) findViewById(R.id.point43));
        diceFourArray.add((ImageView) findViewById(R.id.point44));
        diceFourArray.add((ImageView) findViewById(R.id.point45));
        diceFourArray.add((ImageView) findViewById(R.id.point46));
        for (int i = 0; i < diceFourArray.size(); i++) {
            diceFourArray.get(i).setLayoutParams(pDiceFour);
            diceFourArray.get(i).setVisibility(View.GONE);
        }

        usediceFourArray.add((ImageView) findViewById(R.id.usepoint41));
        usediceFourArray.add((ImageView) findViewById(R.id.usepoint42));
        usediceFourArray.add((ImageView) findViewById(R.id.usepoint43));
        usediceFourArray.add((ImageView) findViewById(R.id.usepoint44));
        usediceFourArray.add((ImageView) findViewById(R.id.usepoint45));
        usediceFourArray.add((ImageView) findViewById(R.id.usepoint46));
        for (int i = 0; i < usediceFourArray.size(); i++) {
            usediceFourArray.get(i).setLayoutParams(pDiceFour);
            usediceFourArray.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Hides all thirteen double markers; callers then show one with showDoublePoint.
     */
    private void hideDoublePoint() {
        double1.setVisibility(View.INVISIBLE);
        double2up.setVisibility(View.INVISIBLE);
        double2down.setVisibility(View.INVISIBLE);
        double4up.setVisibility(View.INVISIBLE);
        double4down.setVisibility(View.INVISIBLE);
        double8up.setVisibility(View.INVISIBLE);
        double8down.setVisibility(View.INVISIBLE);
        double16up.setVisibility(View.INVISIBLE);
        double16down.setVisibility(View.INVISIBLE);
        double32up.setVisibility(View.INVISIBLE);
        double32down.setVisibility(View.INVISIBLE);
        double64up.setVisibility(View.INVISIBLE);
        double64down.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts a new game without touching the match score. It clears highlights and undo history,
     * creates a fresh ZalnovioBoard and re-seats the checkers. It also shows the roll button,
     * resets the double to 1, clears the dice, pip counts and borne-off markers, and lights
     * white's turn light until the opening roll decides.
     */
    private void reInitialize() {
        for (int i = 0; i < 24; i++) {
            triangle[i].setVisibility(View.INVISIBLE);
            triangleAniView[i].setVisibility(View.INVISIBLE);
        }
        shadow.setVisibility(View.INVISIBLE);
        onHomeUp.setVisibility(View.INVISIBLE);
        onHomeDown.setVisibility(View.INVISIBLE);
        animationEnd = true;
        doubleFirstTime = true;
        
        
        int animationSettings =  GamePreference.getInstance(this).getAnimationDiceRoll();

		if(animationSettings == 1){
			animationDiceRollOrNot = true;
		}
		else{
			animationDiceRollOrNot = false;
		}
        // Undo history belongs to one game, so it is cleared before the new board exists.
        mState.clear();
        // A new board object replaces the old one; setCheckerLayoutParams below seats the views
        // from it.
        board = new ZalnovioBoard();
        forfeit = false;

        setCheckerLayoutParams();
        rollFirstTime = 0;
        haverolled = false;
        havetouched = false;
        haveTouchOne = false;
        roll.setVisibility(View.VISIBLE);
        
        int matchSettings = GamePreference.getInstance(this).getMatch();
        
        if(matchSettings == 1){
        	bgdice.setVisibility(View.VISIBLE);
        }
        doubleButton.setVisibility(View.INVISIBLE);
        hideDoublePoint();
        double1.setVisibility(View.VISIBLE);
        doublePoint = 1;
        showDigitalArray();
        removeDice();
        for (int i = 0; i < 15; i++) {
            black[i].setVisibility(View.VISIBLE);
            white[i].setVisibility(View.VISIBLE);
        }
        thisTurnHumanTurn = true;
        // In two-player mode doubleHumanTurn keeps its value; doubleFirstTime, reset above, lets
        // either side offer the first double anyway.
        if (singlePlayer == true) {
            doubleHumanTurn = true;
        }
        pieceDown.setVisibility(View.VISIBLE);
        pieceUp.setVisibility(View.INVISIBLE);
        pieceDownGlow.setVisibility(View.INVISIBLE);
        pieceUpGlow.setVisibility(View.VISIBLE);
        // Initialize for checkerCount part
        whiteOnHomeNumberStr = "0";
        blackOnHomeNumberStr = "0";
        // 167 is the standard starting pip count for each side in zalnovio.
        whiteHomeStepStr = "Pip:167";
        blackHomeStepStr = "Pip:167";
        whiteHomeStep.setText(whiteHomeStepStr);
        blackHomeStep.setText(blackHomeStepStr);
        whiteOnHomeNumber.setText(whiteOnHomeNumberStr);
        blackOnHomeNumber.setText(blackOnHomeNumberStr);
        for (int i = 0; i < 15; i++) {
            whiteInHome[i].setVisibility(View.INVISIBLE);
            blackInHome[i].setVisibility(View.INVISIBLE);
        }

    }

	/**
	 * Reads the preferences, lays out the board views and wires the buttons.
	 */
	private void Initialize() {
		// Reads the side, mode and doubling preferences, measures the screen and builds every
		// view. It ends with a fresh game and the listeners attached, so no button can fire before
		// the board exists.
		Log.w("GameActivity---------", "Initialize");
		r = getResources();
		// The white preference makes the human white (1). Two-player mode below overrides this
		// with HUMAN_TURN 1 and COMPUTER_TURN 0 whatever the preference says.
		if (GamePreference.getInstance(this).getWhite() == 1) {
			HUMAN_TURN = 1;
			COMPUTER_TURN = 0;
		} else {
			HUMAN_TURN = 0;
			COMPUTER_TURN = 1;
		}
		if (HUMAN_TURN == 0) {
			COMPUTER_CHIP = R.drawable.white;
			HUMAN_CHIP = R.drawable.black;
		} else {
			COMPUTER_CHIP = R.drawable.black;
			HUMAN_CHIP = R.drawable.white;
		}
		if (GamePreference.getInstance(this).getSinglePlayer() == 1) {
			singlePlayer = true;
		} else {
			singlePlayer = false;
			HUMAN_TURN = 1;
			COMPUTER_TURN = 0;
		}
		// Animation frames are loaded here and freed in onDestroy.
		AnimTextures.LoadBitmaps(this);
		if (GamePreference.getInstance(this).getDouble() == 1) {
			canDouble = true;
		} else {
			canDouble = false;
		}
		// use_doubles is a static flag on ZalnovioBoard, set true here, so a doublet always gives
		// four moves in this activity.
		ZalnovioBoard.use_doubles = true;
		Log.w("GameActivity--------------------------------onCreated",
				"HUMAN_TURN:" + HUMAN_TURN + "  COMPUTER_TURN:" + COMPUTER_TURN);
		// HandleXY must run before initCheckerView, which sizes every view from mSize and
		// mCheckerRadius.
		HandleXY();
		initCheckerView();
		// text sizes and offset depend on the screen width
		if (mWidth <= 320) {
			// Example: a 480-wide screen takes the second branch, with text sizes 9, 10, 10 and 20
			// and a heightOffset of mHeight/80.
			winScoreSize = 7.0F;
			homeStepSize = 8.0F;
			onHomeNumberSize = 10.0F;
			scoreBoardSize = 20.0F;
			heightOffset = mHeight / 50;
		} else if (mWidth <= 480) {
			winScoreSize = 9.0F;
			homeStepSize = 10.0F;
			onHomeNumberSize = 10.0F;
			scoreBoardSize = 20.0F;
			heightOffset = mHeight / 80;
		} else if (mWidth <= 800) {
			winScoreSize = 10.0F;
			homeStepSize = 10.0F;
			onHomeNumberSize = 14.0F;
			scoreBoardSize = 20.0F;
			heightOffset = 0;
		} else if (mWidth <= 854) {
			winScoreSize = 10.0F;
			homeStepSize = 11.0F;
			onHomeNumberSize = 16.0F;
			scoreBoardSize = 22.0F;
			heightOffset = 0;
		} else if (mWidth <= 960) {
			winScoreSize = 11.0F;
			homeStepSize = 13.0F;
			onHomeNumberSize = 20.0F;
			scoreBoardSize = 25.0F;
			heightOffset = 0;
		} else if (mWidth <= 1024) {
			winScoreSize = 12.0F;
			homeStepSize = 12.0F;
			onHomeNumberSize = 20.0F;
			scoreBoardSize = 25.0F;
			heightOffset = 0;
		} else {
			winScoreSize = 20.0F;
			homeStepSize = 25.0F;
			onHomeNumberSize = 30.0F;
			scoreBoardSize = 40.0F;
			heightOffset = 0;
		}
		whiteHomeStep = (TextView) findViewById(R.id.whitehomestep);
		RelativeLayout.LayoutParams pwhiteHomeStep = new RelativeLayout.LayoutParams(mWidth / 10,
				(int) (mHeight / 12.6));
		pwhiteHomeStep.setMargins((int) (mWidth / 1.839), (int) (mHeight / 19.2), 0, 0);
		whiteHomeStep.setLayoutParams(pwhiteHomeStep);
		// -16777216 and -1 are opaque black and opaque white as ARGB ints; setBackground replaces
		// both with the style's colours.
		whiteHomeStep.setTextColor(-16777216);
		whiteHomeStep.setTextSize(homeStepSize);
		blackHomeStep = (TextView) findViewById(R.id.blackhomestep);
		RelativeLayout.LayoutParams pblackHomeStep = new RelativeLayout.LayoutParams(mWidth / 10,
				(int) (mHeight / 12.6));
		pblackHomeStep.setMargins((int) (mWidth / 4.1), (int) (mHeight / 19.2), 0, 0);
		blackHomeStep.setLayoutParams(pblackHomeStep);
		blackHomeStep.setTextColor(-1);
		blackHomeStep.setTextSize(homeStepSize);
		// setBackground needs the buttons and turn-light views found by initCheckerView;
		// setDiceLayout then collects the dice faces.
		setBackground();
		setDiceLayout();
		// One agent object per side, built with that side's number.
		agent0 = new com.zalnovio.game.UserZalnovioAgent(HUMAN_TURN);
		agent1 = new com.zalnovio.game.AlphaBetaZalnovioAgent(COMPUTER_TURN);
		d = new com.zalnovio.game.Dice();
		bgdice = (ImageView) findViewById(R.id.bgdice);
		RelativeLayout.LayoutParams pbgdice = new RelativeLayout.LayoutParams((int) (mWidth / 10.81),
				(int) (mHeight / 8.727));
		pbgdice.setMargins((int) (mWidth / 2.5723472), mHeight / 120, 0, 0);
		bgdice.setLayoutParams(pbgdice);
		// Every up copy shares one spot above the centre and every down copy one spot below it;
		// the position shows who may double next and the image shows the value.
		double1 = (ImageView) findViewById(R.id.double1);
		RelativeLayout.LayoutParams pdouble1 = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble1.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 1.9433), 0, 0);
		double1.setLayoutParams(pdouble1);
		double2up = (ImageView) findViewById(R.id.double2up);
		RelativeLayout.LayoutParams pdouble2up = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble2up.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 6.2337), 0, 0);
		double2up.setLayoutParams(pdouble2up);
		double2down = (ImageView) findViewById(R.id.double2down);
		RelativeLayout.LayoutParams pdouble2down = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble2down.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 1.1538), 0, 0);
		double2down.setLayoutParams(pdouble2down);
		double4up = (ImageView) findViewById(R.id.double4up);
		RelativeLayout.LayoutParams pdouble4up = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble4up.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 6.2337), 0, 0);
		double4up.setLayoutParams(pdouble4up);
		double4down = (ImageView) findViewById(R.id.double4down);
		RelativeLayout.LayoutParams pdouble4down = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble4down.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 1.1538), 0, 0);
		double4down.setLayoutParams(pdouble4down);
		double8up = (ImageView) findViewById(R.id.double8up);
		RelativeLayout.LayoutParams pdouble8up = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble8up.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 6.2337), 0, 0);
		double8up.setLayoutParams(pdouble8up);
		double8down = (ImageView) findViewById(R.id.double8down);
		RelativeLayout.LayoutParams pdouble8down = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble8down.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 1.1538), 0, 0);
		double8down.setLayoutParams(pdouble8down);
		double16up = (ImageView) findViewById(R.id.double16up);
		RelativeLayout.LayoutParams pdouble16up = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble16up.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 6.2337), 0, 0);
		double16up.setLayoutParams(pdouble16up);
		double16down = (ImageView) findViewById(R.id.double16down);
		RelativeLayout.LayoutParams pdouble16down = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble16down.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 1.1538), 0, 0);
		double16down.setLayoutParams(pdouble16down);
		double32up = (ImageView) findViewById(R.id.double32up);
		RelativeLayout.LayoutParams pdouble32up = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble32up.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 6.2337), 0, 0);
		double32up.setLayoutParams(pdouble32up);
		double32down = (ImageView) findViewById(R.id.double32down);
		RelativeLayout.LayoutParams pdouble32down = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble32down.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 1.1538), 0, 0);
		double32down.setLayoutParams(pdouble32down);
		double64up = (ImageView) findViewById(R.id.double64up);
		RelativeLayout.LayoutParams pdouble64up = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble64up.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 6.2337), 0, 0);
		double64up.setLayoutParams(pdouble64up);
		double64down = (ImageView) findViewById(R.id.double64down);
		RelativeLayout.LayoutParams pdouble64down = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble64down.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 1.1538), 0, 0);
		double64down.setLayoutParams(pdouble64down);
		scoreBoard = (TextView) findViewById(R.id.scoreboard);
		RelativeLayout.LayoutParams pscoreBoard = new RelativeLayout.LayoutParams((int) (mWidth / 10.81),
				(int) (mHeight / 8.727));
		pscoreBoard.setMargins((int) (mWidth / 2.46), (int) (mHeight / 34.28), 0, 0);
		scoreBoard.setLayoutParams(pscoreBoard);
		scoreBoard.setTextColor(-1);
		scoreBoard.setTextSize(scoreBoardSize);
		whiteOnHomeNumber = (TextView) findViewById(R.id.whiteonhomenumber);
		RelativeLayout.LayoutParams pwhiteOnHomeNumber = new RelativeLayout.LayoutParams((int) (mCheckerRadius * 1.35),
				(int) (mCheckerRadius * 1.35));
		pwhiteOnHomeNumber.setMargins((int) (mWidth / 1.073), mHeight / 4, 0, 0);
		whiteOnHomeNumber.setLayoutParams(pwhiteOnHomeNumber);
		blackOnHomeNumber = (TextView) findViewById(R.id.blackonhomenumber);
		RelativeLayout.LayoutParams pblackOnHomeNumber = new RelativeLayout.LayoutParams((int) (mCheckerRadius * 1.35),
				(int) (mCheckerRadius * 1.35));
		pblackOnHomeNumber.setMargins((int) (mWidth / 1.073), (int) (mHeight / 1.269), 0, 0);
		blackOnHomeNumber.setLayoutParams(pblackOnHomeNumber);
		// The custom font comes from the assets and is used for the pip counts and dialog scores.
		typeface = Typeface.createFromAsset(getAssets(), "COMPCTAK.TTF");
		whiteOnHomeNumber.setText(whiteOnHomeNumberStr);
		blackOnHomeNumber.setText(blackOnHomeNumberStr);
		whiteOnHomeNumber.setTextSize(onHomeNumberSize);
		blackOnHomeNumber.setTextSize(onHomeNumberSize);
		whiteHomeStep.setText(whiteHomeStepStr);
		blackHomeStep.setText(blackHomeStepStr);
		whiteHomeStep.setTypeface(typeface);
		blackHomeStep.setTypeface(typeface);
		// A single game (getMatch() 1) shows bgdice and hides the score board; a match shows the
		// score board from 0:0 and resets the match counters.
		if (GamePreference.getInstance(this).getMatch() == 1) {
			bgdice.setVisibility(View.VISIBLE);
			scoreBoard.setVisibility(View.INVISIBLE);
		} else {
			bgdice.setVisibility(View.INVISIBLE);
			scoreBoard.setVisibility(View.VISIBLE);
			scoreBoardStr = "0:0";
			scoreBoard.setText(scoreBoardStr);
			whiteScore = 0;
			blackScore = 0;
			gameNumber = 0;
		}
		// Hints are removed in two-player mode.
		if (!singlePlayer) {
			hint.setVisibility(View.GONE);
			hint.setEnabled(false);
		}
		// Grid slots must exist before reInitialize seats the checkers, and the listeners come
		// last, once every view they use is ready.
		initCheckerLayout();
		reInitialize();
		roll.setOnClickListener(rollClickListener);
		doubleButton.setOnClickListener(doubleClickListener);
		undo.setOnClickListener(undoClickListener);
		menu.setOnClickListener(menuClickListener);
		hint.setOnClickListener(hintClickListener);
	}

	/**
	 * removeDice
	 */
	private void removeDice() {
		Log.w("-----removeDice-----------", " ");
		// Hides all four die slots with GONE; the face views inside keep their own visibility
		// until the next showDice.
		RelativeLayout rdice1 = ((RelativeLayout) this.findViewById(R.id.dice1));
		RelativeLayout rdice2 = ((RelativeLayout) this.findViewById(R.id.dice2));
		RelativeLayout rdice3 = ((RelativeLayout) this.findViewById(R.id.dice3));
		RelativeLayout rdice4 = ((RelativeLayout) this.findViewById(R.id.dice4));
		rdice1.setVisibility(View.GONE);
		rdice2.setVisibility(View.GONE);
		rdice3.setVisibility(View.GONE);
		rdice4.setVisibility(View.GONE);
	}

	/**
	 * showUndoDice
	 */
	private void showUndoDice(boolean use_double, int point) {

		// Shows two or four slots, then turns the last-used face of the given value back to
		// unused. It checks slot 4 first, down to slot 1, so the die marked most recently comes
		// back first. A value outside 1 to 6 only shows the slots.
		RelativeLayout rdice1 = ((RelativeLayout) this.findViewById(R.id.dice1));
		RelativeLayout rdice2 = ((RelativeLayout) this.findViewById(R.id.dice2));
		RelativeLayout rdice3 = ((RelativeLayout) this.findViewById(R.id.dice3));
		RelativeLayout rdice4 = ((RelativeLayout) this.findViewById(R.id.dice4));
		if (use_double) {
			rdice1.setVisibility(View.VISIBLE);
			rdice2.setVisibility(View.VISIBLE);
			rdice3.setVisibility(View.VISIBLE);
			rdice4.setVisibility(View.VISIBLE);
		} else {
			rdice1.setVisibility(View.VISIBLE);
			rdice2.setVisibility(View.VISIBLE);
		}

		int dist = point - 1;
		if (dist > 5 || dist < 0) {
			return;
		}
		if (usediceFourArray.get(dist).getVisibility() == View.VISIBLE) {
			usediceFourArray.get(dist).setVisibility(View.INVISIBLE);
			diceFourArray.get(dist).setVisibility(View.VISIBLE);
		} else if (usediceThreeArray.get(dist).getVisibility() == View.VISIBLE) {
			usediceThreeArray.get(dist).setVisibility(View.INVISIBLE);
			diceThreeArray.get(dist).setVisibility(View.VISIBLE);
		} else if (usediceTwoArray.get(dist).getVisibility() == View.VISIBLE) {
			usediceTwoArray.get(dist).setVisibility(View.INVISIBLE);
			diceTwoArray.get(dist).setVisibility(View.VISIBLE);
		} else if (usediceOneArray.get(dist).getVisibility() == View.VISIBLE) {
			usediceOneArray.get(dist).setVisibility(View.INVISIBLE);
			diceOneArray.get(dist).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * showDice
	 */
	private void showDice(boolean use_double, int dc1, int dc2, int dc3, int dc4, int points, boolean usedice) {
		String diceMsg = "use_double:" + use_double + " dc1:" + dc1 + " dc2:" + dc2 + " dc3:" + dc3 + " dc4:" + dc4 + " points:" + points + " usedice:" + usedice;
		Log.w("----showDice-----", diceMsg);
		// With usedice false, fresh faces are drawn: each slot shows its value's face and hides
		// the rest, so passing 0 or -1 for slots 3 and 4 leaves them blank. With usedice true, the
		// die of value points is marked as used.
		RelativeLayout rdice1 = ((RelativeLayout) this.findViewById(R.id.dice1));
		RelativeLayout rdice2 = ((RelativeLayout) this.findViewById(R.id.dice2));
		RelativeLayout rdice3 = ((RelativeLayout) this.findViewById(R.id.dice3));
		RelativeLayout rdice4 = ((RelativeLayout) this.findViewById(R.id.dice4));
		if (use_double) {
			rdice1.setVisibility(View.VISIBLE);
			rdice2.setVisibility(View.VISIBLE);
			rdice3.setVisibility(View.VISIBLE);
			rdice4.setVisibility(View.VISIBLE);
			if (usedice) {
				int dist = points - 1;
				// An out-of-range value changes nothing. On a doublet the first slot (1 to 4)
				// still showing that face is greyed. Example: with 3-3 and two dice used, slots 1
				// and 2 are grey and this call greys slot 3.
				if (dist > 5 || dist < 0) {
				} else if (diceOneArray.get(dist).getVisibility() == View.VISIBLE) {
					diceOneArray.get(dist).setVisibility(View.GONE);
					usediceOneArray.get(dist).setVisibility(View.VISIBLE);
					String cur_msg = "canUseDice1=false";
					Log.w("showDice-----------------", cur_msg);
				} else if (diceTwoArray.get(dist).getVisibility() == View.VISIBLE) {
					diceTwoArray.get(dist).setVisibility(View.GONE);
					usediceTwoArray.get(dist).setVisibility(View.VISIBLE);
					String cur_msg = "canUseDice2=false";
					Log.w("showDice-----------------", cur_msg);
				} else if (diceThreeArray.get(dist).getVisibility() == View.VISIBLE) {
					diceThreeArray.get(dist).setVisibility(View.GONE);
					usediceThreeArray.get(dist).setVisibility(View.VISIBLE);
				} else if (diceFourArray.get(dist).getVisibility() == View.VISIBLE) {
					diceFourArray.get(dist).setVisibility(View.GONE);
					usediceFourArray.get(dist).setVisibility(View.VISIBLE);
				}
			} else {
				for (int i = 0; i < 6; i++) {
					usediceOneArray.get(i).setVisibility(View.GONE);
					usediceTwoArray.get(i).setVisibility(View.GONE);
					usediceThreeArray.get(i).setVisibility(View.GONE);
					usediceFourArray.get(i).setVisibility(View.GONE);
					if (i + 1 == dc1) {
						diceOneArray.get(i).setVisibility(View.VISIBLE);
					} else {
						diceOneArray.get(i).setVisibility(View.GONE);
					}
					if (i + 1 == dc2) {
						diceTwoArray.get(i).setVisibility(View.VISIBLE);
					} else {
						diceTwoArray.get(i).setVisibility(View.GONE);
					}
					if (i + 1 == dc3) {
						diceThreeArray.get(i).setVisibility(View.VISIBLE);
					} else {
						diceThreeArray.get(i).setVisibility(View.GONE);
					}
					if (i + 1 == dc4) {
						diceFourArray.get(i).setVisibility(View.VISIBLE);
					} else {
						diceFourArray.get(i).setVisibility(View.GONE);
					}
				}
			}
		} else {
			rdice1.setVisibility(View.VISIBLE);
			rdice2.setVisibility(View.VISIBLE);
			rdice3.setVisibility(View.GONE);
			rdice4.setVisibility(View.GONE);
			if (usedice) {
				int dist = points - 1;
				if (dist > 5 || dist < 0) {
				} else if (diceOneArray.get(dist).getVisibility() == View.VISIBLE) {
					diceOneArray.get(dist).setVisibility(View.GONE);
					usediceOneArray.get(dist).setVisibility(View.VISIBLE);
					// On a non-doublet the matching die's flag is cleared here as well, so hints
					// and highlights stop offering it.
					canUseDice1 = false;
				} else if (diceTwoArray.get(dist).getVisibility() == View.VISIBLE) {
					diceTwoArray.get(dist).setVisibility(View.GONE);
					usediceTwoArray.get(dist).setVisibility(View.VISIBLE);
					canUseDice2 = false;
				}
			} else {
				for (int i = 0; i < 6; i++) {
					usediceOneArray.get(i).setVisibility(View.GONE);
					usediceTwoArray.get(i).setVisibility(View.GONE);
					if (i + 1 == dc1) {
						diceOneArray.get(i).setVisibility(View.VISIBLE);
					} else {
						diceOneArray.get(i).setVisibility(View.GONE);
					}
					if (i + 1 == dc2) {
						diceTwoArray.get(i).setVisibility(View.VISIBLE);
					} else {
						diceTwoArray.get(i).setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Maps every source point to the destinations reachable by the human's valid moves.
	 */
	private void setSourceTo() {
		board_copy = (ZalnovioBoard) board.clone();
		// Move generation runs on a clone of the live board, then sourceTo is rebuilt exactly as
		// in the end-of-roll branches.
		this.ms = board_copy.getValidMoves(HUMAN_TURN);
		sourceTo.clear();
		int mssize = ms.getSize();
		for (int i = 0; i < mssize; i++) {
			int size = ms.getMove(i).getNumAtomicMoves();
			for (int j = 0; j < size; j++) {
				int source = ms.getMove(i).getAtomicMove(j).getsource();
				int to = ms.getMove(i).getAtomicMove(j).getdest();
				if (!sourceTo.containsKey(source)) {
					sourceTo.put(source, new TreeSet<Integer>());
				}
				sourceTo.get(source).add(to);
			}
		}
	}

	private void computerMove(){
		// Counts the non-empty pairs among the first four entries of computerMoveArray and starts
		// checkerMove with the matching code; the animation chain plays the rest. A count of 1 or
		// 3 sets computerNoMoreMoves, so the turn ends after those steps; 2 and 4 clear it. A
		// count of 0 unlocks undo and shows the no-moves dialog for the computer's colour.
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
			checkerMove(COMPUTER_GO_ONE_STEP, computerMoveArray.get(0).from, computerMoveArray.get(0).to, -1, -1, -1, -1, -1, -1);
		} else if (p == 2) {
			computerNoMoreMoves = false;
			moveLeft = 2;
			int firstbegin = computerMoveArray.get(0).from;
			int firstend = computerMoveArray.get(0).to;
			int secondbegin = computerMoveArray.get(1).from;
			int secondend = computerMoveArray.get(1).to;
			// Only the first two pairs are passed; the rest of the slots are -1.
			checkerMove(COMPUTER_GO_TWO_STEP, firstbegin, firstend, secondbegin, secondend, -1, -1, -1, -1);
		} else if (p == 3) {
			computerNoMoreMoves = true;
			moveLeft = 3;
			checkerMove(COMPUTER_GO_THREE_STEP, computerMoveArray.get(0).from, computerMoveArray.get(0).to, computerMoveArray.get(1).from, computerMoveArray.get(1).to, computerMoveArray.get(2).from, computerMoveArray.get(2).to, -1, -1);
		} else if (p == 4) {
			computerNoMoreMoves = false;
			moveLeft = 4;
			checkerMove(COMPUTER_GO_FOUR_STEP, computerMoveArray.get(0).from, computerMoveArray.get(0).to, computerMoveArray.get(1).from, computerMoveArray.get(1).to, computerMoveArray.get(2).from, computerMoveArray.get(2).to, computerMoveArray.get(3).from, computerMoveArray.get(3).to);
		} else {
			// No move: the turn is handed on through the no-moves dialog, with undo unlocked
			// first.
			beginComputerMoveCannotUndo=false;
			if(COMPUTER_TURN==0)
				showDialog(BLACK_NO_MORE_MOVES);
			else
				showDialog(WHITE_NO_MORE_MOVES);
		}
	}


    @Override
    public void onWindowFocusChanged(boolean hasFocus){
         super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void  onResume(){
        super.onResume();

        RelativeLayout rlayout = (RelativeLayout)findViewById(R.id.bg);
        int bgwidth=(findViewById(R.id.bg)).getWidth();
        int bgheight=(findViewById(R.id.bg)).getHeight();
        Log.w("onResume-------------","bgwidth="+bgwidth+" bgheight="+bgheight);

        Log.w("onResume-------------","measurewidth="+rlayout.getMeasuredWidth()+" measureheight="+rlayout.getMeasuredHeight());

    }


	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Two-tap move entry, active only when no animation runs and the dice have settled. A tap
		// becomes a board index: the bear-off tray's 25 and 26 become -1 and 24, and taps off the
		// board give -100 and are ignored. A first tap on a checker of the side to move shows its
		// targets. A second tap on one of them plays the move; a tap elsewhere selects another own
		// checker or drops the selection.
		Log.w("onTouchEvent-------------------","entry animationEnd:"+animationEnd+" diceRollEnd:"+diceRollEnd);
		if (animationEnd&&diceRollEnd){
			if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
				for (int i = 0; i < 24; i++) {
					// Every triangle animation restarts on each press; only the visible ones are
					// seen.
					triangleAnimation[i].start();
				}
				int X = (int) e.getX();
				int Y = (int) e.getY();
				int index = getBoardIndex(X, Y);
				if (index == 25) {
					index = -1;
				}
				if (index == 26) {
					index = 24;
				}
				Log.w("-----------------------onTouchEvent----------------","index: "+index);
				// Taps count only after a roll and while one to four dice remain.
				if (index >= -1 && moveLeft >= 1 && moveLeft <= 4 && haverolled ) {
					boolean haveHumanChecker=false;
					if (haveTouchOne == false) {
						if (singlePlayer) {
							// The bar counts as a source for the side whose bar end was hit: 24,
							// the upper bar area, for black and -1 for white.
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
							// In two-player mode the side to move is HUMAN_TURN (white) or
							// COMPUTER_TURN (black), as thisTurnHumanTurn says.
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
						// A second tap plays a move only on an index that showPossibleMoves put in
						// triangleIndex; the list is cleared so a later tap needs a new selection.
						if (triangleIndex.contains(index)) {
							Log.w("-----------------onTouchEvent-------------","haveTouchOne   triangleIndex.contains(index))" );
							touchTo=index;
							triangleIndex.clear();
							setAHumanChess();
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

							// The tap missed every target, so it is treated as a new first tap: an
							// own checker becomes the selection, anything else clears it.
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
		// The event is passed on to the default handling; nothing is consumed here.
		return super.onTouchEvent(e);
	}


	private void setAHumanChess(){
		// Turns the chosen source and target into a checkerMove call. A distance not larger than
		// at least one die is a single move, which also covers bearing off with a higher die.
		// Otherwise the distance must equal dc1 + dc2, or with use_doubles three or four times
		// dc1, and the stop-over points are rebuilt. In two-player mode the second side's moves
		// use the 20x codes.
		Log.w("setAHumanChess---------------------", " ");
		shadow.setVisibility(View.INVISIBLE);
		for (int i = 0; i < 24; i++) {
			triangle[i].setVisibility(View.INVISIBLE);
			triangleAniView[i].setVisibility(View.INVISIBLE);
		}	
		onHomeUp.setVisibility(View.INVISIBLE);
		onHomeDown.setVisibility(View.INVISIBLE);
		// decide whether user wants to move more than one step
		if (Math.abs(touchFrom - touchTo) > board.dc1&& Math.abs(touchFrom - touchTo) > board.dc2) {
			// Two dice: the first destination in sourceTo[touchFrom], the smallest index in the
			// TreeSet, is the stop-over. Example: black from 12 with 3 and 5 to 4 has sourceTo[12]
			// = {7, 9}, so it plays 12 -> 7, then 7 -> 4.
			if (Math.abs(touchFrom - touchTo) == (board.dc1 + board.dc2)
					&& moveLeft >= 2) {
				if (sourceTo.containsKey(touchFrom)) {
					if (sourceTo.get(touchFrom).size() > 0) {
						int transfers = -1;
						for (int i : sourceTo.get(touchFrom)) {
							transfers = i;
							break;
						}
						Log.w("setAHumanChess------HUMAN_GO_TWO_STEP----------------------------"," ");
						if ( !thisTurnHumanTurn&&!singlePlayer) {
							checkerMove(COMPUTER_GO_TWO_STEP, touchFrom, transfers, transfers,
									touchTo, -1, -1, -1, -1);
						} else {
							checkerMove(HUMAN_GO_TWO_STEP, touchFrom, transfers, transfers,
									touchTo, -1, -1, -1, -1);
						}
					}
				}
			} else if (board.use_doubles && Math.abs(touchFrom - touchTo) == (3 * board.dc1) && moveLeft >= 3) {
					// Three dice of a doublet. Example: dice 2-2, black from 10 to 4 plays 10 ->
					// 8, 8 -> 6, 6 -> 4, and both stop-overs must be sources in sourceTo.
					Log.w("-------setAHumanChess----------","Math.abs(touchFrom-touchTo)==3*board.dc1");
					// Side 0 moves toward lower indices and side 1 toward higher ones. In
					// two-player mode the second player takes the side opposite HUMAN_TURN, hence
					// the mixed turn test, and moves with the 2xx codes as on the one- and two-step
					// paths.
					if (touchFrom - board.dc1 >= 0
							&& sourceTo.containsKey(touchFrom - board.dc1)
							&& touchFrom - (board.dc1 * 2) >= 0
							&& sourceTo.containsKey(touchFrom - (board.dc1 * 2))
							&& touchFrom - (board.dc1 * 3) >= 0
							&& (singlePlayer && HUMAN_TURN == 0
									|| !singlePlayer
									&& (thisTurnHumanTurn && HUMAN_TURN == 0 || !thisTurnHumanTurn
									&& HUMAN_TURN == 1))) {
						Log.w("------------setAHumanChess------", "HUMAN_GO_THREE_STEP");
						if (singlePlayer || thisTurnHumanTurn) {
							checkerMove(HUMAN_GO_THREE_STEP, touchFrom, touchFrom- board.dc1, touchFrom- board.dc1, touchFrom- (board.dc1 * 2),
									touchFrom- (board.dc1 * 2), touchTo,
									-1, -1);
						} else {
							checkerMove(COMPUTER_GO_THREE_STEP, touchFrom, touchFrom- board.dc1, touchFrom- board.dc1, touchFrom- (board.dc1 * 2),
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
						Log.w("------------setAHumanChess------", "HUMAN_GO_THREE_STEP");
						checkerMove(!thisTurnHumanTurn&&!singlePlayer ? COMPUTER_GO_THREE_STEP : HUMAN_GO_THREE_STEP, touchFrom, touchFrom + board.dc1, touchFrom
								+ board.dc1, touchFrom + (board.dc1 * 2),
								touchFrom + (board.dc1 * 2), touchTo, -1,
								-1);
					}
			} else if (board.use_doubles
					&& Math.abs(touchFrom - touchTo) == (4 * board.dc1)
					&& moveLeft == 4) {
				// Four dice: for black the stop-overs at one, two and three times dc1 below the
				// source must all be sources in sourceTo; the white block below checks the same
				// points above the source.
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
									Log.w("------------setAHumanChess------", "-HUMAN_GO_Four_STEP");
									if (singlePlayer || thisTurnHumanTurn){
										checkerMove(HUMAN_GO_FOUR_STEP, touchFrom, touchFrom - board.dc1, touchFrom - board.dc1, touchFrom - (board.dc1 * 2),
												touchFrom - (board.dc1 * 2), touchFrom - (board.dc1 * 3), touchFrom - (board.dc1 * 3),
												touchTo);
									} else {
										checkerMove(COMPUTER_GO_FOUR_STEP, touchFrom, touchFrom - board.dc1, touchFrom - board.dc1, touchFrom - (board.dc1 * 2),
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
									Log.w("------------setAHumanChess------", "-HUMAN_GO_Four_STEP");
									checkerMove(!thisTurnHumanTurn&&!singlePlayer ? COMPUTER_GO_FOUR_STEP : HUMAN_GO_FOUR_STEP, touchFrom, touchFrom + board.dc1, touchFrom + board.dc1, touchFrom + (board.dc1 * 2),
											touchFrom + (board.dc1 * 2), touchFrom + (board.dc1 * 3), touchFrom + (board.dc1 * 3),
											touchTo);
								}
							}
						}
					}
				}
			}
		} else if(!thisTurnHumanTurn&&!singlePlayer){
			// A single move; in two-player mode the second player's move uses the computer code,
			// so the turn hand-over logic treats it as the other side.
			checkerMove(COMPUTER_GO_ONE_STEP, touchFrom, touchTo, -1, -1,
					-1, -1, -1, -1);
		}else{
			checkerMove(HUMAN_GO_ONE_STEP, touchFrom, touchTo, -1, -1,
					-1, -1, -1, -1);
		}
	}



	private int getCheckerIndex(int X, int Y) {
		Log.w("---getCheckerIndex-------"," begin ");
		// Returns the position in checkerIndex of the first rectangle containing (X, Y), edges
		// included, or -1 on a miss.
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

	private boolean noOtherCanGo(int from, int turn) {
		// True when no own checker in the home board can play a free die normally. White scans
		// points 18-23: a die counts if it lands exactly on 24 or on a point with at most one
		// black checker (value >= -1). Black scans points 5 down to 0 and needs an exact -1 or a
		// point with at most one white checker. Example: white on 20 with dice 4 and 1: 20 + 4 =
		// 24 bears off exactly, so the result is false.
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

	private boolean isFurthestPieceInHome(int from, int turn) {
		// True when no own checker behind from, inside the home board, can use a free die: for
		// white the points from - 1 down to 18, for black from + 1 up to 5. Here landing beyond
		// the edge (>= 24 or < 0) also counts as playable. Example: white bearing off from 21 with
		// a 6 and a checker on 19 gives false, since 19 + 6 >= 24.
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
		// A turn value other than 0 or 1 is treated as true.
		return true;
	}

	private boolean isAllInHome(int turn) {
		// True when the side has no checker on the points outside its home: for white none on
		// 0-17, for black none on 6-23.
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

	private int getWhiteIndex(int x,int y){
		// Hit test against the whiteIndex rectangles with strict edges; returns -100 on a miss.
		// The loop reads 15 entries, so whiteIndex must hold at least that many.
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
	private int getBlackIndex(int x,int y){
		Log.w("getBlackIndex-----------------","X:"+x+"  Y:"+y);
		// Same hit test against the blackIndex rectangles.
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
	private void checkerMove(int turn, final int b1, final int e1, final int b2, final int e2, final int b3, final int e3,
			final int b4, final int e4) {
		// Animates one atomic move b1 -> e1, then applies it. The code turn says whose move it is
		// and how many steps remain. The method locks taps and undo, plays a sound, records a
		// snapshot, finds the top checker at b1 with getChessView (which also sets the centres),
		// lays a styled sprite over it and slides it. The end callback applies the move, handles a
		// hit, hands over the turn or starts the next chained step.
		beginComputerMoveCannotUndo = true;
		animationEnd = false;
		Log.w("checkerMove-----------------------","turn:"+turn+"  b1:"+b1+" e1:"+e1+" b2:"+b2+" e2:"+e2+" b3:"+b3+" e3:"+e3+" b4:"+b4+" e4:"+e4);
   // A landing anywhere except the ends -1 and 24 plays the move sound; bearing off plays the
   // in-home sound.
   if(GamePreference.getInstance(this).getSound()==1){
	if((e1!=-1)&&(e1!=24)){  	
   	 AudioController.getInstance(this).playSound(SoundConstants.CHECKER_MOVE, false);
	}
   else
	   AudioController.getInstance(this).playSound(SoundConstants.IN_HOME, false);
	}
   if(GamePreference.getInstance(this).getFastGameAnimation()==1)
	   ANIMATION_TIME=200;
   else
	   ANIMATION_TIME=500;
	
		int turnChip;
		int other;
		// 201..204 are the computer's move codes
		if ((turn == COMPUTER_GO_FOUR_STEP) || (turn == COMPUTER_GO_TWO_STEP)|| (turn == COMPUTER_GO_ONE_STEP) || (turn == COMPUTER_GO_THREE_STEP))
		{			turnChip = COMPUTER_TURN;
		other = HUMAN_TURN;

					// touchFrom and touchTo hold the pending atomic move; the end callback reads
					// them to build the Move, so no other move may start before it runs.
					touchFrom=b1;
					touchTo=e1;
		}else
		{
			turnChip = HUMAN_TURN;
			other = COMPUTER_TURN;
					touchFrom=b1;
					touchTo=e1;
		}	
		// In single-player mode only human moves are snapshotted, so an undo during the human's
		// turn goes back past the computer's whole turn to the human's last move.
		if (singlePlayer)
		{
			if (turnChip == HUMAN_TURN)
			{
				pushState();
			}
		}
		else
		{
			pushState();
		}

		final int holdturn = turnChip;
        // Besides returning the top view at b1, this sets fromCenter and toCenter for the slide.
        final ImageView view = getChessView(turnChip,b1,e1);
        final int otherChip=other;
       if(view==null)
    	   Log.w("checkerMove------------------","view==null");
       else{
   		final RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
	    LayoutInflater dialogInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE); 	    		   
		final ImageView mActivityView = (ImageView)dialogInflater.inflate(R.layout.chip_view, null);		
	   if(mActivityView!=null){	
		if(GamePreference.getInstance(this).getStyle()==1){
		  if(turnChip==1)		 
		  mActivityView.setBackgroundResource(R.drawable.soldierswhite);
		  else
		  mActivityView.setBackgroundResource(R.drawable.soldiersblack);
		 }
		 else if(GamePreference.getInstance(this).getStyle()==3){
			 if(turnChip==1)  
			 mActivityView.setBackgroundResource(R.drawable.cowboywhite);
			 else 
			 mActivityView.setBackgroundResource(R.drawable.cowboyblack);
				 }
		else if(GamePreference.getInstance(this).getStyle()==2){
			if(turnChip==1) 
			mActivityView.setBackgroundResource(R.drawable.witchwhite);
			else 
			mActivityView.setBackgroundResource(R.drawable.witchblack);
		}else{
		if(turnChip==1) 
		mActivityView.setBackgroundResource(R.drawable.white);
	    else
		mActivityView.setBackgroundResource(R.drawable.black);
		}
		// The sprite copies the real view's params, so it starts exactly on top of it; the real
		// view stays hidden until it is seated at the target.
		mActivityView.setLayoutParams(view.getLayoutParams());
		mViews.addView(mActivityView);
		view.setVisibility(View.INVISIBLE);
	    Log.w("checkerMove------------------","view:"+view);
	    // Geometry and move data are copied into finals now, because the shared centre fields are
	    // overwritten by the next getChessView call, made for a hit below.
	    if((fromCenterX>=0)&&(fromCenterY>=0)){
	    	 final int fromCenterX=GameActivity.this.fromCenterX;
			 final int fromCenterY=GameActivity.this.fromCenterY;
			 final int lenx=GameActivity.this.toCenterX-GameActivity.this.fromCenterX;
			 final int leny=GameActivity.this.toCenterY-GameActivity.this.fromCenterY; 
		     final int whoTurn=turn;
			 final int firstFrom=b1;
			 final int firstTo=e1;
			 final int secondFrom=b2;
			 final int secondTo=e2;
			 final int thirdFrom=b3;
			 final int thirdTo=e3;
			 final int fourthFrom=b4;
			 final int fourthTo=e4;
			 final int time=ANIMATION_TIME;		
			 // Fill-after keeps the sprite at the target until the end callback puts the real view
			 // in place.
			 final TranslateAnimation FirstAnimation = new TranslateAnimation(0,lenx,0,leny);
			 FirstAnimation.setDuration(time);
			 FirstAnimation.setFillAfter(true);
			 final int movingChip=holdturn;
			 FirstAnimation.setAnimationListener(new AnimationListener() {		
				   public void onAnimationStart(Animation animation) {
				   }		
				   public void onAnimationRepeat(Animation animation) {
				   }
				   
				   public void onAnimationEnd(Animation animation) {
					// The Move is built from touchFrom and touchTo at this moment; the hit branch
					// reassigns those fields afterwards, but the Move already holds the first
					// pair.
					final Move move = new Move();
					AtomicMove atomicMove = new AtomicMove(touchFrom, touchTo);
					move.addMove(atomicMove);
					// the move lands on a single opposing checker: send it to the bar
					if((firstTo>=0)&&(firstTo<24)&&(board.board[firstTo]*pType(otherChip))==1){ 
					  if(GamePreference.getInstance(GameActivity.this).getSound()==1)
					  AudioController.getInstance(GameActivity.this).playSound(SoundConstants.CHECKER_MOVE, false);
					  Log.w("checkerMove------","board.board[firstTo]*pType(otherChip))==1"+"------otherChip:"+otherChip+" board.board[firstTo]:"+board.board[firstTo]);
					  // The hit checker travels from the landing point to its own side's bar end:
					  // BAR_LOC1 for white and BAR_LOC0 for black.
					  touchFrom=firstTo;
					  if(otherChip==COMPUTER_TURN){
				      if(COMPUTER_TURN==1)
					  touchTo = ZalnovioBoard.BAR_LOC1;
					   else 
						  touchTo = ZalnovioBoard.BAR_LOC0;
					  }
					  else {
						  if(HUMAN_TURN==1)
					      touchTo = ZalnovioBoard.BAR_LOC1;
						  else 
							  touchTo = ZalnovioBoard.BAR_LOC0;
					  }
					  final ImageView view2 = getChessView(otherChip,touchFrom,touchTo);
					  if(view2==null)
				    	   Log.w("checkerMove------------------","view==null");
				       else{         			  
					  // The mover's view takes the bottom slot of the landing point, where the
					  // single hit checker sat.
					  if((firstTo>=0)&&(firstTo<24)){
					  checkerGrid[firstTo][0].addImageView(view);
					  view.setVisibility(View.VISIBLE);
					  mViews.removeView(mActivityView);
					   }
					   final RelativeLayout mViews1 = (RelativeLayout) findViewById(R.id.chess);
					    LayoutInflater dialogInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE); 	    		   
						final ImageView mActivityView2 = (ImageView)dialogInflater.inflate(R.layout.chip_view, null);
						   if(mActivityView2!=null){	
							 if(GamePreference.getInstance(GameActivity.this).getStyle()==1){
							  if(otherChip==1)		 
							  mActivityView2.setBackgroundResource(R.drawable.soldierswhite);
							  else
							  mActivityView2.setBackgroundResource(R.drawable.soldiersblack);
							 }	
							 else if(GamePreference.getInstance(GameActivity.this).getStyle()==3){
								 if(otherChip==1)  
								 mActivityView2.setBackgroundResource(R.drawable.cowboywhite);
								 else 
								 mActivityView2.setBackgroundResource(R.drawable.cowboyblack);
									 }
							else if(GamePreference.getInstance(GameActivity.this).getStyle()==2){
							if(otherChip==1) 
							mActivityView2.setBackgroundResource(R.drawable.witchwhite);
							else 
							mActivityView2.setBackgroundResource(R.drawable.witchblack);
						}else{
							if(otherChip==1) 
							mActivityView2.setBackgroundResource(R.drawable.white);
						    else
							mActivityView2.setBackgroundResource(R.drawable.black);
								}
							mActivityView2.setLayoutParams(view2.getLayoutParams());
							mViews1.addView(mActivityView2);
							view2.setVisibility(View.INVISIBLE);
						    final int lenx=GameActivity.this.toCenterX-GameActivity.this.fromCenterX;
						    final int leny=GameActivity.this.toCenterY-GameActivity.this.fromCenterY +mCheckerRadius;
						    final int time=ANIMATION_TIME;
							 final TranslateAnimation GoBarAnimation = new TranslateAnimation(0,lenx,0,leny);
							GoBarAnimation.setDuration(time);
							GoBarAnimation.setFillAfter(true);
							GoBarAnimation.setAnimationListener(new AnimationListener() {		
								   public void onAnimationStart(Animation animation) {
								   }		
								   public void onAnimationRepeat(Animation animation) {
								   }						   
								   public void onAnimationEnd(Animation animation) {
									   // The move is applied only once the hit checker reaches the
									   // bar, so getChessView above still found the hit checker on
									   // the board.
									   board.applyMove(movingChip, move);									   
									   showHomeStep();
									   showDigitalArray();
									   for (int i = 0; i < ZalnovioBoard.NUM_POINTS; i++)
										   {			
										   Log.w("checkerMove-------","board["+i+"]="+board.board[i]);
											}
									   moveLeft-=1;
									   actualMoveLeft-=1;
										 // -1 puts the hit checker in column 25 and 24 in column
										 // 24, in row on_bar - 1 (at most row 4); after applyMove
										 // that is the top of that side's bar stack. Example:
										 // white's second checker on the bar has on_bar 2 and goes
										 // to row 1.
										 if(touchTo==-1||touchTo==24){
										 if(touchTo==-1){
										 int grid=board.on_bar[otherChip];
										if(grid==0) grid=1;
									     checkerGrid[25][grid>4?4:grid-1].addImageView(view2);		
									     view2.setVisibility(View.VISIBLE);						    	
										 
										 if(mViews1.indexOfChild(mActivityView2)!=-1){
											 Log.w("checkerMove---------------","mViews.indexOfChild(mActivityView2):"+mViews1.indexOfChild(mActivityView2));
											 mViews1.removeView(mActivityView2);
										 }
											
										}
										else{										 
										int grid=board.on_bar[otherChip];
										if(grid==0) grid=1;
										 checkerGrid[24][grid>4?4:grid-1].addImageView(view2);			    	
									     view2.setVisibility(View.VISIBLE);		
									     
										 if(mViews1.indexOfChild(mActivityView2)!=-1){
											 Log.w("checkerMove---------------","mViews.indexOfChild(mActivityView2):"+mViews1.indexOfChild(mActivityView2));
											 mViews1.removeView(mActivityView2);
										 }
										}
									
										
										 }
										 // Taps are allowed again before the turn logic runs; the
										 // branches below lock them again when a dialog must be
										 // answered.
										 animationEnd=true;	
									   // All dice are used, so the turn passes. When the human (or
									   // the HUMAN_TURN side) moved, single-player mode locks undo
									   // and the computer rolls. If the computer holds the right
									   // to double, it first offers one about one time in six:
									   // nextInt() can be negative, so r % 3 falls in -2..2 and
									   // equals 1 for one value in six.
									   if(moveLeft==0){
										   Log.w("checkerMove---------------------","moveLeft==0  hit");
											removeDice();
					 if(otherChip==COMPUTER_TURN){
						
						if(singlePlayer)
							beginComputerMoveCannotUndo=true;
						else
							beginComputerMoveCannotUndo=false;
						if(HUMAN_TURN==0){ 
							 pieceDownGlow.setVisibility(View.INVISIBLE);
							 pieceDown.setVisibility(View.VISIBLE);
							 pieceUp.setVisibility(View.INVISIBLE);
							 pieceUpGlow.setVisibility(View.VISIBLE);
				    		}else{ pieceDownGlow.setVisibility(View.VISIBLE);
								 pieceDown.setVisibility(View.INVISIBLE);
								 pieceUp.setVisibility(View.VISIBLE);
								 pieceUpGlow.setVisibility(View.INVISIBLE);}
						 if(singlePlayer){
						 	// the computer may offer a double before its roll
							if(!doubleHumanTurn)
							 {
							 	Random ran = new Random();
							 	int r = ran.nextInt();
							 	r = r % 3;
							 	if (r == 1)
							 	{
							 		if (COMPUTER_TURN == 1)
							 		{
							 			showDialog(WHITE_WANT_DOUBLE);
								 	}
								 	else
								 	{
							 			showDialog(BLACK_WANT_DOUBLE);
									}
								}
							 	else
								{
									showDiceRotate(COMPUTER_TURN);									
								}
							}
							 else
							 {
								 showDiceRotate(COMPUTER_TURN);
							 }
						 }
						 else
						 {
							 // Two-player mode: the other player rolls. The double button appears
							 // for black when doubleHumanTurn is false, and for either side before
							 // the first double.
							 if(thisTurnHumanTurn)
								 thisTurnHumanTurn=false;
							 else
								 thisTurnHumanTurn=true;
							 haverolled=false;
						   	     roll=(Button)  findViewById (R.id.roll);
						   	     if(roll!=null)
				   		         roll.setVisibility(View.VISIBLE);
						   	     if(GamePreference.getInstance(GameActivity.this).getMatch()==1)
						   	    	 bgdice.setVisibility(View.VISIBLE);
							 if(!singlePlayer && canDouble && (doublePoint < 64) && (!doubleHumanTurn) )
							 {
								 doubleButton.setVisibility(View.VISIBLE);
							 }
						  if(!singlePlayer&&doubleFirstTime && canDouble)
	                         {doubleButton.setVisibility(View.VISIBLE);
	                          }
						 }
					 }
										 else{
										 // The computer or second player has finished. Undo
										 // unlocks, the lights switch to the human's colour, the
										 // double button appears when the human may double, the
										 // turn flips in two-player mode and the roll button
										 // returns.
										 beginComputerMoveCannotUndo=false;
										 Log.w("CheckerMove-------------------------","beginComputerMoveCannotUndo=false");
					 if(HUMAN_TURN==1){ 
						 pieceDownGlow.setVisibility(View.INVISIBLE);
						 pieceDown.setVisibility(View.VISIBLE);
						 pieceUp.setVisibility(View.INVISIBLE);
						 pieceUpGlow.setVisibility(View.VISIBLE);
			    		}else{ pieceDownGlow.setVisibility(View.VISIBLE);
				    		 pieceDown.setVisibility(View.INVISIBLE);
				    		 pieceUp.setVisibility(View.VISIBLE);
				    		 pieceUpGlow.setVisibility(View.INVISIBLE);}
				    	     
						 if(canDouble&&doubleHumanTurn){
							  if(Math.abs(doublePoint) < 64)
			                         doubleButton.setVisibility(View.VISIBLE);
									}
									
									if(canDouble&&!singlePlayer&&(Math.abs(doublePoint) < 64)&&doubleHumanTurn)
				                         {doubleButton.setVisibility(View.VISIBLE);
				                          }
						  if(!singlePlayer&&doubleFirstTime && canDouble)
	                         {doubleButton.setVisibility(View.VISIBLE);
	                          }
			    	    if(!singlePlayer){			  	  
			   	    	 if(thisTurnHumanTurn)				   	    	
			   	    		 thisTurnHumanTurn=false;
			   	    	 else
			   	    		 thisTurnHumanTurn=true;}
			   	    	 haverolled=false;
			   	    	 roll=(Button)  findViewById (R.id.roll);
			   	    	  if(roll!=null)
			  		       roll.setVisibility(View.VISIBLE);
         						 if(GamePreference.getInstance(GameActivity.this).getMatch()==1)
				   	    	 bgdice.setVisibility(View.VISIBLE);}
									   }
									else if((whoTurn==HUMAN_GO_ONE_STEP&&humanNoMoreMoves&&actualMoveLeft==0)){	
										 // A restricted human turn (humanNoMoreMoves) ends once
										 // actualMoveLeft reaches 0 even with dice left; the
										 // no-moves dialog for the human's colour passes the turn.
										 if(GamePreference.getInstance(GameActivity.this).getSound()==1)
											AudioController.getInstance(GameActivity.this).playSound(SoundConstants.NO_MORE_MOVES, false);
										 animationEnd=false;
										  shadow.setVisibility(View.INVISIBLE);		
									 for (int i = 0; i < 24; i++)
									 {
											triangle[i].setVisibility(View.INVISIBLE);
											triangleAniView[i].setVisibility(View.INVISIBLE);
										}
									 if(singlePlayer)
									     beginComputerMoveCannotUndo=true;
									else
										beginComputerMoveCannotUndo=false;
									      Log.w("checkerMove------------------------","HUMANGOONESTEP-----moveleft>0&&humanNOMoreMoves");
									     if(COMPUTER_TURN==1)
			                               {showDialog(BLACK_NO_MORE_MOVES);}
		                                  else
                                            {showDialog(WHITE_NO_MORE_MOVES);}
									}
									     else if((whoTurn==COMPUTER_GO_ONE_STEP&&computerNoMoreMoves&&singlePlayer)){	
									    	 // The last step of a restricted single-player
									    	 // computer turn: the no-moves dialog for the
									    	 // computer's colour hands the turn back, and undo
									    	 // unlocks.
									    	 animationEnd=false;
									    	  shadow.setVisibility(View.INVISIBLE);		
											 for (int i = 0; i < 24; i++)
											 {
													triangle[i].setVisibility(View.INVISIBLE);
													triangleAniView[i].setVisibility(View.INVISIBLE);
												}
											 if(GamePreference.getInstance(GameActivity.this).getSound()==1)
												AudioController.getInstance(GameActivity.this).playSound(SoundConstants.NO_MORE_MOVES, false);
											String s="computerNoMoreMoves:"+computerNoMoreMoves+" singlePlayer";
  											Log.w("CheckerMove----------------",s);
										  if(COMPUTER_TURN==0)
			                               {showDialog(BLACK_NO_MORE_MOVES);}
		                                  else
                                            {showDialog(WHITE_NO_MORE_MOVES);}
									     beginComputerMoveCannotUndo=false;
									}
									else if((whoTurn==COMPUTER_GO_ONE_STEP&&computerNoMoreMoves&&actualMoveLeft==0)){	
									    	 // In two-player mode the second player is black, so a
									    	 // restricted turn by that side always shows black's
									    	 // no-moves dialog.
									    	 animationEnd=false;		
											 if(GamePreference.getInstance(GameActivity.this).getSound()==1)
												AudioController.getInstance(GameActivity.this).playSound(SoundConstants.NO_MORE_MOVES, false);
											  shadow.setVisibility(View.INVISIBLE);		
											 for (int i = 0; i < 24; i++)
											 {
													triangle[i].setVisibility(View.INVISIBLE);
													triangleAniView[i].setVisibility(View.INVISIBLE);
												}
									    	 String s="computerNoMoreMoves:"+computerNoMoreMoves+" actualMoveLeft == 0";
	  										Log.w("CheckerMove----------------",s);
			                               showDialog(BLACK_NO_MORE_MOVES);     		   
									}
									   else{  
										// Dice remain, so the die just used is greyed. The landing
										// is on a point, so the distance is a die value; shorter
										// distances are raised to the smaller die. Doublets grey
										// the next unused face. On non-doublets the human's moves,
										// and every two-player move, also clear canUseDice1 or
										// canUseDice2.
										int stp=Math.abs(firstFrom - firstTo);
										int smallstep=0;
									 	if(board.dc1>board.dc2)
									       smallstep=board.dc2;
									  else		
									       smallstep=board.dc1;									
									if (stp < smallstep)
									    stp = smallstep;
									if(board.dc1==board.dc2){
										if (ZalnovioBoard.use_doubles) {
			   		    			        showDice(true, board.dc1, board.dc2,board.dc1,board.dc1,board.dc1,true);
			      		        	   		   } else {
			      		        	   		      showDice(false, board.dc1, board.dc2,0,0,Math.abs(firstFrom - firstTo),true);
			      		        	   		   }
									}
									else{     		        	   		   
			      		        	   		  showDice(false, board.dc1, board.dc2,0,0,Math.abs(firstFrom - firstTo),true);			      		           			           			     			        		   
											if(movingChip==HUMAN_TURN || (!singlePlayer))
					   						{
			      		       				removeStep(stp,movingChip);	
			      		           				if(stp ==board.dc1)
			      		           					canUseDice1=false;
			      		           				else
			      		           					canUseDice2=false;
					   						}
									}
								     
										// Single-step codes stop here and unlock undo; multi-step
										// codes pass the remaining pairs to
										// postProcessAfterAnimation, which starts the next slide.
										if ((whoTurn == HUMAN_GO_ONE_STEP) || (whoTurn == COMPUTER_GO_ONE_STEP))
			   								 beginComputerMoveCannotUndo=false;
			   							else
			   							{
			   								int value[]=new int[8];
			   								value[0]=firstFrom;
			   								value[1]=firstTo;
			   								value[2]=secondFrom;
			   								value[3]=secondTo;
			   								value[4]=thirdFrom;
			   								value[5]=thirdTo;
			   								value[6]=fourthFrom;
			   								value[7]=fourthTo;
			   								postProcessAfterAnimation(whoTurn, value);
			   							}
			   							}
                                          String ss="finish animation   hithit  turn:"+whoTurn;
						                   Log.w("checkerMove---------",ss);}				    					   				   
				   });
							mActivityView2.setAnimation(GoBarAnimation);
							mActivityView2.startAnimation(GoBarAnimation);
						   }
				       }
		}		
		else
		{  
			// No hit. The real view goes on top of the target stack (row = count before the move,
			// at most 4), or is parked in column 26 when bearing off, and then the move is
			// applied. Example: a target holding 2 own checkers gives row 2, the third place.
			Log.w("checkerMove-------------------","-------------Not Hit-------------------------");
			if((firstTo!=-1)&&(firstTo!=24))
			{
				int ep=Math.abs(board.board[firstTo]);
				if(ep>4)ep=4;
				ImageView listIndex=view;
			checkerGrid[firstTo][ep].addImageView(listIndex);
			view.setVisibility(View.VISIBLE);
			 mViews.removeView(mActivityView);
			}
				else
				{	 mViews.removeView(mActivityView);
				checkerGrid[26][0].addImageView(view);
				}
			     board.applyMove(movingChip, move);
			     showHomeStep();   
			     animationEnd=true;				     
				 // The win check runs after every applied move, and only a move that did not win
				 // continues the turn.
				 if(!board.hasWon(movingChip)){
					 showDigitalArray();
					 for (int i = 0; i < ZalnovioBoard.NUM_POINTS; i++)
					   {			
						   Log.w("checkerMove-------","board["+i+"]="+board.board[i]);
						}
					 moveLeft-=1;
					 actualMoveLeft-=1;
				    if(moveLeft==0)
					   { 
				    	Log.w("checkerMove--------------","moveLeft==0  not hit");
						removeDice();
		 // All dice used with no win: the same hand-over as in the hit branch, depending on
		 // whether the human or the other side just moved.
		 if(otherChip==COMPUTER_TURN){
			 		
			 		if(singlePlayer)
			     	beginComputerMoveCannotUndo=true;
			 		else
			     	beginComputerMoveCannotUndo=false;
			 		
			        		if(HUMAN_TURN==0){ 
				 pieceDownGlow.setVisibility(View.INVISIBLE);
				 pieceDown.setVisibility(View.VISIBLE);
				 pieceUp.setVisibility(View.INVISIBLE);
				 pieceUpGlow.setVisibility(View.VISIBLE);
	    		}else{ pieceDownGlow.setVisibility(View.VISIBLE);
		    		 pieceDown.setVisibility(View.INVISIBLE);
		    		 pieceUp.setVisibility(View.VISIBLE);
		    		 pieceUpGlow.setVisibility(View.INVISIBLE);}
				 if(singlePlayer){
				 
					// the computer may offer a double before its roll
									if(!doubleHumanTurn)
									 {
									 	// Same computer double offer as in the hit branch: r % 3
									 	// equals 1 about one time in six.
									 	Random ran = new Random();
									 	int r = ran.nextInt();
									 	r = r % 3;
									 	if (r == 1)
									 	{
									 		if (COMPUTER_TURN == 1)
									 		{
									 			showDialog(WHITE_WANT_DOUBLE);
											 	}
											 	else
											 	{
									 			showDialog(BLACK_WANT_DOUBLE);
											 	}
										 }
									 	else
									 	{
											showDiceRotate(COMPUTER_TURN);
									 	}

									 }
									 else
									 {

										showDiceRotate(COMPUTER_TURN);
								 
									 }

				 }else
				 {
							 if(thisTurnHumanTurn)
								 thisTurnHumanTurn=false;
							 else
								 thisTurnHumanTurn=true;
							 haverolled=false;
						   	     roll=(Button)  findViewById (R.id.roll);
						   	     if(roll!=null)
				   		         roll.setVisibility(View.VISIBLE);
						   	     if(GamePreference.getInstance(GameActivity.this).getMatch()==1)
						   	    	 bgdice.setVisibility(View.VISIBLE);
							 if(canDouble && (!singlePlayer) && (doublePoint < 64) && (!doubleHumanTurn) )
							 {
								 doubleButton.setVisibility(View.VISIBLE);
							 }
						  if(!singlePlayer&&doubleFirstTime && canDouble)
	                         {doubleButton.setVisibility(View.VISIBLE);
	                          }
				 }
        	}
					 else{ 
					 	// The other side finished, so the human's colour lights up, the double
					 	// button appears when allowed, and the roll button returns.
					 	beginComputerMoveCannotUndo=false;
		if(HUMAN_TURN==1){ 
			 pieceDownGlow.setVisibility(View.INVISIBLE);
			 pieceDown.setVisibility(View.VISIBLE);
			 pieceUp.setVisibility(View.INVISIBLE);
			  pieceUpGlow.setVisibility(View.VISIBLE);
    		}else{ pieceDownGlow.setVisibility(View.VISIBLE);
	    		 pieceDown.setVisibility(View.INVISIBLE);
	    		 pieceUp.setVisibility(View.VISIBLE);
	    		 pieceUpGlow.setVisibility(View.INVISIBLE);}
		if(canDouble&&doubleHumanTurn){
			  if(Math.abs(doublePoint) < 64)
	                         doubleButton.setVisibility(View.VISIBLE);
	                        }
					if(canDouble&&!singlePlayer&&(Math.abs(doublePoint) < 64)&&doubleHumanTurn)
	                         {doubleButton.setVisibility(View.VISIBLE);
	                          }
						  if(!singlePlayer&&doubleFirstTime && canDouble)
	                         {doubleButton.setVisibility(View.VISIBLE);
	                          }
			    	    if(!singlePlayer){			  	  
			   	    	 if(thisTurnHumanTurn)				   	    	
			   	    		 thisTurnHumanTurn=false;
			   	    	 else
			   	    		 thisTurnHumanTurn=true;}
			   	    	 haverolled=false;
			   	    	 roll=(Button)  findViewById (R.id.roll);
			   	    	  if(roll!=null)
			  		       roll.setVisibility(View.VISIBLE);
				if(GamePreference.getInstance(GameActivity.this).getMatch()==1)
				   	    	 bgdice.setVisibility(View.VISIBLE);
				}
					  }	else {
						  Log.w("checkerMove---------------------","moveLeft:"+moveLeft);
						  // Same restricted-turn endings as in the hit branch, reached when no
						  // checker was hit.
						  if((whoTurn==HUMAN_GO_ONE_STEP&&humanNoMoreMoves&&actualMoveLeft==0)){	
							 animationEnd=false;
								  shadow.setVisibility(View.INVISIBLE);		
							 for (int i = 0; i < 24; i++)
							 {
									triangle[i].setVisibility(View.INVISIBLE);
									triangleAniView[i].setVisibility(View.INVISIBLE);
								}
							 if(GamePreference.getInstance(GameActivity.this).getSound()==1)
								AudioController.getInstance(GameActivity.this).playSound(SoundConstants.NO_MORE_MOVES, false);
							 if(singlePlayer)
								 beginComputerMoveCannotUndo=true;
							 else
								 beginComputerMoveCannotUndo=false;
							  Log.w("checkerMove--------------------","whoTurn==HUMAN_GO_ONE_STEP&&humanNoMoreMoves&&actualMoveLeft==0");
							     if(COMPUTER_TURN==1)
	                               {showDialog(BLACK_NO_MORE_MOVES);}
                                  else
                                   {showDialog(WHITE_NO_MORE_MOVES);}
						}
						 else if((whoTurn==COMPUTER_GO_ONE_STEP&&computerNoMoreMoves&&singlePlayer)){	
							 animationEnd=false;
									    	 String s="computerNoMoreMoves:"+computerNoMoreMoves+" singlePlayer";
  												Log.w("CheckerMove----------------",s);
											 shadow.setVisibility(View.INVISIBLE);		
											 for (int i = 0; i < 24; i++)
											 {
													triangle[i].setVisibility(View.INVISIBLE);
													triangleAniView[i].setVisibility(View.INVISIBLE);
												}
											if(GamePreference.getInstance(GameActivity.this).getSound()==1)
												AudioController.getInstance(GameActivity.this).playSound(SoundConstants.NO_MORE_MOVES, false);
										    if(COMPUTER_TURN==0)
				                               {showDialog(BLACK_NO_MORE_MOVES);}
			                                  else
			                                	  {showDialog(WHITE_NO_MORE_MOVES);}
				                    		beginComputerMoveCannotUndo=false;
						}					 
						else if((whoTurn==COMPUTER_GO_ONE_STEP&&computerNoMoreMoves&&actualMoveLeft==0)){	
							 animationEnd=false;
					    	 String s="computerNoMoreMoves:"+computerNoMoreMoves+" actualMoveLeft == 0";
								Log.w("CheckerMove----------------",s);
								if(GamePreference.getInstance(GameActivity.this).getSound()==1)
									AudioController.getInstance(GameActivity.this).playSound(SoundConstants.NO_MORE_MOVES, false);
									shadow.setVisibility(View.INVISIBLE);		
								 for (int i = 0; i < 24; i++)
								 {
										triangle[i].setVisibility(View.INVISIBLE);
										triangleAniView[i].setVisibility(View.INVISIBLE);
									}
					                           showDialog(BLACK_NO_MORE_MOVES);     		   
						}						 
					 else{  
						// The distance is mapped to the die that paid for it: anything up to the
						// smaller die counts as the smaller, anything up to the larger as the
						// larger. Example: dice 5 and 2, black bears off from point 3 (distance
						// 4); 4 > 2 and 4 <= 5, so the 5 is greyed.
						int stp=Math.abs(firstFrom - firstTo);
						int smallstep;
						int largestep;
						if(board.dc1>board.dc2)
						   smallstep=board.dc2;
						else		
						   smallstep=board.dc1;	
						if(board.dc1<board.dc2)
							largestep=board.dc2;
						else				
						   largestep=board.dc1;
						if (stp <= smallstep)
						    stp = smallstep;
						else if (stp <= largestep)
						    stp = largestep;
						if(board.dc1==board.dc2){
			            	if (ZalnovioBoard.use_doubles) {
			   		    			        showDice(true, board.dc1, board.dc2,board.dc1,board.dc1,stp,true);
			      		        	   		   } else {
			      		        	   		      showDice(false, board.dc1, board.dc2,0,0,stp,true);
			      		        	   		   }
						}
						else{ 	
			            		        	   		  showDice(false, board.dc1, board.dc2,0,0,stp,true);
															if(movingChip==HUMAN_TURN || (!singlePlayer))
													   		{
											      		       removeStep(stp,movingChip);	
											      		           if(stp ==board.dc1)
											      		           	canUseDice1=false;
											      		           else
											      		           	canUseDice2=false;
													   		}} 	
			           			if ((whoTurn == HUMAN_GO_ONE_STEP) || (whoTurn == COMPUTER_GO_ONE_STEP))
			   								 beginComputerMoveCannotUndo=false;
			   							else
			   							{
			   								int value[]=new int[8];
			   								value[0]=firstFrom;
			   								value[1]=firstTo;
			   								value[2]=secondFrom;
			   								value[3]=secondTo;
			   								value[4]=thirdFrom;
			   								value[5]=thirdTo;
			   								value[6]=fourthFrom;
			   								value[7]=fourthTo;
			   								postProcessAfterAnimation(whoTurn, value);
			   							}
				    					   }
					  }
					 String s="finish animation   not hit"+"turn:"+whoTurn;
		                   Log.w("checkerMove---------",s);  
			    	 }
				else{
		       	    // The game is over. The value is multiplied by gammon(winner) before the
		       	    // result dialog scores it. Single-player mode shows YOU_WIN or YOU_LOSE;
		       	    // two-player mode shows WHITE_WIN or BLACK_WIN, depending on whether the
		       	    // winner is HUMAN_TURN (white).
		       	    doublePoint=doublePoint * board.gammon(movingChip);
		       	    if(singlePlayer){
			    	     if(movingChip==HUMAN_TURN){
			    	    	 if(GamePreference.getInstance(GameActivity.this).getSound()==1)
			    		  AudioController.getInstance(GameActivity.this).playSound(SoundConstants.SOUND_WIN, false);
                          showDialog(YOU_WIN); }
			    	     else{ 
			    	    	 if(GamePreference.getInstance(GameActivity.this).getSound()==1)
			    	      AudioController.getInstance(GameActivity.this).playSound(SoundConstants.SOUND_LOST, false);
			    	    	 showDialog(YOU_LOSE);  }}
			    	     else{ 
			    	    	 if(GamePreference.getInstance(GameActivity.this).getSound()==1)
				      		  AudioController.getInstance(GameActivity.this).playSound(SoundConstants.SOUND_WIN, false);
			    	     if(movingChip==HUMAN_TURN)
                         showDialog(WHITE_WIN);
				    	     else
	                         showDialog(BLACK_WIN);}
				}
		}
				   }
				});
				// The first slide drives everything else: the board does not change until its end
				// callback runs.
				mActivityView.setAnimation(FirstAnimation);
				mActivityView.startAnimation(FirstAnimation);				
		}
		
	}
 }
	} // key is source, value is set of target point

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
	 * Starts the next step of a chained move. The code drops by one and the pairs shift left by
	 * one, so pair 2 becomes the move to animate. Example: COMPUTER_GO_THREE_STEP with
	 * [a,b,c,d,e,f,-1,-1] continues as COMPUTER_GO_TWO_STEP with (c,d), (e,f), (-1,-1), then
	 * zeros. ONE_STEP codes start nothing.
	 */
	private void postProcessAfterAnimation(int turn, int[] move) {
		Log.w("postProcessAfterAnimation----------------------", "begin      turn:" + turn);
		int m[] = move;
		if (m != null) {
			switch (turn) {
			case COMPUTER_GO_FOUR_STEP:
				checkerMove(COMPUTER_GO_THREE_STEP, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			case COMPUTER_GO_THREE_STEP:
				checkerMove(COMPUTER_GO_TWO_STEP, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			case COMPUTER_GO_TWO_STEP:
				checkerMove(COMPUTER_GO_ONE_STEP, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			case HUMAN_GO_FOUR_STEP:
				checkerMove(HUMAN_GO_THREE_STEP, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			case HUMAN_GO_THREE_STEP:
				checkerMove(HUMAN_GO_TWO_STEP, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			case HUMAN_GO_TWO_STEP:
				checkerMove(HUMAN_GO_ONE_STEP, m[2], m[3], m[4], m[5], m[6], m[7], 0, 0);
				break;
			}
			Log.w("---------------------postProcessAfterAnimation----------------------", "end            turn:" + turn);

		}
	}
	
	private RelativeLayout.LayoutParams setHintFromTo(int turn, int from, int to) {
		// for to point
		Log.w("setHintFromTo-----------------------------", "turn:"+turn+"  from:"+from+" to:"+to);
		// Sets toCenter and fromCenter for a hint and returns the layout params of the top checker
		// at from, or null if there is none. A target on a point uses the slot above that side's
		// stack, capped at row 4, with opposing checkers counted as 0. An off target uses the
		// borne-off tray, and a bar end uses the next bar slot.
		RelativeLayout.LayoutParams fromLayoutParam = null;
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
			// Sources 0-23 use the top of their stack, 24 uses black's bar column, and -1 is
			// accepted only as white's bar.
			int nChecker = 0;
			if (from < 24)
				nChecker = Math.abs(board.board[from]);
			else
				nChecker = board.on_bar[0];
			if (nChecker == 0)
				return null;
			else {
				// Stacks taller than five are drawn five high, so the top view sits in row 4.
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
	private ImageView getChessView(int turn, int from, int to) {
		// for to point
		Log.w("getChessView-----------------------------", "turn:"+turn+"  from:"+from+" to:"+to);
		// Same geometry as setHintFromTo, but returns the view held in the top slot at from, as
		// reported by that slot's Grid, instead of its params.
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
			// Centres from the checkersLayoutParams table, for points only: bar or off indices and
			// an empty source leave the fields unchanged. The source uses the top checker and the
			// target the slot above its stack.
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
			int nChecker = Math.abs(board.board[to]);
			nChecker = (nChecker > 4) ? 4 : nChecker;
			toCenterX = checkersLayoutParams[to][nChecker].leftMargin
					+ mCheckerRadius / 2;
			toCenterY = checkersLayoutParams[to][nChecker].topMargin
					+ mCheckerRadius / 2;
		}
	}

	private void setComputerMove() {
		// Starts the computer's turn: locks undo, tosses and shows its dice, then searches for its
		// move in a worker thread that posts COMPUTER_TURN when computerMoveArray is ready.
		beginComputerMoveCannotUndo = true;
		Log.w("--------ssssssssssssssetcomputerMoveeeeeeeeeeeeeeeeeeeeeeee------------", "beginComputerMoveCannotUndo:"+beginComputerMoveCannotUndo);
		d.toss();
		board.dc1 = d.dc1;
		board.dc2 = d.dc2;
		// A doublet shows four faces when use_doubles is set; otherwise two faces and blank slots
		// 3 and 4.
		if (d.dc1 == d.dc2 && ZalnovioBoard.use_doubles)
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
		// Fills anMove, then computerMoveArray, for the computer's dice. Hard always uses the
		// native search (getBestMove). Easy uses Minimax and falls back to the native search when
		// Minimax bears off or finds nothing. Medium uses the native search unless nextInt() % 4
		// is 1, about one time in eight since negative values give remainders down to -3, and then
		// behaves like easy.
		hintEnd = false;
		beginComputerMoveCannotUndo = true;
		Log.w("-------------------setAComputerChess------------------------", "entry");
		// Minimax searches a clone of the board with the dice copied onto it.
		ZalnovioBoard b = (ZalnovioBoard) board.clone(); // for minimax
		b.dc1 = board.dc1;
		b.dc2 = board.dc2;
		if (GamePreference.getInstance(this).getDifficulty() == 3) {
			Log.w("----------------------------HARD------------------------------", "");
			getBestMove();
			// The native search sees white's side mirrored, so white's results are mapped back
			// with 23 - x; empty (-1, -1) pairs are left alone. Example: native 23 -> 18 becomes 0
			// -> 5, and a native -1, meaning off, becomes 24.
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
			
			Move m = mini.minimaxDecision(b);
			// Minimax moves are already in real coordinates; pairs it does not fill stay -1.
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
					// Copying stops at the first bear-off, and that Minimax move is then replaced
					// by the native one.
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
				Move m = mini.minimaxDecision(b);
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

		// Orders the pairs so the checker farthest from home moves first: sources descending for
		// black, ascending for white.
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
		// For white, empty (-1, -1) pairs sort to the front, so they are moved to the end;
		// computerMove reads moves from index 0.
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
			// For black the descending sort already puts -1 sources after the real ones.
			computerMoveArray.clear();
			for (int i = 0; i < 4; i++) {
				Log.w("-----setAcomputerchess----aftersort--",
						"source:" + anMove[i * 2] + "  to:" + anMove[i * 2 + 1]);
				computerMoveArray.add(new ppair(anMove[i * 2],
						anMove[i * 2 + 1]));
			}
		}
		
	}

	private void showPossibleMoves(int index) {
		// Marks the chosen checker with the shadow and lists its legal targets in triangleIndex,
		// then draws them if the preference allows. The side is HUMAN_TURN in single-player mode
		// or while the human side moves, otherwise COMPUTER_TURN.
		int TURN;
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
		

		

		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams((int)(mCheckerRadius*1.35),(int)(mCheckerRadius*1.35));
		
		for(int i=0;i<24;i++)
			{
			triangle[i].setVisibility(View.INVISIBLE);
			triangleAniView[i].setVisibility(View.INVISIBLE);
			}
		onHomeUp.setVisibility(View.INVISIBLE);
		onHomeDown.setVisibility(View.INVISIBLE);
		shadow.setVisibility(View.INVISIBLE);
		

		// Black's bar shadow sits on top of the upper bar stack and white's (-1) on the lower one,
		// offset by the bar count.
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
			// The shadow goes on the top checker of the point, at most five high; its offsets
			// differ slightly from the grid's.
			int absx = Math.abs(board.board[index]);
			if (absx>=5) absx=5;
			s=index;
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

		// With own checkers on the bar only the bar may move, so a point source stops after the
		// shadow with no targets.
		if(board.on_bar[TURN]>0&&index>=0&&index<24)
			return;
		int dc1=board.dc1;
		int dc2=board.dc2;
		
		Log.w("showPossibleMoves------------------------", "shadow end sourceTo.size():"+sourceTo.size());

		// add possible move if click on checker with possible move on
		int sum2 = dc1+dc2;
		// Multi-die targets are index ± (dc1 + dc2), ± 3 dc1 and ± 4 dc1, minus for black and plus
		// for white. Example: black on 13 with 4-4 gives 5, 1 and -3.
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
		// Two dice: a stop-over i must be a target of index and a source that reaches toIndex2,
		// with both dice free and two moves left; the loop stops at the first such i. Bearing off
		// with two dice also needs every checker home, plus an exact die or the furthest-checker
		// rule.
		for(int i=-1;i<24;i++){
			if (canUseDice1&&canUseDice2&&sourceTo.containsKey(i)&&sourceTo.containsKey(index)&&sourceTo.get(i).contains(toIndex2)&&sourceTo.get(index).contains(i)&&moveLeft>=2)
			{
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
		
		// Three dice: a chain index -> i -> j -> toIndex3 through sourceTo, with at least three
		// moves left.
		if (sourceTo.containsKey(index)) {
			over = true;
			for(Integer i:sourceTo.get(index))
				if(over){
					for(int j=0;j<ZalnovioBoard.NUM_POINTS;j++)
						if (sourceTo.containsKey(j)&&sourceTo.containsKey(i)&&sourceTo.get(j).contains(toIndex3)&&sourceTo.get(i).contains(j)&&moveLeft>=3)
						{
							if(( (TURN==1&&toIndex3==24||TURN==0&&toIndex3==-1) )){
								if(isAllInHome(TURN)){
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
		
		// Four dice: a four-deep chain through sourceTo ending at toIndex4, only while all four
		// moves remain.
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
		
		
		// Multi-die targets are listed first; single-die targets follow below.
		triangleIndex.clear();
		if(canGoTwoStep)
			triangleIndex.add(toIndex2);
		if(canGoThreeStep)
			triangleIndex.add(toIndex3);
		if(canGoFourStep)
			triangleIndex.add(toIndex4);
		
		
		if (sourceTo.containsKey(index)) {



			// A single-die target counts when its distance equals a free die. Bearing off needs
			// every checker home and either an exact free die (either die on a doublet) or the
			// furthest-checker rule.
			for(int i:sourceTo.get(index)){
				if ((TURN==1&&i==24||TURN==0&&i==-1)){
					Log.w("showPossibleMoves---------", "(isAllInHome(TURN)):"+isAllInHome(TURN)+" ");
					if(isAllInHome(TURN))
					{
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
			// The preference only controls drawing; triangleIndex is filled either way, so taps on
			// undrawn targets still move.
			if (GamePreference.getInstance(this).getShowPossibleMove()==1)
				sPossibleMoves = true;
			else
				sPossibleMoves = false;

			if(sPossibleMoves){
				for (int j = 0; j < triangleIndex.size(); j++) {
					int i = triangleIndex.get(j);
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
	

	private void showToTriangle(int index) {
		

		
		// Builds fresh shadow and triangle views for a source, with targets taken as index minus
		// the dice as for black. It removes the previous ones, adds a shadow on the source's top
		// checker or on the bar at 24, lists the targets as showPossibleMoves does, and inflates a
		// triangle per target, drawing -1 near the right edge.
		RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
		for(int i=0;i<shadowArray.size();i++){
			View v = shadowArray.get(i);
			if(mViews.indexOfChild(v)!=-1) mViews.removeView(v);
		}
		shadowArray.clear();
		// the targets of the checker chosen before go too
		for(int i=0;i<triangleArray.size();i++){
			View v = triangleArray.get(i);
			if(mViews.indexOfChild(v)!=-1) mViews.removeView(v);
		}
		triangleArray.clear();
		triangleIndex.clear();
		toTriangleSet.clear();
		
		// add shadow pen
		if(index==24){
			// Bar source: the shadow goes over the human's bar stack, one checker higher for each
			// checker there.
			int absx = board.on_bar[HUMAN_TURN];

			int fromxcoord = (int)(mWidth/2.439);
			int fromycoord = (int)(mHeight/2.54);


			LayoutInflater dialogInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Same multi-die targets as in showPossibleMoves, without the bearing-off checks.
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
			// Every single-die destination of the source is added as well, then each target in
			// 0-23 or -1 gets an inflated triangle.
			for(int i:sourceTo.get(index))
				triangleIndex.add(i);

			RelativeLayout.LayoutParams p;
			for (int j = 0; j < triangleIndex.size(); j++) {
				int i = triangleIndex.get(j);

				dialogInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mActivityView = (ImageView) dialogInflater.inflate(R.layout.chip_view, null);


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


    /*
    *   computes the screen centre of the top checker on the source and target of a move
    * */
    private void setCenterXY(int turn, int from, int To) {

        // Computes the centres for a move by the given side: bar ends use the bar column and
        // points use the centre of that side's top checker (row count - 1, at most row 4). A bar
        // index for the other side maps to a borne-off tray position. Indices outside -1 to 24
        // leave the centres unchanged.
        if (from < -1 || from > 24 || To < -1 || To > 24) {
            return;
        }
        int ptype = pType(turn);

        int fromabsx = 0, toabsx = 0;
        int fromcount = 0, tocount = 0;

        // Counts only the given side's checkers, so opposing checkers on a target count as 0.
        if (from < 24 && from >= 0) {
            fromcount = board.board[from] * ptype >= 0 ? board.board[from] * ptype : 0;
        }
        if (To >= 0 && To < 24) {
            tocount = board.board[To] * ptype >= 0 ? board.board[To] * ptype : 0;
        }


        if (from == ZalnovioBoard.BAR_LOC1 || from == ZalnovioBoard.BAR_LOC0) {
            int fromxcoord = (int) (mWidth / 2.4);

            if (from == ZalnovioBoard.BAR_LOC0 && turn == HUMAN_TURN) {
                fromabsx = Math.abs(board.on_bar[HUMAN_TURN]);
                int fromycoord = (int) (mHeight / 2.5) + mCheckerRadius / 2;
                fromCenterY = fromycoord - (fromabsx - 1) * mCheckerRadius;
            } else if (from == ZalnovioBoard.BAR_LOC1 && turn == COMPUTER_TURN) {
                fromabsx = Math.abs(board.on_bar[COMPUTER_TURN]);
                int fromycoord = (int) (mHeight / 1.6) + mCheckerRadius / 2;
                fromCenterY = fromycoord + (fromabsx - 1) * mCheckerRadius;
            }
            fromCenterX = fromxcoord + mCheckerRadius / 2;

        } else if (from >= 0 && from < 6) {

            fromabsx = board.board[from] * ptype >= 0 ? board.board[from] * ptype : 0;
            fromabsx = (fromabsx >= 5) ? 5 : fromabsx;

            int fromxcoord = (int) (mWidth / 2.135) + (mSize - mCheckerRadius) / 2 + mCheckerRadius / 2;
            int fromycoord = mHeight - (int) (mHeight / 25.263) - mCheckerRadius + mCheckerRadius / 2;

            fromCenterX = fromxcoord + (5 - from) * mSize;
            fromCenterY = fromycoord - (fromabsx - 1) * mCheckerRadius;

        } else if (from >= 6 && from < 12) {

            fromabsx = board.board[from] * ptype >= 0 ? board.board[from] * ptype : 0;
            fromabsx = (fromabsx >= 5) ? 5 : fromabsx;

            int fromxcoord = (int) (mWidth / 26.4) + mCheckerRadius / 2;
            int fromycoord = mHeight - (int) (mHeight / 25.263) - mCheckerRadius + mCheckerRadius / 2;

            fromCenterX = fromxcoord + (11 - from) * mSize;
            fromCenterY = fromycoord - (fromabsx - 1) * mCheckerRadius;

        } else if (from >= 12 && from < 18) {

            fromabsx = board.board[from] * ptype >= 0 ? board.board[from] * ptype : 0;
            fromabsx = (fromabsx >= 5) ? 5 : fromabsx;

            int fromxcoord = (int) (mWidth / 26.4) + mCheckerRadius / 2;
            int fromycoord = (int) (mHeight / 7.16) + mCheckerRadius / 2;

            fromCenterX = fromxcoord + (from - 12) * mSize;
            fromCenterY = fromycoord + (fromabsx - 1) * mCheckerRadius;

        } else if (from >= 18 && from < 24) {

            fromabsx = board.board[from] * ptype >= 0 ? board.board[from] * ptype : 0;
            fromabsx = (fromabsx >= 5) ? 5 : fromabsx;

            int fromxcoord = (int) (mWidth / 2.1052) + mCheckerRadius / 2;
            int fromycoord = (int) (mHeight / 7.16) + mCheckerRadius / 2;

            fromCenterX = fromxcoord + (from - 18) * mSize;
            fromCenterY = fromycoord + (fromabsx - 1) * mCheckerRadius;

        }

        if (To == ZalnovioBoard.BAR_LOC1 || To == ZalnovioBoard.BAR_LOC0) {

            if (To == ZalnovioBoard.BAR_LOC0) {
                if (turn == HUMAN_TURN) {
                    int fromxcoord = (int) (mWidth / 2.4);
                    toabsx = Math.abs(board.on_bar[HUMAN_TURN]);
                    int fromycoord = (int) (mHeight / 2.5) + mCheckerRadius / 2;
                    toCenterY = fromycoord - (toabsx - 1) * mCheckerRadius;
                    toCenterX = fromxcoord + mCheckerRadius / 2;
                } else {
                    toCenterX = (int) (mWidth / 1.081);
                    toCenterY = (int) (mHeight / 6.4);
                }

            } else {
                if (turn == COMPUTER_TURN) {
                    int fromxcoord = (int) (mWidth / 2.4);
                    toabsx = Math.abs(board.on_bar[COMPUTER_TURN]);
                    int fromycoord = (int) (mHeight / 1.6) + mCheckerRadius / 2;
                    toCenterY = fromycoord + (toabsx - 1) * mCheckerRadius;
                    toCenterX = fromxcoord + mCheckerRadius / 2;
                } else {
                    toCenterX = (int) (mWidth / 1.081);
                    toCenterY = (int) (mHeight / 1.067);
                }
            }

        } else if (To >= 0 && To < 6) {

            toabsx = board.board[To] * ptype >= 0 ? board.board[To] * ptype : 0;
            toabsx = (toabsx >= 5) ? 5 : toabsx;

            int fromxcoord = (int) (mWidth / 2.135) + (mSize - mCheckerRadius) / 2 + mCheckerRadius / 2;
            int fromycoord = mHeight - (int) (mHeight / 25.263) - mCheckerRadius + mCheckerRadius / 2;

            toCenterX = fromxcoord + (5 - To) * mSize;
            toCenterY = fromycoord - (toabsx - 1) * mCheckerRadius;
        } else if (To >= 6 && To < 12) {
            toabsx = board.board[To] * ptype >= 0 ? board.board[To] * ptype : 0;
            toabsx = (toabsx >= 5) ? 5 : toabsx;

            int fromxcoord = (int) (mWidth / 26.4) + mCheckerRadius / 2;
            int fromycoord = mHeight - (int) (mHeight / 25.263) - mCheckerRadius + mCheckerRadius / 2;

            toCenterX = fromxcoord + (11 - To) * mSize;
            toCenterY = fromycoord - (toabsx - 1) * mCheckerRadius;
        } else if (To >= 12 && To < 18) {
            toabsx = board.board[To] * ptype >= 0 ? board.board[To] * ptype : 0;
            toabsx = (toabsx >= 5) ? 5 : toabsx;

            int fromxcoord = (int) (mWidth / 26.4) + mCheckerRadius / 2;
            int fromycoord = (int) (mHeight / 7.16) + mCheckerRadius / 2;

            toCenterX = fromxcoord + (To - 12) * mSize;
            toCenterY = fromycoord + (toabsx - 1) * mCheckerRadius;
        } else if (To >= 18 && To < 24) {
            toabsx = board.board[To] * ptype >= 0 ? board.board[To] * ptype : 0;
            toabsx = (toabsx >= 5) ? 5 : toabsx;

            int fromxcoord = (int) (mWidth / 2.1052) + mCheckerRadius / 2;
            int fromycoord = (int) (mHeight / 7.16) + mCheckerRadius / 2;

            toCenterX = fromxcoord + (To - 18) * mSize;
            toCenterY = fromycoord + (toabsx - 1) * mCheckerRadius;
        }


        if (To == ZalnovioBoard.BAR_LOC1 || To == ZalnovioBoard.BAR_LOC0) {

            tocount = toabsx;

        }

        if (from == ZalnovioBoard.BAR_LOC1 || from == ZalnovioBoard.BAR_LOC0) {
            fromcount = fromabsx;

        }

        Log.w("-----setCenterXY--------", "turn:" + turn + " from:" + from + "  to:" + To + " fromcount:" + fromcount + " tocount:" + tocount);
        Log.w("-----setCenterXY--------", "fromcenterx:" + fromCenterX + "  fromcenterY:" + fromCenterY + "  toCenterX:" + toCenterX + " toCenterY:" + toCenterY);


    }

    private void showDigitalArray() {
        // Removes the old count badges and adds a half-size badge over the fifth checker of every
        // point holding more than five, using drawables checker6 to checker15. Example: 7 checkers
        // on point 3 give checker7 in the fifth slot of column 3.
        Log.w("showDigitalArray()--------------------", " ");
        RelativeLayout mViews = (RelativeLayout)findViewById(R.id.chess);

        for (int index = 0; index < digitalArray.size(); index++) {

            View tempView = digitalArray.get(index);
            if (mViews.indexOfChild(tempView) != -1) {
                mViews.removeView(tempView);
            }
        }

        digitalArray.clear();

        for (int i = 0; i < 24; i++) {

            int absx = 0;
            if (board.board[i] >= 0) {
                absx = board.board[i];
            } else {
                absx = -board.board[i];

            }

            // Stacks of five or fewer need no badge because every checker is visible.
            if (absx > 5) {
                ImageView mActivityView = (ImageView) ((LayoutInflater)this.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chip_view, null);

                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius / 2, mCheckerRadius / 2);

                switch (absx) {
                    case 6:
                        mActivityView.setBackgroundResource(R.drawable.checker6);
                        break;

                    case 7:
                        mActivityView.setBackgroundResource(R.drawable.checker7);
                        break;

                    case 8:
                        mActivityView.setBackgroundResource(R.drawable.checker8);
                        break;
                    case 9:
                        mActivityView.setBackgroundResource(R.drawable.checker9);
                        break;
                    case 10:
                        mActivityView.setBackgroundResource(R.drawable.checker10);
                        break;
                    case 11:
                        mActivityView.setBackgroundResource(R.drawable.checker11);
                        break;
                    case 12:
                        mActivityView.setBackgroundResource(R.drawable.checker12);
                        break;
                    case 13:
                        mActivityView.setBackgroundResource(R.drawable.checker13);
                        break;
                    case 14:
                        mActivityView.setBackgroundResource(R.drawable.checker14);
                        break;
                    case 15:
                        mActivityView.setBackgroundResource(R.drawable.checker15);
                        break;
                }


                if (i >= 0 && i < 6) {
                    int fromxcoord = (int) (mWidth / 2.135) + (mSize - mCheckerRadius) / 2;
                    int fromycoord = mHeight - (int) (mHeight / 25.263) - mCheckerRadius;

                    p.setMargins(fromxcoord + (5 - i) * mSize + mCheckerRadius / 4, fromycoord - 4 * mCheckerRadius + mCheckerRadius / 4, 0, 0);

                } else if (i >= 6 && i < 12) {
                    int fromxcoord = (int) (mWidth / 26.4);
                    int fromycoord = mHeight - (int) (mHeight / 25.263) - mCheckerRadius;

                    p.setMargins(fromxcoord + (11 - i) * mSize + mCheckerRadius / 4, fromycoord - 4 * mCheckerRadius + mCheckerRadius / 4, 0, 0);

                } else if (i >= 12 && i < 18) {
                    int fromxcoord = (int) (mWidth / 26.4);
                    int fromycoord = (int) (mHeight / 7.16);
                    p.setMargins(fromxcoord + (i - 12) * mSize + mCheckerRadius / 4, fromycoord + 4 * mCheckerRadius + mCheckerRadius / 4, 0, 0);

                } else if (i >= 18 && i < 24) {
                    int fromxcoord = (int) (mWidth / 2.083);
                    int fromycoord = (int) (mHeight / 7.16);
                    p.setMargins(fromxcoord + (i - 18) * mSize + mCheckerRadius / 4, fromycoord + 4 * mCheckerRadius + mCheckerRadius / 4, 0, 0);

                }

                mActivityView.setLayoutParams(p);

                mViews.addView(mActivityView);

                digitalArray.add(mActivityView);
            }
        }
    }  //xbegin, ybegin, xend, yend for every checker
	
	private void showView (){
		// Draws the board with a freshly inflated view per checker, coloured COMPUTER_CHIP for
		// positive counts and HUMAN_CHIP for negative ones. It records each view's rectangle in
		// checkerIndex, adds count badges and sets showViewFinish. Old views from an earlier call
		// are removed first.
		Log.w("-----------showview()--------------------"," ");
		RelativeLayout mViews = (RelativeLayout)findViewById(R.id.chess);
		if (mViews != null){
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
			checkerArray.clear();
			checkerIndex.clear();
			digitalArray.clear();
			// Bar stacks: the computer's grows downward from mHeight/1.6 and the human's upward
			// from mHeight/2.5, on the bar column at mWidth/2.4.
			if (board.on_bar[HUMAN_TURN] != 0 ||  board.on_bar[COMPUTER_TURN] != 0){
				int fromxcoord =  (int)(mWidth/2.4);
				int fromycoord = 0;
				// Each side's bar stack is drawn when it has checkers there (on_bar holds counts).
				if (board.on_bar[COMPUTER_TURN] > 0){
					int absx = Math.abs(board.on_bar[COMPUTER_TURN]);
					fromycoord = (int)(mHeight/1.6);
					for (int j = 0; j<absx; j++){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						mActivityView.setBackgroundResource(COMPUTER_CHIP);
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
				}
				if (board.on_bar[HUMAN_TURN] > 0){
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
			// Points use the same column offsets as initCheckerLayout, and a sixth or later
			// checker shares the fifth checker's place.
			for (int i = 0; i< 24; i++){
				if (i>=0 && i<6){
					int fromxcoord = (int)(mWidth/2.135)+(mSize-mCheckerRadius)/2;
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
						coord[1] = fromycoord-mCheckerRadius*(j>4 ? 4 : j);
						coord[2] = coord[0]+mCheckerRadius; coord[3] = coord[1]+mCheckerRadius;
						checkerIndex.add(coord);
					}
					if (absx > 5){
						LayoutInflater dialogInflater = (LayoutInflater) getBaseContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						ImageView mActivityView = (ImageView)dialogInflater.inflate(
							R.layout.chip_view, null);
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mCheckerRadius/2,mCheckerRadius/2);
						p.setMargins(fromxcoord+(5-i)*mSize+mCheckerRadius/4,fromycoord-mCheckerRadius*4+mCheckerRadius/4, 0, 0);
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
						coord[1] = fromycoord-mCheckerRadius*(j>4 ? 4 : j);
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
						coord[1] = fromycoord+mCheckerRadius*(j>4 ? 4 : j);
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
						coord[1] = fromycoord+mCheckerRadius*(j>4 ? 4 : j);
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
			// The views have not been laid out yet, so getLeft and the others report their last
			// layout, not the margins just set; checkerIndex holds the intended rectangles.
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
			
			showViewFinish = true;
			Log.w("-----------------showview----------------------","finish");
		}
		
	}
	
	// Returns the point index 0..23, 24 or -1 for the bar, 25 or 26 for the home area, -100 when nothing is hit
	private int getBoardIndex (int X , int Y ){
	    // Bottom band: up to five checker heights above the bottom margin. Example on 800x480
	    // (radius 31, mSize 50): y from 306 to 461, where x 374-424 is point 5 and x 424-474 is
	    // point 4.
	    int index = -100;
	    int fromxcoord, fromycoord;
	    fromycoord = mHeight -(int)(mHeight/25.263);
	    if (Y > fromycoord || Y < fromycoord - mCheckerRadius * 5 ) {}
	    else {
	        for (int i =0; i<6; i++){
	            fromxcoord = (int)(mWidth/2.135);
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
	    // Top band: five checker heights down from mHeight/7.16, with points 12-17 from the left
	    // edge and 18-23 from mWidth/2.1052.
	    fromycoord = (int)(mHeight/7.16);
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
	    // The bar column is one checker wide at mWidth/2.4: above mHeight/1.83 it is 24, below it
	    // -1. Example for 800x480: x 334-364, split at y 262.
	    fromxcoord = (int)(mWidth/2.4);
	    for (int i=0; i < 15; i++){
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
	        // The right-hand tray runs from mWidth/1.111 to mWidth/1.025: 26 above the middle and
	        // 25 below it.
	        xbegin = (int)(mWidth/1.11111);
	        xend = (int)(mWidth/1.025);
	        if (X >= xbegin && X <= xend) {
	            ycoord = (int)(mHeight/1.83);
	            if (Y < ycoord) index = 26;
	            else index = 25;
	        }
	    return index;
	}
	
	/**
	 * Native entry points from the library loaded in the static block. EvalInitialise takes the
	 * APK path and the weights asset's offset and length; getBestMove reads the chosen move back
	 * from the array it passes to fun as s.
	 */
	public native int  EvalInitialise(String  bg, long offset, long length );
	public native int fun(int[] s,int a,int b,int[] en_board,int[] own_board);

	private void showShadow(){
		// Redraws shadows on every point that is a source in sourceTo and holds the human's
		// checkers, or a single shadow on the bar stack when the human has checkers there. Earlier
		// triangles and shadows are removed first.
		Log.w("----------------------------showShadow----------------------------------------------"," ");
		RelativeLayout    mViews = (RelativeLayout) findViewById(R.id.chess);
		for (int i=0;i<triangleArray.size();i++){
			View v=triangleArray.get(i);
			if(mViews.indexOfChild(v)!=-1){
				mViews.removeView(v);
			}
		}

		triangleArray.clear();
    	int s,fromxcoord,fromycoord,absx;
	for (int i=0;i<shadowArray.size();i++){
		View v=shadowArray.get(i);
		if(mViews.indexOfChild(v)!=-1){
			mViews.removeView(v);
		}
	}
	shadowArray.clear();
		Log.w("--showShadow-------", "board.on_bar[human_turn]:"+board.on_bar[HUMAN_TURN]);
		if(board.on_bar[HUMAN_TURN]<=0){
			for(s=0;s<board.NUM_POINTS;s++) {    
		    	if (sourceTo.containsKey(s)&&board.board[s]*pType(HUMAN_TURN)>0) {	    	
		    		ImageView mActivityView  = null;  
		    		LayoutInflater liCust  =  (LayoutInflater)   getBaseContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);         
		    		mActivityView  =  (ImageView)  liCust.inflate(R.layout.chip_view,  null);
		    		mActivityView.setBackgroundResource(R.drawable.shadow); 
		    		 RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (mCheckerRadius*1.35),(int) (mCheckerRadius*1.35));
		    		 if(board.board[s]>=0){
		    			 absx=board.board[s];
		    		 }else{
		    			 absx=-board.board[s];
		    		 }
		    		 if(absx>4){
		    			 absx=5;
		    		 }
		    		 
		    		 if(s>=0&&s<6){
		    			 fromxcoord=(int) (mWidth/2.12);
		    			 fromycoord=mHeight-(int) (mHeight/19.5);
		    			 p.setMargins((5-s)*mSize+fromxcoord,fromycoord-mCheckerRadius*absx,0,0);
		    		 }else if(s>=6&&s<12){
		    			 fromxcoord=mWidth/30;
		    			 fromycoord=mHeight-(int) (mHeight/19.0);
		    			 p.setMargins((11-s)*mSize+fromxcoord,fromycoord-mCheckerRadius*absx,0,0);
		    		 }else if(s>=12&&s<18){
		    			 fromxcoord=mWidth/31;
		    			 fromycoord=mHeight/16;
		    			 p.setMargins((s-12)*mSize+fromxcoord,fromycoord+mCheckerRadius*absx,0,0);
		    		 }else if(s>=18&&s<24){
		    			 fromxcoord=(int) (mWidth/2.15);
		    			 fromycoord=mHeight/16;
		    			 p.setMargins((s-18)*mSize+fromxcoord,fromycoord+mCheckerRadius*absx,0,0);
		    		 }
		    		 mActivityView.setLayoutParams(p);
		    		 mViews.addView(mActivityView);
		    		shadowArray.add(mActivityView);  
		    	 }
			}
		}else{
			 absx=board.on_bar[HUMAN_TURN];
			 {				 
				 fromxcoord=(int) (mWidth/2.439);
				 fromycoord=(int) (mHeight/2.54);
			}
			 ImageView mActivityView  = null;  
			    LayoutInflater liCust  =  (LayoutInflater)   getBaseContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);         
			    mActivityView  =  (ImageView)  liCust.inflate(R.layout.chip_view,  null); 
			    mActivityView.setBackgroundResource(R.drawable.shadow); 
			    RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (mCheckerRadius*1.35),(int) (mCheckerRadius*1.35));
			    p.setMargins(fromxcoord,fromycoord-(absx-1)*mCheckerRadius,0,0);
			    mActivityView.setLayoutParams(p);
			    mViews.addView(mActivityView);
			    shadowArray.add(mActivityView);  
		}

	}
    private int pType(int p){
    	// Sign of a side's counts in board.board: -1 for side 0 (black), +1 for any other value.
    	// Multiplying a count by it makes that side's checkers positive.
    	if(p == 0) return -1;
    	return 1;
    }
    
    public void  eval(){
	// Finds the APK and the weights asset inside it and passes path, offset and length to the
	// native evaluator. The descriptor is needed only for the offset and length, so it is closed
	// before the call. This runs on the thread started in onCreate.
	try {
		appInfo = getBaseContext().getPackageManager().getApplicationInfo("com.zalnovio.activity",0);
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	apkFilePath = appInfo.sourceDir;	
	Log.d("--------------------onClick---------------------", "apkFilePath="+apkFilePath);
	assetManager = getAssets();
	weightsFileName = "gnubg.wd";
	   try {
		   assFD = assetManager.openFd(weightsFileName);
	   } catch (IOException e) {
		   e.printStackTrace();
	   }
	   Log.d("--------------------onClick--------bg-------------", "offset="+offset);
	   Log.d("--------------------onClick---------bg------------", "fileSize="+fileSize);

	   // Without the asset descriptor EvalInitialise is not called.
	   if(assFD!=null){
		   offset = assFD.getStartOffset();
		   fileSize= assFD.getLength();
		   Log.d("--------------------onClick---------------------", "offset="+offset);
		   Log.d("--------------------onClick---------------------", "fileSize="+fileSize);
		   try {
			   assFD.close();
			   } catch (IOException e) {
				   e.printStackTrace();
			   }
		   EvalInitialise(apkFilePath,offset,fileSize);
	   }
    }
    public  void getBestMove(){
    	// Prepares two 25-entry count arrays for the native search. boardBottom holds black's
    	// counts by point, boardUp holds white's counts mirrored (index i is point 23 - i), and
    	// index 24 of each is that side's bar. The result pairs in anMove are reset to -100 first
    	// and sorted by descending source afterwards. Example: 2 white checkers on point 0 give
    	// boardUp[23] = 2.
    	int dc1,dc2,i,j,t;
    	int[] boardUp={  0,  0, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
  	    		 0,  0, 0,0,0,0,0};
    	int[] boardBottom={  0,  0, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
        		 0,  0, 0,0,0,0,0};
    	
    	for(i=0;i<8;i++){
    		anMove[i]=-100;
    	}
    	 dc1=board.dc1;
    	 dc2=board.dc2;

    	for(i=0;i<24;i++){
    		boardUp[i]=board.board[23-i]>0?board.board[23-i]:0;
    		boardBottom[i]=board.board[i]<0?-board.board[i]:0;
    	}
    	
    	boardUp[24]=board.on_bar[1];
    	boardBottom[24]=board.on_bar[0];
    	
		for(i=0;i<25;i++){
			Log.w("---------getBestMove------", "boardBottom["+i+"]="+boardBottom[i] );
		}
		for(i=0;i<25;i++){
			Log.w("---------getBestMove------", "boardUp["+i+"]="+boardUp[i]);
		}
		Log.d("---------------------","funbegin");
		// White (COMPUTER_TURN 1) passes black's board as the opponent and its own mirrored board
		// last; black passes them the other way round.
		if(COMPUTER_TURN==1){
			fun(anMove,dc1,dc2,boardBottom,boardUp);	
		}else{	
			fun(anMove,dc1,dc2,boardUp,boardBottom);
		}

		Log.d("---------------------","funend");
		Log.d("---------------------","anMove[0]="+anMove[0]+"  anMove[1]="+anMove[1]+"\n"+
				"anMove[2]="+anMove[2]+"  anMove[3]="+anMove[3]+"\n"+
				"anMove[4]="+anMove[4]+"  anMove[5]="+anMove[5]+"\n"+
				"anMove[6]="+anMove[6]+"  anMove[7]="+anMove[7]+"\n"
				
				);
		
		//从大到小排序
		for(i=0;i<3;i++)
			for(j=i+1;j<4;j++){
				// Swapping whole pairs keeps each source with its own target.
				if(anMove[2*i]<anMove[2*j]){
					t=anMove[2*i];
					anMove[2*i]=anMove[2*j];
					anMove[2*j]=t;
					t=anMove[2*i+1];
					anMove[2*i+1]=anMove[2*j+1];
					anMove[2*j+1]=t;
				}
			}
    }
    /**
     * AsyncTask wrapper that generates the human's valid moves on a background thread.
     */
    public class getValidMove extends AsyncTask<ZalnovioBoard,Void,MoveSet> {    
        @Override  
        protected MoveSet doInBackground(ZalnovioBoard... b) {    
            return b[0].getValidMoves(HUMAN_TURN);    
        }  
    } 

	/**
	 * AsyncTask wrapper that runs setAComputerChess and logs its duration in whole seconds.
	 */
	public class SetComputerTask extends AsyncTask<Void, Void, Void> {  
	    @Override  
	    protected Void doInBackground(Void... params) {   
	    	long stime=System.currentTimeMillis()/1000;
	    	setAComputerChess();
	    	long etime=System.currentTimeMillis()/1000;
	    	Log.w("-----------setcomputertask-----------","start:"+stime+"  end:"+etime+" sum:"+(etime-stime));
	        return null;  
	    }  
	}

	private void showHomeStep() {
		// Recomputes pip counts and borne-off counts from the board and shows them, with one
		// borne-off marker per checker off. A white checker on point i needs 24 - i pips, a black
		// one i + 1, and a bar checker 25. Example: white with 2 on point 18 and 1 on the bar: 2 x
		// 6 + 25 = 37.
		Log.w("showHomeStep----------------------", "entry");
		whiteOnHomeNumberStr="0";
		blackOnHomeNumberStr="0";
		whiteHomeStepStr="Pip:167";
		blackHomeStepStr="Pip:167";
		
		int wSteps = 0;
		int bSteps = 0;
		int i;
		for (i = 0; i < 24; i++){
			if( board.board[i] > 0)
				wSteps += (24 - i)*board.board[i];
			else
				bSteps += -(i + 1)*board.board[i]; //add 1 because index start with 0
		}

		// Each checker on the bar is counted as 25 pips, one more than the farthest point.
		bSteps += board.on_bar[0]*25;
		wSteps += board.on_bar[1]*25;
		whiteHomeStepStr="Pip:"+Integer.valueOf(wSteps).toString();
		blackHomeStepStr="Pip:"+Integer.valueOf(bSteps).toString();
		whiteOnHomeNumberStr="" + Integer.valueOf(board.in_home[1]).toString();
		blackOnHomeNumberStr="" + Integer.valueOf(board.in_home[0]).toString();
		
		whiteHomeStep.setText(whiteHomeStepStr);
		blackHomeStep.setText(blackHomeStepStr);
		whiteOnHomeNumber.setText(whiteOnHomeNumberStr);
		blackOnHomeNumber.setText(blackOnHomeNumberStr);
		
		blackOnHomeNumber.invalidate();
		whiteOnHomeNumber.invalidate();
		whiteHomeStep.invalidate();
		blackHomeStep.invalidate();
		
		// Markers 0 to in_home - 1 are shown and the rest hidden; in_home must stay within 15.
		for (i=0;i<board.in_home[0];i++){
			blackInHome[i].setVisibility(View.VISIBLE);
		}
		for (i=board.in_home[0];i<15;i++){
			blackInHome[i].setVisibility(View.INVISIBLE);
		}
		for (i=0;i<board.in_home[1];i++){
			whiteInHome[i].setVisibility(View.VISIBLE);
		}	
		for (i=board.in_home[1];i<15;i++){
			whiteInHome[i].setVisibility(View.INVISIBLE);
		}		
	}
	
	/**
	 * Back asks for confirmation instead of leaving; returning false reports the key as not
	 * handled.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event) 
	{ 
		boolean value;
		if(keyCode==KeyEvent.KEYCODE_BACK) {  
			showDialog(ARE_YOU_WISH_LEAVE);
			value=false;
		}else {
            value =super.onKeyDown(keyCode,event);//自然是键盘监听器传来的keycode即按键的再正常不过的处理
		} 
		return value;
		} 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Coming back from settings applies the chosen style again.
		super.onActivityResult(requestCode, resultCode, data);
		Log.w("onActivityResult----------------", "entry");
		Log.w("GamePreference.getInstance(GameActivity.this).getStyle()", ""+GamePreference.getInstance(GameActivity.this).getStyle());
		switch(requestCode){
		case SETTING_FOR_RESULT:
			setBackground();
			break;
		}
	}
	private void setBackground(){
		// Applies the chosen style. It recycles the previous bitmaps and decodes the style's
		// checker, borne-off, background and turn-light images. It then sets the button
		// backgrounds and pip text colours and puts the images into the views. Styles 1, 2 and 3
		// are themed; any other value uses the plain set.
		Log.w("setBackground -------------------------GamePreference.getInstance(GameActivity.this).getStyle()", ""+GamePreference.getInstance(GameActivity.this).getStyle());
			// Recycling before decoding keeps one style's bitmaps in memory when settings change;
			// the views receive the new bitmaps at the end.
			if(blackpiece!=null&&!blackpiece.isRecycled()){
				blackpiece.recycle();
				blackpiece=null;
			}
			if(whitepiece!=null&&!whitepiece.isRecycled()){
				whitepiece.recycle();
				whitepiece=null;
			}
			if(blackinhomepiece!=null&&!blackinhomepiece.isRecycled()){
				blackinhomepiece.recycle();
				blackinhomepiece=null;
			}
			if(whiteinhomepiece!=null&&!whiteinhomepiece.isRecycled()){
				whiteinhomepiece.recycle();
				whiteinhomepiece=null;
			}
			if(bgBitmap!=null&&!bgBitmap.isRecycled()){
				bgBitmap.recycle();
				bgBitmap=null;
			}
			if(pieceUpBitmap!=null&&!pieceUpBitmap.isRecycled()){
				pieceUpBitmap.recycle();
				pieceUpBitmap=null;
			}
			if(pieceUpGlowBitmap!=null&&!pieceUpGlowBitmap.isRecycled()){
				pieceUpGlowBitmap.recycle();
				pieceUpGlowBitmap=null;
			}
			if(pieceDownBitmap!=null&&!pieceDownBitmap.isRecycled()){
				pieceDownBitmap.recycle();
				pieceDownBitmap=null;
			}
			if(pieceDownGlowBitmap!=null&&!pieceDownGlowBitmap.isRecycled()){
				pieceDownGlowBitmap.recycle();
				pieceDownGlowBitmap=null;
			}
			// Default pip text colours; the themed styles replace them.
			int blackColor=Color.rgb(26, 14, 9);
			int whiteColor=Color.rgb(95, 62, 37);
			
			if(GamePreference.getInstance(GameActivity.this).getStyle()==1){
				blackColor=Color.rgb(181, 184, 184);
				whiteColor=Color.rgb(43, 41, 37);
				blackpiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiersblack));
				whitepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldierswhite)); 
				blackinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiersblackinhome)); 
				whiteinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldierswhiteinhome)); 
				bgBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiersbg));
				pieceUpBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldierswhite));
				pieceDownBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiersblack)); 
				pieceUpGlowBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldierswhiteglow));
				pieceDownGlowBitmap= BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiersblackglow));
				
				doubleButton.setBackgroundResource(R.drawable.soldiersdoublebutton);
				roll.setBackgroundResource(R.drawable.soldiersrollbutton);
				undo.setBackgroundResource(R.drawable.soldiersundobutton);
				menu.setBackgroundResource(R.drawable.soldiersmenubutton);
				hint.setBackgroundResource(R.drawable.soldiershintbutton);
			}else if(GamePreference.getInstance(GameActivity.this).getStyle()==3){
				blackColor=Color.rgb(212, 205, 203);
				whiteColor=Color.rgb(224, 197, 45);
				blackpiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboyblack));
				whitepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboywhite)); 
				blackinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboyblackinhome)); 
				whiteinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboywhiteinhome)); 
				bgBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboybg));
				pieceUpBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboywhite));
				pieceDownBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboyblack)); 
				pieceUpGlowBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboywhiteglow));
				pieceDownGlowBitmap= BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboyblackglow));
				
				doubleButton.setBackgroundResource(R.drawable.cowboydoublebutton);
				roll.setBackgroundResource(R.drawable.cowboyrollbutton);
				undo.setBackgroundResource(R.drawable.cowboyundobutton);
				menu.setBackgroundResource(R.drawable.cowboymenubutton);
				hint.setBackgroundResource(R.drawable.cowboyhintbutton);
				
			}else if(GamePreference.getInstance(GameActivity.this).getStyle()==2){
				blackColor=Color.rgb(77, 26, 28);
				whiteColor=Color.rgb(65, 134, 135);
				blackpiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchblack));
				whitepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchwhite)); 
				blackinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchblackinhome)); 
				whiteinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchwhiteinhome)); 
				bgBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchbg));
				pieceUpBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchwhite));
				pieceDownBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchblack)); 
				pieceUpGlowBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchwhiteglow));
				pieceDownGlowBitmap= BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchblackglow));
				
				doubleButton.setBackgroundResource(R.drawable.witchdoublebutton);
				roll.setBackgroundResource(R.drawable.witchrollbutton);
				undo.setBackgroundResource(R.drawable.witchundobutton);
				menu.setBackgroundResource(R.drawable.witchmenubutton);
				hint.setBackgroundResource(R.drawable.witchhintbutton);
				
			}else{
				blackpiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.black));
				whitepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.white)); 
				blackinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.blackinhome)); 
				whiteinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.whiteinhome)); 
				bgBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.background));
				
				doubleButton.setBackgroundResource(R.drawable.doublebutton);
				roll.setBackgroundResource(R.drawable.rollbutton);
				undo.setBackgroundResource(R.drawable.undobutton);
				menu.setBackgroundResource(R.drawable.menubutton);
				hint.setBackgroundResource(R.drawable.hintbutton);
				
				pieceUpBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.white));
				pieceDownBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.black)); 
				pieceUpGlowBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.whiteglow));
				pieceDownGlowBitmap= BitmapFactory.decodeStream(r.openRawResource(R.drawable.blackglow));
			
			
			}  
			// The pip count texts take the colours chosen above.
			whiteHomeStep.setTextColor(whiteColor);
			blackHomeStep.setTextColor(blackColor);
			
			// The background and the four turn-light copies get the new images before the checker
			// views.
			ImageView bgIV =(ImageView)findViewById(R.id.background);
			bgIV.setImageBitmap(bgBitmap);
			pieceUpDrawable = new   BitmapDrawable(pieceUpBitmap);	
			pieceDownDrawable = new BitmapDrawable(pieceDownBitmap);	
			pieceUpGlowDrawable = new BitmapDrawable(pieceUpGlowBitmap);	
			pieceDownGlowDrawable = new BitmapDrawable(pieceDownGlowBitmap);	
			pieceUp.setBackgroundDrawable(pieceUpDrawable);
			pieceDown.setBackgroundDrawable(pieceDownDrawable);
			pieceUpGlow.setBackgroundDrawable(pieceUpGlowDrawable);
			pieceDownGlow.setBackgroundDrawable(pieceDownGlowDrawable);
			// All 15 views of a colour share one bitmap each, so one recycle frees them all at the
			// next style change.
			for(int i=0;i<15;i++){
				black[i].setImageBitmap(blackpiece);
				white[i].setImageBitmap(whitepiece);
				blackInHome[i].setImageBitmap(blackinhomepiece);
				whiteInHome[i].setImageBitmap(whiteinhomepiece);
			}
		}
}
