package telsanor.aie_lib.ekart.Model;

/**
 * A product on a customer's wishlist, sent to the server as JSON.
 */
public class AIE_M_WISHLIST {
    /**
     * The only field sent; it is 0 until set.
     */
    private int product_id;

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
}
