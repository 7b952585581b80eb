/*
 * Runs a memory card game: countkart face-down cards (8 or 12 of the twelve ImageViews) hold
 * shuffled pairs of faces, and the player flips two at a time looking for pairs. A card click
 * starts btnscale1, whose end starts btnscale2. The start of btnscale2 paints the face, and its
 * end either remembers the first card or posts checkMatchTask for the second. checkMatchTask hides
 * a matched pair and turns all cards face down; once every pair is found, it shows a star rating
 * based on the flip count. clicksBlocked, curIndex/prevIndex and curViewId/prevViewId are shared
 * across these steps, so each click runs through the whole chain before the next is taken.
 */
package com.Solvozo.childrensgames;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import java.util.Random;

public class game2 extends Activity implements OnClickListener {
	LinearLayout lrepeatplay;
	/**
	 * Cards in play, toggled between 8 and 12 by the play button; half of it is the number of
	 * pairs.
	 */
	int countkart = 8;
	/**
	 * Counts matched pairs during play, then drawstar reuses it as the number of filled stars.
	 */
	int counttrue = 0;

	ImageView repeat;
	ImageView play;
	LinearLayout.LayoutParams lParams;

	LinearLayout linearlayout;// указатель на LinearLayout
	LinearLayout lstar;
	ImageView btn1;
	ImageView btn2;
	ImageView btn3;
	ImageView btn4;
	ImageView btn5;
	ImageView btn6;
	ImageView btn7;
	ImageView btn8;
	ImageView btn9;
	ImageView btn10;
	ImageView btn11;
	ImageView btn12;
	ImageView btn;

	/**
	 * cardIds[i] is the face value (0 to countkart/2 - 1) of the card at position i, where the
	 * position is the view's tag minus one.
	 */
	int[] cardIds = new int[12];
	/**
	 * Indexed by face value, not position: how many times any card with that face has been flipped
	 * this game.
	 */
	int[] cardClicks = new int[12];
	Random rand;

	/**
	 * Total card flips this game; drawstar turns it into stars.
	 */
	int countclickbtn;
	int curIndex, prevIndex;
	boolean firstFlipped = false;
	/**
	 * prevViewId holds the first flipped card's view id so the same card can't be its own pair;
	 * 777 after a check lets any card be picked first.
	 */
	int prevViewId, curViewId;
	/**
	 * True from a card click until the flip finishes (first card) or the match check runs (second
	 * card).
	 */
	boolean clicksBlocked = false;
	Handler handler = new Handler();

	Animation btnscale1;
	Animation btnscale2;
	/**
	 * The five star views drawstar adds to lstar; playgame removes them through their parent.
	 */
	ImageView[] btnNewStar = new ImageView[5];

