/*
 * Describes one cart line: product, quantity, category and customer ids, plus an amount and an
 * attached AIE_M_PRODUCT_LIST. The no-argument constructor leaves all ids null, the four-argument
 * one leaves product_amount at 0.0, and the five-argument one sets everything.
 */
package telsanor.aie_lib.ekart.Model;

public class AIE_M_Cart {
    private Integer product_id;
    private Integer product_qty;
    private Integer customer_id;
    private Integer cat_id;
    private double product_amount;
    /**
     * Created for every instance whatever the constructor, so getProduct_lists is non-null unless
     * setProduct_lists passes null.
     */
    private AIE_M_PRODUCT_LIST product_lists = new AIE_M_PRODUCT_LIST();

    public AIE_M_Cart() {

    }

    /**
     * Arguments come in product, quantity, category, customer order, which differs from the field
     * order. For example, new AIE_M_Cart(5, 2, 3, 9) gives product 5, quantity 2, category 3 and
     * customer 9.
     */
    public AIE_M_Cart(int product_id, int product_qty, int cat_id, int customer_id) {

        this.product_id = product_id;
        this.product_qty = product_qty;
        this.cat_id = cat_id;
        this.customer_id = customer_id;
    }

    public AIE_M_Cart(int product_id, int product_qty, int cat_id, int customer_id,
                      double product_amount) {

        this.product_id = product_id;
        this.product_qty = product_qty;
        this.cat_id = cat_id;
        this.customer_id = customer_id;
        this.product_amount = product_amount;
    }

    public double getProduct_amount() {
        return product_amount;
    }

    public void setProduct_amount(double product_amount) {
        this.product_amount = product_amount;
    }

    /**
     * The boxed getters return null after the no-argument constructor, and assigning that result
     * to an int throws.
     */
    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public Integer getProduct_qty() {
        return product_qty;
    }

    public void setProduct_qty(Integer product_qty) {
        this.product_qty = product_qty;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    public Integer getCat_id() {
        return cat_id;
    }

    public void setCat_id(Integer cat_id) {
        this.cat_id = cat_id;
    }

    public AIE_M_PRODUCT_LIST getProduct_lists() {
        return product_lists;
    }

    public void setProduct_lists(AIE_M_PRODUCT_LIST product_lists) {
        this.product_lists = product_lists;
    }
}
