/*
 * Holds the values for a product list entry: the same kinds of fields as the cart product holder,
 * with cart_total where that class has total, plus category_id and first_layout. Each field has a
 * plain getter and setter that store and return it unchanged, with no checks or computed values.
 * The class does not implement Serializable, unlike the cart product holder.
 */
package telsanor.aie_lib.ekart.Model_Layout;

public class AIE_M_PRODUCTLAYOUT {

    /**
     * With no access modifier, these fields can also be written directly from anywhere in the
     * package.
     */
    String call_program;
    int layout_name;
    int product_name;
    int product_image;
    int product_price;
    int cart_add;
    int cart_sub;
    int cart_quantity;
    int product_type;
    /**
     * Stored and returned as given; nothing in this class computes it from price or quantity.
     */
    int cart_total;
    int product_dprice;
    /**
     * Three fields are declared together: product_weight uses the accessors just below, and each
     * tag has its own pair.
     */
    int product_tag1,product_tag2,product_weight;
    /**
     * Read by getCategory_id right after the fields, while its setter sits further down next to
     * the tag accessors.
     */
    int category_id;
    /**
     * Starts at 0, like every int field here, until setFirst_layout is called.
     */
    int first_layout;

    public int getCategory_id() {
        return category_id;
    }

    public int getProduct_weight() {
        return product_weight;
    }

    public void setProduct_weight(int product_weight) {
        this.product_weight = product_weight;
    }

    public int getProduct_dprice() {
        return product_dprice;
    }

    public void setProduct_dprice(int product_dprice) {
        this.product_dprice = product_dprice;
    }

    public int getProduct_tag1() {
        return product_tag1;
    }

    public void setProduct_tag1(int product_tag1) {
        this.product_tag1 = product_tag1;
    }

    public int getProduct_tag2() {
        return product_tag2;
    }

    public void setProduct_tag2(int product_tag2) {
        this.product_tag2 = product_tag2;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCall_program() {
        return call_program;
    }

    public void setCall_program(String call_program) {
        this.call_program = call_program;
    }

    public int getLayout_name() {
        return layout_name;
    }

    public void setLayout_name(int layout_name) {
        this.layout_name = layout_name;
    }

    public int getProduct_name() {
        return product_name;
    }

    public void setProduct_name(int product_name) {
        this.product_name = product_name;
    }

    public int getProduct_image() {
        return product_image;
    }

    public void setProduct_image(int product_image) {
        this.product_image = product_image;
    }

    public int getProduct_price() {
        return product_price;
    }

    public void setProduct_price(int product_price) {
        this.product_price = product_price;
    }

    public int getCart_add() {
        return cart_add;
    }

    public void setCart_add(int cart_add) {
        this.cart_add = cart_add;
    }

    public int getCart_sub() {
        return cart_sub;
    }

    public void setCart_sub(int cart_sub) {
        this.cart_sub = cart_sub;
    }

    public int getCart_quantity() {
        return cart_quantity;
    }

    public void setCart_quantity(int cart_quantity) {
        this.cart_quantity = cart_quantity;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getCart_total() {
        return cart_total;
    }

    public void setCart_total(int cart_total) {
        this.cart_total = cart_total;
    }

    public int getFirst_layout() {
        return first_layout;
    }

    public void setFirst_layout(int first_layout) {
        this.first_layout = first_layout;
    }
}
