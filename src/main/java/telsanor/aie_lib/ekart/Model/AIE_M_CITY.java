/*
 * Pairs a city name with a list of AIE_M_STORE entries that it owns. addStoreItem builds each
 * store from an id, title and image link and appends it, so duplicates are kept.
 */
package telsanor.aie_lib.ekart.Model;

import java.util.ArrayList;
import java.util.List;

public class AIE_M_CITY {

    private String cityName;
    private List<AIE_M_STORE> storeItems = new ArrayList<AIE_M_STORE>();

    public AIE_M_CITY(String cityName) {
        super();
        this.cityName = cityName;
    }

    public void addStoreItem(int id, String title, String imagelnk) {
        storeItems.add(new AIE_M_STORE(id, title, imagelnk));
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Returns the list itself, so changes made by the caller alter this city.
     */
    public List<AIE_M_STORE> getStoreItems() {
        return storeItems;
    }

    public void setStoreItems(List<AIE_M_STORE> storeItems) {
        this.storeItems = storeItems;
    }
}
