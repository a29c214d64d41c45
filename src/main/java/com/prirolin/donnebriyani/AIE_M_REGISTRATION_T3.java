/*
 * Collects a new customer's details and hands off to OTP verification. onCreate sets the server
 * host, the layout and the field bindings, fills the delivery-area spinner and wires the submit
 * button. Submit validates the form. On success it calls the inherited register method, stores the
 * trimmed mobile number in preferences, opens the OTP screen with the customer object and the
 * checkout flag, and finishes.
 */
package com.prirolin.donnebriyani;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.pixplicity.easyprefs.library.Prefs;

import telsanor.aie_lib.ekart.Activity.AIE_M_REGISTRATION;
import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.DA.AIE_D_DELIVERY_AREA_QRY;
import telsanor.aie_lib.ekart.Util.AIE_VALIDATION;

import java.util.ArrayList;

public class AIE_M_REGISTRATION_T3 extends AIE_M_REGISTRATION {

    Button btn_submit;
    EditText lastname;
    boolean aie_validation = true;
    /**
     * On a message this handler only prints itself; it does no other work.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            System.out.println("handler" + handler);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points the shared API and image URLs at the server before registration sends anything.
        AIE_C_URL.setHostname("http://203.0.113.10:3000");
        AIE_C_URL.setImghostname("http://203.0.113.10:3000");
        aie_main_layout_t1();
        aie_dcl_layout_variables_t1();
        onClickListeners();
    }


    private void onClickListeners() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same rules as the edit screen: the flag is reset, every check runs, the
                // mobile text must be exactly 10 characters and address_2 is optional.
                aie_reg_validation();
                if (aie_validation) {
                    register_customer();
                    // Stored trimmed, while validation counted the untrimmed text.
                    Prefs.putString(AIE_APP_CONSTANTS.shared_customer_mobile, mobile_no.getText().toString().trim());
                    Intent in = new Intent(AIE_M_REGISTRATION_T3.this, AIE_OTP_T3.class);
                    in.putExtra("customer_object", aie_m_customer);
                    // Forwards the caller's checkout flag, false when absent, so a visit that
                    // began at the cart button carries that flag on to the OTP screen.
                    in.putExtra("checkout", getIntent().getBooleanExtra("checkout", false));
                    startActivity(in);
                    // Finishing means back from the OTP screen does not return to this form.
                    finish();
                }
            }
        });
    }

    public boolean aie_reg_validation() {
        aie_validation = true;

        if (!AIE_VALIDATION.hasText(firstname)) aie_validation = false;
        if (mobile_no.getText().toString().length() != 10) {
            mobile_no.setError("enter 10 digit number");
            aie_validation = false;
        }

        if (!AIE_VALIDATION.hasText(address_1)) aie_validation = false;
        if (!AIE_VALIDATION.hasText(land_mark)) aie_validation = false;
        if (!AIE_VALIDATION.hasText(city)) aie_validation = false;
        if (!AIE_VALIDATION.hasText(postcode)) aie_validation = false;
        if (!AIE_VALIDATION.isEmailAddress(email, true)) aie_validation = false;
        return aie_validation;
    }


    private void aie_main_layout_t1() {
        setContentView(R.layout.registration_page);
    }


    public void aie_dcl_layout_variables_t1() {
        firstname = (EditText) findViewById(R.id.user_name);
        email = (EditText) findViewById(R.id.email);
        mobile_no = (EditText) findViewById(R.id.mobile_no);
        address_1 = (EditText) findViewById(R.id.address1);
        address_2 = (EditText) findViewById(R.id.address2);
        land_mark = (EditText) findViewById(R.id.landmark);
        city = (EditText) findViewById(R.id.editxt_city);
        postcode = (EditText) findViewById(R.id.editxt_pin);
        deliveryarea = (Spinner) findViewById(R.id.deliveryarea);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        AIE_D_DELIVERY_AREA_QRY aie_d_delivery_area_qry = new AIE_D_DELIVERY_AREA_QRY();

        // The delivery areas from the query are only handed to the adapter here, not kept in a
        // field.
        ArrayList<String> aie_m_deliveryareas = aie_d_delivery_area_qry.getAllDeliveryArea(this);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, aie_m_deliveryareas);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deliveryarea.setAdapter(dataAdapter);
    }
}
