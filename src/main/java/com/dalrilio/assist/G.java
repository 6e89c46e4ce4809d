/*
 * Bridges the game's native code and Android services through static methods. Most public calls
 * only build a Message, with a HANDLER_ code in what and any argument boxed into obj, post it to
 * AppActivity.m_NativeHandler and return at once. The matching underscore-prefixed method unpacks
 * obj and does the work: toasts, browser pages, share sheets, ads, Google Play Games and Firebase.
 * A few queries, such as isBookAD, isADFront and isGoogleLogin, skip the handler and answer on the
 * calling thread. Results go back to native code through the declared native methods. The one
 * piece of shared state is m_iGoogleLoginNext, which holds the action to finish once an
 * asynchronous Google sign-in ends; whichever path consumes it resets it to
 * GOOGLE_LOGIN_NEXT_NONE.
 */
package com.dalrilio.assist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ace.googleplayservice.GooglePlayGameService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalrilio.ads.Ads;
import com.dalrilio.ads.BannerAds;
import com.dalrilio.ads.InterstitialAds;
import com.dalrilio.ads.VideoAds;
import com.dalrilio.framework.AppManager;

import java.io.File;

import kr.caramel.quiz_stickman.R;

import org.cocos2dx.cpp.AppActivity;

/**
 * Every member is static, so all callers share one set of fields and no instance is ever created.
 */
public final class G
{
	public static int m_iPurchaseIndex = 0;
	public static String m_sPurchaseID = null;
	public static boolean m_bAlreadyBuy = false;

	////////////////////////////////////////////////////////////////////////////////
	// 델리게이트
	public static void CallAppInfo()
	{
		// Calls native code directly on the caller's thread, passing the literal "000" as the
		// device token and the country and language codes taken from U.
		nativeCallAppInfo(D.BUILD.APPID, D.GetMarketCode(), D.GetVersionCode(), D.GetVersionString(), "000", AppManager.MODEL, U.GetInstance().getCountry(), U.GetInstance().getLanguage());	
	}
	public static native void nativeCallAppInfo(String sAppID, String sMarketCode, String sVersionCode, String sVersionString, String sDeviceToken, String sModel, int iCountry, int iLanguage);
	/**
	 * Same native call as CallAppInfo, but made on a new thread so the caller does not block; it
	 * passes a null token and a fixed 1 for both country and language instead of the values from
	 * U.
	 */
	public static void _CallAppInfo()
	{
		Runnable r = new Runnable() {
	        public void run() {
	        	nativeCallAppInfo(D.BUILD.APPID, D.GetMarketCode(), D.GetVersionCode(), D.GetVersionString(), null, AppManager.MODEL, 1, 1);
	        }
	    };

	    new Thread(r).start();
	}
	
	/**
	 * Runs nativeAppFinish on a fresh thread, so this method returns before the native side has
	 * finished its work.
	 */
	public static void NativeAppFinishCall()
	{
		Runnable r = new Runnable() {
	        public void run() {
	        	nativeAppFinish();
	        }
	    };

	    new Thread(r).start();
	}
	public static native void nativeAppFinish();
	public static native void nativeCallLoadGoogle(byte[] szSaveData);
	
	
	public static native void nativeOnSendIntValue(int iValue);
	public static native int nativeGetIntValue(int iKey);
	
	
	
	////////////////////////////////////////////////////////////////////////////////
	// 핸들러
	public static final int HANDLER_REQUESTAPPINFO 		= 0;
	/**
	 * Values placed in Message.what to select the underscore-prefixed worker method; the handler
	 * side must use these same numbers.
	 */
	public static final int HANDLER_CALLVIBRATE 			= 1;
	public static final int HANDLER_CALLSHOWTOAST 		= 2;
	public static final int HANDLER_CALLMARKETBROWSER 	= 3;
	public static final int HANDLER_CALLMOREPAGE 		= 4;
	public static final int HANDLER_CALLURLBROWSER 		= 5;
	public static final int HANDLER_PRIVACYPAGE 			= 6;
	public static final int HANDLER_APPSHARE 			= 7;
	public static final int HANDLER_APPSHARE_IMAGE 		= 8;
	public static final int HANDLER_APPSHARE_STRING 		= 9;
	
