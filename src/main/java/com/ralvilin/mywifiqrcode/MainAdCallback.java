/*
 * Ad listener for MainActivity whose only override hands load failures to the default AdListener
 * behaviour.
 */
package com.ralvilin.mywifiqrcode;

import com.google.android.gms.ads.AdListener;

class MainAdCallback extends AdListener {
    final MainActivity activity;

    MainAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
