package telsanor.aie_lib.ekart.Model;

/**
 * A home-page banner; only those with status 1 are shown.
 */
public class AIE_M_BANNER {
    /**
     * No setters; all three fields take their values only from the server's JSON.
     */
    private int status;
    private String image;
    private String name;

    public int getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
