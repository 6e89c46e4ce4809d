// Stand-in for the AdMob SDK: what the interstitial and rewarded stand-ins share. An ad loads on
// the main thread unless its unit id is empty; showing it reports shown, then (once the user has
// closed it, on the next turn of the main thread) dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
    };
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T extends FullScreenAd> void load(final T ad, final AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (ad.getAdUnitId() == null || ad.getAdUnitId().isEmpty())
                    callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "No ad unit id", "com.google.android.gms.ads"));
                else
                    callback.onAdLoaded(ad);
            }
        });
    }

    protected void show(final Runnable whileShown) {
        if (shown) {
            contentCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        contentCallback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                whileShown.run();
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /** Nothing is paid for an ad that is not served, so the listener is never told. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    /**
     * Names the ad's own class. In the SDK this names the mediation adapter that served the ad.
     */
    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(getClass().getName());
    }
}
