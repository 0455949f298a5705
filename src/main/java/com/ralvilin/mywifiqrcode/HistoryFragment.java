/*
 * Lists the saved networks from the "DBHandler" database in historyList through a
 * SavedNetworkAdapter. Each time the view is created it queries all rows again. The fab button
 * clears the table and rebuilds the list, and tapping a row reopens that network in
 * ResultActivity. The host activity must implement OnFragmentInteractionListener, or attaching
 * throws.
 */
package com.ralvilin.mywifiqrcode;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {
    ListView historyList;
    private String argumentOne;
    private String argumentTwo;
    private OnFragmentInteractionListener listener;

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference kept by onAttach(Context).
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_scan, viewGroup, false);
        historyList = view.findViewById(R.id.historylist);
        // Opens version 1 of the "DBHandler" database, the same name and version the password
        // listeners write to.
        DatabaseHelper dbHelper = new DatabaseHelper(this.getActivity(), "DBHandler", null, 1);
        SavedNetworkAdapter historyAdapter = new SavedNetworkAdapter((ArrayList<WifiNetwork>) dbHelper.getAllAps(), this.getContext());
        historyList.setAdapter(historyAdapter);
        view.findViewById(R.id.fab).setOnClickListener(new RefreshHistoryListener(this, dbHelper, historyAdapter));
        // The item listener indexes a new query by the tapped position, so it picks the right row
        // only while rows keep the order used to build the adapter.
        historyList.setOnItemClickListener(new HistoryItemClickListener(this,dbHelper));
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argumentOne = getArguments().getString("param1");
            argumentTwo = getArguments().getString("param2");
        }
    }


    public interface OnFragmentInteractionListener {
    }

}
