// Stand-in for the Cauly ad SDK's banner: a real view; a request is answered on the main thread,
// with an ad unless the app code is empty; a tap opens the landing screen and the user's return
// closes it.
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class CaulyAdView extends FrameLayout {
    private CaulyAdInfo adInfo;
    private CaulyAdViewListener listener;

    public CaulyAdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                listener.onShowLandingScreen(CaulyAdView.this);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        listener.onCloseLandingScreen(CaulyAdView.this);
                    }
                });
            }
        });
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdViewListener(CaulyAdViewListener listener) {
        this.listener = listener;
    }

    public void reload() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adInfo != null && adInfo.canReceive())
                    listener.onReceiveAd(CaulyAdView.this, true);
                else
                    listener.onFailedToReceiveAd(CaulyAdView.this, CaulyInterstitialAd.ERROR_NO_APP_CODE, "no app code");
            }
        });
    }
}
