/*
 * Checks the two-step start: the launcher activity only starts the splash activity with a
 * serialized layout extra, and the splash then builds its screen from that layout and the stored
 * AIE_splash settings.
 */
package com.prirolin.donnebriyani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telsanor.aie_lib.ekart.Activity.AIE_M_SPLASH_ACT;
import telsanor.aie_lib.ekart.DA.AIE_D_SETTINGS_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_Settings;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_SPLASHLAYOUT;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    @Test
    public void launcherHandsOverToSplashWithItsLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        host.install();
        AIE_M_SPLASH launcher = Robolectric.buildActivity(AIE_M_SPLASH.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AIE_M_SPLASH_ACT.class.getName(), next.getComponent().getClassName());
        AIE_M_SPLASHLAYOUT layout = (AIE_M_SPLASHLAYOUT) next.getSerializableExtra("AIE_M_SPLASHLAYOUT");
        assertEquals(R.layout.aie_splash, layout.getLayout_name());

        // A settings row for AIE_splash is stored before the splash activity is built from the
        // captured intent, so the splash can read it when it is created.
        new AIE_D_SETTINGS_QRY().addSettings(new AIE_M_Settings(1, "AIE_splash", "backgroundcolor|imagecenter", "", 1, "layout", ""), app);
        AIE_M_SPLASH_ACT splash = Robolectric.buildActivity(AIE_M_SPLASH_ACT.class, next).setup().get();
        ViewGroup root = (ViewGroup) shadowOf(splash).getContentView();
        // The content view's second child is expected to show the app name.
        assertEquals(app.getString(R.string.app_name), ((TextView) root.getChildAt(1)).getText().toString());
    }
}
