/*
 * Generate button handler for NoPasswordDialog. It closes the dialog, stores the network with the
 * shared GlobaleVaraibles ssid and type, an empty password and id 0, then opens ResultActivity
 * with the same three values as extras.
 */
package com.ralvilin.mywifiqrcode;

import android.content.Intent;
import android.view.View;

class NoPasswordConnectListener implements View.OnClickListener {

    final NoPasswordDialog dialog;
    final GlobaleVaraibles app;

    NoPasswordConnectListener(NoPasswordDialog noPasswordDialog, GlobaleVaraibles globaleVaraibles) {
        this.dialog = noPasswordDialog;
        this.app = globaleVaraibles;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.dialog.getContext(), ResultActivity.class);
        intent.putExtra("ssid", app.getSsid());
        intent.putExtra("type", app.getType());
        intent.putExtra("password", "");
        DatabaseHelper dbhandle = new DatabaseHelper(this.dialog.getContext(), "DBHandler", null, 1);
        dbhandle.insertAp(new WifiNetwork(0, app.getSsid(), app.getType(), ""));
        this.dialog.getContext().startActivity(intent);
    }
}
