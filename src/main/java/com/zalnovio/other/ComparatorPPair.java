/*
 * Orders ppair values by from, largest first: from 5 sorts before 2.
 */
package com.zalnovio.other;

import java.util.Comparator;

class ComparatorPPair implements Comparator<ppair> {
	public int compare(ppair obj1,
			ppair obj2) {
		return obj2.from - obj1.from;
	}
}
