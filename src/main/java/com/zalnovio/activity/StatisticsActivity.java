/*
 * Shows the player's saved win counts for three difficulty levels as one scrollable block of text,
 * with a back button that closes the screen. All work happens in onCreate: it copies eighteen
 * counters from GamePreference into fields, sizes and places the back button and the scroll view
 * as fractions of the display's pixel size, then picks a text size from the display width and
 * builds the text, padding with spaces so the Cpu column lines up. The back button plays a press
 * sound when the sound setting is 1 and then calls finish().
 */
package com.zalnovio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnovio.other.GamePreference;
import com.zalnovio.sound.AudioController;
import com.zalnovio.sound.SoundConstants;

/**
 * Keeps its views and statistics in package-visible fields, all set in onCreate; the screen only
 * reads the stored counters and never writes them back.
 */
public class StatisticsActivity extends Activity {
    Button backButton;
    ScrollView scoreResult;
    TextView statisticsText;
    /**
     * The whole text shown in statisticsText, rebuilt by the chosen width branch; each branch
     * starts with a plain assignment, so text from an earlier onCreate on the same instance does
     * not carry over.
     */
    String statisticsString;
    /**
     * Eighteen counters in groups of six per level (easy, medium, hard); in each group the You and
     * Cpu values of a row sit side by side, with matches first, then rounds, then total points.
     */
    int easyYouMatchWinTime;
    int easyCpuMatchWinTime;
    int easyYouRoundWinTime;
    int easyCpuRoundWinTime;
    int easyYouWinScores;
    int easyCpuWinScores;
    int mediumYouMatchWinTime;
    int mediumCpuMatchWinTime;
    int mediumYouRoundWinTime;
    int mediumCpuRoundWinTime;
    int mediumYouWinScores;
    int mediumCpuWinScores;
    int hardYouMatchWinTime;
    int hardCpuMatchWinTime;
    int hardYouRoundWinTime;
    int hardCpuRoundWinTime;
    int hardYouWinScores;
    int hardCpuWinScores;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call has to come first; Android throws SuperNotCalledException if an
        // Activity's onCreate skips it.
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, since those lookups search the
        // views inflated from this layout.
        setContentView(R.layout.statistics);

        // Reads the six easy counters once; counters that change while this screen is open show
        // only after it is created again.
        easyYouMatchWinTime = GamePreference.getInstance(StatisticsActivity.this).geteasyYouMatchWinTime();
        easyCpuMatchWinTime = GamePreference.getInstance(StatisticsActivity.this).geteasyCpuMatchWinTime();
        easyYouRoundWinTime = GamePreference.getInstance(StatisticsActivity.this).geteasyYouRoundWinTime();
        easyCpuRoundWinTime = GamePreference.getInstance(StatisticsActivity.this).geteasyCpuRoundWinTime();
        easyYouWinScores = GamePreference.getInstance(StatisticsActivity.this).geteasyYouWinScores();
        easyCpuWinScores = GamePreference.getInstance(StatisticsActivity.this).geteasyCpuWinScores();

        // Writes the easy counters to the log at warning level under one tag; the medium and hard
        // counters are not logged.
        Log.w("StatisticsActivity---------------------","easyYouMatchWinTime:"+easyYouMatchWinTime);
        Log.w("StatisticsActivity---------------------","easyCpuMatchWinTime:"+easyCpuMatchWinTime);
        Log.w("StatisticsActivity---------------------","easyYouRoundWinTime:"+easyYouRoundWinTime);
        Log.w("StatisticsActivity---------------------","easyCpuRoundWinTime:"+easyCpuRoundWinTime);
        Log.w("StatisticsActivity---------------------","easyYouWinScores:"+easyYouWinScores);
        Log.w("StatisticsActivity---------------------","easyCpuWinScores:"+easyCpuWinScores);

        // Medium counters, read the same way as the easy ones.
        mediumYouMatchWinTime = GamePreference.getInstance(StatisticsActivity.this).getmediumYouMatchWinTime();
        mediumCpuMatchWinTime = GamePreference.getInstance(StatisticsActivity.this).getmediumCpuMatchWinTime();
        mediumYouRoundWinTime = GamePreference.getInstance(StatisticsActivity.this).getmediumYouRoundWinTime();
        mediumCpuRoundWinTime = GamePreference.getInstance(StatisticsActivity.this).getmediumCpuRoundWinTime();
        mediumYouWinScores = GamePreference.getInstance(StatisticsActivity.this).getmediumYouWinScores();
        mediumCpuWinScores = GamePreference.getInstance(StatisticsActivity.this).getmediumCpuWinScores();

