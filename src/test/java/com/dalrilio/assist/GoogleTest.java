/*
 * Tests of G's Google sign-in, leaderboard, save and load calls against GooglePlayGameService.
 * Each test checks the sign-in state, the kept scores and started intents, and the native calls
 * that reach the game. Sign-in succeeds unless goOffline has removed the network.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ace.googleplayservice.GooglePlayGameService;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class GoogleTest extends GameTestBase {
	private void goOffline() {
		// With no active network the device counts as offline, and these tests expect that to make
		// sign-in fail.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void loginTellsTheGameAndLogOutSignsOut() {
		launch();
		assertFalse(G.isGoogleLogin());
		G.GoogleLogin();
		idle();
		assertTrue(G.isGoogleLogin());
		assertEquals(1, calls("nativeGoogleLoginSuccess").size());
		G.GoogleLogOut();
		idle();
		assertFalse(G.isGoogleLogin());
	}

	@Test
	public void leaderBoardsSignInFirstAndTakeScoresOnlyWhenSignedIn() {
		launch();
		// The score is sent before anyone is signed in and is expected not to be kept.
		// CallLeaderBoard then signs in and shows board 0.
		G.SendLeaderBoard(0, 500);
		G.CallLeaderBoard(0);
		idle();
		assertNull(GooglePlayGameService.GetLeaderBoardScore(D.GetLeaderBoardID(0)));
		assertTrue(G.isGoogleLogin());
		Intent board = shadowOf(activity).getNextStartedActivity();
		assertEquals(GooglePlayGameService.ACTION_SHOW_LEADERBOARD, board.getAction());
		assertEquals(D.GetLeaderBoardID(0), board.getStringExtra(GooglePlayGameService.EXTRA_LEADERBOARD_ID));

		// Index 100 is expected to show every board, so its intent has no id.
		// getNextStartedActivity returns this latest intent first.
		G.CallLeaderBoard(100);
		G.SendLeaderBoard(3, 1200);
		idle();
		assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra(GooglePlayGameService.EXTRA_LEADERBOARD_ID));
		assertEquals(Long.valueOf(1200), GooglePlayGameService.GetLeaderBoardScore(D.GetLeaderBoardID(3)));
	}

	@Test
	public void saveSignsInAndStoresTheUserDefaultFileThatLoadHandsBack() throws Exception {
		launch();
		G.googleLoad();
		idle();
		// A load before any sign-in is expected to send the game a single -100.
		assertEquals(Arrays.asList(Arrays.<Object>asList(-100)), calls("nativeOnSendIntValue"));

		G.GoogleLogOut();
		// commit writes synchronously, so the prefs file is on disk when its bytes are read on the
		// next line.
		activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit().putInt("stage", 12).commit();
		byte[] saved = Files.readAllBytes(new File(activity.getApplicationInfo().dataDir, "shared_prefs/Cocos2dxPrefsFile.xml").toPath());
		G.googleSave();
		idle();
		assertTrue(G.isGoogleLogin());
		G.googleLoad();
		idle();
		// Load must hand back exactly the bytes the file held at save time.
		assertArrayEquals(saved, (byte[]) calls("nativeCallLoadGoogle").get(0).get(0));
	}

	@Test
	public void failedSignInTellsTheGameOnlyWhenASaveOrLoadWaits() {
		launch();
		goOffline();
		G.CallLeaderBoard(0);
		idle();
		assertEquals(Collections.emptyList(), calls("nativeOnSendIntValue"));
		G.googleSave();
		G.googleLoad();
		idle();
		assertFalse(G.isGoogleLogin());
		// Offline, the failed sign-in is reported as -100 once for each waiting save or load and
		// never for the board call. No board is started.
		assertEquals(Arrays.asList(Arrays.<Object>asList(-100), Arrays.<Object>asList(-100)), calls("nativeOnSendIntValue"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
