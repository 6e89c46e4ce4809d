/*
 * Robolectric tests for the ad layer, driven through G's entry points. Each test launches the app
 * from GameTestBase, calls a G method and idles so that queued main-thread work finishes. It then
 * asserts on the Ads, InterstitialAds, BannerAds and VideoAds singletons. The last test drives the
 * Cauly mediation adapter directly, with a Host object that records every callback it receives as
 * an event name.
 */
package com.dalrilio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.dalrilio.assist.G;
import com.dalrilio.assist.GameTestBase;
import com.fsn.cauly.CaulyAdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.cocos2dx.cpp.AppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsTest extends GameTestBase {
	/**
	 * Shared setup: launch, CreateAds(0) and idle, so the ad singletons exist before a test
	 * inspects them.
	 */
	private void createAds() {
		launch();
		G.CreateAds(0);
		idle();
	}

	@Test
	public void createAdsSetsUpAdMobPangleAndEveryAdWithItsKey() {
		// Null before creation shows that the PAGSdk app id is set by CreateAds and not by
		// launching.
		assertNull(PAGSdk.getInitAppId());
		createAds();
		// With the test flag off, each singleton holds its configured unit key.
		assertEquals(Ads.팽글_아이디, PAGSdk.getInitAppId());
		assertEquals("YOUR_ADMOB_INTERSTITIAL_ID", InterstitialAds.애드몹_전면광고키);
		assertEquals("YOUR_ADMOB_BANNER_ID", BannerAds.애드몹_배너광고키);
		assertEquals("YOUR_ADMOB_REWARDED_ID", VideoAds.애드몹_비디오광고키);

		// With the test flag on, a second CreateAds must swap every unit key for its fixed test
		// unit and register the test device id.
		Ads.GetInstance().m_bAd_테스트 = true;
		G.CreateAds(0);
		idle();
		assertEquals("ca-app-pub-3940256099942544/1033173712", InterstitialAds.애드몹_전면광고키);
		assertEquals("ca-app-pub-3940256099942544/6300978111", BannerAds.애드몹_배너광고키);
		assertEquals("ca-app-pub-3940256099942544/5224354917", VideoAds.애드몹_비디오광고키);
		assertEquals(Arrays.asList("YOUR_TEST_DEVICE_ID"), MobileAds.getRequestConfiguration().getTestDeviceIds());
	}

	@Test
	public void interstitialLoadsOnceShowsAndLoadsAgainAfterDismissal() {
		createAds();
		// ShowADFront with nothing loaded leaves isADFront false.
		G.ShowADFront();
		idle();
		assertFalse(G.isADFront());

		// Two back-to-back loads are expected to leave one ad ready, with unit 애드몹_전면광고키_3.
		G.LoadADFront(4);
		G.LoadADFront(0);
		idle();
		assertTrue(G.isADFront());
		assertEquals(Ads.애드몹_전면광고키_3, InterstitialAds.GetInstance().m_Admob.getAdUnitId());

		G.ShowADFront();
		idle();
		assertFalse(G.isADFront());
		// Showing clears m_Admob, and the next load is expected to pick 애드몹_전면광고키_2.
		assertNull(InterstitialAds.GetInstance().m_Admob);
		G.LoadADFront(0);
		idle();
		assertEquals(Ads.애드몹_전면광고키_2, InterstitialAds.GetInstance().m_Admob.getAdUnitId());
		// getABTestValue must return m_iAdsABValue as set: 3 in, 3 out.
		Ads.GetInstance().m_iAdsABValue = 3;
		assertEquals(3, G.getABTestValue(0));
	}

	@Test
	public void rewardedVideoTellsTheGameItsReward() {
		createAds();
		G.LoadVideoAD(7);
		idle();
		// The loaded rewarded ad's unit id must equal Ads.애드몹_비디오광고키.
		assertEquals(Ads.애드몹_비디오광고키, VideoAds.GetInstance().m_Admob.getAdUnitId());
		G.ShowVideoAD(7);
		idle();
		// Exactly one nativeOnSendIntValue call, with argument 7, the type given to ShowVideoAD.
		assertEquals(Arrays.asList(Arrays.<Object>asList(7)), calls("nativeOnSendIntValue"));
	}

	@Test
	public void bottomBannerShowsHidesAndFollowsTheActivity() {
		// The activity is built with a controller instead of launch() so the test can drive pause,
		// resume and destroy later.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		G.CreateAds(0);
		idle();
		ViewGroup container = activity.findViewById(kr.caramel.quiz_stickman.R.id.banner_def);
		AdView adView = BannerAds.GetInstance().m_adView;
		// Right after creation the AdView must be the first child of banner_def, hidden, with
		// m_iBannerLoad at 1.
		assertSame(adView, container.getChildAt(0));
		assertEquals(View.GONE, adView.getVisibility());
		assertEquals(1, BannerAds.GetInstance().m_iBannerLoad);

		G.ShowBannerAd();
		idle();
		assertEquals(View.VISIBLE, adView.getVisibility());
		G.HideBannerAd();
		idle();
		assertEquals(View.GONE, adView.getVisibility());
		// A click on the AdView while it is hidden must still register in getBannerClick.
		adView.performClick();
		assertTrue(Ads.GetInstance().getBannerClick());

		// The controller's lifecycle steps reach AppActivity's onPause, onResume and onDestroy,
		// which forward to pauseBannerAd, resumeBannerAd and detroyBannerAd.
		controller.pause();
		assertTrue(adView.isPaused());
		controller.resume();
		assertFalse(adView.isPaused());
		controller.pause().stop().destroy();
		assertTrue(adView.isDestroyed());
	}

	/** What the mediation host hears from the adapter. */
	static class Host<A> implements MediationAdLoadCallback<A, Object>, MediationInterstitialAdCallback, MediationBannerAdCallback {
		final List<String> events = new ArrayList<>();
		A ad;
		AdError error;

		public Object onSuccess(A loaded) { ad = loaded; events.add("success"); return this; }
		public void onFailure(AdError e) { error = e; events.add("failure"); }
		public void reportAdImpression() { events.add("impression"); }
		public void reportAdClicked() { events.add("clicked"); }
		public void onAdOpened() { events.add("opened"); }
		public void onAdClosed() { events.add("closed"); }
	}

	/**
	 * Raw casts let one generic Host serve as the typed load callback that each adapter method
	 * expects.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Test
	public void caulyAdapterLoadsShowsAndFailsThroughCauly() {
		createAds();
		CustomEventCaulyAdapter adapter = new CustomEventCaulyAdapter();
		List<String> init = new ArrayList<>();
		adapter.initialize(activity, new InitializationCompleteCallback() {
			public void onInitializationSucceeded() { init.add("ok"); }
			public void onInitializationFailed(String error) { init.add(error); }
		}, new ArrayList<>());
		// Initialization must report success synchronously, exactly once.
		assertEquals(Arrays.asList("ok"), init);

		Host<MediationInterstitialAd> interstitial = new Host<>();
		adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(), (MediationAdLoadCallback) interstitial);
		idle();
		interstitial.ad.showAd(activity);
		idle();
		// Interstitial: success and impression come on load, then opened and closed when it is
		// shown.
		assertEquals(Arrays.asList("success", "impression", "opened", "closed"), interstitial.events);

		Host<MediationBannerAd> banner = new Host<>();
		adapter.loadBannerAd(new MediationBannerAdConfiguration(), (MediationAdLoadCallback) banner);
		idle();
		assertTrue(banner.ad.getView() instanceof CaulyAdView);
		// Banner: a tap on the Cauly view must add clicked, opened and closed after success and
		// impression, as onShowLandingScreen and onCloseLandingScreen report them.
		banner.ad.getView().performClick();
		idle();
		assertEquals(Arrays.asList("success", "impression", "clicked", "opened", "closed"), banner.events);

		// With 카울리_전면광고키 cleared, both loads must fail, since the banner also reads that key. Each
		// AdError carries its own class's CAULY_SDK_DOMAIN.
		Ads.카울리_전면광고키 = "";
		Host<MediationInterstitialAd> failed = new Host<>();
		adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(), (MediationAdLoadCallback) failed);
		Host<MediationBannerAd> failedBanner = new Host<>();
		adapter.loadBannerAd(new MediationBannerAdConfiguration(), (MediationAdLoadCallback) failedBanner);
		idle();
		assertEquals(CustomEventCaulyInterstitial.CAULY_SDK_DOMAIN, failed.error.getDomain());
		assertEquals(CustomEventCaulyBanner.CAULY_SDK_DOMAIN, failedBanner.error.getDomain());
	}
}
