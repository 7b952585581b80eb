package com.Solvozo.childrensgames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does: the manifest's launcher activity, then the screen a button opens. */
final class Launcher {

	private Launcher() {
	}

	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Takes the first activity the manifest marks as launcher, so tests follow the manifest,
		// not a fixed class.
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
				.asSubclass(Activity.class);
		// setup() runs create, start, post-create, resume and visible, as a real launch does.
		return Robolectric.buildActivity(launcher, main).setup();
	}

	/** Counts the filled stars among the five that a finished round puts in the row. */
	static int filledStars(ViewGroup row) {
		// Any count but five fails, including an empty row from an unfinished round.
		if (row.getChildCount() != 5) throw new AssertionError(row.getChildCount() + " stars");
		int filled = 0;
		for (int i = 0; i < 5; i++) {
			int star = shadowOf(((ImageView) row.getChildAt(i)).getDrawable()).getCreatedFromResId();
			// Only game018 and game017 may appear; game018 counts as filled.
			if (star != R.drawable.game018 && star != R.drawable.game017) throw new AssertionError("no star");
			if (star == R.drawable.game018) filled++;
		}
		return filled;
	}

	/** Clicks a menu button and starts the activity that its intent names. */
	static <T extends Activity> ActivityController<T> open(Activity menu, int buttonId, Class<T> screen) {
		menu.findViewById(buttonId).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		// Fails unless the button opened the asked-for screen, so callers get the class they
		// expect.
		if (!started.getComponent().getClassName().equals(screen.getName())) {
			throw new AssertionError("button opened " + started.getComponent().getClassName());
		}
		return Robolectric.buildActivity(screen, started).setup();
	}
}
