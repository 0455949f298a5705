/*
 * Shared launch helpers used by the other test classes, plus a smoke test of the main screen.
 * launch resolves the launcher intent from the manifest instead of naming MainActivity directly,
 * so a wrong launcher entry fails every test that starts the app this way.
 */
package com.ralvilin.mywifiqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the manifest's launcher activity, as Android does when the user opens the app. */
    static MainActivity launch() {
        // getLaunchIntentForPackage returns null when no launcher activity is declared, which
        // makes the next line throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains work posted to the main looper during startup, so dialogs and list loads queued
        // there are visible to callers.
        Shadows.shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** The action bar's menu, as AppCompat shows it. */
    static Menu actionBarMenu(MainActivity activity) {
        // AppCompat's own toolbar id; its menu is inflated by the time setup returns.
        Toolbar toolbar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        return toolbar.getMenu();
    }

    @Test
    public void launchShowsMenuTabsAndBothPages() {
        MainActivity activity = launch();
        Menu menu = actionBarMenu(activity);
        assertNotNull(menu.findItem(R.id.scan));
        assertNotNull(menu.findItem(R.id.share));
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("New QR Code", tabs.getTabAt(0).getText().toString());
        assertNotNull(activity.findViewById(R.id.sec_type));
        assertNotNull(activity.findViewById(R.id.historylist));
        ViewPager pager = activity.findViewById(R.id.pager);
        // Selecting a tab must move the pager both ways, which shows the tabs and the pager are
        // wired to each other.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
    }
}
