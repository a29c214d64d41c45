/*
 * Drives the checkout screen end to end through AppHost. Each test starts the app against a fresh
 * local shop server, registers a customer, puts two products in the cart and opens checkout. It
 * then checks totals, addresses, promo codes, delivery pickers and order placement against both
 * what the screen shows and what the server stored. AppHost's step, settle and until advance the
 * main thread and the network between actions.
 */
package com.prirolin.donnebriyani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telsanor.aie_lib.ekart.Activity.AIE_M_CHECKOUT;
import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.DA.AIE_D_CART_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_Cart;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private final AppHost host = new AppHost();
    private final AIE_D_CART_QRY cart = new AIE_D_CART_QRY();
    private Activity checkout;
    /**
     * Captured before any test changes it, and restored in tearDown because one test switches to a
     * decimal-comma locale.
     */
    private final Locale locale = Locale.getDefault();

    /** A registered customer with products in the cart, on the checkout screen. */
    private void openCheckout(int chickenBriyanis, String... serverArgs) throws Exception {
        Activity products = host.startApp(serverArgs);
        host.createCustomer(products, "Ravi", "9876543210", "ravi@example.com");
        // The stored mobile number is where the order confirmation text goes, as the SMS log check
        // below expects.
        Prefs.putString(AIE_APP_CONSTANTS.shared_customer_mobile, "9876543210");
        // The second argument is the quantity of the first product, priced 180; the other product
        // is one at 150. Two of the first give 2 × 180 + 150 = 510, and one gives 330.
        cart.insertCart(new AIE_M_Cart(101, chickenBriyanis, 1, 0, 180), products);
        cart.insertCart(new AIE_M_Cart(201, 1, 2, 0, 150), products);
        products.findViewById(R.id.imageView3).performClick();
        checkout = host.settle();
        assertEquals(AIE_M_PRIROLIN_CHECKOUT.class, checkout.getClass());
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(locale);
        // Shutdown stops the servers and clears the request queue, the database instance and the
        // selected address position, which would otherwise carry into the next test.
        host.shutdown();
    }

    private String text(int id) {
        return ((TextView) checkout.findViewById(id)).getText().toString();
    }

    /**
     * One step after the click lets a screen, dialog or toast it opens appear before the test
     * looks.
     */
    private void click(int id) {
        checkout.findViewById(id).performClick();
        host.step();
    }

    private static void fillAddress(Activity add, String mobile) {
        RegistrationTest.type(add, R.id.editxt_firstnm, "Meena");
        RegistrationTest.type(add, R.id.editxt_moblie, mobile);
        RegistrationTest.type(add, R.id.editxt_adrl1, "4 Beach Road");
        RegistrationTest.type(add, R.id.editxt_adrl2, "House 2");
        RegistrationTest.type(add, R.id.editxt_landmrk, "Lighthouse");
        RegistrationTest.type(add, R.id.editxt_city1, "Chennai");
        RegistrationTest.type(add, R.id.editxt_pin1, "600004");
    }

    private RecyclerView addresses() {
        return checkout.findViewById(R.id.aie_product_list_rv);
    }

    @Test
    public void summaryShowsLinesSubtotalTaxesAndTotal() throws Exception {
        openCheckout(2);
        View line = ((RecyclerView) checkout.findViewById(R.id.rc_checkout_product)).getLayoutManager().findViewByPosition(0);
        assertEquals("Chicken Briyani", ((TextView) line.findViewById(R.id.num_txtvw)).getText().toString());
        assertEquals(" X 2", ((TextView) line.findViewById(R.id.qty_txtvw)).getText().toString());
        // 510.0 is 2 × 180 + 150, and the total 540.0 is that plus the charge of 30.
        assertEquals("510.0", text(R.id.numb_txtvw));
        assertEquals("5", text(R.id.vat_money));
        assertEquals("30", text(R.id.Del_chrge));
        assertEquals("540.0", text(R.id.total_chrge));
    }

    @Test
    public void vatAtRateZeroIsHidden() throws Exception {
        // The server's data has the VAT rate 5 replaced by 0; the total stays 540.0, as it is with
        // VAT shown.
        openCheckout(2, "--data", StartupTest.dataWith("\"name\": \"VAT\", \"rate\": 5", "\"name\": \"VAT\", \"rate\": 0"));
        assertEquals(View.GONE, checkout.findViewById(R.id.vat).getVisibility());
        assertEquals(View.GONE, checkout.findViewById(R.id.vat_money).getVisibility());
        assertEquals("540.0", text(R.id.total_chrge));
    }

    @Test
    public void addedAddressIsListedAndCanBeChosen() throws Exception {
        openCheckout(2);
        // One address exists already, the one given when the customer was created.
        assertEquals(1, addresses().getAdapter().getItemCount());
        click(R.id.Add_address);
        Activity add = host.top();
        assertEquals(AIE_M_ADD_ADDRESS_T3.class, add.getClass());
        // A five-digit mobile is typed first, so the form's ten-digit check shows its error on the
        // field before a valid number is entered.
        fillAddress(add, "98765");
        add.findViewById(R.id.btn_submit1).performClick();
        host.step();
        assertEquals("enter 10 digit number", ((EditText) add.findViewById(R.id.editxt_moblie)).getError().toString());
        RegistrationTest.type(add, R.id.editxt_moblie, "9123456780");
        add.findViewById(R.id.btn_submit1).performClick();
        assertEquals(checkout, host.settle());

        assertEquals(2, addresses().getAdapter().getItemCount());
        View second = addresses().getLayoutManager().findViewByPosition(1);
        // The listed entry joins the name, first address line, city and mobile, leaving out the
        // second line, the landmark and the pincode.
        assertEquals("Meena\n4 Beach Road,Chennai,\nMobile No:9123456780", ((TextView) second.findViewById(R.id.textView2)).getText().toString());
        second.findViewById(R.id.rb_address).performClick();
        // Choosing the radio button records the position in the checkout's static field, which
        // tearDown resets to zero.
        assertEquals(1, AIE_M_CHECKOUT.selectedAddressPosition);

        click(R.id.arrw_rgt);
        host.top().findViewById(R.id.button).performClick();
        assertEquals(checkout, host.settle());
    }

    @Test
    public void aCustomerWithoutAddressIsAskedForOneAndTheOneAddedIsListed() throws Exception {
        openCheckout(2);
        // Addresses are cleared on the server, and checkout is reopened from the product screen so
        // that it loads the now empty list.
        host.restartServerWithout("addresses");
        host.back();
        host.top().findViewById(R.id.imageView3).performClick();
        checkout = host.settle();
        assertEquals(0, addresses().getAdapter().getItemCount());
        click(R.id.btn_submit);
        // Placing an order with no address is refused with a toast.
        assertEquals("Please add a delivery address", ShadowToast.getTextOfLatestToast());

        click(R.id.Add_address);
        Activity add = host.top();
        fillAddress(add, "9123456780");
        add.findViewById(R.id.btn_submit1).performClick();
        assertEquals(checkout, host.settle());
        assertEquals(1, addresses().getAdapter().getItemCount());
    }

    @Test
    public void validPromoCodeLowersTheTotalAndAnUnknownOneChangesNothing() throws Exception {
        openCheckout(2);
        ((EditText) checkout.findViewById(R.id.promo_edtxt)).setText("nope");
        click(R.id.apply_btn);
        assertTrue(host.until(() -> "Internal Error Please Retry after Sometime".equals(ShadowToast.getTextOfLatestToast())));
        // An unknown code leaves the total at 540.0; the test first waits for the error toast,
        // because the check goes over the network.
        assertEquals("540.0", text(R.id.total_chrge));

        ((EditText) checkout.findViewById(R.id.promo_edtxt)).setText("BRIYANI10");
        click(R.id.apply_btn);
        // BRIYANI10 takes 10% off the 510: 51, shown as -51.0, so the total becomes 540 - 51 =
        // 489.0.
        assertTrue(host.until(() -> "-51.0".equals(text(R.id.discount_text))));
        assertEquals("10% off applied", ShadowToast.getTextOfLatestToast());
        assertEquals("489.0", text(R.id.total_chrge));
    }

    @Test
    public void deliveryDateAndTimeStartAtNowAndFollowThePickers() throws Exception {
        openCheckout(2);
        Calendar now = Calendar.getInstance();
        // The date field starts at today, written as day-month-year with months counted from 1 and
        // a trailing space.
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR) + " ", text(R.id.date_edtxt));

        click(R.id.date_edtxt);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month index 0 shows as 1 in the field, since Calendar months count from
        // zero.
        date.updateDate(2027, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.step();
        assertEquals("15-1-2027 ", text(R.id.date_edtxt));

        click(R.id.time_edtxt);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(19, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.step();
        // 19:05 from the picker shows in 12-hour form with a zero-padded minute.
        assertEquals("7:05 PM", text(R.id.time_edtxt));
    }

    @Test
    public void placedOrderIsStoredAndTheCartEmptied() throws Exception {
        openCheckout(2);
        ((EditText) checkout.findViewById(R.id.promo_edtxt)).setText("briyani10");
        click(R.id.apply_btn);
        assertTrue(host.until(() -> "-51.0".equals(text(R.id.discount_text))));
        click(R.id.btn_submit);
        // A placed order ends on the product screen, with the server's order id in a toast and an
        // empty local cart.
        assertEquals(AIE_M_PRODUCT_T3.class, host.settle().getClass());
        assertEquals("Order Successfully placed, order id: 9001", ShadowToast.getTextOfLatestToast());
        assertTrue(cart.getCart(RuntimeEnvironment.getApplication()).isEmpty());
        assertTrue(host.smsLog().contains("to=9876543210 Your order has been successfully placed. Total cost Rs.510."));

        // The stored order carries the address, the coupon and its discount, and one line per cart
        // product; the first line is 2 × 180 = 360.
        JSONObject order = host.serverState().getJSONArray("orders").getJSONObject(0);
        assertEquals(9001, order.getInt("order_id"));
        assertEquals(5001, order.getInt("address_id"));
        assertEquals("briyani10", order.getString("coupon_code"));
        assertEquals(51.0, order.getDouble("coupon_discount"), 0.001);
        JSONArray lines = order.getJSONArray("lines");
        assertEquals(2, lines.length());
        assertEquals("Chicken Briyani", lines.getJSONObject(0).getString("name"));
        assertEquals(360, lines.getJSONObject(0).getInt("total"));
    }

    @Test
    public void aFractionalTotalIsDiscountedAndOrderedInADecimalCommaLocale() throws Exception {
        // A German locale formats numbers with a decimal comma, yet the server must still receive
        // 600.5 and 60.05 as decimals.
        Locale.setDefault(Locale.GERMANY);
        openCheckout(2);
        // A third product at 90.5 raises the amount to 510 + 90.5 = 600.5, whose 10% is 60.05.
        cart.insertCart(new AIE_M_Cart(301, 1, 3, 0, 90.5), checkout);
        ((EditText) checkout.findViewById(R.id.promo_edtxt)).setText("briyani10");
        click(R.id.apply_btn);
        assertTrue(host.until(() -> "-60.05".equals(text(R.id.discount_text))));
        click(R.id.btn_submit);
        assertEquals(AIE_M_PRODUCT_T3.class, host.settle().getClass());
        JSONObject order = host.serverState().getJSONArray("orders").getJSONObject(0);
        assertEquals(600.5, order.getDouble("total"), 0.001);
        assertEquals(60.05, order.getDouble("coupon_discount"), 0.001);
    }

    @Test
    public void orderBelowTheMinimumIsRefused() throws Exception {
        // One of the first product gives 180 + 150 = 330, under the 350 minimum, so submitting
        // shows a toast and stays on checkout.
        openCheckout(1);
        click(R.id.btn_submit);
        assertEquals("Delivery is applicable only for total amount more than 350", ShadowToast.getTextOfLatestToast());
        assertEquals(checkout, host.settle());
    }

    @Test
    public void closedStoreTakesNoOrder() throws Exception {
        // The store status in the data is set to 0. The test waits for the closed toast, then
        // checks that no order was stored and that both cart lines remain.
        openCheckout(2, "--data", StartupTest.dataWith("\"store_status\": 1", "\"store_status\": 0"));
        click(R.id.btn_submit);
        assertTrue(host.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Order is closed currently")));
        assertEquals(0, host.serverState().getJSONArray("orders").length());
        assertEquals(2, cart.getCart(RuntimeEnvironment.getApplication()).size());
    }
}
