/*
 * Plays the game2 memory cards while Robolectric holds the main looper paused, moving its clock by
 * hand with idle. partner reads the game's cardIds deal to find each card's pair, and clearAll
 * uses it to match every pair with the fewest taps. The tests check that a wrong pair turns back,
 * a right pair vanishes, a second tap on an open card is ignored, and how play and repeat restart.
 */
package com.Solvozo.childrensgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game2Test {

	/**
	 * Index i here must name the same card as cardIds[i] in the game; the face check in clearAll
	 * would fail if the two orders differed.
	 */
	static final int[] CARDS = { R.id.ImageView01, R.id.ImageView02, R.id.ImageView03, R.id.ImageView04,
			R.id.ImageView05, R.id.ImageView06, R.id.ImageView07, R.id.ImageView08, R.id.imageView09,
			R.id.imageView10, R.id.imageView11, R.id.imageView12 };

	game2 pairs;

	@Before
	public void openFromMenu() throws Exception {
		pairs = Launcher.open(Launcher.launch().get(), R.id.imageView10, game2.class).get();
	}

	ImageView card(int index) {
		return (ImageView) pairs.findViewById(CARDS[index]);
	}

	int face(int index) {
		// Gives the drawable resource that the card's image was made from; kartafon is the card
		// back.
		return shadowOf(card(index).getDrawable()).getCreatedFromResId();
	}

	/** Taps a card and lets its flip run, short of the 500 ms check. */
	int flip(int index) {
		card(index).performClick();
		idle(400);
		return face(index);
	}

	void idle(int millis) {
		// Runs the tasks posted to the paused main looper that fall due within the given time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The other card that the deal gives the same picture. */
	int partner(int index) {
		for (int i = 0; i < pairs.countkart; i++) {
			if (i != index && pairs.cardIds[i] == pairs.cardIds[index]) return i;
		}
		throw new AssertionError("no partner for " + index);
	}

	/** Turns every pair over at once, checking that both cards show one face. */
	void clearAll() {
		for (int i = 0; i < pairs.countkart; i++) {
			int j = partner(i);
			// The condition j > i flips each pair only once, and the visibility check skips cards
			// that are already cleared; the 600 ms idle lets the check settle each pair before the
			// next one.
			if (card(i).getVisibility() == View.VISIBLE && j > i) {
				assertEquals(flip(i), flip(j));
				idle(600);
			}
		}
	}

	int filledStars() {
		assertEquals(View.VISIBLE, pairs.findViewById(R.id.lstar).getVisibility());
		return Launcher.filledStars((ViewGroup) pairs.findViewById(R.id.lstar));
	}

	@Test
	public void matchingPairDisappearsWrongPairTurnsBackAndSecondTapIsIgnored() {
		assertEquals(View.GONE, pairs.findViewById(R.id.linerlayout3).getVisibility());
		assertEquals(View.GONE, pairs.findViewById(R.id.lrepeatplay).getVisibility());
		int first = 0;
		// Picks a card that is not card 0's partner, so the two taps are sure to mismatch: if the
		// partner is 1, card 2 is used instead.
		int other = partner(0) == 1 ? 2 : 1;
		int firstFace = flip(first);
		assertNotEquals(R.drawable.kartafon, firstFace);
		// A second tap on a card that is already open must not count, so countclickbtn stays at 1.
		flip(first);
		assertEquals(1, pairs.countclickbtn);

		assertNotEquals(firstFace, flip(other));
		idle(600);
		assertEquals(R.drawable.kartafon, face(first));
		assertEquals(R.drawable.kartafon, face(other));
		assertEquals(View.VISIBLE, card(first).getVisibility());

		flip(first);
		flip(partner(first));
		idle(600);
		// A matched pair becomes INVISIBLE rather than GONE, so the other cards keep their places
		// in the grid.
		assertEquals(View.INVISIBLE, card(first).getVisibility());
		assertEquals(View.INVISIBLE, card(partner(first)).getVisibility());
		assertEquals(View.VISIBLE, card(other).getVisibility());
	}

	@Test
	public void fewestTapsGiveFiveStarsThenPlaySwitchesAndRepeatKeepsTheSize() {
		clearAll();
		// Clearing each pair with exactly two taps is the fewest possible, which gives five stars.
		assertEquals(5, filledStars());
		assertEquals(View.VISIBLE, pairs.findViewById(R.id.lrepeatplay).getVisibility());

		pairs.findViewById(R.id.play2).performClick();
		assertEquals(View.GONE, pairs.findViewById(R.id.lstar).getVisibility());
		assertEquals(View.VISIBLE, pairs.findViewById(R.id.linerlayout3).getVisibility());
		for (int i = 0; i < 12; i++) {
			assertEquals(View.VISIBLE, card(i).getVisibility());
			assertEquals(R.drawable.kartafon, face(i));
		}
		clearAll();
		assertEquals(5, filledStars());

		// Repeat keeps the twelve-card size that play set up.
		pairs.findViewById(R.id.repeat2).performClick();
		assertEquals(12, pairs.countkart);
		assertEquals(View.VISIBLE, pairs.findViewById(R.id.linerlayout3).getVisibility());
		assertEquals(View.VISIBLE, card(11).getVisibility());
	}
}
