/*
 * Keeps one category's values from the ten-argument constructor. The fields are protected so that
 * AIE_M_Product_Category reads them directly, while this class itself exposes only id, image and
 * title.
 */
package telsanor.aie_lib.ekart.Model;

/**
 * A product category as the server sends it and the local table holds it. The field names are
 * the JSON keys.
 */
public class AIE_M_CATEGORY {
    protected int category_id;
    protected String image;
    protected int parent_id;
    protected int top;
    protected int column;
    protected int sort_order;
    protected int status;
    protected String last_updated;
    protected String title;
    protected int language_id;

    /**
     * Arguments are stored in the order given, with no checks; a swapped top and column would pass
     * silently.
     */
    public AIE_M_CATEGORY(int category_id, String image, int parent_id, int top, int column, int sort_order,
                          int status, String last_updated, String title, int language_id) {
        this.category_id = category_id;
        this.image = image;
        this.parent_id = parent_id;
        this.top = top;
        this.column = column;
        this.sort_order = sort_order;
        this.status = status;
        this.last_updated = last_updated;
        this.title = title;
        this.language_id = language_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
