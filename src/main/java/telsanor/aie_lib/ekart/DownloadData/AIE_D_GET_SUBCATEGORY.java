/*
 * Downloads the sub-categories of one category and delivers them to a DownloadCallback as
 * AIE_M_CATEGORY objects. The constructor saves the category id and immediately runs
 * fetch_details, which sends a GET for the sub-category path with the current access token. A
 * well-formed reply is parsed by get_details and passed on. A 401 code leads to login, which
 * stores a new token and runs fetch_details again. The failure paths shown end in (false, null).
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

/**
 * This class is responsible to fetch the subcategories of a category from category id parameter
 */

public class AIE_D_GET_SUBCATEGORY {
    /**
     * get_details appends parsed sub-categories here and returns this same list object.
     */
    ArrayList<AIE_M_CATEGORY> aie_m_categories = new ArrayList<>();
    AIE_U_REST_API_PROC.DownloadCallback callback;
    /**
     * Kept as a field so login can repeat the request for the same category.
     */
    int category_id;
    Context context;
    /**
     * Construction sends the request, so the callback has to be ready beforehand.
     */
    public AIE_D_GET_SUBCATEGORY(Context context, int category_id, AIE_U_REST_API_PROC.DownloadCallback callback){
        this.callback = callback;
        this.category_id = category_id;
        this.context = context;
        fetch_details();
    }

    public void fetch_details(){
        Map<String, String> params = new HashMap<>();
        String access_token = AIE_APP_CONSTANTS.getAccessToken();
        params.put("access_token", access_token);

        AIE_C_URL urlConstants = new AIE_C_URL();
        // Example: id 7 gives hostname + category url + "/7/subcategory", followed by the token
        // query.
        String url = urlConstants.getHostname() + urlConstants.getCategoryUrl() + "/"+category_id+"/subcategory";

        // The token appears in both the query string and the params map.
        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();

        new AIE_U_REST_API().get(url, params, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                // A false flag is passed on as (false, null) without reading the reply.
                if (success) {
                    try {
                        System.out.println("jsonObject1"+jsonObject.toString());

                        // Sub-categories go out only for an array "data" with a "code" field
                        // present; a code-less array is reported as a failure.
                        if(jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if(jsonArray!=null){
                                if(jsonObject.has("code")) {

                                    // token expired: log in again and retry
                                    if (jsonObject.getInt("code") == 401) {
                                        // The callback waits for the rerun fetch or for login to
                                        // fail.
                                        login(context);
                                    } else
                                        callback.OnCallbackResponse(success, get_details(jsonObject));
                                } else {
                                    callback.OnCallbackResponse(false, null);
                                }
                            }
                            else{callback.OnCallbackResponse(false, null);}
                        }
                        else{
                            callback.OnCallbackResponse(false, null);
                        }

                    } catch (Exception e) {
                        Toast.makeText(context, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        callback.OnCallbackResponse(false,null);
                    }
                }
                else{
                    callback.OnCallbackResponse(false,null);
                }
            }
        }, Request.Priority.HIGH);
    }

    /**
     * Gson maps each element of "data", re-serialised to a string, onto AIE_M_CATEGORY. An empty
     * array returns the list unchanged.
     */
    public ArrayList<AIE_M_CATEGORY> get_details(JSONObject jsonObject){
        Gson gson = new Gson();
        try {
            JSONArray categoryJsonArray = jsonObject.getJSONArray("data");

            for(int i = 0;i<categoryJsonArray.length();i++){
                System.out.println("json category"+categoryJsonArray.get(i).toString());
                AIE_M_CATEGORY aie_m_category = gson.fromJson(categoryJsonArray.get(i).toString(), AIE_M_CATEGORY.class);
                aie_m_categories.add(aie_m_category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.OnCallbackResponse(false, null);
        }
        return aie_m_categories;
    }

    /**
     * Gets a new token, stores it for all later requests, and on success repeats fetch_details.
     */
    private void login(final Context context) {
        AIE_U_REST_API_PROC restProc = new AIE_U_REST_API_PROC();
        restProc.initiateLogin(new AIE_U_REST_API_PROC.Callback() {
            @Override
            public void OnCallbackResponse(Boolean success, JSONObject jsonObject) {
                if (success && jsonObject != null) {
                    try {

                        if(jsonObject.has("token")) {
                            String accessToken = jsonObject.getString("token");
                            AIE_APP_CONSTANTS.setAccessToken(accessToken);
                            Toast.makeText(context, "Login successful!!!", Toast.LENGTH_LONG).show();

                            // The rerun reads the just-stored token through getAccessToken.
                            fetch_details();

                        }else{
                            Toast.makeText(context, "Login not successful", Toast.LENGTH_LONG).show();
                            callback.OnCallbackResponse(false, null);
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        callback.OnCallbackResponse(false, null);
                    }
                } else {
                    // A false flag or a null reply both end the request without a retry.
                    Toast.makeText(context, "Login not successful", Toast.LENGTH_LONG).show();
                    callback.OnCallbackResponse(false, null);
                }
            }
        });
    }
}
