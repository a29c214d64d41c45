/*
 * Configures and starts the library's splash screen. It sets the server hosts, then names the
 * splash layout and the product screen to open next. That setup travels as an intent extra, and
 * this activity finishes so back does not return here.
 */
package com.prirolin.donnebriyani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import telsanor.aie_lib.ekart.Activity.AIE_M_SPLASH_ACT;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_SPLASHLAYOUT;

public class AIE_M_SPLASH extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AIE_C_URL.setHostname("http://203.0.113.10:3000");
        AIE_C_URL.setImghostname("http://203.0.113.10:3000");

        AIE_M_SPLASHLAYOUT aie_m_splashlayout = new AIE_M_SPLASHLAYOUT();
        aie_m_splashlayout.setLayout_name(R.layout.aie_splash);
        // Given as a string, so it must match the product screen's package and class name exactly.
        aie_m_splashlayout.setCall_program("com.prirolin.donnebriyani.AIE_M_PRODUCT_T3");

        Intent intent = new Intent(getApplicationContext(), AIE_M_SPLASH_ACT.class);
        intent.putExtra("AIE_M_SPLASHLAYOUT",aie_m_splashlayout);
        startActivity(intent);
        finish();
    }
}
