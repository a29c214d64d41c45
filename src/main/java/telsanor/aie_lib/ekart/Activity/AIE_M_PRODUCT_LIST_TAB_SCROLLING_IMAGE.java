/*
 * Extends the tabbed product-list base with a collapsing header. Categories are loaded and
 * signalled through handler as message 0, as in the plain tab activity. updateFlexibleSpace turns
 * one vertical translation of mInterceptionLayout into a parallax shift of the header image, a
 * fade of the overlay and a resize of the title. The scroll callbacks are empty, so the header
 * follows scrolling only where updateFlexibleSpace is called. mFlexibleSpaceHeight, mTabHeight and
 * the view fields must be set before that call.
 */
package telsanor.aie_lib.ekart.Activity;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.nineoldandroids.view.ViewHelper;

import telsanor.aie_lib.R;
import telsanor.aie_lib.ekart.DA.AIE_D_PRODUCT_CATEGORY_QRY;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_SUBCATEGORY;
import telsanor.aie_lib.ekart.Model.AIE_M_CATEGORY;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_PRODUCT_TABLAYOUT;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.ArrayList;

import widget.SlidingTabLayout;

public class AIE_M_PRODUCT_LIST_TAB_SCROLLING_IMAGE extends AppCompatActivity implements ObservableScrollViewCallbacks {
    protected Toolbar toolbar;
    protected AIE_M_PRODUCT_TABLAYOUT aie_m_product_tablayout;
    protected ArrayList<AIE_M_CATEGORY> aie_m_categories;
    protected Handler handler;
    /**
     * Caps title growth, so the computed scale stays between 1.0 and 1.3.
     */
    protected static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    /**
     * Full height of the expandable header in pixels. With the action bar height subtracted, it
     * forms the range over which fading and scaling happen.
     */
    protected int mFlexibleSpaceHeight;
    protected int mTabHeight;
    protected TouchInterceptionFrameLayout mInterceptionLayout;
    protected ViewPager mPager;
    protected int mSlop;
    protected boolean mScrolled;
    protected TextView mTitleView;
    protected View mOverlayView;
    protected View mHeaderImageView;
    protected Fragment fragment;
    protected int category_id=0;
    protected SlidingTabLayout slidingTabLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void aie_dcl_layout_t1(){
        this.setContentView(aie_m_product_tablayout.getActivity_layout_name());
    }

    public void aie_fetch_subcategory() {
        // On failure a toast is shown and the activity finishes. On success the list is stored and
        // message 0 is posted.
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
        // Loads synchronously on the calling thread and posts the same message 0 as the download
        // path.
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
        // Returns the theme's actionBarSize in pixels, or -1 when it cannot be resolved.
        // updateFlexibleSpace uses it as the collapsed header height.
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrActionBarSize, -1);
        a.recycle();
        return actionBarSize;
    }

    protected int getScreenHeight() {
        return findViewById(android.R.id.content).getHeight();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
    protected void updateFlexibleSpace() {
        // Reapplies the current translation of mInterceptionLayout so the header image, overlay
        // and title match it again.
        updateFlexibleSpace(ViewHelper.getTranslationY(mInterceptionLayout));
    }

    protected void updateFlexibleSpace(float translationY) {

        // Moves the whole tab-and-pager layout. The clamps below treat 0 as fully expanded and
        // negative values as moving upward.
        ViewHelper.setTranslationY(mInterceptionLayout, translationY);

        int minOverlayTransitionY = getActionBarSize() - mOverlayView.getHeight();
        // The header image moves at half speed for parallax. It is clamped so it never rises past
        // the point where the overlay's bottom meets the action bar, and never goes below 0.
        // Example: with action bar 56, overlay 300 and translationY -150, the result is -75, which
        // lies within [-244, 0].
        ViewHelper.setTranslationY(mHeaderImageView, ScrollUtils.getFloat(translationY / 2, minOverlayTransitionY, 0));
        float flexibleRange = mFlexibleSpaceHeight - getActionBarSize();

        // Worked example with header 300, action bar 56, tabs 48 and translationY -150: range is
        // 244, offset is 244-48-150 = 46, overlay alpha is 150/244 ≈ 0.61 and title scale is 1 +
        // 46/244 ≈ 1.19. At translationY 0 the offset ratio 196/244 ≈ 0.80 is capped, giving 1.3.
        float flexibleOffset = flexibleRange - mTabHeight + translationY;
        // Change alpha of overlay
        ViewHelper.setAlpha(mOverlayView, ScrollUtils.getFloat(-translationY / flexibleRange, 0, 1));

        // Scale title text
        float scale = 1 + ScrollUtils.getFloat(flexibleOffset/ flexibleRange, 0, MAX_TEXT_SCALE_DELTA);
        // The pivot is set before scaling so the title grows from its start edge and top rather
        // than from its centre.
        setPivotXToTitle();
        ViewHelper.setPivotY(mTitleView, 0);
        ViewHelper.setScaleX(mTitleView, scale);
        ViewHelper.setScaleY(mTitleView, scale);
    }
    @TargetApi(17)
    protected void setPivotXToTitle() {
        Configuration config = getResources().getConfiguration();
        // getLayoutDirection exists only from API 17, hence the version check ahead of it. In
        // right-to-left layouts the pivot sits at the content view's right edge, so the title
        // grows leftward.
        if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
                && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            ViewHelper.setPivotX(mTitleView, findViewById(android.R.id.content).getWidth());
        } else {
            ViewHelper.setPivotX(mTitleView, 0);
        }
    }
}
