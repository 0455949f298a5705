/*
 * Save-button handler for ResultActivity that writes the QR image at most once, guarded by the
 * activity's imageSaved flag.
 */
package com.ralvilin.mywifiqrcode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
    final ResultActivity activity;

    SaveImageClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // On Android 6.0 and later, missing storage permission triggers a request instead of a
        // save, and nothing is saved on this tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                activity.requestStoragePermission();
            } else if (activity.imageSaved) {
                return;
            } else {
                activity.saveQrImage();
            }
        } else if (activity.imageSaved) {
            return;
        } else {
            activity.saveQrImage();
        }
    }
}
