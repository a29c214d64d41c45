/*
 * Loads the category list for the configured store and delivers it to a DownloadCallback as
 * AIE_M_CATEGORY models. The request starts in the constructor, and the result is reported only
 * through the callback. fetch_details checks that the reply has a "data" array and a "code".
 * get_details maps each array element with Gson. A 401 code triggers login, which stores a new
 * global token and reruns the fetch.
 */
package telsanor.aie_lib.ekart.DownloadData;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model.AIE_M_CATEGORY;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AIE_D_GET_CATEGORY {
    /**
     * Categories are appended to this field on every parse and it is not reset, so a repeated
     * fetch on one instance returns duplicates.
     */
    ArrayList<AIE_M_CATEGORY> aie_m_categories = new ArrayList<>();
    AIE_U_REST_API_PROC.DownloadCallback callback;
    Context context;

    public AIE_D_GET_CATEGORY(Context context, AIE_U_REST_API_PROC.DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
        this.context = context;
        fetch_details();
    }

    public void fetch_details() {
        Map<String, String> map = new HashMap<>();
        String access_token = AIE_APP_CONSTANTS.getAccessToken();
        map.put("access_token", access_token);

        AIE_C_URL aie_c_url = new AIE_C_URL();

        // store_id is appended directly after getCategoryStoreUrl() with no separator added here,
        // followed by "/category" and then the token query parameter.
        String url = AIE_C_URL.getHostname() + aie_c_url.getCategoryStoreUrl()+
                AIE_APP_CONSTANTS.store_id+"/category";


        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();

        new AIE_U_REST_API().get(url, map, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                if (success) {
                    try {
                        System.out.println("jsonObject" + jsonObject.toString());
                        // All of these must hold for a successful callback: the response
                        // succeeded, "data" is a JSON array, "code" exists and is not 401. A 401
                        // reply lacking a data array reports failure and does not log in.
                        if (jsonObject.has("data")) {
                            JSONArray jdata = jsonObject.optJSONArray("data");
                            if (jdata != null) {
                                // If "code" is absent, the callback is told of a failure.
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
                        Toast.makeText(context, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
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
     * Each element of "data" is turned into a string and parsed by Gson into an AIE_M_CATEGORY, so
     * the JSON keys must match the model's fields. An empty array yields the field list unchanged.
     * Gson syntax errors are not JSONException and reach the caller's catch.
     */
    public ArrayList<AIE_M_CATEGORY> get_details(JSONObject json_response) {
        Gson gson = new Gson();
        try {
            JSONArray json_category = json_response.getJSONArray("data");
            for (int i = 0; i < json_category.length(); i++) {
                System.out.println("json category" + json_category.get(i).toString());
                AIE_M_CATEGORY category_model = gson.fromJson(json_category.get(i).toString(), AIE_M_CATEGORY.class);
                aie_m_categories.add(category_model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.OnCallbackResponse(false, null);
        }
        return aie_m_categories;
    }

    /**
     * Starts a login. When the reply carries "token", the token is saved with setAccessToken and
     * fetch_details is called again, so the waiting callback gets the retried result. Otherwise a
     * toast is shown and (false, null) is reported.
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
