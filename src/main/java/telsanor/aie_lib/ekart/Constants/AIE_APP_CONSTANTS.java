package telsanor.aie_lib.ekart.Constants;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Store id, activity package and the Prefs and extra key names shared by the library. The access
 * token is kept in Prefs, so it outlives a restart of the app.
 */
public class AIE_APP_CONSTANTS {
    /**
     * A string here, while the order and customer models hold store_id as an int, so it is parsed
     * before being set there.
     */
    public static final String store_id = "1";
    /**
     * Package prefix that, with a simple class name from the settings, names an activity class.
     */
    public static final String Class_M_Activities = "com.prirolin.donnebriyani.";

    /**
     * These values are the keys the data is stored under in Prefs; changing one leaves what was
     * saved under the old key unread.
     */
    public static final String access_token = "access_token";
    public static final String version = "version";
    public static final String version_changed = "version_changed";
    public static final String shared_customer_id = "customer_id";
    public static final String shared_customer_email = "customer_email";
    public static final String shared_customer_mobile = "customer_mobile";
    public static final String shop_id = "shop_id";
    public static final String discount_code = "discount_code";
    public static final String offer = "offer";
    public static final String discount_amount = "discount_amount";
    public static final String redeem = "redeem";
    public static final String redeem_amount = "redeem_amount";
    public static final String category_id = "category_id";
    public static final String category_name = "category_name";

    public static String getAccessToken() {
        // Null until a token has been stored.
        return Prefs.getString(access_token, null);
    }

    public static void setAccessToken(String token) {
        Prefs.putString(access_token, token);
    }
}
