/*
 * Runs the app's launch screen: it checks the network and Play Services, makes sure a settings row
 * and an access token exist, and then decides whether the local store catalogue must be refreshed
 * before the next activity opens. Control flows from onResume to setSplashScreen. That method
 * either goes on to registerWithGCM and getVersion, or first runs login and downloadSettings and
 * then comes back. getVersion compares the server's version with the one saved in Prefs. If they
 * match, it waits a configured delay; if not, it starts five downloads that clear and refill local
 * tables. The fields pendingDownloads and newVersion are shared by those downloads, and only the
 * last stored one saves the version and calls navigateToHomescreen.
 */
package telsanor.aie_lib.ekart.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import io.fabric.sdk.android.Fabric;

import telsanor.aie_lib.R;
import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_SETTINGS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.DA.AIE_D_DELIVERY_AREA_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_PRODUCT_CATEGORY_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_PRODUCT_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_SETTINGS_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_STORE_TIMING_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_TAX_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_DELIVERYAREA;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;
import telsanor.aie_lib.ekart.Model.AIE_M_Product_Category;
import telsanor.aie_lib.ekart.Model.AIE_M_STORE_TIMING;
import telsanor.aie_lib.ekart.Model.AIE_M_Settings;
import telsanor.aie_lib.ekart.Model.AIE_M_TAX;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_SPLASHLAYOUT;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_CheckPlayServices;
import telsanor.aie_lib.ekart.Util.AIE_U_Connectivity;
import telsanor.aie_lib.ekart.Util.AIE_U_Pushnotification_Register;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;
import telsanor.aie_lib.ekart.Util.CheckConnectivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs to be started with an AIE_M_SPLASHLAYOUT extra, because setSplashScreen and
 * navigateToHomescreen read its layout and target class. Network callbacks finish the activity on
 * any error, so a failed launch closes the splash instead of leaving it waiting.
 */
public class AIE_M_SPLASH_ACT extends Activity {

    /**
     * Holds whichever dialog was shown last, either the slow-connection warning or the
     * network-failure prompt, so onResume can dismiss it before deciding again.
     */
    AlertDialog ad;
    private Context context;
    CheckConnectivity checkConnectivity;
    private static final String TAG="AIE_Splash";
    /**
     * Filled from the stored push registration in registerWithGCM; an empty value there triggers a
     * background registration.
     */
    private String regid;
    /**
     * Set only in onCreate from the launching intent's extras; it supplies the layout resource and
     * the optional class name to open after the splash.
     */
    AIE_M_SPLASHLAYOUT aie_m_splashlayout;

    /**
     * Used only by navigateToHomescreen, together with settingsQry, to look up which activity
     * follows the splash.
     */
    AIE_M_Settings settings;
    AIE_D_SETTINGS_QRY settingsQry;
    /**
     * Together with type_call, this is the key and type of the settings row whose value names the
     * next activity when the layout gives no class.
     */
    String key="AIE_splash";
    String type_call="call_program";

