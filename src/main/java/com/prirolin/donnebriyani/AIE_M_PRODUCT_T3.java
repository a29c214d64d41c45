/*
 * Shows the product catalogue as swipeable category tabs under a header image, with a toolbar menu
 * and call, search and cart buttons. onCreate builds the layout, looks up views and wires
 * listeners. It then reads the categories and records the first category id, the pager and the tab
 * strip on the tab-layout object. When a message reaches the handler, it installs a pager adapter
 * with one fragment page per category, binds the tabs to that pager and loads the first category's
 * image into the header; later page changes swap that image. The cart button leads to checkout or
 * registration depending on the stored customer id.
 */
package com.prirolin.donnebriyani;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;

import telsanor.aie_lib.ekart.Activity.AIE_M_PRODUCT_LIST_TAB;
import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.DA.AIE_D_CART_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_CATEGORY;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_PRODUCT_TABLAYOUT;
import telsanor.aie_lib.ekart.Util.AIE_U_LruBitmapCache;
import telsanor.aie_lib.ekart.Util.AIE_U_NEW_REQUEST;

import widget.SlidingTabLayout;

public class AIE_M_PRODUCT_T3 extends AIE_M_PRODUCT_LIST_TAB {

    public TextView txt_cart_count;
    /**
     * Off by default, so the strict-mode block below does nothing; when switched on, leaked SQLite
     * or closeable objects are logged and the process is killed.
     */
    private static boolean devMode = false;
    ImageView call_btn;
    EditText search_tool_bar;
    String phone = "tel:5550123456";
    ImageView  header_image;
    ImageLoader imageLoader;
    private ImageButton img_cart;
    private int mFlexibleSpaceHeight;
    private int mTabHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (devMode) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                            .detectLeakedSqlLiteObjects()   // or .detectAll() for all detectable problems
                            .detectLeakedClosableObjects()
                            .penaltyLog()
                            .penaltyDeath()
                            .build()
            );
        }

        try {
            // Keeps the soft keyboard hidden when the screen opens, even though the search field
            // is an EditText; a failure here is only printed so startup continues.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageLoader.ImageCache imageCache = new AIE_U_LruBitmapCache();
        // One bitmap cache and one request queue back this loader for the life of the activity.
        imageLoader = new ImageLoader(AIE_U_NEW_REQUEST.newRequestQueue(AIE_M_PRODUCT_T3.this), imageCache);
        aie_m_product_tablayout = new AIE_M_PRODUCT_TABLAYOUT();
        // The layout resource is set before the layout call below, and the view lookups in the
        // next two calls need that layout in place, so this order must hold.
        aie_m_product_tablayout.setActivity_layout_name(R.layout.aie_product_list_t1);
        aie_dcl_layout_t1();
        aie_layout_variables();
        onClickListeners();

        toolbar = (Toolbar) findViewById(R.id.app_tool_bar);
        header_image = (ImageView) findViewById(R.id.header_image);
        toolbar.inflateMenu(R.menu.aie_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) { // key for menu click operation
                // Profile opens the edit-registration screen and orders opens order history; any
                // other item is ignored, and true is returned in every case so the click counts as
                // handled.
                switch (item.getItemId()) {
                    case R.id.my_profile:
                        Intent i = new Intent(AIE_M_PRODUCT_T3.this, AIE_M_REGISTRATION_EDIT_T3.class);
                        startActivity(i);
                        break;
                    case R.id.my_orders:
                        Intent in = new Intent(AIE_M_PRODUCT_T3.this, OrderHistoryActivity.class);
                        startActivity(in);
                        }

                return true;
                    }
        });

        pagerSlidingTabStrip = (SlidingTabLayout) findViewById(R.id.tabs);
        pagerSlidingTabStrip.setSelectedIndicatorColors(getResources().getColor(R.color.accent));

        pagerSlidingTabStrip.setDistributeEvenly(true);

        mFlexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        mTabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);


        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) pagerSlidingTabStrip.getLayoutParams();
        // Puts the tab strip at the bottom edge of the header area: with a 240px header and 48px
        // tabs, the top margin is 192px.
        lp.topMargin = mFlexibleSpaceHeight - mTabHeight;

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reloads the header for the selected category; spaces in the path become %20, so
                // "veg biryani.jpg" is requested as "veg%20biryani.jpg", and the default header
                // shows while loading and on error.
                Picasso.with(AIE_M_PRODUCT_T3.this)
                        .load((new AIE_C_URL().getImghostname() + aie_m_categories.get(position).getImage()).replaceAll(" ", "%20"))
                        .placeholder(R.drawable.header_default)
                        .error(R.drawable.header_default)
                        .into(header_image);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Pages appear only once a message reaches this handler, not during onCreate; it
                // reads the pager and tabs that onCreate stores on the tab-layout object at its
                // end.
                aie_m_product_tablayout.getPager().setAdapter(new AIE_M_PRODUCT_T3.MyPagerAdapter(getSupportFragmentManager()));
                aie_m_product_tablayout.getTabs().setViewPager(aie_m_product_tablayout.getPager());
                // Converts 4dp to pixels for the gap between pages, e.g. 8px at a display density
                // of 2.0.
                final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                aie_m_product_tablayout.getPager().setPageMargin(pageMargin);
                // The pager starts on page 0, so the header first shows the first category's
                // image, built with the same URL rule as in onPageSelected.
                Picasso.with(AIE_M_PRODUCT_T3.this)
                        .load((new AIE_C_URL().getImghostname() + aie_m_categories.get(0).getImage()).replaceAll(" ", "%20"))
                        .placeholder(R.drawable.header_default)
                        .error(R.drawable.header_default)
                        .into(header_image);
             }
        };

        aie_fetch_category();
        // get(0) needs at least one category after the fetch above, or it throws
        // IndexOutOfBoundsException.
        aie_m_product_tablayout.setCategory_id(aie_m_categories.get(0).getCategory_id());
        aie_m_product_tablayout.setPager(viewPager);
        aie_m_product_tablayout.setTabs(pagerSlidingTabStrip);
    }


    public void aie_layout_variables() {
        call_btn = (ImageView) findViewById(R.id.call_button);
        txt_cart_count = (TextView) findViewById(R.id.cart_txtvw);
        img_cart = (ImageButton) findViewById(R.id.imageView3);
        search_tool_bar = (EditText) findViewById(R.id.search_toolbar);
    }

    public void update_cart_count(int cart_count) {
        // Concatenating turns the int into text; passing the int straight to setText would make
        // Android treat it as a resource id.
        txt_cart_count.setText("" + cart_count);
    }

    public void onClickListeners() {
        call_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse(phone));
                startActivity(callIntent);
            }

        });
        search_tool_bar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search field acts as a button: a tap opens the search screen instead of
                // taking input here.
                Intent search_tool = new Intent(AIE_M_PRODUCT_T3.this, AIE_SEARCH_PRODUCTS.class);
                startActivity(search_tool);
            }
        });
        AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
        // Seeds the badge with the cart count at setup time; update_cart_count sets it afresh
        // later.
        int qty = aie_d_cart_qry.getCartCount(this);
        txt_cart_count.setText(String.valueOf(qty));

        img_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AIE_D_CART_QRY aie_d_cart_qry = new AIE_D_CART_QRY();
                // The count is queried again on each tap rather than read from the badge. An empty
                // cart only shows a toast. Otherwise a stored customer id other than 0 means
                // registered, while 0, the default when nothing is stored, sends the user to
                // registration with the checkout flag set, which registration passes on to the OTP
                // screen.
                if (aie_d_cart_qry.getCartCount(AIE_M_PRODUCT_T3.this) == 0) {
                    Toast.makeText(AIE_M_PRODUCT_T3.this, "No item in Cart", Toast.LENGTH_SHORT).show();
                } else if (Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0) != 0) {
                    // Registered customer goes straight to checkout
                    Intent in = new Intent(AIE_M_PRODUCT_T3.this, AIE_M_PRIROLIN_CHECKOUT.class);
                    startActivity(in);
                } else {
                    Intent in = new Intent(AIE_M_PRODUCT_T3.this, AIE_M_REGISTRATION_T3.class);
                    in.putExtra("checkout", true);
                    startActivity(in);
                }
            }
        });
    }


    /**
     * Supplies one page per entry in aie_m_categories, each titled with its category title.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return aie_m_categories.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return aie_m_categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its category id and name through its arguments bundle, so the values
            // survive the system re-creating the fragment.
            AIE_F_PRODUCT_T3 aie_f_product_t3 = new AIE_F_PRODUCT_T3();
            Bundle args = new Bundle();
            args.putInt(AIE_APP_CONSTANTS.category_id, aie_m_categories.get(position).getCategory_id());
            args.putString(AIE_APP_CONSTANTS.category_name, aie_m_categories.get(position).getTitle());
            aie_f_product_t3.setArguments(args);
           return aie_f_product_t3;
        }

    }
}
