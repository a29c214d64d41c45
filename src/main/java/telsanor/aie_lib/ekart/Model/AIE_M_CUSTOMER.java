package telsanor.aie_lib.ekart.Model;

import java.io.Serializable;

/**
 * A customer with the first address, as registration builds it and the server sends it back.
 * The field names are the JSON keys.
 */
public class AIE_M_CUSTOMER implements Serializable {
    public int customer_id;
    private String firstname;
    private String lastname;
    private String email;
    private String mobile_number;
    private String password;
    private String cust_DOB;
    private String gender;
    private String state;
    private String ip;
    private String postcode;
    private String country;
    private String address_1;
    private String land_mark;
    private String address_2;
    private String city;
    private int store_id;
    private String area;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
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

    public void setState(String state) {
        this.state = state;
    }

    public void setIp(String ip) {
        this.ip = ip;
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

    public void setStore_id(int store_id) {
        this.store_id = store_id;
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
