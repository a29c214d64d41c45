/*
 * Shows the profile_save layout and nothing more; no views are bound and no listeners are set.
 */
package com.prirolin.donnebriyani;

import android.app.Activity;
import android.os.Bundle;

public class AIE_PROFILE_T3 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_save);

    }
}
