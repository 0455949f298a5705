/*
 * Untitled dialog that collects the password for the shared ssid. Its generate button goes to
 * PasswordSubmitListener, which checks the length and saves; the eye image goes to
 * PasswordVisibilityListener, which toggles masking. Both listeners get the same EditText, so the
 * text that is checked is the text shown.
 */
package com.ralvilin.mywifiqrcode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class PasswordDialog extends Dialog {
    public PasswordDialog(Context context) {
        super(context);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.password_popup);

        Button btnGenerate = findViewById(R.id.btn_generate);
        TextView txt_title = findViewById(R.id.ssidtitle);
        ImageView imageView = findViewById(R.id.imgview);

        final EditText password = findViewById(R.id.ed_password);

        GlobaleVaraibles app = ((GlobaleVaraibles)this.getContext().getApplicationContext());

        txt_title.setText(txt_title.getText()+" : "+app.getSsid());

        //Generat Button Listener
        btnGenerate.setOnClickListener(new PasswordSubmitListener(this,password,app));

        //Password Shower Button Listener
        imageView.setOnClickListener(new PasswordVisibilityListener(this,password));
    }
}
