/*
 * Five-round number quiz with four answer buttons, one of which holds the correct number. Each
 * round shows either an addition of two random numbers or a sequence with a missing term.
 * createGame builds a round and advances countGame. onClick compares the tapped button with qtrue,
 * scores only a correct first tap, and moves on after a correct tap. Once countGame passes countN,
 * createGame switches the same screen to a results view with stars. From then on, onClick treats
 * button1 as restart and button4 as exit.
 */
package com.Solvozo.childrensgames;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class game1 extends Activity implements View.OnClickListener {

	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;

	Animation btntran;

	/**
	 * Rounds answered right on the first tap, from 0 to countN; also the number of filled stars.
	 */
	int counttrue = 0;
	int countN = 5;
	int countGame;
	int varGame;
	/**
	 * One-based position (1 to 4) of the button showing the correct answer.
	 */
	int qtrue;

	LinearLayout.LayoutParams lParams;
	private int matchParent;
	int wrapContent=LinearLayout.LayoutParams.WRAP_CONTENT;
	boolean firstTry=true;

	Random random;

	LinearLayout llMain;
	/**
	 * Array length matches countN, because the star loops index up to countN - 1.
	 */
	ImageView[] btnNewStar = new ImageView [5];

	String[] var = { "1, 2, 3, 4, ?", "1, 3, 5, 7, ?",
			"3, 4, 5, 6, ?", "2, 4, 6, ?, 10","5, 4, 3, 2, ?", "8, 7, 6, 5, ?"  };

	/**
	 * Parallel to var: answers[k] is the missing term of var[k], and both are picked by the same
	 * q.
	 */
	int[] answers = {5,9,7,8,1,4};

	/**
	 * txt[0] titles addition rounds and txt[1] sequence rounds, picked by varGame.
	 */
	String[] txt = { "Посчитай...", "Продолжи ряд..."};

	TextView textquestion;
	TextView texttitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game1);

		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3 = (Button) findViewById(R.id.button3);
		btn4 = (Button) findViewById(R.id.button4);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		textquestion = (TextView) findViewById(R.id.g3_txttitle);
		texttitle = (TextView) findViewById(R.id.bexit2);
		btntran = AnimationUtils.loadAnimation(this, R.anim.btntran);

		llMain = (LinearLayout) findViewById(R.id.llMain);
	    lParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
	    lParams.gravity = Gravity.CENTER;
		lParams.weight=0.2f;

		countGame = 0;
		random = new Random();
		createGame();
	}

	public void onDestroy(){
	    super.onDestroy();
	}

	public void createGame() {
		// Incrementing first lets the check see the round about to start: after five rounds, the
		// sixth call gives 6 > 5 and shows results.
		++ countGame;
		firstTry = true;
		if (countGame > countN){//Окончание игры
			texttitle.setText("");//Удаление лишнего
			btn1.setText("Еще раз");
			btn2.setText("");
			btn3.setText("");
			btn4.setText("Выход");

			// The question view is detached here and re-added to llMain on restart.
			LinearLayout parent = (LinearLayout) textquestion.getParent(); //Удаление лишнего
			parent.removeView(textquestion);
			
			// Filled stars for correct rounds, then empty ones, one image per round.
			for (int i = 0; i < counttrue; ++ i) {//Звезды
				btnNewStar[i] = new ImageView(this);
				btnNewStar[i].setImageResource(R.drawable.game018);
				btnNewStar[i].setScaleType(ImageView.ScaleType.CENTER);
				llMain.addView(btnNewStar[i], lParams);
			}
			for (int i = counttrue; i < countN; ++ i) {//Звезды
				btnNewStar[i] = new ImageView(this);
				btnNewStar[i].setImageResource(R.drawable.game017);
				btnNewStar[i].setScaleType(ImageView.ScaleType.CENTER);
				llMain.addView(btnNewStar[i], lParams);
			}

		} else {
			
			// 0 gives an addition round, 1 a sequence round.
			varGame = random.nextInt(2);
			texttitle.setText(txt[varGame]);
			
			int[] array = new int[5];
			int i=1;
			int answer;
			int q;
			int b;
			int candidate=0;
			int answerPos;
			boolean p=false;
			// b is in 0..5 and q in 0..4, so a sum lies in 0..9; for example, b=3 and q=4 give 7.
			// For a sequence, q=1 gives "1, 3, 5, 7, ?" with answer 9.
			b=random.nextInt(6);
			q=random.nextInt(5);
			if(varGame<1) 
				answer=b+q;
			else	
				answer=answers[q];
			// array[0] holds the answer so the four distractors drawn from 0..9 differ from it and
			// from each other; ten values leave enough room for the loop to end.
			array[0]=answer;
			while(i<=4) {
				p=false;
				while(p==false) {
					candidate=random.nextInt(10);
					p=true;
					for(int ii=0; ii<i; ii++){
						if(array[ii]==candidate){
							p=false;
						}
					}
				}
				array[i]=candidate;
				i++;
			}
			// Every button gets a distractor first, then the one at answerPos is overwritten, so
			// exactly one shows the answer.
			btn1.setText("-"+String.valueOf(array[1])+"-");
			btn2.setText("-"+String.valueOf(array[2])+"-");
			btn3.setText("-"+String.valueOf(array[3])+"-");
			btn4.setText("-"+String.valueOf(array[4])+"-");
			
			answerPos=random.nextInt(4);
			qtrue=answerPos+1;
			switch(answerPos) {
			case 0:
				btn1.setText("-"+String.valueOf(answer)+"-");
				break;
			case 1:
				btn2.setText("-"+String.valueOf(answer)+"-");
				break;
			case 2:
				btn3.setText("-"+String.valueOf(answer)+"-");
				break;
			case 3:
				btn4.setText("-"+String.valueOf(answer)+"-");
				break;
			}
			
			// Uses the same b and q as the answer.
			if(varGame<1)
				textquestion.setText(b+" + "+q+" = ?");
			else textquestion.setText(var[q]);
		}
	}

	@Override
	public void onClick(View view) {
		// True while a round is in play; false on the results view.
		if (countGame <= countN) {
			switch (view.getId()) {
			case R.id.button1:
				btn1.startAnimation(btntran);
				if (qtrue == 1) {
					// firstTry is cleared by any wrong tap and reset by createGame, so a wrong tap
					// followed by the right one advances without a star.
					if (firstTry==true) {
						counttrue = counttrue+1;
					}
					createGame();
				} else {
					firstTry = false;
				}
				break;
			case R.id.button2:
				btn2.startAnimation(btntran);
				if (qtrue == 2) {
					if (firstTry==true) {
						counttrue = counttrue+1;
					}
					createGame();
				} else {
					firstTry = false;
				}
				break;
			case R.id.button3:
				btn3.startAnimation(btntran);
				if (qtrue == 3) {
					if (firstTry==true) {
						counttrue = counttrue+1;
					}
					createGame();
				} else {
					firstTry = false;
				}
				break;
			case R.id.button4:
				btn4.startAnimation(btntran);
				if (qtrue == 4) {
					if (firstTry==true) {
						counttrue = counttrue+1;
					}
					createGame();
				} else {
					firstTry = false;
				}
				break;
			}
		} else {
			switch (view.getId()) {
			case R.id.button1:
				// Restart: reset both counters, remove the countN stars built on the results view,
				// restore the question view, then start round one.
				countGame = 0;
				counttrue = 0;
				for (int i=0; i<countN; i++) {
					LinearLayout parent = (LinearLayout) btnNewStar[i].getParent();
					parent.removeView(btnNewStar[i]);
				}
				llMain.addView(textquestion, lParams);
				createGame();
				
				break;
			// Buttons 2 and 3 have no action on the results view.
			case R.id.button4:
				finish();
				break;
			}
		}
	}
}
