/*
 * Product search screen that lists matches as the user types and offers a way to the cart.
 * onCreate sets the layout, binds the views and listeners, and shows the cart count read once from
 * AIE_D_CART_QRY. Every text change runs a product query with the typed text and builds a fresh
 * AIE_M_PRODUCT_ADAPTER over the result. That adapter uses a layout descriptor mapping the row's
 * resource ids. The cart icon leads to checkout for a customer whose id is stored in Prefs, and to
 * registration with a checkout flag otherwise.
 */
package com.prirolin.donnebriyani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Adapter.AIE_M_PRODUCT_ADAPTER;
import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.DA.AIE_D_CART_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_PRODUCT_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_PRODUCTLAYOUT;

import java.util.ArrayList;

public class AIE_SEARCH_PRODUCTS extends Activity {
    ImageView search_button_back;
    EditText search_toolbar_new;
    TextView cart_txtvw;
    ImageView imageView3;
    RecyclerView mRecyclerView;
    String search_str;
    TextView add_address;
    ArrayAdapter<String> dataAdapter=null;
    ArrayList<AIE_M_PRODUCT_LIST> aie_m_product_lists;
    /**
     * Tells the adapter which row layout to use and which view ids hold each product field and
     * cart control.
     */
    protected AIE_M_PRODUCTLAYOUT aie_m_productlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aie_dcl_layout();
        aie_dcl_variable();
        onClickListeners();
        AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
        // The count is read only here, so the number shown is the one at creation time.
        int qty = aie_d_cart_qry.getCartCount(this);
        cart_txtvw.setText(String.valueOf(qty));
    }

    public void aie_dcl_layout() {
        setContentView(R.layout.search_products);
    }

    public void aie_dcl_variable() {
        search_toolbar_new = (EditText) findViewById(R.id.search_toolbar_new);
        search_button_back = (ImageView)findViewById(R.id.search_button_back);
        cart_txtvw = (TextView) findViewById(R.id.cart_txtvw);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        // Built before the search listener is added, because every adapter created on a text
        // change reads it.
        aie_m_productlayout = new AIE_M_PRODUCTLAYOUT();
        aie_m_productlayout.setLayout_name(R.layout.product_list_file);
        aie_m_productlayout.setProduct_name(R.id.product_list_product_name);
        aie_m_productlayout.setProduct_image(R.id.pdt_image);
        aie_m_productlayout.setCart_quantity(R.id.product_qty);
        // The cart total id is the same one bound to cart_txtvw in the toolbar.
        aie_m_productlayout.setCart_total(R.id.cart_txtvw);
        aie_m_productlayout.setFirst_layout(R.id.cart_first_layout);
        aie_m_productlayout.setCart_add(R.id.plus_image);
        aie_m_productlayout.setCart_sub(R.id.minus_imageView);
        aie_m_productlayout.setProduct_price(R.id.productPrize);
        aie_m_productlayout.setProduct_dprice(R.id.product_list_product_dprize);
        final AIE_D_PRODUCT_QRY aie_d_product_qry =new AIE_D_PRODUCT_QRY();
        mRecyclerView=(RecyclerView)findViewById(R.id.aie_product_list_rv_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Without a layout manager the RecyclerView lays out no rows.
        mRecyclerView.setLayoutManager(layoutManager);
        search_toolbar_new.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                System.out.println("aftr text changed");
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                System.out.println("b4 text changed");
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                System.out.println("text changed");
                // Any non-empty text, even a single space, runs a query, and the cart count and
                // icon are shown at that point.
                if(!s.toString().equals("")){
                    cart_txtvw.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.VISIBLE);
                    // The query runs synchronously on each keystroke: typing "abc" runs three
                    // queries, for "a", "ab" and "abc".
                    aie_m_product_lists = aie_d_product_qry.getAllProductssearched(s.toString(), AIE_SEARCH_PRODUCTS.this);
                    init_adapter();


                }else{
                    // Clearing the field swaps in an empty list, so the earlier results disappear
                    // from the list.
                    aie_m_product_lists=new ArrayList<>();
                    init_adapter();
                }

            }
        });
        System.out.println("search typed value"+search_str);
    }

    private void onClickListeners() {
        search_button_back.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      onBackPressed();
                                                  }
                                              }
        );

        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
                int qty = aie_d_cart_qry.getCartCount(AIE_SEARCH_PRODUCTS.this);
                // An empty cart never opens checkout or registration.
                if (qty == 0) {
                    Toast.makeText(AIE_SEARCH_PRODUCTS.this, "No item in Cart", Toast.LENGTH_SHORT).show();
                } else {
                    // A stored customer id of 0, which is also the default when none is saved,
                    // counts as not registered.
                    if(Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id,0)!=0){
                        Intent in = new Intent(AIE_SEARCH_PRODUCTS.this, AIE_M_PRIROLIN_CHECKOUT.class);
                        startActivity(in);
                    }else{
                        Intent in = new Intent(AIE_SEARCH_PRODUCTS.this, AIE_M_REGISTRATION_T3.class);
                        // Tells the registration screen that this visit started from the cart.
                        in.putExtra("checkout",true);
                        startActivity(in);
                    }
                }

            }
        });
    }

    /**
     * Replaces the adapter rather than updating it, so each call rebinds the whole list from
     * aie_m_product_lists; that field must be set before calling.
     */
    public void init_adapter(){
        System.out.println("inside adapter search");
        mRecyclerView.setAdapter(new AIE_M_PRODUCT_ADAPTER(this, aie_m_product_lists, aie_m_productlayout));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
