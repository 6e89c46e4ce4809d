// Stand-in for the AdMob SDK's mediation API, the host that calls CustomEventCaulyAdapter:
// told whether the adapter has initialised.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
