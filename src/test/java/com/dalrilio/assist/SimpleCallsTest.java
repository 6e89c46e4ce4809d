/*
 * Tests of G's one-shot calls: app info and finish reported back to the game, vibration, browser
 * links, share chooser intents and the capture permission. Each is checked through recorded native
 * calls, the vibrator's shadow or the activity's started intents.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public class SimpleCallsTest extends GameTestBase {
	@Test
	public void appInfoAndFinishReachTheGame() throws Exception {
		launch();
		// The locale decides the last two app info values. The test expects 0, 0 under
		// Locale.KOREA and 1, 1 under Locale.US.
		Locale.setDefault(Locale.KOREA);
		G.CallAppInfo();
		Locale.setDefault(Locale.US);
		G.CallAppInfo();
		assertEquals(Arrays.asList("847", "2", "440", "ver 4.4.0", "000", Build.MODEL, 0, 0), calls("nativeCallAppInfo").get(0));
		assertEquals(Arrays.asList("847", "2", "440", "ver 4.4.0", "000", Build.MODEL, 1, 1), calls("nativeCallAppInfo").get(1));

		// When app info is asked for through the activity's handler, the reply arrives later, so
		// idleUntil waits for the third call. On this path the fifth value is null, where the
		// direct call gives 000.
		AppActivity.m_NativeHandler.sendEmptyMessage(G.HANDLER_REQUESTAPPINFO);
		idleUntil(() -> calls("nativeCallAppInfo").size() == 3);
		assertEquals(Arrays.asList("847", "2", "440", "ver 4.4.0", null, Build.MODEL, 1, 1), calls("nativeCallAppInfo").get(2));

		// Finish also arrives later, so idleUntil waits for it.
		G.NativeAppFinishCall();
		idleUntil(() -> calls("nativeAppFinish").size() == 1);
	}

	@Test
	public void vibrateRunsTheVibratorFor70ms() {
		launch();
		// The requested 500 ms is expected to give way to a fixed 70 ms.
		G.Vibrate(500);
		idle();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(70, shadowOf(vibrator).getMilliseconds());
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertOpens(String url) {
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(url), intent.getData());
	}

	@Test
	public void linksOpenTheBrowser() {
		launch();
		G.CallMarketBrowser();
		G.CallMorePage();
		G.CallUrlBrowser("https://quiz.example/event");
		G.CallPrivacy();
		idle();
		// The latest started activity comes first.
		assertOpens("https://studio.example/public/page/provision.html");
		assertOpens("https://quiz.example/event");
		assertOpens(D.GetMarketUrl());
		assertOpens(D.GetReviewURL());
	}

	private Intent sharedIntent() {
		// Sharing goes through a chooser titled OX Quiz, which wraps the ACTION_SEND intent in
		// EXTRA_INTENT. This helper unwraps that intent.
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("OX Quiz", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		return shared;
	}

	@Test
	public void shareSendsTextAndImages() throws Exception {
		launch();
		File shot = new File(activity.getCacheDir(), "shot.jpg");
		java.nio.file.Files.write(shot.toPath(), new byte[] { 1, 2, 3 });
		// A path with no file behind it starts no activity.
		G.CallAppShareWithImage(new File(activity.getCacheDir(), "none.jpg").getAbsolutePath());
		idle();
		assertNull(nextStarted());
		G.CallAppShare();
		idle();
		Intent text = sharedIntent();
		assertEquals("text/plain", text.getType());
		// Plain sharing sends the title, a newline, then the share URL.
		assertEquals("OX Quiz\n" + D.GetShareURL(), text.getStringExtra(Intent.EXTRA_TEXT));
		G.CallAppShareWithString("Score 1200");
		idle();
		// Sharing a string sends the app_share_msg resource, a blank line, then the string.
		assertEquals(activity.getString(kr.caramel.quiz_stickman.R.string.app_share_msg) + "\n\nScore 1200",
				sharedIntent().getStringExtra(Intent.EXTRA_TEXT));
		G.CallAppShareWithImage(shot.getAbsolutePath());
		idle();
		Intent image = sharedIntent();
		assertEquals("image/jpeg", image.getType());
		Uri uri = image.getParcelableExtra(Intent.EXTRA_STREAM);
		// The file in the cache directory is exposed through the package's file provider under the
		// cache path. Reading that URI gives back the same three bytes.
		assertEquals("content://kr.caramel.quiz_stickman.fileprovider/cache/shot.jpg", uri.toString());
		assertArrayEquals(new byte[] { 1, 2, 3 }, activity.getContentResolver().openInputStream(uri).readAllBytes());
	}

	@Test
	public void capturePermissionIsAskedForAndThenGranted() {
		launch();
		assertFalse(G.isCapturePermission());
		// Asking requests WRITE_EXTERNAL_STORAGE. isCapturePermission turns true only once that
		// permission is granted.
		G.setCapturePermission();
		idle();
		assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
				Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertTrue(G.isCapturePermission());
	}
}
