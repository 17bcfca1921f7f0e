package com.zalnovio.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.zalnovio.game.ZalnovioBoard;
import com.zalnovio.other.DiceAnimation;
import com.zalnovio.other.DiceState;
import com.zalnovio.other.GamePreference;
import com.zalnovio.other.State;
import com.zalnovio.sound.AudioController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

public class GameActivity extends Activity {

	public static int rollFirstTime = 0; // 判断是否是第一摇
	ZalnovioBoard board;
	public static int HUMAN_TURN = 0;
	private int ANIMATION_TIME;

	boolean haverolled; // 判断该方是否摇完骰子
	boolean canUseDice1; // 可是用骰子1
	boolean canUseDice2; // 可是用骰子2

	Stack<State> mState = new Stack<State>(); // 记录用于undo的状态栈

	boolean beginComputerMoveCannotUndo = false;
	// true表示不能undo

	boolean hintEnd = true;
	// true表示显示完

	boolean diceRollEnd = true;
	// true表示显示完

	ArrayList<ImageView> diceOneArray;
	ArrayList<ImageView> diceTwoArray;

	ArrayList<ImageView> diceThreeArray;
	ArrayList<ImageView> diceFourArray;

	ArrayList<ImageView> usediceOneArray;
	ArrayList<ImageView> usediceTwoArray;

	ArrayList<ImageView> usediceThreeArray;
	ArrayList<ImageView> usediceFourArray;

	// 棋盘各个控件宽高及位置信息
	public int mWidth = 0, mHeight = 0, mSize = 0, Height = 0,
			mCheckerRadius = 0;

	/**
	 * -1 means no position has been set.
	 */
	public int fromCenterX = -1;
	public int fromCenterY = -1;
	public int toCenterX = -1;
	public int toCenterY = -1;

	boolean doubleFirstTime = true; // 第一次需要收到double
	boolean doubleHumanTurn = true; // true表示玩家收到double

	int moveLeft; // 总共可移数
	int actualMoveLeft; // 实际可移数
	int blackactualMoveLeft = 0; // 黑方实际可移数

	public int doublePoint = 1; // 表示double节数

	Button roll, doubleButton;
	ImageView shadow;

	ImageView[] black;
	ImageView[] white;
	ImageView[] triangle;
	ImageView[] triangleAniView;
	ImageView onHomeUp;
	ImageView onHomeDown;
	ImageView double1, double2up, double2down, double4up, double4down,
			double8up, double8down, double16up, double16down, double32up,
			double32down, double64up, double64down;

	DiceAnimation diceani;
	Map<Integer, Set<Integer>> sourceTo;

	Handler mHandler;

	// 当前回合是否是玩家走的棋
	boolean thisTurnHumanTurn;

