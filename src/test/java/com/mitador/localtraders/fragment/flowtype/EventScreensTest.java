/*
 * Walks through app 1001's event screens from its drawer. These are a calendar whose rows are
 * shown as soon as it opens, an event list fetched from the server, and ticket lists with a
 * stock-limited quantity counter. They also include the shared cart and checkout, an RSVP form
 * with answers for each guest, and a searchable guest list. Each test starts from home(), which
 * waits for the offer pop-up and closes it, then reaches screens with openFromDrawer. rows() and
 * laidOut() give each RecyclerView a fixed 720 by 20000 layout so its rows exist as child views.
 * Results are read from toasts, started intents, the local cart table and the test server's
 * orders, payments and RSVP records.
 */
package com.mitador.localtraders.fragment.flowtype;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitador.localtraders.AppTest;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.fragment.foodorder.CartFragment;
import com.mitador.localtraders.fragment.foodorder.ProceedFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.SecurePreferences;
import com.stripe.android.view.PaymentRelayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Event calendar, events, tickets and their checkout, RSVP and guest list, opened from app 1001's drawer. */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest extends AppTest {

    @Test
    public void eventCalendarListsEventsUnderMonthsAndOpensAnEvent() {
        MainActivity activity = home();
        CalendarFragment calendar = (CalendarFragment) openFromDrawer(activity, "What's On");
        assertEquals("What's On", calendar.txt_title.getText().toString());
        // A month header appears only above the first event of each month, so the third row, also
        // in May, starts with the day.
        List<View> rows = rows(calendar.rvEvents);
        // Only events that sell tickets carry the Book Tickets text.
        assertEquals(asList("Mar 2027", "28", "Mar", "Easter Egg Hunt", "Book Tickets"), texts(rows.get(0)));
        assertEquals(asList("May 2027", "15", "May", "Bake Off Heats"), texts(rows.get(1)));
        assertEquals(asList("29", "May", "Bread for Beginners"), texts(rows.get(2)));
        assertEquals(asList("Jun 2027", "19", "Jun", "Bake Off Final"), texts(rows.get(3)));

        rows.get(0).findViewById(R.id.cardContent).performClick();
        EventFragment event = (EventFragment) top(activity);
        assertEquals("Easter Egg Hunt", event.txt_title.getText().toString());
        assertEquals("Easter Egg Hunt on the Green", event.txtEventName.getText().toString());
        assertEquals("Harbour Green, Poole", event.txtAddress.getText().toString());
        // The event's start is shown with the weekday, day, month, year and a 12-hour time.
        assertEquals("Sun, 28 Mar 2027 11:00 AM", event.txtStartDate.getText().toString());
        assertEquals("Chocolate eggs hidden all over the green. Bring a basket!", event.txtDescription.getText().toString().trim());
        tap(event.linEmail);
        // Email and phone taps start outside intents, while the website opens inside the app's own
        // web view screen.
        assertEquals("mailto:events@harbourbakery.example", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(event.linMobile);
        assertEquals("tel:01202 555 0199", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(event.linWebsite);
        assertTrue(top(activity) instanceof WebViewFragment);
        // Pops the web view so the event is on top again before its Book Tickets link is tapped.
        activity.getSupportFragmentManager().popBackStackImmediate();
        tap(event.txtBookTickets);
        TicketListFragment tickets = (TicketListFragment) top(activity);
        assertEquals("Family ticket", texts(rows(tickets.rvTickets).get(0)).get(0));

        // Two pops go from the tickets back to the event and then back to the calendar, whose list
        // is reused.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.getSupportFragmentManager().popBackStackImmediate();
        rows(calendar.rvEvents).get(3).findViewById(R.id.cardContent).performClick();
        event = (EventFragment) top(activity);
        // The last event has no email and no tickets, so those two are hidden while phone and
        // website stay visible.
        assertEquals(asList(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE), asList(event.linEmail.getVisibility(),
                event.linMobile.getVisibility(), event.linWebsite.getVisibility(), event.txtBookTickets.getVisibility()));
    }

    @Test
    public void eventsComeFromTheServerAndARefusalShowsItsMessage() {
        MainActivity activity = home();
        NewCalendarFragment events = (NewCalendarFragment) openFromDrawer(activity, "Events and Tickets");
        // The event list is fetched from the server, so the test waits for all three rows.
        waitFor(() -> events.rvEvents.getAdapter().getItemCount() == 3);
        assertEquals("Events and Tickets", events.txt_title.getText().toString());
        List<View> rows = rows(events.rvEvents);
        assertEquals(asList("Apr 2027", "03", "Apr", "Sourdough Masterclass", "Book Tickets"), texts(rows.get(0)));
        assertEquals(asList("Jun 2027", "12", "Jun", "Summer Bread Festival", "Book Tickets"), texts(rows.get(1)));
        assertEquals(asList("Dec 2027", "11", "Dec", "Christmas Market"), texts(rows.get(2)));
        rows.get(1).findViewById(R.id.cardContent).performClick();
        assertEquals("Summer Bread Festival 2027", ((EventFragment) top(activity)).txtEventName.getText().toString());

        // The calendar item's own sidebar has no events on the server.
        activity.getSupportFragmentManager().popBackStackImmediate();
        CalendarFragment calendar = (CalendarFragment) openFromDrawer(activity, "What's On");
        // Reuses the calendar item's model, whose sidebar has no events on the server. The list
        // therefore stays empty and the server's refusal appears as a toast.
        NewCalendarFragment none = new NewCalendarFragment(calendar.global_model);
        activity.loadFullFragment(activity.getSupportFragmentManager(), none, "NewCalendarFragment");
        top(activity);
        waitFor(() -> "No events found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, none.rvEvents.getAdapter().getItemCount());
    }

    @Test
    public void ticketCountsStayWithinStockAndBackFromTheCartRefreshesThem() {
        MainActivity activity = home();
        TicketListFragment tickets = ticketsOf(activity, "Events and Tickets", 0);
        View seat = rows(tickets.rvTickets).get(0);
        assertEquals(asList("Masterclass seat", "Includes ingredients and apron", "£25.00", "Available: 2", "-", "0", "+"), texts(seat));
        // With two seats in stock, the third plus tap is ignored. The footer shows quantity times
        // price, printed as a decimal number.
        for (int i = 0; i < 3; i++) seat.findViewById(R.id.lin_plus).performClick();
        assertEquals("2", quantity(rows(tickets.rvTickets).get(0)));
        assertEquals("2 Items | £50.0", tickets.txtItemsAndPrice.getText().toString());
        // The minus tap lowers the count by one, and the footer total follows.
        rows(tickets.rvTickets).get(0).findViewById(R.id.lin_minus).performClick();
        assertEquals("1", quantity(rows(tickets.rvTickets).get(0)));
        assertEquals("1 Items | £25.0", tickets.txtItemsAndPrice.getText().toString());

        tap(tickets.getView().findViewById(R.id.linearViewCart));
        CartFragment cart = (CartFragment) top(activity);
        RecyclerView lines = cart.getView().findViewById(R.id.rcy_cart);
        // The cart line shows Total Qty : 2 beside its own counter at 1. Two plus taps stop that
        // counter at 2.
        assertEquals(asList("Masterclass seat", "Includes ingredients and apron", "£25.00", "Total Qty : 2", "-", "1", "+"), texts(rows(lines).get(0)));
        rows(lines).get(0).findViewById(R.id.lin_plus).performClick();
        rows(lines).get(0).findViewById(R.id.lin_plus).performClick();
        assertEquals("2", quantity(rows(lines).get(0)));
        tap(cart.getView().findViewById(R.id.lin_back));
        // Back returns to the same ticket list instance, which now shows the quantity changed in
        // the cart, along with the matching footer.
        assertSame(tickets, top(activity));
        assertEquals("2", quantity(rows(tickets.rvTickets).get(0)));
        assertEquals("2 Items | £50.0", tickets.txtItemsAndPrice.getText().toString());
    }

    @Test
    public void unlimitedTicketsGoPastTheirStockAndHideIt() {
        MainActivity activity = home();
        TicketListFragment tickets = ticketsOf(activity, "Events and Tickets", 1);
        // The first ticket of the second event shows a stock of 50.
        assertEquals("Available: 50", texts(rows(tickets.rvTickets).get(0)).get(3));
        View child = rows(tickets.rvTickets).get(1);
        // The child ticket's row has no availability text, and its counter keeps rising both in
        // the list and in the cart.
        assertEquals(asList("Child entry", "Under 16s", "£4.00", "-", "0", "+"), texts(child));
        for (int i = 0; i < 3; i++) child.findViewById(R.id.lin_plus).performClick();
        assertEquals("3", quantity(rows(tickets.rvTickets).get(1)));
        tap(tickets.getView().findViewById(R.id.linearViewCart));
        RecyclerView lines = top(activity).getView().findViewById(R.id.rcy_cart);
        rows(lines).get(0).findViewById(R.id.lin_plus).performClick();
        assertEquals("4", quantity(rows(lines).get(0)));
    }

    @Test
    public void ticketCheckoutByCardFailsInStripeAndPayAtTheDoorBooks() {
        // A saved login lets checkout go ahead, and the stored order must carry this user id.
        SecurePreferences.savePreferences(context(), AppConstant.IS_LOGIN, true);
        SecurePreferences.savePreferences(context(), AppConstant.LOGIN_USER_ID, "501");
        SecurePreferences.savePreferences(context(), AppConstant.LOGIN_USER_NAME, "Alice Baker");
        MainActivity activity = home();
        TicketListFragment tickets = ticketsOf(activity, "What's On", 0);
        View family = rows(tickets.rvTickets).get(0);
        // Two family tickets make the 20.00 total that both payment attempts use.
        family.findViewById(R.id.lin_plus).performClick();
        family.findViewById(R.id.lin_plus).performClick();
        tap(tickets.getView().findViewById(R.id.linearViewCart));
        tap(top(activity).getView().findViewById(R.id.btnProceed));
        ProceedFragment checkout = (ProceedFragment) top(activity);
        View form = checkout.getView();
        ((EditText) form.findViewById(R.id.edt_address_1)).setText("1 Quay Road");
        ((EditText) form.findViewById(R.id.edt_city)).setText("Poole");
        ((EditText) form.findViewById(R.id.edt_pincode)).setText("BH15 1AA");
        RecyclerView options = form.findViewById(R.id.rvPaymentType);
        // The payment options are listed as pay at the door first and card second, and the rows
        // are picked by that position.
        assertEquals(asList("Pay at the door", "Card"), texts(laidOut(options)));
        // The counts are taken before both attempts so each attempt can be checked as a change
        // from them.
        int orders = server.orders().size();
        int payments = server.payments().size();

        rows(options).get(1).performClick();
        tap(form.findViewById(R.id.btnProceed));
        // Choosing card and proceeding opens the card sheet, found by its fragment tag, whose
        // button shows the amount to pay.
        AddCardBottomFragment sheet = (AddCardBottomFragment) activity.getSupportFragmentManager().findFragmentByTag("AddCardBottomFragment");
        assertEquals("Pay securely £20.00", sheet.proceed_to_pay_1.getText().toString());
        sheet.cardInputWidget.setCardNumber("4242424242424242");
        sheet.cardInputWidget.setExpiryDate(12, 2034);
        sheet.cardInputWidget.setCvcCode("123");
        tap(sheet.proceed_to_pay_1);
        // Confirming the card starts an activity for result. The test builds Stripe's
        // PaymentRelayActivity from that intent and feeds its result code and intent back to the
        // main activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity relay = Robolectric.buildActivity(PaymentRelayActivity.class, started.intent).create().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(relay).getResultCode(), shadowOf(relay).getResultIntent());
        // The card attempt ends in a toast that mentions the Stripe API host. One payment record
        // is stored and no order.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("api.stripe.com"));
        assertEquals(payments + 1, server.payments().size());
        assertEquals(orders, server.orders().size());

        // Paying at the door books straight away, and the toast carries the new order's number and
        // its total.
        rows(options).get(0).performClick();
        tap(form.findViewById(R.id.btnProceed));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Booking"));
        JsonObject order = server.orders().get(orders);
        assertEquals("Booking " + order.get("order_number").getAsString() + " placed. Total 20.00", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("ticket", "1001", "113", "501", "Pay at the door", "20.00"), asList(order.get("kind").getAsString(),
                order.get("app_id").getAsString(), order.get("sidebar_id").getAsString(), order.get("user_id").getAsString(),
                order.get("payment_type").getAsString(), order.get("total").getAsString()));
        JsonObject line = order.getAsJsonArray("order_items").get(0).getAsJsonObject();
        // The order holds one line: item 3011, with quantity 2.
        assertEquals(asList(3011, 2), asList(line.get("item_id").getAsInt(), line.get("quantity").getAsInt()));
        // A booked order empties the ticket cart and leaves nothing on top of the home screen.
        assertTrue(new DbHelper(activity).getCartList("ticket").isEmpty());
        assertNull(top(activity));
    }

    @Test
    public void rsvpShowsTheEventAndStoresAValidForm() {
        MainActivity activity = home();
        RsvpFragment rsvp = (RsvpFragment) openFromDrawer(activity, "RSVP: Bake Off Party");
        assertEquals(asList("Bake Off Final Party", "Saturday 19 June 2027, 7pm", "Harbour Green Marquee, Poole BH15 1AA",
                        "https://what3words.com/party.cake.lights", "Join us to crown this year's champion. Food and drinks provided."),
                asList(text(rsvp.txtName), text(rsvp.txtTime), text(rsvp.txtAddress), text(rsvp.txtWhat3Words), text(rsvp.txtDescription).trim()));
        rsvp.edtFirstName.setText("Zara");
        rsvp.edtLastName.setText("Quill");
        rsvp.edtEmail.setText("zara@example.com");
        // Yes answers attendance, and the second yes answers the dietary question, which is why
        // the Vegan option is then ticked.
        tap(rsvp.radioYes);
        tap(rsvp.radioYesSelf);
        for (View option : rows(rsvp.rvAllergy)) {
            if (texts(option).contains("Vegan")) option.findViewById(R.id.checkBox).performClick();
        }
        rsvp.edtNote.setText("No nuts please");
        // Choosing one extra guest adds one guest row, whose names are filled here.
        View guest = guests(rsvp, 1).get(0);
        ((EditText) guest.findViewById(R.id.edtFirst)).setText("Zed");
        ((EditText) guest.findViewById(R.id.edtLast)).setText("Quill");
        int before = server.rsvps().size();
        tap(rsvp.getView().findViewById(R.id.btnSendRSVP));
        waitFor(() -> server.rsvps().size() == before + 1);
        JsonObject stored = server.rsvps().get(before);
        JsonObject form = stored.getAsJsonObject("rsvp");
        JsonObject second = form.getAsJsonObject("guests").getAsJsonArray("data").get(0).getAsJsonObject();
        // No login was saved in this test, and the stored user_id is 0. The guest's details sit
        // under guests.data.
        assertEquals(asList("120", "0", "true", "Zara", "Quill", "zara@example.com", "Vegan", "No nuts please", "Zed", "Quill"),
                asList(stored.get("sidebar_id").getAsString(), stored.get("user_id").getAsString(), form.get("rsvp").getAsString(),
                        form.get("fname").getAsString(), form.get("lname").getAsString(), form.get("email").getAsString(),
                        form.get("dietary").getAsString(), form.get("note").getAsString(), second.get("fname").getAsString(),
                        second.get("lname").getAsString()));
        // After the RSVP is stored, a thank-you toast names the person and the form leaves the
        // top.
        waitFor(() -> "Thank you Zara, we look forward to seeing you".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(top(activity) instanceof RsvpFragment);
    }

    @Test
    public void rsvpSendsAGuestsTickedOptionsAsDietaryAndTheirTextAsNote() {
        MainActivity activity = home();
        RsvpFragment rsvp = (RsvpFragment) openFromDrawer(activity, "RSVP: Bake Off Party");
        rsvp.edtFirstName.setText("Zia");
        rsvp.edtLastName.setText("Reed");
        rsvp.edtEmail.setText("zia@example.com");
        tap(rsvp.radioYes);
        tap(rsvp.radioNoSelf);
        View guest = guests(rsvp, 1).get(0);
        ((EditText) guest.findViewById(R.id.edtFirst)).setText("Zac");
        ((EditText) guest.findViewById(R.id.edtLast)).setText("Reed");
        // The guest answers yes to dietary needs; the row is then looked up again before its note
        // and allergy list are filled.
        guest.findViewById(R.id.radioYes).performClick();
        guest = rows(rsvp.rvGuest).get(0);
        ((EditText) guest.findViewById(R.id.edtNote)).setText("Egg in cakes is fine");
        for (View option : rows((RecyclerView) guest.findViewById(R.id.rvGuestAllergy))) {
            if (texts(option).contains("Eggs") || texts(option).contains("Fish")) option.findViewById(R.id.checkBox).performClick();
        }
        int before = server.rsvps().size();
        tap(rsvp.getView().findViewById(R.id.btnSendRSVP));
        waitFor(() -> server.rsvps().size() == before + 1);
        JsonObject second = server.rsvps().get(before).getAsJsonObject("rsvp").getAsJsonObject("guests").getAsJsonArray("data").get(0).getAsJsonObject();
        // The guest's ticked options are joined with a comma and no space, in list order.
        assertEquals(asList("Zac", "Eggs,Fish", "Egg in cakes is fine"), asList(second.get("fname").getAsString(),
                second.get("dietary").getAsString(), second.get("note").getAsString()));
    }

    @Test
    public void rsvpSendsANoAsNotAttending() {
        MainActivity activity = home();
        RsvpFragment rsvp = (RsvpFragment) openFromDrawer(activity, "RSVP: Bake Off Party");
        rsvp.edtFirstName.setText("Nia");
        rsvp.edtLastName.setText("Moss");
        rsvp.edtEmail.setText("nia@example.com");
        // Answering no needs only the three personal fields, and the stored rsvp flag is false.
        tap(rsvp.radioNo);
        int before = server.rsvps().size();
        tap(rsvp.getView().findViewById(R.id.btnSendRSVP));
        waitFor(() -> server.rsvps().size() == before + 1);
        assertFalse(server.rsvps().get(before).getAsJsonObject("rsvp").get("rsvp").getAsBoolean());
        waitFor(() -> "Thank you Nia, sorry you can't make it".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rsvpAsksForEachMissingAnswerInTurnAndSendsNothing() {
        MainActivity activity = home();
        RsvpFragment rsvp = (RsvpFragment) openFromDrawer(activity, "RSVP: Bake Off Party");
        View send = rsvp.getView().findViewById(R.id.btnSendRSVP);
        int before = server.rsvps().size();
        List<String> said = new ArrayList<>();
        // Each attempt taps send and records whichever toast is latest, so the list shows the
        // order in which fields are checked.
        Runnable trySend = () -> {
            tap(send);
            said.add(ShadowToast.getTextOfLatestToast());
        };
        trySend.run();
        rsvp.edtFirstName.setText("Ann");
        trySend.run();
        rsvp.edtLastName.setText("Lee");
        trySend.run();
        rsvp.edtEmail.setText("ann@example.com");
        trySend.run();
        tap(rsvp.radioYes);
        trySend.run();
        tap(rsvp.radioYesSelf);
        trySend.run();
        // The note answers the additional-requirements question. Two guests are then added, and
        // each guest's fields are checked in turn.
        rsvp.edtNote.setText("Vegan");
        View first = guests(rsvp, 2).get(0);
        trySend.run();
        ((EditText) first.findViewById(R.id.edtFirst)).setText("Bo");
        trySend.run();
        ((EditText) first.findViewById(R.id.edtLast)).setText("Lee");
        // Giving guest 1 a last name and a dietary yes moves the refusal to that guest's missing
        // dietary text. Filling that text moves it on to guest 2.
        first.findViewById(R.id.radioYes).performClick();
        trySend.run();
        ((EditText) rows(rsvp.rvGuest).get(0).findViewById(R.id.edtNote)).setText("No fish");
        trySend.run();
        assertEquals(asList("Please enter your first name", "Please enter your last name", "Please enter your email address",
                "Please tell us whether you will attend", "Please tell us whether you have dietary requirements or allergies",
                "Please enter your additional requirements", "Guest 1: first name is missing", "Guest 1: last name is missing",
                "Guest 1: dietary information is missing", "Guest 2: first name is missing"), said);
        // None of the refused attempts reached the server.
        assertEquals(before, server.rsvps().size());
    }

    @Test
    public void guestListIsSortedUnderFirstLettersAndFiltersAsYouType() {
        MainActivity activity = home();
        GuestFragment guests = (GuestFragment) openFromDrawer(activity, "Guest List");
        // The adapter is set only once the guest list has arrived.
        waitFor(() -> guests.rvGuest.getAdapter() != null);
        assertEquals("Guest List", guests.txt_title.getText().toString());
        List<String> all = texts(laidOut(guests.rvGuest));
        // The seed's guests without a first name (Okafor) and without a last name (Priya) are listed and passed by the search.
        assertEquals(asList("-", " Okafor", "A", "Adam Price", "Amelia Stone", "B", "Ben Carter", "M", "Mia Jones", "P"), all.subList(0, 10));
        assertEquals("Zoe Hart", all.get(all.size() - 1));
        // The search ignores case and keeps a letter header only above names that still match.
        // Clearing it restores the full list.
        guests.edt_search.setText("ON");
        assertEquals(asList("A", "Amelia Stone", "M", "Mia Jones"), texts(laidOut(guests.rvGuest)));
        guests.edt_search.setText("be");
        assertEquals(asList("B", "Ben Carter"), texts(laidOut(guests.rvGuest)));
        guests.edt_search.setText("");
        assertEquals(all, texts(laidOut(guests.rvGuest)));
    }

    /** App 1001's home screen, once its offer, which pops up two seconds after the home screen, is closed. */
    private static MainActivity home() {
        MainActivity activity = openApp("1001");
        // The offer appears some time after the home screen, so the test polls for it before
        // closing it.
        waitFor(() -> top(activity) instanceof AdvertiseFragment);
        tap(top(activity).getView().findViewById(R.id.card_close));
        assertNull(top(activity));
        return activity;
    }

    /** The ticket list of an event of a drawer item, through its "Book Tickets" link. */
    private static TicketListFragment ticketsOf(MainActivity activity, String item, int event) {
        Fragment list = openFromDrawer(activity, item);
        RecyclerView events = list.getView().findViewById(R.id.rvEvents);
        // Waits until the list holds the requested event, since the event list may arrive from the
        // server later.
        waitFor(() -> events.getAdapter().getItemCount() > event);
        rows(events).get(event).findViewById(R.id.txtBookTickets).performClick();
        return (TicketListFragment) top(activity);
    }

    /** Picks the number of extra guests and returns their rows. */
    private static List<View> guests(RsvpFragment rsvp, int count) {
        // setSelection with animation off picks how many extra guests there are; the spinner index
        // equals that count. The guest list exists only after the form has built its adapter, so
        // the test polls for it.
        rsvp.spinnerTotalPeople.setSelection(count, false);
        waitFor(() -> rsvp.rvGuest.getAdapter() != null && rsvp.rvGuest.getAdapter().getItemCount() == count);
        return rows(rsvp.rvGuest);
    }

    /**
     * Taps a view, then runs what the main looper holds up to now: ButterKnife takes the next tap
     * only after its own posted re-enable has run.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        // Gives the list an exact 720 by 20000 size and lays it out, so every row of these lists
        // becomes a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    /** The list's rows, laid out tall enough for all of them to be shown. */
    private static List<View> rows(RecyclerView list) {
        laidOut(list);
        List<View> rows = new ArrayList<>();
        // getChildCount covers only the rows laid out, which is every row because of the tall
        // layout above.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String quantity(View row) {
        // Reads the quantity counter's text from a ticket or cart row.
        return text(row.findViewById(R.id.txtQty));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
