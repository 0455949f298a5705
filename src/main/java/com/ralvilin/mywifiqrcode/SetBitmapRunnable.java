/*
 * Runnable that, when run, shows a bitmap in the qrImage view of the activity held by its
 * QrBitmapTask owner.
 */
package com.ralvilin.mywifiqrcode;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {
    final QrBitmapTask owner;
    final Bitmap bitmap;
    SetBitmapRunnable(QrBitmapTask owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.activity.qrImage.setImageBitmap(bitmap);
    }
}
