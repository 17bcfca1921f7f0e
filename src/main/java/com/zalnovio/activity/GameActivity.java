package com.zalnovio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Main game screen. It holds the board views, the dialogs and the state for one zalnovio game.
 */
public class GameActivity extends Activity {
	
	public static final int EASY = 1;
	public static final int MEDIUM = 2;
	public static final int HARD = 3;
	
	/**
	 * These two public codes are distinct from each other and from the difficulty levels, so a
	 * receiver can tell them apart.
	 */
	public static final int WHITE_ROTATE_DICE_END = 224;
	public static final int BLACK_ROTATE_DICE_END = 225;
    
    /**
     * This is static, so it is shared by every instance. It keeps its value when the activity is
     * recreated in the same process.
     */
    public static int rollFirstTime = 0;

    /**
     * These turn values are static but not final, so any code can reassign them for every instance
     * at once.
     */
    public static int HUMAN_TURN = 0;
    /**
     * A char cast to int gives its code, so WHITE_TURN is 116 and BLACK_TURN is 117. Both differ
     * from HUMAN_TURN 0 and COMPUTER_TURN 1.
     */
    public static int WHITE_TURN = (int)'t';
    public static int BLACK_TURN = (int)'u';
    static int COMPUTER_TURN = 1;
    
    private String hackedUrl;
	private ApplicationInfo appInfo;
	private AssetManager assetManager;
	private AssetFileDescriptor assFD;
	private long offset;
	private long fileSize;
	private String apkFilePath;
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
	public int heightOffset;
	Resources r;
	
	
	com.zalnovio.other.Grid[][] checkerGrid;
	RelativeLayout.LayoutParams[][] checkersLayoutParams;
	ImageView[] black;
	ImageView[] white;
	ImageView pieceUp;
	ImageView pieceDown;
	ImageView pieceUpGlow;
	ImageView pieceDownGlow;
	ImageView triangle[];
	ImageView[] triangleAniView;
	com.zalnovio.other.DiceAnimation diceani;
	Bitmap blackpiece;
	Bitmap whitepiece;
	Bitmap blackinhomepiece;
	Bitmap whiteinhomepiece;
	ImageView bgdice;
	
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
	ImageView onHomeUp;
	ImageView onHomeDown;
	AnimationDrawable[] triangleAnimation;
	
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
	String whiteOnHomeNumberStr;
	String blackOnHomeNumberStr;
	String whiteHomeStepStr;
	String blackHomeStepStr;
	TextView whiteOnHomeNumber;
	TextView blackOnHomeNumber;
	TextView whiteHomeStep;
	TextView blackHomeStep;
	com.zalnovio.game.ZalnovioAgent agent0;
	com.zalnovio.game.ZalnovioAgent agent1;
	com.zalnovio.game.ZalnovioBoard board;
	com.zalnovio.game.ZalnovioBoard board_copy;
	com.zalnovio.game.Dice d;
	com.zalnovio.game.MoveSet ms;
	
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
	
	ArrayList<ImageView> digitalArray;
	ArrayList<ImageView> checkerArray;
	ArrayList<ImageView> shadowArray;
    ArrayList<ImageView>  triangleArray;
    ArrayList<ImageView> diceOneArray;
    ArrayList<ImageView> diceTwoArray;
    ArrayList<ImageView> diceThreeArray;
    ArrayList<ImageView> diceFourArray;
    ArrayList<ImageView> usediceOneArray;
    ArrayList<ImageView> usediceTwoArray;
    ArrayList<ImageView> usediceThreeArray;
    ArrayList<ImageView> usediceFourArray;
   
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
	
    ImageView[] blackInHome;
    ImageView[] whiteInHome;
	
    ArrayList<Integer> triangleIndex;
    ArrayList<Integer[]> checkerIndex;
    ArrayList<Integer[]> blackIndex;
    ArrayList<Integer[]> whiteIndex;
    ArrayList<com.zalnovio.other.ppair> computerMoveArray;
    
    Set<Integer> toTriangleSet;
	Map<Integer, Set<Integer>> sourceTo;
	Map<Integer, Set<Integer>> computerST;
	
	boolean showViewFinish;
	boolean computerMoveFinish;
	
	boolean sPossibleMoves;
	boolean thisTurnHumanTurn;
	boolean singlePlayer;
	boolean canDouble;
	
