/*
 * Downloads banner entries from the endpoint given by getHomeBannerUrl1 and passes them to a
 * DownloadCallback as AIE_M_BANNER models. The constructor fires the request, and the outcome
 * reaches the caller only through the callback. fetch_details validates the reply, get_details
 * converts the "data" array with Gson, and a 401 code routes through login. After a new token is
 * stored, login repeats fetch_details.
 */
package telsanor.aie_lib.ekart.DownloadData;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model.AIE_M_BANNER;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AIE_D_GET_BANNER {

    /**
     * Banners are appended here and never removed, so reusing one instance for another fetch
     * returns old and new entries together.
     */
    ArrayList<AIE_M_BANNER> aie_m_banners = new ArrayList<>();
    AIE_U_REST_API_PROC.DownloadCallback callback;
    Context context;

    public AIE_D_GET_BANNER(Context context, AIE_U_REST_API_PROC.DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
        this.context=context;
        fetch_details();
    }

    public void fetch_details() {
        Map<String, String> map = new HashMap<>();
        String access_token = AIE_APP_CONSTANTS.getAccessToken();
        map.put("access_token", access_token);

        AIE_C_URL aie_c_url = new AIE_C_URL();

        // No id is part of this path. The token is added as a query parameter and also sent in the
        // parameter map.
        String url = AIE_C_URL.getHostname() + aie_c_url.getHomeBannerUrl1();
        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();

        new AIE_U_REST_API().get(url, map, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                if (success) {
                    try {
                        System.out.println("jsonObject" + jsonObject.toString());
                        // The callback sees success only when "data" is a JSON array and "code" is
                        // present and not 401. For {"code":200,"data":[{...}]} it receives (true,
                        // a one-element list). For {"code":401,"data":[]} login runs instead.
                        if (jsonObject.has("data")) {
                            JSONArray jdata = jsonObject.optJSONArray("data");
                            if (jdata != null) {
                                // With "data" present but no "code" key, the callback is told of a
                                // failure.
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
     * Each array element is serialized back to a string and read by Gson into an AIE_M_BANNER, so
     * the server's field names must match the model. Gson's own exceptions are not JSONException
     * and pass up to fetch_details's catch.
     */
    public ArrayList<AIE_M_BANNER> get_details(JSONObject json_response) {
        Gson gson = new Gson();
        try {
            JSONArray json_banners = json_response.getJSONArray("data");
            for (int i = 0; i < json_banners.length(); i++) {
                System.out.println("json category" + json_banners.get(i).toString());
                AIE_M_BANNER banner_model = gson.fromJson(json_banners.get(i).toString(), AIE_M_BANNER.class);
                aie_m_banners.add(banner_model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.OnCallbackResponse(false, null);
        }
        return aie_m_banners;
    }

    /**
     * Runs a login through AIE_U_REST_API_PROC. On a reply with "token" it saves the token
     * globally and calls fetch_details again, which reads the new value. Any other outcome shows a
     * toast and reports (false, null) to the stored callback.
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
