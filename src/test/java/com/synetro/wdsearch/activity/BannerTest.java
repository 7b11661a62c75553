/*
 * Runs the screens against a local AdServer, whose records hold two image,link pairs. It checks
 * that banners load, that tapping one opens its link with ACTION_VIEW, and that each page's
 * request carries its own type and province. It also covers a server that sends a record of a
 * single field, and a fetch where nothing listens. startServer points both AppConfig addresses at
 * a new server before each test.
 */
package com.synetro.wdsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.synetro.wdsearch.R;
import com.synetro.wdsearch.config.AppConfig;

import adserver.AdServer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BannerTest extends AppTest {

	private AdServer server;

	@Before
	public void startServer() throws Exception {
		server = new AdServer(0);
		AppConfig.serverUrl = AppConfig.baseUrl = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static boolean loaded(Activity activity, int id) {
		ImageView image = activity.findViewById(id);
		// A view counts as loaded only once its drawable is a BitmapDrawable whose bitmap is not
		// null.
		return image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
	}

	/** Taps a banner and gives back the link that it opened. */
	private static Uri tap(Activity activity, int id) {
		click(activity, id);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getData();
	}

	@Test
	public void indexShowsBothBannersAndOpensEachLink() {
		IndexActivity index = index();
		waitUntil(() -> loaded(index, R.id.ImageView_index) && loaded(index, R.id.ImageView_index2));
		Uri first = tap(index, R.id.ImageView_index);
		Uri second = tap(index, R.id.ImageView_index2);
		// AdServer numbers its links by slot, so the first banner must open /link/1 and the second
		// /link/2; the index asks with type 1.
		assertEquals("/link/1", first.getPath());
		assertEquals("/link/2", second.getPath());
		assertEquals("1", first.getQueryParameter("type"));
	}

	@Test
	public void cityPageLinkCarriesTheProvince() {
		IndexActivity index = index();
		click(index, R.id.LinearLayout_byCity);
		AreaGenerateActivity provinces = next(index);
		tapItem(provinces, R.id.GridView_province, 1);
		AreaGenerateActivity2 cities = next(provinces);
		waitUntil(() -> loaded(cities, R.id.ImageView_generate2));
		Uri link = tap(cities, R.id.ImageView_generate2);
		// The city page asks with type 5 and the province chosen at position 1, which the link
		// echoes back.
		assertEquals("5", link.getQueryParameter("type"));
		assertEquals("广东", link.getQueryParameter("province"));
	}

	@Test
	public void aRecordOfOneFieldStillShowsItsImage() throws Exception {
		// The one-field record is just an image URL with no comma; replacing /ad in the AdServer
		// URL points it at /image/1.png.
		byte[] record = server.url().replace("/ad", "/image/1.png").getBytes(StandardCharsets.UTF_8);
		HttpServer shortRecords = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		shortRecords.createContext("/ad", exchange -> {
			exchange.sendResponseHeaders(200, record.length);
			exchange.getResponseBody().write(record);
			exchange.close();
		});
		shortRecords.start();
		// Only serverUrl moves to the short-record server; baseUrl still points at AdServer.
		AppConfig.serverUrl = "http://127.0.0.1:" + shortRecords.getAddress().getPort() + "/ad";
		try {
			WelcomeActivity welcome = launch();
			waitUntil(() -> loaded(welcome, R.id.ImageView_welcome));
			click(welcome, R.id.Button_goto);
			IndexActivity index = next(welcome);
			waitUntil(() -> loaded(index, R.id.ImageView_index));
			click(index, R.id.LinearLayout_numberBase);
			NumberBaseActivity library = next(index);
			waitUntil(() -> loaded(library, R.id.ImageView_number_base));
		} finally {
			shortRecords.stop(0);
		}
	}

	@Test
	public void fetchDataAnswersEmptyWhenNothingListens() throws Exception {
		int port;
		// Binding port 0 and then closing the socket leaves a port with no listener, so the fetch
		// is refused and must come back as an empty string.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertEquals("", AppConfig.fetchData("http://127.0.0.1:" + port + "/ad", "", "", ""));
	}
}