	public static final int HANDLER_AD_CREATE 			= 10;
	public static final int HANDLER_AD_LOAD_FULL 		= 11;
	public static final int HANDLER_AD_SHOW_FULL 		= 12;
	public static final int HANDLER_AD_LOAD_VIDEO 		= 13;
	public static final int HANDLER_AD_SHOW_VIDEO 		= 14;
	public static final int HANDLER_AD_BANNER_SHOW 		= 15;
	public static final int HANDLER_AD_BANNER_HIDE 		= 16;
	public static final int HANDLER_AD_BANNER_MID_SHOW 	= 17;
	public static final int HANDLER_AD_BANNER_MID_HIDE 	= 18;
	public static final int HANDLER_GOOGLE_LOGIN 		= 19;
	public static final int HANDLER_GOOGLE_LOGOUT 		= 20;	
	public static final int HANDLER_CALLLEADERBOARD 		= 21;		
	public static final int HANDLER_SENDLEADERBOARD 		= 22;
	public static final int HANDLER_CALLACHIEVEMENT 		= 23;
	public static final int HANDLER_SENDACHIEVEMENT 		= 24;
	public static final int HANDLER_GOOGLESAVE 			= 25;
	public static final int HANDLER_GOOGLELOAD 			= 26;
	public static final int HANDLER_CALL_NOTICE 		= 27;
	public static final int HANDLER_STARTPURCHASE 		= 28;
	public static final int HANDLER_SET_CAPTURE_PERMISSION 		= 29;
	public static final int HANDLER_CALL_BOOK_AD 			= 30;
	public static final int HANDLER_CALL_CROSS 				= 31;
	public static final int HANDLER_STARTFIREBASE 			= 32;
	public static final int HANDLER_CALL_CROSS_POP 			= 33;
	public static final int HANDLER_SEND_FB_EVENT 			= 34;
	/**
	 * Has the same value, 34, as HANDLER_SEND_FB_EVENT, so the two cannot be told apart by what
	 * alone; of the shown methods only SendFBEventPage posts 34, because SendFBEvent posts
	 * nothing.
	 */
	public static final int HANDLER_SEND_FB_EVENT_PAGE 		= 34;
	
	
	
