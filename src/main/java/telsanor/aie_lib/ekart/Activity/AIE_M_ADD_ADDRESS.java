/*
 * Collects a delivery address from the form fields into an AIE_M_ADDRESS, turns it into JSON with
 * Gson and uploads it through AIE_U_ADDRESS. register_customer must run before insert_customer,
 * because insert_customer only sends the customer_json string that register_customer leaves
 * behind. The widget fields must be bound before either call.
 */
package telsanor.aie_lib.ekart.Activity;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;

import telsanor.aie_lib.ekart.Model.AIE_M_ADDRESS;
import telsanor.aie_lib.ekart.UploadData.AIE_U_ADDRESS;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

public class AIE_M_ADD_ADDRESS extends Activity {
    /**
     * JSON of the last address built by register_customer. insert_customer sends it as it is, so
     * it is null until register_customer has run.
     */
    protected String customer_json;
    protected EditText firstname;
    protected EditText lastname;
    protected EditText email;
    protected EditText mobile_no;
    protected EditText fax;
    protected EditText password;
    protected EditText address_1;
    protected EditText address_2;
    protected EditText city;
    protected EditText postcode;
    protected Spinner deliveryarea;
    protected EditText land_mark;
    protected Handler handler;
    private String aie_customer_id;
    private AIE_M_ADDRESS aie_m_address;
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    /**
     * Does nothing in this class; register_customer calls it with View.VISIBLE before it builds
     * the address.
     */
    public void enable_progressbar(int visibility) {
    }

    public void register_customer() {
        this.enable_progressbar(View.VISIBLE);
        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        aie_m_address = new AIE_M_ADDRESS();
        aie_m_address.setFirstname(firstname.getText().toString().trim());
        // Last name and state are sent as the literal text "null", and country is fixed to India,
        // whatever the form holds; the email, fax and password fields are not read.
        aie_m_address.setLastname("null");
        aie_m_address.setMobile_number(mobile_no.getText().toString().trim());
        aie_m_address.setState("null");
        aie_m_address.setPostcode(postcode.getText().toString().trim());
        aie_m_address.setCountry("India");
        aie_m_address.setAddress_1(address_1.getText().toString().trim());
        aie_m_address.setLand_mark(land_mark.getText().toString().trim());
        aie_m_address.setAddress_2(address_2.getText().toString().trim());
        aie_m_address.setCity(city.getText().toString().trim());
        // The spinner must have a selected item, because its text is read without a null check.
        aie_m_address.setArea(deliveryarea.getSelectedItem().toString().trim());
        Gson gson = new Gson();
        customer_json = gson.toJson(aie_m_address);
        System.out.println("cust json address value" + customer_json);

    }

    public void insert_customer() {
        new AIE_U_ADDRESS(this, customer_json, new AIE_U_REST_API_PROC.DownloadCallback() {
            @Override
            public void OnCallbackResponse(Boolean success, Object response) {
                // Only a successful upload closes the screen; on failure the activity stays open
                // and nothing is shown.
                if (success) {
                    AIE_M_ADD_ADDRESS.this.finish();
                }


            }
        }, true, true);
    }


}
