/*
 * Exercises the shop library's download, upload, adapter, side-menu and database calls directly,
 * the way another caller would. Each test starts the app through AppHost in setUp and shuts the
 * host down in tearDown. The screen that startApp returns serves as the context for most calls.
 * Network calls report through DownloadCallback, and outcome and download turn that asynchronous
 * callback into a value by waiting on the host. Screens that the library expects a caller to
 * supply are built inline, either from a bare Activity or from a subclass.
 */
package com.prirolin.donnebriyani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nineoldandroids.view.ViewHelper;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telsanor.aie_lib.ekart.Activity.AIE_M_PRODUCT_LIST_TAB_SCROLLING_IMAGE;
import telsanor.aie_lib.ekart.Adapter.AIE_M_BANNER_ADAPTER;
import telsanor.aie_lib.ekart.Adapter.AIE_M_CATEGORY_ADAPTER;
import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.Constants.AIE_C_URL;
import telsanor.aie_lib.ekart.DA.AIE_D_SIDEMENU_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_STORE_TIMING_QRY;
import telsanor.aie_lib.ekart.DA.AIE_D_WISHLIST_QRY;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_ADDRESS;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_BANNER;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_CATEGORY;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_CUSTOMER;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_PRODUCT_LIST;
import telsanor.aie_lib.ekart.DownloadData.AIE_D_GET_SUBCATEGORY;
import telsanor.aie_lib.ekart.Model.AIE_M_BANNER;
import telsanor.aie_lib.ekart.Model.AIE_M_CATEGORY;
import telsanor.aie_lib.ekart.Model.AIE_M_CUSTOMER;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;
import telsanor.aie_lib.ekart.Model.AIE_M_SIDEMENU;
import telsanor.aie_lib.ekart.Model.AIE_M_STORE_TIMING;
import telsanor.aie_lib.ekart.Model.AIE_M_WISHLIST;
import telsanor.aie_lib.ekart.Model_Layout.AIE_M_CATEGORYLAYOUT;
import telsanor.aie_lib.ekart.Slidebar.SlidingMenuListChildAdapter;
import telsanor.aie_lib.ekart.UploadData.AIE_U_ADDRESS;
import telsanor.aie_lib.ekart.UploadData.AIE_U_CUSTOMER;
import telsanor.aie_lib.ekart.Slidebar.SlidingMenuListFragmentConcrete;
import telsanor.aie_lib.ekart.Util.AIE_U_Miscellaneous;
import telsanor.aie_lib.ekart.Util.AIE_U_REST_API_PROC;

