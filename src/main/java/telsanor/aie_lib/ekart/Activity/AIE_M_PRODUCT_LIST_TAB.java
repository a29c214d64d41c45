/*
 * Provides a base tabbed product-list activity that keeps a layout descriptor, the loaded category
 * list and a Handler. Categories come either from a local query in aie_fetch_category or from a
 * subcategory download in aie_fetch_subcategory. Both paths store the list in aie_m_categories and
 * then post empty message 0 to handler. Nothing here assigns aie_m_product_tablayout or handler,
 * so both must be set before the layout or fetch methods run, or a NullPointerException follows.
 */
package telsanor.aie_lib.ekart.Activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.Toast;

import telsanor.aie_lib.R;
import telsanor.aie_lib.ekart.DA.AIE_D_PRODUCT_CATEGORY_QRY;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_SUBCATEGORY;
import telsanor.aie_lib.ekart.Model.AIE_M_CATEGORY;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_PRODUCT_TABLAYOUT;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.ArrayList;

import widget.SlidingTabLayout;

public class AIE_M_PRODUCT_LIST_TAB extends AppCompatActivity {
    protected AIE_M_PRODUCT_TABLAYOUT aie_m_product_tablayout;
    protected ArrayList<AIE_M_CATEGORY> aie_m_categories;
    protected Handler handler;
    protected Toolbar toolbar;
    protected ViewPager viewPager;
    protected SlidingTabLayout pagerSlidingTabStrip;
    protected Fragment fragment;
    protected int category_id=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void aie_dcl_layout_t1(){
        // Uses the layout resource carried by aie_m_product_tablayout, so that descriptor has to
        // be assigned first.
        this.setContentView(aie_m_product_tablayout.getActivity_layout_name());
    }
    public void aie_fetch_subcategory() {
        // Asynchronous: the list arrives in the callback. On failure the user sees a toast and the
        // activity closes instead of showing an empty tab set.
        new AIE_D_GET_SUBCATEGORY(this, aie_m_product_tablayout.getCategory_id(), new AIE_U_REST_API_PROC.DownloadCallback() {
            @Override
            public void OnCallbackResponse(Boolean result, Object response) {
                if (result) {
                    aie_m_categories = (ArrayList<AIE_M_CATEGORY>) response;
                    handler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }
    public void aie_fetch_category() {
        AIE_D_PRODUCT_CATEGORY_QRY aie_d_product_category_qry=new AIE_D_PRODUCT_CATEGORY_QRY();
        // Runs on the calling thread, then sends the same message 0 as the download path, so the
        // handler cannot tell which source filled the list.
        aie_m_categories=aie_d_product_category_qry.getAllProdCat(this);
        System.out.println("category values"+aie_m_categories);
        handler.sendEmptyMessage(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.aie_menu, menu);
        return true;
    }
    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] actionBarSizeAttr = new int[] { R.attr.actionBarSize };
        int indexOfAttrActionBarSize = 0;
        TypedArray a = obtainStyledAttributes(typedValue.data, actionBarSizeAttr);
        // Reads the theme's actionBarSize as whole pixels, or -1 if the attribute cannot be
        // resolved; recycle releases the TypedArray afterwards.
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrActionBarSize, -1);
        a.recycle();
        return actionBarSize;
    }

    protected int getScreenHeight() {
        // Height of the content view, which is 0 until the first layout pass has measured it.
        return findViewById(android.R.id.content).getHeight();
    }
}
