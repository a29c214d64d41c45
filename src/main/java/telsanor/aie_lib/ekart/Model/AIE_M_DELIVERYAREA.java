/*
 * Mutable bean with a getter and a setter for each of its four fields. None of the setters checks
 * its argument.
 */
package telsanor.aie_lib.ekart.Model;

/**
 * An area the store delivers to.
 */
public class AIE_M_DELIVERYAREA {
    private int id;
    private int store_id;
    private String area_name;
    /**
     * An int flag; an unset value stays 0.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
