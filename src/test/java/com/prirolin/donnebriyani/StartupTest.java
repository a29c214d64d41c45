/*
 * Robolectric tests for the app's starts against the host's server: the catalogue download into
 * the local database, version checks, failures and the missing-network dialog. setUp installs the
 * app; each test starts a server, sometimes with data altered by dataWith, launches, settles, and
 * then reads the stored rows through the app's query classes or inspects the screen it lands on.
 * Failures are provoked by editing the shop data so that the server sends a renamed field, a wrong
 * type, another password or a higher version.
 */
package com.prirolin.donnebriyani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import telsanor.aie_lib.ekart.Activity.AIE_M_SPLASH_ACT;
import telsanor.aie_lib.ekart.DA.AIE_D_CART_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_DCL;
import telsanor.aie_lib.ekart.DA.AIE_D_DELIVERY_AREA_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_PRODUCT_CATEGORY_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_PRODUCT_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_STORE_TIMING_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_TAX_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_CATEGORY;
import telsanor.aie_lib.ekart.Model.AIE_M_Cart;
import telsanor.aie_lib.ekart.Model.AIE_M_DELIVERYAREA;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;
import telsanor.aie_lib.ekart.Model.AIE_M_Product_Category;
import telsanor.aie_lib.ekart.Model.AIE_M_STORE_TIMING;
import telsanor.aie_lib.ekart.Model.AIE_M_TAX;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final AppHost host = new AppHost();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host.install();
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    /** A copy of the shop's data with texts replaced (from, to, from, to...), for a server that answers otherwise. */
    static String dataWith(String... replacements) throws Exception {
        // Reads the shop data relative to the working directory and applies each pair in order;
        // String.replace changes every occurrence. Each "from" text must be present, so a change
        // to the shop data that drops a pattern fails here rather than letting a test run on
        // unaltered data. An odd count makes replacements[i + 1] throw.
        String data = new String(Files.readAllBytes(Paths.get("stubs/shop_data.json")));
        for (int i = 0; i < replacements.length; i += 2) {
            assertTrue(data.contains(replacements[i]));
            data = data.replace(replacements[i], replacements[i + 1]);
        }
        // Each call writes its own temp file, and the server is started with that file's path.
        Path copy = Files.createTempFile("shop_data", ".json");
        Files.write(copy, data.getBytes());
        return copy.toString();
    }

    private static List<String> titles(List<? extends AIE_M_CATEGORY> categories) {
        List<String> out = new ArrayList<>();
        for (AIE_M_CATEGORY c : categories) {
            out.add(c.getTitle());
        }
        return out;
    }

    @Test
    public void freshInstallDownloadsCatalogueAndOpensProductScreen() throws Exception {
        host.startServer();
        host.launch();
        Activity screen = host.settle();

        assertEquals(AIE_M_PRODUCT_T3.class, screen.getClass());
        // showedToast checks every toast shown, not only the latest one, so no error appeared at
        // any point.
        assertFalse(ShadowToast.showedToast("Technical error, please retry"));
        // With the unaltered data the database holds three categories, eight products, a tax rate
        // of 5 and three delivery areas.
        assertEquals(List.of("Briyani", "Starters", "Desserts"), titles(new AIE_D_PRODUCT_CATEGORY_QRY().getAllProdCat(app)));
        assertEquals(8, new AIE_D_PRODUCT_QRY().getAllProductssearched("", app).size());
        assertEquals(5, new AIE_D_TAX_QRY().getVatTax(app).getRate());
        assertEquals(List.of("Anna Nagar", "T. Nagar", "Velachery"), new AIE_D_DELIVERY_AREA_QRY().getAllDeliveryArea(app));

        ViewPager pager = screen.findViewById(R.id.pager);
        // The pager has one page per category, and the first page's list is expected to hold three
        // rows.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.scroll123);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppHost.describe(screen).contains("Chicken Briyani"));
    }

    @Test
    public void secondStartWithSameVersionWaitsForTheSplashDelay() throws Exception {
        host.startServer();
        host.launch();
        host.settle();
        // With an unchanged version the splash is still on top after one step; settle then reaches
        // the product screen, and the eight products are still stored.
        host.launch();
        assertTrue(host.until(() -> host.top() instanceof AIE_M_SPLASH_ACT));
        host.step();
        assertTrue(host.top() instanceof AIE_M_SPLASH_ACT);
        assertEquals(AIE_M_PRODUCT_T3.class, host.settle().getClass());
        assertEquals(8, new AIE_D_PRODUCT_QRY().getAllProductssearched("", app).size());
    }

    @Test
    public void versionChangeDownloadsTheCatalogueAgain() throws Exception {
        host.startServer();
        host.launch();
        host.settle();
        host.stopServer();

        // Raising version_value from 3 to 4 and setting Phirni's price to 0 makes the next start
        // download again. The count falls from 8 to 7, so the stored rows were replaced and a
        // product priced 0 is not among the searched products.
        host.startServer("--data", dataWith("\"version_value\": 3", "\"version_value\": 4",
                "\"name\": \"Phirni\", \"price\": 80", "\"name\": \"Phirni\", \"price\": 0"));
        host.launch();
        host.settle();
        assertEquals(7, new AIE_D_PRODUCT_QRY().getAllProductssearched("", app).size());
    }

    @Test
    public void aFailedDownloadClosesTheSplashAndIsDoneAgainAtTheNextStart() throws Exception {
        // Renaming Phirni's price key and turning store_timings into a number make the download
        // fail: the error toast appears and settle finds no screen, so the splash has closed.
        host.startServer("--data", dataWith("\"name\": \"Phirni\", \"price\": 80", "\"name\": \"Phirni\", \"prize\": 0",
                "\"store_timings\": [", "\"store_timings\": 0, \"unused\": ["));
        host.launch();
        assertTrue(host.until(() -> "Technical error, please retry".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, host.settle());
        host.stopServer();

        // With normal data the next start succeeds, so the failed download left nothing that marks
        // the catalogue as current.
        host.startServer();
        host.launch();
        assertEquals(AIE_M_PRODUCT_T3.class, host.settle().getClass());
        assertEquals(8, new AIE_D_PRODUCT_QRY().getAllProductssearched("", app).size());

        host.stopServer();
        // Renaming the version object breaks only the version check; with a catalogue already
        // stored, the error toast appears but the app still reaches the product screen.
        host.startServer("--data", dataWith("\"version\": {", "\"unused\": {"));
        // Clears the earlier toasts so that the wait sees only this start's error.
        ShadowToast.reset();
        host.launch();
        assertTrue(host.until(() -> "Technical error, please retry".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(AIE_M_PRODUCT_T3.class, host.settle().getClass());
    }

    @Test
    public void storedProductsKeepTheirPriceAndLanguage() throws Exception {
        // Fractional price and dprice check that stored prices keep their fraction.
        host.startServer("--data", dataWith("\"price\": 180, \"dprice\": 200", "\"price\": 180.5, \"dprice\": 200.25"));
        host.launch();
        host.settle();
        AIE_D_PRODUCT_QRY products = new AIE_D_PRODUCT_QRY();
        AIE_D_CART_QRY cart = new AIE_D_CART_QRY();
        // The cart also reads back a product list, so a cart row is added; all four read paths
        // must give 180.5 and language 1.
        cart.insertCart(new AIE_M_Cart(101, 1, 1, 0, 180.5), app);
        AIE_M_PRODUCT_LIST byCategory = products.getAllProductsbycatid(1, app).get(0);
        assertEquals(200.25, byCategory.getDprice(), 0.001);
        for (AIE_M_PRODUCT_LIST read : List.of(byCategory, products.getAllProductsbypid("1", app).get(0),
                products.getAllProductssearched("Chicken Bri", app).get(0), cart.getCartProducts(app).get(0).getProduct_lists())) {
            assertEquals(180.5, read.getPrice(), 0.001);
            assertEquals(1, (int) read.getLanguage_id());
        }
    }

    @Test
    public void anUpdatedAppOpensTheDatabaseOfItsEarlierVersion() throws Exception {
        // A database created at version 8 stands for an install of an earlier app; the launch must
        // open it and still reach the product screen.
        new AIE_D_DCL(app, "AIE_DB", null, 8).getWritableDatabase().close();
        host.startServer();
        host.launch();
        assertEquals(AIE_M_PRODUCT_T3.class, host.settle().getClass());
    }

    @Test
    public void aRowThatCannotBeStoredLeavesNoTransactionOpen() {
        Gson gson = new Gson();
        // Each batch is one row with only its id set from JSON, which the insert cannot store.
        List<Runnable> batches = List.of(
                () -> new AIE_D_PRODUCT_QRY().insertProduct(new ArrayList<>(List.of(gson.fromJson("{\"product_id\": 9}", AIE_M_PRODUCT_LIST.class))), app),
                () -> new AIE_D_PRODUCT_CATEGORY_QRY().insertCategory(new ArrayList<>(List.of(gson.fromJson("{\"category_id\": 9}", AIE_M_Product_Category.class))), app),
                () -> new AIE_D_STORE_TIMING_QRY().insertStoreTiming(new ArrayList<>(List.of(gson.fromJson("{\"id\": 9}", AIE_M_STORE_TIMING.class))), app),
                () -> new AIE_D_TAX_QRY().insertTax(new ArrayList<>(List.of(gson.fromJson("{\"tax_rate_id\": 9}", AIE_M_TAX.class))), app),
                () -> new AIE_D_DELIVERY_AREA_QRY().insertDeliveryArea(new ArrayList<>(List.of(gson.fromJson("{\"id\": 9}", AIE_M_DELIVERYAREA.class))), app));
        for (Runnable batch : batches) {
            assertThrows(RuntimeException.class, batch::run);
            // Each failed insert must leave the shared database with no transaction open;
            // otherwise the next batch and later queries would run inside it.
            assertFalse(AIE_D_DCL.getInstance(app).getWritableDatabase().inTransaction());
        }
    }

    @Test
    public void refusedLoginClosesTheSplash() throws Exception {
        // A changed password makes the server refuse the app's login; the splash shows the
        // server-not-responding toast and closes.
        host.startServer("--data", dataWith("\"password\": \"YOUR_PASSWORD\"", "\"password\": \"other\""));
        host.launch();
        assertTrue(host.until(() -> "Server not responding,  please try after sometime".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, host.settle());
    }

    @Test
    public void noNetworkShowsTheNetworkDialog() throws Exception {
        host.setNetwork(false);
        host.launch();
        // With the network off, a single step after the launch is enough for the alert with
        // internet_fail_msg to appear.
        host.step();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.internet_fail_msg), message.getText().toString());
    }
}
