// Stand-in for the AdMob SDK's mediation API, the host that calls CustomEventCaulyAdapter:
// told whether the adapter loaded an ad; on success it hands back the callback for the ad's events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError error);
}
