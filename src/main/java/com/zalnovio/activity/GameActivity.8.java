package com.zalnovio.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnovio.other.AnimTextures;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Game screen for zalnovio, against the computer or between two players on one device. Every
 * view is sized and placed as a fraction of mWidth and mHeight rather than taken from fixed layout
 * sizes.
 */
public class GameActivity extends Activity {
	/**
	 * Static and public, so every instance shares it. Initialize rewrites both turn indices from
	 * the preferences each time it runs.
	 */
	public static int HUMAN_TURN = 0;
	static int COMPUTER_TURN = 1;
	com.zalnovio.game.ZalnovioAgent agent0, agent1;
	ImageView bgdice;
	TextView blackHomeStep;
	TextView blackOnHomeNumber;
	int blackScore;
	com.zalnovio.game.ZalnovioBoard board, board_copy;
	boolean canUseDice1, canUseDice2;
	com.zalnovio.game.Dice d;
	ImageView double1;
	ImageView double16down;
	ImageView double16up;
	ImageView double2down;
	ImageView double2up;
	ImageView double32down;
	ImageView double32up;
	ImageView double4down;
	ImageView double4up;
	ImageView double64down;
	ImageView double64up;
	ImageView double8down;
	ImageView double8up;
	Button doubleButton;
	int gameNumber;
	public int heightOffset;
	Button hint;
	float homeStepSize;
	Button menu;
	com.zalnovio.game.MoveSet ms;
	float onHomeNumberSize;
	Resources r;
	Button roll;
	TextView scoreBoard;
	float scoreBoardSize;
	String scoreBoardStr;
	Typeface typeface;
	Button undo;
	TextView whiteHomeStep;
	TextView whiteOnHomeNumber;
	int whiteScore;
	float winScoreSize;
	public int mWidth = 0;
	public int mHeight = 0;
	public int mCheckerRadius = 0;
	/**
	 * These start as 0 and 1, but Initialize replaces them with drawable resource ids for the
	 * checker images.
	 */
	public int HUMAN_CHIP = 0;
	public int COMPUTER_CHIP = 1;
	String whiteOnHomeNumberStr, blackOnHomeNumberStr, whiteHomeStepStr, blackHomeStepStr;
	ArrayList<ImageView> diceOneArray;
	ArrayList<ImageView> diceTwoArray;
	ArrayList<ImageView> diceThreeArray;
	ArrayList<ImageView> diceFourArray;
	ArrayList<ImageView> usediceOneArray;
	ArrayList<ImageView> usediceTwoArray;
	ArrayList<ImageView> usediceThreeArray;
	ArrayList<ImageView> usediceFourArray;
	Map<Integer, Set<Integer>> sourceTo;
	boolean singlePlayer, canDouble;
	private View.OnClickListener menuClickListener;
	private View.OnClickListener hintClickListener;
	private View.OnClickListener undoClickListener;
	private View.OnClickListener doubleClickListener;
	private View.OnClickListener rollClickListener;

