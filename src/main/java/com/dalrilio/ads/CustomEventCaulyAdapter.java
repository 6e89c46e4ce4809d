/*
 * Serves Cauly ads to the Google Mobile Ads SDK as a mediation adapter. initialize reports success
 * at once and sets nothing up. Each interstitial or banner load request builds a new loader from
 * the request's configuration and callback, keeps it in a field, replacing the previous one, and
 * starts its load. The loader then reports the result back through that callback.
 */
package com.dalrilio.ads;

import android.content.Context;

import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.List;

public class CustomEventCaulyAdapter extends Adapter {

    private static final String TAG = "DalriLio CustomEventCaulyAdapter";
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";

    private CustomEventCaulyInterstitial interstitialLoader;
    private CustomEventCaulyBanner bannerLoader;

    @Override
    public void initialize(Context context,
                           InitializationCompleteCallback initializationCompleteCallback,
                           List<MediationConfiguration> mediationConfigurations) {
        // Success is reported without contacting Cauly; the Cauly SDK is first used when a load
        // request arrives.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(3,5,26);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(3,5,26);
    }

    @Override
    public void loadInterstitialAd(
            MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
                    mediationAdLoadCallback) {

        // The field keeps the loader referenced while its Cauly request is pending, since the
        // loader is the request's listener; a second request replaces it.
        interstitialLoader =
                new CustomEventCaulyInterstitial(mediationInterstitialAdConfiguration,
                        mediationAdLoadCallback);
        interstitialLoader.loadAd();

    }

    @Override
    public void loadBannerAd(
            MediationBannerAdConfiguration mediationBannerAdConfiguration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        // Built and stored like the interstitial loader, so each new banner request replaces the
        // previous loader reference.
        bannerLoader =
                new CustomEventCaulyBanner(
                        mediationBannerAdConfiguration, callback);
        bannerLoader.loadAd();
    }
}