	/**
	 * Shows a hint for only the first legal move it finds, then returns. Nothing is shown unless
	 * the dice have been rolled, it is the player's turn and sourceTo holds at least one source.
	 */
	private void showHintAnimation() {
		Log.w("showHintAnimation-----------------------", "entry");
		if (haverolled) {
			if (thisTurnHumanTurn) {
				if (sourceTo.size() > 0) {
					// Index -1 is one side's bar and 24 is the other's. For black with checkers on
					// the bar, i jumps to 24, so only the bar source is checked and the loop ends
					// after that pass.
					for (int i = -1; i < 24; i++) {
						if (HUMAN_TURN == 0 && board.on_bar[0] > 0) {
							i = 24; // black需要从bar开始移动
						} else if (i == -1 ? board.on_bar[1] <= 0 : pType(HUMAN_TURN)
								* board.board[i] <= 0) {
							continue;
						}
						if (sourceTo.containsKey(i)) {
							Iterator<Integer> iter = sourceTo.get(i).iterator();
							while (iter.hasNext()) {
								Integer to = iter.next();
								Log.w("showHintAnimation-----------------------",
										"from:" + i + "  to:" + to);
								// A target of -1 (black) or 24 (white) is a bear-off. It is hinted
								// only when isAllInHome holds for that side.
								if (HUMAN_TURN == 0 && to == -1
										|| HUMAN_TURN == 1 && to == 24) {
									// 可以出棋
									// 先查看是否所有棋都在可以出棋的区域
									if (isAllInHome(HUMAN_TURN)) {
										// A move matches if its distance equals a die that is
										// still unused. On doubles either die counts, whatever the
										// canUseDice flags say.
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
											// A bear-off with no exact die is hinted only from the
											// furthest checker, and only when noOtherCanGo
											// confirms no other move exists.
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
									// The same die rule applies to ordinary moves, for example
									// from 5 to 8 with dc1 = 3 and canUseDice1 true.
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
	 * The translation runs from (fromCenterX, fromCenterY) to (toCenterX, toCenterY) as those
	 * fields stand at the call, relative to where params places the view.
	 */
	private void setHintAnimation(final int turn, int from, int to,
			final RelativeLayout.LayoutParams params) {
		Log.w("setHintAnimation-----------------", "turn:" + turn + " from:"
				+ from + " to:" + to);
		// The fast setting gives 400 ms, otherwise 500 ms.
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
			// Style 1 uses the soldier pieces, 2 the witch pieces, 3 the cowboy pieces, and any
			// other value the plain pieces.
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

			int lenx = toCenterX - fromCenterX, leny = toCenterY - fromCenterY;
			final int time = ANIMATION_TIME;
			TranslateAnimation FirstAnimation;
			FirstAnimation = new TranslateAnimation(Animation.ABSOLUTE,
					(float) 0.0, Animation.ABSOLUTE, lenx, Animation.ABSOLUTE,
					(float) 0.0, Animation.ABSOLUTE, leny);
			FirstAnimation.setDuration(time);
			// No fill-after, and the view is removed at the end, so the hint checker leaves
			// nothing on the board.
			FirstAnimation.setFillAfter(false);
			FirstAnimation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					mViews.removeView(mActivityView);
					// hintEnd turns true only here. showDiceRotate sets it false.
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
	 * The saved points index the six-image arrays with point - 1, so they must be 1..6. If the
	 * first die was hidden in the saved state, the dice are removed and nothing is re-shown.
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
	 * The cube image goes "down" for side 0 and "up" for side 1. Side 1 is whichever of human or
	 * computer holds HUMAN_TURN == 1 when doubleHumanTurn says who received the double.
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

		// This only makes one image visible and never hides the others. A value that is not 1, 2,
		// 4, ..., 64 shows nothing.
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

	private void pushState() {
		RelativeLayout rdice1 = (RelativeLayout) findViewById(R.id.dice1);
		ZalnovioBoard boardCopy = (ZalnovioBoard) board.clone(); // 获得备份棋盘
		// Before the first roll the dice values may not index the arrays, so they are forced to 1.
		// This runs after the clone, so the saved board keeps its own dice values while the live
		// board is changed.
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
		// Deep-copies sourceTo into new TreeSets so later moves cannot alter the saved state. Only
		// keys -1..24 are copied.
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
		State state = new State(HUMAN_TURN, boardCopy, doublePoint,
				roll.getVisibility() == View.VISIBLE, doubleButton.getVisibility() == View.VISIBLE,
				rollFirstTime, ds, moveLeft, actualMoveLeft, doubleHumanTurn,
				canUseDice1, canUseDice2, blackactualMoveLeft,
				thisTurnHumanTurn, sourceTmp, doubleFirstTime);
		mState.push(state);
	}

	private void showDiceRotate(int turn) {
		Log.w("showDiceRotate------------------------", "turn:" + turn);
		hintEnd = false;
		diceRollEnd = false; // 当前骰子未显示完
		// Undo is blocked from the roll on. hintEnd and diceRollEnd stay false until later code
		// resets them.
		beginComputerMoveCannotUndo = true;

		// 骰子动画
		diceani = new DiceAnimation(this);

		RelativeLayout mViews = (RelativeLayout) findViewById(R.id.chess);
		// A new DiceAnimation view is added on every call.
		mViews.addView(diceani);
		if (GamePreference.getInstance(this).getAnimationDiceRoll() == 1) {
			if (GamePreference.getInstance(this).getSound() == 1) {
				AudioController.getInstance(this).playSound(113, false);
			}
			diceani.setHandler(mHandler, 1, turn, true);
		} else {
			if (GamePreference.getInstance(this).getSound() == 1) {
				AudioController.getInstance(this).playSound(112, false);
			}
			diceani.setHandler(mHandler, 1, turn, false);
		}
		diceani.invalidate();
	}

	private void HandleXY() {
		// 获得宽高信息

		Display display = getWindowManager().getDefaultDisplay();
		mWidth = display.getWidth();
		mHeight = display.getHeight();
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.bg);
		// On wide screens the bg layout's own size is used instead. That size reads 0 before the
		// first layout pass.
		if (mWidth > 1024) {
			mWidth = findViewById(R.id.bg).getWidth();
			mHeight = findViewById(R.id.bg).getHeight();
		}

		int width = display.getWidth();
		int height = display.getHeight();

		// The board is 16 units wide, for example 800 px gives mSize = 50 and mCheckerRadius = 31.
		mSize = mWidth / 16;
		Height = mHeight / 3;
		mCheckerRadius = (int) (mSize * 0.62);

		Log.w("HandleXY-------------------", "mWidth=" + mWidth + " mHeight="
				+ mHeight + " width=" + width + " height=" + height);

	}
}
