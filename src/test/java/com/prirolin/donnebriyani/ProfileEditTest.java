/*
 * Robolectric tests for the profile-edit screen, which is opened from the product screen's toolbar
 * menu. setUp starts the app through an AppHost, and tearDown shuts it down. Most tests register a
 * customer through the host, open the profile and wait with host.until for the form to fill before
 * changing it. Each test then checks the outcome in the toasts, in the JSON server state the host
 * returns, or in the form when it is opened again.
 */
package com.prirolin.donnebriyani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Spinner;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;


@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private final AppHost host = new AppHost();
    /**
     * The screen startApp comes to rest on; openProfile always uses this screen's toolbar,
     * including after the edit screen is finished.
     */
    private Activity products;

    @Before
    public void setUp() throws Exception {
        products = host.startApp();
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    private void registerCustomer() {
        host.createCustomer(products, "Ravi", "9876543210", "ravi@example.com");
    }

    private Activity openProfile() {
        ((Toolbar) products.findViewById(R.id.app_tool_bar)).getMenu().performIdentifierAction(R.id.my_profile, 0);
        host.step();
        return host.top();
    }

    private static String field(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void changedProfileIsStoredOnTheServerAndShownAgain() throws Exception {
        registerCustomer();
        Activity edit = openProfile();
        assertEquals(AIE_M_REGISTRATION_EDIT_T3.class, edit.getClass());
        // The fields are filled after the screen opens, so the test polls for the name before it
        // reads the other fields.
        assertTrue(host.until(() -> field(edit, R.id.user_name).equals("Ravi")));
        assertEquals("Near the park", field(edit, R.id.landmark));

        RegistrationTest.type(edit, R.id.user_name, "Ravi Kumar");
        RegistrationTest.type(edit, R.id.editxt_city, "Madras");
        ((Spinner) edit.findViewById(R.id.deliveryarea)).setSelection(2);
        edit.findViewById(R.id.btn_submit).performClick();
        assertTrue(host.until(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast())));

        // The customer row and the address row are both read back from the server, so the update
        // must have reached it, not only the form.
        JSONObject state = host.serverState();
        assertEquals("Ravi Kumar", state.getJSONArray("customers").getJSONObject(0).getString("firstname"));
        JSONObject address = state.getJSONArray("addresses").getJSONObject(0);
        assertEquals("Madras", address.getString("city"));
        assertEquals("Velachery", address.getString("area"));

        // Finishing the edit screen and stepping brings the product screen back, and its toolbar
        // opens the profile a second time.
        edit.finish();
        host.step();
        Activity again = openProfile();
        assertTrue(host.until(() -> field(again, R.id.user_name).equals("Ravi Kumar")));
        assertEquals("Madras", field(again, R.id.editxt_city));
        assertEquals("Velachery", ((Spinner) again.findViewById(R.id.deliveryarea)).getSelectedItem());
    }

    @Test
    public void anUpdateWithAnExpiredTokenLogsInAgainAndUpdates() throws Exception {
        registerCustomer();
        Activity edit = openProfile();
        assertTrue(host.until(() -> field(edit, R.id.user_name).equals("Ravi")));
        // With a refused token the app must log in again and repeat the update; customers still
        // holds one row, so the new login creates no second customer.
        AIE_APP_CONSTANTS.setAccessToken("expired");
        RegistrationTest.type(edit, R.id.user_name, "Ravi Kumar");
        edit.findViewById(R.id.btn_submit).performClick();
        assertTrue(host.until(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject state = host.serverState();
        assertEquals(1, state.getJSONArray("customers").length());
        assertEquals("Ravi Kumar", state.getJSONArray("customers").getJSONObject(0).getString("firstname"));
    }

    @Test
    public void withoutACustomerItAsksToRegisterFirst() {
        // With no customer registered, the menu action leads to the registration form with a toast
        // instead of the edit screen.
        assertEquals(AIE_M_REGISTRATION_T3.class, openProfile().getClass());
        assertEquals("Please Register first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUpdateShowsItsMessage() throws Exception {
        registerCustomer();
        Activity edit = openProfile();
        assertTrue(host.until(() -> field(edit, R.id.user_name).equals("Ravi")));
        // With the server stopped, the submit fails and must show the generic error toast.
        host.stopServer();
        edit.findViewById(R.id.btn_submit).performClick();
        assertTrue(host.until(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast())));
    }
}
