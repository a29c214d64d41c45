package telsanor.aie_lib.ekart.Util;

import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * Sends a text message through the SMS gateway's HTTP API, on Volley's threads. The gateway's base
 * URL is read from the Java system property "aie.smshost" when it is set.
 */
public class AIE_U_SENDSMS_MSG91 {
    private static final String TAG = "AIE_SMS";
    private String smshost = "https://api.msg91.com";
    private String authkey = "YOUR_AUTH_KEY";
    private String sender = "AIESMS";
    private String route = "4";
    private String message_txt = "Your verification code is ";
    private String mobiles;
    private String message;

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The text put before a one-time code.
     */
    public String getMessage_txt() {
        return message_txt;
    }

    /**
     * Both mobiles and message are read when this runs, so they must be set first. Uri.Builder
     * encodes each query value, so spaces and '+' in the text reach the gateway as typed. Success
     * and failure are only logged; the caller is never told which happened.
     */
    public void send_sms() {
        // The property is read on every send, so a host set after this object was made still
        // applies.
        String url = Uri.parse(System.getProperty("aie.smshost", smshost) + "/api/sendhttp.php").buildUpon()
                .appendQueryParameter("authkey", authkey)
                .appendQueryParameter("mobiles", mobiles)
                .appendQueryParameter("message", message)
                .appendQueryParameter("sender", sender)
                .appendQueryParameter("route", route)
                .build().toString();
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "sms sent: " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "sms not sent", error);
            }
        });
        // A slow gateway is not asked twice, so the text is not sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        // getRequestQueue() must not give null here, or adding the request throws.
        AIE_U_NEW_REQUEST.getRequestQueue().add(request);
    }
}
