/*
 * Dialog button handler that records newershow as true in MainActivity's prefs, with apply writing
 * it in the background, and then closes the dialog.
 */
package com.ralvilin.mywifiqrcode;

import android.content.DialogInterface;

class NewerSeenDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NewerSeenDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.prefs.edit().putString("newershow", "true").apply();
        dialogInterface.dismiss();
    }
}
