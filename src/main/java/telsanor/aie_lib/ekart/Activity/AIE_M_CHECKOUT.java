/*
 * Drives checkout: loads saved addresses and cart items, applies a promo code, checks that the
 * store accepts orders, posts the order and sends a confirmation SMS. Results reach the screen
 * through three handlers that must be assigned before use: handler after addresses or cart items
 * load, promo_handler with the discount amount, and order_handler with the new order id and total.
 * An order goes through getStoreStatus, then aie_place_order, which stores the order and its JSON
 * in fields, then aie_insertOrder. A 401 reply triggers login, which renews the access token and
 * posts those stored fields again. Discount and redeem state lives in Prefs and is reset after an
 * order is placed.
 */
package telsanor.aie_lib.ekart.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.DA.AIE_D_CART_QRY;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_ADDRESS;
import telsanor.aie_lib.ekart.Model.AIE_M_ADDRESS;
import telsanor.aie_lib.ekart.Model.AIE_M_Cart;
import telsanor.aie_lib.ekart.Model.AIE_M_DISCOUNT;
import telsanor.aie_lib.ekart.Model.AIE_M_ORDER;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_CARTPRODUCT_LAYOUT;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;
import telsanor.aie_lib.ekart.Util.AIE_U_SENDSMS_MSG91;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AIE_M_CHECKOUT extends Activity {
    protected Handler handler;
    protected Handler order_handler;
    /**
     * Index of the address chosen for delivery. It is static, so every instance shares it and it
     * keeps its value after the activity closes.
     */
    public static int selectedAddressPosition = 0;
    protected AIE_M_CARTPRODUCT_LAYOUT aie_m_cartproduct_layout;
    protected RecyclerView product_recylerview;
    protected ArrayList<AIE_M_ADDRESS> aie_m_address_list = new ArrayList<>();
    protected ArrayList<AIE_M_Cart> aie_m_carts = new ArrayList<>();
    /**
     * JSON body for the order POST. aie_place_order sets it and aie_insertOrder reads it,
     * including on the retry after login.
     */
    private String order_json;
    /**
     * Last order passed to aie_place_order, kept so that login can resend it after refreshing the
     * token.
     */
    private AIE_M_ORDER aie_order = new AIE_M_ORDER();
    AIE_U_SENDSMS_MSG91 aie_u_sendsms_msg91 = new AIE_U_SENDSMS_MSG91();
    protected Button btn_promo_code;
    protected EditText ed_promo_code;
    protected Handler promo_handler;

    /**
     * Fetches the customer's addresses asynchronously. On success the list replaces
     * aie_m_address_list and handler gets message 0; on failure a toast is shown and the activity
     * closes.
     */
    public void aie_fetch_address() {
        new AIE_D_GET_ADDRESS(this, new AIE_U_REST_API_PROC.DownloadCallback() {
            @Override
            public void OnCallbackResponse(Boolean success, Object response) {
                if (success) {
                    aie_m_address_list = (ArrayList<AIE_M_ADDRESS>) response;
                    handler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                    AIE_M_CHECKOUT.this.finish();
                }


            }
        });
    }

    /**
     * Reads the cart rows synchronously and posts message 0 to handler, the same what value used
     * when addresses arrive, so the receiver gets the same message for both.
     */
    public void aie_fetch_checkout_product() {

        AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
        aie_m_carts = aie_d_cart_qry.getCartProducts(this);
        handler.sendEmptyMessage(0);

    }

    public void check_discount_code(String promocode, double total_amount) {
        // Formatted with a point whatever the device's locale, so the text parses back as a double.
        DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
        AIE_M_DISCOUNT aie_m_discount = new AIE_M_DISCOUNT();
        aie_m_discount.setVoucher_code(promocode);
        // The code and the offer flag are saved to Prefs before the server answers, so they stay
        // set even if the code is rejected; only a placed order clears them, in aie_insertOrder.
        Prefs.putString(AIE_APP_CONSTANTS.discount_code, promocode.trim().toLowerCase());
        Prefs.putBoolean(AIE_APP_CONSTANTS.offer, true);
        // Rounds the total to at most three decimals: 249.98765 becomes the text 249.988 and then
        // the double 249.988.
        aie_m_discount.setTotal_amount(Double.parseDouble(df.format(total_amount)));
        aie_m_discount.setStore_id(AIE_APP_CONSTANTS.store_id);
        AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
        List<AIE_M_Cart> aie_m_cart = aie_d_cart_qry.getCart(this);
        ArrayList<Integer> aie_m_productlist = new ArrayList<>();
        for (int idx = 0; idx < aie_m_cart.size(); idx++) {
            aie_m_productlist.add(aie_m_cart.get(idx).getProduct_id());
        }
        aie_m_discount.setAie_m_productlist(aie_m_productlist);
        // Customer id 0 is sent when none has been saved in Prefs.
        aie_m_discount.setCustomer_id(Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0));

        Gson gson = new Gson();
        String discountJson = gson.toJson(aie_m_discount);
        getDiscountDetails(this, discountJson);


    }

    /**
     * Posts the discount request with the access token as a query parameter. A reply with code 100
     * applies the discount. Any other code, or a failed request, shows a retry toast; a successful
     * reply without a code shows nothing.
     */
    private void getDiscountDetails(Context context, String discountJson) {
        JSONObject parm = null;
        try {
            parm = new JSONObject(discountJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AIE_C_URL urlConstants = new AIE_C_URL();
        String url = urlConstants.getHostname() + urlConstants.getDiscountCoupon();

        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();
        // the access token is left out of the log
        System.out.println("url" + url.substring(0, url.indexOf("?access_token=")));
        System.out.println("parm" + parm);

        AIE_U_REST_API restApi = new AIE_U_REST_API();
        restApi.post(url, parm, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                if (success) {
                    if (jsonObject.has("code")) {
                        try {
                            if (jsonObject.has("code")) {
                                if (jsonObject.getInt("code") == 100) {
                                    aie_fetch_discount_details(jsonObject);
                                } else if (jsonObject.getInt("code") == 401)
                                    Toast.makeText(context, "Internal Error Please Retry after Sometime", Toast.LENGTH_LONG).show();
                                else
                                    Toast.makeText(context, "Internal Error Please Retry after Sometime", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(context, "Internal Error Please Retry after Sometime", Toast.LENGTH_LONG).show();
                }
            }
        }, Request.Priority.HIGH);

    }

    /**
     * Shows the server's data text in a long toast and stores damount in Prefs, or 0 when the
     * reply has none. It then sends damount to promo_handler under the key message.
     */
    private void aie_fetch_discount_details(JSONObject jsonObject) {
        try {
            System.out.println("discount" + jsonObject.toString());
            Toast toast = Toast.makeText(this, jsonObject.getString("data"), Toast.LENGTH_LONG);
            // Enlarges the toast text by reaching into the toast's view, on the assumption that it
            // is a LinearLayout whose first child is the message TextView.
            LinearLayout viewGroup = (LinearLayout) toast.getView();
            TextView messageTextView = (TextView) viewGroup.getChildAt(0);
            messageTextView.setTextSize(18);
            toast.show();
            if (jsonObject.has("damount")) {
                Prefs.putDouble(AIE_APP_CONSTANTS.discount_amount, jsonObject.getDouble("damount"));
            } else {
                Prefs.putDouble(AIE_APP_CONSTANTS.discount_amount, 0);
            }

        } catch (JSONException e) {
            // Reached when data or damount cannot be read. A missing data key also skips the Prefs
            // write, so the earlier discount amount stays.
            e.printStackTrace();
        }
        DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
        Message msg = new Message();
        Bundle b = new Bundle();
        try {
            // Without damount this throws and the bundle lacks the key, so Bundle.getDouble on it
            // returns 0.0; with damount 12.34567 the handler receives 12.346.
            b.putDouble("message", Double.parseDouble(df.format(jsonObject.getDouble("damount"))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.setData(b);
        promo_handler.sendMessage(msg);


    }

    protected double aie_gettotal_amount() {
        AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
        return aie_d_cart_qry.getCartTotal(this);
    }

    /**
     * Builds one product entry per cart row with its product id and quantity, attaches the list to
     * the order, stores the order and its JSON in fields, then posts it. Order_status_id is passed
     * to aie_insertOrder unchanged.
     */
    public void aie_place_order(int Order_status_id, AIE_M_ORDER aie_m_order) {
        AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
        List<AIE_M_Cart> aie_m_cart = aie_d_cart_qry.getCart(this);
        ArrayList<AIE_M_PRODUCT_LIST> aie_m_product_lists = new ArrayList<>();
        for (int idx = 0; idx < aie_m_cart.size(); idx++) {
            AIE_M_PRODUCT_LIST aie_m_product_list = new AIE_M_PRODUCT_LIST();
            aie_m_product_list.setAie_product_id(aie_m_cart.get(idx).getProduct_id());
            aie_m_product_list.setAie_quantity(aie_m_cart.get(idx).getProduct_qty());
            aie_m_product_lists.add(aie_m_product_list);
        }
        aie_m_order.setAie_m_product_list(aie_m_product_lists);
        // Saved before posting so that login can resend the same order. order_json must be set
        // here because aie_insertOrder reads the field, not its argument.
        aie_order = aie_m_order;
        Gson gson = new Gson();
        order_json = gson.toJson(aie_m_order);
        aie_insertOrder(AIE_M_CHECKOUT.this, Order_status_id, aie_m_order);


    }

    /**
     * Asks the server whether the store takes orders now. Code 0 with data true places the order
     * with status 1, and data false shows the closed message. Other codes or a failed request show
     * a retry toast; a successful reply without a code shows nothing.
     */
    public void getStoreStatus(Context context, AIE_M_ORDER aie_m_order) {

        AIE_C_URL urlConstants = new AIE_C_URL();
        String url = urlConstants.getHostname() + urlConstants.getStore() + "/" + AIE_APP_CONSTANTS.store_id + urlConstants.getOrderStatus();
        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();
        // the access token is left out of the log
        System.out.println("url" + url.substring(0, url.indexOf("?access_token=")));

        AIE_U_REST_API restApi = new AIE_U_REST_API();
        restApi.get(url, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {

                if (success) {
                    if (jsonObject.has("code")) {
                        try {
                            if (jsonObject.has("code")) {
                                if (jsonObject.getInt("code") == 0) {


                                    // getBoolean throws if data is not a boolean; that lands in
                                    // the catch, which only prints the trace.
                                    if (jsonObject.getBoolean("data")) {
                                        aie_place_order(1, aie_m_order);
                                    } else {
                                        Toast.makeText(context, "Order is closed currently,Store open from 12:00 till 16:00 and 19:00 to 21:30", Toast.LENGTH_SHORT).show();
                                    }

                                } else if (jsonObject.getInt("code") == 401) {
                                    Toast.makeText(context, "Internal Error Please Retry after Sometime", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(context, "Internal Error Please Retry after Sometime", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(context, "Internal Error Please Retry after Sometime", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(context, "Internal Error Please Retry after Sometime", Toast.LENGTH_LONG).show();
                }
            }
        }, Request.Priority.HIGH);

    }


    /**
     * Posts order_json to the customer's order URL, built with the customer id from Prefs (0 when
     * unset). Code 200 completes the order only when Order_status_id is 1. A 401 goes to login,
     * which retries this method; other codes, malformed replies and failed requests show a retry
     * toast.
     */
    private void aie_insertOrder(Context context, int Order_status_id, AIE_M_ORDER aie_m_order) {
        JSONObject parm = null;
        try {
            parm = new JSONObject(order_json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AIE_C_URL aie_c_url = new AIE_C_URL();
        String url = aie_c_url.getHostname() + aie_c_url.getCustomerUrl() + "/" + Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0) + aie_c_url.getOrder();

        url += "?access_token=" + AIE_APP_CONSTANTS.getAccessToken();
        System.out.println("orderparams" + parm);
        AIE_U_REST_API restApi = new AIE_U_REST_API();
        restApi.post(url, parm, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                System.out.println("jsonObject" + jsonObject);
                if (success) {
                    try {
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                if (Order_status_id == 1) {
                                    AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
                                    // The local cart is emptied as soon as the server confirms,
                                    // before the handler is told.
                                    aie_d_cart_qry.deleteAllCart(AIE_M_CHECKOUT.this.getBaseContext());
                                    Message msg = new Message();
                                    Bundle b = new Bundle();
                                    try {
                                        b.putInt("order_id", jsonObject.getInt("order_id"));
                                        // cart_amount is the total held in the order object, not
                                        // one recomputed from the cart that was just cleared.
                                        b.putDouble("cart_amount", aie_m_order.getTotal());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    msg.setData(b);
                                    // order_handler must be assigned before an order is placed; it
                                    // receives order_id and cart_amount.
                                    order_handler.sendMessage(msg);
                                    // Resets the discount, promo code, offer and redeem state so
                                    // the next order starts without them.
                                    Prefs.putDouble(AIE_APP_CONSTANTS.discount_amount, 0);
                                    Prefs.putString(AIE_APP_CONSTANTS.discount_code, "");
                                    Prefs.putBoolean(AIE_APP_CONSTANTS.offer, false);
                                    Prefs.putBoolean(AIE_APP_CONSTANTS.redeem, false);
                                    Prefs.putDouble(AIE_APP_CONSTANTS.redeem_amount, 0);
                                }
                            } else if (jsonObject.getInt("code") == 401) {
                                AIE_M_CHECKOUT.this.login(Order_status_id);

                            } else {
                                Toast.makeText(context, "Internal error while placing order, Please Retry", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, "Internal error while placing order, Please Retry", Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        Toast.makeText(context, "Internal error while placing order, Please Retry", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "Internal error while placing order, Please Retry", Toast.LENGTH_LONG).show();
                }
            }
        }, Request.Priority.HIGH);
    }

    /**
     * Requests a new token. When the reply holds one, it becomes the access token and the stored
     * aie_order is posted again with the same Order_status_id. A failed login, a null reply, a
     * reply with no token or an unreadable token closes the activity.
     */
    private void login(int Order_status_id) {
        AIE_U_REST_API_PROC restProc = new AIE_U_REST_API_PROC();
        restProc.initiateLogin(new AIE_U_REST_API_PROC.Callback() {
            @Override
            public void OnCallbackResponse(Boolean success, JSONObject jsonObject) {
                if (success) {
                    if (jsonObject != null) {
                        try {
                            if (jsonObject.has("token")) {
                                AIE_APP_CONSTANTS.setAccessToken(jsonObject.getString("token"));
                                aie_insertOrder(AIE_M_CHECKOUT.this, Order_status_id, aie_order);
                            } else AIE_M_CHECKOUT.this.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AIE_M_CHECKOUT.this.finish();
                        }
                    } else AIE_M_CHECKOUT.this.finish();
                } else AIE_M_CHECKOUT.this.finish();
            }
        });
    }

    /**
     * Builds the confirmation text and sends it to the mobile number saved in Prefs, or to "0"
     * when none is saved; a total of 1250.5 and order 42 give Rs.1250.5 and MOB-42.
     */
    public void aie_send_conform_SMS(double total, int order_id) {

        // Unlike the other formatters here, this one uses the device locale, so the decimal
        // separator in the SMS follows it.
        DecimalFormat df = new DecimalFormat("#.###");
        String message = "Your order has been successfully placed. Total cost Rs." + df.format(total) + ".  Please refer to your order no. MOB-" + order_id + " for any future queries.";
        String mobiles = Prefs.getString(AIE_APP_CONSTANTS.shared_customer_mobile, "0");
        aie_u_sendsms_msg91.setMobiles(mobiles);
        aie_u_sendsms_msg91.setMessage(message);
        aie_u_sendsms_msg91.send_sms();

    }
}
