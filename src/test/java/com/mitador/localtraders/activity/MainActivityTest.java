/*
 * Checks the main activity of a chosen app under Robolectric: the home texts and buttons it fills
 * in, the screen each drawer item opens, what comes back after a save and re-create, and how an
 * app id the server does not know is handled. Each test opens the activity through helpers
 * inherited from AppTest and then reads the activity's widgets and lists directly.
 */
package com.mitador.localtraders.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.mitador.localtraders.AppTest;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SidebarModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The chosen app's home screen: HOME data on screen, the drawer's items, an unknown app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void homeScreenShowsTheAppsHomeData() {
        MainActivity activity = openDemoApp();
        assertEquals("Welcome to Harbour Street Bakery", activity.txt_header.getText().toString());
        assertEquals("Baked fresh on the harbour since 1962", activity.txt_center.getText().toString());
        // The centre text must be shown as well as filled in, so its visibility is asserted too.
        assertEquals(View.VISIBLE, activity.txt_center.getVisibility());
        assertEquals("Call us", activity.btn_1.getText().toString());
        assertEquals("Find us", activity.btn_2.getText().toString());
        assertEquals("Share this app", activity.btn_3.getText().toString());
        assertEquals("Get weekly offers", activity.btnAppAction.getText().toString());
        assertEquals("Harbour Street Bakery", activity.txt_nav_name.getText().toString());
        assertEquals("01202 555 0101", activity.txt_nav_mobile.getText().toString());
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        // Maps each sidebar type to the simple class name of the fragment it must open; the table
        // has sixteen entries.
        Map<String, String> screens = new HashMap<>();
        for (String[] pair : new String[][]{{"webview", "WebviewListFragment"}, {"contact", "ContactListFragment"},
                {"what3words", "ListOfUrlsFragment"}, {"location", "LocationFragment"}, {"email_a_photo", "EmailPhotoFragment"},
                {"image_gallery", "ImageGallaryFragment"}, {"info_tier_1", "WebViewFragment"}, {"info_tier_2", "ListOfUrlInfoTier2"},
                {"join_mailing_list", "JoinMailFragment"}, {"around_us", "AroundMapFragment"}, {"pdf_file", "PdfFragment"},
                {"category", "CategoryFragment"}, {"event_calendar", "CalendarFragment"}, {"event", "NewCalendarFragment"},
                {"rsvp", "RsvpFragment"}, {"guest_list", "GuestFragment"}}) {
            screens.put(pair[0], pair[1]);
        }
        MainActivity activity = openDemoApp();
        List<SidebarModel> items = activity.sidebarList;
        // The drawer adapter must have exactly one row per sidebar entry, so no item is dropped or
        // duplicated.
        assertEquals(items.size(), activity.rv_nav_drawer.getAdapter().getItemCount());
        for (int i = 0; i < items.size(); i++) {
            String type = items.get(i).getSidebarType();
            // Each item is opened by its id, which is cast from the model's id type to int.
            activity.navItemAdapter.openSidebarItem((int) items.get(i).getId());
            Fragment shown = top(activity);
            // A type missing from the table falls to getOrDefault's default, so any type outside
            // the sixteen listed must land on LoginFragment; the type is the failure message,
            // which names the item that failed.
            assertEquals(type, screens.getOrDefault(type, "LoginFragment"), shown.getClass().getSimpleName());
            // Popping returns to the home screen, so the next item's fragment is checked on its
            // own and not stacked over this one.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void restoredAfterProcessDeathTheHomeScreenOpensAgain() {
        MainActivity activity = openDemoApp();
        for (SidebarModel item : activity.sidebarList) {
            // Only event_calendar items are opened, so the calendar is on top when state is saved.
            if ("event_calendar".equals(item.getSidebarType())) activity.navItemAdapter.openSidebarItem((int) item.getId());
        }
        assertEquals("CalendarFragment", top(activity).getClass().getSimpleName());
        Bundle state = new Bundle();
        // Saves state as the system does before killing the process; a fresh activity is then
        // built from that bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).create(state).get();
        // Waits until the drawer adapter is set before reading the texts that loading fills in.
        waitFor(() -> restored.rv_nav_drawer.getAdapter() != null);
        assertEquals("Welcome to Harbour Street Bakery", restored.txt_header.getText().toString());
        // No fragment on top means the restored activity shows the home screen and not the
        // calendar that was open when state was saved.
        assertEquals(null, top(restored));
    }

    @Test
    public void unknownAppGoesBackToTheAppList() {
        MainActivity activity = openApp("999999");
        // An unknown id must finish the activity, start StartActivity and leave the stored USER_ID
        // empty.
        assertTrue(activity.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
    }
}
