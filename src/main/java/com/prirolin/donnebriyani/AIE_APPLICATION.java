package com.prirolin.donnebriyani;

import android.app.Application;
import android.content.ContextWrapper;

import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Util.AIE_U_NEW_REQUEST;

/**
 * Sets up, from the application context, what every screen uses: the Prefs store and the Volley
 * queue.
 */
public class AIE_APPLICATION extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        // The queue is made at start so that AIE_U_REST_API, which takes no context, finds it on
        // getRequestQueue.
        AIE_U_NEW_REQUEST.newRequestQueue(this);
    }
}
