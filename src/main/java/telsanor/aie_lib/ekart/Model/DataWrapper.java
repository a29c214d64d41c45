/*
 * Wraps a product list in a Serializable object: the constructor keeps the given list by
 * reference, and getProducts returns that same list; there is no setter.
 */
package telsanor.aie_lib.ekart.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class DataWrapper implements Serializable {

    private ArrayList<AIE_M_PRODUCT_LIST> products;

    public DataWrapper(ArrayList<AIE_M_PRODUCT_LIST> data) {
        this.products = data;
    }

    public ArrayList<AIE_M_PRODUCT_LIST> getProducts() {
        return products;
    }

}
