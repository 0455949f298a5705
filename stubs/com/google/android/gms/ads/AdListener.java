package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener: the app's callbacks extend it and forward to it.
 */
public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
