/*
 * Keeps one shared interstitial ad for the app. LoadAD schedules a load on the activity's UI
 * thread. The load callback stores the ad and marks it ready. ShowAD displays it, and the stored
 * listener is told when it closes. A load-state flag gates requests: only the default state lets a
 * new load start, and showing the ad or a failed load sets it back to default. onCreate must run
 * first, because loading and showing use the activity it stores.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAds {
    private static final String TAG = "DalriLio InterstitialAds";

    public static final int DF_ADS_LOAD_DEFAULT = 0;
    public static final int DF_ADS_LOAD_REQUEST = 1;
    public static final int DF_ADS_LOAD_DONE = 3;

    private static InterstitialAds m_instance;

    static String 애드몹_전면광고키;
    Activity m_Activity;
    InterstitialAd m_Admob;
    InterstitalAdsListener m_AdsListener;

    public boolean m_b로그 = false;
    public boolean m_bAd_테스트 = false;

    int			m_iAdmobLoadFlag;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    static public InterstitialAds GetInstance() {
        if (m_instance == null)
            m_instance = new InterstitialAds();
        return m_instance;
    }

    private InterstitialAds() {
    }

    public void onCreate(Activity _activity, String _AdmobAdsKey, boolean _bAd_테스트, boolean _b로그) {
        m_Activity = _activity;

        m_iAdmobLoadFlag = DF_ADS_LOAD_DEFAULT;

        애드몹_전면광고키 = _AdmobAdsKey;

        m_bAd_테스트	= _bAd_테스트;
        m_b로그         = _b로그;
    }


    public boolean isLoadedAds() {
        return (m_iAdmobLoadFlag == DF_ADS_LOAD_DONE);
    }

    /**
     * The csr value is passed through to Load_Admob, which uses it to pick the ad unit key.
     */
    public void LoadAD(final int csr) {
        // Returns early while a request is in flight or a loaded ad has not been shown. For
        // example, after onAdLoaded the flag is 3, so every LoadAD call does nothing until ShowAD
        // sets it back to 0.
        if( m_iAdmobLoadFlag != DF_ADS_LOAD_DEFAULT ) {
            if( m_b로그 ) Log.d(TAG, "로드된 광고 혹은 request 진행중");
            return;
        }

        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Load_Admob(csr);
            }
        });
    }


    public void ShowAD(InterstitalAdsListener listener) {
        m_AdsListener = listener;
        if(m_Admob != null) {
            if( m_b로그 ) Log.d(TAG, "ShowAD 애드몹 보기");
            m_Admob.show(m_Activity);
            // The flag goes back to default as soon as the ad is shown, so LoadAD is accepted
            // again. Load_Admob still returns early until the dismiss or show-failure callback
            // clears m_Admob.
            m_iAdmobLoadFlag = DF_ADS_LOAD_DEFAULT;

        }else{
            if( m_b로그 ) Log.d(TAG, "ShowAD 전면 광고 보기 실패");
            // With no ad to show, the listener is told the ad closed right away, so the caller
            // carries on as if an ad had been dismissed.
            if (m_AdsListener != null) m_AdsListener.onClosed();
            m_AdsListener = null;

        }
    }

    private void Load_Admob(int iCsr) {
        if( m_Admob != null ) return;
        AdRequest adRequest = new AdRequest.Builder().build();

        // The flag is set before the asynchronous load starts, so later LoadAD calls see a request
        // in progress and return.
        m_iAdmobLoadFlag = DF_ADS_LOAD_REQUEST;
        String adsKey = Ads.GetInstance().getAdsABKey(iCsr);
        String logStr = "애드몹 로드 요청 - abtest:"+Ads.GetInstance().m_iAdsABValue+"| csr:"+iCsr;
        Log.i(TAG, logStr);

        InterstitialAd.load(m_Activity, adsKey, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                m_iAdmobLoadFlag = DF_ADS_LOAD_DONE;
                m_Admob = interstitialAd;

                m_Admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d(TAG, "The ad was dismissed.");

                        // Dismissal reports the close, then drops the listener and the ad, so the
                        // next load can fetch a fresh one.
                        if (m_AdsListener != null) m_AdsListener.onClosed();
                        m_AdsListener = null;
                        m_Admob = null;

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d(TAG, "The ad failed to show.");

                        // A failed show ends the same way as a dismissal: the listener gets
                        // onClosed and the ad is dropped.
                        if (m_AdsListener != null) m_AdsListener.onClosed();
                        m_AdsListener = null;
                        m_Admob = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d(TAG, "The ad was shown.");
                    }
                });
                m_Admob.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        if( m_b로그 ) {
                            Log.d(TAG, String.format("Paid event of value %d in currency %s of precision %s%n" +
                                            " from ad network %s.", adValue.getValueMicros(),
                                    adValue.getCurrencyCode(), adValue.getPrecisionType(),
                                    m_Admob.getResponseInfo().getMediationAdapterClassName()));
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                String szError = "애드몹 로드 실패 - " + loadAdError.getMessage();
                Log.i(TAG, szError);
                m_Admob = null;
                // Going back to default lets a later LoadAD call retry after a failure.
                m_iAdmobLoadFlag = DF_ADS_LOAD_DEFAULT;

            }
        });
    }
}
