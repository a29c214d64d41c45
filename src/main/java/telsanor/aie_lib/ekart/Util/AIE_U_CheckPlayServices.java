/*
 * Asks GoogleApiAvailability for the device's status and reduces the answer to a boolean, logging
 * the code whenever it is not SUCCESS.
 */
package telsanor.aie_lib.ekart.Util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services, which push registration needs, are on the device.
 */
public class AIE_U_CheckPlayServices {
    private static final String TAG = "AIE_PlayServices";

    public boolean checkPlayServices(Context context, Activity activity) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Every other result, including one the user could resolve, counts as unavailable, and no
        // dialog is shown.
        if (resultCode != ConnectionResult.SUCCESS) {
            Log.i(TAG, "Play services not available: " + resultCode);
            return false;
        }
        return true;
    }
}
