/*
 * Robolectric tests for the launcher widget, the main menu, How to play and Statistics. Each test
 * first resets the shared TestState, so the count of played sounds starts from zero. Screens are
 * built with buildActivity().setup(), and navigation is checked by reading the next started
 * intent. Sound checks count the entries in TestState.played(), and the statistics check parses
 * the table text with a regex.
 */
package com.zalnovio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalnovio.other.GamePreference;
import com.zalnovio.other.TestState;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 2, 3 and 5: the widget, the main menu, How to play and Statistics. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		TestState.reset();
		app = RuntimeEnvironment.getApplication();
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Clicks the view and returns the screen it started, or null. */
	private static String click(Activity a, int id) {
		// performClick returns true only when the view has a click listener, so a button with no
		// handler fails here. Reading the next started intent consumes it, so a later call sees
		// only activities started after this click.
		assertTrue(a.findViewById(id).performClick());
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void widgetButtonLaunchesTheMainMenu() {
		// Creates a widget instance from the provider and layout, then takes its view so the
		// button's click can start the main menu from the application context.
		int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(LuncherWidget.class, R.layout.widget);
		View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);

		assertTrue(view.findViewById(R.id.btn).performClick());

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void mainMenuOpensEveryScreenWithAClickSoundAndBackCloses() throws Exception {
		MainActivity menu = open(MainActivity.class);
		assertEquals(StatisticsActivity.class.getName(), click(menu, R.id.statistics));
		assertEquals(HowToPlayActivity.class.getName(), click(menu, R.id.howtoplay));
		assertEquals(SettingsActivity.class.getName(), click(menu, R.id.settings));
		// Statistics, How to play and Settings open on top of the menu without finishing it.
		assertFalse("those screens keep the menu", menu.isFinishing());
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue("Back closes the menu", menu.isFinishing());

		menu = open(MainActivity.class);
		assertEquals(SinglePlayerSettingActivity.class.getName(), click(menu, R.id.singleplayer));
		// Single player and two players replace the menu, so it finishes once either is clicked.
		assertTrue(menu.isFinishing());
		menu = open(MainActivity.class);
		assertEquals(PeerToPeerSettingActivity.class.getName(), click(menu, R.id.peertopeer));
		assertTrue(menu.isFinishing());

		// Five sounds come from three buttons on the first menu plus one button on each of the two
		// new menus; the Back key press adds none.
		assertEquals("a click sound per button (sound is on by default)", 5, TestState.played().size());
	}

	@Test
	public void howToPlayAndStatisticsBackButtonsCloseAndClickOnlyWhenSoundIsOn() throws Exception {
		HowToPlayActivity help = open(HowToPlayActivity.class);
		help.findViewById(R.id.howtoplayback).performClick();
		assertTrue(help.isFinishing());
		// Sound is on by default, so the single back-button press plays one click.
		assertEquals(1, TestState.played().size());

		// With sound turned off, the two back buttons below still close their screens, but the
		// count must stay at 1.
		GamePreference.getInstance(app).setSound(0);
		help = open(HowToPlayActivity.class);
		help.findViewById(R.id.howtoplayback).performClick();
		assertTrue(help.isFinishing());
		StatisticsActivity stats = open(StatisticsActivity.class);
		stats.findViewById(R.id.statisticsback).performClick();
		assertTrue(stats.isFinishing());
		assertEquals("no click with sound off", 1, TestState.played().size());
	}

	@Test
	public void statisticsShowTheStoredCountersPerDifficulty() {
		GamePreference p = GamePreference.getInstance(app);
		// Each counter gets a distinct number, so a swapped column or difficulty shows up as wrong
		// digits in the parsed table.
		p.seteasyYouMatchWinTime(1); p.seteasyCpuMatchWinTime(2); p.seteasyYouRoundWinTime(3);
		p.seteasyCpuRoundWinTime(4); p.seteasyYouWinScores(5); p.seteasyCpuWinScores(6);
		p.setmediumYouMatchWinTime(11); p.setmediumCpuMatchWinTime(12); p.setmediumYouRoundWinTime(13);
		p.setmediumCpuRoundWinTime(14); p.setmediumYouWinScores(15); p.setmediumCpuWinScores(16);
		p.sethardYouMatchWinTime(21); p.sethardCpuMatchWinTime(22); p.sethardYouRoundWinTime(23);
		p.sethardCpuRoundWinTime(24); p.sethardYouWinScores(25); p.sethardCpuWinScores(26);

		StatisticsActivity stats = open(StatisticsActivity.class);
		TextView table = stats.findViewById(R.id.statisticstext);
		assertNotEquals("the table is padded for the default proportional font", Typeface.MONOSPACE, table.getTypeface());
		String text = table.getText().toString();

		// DOTALL lets .*? skip the lines between each title and its header. Each match captures
		// the difficulty name and then six counters in this order: matches You and Cpu, rounds You
		// and Cpu, points You and Cpu.
		Matcher m = Pattern.compile("Zalnovio (\\w+) Statistics.*?You +Cpu"
				+ "\\s+Matches Won: +(\\d+) +(\\d+)\\s+Rounds Won: +(\\d+) +(\\d+)"
				+ "\\s+Total Points Scored: +(\\d+) +(\\d+)", Pattern.DOTALL).matcher(text);
		StringBuilder shown = new StringBuilder();
		while (m.find()) {
			// Writes groups 1 to 7 with spaces between them and a newline after group 7, so the
			// easy block gives "Easy 1 2 3 4 5 6".
			for (int g = 1; g <= 7; g++) {
				shown.append(m.group(g)).append(g == 7 ? "\n" : " ");
			}
		}
		// The whole string must match, so a missing, extra or reordered difficulty block fails.
		assertEquals("Easy 1 2 3 4 5 6\nMedium 11 12 13 14 15 16\nHard 21 22 23 24 25 26\n",
				shown.toString());
	}
}
