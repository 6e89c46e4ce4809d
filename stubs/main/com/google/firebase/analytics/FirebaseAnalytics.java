// Stand-in for Firebase Analytics: keeps the events logged while collection is on (the default),
// in place of sending them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private boolean collectionEnabled = true;
    private final List<String> loggedEvents = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isAnalyticsCollectionEnabled() {
        return collectionEnabled;
    }

    /**
     * Keeps only the event name and drops params; the real SDK queues both for upload.
     */
    public void logEvent(String name, Bundle params) {
        if (collectionEnabled)
            loggedEvents.add(name);
    }

    public List<String> getLoggedEvents() {
        return loggedEvents;
    }
}
