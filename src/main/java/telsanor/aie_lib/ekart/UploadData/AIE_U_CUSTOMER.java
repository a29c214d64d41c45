/*
 * Sends a customer record to the server, either creating it or updating it together with one of
 * its addresses, and reports the result through a download callback. The constructor reads the
 * stored customer id and then runs one of two paths. The insert path is a POST whose success
 * stores the new customer id and can register the device for push messages. The update path is a
 * PUT to the customer followed by a PUT to the address named in the same JSON. Each step checks
 * the response's code field, and a 401 fetches a new access token and restarts the chosen path
 * from its first request.
 */
package telsanor.aie_lib.ekart.UploadData;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_Pushnotification_Register;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AIE_U_CUSTOMER {

    Context context;
    String insertjson;
    boolean updategcm;
    /**
     * Kept as a field because login reads it to decide which path to restart.
     */
    Boolean insert;
    /**
     * Holds the id read at construction and, after a successful insert, the new id; it is written
     * back on failures and returned to the caller as JSON.
     */
    private int aie_customer_id;
    AIE_U_REST_API_PROC.DownloadCallback callback;

    /**
     * The same JSON string feeds the customer request and, on the update path, the address
     * request, so for an update it must carry address_id as well as the customer fields.
     */
    public AIE_U_CUSTOMER(Context context, String jsonobject,
                          AIE_U_REST_API_PROC.DownloadCallback callback, Boolean insert, boolean updategcm) {

        this.callback = callback;

        this.context = context;
        this.insertjson = jsonobject;
        this.updategcm = updategcm;
        this.insert = insert;
        // The stored customer id, which a failed request writes back unchanged.
        aie_customer_id = Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0);

        // Exactly one request chain starts here; all other methods are private, so creating the
        // object is what sends the data.
        if (insert) {
            insert_customer();
        } else {
            update_customer();
        }

    }

    private void insert_customer() {


        JSONObject parm = null;
        try {
            parm = new JSONObject(insertjson);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Construct url
        AIE_C_URL aie_c_url = new AIE_C_URL();
        // The insert posts to the customer URL with no id; the new id comes back in the response.
        String url = AIE_C_URL.getHostname() + aie_c_url.getCustomerUrl();
        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();
        // log the url without the access token
        System.out.println("url for customer registration" + url.substring(0, url.indexOf("?access_token=")) + insertjson);
        new AIE_U_REST_API().post(url, parm, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success,
                                       JSONObject jsonObject) {
                System.out.println("json object" + jsonObject);
                if (success) {

                    try {

                        // A reply without code, or a JSONException while reading it, writes back
                        // the stored id and reports false.
                        if (jsonObject.has("code")) {
                            // For example, a reply with code 200 and customer_id 57 stores 57 and
                            // hands the callback the string 57, since Gson turns the int into its
                            // JSON text.
                            if (jsonObject.getInt("code") == 200
                                    || jsonObject.getInt("code") == 0) {
                                // A missing "customer_id" throws here and goes to the catch, which
                                // keeps the stored id.
                                aie_customer_id = jsonObject.getInt("customer_id");
                                System.out.println("customer id:" + aie_customer_id);
                                Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_customer_id);
                                // With push registration the callback fires once it is linked.
                                if (updategcm) {
                                    updateGCM(context);
                                } else {
                                    // Without push registration the caller gets the new id now,
                                    // with success true.
                                    callback.OnCallbackResponse(success, new Gson().toJson(aie_customer_id));
                                }

                            } else if (jsonObject.getInt("code") == 401) {
                                // login restarts insert_customer with the new token, so the whole
                                // POST is sent again.
                                login(context);

                            } else if (jsonObject.getInt("code") == 100) {
                                System.out.println("customer id:" + jsonObject);
                                // Code 100 hands the raw response to the caller instead of null,
                                // so its details can be read there.
                                callback.OnCallbackResponse(false, jsonObject);
                            } else {
                                // Writes back the id read at construction; nothing on this path
                                // changed it, so the stored id stays as before.
                                Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_customer_id);
                                callback.OnCallbackResponse(false, null);
                            }

                        } else {
                            Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_customer_id);
                            callback.OnCallbackResponse(false, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_customer_id);
                        callback.OnCallbackResponse(false, null);
                    }
                } else {
                    // A transport failure gets a toast here as well as the false callback.
                    Toast.makeText(context, "Somethings wrong, please retry",
                            Toast.LENGTH_LONG).show();
                    callback.OnCallbackResponse(false, null);
                }

            }
        }, Request.Priority.HIGH);

    }

    /**
     * Like insert_customer, it parses insertjson afresh, so a restart after login resends the same
     * customer fields.
     */
    private void update_customer() {

        JSONObject parm = null;
        try {
            parm = new JSONObject(insertjson);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Construct url
        AIE_C_URL aie_c_url = new AIE_C_URL();
        // The update targets the stored id; for id 42 the customer URL gets /42 appended.
        String url = AIE_C_URL.getHostname() + aie_c_url.getCustomerUrl()+"/"+Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id,0);
        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();
        // log the url without the access token
        System.out.println("url for customer update" + url.substring(0, url.indexOf("?access_token=")) + insertjson);
        new AIE_U_REST_API().put(url, parm, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success,
                                       JSONObject jsonObject) {
                System.out.println("json object" + jsonObject);
                if (success) {

                    // A successful response without "code" is reported as a failure.
                    if (jsonObject.has("code")) {
                        {

                            try {
                                if (jsonObject.has("code")) {
                                    if (jsonObject.getInt("code") == 200
                                            || jsonObject.getInt("code") == 0) {
                                        // The caller is not told of success yet; the address
                                        // update runs next, and its outcome is what the callback
                                        // reports.
                                        update_address();

                                    } else if (jsonObject.getInt("code") == 401) {
                                        // login retries this update with the new token.
                                        login(context);

                                    } else if (jsonObject.getInt("code") == 100) {
                                        System.out.println("customer id:" + jsonObject);
                                        callback.OnCallbackResponse(false, jsonObject);
                                    } else {
                                        Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_customer_id);
                                        callback.OnCallbackResponse(false, null);
                                    }

                                } else {
                                    Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_customer_id);
                                    callback.OnCallbackResponse(false, null);
                                }
                            } catch (JSONException e) {
                                callback.OnCallbackResponse(false, null);
                                e.printStackTrace();
                                Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_customer_id);
                            }
                        }
                    } else {
                        callback.OnCallbackResponse(false, null);
                    }
                } else {
                    Toast.makeText(context, "Somethings wrong, please retry",
                            Toast.LENGTH_LONG).show();
                    callback.OnCallbackResponse(false, null);

                }

            }
        }, Request.Priority.HIGH);

    }

    /**
     * Puts the address part of the same JSON to the customer's address path; for customer 42 and
     * address_id 7 the path ends in /42/address/7.
     */
    private void update_address() {


        JSONObject parm = null;
        try {
            parm = new JSONObject(insertjson);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Construct url
        AIE_C_URL aie_c_url = new AIE_C_URL();
        String url = null;
        try {
            // A JSON without address_id stops here with a toast and a false callback, before any
            // request is sent.
            url = AIE_C_URL.getHostname() + aie_c_url.getCustomerUrl() + "/" + Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0) + "/address/" + parm.getInt("address_id");
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "Somethings wrong, please retry",
                    Toast.LENGTH_LONG).show();
            callback.OnCallbackResponse(false, null);
            return;

        }
        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();

        // log the url without the access token
        System.out.println("url for customer update" + url.substring(0, url.indexOf("?access_token=")) + insertjson);
        new AIE_U_REST_API().put(url, parm, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success,
                                       JSONObject jsonObject) {
                System.out.println("json object" + jsonObject);
                if (success) {

                    if (jsonObject.has("code")) {
                        {

                            try {
                                if (jsonObject.has("code")) {
                                    if (jsonObject.getInt("code") == 200
                                            || jsonObject.getInt("code") == 0) {

                                        // Unlike the insert path, success passes the server's
                                        // response object to the caller.
                                        callback.OnCallbackResponse(true, jsonObject);

                                    } else if (jsonObject.getInt("code") == 401) {
                                        // Because insert is false on this path, login reruns
                                        // update_customer, so both the customer and the address
                                        // are sent again.
                                        login(context);

                                    } else if (jsonObject.getInt("code") == 100) {
                                        System.out.println("customer id:" + jsonObject);
                                        callback.OnCallbackResponse(false, jsonObject);
                                    } else {
                                        Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_customer_id);
                                        callback.OnCallbackResponse(false, null);
                                    }

                                } else {
                                    Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_customer_id);
                                    callback.OnCallbackResponse(false, null);
                                }
                            } catch (JSONException e) {
                                callback.OnCallbackResponse(false, null);
                                e.printStackTrace();
                                Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_customer_id);

                            }
                        }
                    } else {
                        callback.OnCallbackResponse(false, null);
                    }
                } else {
                    Toast.makeText(context, "Somethings wrong, please retry",
                            Toast.LENGTH_LONG).show();
                    callback.OnCallbackResponse(false, null);

                }

            }
        }, Request.Priority.HIGH);

    }

    /**
     * Links the device's push registration id to the stored customer with a PUT to the
     * registration URL ending in that id. It is reached only from a successful insert, after the
     * new id has been saved.
     */
    private void updateGCM(final Context context) {
        // Get the push registration id
        String regId = AIE_U_Pushnotification_Register
                .getRegistrationId(context);

        Map<String, String> params = new HashMap<String, String>();
        // The id goes in as a string, so the body reads like {"customer_id":"57","regid":"..."}
        // once Gson serialises the map.
        params.put("customer_id", String.valueOf(Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0)));
        params.put("regid", regId);

        Gson gson = new Gson();
        String json = gson.toJson(params);

        JSONObject parm = null;
        try {
            parm = new JSONObject(json);
        } catch (JSONException e) {
            callback.OnCallbackResponse(false, null);
            e.printStackTrace();
        }

        // Construct url
        AIE_C_URL aie_c_url = new AIE_C_URL();

        // The registration id appears both in the path and in the body.
        String url = AIE_C_URL.getHostname() + aie_c_url.getRegIdServerUrl() + "/" + regId;

        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();
        // log the url without the access token
        System.out.println("updateGCM url" + url.substring(0, url.indexOf("?access_token=")));
        System.out.println("Json object updategcm" + json);
        new AIE_U_REST_API().put(url, parm, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success,
                                       JSONObject jsonObject) {
                if (success) {
                    if (jsonObject.has("code")) {
                        try {
                            if (jsonObject.has("code")) {
                                // Only 200 counts as success here; a code of 0 falls to the else
                                // branch and reports false.
                                if (jsonObject.getInt("code") == 200) {
                                    System.out.println("success");
                                    Toast.makeText(context, "Registered Successfully",
                                            Toast.LENGTH_LONG).show();
                                    Gson gson = new Gson();
                                    // Reports the customer id stored by insert_customer, in the
                                    // same form as the path without push registration.
                                    callback.OnCallbackResponse(success,
                                            gson.toJson(aie_customer_id));
                                } else if (jsonObject.getInt("code") == 401) {
                                    login(context);

                                } else {
                                    callback.OnCallbackResponse(false, null);

                                }
                            } else {
                                callback.OnCallbackResponse(false, null);

                            }
                        } catch (JSONException e) {
                            callback.OnCallbackResponse(false, null);
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A registration failure reports false even though the customer was already
                    // created and its id stored.
                    callback.OnCallbackResponse(false, null);
                    Toast.makeText(context, "Try again",
                            Toast.LENGTH_LONG).show();
                }

            }
        }, Request.Priority.HIGH);
    }


    /**
     * Fetches a new access token through the shared login procedure and, on success, restarts the
     * path chosen by insert; each failure path shows a toast and reports false.
     */
    private void login(final Context context) {
        AIE_U_REST_API_PROC loginProc = new AIE_U_REST_API_PROC();
        loginProc.initiateLogin(new AIE_U_REST_API_PROC.Callback() {
            @Override
            public void OnCallbackResponse(Boolean status,
                                           final JSONObject jsonObject) {

                if (status && jsonObject != null) {
                    try {
                        if (jsonObject.has("token")) {
                            String token = jsonObject.getString("token");
                            //save accesstoken globally
                            AIE_APP_CONSTANTS.setAccessToken(token);

                            Toast.makeText(context,
                                    "Login successful!!!",
                                    Toast.LENGTH_LONG).show();
                            // A 401 on an update repeats the update; any other, including one
                            // from push registration, leads back to a fresh insert.
                            if (insert) {
                                insert_customer();
                            } else {
                                update_customer();
                            }


                        } else {
                            // A successful login reply without a token still counts as a failure.
                            Toast.makeText(
                                    context,
                                    "Login not successful",
                                    Toast.LENGTH_LONG).show();
                            callback.OnCallbackResponse(false, null);
                        }
                    } catch (JSONException e) {

                        Toast.makeText(
                                context,
                                "Error Occured [Server's JSON response might be invalid]!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        callback.OnCallbackResponse(false, null);
                    }
                } else {
                    Toast.makeText(context,
                            "Login not successful",
                            Toast.LENGTH_LONG).show();
                    callback.OnCallbackResponse(false, null);
                }
            }
        });
    }


}
