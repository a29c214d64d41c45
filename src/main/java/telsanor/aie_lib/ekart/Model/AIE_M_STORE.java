/*
 * The three fields are set only by the constructor and have no accessors in this class.
 */
package telsanor.aie_lib.ekart.Model;

/**
 * A store listed under a city.
 */
public class AIE_M_STORE {
    private int id;
    private String title;
    private String imagelnk;

    public AIE_M_STORE(int id, String title, String imagelnk) {
        this.id = id;
        this.title = title;
        this.imagelnk = imagelnk;
    }
}
