/*
 * Looks up customer records on the server by one of three keys and hands the parsed list to a
 * DownloadCallback. The constructor picks the key at once: a non-zero customer_id wins, then a
 * non-empty email, otherwise the mobile number. Each lookup sends a GET with the current access
 * token, checks the shape of the reply, and passes get_details' list to the callback. A code of
 * 401 instead goes to login, which stores a new token in AIE_APP_CONSTANTS and reruns the same
 * choice of lookup. The failure paths shown report false with a null list.
 */
package telsanor.aie_lib.ekart.DownloadData;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model.AIE_M_CUSTOMER;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible to fetch customer details by customer id, email or mobile number
 */

public class AIE_D_GET_CUSTOMER {
    /**
     * Filled by get_details, which appends to this list and returns the same list object rather
     * than a new one.
     */
    ArrayList<AIE_M_CUSTOMER> aie_m_customers = new ArrayList<>();
    /**
     * Receives (true, customers) after a parsed reply and (false, null) on the failure paths.
     */
    AIE_U_REST_API_PROC.DownloadCallback callback;
    /**
     * 0 means no id was given, which lets the constructor and login fall through to email or
     * mobile.
     */
    int customer_id=0;
    /**
     * An empty email sends the lookup to the mobile number. The mobile number is used even when it
     * is empty.
     */
    String  email = "", mobile_no = "";
    /**
     * Used for Toast messages and handed to login for the same purpose.
     */
    Context context;
    /**
     * The request starts inside the constructor, so the callback must be ready before
     * construction. Example: id 42 with an email also given still queries by id. Id 0 with a
     * non-empty email queries by email. email must not be null when customer_id is 0, since equals
     * is called on it.
     */
    public AIE_D_GET_CUSTOMER(Context context, int customer_id,String email,String mobile_no, AIE_U_REST_API_PROC.DownloadCallback callback){
        this.callback = callback;
        this.customer_id = customer_id;
        this.email = email;
        this.mobile_no = mobile_no;
        this.context = context;
        if(customer_id!=0)
            get_customerById();
        else if(!email.equals(""))
            get_customerByEmail();
        else
            get_customerByMobile();
    }

