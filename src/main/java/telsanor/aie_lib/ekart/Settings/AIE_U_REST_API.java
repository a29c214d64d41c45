package telsanor.aie_lib.ekart.Settings;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import telsanor.aie_lib.ekart.Util.AIE_U_NEW_REQUEST;

/**
 * REST calls over the shared Volley queue. The callback runs on the main thread. isSuccess is true
 * only for an HTTP 2xx answer whose body is a JSON object; the body passed on is never null, an
 * empty object standing in when the server sent none that parses.
 */
public class AIE_U_REST_API {

    /**
     * Called once for each request, on the main thread, with a body that is never null.
     */
    public interface OnRestCallback {
        void onRestResponse(boolean isSuccess, JSONObject response);
    }

    /**
     * The token is already part of the url, so the params are not sent again.
     */
    public void get(String url, Map<String, String> params, OnRestCallback callback, Request.Priority priority) {
        send(Request.Method.GET, url, null, null, callback, priority);
    }

    public void get(String url, OnRestCallback callback, Request.Priority priority) {
        send(Request.Method.GET, url, null, null, callback, priority);
    }

    /**
     * Sends the params form-encoded; a null map sends an empty body.
     */
    public void post(String url, Map<String, String> params, OnRestCallback callback, Request.Priority priority) {
        send(Request.Method.POST, url, params, null, callback, priority);
    }

    public void post(String url, JSONObject body, OnRestCallback callback, Request.Priority priority) {
        send(Request.Method.POST, url, null, body, callback, priority);
    }

    public void put(String url, JSONObject body, OnRestCallback callback, Request.Priority priority) {
        send(Request.Method.PUT, url, null, body, callback, priority);
    }

    private void send(int method, String url, final Map<String, String> params, final JSONObject body,
                      final OnRestCallback callback, final Request.Priority priority) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String text) {
                JSONObject json = parse(text);
                // A 2xx body that is empty, plain text or a JSON array does not parse, so it
                // reports failure.
                callback.onRestResponse(json != null, json != null ? json : new JSONObject());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                JSONObject json = null;
                // networkResponse is null when no answer came, as on a timeout; the callback still
                // runs, with an empty object.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    // An error body is decoded as UTF-8 whatever charset the server named.
                    json = parse(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                }
                callback.onRestResponse(false, json != null ? json : new JSONObject());
            }
        }) {
            @Override
            public Priority getPriority() {
                return priority;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley reads this only for the default body, that is, for form posts; a null map
                // sends no body.
                return params;
            }

            @Override
            public String getBodyContentType() {
                // This override and getBody both turn on body being non-null, so the content type
                // always matches what is sent.
                return body != null ? "application/json; charset=utf-8" : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                return body != null ? body.toString().getBytes(StandardCharsets.UTF_8) : super.getBody();
            }
        };
        // A write is not sent twice when the server is slow to answer.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        // Answers are not cached, so every call reaches the server.
        request.setShouldCache(false);
        // getRequestQueue is null until the application has made the queue; adding to it before
        // then throws.
        AIE_U_NEW_REQUEST.getRequestQueue().add(request);
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
