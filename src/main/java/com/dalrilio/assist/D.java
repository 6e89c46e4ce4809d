/*
 * Build constants and small lookups: a BUILD block of app id, version strings, market codes and
 * URLs, a PURCHASE block of result and item codes, one achievement entry, and leaderboard ids.
 * Each getter picks between the GOOGLE and DEFAULT variants by the static BUILD.GOOGLE, which is
 * not final, so changing it at runtime changes what every getter returns.
 */
package com.dalrilio.assist;

public final class D {

	public static final class BUILD {
		public static final String APPID = "847";

		public static final String BUILD_VER_DEFAULT = "ver 1.0.0";
		public static final String BUILD_NUM_DEFAULT = "100";
		public static final String BUILD_VER_GOOGLE = "ver 4.4.0";
		public static final String BUILD_NUM_GOOGLE = "440";

		/**
		 * The only switch the getters read; its default of true selects the GOOGLE values.
		 */
		public static boolean GOOGLE=true;
		public static final String DEFAULT_MARKET_CODE = "0";
		public static final String GOOGLE_MARKET_CODE = "2";
		public static final String SHARE_URL_DEFAULT = "https://play.google.com/store/apps/details?id=kr.caramel.quiz_stickman";
		public static final String SHARE_URL_GOOGLE = "https://play.google.com/store/apps/details?id=kr.caramel.quiz_stickman";

		public static final String MARKET_URL_DEFAULT = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
		public static final String MARKET_URL_GOOGLE = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";

		public static final String MARKET_KEYWORD = "SampleStudio";
		public static final String MARKET_ID = "YOUR_DEVELOPER_ID";

		public static final String PACKAGE_NAME = "kr.caramel.quiz_stickman";
		public static final String PRIVACYPAGE_URL = "https://studio.example/public/page/provision.html";
		public static final String COMMUNITY_URL = "https://game.nanoo.so/oxquizsurvival/forum?code=YOUR_FORUM_CODE";

		/**
		 * Independent of PURCHASE.PURCHASE_TOASTMSG; the two are separate fields.
		 */
		public static boolean PURCHASE_TOASTMSG = false;
	}
	
	public static String GetMarketCode() {
		if(BUILD.GOOGLE)
			return BUILD.GOOGLE_MARKET_CODE;
		else
			return BUILD.DEFAULT_MARKET_CODE;
	}
	
	public static String GetVersionCode() {
		if(BUILD.GOOGLE)
			return BUILD.BUILD_NUM_GOOGLE;
		else
			return BUILD.BUILD_NUM_DEFAULT;
	}

	public static String GetVersionString() {
		if(BUILD.GOOGLE)
			return BUILD.BUILD_VER_GOOGLE;
		else
			return BUILD.BUILD_VER_DEFAULT;
	}
	
	public static String GetShareURL() {
		if(BUILD.GOOGLE)
			return BUILD.SHARE_URL_GOOGLE;
		else
			return BUILD.SHARE_URL_DEFAULT;
	}

	/**
	 * Returns the same share URL as GetShareURL.
	 */
	public static String GetReviewURL() {
		if(BUILD.GOOGLE)
			return BUILD.SHARE_URL_GOOGLE;
		else
			return BUILD.SHARE_URL_DEFAULT;
	}
	
	public static String GetMarketUrl() {
		if(BUILD.GOOGLE)
			return BUILD.MARKET_URL_GOOGLE;
		else
			return BUILD.MARKET_URL_DEFAULT;
	}
	
	public static final class PURCHASE {
		public static final int RESULT_FAIL = -1;
		public static final int RESULT_SUCCESS = 1;
		
		/**
		 * ITEM_NONE (-1) lies below the coin codes 0..9.
		 */
		public static final int ITEM_NONE = -1;
		public static final int ITEM_COIN_0 = 0;
		public static final int ITEM_COIN_1 = 1;
		public static final int ITEM_COIN_2 = 2;
		public static final int ITEM_COIN_3 = 3;
		public static final int ITEM_COIN_4 = 4;
		public static final int ITEM_COIN_5 = 5;
		public static final int ITEM_COIN_6 = 6;
		public static final int ITEM_COIN_7 = 7;
		public static final int ITEM_COIN_8 = 8;
		public static final int ITEM_COIN_9 = 9;
		
		public static boolean PURCHASE_TOASTMSG = false;
	}
	
	/**
	 * Holds an achievement's index, id and unlocked flag; the fields are package-private.
	 */
	public static class AcievementEntry {
		int iIndex;
		String sAchieveId;
		boolean bUnlock;
		
		public AcievementEntry(int _nIndex, String _sAchieveId, boolean _bUnlock) {
			iIndex = _nIndex;
			sAchieveId = _sAchieveId;
			bUnlock = _bUnlock;
		}
	}
	
	/**
	 * Holds one entry, at index 0, marked unlocked.
	 */
	public static final AcievementEntry[] achieveList = new AcievementEntry[] {
		new AcievementEntry(0, "", true)
	};
	
	
	/**
	 * Maps types 0..8 to their leaderboard ids; any other type, negatives included, returns null.
	 */
	public static String GetLeaderBoardID(int iType) {
		String sID = null;
		switch(iType) {
		case 0:
			sID = "YOUR_LEADERBOARD_ID_0";
			break;
		case 1:
			sID = "YOUR_LEADERBOARD_ID_1";
			break;
		case 2:
			sID = "YOUR_LEADERBOARD_ID_2";
			break;
		case 3:
			sID = "YOUR_LEADERBOARD_ID_3";
			break;
		case 4:
			sID = "YOUR_LEADERBOARD_ID_4";
			break;
		case 5:
			sID = "YOUR_LEADERBOARD_ID_5";
			break;
		case 6:
			sID = "YOUR_LEADERBOARD_ID_6";
			break;
		case 7:
			sID = "YOUR_LEADERBOARD_ID_7";
			break;
		case 8:
			sID = "YOUR_LEADERBOARD_ID_8";
			break;
		}
		
		return sID;
	}
}
