/*
 * Downloads the products of one category and delivers them to a DownloadCallback as
 * AIE_M_PRODUCT_LIST objects. The constructor stores the category id and calls fetch_details right
 * away. fetch_details sends a GET for that category's product path with the current access token.
 * A well-formed reply goes through get_details to the callback. A 401 code passes control to
 * login, which saves a new token and calls fetch_details again. The failure paths shown report
 * (false, null).
 */
package telsanor.aie_lib.ekart.DownloadData;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible to fetch the product list of a category from category id parameter
 */

public class AIE_D_GET_PRODUCT_LIST {
    /**
     * get_details appends parsed products here and returns this same list object.
     */
    ArrayList<AIE_M_PRODUCT_LIST> aie_m_product_lists = new ArrayList<>();
    AIE_U_REST_API_PROC.DownloadCallback callback;
    /**
     * Read by fetch_details on the first call and again on the retry after login.
     */
    int category_id;
     Context context;
    /**
     * The request starts inside the constructor, so the callback must be set up before the object
     * is built.
     */
    public AIE_D_GET_PRODUCT_LIST(Context context, int category_id, AIE_U_REST_API_PROC.DownloadCallback callback){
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
        // No "/" is added before the id, so the path depends on how getCategoryUrl ends. Example:
        // id 7 gives hostname + category url + "7/product".
        String url = urlConstants.getHostname() + urlConstants.getCategoryUrl() + category_id+"/product";
        System.out.println("producturldebug"+url);

        // The token is sent both in the query string and in the params map, read from the same
        // getter.
        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();

        new AIE_U_REST_API().get(url, params, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                // A false flag is reported as (false, null) without looking at jsonObject.
                if (success) {
                    try {
                        System.out.println("jsonObject"+jsonObject.toString());

                        // Only an array "data" together with a "code" field hands on products;
                        // an array without "code" is reported as a failure.
                        if(jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if(jsonArray!=null){
                                if(jsonObject.has("code")) {

                                    // token expired: log in again and retry
                                    if (jsonObject.getInt("code") == 401) {
                                        // Nothing is sent to the callback yet. The result comes
                                        // from the rerun fetch or from a login failure.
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
     * Each array element is re-serialised to a string so Gson can map it onto AIE_M_PRODUCT_LIST.
     * Three elements add three products, and an empty array adds none.
     */
    public ArrayList<AIE_M_PRODUCT_LIST> get_details(JSONObject jsonObject){
        Gson gson = new Gson();
        try {
            JSONArray productJsonArray = jsonObject.getJSONArray("data");

            for(int i = 0;i<productJsonArray.length();i++){
                System.out.println("json category"+productJsonArray.get(i).toString());
                AIE_M_PRODUCT_LIST aie_m_product_list = gson.fromJson(productJsonArray.get(i).toString(), AIE_M_PRODUCT_LIST.class);
                aie_m_product_lists.add(aie_m_product_list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.OnCallbackResponse(false, null);
        }
        return aie_m_product_lists;
    }

    /**
     * Fetches a fresh token and stores it in AIE_APP_CONSTANTS, where it is shared with every
     * later request.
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

                            // fetch_details reads the token again, so the retry carries the one
                            // just stored.
                            fetch_details();

                        }else{
                            // A reply without "token" ends the request as a failure, with no
                            // further retry.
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