    /**
     * Read from the intent's Notifymsg extra in setSplashScreen and passed on unchanged to the
     * next activity.
     */
    private String notifyMsg;
    // After a version change: the downloads not yet stored, and the version saved once all are.
    private int pendingDownloads;
    /**
     * Server version held while the five downloads run; downloadStored writes it to Prefs only
     * when pendingDownloads reaches zero.
     */
    private int newVersion;
    /**
     * Sets up crash reporting, reads the layout extra and prepares the connectivity helper; no
     * network call starts here, since all of that work waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is started first so that failures later in startup are reported.
        Fabric.with(this, new Crashlytics());

        Bundle b = getIntent().getExtras();
        if (b != null) {
            aie_m_splashlayout = (AIE_M_SPLASHLAYOUT) b.getSerializable("AIE_M_SPLASHLAYOUT");
        }

        context = getApplicationContext();
        AIE_U_Connectivity testnetwork = new AIE_U_Connectivity(getApplicationContext());
        Boolean isNetworkOk = testnetwork.isConnectingToInternet();

        // The connectivity helper must exist before onResume, which calls isOnline on it each time
        // the activity comes back to the front.
        checkConnectivity  =CheckConnectivity.getInstance(getApplicationContext());
    }

    /**
     * Runs on every return to the front, including after the user comes back from Wi-Fi settings.
     * The whole check, and the splash setup it leads to, is therefore repeated each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AIE_U_CheckPlayServices aie_u_checkPlayServices = new AIE_U_CheckPlayServices();
        aie_u_checkPlayServices.checkPlayServices(getApplicationContext(),this);

        // A dialog left from an earlier resume is closed first, so that a second dialog doesn't
        // stack on top of it.
        if(ad !=null && ad.isShowing()){
            ad.dismiss();
        }
        // Offline leads to the settings prompt below; online goes on, with a warning first if the
        // connection was rated slow.
        if(checkConnectivity.isOnline(this) == true){
            try {
                // Reads the helper's static isfast flag. When it is false, setSplashScreen runs
                // only after the user taps Ok in the slow-connection dialog.
                if(!CheckConnectivity.isfast) {
                    showslowconnection(context);
                }else {
                    setSplashScreen();
                }

            }catch (Exception e){
                // Any exception during splash setup is reported as a network failure.
                showNetwrokMessage("", getResources().getString(R.string.internet_fail_msg),this);

            }

        }else{
            System.out.println("inside3");
            showNetwrokMessage("", getResources().getString(R.string.internet_fail_msg),this);

        }


    }

    /**
     * Reads the stored splash settings row. When the row exists, the method sets the layout, keeps
     * any notification message, registers for push and checks the catalogue version. When the row
     * is missing, it starts the login path, which leads back here after settings are downloaded.
     */
    private void setSplashScreen() {

        AIE_D_SETTINGS_QRY settingsQry = new AIE_D_SETTINGS_QRY();
        AIE_C_SETTINGS settingsConstants = new AIE_C_SETTINGS();
        AIE_M_Settings sp = new AIE_M_Settings(settingsConstants.getColumnKey(), settingsConstants.getColumnType());
        // The query is keyed by the settings constants' column key and type; a null result means
        // no settings have been stored yet, as on a first launch.
        sp = settingsQry.getSettings(sp, context);

        if (sp != null) {
            String splashSetting = sp.getValue();
            // Each of the three splash setting values sets the same layout from aie_m_splashlayout
            // and reads the same Notifymsg extra.
            if (splashSetting.equalsIgnoreCase("backgroundcolor|imagecenter")) {
                setContentView(aie_m_splashlayout.getLayout_name());
                Bundle b = getIntent().getExtras();
                if (b != null) {
                    notifyMsg = b.getString("Notifymsg");

                }
            } else if (splashSetting.equalsIgnoreCase("backgroundcolor|imagecenter|copyrightbottom")) {
                setContentView(aie_m_splashlayout.getLayout_name());
                Bundle b = getIntent().getExtras();
                if (b != null) {
                    notifyMsg = b.getString("Notifymsg");
                }
            } else {
                setContentView(aie_m_splashlayout.getLayout_name());
                Bundle b = getIntent().getExtras();
                if (b != null) {
                    notifyMsg = b.getString("Notifymsg");
                }
            }

            registerWithGCM();
            // On a first run this is reached again through downloadSettings, once login has
            // stored the token.
            getVersion();
        }else{
            // Without stored settings there is nothing to show yet, so login must supply a token
            // before downloadSettings can fetch them.
            login();
        }
    }


