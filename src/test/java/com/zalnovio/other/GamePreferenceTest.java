/*
 * Checks that every preference value is stored and read under the same key by GamePreference. Each
 * setting is registered as a setter and getter pair in two parallel lists. Each setter gets its
 * own value, then the cached singleton is dropped to simulate a restart, and every getter on the
 * new instance must return the value its own setter wrote. Index i links setter i with getter i,
 * so the pairs must always be added together.
 */
package com.zalnovio.other;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: every setting and counter survives a restart of the app. */
@RunWith(RobolectricTestRunner.class)
public class GamePreferenceTest {

	/**
	 * Parallel lists: setters.get(i) and getters.get(i) must touch the same preference. JUnit
	 * builds a new test instance per test, so both lists start empty each time.
	 */
	private final List<BiConsumer<GamePreference, Integer>> setters = new ArrayList<>();
	private final List<Function<GamePreference, Integer>> getters = new ArrayList<>();

	/**
	 * Adding both members in one call keeps the two lists the same length and aligned.
	 */
	private void pref(BiConsumer<GamePreference, Integer> set, Function<GamePreference, Integer> get) {
		setters.add(set);
		getters.add(get);
	}

	@Before
	public void setUp() throws Exception {
		// The reset comes first, so no GamePreference cached by an earlier test is reused.
		TestState.reset();
		pref(GamePreference::setLevel, GamePreference::getLevel);
		pref(GamePreference::setShowPossibleMove, GamePreference::getShowPossibleMove);
		pref(GamePreference::setFastGameAnimation, GamePreference::getFastGameAnimation);
		pref(GamePreference::setAnimationDiceRolls, GamePreference::getAnimationDiceRoll);
		pref(GamePreference::setDouble, GamePreference::getDouble);
		pref(GamePreference::setSinglePlayer, GamePreference::getSinglePlayer);
		pref(GamePreference::setWhite, GamePreference::getWhite);
		pref(GamePreference::setDifficulty, GamePreference::getDifficulty);
		pref(GamePreference::setMatch, GamePreference::getMatch);
		pref(GamePreference::setStyle, GamePreference::getStyle);
		pref(GamePreference::setSound, GamePreference::getSound);
		pref(GamePreference::seteasyYouMatchWinTime, GamePreference::geteasyYouMatchWinTime);
		pref(GamePreference::seteasyCpuMatchWinTime, GamePreference::geteasyCpuMatchWinTime);
		pref(GamePreference::seteasyYouRoundWinTime, GamePreference::geteasyYouRoundWinTime);
		pref(GamePreference::seteasyCpuRoundWinTime, GamePreference::geteasyCpuRoundWinTime);
		pref(GamePreference::seteasyYouWinScores, GamePreference::geteasyYouWinScores);
		pref(GamePreference::seteasyCpuWinScores, GamePreference::geteasyCpuWinScores);
		pref(GamePreference::setmediumYouMatchWinTime, GamePreference::getmediumYouMatchWinTime);
		pref(GamePreference::setmediumCpuMatchWinTime, GamePreference::getmediumCpuMatchWinTime);
		pref(GamePreference::setmediumYouRoundWinTime, GamePreference::getmediumYouRoundWinTime);
		pref(GamePreference::setmediumCpuRoundWinTime, GamePreference::getmediumCpuRoundWinTime);
		pref(GamePreference::setmediumYouWinScores, GamePreference::getmediumYouWinScores);
		pref(GamePreference::setmediumCpuWinScores, GamePreference::getmediumCpuWinScores);
		pref(GamePreference::sethardYouMatchWinTime, GamePreference::gethardYouMatchWinTime);
		pref(GamePreference::sethardCpuMatchWinTime, GamePreference::gethardCpuMatchWinTime);
		pref(GamePreference::sethardYouRoundWinTime, GamePreference::gethardYouRoundWinTime);
		pref(GamePreference::sethardCpuRoundWinTime, GamePreference::gethardCpuRoundWinTime);
		pref(GamePreference::sethardYouWinScores, GamePreference::gethardYouWinScores);
		pref(GamePreference::sethardCpuWinScores, GamePreference::gethardCpuWinScores);
	}

	@Test
	public void everySettingAndCounterSurvivesARestart() throws Exception {
		// This first instance receives every write.
		GamePreference before = GamePreference.getInstance(RuntimeEnvironment.getApplication());
		// Distinct values, none a default, so a value written or read under another key shows.
		for (int i = 0; i < setters.size(); i++) {
			// Pair i gets 100 + i. Worked example: setLevel, at index 0, gets 100, setSound at
			// index 10 gets 110, and the last pair, index 28, gets 128. A getter reading another
			// pair's key would return the wrong number.
			setters.get(i).accept(before, 100 + i);
		}
		// Clearing the static instance makes the next getInstance build a new object that reads
		// storage rather than cached fields.
		TestState.dropPreferences();
		GamePreference after = GamePreference.getInstance(RuntimeEnvironment.getApplication());
		for (int i = 0; i < getters.size(); i++) {
			// The message names the index, which maps back to the order of the pref calls in
			// setUp.
			assertEquals("preference #" + i, 100 + i, (int) getters.get(i).apply(after));
		}
	}
}
