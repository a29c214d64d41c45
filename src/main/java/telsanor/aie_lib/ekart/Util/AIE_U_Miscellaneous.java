package telsanor.aie_lib.ekart.Util;

import android.content.Context;

import telsanor.aie_lib.ekart.DA.AIE_D_SETTINGS_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for Miscellaneous Util Methods.
 */
public class AIE_U_Miscellaneous {

    /**
     * Looks up the stored settings for the given key and type and returns their value as a JSON object.
     *
     * @param key     key
     * @param type    type
     * @param context context
     * @return Json Object, or null if the stored value is not valid JSON
     */
    public static JSONObject aie_retrieve_settings(String key, String type, Context context) {
        //* Passing Key, Type in Model constructor and query the settings store
        AIE_M_Settings aie_m_settings = new AIE_M_Settings(key, type);
        AIE_D_SETTINGS_QRY aie_d_settings_qry = new AIE_D_SETTINGS_QRY();
        // The query result replaces the lookup model, so the value read below is whatever the
        // settings store returned for this key and type.
        aie_m_settings = aie_d_settings_qry.getSettings(aie_m_settings, context);
        //* Converting the stored Json String to JSON object
        JSONObject jsonObject = null;
        try {
            // A value that fails to parse is logged and swallowed, so callers get null rather than
            // an exception and must check for it.
            jsonObject = new JSONObject(aie_m_settings.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonObject;
    }

    /**
     * Converts Raw String to Raw JsonObject
     *
     * @param rawString raw string
     * @return json object, or null if the string is not valid JSON
     */
    public static JSONObject convertStringToJsonObject(String rawString) {

        JSONObject jsonObject = null;
        try {
            // Null or malformed input is caught here and yields null; nothing is thrown to the
            // caller.
            jsonObject = new JSONObject(rawString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
