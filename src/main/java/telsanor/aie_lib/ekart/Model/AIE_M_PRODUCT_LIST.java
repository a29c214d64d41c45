/*
 * Holds one product as a serializable bean with three kinds of data: display attributes kept as
 * strings, prices as doubles, and catalog and shipping numbers as Integer or int. It also holds
 * five lists of option, option-title, option-price, image and feature entries. Many catalog and
 * price fields are reached through two accessor families, a plain one and one prefixed with Aie_,
 * and both read and write the same field, so a value set through one is read back through the
 * other. No method computes or checks anything: each getter returns the stored field and each
 * setter overwrites it. Being Serializable lets whole instances be carried inside DataWrapper.
 */
package telsanor.aie_lib.ekart.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Defaults matter to callers: the five lists start empty rather than null, every Integer and
 * String field starts as null, and the int and double fields start at 0.
 */
public class AIE_M_PRODUCT_LIST implements Serializable {
    /**
     * Weight is kept as text, unlike the Integer length, width and height fields; its setter,
     * setWeight, sits further down among those Integer fields.
     */
    private String weight;

    /**
     * The *_value strings from here to type_value have only plain getters and setters, and nothing
     * here parses, trims or validates them.
     */
    private String color_value;
    private String contrast_ratio_value;
    private String shirt_size_value;
    private String fabric_value;
    private String occasion_value;
    private String craft_value;
    private String fit_value;
    private String length_value;
    /**
     * The explicit null gives the same start value every other object field already gets by
     * default.
     */
    private String neck_value=null;
    private String size_value;
    private String ship_time_value;
    private String border_length_value;
    private String type_value;
    /**
     * The three option lists start empty, so a fresh instance returns a usable list from each
     * getter; their setters store whatever reference they are given, including null, with no copy.
     */
    ArrayList<AIE_M_PRODUCT_DETAIL_OPTIONS> options = new ArrayList<>();
    ArrayList<AIE_M_PRODUCT_DETAIL_optionstitle> optionstitle = new ArrayList<>();
    ArrayList<AIE_M_PRODUCT_DETAIL_optionsprice> optionsprice = new ArrayList<>();