	////////////////////////////////////////////////////////////////////////////////
	// 인앱
	public static void StartPurchase(int iPurchaseIndex)
	{
		Message message = new Message();
        message.what = HANDLER_STARTPURCHASE;
        // The int is autoboxed to an Integer, because Message.obj holds only object references.
        message.obj = iPurchaseIndex;
    
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _StartPurchase(Message message)
	{
	}

	public static void EndPurchase()
	{
	}
	public static void EndPurchaseFail()
	{
	}
	public static native void nativeEndPurchase(int iPurchaseIndex, int iResult, String sPurchaseID, boolean bAlreadyBuy);

	
	
	////////////////////////////////////////////////////////////////////////////////
	public static void Vibrate(int iDuration)
	{
		Message message = new Message();
        message.what = HANDLER_CALLVIBRATE;
        message.obj = iDuration;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _Vibrate(Message message)
	{
		Vibrator vibrator = (Vibrator) AppManager.GetMainContext().getSystemService(Context.VIBRATOR_SERVICE);
	    // On API 26 (O) and later a 70 ms one-shot at default amplitude is used; older releases
	    // fall back to vibrate(long) with 30 ms. The duration that Vibrate places in message.obj
	    // is not read here, so every call vibrates for the same length.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	    	vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
	    } else {
	        vibrator.vibrate(30);
	    }
	}

	public static void ShowToast(String sMessage)
	{
		Message message = new Message();
        message.what = HANDLER_CALLSHOWTOAST;
        message.obj = sMessage;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _ShowToast(Message message)
	{
		// The cast relies on ShowToast being the sender, since it always stores a String in obj.
		String sMessage = (String)message.obj;
		U.GetInstance().ToastMessage(sMessage);
	}
	
	public static void CallMarketBrowser()
	{
		Message message = new Message();
        message.what = HANDLER_CALLMARKETBROWSER;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CallMarketBrowser()
	{
		// Opens the review URL from D; _CallMorePage below uses D's separate market URL instead.
		String URL = D.GetReviewURL();
		U.GetInstance().CallWebBrowser(URL);
	}
	
	public static void CallMorePage()
	{
		Message message = new Message();
        message.what = HANDLER_CALLMOREPAGE;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CallMorePage()
	{
		String URL = D.GetMarketUrl();
		U.GetInstance().CallWebBrowser(URL);
	}
	
	public static void CallUrlBrowser(String sUrl)
	{
		Message message = new Message();
        message.what = HANDLER_CALLURLBROWSER;
        message.obj = sUrl;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CallUrlBrowser(Message message)
	{
		String sUrl = (String)message.obj;
		U.GetInstance().CallWebBrowser(sUrl);
	}
	
	// 개인정보보호정책
	public static void CallPrivacy()
	{
		Message message = new Message();
        message.what = HANDLER_PRIVACYPAGE;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CallPrivacy()
	{
		// The privacy page address comes from a string resource, so it can change without touching
		// code.
		String sUrl = AppManager.GetMainContext().getString( R.string.privacy_url );
		U.GetInstance().CallWebBrowser(sUrl);
	}

	// 교차 광고 부킹 광고날짜
	public static void CallBookAD()
	{
		Message message = new Message();
        message.what = HANDLER_CALL_BOOK_AD;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static void _CallBookAD()
	{
		AppSet.GetInstance().CallBookAD();
	}

	// 교차 광고 부킹 광고날짜
	public static boolean isBookAD()
	{
		// This query and the others like it (GetOXEventEndDate, GetCrossID, GetCrossCursor) do not
		// go through the handler; they call AppSet synchronously on whatever thread invokes them.
		return AppSet.GetInstance().isBookAD();
	}
	
	public static int GetOXEventEndDate()
	{
		return AppSet.GetInstance().GetOXEventEndDate();
	}
	
	// 공지사항
	public static void CallNotice()
	{
		Message message = new Message();
        message.what = HANDLER_CALL_NOTICE;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static void _CallNotice()
	{
		AppSet.GetInstance().fn_공지사항보기();
	}
	// 크로스 팝업
	public static void CallCrossPop()
	{
		Message message = new Message();
        message.what = HANDLER_CALL_CROSS_POP;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CallCrossPop()
	{
		AppSet.GetInstance().showCross();
	}
	
	
	// 크로스 아이디 얻기
	public static int GetCrossID()
	{
		return AppSet.GetInstance().GetCrossID();
	}
	
	public static int GetCrossCursor(int iCheckScr)
	{
		return AppSet.GetInstance().GetCrossCursor(iCheckScr);
	}
	
	
	////////////////////////////////////////////////////////////////////////////////
	// 광고관련
	public static void CallAppShare()
	{
		Message message = new Message();
        message.what = HANDLER_APPSHARE;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CallAppShare()
	{
		String sSendMessage = AppManager.GetMainActivity().getResources().getString(R.string.app_name);
		// Shared text is the app name, a newline, then D's share URL; sendAppShare adds the
		// chooser.
		sendAppShare(sSendMessage + "\n" + D.GetShareURL());
	}

	public static void CallAppShareWithImage(String sImagePath)
	{
		Message message = new Message();
        message.what = HANDLER_APPSHARE_IMAGE;
        message.obj = sImagePath;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CallAppShareWithImage(Message message)
	{
		String sName = AppManager.GetMainActivity().getResources().getString(R.string.app_name);
		
		// The intent is built before the file check; if the file is missing it is simply dropped,
		// and only a debug log is written.
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		
		String sFilePath = (String)message.obj;

		File fileWithinCache = new File( sFilePath );
        // A missing file ends the share quietly, with no chooser and no callback to native code.
        if(!fileWithinCache.exists())
        {
            Log.d("share image dalrilio", "no share image file");
        }
        else
        {
        	// FileProvider.getUriForFile throws IllegalArgumentException when the file is not
        	// under a path configured for this authority, so the path passed from native code must
        	// lie inside the provider's declared directories.
        	Uri contentUri = FileProvider.getUriForFile(AppManager.GetMainContext(), "kr.caramel.quiz_stickman.fileprovider", fileWithinCache);

        	share.putExtra(Intent.EXTRA_SUBJECT, sName);
        	share.putExtra(Intent.EXTRA_TEXT, D.GetShareURL());
        	share.putExtra(Intent.EXTRA_STREAM, contentUri);
        	// The MIME type is always image/jpeg, whatever the file actually holds; subject and
        	// text carry the app name and share URL beside the image stream.
        	share.setType("image/jpeg");
        	AppManager.GetMainActivity().startActivity(Intent.createChooser(share, sName));
        }
	}

	private static String getExternalPath()
	{
		String sdCard = null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))	sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
		else 																		sdCard = Environment.getRootDirectory().getAbsolutePath();
		String targetPath = sdCard + "/kr.caramel.quiz_stickman/";
		File file = new File(targetPath);
		if(file.exists() == false)	file.mkdirs();
		return	targetPath;
	}
	private static String getSharedPath()
	{
		File targetPath=AppManager.GetMainContext().getCacheDir();
		if(targetPath.exists()==false) 	targetPath.mkdirs();
		return targetPath.getAbsolutePath();
	}
	
	public static void CallAppShareWithString(String sData)
	{		
		Message message = new Message();
        message.what = HANDLER_APPSHARE_STRING;
        message.obj = sData;
        AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _CallAppShareWithString(Message message)
	{
		String sData = (String)message.obj;
		// Builds the text as the app_share_msg resource, a blank line, then the caller's data; for
		// example, data "Score 120" becomes the message, two newlines and "Score 120".
		sendAppShare(AppManager.GetMainActivity().getResources().getString(R.string.app_share_msg) + "\n" + "\n" + sData);
	}

	/**
	 * Shared by _CallAppShare and _CallAppShareWithString: sends plain text through ACTION_SEND
	 * inside a chooser titled with the app name.
	 */
	private static void sendAppShare(String sText)
	{
		String sSubject = AppManager.GetMainActivity().getResources().getString(R.string.app_name);

		Intent intent = new android.content.Intent();
		intent.setAction(android.content.Intent.ACTION_SEND);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, sText);
		intent.setType("text/plain");
		
		AppManager.GetMainActivity().startActivity(Intent.createChooser(intent, sSubject));
	}

	public static void CreateAds(int iAgeFlag)
	{
		Message message = new Message();
        message.what = HANDLER_AD_CREATE;
        message.obj = iAgeFlag;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CreateAds(Message message)
	{
		// The age flag that CreateAds boxes into message.obj is not read; Ads is set up with only
		// the main activity.
		Ads.GetInstance().onCreate(AppManager.GetMainActivity());
	}

	public static void LoadADFront(int iCsr)
	{
		Message message = new Message();
        message.what = HANDLER_AD_LOAD_FULL;
        message.obj = iCsr;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _LoadADFront(Message message)
	{
		// Unboxing depends on LoadADFront having stored an Integer; any other obj type would throw
		// ClassCastException.
		int iCsr = (Integer)message.obj;
		InterstitialAds.GetInstance().LoadAD(iCsr);
	}
	public static int getABTestValue(int iRequest)
	{
		// Returns Ads' m_iAdsABValue whatever iRequest holds; remote_config passes the fetched
		// ad_AB string to Ads.setAdsABValue once its fetch completes.
		return Ads.GetInstance().m_iAdsABValue;
	}
	
	public static void ShowADFront()
	{
		Message message = new Message();
        message.what = HANDLER_AD_SHOW_FULL;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _ShowADFront()
	{
		InterstitialAds.GetInstance().ShowAD(null);
	}
	
	public static boolean isADFront()
	{
		// Answered synchronously from InterstitialAds state, so a load posted through LoadADFront
		// may not have run yet.
		return InterstitialAds.GetInstance().isLoadedAds();
	}
	
	
	
	// 보상형 광고
	public static void LoadVideoAD(int iType)
	{
		Message message = new Message();
        message.what = HANDLER_AD_LOAD_VIDEO;
        message.obj = iType;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _LoadVideoAD(Message message)
	{
		// iType comes from LoadVideoAD as a boxed int and is passed unchanged to VideoAds;
		// ShowVideoAD uses the same key.
		int iType = (Integer)message.obj;
		VideoAds.GetInstance().LoadAD(iType);
	}

	public static void ShowVideoAD(int iType)
	{
		Message message = new Message();
        message.what = HANDLER_AD_SHOW_VIDEO;
        message.obj = iType;
        AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _ShowVideoAD(Message message)
	{
		int iType = (Integer)message.obj;
		VideoAds.GetInstance().ShowAD(iType);
	}
	
	
	

	// 하단 배너광고 열기
	public static void ShowBannerAd()
	{
		Message message = new Message();
        message.what = HANDLER_AD_BANNER_SHOW;
        AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _ShowBannerAd()
	{
		BannerAds.GetInstance().showBannerAd();
	}

	// 하단 배너광고 닫기
	public static void HideBannerAd()
	{
		Message message = new Message();
        message.what = HANDLER_AD_BANNER_HIDE;
        AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _HideBannerAd()
	{
		BannerAds.GetInstance().hideBannerAd();
	}

	// 중단 배너광고 열기
	public static void ShowBannerMidAd()
	{
		Message message = new Message();
        message.what = HANDLER_AD_BANNER_MID_SHOW;
        AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _ShowBannerMidAd()
	{
		BannerAds.GetInstance().showBannerMidAd();
	}

	// 중단 배너광고 닫기
	public static void HideBannerMidAd()
	{
		Message message = new Message();
        message.what = HANDLER_AD_BANNER_MID_HIDE;
        AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _HideBannerMidAd()
	{
		BannerAds.GetInstance().hideBannerMidAd();
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// 구글
	public static int m_iGoogleLoginNext = -1;

	public static void GoogleLogin()
	{
		Message message = new Message();
		message.what = HANDLER_GOOGLE_LOGIN;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _GoogleLogin()
	{
		// Sign-in starts only when not already signed in; nothing here waits for the result.
		if(!GooglePlayGameService.isLogin())
		{
			GooglePlayGameService.Login();
		}
	}

	public static void GoogleLogOut()
	{
		Message message = new Message();
		message.what = HANDLER_GOOGLE_LOGOUT;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _GoogleLogOut()
	{
		if(GooglePlayGameService.isLogin())
		{
			GooglePlayGameService.LogOut();
		}
	}

	public static boolean isGoogleLogin()
	{
		return GooglePlayGameService.isLogin();
	}

	public static native void nativeGoogleLoginSuccess();
	/**
	 * Native code is told of the sign-in first, then the pending action in m_iGoogleLoginNext is
	 * carried out, and finally the field is cleared.
	 */
	public static void successGoogleLogin()
	{
		nativeGoogleLoginSuccess();
		
		// Example: a pending value of 0 passes this check and openLeaderBoard shows the board for
		// ID 0. A value of 5 also passes, but openLeaderBoard then matches neither of its cases,
		// so nothing opens. The value 101 matches no branch here.
		if(m_iGoogleLoginNext >= 0 && m_iGoogleLoginNext < GOOGLE_LOGIN_NEXT_LEADER)
		{
			openLeaderBoard();
		}
		else if(m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_LEADER)
		{
			openLeaderBoard();
		}
		else if(m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_SAVE)
		{
			AppManager.GetMainActivity().GoogleGamesSave();
		}
		else if(m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_LOAD)
		{
			AppManager.GetMainActivity().GoogleGamesLoad();
		}

		// Clearing the field keeps a later sign-in from replaying an old request.
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}
	/**
	 * Only a pending save or load reports failure, sending -100 through nativeOnSendIntValue; a
	 * pending leaderboard request is dropped without notice.
	 */
	public static void failGoogleLogin()
	{
		if(m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_SAVE || m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_LOAD)
		{
			nativeOnSendIntValue(-100);
		}
		
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}

	public static void CallLeaderBoard(int iIndex)
	{
		Message message = new Message();
		message.what = HANDLER_CALLLEADERBOARD;
		message.obj = iIndex;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _CallLeaderBoard(Message message)
	{
		int iIndex = (Integer)message.obj;

		// Must be set before Login or openLeaderBoard, because both successGoogleLogin and
		// openLeaderBoard read this field rather than a parameter.
		m_iGoogleLoginNext = iIndex;

		if(!GooglePlayGameService.isLogin())
		{
			GooglePlayGameService.Login();
		}
		else
		{
			openLeaderBoard();
		}
	}

	/**
	 * A value of 100 opens the list of all leaderboards; 0 up to GOOGLE_LOGIN_NEXT_LEADER_MAX - 1
	 * opens the one board whose ID comes from D.GetLeaderBoardID; any other value opens nothing.
	 * In every case the field is cleared.
	 */
	public static void openLeaderBoard()
	{
		// 리더보드
		if(m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_LEADER)
		{
			GooglePlayGameService.ShowLeaderBoard();
		}
		// 리더보드
		else if(m_iGoogleLoginNext >= 0 && m_iGoogleLoginNext < GOOGLE_LOGIN_NEXT_LEADER_MAX)
		{
			GooglePlayGameService.ShowLeaderBoard(D.GetLeaderBoardID(m_iGoogleLoginNext));
		}

		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}

	public static final int GOOGLE_LOGIN_NEXT_NONE = -1;
	
	/**
	 * With a value of 1 only index 0 can open a single board; raising it widens the range of
	 * indexes passed to D.GetLeaderBoardID in openLeaderBoard.
	 */
	public static final int GOOGLE_LOGIN_NEXT_LEADER_MAX = 1;	// 리더보드 총 개수
	/**
	 * Codes of 100 and up lie above the leaderboard index range, so the `<
	 * GOOGLE_LOGIN_NEXT_LEADER` test in successGoogleLogin separates indexes from these special
	 * actions.
	 */
	public static final int GOOGLE_LOGIN_NEXT_LEADER = 100;
	public static final int GOOGLE_LOGIN_NEXT_ACHIEVE = 101;
	
	public static final int GOOGLE_LOGIN_NEXT_GOOGLE_SAVE = 102;
	public static final int GOOGLE_LOGIN_NEXT_GOOGLE_LOAD = 103;

	// 리더보드
	static class SendLeaderBoardMessage
	{
		public int iIndex;
		public long llScore;

		public SendLeaderBoardMessage(int _iIndex, long _llScore)
		{
			iIndex = _iIndex;
			llScore = _llScore;
		}
	}
	public static void SendLeaderBoard(int iIndex, long llScore)
	{
		Message message = new Message();
		message.what = HANDLER_SENDLEADERBOARD;
		// Index and score are packed into one object because Message.obj holds a single reference.
		message.obj = new SendLeaderBoardMessage(iIndex, llScore);
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _SendLeaderBoard(Message message)
	{
		// Scores are submitted only when already signed in; otherwise they are discarded without
		// starting a login, and an index whose ID is null or empty is skipped as well.
		if(GooglePlayGameService.isLogin())
		{
			SendLeaderBoardMessage slbm = (SendLeaderBoardMessage)message.obj;
			int iIndex = slbm.iIndex;
			long llScore = slbm.llScore;

			String sID = D.GetLeaderBoardID(iIndex);
			if(sID != null && !sID.isEmpty())
			{
				GooglePlayGameService.RegisterLeaderBoardScore(sID, llScore);
			}
		}
	}

	public static void googleSave()
	{
		Message message = new Message();
		message.what = HANDLER_GOOGLESAVE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _googleSave()
	{
		// Set before Login so successGoogleLogin can run the save after sign-in, and so
		// failGoogleLogin can report -100 if sign-in fails.
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_GOOGLE_SAVE;
		
		if(!GooglePlayGameService.isLogin())
		{
			GooglePlayGameService.Login();
		}
		else
		{
			// Cleared before saving directly; left at 102, it would make a later, unrelated
			// sign-in repeat the save.
			m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
			
			AppManager.GetMainActivity().GoogleGamesSave();
		}
	}

	public static void googleLoad()
	{
		Message message = new Message();
		message.what = HANDLER_GOOGLELOAD;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _googleLoad()
	{
		// Mirrors _googleSave: the pending load runs after sign-in, or at once with the field
		// cleared when already signed in.
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_GOOGLE_LOAD;
		
		if(!GooglePlayGameService.isLogin())
		{
			GooglePlayGameService.Login();
		}
		else
		{
			m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
			
			AppManager.GetMainActivity().GoogleGamesLoad();
		}
	}
	
	// 업적
	public static void CallAchievement()
	{
		Message message = new Message();
		message.what = HANDLER_CALLACHIEVEMENT;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CallAchievement()
	{
	}

	public static void openAchievement()
	{
	}
	
	
	static class SendAchievementMessage
	{
		public int iIndex;
		public int iValue;

		public SendAchievementMessage(int _iIndex, int _iValue)
		{
			iIndex = _iIndex;
			iValue = _iValue;
		}
	}
	public static void SendAchievement(int iIndex, int iValue)
	{
		Message message = new Message();
		message.what = HANDLER_SENDACHIEVEMENT;
		message.obj = new SendAchievementMessage(iIndex, iValue);
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _SendAchievement(Message message)
	{
	}

	public static native void nativeAchieveSyncComplete(int iIndex, int iComplete);
	
	public static void SyncAchievementSteps()
	{
	}
	
	public static void StartFireBase()
	{
		Message message = new Message();
		message.what = HANDLER_STARTFIREBASE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _StartFireBase()
	{
		// Firebase is initialized first because every getInstance call below relies on the default
		// app existing.
		FirebaseApp.initializeApp(AppManager.GetMainContext());

		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppManager.GetMainContext());
		mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
		// Starts a dynamic-link lookup on the launching intent; the returned Task is not observed
		// here.
		FirebaseDynamicLinks.getInstance().getDynamicLink(AppManager.GetMainActivity().getIntent());
		
		// FCM token
		AppManager.GetMainActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The listener only logs that a token arrived; the token string is never read, and
				// a failed task returns silently.
				FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>()
						{
							@Override
							public void onComplete(Task<String> task)
							{
								if (!task.isSuccessful())
								{
									return;
								}

								Log.d("FCM", "FCM token : ===============> received");
							}
						});
				
				
				// Runs right after the token request is queued, not after it completes, so
				// auto-init is enabled whatever the token result is.
				runtimeEnableAutoInit();
			}
		});
		
		// 파이어베이스 리모트 컨피그
		remote_config();
	}
	
	public static void runtimeEnableAutoInit()
	{
		FirebaseMessaging.getInstance().setAutoInitEnabled(true);
	}
	
	/**
	 * Logging is posted to the UI thread; the bundle may be null, and logEvent then records the
	 * event with no parameters.
	 */
	public static void fbEvent(final String sEvent, final Bundle bundle)
	{
		AppManager.GetMainActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppManager.GetMainContext());
				mFirebaseAnalytics.logEvent(sEvent, bundle);
			}
		});
	}
	
	
	
	public static void SendFBEventPage(String sEvent)
	{		
		Message message = new Message();
		message.what = HANDLER_SEND_FB_EVENT_PAGE;
		message.obj = sEvent;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static void _SendFBEventPage(Message message)
	{
		String sEvent = (String)message.obj;
		
		// Page events carry no parameters, so a null bundle is passed.
		fbEvent(sEvent, null);
	}

	public static void SendFBEvent(int iEvent, int iKey, int iValue)
	{
	}
	
	public static void _SendFBEvent(Message message)
	{
	}
	
	/**
	 * Remote Config is set to a minimum fetch interval of 3600 seconds, and defaults come from
	 * R.xml.remote_config_defaults, so ad_AB has a value even before any fetch succeeds.
	 */
	public static void remote_config()
	{
		final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
		        .setMinimumFetchIntervalInSeconds(3600)
		        .build();
		
		mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
		mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
		
		// The expiration passed to fetch applies to this call only; it matches the 3600-second
		// setting above.
		long mCacheExpiration = 3600; // 1 hour in seconds.
		
		// activate runs only when fetch succeeds; if fetch fails, onSuccessTask passes the failure
		// through and the completion listener still reads ad_AB.
		mFirebaseRemoteConfig.fetch(mCacheExpiration)
		        .onSuccessTask(new SuccessContinuation<Void, Boolean>()
		        {
		            @Override
		            public Task<Boolean> then(Void unused)
		            {
		                // After config data is successfully fetched, it must be activated before newly fetched
		                // values are returned.
		                return mFirebaseRemoteConfig.activate();
		            }
		        })
		        .addOnCompleteListener(AppManager.GetMainActivity(), new OnCompleteListener<Boolean>()
		        {
		            @Override
		            public void onComplete(Task<Boolean> task)
		            {
		                // Runs whether or not the fetch and activation succeeded. On failure, getString
		                // returns the active value or the default from remote_config_defaults.
		                String testAB = mFirebaseRemoteConfig.getString("ad_AB");
		                // The string is handed to Ads unchanged, and getABTestValue later reads
		                // Ads' stored AB value.
		                Ads.GetInstance().setAdsABValue(testAB);
		                
		                Log.d("dalrilio remote_config", "remote_config testAB : ===============>" + testAB);
		            }
		        });
	}
	
	
	
	
	public static void setCapturePermission()
	{
		Message message = new Message();
		message.what = HANDLER_SET_CAPTURE_PERMISSION;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

	public static void _setCapturePermission()
	{
		// Runs on the handler side; isCapturePermission below reads the state directly on the
		// calling thread.
		AppManager.setPermissionCheck();
	}
	
	public static boolean isCapturePermission()
	{
		return AppManager.isPermissionCheck();
	}
	
	public static void CallCross(int iID)
	{
	}
	
	public static void _CallCross(Message message)
	{
	}
}
