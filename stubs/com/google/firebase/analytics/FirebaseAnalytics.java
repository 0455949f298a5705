package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics: the SDK is not served and no analytics service runs here.
 */
public class FirebaseAnalytics {
    /**
     * New object per call, not shared.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