	/**
	 * Reads the preferences, lays out the board views and wires the buttons.
	 */
	private void Initialize() {
		Log.w("GameActivity---------", "Initialize");
		r = getResources();
		if (com.zalnovio.other.GamePreference.getInstance(this).getWhite() == 1) {
			HUMAN_TURN = 1;
			COMPUTER_TURN = 0;
		} else {
			HUMAN_TURN = 0;
			COMPUTER_TURN = 1;
		}
		// Chip images are chosen here, before the two-player branch below changes the turn
		// indices. In two-player mode they therefore still follow the white preference.
		if (HUMAN_TURN == 0) {
			COMPUTER_CHIP = R.drawable.white;
			HUMAN_CHIP = R.drawable.black;
		} else {
			COMPUTER_CHIP = R.drawable.black;
			HUMAN_CHIP = R.drawable.white;
		}
		if (com.zalnovio.other.GamePreference.getInstance(this).getSinglePlayer() == 1) {
			singlePlayer = true;
		} else {
			singlePlayer = false;
			// In two-player mode the turn indices ignore the white preference and are always human
			// 1, computer 0.
			HUMAN_TURN = 1;
			COMPUTER_TURN = 0;
		}
		AnimTextures.LoadBitmaps(this);
		if (com.zalnovio.other.GamePreference.getInstance(this).getDouble() == 1) {
			canDouble = true;
		} else {
			canDouble = false;
		}
		// This is a static flag on the board class, set to true whatever the double preference
		// says.
		com.zalnovio.game.ZalnovioBoard.use_doubles = true;
		Log.w("GameActivity--------------------------------onCreated",
				"HUMAN_TURN:" + HUMAN_TURN + "  COMPUTER_TURN:" + COMPUTER_TURN);
		// The size table below reads mWidth and mHeight, so they must already be filled in at this
		// point. If they are still at their initial 0, the first branch is taken.
		HandleXY();
		initCheckerView();
		// text sizes and offset depend on the screen width
		if (mWidth <= 320) {
			winScoreSize = 7.0F;
			homeStepSize = 8.0F;
			onHomeNumberSize = 10.0F;
			scoreBoardSize = 20.0F;
			// For example, mHeight 480 gives an offset of 9 here. At widths above 480 the offset
			// is always 0.
			heightOffset = mHeight / 50;
		} else if (mWidth <= 480) {
			winScoreSize = 9.0F;
			homeStepSize = 10.0F;
			onHomeNumberSize = 10.0F;
			scoreBoardSize = 20.0F;
			// For example, mHeight 800 gives an offset of 10.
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
		// With mWidth 800 and mHeight 480 this box is 80 by 38 pixels. Its left margin is 800 /
		// 1.839 = 435.
		RelativeLayout.LayoutParams pwhiteHomeStep = new RelativeLayout.LayoutParams(mWidth / 10,
				(int) (mHeight / 12.6));
		pwhiteHomeStep.setMargins((int) (mWidth / 1.839), (int) (mHeight / 19.2), 0, 0);
		whiteHomeStep.setLayoutParams(pwhiteHomeStep);
		// -16777216 is 0xFF000000, opaque black. The -1 used below is 0xFFFFFFFF, opaque white.
		whiteHomeStep.setTextColor(-16777216);
		whiteHomeStep.setTextSize(homeStepSize);
		blackHomeStep = (TextView) findViewById(R.id.blackhomestep);
		RelativeLayout.LayoutParams pblackHomeStep = new RelativeLayout.LayoutParams(mWidth / 10,
				(int) (mHeight / 12.6));
		pblackHomeStep.setMargins((int) (mWidth / 4.1), (int) (mHeight / 19.2), 0, 0);
		blackHomeStep.setLayoutParams(pblackHomeStep);
		blackHomeStep.setTextColor(-1);
		blackHomeStep.setTextSize(homeStepSize);
		setBackground();
		setDiceLayout();
		agent0 = new com.zalnovio.game.UserZalnovioAgent(HUMAN_TURN);
		agent1 = new com.zalnovio.game.AlphaBetaZalnovioAgent(COMPUTER_TURN);
		d = new com.zalnovio.game.Dice();
		bgdice = (ImageView) findViewById(R.id.bgdice);
		RelativeLayout.LayoutParams pbgdice = new RelativeLayout.LayoutParams((int) (mWidth / 10.81),
				(int) (mHeight / 8.727));
		pbgdice.setMargins((int) (mWidth / 2.5723472), mHeight / 120, 0, 0);
		bgdice.setLayoutParams(pbgdice);
		double1 = (ImageView) findViewById(R.id.double1);
		// The cube is square with side mWidth / 22. At width 800 that is 36 pixels.
		RelativeLayout.LayoutParams pdouble1 = new RelativeLayout.LayoutParams(mWidth / 22, mWidth / 22);
		pdouble1.setMargins((int) (mWidth / 2.42424), (int) (mHeight / 1.9433), 0, 0);
		double1.setLayoutParams(pdouble1);
		// All the "up" cube images share one spot and all the "down" images share another. At
		// mHeight 480 these are 77 and 416 pixels from the top. Because they overlap, only
		// visibility decides which face shows.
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
		// Sized from the checker radius, not the screen. A radius of 20 gives a 27 by 27 box.
		RelativeLayout.LayoutParams pwhiteOnHomeNumber = new RelativeLayout.LayoutParams((int) (mCheckerRadius * 1.35),
				(int) (mCheckerRadius * 1.35));
		pwhiteOnHomeNumber.setMargins((int) (mWidth / 1.073), mHeight / 4, 0, 0);
		whiteOnHomeNumber.setLayoutParams(pwhiteOnHomeNumber);
		blackOnHomeNumber = (TextView) findViewById(R.id.blackonhomenumber);
		RelativeLayout.LayoutParams pblackOnHomeNumber = new RelativeLayout.LayoutParams((int) (mCheckerRadius * 1.35),
				(int) (mCheckerRadius * 1.35));
		pblackOnHomeNumber.setMargins((int) (mWidth / 1.073), (int) (mHeight / 1.269), 0, 0);
		blackOnHomeNumber.setLayoutParams(pblackOnHomeNumber);
		// createFromAsset throws a RuntimeException if this font file is missing from assets.
		typeface = Typeface.createFromAsset(getAssets(), "COMPCTAK.TTF");
		whiteOnHomeNumber.setText(whiteOnHomeNumberStr);
		blackOnHomeNumber.setText(blackOnHomeNumberStr);
		whiteOnHomeNumber.setTextSize(onHomeNumberSize);
		blackOnHomeNumber.setTextSize(onHomeNumberSize);
		whiteHomeStep.setText(whiteHomeStepStr);
		blackHomeStep.setText(blackHomeStepStr);
		whiteHomeStep.setTypeface(typeface);
		blackHomeStep.setTypeface(typeface);
		// Match mode shows bgdice and hides the score. Otherwise the score text and the counters
		// are reset to zero here.
		if (com.zalnovio.other.GamePreference.getInstance(this).getMatch() == 1) {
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
		// This method never looks up hint, roll, undo, doubleButton or menu. They must already
		// refer to views by this point.
		if (!singlePlayer) {
			hint.setVisibility(View.GONE);
			hint.setEnabled(false);
		}
		initCheckerLayout();
		reInitialize();
		// Each listener must be created before this call. Passing null installs no click handler.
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
		// GONE rather than INVISIBLE, so the dice containers also stop taking layout space.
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

		RelativeLayout rdice1 = ((RelativeLayout) this.findViewById(R.id.dice1));
		RelativeLayout rdice2 = ((RelativeLayout) this.findViewById(R.id.dice2));
		RelativeLayout rdice3 = ((RelativeLayout) this.findViewById(R.id.dice3));
		RelativeLayout rdice4 = ((RelativeLayout) this.findViewById(R.id.dice4));
		// Without doubles only the first two containers are shown. Containers three and four keep
		// whatever visibility they had before.
		if (use_double) {
			rdice1.setVisibility(View.VISIBLE);
			rdice2.setVisibility(View.VISIBLE);
			rdice3.setVisibility(View.VISIBLE);
			rdice4.setVisibility(View.VISIBLE);
		} else {
			rdice1.setVisibility(View.VISIBLE);
			rdice2.setVisibility(View.VISIBLE);
		}

		// point is a die value from 1 to 6, used as index 0 to 5. Outside that range the
		// containers are still made visible, but no die is restored.
		int dist = point - 1;
		if (dist > 5 || dist < 0) {
			return;
		}
		// Restores dice in the order four, three, two, one, the reverse of the order showDice uses
		// them. So undo gives back the most recently used die of that value. canUseDice1 and
		// canUseDice2 are not reset here.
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
		RelativeLayout rdice1 = ((RelativeLayout) this.findViewById(R.id.dice1));
		RelativeLayout rdice2 = ((RelativeLayout) this.findViewById(R.id.dice2));
		RelativeLayout rdice3 = ((RelativeLayout) this.findViewById(R.id.dice3));
		RelativeLayout rdice4 = ((RelativeLayout) this.findViewById(R.id.dice4));
		// A double fills all four dice. Otherwise only dice one and two are used.
		if (use_double) {
			rdice1.setVisibility(View.VISIBLE);
			rdice2.setVisibility(View.VISIBLE);
			rdice3.setVisibility(View.VISIBLE);
			rdice4.setVisibility(View.VISIBLE);
			// usedice marks one die with value points as spent. It picks the first still-showing
			// die of that value, in the order one, two, three, four.
			if (usedice) {
				int dist = points - 1;
				// A value outside 1 to 6 changes nothing.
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
				// A fresh roll hides every spent image and shows face i+1 for each die whose value
				// matches. A value outside 1 to 6 leaves that die blank.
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
					// The usable flags are cleared only in this two-dice branch. With doubles,
					// spent dice are tracked only through view visibility.
					canUseDice1 = false;
				} else if (diceTwoArray.get(dist).getVisibility() == View.VISIBLE) {
					diceTwoArray.get(dist).setVisibility(View.GONE);
					usediceTwoArray.get(dist).setVisibility(View.VISIBLE);
					canUseDice2 = false;
				}
			} else {
				// Only dice one and two are reset here, because three and four are GONE in this
				// case.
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
		// Moves come from a clone, so the shown board is never passed to getValidMoves. board_copy
		// is replaced on every call.
		board_copy = (com.zalnovio.game.ZalnovioBoard) board.clone();
		this.ms = board_copy.getValidMoves(HUMAN_TURN);
		// Cleared first so that sources from an earlier roll cannot remain. If there are no valid
		// moves, the map stays empty.
		sourceTo.clear();
		int mssize = ms.getSize();
		for (int i = 0; i < mssize; i++) {
			int size = ms.getMove(i).getNumAtomicMoves();
			// Every atomic step of every move is recorded. A point passed through during a
			// multi-step move therefore also appears as a source.
			for (int j = 0; j < size; j++) {
				int source = ms.getMove(i).getAtomicMove(j).getsource();
				int to = ms.getMove(i).getAtomicMove(j).getdest();
				if (!sourceTo.containsKey(source)) {
					// A TreeSet drops repeated destinations and keeps them in ascending order.
					sourceTo.put(source, new TreeSet<Integer>());
				}
				sourceTo.get(source).add(to);
			}
		}
	}

}
