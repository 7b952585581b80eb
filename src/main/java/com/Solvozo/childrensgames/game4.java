/*
 * Runs a shape-matching drag game: four target images sit in a shuffled row across the upper part
 * of the screen and four pieces sit along the bottom, and each piece must be dragged onto its
 * target. The Runnable r waits for the first layout to measure the images, then createGame places
 * everything, while a Timer counts seconds into ttime. When all four pieces snap in, the timer
 * stops, a faster time is saved to SharedPreferences for that level, and a row of five stars is
 * filled. refresh4 replays the level; start4 switches between level 1 (four different shapes) and
 * level 2 (one shape scaled to 100, 80, 60 and 40 percent).
 */
package com.Solvozo.childrensgames;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class game4 extends Activity implements View.OnTouchListener {

	AbsoluteLayout AMain;
	TextView ttime,txttime;
	LinearLayout ll;
	LinearLayout ll2;

	int height, width;
	/**
	 * The first four entries are the targets and the last four the matching pieces, so piece k
	 * pairs with target k-4.
	 */
	int[] drawa = {R.drawable.p_circ, R.drawable.p_kvad, R.drawable.p_oval, R.drawable.p_treug, R.drawable.circ, R.drawable.kvad, R.drawable.oval, R.drawable.treug};
	Random ran;
	int countGame, countN = 8, tmp;
	int LevelGame = 1;
	int tx,ty;
	int[] xx = new int[4];
	int[] yy = new int[4];
	int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;
	int [] btnx = new int[4];
	ImageView[] btnNew = new ImageView[countN];
	LinearLayout.LayoutParams lParams;
	ImageView[] btnNewStar = new ImageView[countN];
	int [] mx = new int[8];
	int [] my = new int[8];
	ImageView refresh4, start4;
	Handler handler = new Handler();
	int x,y,seconds=0,i,bestTime,bestTime1 = 30, bestTime2 = 30, h1;
	SharedPreferences sPref;	
	Boolean bb = true;
	Timer timer;
	Matrix matrix[] = new Matrix[4];
	float fscale = 0.2f;
	private static final String TAG = "MyApp";
	
	/**
	 * Posted to btnNew[0] so it runs only after layout, when getWidth and getHeight return real
	 * sizes; one measured size is copied to all four slots.
	 */
	Runnable r = new Runnable() {			
		public void run() {
			
				yy[0] = btnNew[0].getWidth();
				xx[0] = btnNew[0].getHeight();        
	        for(int j=1;j<4;j++){
	        	xx[j] = xx[0];
	        	yy[j] = yy[0];
	        }

	        // Half of ll's height gives the vertical centre line for the target row.
	        h1 = ll.getHeight()/2;
	        createGame();
		}		
	};

	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game4);
        
 		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
 		width = display.getWidth();
 		height = display.getHeight(); 
 		
        AMain = (AbsoluteLayout) findViewById(R.id.AbsoluteLayout1);
        ll = (LinearLayout) findViewById(R.id.LLayout);
        ll2 = (LinearLayout) findViewById(R.id.LinearLayout01);
        lParams  = new LinearLayout.LayoutParams(wrapContent, wrapContent);
        lParams.gravity = Gravity.CENTER;
        lParams.weight = 0.2f;

        ran = new Random();
        
		for(i = 0; i < countN; i++){
		    btnNew[i] = new ImageView(this);
		    btnNew[i].setImageResource(drawa[i]); 
		    AMain.addView(btnNew[i]);
		    btnNew[i].setTag(i);
		}
		
		refresh4 = (ImageView) findViewById(R.id.refresh4);
		refresh4.setOnClickListener(oclBtnOk);
		start4 = (ImageView) findViewById(R.id.start4);
		start4.setOnClickListener(oclBtnOk);
		
		loadText("timegame4", 1);
		loadText("timegame42", 2);

		Log.i("time4"," "+bestTime1);
		Log.i("time42"," "+bestTime2);
		
		// Starting createGame earlier would place images using zero sizes.
		btnNew[0].post(r);
		
		txttime = (TextView) findViewById(R.id.txttime2);
		ttime = (TextView) findViewById(R.id.ttime2);
		timer = new Timer();
        timer.schedule(new UpdateTimeTask(), 0, 1000);
        
        for(i=0;i<4;i++){
        matrix[i] = new Matrix();
        // Scales 1.0, 0.8, 0.6, 0.4 for i = 0..3, used only by level 2.
        matrix[i].postScale(1-fscale*i, 1-fscale*i);
        }
    }

    @Override
    public void onDestroy() {
    	// Stops the counting thread so it no longer posts to views of a finished activity.
    	if(timer != null) timer.cancel();
    	super.onDestroy();
    }
    
    /**
     * Lays out one round: screen width is split into eighths, so column i is centred at w*(2i+1).
     * For example, width 800 and image width 80 give x = 60, 260, 460, 660.
     */
    public void createGame(){
    	int w = width/8;
    	int h = height/4;
    		countGame = 0;
    		// Each level keeps its own record, so the bound used for the star score follows
    		// LevelGame.
    		bestTime = LevelGame == 1 ? bestTime1 : bestTime2;
    		
		for(i = 0; i< 4; i++)
			btnx[i] = i;
		
		// shuffle the order of the target shapes
		for(i = 0; i< 4; i++){
			// Swaps each slot with a random one of the four, so btnx is a permutation of 0..3 that
			// decides which target lands in which column.
			tmp = ran.nextInt(4);
			x = btnx[i];
			btnx[i] = btnx[tmp];
			btnx[tmp] = x;
		}
		
		for (i = 0; i < countN/2; i++) {
			// Targets use their own size xx[btnx[i]], since in level 2 the sizes differ per shape.
			mx[btnx[i]] = Math.round(w - xx[btnx[i]]/2 + w * i * 2);
			my[btnx[i]] = Math.round(h1 - yy[btnx[i]]/2);
			mx[countN / 2 + i] = Math.round(w - xx[i]/2 + w * i * 2);
			// Pieces stay in fixed column order, with their bottom edge at h*4, the display
			// height.
			my[countN / 2 + i] = Math.round(h * 4 - yy[i]);
		}
		for(i = 0; i< countN/2; i++){
        	btnNew[i].setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT, mx[i], my[i])); 
        	btnNew[countN/2+i].setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT, mx[countN/2+i],my[countN/2+i]));
        	// Only the four pieces get the touch handler; targets never move.
        	btnNew[countN/2+i].setOnTouchListener(this);
        }  
    }
    
    /**
     * Resets the screen for a new round: removes the five stars from ll2, restarts the timer from
     * zero and shows every image again.
     */
    public void refstartgame(){
    		for(i=0; i<5; i++)
    			((LinearLayout) btnNewStar[i].getParent()).removeView(btnNewStar[i]);

    		refresh4.setVisibility(View.INVISIBLE);
    		start4.setVisibility(View.INVISIBLE);
    		txttime.setVisibility(View.INVISIBLE);
    		ttime.setVisibility(View.VISIBLE);
    		
    		seconds=0;
    		
    		timer = new Timer();
            timer.schedule(new UpdateTimeTask(), 0, 1000);
            	
    		bb = false;
		        	
		        	for(i = 0; i< countN; i++){
			    		btnNew[i].setVisibility(View.VISIBLE);
		        	}
		        	
		        	if(LevelGame == 1) {
			        	for(i = 0; i< countN; i++){
					        btnNew[i].setImageResource(drawa[i]);
			        		btnNew[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
			        	}    
			        	// Restores the full size that level 2 may have shrunk.
			        	for(i=1;i<countN/2;i++){
				        	xx[i] = xx[0];
				        	yy[i] = yy[0];
				        }
			        	
		        	}else {
		        		for (i = 0; i < countN/2; i++) {
		        			
		        		btnNew[i].setImageResource(drawa[0]);
		        		btnNew[i].setScaleType(ImageView.ScaleType.MATRIX);
		        		btnNew[countN / 2 + i].setImageResource(drawa[4]);
		        		btnNew[countN / 2 + i].setScaleType(ImageView.ScaleType.MATRIX);
		        		btnNew[i].setImageMatrix(matrix[i]);
		        		btnNew[countN / 2 + i].setImageMatrix(matrix[i]);
		        		
		        		// Shrinks a size only while it still equals the full size, so replaying
		        		// level 2 doesn't scale again; index 0 keeps factor 1.
		        		if(xx[i] == xx[0]){
			        		xx[i] =(int)(xx[i]*(1 - fscale*i));
			        		yy[i] =(int)(yy[i]*(1 - fscale*i));
		        		}
					}
		        	}
		        	
		        	createGame();
		        	
		        	}
    
    /**
     * Runs on the Timer thread, so the label is changed through runOnUiThread.
     */
    class UpdateTimeTask extends TimerTask {
    	public void run() {
    		seconds++;
    		runOnUiThread(new Runnable() {
    				public void run() {
    				ttime.setText("Время: " + seconds + " сек");
    			}
    		});
    	}
    }

	public boolean onTouch(View v, MotionEvent event) {

		// Raw screen coordinates minus half the image size put the image under the finger.
		x = (int) event.getRawX() - v.getHeight()/2;
		y = (int) event.getRawY() - v.getWidth()/2;
		
		final int ii = (Integer) v.getTag();

		// The tag is 4..7 for pieces, so ii-4 names the matching target, whose current top-left is
		// the snap point.
		ty = btnNew[ii-4].getTop();
		tx = btnNew[ii-4].getLeft();
					
		switch (event.getAction()) {
		 case MotionEvent.ACTION_MOVE:
			v.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y));
			
			 
			break;
		 case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
				// snap onto the matching target when released close enough to it
				if (Math.abs(ty-y)<20 && Math.abs(tx-x)<20){
							
		        	v.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT, tx+2, ty+2));	       
		        	
		        	// Removing the listener locks a placed piece, so each one counts once toward
		        	// the four.
		        	v.setOnTouchListener(null); 

		        	countGame++;
		        	if(countGame == 4){
		        		if(timer != null){
		        			timer.cancel(); 
			    			timer.purge();
		        			timer = null;
		        		}
		        		
		        		// A record is stored only when strictly faster; the starting bound of 30
		        		// means 30 seconds or more saves nothing.
		        		if(seconds < bestTime){
		        		saveText(LevelGame == 1 ? "timegame4" : "timegame42");
		        		bestTime = seconds;
		        		if(LevelGame == 1) bestTime1 = bestTime; else bestTime2 = bestTime; 
		        		}
		        		
		        	txttime.setText("Время: "+seconds+" сек.\nЛучшее время: "+bestTime+" сек.");
		        	txttime.setVisibility(View.VISIBLE);
		        	ttime.setVisibility(View.INVISIBLE);
		        	
		        	refresh4.setVisibility(View.VISIBLE);
		    		start4.setVisibility(View.VISIBLE);
		    		
		    		for(i = 0; i< countN; i++){
		    		   	btnNew[i].setVisibility(View.INVISIBLE);
		    		}
			 		
		        	// Stars are the ratio of best to current time times five, capped at five; best
		        	// 12 with 20 seconds gives 12*5/20 = 3 filled stars and 2 empty ones. A new
		        	// record makes bestTime equal seconds and so gives five.
		        	int counttrue = 0;
		        	
		        	if(bestTime != 0)
		        	counttrue = bestTime * 5 / seconds;
		        	else counttrue = 5;
		        	if(counttrue >5) counttrue = 5;		
			        	for(i=0; i<counttrue; i++){
							btnNewStar[i] = new ImageView(this);
							btnNewStar[i].setImageResource(R.drawable.game018);
							btnNewStar[i].setScaleType(ImageView.ScaleType.CENTER);
							ll2.addView(btnNewStar[i],lParams);
			        	}
			        	for(i=counttrue; i<5; i++){
							btnNewStar[i] = new ImageView(this);
							btnNewStar[i].setImageResource(R.drawable.game017);
							btnNewStar[i].setScaleType(ImageView.ScaleType.CENTER);
							ll2.addView(btnNewStar[i],lParams);
			        	}
		        	}
	        	}else {
	        		
					// A miss keeps the horizontal drop point but returns the piece to its own row
					// height my[ii].
					v.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, my[ii]));
					
				}
			break;
		}
		return true;
	}

	View.OnClickListener oclBtnOk = new View.OnClickListener() {
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.refresh4:
				refstartgame();
				break;
			case R.id.start4:
			
				// Toggles between levels 1 and 2 before restarting.
				LevelGame = (LevelGame == 1) ? 2 : 1;
				refstartgame();
				break;
			default:
				break;
			}
		}
	};


	/**
	 * Stores seconds as text under the level's key in "MyPref".
	 */
	void saveText(String key) {
		sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putString(key, Integer.toString(seconds));
		ed.commit();
		
	}

	/**
	 * Reads a level's record; when the stored text is not a number, parseInt throws, the exception
	 * is swallowed and the default of 30 stays.
	 */
	void loadText(String key, int level) {
		try{
			sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
			String savedText = sPref.getString(key, "");
			if(savedText != null) {
				if(level == 1)
					bestTime1 = Integer.parseInt(savedText);
				else
					bestTime2 = Integer.parseInt(savedText);
			}
		}catch (NumberFormatException e) {}
	}
}
