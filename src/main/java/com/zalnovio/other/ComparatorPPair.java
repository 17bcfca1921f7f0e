package com.zalnovio.other;

import java.util.Comparator;

class ComparatorPPair implements Comparator {
	public int compare(Object object1,
			Object object2) {
		ppair obj1 = (ppair) object1;
		ppair obj2 = (ppair) object2;
		// Sorts by from in descending order, so from 20 comes before from 5.
		return obj2.from - obj1.from;
	}
}
