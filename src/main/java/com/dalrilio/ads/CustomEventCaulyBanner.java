/*
 * Adapts a Cauly banner view to AdMob's mediation banner contract. The constructor only stores the
 * load callback. loadAd builds the CaulyAdView, registers this object as its listener and starts a
 * request. Cauly's answer then arrives on the listener methods: a received ad resolves the load
 * callback and keeps the banner callback it returns, and a failure resolves it with an AdError.
 * Landing-screen events are forwarded only once that banner callback exists.
 */
package com.dalrilio.ads;

import android.util.Log;
import android.view.View;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * Bridges one Cauly banner view into AdMob mediation, on the model of CustomEventCaulyInterstitial.
 * loadAd requests it, Cauly listener callbacks report success or failure, and getView is the view.
 */
public class CustomEventCaulyBanner implements CaulyAdViewListener, MediationBannerAd {
    private static final String TAG = "DalriLio CaulyBanner";
    /**
     * Domain set on every AdError this adapter reports, so a failure can be told apart from one
     * raised by CustomEventCaulyInterstitial.
     */
    public static final String CAULY_SDK_DOMAIN = "com.dalrilio.ads.CustomEventCaulyBanner";

    private CaulyAdView caulyAdView = null;
    private MediationBannerAdCallback bannerAdCallback;
    private final MediationBannerAdConfiguration mediationBannerAdConfiguration;
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
            mediationAdLoadCallback;

    public CustomEventCaulyBanner(
            MediationBannerAdConfiguration mediationBannerAdConfiguration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
                    mediationAdLoadCallback) {
        this.mediationBannerAdConfiguration = mediationBannerAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        Log.i(TAG, "Begin loading banner ad.");

        // The key and the host activity are read from the Ads singleton, which must be set up
        // before mediation calls loadAd.
        CaulyAdInfo adInfo = new CaulyAdInfoBuilder(Ads.카울리_전면광고키).build();
        caulyAdView = new CaulyAdView(Ads.GetInstance().m_Activity);
        caulyAdView.setAdInfo(adInfo);
        caulyAdView.setAdViewListener(this);
        caulyAdView.reload();
    }

    @Override
    public View getView() {
        // Null until loadAd has created the view.
        return caulyAdView;
    }

    // CaulyAdViewListener 메소드 오버라이드
    @Override
    public void onReceiveAd(CaulyAdView adView, boolean isChargeableAd) {
        if(Ads.GetInstance().m_b로그)
            Log.d(TAG, "banner AD received.");

        // The returned callback is stored before use so that the landing-screen methods can find
        // it. The impression is reported as soon as Cauly delivers the ad.
        bannerAdCallback = mediationAdLoadCallback.onSuccess(this);
        bannerAdCallback.reportAdImpression();
    }

    @Override
    public void onFailedToReceiveAd(CaulyAdView adView, int errCode, String errMsg) {
        // Cauly's code and message are copied unchanged into the AdError.
        AdError mediationError = new AdError(
                errCode, errMsg, CAULY_SDK_DOMAIN);
        mediationAdLoadCallback.onFailure(mediationError);

        if(Ads.GetInstance().m_b로그)
            Log.d(TAG, "cauly 배너 광고 요청 실패 : " + errMsg);
    }

    @Override
    public void onShowLandingScreen(CaulyAdView adView) {
        // Null until a load has succeeded, so a landing screen before that is not reported.
        if(bannerAdCallback != null)
        {
            // Click is reported before open, which gives the clicked, opened, closed order that
            // AdsTest expects after a tap.
            bannerAdCallback.reportAdClicked();
            bannerAdCallback.onAdOpened();
        }
    }

    @Override
    public void onCloseLandingScreen(CaulyAdView adView) {
        if(bannerAdCallback != null)
        {
            bannerAdCallback.onAdClosed();
        }
    }
}
