package com.zalnovio.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The position: 24 points, each side's bar and borne-off checkers, and the dice to play.
 * Side 0's checkers are negative counts; it moves toward lower indices, is home on 0..5, enters
 * from BAR_LOC0 (24) and bears off to -1. Side 1's checkers are positive; it moves toward higher
 * indices, is home on 18..23, enters from BAR_LOC1 (-1) and bears off to 24.
 */
public class ZalnovioBoard implements Cloneable {

	public static final int NUM_POINTS = 24;

	public static final int BAR_LOC0 = 24;

	public static final int BAR_LOC1 = -1;

	private static final int NUM_CHECKERS = 15;

	private static final int NONE = -99;

	/** A doublet plays four times when set, otherwise twice. */
	public static boolean use_doubles = true;

	public int[] board = new int[NUM_POINTS];

	public int[] on_bar = new int[2];

	/** Checkers borne off, per side. */
	public int[] in_home = new int[2];

	public int dc1;

	public int dc2;

	/**
	 * The opening position: side 0 two on 23, five on 12, three on 7, five on 5; side 1 mirrored.
	 */
	public ZalnovioBoard() {
		board[23] = -2;
		board[12] = -5;
		board[7] = -3;
		board[5] = -5;
		board[0] = 2;
		board[11] = 5;
		board[16] = 3;
		board[18] = 5;
	}

