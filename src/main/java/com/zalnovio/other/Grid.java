/*
 * Checker stack for one board area: an ArrayList of ImageViews used as a stack, with one
 * LayoutParams object given to every view as it is pushed.
 */
package com.zalnovio.other;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class Grid {
	RelativeLayout.LayoutParams p;
	/**
	 * Last element is the top checker.
	 */
	ArrayList<ImageView> checkerViews = new ArrayList<>();
	int left;
	int right;
	int top;
	int bottom;

	public void setLayoutParams(RelativeLayout.LayoutParams params) {
		p = params;
	}

	public RelativeLayout.LayoutParams getLayoutParams() {
		return p;
	}

	// removes and returns the topmost checker view, or null if none
	public ImageView getImageView() {
		if (checkerViews.size() == 0)
			return null;
		ImageView last = checkerViews.get(checkerViews.size() - 1);
		// Pop: removes the top view after reading it.
		checkerViews.remove(checkerViews.size() - 1);
		return last;
	}

	public void addImageView(ImageView i) {
		checkerViews.add(i); 
		// The params in effect when the view is added; a later setLayoutParams call does not
		// update views already on the stack.
		checkerViews.get(checkerViews.size() - 1).setLayoutParams(p);
	}

	/**
	 * Empties the list only; it does not detach the views from any layout.
	 */
	public void clearImageView() {
		checkerViews.clear();
	}

}
