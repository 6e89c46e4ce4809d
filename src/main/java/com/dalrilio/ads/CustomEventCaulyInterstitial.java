/*
 * Bridges one Cauly interstitial request to Google mediation. loadAd sends the request through the
 * Cauly SDK, using the key and activity held by the Ads singleton, and registers this object as
 * the listener. Cauly then calls onReceiveInterstitialAd, which stores the ad and gets the event
 * callback from onSuccess, or onFailedToReceiveInterstitialAd, which reports onFailure. Later
 * show, close and leave events go through that stored callback. Ads.onCreate must have run before
 * loadAd, and showAd does nothing until an ad has been received.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public class CustomEventCaulyInterstitial implements CaulyInterstitialAdListener, MediationInterstitialAd {
    private static final String TAG = "DalriLio CaulyInterstitial";
    /**
     * Used as the error domain for AdError when a Cauly request fails.
     */
    public static final String CAULY_SDK_DOMAIN = "com.dalrilio.ads.CustomEventCaulyInterstitial";

    /**
     * Assigned only in onReceiveInterstitialAd; while it is null, showAd has nothing to display.
     */
    private CaulyInterstitialAd caulyInterstitialAd = null;
    private Activity interstitialActivity = null;
    private MediationInterstitialAdCallback interstitialAdCallback;
    private final MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration;
    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
            mediationAdLoadCallback;

    public CustomEventCaulyInterstitial(
            MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
                    mediationAdLoadCallback) {
        this.mediationInterstitialAdConfiguration = mediationInterstitialAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        Log.i(TAG, "Begin loading interstitial ad.");

        // The activity comes from the Ads singleton, not from the mediation configuration, so it
        // is null if Ads.onCreate has not run.
        interstitialActivity = Ads.GetInstance().m_Activity;

        CaulyAdInfo adInfo = new CaulyAdInfoBuilder(Ads.카울리_전면광고키).build();
        CaulyInterstitialAd ad = new CaulyInterstitialAd();
        ad.setAdInfo(adInfo);
        // Registering this object is what routes Cauly's receive, fail, close and leave events to
        // the methods below.
        ad.setInterstialAdListener(this);
        ad.requestInterstitialAd(interstitialActivity);

        if(Ads.GetInstance().m_b로그)
            Log.d(TAG, "커스텀 카울리 CPM 광고 요청");
    }

    // 광고 표시 메소드 정의
    @Override
    public void showAd(Context context) {
        if(caulyInterstitialAd != null)
        {
            // The ad is shown first, then impression and open are reported in that order, but only
            // once onSuccess has supplied a callback.
            caulyInterstitialAd.show();
            if(interstitialAdCallback != null)
            {
                interstitialAdCallback.reportAdImpression();
                interstitialAdCallback.onAdOpened();
            }

            if(Ads.GetInstance().m_b로그)
                Log.d(TAG, "커스텀 카울리 show");
        }
    }

    // CaulyInterstitialAdListener 메소드 오버라이드
    @Override
    public void onReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, boolean isChargeableAd) {
        // isChargeableAd only picks the log message; both kinds of ad are accepted the same way.
        if(isChargeableAd){//유료 광고
            if(Ads.GetInstance().m_b로그)
            Log.d(TAG, "normal interstitial AD received.");
        }else{//무료 광고
            if(Ads.GetInstance().m_b로그)
            Log.d(TAG, "free interstitial AD received.");
        }
        // Kept so that a later showAd call has an ad to display.
        this.caulyInterstitialAd = caulyInterstitialAd;

        // onSuccess returns the callback used for later impression, open and close events. It stays
        // null if loading never succeeds, which is why the other handlers check for null.
        interstitialAdCallback = mediationAdLoadCallback.onSuccess(this);
    }

    @Override
    public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, int errCode, String errMsg) {
        // Cauly's error code and message are passed through unchanged, tagged with
        // CAULY_SDK_DOMAIN. After onFailure the event callback stays null, so close and click
        // events from this request are ignored.
        AdError mediationError = new AdError(
                errCode, errMsg, CAULY_SDK_DOMAIN);
        mediationAdLoadCallback.onFailure(mediationError);


        if(Ads.GetInstance().m_b로그)
            Log.d(TAG, "cauly 커스텀 카울리 CPM 광고 요청 실패 : " + errMsg);
    }

    @Override
    public void onClosedInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {
        // Skips the close report for a request that never reached onSuccess.
        if(interstitialAdCallback != null)
        {
            interstitialAdCallback.onAdClosed();
        }
    }

    @Override
    public void onLeaveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {
        // The user tapped the ad and left the app: a click. The close comes with onClosedInterstitialAd.
        if(interstitialAdCallback != null)
        {
            interstitialAdCallback.reportAdClicked();
        }
    }
}