	@Override
	public Object clone() {
		try {
			ZalnovioBoard b = (ZalnovioBoard) super.clone();
			b.board = board.clone();
			b.on_bar = on_bar.clone();
			b.in_home = in_home.clone();
			return b;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	private static int sign(int player) {
		return player == 0 ? -1 : 1;
	}

	private static int barLoc(int player) {
		return player == 0 ? BAR_LOC0 : BAR_LOC1;
	}

	private static int offLoc(int player) {
		return player == 0 ? -1 : NUM_POINTS;
	}

	private boolean allHome(int player) {
		if (on_bar[player] > 0)
			return false;
		int from = player == 0 ? 6 : 0;
		for (int i = from; i < from + 18; i++)
			if (board[i] * sign(player) > 0)
				return false;
		return true;
	}

	/**
	 * @return where a checker of player on source lands with die d, or NONE when it may not move
	 */
	private int target(int player, int source, int d) {
		int dest = source + (player == 0 ? -d : d);
		if (dest >= 0 && dest < NUM_POINTS)
			return board[dest] * sign(player) <= -2 ? NONE : dest;
		if (!allHome(player))
			return NONE;
		if (dest != offLoc(player)) {
			// a higher die bears off only from the farthest occupied point
			int lo = player == 0 ? source + 1 : 18;
			int hi = player == 0 ? 6 : source;
			for (int i = lo; i < hi; i++)
				if (board[i] * sign(player) > 0)
					return NONE;
		}
		return offLoc(player);
	}

	private void step(int player, int source, int dest) {
		int s = sign(player);
		if (source == barLoc(player))
			on_bar[player]--;
		else
			board[source] -= s;
		if (dest == offLoc(player)) {
			in_home[player]++;
		} else {
			if (board[dest] * s == -1) {
				board[dest] = 0;
				on_bar[1 - player]++;
			}
			board[dest] += s;
		}
	}

	public void applyMove(int player, Move m) {
		for (int i = 0; i < m.getNumAtomicMoves(); i++) {
			AtomicMove am = m.getAtomicMove(i);
			step(player, am.getsource(), am.getdest());
		}
	}

	public boolean hasWon(int player) {
		return in_home[player] == NUM_CHECKERS;
	}

	/**
	 * @return the multiplier of winner's win: 1; 2 when the loser has borne off none; 3 when the
	 *         loser also has a checker on the bar or in the winner's home board
	 */
	public int gammon(int winner) {
		int loser = 1 - winner;
		if (in_home[loser] > 0)
			return 1;
		if (on_bar[loser] > 0)
			return 3;
		int from = winner == 0 ? 0 : 18;
		for (int i = from; i < from + 6; i++)
			if (board[i] * sign(loser) > 0)
				return 3;
		return 2;
	}

	/**
	 * The legal plays of dc1 and dc2 for player. Each uses as many dice as can be played (else the
	 * larger die); plays made of the same atomic moves in another order are listed once.
	 */
	public MoveSet getValidMoves(int player) {
		MoveSet ms = new MoveSet();
		if (dc1 < 1 || dc2 < 1)
			return ms;
		int[][] orders;
		if (dc1 == dc2)
			orders = new int[][] { use_doubles ? new int[] { dc1, dc1, dc1, dc1 } : new int[] { dc1, dc1 } };
		else
			orders = new int[][] { { dc1, dc2 }, { dc2, dc1 } };

		ArrayList<AtomicMove[]> plays = new ArrayList<AtomicMove[]>();
		ArrayList<Integer> firstDie = new ArrayList<Integer>();
		HashSet<String> seen = new HashSet<String>();
		for (int o = 0; o < orders.length; o++)
			search(player, orders[o], o, 0, new AtomicMove[orders[o].length], plays, firstDie, seen);

		int most = 0;
		for (AtomicMove[] p : plays)
			most = Math.max(most, p.length);
		int larger = Math.max(dc1, dc2);
		boolean largerPlays = false;
		if (most == 1 && dc1 != dc2)
			largerPlays = firstDie.contains(larger);

		HashSet<Long> listed = new HashSet<Long>();
		for (int i = 0; i < plays.size(); i++) {
			AtomicMove[] p = plays.get(i);
			if (p.length != most || (largerPlays && firstDie.get(i) != larger))
				continue;
			if (!listed.add(playKey(p)))
				continue;
			Move m = new Move();
			for (AtomicMove am : p)
				m.addMove(am);
			ms.add(m);
		}
		return ms;
	}

	/**
	 * Depth-first over the dice of one order; records every play that cannot be extended.
	 * Positions already expanded at the same depth of the same order are skipped.
	 */
	private void search(int player, int[] dice, int order, int k, AtomicMove[] path,
			ArrayList<AtomicMove[]> plays, ArrayList<Integer> firstDie, HashSet<String> seen) {
		boolean extended = false;
		if (k < dice.length) {
			int[] sources;
			if (on_bar[player] > 0) {
				sources = new int[] { barLoc(player) };
			} else {
				sources = new int[NUM_POINTS];
				int n = 0;
				for (int i = 0; i < NUM_POINTS; i++) {
					int pt = player == 0 ? NUM_POINTS - 1 - i : i;
					if (board[pt] * sign(player) > 0)
						sources[n++] = pt;
				}
				sources = Arrays.copyOf(sources, n);
			}
			for (int source : sources) {
				int dest = target(player, source, dice[k]);
				if (dest == NONE)
					continue;
				extended = true;
				ZalnovioBoard next = (ZalnovioBoard) clone();
				next.step(player, source, dest);
				if (!seen.add((char) (order * 8 + k) + next.positionKey()))
					continue;
				path[k] = new AtomicMove(source, dest);
				next.search(player, dice, order, k + 1, path, plays, firstDie, seen);
			}
		}
		if (!extended && k > 0) {
			plays.add(Arrays.copyOf(path, k));
			firstDie.add(dice[0]);
		}
	}

	/** One char per point, bar and borne-off count: equal keys for equal positions. */
	String positionKey() {
		char[] key = new char[NUM_POINTS + 4];
		for (int i = 0; i < NUM_POINTS; i++)
			key[i] = (char) (board[i] + 64);
		key[NUM_POINTS] = (char) on_bar[0];
		key[NUM_POINTS + 1] = (char) on_bar[1];
		key[NUM_POINTS + 2] = (char) in_home[0];
		key[NUM_POINTS + 3] = (char) in_home[1];
		return new String(key);
	}

	/** The same key for the same atomic moves in any order. */
	private static long playKey(AtomicMove[] p) {
		int[] codes = new int[p.length];
		for (int i = 0; i < p.length; i++)
			codes[i] = (p[i].getsource() + 1) * 32 + p[i].getdest() + 1;
		Arrays.sort(codes);
		long key = p.length;
		for (int c : codes)
			key = key * 1024 + c;
		return key;
	}

	@Override
	public String toString() {
		return Arrays.toString(board) + " bar " + on_bar[0] + "/" + on_bar[1] + " off " + in_home[0] + "/"
				+ in_home[1] + " dice " + dc1 + "," + dc2;
	}
}
