/*
 * Builds the product list for one category on top of the library's AIE_F_PRODUCT_LIST_TAB. It
 * fills an AIE_M_PRODUCTLAYOUT with the row layout and view ids, fetches products, and sets up a
 * scroll-aware RecyclerView inside the host activity. It also shows the cart count from the local
 * cart query. Registering as the cart change listener means each cart change refreshes that count,
 * both here and in the host activity. The cart button goes to checkout when a customer id is
 * stored, and to registration otherwise.
 */
package com.prirolin.donnebriyani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.DA.AIE_D_CART_QRY;
import telsanor.aie_lib.ekart.Fragment.AIE_F_PRODUCT_LIST_TAB;
import telsanor.aie_lib.ekart.Interface.AIE_I_CART;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_PRODUCTLAYOUT;

public class AIE_F_PRODUCT_T3 extends AIE_F_PRODUCT_LIST_TAB implements AIE_I_CART.Cart_change_listener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_card, container, false);
        // After this call, the cart singleton calls cart_callback on this fragment when the cart
        // changes.
        AIE_I_CART.getInstance().setCustomObjectListener(this);
        Bundle extras = getArguments();


        if (extras != null) {
            // Without arguments, category_id keeps whatever value the base class already holds.
            category_id = extras.getInt(AIE_APP_CONSTANTS.category_id);
        }
        // The layout model is fully populated before aie_fetch_product runs, telling the base
        // class which ids to bind for name, image, quantity, price and the plus/minus controls.
        aie_m_productlayout = new AIE_M_PRODUCTLAYOUT();

        aie_m_productlayout.setCategory_id(category_id);
        aie_m_productlayout.setLayout_name(R.layout.product_list_file);

        aie_m_productlayout.setProduct_name(R.id.product_list_product_name);
        aie_m_productlayout.setProduct_image(R.id.pdt_image);
        aie_m_productlayout.setCart_quantity(R.id.product_qty);
        aie_m_productlayout.setCart_total(R.id.cart_txtvw);
        aie_m_productlayout.setFirst_layout(R.id.cart_first_layout);
        aie_m_productlayout.setCart_add(R.id.plus_image);
        aie_m_productlayout.setCart_sub(R.id.minus_imageView);
        aie_m_productlayout.setProduct_price(R.id.productPrize);
        aie_m_productlayout.setProduct_dprice(R.id.product_list_product_dprize);

        aie_fetch_product();

        mRecyclerView = (ObservableRecyclerView) rootView.findViewById(R.id.scroll123);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(layoutManager);

        final Activity parentActivity = getActivity();
        mRecyclerView.setHasFixedSize(false);


        // Requires the host activity to contain R.id.container, since the cast result is handed to
        // the recycler for touch interception.
        mRecyclerView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.container));
        // Scroll callbacks are wired only when the host implements the interface, so other hosts
        // still work without them.
        if (parentActivity instanceof ObservableScrollViewCallbacks) {
            mRecyclerView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
        }

        // View lookup must come first because aie_update_cart_quantity writes to txt_cart_count.
        aie_dcl_layout_variables(rootView);
        aie_update_cart_quantity();

        AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
        int qty  =  aie_d_cart_qry.getCartCount(getActivity());
        txt_cart_count.setText(String.valueOf(qty));




        img_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();

                // Re-queries the count at tap time rather than trusting the displayed number, and
                // blocks navigation on an empty cart.
                if (aie_d_cart_qry.getCartCount(getActivity()) == 0) {
                    Toast.makeText(getActivity(), "No item in Cart", Toast.LENGTH_SHORT).show();

                } else {

                    // A stored customer id of 0, the default when the key is absent, means no
                    // customer, so the user goes to registration with the "checkout" extra set to
                    // true.
                    if (Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0) != 0) {
                        Intent in = new Intent(getActivity(), AIE_M_PRIROLIN_CHECKOUT.class);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(getActivity(), AIE_M_REGISTRATION_T3.class);
                        in.putExtra("checkout", true);
                        startActivity(in);
                    }
                }


            }
        });

        return rootView;

    }

    public void aie_dcl_layout_variables(View rootView) {




        img_cart = (ImageButton) rootView.findViewById(R.id.imageView3);

        txt_cart_count = (TextView) rootView.findViewById(R.id.cart_txtvw);
    }




    public void aie_update_cart_quantity() {





        AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
        int qty  =  aie_d_cart_qry.getCartCount(getActivity());
        txt_cart_count.setText(String.valueOf(qty));

    }




    /**
     * Created with the no-argument constructor, so messages run on the thread that built the
     * fragment. Besides refreshing the local count, it casts the host to AIE_M_PRODUCT_T3, and any
     * other host throws ClassCastException.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
            int qty  =  aie_d_cart_qry.getCartCount(getActivity());
            System.out.println("String.valueOf(qty" + String.valueOf(qty));
            txt_cart_count.setText(String.valueOf(qty));
            ((AIE_M_PRODUCT_T3)getActivity()).update_cart_count(qty);

        }

    };




    @Override
    public void cart_callback() {
        System.out.println("call back working");
        aie_update_cart_quantity();
        handler.sendEmptyMessage(0);
    }
}
