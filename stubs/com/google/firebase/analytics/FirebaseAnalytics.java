// Stand-in for Firebase Analytics, a service that can't be had here: it logs under "Firebase".
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

/**
 * There is no logEvent here, unlike the real FirebaseAnalytics.
 */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        Log.d("Firebase", "getInstance");
        return INSTANCE;
    }
}
