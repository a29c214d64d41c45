/*
 * Serializable pair of ids and a value string for one product image, reachable through public
 * fields or their getters and setters.
 */
package telsanor.aie_lib.ekart.Model;

import java.io.Serializable;

public class AIE_M_PRODUCT_DETAIL_images implements Serializable {

    public int attribute_id;
    /**
     * Both entity_id and value_id are doubles, exact for whole numbers up to 2^53, while
     * attribute_id is an int.
     */
    public double entity_id;
    public String value;
    public double value_id;

    public int getAttribute_id() {
        return attribute_id;
    }

    public void setAttribute_id(int attribute_id) {
        this.attribute_id = attribute_id;
    }

    public double getEntity_id() {
        return entity_id;
    }

    public void setEntity_id(double entity_id) {
        this.entity_id = entity_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public double getValue_id() {
        return value_id;
    }

    public void setValue_id(double value_id) {
        this.value_id = value_id;
    }

}
