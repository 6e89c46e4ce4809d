// Stand-in for the Play Games sign-in service and its leaderboards and saved games, which no
// registry here serves. Sign-in succeeds while the device has a network and reports to G as the
// service does; boards keep each one's best score, saved games keep their bytes, and a board is
// shown by starting the activity that shows it.
package com.ace.googleplayservice;

import android.content.Intent;

import com.dalrilio.assist.G;
import com.dalrilio.framework.AppManager;
import com.dalrilio.framework.NetworkStatus;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayGameService {
    public static final String ACTION_SHOW_LEADERBOARD = "com.ace.googleplayservice.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    private static boolean login;
    private static final Map<String, Long> scores = new HashMap<>();
    private static final Map<String, byte[]> savedGames = new HashMap<>();

    public static boolean isLogin() {
        return login;
    }

    public static void Login() {
        login = NetworkStatus.isConnected();
        if (login)
            G.successGoogleLogin();
        else
            G.failGoogleLogin();
    }

    public static void LogOut() {
        login = false;
    }

    /** Shows every board. */
    public static void ShowLeaderBoard() {
        ShowLeaderBoard(null);
    }

    public static void ShowLeaderBoard(String id) {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARD);
        if (id != null)
            intent.putExtra(EXTRA_LEADERBOARD_ID, id);
        AppManager.GetMainActivity().startActivity(intent);
    }

    public static void RegisterLeaderBoardScore(String id, long score) {
        if (login)
            scores.merge(id, score, Math::max);
    }

    /** The best score on a board, or null when it has none. */
    public static Long GetLeaderBoardScore(String id) {
        return scores.get(id);
    }

    public static boolean SaveGame(String name, byte[] data) {
        if (!login)
            return false;
        savedGames.put(name, data.clone());
        return true;
    }

    /** The bytes last saved under that name, or null when nothing is saved (or no one is signed in). */
    public static byte[] LoadGame(String name) {
        byte[] data = login ? savedGames.get(name) : null;
        return data == null ? null : data.clone();
    }
}