    /**
     * Requests an access token. On success it stores the token globally and chains to
     * downloadSettings. A failed request, a missing token field or malformed JSON shows a message
     * and closes the splash.
     */
    private void login(){

        AIE_U_REST_API_PROC login = new AIE_U_REST_API_PROC();

        login.initiateLogin(new AIE_U_REST_API_PROC.Callback() {
            @Override
            public void OnCallbackResponse(Boolean res, JSONObject response) {
                if(res && response != null){
                    try {
                        if(response.has("token")){
                            // Stored before downloadSettings runs, because getVersion and every
                            // Download method later read the token from the same place.
                            AIE_APP_CONSTANTS.setAccessToken(response.getString("token"));
                            downloadSettings();
                        }else {
                            Toast.makeText(context, "Server not responding,  please try after sometime", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }catch (JSONException e){
                        Toast.makeText(context, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        finish();
                    }
                }else {
                    Toast.makeText(context, "Server not responding,  please try after sometime", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });


    }

    /**
     * Fetches the settings from the hostname plus the settings path. Success re-enters
     * setSplashScreen so the settings row is read again; failure either retries login on code 401
     * or closes with a message.
     */
    private void downloadSettings() {

        AIE_U_REST_API_PROC downloadSettings = new AIE_U_REST_API_PROC();
        AIE_C_URL url = new AIE_C_URL();
        String get = AIE_C_URL.getHostname() + url.getSettingsUrl();
        downloadSettings.downloadSettings(getApplicationContext(), get, new AIE_U_REST_API_PROC.Callback() {
            @Override
            public void OnCallbackResponse(Boolean res, JSONObject response) {
                // On failure the response body is inspected for an error code; any code other than
                // 401, or no code at all, ends the splash.
                if(!res){
                    try {
                        // A 401 code re-runs login, which in turn re-runs downloadSettings, so a
                        // server that keeps returning 401 keeps this cycle going.
                        if(response.has("code")){
                            if(response.getInt("code")==401){
                                login();
                            }else{
                                Toast.makeText(context, "Server not responding,  please try after sometime", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }else{
                            Toast.makeText(context, "Server not responding,  please try after sometime", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        Toast.makeText(context, "Server not responding,  please try after sometime", Toast.LENGTH_LONG).show();
                        finish();

                    }
                }else{
                    // Returning to setSplashScreen, rather than going straight on, keeps one place
                    // where the layout is set and the version check starts.
                    setSplashScreen();
                }
            }
        });
    }

    /**
     * Registration runs in the background and does not hold up getVersion, which setSplashScreen
     * calls right after this returns. Any exception here closes the activity.
     */
    public void registerWithGCM() {
        try {
            AIE_U_CheckPlayServices aie_u_checkPlayServices = new AIE_U_CheckPlayServices();

            // Push registration is attempted only when Play Services are available; otherwise only
            // a log line is written and the splash goes on.
            if (aie_u_checkPlayServices.checkPlayServices(getApplicationContext(), this)) {
                regid = AIE_U_Pushnotification_Register.getRegistrationId(context);
                System.out.println("regid" + regid);
                // A stored id means the device is already registered, so no new request is made;
                // the completion callback only logs.
                if (regid.isEmpty()) {
                    // no stored registration id yet, register in the background
                    (new AIE_U_Pushnotification_Register(context, new AIE_U_Pushnotification_Register.GCMRegCallback() {
                        @Override
                        public void OnGCMRegComplete() {

                            System.out.println("Calling intent for regid empty");
                        }
                    })).execute();
                }
            } else {
                Log.i(TAG, "No valid Google Play Services APK found.");
            }
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Asks the server for the store's catalogue version. A version equal to the one saved in Prefs
     * leads to a timed jump to the next activity; a different one starts the five table downloads.
     * Any failed request, non-zero code or JSON error closes the splash with a message.
     */
    private void getVersion() {

            AIE_C_URL url = new AIE_C_URL();

            // The URL is hostname, store path, a slash, the store id and the version path. For
            // store id 7 that gives host + store path + /7 + version path.
            String get = AIE_C_URL.getHostname() + url.getStore() + "/"+AIE_APP_CONSTANTS.store_id + url.getVersion();

            Map<String, String> requestParams = new HashMap<>();
            String token = AIE_APP_CONSTANTS.getAccessToken();
            requestParams.put("access_token", token);
            System.out.println("main page :::" + get);
            // The token is sent both in the query string and in the request parameter map.
            get = get + "?access_token="+token;
            (new AIE_U_REST_API()).get(get, requestParams, new AIE_U_REST_API.OnRestCallback() {
                @Override
                public void onRestResponse(boolean isSuccess, JSONObject response) {
                    if (isSuccess) {
                        System.out.println("jsonObject" + response.toString());
                        // The inner check below repeats this test, so its else branch cannot be
                        // reached; a response without "code" ends in the else of this one.
                        if (response.has("code")) {
                            try {
                                if (response.has("code")) {

                                    // Code 0 is the server's success value; any other code ends
                                    // the splash with a message.
                                    if (response.getInt("code") ==0) {
                                        // Prefs returns 0 when no version was ever saved. A first
                                        // launch against server version 3 therefore compares 0
                                        // with 3 and downloads, while a server version of 0 would
                                        // count as unchanged and skip the downloads.
                                        if(Prefs.getInt(AIE_APP_CONSTANTS.version,0) != response.getJSONArray("data").getJSONObject(0).getInt("version_value")){
                                            // The new version is saved only once all five
                                            // downloads below are stored (downloadStored), so a
                                            // failed one is tried again at the next launch.
                                            newVersion = response.getJSONArray("data").getJSONObject(0).getInt("version_value");
                                            Prefs.putBoolean(AIE_APP_CONSTANTS.version_changed,true);
                                            // Set before any download starts, because each insert
                                            // method decrements it in its callback. It must equal
                                            // the number of Download calls below, since each one
                                            // leads to exactly one downloadStored on success.
                                            pendingDownloads = 5;
                                            DownloadCategory();
                                            DownloadProduct();
                                            DownloadTax();
                                            DownloadDeliveryArea();
                                            DownloadStore_Timing();

                                            System.out.println("default version");

                                            System.out.println("last updated val"+response.getJSONArray("data").getJSONObject(0).getString("last_updated_timestamp"));
                                        }else{
                                            // The delay comes from the aie_splash_time string
                                            // resource, parsed as milliseconds; a value of 3000
                                            // would keep the splash up for three seconds. A value
                                            // that is not a number throws NumberFormatException
                                            // here.
                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    System.out.println("Calling intent for post Delayed");
                                                    navigateToHomescreen();
                                                }
                                            }, Long.parseLong(getResources().getString(R.string.aie_splash_time)));

                                        }
                                    } else {
                                        Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                                        finish();
                                    }


                                } else {

                                    Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            } catch (JSONException e) {

                                Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                                finish();
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                            finish();
                        }


                    } else {
                        Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                        finish();

                    }


                }
            }, Request.Priority.HIGH);

    }

    /**
     * Opens the next activity and closes the splash so it is not left in the back stack. The
     * target is the class named by the layout, or, when that is an empty string, the activity
     * named by the settings row for AIE_splash and call_program.
     */
    public void navigateToHomescreen() {

        System.out.println("Calling intent" + aie_m_splashlayout.getCall_program());
        settings = new AIE_M_Settings(key,type_call);
        settingsQry = new AIE_D_SETTINGS_QRY();
        settings = settingsQry.getSettings(settings,context);

        // Navigation happens only inside this check, so a missing settings row means no activity
        // is started from here.
        if(settings!=null) {
            String callSetting =settings.getValue();

            Class<?> c;
            try {
                    // no explicit target class: fall back to the activity named in the settings
                    if (aie_m_splashlayout.getCall_program().equals("")) {
                        // The class name is the activities prefix constant followed by the
                        // settings value; a value Home becomes prefix + Home. A class that cannot
                        // be found is caught below, shows a message and closes the splash.
                        c = Class.forName(AIE_APP_CONSTANTS.Class_M_Activities+ callSetting);

                        Intent i = new Intent(this, c);
                        // The notification message read in setSplashScreen travels on, so the next
                        // screen can act on it; it is null when the splash had no such extra.
                        i.putExtra("Notifymsg",notifyMsg);
                        startActivity(i);
                        finish();
                    } else {
                        c = Class.forName(aie_m_splashlayout.getCall_program());
                        Intent i = new Intent(this, c);
                        i.putExtra("Notifymsg",notifyMsg);
                        startActivity(i);
                        finish();
                    }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                finish();
            }

        }

    }

    /**
     * Warns about a slow link without blocking it: tapping Ok goes on to setSplashScreen as if the
     * connection were fast.
     */
    private void showslowconnection(Context context) {

        ad = new AlertDialog.Builder(this)
                .setMessage("Your Network connection is slow, Some products may not load properly")
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                setSplashScreen();

                            }
                        }).show();
    }



    /**
     * Offers two ways out when the device is offline: close the app, or open Wi-Fi settings.
     * Returning from settings resumes this activity, and onResume checks the connection again.
     */
    public void showNetwrokMessage(String strTitle, String strMessage,
                                   Context context) {

        ad = new AlertDialog.Builder(this)
                .setMessage(strMessage)
                .setPositiveButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The button labelled Cancel ends the activity instead of just
                                // closing the dialog.
                                finish();

                            }
                        })
                .setNegativeButton("Go to Setting",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is closed before leaving, so it is not showing when
                                // onResume runs on the way back.
                                dialog.cancel();

                                Intent i = new Intent(
                                        android.provider.Settings.ACTION_WIFI_SETTINGS);

                                startActivity(i);
                            }
                        }).show();
    }
    /**
     * Fetches the store's products and passes a code 0 response to insertproductintoDB. Errors
     * close the splash without reaching downloadStored, so the saved version stays unchanged.
     */
    private void DownloadProduct() {

        AIE_C_URL url = new AIE_C_URL();

        // The product path is followed directly by the store id and then /Product, with no slash
        // added between the path and the id.
        String get = AIE_C_URL.getHostname() + url.getProduct() +  AIE_APP_CONSTANTS.store_id+ "/Product";

        Map<String, String> requestParams = new HashMap<>();
        String token = AIE_APP_CONSTANTS.getAccessToken();
        requestParams.put("access_token", token);
        System.out.println("prodmain page :::" + get);
        get = get + "?access_token="+token;
        (new AIE_U_REST_API()).get(get, requestParams, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean isSuccess, JSONObject response) {
                if (isSuccess) {
                    try {
                        if (response.has("code")) {

                            System.out.println("productjsonobj" + response.has("code"));

                            if (response.getInt("code") ==0) {
                                insertproductintoDB(response);
                                System.out.println("product banner image" + response);

                            } else {
                                Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } else {

                            Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                            finish();


                        }
                    } catch (JSONException e) {

                        Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                        finish();
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }, Request.Priority.HIGH);


    }

    /**
     * Replaces the whole product table with the response's data array, one Gson-parsed
     * AIE_M_PRODUCT_LIST per element. The download then counts as stored.
     */
    private void insertproductintoDB(JSONObject response) {
        AIE_D_PRODUCT_QRY aie_d_product_qry=new AIE_D_PRODUCT_QRY();
        // Rows are deleted before parsing. A response with no data array therefore leaves the
        // table empty, and an empty array stores no products, yet both still count toward
        // pendingDownloads.
        aie_d_product_qry.deleteAllProduct(AIE_M_SPLASH_ACT.this);
        try {
            JSONArray productJsonArray = response.getJSONArray("data");

            ArrayList<AIE_M_PRODUCT_LIST> aie_m_products = new ArrayList<AIE_M_PRODUCT_LIST>();

            for(int i=0;i<productJsonArray.length();i++){
                // A new Gson instance is made for each element; each element's JSON text is mapped
                // by field names onto the model class.
                Gson gs=   new Gson();
                AIE_M_PRODUCT_LIST aie_m_product = gs.fromJson(productJsonArray.get(i).toString(), AIE_M_PRODUCT_LIST.class);
                aie_m_products.add(aie_m_product);
            }

            aie_d_product_qry.insertProduct(aie_m_products,AIE_M_SPLASH_ACT.this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called after the try block, so this download counts as stored even when the JSON could
        // not be read.
        downloadStored();

    }

    /**
     * Fetches the store's categories in the same way as DownloadProduct, passing a code 0 response
     * to insertcategoryintoDB.
     */
    private void DownloadCategory() {
        AIE_C_URL url = new AIE_C_URL();

        // The URL is hostname, category path, store id and /category, with the token appended as a
        // query parameter below.
        String get = AIE_C_URL.getHostname() + url.getCategoryUrl() + AIE_APP_CONSTANTS.store_id + "/category";

        Map<String, String> requestParams = new HashMap<>();
        String token = AIE_APP_CONSTANTS.getAccessToken();
        requestParams.put("access_token", token);
        System.out.println("catmain page :::" + get);
        get = get + "?access_token="+token;
        (new AIE_U_REST_API()).get(get, requestParams, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean isSuccess, JSONObject response) {
                if (isSuccess) {
                    System.out.println("categoryjsonObject" + response.toString());
                    try {
                        if (response.has("code")) {

                            System.out.println("catcode" + response.has("code"));

                            if (response.getInt("code") ==(0)) {
                                insertcategoryintoDB(response);
                                System.out.println("category banner image" + response);
                            } else {
                                Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } else {

                            Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } catch (JSONException e) {

                        Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                        finish();
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                    finish();
                }

            }
        }, Request.Priority.HIGH);
    }

    /**
     * Clears the category table, parses each data element into AIE_M_Product_Category and inserts
     * the list, then reports this download as stored.
     */
    private void insertcategoryintoDB(JSONObject response) {
        AIE_D_PRODUCT_CATEGORY_QRY aie_d_cat_qry=new AIE_D_PRODUCT_CATEGORY_QRY();
        aie_d_cat_qry.deleteAllCategory(AIE_M_SPLASH_ACT.this);

        try {
            JSONArray categoryJsonArray =response.getJSONArray("data");

            ArrayList<AIE_M_Product_Category> aie_m_categories = new ArrayList<AIE_M_Product_Category>();

            for(int i=0;i<categoryJsonArray.length();i++){
                Gson gs=   new Gson();
                AIE_M_Product_Category aie_m_category = gs.fromJson(categoryJsonArray.get(i).toString(), AIE_M_Product_Category.class);
                aie_m_categories.add(aie_m_category);
                // Logs the first category's id after each addition, so the same id is printed once
                // per element.
                System.out.println("catarraysiz"+aie_m_categories.get(0).getCategory_id());
            }


            aie_d_cat_qry.insertCategory(aie_m_categories,AIE_M_SPLASH_ACT.this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As with products, this runs whether or not parsing succeeded, so pendingDownloads always
        // drops by one here.
        downloadStored();
    }

    /**
     * Fetches the store's delivery areas and passes a code 0 response to insertdeiveryareaintoDB;
     * any error closes the splash before this download is counted.
     */
    private void DownloadDeliveryArea() {
        AIE_C_URL url = new AIE_C_URL();

        // Built like the version URL: hostname, store path, a slash, the store id, then the
        // delivery area path.
        String get = AIE_C_URL.getHostname() + url.getStore() + "/"+ AIE_APP_CONSTANTS.store_id+url.getDeliveryarea();
        String token = AIE_APP_CONSTANTS.getAccessToken();
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("access_token", token);
        System.out.println("catmain page :::" + get);
        get = get + "?access_token="+token;

        (new AIE_U_REST_API()).get(get, requestParams, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean isSuccess, JSONObject response) {
                if (isSuccess) {
                    System.out.println("categoryjsonObject" + response.toString());
                    try {

                        if (response.has("code")) {

                            System.out.println("catcode" + response.has("code"));

                            if (response.getInt("code") ==(0)) {
                                insertdeiveryareaintoDB(response);
                                System.out.println("category banner image" + response);
                            } else {
                                Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } else {

                            Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                            finish();

                        }

                    } catch (JSONException e) {

                        Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                        finish();
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                    finish();
                }

            }
        }, Request.Priority.HIGH);
    }

    /**
     * Replaces all stored delivery areas with the parsed data array and then counts this download
     * as stored.
     */
    private void insertdeiveryareaintoDB(JSONObject response) {

        AIE_D_DELIVERY_AREA_QRY aie_d_delivery_area_qry=new AIE_D_DELIVERY_AREA_QRY();
        // Clearing first means a partially parsed response never mixes with old rows; a JSON error
        // leaves the table empty.
        aie_d_delivery_area_qry.deleteAllDeliveryArea(this);

        try {
            JSONArray jsonArray =response.getJSONArray("data");

            ArrayList<AIE_M_DELIVERYAREA> aie_m_deliveryareas = new ArrayList<AIE_M_DELIVERYAREA>();

            for(int i=0;i<jsonArray.length();i++){
                Gson gs=   new Gson();
                AIE_M_DELIVERYAREA aie_m_deliveryarea = gs.fromJson(jsonArray.get(i).toString(), AIE_M_DELIVERYAREA.class);
                aie_m_deliveryareas.add(aie_m_deliveryarea);
            }


            aie_d_delivery_area_qry.insertDeliveryArea(aie_m_deliveryareas,AIE_M_SPLASH_ACT.this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        downloadStored();

    }

    /**
     * Fetches the store's tax details and passes a code 0 response to inserttaxintoDB; other
     * outcomes close the splash with a message.
     */
    private void DownloadTax() {

        AIE_C_URL url = new AIE_C_URL();

        // The tax URL starts from the order history details path, then adds store/, the store id
        // and the tax details path.
        String get = AIE_C_URL.getHostname() + url.getOrderhistorydetails() +"store/"+ AIE_APP_CONSTANTS.store_id+url.getTaxDetails();
        String token = AIE_APP_CONSTANTS.getAccessToken();
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("access_token", token);
        System.out.println("catmain page :::" + get);
        get = get + "?access_token="+token;

        (new AIE_U_REST_API()).get(get, requestParams, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean isSuccess, JSONObject response) {
                if (isSuccess) {
                    System.out.println("categoryjsonObject" + response.toString());
                    try {

                        if (response.has("code")) {

                            System.out.println("catcode" + response.has("code"));

                            if (response.getInt("code") ==(0)) {
                                inserttaxintoDB(response);
                                System.out.println("category banner image" + response);
                            } else {
                                Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } else {

                            Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                            finish();

                        }

                    } catch (JSONException e) {

                        Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                        finish();
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                    finish();
                }

            }
        }, Request.Priority.HIGH);
    }

    /**
     * Clears the tax table, maps each data element to AIE_M_TAX with Gson and inserts them all at
     * once, then counts the download.
     */
    private void inserttaxintoDB(JSONObject response) {
        AIE_D_TAX_QRY aie_d_tax_qry=new AIE_D_TAX_QRY();
        aie_d_tax_qry.deleteAllTax(AIE_M_SPLASH_ACT.this);

        try {
            JSONArray taxJsonArray =response.getJSONArray("data");

            ArrayList<AIE_M_TAX> aie_m_taxes = new ArrayList<AIE_M_TAX>();

            for(int i=0;i<taxJsonArray.length();i++){
                Gson gs=   new Gson();
                AIE_M_TAX aie_m_tax = gs.fromJson(taxJsonArray.get(i).toString(), AIE_M_TAX.class);
                aie_m_taxes.add(aie_m_tax);
            }


            aie_d_tax_qry.insertTax(aie_m_taxes,AIE_M_SPLASH_ACT.this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after both success and a caught JSON error, so a bad tax response still counts
        // toward finishing the version change.
        downloadStored();
    }

    /**
     * Fetches the store's opening times and passes a code 0 response to insertstoretimingintoDB.
     */
    private void DownloadStore_Timing() {

        AIE_C_URL url = new AIE_C_URL();

        // Same shape as the delivery area URL, ending in the store timing path instead.
        String get = AIE_C_URL.getHostname() + url.getStore() + "/"+ AIE_APP_CONSTANTS.store_id+url.getStore_timing();
        String token = AIE_APP_CONSTANTS.getAccessToken();
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("access_token", token);
        System.out.println("catmain page :::" + get);
        get = get + "?access_token="+token;

        (new AIE_U_REST_API()).get(get, requestParams, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean isSuccess, JSONObject response) {
                // A failed request or a code other than 0 closes the splash with a message.
                if (isSuccess) {
                    System.out.println("categoryjsonObject" + response.toString());
                    try {

                        if (response.has("code")) {

                            System.out.println("catcode" + response.has("code"));

                            if (response.getInt("code") ==(0)) {
                                insertstoretimingintoDB(response);
                                System.out.println("category banner image" + response);
                            } else {
                                Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } else {

                            Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                            finish();

                        }

                    } catch (JSONException e) {

                        Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                        finish();
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(AIE_M_SPLASH_ACT.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                    finish();
                }

            }
        }, Request.Priority.HIGH);

    }

    /**
     * Replaces the store timing table with the parsed data array and then counts this download as
     * stored.
     */
    private void insertstoretimingintoDB(JSONObject response) {

        AIE_D_STORE_TIMING_QRY aie_d_store_timing_qry=new AIE_D_STORE_TIMING_QRY();
        // Store timings are fully replaced. If parsing fails, the table stays empty, but the
        // download still counts as stored below.
        aie_d_store_timing_qry.deleteAllStoreTiming(this);

        try {
            JSONArray jsonArray =response.getJSONArray("data");

            ArrayList<AIE_M_STORE_TIMING> aie_m_store_timings = new ArrayList<AIE_M_STORE_TIMING>();

            for(int i=0;i<jsonArray.length();i++){
                Gson gs=   new Gson();
                AIE_M_STORE_TIMING aie_m_store_timing = gs.fromJson(jsonArray.get(i).toString(), AIE_M_STORE_TIMING.class);
                aie_m_store_timings.add(aie_m_store_timing);
            }


            // All timings are inserted in one call after the loop, so an exception part-way
            // through parsing inserts none of them.
            aie_d_store_timing_qry.insertStoreTiming(aie_m_store_timings,AIE_M_SPLASH_ACT.this);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        downloadStored();
    }

    /**
     * Counts one of the five downloads of a version change as stored. After the last one the new
     * version is saved and the home screen opens, so it never opens on a half-written catalogue.
     */
    private void downloadStored() {
        // The five downloads can finish in any order. Starting from 5, the count reaches 0 only on
        // the last one: after four stores it is 1, and the fifth brings it to 0.
        pendingDownloads--;
        // Saving the version and navigating happen only here, so an earlier failure, which closes
        // the splash before the count reaches 0, leaves the old version in Prefs.
        if (pendingDownloads == 0) {
            Prefs.putInt(AIE_APP_CONSTANTS.version, newVersion);
            navigateToHomescreen();
        }
    }

}
