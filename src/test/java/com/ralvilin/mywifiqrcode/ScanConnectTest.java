/*
 * Tests for scanning a Wi-Fi QR code and joining the network it describes. scan grants the camera
 * permission, taps the scan menu item and checks the scanner intent. It then feeds a result back
 * through onActivityResult and returns what the main screen started next, or null. ConnectActivity
 * reads the ssid, type and password extras and shows them; its connect button adds and enables a
 * network on the shadow WifiManager. Security travels as a numeric string: "1" open, "2" WPA, "3"
 * WEP.
 */
package com.ralvilin.mywifiqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanConnectTest {

    /** Taps scan with camera permission and hands back the scanner's result as Android would. */
    private static Intent scan(String contents) {
        // Granting before launch lets the scan item start the scanner directly instead of asking
        // for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = LaunchTest.launch();
        LaunchTest.actionBarMenu(activity).performIdentifierAction(R.id.scan, 0);
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals("QR_CODE", scanner.intent.getStringExtra("SCAN_FORMATS"));
        Intent data = contents == null ? null : new Intent().putExtra("SCAN_RESULT", contents);
        // Clears the scanner intent, so the next started activity returned below is the one
        // launched by the result handler.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).callOnActivityResult(scanner.requestCode,
                contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ConnectActivity openConnect(Intent intent) {
        return Robolectric.buildActivity(ConnectActivity.class, intent).setup().get();
    }

    @Test
    public void scanOpensConnectForWpaCode() {
        Intent connect = scan("WIFI:S:Home;T:WPA;P:abc12345;");
        assertEquals(ConnectActivity.class.getName(), connect.getComponent().getClassName());
        assertEquals("Home", connect.getStringExtra("ssid"));
        assertEquals("2", connect.getStringExtra("type"));
        assertEquals("abc12345", connect.getStringExtra("password"));
    }

    @Test
    public void scanParsesWepOpenAndCancel() {
        Intent wep = scan("WIFI:S:Cafe;T:WEP;P:key12345;");
        assertEquals("3", wep.getStringExtra("type"));
        assertEquals("key12345", wep.getStringExtra("password"));

        Intent open = scan("WIFI:S:Lobby;T:OPEN;P:;");
        assertEquals("Lobby", open.getStringExtra("ssid"));
        // OPEN maps to "1", and no password extra is sent, not even an empty one.
        assertEquals("1", open.getStringExtra("type"));
        assertFalse(open.hasExtra("password"));

        assertNull(scan(null));
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanReadsFieldsInAnyOrderAndRefusesOtherCodes() {
        // Fields may come in any order. The backslash-escaped ; in the password becomes a plain ;,
        // the colon is kept, and the extra trailing ; is ignored.
        Intent typeFirst = scan("WIFI:T:WPA;S:Home;P:a\\;b:c12345;;");
        assertEquals("Home", typeFirst.getStringExtra("ssid"));
        assertEquals("2", typeFirst.getStringExtra("type"));
        assertEquals("a;b:c12345", typeFirst.getStringExtra("password"));
        // "nopass" is treated the same as OPEN.
        assertEquals("1", scan("WIFI:S:Lobby;T:nopass;;").getStringExtra("type"));

        // Content that is not a Wi-Fi payload is refused with a toast and starts nothing.
        assertNull(scan("https://example.com/"));
        assertEquals("Not a Wi-Fi QR code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPermissionRequestRationaleAndAnswers() {
        MainActivity activity = LaunchTest.launch();
        LaunchTest.actionBarMenu(activity).performIdentifierAction(R.id.scan, 0);
        // Without the permission, the scan item requests CAMERA with code 1 and does not start the
        // scanner.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        assertEquals(Manifest.permission.CAMERA, first.requestedPermissions[0]);
        assertNotEquals("com.google.zxing.client.android.SCAN",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // An empty grant array, which Android sends when a request is interrupted, counts as
        // denied.
        activity.onRequestPermissionsResult(1, first.requestedPermissions, new int[0]);
        assertEquals("Camera Permission DENIED", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, first.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Camera Permission GRANTED", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.CAMERA, true);
        LaunchTest.actionBarMenu(activity).performIdentifierAction(R.id.scan, 0);
        // With a rationale required, the dialog comes first, and negative closes it without making
        // a new request.
        assertFalse(QrCodeTest.clickDialogButton(activity, DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertSame(first, shadowOf(activity).getLastRequestedPermission());
        LaunchTest.actionBarMenu(activity).performIdentifierAction(R.id.scan, 0);
        // Positive makes a new request with the same code 1.
        QrCodeTest.clickDialogButton(activity, DialogInterface.BUTTON_POSITIVE);
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void connectJoinsScannedNetwork() {
        // Uses the intent the scan produced, so the extras are exactly what the main screen sends.
        ConnectActivity activity = openConnect(scan("WIFI:S:Home;T:WPA;P:abc12345;"));
        assertEquals("Home", ((TextView) activity.findViewById(R.id.ap_name)).getText().toString());
        assertEquals("WPA", ((TextView) activity.findViewById(R.id.ap_security)).getText().toString());
        activity.findViewById(R.id.btn_connect).performClick();
        assertEquals("CONNECTED :)", ShadowToast.getTextOfLatestToast());
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = wifi.getConfiguredNetworks().get(0);
        // The SSID and key are stored wrapped in double quotes, the form WifiConfiguration uses
        // for text values.
        assertEquals("\"Home\"", config.SSID);
        assertEquals("\"abc12345\"", config.preSharedKey);
        // The added network must also be enabled, not only added.
        assertTrue(shadowOf(wifi).isNetworkEnabled(config.networkId));
    }

    @Test
    public void connectLabelsAndFailure() {
        // Type "1" with no password extra shows OPEN and configures the network with key
        // management NONE.
        ConnectActivity open = openConnect(new Intent(RuntimeEnvironment.getApplication(), ConnectActivity.class)
                .putExtra("ssid", "Lobby").putExtra("type", "1"));
        assertEquals("OPEN", ((TextView) open.findViewById(R.id.ap_security)).getText().toString());
        open.findViewById(R.id.btn_connect).performClick();
        assertEquals("CONNECTED :)", ShadowToast.getTextOfLatestToast());
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE);
        assertTrue(wifi.getConfiguredNetworks().get(0).allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        ConnectActivity wep = openConnect(new Intent(RuntimeEnvironment.getApplication(), ConnectActivity.class)
                .putExtra("ssid", "Cafe").putExtra("type", "3").putExtra("password", "key12345"));
        assertEquals("WEP", ((TextView) wep.findViewById(R.id.ap_security)).getText().toString());

        // With no extras, connect fails with a toast and adds no network, so the count stays at
        // the one network from the open case.
        ConnectActivity empty = openConnect(new Intent(RuntimeEnvironment.getApplication(), ConnectActivity.class));
        empty.findViewById(R.id.btn_connect).performClick();
        assertEquals("COULDN'T CONNECT", ShadowToast.getTextOfLatestToast());
        assertEquals(1, wifi.getConfiguredNetworks().size());
    }
}
