/*
 * Turns the ssid, type and password extras into a Wi-Fi QR code and shows it with the network
 * name. onCreate reads the extras, then setupViews calls generateQr, which builds qrContent and
 * starts a QrBitmapTask thread; that thread calls the static encode and hands the bitmap back to
 * the UI thread. saveQrImage captures the QR layout and writes it as a JPEG under MyWifiQrCode on
 * external storage. The storage permission uses request code 3.
 */
package com.ralvilin.mywifiqrcode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

public class ResultActivity extends AppCompatActivity {



    ImageView qrImage;
    private LinearLayout qrLayout;
    private TextView ssidView;
    private String ssid, type, password;

    /**
     * Full WIFI: text. generateQr writes it before starting the thread, and QrBitmapTask reads it
     * on that thread.
     */
    String qrContent;
    /**
     * Set to true as saveQrImage begins, and back to false only when the file name is rejected.
     */
    boolean imageSaved = false;
    String savedUri;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        LinearLayout btnShare = findViewById(R.id.btn_share);
        LinearLayout btnSave = findViewById(R.id.btn_save);

        btnSave.setOnClickListener(new SaveImageClickListener(this));

        //Share Button Listener
        btnShare.setOnClickListener(new ShareClickListener(this));

        // Needs a non-null extras bundle; without one, getExtras() makes this line throw.
        ssid = getIntent().getExtras().getString("ssid");
        type = getIntent().getExtras().getString("type");
        password = getIntent().getExtras().getString("password");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new ResultAdCallback(this));

        try {
            setupViews();
        } catch (Exception e) {

        }

    }

    /**
     * Sentinel margin: with -1, encode passes no hints, so ZXing keeps its own default quiet zone.
     */
    public static int noMargin = -1;

    /**
     * Encodes contents as a QR BitMatrix and paints it into an ARGB_8888 bitmap, using
     * foregroundColor for set modules and backgroundColor for the rest. It must run off the main
     * thread. A margin other than noMargin is passed to ZXing as the MARGIN hint.
     */
    public static Bitmap encode(String contents, int width, int height, int margin, int foregroundColor, int backgroundColor) throws WriterException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Should not be invoked from the UI thread");
        }
        Map<EncodeHintType, Object> hints = null;
        if (margin != noMargin) {
            hints = new EnumMap<>(EncodeHintType.class);

            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix bit_matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);

        // Uses the matrix's own size, since ZXing may return a size other than the one asked for.
        width = bit_matrix.getWidth();
        height = bit_matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: pixel (x, y) sits at y * width + x, so with width 500 the point
            // (3, 2) is index 1003.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bit_matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // Backslash-escapes the characters that the Wi-Fi QR layout reserves: \ ; , : and ".
    private static String escape(String value) {
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    private void generateQr(String name, String pass, String ctype) {
        // With ssid "Cafe", type WPA and password "p:1", this builds WIFI:S:Cafe;T:WPA;P:p\:1; and
        // the type is inserted unescaped.
        qrContent = "WIFI:S:" + escape(name) + ";T:" + ctype + ";P:" + escape(pass) + ";";
        Log.i("ContentValues", "generateQR: " + name);
        // Encoding runs on a new thread because encode throws IllegalStateException on the main
        // thread.
        new Thread(new QrBitmapTask(this)).start();
    }

    private Bitmap captureQrLayout() {
        qrLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = qrLayout.getDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(bitmap);
        // From API 19 the copy is converted to ARGB_8888. It is copied, because setConfig throws
        // on the immutable bitmap that createBitmap returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bmp = bmp.copy(Bitmap.Config.ARGB_8888, false);
        }
        // The cache is disabled only after the copies are made, because disabling it releases the
        // cached bitmap.
        qrLayout.setDrawingCacheEnabled(false);
        return bmp;
    }

    final void saveQrImage() {
        imageSaved = true;
        Bitmap bitmap = captureQrLayout();
        File root = Environment.getExternalStorageDirectory();
        File dir = new File(root.getAbsolutePath() + "/MyWifiQrCode");
        dir.mkdirs();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String currentDateTime = sdf.format(new Date());
        // The name is the ssid plus a yyyyMMdd_HHmmss stamp, so saving one ssid twice in the same
        // second gives the same name, and the second write overwrites the first.
        String imageName = ssid+"_"+currentDateTime+".jpeg";
        File file = new File(dir, imageName);
        // An ssid containing "../" or a separator could point the file outside the folder; such
        // names are refused before anything is written.
        if (!isInsideDir(dir, file)) {
            imageSaved = false;
            Log.e("ContentValues", "saveQrImage: invalid image name");
            return;
        }
        File to = new File(dir, imageName);
        file.renameTo(to);
        savedUri = "file://" + root.getAbsolutePath() + "/MyWifiQrCode/" + imageName;
        Log.d("uri=", savedUri);
        // A write failure is only logged, and the saved toast appears only after the stream is
        // closed.
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(getBaseContext(), "Qr Image Saved to MyWifiQrCode Folder", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator keeps a sibling such as MyWifiQrCodeOther from passing the
            // prefix test. A canonicalisation failure counts as outside.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with request code 3. When Android says a rationale is due,
     * it first shows a dialog with OK, CANCEL and Read More buttons.
     */
    final void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Permission needed")
                    .setMessage("STORAGE permission is required to save generated image")
                    .setPositiveButton("OK", new StoragePermissionListener(this))
                    .setNegativeButton("CANCEL", new DismissListener(this))
                    .setNeutralButton("Read More", new OpenDocsListener(this));
            builder.create().show();


        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }
    }
    private void setupViews() {

        qrLayout = findViewById(R.id.ll_mainQR);
        qrImage = findViewById(R.id.iv_main_image);
        ssidView = findViewById(R.id.ssid_name);

        ssidView.setText(ssid);
        // ssid, password and type must already be read from extras.
        generateQr(ssid, password, type);

    }

    /**
     * Handles only request code 3 and shows the outcome in a toast; an empty grantResults counts
     * as denied.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 3) {
            String message;
            if (grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                message = "STORAGE Permission GRANTED";
            } else {
                message = "STORAGE Permission DENIED";
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }


    }
}
