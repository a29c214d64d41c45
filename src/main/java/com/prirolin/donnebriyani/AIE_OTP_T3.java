/*
 * Verifies a customer's mobile number with a one-time code before the customer is saved and the
 * app moves on. onCreate sets the layout, binds the views and sets the listeners, in that order.
 * It then reads the customer passed as the "customer_object" extra, sends a code to its number and
 * starts a 60-second countdown on the submit button. The button's text is shared state: while it
 * reads "Verify within N seconds" a click checks the code, and once it reads "Resend" a click
 * sends a new code and restarts the countdown.
 */
package com.prirolin.donnebriyani;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import telsanor.aie_lib.ekart.Activity.AIE_M_OTP;
import telsanor.aie_lib.ekart.Model.AIE_M_CUSTOMER;

public class AIE_OTP_T3 extends AIE_M_OTP {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aie_dcl_layout();
        aie_dcl_layout_variables();
        onClickListeners();
        // The extra must be present, since its mobile number is used right below and again on
        // every resend.
        aie_m_customer = (AIE_M_CUSTOMER) getIntent().getSerializableExtra("customer_object");
        send_otp(aie_m_customer.getMobile_number());
        new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4500 ms left shows "Verify within 4 seconds".
                btn_submit.setText("Verify within " + millisUntilFinished / 1000 + " seconds");
            }

            @Override
            public void onFinish() {
                btn_submit.setText("Resend");
            }
        }.start();
        txt_otp.setText(aie_m_customer.getMobile_number());
    }

    public void aie_dcl_layout() {
        setContentView(R.layout.aie_otp);
    }

    public void aie_dcl_layout_variables() {
        edt_otp=(EditText)findViewById(R.id.editxt_otp);
        btn_submit = (Button)findViewById(R.id.btn_done);
        txt_otp = (TextView)findViewById(R.id.txt_vw_otp3);
    }

    public void onClickListeners() {
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the exact text "Resend", which onFinish sets, takes this branch; any
                // countdown text falls through to verification.
                if(btn_submit.getText().equals("Resend")){
                    // random_no is cleared before send_otp runs again.
                    random_no=0;
                    send_otp(aie_m_customer.getMobile_number());
                    new CountDownTimer(60000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            btn_submit.setText("Verify within " + millisUntilFinished / 1000 + " seconds");
                        }

                        @Override
                        public void onFinish() {
                            btn_submit.setText("Resend");
                        }
                    }.start();
                }else{
                    aie_otp_validation();
                    if(aie_validation){
                        if(check_otp(edt_otp.getText().toString())){
                            Toast.makeText(getApplicationContext(),"Verified",Toast.LENGTH_SHORT).show();
                            // A true "checkout" extra makes insert_customer lead to the checkout
                            // screen; an absent or false extra leads to the product list.
                            if(getIntent().getBooleanExtra("checkout", false)){
                                insert_customer(AIE_M_PRIROLIN_CHECKOUT.class);
                            }else{
                                insert_customer(AIE_M_PRODUCT_T3.class);
                            }
                        }else{
                            Toast.makeText(getApplicationContext(),"Invalid, Please try again",Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });
    }
}
