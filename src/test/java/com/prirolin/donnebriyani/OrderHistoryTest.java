/*
 * Checks the order history screen that the product screen's toolbar menu opens. It covers orders
 * listed with their product lines and totals, the empty state, and recovery from an expired access
 * token. Each test starts the app and creates a customer. placeOrder posts orders for that
 * customer straight to the server, and openOrders opens the screen and checks that loading has
 * finished.
 */
package com.prirolin.donnebriyani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;


import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    private final AppHost host = new AppHost();
    private Activity products;
    /**
     * Id of the customer created in setUp, under which every order is posted.
     */
    private int customerId;

    @Before
    public void setUp() throws Exception {
        products = host.startApp();
        customerId = host.createCustomer(products, "Ravi", "9876543210", "ravi@example.com");
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    /** An order placed on the server beforehand, as checkout sends it. */
    private void placeOrder(double total, String lines) throws Exception {
        // The current access token goes in the query string, so orders have to be placed before a
        // test replaces the token.
        URL url = new URL(AIE_C_URL.getHostname() + "/customer/" + customerId + "/order?access_token=" + AIE_APP_CONSTANTS.getAccessToken());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"store_id\":1,\"total\":" + total + ",\"aie_m_product_list\":[" + lines + "]}").getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the screen is opened.
        assertEquals(200, connection.getResponseCode());
    }

    private ExpandableListView openOrders() {
        ((Toolbar) products.findViewById(R.id.app_tool_bar)).getMenu().performIdentifierAction(R.id.my_orders, 0);
        // settle gives the activity now on top, which must be the order history screen.
        Activity orders = host.settle();
        assertEquals(OrderHistoryActivity.class, orders.getClass());
        // The progress view being gone shows that the load has finished.
        assertEquals(View.GONE, orders.findViewById(R.id.google_progress).getVisibility());
        return orders.findViewById(R.id.orderhistory_listview);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersAreListedWithTheirProductsAndTotals() throws Exception {
        placeOrder(540, "{\"product_id\":101,\"quantity\":2},{\"product_id\":201,\"quantity\":1}");
        placeOrder(300, "{\"product_id\":301,\"quantity\":3}");
        ExpandableListView list = openOrders();
        ExpandableListAdapter orders = list.getExpandableListAdapter();

        // Two posted orders make two groups. The first has number 9001, pending status and a
        // 10-character date.
        assertEquals(2, orders.getGroupCount());
        View first = orders.getGroupView(0, false, null, list);
        assertEquals("9001", text(first, R.id.order_number));
        assertEquals("Order Pending", text(first, R.id.order_status));
        assertEquals(10, text(first, R.id.order_date).length());

        // Two product lines plus a final row for the total. That row shows the posted 540, not a
        // sum of the lines.
        assertEquals(3, orders.getChildrenCount(0));
        View line = orders.getChildView(0, 1, false, null, list);
        assertEquals("Chicken 65", text(line, R.id.product_name));
        assertEquals("\u20B9150.0", text(line, R.id.product_price));
        assertEquals("1", text(line, R.id.product_qty));
        assertEquals("\u20B9150.0", text(line, R.id.product_total));
        assertEquals("\u20B9540.0", text(orders.getChildView(0, 2, true, null, list), R.id.total_price));

        // One line plus the total row. Its product_total of 270 is quantity 3 at a unit price of
        // 90.
        assertEquals(2, orders.getChildrenCount(1));
        View second = orders.getChildView(1, 0, false, null, list);
        assertEquals("Double Ka Meetha", text(second, R.id.product_name));
        assertEquals("\u20B9270.0", text(second, R.id.product_total));
    }

    @Test
    public void aCustomerWithoutOrdersSeesTheEmptyView() {
        ExpandableListView list = openOrders();
        // With no orders, the screen shows a toast and the empty view and sets no adapter.
        assertEquals("No Orders Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.empty_orderhistory).getVisibility());
        assertEquals(null, list.getExpandableListAdapter());
    }

    @Test
    public void anExpiredTokenLogsInAgainAndRetries() throws Exception {
        placeOrder(300, "{\"product_id\":301,\"quantity\":3}");
        // The order is placed first, while the token is still valid. The history must still list
        // it after the token is replaced.
        AIE_APP_CONSTANTS.setAccessToken("expired");
        assertEquals(1, openOrders().getExpandableListAdapter().getGroupCount());
    }
}
