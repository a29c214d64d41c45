/*
 * Edit-profile base activity: get_customer fetches the customer whose id is stored in Prefs,
 * refreshes the cached id, email and mobile number, keeps the first record in aie_m_customer and
 * posts message 0 to handler. register_customer then writes the form fields onto that same record
 * and serializes it into customer_json. update_customer uploads the JSON and reports the outcome
 * with a toast. The expected order is get_customer's callback, then register_customer, then
 * update_customer; handler and the form fields must be assigned first.
 */
package telsanor.aie_lib.ekart.Activity;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_CUSTOMER;
import telsanor.aie_lib.ekart.Model.AIE_M_CUSTOMER;
import telsanor.aie_lib.ekart.UploadData.AIE_U_CUSTOMER;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

import java.util.ArrayList;

public class AIE_M_REGISTRATION_EDIT extends Activity {
    protected EditText firstname;
    protected EditText email;
    protected EditText fax;
    protected EditText address_1;
    protected EditText address_2;
    protected EditText city;
    protected  Spinner deliveryarea;
    /**
     * Starts non-null so register_customer works even before a download finishes, but the JSON
     * then lacks the downloaded identifiers.
     */
    protected AIE_M_CUSTOMER aie_m_customer = new AIE_M_CUSTOMER();
    protected String customer_json;
    protected EditText lastname;
    protected EditText mobile_no;
    protected EditText password;
    protected EditText postcode;
    protected EditText land_mark;
    /**
     * Static, so every instance shares one handler and the most recently assigned one receives
     * message 0.
     */
    protected static Handler handler;

    public void get_customer() {
        // Prefs returns 0 when no customer id has been saved yet.
        new AIE_D_GET_CUSTOMER(this, Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0), "", "", new AIE_U_REST_API_PROC.DownloadCallback() {
            @Override
            public void OnCallbackResponse(Boolean result, Object response) {
                if (result) {
                    // Only the first record is used; an empty list would throw
                    // IndexOutOfBoundsException at get(0).
                    ArrayList<AIE_M_CUSTOMER> aie_m_customers = (ArrayList<AIE_M_CUSTOMER>) response;
                    Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_m_customers.get(0).customer_id);
                    Prefs.putString(AIE_APP_CONSTANTS.shared_customer_email, aie_m_customers.get(0).getEmail());
                    Prefs.putString(AIE_APP_CONSTANTS.shared_customer_mobile, String.valueOf(aie_m_customers.get(0).getMobile_number()));
                    // Keeping the downloaded record lets register_customer later carry its address
                    // id and other server-side fields into the upload.
                    aie_m_customer = aie_m_customers.get(0);
                    System.out.println("address_id" + aie_m_customer.getAddress_id() + aie_m_customers.get(0).getAddress_id());
                    handler.sendEmptyMessage(0);
                } else {
                    // On failure the previous aie_m_customer and cached preferences stay
                    // unchanged, and handler gets no message.
                    Toast.makeText(getApplicationContext(), "Something went wrong!, Please try again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void register_customer() {
        WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        // Mutates the downloaded record rather than building a new one, so fields not set here,
        // such as address id, customer id and store id, keep their downloaded values in the JSON.
        aie_m_customer.setFirstname(firstname.getText().toString().trim());
        // As in registration, placeholder text "null" is written, and the password EditText is
        // never read.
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
        aie_m_customer.setArea(deliveryarea.getSelectedItem().toString().trim());
        System.out.println("address_id2" + aie_m_customer.getAddress_id());
        Gson gson = new Gson();
        customer_json = gson.toJson(aie_m_customer);
        System.out.println("customer_json"+customer_json);
    }



    /**
     * Must follow register_customer, since it sends whatever customer_json currently holds.
     */
    public void update_customer()
    {
        // Passes false as the first flag where registration passes true; success and failure each
        // show a toast on this activity.
        new AIE_U_CUSTOMER(this, customer_json, new AIE_U_REST_API_PROC.DownloadCallback() {
            @Override
            public void OnCallbackResponse(Boolean result, Object response) {
                if(result){
                    Toast.makeText(AIE_M_REGISTRATION_EDIT.this,"Updated Successfully",Toast.LENGTH_LONG).show();
                }
                else{
                    Toast.makeText(AIE_M_REGISTRATION_EDIT.this,"Something went wrong, please try again",Toast.LENGTH_LONG).show();
                }
            }
        },false,true);
    }
}