	int actualMoveLeft;
	int moveLeft;
	int mode;
	int gameNumber;
	int whiteScore;
	int blackScore;
	boolean canUseDice1;
	boolean canUseDice2;
	boolean haveGoOneStep;
	boolean haveGoTwoStep;
	boolean haveGoThreeStep;
	boolean haveTouchOne;
	boolean haverolled;
	boolean havetouched;
	boolean humanNoMoreMoves;
	boolean computerNoMoreMoves;
	boolean whiteNoMoreMoves;
	boolean blackNoMoreMoves;
	
	boolean animationDiceRollOrNot;
	boolean animationEnd;
	
	// saved game states, popped by undo
	Stack<com.zalnovio.other.State> mState = new Stack<>();
	/**
	 * Starts false, so undo is not blocked by this flag before any computer move has begun.
	 */
	boolean beginComputerMoveCannotUndo = false;
	/**
	 * These three flags start true, meaning no hint, undo or dice roll is in progress at launch.
	 */
	boolean hintEnd = true;
	boolean undoEnd = true;
	boolean diceRollEnd = true;
	public int mWidth = 0;
	public int mHeight = 0;
	public int mSize = 0;
	public int Height = 0;
	public int mCheckerRadius = 0;
	/**
	 * These start negative, so they cannot equal a valid array index until they are assigned.
	 */
	public int touchFrom = -2;
	public int touchTo = -2;
	public int fromCenterX = -1;
	public int fromCenterY = -1;
	public int toCenterX = -1;
	public int toCenterY = -1;
	boolean doubleFirstTime = true;
	boolean doubleHumanTurn = true;
	boolean forfeit = false;
	/**
	 * Holds eight slots, all zero until filled.
	 */
	int[] anMove = {0, 0, 0, 0, 0, 0, 0, 0};
	int blackactualMoveLeft = 0;
	/**
	 * Starts at -1, which matches none of 0, 1, 116 or 117, so no side's turn is active before the
	 * game begins.
	 */
	int turn = -1;
	/**
	 * The stake starts at 1. The cube images above go up to 64.
	 */
	public int doublePoint = 1;
	/**
	 * These share the values of HUMAN_TURN (0) and COMPUTER_TURN (1).
	 */
	public int HUMAN_CHIP = 0;
	public int COMPUTER_CHIP = 1;
	
	/**
	 * These are blank finals. Each constructor must assign every one of them exactly once, or the
	 * class does not compile.
	 */
	final int SETTING_FOR_RESULT;
	final int SINGLE_PLAYER;
	final int PEER_TO_PEER;
	final int MENU_DIALOG;
	final int RESTART;
	final int FORFEIT;
	final int WHITE_WON_DICE;
	final int BLACK_WON_DICE;
	final int ARE_YOU_WISH_LEAVE;
	final int WHITE_WANT_DOUBLE;
	final int BLACK_WANT_DOUBLE;
	final int WHITE_NO_MORE_MOVES;
	final int BLACK_NO_MORE_MOVES;
	final int ROTATE_DICE_END;
	final int COMPUTER_ROTATE_DICE_END;
	final int INITIALIZE;
	final int HUMAN_GO_ONE_STEP;
	final int HUMAN_GO_TWO_STEP;
	final int HUMAN_GO_THREE_STEP;
	final int HUMAN_GO_FOUR_STEP;
	final int COMPUTER_GO_ONE_STEP;
	final int COMPUTER_GO_TWO_STEP;
	final int COMPUTER_GO_THREE_STEP;
	final int COMPUTER_GO_FOUR_STEP;
	final int YOUR_OPPONENT_WON;
	final int YOU_WON;
	final int TIED;
	final int YOU_LOSE;
	final int YOU_WIN;
	final int WHITE_WIN;
	final int BLACK_WIN;
	final int NO_MORE_MOVES;
	
	private View.OnClickListener menuClickListener;
	private View.OnClickListener hintClickListener;
	private View.OnClickListener undoClickListener;
	private View.OnClickListener doubleClickListener;
	private View.OnClickListener rollClickListener;
		
	private int ANIMATION_TIME;
	Handler mHandler;
	
	
	// loads the native library when the class is first used
	static {
		// If the library cannot be found, this throws UnsatisfiedLinkError. Class initialization
		// then fails, and later uses of the class raise NoClassDefFoundError.
		System.loadLibrary ("mylib") ;
		Log.d("test", "load library finished");
		
	}
	
	
}