	int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game2);

		linearlayout = (LinearLayout) findViewById(R.id.linerlayout3);

		lstar = (LinearLayout) findViewById(R.id.lstar);
		lrepeatplay = (LinearLayout) findViewById(R.id.lrepeatplay);

		lParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);

		btnscale1 = AnimationUtils.loadAnimation(this, R.anim.btnscale1);
		btnscale2 = AnimationUtils.loadAnimation(this, R.anim.btnscale2);
		btnscale1.setAnimationListener(animationbtnscale1Listener);
		btnscale2.setAnimationListener(animationbtnscale2Listener);
		repeat = (ImageView) findViewById(R.id.repeat2);
		play = (ImageView) findViewById(R.id.play2);
		repeat.setOnClickListener(this);
		play.setOnClickListener(this);
		btn1 = (ImageView) findViewById(R.id.ImageView01);
		btn2 = (ImageView) findViewById(R.id.ImageView02);
		btn3 = (ImageView) findViewById(R.id.ImageView03);
		btn4 = (ImageView) findViewById(R.id.ImageView04);
		btn5 = (ImageView) findViewById(R.id.ImageView05);
		btn6 = (ImageView) findViewById(R.id.ImageView06);
		btn7 = (ImageView) findViewById(R.id.ImageView07);
		btn8 = (ImageView) findViewById(R.id.ImageView08);
		btn9 = (ImageView) findViewById(R.id.imageView09);
		btn10 = (ImageView) findViewById(R.id.imageView10);
		btn11 = (ImageView) findViewById(R.id.imageView11);
		btn12 = (ImageView) findViewById(R.id.imageView12);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btn9.setOnClickListener(this);
		btn10.setOnClickListener(this);
		btn11.setOnClickListener(this);
		btn12.setOnClickListener(this);
		// btn starts as the first card so onPause has a view to clear before any card is clicked.
		btn = btn1;
		rand = new Random();
		// The first game uses the initial countkart of 8.
		createGame();
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Stops the flip animation on the last clicked card when the activity leaves the
		// foreground.
		btn.clearAnimation();
	}

	void drawstar() {
		// Flips allowed for full marks are one and a half per card: 12 for 8 cards, 18 for 12.
		int trueclickbtn = (int) (countkart * 1.5);
		// Fewer flips than that still count as the limit, so the score tops out at 5 stars.
		if (countclickbtn < trueclickbtn)
			countclickbtn = trueclickbtn;

		// Each two extra flips cost a star: with 8 cards and 16 flips, 5 - (16 - 12) / 2 = 3
		// stars, and integer division drops an odd leftover flip.
		counttrue = 5 - ((countclickbtn - trueclickbtn) / 2);
		if (counttrue < 0)	counttrue = 0;

		int i =0;
		int count = 0;
		// Adds counttrue filled stars, then the rest as empty ones, always five views in lstar,
		// indexed by count.
		while (i < counttrue) {
			btnNewStar[count] = new ImageView(this);
			btnNewStar[count].setImageResource(R.drawable.game018);
			btnNewStar[count].setScaleType(ScaleType.CENTER);
			lstar.addView(btnNewStar[count++], lParams);
			i++;
		}
		i = counttrue;
		while (i < 5) {
			btnNewStar[count] = new ImageView(this);
			btnNewStar[count].setImageResource(R.drawable.game017);
			btnNewStar[count].setScaleType(ScaleType.CENTER);
			lstar.addView(btnNewStar[count++], lParams);
			i++;
		}

	}

	void playgame() {

		lstar.setVisibility(View.GONE);
		lrepeatplay.setVisibility(View.GONE);

		// Assumes drawstar has already filled all five slots, since the parent lookup needs each
		// star attached.
		for (int i = 0; i < 5; i++) {
			((LinearLayout) btnNewStar[i].getParent())
					.removeView(btnNewStar[i]);
		}

		btn1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.VISIBLE);
		btn3.setVisibility(View.VISIBLE);
		btn4.setVisibility(View.VISIBLE);
		btn5.setVisibility(View.VISIBLE);
		btn6.setVisibility(View.VISIBLE);
		btn7.setVisibility(View.VISIBLE);
		btn8.setVisibility(View.VISIBLE);
		btn9.setVisibility(View.VISIBLE);
		btn10.setVisibility(View.VISIBLE);
		btn11.setVisibility(View.VISIBLE);
		btn12.setVisibility(View.VISIBLE);

		// Resets the flip state so the next click is treated as a first card.
		curViewId = -1;
		prevViewId = -1;
		curIndex = -1;
		prevIndex = 1;
		counttrue = 0;
		firstFlipped = false;
		clicksBlocked = false;

		createGame();
	}

	public void createGame() {

		fillnull();// заменяем все обратными сторонами
		countclickbtn = 0;
		// The extra row is shown for the 12-card game; checkMatchTask hides it at the end of each
		// game.
		if (countkart == 12)
			linearlayout.setVisibility(View.VISIBLE);
		int i = 0;
		// Writes each face value twice: for 8 cards, positions 0-3 and 4-7 both get 0, 1, 2, 3.
		while (i < countkart / 2) {
			cardIds[i] = i;
			cardIds[countkart / 2 + i] = i;

			i++;
		}
		// Swaps each position with a random one in range, so only the first countkart entries are
		// mixed. It clears the click counts for the same range, which covers every face value in
		// use, since values stay below countkart/2.
		for (i = 0; i < countkart; i++) {
			int z = rand.nextInt(countkart);
			int x = cardIds[i];
			cardIds[i] = cardIds[z];
			cardIds[z] = x;
			cardClicks[i] = 0;
		}
	}

	public void fillnull() {
		// Shows the back image on all twelve views, including hidden or unused ones.
		btn1.setImageResource(R.drawable.kartafon);
		btn2.setImageResource(R.drawable.kartafon);
		btn3.setImageResource(R.drawable.kartafon);
		btn4.setImageResource(R.drawable.kartafon);
		btn5.setImageResource(R.drawable.kartafon);
		btn6.setImageResource(R.drawable.kartafon);
		btn7.setImageResource(R.drawable.kartafon);
		btn8.setImageResource(R.drawable.kartafon);
		btn9.setImageResource(R.drawable.kartafon);
		btn10.setImageResource(R.drawable.kartafon);
		btn11.setImageResource(R.drawable.kartafon);
		btn12.setImageResource(R.drawable.kartafon);
	}

	AnimationListener animationbtnscale1Listener = new AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {
			// Chains the two halves of the flip on the same view, so btn must still be the clicked
			// card here.
			btn.startAnimation(btnscale2);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	};

	AnimationListener animationbtnscale2Listener = new AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {

			// The first card's end stores its index and view id and clears clicksBlocked; the second
			// card's end schedules the match check.
			if (firstFlipped) {
				firstFlipped = false;
				// The 500 ms delay keeps both faces visible before fillnull hides them; clicksBlocked
				// stays true meanwhile, blocking more clicks.
				handler.postDelayed(checkMatchTask, 500);
			} else {
				firstFlipped = true;
				prevIndex = curIndex;
				prevViewId = curViewId;
				clicksBlocked = false;
			}

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

			// Paints the face for the current card as the second half of the flip begins; values 0
			// to 5 cover all six pairs of a 12-card game.
			switch (cardIds[curIndex]) {
			case 0:
				btn.setImageResource(R.drawable.kartamush);
				break;
			case 1:
				btn.setImageResource(R.drawable.kartaapple);
				break;
			case 2:
				btn.setImageResource(R.drawable.kartagrush);
				break;
			case 3:
				btn.setImageResource(R.drawable.kartabanna);
				break;
			case 4:
				btn.setImageResource(R.drawable.kartalimon);
				break;
			case 5:
				btn.setImageResource(R.drawable.kartasliva);
				break;

			}

		}
	};

	Runnable checkMatchTask = new Runnable() {
		@Override
		public void run() {
			// prevIndex and curIndex are the first and second cards of this turn, set by the flip
			// listener and onClick.
			if (cardIds[prevIndex] == cardIds[curIndex]) {
				// ищем по id View xml элементы
				ImageView btni = (ImageView) findViewById(curViewId);
				ImageView btnp = (ImageView) findViewById(prevViewId);
				btni.setVisibility(View.INVISIBLE);
				btnp.setVisibility(View.INVISIBLE);
				counttrue++;
			}

			// When the first card's face had been flipped fewer than twice and the second card's
			// face more than once, while total flips are still at most countkart/2 (4 for 8
			// cards), two flips are taken back from the count.
			if (cardClicks[cardIds[prevIndex]] < 2
					&& cardClicks[cardIds[curIndex]] > 1
					&& countclickbtn <= countkart / 2)
				countclickbtn = countclickbtn - 2;

			Log.i("!!! " + cardClicks[cardIds[prevIndex]] + " !!! "
					+ cardClicks[cardIds[curIndex]], "####" + countclickbtn);
			Log.i(" ", " ");

			// Turns everything face down; matched cards are already invisible.
			fillnull();// заменяем все обратными сторонами
			// Clears the remembered first card so any card may start the next turn.
			prevViewId = 777;
			clicksBlocked = false;

			// All pairs are found, so this hides the extra row and shows the stars and the replay
			// buttons.
			if (counttrue == countkart / 2) {
				linearlayout.setVisibility(View.GONE);
				lstar.setVisibility(View.VISIBLE);
				lrepeatplay.setVisibility(View.VISIBLE);
				drawstar();
			}
		}
	};

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play2:

			// play2 switches between the 8- and 12-card game before restarting, while repeat2
			// keeps the size.
			if (countkart == 8)
				countkart = 12;
			else
				countkart = 8;
			playgame();
			break;

		case R.id.repeat2: // перезапуск игры
			playgame();

			break;

		default: // при нажатии на любую кнопку выполняем соответствующее
			// Card clicks are ignored while a flip or a pending check is in progress.
			if (!clicksBlocked) {
				btn = (ImageView) findViewById(v.getId());
				curViewId = v.getId();
				// Clicking the already flipped first card again does nothing.
				if (curViewId != prevViewId) {
					// The view's tag must hold its 1-based position; this maps it to an index into
					// cardIds.
					curIndex = Integer.parseInt(btn.getTag().toString()) - 1;
					Log.i("ai", " " + curIndex + "-------"
							+ cardIds[curIndex]);
					// Blocks further clicks before the animation starts; the btnscale2 listener or
					// checkMatchTask releases it.
					clicksBlocked = true;
					countclickbtn++;
					cardClicks[cardIds[curIndex]]++;
					btn.startAnimation(btnscale1);
				}
			}
			break;
		}
	}

}
