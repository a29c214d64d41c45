/*
 * Holds the fields of one customer address and, being Serializable, can be written out whole with
 * Java serialization. AIE_M_CUSTOMER extends it, so a customer carries all of these fields as
 * well. Setters store what they are given, null included, with no checks.
 */
package telsanor.aie_lib.ekart.Model;

import java.io.Serializable;

/**
 * A delivery address of a customer. The field names are the JSON keys.
 */
public class AIE_M_ADDRESS implements Serializable {
    /**
     * Public as well as reachable through its accessors, so callers may read or write it directly.
     */
    public String firstname;
    private String lastname;
    private String mobile_number;
    private String state;
    private String postcode;
    private String country;
    /**
     * Public like firstname, so it too can be changed without the setter.
     */
    public String address_1;
    private String land_mark;
    private String address_2;
    private String city;
    private String area;
    /**
     * Has a getter but no setter in this class, so it gets a value only through field-level
     * filling such as deserialization; otherwise it stays 0.
     */
    private int address_id;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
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

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress_1() {
        return address_1;
    }

    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    public String getLand_mark() {
        return land_mark;
    }

    public void setLand_mark(String land_mark) {
        this.land_mark = land_mark;
    }

    public String getAddress_2() {
        return address_2;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAddress_id() {
        return address_id;
    }
}
