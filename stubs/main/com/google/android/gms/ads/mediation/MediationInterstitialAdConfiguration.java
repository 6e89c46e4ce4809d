// Stand-in for the AdMob SDK's mediation API, the host that calls CustomEventCaulyAdapter:
// what one interstitial request asks of the adapter; the Cauly adapter reads none of it.
package com.google.android.gms.ads.mediation;

public class MediationInterstitialAdConfiguration {
}
