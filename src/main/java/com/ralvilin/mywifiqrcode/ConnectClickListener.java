/*
 * Button handler that joins the network whose ssid and password ConnectActivity holds, then
 * reports the outcome with a short toast.
 */
package com.ralvilin.mywifiqrcode;

import android.view.View;
import android.widget.Toast;

import lib.wifi.connect.WifiConnect;

class ConnectClickListener implements View.OnClickListener {
    final ConnectActivity activity;
    ConnectClickListener(ConnectActivity activity) {
        this.activity = activity;
    }

    private void showConnectResult(boolean success) {
        if (success) {

            Toast.makeText(activity, "CONNECTED :)", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "COULDN'T CONNECT", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // The credentials are read from the activity on each click, so later changes to them are
        // picked up; the boolean result picks which toast is shown.
        WifiConnect.with(activity).connectWith(activity.ssid, activity.password).onResult(res-> this.showConnectResult(res)).start();
    }
}
