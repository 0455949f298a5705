/*
 * CANCEL button handler for ResultActivity's storage-permission dialog; a click only closes the
 * dialog.
 */
package com.ralvilin.mywifiqrcode;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final ResultActivity activity;

    DismissListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
