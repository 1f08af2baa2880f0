/*
 * Drives the subscription-plan screens end to end under Robolectric: a logged-in user opens a
 * drawer entry, picks a plan, fills the plan form, opens the card sheet and pays. The helpers
 * chain together in that order. openLoggedIn seeds the login before the app opens, and purchase
 * taps a row's button and returns the form then on top. buy submits the form and returns the card
 * sheet, or null when the form refuses. payAndFail completes the card and feeds Stripe's relayed
 * answer back into the activity. The server's payment and order records are sized just before
 * paying, so new entries are found from that index on.
 */
package com.mitador.localtraders.fragment.flowtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitador.localtraders.AppTest;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.stripe.android.view.PaymentRelayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Subscription plans from the drawer: the sidebar's plans, the server's plans, the plan form and paying by card. */
@RunWith(RobolectricTestRunner.class)
public class PlanScreensTest extends AppTest {

    /** How Stripe's confirm fails where its servers can't be reached. */
    static final String STRIPE_UNREACHABLE = "IOException during API request to Stripe (https://api.stripe.com/v1/payment_intents/pi_";

    /** App 1001 with alice logged in. */
    public static MainActivity openLoggedIn() {
        // Written before openDemoApp so the activity starts with user 501 already logged in.
        SecurePreferences.savePreferences(context(), AppConstant.IS_LOGIN, true);
        SecurePreferences.savePreferences(context(), AppConstant.LOGIN_USER_ID, "501");
        SecurePreferences.savePreferences(context(), AppConstant.LOGIN_USER_NAME, "Alice Baker");
        return openDemoApp();
    }

    /** Lets time pass on the main looper's clock, so that what falls due runs (layout, polls). */
    public static void pass(long millis) {
        // Moves the Robolectric clock forward, then settle() runs whatever fell due; pass(100) is
        // what lets a RecyclerView lay out its rows before their holders are looked up.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        settle();
    }

    static List<String> rowTexts(RecyclerView list, int position) {
        // Gathers every text under the row's item view, trimmed, in order.
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so callers let
        // time pass first.
        return texts(list.findViewHolderForAdapterPosition(position).itemView).stream().map(String::trim).collect(Collectors.toList());
    }

