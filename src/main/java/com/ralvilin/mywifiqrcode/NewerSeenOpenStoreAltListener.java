/*
 * Dialog button handler that stores newershow as true in MainActivity's prefs and then opens a
 * fixed web address with an ACTION_VIEW intent, so the system chooses the app.
 */
package com.ralvilin.mywifiqrcode;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class NewerSeenOpenStoreAltListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NewerSeenOpenStoreAltListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.prefs.edit().putString("newershow", "true").apply();

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.mywifiqrcode");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
