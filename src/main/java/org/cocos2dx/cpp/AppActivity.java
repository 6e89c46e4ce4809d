/*
 * Hosts the game and wires up its Java services. onCreate first registers the activity with
 * AppManager, then builds the main-thread handler that maps message codes onto G calls, and
 * finally hands the activity to AppSet. The lifecycle callbacks forward pause, resume and destroy
 * to the banner. Two methods copy the cocos2d-x preferences file to a Google Play Games saved game
 * and back.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ace.googleplayservice.GooglePlayGameService;
import com.dalrilio.ads.BannerAds;
import com.dalrilio.assist.AppSet;
import com.dalrilio.assist.G;
import com.dalrilio.framework.AppManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The launcher activity. The game posts each G.HANDLER_* message to m_NativeHandler, which runs
 * G's underscored method of the same name on the main thread.
 */
public class AppActivity extends Activity
{
	/**
	 * Static and replaced on every onCreate, so messages posted after a recreate reach the newest
	 * activity's handler.
	 */
	public static Handler m_NativeHandler;

	// 구글 클라우드 저장 이름
	static final String GOOGLE_SAVE_NAME = "Cocos2dxPrefsFile";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Registered first so that static helpers such as U and NetworkStatus can find the
		// activity.
		AppManager.onCreate(this);

		// Bound to the main looper, so a G method runs on the UI thread whichever thread posted
		// the message.
		m_NativeHandler = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				// A code with no matching case is dropped without effect.
				switch(msg.what)
				{
				case G.HANDLER_REQUESTAPPINFO:			G._CallAppInfo();					break;
				case G.HANDLER_CALLVIBRATE:				G._Vibrate(msg);					break;
				case G.HANDLER_CALLSHOWTOAST:			G._ShowToast(msg);					break;
				case G.HANDLER_CALLMARKETBROWSER:		G._CallMarketBrowser();				break;
				case G.HANDLER_CALLMOREPAGE:			G._CallMorePage();					break;
				case G.HANDLER_CALLURLBROWSER:			G._CallUrlBrowser(msg);				break;
				case G.HANDLER_PRIVACYPAGE:				G._CallPrivacy();					break;
				case G.HANDLER_APPSHARE:				G._CallAppShare();					break;
				case G.HANDLER_APPSHARE_IMAGE:			G._CallAppShareWithImage(msg);		break;
				case G.HANDLER_APPSHARE_STRING:			G._CallAppShareWithString(msg);		break;
				case G.HANDLER_AD_CREATE:				G._CreateAds(msg);					break;
				case G.HANDLER_AD_LOAD_FULL:			G._LoadADFront(msg);				break;
				case G.HANDLER_AD_SHOW_FULL:			G._ShowADFront();					break;
				case G.HANDLER_AD_LOAD_VIDEO:			G._LoadVideoAD(msg);				break;
				case G.HANDLER_AD_SHOW_VIDEO:			G._ShowVideoAD(msg);				break;
				case G.HANDLER_AD_BANNER_SHOW:			G._ShowBannerAd();					break;
				case G.HANDLER_AD_BANNER_HIDE:			G._HideBannerAd();					break;
				case G.HANDLER_AD_BANNER_MID_SHOW:		G._ShowBannerMidAd();				break;
				case G.HANDLER_AD_BANNER_MID_HIDE:		G._HideBannerMidAd();				break;
				case G.HANDLER_GOOGLE_LOGIN:			G._GoogleLogin();					break;
				case G.HANDLER_GOOGLE_LOGOUT:			G._GoogleLogOut();					break;
				case G.HANDLER_CALLLEADERBOARD:			G._CallLeaderBoard(msg);			break;
				case G.HANDLER_SENDLEADERBOARD:			G._SendLeaderBoard(msg);			break;
				case G.HANDLER_CALLACHIEVEMENT:			G._CallAchievement();				break;
				case G.HANDLER_SENDACHIEVEMENT:			G._SendAchievement(msg);			break;
				case G.HANDLER_GOOGLESAVE:				G._googleSave();					break;
				case G.HANDLER_GOOGLELOAD:				G._googleLoad();					break;
				case G.HANDLER_CALL_NOTICE:				G._CallNotice();					break;
				case G.HANDLER_STARTPURCHASE:			G._StartPurchase(msg);				break;
				case G.HANDLER_SET_CAPTURE_PERMISSION:	G._setCapturePermission();			break;
				case G.HANDLER_CALL_BOOK_AD:			G._CallBookAD();					break;
				case G.HANDLER_CALL_CROSS:				G._CallCross(msg);					break;
				case G.HANDLER_STARTFIREBASE:			G._StartFireBase();					break;
				case G.HANDLER_CALL_CROSS_POP:			G._CallCrossPop();					break;
				// SEND_FB_EVENT and SEND_FB_EVENT_PAGE share 34.
				case G.HANDLER_SEND_FB_EVENT_PAGE:		G._SendFBEventPage(msg);			break;
				}
			}
		};

		// Runs last, once AppManager and the handler are set.
		AppSet.GetInstance().onCreate(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs after super.onResume, while onPause and onDestroy stop the banner before calling
		// super, so the ad is only active while the activity is.
		BannerAds.GetInstance().resumeBannerAd();
	}

	@Override
	protected void onPause()
	{
		BannerAds.GetInstance().pauseBannerAd();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		BannerAds.GetInstance().detroyBannerAd();
		super.onDestroy();
	}

	// cocos2d-x UserDefault 저장 파일
	private File getUserDefaultFile()
	{
		// The file name is GOOGLE_SAVE_NAME with .xml added, the on-disk form of a
		// SharedPreferences file.
		return new File(getApplicationInfo().dataDir, "shared_prefs/Cocos2dxPrefsFile.xml");
	}

	// 구글 클라우드 저장
	public void GoogleGamesSave()
	{
		try {
			// The whole preferences file is saved as raw bytes. If the file is missing, the
			// IOException is only logged and the game gets no signal.
			byte[] data = Files.readAllBytes(getUserDefaultFile().toPath());
			if(!GooglePlayGameService.SaveGame(GOOGLE_SAVE_NAME, data))
				Log.d("dalrilio google", "google save failed");
		} catch (IOException e) {
			Log.d("dalrilio google", "no save data : " + e);
		}
	}

	// 구글 클라우드 불러오기, 없으면 -100
	public void GoogleGamesLoad()
	{
		byte[] data = GooglePlayGameService.LoadGame(GOOGLE_SAVE_NAME);
		// -100 goes through the same nativeOnSendIntValue call that VideoAds uses for reward
		// types.
		if(data == null)
			G.nativeOnSendIntValue(-100);
		else
			G.nativeCallLoadGoogle(data);
	}
}
