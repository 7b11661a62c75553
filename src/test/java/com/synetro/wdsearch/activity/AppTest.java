package com.synetro.wdsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user would: from the launcher entry, screen by screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The launcher activity, started from the manifest's MAIN/LAUNCHER entry. */
	static WelcomeActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// Going through the manifest also checks that a launcher entry exists. If none does, the
		// test fails with a message.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no launcher entry", intent);
		return (WelcomeActivity) start(intent);
	}

	/** The index, reached from the launcher through Button_goto. */
	static IndexActivity index() {
		WelcomeActivity welcome = launch();
		click(welcome, com.synetro.wdsearch.R.id.Button_goto);
		return next(welcome);
	}

	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup runs create, start and resume, so views exist before any click.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the activity that the given one asked for last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) {
		// getNextStartedActivity removes the intent it returns, so a second call with no new start
		// gives null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return (T) start(intent);
	}

	static void assertOpened(Activity from, Class<? extends Activity> page) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(page.getName(), intent.getComponent().getClassName());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void tapItem(Activity activity, int gridId, int position) {
		GridView grid = activity.findViewById(gridId);
		// performItemClick accepts a null view here. The position is also passed as the item id.
		grid.performItemClick(null, position, position);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Types a count on a search page and taps Button_gen. */
	static void generate(Activity page, String count) {
		type(page, com.synetro.wdsearch.R.id.EditText_genCount, count);
		click(page, com.synetro.wdsearch.R.id.Button_gen);
	}

	/** Runs the main looper until the condition holds, while worker threads go on. */
	static void waitUntil(BooleanSupplier condition) {
		// A 15-second cap, so a background task that never finishes fails the test instead of
		// hanging it.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// Idling runs posted main-thread work, such as onPostExecute and toasts, which would
			// otherwise wait in the looper.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The short sleep lets worker threads make progress between checks.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	static File storage(String name) {
		// Tests read and write the same external-storage files the app uses, such as
		// limitForCity.wd.
		return new File(Environment.getExternalStorageDirectory(), name);
	}
}
