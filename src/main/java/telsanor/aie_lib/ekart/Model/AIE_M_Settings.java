package telsanor.aie_lib.ekart.Model;

/**
 * A settings row, found by its key and type. The two-argument form is only a lookup key.
 */
public class AIE_M_Settings {
    private int id;
    private String key;
    private String value;
    private String last_update_timestamp;
    private int status;
    private String type;
    private String extra;

    /**
     * Leaves id and status at 0 and value, timestamp and extra at null, so only key and type carry
     * meaning.
     */
    public AIE_M_Settings(String key, String type) {
        this.key = key;
        this.type = type;
    }

    /**
     * Fills every field, in the order the fields are declared. No setters follow, so a row built
     * here keeps these values.
     */
    public AIE_M_Settings(int id, String key, String value, String last_update_timestamp, int status, String type,
                          String extra) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.last_update_timestamp = last_update_timestamp;
        this.status = status;
        this.type = type;
        this.extra = extra;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getLast_update_timestamp() {
        return last_update_timestamp;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }
}
