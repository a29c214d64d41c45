/*
 * Robolectric tests for customer registration: the form, the one-time code screen, and what is
 * stored afterwards. register drives the whole path: it opens the form with a checkout flag, fills
 * it and submits, waits for the code screen, then takes the code from the host's SMS log, enters
 * it and settles on the final screen. Results are checked in Prefs, in the server state the host
 * returns, and in the intent extras passed between screens. type and fillForm are package-visible,
 * and ProfileEditTest reuses type.
 */
package com.prirolin.donnebriyani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Model.AIE_M_CUSTOMER;
import telsanor.aie_lib.ekart.Util.AIE_U_Pushnotification_Register;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Every test starts from a running app that has reached the product screen.
        assertEquals(AIE_M_PRODUCT_T3.class, host.startApp().getClass());
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    private Activity openRegistration(boolean checkout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIE_M_REGISTRATION_T3.class);
        // The flag is passed on to the code screen; with true, a finished registration ends on the
        // checkout screen.
        intent.putExtra("checkout", checkout);
        return host.start(intent);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Gives every text field a valid value except the mobile number, which callers pick so that
     * the 10-digit check can be tested; the delivery-area spinner is left to the caller.
     */
    static void fillForm(Activity screen, String mobile) {
        type(screen, R.id.user_name, "Ravi");
        type(screen, R.id.email, "ravi@example.com");
        type(screen, R.id.mobile_no, mobile);
        type(screen, R.id.address1, "12 Main Road");
        type(screen, R.id.address2, "Flat 3");
        type(screen, R.id.landmark, "Near the park");
        type(screen, R.id.editxt_city, "Chennai");
        type(screen, R.id.editxt_pin, "600040");
    }

    private String lastCode() throws Exception {
        // Scans the whole SMS log and keeps the last four-digit code, so after a resend the newest
        // code wins; returns null while no code has been sent.
        Matcher m = Pattern.compile("Your verification code is (\\d{4})").matcher(host.smsLog());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Registers through the form and the one-time code, and gives the screen it ends on. */
    private Activity register(String mobile) throws Exception {
        Activity form = openRegistration(true);
        fillForm(form, mobile);
        ((Spinner) form.findViewById(R.id.deliveryarea)).setSelection(1);
        form.findViewById(R.id.btn_submit).performClick();
        // The code screen is reached only after the submit's work finishes, so the test polls for
        // it.
        assertTrue(host.until(() -> host.top() instanceof AIE_OTP_T3));
        Activity otp = host.top();
        // The code arrives in the SMS log after the code screen opens, so it is polled; the
        // Exception that lastCode declares is rethrown as an AssertionError.
        assertTrue(host.until(() -> {
            try {
                return lastCode() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        type(otp, R.id.editxt_otp, lastCode());
        otp.findViewById(R.id.btn_done).performClick();
        return host.settle();
    }

    @Test
    public void registeringCreatesTheCustomerAndOpensCheckout() throws Exception {
        Activity next = register("9876543210");
        assertEquals(AIE_M_PRIROLIN_CHECKOUT.class, next.getClass());
        // The id saved on the device must equal the server's customer_id, which ties the device to
        // that row.
        int id = Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0);
        assertEquals("ravi@example.com", Prefs.getString(AIE_APP_CONSTANTS.shared_customer_email, ""));
        assertEquals("9876543210", Prefs.getString(AIE_APP_CONSTANTS.shared_customer_mobile, ""));

        JSONObject state = host.serverState();
        JSONObject customer = state.getJSONArray("customers").getJSONObject(0);
        assertEquals(id, customer.getInt("customer_id"));
        assertEquals("Ravi", customer.getString("firstname"));
        JSONObject address = state.getJSONArray("addresses").getJSONObject(0);
        assertEquals("T. Nagar", address.getString("area"));
        assertEquals("12 Main Road", address.getString("address_1"));
    }

    @Test
    public void sameMobileAgainLoadsTheExistingCustomer() throws Exception {
        register("9876543210");
        int first = Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0);
        // Clearing the saved id makes the second registration look like a new device with the same
        // mobile number; it must load the existing customer, with the same id and still one server
        // row.
        Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, 0);
        assertEquals(AIE_M_PRIROLIN_CHECKOUT.class, register("9876543210").getClass());
        assertEquals(first, Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0));
        assertEquals(1, host.serverState().getJSONArray("customers").length());
    }

    @Test
    public void formRefusesMissingFieldsShortMobileAndBadEmail() {
        Activity form = openRegistration(false);
        // Three checks fail at once: an empty name, a five-digit mobile number and an email with
        // no domain. Landmark stays valid and must have no error, so the errors are set field by
        // field.
        fillForm(form, "98765");
        type(form, R.id.user_name, "");
        type(form, R.id.email, "ravi@");
        form.findViewById(R.id.btn_submit).performClick();
        host.step();
        // After a step the form is still on top, so a failed check starts no other screen.
        assertEquals(form, host.top());
        assertEquals("required", ((EditText) form.findViewById(R.id.user_name)).getError().toString());
        assertEquals("enter 10 digit number", ((EditText) form.findViewById(R.id.mobile_no)).getError().toString());
        assertEquals("invalid email", ((EditText) form.findViewById(R.id.email)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.landmark)).getError());

        // Refilling makes every field valid. The form was opened with checkout false, and that
        // flag must reach the code screen along with the customer as a serializable extra.
        fillForm(form, "9876543210");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(host.until(() -> host.top() instanceof AIE_OTP_T3));
        Intent intent = host.top().getIntent();
        assertFalse(intent.getBooleanExtra("checkout", true));
        assertEquals("Chennai", ((AIE_M_CUSTOMER) intent.getSerializableExtra("customer_object")).getCity());
    }

    @Test
    public void wrongCodeIsRefusedAndResendSendsANewOne() throws Exception {
        // The code screen is started directly with only a mobile number set, so this test doesn't
        // go through the form.
        AIE_M_CUSTOMER customer = new AIE_M_CUSTOMER();
        customer.setMobile_number("9876543210");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIE_OTP_T3.class);
        intent.putExtra("customer_object", customer);
        Activity otp = host.start(intent);
        Button button = otp.findViewById(R.id.btn_done);
        assertTrue(host.until(() -> {
            try {
                return lastCode() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        String first = lastCode();

        button.performClick();
        assertEquals("required", ((EditText) otp.findViewById(R.id.editxt_otp)).getError().toString());
        // Picks a four-digit code that surely differs from the one sent: 1000, or 1001 when the
        // sent code is 1000.
        type(otp, R.id.editxt_otp, first.equals("1000") ? "1001" : "1000");
        button.performClick();
        assertEquals("Invalid, Please try again", ShadowToast.getTextOfLatestToast());

        // The button's label turns to Resend after some time. The log lines are counted first so
        // that the click must add exactly one message.
        assertTrue(host.until(() -> "Resend".contentEquals(button.getText())));
        int sent = host.smsLogLines();
        button.performClick();
        assertTrue(host.until(() -> host.smsLogLines() == sent + 1));
        host.step();
        // After the resend and one step, the button shows the verification countdown again.
        assertTrue(button.getText().toString(), button.getText().toString().startsWith("Verify within"));
    }

    @Test
    public void pushIdIsRegisteredAtStartAndLinkedToTheNewCustomer() throws Exception {
        String regid = AIE_U_Pushnotification_Register.getRegistrationId(RuntimeEnvironment.getApplication());
        // The push id was already stored during the start; it comes from the GoogleCloudMessaging
        // stub, whose ids begin with gcm-, and reached the server's devices list with a device id
        // and country.
        assertTrue(regid.startsWith("gcm-"));
        JSONArray devices = host.serverState().getJSONArray("devices");
        assertEquals(regid, devices.getJSONObject(0).getString("regid"));
        assertEquals("356938035643809", devices.getJSONObject(0).getString("unique_id"));
        assertEquals("IN", devices.getJSONObject(0).getString("country"));

        register("9876543210");
        String customerId = String.valueOf(Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0));
        // After registering, the server's regids map links that push id to the new customer id,
        // held as a string.
        assertEquals(customerId, host.serverState().getJSONObject("regids").getString(regid));
    }
}
