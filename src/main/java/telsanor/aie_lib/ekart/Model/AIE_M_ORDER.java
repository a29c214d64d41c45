/*
 * Gathers an order before it is sent to the server. Every field but total can only be set from
 * Java, so the values are read back only through the object's serialized form. No setter checks
 * its argument or relates one field to another.
 */
package telsanor.aie_lib.ekart.Model;

import java.util.ArrayList;

/**
 * An order as it is sent to the server: the lines carry only product id and quantity.
 */
public class AIE_M_ORDER {
    private int store_id;
    private int customer_id;
    private double total;
    private String ip;
    private int address_id;
    private String payment_method;
    /**
     * The id and the status text are set by separate calls; nothing here keeps the two in step.
     */
    private int order_status_id;
    private String order_status;
    private String email;
    private String mobile_number;
    /**
     * A boxed Double, so it may stay null, unlike tax1, which is 0.0 when never set.
     */
    private Double tax;
    private double tax1;
    private String store_name;
    /**
     * Coupon, redeem and voucher each pair a code with an amount. Unset amounts are 0.0 and unset
     * codes null, and the total is not reduced by them here.
     */
    private double coupon_discount;
    private String coupon_code;
    private double redeem_discount;
    private String redeem_code;
    private String voucher_code;
    private double voucher_discount;
    /**
     * Kept as a string; its date format is not parsed or checked in this class.
     */
    private String deliveryDate;
    private ArrayList<AIE_M_PRODUCT_LIST> aie_m_product_list;

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setOrder_status_id(int order_status_id) {
        this.order_status_id = order_status_id;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public void setTax1(double tax1) {
        this.tax1 = tax1;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setCoupon_discount(double coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setRedeem_discount(double redeem_discount) {
        this.redeem_discount = redeem_discount;
    }

    public void setRedeem_code(String redeem_code) {
        this.redeem_code = redeem_code;
    }

    public void setVoucher_code(String voucher_code) {
        this.voucher_code = voucher_code;
    }

    public void setVoucher_discount(double voucher_discount) {
        this.voucher_discount = voucher_discount;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * Stores the list reference it is given, so later changes to that list show up in this order.
     */
    public void setAie_m_product_list(ArrayList<AIE_M_PRODUCT_LIST> aie_m_product_list) {
        this.aie_m_product_list = aie_m_product_list;
    }
}
