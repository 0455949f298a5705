/*
 * Robolectric tests for the history page and the rate prompt on the main screen. Helpers seed the
 * same database and preferences file the app reads, then launch the app through LaunchTest.launch
 * and check the history list, the intents it starts and the flag the prompt writes. The prompt
 * appears only on some launches, so prompt tests relaunch until a dialog is showing. History tests
 * depend on rows inserted before the launch.
 */
package com.ralvilin.mywifiqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndPromptTest {

    /**
     * Opens the preferences file under the name the rate prompt uses; tests read "newershow" here
     * to see what the prompt stored, and write it to force the prompt's branches.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.example.mywifiqrcode", Context.MODE_PRIVATE);
    }

    /**
     * Inserts one row through the same database name and version the app opens, so a later launch
     * lists it; the id given is 0 in every call.
     */
    private static void store(String ssid, String type, String password) {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "DBHandler", null, 1)
                .insertAp(new WifiNetwork(0, ssid, type, password));
    }

    /** Launches the app until the rate prompt shows on an even draw, or returns null. */
    private static MainActivity launchUntilPrompt(int tries) {
        // Each try starts a fresh activity, and ShadowDialog.reset clears the previous try's
        // dialog so that an old dialog can't count as a hit.
        for (int i = 0; i < tries; i++) {
            ShadowDialog.reset();
            MainActivity activity = LaunchTest.launch();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog must actually be showing; a created but dismissed one does not count.
            if (dialog != null && dialog.isShowing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Builds the row straight from the adapter with no recycled view, so its text can be read
     * without any layout pass.
     */
    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsOpensAndClears() {
        // Stored in this order, Lobby is position 1, so the checks below rely on the list keeping
        // insertion order.
        store("Home", "WPA", "abc12345");
        store("Lobby", "WEP", "");
        MainActivity activity = LaunchTest.launch();
        ListView list = activity.findViewById(R.id.historylist);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Lobby", rowText(list, 1, R.id.ssid));
        assertEquals("WEP", rowText(list, 1, R.id.security));

        // Tapping a row must start ResultActivity with that row's three stored fields as extras,
        // so the code is rebuilt from history rather than retyped.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Home", started.getStringExtra("ssid"));
        assertEquals("WPA", started.getStringExtra("type"));
        assertEquals("abc12345", started.getStringExtra("password"));

        // The floating button clears history, and the same adapter must then report zero rows, so
        // the list is updated in place.
        activity.findViewById(R.id.fab).performClick();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void networkFromFormAppearsInRebuiltHistory() {
        MainActivity activity = LaunchTest.launch();
        ((EditText) activity.findViewById(R.id.ssid_name)).setText("Office");
        ((EditText) activity.findViewById(R.id.ap_pwd)).setText("12345678");
        activity.findViewById(R.id.btn_ok).performClick();
        // A second launch rebuilds the list from storage, which proves the form's save reached the
        // database and not only the on-screen adapter.
        ListView list = LaunchTest.launch().findViewById(R.id.historylist);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Office", rowText(list, 0, R.id.ssid));
    }

    @Test
    public void ratePromptRateNowStoresAndOpensStore() {
        // The positive button must store "true" so the prompt stops, and it must open the app's
        // store page as a VIEW intent.
        MainActivity activity = launchUntilPrompt(60);
        QrCodeTest.clickDialogButton(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals("true", prefs().getString("newershow", null));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.mywifiqrcode"),
                store.getData());
    }

    @Test
    public void ratePromptBranches() {
        MainActivity activity = launchUntilPrompt(60);
        // Neutral only closes the dialog and writes no flag, so the prompt can come back on a
        // later launch.
        QrCodeTest.clickDialogButton(activity, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(prefs().getString("newershow", null));

        activity = launchUntilPrompt(60);
        // Negative also writes "true", after which 20 launches in a row must show no prompt.
        QrCodeTest.clickDialogButton(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("true", prefs().getString("newershow", null));
        assertNull(launchUntilPrompt(20));

        // A stored "False" still lets the prompt show, and answering it overwrites the value with
        // "true".
        prefs().edit().putString("newershow", "False").commit();
        activity = launchUntilPrompt(60);
        QrCodeTest.clickDialogButton(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("true", prefs().getString("newershow", null));

        // Any other stored value, here "no", keeps the prompt hidden just as "true" does.
        prefs().edit().putString("newershow", "no").commit();
        assertNull(launchUntilPrompt(20));
    }

    @Test
    public void shareAppOffersStoreLink() {
        MainActivity activity = LaunchTest.launch();
        // The share menu item must offer a chooser that wraps a plain-text SEND whose text holds
        // the store link built from BuildConfig.APPLICATION_ID.
        LaunchTest.actionBarMenu(activity).performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID));
    }
}
