/*
 * Loads the drawables for four visual themes: an unprefixed default set plus soldiers, witch and
 * cowboy sets. Each set holds a background, five buttons, black and white checkers, home-tray
 * variants and glow variants. The first getInstance call runs the private constructor, which fills
 * every public static field from the app's resources. Until that call every field is null, so
 * getInstance must run before any field is read. The fields are static and are reached through the
 * class, so the returned instance mainly records that loading has run. Each Drawable object is
 * shared by all readers, so state set on one, such as bounds or alpha, is seen everywhere it is
 * drawn.
 */
package com.zalnovio.other;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.zalnovio.activity.R;

public class GlobalBM {
	/**
	 * Null until the first getInstance call; once set it is never reset, so the resources load
	 * only once per process.
	 */
	private static GlobalBM instance = null;
	/**
	 * The unprefixed fields form the default theme; they are loaded last in the constructor, but
	 * order does not matter because each field gets its own resource.
	 */
	public static Drawable background;
	public static Drawable doublebutton;
	public static Drawable rollbutton;
	public static Drawable undobutton;
	public static Drawable menubutton;
	public static Drawable hintbutton;
	public static Drawable black;
	public static Drawable white;
	public static Drawable blackinhome;
	public static Drawable whiteinhome;
	public static Drawable whiteglow;
	public static Drawable blackglow;

	// soldiers begin
	public static Drawable soldiersbg;
	/**
	 * Soldiers theme set; same twelve roles as the default set, under a "soldiers" prefix.
	 */
	public static Drawable soldiersdoublebutton;
	public static Drawable soldiersrollbutton;
	public static Drawable soldiersundobutton;
	public static Drawable soldiersmenubutton;
	public static Drawable soldiershintbutton;
	public static Drawable soldiersblack;
	public static Drawable soldierswhite;
	public static Drawable soldiersblackinhome;
	public static Drawable soldierswhiteinhome;
	public static Drawable soldierswhiteglow;
	public static Drawable soldiersblackglow;

	// witch begin
	public static Drawable witchbg;
	/**
	 * Witch theme set, with the same twelve roles under a "witch" prefix.
	 */
	public static Drawable witchdoublebutton;
	public static Drawable witchrollbutton;
	public static Drawable witchundobutton;
	public static Drawable witchmenubutton;
	public static Drawable witchhintbutton;
	public static Drawable witchblack;
	public static Drawable witchwhite;
	public static Drawable witchblackinhome;
	public static Drawable witchwhiteinhome;
	public static Drawable witchwhiteglow;
	public static Drawable witchblackglow;

	// cowboy begin
	public static Drawable cowboybg;
	/**
	 * Cowboy theme set, again with the same twelve roles.
	 */
	public static Drawable cowboydoublebutton;
	public static Drawable cowboyrollbutton;
	public static Drawable cowboyundobutton;
	public static Drawable cowboymenubutton;
	public static Drawable cowboyhintbutton;
	public static Drawable cowboyblack;
	public static Drawable cowboywhite;
	public static Drawable cowboyblackinhome;
	public static Drawable cowboywhiteinhome;
	public static Drawable cowboywhiteglow;
	public static Drawable cowboyblackglow;


	/**
	 * Uses the context only to get its Resources and keeps no reference to it. Each getDrawable
	 * call loads one resource id, so a missing id fails here on first use instead of at draw time.
	 */
	private GlobalBM(Context context) {
		Resources res = context.getResources();
		//used for soldiers
		soldiersbg=res.getDrawable(R.drawable.soldiersbg);
		// Loading fills static fields, so these assignments also replace any values already
		// present, but the null check in getInstance means this constructor runs only once.
		soldiersdoublebutton = res.getDrawable(R.drawable.soldiersdoublebutton);
		soldiersrollbutton = res.getDrawable(R.drawable.soldiersrollbutton);
		soldiersundobutton = res.getDrawable(R.drawable.soldiersundobutton);
		soldiersmenubutton = res.getDrawable(R.drawable.soldiersmenubutton);
		soldiershintbutton = res.getDrawable(R.drawable.soldiershintbutton);
		soldiersblack = res.getDrawable(R.drawable.soldiersblack);
		soldierswhite = res.getDrawable(R.drawable.soldierswhite);
		soldiersblackinhome = res.getDrawable(R.drawable.soldiersblackinhome);
		soldierswhiteinhome = res.getDrawable(R.drawable.soldierswhiteinhome);
		soldierswhiteglow = res.getDrawable(R.drawable.soldierswhiteglow);
		soldiersblackglow = res.getDrawable(R.drawable.soldiersblackglow);

		// used for witch
		witchbg=res.getDrawable(R.drawable.witchbg);
		witchdoublebutton = res.getDrawable(R.drawable.witchdoublebutton);
		witchrollbutton = res.getDrawable(R.drawable.witchrollbutton);
		witchundobutton = res.getDrawable(R.drawable.witchundobutton);
		witchmenubutton = res.getDrawable(R.drawable.witchmenubutton);
		witchhintbutton = res.getDrawable(R.drawable.witchhintbutton);
		witchblack = res.getDrawable(R.drawable.witchblack);
		witchwhite = res.getDrawable(R.drawable.witchwhite);
		witchblackinhome = res.getDrawable(R.drawable.witchblackinhome);
		witchwhiteinhome = res.getDrawable(R.drawable.witchwhiteinhome);
		witchwhiteglow = res.getDrawable(R.drawable.witchwhiteglow);
		witchblackglow = res.getDrawable(R.drawable.witchblackglow);

		//used for cowboy
		cowboybg=res.getDrawable(R.drawable.cowboybg);
		cowboydoublebutton = res.getDrawable(R.drawable.cowboydoublebutton);
		cowboyrollbutton = res.getDrawable(R.drawable.cowboyrollbutton);
		cowboyundobutton = res.getDrawable(R.drawable.cowboyundobutton);
		cowboymenubutton = res.getDrawable(R.drawable.cowboymenubutton);
		cowboyhintbutton = res.getDrawable(R.drawable.cowboyhintbutton);
		cowboyblack = res.getDrawable(R.drawable.cowboyblack);
		cowboywhite = res.getDrawable(R.drawable.cowboywhite);
		cowboyblackinhome = res.getDrawable(R.drawable.cowboyblackinhome);
		cowboywhiteinhome = res.getDrawable(R.drawable.cowboywhiteinhome);
		cowboywhiteglow = res.getDrawable(R.drawable.cowboywhiteglow);
		cowboyblackglow = res.getDrawable(R.drawable.cowboyblackglow);


		// Default theme, loaded with the same getDrawable call as the themed sets.
		background = res.getDrawable(R.drawable.background);
		doublebutton = res.getDrawable(R.drawable.doublebutton);
		rollbutton = res.getDrawable(R.drawable.rollbutton);
		undobutton = res.getDrawable(R.drawable.undobutton);
		menubutton = res.getDrawable(R.drawable.menubutton);
		hintbutton = res.getDrawable(R.drawable.hintbutton);
		black = res.getDrawable(R.drawable.black);
		white = res.getDrawable(R.drawable.white);
		blackinhome = res.getDrawable(R.drawable.blackinhome);
		whiteinhome = res.getDrawable(R.drawable.whiteinhome);
		whiteglow = res.getDrawable(R.drawable.whiteglow);
		blackglow = res.getDrawable(R.drawable.blackglow);
	
	}

	/**
	 * Creates the instance on the first call; later calls ignore the context and return the
	 * existing object.
	 */
	public static GlobalBM getInstance(Context context) {
		if (instance == null) {
			instance = new GlobalBM(context);
		}
		return instance;
	}

}
