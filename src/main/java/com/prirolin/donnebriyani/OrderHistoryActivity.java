/*
 * Shows the signed-in customer's past orders as an expandable list, with each order as a header
 * and its products as the children. onCreate binds the views and calls get_orderHistory; a code 0
 * reply fills listDataHeader from "data" and only then starts fetchOrderedProducts. A code 0 reply
 * to that second request fills order_history_productses, groups the products into listDataChild
 * and builds the adapter, so products are grouped only after the headers exist. A code 401 from
 * either request triggers login, which stores a new token and restarts from the orders request;
 * other failures show a toast, and several also close the screen.
 */
package com.prirolin.donnebriyani;

import Adapter.OrderHistoryCustomAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model.Order_History;
import telsanor.aie_lib.ekart.Model.Order_History_Products;
import telsanor.aie_lib.ekart.Settings.AIE_U_REST_API;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryActivity extends Activity {
    ExpandableListView orderHistorylistview;
    GoogleProgressBar aie_progressbar_cross;
    View empty;
    InputStream is = null;
    Boolean errfl = false;
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    StringBuilder sb = null;
    String result = null;
    /**
     * Holds the "data" array of whichever reply was parsed last; both parse methods overwrite it.
     */
    JSONArray odr_his_jArray = null;
    /**
     * Maps an order id to the products shown under that order's header; filled by
     * aie_fetch_product_details and passed to the adapter.
     */
    HashMap<String, List<Order_History_Products>> listDataChild;
    OrderHistoryCustomAdapter adapter;
    static ImageView cart;
    /**
     * Order headers in server order; each header's position matters because product groups are
     * matched to headers by index.
     */
    List<Order_History> listDataHeader;
    /**
     * Progressenable sets this false when a request starts and true on its code-handling paths.
     */
    protected boolean enabled =true;
    /**
     * Flat list of every ordered product, in reply order, before grouping.
     */
    List<Order_History_Products> order_history_productses = new ArrayList<>();
    static TextView totalCartItems;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_history);
        aie_progressbar_cross = (GoogleProgressBar) findViewById(R.id.google_progress);
        orderHistorylistview = (ExpandableListView) findViewById(R.id.orderhistory_listview);
        // Made visible when a reply carries a code other than 0 or 401.
        empty =findViewById(R.id.empty_orderhistory);
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        aie_dcl_toolbar2();
        get_orderHistory();

        orderHistorylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                final String itemValue = (String) orderHistorylistview.getItemAtPosition(position);
                // An item whose text contains "empty" shows a toast; any other value is only
                // printed.
                if (itemValue.contains("empty")) {
                    Toast.makeText(getApplicationContext(), "Nothing to display list is empty", Toast.LENGTH_LONG).show();
                } else {
                    System.out.println("itemvalue"+itemValue);
                    String orderNo = itemValue;
                    System.out.println("itemvalue2"+orderNo);
                }
            }
        });
    }

    /**
     * Reuses the toolbar's add_address text view as the screen title and wires its back image to
     * onBackPressed.
     */
    private void aie_dcl_toolbar2() {
        TextView add_address = (TextView)findViewById(R.id.add_address);
        add_address.setText("My Orders");
        ImageView back = (ImageView) findViewById(R.id.button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Requests the customer's orders for this store, with the customer id from Prefs (0 when none
     * is stored) and the store id in the path, and the access token both in params and in the
     * query string.
     */
    private void get_orderHistory() {
        aie_progressbar_cross.setVisibility(View.VISIBLE);
        Progressenable(false);
        AIE_C_URL urlConstants = new AIE_C_URL();
        String url = AIE_C_URL.getHostname()
                + urlConstants.getOrderhistory() + Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0)
                + "/order/store/" + AIE_APP_CONSTANTS.store_id;

        Map<String, String> params = new HashMap<>();
        String accessToken = AIE_APP_CONSTANTS.getAccessToken();
        params.put("access_token", accessToken);
        url += "?access_token=" + accessToken;
        // Splitting on "?" prints only the path, leaving out the query string that carries the
        // token.
        System.out.println("Orderhistorydetails::"+url.split("\\?")[0]);
        AIE_U_REST_API aie_u_rest_api = new AIE_U_REST_API();
        aie_u_rest_api.get(url, params, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                if (success) {
                    System.out.println("jsonObject" + jsonObject.toString());
                    // A successful reply without a "code" key takes neither branch and changes
                    // nothing on screen.
                    if (jsonObject.has("code")) {
                        try {
                            if (jsonObject.has("code")) {
                                if (jsonObject.getInt("code") == 0) {
                                    // Headers must be in place before fetchOrderedProducts runs,
                                    // since grouping reads them by position.
                                    aie_fetch_order_details(jsonObject);
                                    Progressenable(true);
                                    aie_progressbar_cross.setVisibility(View.GONE);
                                    fetchOrderedProducts();
                                } else if (jsonObject.getInt("code") == 401) {
                                    // An expired token is refreshed and the whole sequence
                                    // restarts from this request.
                                    login();
                                } else {
                                    Progressenable(true);
                                    aie_progressbar_cross.setVisibility(View.GONE);
                                    Toast.makeText(OrderHistoryActivity.this, "No Orders Found", Toast.LENGTH_LONG).show();
                                    empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Progressenable(true);
                                aie_progressbar_cross.setVisibility(View.GONE);
                                Toast.makeText(OrderHistoryActivity.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            Progressenable(true);
                            aie_progressbar_cross.setVisibility(View.GONE);
                            Toast.makeText(OrderHistoryActivity.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                            finish();
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A failed request shows a toast and closes the screen.
                    Toast.makeText(OrderHistoryActivity.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }, Request.Priority.HIGH);
    }
    /**
     * Adds every element of "data" as an order header, in the server's order, since products are
     * matched to headers by position. Headers of an earlier request are dropped first.
     */
    private void aie_fetch_order_details(JSONObject jsonObject) {
        Gson gson = new Gson();
        try {
            odr_his_jArray = jsonObject.getJSONArray("data");
            listDataHeader.clear();
            for (int histlistidx = 0; histlistidx < odr_his_jArray.length(); histlistidx++) {
                // Each element is turned back into a string and parsed by Gson; an element that is
                // not a JSON object stops the loop, keeping the headers read so far.
                Order_History order_history = gson.fromJson(odr_his_jArray.getJSONObject(histlistidx).toString(), Order_History.class);
                listDataHeader.add(order_history);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores b in enabled; only this method writes that field.
     */
    public void Progressenable(boolean b) {
        enabled=b;
    }

    /**
     * Requests every ordered product of the customer for this store, building the URL like the
     * orders one but through getCustomerUrl with a "/" before the customer id. Runs only after the
     * order headers are parsed.
     */
    private  void fetchOrderedProducts(){
        aie_progressbar_cross.setVisibility(View.VISIBLE);
        Progressenable(false);
        AIE_C_URL urlConstants = new AIE_C_URL();
        String url = AIE_C_URL.getHostname()
                + urlConstants.getCustomerUrl() + "/" + Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0)
                + "/orderproduct/store/" + AIE_APP_CONSTANTS.store_id;

        Map<String, String> params = new HashMap<>();
        String accessToken = AIE_APP_CONSTANTS.getAccessToken();
        params.put("access_token", accessToken);
        url += "?access_token=" + accessToken;
        System.out.println("Orderhistoryproduct::"+url.split("\\?")[0]);
        AIE_U_REST_API aie_u_rest_api = new AIE_U_REST_API();
        aie_u_rest_api.get(url, params, new AIE_U_REST_API.OnRestCallback() {
            @Override
            public void onRestResponse(boolean success, JSONObject jsonObject) {
                if (success) {
                    System.out.println("jsonObject" + jsonObject.toString());
                    if (jsonObject.has("code")) {
                        try {
                            if (jsonObject.has("code")) {
                                if (jsonObject.getInt("code") == 0) {
                                    aie_fetch_product_details(jsonObject);
                                    // Built only after grouping, so the adapter receives a filled
                                    // listDataChild.
                                    aie_init_adapter();
                                    Progressenable(true);
                                    aie_progressbar_cross.setVisibility(View.GONE);
                                } else if (jsonObject.getInt("code") == 401) {
                                    // Same refresh as for orders; login restarts at
                                    // get_orderHistory, so the headers are fetched again before
                                    // the products.
                                    login();
                                } else {
                                    Progressenable(true);
                                    aie_progressbar_cross.setVisibility(View.GONE);
                                    Toast.makeText(OrderHistoryActivity.this, "No Orders Found", Toast.LENGTH_LONG).show();
                                    empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Progressenable(true);
                                aie_progressbar_cross.setVisibility(View.GONE);
                                Toast.makeText(OrderHistoryActivity.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            Progressenable(true);
                            aie_progressbar_cross.setVisibility(View.GONE);
                            Toast.makeText(OrderHistoryActivity.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                            finish();
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(OrderHistoryActivity.this, "Technical error, please retry", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }, Request.Priority.HIGH);



    }


    /**
     * Parses the "data" array into products and groups consecutive runs of equal order id, with
     * the n-th run going under the n-th header's order id. Products must arrive with each order's
     * items adjacent and the runs in the same order as the headers, and there must be no more runs
     * than headers.
     */
    private void aie_fetch_product_details(JSONObject jsonObject) {

        Gson gson = new Gson();
        try {
            odr_his_jArray = jsonObject.getJSONArray("data");
            // Products of an earlier fetch are dropped, so a fetch after a new login groups each
            // product once.
            order_history_productses.clear();
            for (int histlistidx = 0; histlistidx < odr_his_jArray.length(); histlistidx++) {
                Order_History_Products order_history_products = gson.fromJson(odr_his_jArray.getJSONObject(histlistidx).toString(), Order_History_Products.class);

                    order_history_productses.add(order_history_products);

            }
            // Group the ordered products by order id under the matching order header
            int prev_order_id=0;
            List<Order_History_Products> order_details=new ArrayList();
            // Index into listDataHeader of the group being filled; advanced once per change of
            // order id.
            int pos=0;
            // With no products the loop never runs, and listDataChild keeps whatever it already
            // held.
            for (int idx=0;idx<order_history_productses.size();idx++){
                if(idx==0){
                    // Seeds prev_order_id from the first product, so that product starts its own
                    // group instead of being compared with 0.
                    prev_order_id = order_history_productses.get(idx).getOrder_id();
                }
                if(order_history_productses.get(idx).getOrder_id()==prev_order_id){
                    order_details.add(order_history_productses.get(idx));
                    prev_order_id=order_history_productses.get(idx).getOrder_id();
                    // The last product is added a second time before the final group is stored:
                    // the group's last entry is the slot the adapter shows as the order's total row.
                    if(idx==order_history_productses.size()-1){
                        order_details.add(order_history_productses.get(idx));
                        // Example: a single product p0 gives header 0 the group [p0,p0]; the key
                        // is the header's order id, not the product's.
                        listDataChild.put(listDataHeader.get(pos).getOrder_id(), order_details);
                    }

                }else{
                    // On a change of order id, the first product of the whole list is appended to
                    // the closing group as its total row's slot before it is stored. Example: ids
                    // 5,5,7 give header 0 products [p0,p1,p0] and header 1 [p2,p2].
                    order_details.add(order_history_productses.get(0));
                    listDataChild.put(listDataHeader.get(pos).getOrder_id(), order_details);
                    // A fresh list starts for the new order id, so the group just stored is not
                    // changed afterwards.
                    order_details =new ArrayList();
                    order_details.add(order_history_productses.get(idx));
                    prev_order_id=order_history_productses.get(idx).getOrder_id();
                    pos +=1;
                    // When the id changes on the last product, that product forms a one-item group
                    // and is doubled like any final group.
                    if(idx==order_history_productses.size()-1){
                        order_details.add(order_history_productses.get(idx));
                        listDataChild.put(listDataHeader.get(pos).getOrder_id(), order_details);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks AIE_U_REST_API_PROC for a new token; a reply with "token" stores it in
     * AIE_APP_CONSTANTS and retries, and any other outcome closes the screen.
     */
    private void login() {
        AIE_U_REST_API_PROC restProc = new AIE_U_REST_API_PROC();
        restProc.initiateLogin(new AIE_U_REST_API_PROC.Callback() {
            @Override
            public void OnCallbackResponse(Boolean success, JSONObject jsonObject) {
                if (success && jsonObject != null) {

                    try {
                        if (jsonObject.has("token")) {
                            AIE_APP_CONSTANTS.setAccessToken(jsonObject.getString("token"));
                            // The retry starts from the orders request, which replaces the headers.
                            get_orderHistory();
                        } else {
                            finish();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(OrderHistoryActivity.this, "Error Occured [Server's JSON response might be invalid]!",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Replaces the adapter with one over the current headers and grouped products; it is called
     * only after a successful products reply.
     */
    private void aie_init_adapter(){
        adapter = new OrderHistoryCustomAdapter(OrderHistoryActivity.this,listDataHeader,listDataChild);
        orderHistorylistview.setAdapter(adapter);
    }
}
