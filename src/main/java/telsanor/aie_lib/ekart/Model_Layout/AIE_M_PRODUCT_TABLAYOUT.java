/*
 * Bundles an int layout value and a category id with the ViewPager and SlidingTabLayout a caller
 * hands in, so they can be passed around as one object.
 */
package telsanor.aie_lib.ekart.Model_Layout;

import android.support.v4.view.ViewPager;

import java.io.Serializable;

import widget.SlidingTabLayout;

public class AIE_M_PRODUCT_TABLAYOUT implements Serializable {

    /**
     * Private, unlike the package-private fields of the other holders, so only the accessors reach
     * them.
     */
    private int activity_layout_name;
    private int category_id;
    /**
     * The setters store the given view references and the getters return those same instances, so
     * changes made through either are seen by every holder of this object; both start null.
     */
    private ViewPager pager;
    private SlidingTabLayout tabs;

    public int getActivity_layout_name() {
        return activity_layout_name;
    }

    public void setActivity_layout_name(int activity_layout_name) {
        this.activity_layout_name = activity_layout_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public ViewPager getPager() {
        return pager;
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public SlidingTabLayout getTabs() {
        return tabs;
    }

    public void setTabs(SlidingTabLayout tabs) {
        this.tabs = tabs;
    }
}
