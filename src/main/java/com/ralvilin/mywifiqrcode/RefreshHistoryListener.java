/*
 * fab handler of HistoryFragment. It deletes all saved networks, detaches the list's adapter, then
 * attaches a new SavedNetworkAdapter built from a query made after the delete.
 */
package com.ralvilin.mywifiqrcode;

import android.view.View;

import java.util.ArrayList;

class RefreshHistoryListener implements View.OnClickListener {

    final HistoryFragment fragment;
    final DatabaseHelper dbHelper;
    final SavedNetworkAdapter historyAdapter;

    RefreshHistoryListener(HistoryFragment historyFragment, DatabaseHelper databaseHelper, SavedNetworkAdapter savedNetworkAdapter) {
        this.fragment = historyFragment;
        this.dbHelper = databaseHelper;
        this.historyAdapter = savedNetworkAdapter;
    }

    @Override
    public void onClick(View view) {
        dbHelper.clearAps();
        fragment.historyList.setAdapter(null);
        historyAdapter.notifyDataSetChanged();
        SavedNetworkAdapter adapter = new SavedNetworkAdapter((ArrayList<WifiNetwork>) dbHelper.getAllAps(), fragment.getContext());
        fragment.historyList.setAdapter(adapter);
    }
}
