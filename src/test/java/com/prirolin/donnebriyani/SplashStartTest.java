package com.prirolin.donnebriyani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import telsanor.aie_lib.ekart.Activity.AIE_M_SPLASH_ACT;
import telsanor.aie_lib.ekart.DA.AIE_D_SETTINGS_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_Settings;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_SPLASHLAYOUT;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void launcherHandsOverToSplashWithItsLayout() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        AIE_M_SPLASH launcher = Robolectric.buildActivity(AIE_M_SPLASH.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AIE_M_SPLASH_ACT.class.getName(), next.getComponent().getClassName());
        AIE_M_SPLASHLAYOUT layout = (AIE_M_SPLASHLAYOUT) next.getSerializableExtra("AIE_M_SPLASHLAYOUT");
        assertEquals(R.layout.aie_splash, layout.getLayout_name());

        new AIE_D_SETTINGS_QRY().addSettings(new AIE_M_Settings(1, "AIE_splash", "backgroundcolor|imagecenter", "", 1, "layout", ""), app);
        AIE_M_SPLASH_ACT splash = Robolectric.buildActivity(AIE_M_SPLASH_ACT.class, next).setup().get();
        android.view.ViewGroup root = (android.view.ViewGroup) shadowOf(splash).getContentView();
        assertEquals(app.getString(R.string.app_name), ((TextView) root.getChildAt(1)).getText().toString());
    }
}