    /**
     * Example: id 42 gives hostname + customer url + "/42?access_token=<token>".
     */
    public void get_customerById(){
        Map<String, String> params = new HashMap<>();
        // The token is read when the call is made, so a rerun after login uses the newly stored
        // value.
        String access_token = AIE_APP_CONSTANTS.getAccessToken();
        params.put("access_token", access_token);

        AIE_C_URL urlConstants = new AIE_C_URL();
        String url = urlConstants.getHostname() + urlConstants.getCustomerUrl() + "/"+customer_id;
        System.out.println("url"+url);

        // The same token also goes in the query string, in addition to the params map.
        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();
        // Volley's HIGH priority is handed to the REST helper together with the reply handler.
        new AIE_U_REST_API().get(url, params, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                // A false flag is passed on as (false, null) without reading jsonObject.
                if (success) {
                    try {
                        // A null jsonObject throws here. The catch below then reports it as a
                        // failure.
                        System.out.println("jsonObject1"+jsonObject.toString());

                        // Data comes back only when "data" is a JSON array and "code" is present;
                        // any other reply is reported as a failure.
                        if(jsonObject.has("data")) {
                            // optJSONArray gives null when "data" is an object, a string or JSON
                            // null, and not only when the key is absent.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if(jsonArray!=null){
                                if(jsonObject.has("code")) {

                                    // token expired: log in again and retry
                                    if (jsonObject.getInt("code") == 401) {
                                        // The callback is not called here. It fires later, from
                                        // the rerun lookup or from login's failure branches.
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
                        // Also reached by a getInt failure on "code" and by anything thrown inside
                        // the callback call above.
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
     * Example: mobile "5551234" gives hostname + customer url +
     * "/mobile/5551234?access_token=<token>". The number is concatenated unencoded.
     */
    public void get_customerByMobile(){
        Map<String, String> params = new HashMap<>();
        String access_token = AIE_APP_CONSTANTS.getAccessToken();
        params.put("access_token", access_token);

        AIE_C_URL urlConstants = new AIE_C_URL();
        String url = urlConstants.getHostname() + urlConstants.getCustomerUrl() + "/mobile/"+mobile_no;

        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();
        new AIE_U_REST_API().get(url, params, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                // Reply handling is the same as in get_customerById, step for step, including the
                // 401 path to login.
                if (success) {
                    try {
                        System.out.println("jsonObject1"+jsonObject.toString());

                        if(jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if(jsonArray!=null){
                                if(jsonObject.has("code")) {

                                    // token expired: log in again and retry
                                    if (jsonObject.getInt("code") == 401) {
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
     * The email is inserted into the path as-is after "/email/", with no URL encoding.
     */
    public void get_customerByEmail(){
        Map<String, String> params = new HashMap<>();
        String access_token = AIE_APP_CONSTANTS.getAccessToken();
        params.put("access_token", access_token);

        AIE_C_URL urlConstants = new AIE_C_URL();
        String url = urlConstants.getHostname() + urlConstants.getCustomerUrl() + "/email/"+email;

        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();
        new AIE_U_REST_API().get(url, params, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                // Same checks as the other lookups: an array "data", a "code" field, and the 401
                // check.
                if (success) {
                    try {
                        System.out.println("jsonObject1"+jsonObject.toString());

                        if(jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if(jsonArray!=null){
                                if(jsonObject.has("code")) {

                                    // token expired: log in again and retry
                                    if (jsonObject.getInt("code") == 401) {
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
     * Each element of "data" is turned back into a string and mapped by Gson onto AIE_M_CUSTOMER.
     * A 2-element array adds two customers, and an empty array returns the list unchanged.
     */
    public ArrayList<AIE_M_CUSTOMER> get_details(JSONObject jsonObject){
        Gson gson = new Gson();
        try {
            JSONArray customerJsonArray = jsonObject.getJSONArray("data");

            for(int i = 0;i<customerJsonArray.length();i++){
                System.out.println("json category"+customerJsonArray.get(i).toString());
                AIE_M_CUSTOMER aie_m_customer = gson.fromJson(customerJsonArray.get(i).toString(), AIE_M_CUSTOMER.class);
                aie_m_customers.add(aie_m_customer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.OnCallbackResponse(false, null);
        }
        return aie_m_customers;
    }

    /**
     * Asks AIE_U_REST_API_PROC for a new token and stores it globally, so later requests from any
     * class read it. Only a reply holding "token" leads to a retry.
     */
    private void login(final Context context) {
        AIE_U_REST_API_PROC restProc = new AIE_U_REST_API_PROC();
        restProc.initiateLogin(new AIE_U_REST_API_PROC.Callback() {
            @Override
            public void OnCallbackResponse(Boolean success, JSONObject jsonObject) {
                // Both a false flag and a null reply end in the toast and (false, null) in the
                // else branch.
                if (success && jsonObject != null) {
                    try {

                        if(jsonObject.has("token")) {
                            String accessToken = jsonObject.getString("token");
                            // The token is stored before the rerun, because each lookup method
                            // reads it through getAccessToken.
                            AIE_APP_CONSTANTS.setAccessToken(accessToken);
                            Toast.makeText(context, "Login successful!!!", Toast.LENGTH_LONG).show();

                            // Same precedence as the constructor, using the stored fields, so the
                            // retry repeats the original kind of lookup.
                            if(customer_id!=0)
                                get_customerById();
                            else if(!email.equals(""))
                                get_customerByEmail();
                            else
                                get_customerByMobile();

                        }else{
                            // A successful reply without "token" counts as a failed login and is
                            // not retried.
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
