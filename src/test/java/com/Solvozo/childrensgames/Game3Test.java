/*
 * Plays the game3 mushroom search. open stores time31 and time32 in "MyPref" before the screen
 * opens, so each test controls the best time. findAll taps four mushrooms and then sets seconds
 * just before the fifth, so the finishing time is known. The tests check where mushrooms are
 * placed, the countdown in the title, saving a faster time, the fallback for a blank best time,
 * level two, refresh, and that leaving the screen stops the clock.
 */
package com.Solvozo.childrensgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Game3Test {

	static final int[] MUSHROOMS = { R.id.g3_search1, R.id.g3_search2, R.id.g3_search3, R.id.g3_search4,
			R.id.g3_search5 };

	ActivityController<game3> screen;
	game3 search;
	SharedPreferences prefs;

	void open(String time31, String time32) throws Exception {
		Activity menu = Launcher.launch().get();
		prefs = menu.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// commit writes synchronously, so the values are in place before game3 reads them during
		// setup.
		prefs.edit().putString("time31", time31).putString("time32", time32).commit();
		screen = Launcher.open(menu, R.id.imageView188, game3.class);
		search = screen.get();
	}

	String text(int id) {
		return ((TextView) search.findViewById(id)).getText().toString();
	}

	int visibility(int id) {
		return search.findViewById(id).getVisibility();
	}

	/** Finds all five mushrooms, the last one when the clock shows the given seconds. */
	void findAll(int seconds) {
		for (int i = 0; i < 4; i++) {
			search.findViewById(MUSHROOMS[i]).performClick();
		}
		// The live clock may still tick between this assignment and the finish, which is why the
		// saved times are checked as ranges such as 50 to 52.
		search.seconds = seconds;
		search.findViewById(MUSHROOMS[4]).performClick();
		// A null timer shows that finishing the round released the clock.
		assertNull(search.timer);
		assertEquals(View.VISIBLE, visibility(R.id.txttime));
		assertEquals(View.VISIBLE, visibility(R.id.refresh3));
		assertEquals(View.VISIBLE, visibility(R.id.start3));
	}

	int filledStars() {
		return Launcher.filledStars((ViewGroup) search.findViewById(R.id.ll02));
	}

	@Test
	public void fasterRoundSavesItsTimeThenStartGoesToLevelTwo() throws Exception {
		open("100", "100");
		View first = search.findViewById(MUSHROOMS[0]);
		AbsoluteLayout.LayoutParams place = (AbsoluteLayout.LayoutParams) first.getLayoutParams();
		// Every position must lie in [1, size - 39): with a width of 480, x runs from 1 to 440.
		assertTrue(place.x >= 1 && place.x < search.width - 39 && place.y >= 1 && place.y < search.height - 39);
		assertEquals("Найди грибы (5)", text(R.id.g3_txttitle));
		assertEquals(View.INVISIBLE, visibility(R.id.start3));
		// Two taps on the same mushroom lower the count in the title only once, from 5 to 4.
		first.performClick();
		first.performClick();
		assertEquals("Найди грибы (4)", text(R.id.g3_txttitle));

		findAll(50);
		// 50 s beats the stored 100 s, so the new time is saved and shown as the best.
		int saved = Integer.parseInt(prefs.getString("time31", null));
		assertTrue(saved >= 50 && saved <= 52);
		assertTrue(text(R.id.txttime).contains("Лучшее время: " + saved + " сек."));
		assertEquals(5, filledStars());

		// Start moves to level two: background pic3, the stars row emptied, start hidden again and
		// the mushrooms shown.
		search.findViewById(R.id.start3).performClick();
		assertEquals(R.drawable.pic3,
				shadowOf(search.findViewById(R.id.AbsoluteLayout1).getBackground()).getCreatedFromResId());
		assertEquals(0, ((LinearLayout) search.findViewById(R.id.ll02)).getChildCount());
		assertEquals(View.INVISIBLE, visibility(R.id.start3));
		assertEquals(View.VISIBLE, visibility(MUSHROOMS[0]));
		findAll(10);
		assertTrue(Integer.parseInt(prefs.getString("time32", null)) <= 12);
		// A level-two result goes only to time32 and leaves the level-one best as it was.
		assertEquals(String.valueOf(saved), prefs.getString("time31", null));
	}

	@Test
	public void blankBestFallsBackToThirtyAndSlowerRoundKeepsIt() throws Exception {
		// A blank " " best is shown as 30 s; 40 s is slower, so the blank stays stored and only
		// three stars are given.
		open(" ", " ");
		findAll(40);
		assertEquals(" ", prefs.getString("time31", null));
		assertTrue(text(R.id.txttime).contains("Лучшее время: 30 сек."));
		assertEquals(3, filledStars());

		// Refresh replays level one with background pic2 and the count reset to 5.
		search.findViewById(R.id.refresh3).performClick();
		assertEquals(R.drawable.pic2,
				shadowOf(search.findViewById(R.id.AbsoluteLayout1).getBackground()).getCreatedFromResId());
		assertEquals(0, ((LinearLayout) search.findViewById(R.id.ll02)).getChildCount());
		assertEquals("Найди грибы (5)", text(R.id.g3_txttitle));
		assertEquals(View.VISIBLE, visibility(R.id.ttime));
	}

	@Test
	public void leavingTheScreenStopsTheClock() throws Exception {
		open("30", "30");
		screen.pause().stop().destroy();
		search.seconds = 0;
		// A real sleep gives a clock that runs in real time at least one tick; seconds still at 0
		// shows that destroy stopped it.
		Thread.sleep(1500);
		assertEquals(0, search.seconds);
	}
}
