package telsanor.aie_lib.ekart.Util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;

import org.json.JSONObject;

import telsanor.aie_lib.ekart.Constants.AIE_C_PUSH_SENDER_ID;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;

/**
 * Registers the device for push messages off the main thread, keeps the registration id in Prefs
 * and hands it, with the device's country, to the shop server. The callback runs once the server
 * has answered.
 */
public class AIE_U_Pushnotification_Register extends AsyncTask<Void, Void, String> {
    private static final String TAG = "AIE_Push";
    private static final String PROPERTY_REG_ID = "registration_id";
    /**
     * Held for the life of the task; the registration and the server call both use it.
     */
    private Context context;
    private GCMRegCallback callback;

    public interface GCMRegCallback {
        void OnGCMRegComplete();
    }

    public AIE_U_Pushnotification_Register(Context context, GCMRegCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The stored registration id, or an empty string when the device is not registered yet.
     */
    public static String getRegistrationId(Context context) {
        return Prefs.getString(PROPERTY_REG_ID, "");
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // A blocking network call, which is why it runs here and not on the main thread.
            return GoogleCloudMessaging.getInstance(context).register(new AIE_C_PUSH_SENDER_ID().getSenderId());
        } catch (IOException e) {
            Log.e(TAG, "registration failed", e);
            // An empty string marks failure for onPostExecute.
            return "";
        }
    }

    @Override
    protected void onPostExecute(final String regid) {
        // On failure nothing is stored and the callback never runs.
        if (regid.isEmpty()) {
            return;
        }
        // Stored before the server call, so getRegistrationId returns it even if the server never
        // receives it.
        Prefs.putString(PROPERTY_REG_ID, regid);
        final AIE_U_REST_API_PROC proc = new AIE_U_REST_API_PROC();
        proc.getCountry(new AIE_U_REST_API_PROC.GetCountryCallback() {
            @Override
            public void OnGetCountryCallback(Boolean isSuccessful, String country) {
                // The country is passed on whether or not the lookup succeeded.
                String url = AIE_C_URL.getHostname() + new AIE_C_URL().getRegIdServerUrl();
                proc.insertRegistrationId(context, regid, url, country, new AIE_U_REST_API_PROC.Callback() {
                    @Override
                    public void OnCallbackResponse(Boolean isSuccessful, JSONObject response) {
                        // Runs whatever the server answered; isSuccessful is not checked.
                        callback.OnGCMRegComplete();
                    }
                });
            }
        });
    }
}
