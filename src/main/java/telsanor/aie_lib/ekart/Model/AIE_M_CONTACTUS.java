/*
 * Plain contact record of six strings and an int id, with no validation. Unset strings read as
 * null and the id reads as 0.
 */
package telsanor.aie_lib.ekart.Model;

public class AIE_M_CONTACTUS {

    private String contactus_name;
    private String contactus_address;
    /**
     * Phone numbers are strings, so formatting such as leading zeros or a plus sign survives as
     * given, and nothing checks that they are numeric.
     */
    private String contactus_num1;
    private String contactus_num2;
    private String contactus_email;
    private String contactus_extra;
    /**
     * Stays 0 until setContactus_id is called, so 0 cannot be told apart from an unassigned id.
     */
    private int contactus_id;

    public String getContactus_extra() {
        return contactus_extra;
    }

    public void setContactus_extra(String contactus_extra) {
        this.contactus_extra = contactus_extra;
    }

    public int getContactus_id() {
        return contactus_id;
    }

    public void setContactus_id(int contactus_id) {
        this.contactus_id = contactus_id;
    }

    public String getContactus_name() {
        return contactus_name;
    }

    public void setContactus_name(String contactus_name) {
        this.contactus_name = contactus_name;
    }

    public String getContactus_address() {
        return contactus_address;
    }

    public void setContactus_address(String contactus_address) {
        this.contactus_address = contactus_address;
    }

    public String getContactus_num1() {
        return contactus_num1;
    }

    public void setContactus_num1(String contactus_num1) {
        this.contactus_num1 = contactus_num1;
    }

    public String getContactus_num2() {
        return contactus_num2;
    }

    public void setContactus_num2(String contactus_num2) {
        this.contactus_num2 = contactus_num2;
    }

    public String getContactus_email() {
        return contactus_email;
    }

    public void setContactus_email(String contactus_email) {
        this.contactus_email = contactus_email;
    }
}
