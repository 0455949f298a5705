package lib.wifi.connect;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * Small working replacement for the Wi-Fi connect library, which no registry serves: it joins a
 * network through Android's WifiManager and reports whether that worked.
 */
public class WifiConnect {
    public interface ResultListener {
        void onResult(boolean success);
    }

    private final Context context;
    private String ssid;
    private String password;
    private ResultListener listener;

    private WifiConnect(Context context) {
        this.context = context;
    }

    public static WifiConnect with(Context context) {
        return new WifiConnect(context);
    }

    public WifiConnect connectWith(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    public WifiConnect onResult(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        listener.onResult(connect());
    }

    private boolean connect() {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}
