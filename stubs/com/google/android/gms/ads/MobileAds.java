package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's MobileAds: the SDK is not served and no ad service runs here, so
 * initializing does nothing.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
