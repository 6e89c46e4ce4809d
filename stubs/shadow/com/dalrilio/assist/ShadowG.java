// Stand-in for the game's native library (the cocos2d-x C++ half): a Robolectric shadow of G that
// receives G's native calls and records each one, name first, then its arguments.
package com.dalrilio.assist;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each shadowed native method skips native code and adds its name and arguments to calls; calls is
 * static, so entries build up across tests until something clears it.
 */
@Implements(G.class)
public class ShadowG {
    public static final List<List<Object>> calls = new CopyOnWriteArrayList<>();

    private static void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    @Implementation
    protected static void nativeCallAppInfo(String sAppID, String sMarketCode, String sVersionCode, String sVersionString, String sDeviceToken, String sModel, int iCountry, int iLanguage) {
        record("nativeCallAppInfo", sAppID, sMarketCode, sVersionCode, sVersionString, sDeviceToken, sModel, iCountry, iLanguage);
    }

    @Implementation
    protected static void nativeAppFinish() {
        record("nativeAppFinish");
    }

    @Implementation
    protected static void nativeCallLoadGoogle(byte[] szSaveData) {
        record("nativeCallLoadGoogle", szSaveData);
    }

    @Implementation
    protected static void nativeOnSendIntValue(int iValue) {
        record("nativeOnSendIntValue", iValue);
    }

    @Implementation
    protected static int nativeGetIntValue(int iKey) {
        record("nativeGetIntValue", iKey);
        return 0;
    }

    @Implementation
    protected static void nativeEndPurchase(int iPurchaseIndex, int iResult, String sPurchaseID, boolean bAlreadyBuy) {
        record("nativeEndPurchase", iPurchaseIndex, iResult, sPurchaseID, bAlreadyBuy);
    }

    @Implementation
    protected static void nativeGoogleLoginSuccess() {
        record("nativeGoogleLoginSuccess");
    }

    @Implementation
    protected static void nativeAchieveSyncComplete(int iIndex, int iComplete) {
        record("nativeAchieveSyncComplete", iIndex, iComplete);
    }
}
