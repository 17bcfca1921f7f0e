/*
 * Mutable public pair of int values named from and to.
 */
package com.zalnovio.activity;

public class ppair {
    public int from;
    public int to;
    public ppair(int f, int t){
        from = f;
        to = t;
    }
}