        // Hard counters; all eighteen values must be loaded before the text is built below,
        // because every branch reads every field.
        hardYouMatchWinTime = GamePreference.getInstance(StatisticsActivity.this).gethardYouMatchWinTime();
        hardCpuMatchWinTime = GamePreference.getInstance(StatisticsActivity.this).gethardCpuMatchWinTime();
        hardYouRoundWinTime = GamePreference.getInstance(StatisticsActivity.this).gethardYouRoundWinTime();
        hardCpuRoundWinTime = GamePreference.getInstance(StatisticsActivity.this).gethardCpuRoundWinTime();
        hardYouWinScores = GamePreference.getInstance(StatisticsActivity.this).gethardYouWinScores();
        hardCpuWinScores = GamePreference.getInstance(StatisticsActivity.this).gethardCpuWinScores();

        // The back button takes its size and place from the screen rather than from fixed layout
        // values.
        backButton =(Button) findViewById(R.id.statisticsback);
        // Width and height are the display's size in pixels at creation time; every margin and
        // size below divides them by a fixed ratio and the int cast truncates toward zero.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The cast assumes the layout gives this button RelativeLayout parameters; any other type
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams pbackbutton =(RelativeLayout.LayoutParams) backButton.getLayoutParams();
        // For an 800 by 480 display the left margin is (int)(800/1.1644) = 687 and the top is
        // (int)(480/1.151) = 417, placing the button near the bottom right corner.
        pbackbutton.setMargins((int) (width/1.1644), (int) (height/1.151), 0, 0);
        // With the same display the button is (int)(800/7.407) = 108 wide and (int)(480/7.61904) =
        // 63 high, so its right edge lands at 795 and its bottom at 480.
        pbackbutton.width=(int)(width/(7.407));
        pbackbutton.height=(int)(height/(7.61904));
        // Setting the params again is what makes the view take the edited margins and size and
        // request a new layout.
        backButton.setLayoutParams(pbackbutton);
        // Clicking only leaves the screen; it does not clear or reset any counters.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound, when on, is started before finish(). finish() closes this screen and
                // returns to the activity beneath it.
                if(GamePreference.getInstance(StatisticsActivity.this).getSound() == 1) {
                    AudioController.getInstance(StatisticsActivity.this).playSound(SoundConstants.BUTTON_PRESSED, false);
                }
                finish();

            }
        });

        // The scroll view holds the statistics text and is placed the same way as the button.
        scoreResult = (ScrollView) findViewById(R.id.statisticsscroll);
        RelativeLayout.LayoutParams pscoreResult = (RelativeLayout.LayoutParams) scoreResult.getLayoutParams();
        // For an 800 by 480 display the margins come to (int)(800/7.272) = 110 on the left and
        // (int)(480/4.067) = 118 on top.
        pscoreResult.setMargins((int) (width/(7.272)), (int) (height/(4.067)), 0, 0);
        pscoreResult.width=(int)(width/(1.4035));
        // That display gives a view 570 pixels wide and 320 high, so its right edge at 680 stops
        // short of the back button's left edge at 687.
        pscoreResult.height=(int)(height/(1.5));
        scoreResult.setLayoutParams(pscoreResult);

        // Only the text size and the Total Points label indent differ between the width branches
        // below; the table layout is the same in each.
        statisticsText =(TextView)findViewById(R.id.statisticstext);
        // The first test that holds picks the branch: a width of 720 fails 480 and passes 800,
        // giving size 14, while any width over 1024 falls to the last branch with size 35.
        if(width<=480){
            // setTextSize with a single float is in scaled pixels, so the final size also follows
            // the user's font scale setting.
            statisticsText.setTextSize(12);
            // Each level's block is a title line indented with spaces, a header row with You and
            // Cpu, then three rows whose You value is followed by eight spaces.
            statisticsString="                           Zalnovio Easy Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+easyYouMatchWinTime+"        ";
            // Pads after the You value so the Cpu value starts in about the same place: one digit
            // adds four spaces, two digits add two, three or more add none. For example 7 is
            // followed by 12 spaces and 42 by 10, two spaces per missing digit; a value of 1000 or
            // more pushes the Cpu column right, and a negative value counts as under 10.
            if (easyYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (easyYouMatchWinTime<100){
                statisticsString+="  ";
            }
            // Appends the Cpu match count and starts the Rounds Won row; the Cpu value gets no
            // padding because nothing follows it on its line.
            statisticsString+=easyCpuMatchWinTime+"\n"+"                Rounds Won:        "+easyYouRoundWinTime + "        ";
            if (easyYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (easyYouRoundWinTime<100){
                statisticsString+="  ";
            }
            // In this narrowest branch the Total Points label has two leading spaces; the wider
            // branches use four.
            statisticsString+=easyCpuRoundWinTime + "\n"+"  Total Points Scored:        "+easyYouWinScores + "        ";
            if (easyYouWinScores<10){
                statisticsString+="    ";
            }else if (easyYouWinScores<100){
                statisticsString+="  ";
            }
            // A dashed line closes each block except the last, separating easy from medium and
            // medium from hard.
            statisticsString+=easyCpuWinScores +"\n"+"--------------------------------------------------------------------------";
            // The medium block repeats the easy block's layout with the medium counters.
            statisticsString+="\n\n                           Zalnovio Medium Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+mediumYouMatchWinTime+"        ";
            if (mediumYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (mediumYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuMatchWinTime+"\n"+"                Rounds Won:        "+mediumYouRoundWinTime + "        ";
            if (mediumYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (mediumYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuRoundWinTime + "\n"+"  Total Points Scored:        "+mediumYouWinScores + "        ";
            if (mediumYouWinScores<10){
                statisticsString+="    ";
            }else if (mediumYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuWinScores +"\n"+"--------------------------------------------------------------------------";
            // The hard block follows the same pattern.
            statisticsString+="\n\n                           Zalnovio Hard Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+hardYouMatchWinTime+"        ";
            if (hardYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (hardYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuMatchWinTime+"\n"+"                Rounds Won:        "+hardYouRoundWinTime + "        ";
            if (hardYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (hardYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuRoundWinTime + "\n"+"  Total Points Scored:        "+hardYouWinScores + "        ";
            if (hardYouWinScores<10){
                statisticsString+="    ";
            }else if (hardYouWinScores<100){
                statisticsString+="  ";
            }
            // The text ends with a newline after the hard Cpu total instead of a dashed line.
            statisticsString+=hardCpuWinScores +"\n";
        }else if(width<=800){
            statisticsText.setTextSize(14);
            statisticsString="                           Zalnovio Easy Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+easyYouMatchWinTime+"        ";
            if (easyYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (easyYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuMatchWinTime+"\n"+"                Rounds Won:        "+easyYouRoundWinTime + "        ";
            if (easyYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (easyYouRoundWinTime<100){
                statisticsString+="  ";
            }
            // Four leading spaces here, two more than in the branch for widths up to 480.
            statisticsString+=easyCpuRoundWinTime + "\n"+"    Total Points Scored:        "+easyYouWinScores + "        ";
            if (easyYouWinScores<10){
                statisticsString+="    ";
            }else if (easyYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuWinScores +"\n"+"--------------------------------------------------------------------------";
            statisticsString+="\n\n                           Zalnovio Medium Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+mediumYouMatchWinTime+"        ";
            if (mediumYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (mediumYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuMatchWinTime+"\n"+"                Rounds Won:        "+mediumYouRoundWinTime + "        ";
            if (mediumYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (mediumYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuRoundWinTime + "\n"+"    Total Points Scored:        "+mediumYouWinScores + "        ";
            if (mediumYouWinScores<10){
                statisticsString+="    ";
            }else if (mediumYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuWinScores +"\n"+"--------------------------------------------------------------------------";
            statisticsString+="\n\n                           Zalnovio Hard Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+hardYouMatchWinTime+"        ";
            if (hardYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (hardYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuMatchWinTime+"\n"+"                Rounds Won:        "+hardYouRoundWinTime + "        ";
            if (hardYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (hardYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuRoundWinTime + "\n"+"    Total Points Scored:        "+hardYouWinScores + "        ";
            if (hardYouWinScores<10){
                statisticsString+="    ";
            }else if (hardYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuWinScores +"\n";
        }else if(width<=960){
            statisticsText.setTextSize(18);
            statisticsString="                           Zalnovio Easy Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+easyYouMatchWinTime+"        ";
            if (easyYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (easyYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuMatchWinTime+"\n"+"                Rounds Won:        "+easyYouRoundWinTime + "        ";
            if (easyYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (easyYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuRoundWinTime + "\n"+"    Total Points Scored:        "+easyYouWinScores + "        ";
            if (easyYouWinScores<10){
                statisticsString+="    ";
            }else if (easyYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuWinScores +"\n"+"--------------------------------------------------------------------------";
            statisticsString+="\n\n                           Zalnovio Medium Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+mediumYouMatchWinTime+"        ";
            if (mediumYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (mediumYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuMatchWinTime+"\n"+"                Rounds Won:        "+mediumYouRoundWinTime + "        ";
            if (mediumYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (mediumYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuRoundWinTime + "\n"+"    Total Points Scored:        "+mediumYouWinScores + "        ";
            if (mediumYouWinScores<10){
                statisticsString+="    ";
            }else if (mediumYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuWinScores +"\n"+"--------------------------------------------------------------------------";
            statisticsString+="\n\n                           Zalnovio Hard Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+hardYouMatchWinTime+"        ";
            if (hardYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (hardYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuMatchWinTime+"\n"+"                Rounds Won:        "+hardYouRoundWinTime + "        ";
            if (hardYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (hardYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuRoundWinTime + "\n"+"    Total Points Scored:        "+hardYouWinScores + "        ";
            if (hardYouWinScores<10){
                statisticsString+="    ";
            }else if (hardYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuWinScores +"\n";
        }else if(width<=1024){
            statisticsText.setTextSize(19);
            statisticsString="                           Zalnovio Easy Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+easyYouMatchWinTime+"        ";
            if (easyYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (easyYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuMatchWinTime+"\n"+"                Rounds Won:        "+easyYouRoundWinTime + "        ";
            if (easyYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (easyYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuRoundWinTime + "\n"+"    Total Points Scored:        "+easyYouWinScores + "        ";
            if (easyYouWinScores<10){
                statisticsString+="    ";
            }else if (easyYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuWinScores +"\n"+"--------------------------------------------------------------------------";
            statisticsString+="\n\n                           Zalnovio Medium Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+mediumYouMatchWinTime+"        ";
            if (mediumYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (mediumYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuMatchWinTime+"\n"+"                Rounds Won:        "+mediumYouRoundWinTime + "        ";
            if (mediumYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (mediumYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuRoundWinTime + "\n"+"    Total Points Scored:        "+mediumYouWinScores + "        ";
            if (mediumYouWinScores<10){
                statisticsString+="    ";
            }else if (mediumYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuWinScores +"\n"+"--------------------------------------------------------------------------";
            statisticsString+="\n\n                           Zalnovio Hard Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+hardYouMatchWinTime+"        ";
            if (hardYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (hardYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuMatchWinTime+"\n"+"                Rounds Won:        "+hardYouRoundWinTime + "        ";
            if (hardYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (hardYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuRoundWinTime + "\n"+"    Total Points Scored:        "+hardYouWinScores + "        ";
            if (hardYouWinScores<10){
                statisticsString+="    ";
            }else if (hardYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuWinScores +"\n";
        }else{
            statisticsText.setTextSize(35);
            statisticsString="                           Zalnovio Easy Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+easyYouMatchWinTime+"        ";
            if (easyYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (easyYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuMatchWinTime+"\n"+"                Rounds Won:        "+easyYouRoundWinTime + "        ";
            if (easyYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (easyYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuRoundWinTime + "\n"+"    Total Points Scored:        "+easyYouWinScores + "        ";
            if (easyYouWinScores<10){
                statisticsString+="    ";
            }else if (easyYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=easyCpuWinScores +"\n"+"--------------------------------------------------------------------------";
            statisticsString+="\n\n                           Zalnovio Medium Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+mediumYouMatchWinTime+"        ";
            if (mediumYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (mediumYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuMatchWinTime+"\n"+"                Rounds Won:        "+mediumYouRoundWinTime + "        ";
            if (mediumYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (mediumYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuRoundWinTime + "\n"+"    Total Points Scored:        "+mediumYouWinScores + "        ";
            if (mediumYouWinScores<10){
                statisticsString+="    ";
            }else if (mediumYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=mediumCpuWinScores +"\n"+"--------------------------------------------------------------------------";
            statisticsString+="\n\n                           Zalnovio Hard Statistics"+"\n\n                                              You        Cpu"+"\n" +
                    "              Matches Won:        "+hardYouMatchWinTime+"        ";
            if (hardYouMatchWinTime<10){
                statisticsString+="    ";
            }else if (hardYouMatchWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuMatchWinTime+"\n"+"                Rounds Won:        "+hardYouRoundWinTime + "        ";
            if (hardYouRoundWinTime<10){
                statisticsString+="    ";
            }else if (hardYouRoundWinTime<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuRoundWinTime + "\n"+"    Total Points Scored:        "+hardYouWinScores + "        ";
            if (hardYouWinScores<10){
                statisticsString+="    ";
            }else if (hardYouWinScores<100){
                statisticsString+="  ";
            }
            statisticsString+=hardCpuWinScores +"\n";
        }
        // Sets the built text once, after the branch; every branch assigns statisticsString, so it
        // is never null here.
        statisticsText.setText(statisticsString);
    }
}
