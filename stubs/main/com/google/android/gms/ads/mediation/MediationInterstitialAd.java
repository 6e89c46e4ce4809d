// Stand-in for the AdMob SDK's mediation API, the host that calls CustomEventCaulyAdapter:
// an interstitial the adapter loaded, shown when the host asks.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}
