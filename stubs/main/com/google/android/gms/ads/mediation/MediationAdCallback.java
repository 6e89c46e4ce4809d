// Stand-in for the AdMob SDK's mediation API, the host that calls CustomEventCaulyAdapter:
// the events of a loaded ad, told by the adapter.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdImpression();

    void reportAdClicked();

    void onAdOpened();

    void onAdClosed();
}
