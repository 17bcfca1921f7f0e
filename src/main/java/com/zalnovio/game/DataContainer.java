package com.zalnovio.game;

/**
 * A search result: the index of a play and its value.
 */
public class DataContainer {

	private int index;

	private float value;

	public DataContainer(int index, float value) {
		this.index = index;
		this.value = value;
	}

	public DataContainer(DataContainer d) {
		this(d.index, d.value);
	}

	public int getIndex() {
		return index;
	}

	public float getValue() {
		return value;
	}

	public void setTo(DataContainer d) {
		setTo(d.index, d.value);
	}

	public void setTo(int index, float value) {
		this.index = index;
		this.value = value;
	}
}
