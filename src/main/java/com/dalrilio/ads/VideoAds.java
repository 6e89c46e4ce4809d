/*
 * Manages a single rewarded-ad slot. onCreate must run first to store the activity, the unit key
 * and the flags. LoadAD fills m_Admob asynchronously, and m_bLoading keeps it to one request in
 * flight. ShowAD empties the slot before showing, so a second ShowAD does nothing until another
 * load completes.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalrilio.assist.G;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Singleton that loads one AdMob rewarded ad at a time and shows it. The earned reward is told to
 * the game as nativeOnSendIntValue with the type that ShowAD was given.
 */
public class VideoAds {
    private static final String TAG = "DalriLio VideoAds";

    /**
     * Created lazily by GetInstance and then kept for the life of the process.
     */
    private static VideoAds m_instance;

    /**
     * Static, so tests read it as VideoAds.애드몹_비디오광고키; each onCreate overwrites it.
     */
    static String 애드몹_비디오광고키;
    Activity m_Activity;
    /**
     * Holds the loaded ad until ShowAD takes it; null means nothing is ready.
     */
    RewardedAd m_Admob;

    public boolean m_b로그 = false;
    public boolean m_bAd_테스트 = false;

    /**
     * True from the start of a request until either load callback fires. Together with m_Admob it
     * blocks duplicate requests.
     */
    boolean m_bLoading = false;

    static public VideoAds GetInstance() {
        if (m_instance == null)
            m_instance = new VideoAds();
        return m_instance;
    }

    private VideoAds() {
    }

    public void onCreate(Activity _activity, String _AdmobAdsKey, boolean _bAd_테스트, boolean _b로그) {
        m_Activity = _activity;
        // Reset so that a fresh onCreate can request again even if an earlier request never
        // reported back.
        m_bLoading = false;

        애드몹_비디오광고키 = _AdmobAdsKey;

        m_bAd_테스트 = _bAd_테스트;
        m_b로그 = _b로그;
    }

    /**
     * Loads only when no ad is loaded or loading.
     */
    public void LoadAD(int iType) {
        // Example: a second LoadAD before onAdLoaded returns here because of m_bLoading; one after
        // it returns because m_Admob is set.
        if (m_Admob != null || m_bLoading) {
            if (m_b로그) Log.d(TAG, "로드된 광고 혹은 request 진행중");
            return;
        }
        m_bLoading = true;

        RewardedAd.load(m_Activity, 애드몹_비디오광고키, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                m_bLoading = false;
                m_Admob = rewardedAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Logged even when m_b로그 is off. Clearing the flag lets the next LoadAD retry.
                Log.i(TAG, "애드몹 비디오 로드 실패 - " + loadAdError.getMessage());
                m_bLoading = false;
                m_Admob = null;
            }
        });
    }

    /**
     * Shows the loaded ad; with none loaded it does nothing. The ad is used once.
     */
    public void ShowAD(final int iType) {
        if (m_Admob == null) {
            if (m_b로그) Log.d(TAG, "ShowAD 비디오 광고 보기 실패");
            return;
        }
        // Taken out of the field before showing, so the same ad is never shown twice and the next
        // LoadAD may request at once.
        RewardedAd ad = m_Admob;
        m_Admob = null;

        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "The rewarded ad was dismissed.");
            }
        });
        ad.show(m_Activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // The listener captures ShowAD's iType, so ShowAD(7) ends in one
                // nativeOnSendIntValue(7) once the reward is earned.
                G.nativeOnSendIntValue(iType);
            }
        });
    }
}
