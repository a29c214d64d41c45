package telsanor.aie_lib.ekart.Model;

import java.util.ArrayList;

/**
 * A promo code check: the code, the cart total and the products it is to apply to.
 */
public class AIE_M_DISCOUNT {
    private String voucher_code;
    private double total_amount;
    /**
     * A string, unlike the int store_id of AIE_M_ORDER, so the constant "1" can be set as it is.
     */
    private String store_id;
    /**
     * The list is kept as given, not copied; later changes to it show in this object.
     */
    private ArrayList<Integer> aie_m_productlist;
    private int customer_id;

    public void setVoucher_code(String voucher_code) {
        this.voucher_code = voucher_code;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setAie_m_productlist(ArrayList<Integer> aie_m_productlist) {
        this.aie_m_productlist = aie_m_productlist;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }
}