    /**
     * Kept as a raw string; no date parsing or formatting happens in this class.
     */
    private String created_at;
    /**
     * Like the option lists, images and features start empty and their setters replace the list by
     * reference.
     */
    ArrayList<AIE_M_PRODUCT_DETAIL_images> images = new ArrayList<>();
    ArrayList<AIE_M_PRODUCT_DETAIL_features> features = new ArrayList<>();
    /**
     * Integer, so it stays null until set; getProduct_id and getAie_product_id both return this
     * one field.
     */
    private Integer product_id;
    /**
     * Also read and written as the product title through getAie_product_title and
     * setAie_product_title.
     */
    private String name;
    /**
     * A primitive double, so an unset discount reads as 0.0, not null, and cannot tell "no
     * discount" apart from a zero discount.
     */
    private double product_discount_price;
    private String product_image_link;
    /**
     * Shared with getAie_product_price and setAie_product_price; unset, it reads as 0.0.
     */
    private double price;
    private String product_price_suffix;
    /**
     * Starts at 0; nothing in this class sorts or compares by it.
     */
    private int sort_order;
    /**
     * category_id and pl_rank have no access modifier, so code in this package can read and write
     * them directly as well as through their accessors.
     */
    int category_id;
    int pl_rank;
    public int getSort_order() {
        return sort_order;
    }
    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }
    /**
     * dprice is declared below these accessors and is its own field; it shares nothing with
     * product_discount_price or price.
     */
    public double getDprice() {
        return dprice;
    }

    public void setDprice(double dprice) {
        this.dprice = dprice;
    }

    private double dprice;






    public String getWeight() {
        return weight;
    }



    public String getColor_value() {
        return color_value;
    }

    public void setColor_value(String color_value) {
        this.color_value = color_value;
    }

    public String getContrast_ratio_value() {
        return contrast_ratio_value;
    }

    public void setContrast_ratio_value(String contrast_ratio_value) {
        this.contrast_ratio_value = contrast_ratio_value;
    }

    public String getShirt_size_value() {
        return shirt_size_value;
    }

    public void setShirt_size_value(String shirt_size_value) {
        this.shirt_size_value = shirt_size_value;
    }

    public String getFabric_value() {
        return fabric_value;
    }

    public void setFabric_value(String fabric_value) {
        this.fabric_value = fabric_value;
    }

    public String getOccasion_value() {
        return occasion_value;
    }

    public void setOccasion_value(String occasion_value) {
        this.occasion_value = occasion_value;
    }

    public String getCraft_value() {
        return craft_value;
    }

    public void setCraft_value(String craft_value) {
        this.craft_value = craft_value;
    }

    public String getFit_value() {
        return fit_value;
    }

    public void setFit_value(String fit_value) {
        this.fit_value = fit_value;
    }

    public String getLength_value() {
        return length_value;
    }

    public void setLength_value(String length_value) {
        this.length_value = length_value;
    }

    public String getNeck_value() {
        return neck_value;
    }

    public void setNeck_value(String neck_value) {
        this.neck_value = neck_value;
    }

    public String getSize_value() {
        return size_value;
    }

    public void setSize_value(String size_value) {
        this.size_value = size_value;
    }

    public String getShip_time_value() {
        return ship_time_value;
    }

    public void setShip_time_value(String ship_time_value) {
        this.ship_time_value = ship_time_value;
    }

    public String getBorder_length_value() {
        return border_length_value;
    }

    public void setBorder_length_value(String border_length_value) {
        this.border_length_value = border_length_value;
    }

    public String getType_value() {
        return type_value;
    }

    public void setType_value(String type_value) {
        this.type_value = type_value;
    }

    /**
     * Returns the live list, not a copy, so adding an entry to the result changes this product's
     * options.
     */
    public ArrayList<AIE_M_PRODUCT_DETAIL_OPTIONS> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<AIE_M_PRODUCT_DETAIL_OPTIONS> options) {
        this.options = options;
    }

    public ArrayList<AIE_M_PRODUCT_DETAIL_optionstitle> getOptionstitle() {
        return optionstitle;
    }

    public void setOptionstitle(ArrayList<AIE_M_PRODUCT_DETAIL_optionstitle> optionstitle) {
        this.optionstitle = optionstitle;
    }

    public ArrayList<AIE_M_PRODUCT_DETAIL_optionsprice> getOptionsprice() {
        return optionsprice;
    }

    public void setOptionsprice(ArrayList<AIE_M_PRODUCT_DETAIL_optionsprice> optionsprice) {
        this.optionsprice = optionsprice;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public ArrayList<AIE_M_PRODUCT_DETAIL_images> getImages() {
        return images;
    }

    public void setImages(ArrayList<AIE_M_PRODUCT_DETAIL_images> images) {
        this.images = images;
    }

    public ArrayList<AIE_M_PRODUCT_DETAIL_features> getFeatures() {
        return features;
    }

    public void setFeatures(ArrayList<AIE_M_PRODUCT_DETAIL_features> features) {
        this.features = features;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getProduct_discount_price() {
        return product_discount_price;
    }

    public void setProduct_discount_price(double product_discount_price) {
        this.product_discount_price = product_discount_price;
    }

    public String getProduct_image_link() {
        return product_image_link;
    }

    public void setProduct_image_link(String product_image_link) {
        this.product_image_link = product_image_link;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProduct_price_suffix() {
        return product_price_suffix;
    }

    public void setProduct_price_suffix(String product_price_suffix) {
        this.product_price_suffix = product_price_suffix;
    }

    /**
     * description, tag, extra_text, stock_status_id, points and tax_class_id have plain getters
     * but no plain setters, so they can be set only through their Aie_ setters; language_id and
     * quantity have both.
     */
    private Integer language_id;
    private String description;
    private String tag;
    private String extra_text;
    private Integer quantity;
    private Integer stock_status_id;
    private Integer points;
    private Integer tax_class_id;

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * weight_class_id through minimum are Integer, default to null, and each has both a plain and
     * an Aie_ getter and setter pair on the same field.
     */
    private Integer weight_class_id;
    private Integer length;
    private Integer width;
    private Integer height;
    private Integer length_class_id;
    private Integer minimum;
    /**
     * subtract is a primitive int and starts at 0, yet getAie_subtract and setAie_subtract use
     * Integer, so values box and unbox on the way through.
     */
    private int subtract;
    /**
     * A separate field from product_image_link; each has its own plain and Aie_ accessors, and
     * setting one leaves the other unchanged.
     */
    private String image;

    public Integer getWeight_class_id() {
        return weight_class_id;
    }

    public void setWeight_class_id(Integer weight_class_id) {
        this.weight_class_id = weight_class_id;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getLength_class_id() {
        return length_class_id;
    }

    public void setLength_class_id(Integer length_class_id) {
        this.length_class_id = length_class_id;
    }

    public Integer getMinimum() {
        return minimum;
    }

    public void setMinimum(Integer minimum) {
        this.minimum = minimum;
    }

    public int getSubtract() {
        return subtract;
    }

    public void setSubtract(int subtract) {
        this.subtract = subtract;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }



    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getPl_rank() {
        return pl_rank;
    }

    public void setPl_rank(int pl_rank) {
        this.pl_rank = pl_rank;
    }

    /**
     * Same field as language_id, which getLanguage_id and setLanguage_id also reach.
     */
    public Integer getAie_language_id() {    return language_id;  }

    public void setAie_language_id(Integer language_id) {
        this.language_id = language_id;
    }

    public String getAie_description() {
        return description;
    }

    /**
     * The only setter for description; after setAie_description("Cotton"), both getDescription and
     * getAie_description return "Cotton".
     */
    public void setAie_description(String description) {
        this.description = description;
    }

    public String getAie_tag() {
        return tag;
    }

    public void setAie_tag(String tag) {
        this.tag = tag;
    }

    public String getAie_extra_text() {
        return extra_text;
    }

    public void setAie_extra_text(String extra_text) {
        this.extra_text = extra_text;
    }

    public Integer getAie_quantity() {
        return quantity;
    }

    /**
     * Writes the same field as setQuantity, so the last of the two calls wins.
     */
    public void setAie_quantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getAie_stock_status_id() {
        return stock_status_id;
    }

    public void setAie_stock_status_id(Integer stock_status_id) {
        this.stock_status_id = stock_status_id;
    }

    public Integer getAie_points() {
        return points;
    }

    public void setAie_points(Integer points) {
        this.points = points;
    }

    public Integer getAie_tax_class_id() {
        return tax_class_id;
    }

    public void setAie_tax_class_id(Integer tax_class_id) {
        this.tax_class_id = tax_class_id;
    }

    public Integer getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(Integer language_id) {
        this.language_id = language_id;
    }

    public String getDescription() {
        return description;
    }

    public String getTag() {
        return tag;
    }

    public String getExtra_text() {
        return extra_text;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getStock_status_id() {
        return stock_status_id;
    }

    public Integer getPoints() {
        return points;
    }

    public Integer getTax_class_id() {
        return tax_class_id;
    }

    public Integer getAie_weight_class_id() {
        return weight_class_id;
    }

    public void setAie_weight_class_id(Integer weight_class_id) {
        this.weight_class_id = weight_class_id;
    }

    public Integer getAie_length() {
        return length;
    }

    public void setAie_length(Integer length) {
        this.length = length;
    }

    public Integer getAie_width() {
        return width;
    }

    public void setAie_width(Integer width) {
        this.width = width;
    }

    public Integer getAie_height() {
        return height;
    }

    public void setAie_height(Integer height) {
        this.height = height;
    }

    public Integer getAie_length_class_id() {
        return length_class_id;
    }

    public void setAie_length_class_id(Integer length_class_id) {
        this.length_class_id = length_class_id;
    }

    public Integer getAie_minimum() {
        return minimum;
    }

    public void setAie_minimum(Integer minimum) {
        this.minimum = minimum;
    }

    /**
     * Boxes the int field, so unlike the other Integer getters here this never returns null;
     * unset, it gives 0.
     */
    public Integer getAie_subtract() {
        return subtract;
    }

    /**
     * Unboxes into the int field, so a null argument throws NullPointerException; with 3,
     * getSubtract and getAie_subtract then both return 3.
     */
    public void setAie_subtract(Integer subtract) {
        this.subtract = subtract;
    }

    public String getAie_image() {
        return image;
    }

    public void setAie_image(String image) {
        this.image = image;
    }

    /**
     * Same field as getProduct_discount_price: after setAie_product_discount_price(49.5),
     * getProduct_discount_price also returns 49.5.
     */
    public double getAie_product_discount_price() {
        return product_discount_price;
    }

    public void setAie_product_discount_price(double product_discount_price) {
        this.product_discount_price = product_discount_price;
    }

    public String getAie_product_image_link() {
        return product_image_link;
    }

    public void setAie_product_image_link(String product_image_link) {
        this.product_image_link = product_image_link;
    }

    /**
     * Exposes name under a title accessor: after setAie_product_title("Shirt"), getName returns
     * "Shirt".
     */
    public String getAie_product_title() {
        return name;
    }

    public void setAie_product_title(String name) {
        this.name = name;
    }

    /**
     * Returns the same double as getPrice.
     */
    public double getAie_product_price() {
        return price;
    }

    public void setAie_product_price(double price) {
        this.price = price;
    }

    public String getAie_product_price_suffix() {
        return product_price_suffix;
    }

    public void setAie_product_price_suffix(String product_price_suffix) {
        this.product_price_suffix = product_price_suffix;
    }

    /**
     * Returns the same Integer as getProduct_id, null until either setter runs.
     */
    public Integer getAie_product_id() {
        return product_id;
    }

    public void setAie_product_id(Integer product_id) {
        this.product_id=product_id;
    }


}
