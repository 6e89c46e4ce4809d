// Stand-in for the AdMob SDK's rewarded ad (see FullScreenAd): watched to the end, it grants its
// reward before it is dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        load(new RewardedAd(adUnitId), callback);
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        show(new Runnable() {
            public void run() {
                // Grants a fixed amount 1 of type "reward"; the real SDK grants the ad unit's
                // configured reward.
                listener.onUserEarnedReward(new RewardItem(1, "reward"));
            }
        });
    }
}
