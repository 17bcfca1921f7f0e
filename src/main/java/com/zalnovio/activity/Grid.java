package com.zalnovio.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * A last-in, first-out stack of image views that all share one layout-params object.
 */
public class Grid {
	ArrayList<ImageView> checkerViews = new ArrayList<ImageView>();
	
	RelativeLayout.LayoutParams p;
	
	int left;
	int right;
	int top;
	int bottom;
	
	public void setLayoutParams(RelativeLayout.LayoutParams pp){
		p=pp;
	}
	
	public RelativeLayout.LayoutParams getLayoutParams(){
		return p;
	}
	
	/**
	 * Pops the most recently added view; on an empty stack it logs and returns null.
	 */
	public ImageView getImageView(){
		int size=checkerViews.size();
		ImageView tmp = null;
		if(size==0){
			Log.w("Grid  getImageView---------------", "size==0");
		}
		else{
			tmp=checkerViews.get(size-1);
			checkerViews.remove(size-1);
		}
		 
		 return tmp;
	}
	
	public void addImageView(ImageView v){
		Log.w("Grid   addImageView---------------------", "view:"+v);
		checkerViews.add(v);
		// Every added view takes the same p object, so setLayoutParams needs to be called before
		// any views are added.
		checkerViews.get(checkerViews.size()-1).setLayoutParams(p);
	}
}
