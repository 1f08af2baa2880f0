/*
 * Opens each content screen of the demo app's drawer by sidebar id and checks what it shows and
 * what its taps do. The checks cover pages loaded into the web view, dial, mail and browse
 * intents, fragments pushed and popped, a downloaded PDF, and paged or filtered lists. The helpers
 * open, started and forgetFileProviderRoots are also used by ContentFormsTest. Lists are measured
 * and laid out by hand through row() so their view holders exist. Loads that finish later are
 * awaited with waitFor before any assertion.
 */
package com.mitador.localtraders.fragment.flowtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitador.localtraders.AppTest;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.ContentScreensNav;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.AroundLocation;
import com.mitador.localtraders.model.SidebarModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

/** The drawer's content screens: web pages, contacts, locations, gallery, PDF files, category, around us. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest extends AppTest {

    /** Opens the drawer item's screen and returns it. */
    static <T extends Fragment> T open(MainActivity activity, long sidebarId, Class<T> type) {
        // ContentScreensNav.open shows the screen for the sidebar id. If a different screen ends
        // up on top, the cast throws ClassCastException, so a wrong id-to-screen mapping fails at
        // once.
        ContentScreensNav.open(activity, sidebarId);
        return type.cast(top(activity));
    }

    /** Lays the list out large enough for every row and returns the row at the position. */
    static View row(RecyclerView list, int position) {
        // An exact 2000 by 6000 size is measured and laid out so that every row of these short
        // lists gets a view holder. findViewHolderForAdapterPosition returns null for a position
        // that was not laid out, and reading itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** FileProvider keeps each authority's roots in a static cache, but each test has new app folders: forget them. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads androidx FileProvider's private static sCache by reflection. If that field is
        // absent, getDeclaredField throws NoSuchFieldException and the calling test fails.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The next started activity's intent with the given action, skipping others. */
    static Intent started(MainActivity activity, String action) {
        // Each call to getNextStartedActivity removes an intent from the shadow's queue, so
        // skipped intents are gone for later calls. The method returns null when no queued intent
        // has the action.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && !action.equals(intent.getAction())) intent = shadowOf(activity).getNextStartedActivity();
        return intent;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    private static void assertPage(Fragment shown, String title, String url) {
        WebViewFragment page = (WebViewFragment) shown;
        assertEquals(title, text(page.txt_title));
        // The shadow records the URL last passed to the web view; no page is actually fetched.
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void webPagesOpenFromTheirListsAndGoBack() {
        MainActivity activity = openDemoApp();
        WebviewListFragment list = open(activity, 101, WebviewListFragment.class);
        assertEquals("Web Links", text(list.txt_title));
        assertEquals(3, list.rvInfoTier2.getAdapter().getItemCount());
        assertEquals(Arrays.asList("\uf0ac", "Home page"), texts(row(list.rvInfoTier2, 0)));
        // The third link has no URL, so tapping it only shows a toast and leaves the list on top.
        row(list.rvInfoTier2, 2).findViewById(R.id.lin_row).performClick();
        assertEquals(activity.getString(R.string.msg_website_url_not_found), ShadowToast.getTextOfLatestToast());

        row(list.rvInfoTier2, 0).findViewById(R.id.lin_row).performClick();
        WebViewFragment page = (WebViewFragment) top(activity);
        assertPage(page, "Home page", "https://example.com/");
        // The page's header bar takes the app colour kept in preferences under APP_COLOR.
        assertEquals(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR), ((ColorDrawable) page.rel_top.getBackground()).getColor());
        assertEquals(View.VISIBLE, page.progress_bar.getVisibility());
        // The shadow web view never finishes a load by itself, so the client's onPageFinished is
        // called directly, and it must hide the progress bar.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://example.com/");
        assertEquals(View.GONE, page.progress_bar.getVisibility());
        tap(page.getView().findViewById(R.id.linBack));
        assertSame(list, top(activity));

        // Sidebar id 107 opens a single page straight away, with no list in between.
        assertPage(open(activity, 107, WebViewFragment.class), "About Us", "https://example.com/about");

        ListOfUrlInfoTier2 tier2 = open(activity, 108, ListOfUrlInfoTier2.class);
        assertEquals(Arrays.asList("\uf7ec", "Our story"), texts(row(tier2.rvInfoTier2, 0)));
        // Tapping the second row of the other list type opens that row's page with its name as the
        // title.
        row(tier2.rvInfoTier2, 1).findViewById(R.id.lin_row).performClick();
        assertPage(top(activity), "Opening hours", "https://example.com/hours");

        ListOfUrlsFragment words = open(activity, 103, ListOfUrlsFragment.class);
        // The what3words list shows its title, and its second row's first text is the place name.
        assertEquals(Arrays.asList("Find Us (what3words)", "Cafe terrace"), Arrays.asList(text(words.txt_title), texts(row(words.rec_url_list, 1)).get(0)));
        // The opened page takes the row's name as its title and loads the row's what3words
        // address.
        row(words.rec_url_list, 1).findViewById(R.id.lin_row).performClick();
        assertPage(top(activity), "Cafe terrace", "https://what3words.com/table.sunny.harbour");
    }

    @Test
    public void oneEntryOpensThePageAndTheContactDirectly() {
        // App 1003 has a single entry for these item types, so the web page and the contact open
        // directly rather than through a list.
        MainActivity activity = openApp("1003");
        assertPage(open(activity, 201, WebViewFragment.class), "Greenway Florist", "https://example.com/app/1003");
        ContactFragment contact = open(activity, 202, ContactFragment.class);
        assertEquals(Arrays.asList("Greenway Florist", "8 Old Christchurch Road, Bournemouth BH1 1LG", "01202 555 0303", "flowers@greenway.example"),
                Arrays.asList(text(contact.txtName), text(contact.txtAddress), text(contact.txt_phone), text(contact.txt_email)));
    }

    @Test
    public void contactsListOpensAContactWhoseRowsDialMailAndBrowse() {
        MainActivity activity = openDemoApp();
        ContactListFragment list = open(activity, 102, ContactListFragment.class);
        assertEquals(Arrays.asList("Harbour Street Bakery", "12 Harbour Street, Poole BH15 1AA"), texts(row(list.rvContact, 0)));
        // The second row is tapped, so the detail must show the second contact rather than the
        // first.
        row(list.rvContact, 1).performClick();

        ContactFragment contact = (ContactFragment) top(activity);
        assertEquals(Arrays.asList("Harbour Street Cafe", "14 Harbour Street, Poole BH15 1AA", "01202 555 0102", "cafe@harbourbakery.example", "example.com/cafe"),
                Arrays.asList(text(contact.txtName), text(contact.txtAddress), text(contact.txt_phone), text(contact.txt_email), text(contact.txtWebsite)));
        // The logo loads later, so the test waits until a bitmap has been set before tapping the
        // rows.
        waitFor(() -> contact.img_logo.getDrawable() instanceof BitmapDrawable);
        tap(contact.linCall);
        // The phone number keeps its spaces inside the tel: URI, and dialling uses ACTION_DIAL.
        assertEquals("tel:01202 555 0102", started(activity, Intent.ACTION_DIAL).getDataString());
        tap(contact.linEmail);
        // Email opens as ACTION_VIEW on a mailto: URI.
        assertEquals("mailto:cafe@harbourbakery.example", started(activity, Intent.ACTION_VIEW).getDataString());
        tap(contact.linWebsite);
        // The URL opened carries a scheme and a www prefix that the displayed website text does
        // not.
        assertEquals("https://www.example.com/cafe", started(activity, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void locationRowOpensTheMapScreenForThatPlace() {
        MainActivity activity = openDemoApp();
        LocationFragment places = open(activity, 104, LocationFragment.class);
        // A location row's texts hold only the place name.
        assertEquals(Arrays.asList("Harbour Street shop"), texts(row(places.rvLocation, 0)));
        // Tapping the second place must open the map screen titled with that place. Back then
        // returns to the same list instance.
        row(places.rvLocation, 1).performClick();

        MapViewFragment map = (MapViewFragment) top(activity);
        assertEquals("Saturday market stall", text(map.txt_title));
        tap(map.getView().findViewById(R.id.lin_back));
        assertSame(places, top(activity));
    }

    @Test
    public void galleryGridOpensTheFullImageAtTheTappedOneAndCloses() {
        MainActivity activity = openDemoApp();
        ImageGallaryFragment gallery = open(activity, 106, ImageGallaryFragment.class);
        assertEquals(4, gallery.rec_imageGallary.getAdapter().getItemCount());
        // The test waits for the fourth cell's image to become a bitmap, which shows the grid's
        // images have loaded before a cell is tapped.
        waitFor(() -> ((ImageView) row(gallery.rec_imageGallary, 3).findViewById(R.id.img_gallery)).getDrawable() instanceof BitmapDrawable);
        row(gallery.rec_imageGallary, 2).performClick();

        FullImageFragment full = (FullImageFragment) top(activity);
        // The full-image pager holds all four images and starts at the tapped position, 2.
        assertEquals(4, full.view_pager.getAdapter().getCount());
        assertEquals(2, full.view_pager.getCurrentItem());
        tap(full.getView().findViewById(R.id.img_close));
        assertSame(gallery, top(activity));
    }

    @Test
    public void pdfRowDownloadsTheFileAndOffersToOpenIt() throws Exception {
        // The PDF is shared through FileProvider as well, so its stale cached roots are cleared
        // first.
        forgetFileProviderRoots();
        MainActivity activity = openDemoApp();
        PdfFragment pdf = open(activity, 111, PdfFragment.class);
        assertEquals(Arrays.asList("Lunch menu"), texts(row(pdf.rvPdf, 0)));
        row(pdf.rvPdf, 0).performClick();

        // The download finishes later and then shows an AlertDialog, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // The file is saved under a folder named after the app inside the external files folder,
        // using the row title plus ".pdf".
        File file = new File(activity.getExternalFilesDir(null), activity.getString(R.string.app_name) + "/Lunch menu.pdf");
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("(Harbour Street Bakery - Lunch menu)"));
        // The dialog's message includes the saved file's absolute path.
        assertTrue(text(done.findViewById(android.R.id.message)).contains(file.getAbsolutePath()));
        // The dialog's positive button must start an ACTION_VIEW intent with the PDF MIME type.
        tap(done.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent view = started(activity, Intent.ACTION_VIEW);
        assertEquals("application/pdf", view.getType());

        // The third row's download fails, which is shown only as a toast.
        row(pdf.rvPdf, 2).performClick();
        waitFor(() -> activity.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void categoryShowsItsHeaderAndPagedRecordsNearestFirstWhenSwitchedOn() {
        MainActivity activity = openDemoApp();
        CategoryFragment category = open(activity, 112, CategoryFragment.class);
        // The first page of records arrives later and holds at least five.
        waitFor(() -> category.recordList.size() >= 5);
        assertEquals(Arrays.asList("Local Walks", "Local Walks"), Arrays.asList(text(category.txt_title), text(category.txt_category)));
        assertEquals(View.GONE, category.lin_no_data.getVisibility());
        assertEquals(Arrays.asList("Harbour Loop", "2 miles along the quay and back through the old town."), texts(row(category.rv_beaches, 0)));
        // Laying out the list brings the fifth row into view, which must trigger loading the next
        // page; the records then grow to exactly seven.
        row(category.rv_beaches, 4);
        waitFor(() -> category.recordList.size() == 7);
        assertEquals("Canford Heath", category.recordList.get(6).getTitle());

        // Location permission and saved coordinates are both provided before the switch is tapped.
        // Switching on then reorders the records so a different one comes first.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SecurePreferences.savePreferences(activity, AppConstant.LATITUDE, "50.7140");
        SecurePreferences.savePreferences(activity, AppConstant.LONGITUDE, "-1.7550");
        tap(category.imgSwitch);
        waitFor(() -> "Hengistbury Head".equals(category.recordList.get(0).getTitle()));
        // Once switched on, the switch label changes to the text that tells the user to switch it
        // off.
        assertEquals(activity.getString(R.string.switch_off_to_see_closest_to_app_location), text(category.txtSwitch));
    }

    @Test
    public void categoryTheServerRefusesShowsNoDataWithItsMessage() {
        MainActivity activity = openDemoApp();
        // A sidebar id the server does not know makes the category request fail. The screen then
        // hides its main layout and shows the server's message.
        SidebarModel unknown = new Gson().fromJson("{\"id\":999,\"sidebar_name\":\"Gone\",\"sidebar_type\":\"category\"}", SidebarModel.class);
        activity.loadFullFragment(activity.getSupportFragmentManager(), new CategoryFragment(unknown), "CategoryFragment");
        CategoryFragment category = (CategoryFragment) top(activity);
        waitFor(() -> category.lin_no_data.getVisibility() == View.VISIBLE);
        assertEquals("Category not found", text(category.txt_no_data));
        assertEquals(View.GONE, category.linMain.getVisibility());
    }

    @Test
    public void aroundUsChipsFilterThePlacesAndARowOpensItsDetail() {
        MainActivity activity = openDemoApp();
        AroundMapFragment around = open(activity, 110, AroundMapFragment.class);
        assertEquals("Around Us", text(around.txt_title));
        // The second chip's background is a GradientDrawable tinted with its category colour.
        View parks = row(around.rvCategory, 1).findViewById(R.id.lin_main);
        assertEquals(Arrays.asList("Parks"), texts(parks));
        assertEquals(Color.parseColor("#27AE60"), ((GradientDrawable) parks.getBackground()).getColor().getDefaultColor());

        View list = around.getView().findViewById(R.id.lin_list);
        // The list toggle shows the list; with every category on it holds five places.
        tap(list);
        assertEquals(View.VISIBLE, around.rvLocationList.getVisibility());
        assertEquals(5, around.rvLocationList.getAdapter().getItemCount());
        TextView category = row(around.rvLocationList, 0).findViewById(R.id.txtDescription);
        assertEquals(Arrays.asList("Quay Coffee Hut", "Cafes"), texts(row(around.rvLocationList, 0)));
        // The category name in a place row is drawn in that category's colour.
        assertEquals(Color.parseColor("#D35400"), category.getCurrentTextColor());

        // The first tap hides the list again before the chip is tapped. The chip turns off and
        // greys, and reopening the list shows three places, because the two parks are gone.
        tap(list);
        row(around.rvCategory, 1).findViewById(R.id.lin_main).performClick();
        assertFalse(around.categoryList.get(1).isIs_on());
        assertEquals(activity.getColor(R.color.gray), ((GradientDrawable) row(around.rvCategory, 1).findViewById(R.id.lin_main).getBackground()).getColor().getDefaultColor());
        tap(list);
        assertEquals(3, around.rvLocationList.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Quay Visitor Car Park", "Parking"), texts(row(around.rvLocationList, 2)));

        row(around.rvLocationList, 0).performClick();
        AroundLocationListFragment place = (AroundLocationListFragment) top(activity);
        assertEquals(Arrays.asList("Quay Coffee Hut", "Cafes", "Takeaway coffee with a view of the boats."),
                Arrays.asList(text(place.txt_title), text(place.txtCategory), text(place.txtDescription).trim()));
        tap(place.linCall);
        assertEquals("tel:01202 555 0901", started(activity, Intent.ACTION_DIAL).getDataString());
        tap(place.linWebsite);
        assertEquals("https://example.com/quay-coffee", started(activity, Intent.ACTION_VIEW).getDataString());
        tap(place.linEmail);
        assertEquals("mailto:hut@quaycoffee.example", started(activity, Intent.ACTION_VIEW).getDataString());
        tap(place.linDirection);
        Intent directions = started(activity, Intent.ACTION_VIEW);
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        // Directions are sent to the Google Maps app package with the place's latitude and
        // longitude as the destination and driving as the travel mode.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=50.7109,-1.9841&travelmode=driving", directions.getDataString());

        // Back returns to the around-us screen. The parking place has a phone but no website or
        // email, so only its call row stays visible.
        tap(place.getView().findViewById(R.id.lin_back));
        row(around.rvLocationList, 2).performClick();
        AroundLocationListFragment parking = (AroundLocationListFragment) top(activity);
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE),
                Arrays.asList(parking.linCall.getVisibility(), parking.linWebsite.getVisibility(), parking.linEmail.getVisibility()));
    }

    @Test
    public void contactEntryCarryingTheAppsContactDetailsAsTextOpens() {
        MainActivity activity = openDemoApp();
        SidebarModel contact = new Gson().fromJson("{\"id\":998,\"sidebar_name\":\"Contact\",\"sidebar_type\":\"contact\",\"sidebar_details\":{\"data\":[{"
                + "\"header_text_line1\":\"Harbour Street Bakery\",\"app_contact_no\":\"01202 555 0101\",\"app_contact_email\":\"hello@harbourbakery.example\","
                + "\"contact_address\":\"12 Harbour Street, Poole BH15 1AA\",\"logo\":\"https://example.com/logo.png\"}]}}", SidebarModel.class);
        // Builds a contact detail from an entry whose contact fields are plain text, and checks
        // that the screen opens with the header line as its name.
        activity.loadFullFragment(activity.getSupportFragmentManager(), new ContactFragment(contact.getSidebarDetailsModel().getData().get(0)), "ContactFragment");
        assertEquals("Harbour Street Bakery", text(((ContactFragment) top(activity)).txtName));
    }

    @Test
    public void aroundUsPlaceWithoutCoordinatesOffersNoDirections() {
        MainActivity activity = openDemoApp();
        // A place with empty latitude and longitude must start nothing when directions are tapped.
        // started() then returns null, and the detail stays on top.
        AroundLocation place = new Gson().fromJson("{\"name\":\"Pop-up stall\",\"category_name\":\"Cafes\",\"color\":\"#D35400\",\"latitude\":\"\",\"longitude\":\"\"}", AroundLocation.class);
        activity.loadFullFragment(activity.getSupportFragmentManager(), new AroundLocationListFragment(place), "AroundLocationListFragment");
        AroundLocationListFragment detail = (AroundLocationListFragment) top(activity);
        tap(detail.linDirection);
        assertNull(started(activity, Intent.ACTION_VIEW));
        assertSame(detail, top(activity));
    }
}
