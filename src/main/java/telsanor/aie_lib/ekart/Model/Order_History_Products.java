/*
 * Fields have getters only, so the values come in through field-level filling such as
 * deserialization.
 */
package telsanor.aie_lib.ekart.Model;

/**
 * A product line of a past order.
 */
public class Order_History_Products {
    private int order_id;
    private String name;
    private double price;
    private int quantity;
    /**
     * Kept as sent; nothing checks that it equals price times quantity, for example 2 × 50.0 =
     * 100.0.
     */
    private double total;

    public int getOrder_id() {
        return order_id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getTotal() {
        return total;
    }
}
