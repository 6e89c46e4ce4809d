// Stand-in for the AdMob SDK's mediation API, the host that calls CustomEventCaulyAdapter:
// a banner the adapter loaded, whose view the host places.
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
