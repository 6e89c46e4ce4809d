/*
 * Base for the Robolectric tests. Before each test it nulls the static instances of several
 * classes by reflection, empties the Play Games maps and the recorded native calls, and points the
 * two web file URLs at a closed port. Subclasses call launch() to build AppActivity, idle() or
 * idleUntil() to run posted work, and calls() to read what reached the game. serve() gives them a
 * local HTTP server, which is closed after each test.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ace.googleplayservice.GooglePlayGameService;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.dalrilio.ads.Ads;
import com.dalrilio.ads.BannerAds;
import com.dalrilio.ads.InterstitialAds;
import com.dalrilio.ads.VideoAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Launches AppActivity as the game starts it, with every singleton and stand-in new. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected AppActivity activity;
	private HttpServer server;

	@Before
	public void resetState() throws Exception {
		// Each listed class must declare a static field of exactly this name, or getDeclaredField
		// throws NoSuchFieldException and every test fails in setup.
		for (Class<?> c : new Class<?>[] { AppSet.class, U.class, Ads.class, InterstitialAds.class, BannerAds.class, VideoAds.class })
			field(c, "m_instance").set(null, null);
		for (Class<?> c : new Class<?>[] { FirebaseApp.class, FirebaseAnalytics.class, FirebaseRemoteConfig.class })
			field(c, "instance").set(null, null);
		field(PAGSdk.class, "initAppId").set(null, null);
		// LogOut only clears the sign-in flag. The score and saved-game maps are final, so they
		// are emptied in place rather than replaced.
		GooglePlayGameService.LogOut();
		((Map<?, ?>) field(GooglePlayGameService.class, "scores").get(null)).clear();
		((Map<?, ?>) field(GooglePlayGameService.class, "savedGames").get(null)).clear();
		G.m_iGoogleLoginNext = G.GOOGLE_LOGIN_NEXT_NONE;
		// The recorded list is static and shared by all tests, so clearing it leaves calls() with
		// only this test's calls.
		ShadowG.calls.clear();
		// Nothing listens on port 1: the web files fail to load unless a test serves them.
		AppSet.GetInstance().공지사항주소 = "http://127.0.0.1:1/notice.txt";
		AppSet.GetInstance().크로스설정주소 = "http://127.0.0.1:1/cross.txt";
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	protected AppActivity launch() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		return activity;
	}

	protected static void idle() {
		// Runs every task that is due now on the main looper. Tasks that other threads post later
		// are left for idleUntil.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for work that other threads hand back to it. */
	protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 10 ms, about 5 seconds, before the assertion below fails with
		// timed out.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The recorded calls of one native method, each with its arguments. */
	protected static List<List<Object>> calls(String name) {
		List<List<Object>> found = new ArrayList<>();
		for (List<Object> call : ShadowG.calls)
			if (call.get(0).equals(name))
				found.add(call.subList(1, call.size()));
		return found;
	}

	/** Serves each path's text on 127.0.0.1 and gives the base URL, ending in "/". */
	protected String serve(Map<String, byte[]> files) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The path without its leading slash is the key, so a request for /notice.txt looks up
			// notice.txt. A missing key gives 404 with length -1, which means no body.
			byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	protected static byte[] text(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
