// Stand-in for the AdMob SDK's mediation API, the host that calls CustomEventCaulyAdapter:
// the events of a loaded banner.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdCallback {
}
