package com.zalnovio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnovio.other.GamePreference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Player indices. HUMAN_TURN is 0, so it indexes on_bar[0] and in_home[0], and pType(HUMAN_TURN)
 * gives -1, meaning human checkers are stored as negative counts in board.board.
 */
public class GameActivity extends Activity {
	public static int HUMAN_TURN=0;
	static int COMPUTER_TURN=1;
	public int mWidth=0,mHeight=0,mSize=0,mCheckerRadius=0; 
	BitmapDrawable pieceUpDrawable,pieceDownDrawable,pieceUpGlowDrawable,pieceDownGlowDrawable;
	Bitmap blackpiece,whitepiece,blackinhomepiece,whiteinhomepiece,bgBitmap,pieceUpBitmap,pieceUpGlowBitmap,
	pieceDownBitmap,pieceDownGlowBitmap;
	ImageView pieceUp,pieceDown,pieceUpGlow,pieceDownGlow;
	
	TextView whiteOnHomeNumber,blackOnHomeNumber,whiteHomeStep,blackHomeStep;

	Button doubleButton,roll,undo,menu,hint;
	
	/**
	 * Room for four from/to pairs, filled by fun(): even slots hold the source, odd slots the
	 * destination.
	 */
	int anMove[]={0,0,0,0,0,0,0,0};
	String whiteOnHomeNumberStr,blackOnHomeNumberStr,whiteHomeStepStr,blackHomeStepStr;
	
	Resources r;
	ImageView[] white,black,whiteInHome,blackInHome;
	ArrayList<ImageView> shadowArray,triangleArray;
	com.zalnovio.game.ZalnovioBoard board ;
	Map<Integer,Set<Integer>> sourceTo;
	
	/**
	 * Takes the APK path plus the byte offset and length of an asset stored inside the APK, so
	 * native code can read the file in place.
	 */
	public native int  EvalInitialise(String  bg, long offset, long length );
	public native int fun(int[] s,int a,int b,int[] en_board,int[] own_board);

