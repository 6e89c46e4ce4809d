// Stand-in for the AdMob SDK's banner view: a real view that "loads" an ad unless its unit id is
// empty, reports a tap as a click, and stops reporting once paused or destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                adListener.onAdClicked();
                adListener.onAdOpened();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only sets a minimum height here. The SDK's AdView keeps the size and throws
     * IllegalStateException when a size is set a second time.
     */
    public void setAdSize(AdSize size) {
        setMinimumHeight((int) (size.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (destroyed)
                    return;
                if (adUnitId == null || adUnitId.isEmpty())
                    adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "No ad unit id", "com.google.android.gms.ads"));
                else
                    adListener.onAdLoaded();
            }
        });
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
