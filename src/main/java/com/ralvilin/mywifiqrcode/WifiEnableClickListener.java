/*
 * Floating-button handler that switches Wi-Fi on when it is off and then reloads
 * WifiListFragment's network list from the current scan results.
 */
package com.ralvilin.mywifiqrcode;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

class WifiEnableClickListener implements View.OnClickListener {
    final WifiListFragment fragment;
    WifiEnableClickListener(WifiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WifiManager wifi = (WifiManager)fragment.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(!wifi.isWifiEnabled()){
            wifi.setWifiEnabled(true);

        }
        fragment.refreshNetworks();
    }
}
