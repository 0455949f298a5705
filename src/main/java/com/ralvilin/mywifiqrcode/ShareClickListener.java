/*
 * Share-button handler for ResultActivity that makes sure the QR image is saved, then offers it to
 * other apps through a chooser. The chooser carries an ACTION_SEND image/jpeg intent built from
 * activity.savedUri.
 */
package com.ralvilin.mywifiqrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ResultActivity activity;
    ShareClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent shareIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            StrictMode.VmPolicy.Builder builder = new
                    StrictMode.VmPolicy.Builder();
            // An empty VmPolicy replaces the process-wide policy with one that detects nothing, so
            // StrictMode does not flag the image URI sent below.
            StrictMode.setVmPolicy(builder.build());
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without storage permission the tap only requests it and returns, because the
                // image cannot be saved yet.
                activity.requestStoragePermission();
                return;
            } else {
                if (!activity.imageSaved) {
                    activity.saveQrImage();

                }
            }
        } else if (!activity.imageSaved) {
            activity.saveQrImage();
        }
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.savedUri));
        shareIntent.setType("image/jpeg");
        activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getText(R.string.share_using)));
    }
}
