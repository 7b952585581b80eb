/*
 * Runs a timed search game: five images are dropped at random spots over a full-screen background,
 * and the player taps each one to make it fade away. A Timer ticks seconds on its own thread and
 * posts the count to ttime on the UI thread. When all five are found, createStar stops the timer,
 * updates and stores the best time for the current level in SharedPreferences, and shows up to
 * five stars from the ratio of best time to current time. start3 moves to the next of three
 * levels, each with its own background and a smaller image scale, while refresh3 replays the
 * current one. Both start a new timer and a new random layout.
 */
package com.Solvozo.childrensgames;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class game3 extends Activity implements OnClickListener {
	SharedPreferences sPref;

	ImageView img1;
	ImageView img2;
	ImageView img3;
	ImageView img4;
	ImageView img5;
	TextView txttitle;
	TextView txttime;
	ImageView refresh3;
	ImageView start3;
	LinearLayout.LayoutParams lParams;
	LinearLayout ll2;
	TextView ttime;
	Animation fade1;
	Animation fade2;
	Animation fade3;
	Animation fade4;
	Animation fade5;

	AbsoluteLayout AMain;

	Random rand;
	/**
	 * Number of images to find each round; the title shows how many are left.
	 */
	int countG = 5;

	/**
	 * Current level, 1 to 3; it indexes bestTimes directly and matrix as levelgame - 1.
	 */
	int levelgame;
	int foundCount;
	int x;
	int y;
	int width;
	int height;
	/**
	 * Seconds since the current round's timer started; the timer thread writes it.
	 */
	int seconds = 0;

	/**
	 * Best time per level in seconds, used at indexes 1 to 3; index 0 is never read.
	 */
	int[] bestTimes = new int[4];

	Timer timer;
	Boolean flag = false;
	/**
	 * notFound[i] is true while image i+1 is still on screen, which stops one image from counting
	 * twice.
	 */
	Boolean[] notFound = new Boolean[5];
	Matrix[] matrix = new Matrix[3];

	ImageView[] btnNewStar = new ImageView[5];
	int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game3);
		AMain = (AbsoluteLayout) findViewById(R.id.AbsoluteLayout1);
		txttitle = (TextView) findViewById(R.id.g3_txttitle);
		txttime = (TextView) findViewById(R.id.txttime);

		img1 = (ImageView) findViewById(R.id.g3_search1);
		img1.setOnClickListener(this);

		img2 = (ImageView) findViewById(R.id.g3_search2);
		img2.setOnClickListener(this);

		img3 = (ImageView) findViewById(R.id.g3_search3);
		img3.setOnClickListener(this);

		img4 = (ImageView) findViewById(R.id.g3_search4);
		img4.setOnClickListener(this);

		img5 = (ImageView) findViewById(R.id.g3_search5);
		img5.setOnClickListener(this);

		rand = new Random();

		fade1 = new AlphaAnimation(1, 0);
		fade2 = new AlphaAnimation(1, 0);
		fade3 = new AlphaAnimation(1, 0);
		fade4 = new AlphaAnimation(1, 0);
		fade5 = new AlphaAnimation(1, 0);
		fade1.setDuration(500);
		fade2.setDuration(500);
		fade3.setDuration(500);
		fade4.setDuration(500);
		fade5.setDuration(500);

		refresh3 = (ImageView) findViewById(R.id.refresh3);
		refresh3.setOnClickListener(this);
		start3 = (ImageView) findViewById(R.id.start3);
		start3.setOnClickListener(this);
		int i;
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		width = display.getWidth(); // размеры окна
		height = display.getHeight(); // размеры окна

		// Each level starts at 30 seconds unless a stored best time parses.
		for (i = 0; i < 3; i++) {
			bestTimes[i + 1] = 30;
			loadText(i + 1);
		}

		ttime = (TextView) findViewById(R.id.ttime);
		timer = new Timer();
		// The first round's timer starts right away, before any button is pressed.
		timer.schedule(new UpdateTimeTask(), 0, 1000);

		// Starts at level 1, so the first press of start3 moves to level 2.
		levelgame = 1;
		ll2 = (LinearLayout) findViewById(R.id.ll02);

		lParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
		lParams.gravity = Gravity.CENTER;
		lParams.weight = 0.2f;
		i = 0;
		while (i < 3) {
			matrix[i] = new Matrix();
			// i = 0, 1, 2 gives scales 1.0, 0.8 and 0.6, used by levels 1, 2 and 3.
			matrix[i].postScale(1f - (i * 0.2f), 1f - (i * 0.2f));
			i++;
		}

		createSearch();
	}

	@Override
	public void onDestroy() {
		// createStar sets timer to null once a round ends, hence the check.
		if (timer != null)
			timer.cancel();
		super.onDestroy();

	}

	public void createSearch() {
		int i = 0;
		while (i < 5) {
			notFound[i] = true;
			i++;
		}

		// nextInt(width - 40) + 1 places x between 1 and width - 40, leaving a 40-pixel margin at
		// the right and bottom; the screen must be wider and taller than 40 pixels, or nextInt
		// throws.
		x = rand.nextInt(width - 40) + 1;
		y = rand.nextInt(height - 40) + 1;
		img1.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y));
		img1.setVisibility(ImageView.VISIBLE);
		x = rand.nextInt(width - 40) + 1;
		y = rand.nextInt(height - 40) + 1;
		img2.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y));
		img2.setVisibility(ImageView.VISIBLE);
		x = rand.nextInt(width - 40) + 1;
		y = rand.nextInt(height - 40) + 1;
		img3.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y));
		img3.setVisibility(ImageView.VISIBLE);
		x = rand.nextInt(width - 40) + 1;
		y = rand.nextInt(height - 40) + 1;
		img4.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y));
		img4.setVisibility(ImageView.VISIBLE);
		x = rand.nextInt(width - 40) + 1;
		y = rand.nextInt(height - 40) + 1;
		img5.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y));
		img5.setVisibility(ImageView.VISIBLE);

		// Shrinks the images for the current level using matrix[levelgame - 1].
		img1.setImageMatrix(matrix[levelgame - 1]);
		img2.setImageMatrix(matrix[levelgame - 1]);
		img3.setImageMatrix(matrix[levelgame - 1]);
		img4.setImageMatrix(matrix[levelgame - 1]);
		img5.setImageMatrix(matrix[levelgame - 1]);

		foundCount = 0;
		txttitle.setText("Найди грибы (" + String.valueOf(countG) + ")");
	}

	public void cancelAnimation() {
		fade1.cancel();
		fade2.cancel();
		fade3.cancel();
		fade4.cancel();
		fade5.cancel();
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.start3:
			refresh3.setVisibility(Button.INVISIBLE);
			start3.setVisibility(Button.INVISIBLE);
			txttime.setVisibility(TextView.INVISIBLE);
			ttime.setVisibility(TextView.VISIBLE);

			foundCount = 0;
			seconds = 0;
			// Advances the level, wrapping from 3 back to 1, and swaps the background to match.
			levelgame++;
			if (levelgame > 3)
				levelgame = 1;
			switch (levelgame) {
			case 1:
				AMain.setBackgroundResource(R.drawable.pic2);
				break;
			case 2:
				AMain.setBackgroundResource(R.drawable.pic3);
				break;
			case 3:
				AMain.setBackgroundResource(R.drawable.pic4);
				break;

			}
			// createStar cancelled the last timer, so each round gets a new one.
			timer = new Timer();
			timer.schedule(new UpdateTimeTask(), 0, 1000);
			int i = 0;
			// Removes the stars from the previous round, assuming createStar has already added all
			// five.
			while (i < 5) {
				((LinearLayout) btnNewStar[i].getParent())
						.removeView(btnNewStar[i]);
				i++;
			}
			createSearch();
			break;

		case R.id.refresh3:
			refresh3.setVisibility(Button.INVISIBLE);
			start3.setVisibility(Button.INVISIBLE);
			txttime.setVisibility(TextView.INVISIBLE);
			ttime.setVisibility(TextView.VISIBLE);
			foundCount = 0;
			seconds = 0;

			timer = new Timer();
			timer.schedule(new UpdateTimeTask(), 0, 1000);
			// i is the variable declared in the start3 case, since all cases share the switch
			// block's scope.
			i = 0;
			while (i < 5) {
				((LinearLayout) btnNewStar[i].getParent())
						.removeView(btnNewStar[i]);
				i++;
			}
			createSearch();
			break;
		case R.id.g3_search1:
			// Tapping a found image again is ignored; the first tap fades it out and hides it.
			if (notFound[0]) {
				notFound[0] = false;

				img1.startAnimation(fade1);
				img1.setVisibility(ImageView.INVISIBLE);
				foundCount++;
			}
			break;
		case R.id.g3_search2:
			if (notFound[1]) {
				notFound[1] = false;
				img2.startAnimation(fade2);
				img2.setVisibility(ImageView.INVISIBLE);
				foundCount++;
			}
			break;
		case R.id.g3_search3:
			if (notFound[2]) {
				notFound[2] = false;
				img3.startAnimation(fade3);
				img3.setVisibility(ImageView.INVISIBLE);
				foundCount++;
			}
			break;
		case R.id.g3_search4:
			if (notFound[3]) {
				notFound[3] = false;
				img4.startAnimation(fade4);
				img4.setVisibility(ImageView.INVISIBLE);
				foundCount++;
			}
			break;
		case R.id.g3_search5:
			if (notFound[4]) {
				notFound[4] = false;
				img5.startAnimation(fade5);
				img5.setVisibility(ImageView.INVISIBLE);
				foundCount++;
			}
			break;
		}
		// Updates the count left after every click, so start3 and refresh3 also reset the title to
		// 5.
		txttitle.setText("Найди грибы (" + String.valueOf(countG - foundCount)
				+ ")");
		// The three level checks do the same thing: any level ends when all five images are found.
		if (foundCount == countG && levelgame == 1) {// игра 1 уровень
			cancelAnimation();
			createStar();
		}
		if (foundCount == countG && levelgame == 2) {// игра 2 уровень
			cancelAnimation();
			createStar();
		}
		if (foundCount == countG && levelgame == 3) {// игра 3 уровень

			cancelAnimation();
			createStar();
		}

	}

	void createStar() {
		foundCount = 0;

		img1.setVisibility(ImageView.INVISIBLE);
		img2.setVisibility(ImageView.INVISIBLE);
		img3.setVisibility(ImageView.INVISIBLE);
		img4.setVisibility(ImageView.INVISIBLE);
		img5.setVisibility(ImageView.INVISIBLE);
		cancelAnimation();
		// Stops the ticking; a cancelled Timer can't be reused, so it is dropped and onDestroy
		// skips it.
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		ttime.setVisibility(TextView.INVISIBLE);
		txttime.setVisibility(TextView.VISIBLE);
		refresh3.setVisibility(Button.VISIBLE);
		start3.setVisibility(Button.VISIBLE);

		// A faster round saves its seconds under this level's key before becoming the new best.
		if (seconds < bestTimes[levelgame]) { // обновили рекорд
			saveText(levelgame); // записали рекорд
			bestTimes[levelgame] = seconds;
		}
		txttime.setText("Время: " + seconds + " сек. \n" + "Лучшее время: "
				+ bestTimes[levelgame] + " сек.");

		int i;
		int counttrue;
		// Stars scale with best time over this time: a best of 20 s and a round of 40 s gives 5 *
		// 20 / 40 = 2, and a new best makes them equal, giving 5. If seconds is 0, it also becomes
		// the best, so the else branch gives 5 without dividing by zero.
		if (bestTimes[levelgame] != 0)
			counttrue = 5 * bestTimes[levelgame] / seconds;
		else
			counttrue = 5;
		// Caps the count at five stars.
		if (counttrue > 5)
			counttrue = 5;

		i = 0;
		int count = 0;

		// Adds counttrue filled stars and the rest as empty ones, five views in ll2 in all.
		while (i < counttrue) {
			btnNewStar[count] = new ImageView(this);
			btnNewStar[count].setImageResource(R.drawable.game018);
			btnNewStar[count].setScaleType(ScaleType.CENTER);
			ll2.addView(btnNewStar[count++], lParams);
			i++;
		}
		i = counttrue;
		while (i < 5) {

			btnNewStar[count] = new ImageView(this);
			btnNewStar[count].setImageResource(R.drawable.game017);
			btnNewStar[count].setScaleType(ScaleType.CENTER);
			ll2.addView(btnNewStar[count++], lParams);
			i++;
		}
	}

	/**
	 * Runs on the Timer's background thread each second; the text update is posted to the UI
	 * thread because views may only be changed there.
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

	void saveText(int level) {

		// Stores the time as text under the key "time3" plus the level; commit writes it
		// synchronously.
		sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
		Editor ed = sPref.edit();
		ed.putString("time3" + level, Integer.toString(seconds));
		ed.commit();
	}

	void loadText(int level) {
		try {
			sPref = getSharedPreferences("MyPref", MODE_PRIVATE);
			// Reads the same key saveText writes; text that isn't a number throws
			// NumberFormatException, which is caught so the preset best time stays.
			String savedText = sPref.getString("time3" + level, "");
			if (savedText != null)
				bestTimes[level] = Integer.parseInt(savedText);

		} catch (NumberFormatException e) {
		}
	}
}
