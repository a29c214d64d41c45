/*
 * Holds containers for addresses, cart items and two product lists together with a
 * DownloadCallback. The constructor only stores the callback, so creating one sends no request and
 * leaves every other field at its initial value.
 */
package telsanor.aie_lib.ekart.DownloadData;

import android.content.Context;

import telsanor.aie_lib.ekart.Model.AIE_M_ADDRESS;
import telsanor.aie_lib.ekart.Model.AIE_M_Cart;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.ArrayList;
import java.util.List;

public class AIE_D_GET_CHECKOUT_PRODUCT {
    ArrayList<AIE_M_ADDRESS> aie_m_addresses = new ArrayList<>();
    List<AIE_M_Cart>aie_m_cart = new ArrayList<>();
    List<AIE_M_PRODUCT_LIST>check_pdlist;
    List<AIE_M_PRODUCT_LIST>check_pdlist_order;
    AIE_U_REST_API_PROC.DownloadCallback callback;
    Context context;
    int customer_id;

    public AIE_D_GET_CHECKOUT_PRODUCT(Context context, AIE_U_REST_API_PROC.DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

}
