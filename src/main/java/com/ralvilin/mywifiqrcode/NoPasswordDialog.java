/*
 * Untitled dialog for a network without a password. It appends " : " and the shared ssid to the
 * layout's title text and hands its generate button to NoPasswordConnectListener. The cast to
 * GlobaleVaraibles works only while that class is the app's Application.
 */
package com.ralvilin.mywifiqrcode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class NoPasswordDialog extends Dialog {
    public NoPasswordDialog(Context context) {
        super(context);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.nopassword_popup);

        Button btnGenerate = findViewById(R.id.btn_generate);
        TextView txt_title = findViewById(R.id.ssidtitle);
        GlobaleVaraibles app = ((GlobaleVaraibles)this.getContext().getApplicationContext());
        txt_title.setText(txt_title.getText()+" : "+app.getSsid());
        btnGenerate.setOnClickListener(new NoPasswordConnectListener(this,app));
    }
}
