package telsanor.aie_lib.ekart.Model;

/**
 * A category with the store it belongs to, as the catalogue download stores it. The store id is
 * set only from the server's JSON.
 */
public class AIE_M_Product_Category extends AIE_M_CATEGORY {
    /**
     * No setter and not in the constructor, so it is 0 on any object built in code.
     */
    private int store_id;

    public AIE_M_Product_Category(int category_id, String image, int parent_id, int top, int column, int sort_order,
                                  int status, String last_updated, String title, int language_id) {
        super(category_id, image, parent_id, top, column, sort_order, status, last_updated, title, language_id);
    }

    /**
     * Getters for the protected fields that AIE_M_CATEGORY does not expose itself.
     */
    public int getParentId() {
        return parent_id;
    }

    public int getTop() {
        return top;
    }

    public int getColumn() {
        return column;
    }

    public int getSortOrder() {
        return sort_order;
    }

    public int getStatus() {
        return status;
    }

    public String getLastUpdated() {
        return last_updated;
    }

    public int getStore_id() {
        return store_id;
    }

    public int getLanguageId() {
        return language_id;
    }
}
