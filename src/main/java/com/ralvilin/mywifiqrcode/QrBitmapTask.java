/*
 * Renders activity.qrContent as a 500 by 500 QR bitmap with ZXing's default margin on a worker
 * thread, since encode refuses the main thread, then posts the bitmap to the UI thread. An
 * encoding error only prints its stack trace.
 */
package com.ralvilin.mywifiqrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.WriterException;

class QrBitmapTask implements Runnable {

    final ResultActivity activity;

    QrBitmapTask(ResultActivity resultActivity) {
        activity = resultActivity;
    }

    @Override
    public void run() {
        try {
            Bitmap tempBitmap =  ResultActivity.encode(activity.qrContent, 500, 500, ResultActivity.noMargin, Color.BLACK, Color.WHITE);
            activity.runOnUiThread(new SetBitmapRunnable(this,tempBitmap));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
