/*
 * Ad listener for ConnectActivity whose only override passes load failures straight to the default
 * AdListener handling.
 */
package com.ralvilin.mywifiqrcode;

import com.google.android.gms.ads.AdListener;

class ConnectAdCallback extends AdListener {
    final ConnectActivity activity;

    ConnectAdCallback(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
