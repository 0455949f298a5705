/*
 * Main screen: it hosts the tabbed pager, starts ZXing QR scans and turns a scanned Wi-Fi code
 * into a ConnectActivity launch. On Android 6.0 and later the scan menu item checks the camera
 * permission, asking for it (with a rationale dialog when due) or calling launchScanner directly.
 * The scan result comes back through onActivityResult, which parses the WIFI: text with wifiField
 * and maps the security type to 1, 2 or 3. onCreate also loads the ad banner and may show a
 * rate-app dialog, gated by the "newershow" preference and a random number.
 */
package com.ralvilin.mywifiqrcode;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity implements HistoryFragment.OnFragmentInteractionListener,
        WifiListFragment.WifiListListener,
        InsertFragment.InsertFragmentListener {
    /**
     * Request code for the camera permission; onRequestPermissionsResult reacts only to this
     * value.
     */
    int cameraRequestCode = 1;
    private FirebaseAnalytics analytics;

    /**
     * Opened in onCreate and read for the "newershow" key that gates the rate dialog.
     */
    SharedPreferences prefs = null;
    /**
     * Starts ZXing's scan activity for QR codes only, with camera id 0, no beep and the barcode
     * image kept. The result returns through onActivityResult, where parseActivityResult
     * recognises it by its request code.
     */
    private void launchScanner(){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        integrator.setPrompt("");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    /**
     * Asks for CAMERA with cameraRequestCode. When Android says a rationale is due, usually after
     * an earlier denial, a dialog explains the need first, and its OK button goes to
     * CameraPermissionRequestListener instead of asking directly.
     */
    private void requestCameraPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Permission needed")
                    .setMessage("Camera permission is required to scan qr code")
                    .setPositiveButton("OK", new CameraPermissionRequestListener(this))
                    .setNegativeButton("CANCEL", new MainDialogCloseListener(this)).create().show();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
        }
    }

    // The scanned content is expected as "WIFI:S:<ssid>;T:<type>;P:<password>;", its fields in
    // any order, with \ ; , : and " in a value escaped by a backslash.
    private static String wifiField(String stringPacket, String key) {
        // Each match is one whole field, so an escaped ';' or a ':' stays inside its value.
        // Text that is not a Wi-Fi code, or lacks the field, throws IllegalArgumentException.
        if (stringPacket.startsWith("WIFI:")) {
            // \G ties each match to the end of the previous one, so fields are read back to back.
            // For "S:Ho\;me;T:WPA;;" this gives S = Ho\;me, then T = WPA; at the stray ";" the key
            // needs a ':' that is not there, so the loop stops. The trailing ';' is optional, so a
            // last field without one still matches.
            Matcher field = Pattern.compile("\\G([^:;]*):((?:[^;\\\\]|\\\\.)*);?").matcher(stringPacket.substring(5));
            while (field.find()) {
                if (field.group(1).equals(key)) {
                    // The first field with the key wins. The unescape drops each backslash and
                    // keeps the character after it, so Ho\;me becomes Ho;me.
                    return field.group(2).replaceAll("\\\\(.)", "$1");
                }
            }
        }
        throw new IllegalArgumentException("no " + key + " field");
    }
    public String extractPassword(String stringPacket){
        // The value of the "P:" field. For example, "WIFI:S:Home;T:WPA;P:abc12345;" gives
        // "abc12345", and the field P:a\;b:c gives a;b:c.
        return wifiField(stringPacket, "P");
    }
    public String extractSsid(String stringPacket){
        // The value of the "S:" field: "WIFI:T:WPA;S:Home;;" gives "Home".
        return wifiField(stringPacket, "S");
    }
    public String extractType(String stringPacket){
        // The value of the "T:" field: "T:WPA" gives "WPA".
        return wifiField(stringPacket, "T");
    }

    /**
     * Handles the scanner's answer. A null IntentResult means the request came from elsewhere, so
     * it goes to the superclass; null contents means the scan was cancelled and gives a
     * "Cancelled" toast. Otherwise ssid and type are always parsed, while the password is parsed
     * and sent only for the WEP and WPA types.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        try {
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanningResult != null) {
                Toast toast = null;
                if (scanningResult != null) {
                    //we have a result
                    String scanContent = scanningResult.getContents();
                    if (scanContent != null) {

                        Intent i = new Intent(MainActivity.this, ConnectActivity.class);
                        // Text that does not follow the WIFI: layout throws from these parsers,
                        // and the catch below shows a toast instead of the connect screen.
                        String extractedSSID = extractSsid(scanContent);
                        String extractedType = extractType(scanContent);
                        // Stays empty for open networks; the open branch sends no password extra
                        // at all.
                        String extractedPassword = "";

                        i.putExtra("ssid", extractedSSID);


                        // Case-insensitive substring checks run in the order open (or the
                        // standard "nopass"), wep, wpa, so "WPA2" maps to 2. A type matching none
                        // gets no type extra.
                        if (extractedType.toLowerCase().contains("open") || extractedType.equalsIgnoreCase("nopass")){
                            // ConnectActivity parses these strings back to int: "1" is open, "3"
                            // is WEP and "2" is WPA.
                            i.putExtra("type", String.valueOf(1));
                        }else if (extractedType.toLowerCase().contains("wep")){
                            i.putExtra("type", String.valueOf(3));
                            // Unlike the open case, a missing P field here throws and ends in the
                            // "Not a Wi-Fi QR code" toast.
                            extractedPassword = extractPassword(scanContent);
                            i.putExtra("password", extractedPassword);

                        }else if (extractedType.toLowerCase().contains("wpa")) {
                            i.putExtra("type", String.valueOf(2));
                            extractedPassword = extractPassword(scanContent);
                            i.putExtra("password", extractedPassword);

                        }

                        // Reached for any parsed code, including one whose type matched none of
                        // the branches.
                        startActivity(i);


                    } else {
                        toast = Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG);
                        toast.show();
                    }
                } else {
                    toast = Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG);
                    toast.show();
                }

            } else {

                super.onActivityResult(requestCode, resultCode, intent);
            }
        } catch (IllegalArgumentException e) {
            // Catches the IllegalArgumentException from wifiField, so a malformed scan never
            // reaches ConnectActivity.
            Toast.makeText(this, "Not a Wi-Fi QR code", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A null "newershow" value selects the first rate-dialog branch below; any stored value
        // selects the second.
        prefs = getSharedPreferences("com.example.mywifiqrcode", MODE_PRIVATE);
        String first = prefs.getString("newershow", null);


        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new MainAdCallback(this));


        final TabLayout tabLayout = findViewById(R.id.tablayout);
        final ViewPager pager = findViewById(R.id.pager);
        // From Android 6.0 the first tab is relabelled "New QR Code"; older versions keep the
        // layout's text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tabLayout.getTabAt(0).setText("New QR Code");
        }
        // The adapter is given the number of tabs the layout defines, so the pager and the tabs
        // have the same page count.
        final MainPagerAdapter adapter = new MainPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(adapter);
        // These two listeners keep the pager and tabs in step both ways: swiping selects the tab,
        // and tapping a tab moves the pager.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));

        analytics = FirebaseAnalytics.getInstance(this);
        Random r = new Random();

        // n is 1 to 80, so n % 2 == 0 holds for 40 of the 80 values, and a launch that allows the
        // dialog shows it about half the time.
        int n = r.nextInt(80) + 1;

        if (first == null) {
            if (n % 2 == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Rate app");
                builder.setMessage("If you enjoy our app please rate it");
                builder.setPositiveButton("Rate Now", new NewerSeenOpenStoreListener(this));
                builder.setNegativeButton("Never Show", new NewerSeenDismissListener(this));
                builder.setNeutralButton("Close", new MainDismissClickListener(this)).create().show();
            }
        } else if (n % 2 == 0 && prefs.getString("newershow", "false").toLowerCase().contains("false")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Rate app");
            builder.setMessage("If you enjoy our app please rate it");
            builder.setPositiveButton("Rate Now", new NewerSeenOpenStoreAltListener(this));
            builder.setNegativeButton("Never Show", new NewerSeenMarkDismissListener(this));
            builder.setNeutralButton("Close", new MainDialogDismissListener(this)).create().show();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The scan item checks the camera permission only on Android 6.0 and later, where permissions
     * are granted at run time; older versions get it at install and scan directly. Share sends a
     * plain-text recommendation, with a store link built from the application id, through a
     * chooser.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id;
        id = item.getItemId();
        if (id == R.id.scan) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();
                } else {
                    launchScanner();
                }
            }
            else
            {
                launchScanner();
            }

            // Scan returns true to mark the item handled; share goes on to the superclass call.
            return true;
        }
        if (id == R.id.share) {
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "\nLet me recommend you this application that help you to generate wifi qr code\n\n";
                shareBody += "https://play.google.com/store/apps/details?id="+BuildConfig.APPLICATION_ID+"\n\n";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My Wifi Qr Code");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Using"));

            } catch (Exception e) {

            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the camera request code is handled, and the result is shown in a toast. An empty
     * grantResults, as when the request is interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == cameraRequestCode) {
            String message;
            if (grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                message = "Camera Permission GRANTED";

            } else {
                message = "Camera Permission DENIED";

            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

}
