// Stand-in for the Cauly ad SDK's interstitial: a request is answered on the main thread, with an ad
// unless the app code is empty; showing it reports the close once the user has left it.
package com.fsn.cauly;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CaulyInterstitialAd {
    public static final int ERROR_NO_APP_CODE = 400;

    private CaulyAdInfo adInfo;
    private CaulyInterstitialAdListener listener;

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setInterstialAdListener(CaulyInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void requestInterstitialAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adInfo != null && adInfo.canReceive())
                    listener.onReceiveInterstitialAd(CaulyInterstitialAd.this, true);
                else
                    listener.onFailedToReceiveInterstitialAd(CaulyInterstitialAd.this, ERROR_NO_APP_CODE, "no app code");
            }
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onClosedInterstitialAd(CaulyInterstitialAd.this);
            }
        });
    }
}