    static PlanFormFragment purchase(MainActivity activity, RecyclerView plans, int position) {
        // Lets the list lay out so the holder at that position exists before its purchase button
        // is tapped.
        pass(100);
        tap(plans.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnPurchasePlan));
        // The tap is expected to leave PlanFormFragment on top; anything else fails this cast.
        return (PlanFormFragment) top(activity);
    }

    static AddCardBottomFragment buy(MainActivity activity, PlanFormFragment form) {
        tap(form.getView().findViewById(R.id.btn_1));
        // Runs the sheet's pending transaction now, so findFragmentByTag finds it at once.
        // Otherwise even a valid form would give null, and null is how the tests read a refusal.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (AddCardBottomFragment) activity.getSupportFragmentManager().findFragmentByTag("AddCardBottomFragment");
    }

    /**
     * Pays with a complete test card. Stripe can't be reached here: its confirm fails and hands the
     * failure to its relay screen, whose answer comes back through the activity as on a device.
     * Gives the message the app shows.
     */
    static String payAndFail(MainActivity activity, AddCardBottomFragment sheet) {
        // Number, future expiry and CVC together make a complete card; with the number alone the
        // pay button does nothing.
        sheet.cardInputWidget.setCardNumber("4242424242424242");
        sheet.cardInputWidget.setExpiryDate(12, 2034);
        sheet.cardInputWidget.setCvcCode("123");
        tap(sheet.proceed_to_pay_1);
        ShadowActivity shadow = shadowOf(activity);
        // Confirming a payment makes the activity start Stripe's screen for a result; this waits
        // until that start is recorded.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(PaymentRelayActivity.class.getName(), started.intent.getComponent().getClassName());
        // Creating the relay activity from the same intent sets its result code and data, which
        // receiveResult then delivers to the activity as onActivityResult would on a device.
        PaymentRelayActivity relay = Robolectric.buildActivity(PaymentRelayActivity.class, started.intent).create().get();
        shadow.receiveResult(started.intent, shadowOf(relay).getResultCode(), shadowOf(relay).getResultIntent());
        // The toast count is taken first so that a toast shown earlier is not mistaken for the
        // payment's answer.
        int toasts = ShadowToast.shownToastCount();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    static long subscriptionOrders() {
        // Counts only orders whose kind is subscription; a failed payment must leave this count
        // unchanged.
        return server.orders().stream().filter(o -> o.get("kind").getAsString().equals("subscription")).count();
    }

    @Test
    public void planListShowsTheSidebarsPlansAndPurchaseOpensTheForm() {
        MainActivity activity = openLoggedIn();
        PlanFragment plans = (PlanFragment) openFromDrawer(activity, "Bread Club");
        pass(100);
        // Each row reads name, price, description and button text, in that order.
        assertEquals("Plans", plans.txt_title.getText().toString());
        assertEquals(Arrays.asList("Bread Club Monthly", "£19.99", "One loaf a week, collected in store.", "Purchase"), rowTexts(plans.rvPlan, 0));
        assertEquals(Arrays.asList("Bread Club Yearly", "£199.00", "Twelve months for the price of ten.", "Purchase"), rowTexts(plans.rvPlan, 1));

        // Position 1 is the yearly plan, and the form opened from it carries that plan in
        // planModel.
        PlanFormFragment form = purchase(activity, plans.rvPlan, 1);
        assertEquals("PlanFormFragment", form.getTag());
        assertEquals("Subscription", form.txt_title.getText().toString());
        assertEquals("Bread Club Yearly", form.planModel.getName());
    }

    @Test
    public void subscriptionMasterLoadsItsPlansFromTheServerAndPaysThroughAPaymentIntent() {
        MainActivity activity = openLoggedIn();
        NewPlanFragment plans = (NewPlanFragment) openFromDrawer(activity, "Coffee Card");
        // These plans arrive from the server, so the test waits until both are in planList before
        // laying the list out.
        waitFor(() -> plans.planList.size() == 2);
        pass(100);
        assertEquals(Arrays.asList("Coffee Card Bronze", "£9.99", "Ten coffees a month.", "Purchase"), rowTexts(plans.rvPlan, 0));
        assertEquals(Arrays.asList("Coffee Card Gold", "£24.99", "One coffee every day, plus a pastry on Sundays.", "Purchase"), rowTexts(plans.rvPlan, 1));

        PlanFormFragment form = purchase(activity, plans.rvPlan, 1);
        assertEquals("Coffee Card Gold", form.planModel.getName());
        // only the sidebar's fields: Title, First Name, Last Name, Email, Mobile, Birth Date
        for (EditText shown : new EditText[]{form.edt_title, form.edt_first_name, form.edt_last_name, form.edt_email, form.edt_mobile_number, form.edt_birthday}) {
            assertEquals(View.VISIBLE, shown.getVisibility());
        }
        for (EditText hidden : new EditText[]{form.edt_address_1, form.edt_address_2, form.edt_city, form.edt_post_code, form.edt_country, form.edt_emergency_number}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
        assertEquals("First Name*", form.edt_first_name.getHint().toString());
        assertEquals("Title", form.edt_title.getHint().toString());

        form.edt_first_name.setText("Alice");
        form.edt_last_name.setText("Baker");
        form.edt_email.setText("alice@example.com");
        form.edt_mobile_number.setText("07700 900501");
        // Both boxes must be ticked, or buy is refused with a toast, as the last test shows.
        tap(form.imgCheck1);
        tap(form.imgCheck2);
        // Sizes taken now; the payment request made by this purchase is then the record at index
        // payments.
        int payments = server.payments().size();
        long orders = subscriptionOrders();
        String message = payAndFail(activity, buy(activity, form));

        // The payment intent request names sidebar 117 and the plan's price in pence: £24.99
        // becomes 2499.
        JsonObject intent = server.payments().get(payments);
        assertEquals("117", intent.get("sidebar_id").getAsString());
        assertEquals(2499, intent.get("amount").getAsLong());
        assertTrue(message, message.startsWith(STRIPE_UNREACHABLE));
        // The card failed, so no subscription order was recorded.
        assertEquals(orders, subscriptionOrders());
    }

    @Test
    public void planFormTakesTheBirthdayAndACompleteCardButStripeCannotBeReached() {
        MainActivity activity = openLoggedIn();
        PlanFragment plans = (PlanFragment) openFromDrawer(activity, "Bread Club");
        PlanFormFragment form = purchase(activity, plans.rvPlan, 0);
        form.edt_first_name.setText("Alice");
        form.edt_last_name.setText("Baker");
        form.edt_email.setText("alice@example.com");
        form.edt_mobile_number.setText("07700 900501");
        form.edt_address_1.setText("3 Quay Road");
        form.edt_post_code.setText("BH15 1HJ");

        // Tapping the birthday field opens a DatePickerDialog instead of taking typed text.
        tap(form.edt_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so (1990, 2, 5) is 5 March 1990, shown day first as
        // 05/03/1990.
        picker.updateDate(1990, 2, 5);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05/03/1990", form.edt_birthday.getText().toString());

        tap(form.imgCheck1);
        tap(form.imgCheck2);
        AddCardBottomFragment sheet = buy(activity, form);
        // The label carries the price of plan 0, the monthly plan at £19.99.
        assertEquals("Pay securely £19.99", sheet.proceed_to_pay_1.getText().toString());

        // an incomplete card does nothing: the sheet stays and the server is not asked
        int payments = server.payments().size();
        // Number only, with no expiry or CVC, so the card is incomplete.
        sheet.cardInputWidget.setCardNumber("4242424242424242");
        tap(sheet.proceed_to_pay_1);
        assertTrue(sheet.isAdded());
        assertEquals(payments, server.payments().size());

        long orders = subscriptionOrders();
        String message = payAndFail(activity, sheet);
        JsonObject secret = server.payments().get(payments);
        assertEquals("118", secret.get("sidebar_id").getAsString());
        // £19.99 is sent as 1999 pence for sidebar 118.
        assertEquals(1999, secret.get("amount").getAsLong());
        assertTrue(message, message.startsWith(STRIPE_UNREACHABLE));
        assertEquals(orders, subscriptionOrders());
        // After the failure the progress dialog is gone and the form is still resumed, so the user
        // stays on it to try again.
        assertFalse(form.progressDialog.isShowing());
        assertTrue(form.isResumed());
    }

    @Test
    public void planFormRefusesEachEmptyRequiredFieldInOrderThenTheUntickedBoxes() {
        MainActivity activity = openLoggedIn();
        PlanFragment plans = (PlanFragment) openFromDrawer(activity, "Bread Club");
        PlanFormFragment form = purchase(activity, plans.rvPlan, 0);
        String[][] steps = {
                {"Please enter your first name", "Alice"}, {"Please enter your last name", "Baker"},
                {"Please enter your mobile number", "07700 900501"}, {"Please enter your email address", "alice@example.com"},
                {"Please enter address line 1", "3 Quay Road"}, {"Please enter your postcode", "BH15 1HJ"}};
        EditText[] fields = {form.edt_first_name, form.edt_last_name, form.edt_mobile_number, form.edt_email, form.edt_address_1, form.edt_post_code};
        for (int i = 0; i < steps.length; i++) {
            // Null means the sheet was not added, so the form refused.
            assertNull(buy(activity, form));
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
            fields[i].setText(steps[i][1]);
        }
        String ticks = "Please accept the terms and conditions and the privacy policy";
        assertNull(buy(activity, form));
        assertEquals(ticks, ShadowToast.getTextOfLatestToast());
        // One ticked box is still refused with the same message.
        tap(form.imgCheck1);
        assertEquals(R.drawable.ic_checked, shadowOf(form.imgCheck1.getDrawable()).getCreatedFromResId());
        assertNull(buy(activity, form));
        assertEquals(ticks, ShadowToast.getTextOfLatestToast());
        tap(form.imgCheck2);
        // Tapping a ticked box unticks it, and its drawable goes back to ic_uncheck.
        tap(form.imgCheck1);
        assertEquals(R.drawable.ic_uncheck, shadowOf(form.imgCheck1.getDrawable()).getCreatedFromResId());
        assertNull(buy(activity, form));
        tap(form.imgCheck1);
        // With every field filled and both boxes ticked the sheet is finally added.
        assertTrue(buy(activity, form).isAdded());
    }
}
