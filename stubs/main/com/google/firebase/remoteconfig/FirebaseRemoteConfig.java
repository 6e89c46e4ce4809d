// Stand-in for Firebase Remote Config: the defaults are read from the app's XML resource for real;
// there is no config server here, so a fetch brings serverValues, empty unless a test puts values in,
// and activate makes the fetched values the ones getString gives. Both complete later on the main
// thread, not within the call.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    /** What the config server would send. */
    public final Map<String, String> serverValues = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp.getInstance();
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Ignores the settings; the real SDK keeps them, and its fetch honours their minimum
        // interval.
        return Tasks.forResult(null);
    }

    /** Reads a defaultsMap of entry elements, each with a key and a value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            Map<String, String> read = new HashMap<>();
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG)
                    tag = parser.getName();
                else if (event == XmlPullParser.TEXT && "key".equals(tag))
                    key = parser.getText().trim();
                else if (event == XmlPullParser.TEXT && "value".equals(tag))
                    value = parser.getText().trim();
                else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null)
                            read.put(key, value == null ? "" : value);
                        key = value = null;
                    }
                    tag = null;
                }
            }
            defaults.clear();
            defaults.putAll(read);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * The interval is ignored and every call copies serverValues; the real SDK may return cached
     * values within the interval.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        final TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                fetched.clear();
                fetched.putAll(serverValues);
                done.setResult(null);
            }
        });
        return done.getTask();
    }

    /** Gives true when the fetched values differ from the active ones. */
    public Task<Boolean> activate() {
        final TaskCompletionSource<Boolean> done = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Compares values, so a new fetch equal to the active set gives false; the real
                // SDK gives true whenever unactivated fetched values are activated.
                boolean changed = !active.equals(fetched);
                active.clear();
                active.putAll(fetched);
                done.setResult(changed);
            }
        });
        return done.getTask();
    }

    public String getString(String key) {
        if (active.containsKey(key))
            return active.get(key);
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }
}
