package telsanor.aie_lib.ekart.Model;

/**
 * A customer with the first address, as registration builds it and the server sends it back.
 * The field names are the JSON keys.
 */
public class AIE_M_CUSTOMER extends AIE_M_ADDRESS {
    /**
     * Public with no setter; it stays 0 until the server's JSON fills it.
     */
    public int customer_id;
    private String email;
    /**
     * No getter; nothing in this class reads the password back.
     */
    private String password;
    private String cust_DOB;
    private String gender;
    private String ip;
    /**
     * An int, while AIE_APP_CONSTANTS.store_id is the string "1".
     */
    private int store_id;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCust_DOB(String cust_DOB) {
        this.cust_DOB = cust_DOB;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }
}
