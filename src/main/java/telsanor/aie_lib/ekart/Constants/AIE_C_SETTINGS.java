/*
 * Holds a fixed column key and column type pair, each returned by its own getter.
 */
package telsanor.aie_lib.ekart.Constants;

public class AIE_C_SETTINGS {
    private String COLUMN_KEY = "AIE_splash";
    private String COLUMN_TYPE = "layout";

    public String getColumnKey() {
        return COLUMN_KEY;
    }

    public String getColumnType() {
        return COLUMN_TYPE;
    }
}
