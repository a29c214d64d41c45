/*
 * Serializable record for one selectable option entry: its type ids, title, store, sort order and
 * SKU, with public fields mirrored by getters and setters.
 */
package telsanor.aie_lib.ekart.Model;

import java.io.Serializable;

public class AIE_M_PRODUCT_DETAIL_optionstitle implements Serializable {

    public double option_type_id;
    public double option_type_title_id;
    public String title;
    public int store_id;
    /**
     * Has the same double type as option_id in AIE_M_PRODUCT_DETAIL_OPTIONS, so the two compare
     * without conversion; == on doubles is exact for whole numbers up to 2^53.
     */
    public double option_id;
    /**
     * Plain int starting at 0; this class never sorts by it, so ordering is left to whoever reads
     * it.
     */
    public int sort_order;
    public String sku;

    public double getOption_type_id() {
        return option_type_id;
    }

    public void setOption_type_id(double option_type_id) {
        this.option_type_id = option_type_id;
    }

    public double getOption_type_title_id() {
        return option_type_title_id;
    }

    public void setOption_type_title_id(double option_type_title_id) {
        this.option_type_title_id = option_type_title_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public double getOption_id() {
        return option_id;
    }

    public void setOption_id(double option_id) {
        this.option_id = option_id;
    }

    public int getSort_order() {
        return sort_order;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

}
