package com.zalnovio.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalnovio.game.ZalnovioBoard;
import com.zalnovio.other.GamePreference;
import com.zalnovio.other.State;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity hosting one zalnovio game; reInitialize() puts every view and flag back to the
 * opening position.
 */
public class GameActivity extends Activity {

    /* rollFirstTime :  reset to 0 whenever a new game starts
     */

    public static int rollFirstTime = 0;

    boolean animationDiceRollOrNot;
    boolean animationEnd;
    ImageView bgdice;
    ImageView[] black;
    TextView blackHomeStep;
    ImageView[] blackInHome;
    TextView blackOnHomeNumber;

    ZalnovioBoard board;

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
    ImageView onHomeDown;
    ImageView onHomeUp;
    ImageView pieceDown;
    ImageView pieceDownGlow;
    ImageView pieceUp;
    ImageView pieceUpGlow;
    Button roll;
    ImageView shadow;

    ImageView triangle[];

    /* triangleAniView is for the animation of moving checkers right above triangles
     */
    ImageView triangleAniView[];

    ImageView[] white;
    TextView whiteHomeStep;
    ImageView[] whiteInHome;
    TextView whiteOnHomeNumber;
    Stack<State> mState = new Stack<>();

    /**
     * Screen size in pixels, used to size and place the dice; while still 0, every die gets a 0x0
     * size at the top-left corner.
     */
    public int mWidth = 0;
    public int mHeight = 0;

    boolean doubleFirstTime = true;
    boolean forfeit = false;
    public int doublePoint = 1;
   
    /**
     * Places four dice slots side by side, each holding six stacked image views that start GONE.
     */
    private void setDiceLayout() {
        // Square side of mWidth / 15; with mWidth = 1500 that is 100 px. The left margin
        // (int)(1500 / 1.743) gives 860. Slots two, three and four give 1004, 714 and 1136, so
        // slot three sits left of slot one. Every slot's top edge is at half the height.
        RelativeLayout.LayoutParams pDiceOne = new RelativeLayout.LayoutParams(
                mWidth / 15, mWidth / 15);
        pDiceOne.setMargins((int) (mWidth / 1.743), (int) (mHeight / 2.0), 0,
                0);
        // The lists are only appended to, so they must exist beforehand, and a second call would
        // put each view in twice.
        diceOneArray.add((ImageView) findViewById(R.id.point1));
        diceOneArray.add((ImageView) findViewById(R.id.point2));
        diceOneArray.add((ImageView) findViewById(R.id.point3));
        diceOneArray.add((ImageView) findViewById(R.id.point4));
        diceOneArray.add((ImageView) findViewById(R.id.point5));
        diceOneArray.add((ImageView) findViewById(R.id.point6));
        for (int i = 0; i < diceOneArray.size(); i++) {
            // All six views of a slot share one LayoutParams object, so changing its margins moves
            // the whole slot.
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
     * Hides every face of the doubling cube. reInitialize() then shows double1 alone, so exactly
     * one face is visible.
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
     * Resets the board and all game views for a new game. It reads the animation and match
     * preferences again each time.
     */
    private void reInitialize() {
        // A board has 24 points, and each one has a highlight view and an animation view.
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

		// Only the value 1 turns dice-roll animation on; any other value turns it off.
		if(animationSettings == 1){
			animationDiceRollOrNot = true;
		}
		else{
			animationDiceRollOrNot = false;
		}
        // States saved during the previous game are dropped, so none carry into the new one.
        mState.clear();
        board = new ZalnovioBoard();
        forfeit = false;

        setCheckerLayoutParams();
        rollFirstTime = 0;
        haverolled = false;
        havetouched = false;
        haveTouchOne = false;
        roll.setVisibility(View.VISIBLE);
        
        int matchSettings = GamePreference.getInstance(this).getMatch();
        
        // The view is only made visible here. For any other value its current visibility is left
        // as it was.
        if(matchSettings == 1){
        	bgdice.setVisibility(View.VISIBLE);
        }
        doubleButton.setVisibility(View.INVISIBLE);
        hideDoublePoint();
        // The cube face shown must match doublePoint, which starts at 1.
        double1.setVisibility(View.VISIBLE);
        doublePoint = 1;
        showDigitalArray();
        removeDice();
        // Each side has 15 checkers.
        for (int i = 0; i < 15; i++) {
            black[i].setVisibility(View.VISIBLE);
            white[i].setVisibility(View.VISIBLE);
        }
        thisTurnHumanTurn = true;
        // Outside single-player mode doubleHumanTurn keeps the value it had before.
        if (singlePlayer == true) {
            doubleHumanTurn = true;
        }
        // The down side starts as the side to move. Its piece icon is shown, and the glow is shown
        // for the up side.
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
        // No checker has been borne off yet, so every borne-off marker is hidden and both counts
        // are "0".
        for (int i = 0; i < 15; i++) {
            whiteInHome[i].setVisibility(View.INVISIBLE);
            blackInHome[i].setVisibility(View.INVISIBLE);
        }

    }

    boolean thisTurnHumanTurn;
    boolean doubleHumanTurn = true;

    boolean haverolled;
    boolean havetouched;
    boolean haveTouchOne;

    String whiteOnHomeNumberStr;
    String blackOnHomeNumberStr;
    String whiteHomeStepStr;
    String blackHomeStepStr;

    ArrayList<ImageView> diceOneArray;
    ArrayList<ImageView> diceTwoArray;
    ArrayList<ImageView> diceThreeArray;
    ArrayList<ImageView> diceFourArray;
    ArrayList<ImageView> usediceOneArray;
    ArrayList<ImageView> usediceTwoArray;
    ArrayList<ImageView> usediceThreeArray;
    ArrayList<ImageView> usediceFourArray;
    boolean singlePlayer;
}
