/*
 * Fetches the customer's saved addresses from the REST API and hands them to a DownloadCallback as
 * AIE_M_ADDRESS models. The constructor starts the request at once, so results arrive only through
 * the callback. fetch_details builds the URL and checks the shape of the JSON reply, and
 * get_details maps each element of its "data" array onto a model with Gson. A reply with code 401
 * sends control to login, which stores a fresh token and calls fetch_details again.
 */
package telsanor.aie_lib.ekart.DownloadData;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model.AIE_M_ADDRESS;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AIE_D_GET_ADDRESS {
    /**
     * Parsed addresses pile up here. The list is never cleared, so a second fetch on the same
     * instance returns the earlier entries as well.
     */
    ArrayList<AIE_M_ADDRESS> aie_m_addresses = new ArrayList<>();
    AIE_U_REST_API_PROC.DownloadCallback callback;
    Context context;
    int customer_id;

    public AIE_D_GET_ADDRESS(Context context, AIE_U_REST_API_PROC.DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
        this.context = context;
        fetch_details();
    }

    public void fetch_details() {
        Map<String, String> map = new HashMap<>();
        // The token goes out twice: in the parameter map and again in the query string added
        // below. Both read the current global value, which login may have replaced.
        String access_token = AIE_APP_CONSTANTS.getAccessToken();
        map.put("access_token", access_token);

        AIE_C_URL aie_c_url = new AIE_C_URL();

        // The customer id is read from preferences and falls back to 0 when none is stored. With a
        // stored id of 42 the path ends in /42/address, before the query string.
        String url = AIE_C_URL.getHostname() + aie_c_url.getCustAddress()+
                "/"+ Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id,0) +"/address";


        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();

        new AIE_U_REST_API().get(url, map, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                System.out.println("jsonObject" + success + jsonObject.toString());
                if (success) {
                    try {
                        System.out.println("jsonObject" + success + jsonObject.toString());
                        // A reply is usable only if "data" holds a JSON array and a "code" key
                        // exists. Every other shape reports (false, null). The 401 check sits
                        // inside these tests, so a 401 reply without a data array fails without
                        // any login.
                        if (jsonObject.has("data")) {
                            JSONArray jdata = jsonObject.optJSONArray("data");
                            if (jdata != null) {
                                // A reply without "code" is reported as a failure.
                                if (jsonObject.has("code")) {
                                    if (jsonObject.getInt("code") == 401) {
                                        login(context);
                                    } else {
                                        callback.OnCallbackResponse(success, get_details(jsonObject));
                                    }
                                } else {
                                    callback.OnCallbackResponse(false, null);
                                }
                            } else {
                                callback.OnCallbackResponse(false, null);
                            }
                        } else {
                            callback.OnCallbackResponse(false, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.OnCallbackResponse(false, null);
                    }
                } else {
                    callback.OnCallbackResponse(false, null);
                }
            }
        }, Request.Priority.HIGH);
    }

    /**
     * Each element of "data" is turned back into text and mapped onto an AIE_M_ADDRESS by Gson, so
     * the JSON field names must match the model. For {"data":[{...},{...}]} two models are
     * appended, and the whole field list is returned. A Gson syntax error is not a JSONException,
     * so it escapes to the caller's catch.
     */
    public ArrayList<AIE_M_ADDRESS> get_details(JSONObject json_response) {
        Gson gson = new Gson();
        try {
            JSONArray json_addresses = json_response.getJSONArray("data");
            for (int i = 0; i < json_addresses.length(); i++) {
                System.out.println("json category" + json_addresses.get(i).toString());
                AIE_M_ADDRESS address_model = gson.fromJson(json_addresses.get(i).toString(), AIE_M_ADDRESS.class);
                aie_m_addresses.add(address_model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.OnCallbackResponse(false, null);
        }
        return aie_m_addresses;
    }

    /**
     * Requests a new token. If the reply has "token", it is stored globally through setAccessToken
     * and fetch_details runs again, so the original callback still gets the final result. A
     * missing token, an unreadable reply or a failed login each show a toast and report (false,
     * null).
     */
    private void login(final Context context) {
        AIE_U_REST_API_PROC aie_u_rest_api_proc = new AIE_U_REST_API_PROC();
        aie_u_rest_api_proc.initiateLogin(new AIE_U_REST_API_PROC.Callback() {
            @Override
            public void OnCallbackResponse(Boolean success, JSONObject response) {
                if (success && response != null) {
                    try {
                        if (response.has("token")) {
                            String token = response.getString("token");
                            AIE_APP_CONSTANTS.setAccessToken(token);
                            Toast.makeText(context, "Login successful!!!", Toast.LENGTH_LONG).show();
                            fetch_details();
                        } else {
                            Toast.makeText(context, "Login not successful", Toast.LENGTH_LONG).show();
                            callback.OnCallbackResponse(false, null);
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        callback.OnCallbackResponse(false, null);
                    }
                } else {
                    Toast.makeText(context, "Login not successful", Toast.LENGTH_LONG).show();
                    callback.OnCallbackResponse(false, null);
                }
            }
        });
    }
}
