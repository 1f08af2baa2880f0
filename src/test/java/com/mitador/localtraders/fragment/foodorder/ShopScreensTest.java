/*
 * Exercises app 1001's ordering screens through their views: product lists, cart, checkout,
 * address map and order history, for user 501. open logs in, closes the popup ad and opens a
 * drawer entry. productList waits for categories and expands them all. checkout adds items and
 * goes through the cart until the type and payment lists are bound. Cart contents are read back
 * from DbHelper by cart kind, such as food or restaurant_order, and orders and payments from the
 * server's records, sized just before each action. DeviceGeocoder stands in for Geocoder only in
 * tests that configure it, and its static list keeps entries across calls until cleared.
 */
package com.mitador.localtraders.fragment.foodorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;
import com.mitador.localtraders.AppTest;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.fragment.flowtype.AddCardBottomFragment;
import com.mitador.localtraders.fragment.flowtype.AdvertiseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.SecurePreferences;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.PaymentRelayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** Products, restaurant and shop lists, cart, checkout, delivery address and order history of app 1001, logged in as alice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShopScreensTest extends AppTest {

    /**
     * The device's geocoder: knows where two seeded addresses are, and names only the first of them
     * (so the web service answers for the other). Notes for each naming whether it ran on the main thread.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static and copy-on-write because getFromLocation may run on another thread while the
         * test reads the list; nothing empties it between tests, so a reader clears it first.
         */
        static final List<Boolean> onMainThread = new CopyOnWriteArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address address = new Address(Locale.UK);
            // A name starting with 12 Harbour Street is placed at 50.7120, -1.9870; every other
            // name gets 50.7262, -1.9598.
            address.setLatitude(name.startsWith("12 Harbour Street") ? 50.7120 : 50.7262);
            address.setLongitude(name.startsWith("12 Harbour Street") ? -1.9870 : -1.9598);
            // Only the two seeded address prefixes find a place; any other name gets an empty
            // list.
            return name.startsWith("3 Harbour View Road") || name.startsWith("12 Harbour Street") ? Collections.singletonList(address) : new ArrayList<>();
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Records true when the lookup ran on the main looper's thread and false otherwise.
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            // Only a point within 0.0001 degrees of latitude 50.7120 is named. 3 Harbour View Road
            // sits at 50.7262, 0.0142 away, so it gets an empty list.
            if (Math.abs(latitude - 50.7120) > 0.0001) return new ArrayList<>();
            Address address = new Address(Locale.UK);
            address.setAddressLine(0, "12 Harbour Street, Poole BH15 1AA, UK");
            address.setLocality("Poole");
            address.setPostalCode("BH15 1AA");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void productListChangesTheFoodCartAndShowsCountAndTotal() {
        ProductListFragment list = productList(open("Order Bread and Cakes"));
        waitFor(() -> texts(list.expandableListView).containsAll(List.of("Breads", "Baked this morning", "Sourdough loaf", "£4.20", "Cakes")));
        click(row(list.expandableListView, "Sourdough loaf").findViewById(R.id.linearAdd));
        click(row(list.expandableListView, "Sourdough loaf").findViewById(R.id.lin_plus));
        click(row(list.expandableListView, "Lemon drizzle slice").findViewById(R.id.linearAdd));
        // Two loaves at £4.20 make £8.40, and the lemon drizzle slice adds £2.75, giving 3 items
        // and £11.15.
        assertEquals("3 Items | £11.15", list.txtItemsAndPrice.getText().toString());
        click(row(list.expandableListView, "Sourdough loaf").findViewById(R.id.lin_minus));
        click(row(list.expandableListView, "Lemon drizzle slice").findViewById(R.id.lin_minus));
        assertEquals("1 Items | £4.20", list.txtItemsAndPrice.getText().toString());
        // Bringing an item back to zero swaps its quantity controls back to the add button.
        assertEquals(View.VISIBLE, row(list.expandableListView, "Lemon drizzle slice").findViewById(R.id.linearAdd).getVisibility());
        // The food cart table keeps one row, the loaf, at quantity 1.
        assertEquals(1, new DbHelper(context()).getCartList("food").get(0).itemQty);
    }

    @Test
    public void restaurantAndShopOrdersListTheirOwnCategoriesAndCarts() {
        MainActivity activity = open("Cafe Table Order");
        NewProductListFragment cafe = (NewProductListFragment) top(activity);
        waitFor(() -> cafe.categoryList != null);
        // This list is not opened through productList, so its first group is expanded here to lay
        // out the rows row() searches.
        cafe.expandableListView.expandGroup(0);
        click(row(cafe.expandableListView, "Full breakfast").findViewById(R.id.linearAdd));
        assertEquals("1 Items | £9.50", cafe.txtItemsAndPrice.getText().toString());
        click(cafe.getView().findViewById(R.id.lin_back));

        openFromDrawer(activity, "Pantry Shop");
        NewProductListFragment shop = (NewProductListFragment) top(activity);
        waitFor(() -> shop.categoryList != null);
        waitFor(() -> texts(shop.expandableListView).containsAll(List.of("Pantry", "Jams, flours and more", "Gifts")));
        // The shop starts with its cart bar hidden even though the cafe's cart holds an item,
        // because each list reads its own cart kind.
        assertEquals(View.GONE, shop.linearBottomViewCart.getVisibility());
        shop.expandableListView.expandGroup(0);
        click(row(shop.expandableListView, "Strawberry jam").findViewById(R.id.linearAdd));
        assertEquals("1 Items | £3.95", shop.txtItemsAndPrice.getText().toString());
        // Adding to the shop did not touch the cafe's restaurant_order cart.
        assertEquals("Full breakfast", new DbHelper(context()).getCartList("restaurant_order").get(0).getName());
    }

    @Test
    public void cartChangesQuantitiesAndBackRefreshesTheList() {
        MainActivity activity = open("Order Bread and Cakes");
        ProductListFragment list = productList(activity);
        click(row(list.expandableListView, "Sourdough loaf").findViewById(R.id.linearAdd));
        click(row(list.expandableListView, "Lemon drizzle slice").findViewById(R.id.linearAdd));
        click(list.getView().findViewById(R.id.linearViewCart));
        CartFragment cart = (CartFragment) top(activity);
        // A loaf and a slice: 2 items, quantity 2, £4.20 plus £2.75 is £6.95.
        assertEquals("2 Items | 2 Qty", cart.txtTotalItem.getText().toString());
        assertEquals("£6.95", cart.txtTotalAmount.getText().toString());

        click(row(cart.rcy_cart, "Sourdough loaf").findViewById(R.id.lin_plus));
        assertEquals("2 Items | 3 Qty", cart.txtTotalItem.getText().toString());
        assertEquals("£11.15", cart.txtTotalAmount.getText().toString());
        click(row(cart.rcy_cart, "Lemon drizzle slice").findViewById(R.id.lin_minus));
        // Minus on a quantity-1 item removes its row, so only the loaf is left: 2 loaves, £8.40.
        assertEquals("1 Items | 2 Qty", cart.txtTotalItem.getText().toString());
        assertEquals("£8.40", cart.txtTotalAmount.getText().toString());

        click(cart.getView().findViewById(R.id.lin_back));
        assertEquals(list, top(activity));
        // Back returns to the same list instance, which shows the cart's new totals; the wait
        // covers a refresh that runs later.
        waitFor(() -> list.txtItemsAndPrice.getText().toString().equals("2 Items | £8.40"));
        list.expandableListView.expandGroup(0);
        assertEquals("2", ((TextView) row(list.expandableListView, "Sourdough loaf").findViewById(R.id.txtQty)).getText().toString());
    }

    @Test
    public void cashDeliveryOrderIsStoredWithItsTotalAndEmptiesTheCart() {
        MainActivity activity = open("Order Bread and Cakes");
        ProceedFragment checkout = checkout(activity, "Sourdough loaf", "Sourdough loaf", "Chocolate brownie");
        // Two loaves at £4.20 plus one brownie make £10.90, so the brownie costs £2.50.
        assertEquals("£10.90", checkout.txtTotalAmount.getText().toString());
        // The third type is delivery: it shows the optional block and adds a £2.50 charge, giving
        // £13.40 payable.
        click(checkout.rvTypes.getChildAt(2));
        waitFor(() -> checkout.linear_optional.isShown());
        assertEquals("2.50", checkout.txtDeliveryCharges.getText().toString());
        assertEquals("£13.40", checkout.txtTotalPayableAmount.getText().toString());
        checkout.edt_address_1.setText("12 Harbour Street");
        checkout.edt_city.setText("Poole");
        checkout.edt_pincode.setText("BH15 1AA");
        // With check_copy ticked, the order goes through without the second address block that
        // delivery otherwise requires.
        checkout.check_copy.setChecked(true);
        int before = server.orders().size();

        click(checkout.btnProceed);
        // Placing the order is asynchronous, so the test waits until the server holds exactly one
        // new order.
        waitFor(() -> server.orders().size() == before + 1);
        JsonObject order = server.orders().get(before);
        assertEquals("123", order.get("sidebar_id").getAsString());
        assertEquals("501", order.get("user_id").getAsString());
        assertEquals("delivery", order.get("type").getAsString());
        assertEquals("Cash", order.get("payment_type").getAsString());
        assertEquals("12 Harbour Street", order.get("delivery_address_line_1").getAsString());
        assertEquals("13.40", order.get("total").getAsString());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The confirmation toast quotes the order number the server stored and the total as a
        // plain decimal.
        assertEquals("Order " + order.get("order_number").getAsString() + " placed. Total 13.40", ShadowToast.getTextOfLatestToast());
        assertTrue(new DbHelper(context()).getCartList("food").isEmpty());
        // After a placed order the cart is emptied and every fragment is popped.
        waitFor(() -> top(activity) == null);
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void deliveryAddressIsSearchedPickedAndSaved() {
        MainActivity activity = open("Order Bread and Cakes");
        ProceedFragment checkout = checkout(activity, "Sourdough loaf");
        click(checkout.getView().findViewById(R.id.btnChange));
        MapAddressFrag map = (MapAddressFrag) top(activity);
        // Save stays hidden until a place has been picked.
        assertEquals(View.GONE, map.btnSaveAddress.getVisibility());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Dexter asks for location through an activity of its own; creating it from the started
        // intent completes that request with the permissions granted just before.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).create();

        map.edt_search.setText("harbour");
        // The search is typed text, and the list then shows both Harbour addresses.
        waitFor(() -> map.recyclerView.getChildCount() == 2);
        assertEquals(List.of("12 Harbour Street, Poole BH15 1AA, UK", "3 Harbour View Road, Poole BH14 0PD, UK"), texts(map.recyclerView));
        click(map.recyclerView.getChildAt(1).findViewById(R.id.linear_row));
        // Picking a suggestion fills the shown address and clears the list.
        waitFor(() -> map.txt_address.getText().length() > 0 && map.recyclerView.getChildCount() == 0);
        assertEquals("3 Harbour View Road, Poole BH14 0PD, UK", map.txt_address.getText().toString());
        assertEquals("", map.edt_search.getText().toString());

        click(map.btnSaveAddress);
        waitFor(() -> top(activity) == checkout);
        assertEquals("3 Harbour View Road, Poole BH14 0PD, UK", checkout.edt_address_1.getText().toString());
    }

    @Test
    public void orderHistoryListsTheUsersOrdersOfThatSidebar() {
        MainActivity activity = open("Order Bread and Cakes");
        click(productList(activity).getView().findViewById(R.id.txtOrderHistory));
        OrderHistoryFragment history = (OrderHistoryFragment) top(activity);
        // The expected count is taken from the server's own records for this app, user and
        // sidebar, so it follows whatever orders are seeded.
        long expected = server.orders().stream().filter(o -> o.get("app_id").getAsString().equals("1001")
                && o.get("user_id").getAsString().equals("501") && o.get("sidebar_id").getAsString().equals("123")).count();
        waitFor(() -> history.rvOrders.getChildCount() > 0);
        assertEquals(expected, history.rvOrders.getAdapter().getItemCount());
        // row() only searches laid-out children, so the list scrolls to its last position, where
        // ORD-00001 is expected.
        history.rvOrders.scrollToPosition((int) expected - 1);
        assertEquals(List.of("Order #ORD-00001", "£6.95", "2026-09-20 12:30:00", "paid"), texts(row(history.rvOrders, "Order #ORD-00001")));
    }

    @Test
    public void checkoutRefusesMissingDetailsWithTheirMessages() {
        MainActivity activity = open("Order Bread and Cakes");
        ProceedFragment checkout = checkout(activity, "Sourdough loaf");
        int before = server.orders().size();
        assertRefused(checkout, R.string.msg_address_1);
        checkout.edt_address_1.setText("12 Harbour Street");
        assertRefused(checkout, R.string.msg_city);
        checkout.edt_city.setText("Poole");
        assertRefused(checkout, R.string.msg_pincode);
        checkout.edt_pincode.setText("BH15 1AA");
        assertEquals(View.VISIBLE, checkout.edt_table_number.getVisibility());
        assertRefused(checkout, R.string.msg_table_number);

        // Switching to delivery asks for the second address block instead of a table number.
        click(checkout.rvTypes.getChildAt(2));
        waitFor(() -> checkout.linear_optional.isShown());
        assertRefused(checkout, R.string.msg_address_11);
        checkout.edt_address_11.setText("3 Harbour View Road");
        assertRefused(checkout, R.string.msg_city_2);
        checkout.edt_city_2.setText("Poole");
        assertRefused(checkout, R.string.msg_postal_code_2);
        // Every refusal happened before anything reached the server.
        assertEquals(before, server.orders().size());
    }

    @Test
    public void plusStopsAtTheStockUnlessTheItemIsUnlimited() {
        MainActivity activity = open("Order Bread and Cakes");
        ProductListFragment list = productList(activity);
        click(row(list.expandableListView, "Seeded rye").findViewById(R.id.linearAdd));
        for (int i = 0; i < 5; i++) click(row(list.expandableListView, "Seeded rye").findViewById(R.id.lin_plus));
        // Add plus five pluses stop at 5 seeded rye, so the extra tap is ignored: 5 at £4.80 is
        // £24.00.
        assertEquals("5 Items | £24.00", list.txtItemsAndPrice.getText().toString());
        click(row(list.expandableListView, "Sourdough loaf").findViewById(R.id.linearAdd));
        // The loaf is not held back the same way; one more at £4.20 makes £28.20.
        assertEquals("6 Items | £28.20", list.txtItemsAndPrice.getText().toString());

        click(list.getView().findViewById(R.id.linearViewCart));
        CartFragment cart = (CartFragment) top(activity);
        View rye = row(cart.rcy_cart, "Seeded rye");
        assertEquals("Total Qty : 5", ((TextView) rye.findViewById(R.id.txtTotalQty)).getText().toString());
        // The cart's plus is capped the same way for rye, and only the loaf's plus counts: 5 + 2 =
        // 7.
        click(rye.findViewById(R.id.lin_plus));
        click(row(cart.rcy_cart, "Sourdough loaf").findViewById(R.id.lin_plus));
        assertEquals("2 Items | 7 Qty", cart.txtTotalItem.getText().toString());
    }

    @Test
    public void cardPaymentFailsWithStripesMessageAndPlacesNoOrder() {
        MainActivity activity = open("Order Bread and Cakes");
        ProceedFragment checkout = checkout(activity, "Sourdough loaf");
        click(checkout.rvTypes.getChildAt(1));
        checkout.edt_address_1.setText("12 Harbour Street");
        checkout.edt_city.setText("Poole");
        checkout.edt_pincode.setText("BH15 1AA");
        // The second payment type is card, which opens the card sheet instead of placing the
        // order.
        click(checkout.rvPaymentType.getChildAt(1));
        int orders = server.orders().size();
        int payments = server.payments().size();

        click(checkout.btnProceed);
        top(activity);
        AddCardBottomFragment sheet = (AddCardBottomFragment) activity.getSupportFragmentManager().findFragmentByTag("AddCardBottomFragment");
        CardMultilineWidget card = sheet.getView().findViewById(R.id.cardInputWidget);
        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, 2030);
        card.setCvcCode("123");
        click(sheet.getView().findViewById(R.id.proceed_to_pay_1));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The payment request carries £4.20 as 420 pence, with no delivery charge for this type.
        assertEquals(420, server.payments().get(payments).get("amount").getAsInt());

        // Stripe hands its answer back through its relay screen.
        Intent relay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentRelayActivity.class.getName(), relay.getComponent().getClassName());
        PaymentRelayActivity relayed = Robolectric.buildActivity(PaymentRelayActivity.class, relay).create().get();
        // The relay screen's result is delivered back to the activity, which shows Stripe's
        // failure message.
        shadowOf(activity).receiveResult(relay, shadowOf(relayed).getResultCode(), shadowOf(relayed).getResultIntent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("IOException during API request to Stripe"));
        assertEquals(orders, server.orders().size());
        // After the failed payment there is still no new order, and the cart keeps its row.
        assertEquals(1, new DbHelper(context()).getCartList("food").size());
    }

    @Test
    public void totalsShowAsCurrencyAmountsFromTheListToThePaySheet() {
        MainActivity activity = open("Order Bread and Cakes");
        ProductListFragment list = productList(activity);
        click(row(list.expandableListView, "Sourdough loaf").findViewById(R.id.linearAdd));
        click(row(list.expandableListView, "Sourdough loaf").findViewById(R.id.lin_plus));
        click(row(list.expandableListView, "Sourdough loaf").findViewById(R.id.lin_plus));
        // Three loaves at £4.20 make £12.60, and the same figure is expected on the cart, the
        // checkout and the pay button.
        assertEquals("3 Items | £12.60", list.txtItemsAndPrice.getText().toString());
        click(list.getView().findViewById(R.id.linearViewCart));
        CartFragment cart = (CartFragment) top(activity);
        assertEquals("£12.60", cart.txtTotalAmount.getText().toString());
        click(cart.btnProceed);
        ProceedFragment checkout = (ProceedFragment) top(activity);
        // The checkout is ready once both payment types are bound.
        waitFor(() -> checkout.rvPaymentType.getChildCount() == 2);
        assertEquals("£12.60", checkout.txtTotalAmount.getText().toString());
        assertEquals("£12.60", checkout.txtTotalPayableAmount.getText().toString());

        click(checkout.rvTypes.getChildAt(1));
        checkout.edt_address_1.setText("12 Harbour Street");
        checkout.edt_city.setText("Poole");
        checkout.edt_pincode.setText("BH15 1AA");
        click(checkout.rvPaymentType.getChildAt(1));
        click(checkout.btnProceed);
        top(activity);
        AddCardBottomFragment sheet = (AddCardBottomFragment) activity.getSupportFragmentManager().findFragmentByTag("AddCardBottomFragment");
        assertEquals("Pay securely £12.60", ((TextView) sheet.getView().findViewById(R.id.proceed_to_pay_1)).getText().toString());
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void theDeviceGeocoderNamesAPointOffTheMainThread() {
        MapAddressFrag map = addressMap(open("Order Bread and Cakes"));
        // The list is static, so it is cleared before the one lookup this test counts.
        DeviceGeocoder.onMainThread.clear();
        pick(map, "harbour", "12 Harbour Street, Poole BH15 1AA, UK");
        // Exactly one reverse lookup was recorded, and it ran off the main thread.
        assertEquals(List.of(false), DeviceGeocoder.onMainThread);
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void aPointTheDeviceCannotNameSavesNoCityOrPostcodeOfThePointBefore() {
        MainActivity activity = open("Order Bread and Cakes");
        MapAddressFrag map = addressMap(activity);
        ProceedFragment checkout = (ProceedFragment) activity.getSupportFragmentManager().findFragmentByTag("ProceedFragment");
        pick(map, "harbour", "12 Harbour Street, Poole BH15 1AA, UK");
        // The second point cannot be named by the device, so it gets no city or postcode.
        pick(map, "view", "3 Harbour View Road, Poole BH14 0PD, UK");
        click(map.btnSaveAddress);
        waitFor(() -> top(activity) == checkout);
        assertEquals("3 Harbour View Road, Poole BH14 0PD, UK", checkout.edt_address_1.getText().toString());
        // City and postcode are saved empty and not carried over from the first pick.
        assertEquals("", checkout.edt_city.getText().toString());
        assertEquals("", checkout.edt_pincode.getText().toString());
    }

    // ---- helpers ----

    /** Goes to checkout with a loaf and opens its address map, with location allowed. */
    private static MapAddressFrag addressMap(MainActivity activity) {
        ProceedFragment checkout = checkout(activity, "Sourdough loaf");
        click(checkout.getView().findViewById(R.id.btnChange));
        MapAddressFrag map = (MapAddressFrag) top(activity);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Creates Dexter's activity so its permission request completes with the grant above.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).create();
        return map;
    }

    /** Searches the map for the text and taps the suggestion of that place, until its address shows and the list is cleared. */
    private static void pick(MapAddressFrag map, String search, String place) {
        map.edt_search.setText(search);
        // row() waits until the suggestion for that place is shown before it is tapped.
        click(row(map.recyclerView, place).findViewById(R.id.linear_row));
        waitFor(() -> map.txt_address.getText().toString().equals(place) && map.recyclerView.getChildCount() == 0);
    }


    /**
     * Opens app 1001 logged in as alice, closes its popup ad (shown 2 s after the home screen) and taps
     * the drawer row of that name, which also sets the sidebar's Stripe key.
     */
    private static MainActivity open(String sidebarName) {
        // Seeded before openApp so the activity starts logged in as user 501.
        SecurePreferences.savePreferences(context(), AppConstant.IS_LOGIN, true);
        SecurePreferences.savePreferences(context(), AppConstant.LOGIN_USER_ID, "501");
        SecurePreferences.savePreferences(context(), AppConstant.LOGIN_USER_NAME, "Alice Baker");
        MainActivity activity = openApp("1001");
        // Waits for the ad to reach the top, closes it, then waits until no fragment is left
        // before using the drawer.
        waitFor(() -> top(activity) instanceof AdvertiseFragment);
        click(top(activity).getView().findViewById(R.id.card_close));
        waitFor(() -> top(activity) == null);
        openFromDrawer(activity, sidebarName);
        return activity;
    }

    /** The product list on top, loaded, with all its categories open. */
    private static ProductListFragment productList(MainActivity activity) {
        ProductListFragment list = (ProductListFragment) top(activity);
        waitFor(() -> list.categoryList != null);
        // Every group is expanded because row() only finds shown children, and items sit in
        // several categories.
        for (int i = 0; i < list.categoryList.size(); i++) list.expandableListView.expandGroup(i);
        return list;
    }

    /** Adds the named items (a name twice adds two) on the product list, then goes through the cart to checkout. */
    private static ProceedFragment checkout(MainActivity activity, String... items) {
        ProductListFragment list = productList(activity);
        for (String item : items) {
            View row = row(list.expandableListView, item);
            // The first tap on a name uses the add button; once that is replaced by quantity
            // controls, plus is used. A name given twice therefore makes quantity 2.
            click(row.findViewById(row.findViewById(R.id.linearAdd).isShown() ? R.id.linearAdd : R.id.lin_plus));
            // Waits until the row shows plus, so the next item sees the change.
            waitFor(() -> row(list.expandableListView, item).findViewById(R.id.lin_plus).isShown());
        }
        click(list.getView().findViewById(R.id.linearViewCart));
        click(((CartFragment) top(activity)).btnProceed);
        ProceedFragment checkout = (ProceedFragment) top(activity);
        // Returns only once the three order types and two payment types are bound, so callers can
        // pick them with getChildAt(0 to 2) and getChildAt(0 to 1).
        waitFor(() -> checkout.rvTypes.getChildCount() == 3 && checkout.rvPaymentType.getChildCount() == 2);
        return checkout;
    }

    private static void assertRefused(ProceedFragment checkout, int message) {
        click(checkout.btnProceed);
        // The refusal must show that exact string resource as the latest toast.
        assertEquals(context().getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** The shown row of a list that holds the text, once laid out. */
    private static View row(ViewGroup list, String text) {
        // A one-element array because the lambda can only capture effectively final locals. If
        // several rows hold the text, the last one wins.
        View[] found = {null};
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a view and lets the main looper catch up (the bound click handlers ignore a second tap until then). */
    private static void click(View view) {
        // Fails the test when tap reports false.
        assertTrue(tap(view));
    }
}
