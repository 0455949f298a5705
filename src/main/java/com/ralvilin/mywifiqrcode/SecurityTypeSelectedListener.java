/*
 * Spinner listener that keeps InsertFragment's form in step with the chosen security type. It
 * shows or hides the password row and sets the fragment's passwordRequired and securityType, which
 * the OK handler reads later.
 */
package com.ralvilin.mywifiqrcode;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

class SecurityTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final InsertFragment fragment;
    final Spinner spinner;
    final LinearLayout passwordLayout;
    SecurityTypeSelectedListener(InsertFragment fragment, Spinner spinner,
                                 LinearLayout passwordLayout) {
        this.fragment = fragment;
        this.spinner = spinner;
        this.passwordLayout = passwordLayout;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View v, int i, long l) {
        // Position 2 hides the password field, clears passwordRequired and labels the network OPEN.
        if (spinner.getSelectedItemPosition() == 2) {
            passwordLayout.setVisibility(View.GONE);
            fragment.passwordRequired = false;
            fragment.securityType = "OPEN";
        }
        else {
            passwordLayout.setVisibility(View.VISIBLE);
            fragment.passwordRequired = true;
            // Position 0 means WEP and position 1 means WPA; any other position keeps the password
            // row visible but leaves securityType as it was.
            if (spinner.getSelectedItemPosition() == 0)
                fragment.securityType = "WEP";
            else if (spinner.getSelectedItemPosition() == 1)
                fragment.securityType = "WPA";
            else return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
