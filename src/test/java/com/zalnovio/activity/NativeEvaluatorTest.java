/*
 * Checks the native evaluator behind medium and hard difficulty in two ways. The first test checks
 * that the offset and length GameActivity stores pick out exactly the bytes of the weights asset
 * inside the package file, and that EvalInitialise accepts that slice but rejects bad ones. The
 * second test checks that the computer, at either difficulty, makes a reachable play that changes
 * the board. Before each test restartApp runs and the match preference is set to 1.
 */
package com.zalnovio.activity;

import static com.zalnovio.activity.GameDriver.*;
import static org.junit.Assert.*;

import com.zalnovio.game.ZalnovioBoard;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native evaluator (the mylib stand-in) behind medium and hard difficulty. */
@RunWith(RobolectricTestRunner.class)
public class NativeEvaluatorTest {

	@Before
	public void newProcess() throws Exception {
		restartApp();
		prefs().setMatch(1);
	}

	/**
	 * Reads a private field by reflection. getDeclaredField finds only fields declared on
	 * GameActivity itself, and a wrong name throws NoSuchFieldException, which fails the test.
	 */
	private static Object field(GameActivity a, String name) throws Exception {
		Field f = GameActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(a);
	}

	@Test
	public void evalHandsTheWeightsAssetsPlaceInThePackageToTheLibrary() throws Exception {
		GameActivity a = play(SinglePlayerSettingActivity.class);
		settle();
		String apk = (String) field(a, "apkFilePath");
		// Reflection returns a long field boxed as Long, so the cast unboxes it.
		long offset = (Long) field(a, "offset");
		long length = (Long) field(a, "fileSize");
		// The length is cast to int, so this only works for an asset under 2 GiB.
		byte[] inPackage = new byte[(int) length];
		try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
			// readFully throws EOFException if the file ends before length bytes are read.
			f.seek(offset);
			f.readFully(inPackage);
		}
		try (InputStream asset = a.getAssets().open("gnubg.wd")) {
			// Equal bytes prove the asset sits unaltered at offset in the package, so the library
			// can read it straight from the package path.
			assertArrayEquals(asset.readAllBytes(), inPackage);
		}
		// 0 is the success code; both bad calls below must return something else.
		assertEquals(0, a.EvalInitialise(apk, offset, length));
		// the start of the package is no weights file
		assertNotEquals(0, a.EvalInitialise(apk, 0, length));
		assertNotEquals(0, a.EvalInitialise(apk + ".missing", offset, length));
	}

	/** The computer (black) wins the opening roll and plays 6-1 from the given position. */
	private static ZalnovioBoard computerPlays(int difficulty, int[] points, int off0) throws Exception {
		prefs().setDifficulty(difficulty);
		GameActivity a = play(SinglePlayerSettingActivity.class);
		position(a, points, 0, 0, off0, 0);
		// The copy is taken before the roll and given dice 6-1, so reachable can check the final
		// board against the position the computer started from.
		ZalnovioBoard before = (ZalnovioBoard) a.board.clone();
		before.dc1 = 6;
		before.dc2 = 1;
		a.d = new FixedDice(1, 6, 6, 1);
		roll(a);
		dialog().findViewById(R.id.youopponentok).performClick();
		settle();
		// The message carries the difficulty and the resulting board, so a failure shows which
		// play was made.
		assertTrue(difficulty + ": " + Arrays.toString(a.board.board), reachable(before, 0, a.board));
		// An unchanged board would mean the computer did not play, so this fails it.
		assertFalse(Arrays.equals(before.board, a.board.board));
		return a.board;
	}

	@Test
	public void hardAndMediumComputersPlayLegalPlaysWithHitsAndBearingOff() throws Exception {
		// black all home with a white blot on its 2 point: the 1 hits from 3, the 6 bears off
		int[] p = new int[24];
		p[3] = -2;
		p[1] = -12;
		p[2] = 1;
		p[20] = 14;
		ZalnovioBoard hard = computerPlays(GameActivity.HARD, p, 1);
		// Worked example: the 1 played from 3 lands on white's blot on 2, sending it to on_bar[1];
		// the 6 bears one off, so in_home[0] goes from off0 1 to 2.
		assertEquals(1, hard.on_bar[1]);
		assertEquals(2, hard.in_home[0]);
		computerPlays(GameActivity.MEDIUM, p, 1);
		// The opening position with no checkers off checks medium outside the endgame case.
		computerPlays(GameActivity.MEDIUM, new ZalnovioBoard().board, 0);
	}
}
