/*
 * Stores "7" under all five best-time keys, opens the setting screen from the menu and taps reset.
 * It then checks that each key is blanked to " " and that reset disables itself, so a second,
 * touch-driven tap leaves a newly stored time alone.
 */
package com.Solvozo.childrensgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * These are the keys the reset is checked against; any best-time key left out here is not
	 * covered by this test.
	 */
	static final String[] KEYS = { "time31", "time32", "time33", "timegame4", "timegame42" };

	@Test
	public void resetBlanksEveryBestTimeAndDisablesItself() throws Exception {
		Activity menu = Launcher.launch().get();
		SharedPreferences prefs = menu.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		for (String key : KEYS) {
			ed.putString(key, "7");
		}
		ed.commit();

		setting screen = Launcher.open(menu, R.id.imageView6, setting.class).get();
		TextView reset = (TextView) screen.findViewById(R.id.fillempty);
		assertTrue(reset.isEnabled());
		reset.performClick();

		for (String key : KEYS) {
			// A single space is the blank value, which game3 shows as a 30 s best time.
			assertEquals(key, " ", prefs.getString(key, null));
		}
		assertFalse(reset.isEnabled());
		// A second tap, as a finger gives it, reaches no listener on the disabled reset.
		prefs.edit().putString("time31", "5").commit();
		reset.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		reset.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5", prefs.getString("time31", null));
	}
}
