/*
 * "Read More" button of ResultActivity's storage-permission dialog; it opens the Android developer
 * page on storing files through an ACTION_VIEW intent started from that activity.
 */
package com.ralvilin.mywifiqrcode;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenDocsListener implements DialogInterface.OnClickListener {

    final ResultActivity activity;

    OpenDocsListener(ResultActivity resultActivity){
        this.activity=resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("https://developer.android.com/training/data-storage/files");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
