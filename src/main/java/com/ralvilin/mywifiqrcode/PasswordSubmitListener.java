/*
 * Generate button handler for PasswordDialog. The dialog closes on every click. A password of 8 or
 * more characters is then saved with the shared ssid and type under id 0 and sent with them to
 * ResultActivity; a shorter one only shows a toast.
 */
package com.ralvilin.mywifiqrcode;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class PasswordSubmitListener implements View.OnClickListener {

    final GlobaleVaraibles app;
    final PasswordDialog dialog;
    final EditText password;

    PasswordSubmitListener(PasswordDialog passwordDialog, EditText editText, GlobaleVaraibles globaleVaraibles) {
        this.dialog = passwordDialog;
        this.password = editText;
        this.app = globaleVaraibles;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Accepts lengths of 8 and up: "abc" (3) shows the toast, while "abcdefgh" (8) passes.
        if (password.length() > 0 && password.length() >= 8) {
            Intent intent = new Intent(this.dialog.getContext(), ResultActivity.class);
            intent.putExtra("ssid", app.getSsid());
            intent.putExtra("type", app.getType());
            intent.putExtra("password", password.getText().toString());
            DatabaseHelper dbhandle = new DatabaseHelper(this.dialog.getContext(), "DBHandler", null, 1);
            dbhandle.insertAp(new WifiNetwork(0, app.getSsid(), app.getType(), password.getText().toString()));
            this.dialog.getContext().startActivity(intent);
        } else {
            Toast.makeText(this.dialog.getContext(), "Invalid password Length", Toast.LENGTH_SHORT).show();
        }
    }
}
