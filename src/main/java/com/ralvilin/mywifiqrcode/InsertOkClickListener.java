/*
 * OK-button handler for InsertFragment that validates the form, saves the network and opens
 * ResultActivity. It reads the fragment's passwordRequired and securityType at click time. For a
 * valid entry it puts ssid, type and password extras into the intent, inserts the same values into
 * the DBHandler database and then starts the activity. Invalid input only shows a toast.
 */
package com.ralvilin.mywifiqrcode;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class InsertOkClickListener implements View.OnClickListener {
    final InsertFragment fragment;
    final EditText ssidText;
    final EditText passwordText;
    InsertOkClickListener(InsertFragment fragment, EditText ssidText, EditText passwordText) {
        this.fragment = fragment;
        this.ssidText = ssidText;
        this.passwordText = passwordText;
    }

    @Override
    public void onClick(View v) {

        // Open networks skip the password check and are stored with an empty password.
        if (!fragment.passwordRequired) {

            // An empty SSID is rejected whatever the security type.
            if (ssidText.length() > 0) {
                Intent intent = new Intent(fragment.getContext(), ResultActivity.class);
                intent.putExtra("ssid", ssidText.getText().toString());
                intent.putExtra("type", fragment.securityType);
                intent.putExtra("password", "");
                DatabaseHelper mDatabase = new DatabaseHelper(fragment.getContext(), "DBHandler", null, 1);
                // insertAp does not write the id 0, so each save adds a fresh row, even when the
                // SSID is repeated.
                WifiNetwork wifiNetwork = new WifiNetwork(0, ssidText.getText().toString(), fragment.securityType, "");
                mDatabase.insertAp(wifiNetwork);
                fragment.getContext().startActivity(intent);


            } else {

                Toast.makeText(fragment.getContext(), "Invalid SSID Name", Toast.LENGTH_SHORT).show();

            }

        } else {
            if (ssidText.length() > 0) {

                // Passwords need at least 8 characters: 7 characters give the length toast, 8
                // pass.
                if (passwordText.length() > 0 && passwordText.length() >= 8) {
                    Intent intent = new Intent(fragment.getContext(), ResultActivity.class);
                    intent.putExtra("ssid", ssidText.getText().toString());
                    intent.putExtra("type", fragment.securityType);
                    intent.putExtra("password", passwordText.getText().toString());
                    DatabaseHelper mDatabase = new DatabaseHelper(fragment.getContext(), "DBHandler", null, 1);
                    WifiNetwork wifiNetwork = new WifiNetwork(0, ssidText.getText().toString(), fragment.securityType, passwordText.getText().toString());
                    mDatabase.insertAp(wifiNetwork);
                    fragment.getContext().startActivity(intent);

                } else {

                    Toast.makeText(fragment.getContext(), "Invalid Password Length", Toast.LENGTH_SHORT).show();

                }
            } else {

                Toast.makeText(fragment.getContext(), "Invalid SSID Name", Toast.LENGTH_SHORT).show();


            }
        }
    }
}
