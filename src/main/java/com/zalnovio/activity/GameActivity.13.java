package com.zalnovio.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.zalnovio.game.ZalnovioBoard;
import java.util.ArrayList;

public class GameActivity extends Activity {

    /**
     * Both values also index on_bar, so they must stay 0 and 1.
     */
    public static int HUMAN_TURN = 0;
    static int COMPUTER_TURN = 1;

    // Data members
    ZalnovioBoard board;

    // board and checker dimensions in pixels
    public int mWidth = 0;
    /**
     * Board size and checker size in pixels. They stay 0 until set, and every coordinate below
     * scales from them.
     */
    public int mHeight = 0;
    public int mSize = 0;
    public int mCheckerRadius = 0;

    //cache the point position of the checker
    public int fromCenterX = -1;
    /**
     * A value of -1 means setCenterXY has not yet produced a position.
     */
    public int fromCenterY = -1;
    public int toCenterX = -1;
    public int toCenterY = -1;

    // count images drawn on points holding more than five checkers
    ArrayList<ImageView> digitalArray;


    /*
    *   computes the screen centre of the top checker on the source and target of a move
    * */
    private void setCenterXY(int turn, int from, int To) {

        // Endpoints run from -1 to 24; any other value returns at once and leaves all four centre
        // fields holding whatever the previous call stored.
        if (from < -1 || from > 24 || To < -1 || To > 24) {
            return;
        }
        // Board entries are multiplied by ptype, so a product of zero or less (an empty point or
        // the other side's checkers) counts as no checkers.
        int ptype = pType(turn);

        int fromabsx = 0, toabsx = 0;
        int fromcount = 0, tocount = 0;

        if (from < 24 && from >= 0) {
            fromcount = board.board[from] * ptype >= 0 ? board.board[from] * ptype : 0;
        }
        if (To >= 0 && To < 24) {
            tocount = board.board[To] * ptype >= 0 ? board.board[To] * ptype : 0;
        }


        if (from == ZalnovioBoard.BAR_LOC1 || from == ZalnovioBoard.BAR_LOC0) {
            int fromxcoord = (int) (mWidth / 2.4);

            // fromCenterY is updated only when the bar matches the mover (BAR_LOC0 with
            // HUMAN_TURN, BAR_LOC1 with COMPUTER_TURN); otherwise it keeps its previous value. The
            // human's bar stacks upward from mHeight / 2.5, the computer's downward from mHeight /
            // 1.6.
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
            // Only five checkers are drawn per point, so larger stacks use the fifth slot;
            // showDigitalArray puts the count image there.
            fromabsx = (fromabsx >= 5) ? 5 : fromabsx;

            int fromxcoord = (int) (mWidth / 2.135) + (mSize - mCheckerRadius) / 2 + mCheckerRadius / 2;
            int fromycoord = mHeight - (int) (mHeight / 25.263) - mCheckerRadius + mCheckerRadius / 2;

            // Points 0 to 5 run right to left across their quadrant: with mSize 60, point 2 sits 3
            // * 60 = 180 px right of point 5.
            fromCenterX = fromxcoord + (5 - from) * mSize;
            // Bottom-row stacks grow upward by one radius per checker: with a count of 3 and a
            // radius of 40, the centre is 80 px above the base. A count of 0 gives one radius
            // below the base.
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
            // Top-row stacks (points 12 to 23) grow downward, the mirror of the bottom row.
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
                    // When the mover does not own this bar, the target is a fixed spot near the
                    // right edge, the upper one for BAR_LOC0.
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


        // For bar endpoints the counts come from on_bar rather than from board, which is only
        // indexed for 0 to 23.
        if (To == ZalnovioBoard.BAR_LOC1 || To == ZalnovioBoard.BAR_LOC0) {

            tocount = toabsx;

        }

        if (from == ZalnovioBoard.BAR_LOC1 || from == ZalnovioBoard.BAR_LOC0) {
            fromcount = fromabsx;

        }

        // fromcount and tocount are read only by this log line.
        Log.w("-----setCenterXY--------", "turn:" + turn + " from:" + from + "  to:" + To + " fromcount:" + fromcount + " tocount:" + tocount);
        Log.w("-----setCenterXY--------", "fromcenterx:" + fromCenterX + "  fromcenterY:" + fromCenterY + "  toCenterX:" + toCenterX + " toCenterY:" + toCenterY);


    }

    /**
     * Rebuilds the count images for every point holding more than five checkers of either colour.
     */
    private void showDigitalArray() {
        Log.w("showDigitalArray()--------------------", " ");
        RelativeLayout mViews = (RelativeLayout)findViewById(R.id.chess);

        // Old images are removed first so repeated calls do not leave duplicates. The indexOfChild
        // check skips views no longer in the layout.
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

            // Counts of 6 to 15 get a matching drawable. A larger count gets an image with no
            // background.
            if (absx > 5) {
                ImageView mActivityView = (ImageView) ((LayoutInflater)this.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chip_view, null);

                // The image is half a checker wide and is offset by a quarter radius on each axis,
                // which centres it on the checker: with a radius of 40, a 20 px image sits 10 px
                // in.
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

                    // The image sits four radii from the base, on the fifth drawn checker.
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
                    int fromxcoord = (int) (mWidth / 2.08333);
                    int fromycoord = (int) (mHeight / 7.16);
                    p.setMargins(fromxcoord + (i - 18) * mSize + mCheckerRadius / 4, fromycoord + 4 * mCheckerRadius + mCheckerRadius / 4, 0, 0);

                }

                mActivityView.setLayoutParams(p);

                mViews.addView(mActivityView);

                // The image is kept so the next call can remove it.
                digitalArray.add(mActivityView);
            }
        }
    }
}
