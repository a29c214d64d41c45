package telsanor.aie_lib.ekart.Model;

/**
 * One of the customer's past orders. The status id is a string such as "1" (pending).
 */
public class Order_History {
    private String order_id;
    /**
     * A string, unlike the int in AIE_M_ORDER, so compare with "1", not 1.
     */
    private String order_status_id;
    private String date_added;
    private double total;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_status_id() {
        return order_status_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public double getTotal() {
        return total;
    }
}