	/**
	 * Redraws the move-source highlights for the human. Highlights from the previous call are
	 * removed first; otherwise they would pile up on every refresh.
	 */
	private void showShadow(){
		Log.w("----------------------------showShadow----------------------------------------------"," ");
		RelativeLayout    mViews = (RelativeLayout) findViewById(R.id.chess);
		for (int i=0;i<triangleArray.size();i++){
			View v=triangleArray.get(i);
			if(mViews.indexOfChild(v)!=-1){
				mViews.removeView(v);
			}
		}

		triangleArray.clear();
    	int s,fromxcoord,fromycoord,absx;
	for (int i=0;i<shadowArray.size();i++){
		View v=shadowArray.get(i);
		if(mViews.indexOfChild(v)!=-1){
			mViews.removeView(v);
		}
	}
	shadowArray.clear();
		Log.w("--showShadow-------", "board.on_bar[human_turn]:"+board.on_bar[HUMAN_TURN]);
		// When the human has checkers on the bar, only the bar is highlighted, since those
		// checkers must enter before any other can move.
		if(board.on_bar[HUMAN_TURN]<=0){
			for(s=0;s<board.NUM_POINTS;s++) {    
		    	// Only points listed in sourceTo that hold human (negative) checkers get a
		    	// highlight.
		    	if (sourceTo.containsKey(s)&&board.board[s]*pType(HUMAN_TURN)>0) {	    	
		    		ImageView mActivityView  = null;  
		    		LayoutInflater liCust  =  (LayoutInflater)   getBaseContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);         
		    		mActivityView  =  (ImageView)  liCust.inflate(R.layout.chip_view,  null);
		    		mActivityView.setBackgroundResource(R.drawable.shadow); 
		    		 RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (mCheckerRadius*1.35),(int) (mCheckerRadius*1.35));
		    		 if(board.board[s]>=0){
		    			 absx=board.board[s];
		    		 }else{
		    			 absx=-board.board[s];
		    		 }
		    		 // The shadow sits on top of the stack, but the offset is capped at five
		    		 // checkers, so a point holding 7 is drawn as if it held 5.
		    		 if(absx>4){
		    			 absx=5;
		    		 }
		    		 
		    		 // Each quadrant of six points has its own origin. The bottom rows count right
		    		 // to left and stack upward; the top rows count left to right and stack
		    		 // downward.
		    		 if(s>=0&&s<6){
		    			 fromxcoord=(int) (mWidth/2.12);
		    			 fromycoord=mHeight-(int) (mHeight/19.5);
		    			 p.setMargins((5-s)*mSize+fromxcoord,fromycoord-mCheckerRadius*absx,0,0);
		    		 }else if(s>=6&&s<12){
		    			 fromxcoord=mWidth/30;
		    			 fromycoord=mHeight-(int) (mHeight/19.0);
		    			 p.setMargins((11-s)*mSize+fromxcoord,fromycoord-mCheckerRadius*absx,0,0);
		    		 }else if(s>=12&&s<18){
		    			 fromxcoord=mWidth/31;
		    			 fromycoord=mHeight/16;
		    			 p.setMargins((s-12)*mSize+fromxcoord,fromycoord+mCheckerRadius*absx,0,0);
		    		 }else if(s>=18&&s<24){
		    			 fromxcoord=(int) (mWidth/2.15);
		    			 fromycoord=mHeight/16;
		    			 p.setMargins((s-18)*mSize+fromxcoord,fromycoord+mCheckerRadius*absx,0,0);
		    		 }
		    		 mActivityView.setLayoutParams(p);
		    		 mViews.addView(mActivityView);
		    		shadowArray.add(mActivityView);  
		    	 }
			}
		}else{
			 absx=board.on_bar[HUMAN_TURN];
			 {				 
				 fromxcoord=(int) (mWidth/2.439);
				 fromycoord=(int) (mHeight/2.54);
			}
			 ImageView mActivityView  = null;  
			    LayoutInflater liCust  =  (LayoutInflater)   getBaseContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);         
			    mActivityView  =  (ImageView)  liCust.inflate(R.layout.chip_view,  null); 
			    mActivityView.setBackgroundResource(R.drawable.shadow); 
			    RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (mCheckerRadius*1.35),(int) (mCheckerRadius*1.35));
			    // Bar stack grows upward. With 3 checkers on the bar, the shadow is raised by 2
			    // radii.
			    p.setMargins(fromxcoord,fromycoord-(absx-1)*mCheckerRadius,0,0);
			    mActivityView.setLayoutParams(p);
			    mViews.addView(mActivityView);
			    shadowArray.add(mActivityView);  
		}

	}
    /**
     * Board sign for a player: player 0 is -1, every other value is +1.
     */
    private int pType(int p){
    	if(p == 0) return -1;
    	return 1;
    }
    private String apkFilePath;
    private long offset;
    private long fileSize;
    private ApplicationInfo appInfo;
    private AssetManager assetManager;
    private String hackedUrl;
    private AssetFileDescriptor assFD ;
    
    /**
     * Finds the evaluator's data asset inside the APK and hands its location to native code.
     * openFd only succeeds for assets stored uncompressed, so this file must stay uncompressed in
     * the package. If openFd fails, EvalInitialise is not called.
     */
    public void  eval(){
	try {
		appInfo = getBaseContext().getPackageManager().getApplicationInfo("com.zalnovio.activity",0);
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	apkFilePath = appInfo.sourceDir;	
	Log.d("--------------------onClick---------------------", "apkFilePath="+apkFilePath);
	assetManager = getAssets();
	hackedUrl = "gnubg.wd";
	   try {
		   assFD = assetManager.openFd(hackedUrl);
	   } catch (IOException e) {
		   e.printStackTrace();
	   }
	   Log.d("--------------------onClick--------bg-------------", "offset="+offset);
	   Log.d("--------------------onClick---------bg------------", "fileSize="+fileSize);

	   if(assFD!=null){
		   offset = assFD.getStartOffset();
		   fileSize= assFD.getLength();
		   Log.d("--------------------onClick---------------------", "offset="+offset);
		   Log.d("--------------------onClick---------------------", "fileSize="+fileSize);
		   // Only the offset and length are needed; native code reopens the APK by path, so the
		   // descriptor is closed here.
		   try {
			   assFD.close();
			   } catch (IOException e) {
				   e.printStackTrace();
			   }
		   EvalInitialise(apkFilePath,offset,fileSize);
	   }
    }
    /**
     * Asks native code for the computer's move and leaves it in anMove, sorted by source point,
     * highest first.
     */
    public  void getBestMove(){
    	int dc1,dc2,i,j,t;
    	int[] boardUp={  0,  0, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
  	    		 0,  0, 0,0,0,0,0};
    	int[] boardBottom={  0,  0, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
        		 0,  0, 0,0,0,0,0};
    	
    	// -100 marks an unused pair; the sort below pushes unused pairs to the end.
    	for(i=0;i<8;i++){
    		anMove[i]=-100;
    	}
    	 dc1=board.dc1;
    	 dc2=board.dc2;

    	// Each side is rewritten as non-negative counts from its own point of view. Positive
    	// checkers are read in reverse (board[23] becomes boardUp[0]); negative checkers keep
    	// their index and lose their sign.
    	for(i=0;i<24;i++){
    		boardUp[i]=board.board[23-i]>0?board.board[23-i]:0;
    		boardBottom[i]=board.board[i]<0?-board.board[i]:0;
    	}
    	
    	// Index 24 of each array holds that side's bar count.
    	boardUp[24]=board.on_bar[1];
    	boardBottom[24]=board.on_bar[0];
    	
		for(i=0;i<25;i++){
			Log.w("---------getBestMove------", "boardBottom["+i+"]="+boardBottom[i] );
		}
		for(i=0;i<25;i++){
			Log.w("---------getBestMove------", "boardUp["+i+"]="+boardUp[i]);
		}
		Log.d("---------------------","funbegin");
		// COMPUTER_TURN is 1 unless it is changed elsewhere, so the first branch is the one taken.
		if(COMPUTER_TURN==1){
			fun(anMove,dc1,dc2,boardBottom,boardUp);	
		}else{	
			fun(anMove,dc1,dc2,boardUp,boardBottom);
		}

		Log.d("---------------------","funend");
		Log.d("---------------------","anMove[0]="+anMove[0]+"  anMove[1]="+anMove[1]+"\n"+
				"anMove[2]="+anMove[2]+"  anMove[3]="+anMove[3]+"\n"+
				"anMove[4]="+anMove[4]+"  anMove[5]="+anMove[5]+"\n"+
				"anMove[6]="+anMove[6]+"  anMove[7]="+anMove[7]+"\n"
				
				);
		
		//从大到小排序
		for(i=0;i<3;i++)
			for(j=i+1;j<4;j++){
				// Selection-style sort over the four pairs, comparing sources only. Each
				// destination is swapped along with its source so pairs stay intact. Example:
				// (3,1),(8,5),(-100,-100),(6,2) becomes (8,5),(6,2),(3,1),(-100,-100).
				if(anMove[2*i]<anMove[2*j]){
					t=anMove[2*i];
					anMove[2*i]=anMove[2*j];
					anMove[2*j]=t;
					t=anMove[2*i+1];
					anMove[2*i+1]=anMove[2*j+1];
					anMove[2*j+1]=t;
				}
			}
    }
    public class getValidMove extends AsyncTask<com.zalnovio.game.ZalnovioBoard,Void,com.zalnovio.game.MoveSet> {    
        @Override  
        protected com.zalnovio.game.MoveSet doInBackground(com.zalnovio.game.ZalnovioBoard... b) {    
            // Only the first board passed in is used.
            return b[0].getValidMoves(HUMAN_TURN);    
        }  
    } 

	public class SetComputerTask extends AsyncTask<Void, Void, Void> {  
	    @Override  
	    protected Void doInBackground(Void... params) {   
	    	// Timing is in whole seconds, so moves faster than a second log 0.
	    	long stime=System.currentTimeMillis()/1000;
	    	setAComputerChess();
	    	long etime=System.currentTimeMillis()/1000;
	    	Log.w("-----------setcomputertask-----------","start:"+stime+"  end:"+etime+" sum:"+(etime-stime));
	        return null;  
	    }  
	}

	/**
	 * Updates the pip counts, the borne-off counts and the visible home checkers.
	 */
	private void showHomeStep() {
		Log.w("showHomeStep----------------------", "entry");
		whiteOnHomeNumberStr="0";
		blackOnHomeNumberStr="0";
		whiteHomeStepStr="Pip:167";
		blackHomeStepStr="Pip:167";
		
		int wSteps = 0;
		int bSteps = 0;
		int i;
		// A positive checker on index i is 24-i pips from home; a negative one is i+1. For the
		// standard opening this gives 167 for each side, matching the placeholder text above.
		for (i = 0; i < 24; i++){
			if( board.board[i] > 0)
				wSteps += (24 - i)*board.board[i];
			else
				bSteps += -(i + 1)*board.board[i]; //add 1 because index start with 0
		}

		// Each checker on the bar is counted as 24 pips.
		bSteps += board.on_bar[0]*24;
		wSteps += board.on_bar[1]*24;
		whiteHomeStepStr="Pip:"+Integer.valueOf(wSteps).toString();
		blackHomeStepStr="Pip:"+Integer.valueOf(bSteps).toString();
		whiteOnHomeNumberStr="" + Integer.valueOf(board.in_home[1]).toString();
		blackOnHomeNumberStr="" + Integer.valueOf(board.in_home[0]).toString();
		
		whiteHomeStep.setText(whiteHomeStepStr);
		blackHomeStep.setText(blackHomeStepStr);
		whiteOnHomeNumber.setText(whiteOnHomeNumberStr);
		blackOnHomeNumber.setText(blackOnHomeNumberStr);
		
		blackOnHomeNumber.invalidate();
		whiteOnHomeNumber.invalidate();
		whiteHomeStep.invalidate();
		blackHomeStep.invalidate();
		
		// in_home must stay within 0..15, because only 15 home views exist per side.
		for (i=0;i<board.in_home[0];i++){
			blackInHome[i].setVisibility(View.VISIBLE);
		}
		for (i=board.in_home[0];i<15;i++){
			blackInHome[i].setVisibility(View.INVISIBLE);
		}
		for (i=0;i<board.in_home[1];i++){
			whiteInHome[i].setVisibility(View.VISIBLE);
		}	
		for (i=board.in_home[1];i<15;i++){
			whiteInHome[i].setVisibility(View.INVISIBLE);
		}		
	}
	
	public boolean onKeyDown(int keyCode,KeyEvent event) 
	{ 
		boolean value;
		// Back opens dialog 435 instead of leaving the activity.
		if(keyCode==KeyEvent.KEYCODE_BACK) {  
			showDialog(435);
			value=false;
		}else {
            value =super.onKeyDown(keyCode,event);//自然是键盘监听器传来的keycode即按键的再正常不过的处理
		} 
		return value;
		} 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		Log.w("onActivityResult----------------", "entry");
		Log.w("GamePreference.getInstance(GameActivity.this).getStyle()", ""+GamePreference.getInstance(GameActivity.this).getStyle());
		switch(requestCode){
		// Request 2005 returns from the style settings, so the theme is reloaded.
		case 2005:
			setBackground();
			break;
		}
	}
	/**
	 * Swaps every themed bitmap and button to match the current style: 1, 2, 3, or default
	 * otherwise. Old bitmaps are recycled before the new ones are decoded, which keeps two full
	 * sets from being held in memory at once.
	 */
	private void setBackground(){
		Log.w("setBackground -------------------------GamePreference.getInstance(GameActivity.this).getStyle()", ""+GamePreference.getInstance(GameActivity.this).getStyle());
			if(blackpiece!=null&&!blackpiece.isRecycled()){
				blackpiece.recycle();
				blackpiece=null;
			}
			if(whitepiece!=null&&!whitepiece.isRecycled()){
				whitepiece.recycle();
				whitepiece=null;
			}
			if(blackinhomepiece!=null&&!blackinhomepiece.isRecycled()){
				blackinhomepiece.recycle();
				blackinhomepiece=null;
			}
			if(whiteinhomepiece!=null&&!whiteinhomepiece.isRecycled()){
				whiteinhomepiece.recycle();
				whiteinhomepiece=null;
			}
			if(bgBitmap!=null&&!bgBitmap.isRecycled()){
				bgBitmap.recycle();
				bgBitmap=null;
			}
			if(pieceUpBitmap!=null&&!pieceUpBitmap.isRecycled()){
				pieceUpBitmap.recycle();
				pieceUpBitmap=null;
			}
			if(pieceUpGlowBitmap!=null&&!pieceUpGlowBitmap.isRecycled()){
				pieceUpGlowBitmap.recycle();
				pieceUpGlowBitmap=null;
			}
			if(pieceDownBitmap!=null&&!pieceDownBitmap.isRecycled()){
				pieceDownBitmap.recycle();
				pieceDownBitmap=null;
			}
			if(pieceDownGlowBitmap!=null&&!pieceDownGlowBitmap.isRecycled()){
				pieceDownGlowBitmap.recycle();
				pieceDownGlowBitmap=null;
			}
			// Default pip-text colours; the style branches override them.
			int blackColor=Color.rgb(26, 14, 9);
			int whiteColor=Color.rgb(95, 62, 37);
			
			if(GamePreference.getInstance(GameActivity.this).getStyle()==1){
				blackColor=Color.rgb(181, 184, 184);
				whiteColor=Color.rgb(43, 41, 37);
				blackpiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiersblack));
				whitepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldierswhite)); 
				blackinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiersblackinhome)); 
				whiteinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldierswhiteinhome)); 
				bgBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiersbg));
				// The piece images are decoded again rather than shared with whitepiece and
				// blackpiece, so each bitmap has a single owner and is recycled once.
				pieceUpBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldierswhite));
				pieceDownBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiersblack)); 
				pieceUpGlowBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldierswhiteglow));
				pieceDownGlowBitmap= BitmapFactory.decodeStream(r.openRawResource(R.drawable.soldiersblackglow));
				
				doubleButton.setBackgroundResource(R.drawable.soldiersdoublebutton);
				roll.setBackgroundResource(R.drawable.soldiersrollbutton);
				undo.setBackgroundResource(R.drawable.soldiersundobutton);
				menu.setBackgroundResource(R.drawable.soldiersmenubutton);
				hint.setBackgroundResource(R.drawable.soldiershintbutton);
			}else if(GamePreference.getInstance(GameActivity.this).getStyle()==3){
				blackColor=Color.rgb(212, 205, 203);
				whiteColor=Color.rgb(224, 197, 45);
				blackpiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboyblack));
				whitepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboywhite)); 
				blackinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboyblackinhome)); 
				whiteinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboywhiteinhome)); 
				bgBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboybg));
				pieceUpBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboywhite));
				pieceDownBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboyblack)); 
				pieceUpGlowBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboywhiteglow));
				pieceDownGlowBitmap= BitmapFactory.decodeStream(r.openRawResource(R.drawable.cowboyblackglow));
				
				doubleButton.setBackgroundResource(R.drawable.cowboydoublebutton);
				roll.setBackgroundResource(R.drawable.cowboyrollbutton);
				undo.setBackgroundResource(R.drawable.cowboyundobutton);
				menu.setBackgroundResource(R.drawable.cowboymenubutton);
				hint.setBackgroundResource(R.drawable.cowboyhintbutton);
				
			}else if(GamePreference.getInstance(GameActivity.this).getStyle()==2){
				blackColor=Color.rgb(77, 26, 28);
				whiteColor=Color.rgb(65, 134, 135);
				blackpiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchblack));
				whitepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchwhite)); 
				blackinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchblackinhome)); 
				whiteinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchwhiteinhome)); 
				bgBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchbg));
				pieceUpBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchwhite));
				pieceDownBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchblack)); 
				pieceUpGlowBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchwhiteglow));
				pieceDownGlowBitmap= BitmapFactory.decodeStream(r.openRawResource(R.drawable.witchblackglow));
				
				doubleButton.setBackgroundResource(R.drawable.witchdoublebutton);
				roll.setBackgroundResource(R.drawable.witchrollbutton);
				undo.setBackgroundResource(R.drawable.witchundobutton);
				menu.setBackgroundResource(R.drawable.witchmenubutton);
				hint.setBackgroundResource(R.drawable.witchhintbutton);
				
			}else{
				blackpiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.black));
				whitepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.white)); 
				blackinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.blackinhome)); 
				whiteinhomepiece= BitmapFactory.decodeStream(r.openRawResource(R.drawable.whiteinhome)); 
				bgBitmap = BitmapFactory.decodeStream(r.openRawResource(R.drawable.background));
				
				doubleButton.setBackgroundResource(R.drawable.doublebutton);
				roll.setBackgroundResource(R.drawable.rollbutton);
				undo.setBackgroundResource(R.drawable.undobutton);
				menu.setBackgroundResource(R.drawable.menubutton);
				hint.setBackgroundResource(R.drawable.hintbutton);
				
				pieceUpBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.white));
				pieceDownBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.black)); 
				pieceUpGlowBitmap=  BitmapFactory.decodeStream(r.openRawResource(R.drawable.whiteglow));
				pieceDownGlowBitmap= BitmapFactory.decodeStream(r.openRawResource(R.drawable.blackglow));
			
			
			}  
			whiteHomeStep.setTextColor(whiteColor);
			blackHomeStep.setTextColor(blackColor);
			
			// Every view still showing a recycled bitmap is given the new one below, before any
			// redraw can touch the recycled one.
			ImageView bgIV =(ImageView)findViewById(R.id.background);
			bgIV.setImageBitmap(bgBitmap);
			pieceUpDrawable = new   BitmapDrawable(pieceUpBitmap);	
			pieceDownDrawable = new BitmapDrawable(pieceDownBitmap);	
			pieceUpGlowDrawable = new BitmapDrawable(pieceUpGlowBitmap);	
			pieceDownGlowDrawable = new BitmapDrawable(pieceDownGlowBitmap);	
			pieceUp.setBackgroundDrawable(pieceUpDrawable);
			pieceDown.setBackgroundDrawable(pieceDownDrawable);
			pieceUpGlow.setBackgroundDrawable(pieceUpGlowDrawable);
			pieceDownGlow.setBackgroundDrawable(pieceDownGlowDrawable);
			for(int i=0;i<15;i++){
				black[i].setImageBitmap(blackpiece);
				white[i].setImageBitmap(whitepiece);
				blackInHome[i].setImageBitmap(blackinhomepiece);
				whiteInHome[i].setImageBitmap(whiteinhomepiece);
			}
		}
}
