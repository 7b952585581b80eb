/*
 * Launches the app as Android would and checks that the entry activity is First, that five menu
 * buttons each start their own screen, and that First saves the sound value on destroy and reads
 * it back on the next launch.
 */
package com.Solvozo.childrensgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstTest {

	@Test
	public void eachMenuButtonOpensItsScreen() throws Exception {
		Activity menu = Launcher.launch().get();
		assertTrue(menu instanceof First);
		int[] buttons = { R.id.imageView188, R.id.imageView10, R.id.imageView12, R.id.imageView11, R.id.imageView6 };
		Class<?>[] screens = { game3.class, game2.class, game4.class, game1.class, setting.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each click queues an intent, and getNextStartedActivity takes it off the queue, so
			// every pass checks only its own button.
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void soundValueIsSavedOnDestroyAndReadOnNextStart() throws Exception {
		ActivityController<? extends Activity> first = Launcher.launch();
		assertEquals("True", MySingleton.getInstance().getSoundSetting());

		// The value is "False" before destroy and "True" after it, so the relaunch can only show
		// "False" by reading what destroy saved.
		MySingleton.getInstance().setSoundSetting("False");
		first.pause().stop().destroy();
		MySingleton.getInstance().setSoundSetting("True");

		Launcher.launch();
		assertEquals("False", MySingleton.getInstance().getSoundSetting());
	}
}
