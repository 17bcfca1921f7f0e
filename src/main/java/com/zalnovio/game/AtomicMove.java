package com.zalnovio.game;

/**
 * One checker moved by one die. For side 0 the bar is 24 and bearing off goes to -1; for side 1
 * the bar is -1 and bearing off goes to 24.
 */
public class AtomicMove {

	private final int source;

	private final int dest;

	public AtomicMove(int source, int dest) {
		this.source = source;
		this.dest = dest;
	}

	public int getsource() {
		return source;
	}

	public int getdest() {
		return dest;
	}

	@Override
	public String toString() {
		return source + "->" + dest;
	}
}
