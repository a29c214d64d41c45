/*
 * Wraps the app's REST calls for login, settings download, push registration id upload, country
 * lookup and the category, product and discount downloads. Each method builds a parameter map,
 * usually adds the access token from AIE_APP_CONSTANTS to both the map and the URL query, sends a
 * high-priority request through a new AIE_U_REST_API, and reports through Callback or
 * GetCountryCallback. Only downloadSettings stores anything: it replaces the local settings table
 * with the server's "data" array. Results come back only through these callbacks, never as return
 * values.
 */
package telsanor.aie_lib.ekart.Util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.R;
import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_LOGIN;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.DA.AIE_D_SETTINGS_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_Settings;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Ekart u rest api proc.
 */
public class AIE_U_REST_API_PROC {

	/**
	 * Written only by downloadCategorySettings; the other methods keep the token in local
	 * variables.
	 */
	private String accessToken;

	/**
	 * Initiate login.
	 *
	 * @param callback the callback
	 */
	public void initiateLogin(final Callback callback){

		// Login sends the stored credentials from AIE_C_LOGIN and, unlike the other calls, carries
		// no access token.
		Map<String, String> params = new HashMap<String,String>();

		final AIE_C_LOGIN login_constants=new AIE_C_LOGIN();
		params.put("email_id", login_constants.getEmail());
		params.put("password", login_constants.getPassword());

		AIE_U_REST_API aie_u_rest_api=new AIE_U_REST_API();

		AIE_C_URL baseurl=new AIE_C_URL();
		// The hostname comes from a static getter and the login path from an instance getter, so
		// the URL is host plus path.
		String url=AIE_C_URL.getHostname()+baseurl.getLoginUrl();

		aie_u_rest_api.post(url, params, new AIE_U_REST_API.OnRestCallback() {
			@Override
			public void onRestResponse(boolean success, JSONObject Response) {

				// Passes the server's success flag and raw response through unchanged; reading the
				// token out of the response is left to the caller.
				callback.OnCallbackResponse(success,Response);

			}
		}, Request.Priority.HIGH);

	}

