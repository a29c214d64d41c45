/*
 * Holds a titled image entry whose URL is stored already prefixed with the host name from
 * AIE_C_URL and a slash. catId stays 0 when the two-argument constructor is used.
 */
package telsanor.aie_lib.ekart.Model;

import telsanor.aie_lib.ekart.Constants.AIE_C_URL;

public class AIE_M_ListItem {

    private String imageUrl;
    private String title;
    private String hostname = AIE_C_URL.getHostname();
    private int catId;

    public AIE_M_ListItem(String imageUrl, String title) {
        super();
        // hostname is already set here because field initializers run before the constructor body.
        // For example, host h and image a.png store h/a.png.
        this.imageUrl = hostname + "/" + imageUrl;
        this.title = title;
        hostname = AIE_C_URL.getHostname();

    }

    public AIE_M_ListItem(String imageUrl, String title, int catId) {
        super();
        this.imageUrl = hostname + "/" + imageUrl;
        this.title = title;
        hostname = AIE_C_URL.getHostname();

        this.catId = catId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Also prefixes, so passing back a value from getImageUrl adds the host twice.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = hostname + "/" + imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

}
