/*
 * Form screen for entering a network by hand: it inflates the layout, then hands the SSID field,
 * the password field and the password row to two listeners. SecurityTypeSelectedListener writes
 * securityType and passwordRequired as the spinner changes, and InsertOkClickListener reads them
 * when OK is tapped, so these two fields are the state the listeners share. The hosting context
 * must implement InsertFragmentListener or attaching fails.
 */
package com.ralvilin.mywifiqrcode;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public class InsertFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The defaults equal what the spinner listener sets for position 0: WEP, with a password
     * required.
     */
    String securityType = "WEP";
    /**
     * InsertOkClickListener unboxes this value, so it must never be set to null.
     */
    Boolean passwordRequired = true;

    private String param1;
    private String param2;

    private InsertFragmentListener listener;

    public InsertFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference after detach stops the fragment from holding on to the old
        // activity.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_insert, container, false);
        EditText ssidText = v.findViewById(R.id.ssid_name);
        Spinner spinner = v.findViewById(R.id.sec_type);
        EditText passwordText = v.findViewById(R.id.ap_pwd);
        LinearLayout passwordLayout = v.findViewById(R.id.ssid_pwd);
        Button btnOk = v.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new InsertOkClickListener(this, ssidText, passwordText));
        spinner.setOnItemSelectedListener(new SecurityTypeSelectedListener(this, spinner,
                passwordLayout));
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface stops the attach with a RuntimeException.
        if (context instanceof InsertFragmentListener) {
            listener = (InsertFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 stay null when getArguments() returns null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public interface InsertFragmentListener {
    }
}
