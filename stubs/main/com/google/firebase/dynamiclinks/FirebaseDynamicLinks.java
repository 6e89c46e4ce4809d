// Stand-in for Firebase Dynamic Links: the link that opened the app is the data of its intent.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    /**
     * Gives the intent's raw data Uri; the real call gives PendingDynamicLinkData.
     */
    public Task<Uri> getDynamicLink(Intent intent) {
        return Tasks.forResult(intent == null ? null : intent.getData());
    }
}
