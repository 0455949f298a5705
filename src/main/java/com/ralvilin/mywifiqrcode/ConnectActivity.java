/*
 * Shows the name and security kind of a network read from a scanned Wi-Fi QR code, and hands the
 * connect button to ConnectClickListener. MainActivity fills the "ssid", "type" and "password"
 * extras, and onCreate copies them into the fields. When the activity starts with no extras, the
 * fields keep their defaults.
 */
package com.ralvilin.mywifiqrcode;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ConnectActivity extends AppCompatActivity {
    String password = "" ;
    String ssid = "" ;
    /**
     * Security code from the "type" extra: 1 is open, 2 is WPA and 3 is WEP. The default -1, or
     * any other number, leaves the security label as the layout sets it.
     */
    int type = -1 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        TextView apName = findViewById(R.id.ap_name);
        TextView apSecurity = findViewById(R.id.ap_security);
        Button btnconnect = findViewById(R.id.btn_connect);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new ConnectAdCallback(this));

        if (getIntent().getExtras() != null){
            ssid = getIntent().getExtras().getString("ssid");
            type = Integer.parseInt(getIntent().getExtras().getString("type"));
            password = getIntent().getExtras().getString("password");
        }

        apName.setText(ssid);
        if (type == 1)
            apSecurity.setText("OPEN");
        if (type == 2)
            apSecurity.setText("WPA");
        if (type == 3)
            apSecurity.setText("WEP");
        btnconnect.setOnClickListener(new ConnectClickListener(this));
    }
}
