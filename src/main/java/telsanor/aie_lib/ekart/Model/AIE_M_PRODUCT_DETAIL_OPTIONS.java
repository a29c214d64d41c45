/*
 * Serializable holder for one product option's ids, store, sort order, image size, title, type,
 * SKU and limits. It exposes these both as public fields and through getters and setters that
 * touch the same fields. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and changing fields stops instances serialized earlier from loading.
 */
package telsanor.aie_lib.ekart.Model;

import java.io.Serializable;

public class AIE_M_PRODUCT_DETAIL_OPTIONS implements Serializable {

    /**
     * Ids are doubles, which hold whole numbers exactly only up to 2^53. The getters return them
     * as double, so callers needing an int must cast.
     */
    public double option_title_id;
    public double option_id;
    public double product_id;
    public int store_id;
    /**
     * An int rather than a boolean; this class does not check its range.
     */
    public int is_require;
    public int sort_order;
    public int image_size_y;
    public int image_size_x;
    public String title;
    public String type;
    public String sku;
    /**
     * Kept as a String, so any numeric limit must be parsed by the reader, and the value may be
     * null.
     */
    public String max_characters;
    public String file_extension;

    public double getOption_title_id() {
        return option_title_id;
    }

    public void setOption_title_id(double option_title_id) {
        this.option_title_id = option_title_id;
    }

    public double getOption_id() {
        return option_id;
    }

    public void setOption_id(double option_id) {
        this.option_id = option_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getProduct_id() {
        return product_id;
    }

    public void setProduct_id(double product_id) {
        this.product_id = product_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIs_require() {
        return is_require;
    }

    public void setIs_require(int is_require) {
        this.is_require = is_require;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getMax_characters() {
        return max_characters;
    }

    public void setMax_characters(String max_characters) {
        this.max_characters = max_characters;
    }

    public String getFile_extension() {
        return file_extension;
    }

    public void setFile_extension(String file_extension) {
        this.file_extension = file_extension;
    }

    public int getImage_size_x() {
        return image_size_x;
    }

    public void setImage_size_x(int image_size_x) {
        this.image_size_x = image_size_x;
    }

    public int getImage_size_y() {
        return image_size_y;
    }

    public void setImage_size_y(int image_size_y) {
        this.image_size_y = image_size_y;
    }

    public int getSort_order() {
        return sort_order;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }
}
