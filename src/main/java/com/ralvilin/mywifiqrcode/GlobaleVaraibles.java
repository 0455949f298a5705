/*
 * Application object that holds the chosen network's ssid and type, so the password dialogs and
 * their listeners can read them through getApplicationContext().
 */
package com.ralvilin.mywifiqrcode;

import android.app.Application;

public class GlobaleVaraibles extends Application {

    String type;
    String ssid;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
