/*
 * Closes the clicked dialog for MainActivity; every button index leads to the same dismiss call
 * and nothing else.
 */
package com.ralvilin.mywifiqrcode;

import android.content.DialogInterface;

class MainDismissClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    MainDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
