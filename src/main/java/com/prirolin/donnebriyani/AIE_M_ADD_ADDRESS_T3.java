/*
 * Provides the add-address screen on top of the library's AIE_M_ADD_ADDRESS, binding the inherited
 * fields to this layout's views. It fills the delivery area spinner from a local query and points
 * the request host names at a fixed server. On submit, it validates the form and, only if every
 * check passes, calls register_customer and then insert_customer.
 */
package com.prirolin.donnebriyani;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import telsanor.aie_lib.ekart.Activity.AIE_M_ADD_ADDRESS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.DA.AIE_D_DELIVERY_AREA_QRY;
import telsanor.aie_lib.ekart.Util.AIE_VALIDATION;

import java.util.ArrayList;

public class AIE_M_ADD_ADDRESS_T3 extends AIE_M_ADD_ADDRESS {
    /**
     * Reset to true at the start of each validation, so the result reflects only the latest
     * submit.
     */
    boolean aie_validation = true;
    Button btn_submit1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the view lookup, and the host names are set before the
        // listeners that can trigger requests.
        aie_main_layout_t1();
        aie_dcl_layout_variables_t1();
        AIE_C_URL.setHostname("http://203.0.113.10:3000");
        AIE_C_URL.setImghostname("http://203.0.113.10:3000");
        onClickListeners();
    }

    private void onClickListeners() {

        btn_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // The return value is ignored here; the decision reads the aie_validation
                    // field that the call just set.
                    aie_reg_validation();
                    if (aie_validation) {

                        register_customer();
                        insert_customer();

                    }
                }

            }
        });

        ImageView back = (ImageView) findViewById(R.id.button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    /**
     * Every check runs even after a failure, so all problems are evaluated in one pass. Only the
     * mobile field gets an error message, and it checks length alone: 9 or 11 characters fail,
     * while exactly 10 passes. Email and the delivery area are not checked.
     */
    public boolean aie_reg_validation() {

        aie_validation = true;
        if (!AIE_VALIDATION.hasText(firstname)) {
            aie_validation = false;
        }

        // Counts characters, not digits, so any ten-character entry passes.
        if (mobile_no.getText().toString().length() != 10) {
            mobile_no.setError("enter 10 digit number");
            aie_validation = false;
        }

        if (!AIE_VALIDATION.hasText(address_1)) {
            aie_validation = false;
        }
        if (!AIE_VALIDATION.hasText(address_2)) {
            aie_validation = false;
        }
        if (!AIE_VALIDATION.hasText(land_mark)) {
            aie_validation = false;
        }
        if (!AIE_VALIDATION.hasText(city)) {
            aie_validation = false;
        }
        if (!AIE_VALIDATION.hasText(postcode)) {
            aie_validation = false;
        }


        return aie_validation;
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(getApplicationContext(), "inserted values", Toast.LENGTH_SHORT).show();
            System.out.println("handler"+handler);
        }
    };

    private void aie_main_layout_t1() {
        setContentView(R.layout.add_address_cardview);
    }

    /**
     * Assigns the inherited EditText and Spinner fields from this layout's ids, which the base
     * class and register methods then read.
     */
    public void aie_dcl_layout_variables_t1() {

        firstname = (EditText) findViewById(R.id.editxt_firstnm);
        email = (EditText) findViewById(R.id.email);
        mobile_no = (EditText) findViewById(R.id.editxt_moblie);
        address_1 = (EditText) findViewById(R.id.editxt_adrl1);
        address_2 = (EditText) findViewById(R.id.editxt_adrl2);
        land_mark = (EditText) findViewById(R.id.editxt_landmrk);
        city = (EditText) findViewById(R.id.editxt_city1);
        postcode = (EditText) findViewById(R.id.editxt_pin1);
        btn_submit1 = (Button) findViewById(R.id.btn_submit1);
        deliveryarea = (Spinner) findViewById(R.id.deliveryarea);
        AIE_D_DELIVERY_AREA_QRY aie_d_delivery_area_qry = new AIE_D_DELIVERY_AREA_QRY();
        // Spinner choices come from the locally stored delivery areas, shown with the platform's
        // simple spinner row layouts.
        ArrayList<String> aie_m_deliveryareas = aie_d_delivery_area_qry.getAllDeliveryArea(this);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, aie_m_deliveryareas);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deliveryarea.setAdapter(dataAdapter);
    }
}
