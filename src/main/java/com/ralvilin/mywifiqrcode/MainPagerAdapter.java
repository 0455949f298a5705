/*
 * Supplies the fragments of MainActivity's pager, creating a fresh fragment for each position; the
 * page count is fixed at construction.
 */
package com.ralvilin.mywifiqrcode;

import android.os.Build;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private int pageCount;
    public MainPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        switch(i) {
            case 0:
                // On Android 6.0 (M) and later the first page is the manual entry form; older
                // versions get the scanned network list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return new InsertFragment();
                }
                return new WifiListFragment();
            case 1:
                return new HistoryFragment();
            // Positions past 1 return null, so pageCount must stay at 2 or below.
            default:
                return null;
        }
    }
}
