/*
 * Shows the Wi-Fi networks the device can see as a tappable list. Once the view exists it switches
 * Wi-Fi on if needed and fills the list through refreshNetworks, which calls scanNetworks and
 * wraps the result in a NetworkListAdapter. The same list is kept in networks, so
 * NetworkItemClickListener can look up the tapped entry by position. scanNetworks turns the system
 * scan results into de-duplicated pairs of SSID and security type, and the floating button repeats
 * the enable-and-refresh step. The host context must implement WifiListListener.
 */
package com.ralvilin.mywifiqrcode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class WifiListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Button generateButton;
    private ListView wifiListView;
    private static String LOG_TAG = "GenerateFragment";
    /**
     * Static and rewritten for every scan result, so it ends up holding the type of the last
     * result processed and is shared by all instances.
     */
    public static String securityType;
    private static String capabilities;
    private String param1;
    private String param2;
    ArrayList<StringPair> networks = null;

    /**
     * Only permission results that carry request code 8 produce a toast.
     */
    private int permissionRequestCode = 8;
    private WifiListListener listener;

    public WifiListFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the results the WifiManager already holds, without starting a scan, and always returns
     * a non-null list.
     */
    public static ArrayList<StringPair> scanNetworks(Context context)
    {
        String ssid = "";
        ArrayList<StringPair> pairs = new ArrayList<>();
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> scanResults = wifiManager.getScanResults();
            Log.d(LOG_TAG, "NetworkUtils: getAvailableWifiSsids: scanResult.size->"
                    + scanResults.size());
            for (ScanResult scanResult : scanResults) {
                try {
                    capabilities = scanResult.capabilities;
                    // WEP is tested before WPA, so capabilities such as [WPA2-PSK-CCMP][ESS] give
                    // WPA and [ESS] alone gives OPEN.
                    if (capabilities.contains("WEP")) {
                        securityType = "WEP";
                    } else if (capabilities.contains("WPA")) {
                        securityType = "WPA";
                    } else{
                        securityType = "OPEN";
                    }
                    ssid = scanResult.SSID;
                    if (!TextUtils.isEmpty(ssid)) {
                        // One wrapping quote is removed at each end, so "Home" in quotes becomes
                        // Home. An SSID made of a lone quote becomes empty, charAt then throws,
                        // and the inner catch skips that result.
                        if (ssid.charAt(0) == '"') {
                            ssid = ssid.substring(1);
                        }
                        if (ssid.charAt(ssid.length() - 1) == '"') {
                            ssid = ssid.substring(0, ssid.length() - 1);
                        }
                        // Several access points may broadcast the same SSID
                        boolean listed = false;
                        // Linear search over the pairs kept so far, so the first result seen for
                        // an SSID decides its listed security type.
                        for (StringPair pair : pairs) {
                            if (ssid.equals(pair.getFirst())) {
                                listed = true;
                            }
                        }
                        // Checked again because stripping the quotes can leave the SSID empty.
                        if (!TextUtils.isEmpty(ssid) && !listed) {
                            pairs.add(new StringPair(ssid, securityType));
                        }
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, "NetworkUtils: getAvailableWifiSsids:"
                            + " Exception while removing \"->" + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "NetworkUtils: getAvailableWifiSsids: Exception->" +
                    e.getMessage());
        }
        Log.d(LOG_TAG, "NetworkUtils: getAvailableWifiSsids: size->" + pairs.size());
        return pairs;
    }

    final void refreshNetworks() {
        // Depends on onCreateView having set wifiListView, and replaces the adapter with a new one
        // on each call.
        networks = WifiListFragment.scanNetworks(this.getContext());

        if(networks != null) {
            NetworkListAdapter wifiAdapter = new NetworkListAdapter(networks,this.getContext());

            wifiListView.setAdapter(wifiAdapter);

        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_generate, container, false);

        generateButton = v.findViewById(R.id.btn_generate);

        wifiListView = v.findViewById(R.id.listwifi);
        FloatingActionButton fab = v.findViewById(R.id.fab);
        fab.setOnClickListener(new WifiEnableClickListener(this));
        wifiListView.setOnItemClickListener(new NetworkItemClickListener(this));
        return v;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        if (requestCode == permissionRequestCode) {
         // Only the first entry of grantResults decides the toast; an empty array, as when the
         // request is interrupted, counts as denied.
         if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        Toast.makeText(getContext(), "ACCESS_COARSE_LOCATION Permission GRANTED",
                Toast.LENGTH_SHORT).show();
    } else {
        Toast.makeText(getContext(), "ACCESS_COARSE_LOCATION Permission DENIED",
                Toast.LENGTH_SHORT).show();

    }
}

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof WifiListListener) {
            listener = (WifiListListener) context;
        } else {
            // A host that lacks WifiListListener makes attach throw a RuntimeException.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated follows onCreateView, so wifiListView is already set when refreshNetworks
        // gives it an adapter.
        WifiManager wifi = (WifiManager)getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(!wifi.isWifiEnabled()){
            wifi.setWifiEnabled(true);

        }
        refreshNetworks();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 stay null when getArguments() returns null.
        if (getArguments() != null) {
            // Argument values are stored, but they stay null when the bundle lacks the keys.
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public interface WifiListListener {
    }
}
