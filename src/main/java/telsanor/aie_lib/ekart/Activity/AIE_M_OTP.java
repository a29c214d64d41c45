/*
 * Generates a four-digit one-time code, sends it by SMS and checks what the user types against it.
 * It then registers the customer, falling back to loading the stored record when the server
 * reports that the customer already exists. send_otp must run before check_otp, since the code
 * lives only in random_no. insert_customer needs aie_m_customer set and opens the given activity
 * on success.
 */
package telsanor.aie_lib.ekart.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_CUSTOMER;
import telsanor.aie_lib.ekart.Model.AIE_M_CUSTOMER;
import telsanor.aie_lib.ekart.UploadData.AIE_U_CUSTOMER;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;
import telsanor.aie_lib.ekart.Util.AIE_U_SENDSMS_MSG91;
import telsanor.aie_lib.ekart.Util.AIE_VALIDATION;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.json.JSONObject;

public class AIE_M_OTP extends Activity {
    protected Button btn_submit;
    protected EditText edt_otp;
    protected TextView txt_otp;
    protected boolean aie_validation = true;
    AIE_U_SENDSMS_MSG91 aie_u_sendsms_msg91 = new AIE_U_SENDSMS_MSG91();
    /**
     * Last code sent. A value of 0 means none has been sent, and check_otp rejects every input in
     * that state.
     */
    protected int random_no=0;

    protected AIE_M_CUSTOMER aie_m_customer;
    protected String customer_json;
    protected int otp;

    public int getOtp() {
        return otp;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    /**
     * Returns false when AIE_VALIDATION.hasText reports edt_otp empty, otherwise true; the result
     * is also left in aie_validation.
     */
    public boolean aie_otp_validation() {
        aie_validation = true;
        if (!AIE_VALIDATION.hasText(edt_otp))
            aie_validation = false;
        if (aie_validation)
            return true;
        else
            return false;
    }

    public boolean send_otp(String mobile_number) {
        random_no = getRandomNumber(1000, 9999);
        aie_u_sendsms_msg91.setMobiles(mobile_number);
        // The message is the SMS helper's own text with the code appended. The method returns true
        // whatever the send does.
        aie_u_sendsms_msg91.setMessage(aie_u_sendsms_msg91.getMessage_txt() + random_no);
        aie_u_sendsms_msg91.send_sms();
        return true;
    }

    public int getRandomNumber(int min, int max) {
        // Uniform over min..max inclusive: for 1000 and 9999 there are 9000 values, and a
        // nextDouble of 0.5 gives floor(4500) + 1000 = 5500.
        return (int) Math.floor(new SecureRandom().nextDouble() * (max - min + 1)) + min;
    }

    public boolean check_otp(String input) {
        if (random_no == 0)
            return false;
        // Compares text, so surrounding spaces are ignored but any other formatting fails: " 5500
        // " matches 5500 and "05500" does not.
        if (input.trim().equals(String.valueOf(random_no)))
            return true;
        else
            return false;

    }
    protected void insert_customer(Class<?> nextActivity) {
        Gson gson = new Gson();
        customer_json = gson.toJson(aie_m_customer);
        new AIE_U_CUSTOMER(this, customer_json, new AIE_U_REST_API_PROC.DownloadCallback() {
            @Override
            public void OnCallbackResponse(Boolean success, Object response) {

                if (success) {
                    // On success, email and mobile are saved before moving on to nextActivity and
                    // closing this screen.
                    Prefs.putString(AIE_APP_CONSTANTS.shared_customer_email, aie_m_customer.getEmail());
                    Prefs.putString(AIE_APP_CONSTANTS.shared_customer_mobile, aie_m_customer.getMobile_number());
                    Intent i = new Intent(AIE_M_OTP.this.getBaseContext(), nextActivity);

                    AIE_M_OTP.this.startActivity(i);
                    AIE_M_OTP.this.finish();
                } else {
                    // The failure response is read as a JSONObject with a status object holding
                    // errno. A response of any other shape throws and ends in the generic toast.
                    JSONObject object = (JSONObject) response;
                    try {
                        // errno 1062: the customer already exists, so load the stored record by mobile number
                        if (object.getJSONObject("status").getInt("errno") == 1062) {
                            new AIE_D_GET_CUSTOMER(AIE_M_OTP.this.getBaseContext(), 0, "", aie_m_customer.getMobile_number(), new AIE_U_REST_API_PROC.DownloadCallback() {
                                @Override
                                public void OnCallbackResponse(Boolean success, Object response) {

                                    if (success) {
                                        ArrayList<AIE_M_CUSTOMER> aie_m_customers = (ArrayList<AIE_M_CUSTOMER>) response;
                                        // The first customer in the returned list is taken as the
                                        // match for this mobile number; its id, email and mobile
                                        // replace the saved ones.
                                        Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, aie_m_customers.get(0).customer_id);
                                        Prefs.putString(AIE_APP_CONSTANTS.shared_customer_email, aie_m_customers.get(0).getEmail());
                                        Prefs.putString(AIE_APP_CONSTANTS.shared_customer_mobile, String.valueOf(aie_m_customers.get(0).getMobile_number()));
                                        Intent i = new Intent(AIE_M_OTP.this.getBaseContext(), nextActivity);
                                        AIE_M_OTP.this.startActivity(i);
                                        AIE_M_OTP.this.finish();
                                    } else {
                                        Toast.makeText(AIE_M_OTP.this.getApplicationContext(), "Something went wrong!, Please try again", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(AIE_M_OTP.this.getApplicationContext(), "Something went wrong!, Please try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(AIE_M_OTP.this.getApplicationContext(), "Something went wrong!, Please try again", Toast.LENGTH_LONG).show();
                    }
                }


            }
        }, true, true);
    }
}
