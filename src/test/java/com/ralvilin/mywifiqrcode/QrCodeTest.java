/*
 * Tests for creating Wi-Fi QR codes: the hand-entry form on the main screen's first page, and
 * ResultActivity, which renders, escapes, saves and shares the code. submitForm drives the form
 * and returns what it started, while openResult builds ResultActivity straight from extras. Save
 * and share write into a MyWifiQrCode folder on external storage, so several tests grant the
 * storage permission first and then count the files there. clickDialogButton and stored are also
 * used by the other test classes.
 */
package com.ralvilin.mywifiqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    /** Fills page 0's form of the launched app and taps OK; returns the started intent. */
    private static Intent submitForm(MainActivity activity, String ssid, int type, String password) {
        ((EditText) activity.findViewById(R.id.ssid_name)).setText(ssid);
        ((Spinner) activity.findViewById(R.id.sec_type)).setSelection(type);
        // Idling after the spinner change lets the selection listener run, and that listener shows
        // or hides the password field before the password is typed.
        shadowOf(activity.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.ap_pwd)).setText(password);
        activity.findViewById(R.id.btn_ok).performClick();
        // Returns null when validation fails and nothing starts; each call consumes the intent it
        // returns, so one activity can be submitted many times.
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<WifiNetwork> stored() {
        // Reads every stored row through the same database name and version the app uses.
        return new DatabaseHelper(RuntimeEnvironment.getApplication(), "DBHandler", null, 1).getAllAps();
    }

    private static ResultActivity openResult(String ssid, String type, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("ssid", ssid).putExtra("type", type).putExtra("password", password);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void newQrCodeByHandStoresNetworkAndOpensResult() {
        MainActivity activity = LaunchTest.launch();
        // Spinner position 1 maps to "WPA"; the next test shows that 0 gives "WEP" and 2 gives
        // "OPEN".
        Intent started = submitForm(activity, "Home", 1, "abc12345");
        assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Home", started.getStringExtra("ssid"));
        assertEquals("WPA", started.getStringExtra("type"));
        assertEquals("abc12345", started.getStringExtra("password"));
        WifiNetwork row = stored().get(0);
        assertEquals("Home", row.getSsid());
        assertEquals("WPA", row.getType());
        assertEquals("abc12345", row.getPassword());
    }

    @Test
    public void formSecurityChoicesAndErrors() {
        MainActivity activity = LaunchTest.launch();
        Intent wep = submitForm(activity, "Cafe", 0, "12345678");
        assertEquals("WEP", wep.getStringExtra("type"));

        // With OPEN chosen, the password field is hidden and an empty password is accepted and
        // passed on as "".
        Intent open = submitForm(activity, "Lobby", 2, "");
        assertEquals(View.GONE, activity.findViewById(R.id.ssid_pwd).getVisibility());
        assertEquals("", open.getStringExtra("password"));
        assertEquals("OPEN", open.getStringExtra("type"));
        // Index 1 because the WEP submission above stored row 0, so rows keep insertion order.
        assertEquals("OPEN", stored().get(1).getType());

        // An empty SSID is refused for both OPEN and WPA, before any password check.
        assertNull(submitForm(activity, "", 2, ""));
        assertEquals("Invalid SSID Name", ShadowToast.getTextOfLatestToast());
        assertNull(submitForm(activity, "", 1, "abc12345"));
        assertEquals("Invalid SSID Name", ShadowToast.getTextOfLatestToast());
        // A 7-character WPA password is refused while "12345678" and "abc12345" pass, so 8
        // characters is the shortest length accepted.
        assertNull(submitForm(activity, "Home", 1, "abc1234"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ssid_pwd).getVisibility());
        assertEquals("Invalid Password Length", ShadowToast.getTextOfLatestToast());
        // Only the two valid submissions were stored; refused ones write nothing.
        assertEquals(2, stored().size());
    }

    @Test
    public void resultShowsSsidAndDecodableQrImage() throws Exception {
        ResultActivity activity = openResult("Home", "WPA", "abc12345");
        assertEquals("Home", ((TextView) activity.findViewById(R.id.ssid_name)).getText().toString());
        ImageView image = activity.findViewById(R.id.iv_main_image);
        // The image shows up asynchronously, so the test polls up to 200 times at 25 ms, about
        // five seconds, idling the looper so the posted result reaches the view.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(activity.getMainLooper()).idle();
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Decodes the rendered bitmap with ZXing, so the check covers the pixels and not only the
        // string that went into them.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("WIFI:S:Home;T:WPA;P:abc12345;", text);
    }

    @Test
    public void resultEscapesSpecialCharacters() {
        ResultActivity activity = openResult("My;Net", "WPA", "p:a,s\"s\\1");
        // Each of ; : , " and \ gets a backslash in front, so "My;Net" becomes "My\;Net" and a
        // backslash is doubled.
        assertEquals("WIFI:S:My\\;Net;T:WPA;P:p\\:a\\,s\\\"s\\\\1;", activity.qrContent);
    }

    /**
     * Taps a button on the most recent dialog and then idles, so work posted by the click handler
     * runs; the dialog is returned so callers can check that it closed.
     */
    static AlertDialog clickDialogButton(Activity activity, int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(activity.getMainLooper()).idle();
        return dialog;
    }

    private static File[] savedFiles() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "MyWifiQrCode").listFiles();
        // listFiles returns null when the folder does not exist, and that is counted as zero
        // files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveWritesJpegOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResultActivity activity = openResult("Home", "WPA", "abc12345");
        activity.findViewById(R.id.btn_save).performClick();
        File[] files = savedFiles();
        assertEquals(1, files.length);
        // The file name is the SSID, an underscore, eight digits, an underscore, six digits, then
        // .jpeg.
        assertTrue(files[0].getName().matches("Home_\\d{8}_\\d{6}\\.jpeg"));
        assertTrue(files[0].length() > 0);
        assertEquals("Qr Image Saved to MyWifiQrCode Folder", ShadowToast.getTextOfLatestToast());
        // A second save must not write another file, because the activity remembers that the image
        // is already saved.
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(1, savedFiles().length);
    }

    @Test
    public void saveRefusesSsidLeavingFolder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An SSID that steps up a directory must produce no file, either in the folder or next to
        // it, and imageSaved stays false.
        ResultActivity activity = openResult("../x", "WPA", "abc12345");
        activity.findViewById(R.id.btn_save).performClick();
        assertFalse(activity.imageSaved);
        assertEquals(0, savedFiles().length);
        assertEquals(0, Environment.getExternalStorageDirectory().listFiles(
                (dir, name) -> name.startsWith("x_")).length);
    }

    @Test
    public void storagePermissionRequestRationaleAndAnswers() {
        ResultActivity activity = openResult("Home", "WPA", "abc12345");
        activity.findViewById(R.id.btn_save).performClick();
        // Without the permission, save requests it with code 3 and shows no dialog while no
        // rationale is needed.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(ShadowDialog.getLatestDialog());
        // Results are fed in by hand and only the toasts are checked; a grant here saves nothing,
        // as the zero-file check at the end shows.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("STORAGE Permission DENIED", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("STORAGE Permission GRANTED", ShadowToast.getTextOfLatestToast());

        // Once a rationale is required, both save and share show an explanation dialog first.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.btn_share).performClick();
        // Neutral opens a help page and requests no permission.
        clickDialogButton(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("https://developer.android.com/training/data-storage/files"),
                shadowOf(activity).getNextStartedActivity().getData());
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        activity.findViewById(R.id.btn_save).performClick();
        // Negative closes the dialog and leaves the last permission request unchanged.
        AlertDialog dialog = clickDialogButton(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        activity.findViewById(R.id.btn_save).performClick();
        // Positive sends a new request with the same code 3.
        clickDialogButton(activity, DialogInterface.BUTTON_POSITIVE);
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, savedFiles().length);
    }

    @Test
    public void shareSavesOnceAndOffersImage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResultActivity activity = openResult("Home", "WPA", "abc12345");
        activity.findViewById(R.id.btn_share).performClick();
        activity.findViewById(R.id.btn_share).performClick();
        assertEquals(1, savedFiles().length);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(savedFiles()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
