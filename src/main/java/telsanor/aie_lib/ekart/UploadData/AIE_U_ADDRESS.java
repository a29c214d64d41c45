/*
 * Adds an address for the stored customer by posting a JSON body to the customer's address
 * endpoint, and reports the outcome through a download callback. The constructor reads the stored
 * customer id and sends the request at once, but only when insert is true; otherwise the object
 * does nothing. The response's code field decides the result: 200 or 0 means success, 100 means
 * the telephone already exists, and a first 401 triggers a login that stores a new global access
 * token and resends the same body. Every other outcome reports false.
 */
package telsanor.aie_lib.ekart.UploadData;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import org.json.JSONException;
import org.json.JSONObject;

public class AIE_U_ADDRESS
{

	Context context;
	String insertjson;
	boolean updategcm;
	private String aie_customer_id;
	AIE_U_REST_API_PROC.DownloadCallback callback;
	int cust_id;
	// Set once a 401 has led to a new login, so a second 401 is reported instead of retried.
	boolean loginRetried;

	/**
	 * The JSON string is kept and parsed again on each send, so a retry after login posts the same
	 * body.
	 */
	public AIE_U_ADDRESS(Context context, String jsonobject,
			AIE_U_REST_API_PROC.DownloadCallback callback,Boolean insert,boolean updategcm)
	{

		this.callback = callback;

		this.context = context;
		this.insertjson = jsonobject;
		this.updategcm=updategcm;
		// The stored customer id, which a failed insert writes back unchanged.
		cust_id= Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id,0);
		if(insert) {
			insert_customer();
		}

	}

	private void insert_customer() {
		System.out.println("customer insert meth");

		JSONObject parm = null;
		try
		{
			parm = new JSONObject(insertjson);
			System.out.println("adddress json"+insertjson);

		} catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		// Construct url
		AIE_C_URL c_url = new AIE_C_URL();

		// The id is read again here rather than taken from cust_id; for id 42 the path ends in
		// /42/address before the token query is appended.
		String url = c_url.getHostname()+c_url.getCustAddress()+"/"+Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id,0)+"/address";
		url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();

		// log the url without the access token
		System.out.println("url for customer address" + url.substring(0, url.indexOf("?access_token=")));
		// The earlier log line can cut at indexOf safely because the token marker was appended
		// just before, so the index is never -1.
		new AIE_U_REST_API().post(url, parm, new AIE_U_REST_API.OnRestCallback()
		{
			@Override
			public void onRestResponse(boolean success,
					JSONObject jsonObject)
			{
				System.out.println("json object"+jsonObject);
				if (success)
				{

					// A successful response without "code" is reported as a failure.
					if (jsonObject.has("code"))
					{

						try
						{
							if (jsonObject.has("code"))
							{
								// Both 200 and 0 count as success; the caller gets true with no
								// data.
								if (jsonObject.getInt("code") == 200
										|| jsonObject.getInt("code") == 0)
								{

									cust_id= Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id,0);
									System.out.println("customer id:"+cust_id);
									Toast.makeText(context, "Address Added Successfuly",
											Toast.LENGTH_SHORT).show();
									callback.OnCallbackResponse(true, null);

								}else if (jsonObject.getInt("code") == 401 && !loginRetried)
								{
									// On a first 401 a fresh token is fetched and the insert is
									// sent again; the callback fires from that retry.
									login(context);

								}else if (jsonObject.getInt("code") == 100)
								{
									// Code 100 shows its own toast and reports false with no
									// response body.
									Toast.makeText(context, "Telephone already exist",
											Toast.LENGTH_LONG).show();
									callback.OnCallbackResponse(false, null);
								}
								else
								{
									// Writes back the id read at construction, so an unexpected
									// code leaves the stored id as it was when this object was
									// built.
									Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id,cust_id);
									callback.OnCallbackResponse(false,null);
								}

							} else
							{
								Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id,cust_id);
								callback.OnCallbackResponse(false, null);
							}
						} catch (JSONException e)
						{
							callback.OnCallbackResponse(false, null);
							e.printStackTrace();
							Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id,cust_id);
						}
					} else
					{
						callback.OnCallbackResponse(false, null);
					}
				} else
				{
					// Network failure shows a toast and reports the failure.
					Toast.makeText(context, "Somethings wrong, please retry",
							Toast.LENGTH_LONG).show();
					callback.OnCallbackResponse(false, null);
				}

			}
		}, Request.Priority.HIGH);

	}

	/**
	 * Each failure path of the login (failed status, missing token or unreadable JSON) shows a
	 * toast and reports false to the caller's callback.
	 */
	private void login(final Context context)
	{
		AIE_U_REST_API_PROC loginProc = new AIE_U_REST_API_PROC();
		loginProc.initiateLogin(new AIE_U_REST_API_PROC.Callback()
		{
			@Override
			public void OnCallbackResponse(Boolean status,
					final JSONObject jsonObject)
			{

				if (status && jsonObject != null)
				{
					try
					{
						if (jsonObject.has("token"))
						{
							// The token is saved through the constants class, which is where
							// insert_customer reads it when it builds the retry URL.
							String token = jsonObject.getString("token");
							//save accesstoken globally
							AIE_APP_CONSTANTS.setAccessToken(token);

							Toast.makeText(context,
									"Login successful!!!",
									Toast.LENGTH_LONG).show();
							// Retries the insert once with the new token; a second 401 is
							// reported as a failure.
							loginRetried = true;
							insert_customer();


						} else
						{
							Toast.makeText(
									context,
									"Login not successful",
									Toast.LENGTH_LONG).show();
							callback.OnCallbackResponse(false, null);
						}
					} catch (JSONException e)
					{

						Toast.makeText(
								context,
								"Error Occured [Server's JSON response might be invalid]!",
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
						callback.OnCallbackResponse(false, null);
					}
				} else
				{
					Toast.makeText(context,
							"Login not successful",
							Toast.LENGTH_LONG).show();
					callback.OnCallbackResponse(false, null);
				}
			}
		});
	}
}
