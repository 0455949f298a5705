/*
 * Item-click handler for the scanned network list that stores the chosen network in the
 * application object and then opens a credential dialog.
 */
package com.ralvilin.mywifiqrcode;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

class NetworkItemClickListener implements AdapterView.OnItemClickListener {
    final WifiListFragment fragment;
    NetworkItemClickListener(WifiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final GlobaleVaraibles globalvariable = (GlobaleVaraibles) fragment.getActivity().getApplication();
        // position indexes fragment.networks directly, which works because the list adapter shows
        // that same list in the same order.
        globalvariable.setSsid(fragment.networks.get(position).getFirst());
        globalvariable.setType(fragment.networks.get(position).getSecond());
        // A type that contains "open" in any letter case picks NoPasswordDialog, for example OPEN
        // from a scan; WEP or WPA gets PasswordDialog.
        Dialog dialog = fragment.networks.get(position).getSecond().toLowerCase().contains("open")?new NoPasswordDialog(fragment.getContext()) :new PasswordDialog(fragment.getContext());
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
