package com.dalrilio.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kr.caramel.quiz_stickman.R;

/**
 * Singleton owning one AdView placed in an overlay on the activity. Each onCreate call inflates
 * and adds another overlay, so it is meant to run once per activity.
 */
public class BannerAds {
    private static BannerAds m_instance = null;
    Activity m_Activity;


    public static boolean m_b로그 = false;
    public static boolean m_bAd_테스트 = false;
    int m_iBannerLoad; //-1 이면 로드 가능, 0이면 로드 중,  1 이면 보이는 중
    public AdView m_adView;
    AdRequest m_AdBannerRequest;
    private View m_adBannerView;
    private FrameLayout m_adContainerView;
    static String 애드몹_배너광고키;

    public static BannerAds GetInstance() {
        if (null == m_instance) {
            m_instance = new BannerAds();
        }
        return m_instance;
    }

    private BannerAds() {
    }

    public void onCreate(Activity _act, String _adskey, boolean bTest, boolean blog) {
        //adView 초기화
        m_Activity = _act;
        // Resetting to -1 lets the loadBannerAd call at the end of makeBannerView send the first
        // request.
        m_iBannerLoad = -1; //초기화

        애드몹_배너광고키 = _adskey;
        m_bAd_테스트 = bTest;
        m_b로그 = blog;

        makeBannerView();
    }

    private void makeBannerView() {
        m_adBannerView = m_Activity.getLayoutInflater().inflate(R.layout.main_banner, null);
        m_adBannerView.bringToFront();       // 뷰 맨 위에 올리기
        // The overlay spans the whole content area on top of existing views.
        m_Activity.addContentView(m_adBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        m_AdBannerRequest = new AdRequest.Builder().build();
        // Get a reference to the AdView defined in the layout.
        m_adContainerView = m_adBannerView.findViewById(R.id.banner_def);

        // 애드몹 배너 AdView 초기화 및 ID 설정
        // Step 2 - Create a AdView programmatically.
        m_adView = new AdView(m_Activity);
        m_adView.setAdUnitId(애드몹_배너광고키);
        // Starts hidden. The ad loads in the background and becomes visible only through
        // showBannerAd.
        m_adView.setVisibility(View.GONE);
        m_adContainerView.addView(m_adView);

        // The size must be set before loadAd, since AdMob needs a size to request a banner.
        AdSize adSize = getAdSize();

        // Step 4 - Set the adaptive ad size on the ad view.
        m_adView.setAdSize(adSize);

        // 애드몹 배너 AdView Listener 설정
        m_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (m_b로그)
                    Log.d("palways banner", "BANNER Ad loaded.");

                m_iBannerLoad = 1; // 로드 성공하면 값 변경
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (m_b로그)
                    Log.d("palways banner", "Ad failed to load with error code : " + adError.toString());

                // Going back to -1 lets the next showBannerAd retry the load.
                m_iBannerLoad = -1; //로드 실패하면 , 다시 불러오도록 변경
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // This flag stays true until setBannerClick(false) is called elsewhere.
                Ads.GetInstance().setBannerClick(true);
            }
        });
        loadBannerAd();
    }

    /**
     * Converts the screen width to dp for the adaptive size. For example, 1080 px at density 2.625
     * gives 411 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = m_Activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(m_Activity, adWidth);
    }

    /**
     * Requests only from state -1. While loading (0) or loaded (1), calls are ignored, so a shown
     * banner is not reloaded.
     */
    private void loadBannerAd() {
        if (m_iBannerLoad == -1) {
            m_iBannerLoad = 0;
            m_adView.loadAd(m_AdBannerRequest);
        }
    }

    /**
     * Makes the view visible whether or not a load has finished.
     */
    public void showBannerAd() {
        if (m_adView != null) {
            loadBannerAd();
            m_adView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBannerAd() {
        if (m_adView != null) {
            m_adView.setVisibility(View.GONE);
        }
    }

    /**
     * All lifecycle calls below do nothing until makeBannerView has created m_adView.
     */
    public void resumeBannerAd() {
        if (m_adView != null) {
            m_adView.resume();
        }
    }

    public void pauseBannerAd() {
        if (m_adView != null) {
            m_adView.pause();
        }
    }

    public void detroyBannerAd() {
        if (m_adView != null) {
            m_adView.destroy();
        }
    }


    private void loadBannerAdMid() {
    }

    private void makeBannerMidView() {
    }

    public void hideBannerMidAd() {
    }

    public void showBannerMidAd() {
    }


}
