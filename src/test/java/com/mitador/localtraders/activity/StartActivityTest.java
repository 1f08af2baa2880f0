/*
 * Covers launch and the app list: the splash hand-off, paging and search, bookmarking, choosing an
 * app, and the nearest-first switch with its location permission and settings checks. Most tests
 * start from startList, which waits for the first page, and then drive the activity's views or
 * call its methods directly. The last test swaps the private settings client for a counting proxy
 * to check when location settings are checked again.
 */
package com.mitador.localtraders.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;
import com.karumi.dexter.DexterActivity;
import com.mitador.localtraders.AppTest;
import com.mitador.localtraders.R;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

/** Launch and the app list: splash, listing with paging and search, bookmarks, choosing an app. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends AppTest {

    /**
     * Builds the start screen and waits until the first page of 20 apps has loaded; every list
     * test starts from there.
     */
    private StartActivity startList() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> activity.appList.size() == 20);
        return activity;
    }

    @Test
    public void splashLeadsToTheAppListAndOnToAChosenApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper two seconds so the splash's delayed hand-off runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // With a saved USER_ID the start screen must skip the list, go straight on to MainActivity
        // and finish itself.
        SecurePreferences.savePreferences(context(), AppConstant.USER_ID, "1001");
        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void listPagesSearchesAndClearsTheSearch() {
        StartActivity activity = startList();
        // The server reports 25 apps in total, so after the 20 shown only one more page of 5
        // exists.
        assertEquals(25, activity.total_record);
        assertEquals("Harbour Street Bakery", activity.appList.get(0).getName());

        // Scrolling to the last row of the first page loads the next page, which brings the list
        // to 25 = 20 + 5.
        activity.rv_app_listing.scrollToPosition(19);
        waitFor(() -> activity.appList.size() == 25);

        // Typing a query replaces the list with its matches: two apps contain the word in any
        // case, and the clear icon appears.
        activity.edt_search.setText("bakery");
        waitFor(() -> activity.appList.size() == 2);
        assertEquals(View.VISIBLE, activity.imgClose.getVisibility());
        for (int i = 0; i < 2; i++) assertTrue(activity.appList.get(i).getName().toLowerCase().contains("bakery"));

        // Clearing empties the field, hides the icon and reloads the first page of 20.
        activity.findViewById(R.id.imgClose).performClick();
        waitFor(() -> activity.appList.size() == 20);
        assertEquals("", activity.edt_search.getText().toString());
        assertEquals(View.GONE, activity.imgClose.getVisibility());
    }

    @Test
    public void heartBookmarksAnAppAndRemovesItAgain() {
        StartActivity activity = startList();
        RecyclerView list = activity.rv_app_listing;
        // Running the looper lets the RecyclerView lay out its rows, so a view holder exists for
        // position 0.
        shadowOf(Looper.getMainLooper()).idle();
        View heart = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgBookMark);
        String appId = String.valueOf(activity.appList.get(0).getUserId());
        DbHelper db = new DbHelper(activity);

        // Each tap toggles the bookmark in the database and swaps the heart drawable, which is
        // checked by the resource it was made from.
        heart.performClick();
        assertTrue(db.isBookmarked(appId));
        assertEquals(R.drawable.ic_heart_fill, shadowOf(((android.widget.ImageView) heart).getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertFalse(db.isBookmarked(appId));
        assertEquals(R.drawable.ic_heart, shadowOf(((android.widget.ImageView) heart).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void choosingAnAppSavesItAndOpensItsHomeScreen() {
        StartActivity activity = startList();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row stores the app's id and name in secure preferences and starts
        // MainActivity.
        activity.rv_app_listing.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("1001", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        assertEquals("Harbour Street Bakery", SecurePreferences.getStringPreference(activity, AppConstant.USER_NAME));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearestFirstWithoutLocationPermissionAsksForItOnDextersScreen() {
        StartActivity activity = startList();
        // Turning on nearest-first without location permission must open Dexter's permission
        // screen.
        activity.imgSwitch.performClick();
        Intent request = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());

        // Both permissions are granted before Dexter's screen is created, so it reports them
        // granted and the switch label changes to the switch-off prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(DexterActivity.class, request).create();
        assertEquals(activity.getString(R.string.switch_off_to_see_closest_to_app_location), activity.txtSwitch.getText().toString());
    }

    @Test
    public void decliningToTurnOnLocationDoesNotAskAgain() throws ReflectiveOperationException {
        StartActivity activity = startList();
        // Play services' answer while location is off: a check that asks the user to turn it on
        PendingIntent turnOn = PendingIntent.getActivity(activity, 0, new Intent().setClassName("device.apps", "device.apps.Handler"), PendingIntent.FLAG_IMMUTABLE);
        // Counts settings checks; it is an array so the lambda can change it.
        int[] checks = {0};
        // Each method called on this proxy counts one check and fails with RESOLUTION_REQUIRED
        // carrying the PendingIntent.
        SettingsClient locationOff = (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[] {SettingsClient.class}, (proxy, method, args) -> {
            checks[0]++;
            return Tasks.forException(new ResolvableApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, turnOn)));
        });
        // The settings client is a private field, so it is replaced by reflection before GPS is
        // started.
        Field settings = StartActivity.class.getDeclaredField("mSettingsClient");
        settings.setAccessible(true);
        settings.set(activity, locationOff);

        activity.startGPS();
        settle();
        // startGPS makes one check, which fails and asks the user to turn location on.
        assertEquals(1, checks[0]);
        // A cancelled result for request code 1300 must not check again, so the count stays 1;
        // only RESULT_OK checks once more, which makes it 2.
        activity.onActivityResult(1300, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(1, checks[0]);
        activity.onActivityResult(1300, Activity.RESULT_OK, null);
        settle();
        assertEquals(2, checks[0]);
    }
}
