/*
 * Ads is a lazily created singleton that holds the ad unit keys and the flags the other ad classes
 * share. onCreate stores the activity and assigns the keys, and in test mode it swaps three of
 * them for test units. It then starts Mobile Ads initialization, and once that completes it
 * applies the test device list and starts the Pangle SDK. Finally it hands the activity, keys and
 * flags to the interstitial, banner and video singletons. Other classes, such as the Cauly
 * interstitial loader, read its static keys and m_Activity, so onCreate must run before they load
 * ads.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Ads {
    /**
     * Passed by value to the three ad singletons in onCreate, so it must be set before onCreate;
     * the Cauly interstitial reads it live on each call.
     */
    public boolean m_b로그 = false;
    /**
     * Must be set before onCreate, which reads it to choose keys, inside the initialization
     * callback, and when handing flags to the ad singletons.
     */
    public boolean m_bAd_테스트 = false; //광고 테스트

    private static Ads m_instance = null;
    public boolean m_bBannerClicked = false;

    public static String 애드몹_앱아이디;
    public static String 애드몹_전면광고키; //인터스티셜
    public static String 애드몹_전면광고키_1; //인터스티셜
    public static String 애드몹_전면광고키_2; //인터스티셜
    public static String 애드몹_전면광고키_3; //인터스티셜
    public static String 애드몹_비디오광고키; //동영상 보상 광고
    public static String 애드몹_배너광고키; //배너

    public static String 카울리_전면광고키;
    public static String 팽글_아이디;

    /**
     * Stays 2 until setAdsABValue parses a new value.
     */
    public int m_iAdsABValue = 2;

    /**
     * Null until onCreate runs; CustomEventCaulyInterstitial reads it directly as the activity for
     * Cauly requests.
     */
    Activity m_Activity;


    /**
     * Starts at 0 and only setAdsCnt changes it; nothing here resets it.
     */
    public int m_iAdsCnt = 0;
    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static Ads GetInstance() {
        if (m_instance == null) {
            m_instance = new Ads();  //처음엔 무조건
        }
        return m_instance;
    }

    private Ads() {

    }

    public void onCreate(Activity _act) {
        // Must be assigned first, because both the initialization callback and the ad singletons
        // below read m_Activity.
        m_Activity = _act;        //금차수에 사용하는 광고 목록 정의
        애드몹_앱아이디 = "YOUR_ADMOB_APP_ID";
        애드몹_전면광고키 = "YOUR_ADMOB_INTERSTITIAL_ID";
        애드몹_전면광고키_1 = "YOUR_ADMOB_INTERSTITIAL_ID_1";
        애드몹_전면광고키_2 = "YOUR_ADMOB_INTERSTITIAL_ID_2";
        애드몹_전면광고키_3 = "YOUR_ADMOB_INTERSTITIAL_ID_3";
        애드몹_비디오광고키 = "YOUR_ADMOB_REWARDED_ID";
        애드몹_배너광고키 = "YOUR_ADMOB_BANNER_ID";
        카울리_전면광고키 = "YOUR_CAULY_APP_CODE";
        팽글_아이디 = "YOUR_PANGLE_APP_ID";

        // Test mode replaces only the main interstitial, rewarded and banner keys; the numbered
        // interstitial keys and the Cauly and Pangle keys keep their values.
        if (m_bAd_테스트) {
            애드몹_전면광고키 = "ca-app-pub-3940256099942544/1033173712"; //테스트용
            애드몹_비디오광고키 = "ca-app-pub-3940256099942544/5224354917"; //테스트용
            애드몹_배너광고키 = "ca-app-pub-3940256099942544/6300978111"; //테스트용
        }

        // 애드몹 호출
        MobileAds.initialize(_act, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                }

                //이하 광고 테스트용 기기 목록
                if(m_bAd_테스트) {
                    List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
                    RequestConfiguration configuration =
                            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                    MobileAds.setRequestConfiguration(configuration);
                }

                // Pangle starts only after Mobile Ads has finished initializing, and it uses the
                // application context, not the activity.
                PAGConfig pAGInitconfig = buildNewConfig(m_Activity.getApplicationContext());
                PAGSdk.init(m_Activity.getApplicationContext(), pAGInitconfig, new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        Log.i("dalrilio_ads", "pangle init success: ");

                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Only the numeric code is logged; msg is dropped.
                        Log.i("dalrilio_ads", "pangle init fail: "+ code);
                    }
                });
            }
        });

        //각종 생성자 실행, 호출
        InterstitialAds.GetInstance().onCreate(m_Activity, 애드몹_전면광고키, m_bAd_테스트, m_b로그 );
        // These run right after initialize is called, without waiting for its callback, and
        // receive the keys after any test override.
        BannerAds.GetInstance().onCreate(m_Activity, 애드몹_배너광고키, m_bAd_테스트, m_b로그 );
        VideoAds.GetInstance().onCreate(m_Activity, 애드몹_비디오광고키, m_bAd_테스트, m_b로그 );

    }

    // PAG init
    private static PAGConfig buildNewConfig(Context context) {
        // Reads the static 팽글_아이디, so it is only valid after onCreate has assigned it.
        return new PAGConfig.Builder()
                .appId(팽글_아이디)
                .debugLog(false)//해제시 안드로이드스튜디오 logcat 에서 확인가능
                .supportMultiProcess(false)
                .build();
    }

    public void setBannerClick(boolean bValue){
        m_bBannerClicked = bValue;
    }
    public boolean getBannerClick(){
        return m_bBannerClicked;
    }

    public void setAdsABValue(String strValue){
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, leaving the
        // old value in place.
        m_iAdsABValue = Integer.parseInt(strValue);
    }

    public String getAdsABKey(int iValue){
        // Returns 애드몹_전면광고키_3 when iValue % 5 is 4, and _2 otherwise: 4 and 9 give _3, while 0 to
        // 3 give _2. A negative value such as -1 gives -1 in Java, so it also gets _2.
        String strKey = 애드몹_전면광고키_2;

        if(iValue % 5 == 4){
            strKey = 애드몹_전면광고키_3;
        }
        return strKey;
    }

    public void setAdsCnt(){
        m_iAdsCnt++;
    }

}
