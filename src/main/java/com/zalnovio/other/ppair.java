/*
 * Holds a from/to pair of ints in public fields the constructor sets.
 */
package com.zalnovio.other;

public class ppair
{
	public int from ;
	public int to;

	public ppair (int f , int t)
	{
		from = f;
		to = t;
	}
}
