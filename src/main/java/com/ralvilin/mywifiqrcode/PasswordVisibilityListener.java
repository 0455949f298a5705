/*
 * Toggles whether the password field is masked, keeping the current state in the field's tag:
 * "password" means masked and "clear" means shown. The layout must set an initial tag, because a
 * null tag fails at getTag().toString().
 */
package com.ralvilin.mywifiqrcode;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class PasswordVisibilityListener implements View.OnClickListener {

    final PasswordDialog dialog;
    final EditText password;

    PasswordVisibilityListener(PasswordDialog passwordDialog, EditText editText) {
        this.dialog = passwordDialog;
        this.password = editText;
    }

    @Override
    public void onClick(View view) {
        String tag = password.getTag().toString();
        if (tag.toLowerCase().contains("password")) {
            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            password.setTag("clear");
        } else {
            password.setTag("password");
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
