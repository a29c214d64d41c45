/*
 * Drives the product screen the app opens at start. It covers category tabs and their product
 * pages, and cart add, plus and minus with the counts shown in the toolbar and on the pages. It
 * also covers the 99-item limit, the cart, search, call and menu buttons, and the about link. The
 * helpers find a pager page by its left offset, read text from rows, and click and then step the
 * host so that posted work runs before the checks.
 */
package com.prirolin.donnebriyani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import telsanor.aie_lib.ekart.Constants.AIE_APP_CONSTANTS;
import telsanor.aie_lib.ekart.DA.AIE_D_CART_QRY;
import telsanor.aie_lib.ekart.Model.AIE_M_Cart;

@RunWith(RobolectricTestRunner.class)
public class ProductScreenTest {
    private final AppHost host = new AppHost();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Reads the cart store directly to confirm what the screen's buttons changed.
     */
    private final AIE_D_CART_QRY cart = new AIE_D_CART_QRY();
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        screen = host.startApp();
        // Every test relies on startApp landing on the product screen.
        assertEquals(AIE_M_PRODUCT_T3.class, screen.getClass());
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    /**
     * ViewPager's child order may not match page order, so a page is picked by its left edge. Page
     * n starts at n × (width + page margin), so page 1 of a 480-wide pager with no margin starts
     * at 480.
     */
    private RecyclerView page(int position) {
        ViewPager pager = screen.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == position * (pager.getWidth() + pager.getPageMargin())) {
                return page.findViewById(R.id.scroll123);
            }
        }
        // Only pages the pager has created are among its children, so a page far from the current
        // one is not found.
        throw new AssertionError("no page " + position);
    }

    private View row(int position) {
        // Rows always come from page 0.
        return page(0).getLayoutManager().findViewByPosition(position);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Steps the host after each click, so work the click posts is done before the next check.
        host.step();
    }

    @Test
    public void eachTabListsItsCategoryAndLoadsItsHeaderImage() {
        // The tab strip is the tabs view's first child, and its child 1 is the second tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("Starters", ((TextView) strip.getChildAt(1)).getText().toString());
        View first = row(0);
        assertEquals("Chicken Briyani", text(first, R.id.product_list_product_name));
        // The discounted 180 is shown as the price, while the original 200 appears with a rupee
        // sign and struck through.
        assertEquals("180.0", text(first, R.id.productPrize));
        TextView dprice = first.findViewById(R.id.product_list_product_dprize);
        assertEquals("\u20B9200.0", dprice.getText().toString());
        assertTrue((dprice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // A product without a discount hides that field.
        assertEquals(View.GONE, row(1).findViewById(R.id.product_list_product_dprize).getVisibility());

        strip.getChildAt(1).performClick();
        // settle lets the tab switch and page creation finish.
        host.settle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Chicken 65", text(page(1).getLayoutManager().findViewByPosition(0), R.id.product_list_product_name));
        ImageView header = screen.findViewById(R.id.header_image);
        // The header image loads asynchronously, so the test waits for a bitmap 90 pixels wide.
        assertTrue(host.until(() -> header.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth() == 90));
    }

    @Test
    public void addPlusAndMinusChangeTheCartAndItsCounts() {
        View first = row(0);
        // Add puts one item in the cart, and plus makes it two.
        click(first, R.id.cart_first_layout);
        click(first, R.id.plus_image);
        assertEquals(2, cart.getCartCount(app));
        assertEquals("2", text(first, R.id.product_qty));
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.cart_txtvw));
        // The cart listener is the page made last, the one beside the first.
        assertEquals("2", text((View) page(1).getParent(), R.id.cart_txtvw));

        // Two minus clicks bring the quantity back to none. The row then shows the add button
        // again and hides plus.
        click(first, R.id.minus_imageView);
        click(first, R.id.minus_imageView);
        assertTrue(cart.getCart(app).isEmpty());
        assertEquals(View.VISIBLE, first.findViewById(R.id.cart_first_layout).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.plus_image).getVisibility());
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.cart_txtvw));
    }

    @Test
    public void plusPastNinetyNineItemsShowsTheLimit() {
        // Puts 99 of product 101 in the cart directly, then notifies both adapters so the row is
        // rebound with that quantity.
        cart.insertCart(new AIE_M_Cart(101, 99, 0, 0, 180), app);
        ((ViewPager) screen.findViewById(R.id.pager)).getAdapter().notifyDataSetChanged();
        page(0).getAdapter().notifyDataSetChanged();
        host.step();
        // Plus at 99 shows the limit toast and leaves the count unchanged.
        click(row(0), R.id.plus_image);
        assertEquals("Only 99 items can be added to the cart. Please place another order", ShadowToast.getTextOfLatestToast());
        assertEquals(99, cart.getCartCount(app));
    }

    @Test
    public void cartButtonOpensRegistrationOrCheckout() {
        // With an empty cart, the button only shows a toast.
        click(screen.getWindow().getDecorView(), R.id.imageView3);
        assertEquals("No item in Cart", ShadowToast.getTextOfLatestToast());

        cart.insertCart(new AIE_M_Cart(101, 2, 0, 0, 180), app);
        screen.findViewById(R.id.imageView3).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // With items in the cart but no customer id stored, the button opens registration flagged
        // for checkout.
        assertEquals(AIE_M_REGISTRATION_T3.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("checkout", false));

        // Once a customer id is stored, the copy of the button in page 0's layout goes to checkout
        // instead.
        Prefs.putInt(AIE_APP_CONSTANTS.shared_customer_id, 1001);
        ((View) page(0).getParent()).findViewById(R.id.imageView3).performClick();
        assertEquals(AIE_M_PRIROLIN_CHECKOUT.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchListsMatchingProductsAndBackReturns() {
        click(screen.getWindow().getDecorView(), R.id.search_toolbar);
        Activity search = host.top();
        assertEquals(AIE_SEARCH_PRODUCTS.class, search.getClass());
        EditText box = search.findViewById(R.id.search_toolbar_new);
        // Typing chick matches two products.
        box.setText("chick");
        host.step();
        RecyclerView results = search.findViewById(R.id.aie_product_list_rv_search);
        assertEquals(2, results.getAdapter().getItemCount());
        // Adding the second result puts one of product 201 in the cart and updates the search
        // screen's own count.
        click(results.getLayoutManager().findViewByPosition(1), R.id.cart_first_layout);
        assertEquals(1, cart.getProdQty(new AIE_M_Cart(201, 0, 0, 0, 0), app));
        assertEquals("1", text(search.getWindow().getDecorView(), R.id.cart_txtvw));
        // Clearing the query empties the results.
        box.setText("");
        host.step();
        assertEquals(0, results.getAdapter().getItemCount());

        click(search.getWindow().getDecorView(), R.id.search_button_back);
        // Back leaves search, so the product screen is on top again.
        assertEquals(screen, host.top());
    }

    @Test
    public void callButtonDialsTheShop() {
        screen.findViewById(R.id.call_button).performClick();
        // The shop's number is expected as a tel: URI in a dial intent.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550123456", dial.getDataString());
    }

    @Test
    public void menuOpensProfileAndOrders() {
        Toolbar toolbar = screen.findViewById(R.id.app_tool_bar);
        // Profile opens the registration edit screen, and orders opens the history screen.
        toolbar.getMenu().performIdentifierAction(R.id.my_profile, 0);
        assertEquals(AIE_M_REGISTRATION_EDIT_T3.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.my_orders, 0);
        assertEquals(OrderHistoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsLinkBecomesALinkWhenTapped() {
        AIE_ABOUT_US about = Robolectric.buildActivity(AIE_ABOUT_US.class).setup().get();
        TextView link = about.findViewById(R.id.prirolin_link);
        assertTrue(link.getText().toString().contains("http://www.prirolin.com"));
        // The address is plain text until the click, which turns it into a URL span holding the
        // same address.
        link.performClick();
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        assertEquals("http://www.prirolin.com", spans[0].getURL());

        AIE_PROFILE_T3 profile = Robolectric.buildActivity(AIE_PROFILE_T3.class).setup().get();
        // The profile screen is only checked to build and give a non-empty description.
        assertFalse(AppHost.describe(profile).isEmpty());
    }
}