/** The shop library's calls that the app does not use, each as a caller of the library would make it. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own host and no screen
     * or server state carries over between tests.
     */
    private final AppHost host = new AppHost();
    /**
     * Application context for calls that need no screen, such as the side-menu and store-timing
     * queries.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * ProductScreenTest asserts that startApp lands on AIE_M_PRODUCT_T3, which the cast in
     * productsOfACategoryAndItsSubCategories relies on.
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

    /** Waits for a call's callback and gives what it handed on, or "failed". */
    private Object outcome(java.util.function.Consumer<AIE_U_REST_API_PROC.DownloadCallback> call) {
        // Carries the callback's value across threads, and null means no answer yet. A success
        // that hands on a null response would therefore never end the wait, and the assertion
        // below would fail.
        AtomicReference<Object> result = new AtomicReference<>();
        // A failure is stored as the literal "failed" in place of the response, and download then
        // checks for that marker.
        call.accept((ok, response) -> result.set(ok ? response : "failed"));
        // The host must report the condition met. If the callback never fires, the test fails here
        // instead of going on with a null result.
        assertTrue(host.until(() -> result.get() != null));
        return result.get();
    }

    /** Waits for a download's callback and gives what it handed on, or fails. */
    private Object download(java.util.function.Consumer<AIE_U_REST_API_PROC.DownloadCallback> call) {
        Object result = outcome(call);
        // On failure, outcome stores this same interned literal, so comparing references picks out
        // the failure marker.
        assertTrue(result != "failed");
        return result;
    }

    private Activity callerScreen() {
        // setup() takes the bare Activity through create, start and resume, so it can hold content
        // and start activities as a caller's screen would.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void activeBannersBecomeSlides() {
        Activity screen = callerScreen();
        FrameLayout root = new FrameLayout(screen);
        SliderLayout slider = new SliderLayout(screen);
        PagerIndicator indicator = new PagerIndicator(screen);
        // The banner adapter receives the indicator only as an id. The indicator therefore gets a
        // generated id and is placed in the screen's content next to the slider.
        indicator.setId(View.generateViewId());
        root.addView(slider);
        root.addView(indicator);
        screen.setContentView(root);

        @SuppressWarnings("unchecked")
        ArrayList<AIE_M_BANNER> banners = (ArrayList<AIE_M_BANNER>) download(cb -> new AIE_D_GET_BANNER(screen, cb));
        // Two banners arrive from the server, and the adapter turns them into the slider's slides.
        assertEquals(2, banners.size());
        new AIE_M_BANNER_ADAPTER(banners, slider, indicator.getId(), screen);
        assertEquals("Weekend feast", slider.getCurrentSlider().getDescription());
        // The slide's image URL is the image host joined with the banner's path, so the expected
        // value follows whatever host AIE_C_URL gives.
        assertEquals(AIE_C_URL.getImghostname() + "/images/banner.png", slider.getCurrentSlider().getUrl());
    }

    @Test
    public void categoryGridListsTheStoreCategoriesAndATapStartsItsProgram() {
        Activity screen = callerScreen();
        // The caller's row: an image it loads over the network and a title.
        screen.getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return "ImageView".equals(name) ? new NetworkImageView(context, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // The older overload delegates with no parent, so both inflation paths use the
                // same substitution.
                return onCreateView(null, name, context, attrs);
            }
        });
        @SuppressWarnings("unchecked")
        ArrayList<AIE_M_CATEGORY> categories = (ArrayList<AIE_M_CATEGORY>) download(cb -> new AIE_D_GET_CATEGORY(screen, cb));
        AIE_M_CATEGORYLAYOUT layout = new AIE_M_CATEGORYLAYOUT();
        // activity_list_item is a platform layout with an icon view and a text1 view, which is why
        // those ids fill the image and name slots.
        layout.setLayout_name(android.R.layout.activity_list_item);
        layout.setCategory_name(android.R.id.text1);
        layout.setCategory_image(android.R.id.icon);
        // The program to start on a tap is given by class name, and the click below expects an
        // intent for exactly this class.
        layout.setCall_program(AIE_M_PRODUCT_T3.class.getName());
        RecyclerView grid = new RecyclerView(screen);
        grid.setLayoutManager(new LinearLayoutManager(screen));
        grid.setAdapter(new AIE_M_CATEGORY_ADAPTER(screen, categories, layout));
        screen.setContentView(grid);
        // Lets the RecyclerView lay out, so findViewByPosition has rows to return.
        host.step();

        // Three categories come back. Position 1 is Starters, whose id 2 must travel in the
        // category_id extra.
        assertEquals(3, grid.getAdapter().getItemCount());
        View second = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("Starters", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        // The click goes to the title view inside the row, and that click is expected to start the
        // program.
        second.findViewById(android.R.id.text1).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AIE_M_PRODUCT_T3.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra(AIE_APP_CONSTANTS.category_id, 0));
        assertEquals("Starters", started.getStringExtra(AIE_APP_CONSTANTS.category_name));
    }

    @Test
    public void productsOfACategoryAndItsSubCategories() {
        // Category 2 has two products, the first being Chicken 65.
        @SuppressWarnings("unchecked")
        ArrayList<AIE_M_PRODUCT_LIST> starters = (ArrayList<AIE_M_PRODUCT_LIST>) download(cb -> new AIE_D_GET_PRODUCT_LIST(products, 2, cb));
        assertEquals("Chicken 65", starters.get(0).getName());
        assertEquals(2, starters.size());
        @SuppressWarnings("unchecked")
        ArrayList<AIE_M_CATEGORY> subcategories = (ArrayList<AIE_M_CATEGORY>) download(cb -> new AIE_D_GET_SUBCATEGORY(products, 1, cb));
        assertEquals("Family Packs", subcategories.get(0).getTitle());

        ((AIE_M_PRODUCT_T3) products).aie_fetch_subcategory();
        ViewPager pager = products.findViewById(R.id.pager);
        // The fetch answers asynchronously, so the test waits for the pager to hold exactly one
        // page.
        assertTrue(host.until(() -> pager.getAdapter().getCount() == 1));
        assertEquals("Family Packs", pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void customerIsFoundByEmail() {
        // createCustomer gives the new customer's id, which the lookup must hand back.
        int id = host.createCustomer(products, "Ravi", "9876543210", "ravi@example.com");
        @SuppressWarnings("unchecked")
        ArrayList<AIE_M_CUSTOMER> found = (ArrayList<AIE_M_CUSTOMER>) download(cb -> new AIE_D_GET_CUSTOMER(products, 0, "ravi@example.com", "", cb));
        assertEquals("9876543210", found.get(0).getMobile_number());
        assertEquals(id, found.get(0).customer_id);
    }

    @Test
    public void downloadsAnsweredWithoutACodeReportAFailure() throws Exception {
        // From here on, every request gets a body with a data array but no code field. Each
        // download below must then report failure rather than pass on an empty list.
        host.answerEverything("{\"data\": []}");
        // Covers all three customer lookups (by id 7, by mobile number and by email), plus the
        // subcategory, product list and address downloads.
        List<java.util.function.Consumer<AIE_U_REST_API_PROC.DownloadCallback>> calls = List.of(
                cb -> new AIE_D_GET_CUSTOMER(products, 7, "", "", cb),
                cb -> new AIE_D_GET_CUSTOMER(products, 0, "", "9876543210", cb),
                cb -> new AIE_D_GET_CUSTOMER(products, 0, "ravi@example.com", "", cb),
                cb -> new AIE_D_GET_SUBCATEGORY(products, 1, cb),
                cb -> new AIE_D_GET_PRODUCT_LIST(products, 2, cb),
                cb -> new AIE_D_GET_ADDRESS(products, cb));
        for (java.util.function.Consumer<AIE_U_REST_API_PROC.DownloadCallback> call : calls) {
            // Each call is awaited in turn, so a call that never answers fails the test at that
            // call.
            assertEquals("failed", outcome(call));
        }
    }

    @Test
    public void failedUploadsAreReportedAndKeepTheStoredCustomer() throws Exception {
        // This customer id is stored, and the failed uploads below must leave it unchanged in
        // Prefs.
        int id = host.createCustomer(products, "Ravi", "9876543210", "ravi@example.com");
        String address = "{\"firstname\": \"Meena\", \"address_id\": 5001}";
        // With the server stopped, the upload fails at the connection rather than on a response.
        host.stopServer();
        assertEquals("failed", outcome(cb -> new AIE_U_ADDRESS(products, address, cb, true, false)));

        // A 500 answer must also count as failure for both uploads, and the stored customer id
        // must stay as it was.
        host.answerEverything("{\"code\": 500}");
        assertEquals("failed", outcome(cb -> new AIE_U_ADDRESS(products, address, cb, true, false)));
        assertEquals(id, Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0));
        assertEquals("failed", outcome(cb -> new AIE_U_CUSTOMER(products, address, cb, false, true)));
        assertEquals(id, Prefs.getInt(AIE_APP_CONSTANTS.shared_customer_id, 0));

        // The returned counter is expected to reach 3 after this single upload. So a 401 answer
        // leads the upload to make further requests before it reports failure.
        java.util.concurrent.atomic.AtomicInteger calls = host.answerEverything("{\"code\": 401}");
        assertEquals("failed", outcome(cb -> new AIE_U_ADDRESS(products, address, cb, true, false)));
        assertEquals(3, calls.get());
    }

    /**
     * All rows share one icon name. As the test below uses them, parent 0 marks a top-level row,
     * group_menu 1 marks a row that holds others, and parm carries key=value text for the target.
     */
    private static AIE_M_SIDEMENU menuRow(int id, int parent, int group, String text, String program, String parm) {
        AIE_M_SIDEMENU row = new AIE_M_SIDEMENU();
        row.setId(id);
        row.setParent_id(parent);
        row.setGroup_menu(group);
        row.setMenutext(text);
        row.setMenuicon("splash_logo1");
        row.setCall_program(program);
        row.setCall_program_parm(parm);
        return row;
    }

    @Test
    public void sideMenuRowsBecomeGroupsAndItemsThatOpenTheirTargets() {
        AIE_D_SIDEMENU_QRY menu = new AIE_D_SIDEMENU_QRY();
        // The rows form a tree. Call us and More are at the top level. Under More sit the nested
        // About and the item Search, and under About sit About us and Gallery.
        menu.addSideMenu(menuRow(1, 0, 0, "Call us", "AIE_M_CALL", "tel=5550123456"), app);
        menu.addSideMenu(menuRow(2, 0, 1, "More", "", ""), app);
        menu.addSideMenu(menuRow(3, 2, 1, "About", "", ""), app);
        menu.addSideMenu(menuRow(4, 3, 0, "About us", "AIE_ABOUT_US", "from=menu"), app);
        menu.addSideMenu(menuRow(5, 2, 0, "Search", "AIE_SEARCH_PRODUCTS", ""), app);
        menu.addSideMenu(menuRow(6, 3, 0, "Gallery", "AIE_GALLERY", ""), app);

        Activity screen = callerScreen();
        FrameLayout root = new FrameLayout(screen);
        // The container needs an id so the fragment can be added into it.
        root.setId(View.generateViewId());
        screen.setContentView(root);
        SlidingMenuListFragmentConcrete fragment = new SlidingMenuListFragmentConcrete();
        fragment.setSlidingMenu(new SlidingMenu(screen));
        // commitNow adds the fragment synchronously, so its list view exists for the lookup on the
        // next line.
        screen.getFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        ExpandableListView list = screen.findViewById(telsanor.aie_lib.R.id.slidingmenu_view);
        ExpandableListAdapter groups = list.getExpandableListAdapter();

        // Only the two rows with parent 0, Call us and More, become groups.
        assertEquals(2, groups.getGroupCount());
        assertEquals("More", ((TextView) groups.getGroupView(1, false, null, list).findViewById(telsanor.aie_lib.R.id.row_title)).getText().toString());
        // Clicking group 0, the Call us leaf, turns its tel parameter into a dial intent instead
        // of expanding anything.
        fragment.onGroupClick(list, null, 0, 0);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550123456", dial.getDataString());

        // More has two children, the About row and the Search row, in that order.
        assertEquals(2, groups.getChildrenCount(1));
        // Child 0 is itself an expandable list because About is a group row. Passing it as the
        // recycled view for child 1 checks that Search is still built as a titled row.
        ExpandableListView nested = (ExpandableListView) groups.getChildView(1, 0, true, null, list);
        View search = groups.getChildView(1, 1, true, nested, list);
        assertEquals("Search", ((TextView) search.findViewById(telsanor.aie_lib.R.id.row_title)).getText().toString());
        // The nested list's adapter holds About's own children, About us and Gallery.
        SlidingMenuListChildAdapter items = (SlidingMenuListChildAdapter) nested.getExpandableListAdapter();
        View aboutUs = items.getChildView(0, 0, true, null, nested);
        assertEquals("About us", ((TextView) aboutUs.findViewById(telsanor.aie_lib.R.id.row_title)).getText().toString());
        // About us opens the about screen and carries from=menu as a string extra.
        aboutUs.performClick();
        Intent about = shadowOf(screen).getNextStartedActivity();
        assertEquals(AIE_ABOUT_US.class.getName(), about.getComponent().getClassName());
        assertEquals("menu", about.getStringExtra("from"));
        // A click on Gallery is expected to start nothing, so no intent is queued.
        items.getChildView(0, 1, true, null, nested).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wishlistIsAddedAndReadBack() throws Exception {
        int id = host.createCustomer(products, "Ravi", "9876543210", "ravi@example.com");
        AIE_M_WISHLIST wish = new AIE_M_WISHLIST();
        wish.setProduct_id(102);
        AIE_D_WISHLIST_QRY wishlist = new AIE_D_WISHLIST_QRY();
        wishlist.insertWishlist(wish, products);
        // The insert reports success by a toast, so the test waits for that text.
        assertTrue(host.until(() -> "Item added to wishlist".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The result of this first read is not used. The value checked comes from a second read
        // after host.settle().
        wishlist.getWishlist(wish, products);
        host.settle();
        JSONObject read = wishlist.getWishlist(wish, products);
        assertEquals(102, read.getJSONArray("data").getJSONObject(0).getInt("product_id"));
        // On the server, the entry carries the id of the customer created above.
        assertEquals(id, host.serverState().getJSONArray("wishlist").getJSONObject(0).getInt("customer_id"));
    }

    /** A caller's tab screen with a collapsing header image, moved as its list scrolls. */
    public static class ScrollingImageScreen extends AIE_M_PRODUCT_LIST_TAB_SCROLLING_IMAGE {
        /**
         * These keep the test's own references to the views handed to the library's protected
         * fields.
         */
        View header;
        View overlay;
        TextView title;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            mHeaderImageView = header = new View(this);
            mOverlayView = overlay = new View(this);
            mTitleView = title = new TextView(this);
            mInterceptionLayout = new TouchInterceptionFrameLayout(this);
            // Header and overlay are 600 tall, matching mFlexibleSpaceHeight below.
            root.addView(header, new FrameLayout.LayoutParams(-1, 600));
            root.addView(overlay, new FrameLayout.LayoutParams(-1, 600));
            root.addView(title);
            root.addView(mInterceptionLayout);
            setContentView(root);
            // Both values feed the scrolling test. 600 sets the scroll range, and 100 is the tab
            // height subtracted in the title's scale.
            mFlexibleSpaceHeight = 600;
            mTabHeight = 100;
        }

        void scrolled(float translationY) {
            // Exposes the protected update, so the test can feed scroll offsets to it directly.
            updateFlexibleSpace(translationY);
        }

        int actionBarSize() {
            // Exposes the action bar height, which the expected values need.
            return getActionBarSize();
        }
    }

    @Test
    public void scrollingImageHeaderOverlayAndTitleFollowTheScroll() {
        ScrollingImageScreen screen = Robolectric.buildActivity(ScrollingImageScreen.class).setup().get();
        // Lets layout finish before any scroll is applied.
        host.step();
        // The overlay and title are measured against this range, the flexible space minus the
        // action bar height.
        float range = 600 - screen.actionBarSize();
        // At -200 the header moves by half, to -100. The overlay's alpha is 200 over the range,
        // and the title scales to 1.3.
        screen.scrolled(-200f);
        assertEquals(-100f, ViewHelper.getTranslationY(screen.header), 0.01);
        assertEquals(200f / range, ViewHelper.getAlpha(screen.overlay), 0.01);
        assertEquals(1.3f, ViewHelper.getScaleX(screen.title), 0.01);
        screen.scrolled(-400f);
        assertEquals(-200f, ViewHelper.getTranslationY(screen.header), 0.01);
        // At -400 the header is at -200, still half the scroll. The title's vertical scale is 1
        // plus (range - 100 - 400) over range, where 100 is the tab height.
        assertEquals(1 + (range - 100 - 400) / range, ViewHelper.getScaleY(screen.title), 0.01);
    }

    @Test
    public void otherCallsDownloadAndReadStoredData() throws Exception {
        // The shop id is set in Prefs before the category settings download.
        Prefs.putInt(AIE_APP_CONSTANTS.shop_id, 1);
        AIE_U_REST_API_PROC proc = new AIE_U_REST_API_PROC();
        // The proc methods take their own callback type, so each lambda forwards to the
        // DownloadCallback that download waits on.
        JSONObject categories = (JSONObject) download(cb -> proc.downloadCategorySettings(products, (ok, r) -> cb.OnCallbackResponse(ok, r)));
        assertEquals(3, categories.getJSONArray("data").length());
        // The product URL for category 2 is built from the hostname and the category path.
        String starters = AIE_C_URL.getHostname() + new AIE_C_URL().getCategoryUrl() + "2/product";
        JSONObject listed = (JSONObject) download(cb -> proc.downloadProduct(products, starters, (ok, r) -> cb.OnCallbackResponse(ok, r)));
        assertEquals("Chicken 65", listed.getJSONArray("data").getJSONObject(0).getString("name"));
        // The discount download uses the same URL, and its second product has a dprice of 180.
        JSONObject discounted = (JSONObject) download(cb -> proc.download_Product_discount(products, starters, (ok, r) -> cb.OnCallbackResponse(ok, r)));
        assertEquals(180, discounted.getJSONArray("data").getJSONObject(1).getInt("dprice"));

        // Settings and store timings are read synchronously through the application context, with
        // no callback.
        assertEquals("5550123456", AIE_U_Miscellaneous.aie_retrieve_settings("AIE_store", "contact", app).getString("phone"));
        List<AIE_M_STORE_TIMING> timings = new AIE_D_STORE_TIMING_QRY().getAllStoreTiming(app);
        assertEquals("23:59", timings.get(0).getEnd_time());
        // The first timing has closed_sunday 0 and store_status 1.
        assertEquals(0, timings.get(0).getClosed_sunday());
        assertEquals(1, timings.get(0).getStore_status());
    }
}
