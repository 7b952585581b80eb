/*
 * Plays the game4 shape puzzle. btnNew holds eight views: outlines 0 to 3 and pieces 4 to 7, where
 * piece 4 + k belongs to outline k. drag sends finger-down, move and up touch events, and
 * dropOnTarget aims them at an outline's screen position. open stores the level-one and level-two
 * best times before the screen opens. The tests check that pieces snap only onto their own outline
 * and then lock, that faster times are saved, and that each level keeps its own best time.
 */
package com.Solvozo.childrensgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game4Test {

	game4 shapes;
	SharedPreferences prefs;

	void open(String best1, String best2) throws Exception {
		Activity menu = Launcher.launch().get();
		prefs = menu.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		prefs.edit().putString("timegame4", best1).putString("timegame42", best2).commit();
		shapes = Launcher.open(menu, R.id.imageView12, game4.class).get();
		// Runs the tasks queued on the main looper during setup before the test reads any view
		// positions.
		idle();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Puts a finger on the piece, moves it to a point on the screen and lets go there. */
	void drag(View piece, int rawX, int rawY) {
		int[] at = new int[2];
		piece.getLocationOnScreen(at);
		// The finger lands 5 px inside the piece's top-left corner on screen; the event times 0,
		// 10 and 20 keep down, move and up in order.
		piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
		piece.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, rawX, rawY, 0));
		piece.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, rawX, rawY, 0));
		idle();
	}

	/** Lets piece k go with its centre 5 px off the centre of its own outline. */
	void dropOnTarget(int k) {
		View piece = shapes.btnNew[4 + k];
		int[] target = new int[2];
		shapes.btnNew[k].getLocationOnScreen(target);
		// With an outline at screen (100, 200) and a 60 by 60 piece, the finger lets go at (135,
		// 235).
		drag(piece, target[0] + piece.getHeight() / 2 + 5, target[1] + piece.getWidth() / 2 + 5);
	}

	/** Snaps the pieces from the given one on, the last one when the clock shows the given seconds. */
	void snapFrom(int first, int seconds) {
		for (int k = first; k < 3; k++) {
			dropOnTarget(k);
		}
		// As in the mushroom game, seconds is set just before the last piece so the finishing time
		// is known within a tick or two.
		shapes.seconds = seconds;
		dropOnTarget(3);
		assertNull(shapes.timer);
		assertEquals(View.VISIBLE, shapes.findViewById(R.id.txttime2).getVisibility());
		// At the finish the live clock ttime2 is hidden and txttime2 shows the result instead.
		assertEquals(View.INVISIBLE, shapes.findViewById(R.id.ttime2).getVisibility());
		assertEquals(View.VISIBLE, shapes.findViewById(R.id.refresh4).getVisibility());
		assertEquals(View.VISIBLE, shapes.findViewById(R.id.start4).getVisibility());
	}

	String result() {
		return ((TextView) shapes.findViewById(R.id.txttime2)).getText().toString();
	}

	int filledStars() {
		return Launcher.filledStars((ViewGroup) shapes.findViewById(R.id.LinearLayout01));
	}

	@Test
	public void piecesSnapOnlyOntoTheirOwnOutlineAndAFasterTimeIsSaved() throws Exception {
		open("100", "100");
		View circle = shapes.btnNew[4];
		// Pieces start in a row below the outlines held in LLayout.
		int rowY = circle.getTop();
		assertTrue(rowY > shapes.findViewById(R.id.LLayout).getBottom());
		assertEquals(View.INVISIBLE, shapes.findViewById(R.id.start4).getVisibility());

		// Let go far from its outline: the piece goes back to the bottom row.
		drag(circle, 150, 250);
		assertEquals(rowY, circle.getTop());
		// A drop far from the outline sends the piece back to its row and adds nothing to
		// countGame.
		assertEquals(0, shapes.countGame);

		dropOnTarget(0);
		assertEquals(1, shapes.countGame);
		// A snapped piece sits 2 px inside its outline's left and top edges.
		assertEquals(shapes.btnNew[0].getLeft() + 2, circle.getLeft());
		assertEquals(shapes.btnNew[0].getTop() + 2, circle.getTop());
		// A snapped piece takes no more drags.
		drag(circle, 150, 250);
		assertEquals(shapes.btnNew[0].getTop() + 2, circle.getTop());

		snapFrom(1, 50);
		int saved = Integer.parseInt(prefs.getString("timegame4", null));
		assertTrue(saved >= 50 && saved <= 52);
		assertTrue(result().contains("Лучшее время: " + saved + " сек."));
		assertEquals(5, filledStars());
	}

	@Test
	public void startSwitchesToLevelTwoWithItsOwnBestTime() throws Exception {
		// The level-one best is 100 and the level-two best is 5, so the two levels can be told
		// apart.
		open("100", "5");
		snapFrom(0, 50);

		shapes.findViewById(R.id.start4).performClick();
		idle();
		// Start empties the stars row and shows all eight views with the level-two images: p_circ
		// for outlines and circ for pieces.
		assertEquals(0, ((LinearLayout) shapes.findViewById(R.id.LinearLayout01)).getChildCount());
		for (int i = 0; i < 8; i++) {
			ImageView shape = shapes.btnNew[i];
			assertEquals(View.VISIBLE, shape.getVisibility());
			assertEquals(i < 4 ? R.drawable.p_circ : R.drawable.circ,
					shadowOf(shape.getDrawable()).getCreatedFromResId());
		}
		// 20 s is slower than the level-two best of 5 s, so "5" stays stored and only one star is
		// given.
		snapFrom(0, 20);
		assertEquals("5", prefs.getString("timegame42", null));
		assertTrue(result().contains("Лучшее время: 5 сек."));
		assertEquals(1, filledStars());

		shapes.findViewById(R.id.refresh4).performClick();
		idle();
		// Refresh replays the current level, so LevelGame stays at 2.
		assertEquals(2, shapes.LevelGame);
		snapFrom(0, 3);
		// 3 s beats 5 s, so only timegame42 changes; timegame4 still holds the level-one run.
		assertTrue(Integer.parseInt(prefs.getString("timegame42", null)) <= 5);
		assertTrue(Integer.parseInt(prefs.getString("timegame4", null)) <= 52);
	}
}
