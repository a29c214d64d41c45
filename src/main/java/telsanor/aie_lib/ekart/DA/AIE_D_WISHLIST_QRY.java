/*
 * Sends wishlist requests to the store's REST service for the customer whose id is saved in
 * preferences, and handles the outcome on screen. insertWishlist turns the model into JSON with
 * Gson and posts it. getWishlist issues a GET to the same path, and both add the current access
 * token as a query parameter. Each response callback branches on the JSON code field: 0 is
 * success, 401 starts a login that saves a new token, and any other code shows a message.
 * Transport failures and parse errors show a toast and finish the calling activity, and both
 * handlers can set the shared result and loginFlag fields.
 */
package telsanor.aie_lib.ekart.DA;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model.AIE_M_WISHLIST;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances carry state in result and loginFlag, so values written by one request's callback are
 * visible to later calls on the same object.
 */
public class AIE_D_WISHLIST_QRY {

    /**
     * Set to 1 whenever a response reports code 401, just before login is started.
     */
    int loginFlag = 0;
    /**
     * Filled by the getWishlist callback only when a response carries code 0; it stays null
     * otherwise.
     */
    JSONObject result = null;

    //Wishlist insert API

    public void insertWishlist(final AIE_M_WISHLIST aie_m_wishlist, final Activity activity) {

        // Gson serialises the model's fields into a JSON string that becomes the POST body.
        final Gson gson = new Gson();
        // The string is parsed into a JSONObject below, because the REST helper takes a JSONObject
        // body.
        String wislist_json = gson.toJson(aie_m_wishlist);

        final AIE_C_URL aie_c_url = new AIE_C_URL();
        // Customer id falls back to 0 when none is stored, giving a path like host + address +
        // /0/wishlist.
        String url = AIE_C_URL.getHostname()
                + aie_c_url.getCustAddress()
                + "/"
                + Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0)
                + "/wishlist";
        System.out.println("wislist_json" + wislist_json);
        System.out.println("url" + url);

        // If parsing fails, the stack trace is printed and parm stays null, which is then passed
        // to post as is.
        JSONObject parm = null;
        try {
            // Gson output is valid JSON, so a failure here would need a model Gson cannot render
            // as an object.
            parm = new JSONObject(wislist_json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Read at call time, so a token saved by an earlier login is used by the next request.
        String access_token = AIE_APP_CONSTANTS.getAccessToken();
        // The token is appended as is, with no URL encoding, after the path has been built.
        url = url + "?access_token=" + access_token;

        // The request runs asynchronously at high priority, and this method returns before the
        // callback fires.
        new AIE_U_REST_API().post(url, parm, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean status, JSONObject jsonObject) {
                // Status false means the request itself failed, so the user sees a retry message
                // and the activity is closed.
                if (status){
                    System.out.println("jsonObject"+jsonObject.toString());
                    if (jsonObject.has("code")){
                        try {
                            if (jsonObject.has("code")){
                                // For example, code 0 shows the added toast, code 401 starts
                                // login, and any other value such as 404 shows No Product Found.
                                if (jsonObject.getInt("code")==0){
                                    Toast.makeText(activity.getApplicationContext(), "Item added to wishlist", Toast.LENGTH_LONG).show();
                                }else if (jsonObject.getInt("code")==401){
                                    // Login stores a new token but does not resend the wishlist
                                    // item, so the user has to try again.
                                    loginFlag = 1;
                                    login(activity);
                                }else {
                                    Toast.makeText(activity.getApplicationContext(), "No Product Found", Toast.LENGTH_LONG).show();
                                }
                            }else {
                                Toast.makeText(activity.getApplicationContext(), "Technical error, please retry", Toast.LENGTH_LONG).show();
                                activity.finish();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(activity.getApplicationContext(), "Technical error, please retry", Toast.LENGTH_LONG).show();
                            activity.finish();
                            e.printStackTrace();
                        }
                    }
                }else{
                    // Closing the activity here means a failed request also takes the user off the
                    // current screen.
                    Toast.makeText(activity.getApplicationContext(), "Technical error, please retry", Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            }
        }, Request.Priority.HIGH);
    }

    public void deleteWishlist(final AIE_M_WISHLIST aie_m_wishlist, final Context context) {
    }

    /**
     * Builds the same customer wishlist URL as insertWishlist and sends a GET with no body.
     */
    public JSONObject getWishlist(final AIE_M_WISHLIST aie_m_wishlist, final Activity activity) {

        final AIE_C_URL aie_c_url = new AIE_C_URL();
        String url = AIE_C_URL.getHostname()
                + aie_c_url.getCustAddress()
                + "/"
                + Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0)
                + "/wishlist";
        Map<String, String> params = new HashMap<>();
        String access_token = AIE_APP_CONSTANTS.getAccessToken();
        params.put("access_token", access_token);
        url = url + "?access_token=" + access_token;

        // Asynchronous: the callback runs later, after this method has already reached its return
        // statement.
        new AIE_U_REST_API().get(url, null, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean status, JSONObject jsonObject) {
                if (status) {
                    System.out.println("jsonObject"+jsonObject.toString());
                    if (jsonObject.has("code")) {
                        try {
                            if (jsonObject.has("code")) {
                                if (jsonObject.getInt("code") == 0) {
                                    // The only place result is set; codes other than 0 leave its
                                    // previous value in place.
                                    result = jsonObject;
                                } else if (jsonObject.getInt("code") == 401) {
                                    loginFlag = 1;
                                    login(activity);
                                } else {
                                    Toast.makeText(activity.getApplicationContext(), "No Product Found", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(activity.getApplicationContext(), "Technical error, please retry", Toast.LENGTH_LONG).show();
                                activity.finish();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(activity.getApplicationContext(), "Technical error, please retry", Toast.LENGTH_LONG).show();
                            activity.finish();
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Technical error, please retry", Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            }
        }, Request.Priority.HIGH);
        // Returns whatever result holds at this moment, which is null unless an earlier callback
        // on this instance stored a response.
        return result;
    }

    /**
     * Asks AIE_U_REST_API_PROC to log in and reports the outcome to the user through the given
     * activity.
     */
    private void login(final Activity activity) {
        AIE_U_REST_API_PROC aie_u_rest_api_proc = new AIE_U_REST_API_PROC();
        aie_u_rest_api_proc.initiateLogin(new AIE_U_REST_API_PROC.Callback() {
            @Override
            public void OnCallbackResponse(Boolean status, JSONObject jsonobj) {

                // Both a false status and a null body count as a failed login and close the
                // activity.
                if (status && jsonobj != null) {
                    try {
                        // A token key in the reply is the only sign of success that is checked.
                        if (jsonobj.has("token")) {
                            // The saved token is what AIE_APP_CONSTANTS.getAccessToken returns for
                            // every request made after this.
                            AIE_APP_CONSTANTS.setAccessToken(jsonobj.getString("token"));
                            Toast.makeText(activity.getApplicationContext(), "Login successful!!!", Toast.LENGTH_LONG).show();
                        } else {
                            // A reply without a token still closes the activity, just as a
                            // transport failure does.
                            Toast.makeText(activity.getApplicationContext(), "Login not successful", Toast.LENGTH_LONG).show();
                            activity.finish();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(activity.getApplicationContext(), "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        activity.finish();
                    }
                } else {
                    // Reached when status is false or jsonobj is null.
                    Toast.makeText(activity.getApplicationContext(), "Login not successful", Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            }
        });
    }
}
