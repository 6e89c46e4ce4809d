// Stand-in for the AdMob SDK: told what a shown ad earned.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
