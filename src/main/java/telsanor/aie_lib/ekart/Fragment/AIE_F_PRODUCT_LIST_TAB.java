/*
 * Loads one category's products through AIE_D_PRODUCT_QRY and shows them in mRecyclerView through
 * a new AIE_M_PRODUCT_ADAPTER. aie_fetch_product runs the query on the calling thread, stores the
 * list in a field, then posts a message. handleMessage later reads that field on the Handler's
 * looper thread. category_id, aie_m_productlayout and mRecyclerView must be assigned before
 * fetching, because the handler uses all three.
 */
package telsanor.aie_lib.ekart.Fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import telsanor.aie_lib.ekart.Adapter.AIE_M_PRODUCT_ADAPTER;
import telsanor.aie_lib.ekart.DA.AIE_D_PRODUCT_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_PRODUCTLAYOUT;

import java.util.ArrayList;

public class AIE_F_PRODUCT_LIST_TAB extends Fragment {

    protected ArrayList<AIE_M_PRODUCT_LIST> aie_m_product_lists;
    protected AIE_M_PRODUCTLAYOUT aie_m_productlayout;
    protected ObservableRecyclerView mRecyclerView;
    protected Button btn_cart;
    protected ImageButton img_cart;
    protected TextView txt_cart_count;
    /**
     * Defaults to 0, and the query receives 0 if nothing assigns a category first.
     */
    protected int category_id = 0;

    // Fetches the category's products, then lets the handler set them on the recycler view
    public void aie_fetch_product() {
        AIE_D_PRODUCT_QRY aie_d_product_qry = new AIE_D_PRODUCT_QRY();
        aie_m_product_lists = aie_d_product_qry.getAllProductsbycatid(category_id, getActivity());
        handler.sendEmptyMessage(0);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment.
     * handleMessage ignores msg.what, so every message rebuilds the adapter from whatever list the
     * field holds at that moment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mRecyclerView.setAdapter(new AIE_M_PRODUCT_ADAPTER(getActivity(), aie_m_product_lists, aie_m_productlayout));
        }
    };
}
