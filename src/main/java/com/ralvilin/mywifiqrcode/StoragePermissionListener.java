/*
 * OK button of ResultActivity's storage rationale dialog. It asks the system for
 * WRITE_EXTERNAL_STORAGE under request code 3, the code that
 * ResultActivity.onRequestPermissionsResult answers with a toast.
 */
package com.ralvilin.mywifiqrcode;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class StoragePermissionListener implements DialogInterface.OnClickListener {

    final ResultActivity activity;

    StoragePermissionListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                3);
    }
}
