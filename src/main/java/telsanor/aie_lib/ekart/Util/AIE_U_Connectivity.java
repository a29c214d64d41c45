package telsanor.aie_lib.ekart.Util;

import android.content.Context;

/**
 * Whether the device has a connected network, as CheckConnectivity sees it.
 */
public class AIE_U_Connectivity {
    private Context context;

    public AIE_U_Connectivity(Context context) {
        // Held as given, so an activity passed in stays alive as long as this object.
        this.context = context;
    }

    public Boolean isConnectingToInternet() {
        return CheckConnectivity.getInstance(context).isOnline(context);
    }
}
