/*
 * Opens ResultActivity for a tapped history row, passing that row's ssid, type and password as
 * extras. Each extra runs its own getAllAps() query and takes the item at the clicked position, so
 * the position must lie within the current row count.
 */
package com.ralvilin.mywifiqrcode;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryFragment fragment;
    final DatabaseHelper dbHelper;

    HistoryItemClickListener(HistoryFragment historyFragment, DatabaseHelper databaseHelper) {
        this.fragment = historyFragment;
        this.dbHelper = databaseHelper;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(fragment.getContext(), ResultActivity.class);
        intent.putExtra("ssid", dbHelper.getAllAps().get(position).getSsid());
        intent.putExtra("type", dbHelper.getAllAps().get(position).getType());
        intent.putExtra("password", dbHelper.getAllAps().get(position).getPassword());
        fragment.getContext().startActivity(intent);
    }
}