	/**
	 * Download settings.
	 *
	 * @param context  the context
	 * @param url      the url
	 * @param callback the callback
	 */
	public void downloadSettings(final Context context, String url, final Callback callback){

		Map<String, String> params = new HashMap<String,String>();
		// The token is read once so the parameter map and the query string carry the same value.
		String access_token = AIE_APP_CONSTANTS.getAccessToken();
		params.put("access_token", access_token);

		String final_url=url+"?&access_token="+access_token;

		AIE_U_REST_API aie_u_rest_api=new AIE_U_REST_API();

		aie_u_rest_api.get(final_url, params, new AIE_U_REST_API.OnRestCallback() {
			@Override
			public void onRestResponse(boolean success, JSONObject Response) {

				if(success){

					try {

						// Without a "data" key nothing is deleted, so the settings already stored
						// stay in place and the caller gets false.
						if(Response.has("data")){
							JSONArray settingsJsonArray = Response.getJSONArray("data");
							AIE_D_SETTINGS_QRY d_settings_qry=new AIE_D_SETTINGS_QRY();
							// All stored settings are cleared before the loop so the table holds
							// exactly the server's list; if a row fails to parse partway through,
							// only the rows before it remain.
							d_settings_qry.deleteSettings(context);
							for(int i = 0; i < settingsJsonArray.length(); i++) {
								JSONObject childObj = (JSONObject) settingsJsonArray.get(i);
								// Every element must have all seven keys with these types, or
								// getInt/getString throws JSONException and control jumps to the
								// catch block.
								AIE_M_Settings m_settings=new AIE_M_Settings(childObj.getInt("id"),
										childObj.getString("skey"),
										childObj.getString("svalue"),
										childObj.getString("last_update_timestamp"),
										childObj.getInt("status"),
										childObj.getString("stype"),
										childObj.getString("sextra"));

								d_settings_qry.addSettings(m_settings,context);

							}

							// Called once, after every row is stored, with the original response.
							callback.OnCallbackResponse(success,Response);

						}else{
							callback.OnCallbackResponse(false,Response);
						}
					} catch (JSONException e) {
						// The toast needs a context that can show UI; the caller then gets false
						// with the same response.
						Toast.makeText(context, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
						e.printStackTrace();
						callback.OnCallbackResponse(false,Response);
					}

				}else{
					callback.OnCallbackResponse(false,Response);
				}

			}
		}, Request.Priority.HIGH);

	}

	/**
	 * Insert registration id.
	 *
	 * @param context       the context
	 * @param reg_id        the reg id
	 * @param register_url  the register url
	 * @param country       the country
	 * @param downloadCallback the download callback
	 */
	public void insertRegistrationId(Context context, String reg_id, String register_url,String country,final Callback downloadCallback){

		Map<String, String> params = new HashMap<String,String>();
		// unique_id is the telephony device id from getUniqueId.
		params.put("unique_id", getUniqueId(context));
		params.put("regid",reg_id);
		params.put("country",country);
		params.put("app_name",context.getResources().getString(R.string.app_name));
		params.put("platform","Android");

		Log.d("Insert Reg ID Params:", params.values().toString());

		// The token is added with "?", so register_url must not already contain a query string.
		register_url=register_url+"?access_token="+AIE_APP_CONSTANTS.getAccessToken();

		AIE_U_REST_API aie_u_rest_api=new AIE_U_REST_API();

		aie_u_rest_api.post(register_url, params, new AIE_U_REST_API.OnRestCallback() {
			@Override
			public void onRestResponse(boolean success, JSONObject Response) {

				downloadCallback.OnCallbackResponse(success,Response);

			}
		}, Request.Priority.HIGH);
	}

	/**
	 * Gets country.
	 *
	 * @param callback
	 *            the callback
	 */
	public void getCountry( final GetCountryCallback callback) {

		AIE_C_URL baseurl=new AIE_C_URL();
		// Unlike login and category URLs, the country URL is used as is, without the hostname
		// prefix.
		String url=baseurl.getCountryUrl();

		// A null parameter map is handed to post, so the request carries no form fields.
		Map<String, String> params=null;
		AIE_U_REST_API aie_u_rest_api = new AIE_U_REST_API();

		aie_u_rest_api.post(url, params, new AIE_U_REST_API.OnRestCallback() {

			@Override
			public void onRestResponse(boolean success, JSONObject Response) {

				if(success){
					if (Response.has("country")){
						try {
                            // The "country" field holds a JSON array encoded as a string; the
                            // first element is taken, so "[\"IN\"]" yields "IN".
                            String country_Response = new JSONArray(Response.getString("country")).getString(0);
							// On request failure, a missing "country" key or a parse error, the
							// callback is not invoked at all.
							callback.OnGetCountryCallback(true, country_Response);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				}

			}
		}, Request.Priority.HIGH);

	}

	/**
	 * Get a unique ID for a consumer of this API
	 *
	 * @param context the context
	 * @return unique id unique id
	 */
	private  String getUniqueId(Context context){
		// Needs the telephony system service; getDeviceId also needs the phone-state permission on
		// Android.
		TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephony.getDeviceId();
	}


	/**
	 * Fetches the categories of the current shop and hands the response to the caller without
	 * storing it.
	 */
	public void downloadCategorySettings(final Context context,final Callback downloadCallback){

		Map<String, String> params = new HashMap<String,String>();
		 accessToken = AIE_APP_CONSTANTS.getAccessToken();
		params.put("access_token", accessToken);

		AIE_C_URL baseurl=new AIE_C_URL();
		// Built as hostname, store path, "/", shop id from Prefs (0 when unset) and "/category";
		// shop id 12 gives ".../12/category".
		String url=AIE_C_URL.getHostname()+baseurl.getCategoryStoreUrl()
				+"/"+ Prefs.getInt(AIE_APP_CONSTANTS.shop_id, 0)+"/category";
		// The token is appended after the path, so the log line below cuts the URL at
		// "?access_token=" to leave it out.
		url=url+"?access_token="+AIE_APP_CONSTANTS.getAccessToken();


		// Log the url without the access token
		System.out.println("categoryurl"+url.substring(0, url.indexOf("?access_token=")));

		AIE_U_REST_API aie_u_rest_api=new AIE_U_REST_API();

		aie_u_rest_api.get(url, params, new AIE_U_REST_API.OnRestCallback() {
			@Override
			public void onRestResponse(boolean success, JSONObject Response) {

				if(success){

					try {
						System.out.println("jsonObject"+Response.toString());

						if(Response.has("data")){
							// optJSONArray returns null instead of throwing when "data" is not an
							// array, so a "data" object leads to false.
							JSONArray categoryJsonArray = Response.optJSONArray("data");
							if(categoryJsonArray!=null){
								// Reports true only when "data" is a JSON array; its contents are
								// not checked or parsed here.
								downloadCallback.OnCallbackResponse(success, Response);
							}else{
								downloadCallback.OnCallbackResponse(false,Response);
							}

						}else{
							downloadCallback.OnCallbackResponse(false,Response);
						}
					} catch (Exception e) {
						Toast.makeText(context, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
						e.printStackTrace();
						downloadCallback.OnCallbackResponse(false,Response);
					}

				}else{
					downloadCallback.OnCallbackResponse(false,Response);
				}

			}
		}, Request.Priority.HIGH);

	}

	/**
	 * Takes a complete product URL from the caller and only adds the token; success means the
	 * response has a "data" key of any type.
	 */
	public void downloadProduct(final Context context,String url,final Callback downloadCallback){

		Map<String, String> params = new HashMap<String,String>();
		String accessToken = AIE_APP_CONSTANTS.getAccessToken();
		params.put("access_token", accessToken);

		// The token is added with "?", so the given url must not already hold a query string.
		url=url+"?access_token="+accessToken;
		// Log the url without the access token
		System.out.println("url2 "+url.substring(0, url.indexOf("?access_token=")));


		AIE_U_REST_API aie_u_rest_api=new AIE_U_REST_API();

		aie_u_rest_api.get(url, params, new AIE_U_REST_API.OnRestCallback() {
			@Override
			public void onRestResponse(boolean success, JSONObject Response) {

				if(success){

					try {

						if(Response.has("data")){

							downloadCallback.OnCallbackResponse(success, Response);


						}else{
							downloadCallback.OnCallbackResponse(false,Response);
						}


					} catch (Exception e) {
						Toast.makeText(context, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
						e.printStackTrace();
						downloadCallback.OnCallbackResponse(false,Response);
					}

				}else{
					downloadCallback.OnCallbackResponse(false,Response);
				}

			}
		}, Request.Priority.HIGH);

	}


	/**
	 * Same flow as downloadProduct for discount data, without logging the URL.
	 */
	public void download_Product_discount(final Context context,String url,final Callback downloadCallback){

		Map<String, String> params = new HashMap<String,String>();
		String accessToken = AIE_APP_CONSTANTS.getAccessToken();
		params.put("access_token", accessToken);


		url=url+"?access_token="+accessToken;

		AIE_U_REST_API aie_u_rest_api=new AIE_U_REST_API();

		aie_u_rest_api.get(url, params, new AIE_U_REST_API.OnRestCallback() {
			@Override
			public void onRestResponse(boolean success, JSONObject Response) {

				if(success){

					try {
						// has only checks presence; a null or empty "data" value still counts as
						// success.
						if(Response.has("data")){
							downloadCallback.OnCallbackResponse(success, Response);
						}else{
							downloadCallback.OnCallbackResponse(false,Response);
						}
					} catch (Exception e) {
						Toast.makeText(context, "Error Occured [Server's JSON response might be invalid]!", Toast.LENGTH_LONG).show();
						e.printStackTrace();
						downloadCallback.OnCallbackResponse(false,Response);
					}

				}else{
					downloadCallback.OnCallbackResponse(false,Response);
				}

			}
		}, Request.Priority.HIGH);

	}

	/**
	 * Callback.
	 */
	public interface Callback {
		/**
		 * On callback response.
		 *
		 * @param isSuccessful the is successful
		 * @param response     the response
		 */
		void OnCallbackResponse(Boolean isSuccessful, JSONObject response);
	}

	/**
	 * The interface Get country callback.
	 */
	public interface GetCountryCallback {
		/**
		 * On callback response.
		 *
		 * @param isSuccessful the is successful
		 * @param response     the response
		 */
		void OnGetCountryCallback(Boolean isSuccessful, String response);
	}

	/**
	 * The interface Download callback.
	 */
	public interface DownloadCallback {
		/**
		 * On callback response.
		 *
		 * @param isSuccessful the is successful
		 * @param response     the response
		 */
		void OnCallbackResponse(Boolean isSuccessful, Object response);

	}
}
