/*
 * Reports whether the device has a connected active network and, on each check that finds one,
 * sets the shared static isfast as well. A 2G-class mobile subtype sets isfast to false; any other
 * connection sets it true.
 */
package telsanor.aie_lib.ekart.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Online check from the active network. isOnline also sets isfast: false only on a 2G mobile
 * connection, where pages may load slowly.
 */
public class CheckConnectivity {
    private static CheckConnectivity instance;
    public static boolean isfast = true;

    public static synchronized CheckConnectivity getInstance(Context context) {
        if (instance == null) {
            instance = new CheckConnectivity();
        }
        return instance;
    }

    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, or no connected active network, counts as offline, and isfast
        // keeps its previous value.
        if (info == null || !info.isConnected()) {
            return false;
        }
        isfast = !(info.getType() == ConnectivityManager.TYPE_MOBILE && isSlowMobile(info.getSubtype()));
        return true;
    }

    /**
     * Only the subtypes listed here count as slow, so unknown or newer subtypes count as fast.
     */
    private static boolean isSlowMobile(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }
}
