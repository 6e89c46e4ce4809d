// Stand-in for the AdMob SDK's mediation API, the host that calls CustomEventCaulyAdapter:
// the server parameters of one configured ad unit; the Cauly adapter reads none.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
