/*
 * Tests for the nearby-networks page, WifiListFragment, which lists scan results from the
 * WifiManager. Tapping a network opens a password dialog or a no-password dialog, and the dialog
 * stores the network and opens ResultActivity. Scan results are fed into the shadow WifiManager
 * before the fragment is added, and the fragment is hosted directly in the launched activity. The
 * chosen network is also kept on the GlobaleVaraibles application object.
 */
package com.ralvilin.mywifiqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiListTest {
    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.WIFI_SERVICE);

    private void setScanResults(String... ssidsAndCapabilities) {
        List<ScanResult> results = new ArrayList<>();
        // Arguments come in pairs of SSID and capabilities, and an odd count throws on the last
        // pair. Each result gets a BSSID ending in its even index i, a signal of -50 and a
        // frequency of 2412 MHz.
        for (int i = 0; i < ssidsAndCapabilities.length; i += 2) {
            results.add(ShadowScanResult.newInstance(ssidsAndCapabilities[i], "00:11:22:33:44:5" + i,
                    ssidsAndCapabilities[i + 1], -50, 2412));
        }
        shadowOf(wifi).setScanResults(results);
    }

    /** Hosts the nearby-networks page in the launched app, as the pager does below API 23. */
    private static WifiListFragment openPage(MainActivity activity) {
        WifiListFragment fragment = new WifiListFragment();
        // commitNow attaches the fragment synchronously, so its view exists when the method
        // returns.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            // Each row is read as "ssid/security", which keeps whole-list comparisons short.
            rows.add(((TextView) row.findViewById(R.id.ssid)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.security)).getText());
        }
        return rows;
    }

    private static Dialog tap(WifiListFragment fragment, int position) {
        ListView list = fragment.getView().findViewById(R.id.listwifi);
        list.performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void nearbyNetworksListPasswordDialogAndResult() {
        // Wi-Fi starts off so the test can check that opening the page turns it on.
        wifi.setWifiEnabled(false);
        // The quoted "Home" is shown without quotes. Capabilities shrink to a label: WPA2-PSK
        // gives WPA, and no security tag gives OPEN.
        setScanResults("\"Home\"", "[WPA2-PSK-CCMP][ESS]", "Lobby", "[ESS]");
        MainActivity activity = LaunchTest.launch();
        WifiListFragment fragment = openPage(activity);
        assertTrue(wifi.isWifiEnabled());
        ListView list = fragment.getView().findViewById(R.id.listwifi);
        assertEquals(Arrays.asList("Home/WPA", "Lobby/OPEN"), rows(list));

        Dialog dialog = tap(fragment, 0);
        GlobaleVaraibles app = (GlobaleVaraibles) activity.getApplication();
        // Tapping stores the chosen SSID and type on the application object before the dialog
        // shows.
        assertEquals("Home", app.getSsid());
        assertEquals("WPA", app.getType());
        assertTrue(dialog instanceof PasswordDialog);
        assertEquals("SSID : Home", ((TextView) dialog.findViewById(R.id.ssidtitle)).getText().toString());
        ((EditText) dialog.findViewById(R.id.ed_password)).setText("abc12345");
        dialog.findViewById(R.id.btn_generate).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Home", started.getStringExtra("ssid"));
        assertEquals("WPA", started.getStringExtra("type"));
        assertEquals("abc12345", started.getStringExtra("password"));
        assertEquals("abc12345", QrCodeTest.stored().get(0).getPassword());
    }

    @Test
    public void scanListRulesAndRescan() {
        // The expected list shows the rules. WEP wins over WPA when both appear. SSIDs that are
        // empty or only quotes are skipped. A repeated SSID keeps only its first entry.
        setScanResults("Cafe", "[WEP][WPA-PSK]", "", "[ESS]", "Cafe", "[ESS]", "\"\"", "[WPA]",
                "\"", "[WPA]", "\"Guest\"", "[ESS]");
        MainActivity activity = LaunchTest.launch();
        WifiListFragment fragment = openPage(activity);
        ListView list = fragment.getView().findViewById(R.id.listwifi);
        assertEquals(Arrays.asList("Cafe/WEP", "Guest/OPEN"), rows(list));

        setScanResults("Office", "[WPA2-EAP]");
        // The floating button rescans and refills the same list.
        fragment.getView().findViewById(R.id.fab).performClick();
        assertEquals(Arrays.asList("Office/WPA"), rows(list));
    }

    @Test
    public void dialogBranchesAndLocationAnswer() {
        setScanResults("Home", "[WPA2-PSK]", "Lobby", "[ESS]");
        MainActivity activity = LaunchTest.launch();
        WifiListFragment fragment = openPage(activity);

        Dialog dialog = tap(fragment, 0);
        EditText password = dialog.findViewById(R.id.ed_password);
        // The eye icon toggles the field between visible and hidden password input.
        dialog.findViewById(R.id.imgview).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        dialog.findViewById(R.id.imgview).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        password.setText("abc1234");
        // A 7-character password is refused with a toast; the dialog still closes and nothing is
        // stored.
        dialog.findViewById(R.id.btn_generate).performClick();
        assertEquals("Invalid password Length", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(QrCodeTest.stored().isEmpty());

        dialog = tap(fragment, 1);
        assertTrue(dialog instanceof NoPasswordDialog);
        // An open network gets the dialog without a password field and produces an empty password.
        dialog.findViewById(R.id.btn_generate).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("Lobby", started.getStringExtra("ssid"));
        assertEquals("OPEN", started.getStringExtra("type"));
        assertEquals("", started.getStringExtra("password"));
        assertEquals("Lobby", QrCodeTest.stored().get(0).getSsid());

        String[] permissions = {android.Manifest.permission.ACCESS_COARSE_LOCATION};
        // Location answers use request code 8, and an empty grant array counts as denied.
        fragment.onRequestPermissionsResult(8, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("ACCESS_COARSE_LOCATION Permission GRANTED", ShadowToast.getTextOfLatestToast());
        fragment.onRequestPermissionsResult(8, permissions, new int[0]);
        assertEquals("ACCESS_COARSE_LOCATION Permission DENIED", ShadowToast.getTextOfLatestToast());
    }
}
