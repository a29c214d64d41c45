package telsanor.aie_lib.ekart.Util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the process. It is made on the first call, from the application
 * context, so an activity passed in is not kept alive by it.
 */
public class AIE_U_NEW_REQUEST {
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue newRequestQueue(Context context) {
        // Later calls return the first queue and ignore their context.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The queue for calls that have no context of their own; the application makes it at start.
     */
    public static synchronized RequestQueue getRequestQueue() {
        // Null until newRequestQueue has run once.
        return requestQueue;
    }
}
