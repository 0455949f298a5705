/*
 * Dialog button handler that asks the system for the camera permission on behalf of MainActivity;
 * the answer comes back to that activity's permission callback under its cameraRequestCode.
 */
package com.ralvilin.mywifiqrcode;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class CameraPermissionRequestListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    CameraPermissionRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Solicitar requisicao da permissao.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},
                activity.cameraRequestCode );
    }
}
