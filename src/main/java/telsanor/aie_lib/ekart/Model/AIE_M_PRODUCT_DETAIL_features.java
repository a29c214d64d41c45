/*
 * Serializable record for one product attribute: its ids, store, value, default and note, plus
 * strings for backend and frontend settings and int flags. Every field is public and mirrored by a
 * getter and setter, so direct writes and setter calls change the same state, and nothing is
 * validated. No serialVersionUID is declared, so the JVM computes one from the class shape, and
 * any field change stops earlier serialized copies from loading.
 */
package telsanor.aie_lib.ekart.Model;

import java.io.Serializable;

public class AIE_M_PRODUCT_DETAIL_features implements Serializable {

    public int attribute_id;
    public int store_id;
    /**
     * Unlike attribute_id and store_id, this id is a double, exact only for whole numbers up to
     * 2^53; convert it before using it as an int key.
     */
    public double entity_id;
    /**
     * Held as a String whatever type the attribute has, so readers parse it themselves and must
     * allow for null.
     */
    public String value;
    public String attribute_code;
    public String attribute_model;
    /**
     * The backend and frontend settings are free strings that start null and are never interpreted
     * in this class.
     */
    public String backend_model;
    public String backend_type;
    public String backend_table;
    public String frontend_model;
    public String frontend_input;
    public String frontend_label;
    public String frontend_class;
    /**
     * is_required, is_user_defined and is_unique are ints starting at 0; this class attaches no
     * meaning to any value and never checks them.
     */
    public int is_required;
    /**
     * Kept separately from value; nothing here falls back to it when value is null.
     */
    public String default_value;
    public int is_user_defined;
    public int is_unique;
    public String note;
    public String source_model;

    public String getSource_model() {
        return source_model;
    }

    public void setSource_model(String source_model) {
        this.source_model = source_model;
    }

    public int getAttribute_id() {
        return attribute_id;
    }

    public void setAttribute_id(int attribute_id) {
        this.attribute_id = attribute_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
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

    public String getAttribute_code() {
        return attribute_code;
    }

    public void setAttribute_code(String attribute_code) {
        this.attribute_code = attribute_code;
    }

    public String getAttribute_model() {
        return attribute_model;
    }

    public void setAttribute_model(String attribute_model) {
        this.attribute_model = attribute_model;
    }

    public String getBackend_model() {
        return backend_model;
    }

    public void setBackend_model(String backend_model) {
        this.backend_model = backend_model;
    }

    public String getBackend_type() {
        return backend_type;
    }

    public void setBackend_type(String backend_type) {
        this.backend_type = backend_type;
    }

    public String getBackend_table() {
        return backend_table;
    }

    public void setBackend_table(String backend_table) {
        this.backend_table = backend_table;
    }

    public String getFrontend_model() {
        return frontend_model;
    }

    public void setFrontend_model(String frontend_model) {
        this.frontend_model = frontend_model;
    }

    public String getFrontend_input() {
        return frontend_input;
    }

    public void setFrontend_input(String frontend_input) {
        this.frontend_input = frontend_input;
    }

    public String getFrontend_label() {
        return frontend_label;
    }

    public void setFrontend_label(String frontend_label) {
        this.frontend_label = frontend_label;
    }

    public String getFrontend_class() {
        return frontend_class;
    }

    public void setFrontend_class(String frontend_class) {
        this.frontend_class = frontend_class;
    }

    public int getIs_required() {
        return is_required;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public int getIs_user_defined() {
        return is_user_defined;
    }

    public void setIs_user_defined(int is_user_defined) {
        this.is_user_defined = is_user_defined;
    }

    public int getIs_unique() {
        return is_unique;
    }

    public void setIs_unique(int is_unique) {
        this.is_unique = is_unique;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
