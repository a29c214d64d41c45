/*
 * A mutable bean with a getter and a setter for each of its eight fields. No setter checks its
 * argument, and the date strings are stored as given.
 */
package telsanor.aie_lib.ekart.Model;

/**
 * A tax or charge of the store, looked up by name ("VAT", "Delivery Charges"). The rate is a whole
 * number.
 */
public class AIE_M_TAX {
    private int tax_rate_id;
    private int geo_zone_id;
    private String name;
    /**
     * Being an int, it cannot hold a value such as 12.5; a caller must round or cut it before
     * setRate.
     */
    private int rate;
    /**
     * Free text; this class does not limit which values it may take.
     */
    private String type;
    /**
     * Both dates are strings, not parsed here, so their format is whatever the caller supplies.
     */
    private String date_added;
    private String date_modified;
    private int store_id;

    public int getTax_rate_id() {
        return tax_rate_id;
    }

    public void setTax_rate_id(int tax_rate_id) {
        this.tax_rate_id = tax_rate_id;
    }

    public int getGeo_zone_id() {
        return geo_zone_id;
    }

    public void setGeo_zone_id(int geo_zone_id) {
        this.geo_zone_id = geo_zone_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }
}
