/*
 * Base registration activity: register_customer copies the form fields into a new customer model,
 * fills fixed placeholder values and serializes it with Gson into customer_json, which
 * insert_customer then uploads. register_customer must run before insert_customer, or the upload
 * receives a null string. The EditText and Spinner fields must be assigned beforehand, since
 * nothing here sets them.
 */
package telsanor.aie_lib.ekart.Activity;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Model.AIE_M_CUSTOMER;
import telsanor.aie_lib.ekart.UploadData.AIE_U_CUSTOMER;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

public class AIE_M_REGISTRATION extends Activity {
    protected EditText firstname;
    protected EditText lastname;
    protected EditText email;
    protected EditText mobile_no;
    protected EditText password;
    protected EditText fax;
    protected EditText address_1;
    protected EditText land_mark;
    protected EditText address_2;
    protected EditText city;
    protected EditText postcode;
    protected  Spinner deliveryarea;
    protected AIE_M_CUSTOMER aie_m_customer;
    protected Handler handler;
    protected String customer_json;
    private String aie_customer_id;
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    public void register_customer() {
        WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
        // Converts the Wi-Fi connection's integer IPv4 address into dotted text.
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        aie_m_customer = new AIE_M_CUSTOMER();
        aie_m_customer.setFirstname(firstname.getText().toString().trim());
        // The literal text "null" is stored, so the JSON carries that string rather than omitting
        // the field. The same holds for password, birth date, gender and state, and the password
        // EditText is never read.
        aie_m_customer.setLastname("null");
        aie_m_customer.setEmail(email.getText().toString().trim());
        aie_m_customer.setMobile_number(mobile_no.getText().toString().trim());
        try {
            aie_m_customer.setPassword("null");
        } catch (Exception e) {
            e.printStackTrace();
        }
        aie_m_customer.setCust_DOB("null");
        aie_m_customer.setGender("null");
        aie_m_customer.setState("null");

        aie_m_customer.setIp(ip);
        aie_m_customer.setPostcode(postcode.getText().toString().trim());
        aie_m_customer.setCountry("India");
        aie_m_customer.setAddress_1(address_1.getText().toString().trim());
        aie_m_customer.setLand_mark(land_mark.getText().toString().trim());
        aie_m_customer.setAddress_2(address_2.getText().toString().trim());
        aie_m_customer.setCity(city.getText().toString().trim());
        // Integer.parseInt throws NumberFormatException if the store id constant is not numeric.
        aie_m_customer.setStore_id(Integer.parseInt(AIE_APP_CONSTANTS.store_id));
        // Requires a selected spinner item; with none selected, getSelectedItem returns null and
        // this line throws.
        aie_m_customer.setArea(deliveryarea.getSelectedItem().toString().trim());
        Gson gson = new Gson();
        customer_json = gson.toJson(aie_m_customer);
    }



    public void insert_customer()
    {
        new AIE_U_CUSTOMER(this, customer_json, new AIE_U_REST_API_PROC.DownloadCallback() {
            // The callback ignores the result, so neither success nor failure is reported here.
            @Override
            public void OnCallbackResponse(Boolean result, Object response) {
            }
        },true,true);
    }
}
