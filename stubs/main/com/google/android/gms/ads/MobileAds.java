// Stand-in for the AdMob SDK (Google Mobile Ads), which no registry here serves: initialization
// reports its adapters at once on the main thread, and the request configuration is kept.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /**
     * Reports one READY entry keyed by this class's name, while the SDK reports one per adapter it
     * initializes.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final InitializationStatus status = new InitializationStatus(Collections.singletonMap(
                MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInitializationComplete(status);
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
