package com.synetro.wdsearch.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.config.AppConfig;

import adserver.AdServer;

import java.time.Duration;

import org.junit.Test;

/**
 * The README's start command: the host's part only. It runs the stand-in ad server, points
 * AppConfig at it, starts the launcher activity and lets the main looper run until the welcome
 * screen hands over by itself, then tells what shows.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		// Port 0 picks a free port; url() then gives the real address.
		AdServer server = new AdServer(0);
		AppConfig.serverUrl = AppConfig.baseUrl = server.url();
		WelcomeActivity welcome = launch();
		// Ends only when welcome has started another activity; each pass advances looper time 100
		// ms.
		while (shadowOf(welcome).peekNextStartedActivity() == null) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		IndexActivity index = next(welcome);
		boolean loaded = true;
		try {
			waitUntil(() -> BannerTest.loaded(index, R.id.ImageView_index) && BannerTest.loaded(index, R.id.ImageView_index2));
		} catch (AssertionError e) {
			loaded = false;
		}
		System.out.println("screen: " + index.getClass().getSimpleName());
		System.out.println("title: " + ((TextView) index.findViewById(R.id.TextView_top_title)).getText());
		System.out.println("banners loaded: " + (loaded ? "yes" : "no"));
		server.stop();
	}
}
