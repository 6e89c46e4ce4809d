/*
 * Tests G.StartFireBase and G.SendFBEventPage against the Firebase analytics, messaging and
 * remote-config objects. Each test launches the app, sets up state, calls G and idles before
 * checking.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrilio.ads.Ads;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;

import java.util.Arrays;

public class FirebaseTest extends GameTestBase {
	@Test
	public void startFireBaseTurnsOnAnalyticsMessagingAndRemoteConfig() {
		launch();
		// Collection and auto-init are switched off first, so the assertions show that
		// StartFireBase turns them back on.
		FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(false);
		FirebaseMessaging.getInstance().setAutoInitEnabled(false);
		// Starting from 0, m_iAdsABValue must be 2 after StartFireBase when no ad_AB value was put
		// on the server.
		Ads.GetInstance().m_iAdsABValue = 0;
		G.StartFireBase();
		idle();
		assertTrue(FirebaseAnalytics.getInstance(activity).isAnalyticsCollectionEnabled());
		assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
		assertEquals(2, Ads.GetInstance().m_iAdsABValue);
	}

	@Test
	public void startFireBaseAppliesTheFetchedABValue() {
		launch();
		FirebaseApp.initializeApp(activity);
		// A server ad_AB of "4" must become the int 4 in m_iAdsABValue.
		FirebaseRemoteConfig.getInstance().serverValues.put("ad_AB", "4");
		G.StartFireBase();
		idle();
		assertEquals(4, Ads.GetInstance().m_iAdsABValue);
	}

	@Test
	public void sendFBEventPageLogsTheEvent() {
		launch();
		G.SendFBEventPage("Stage_Clear");
		idle();
		// Exactly one event, named as given, must be logged.
		assertEquals(Arrays.asList("Stage_Clear"), FirebaseAnalytics.getInstance(activity).getLoggedEvents());
	}
}
