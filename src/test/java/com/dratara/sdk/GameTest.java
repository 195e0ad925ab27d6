/*
 * Base for every test: before each one it builds the launcher activity from the manifest's launch
 * intent, and it offers helpers to run queued main-thread work and to read the newest megjb
 * report.
 */
package com.dratara.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cynelio.drataraRY.cmgame.dratara;

import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does: the application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Intent launch;
	protected dratara activity;

	@Before
	public void startGame() {
		Application app = RuntimeEnvironment.getApplication();
		launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through onCreate, so the SDK manager is initialised before
		// any test body runs.
		activity = Robolectric.buildActivity(dratara.class, launch).setup().get();
	}

	/** Runs what the game's main thread has been handed. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What libmegjb reported last. */
	protected static String reported() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("megjb");
		// Gives null when nothing was logged under the tag, otherwise only the newest message.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}
}
