package telsanor.aie_lib.ekart.Model;

/**
 * A delivery address of a customer. The field names are the JSON keys.
 */
public class AIE_M_ADDRESS {
    public String firstname;
    public String address_1;
    private String lastname;
    private String mobile_number;
    private String state;
    private String postcode;
    private String country;
    private String land_mark;
    private String address_2;
    private String city;
    private String area;
    private int address_id;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLand_mark(String land_mark) {
        this.land_mark = land_mark;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAddress_id() {
        return address_id;
    }
}
