// Stand-in for the AdMob SDK's mediation API, the host that calls CustomEventCaulyAdapter:
// an adapter of another ad network.
package com.google.android.gms.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.VersionInfo;

import java.util.List;

public abstract class Adapter {
    public abstract void initialize(Context context, InitializationCompleteCallback callback, List<MediationConfiguration> configurations);

    public abstract VersionInfo getVersionInfo();

    public abstract VersionInfo getSDKVersionInfo();

    /**
     * Abstract here, as is loadBannerAd; the real SDK gives both a default that reports failure.
     */
    public abstract void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback);

    public abstract void loadBannerAd(MediationBannerAdConfiguration configuration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback);
}
