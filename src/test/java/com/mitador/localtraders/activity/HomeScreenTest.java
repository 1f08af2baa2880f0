/*
 * Drives MainActivity through whole user flows under Robolectric, against the server that AppTest
 * starts. Each test opens an app by id with openApp or openWith, taps real views with tap, and
 * then reads the outcome from several places: the top fragment, the latest dialog or toast, the
 * next started intent, and SecurePreferences. The helpers lay windows out at a fixed 1080×1920 so
 * that RecyclerView rows exist. They wait on the main looper for server answers rather than idling
 * it. The static AppConstant.is_purchase flag outlives a test, so the test that sets it puts it
 * back in a finally block.
 */
package com.mitador.localtraders.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mitador.localtraders.AppTest;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.LoginFragment;
import com.mitador.localtraders.fragment.PasswordSetFragment;
import com.mitador.localtraders.fragment.chat.ChatFragment;
import com.mitador.localtraders.fragment.flowtype.AdvertiseFragment;
import com.mitador.localtraders.fragment.flowtype.BookmarkFragment;
import com.mitador.localtraders.fragment.flowtype.JoinMailFragment;
import com.mitador.localtraders.fragment.flowtype.NewCalendarFragment;
import com.mitador.localtraders.fragment.flowtype.NotificationFragment;
import com.mitador.localtraders.fragment.flowtype.WebViewFragment;
import com.mitador.localtraders.fragment.setting.SettingFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The home screen's buttons, ticker, login, password, settings, bookmarks, notifications, QR code, ads, extras and PDFs.
 * A test that opens two apps opens the one with a ticker last: setting up an activity idles the main looper, which
 * never ends while another activity's ticker runs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTest {

    /** Lays out a window's views, as a frame would. */
    private static void layout(View root) {
        // Uses EXACTLY specs at one fixed size so that every call places views the same way; the
        // 1920 height is also the bound the button test checks positions against.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * The whole window is laid out first so the adapter binds the row;
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so an off-screen
     * position fails here with a NullPointerException.
     */
    private static View row(MainActivity a, RecyclerView list, int position) {
        layout(a.getWindow().getDecorView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Looks only inside the fragment's own view, so it throws if that view has not been created
     * yet.
     */
    private static <T extends View> T view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /**
     * Joins the title text and the last URL loaded into the WebView, so one assertEquals checks
     * both; an empty title leaves a leading space.
     */
    static String title(Fragment web) {
        assertTrue(web instanceof WebViewFragment);
        return ((TextView) view(web, R.id.txt_title)).getText() + " " + shadowOf((WebView) view(web, R.id.webView)).getLastLoadedUrl();
    }

    /**
     * The pop runs at once, so the next top() sees the screen underneath without running the
     * looper.
     */
    private static void pop(MainActivity a) {
        a.getSupportFragmentManager().popBackStackImmediate();
    }

    private static void logIn(Fragment login, String email, String password) {
        ((EditText) view(login, R.id.edt_email)).setText(email);
        ((EditText) view(login, R.id.edt_password)).setText(password);
        // tap runs the looper only up to its marker, so a server answer may still be pending;
        // callers wait for the toast or state they expect.
        tap(view(login, R.id.btnLogin));
    }

    /**
     * Only the latest toast is compared, so a toast with the same text already shown before the
     * step would satisfy it at once.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** As openApp, with the extras a notification starts MainActivity with. */
    static MainActivity openWith(String appId, Intent intent) {
        SecurePreferences.savePreferences(context(), AppConstant.USER_ID, appId);
        SecurePreferences.savePreferences(context(), AppConstant.RESELLER_ID, AppConstant.RESELLER_ID_VALUE);
        // Setting up idles the main looper. Holding the server around it, as openApp does, keeps
        // the home answer, and the ticker it starts, out of that idle.
        server.hold();
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        server.release();
        // Unlike openApp, this waits for the navItemAdapter field rather than for the drawer
        // RecyclerView's adapter, and not for a finishing activity.
        waitFor(() -> a.navItemAdapter != null);
        return a;
    }

    /**
     * Pending transactions run first so that a prompt just shown is found by its tag; null means
     * no prompt is up.
     */
    private static PasswordSetFragment passwordDialog(MainActivity a) {
        a.getSupportFragmentManager().executePendingTransactions();
        return (PasswordSetFragment) a.getSupportFragmentManager().findFragmentByTag("PasswordSetFragment");
    }

    /**
     * Checks app 1001's four home buttons in turn: a list of places to call, a list of directions,
     * a share chooser, and an action item that must open again on a second tap.
     */
    @Test
    public void homeButtonsCallShowPlacesShareAndOpenTheActionItemEachTime() {
        MainActivity a = openApp("1001");
        tap(a.btn_1);
        Dialog places = ShadowDialog.getLatestDialog();
        assertEquals("Which place would you like to call?", ((TextView) places.findViewById(R.id.txtDialogTitle)).getText().toString());
        layout(places.getWindow().getDecorView());
        // Row 1 is the second place; its number must reach ACTION_DIAL unchanged, spaces included,
        // and the list must close.
        tap(((RecyclerView) places.findViewById(R.id.rvDialog)).findViewHolderForAdapterPosition(1).itemView);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:01202 555 0102", dial.getAction() + " " + dial.getData());
        assertFalse(places.isShowing());

        tap(a.btn_2);
        Dialog directions = ShadowDialog.getLatestDialog();
        layout(directions.getWindow().getDecorView());
        // The first directions entry opens inside the app as a WebViewFragment titled with its
        // place name.
        tap(((RecyclerView) directions.findViewById(R.id.rvDialog)).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("Harbour Street shop https://example.com/directions/shop", title(top(a)));
        pop(a);

        tap(a.btn_3);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser carries the ACTION_SEND in EXTRA_INTENT, with the app's name as subject and
        // its share link in the text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND, chooser.getAction() + " " + share.getAction());
        assertEquals("Click this link to view this amazing app - https://example.com/app/1001", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Harbour Street Bakery", share.getStringExtra(Intent.EXTRA_SUBJECT));

        // The second round checks that, after the item is popped, tapping the action button opens
        // it again.
        for (int tap = 0; tap < 2; tap++) {
            tap(a.btnAppAction);
            assertTrue("tap " + tap, top(a) instanceof JoinMailFragment);
            pop(a);
        }
    }

    @Test
    public void plainHomeButtonsDialOpenTheLinkAndLeaveTheApp() {
        // App 1003 has plain buttons: btn_1 dials without a list, btn_2 opens the link outside the
        // app, and the action button returns to StartActivity, clears USER_ID and finishes.
        MainActivity a = openApp("1003");
        tap(a.btn_1);
        assertEquals("tel:01202 555 0303", shadowOf(a).getNextStartedActivity().getDataString());
        tap(a.btn_2);
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/app/1003", link.getAction() + " " + link.getDataString());
        tap(a.btnAppAction);
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("BACK", back.getStringExtra("FROM"));
        assertEquals("", SecurePreferences.getStringPreference(a, AppConstant.USER_ID));
        assertTrue(a.isFinishing());

        // App 1002 asks for a password, so saving the right one first lets it open without the
        // prompt.
        SecurePreferences.savePreferences(context(), AppConstant.USER_PASSWORD, "letmein");
        MainActivity club = openApp("1002");
        layout(club.getWindow().getDecorView());
        // With no banner shown, each button must have a height, start below y = 1000 and end
        // within the 1920-pixel window, which rules out buttons left at the top.
        for (View button : new View[]{club.lin_button, club.btn_1, club.btnAppAction}) {
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue("no banner: buttons at the bottom", button.getHeight() > 0 && at[1] > 1000 && at[1] + button.getHeight() <= 1920);
        }
        tap(club.btnAppAction);
        // App 1002's action item is a link that leaves the app.
        assertEquals("https://example.com/clifftop/bookings", shadowOf(club).getNextStartedActivity().getDataString());
    }

    /** Taps the first shown ticker item with a link (the seed's even ones), then waits for its page. */
    private static void tapTicker(MainActivity a) {
        // The ticker scrolls on its own, so the item is picked by adapter position among the
        // children shown at tap time, not by child index.
        layout(a.getWindow().getDecorView());
        RecyclerView ticker = a.rvTicker;
        View item = null;
        for (int i = 0; i < ticker.getChildCount() && item == null; i++) {
            if (ticker.getChildAdapterPosition(ticker.getChildAt(i)) % 2 == 0) item = ticker.getChildAt(i);
        }
        // A DOWN and an UP at the item's centre, in ticker coordinates and with the same time, act
        // as a quick tap.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        ticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The tap is handled from the looper, so the test waits for the page instead of checking
        // at once.
        waitFor(() -> top(a) != null);
    }

    @Test
    public void tappingATickerItemWithALinkOpensIt() {
        MainActivity a = openApp("1001");
        tapTicker(a);
        assertEquals("Fresh sourdough every morning from 7am https://example.com/sourdough", title(top(a)));
    }

    @Test
    public void loginShowsTheUserInTheDrawerAndOpensTheItemLogoutHidesTheUser() {
        MainActivity a = openApp("1001");
        assertEquals(View.GONE, a.relative_user.getVisibility());
        // Sidebar id 115 opens login while logged out and chat once logged in; a wrong password
        // must leave IS_LOGIN false.
        a.navItemAdapter.openSidebarItem(115);
        Fragment login = top(a);
        assertTrue(login instanceof LoginFragment);
        logIn(login, "alice@example.com", "wrong");
        waitForToast("Invalid email or password");
        assertFalse(SecurePreferences.getBooleanPreference(a, AppConstant.IS_LOGIN));

        // A successful login rebuilds the drawer with a new NavItemAdapter, so comparing with the
        // old one tells when the login is done; the login screen also closes itself.
        MainActivity.NavItemAdapter before = a.navItemAdapter;
        logIn(login, "alice@example.com", "alice123");
        waitFor(() -> a.navItemAdapter != before);
        assertNull(top(a));
        assertEquals("501 Alice Baker", SecurePreferences.getStringPreference(a, AppConstant.LOGIN_USER_ID) + " "
                + SecurePreferences.getStringPreference(a, AppConstant.LOGIN_USER_NAME));
        assertEquals(View.VISIBLE, a.relative_user.getVisibility());
        assertEquals("Alice Baker", a.txt_nav_login_user.getText().toString());
        assertEquals("Logout", a.btn_nav_login.getText().toString());
        a.navItemAdapter.openSidebarItem(115);
        assertTrue(top(a) instanceof ChatFragment);
        pop(a);
        // Once logged in, a ticker tap must open exactly one WebViewFragment; settle lets a second
        // one land, if any, before they are counted.
        tapTicker(a);
        settle();
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WebViewFragment).count());
        pop(a);

        // The first tap logs out at once; the second tap, now logged out, opens login.
        tap(a.btn_nav_login);
        assertEquals(View.GONE, a.relative_user.getVisibility());
        assertFalse(SecurePreferences.getBooleanPreference(a, AppConstant.IS_LOGIN));
        tap(a.btn_nav_login);
        assertTrue(top(a) instanceof LoginFragment);
    }

    @Test
    public void loginAsksForEmailAndPasswordBeforeAskingTheServer() {
        MainActivity a = openApp("1003");
        tap(a.btn_nav_login);
        Fragment login = top(a);
        // Checks run before any request: an email of only a space and an empty password each give
        // their toast right after the tap, with no wait.
        logIn(login, " ", "alice123");
        assertEquals("Please enter your email address", ShadowToast.getTextOfLatestToast());
        logIn(login, "alice@example.com", "");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        assertFalse(SecurePreferences.getBooleanPreference(a, AppConstant.IS_LOGIN));
    }

    @Test
    public void passwordProtectedAppAsksUntilThePasswordIsRight() {
        SecurePreferences.savePreferences(context(), AppConstant.USER_ID, "1002");
        SecurePreferences.savePreferences(context(), AppConstant.RESELLER_ID, AppConstant.RESELLER_ID_VALUE);
        server.hold();
        // Builds the activity directly instead of with openApp, because the prompt holds back the
        // drawer that openApp waits for.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.release();
        waitFor(() -> passwordDialog(a) != null && passwordDialog(a).getView() != null);
        PasswordSetFragment first = passwordDialog(a);
        ((EditText) first.getView().findViewById(R.id.edt_password)).setText("guess");
        tap(first.getView().findViewById(R.id.btnOk));
        // A wrong password brings up a new PasswordSetFragment instance, and the drawer stays
        // unbuilt.
        waitFor(() -> passwordDialog(a) != null && passwordDialog(a) != first && passwordDialog(a).getView() != null);
        assertNull(a.navItemAdapter);

        PasswordSetFragment again = passwordDialog(a);
        ((EditText) again.getView().findViewById(R.id.edt_password)).setText("letmein");
        tap(again.getView().findViewById(R.id.btnOk));
        waitFor(() -> a.navItemAdapter != null);
        // The right password is stored in preferences, the header comes from the protected app's
        // home answer, and the prompt is gone.
        assertEquals("letmein", SecurePreferences.getStringPreference(a, AppConstant.USER_PASSWORD));
        assertEquals("Welcome, members", a.txt_header.getText().toString());
        assertNull(passwordDialog(a));
    }

    @Test
    public void settingsOpenTheLegalPagesKeepAdsUnpaidDeleteTheAccountAndLeave() {
        // A logged-in user is put straight into preferences so that settings can delete the
        // account.
        SecurePreferences.savePreferences(context(), AppConstant.IS_LOGIN, true);
        SecurePreferences.savePreferences(context(), AppConstant.LOGIN_USER_ID, "502");
        SecurePreferences.savePreferences(context(), AppConstant.LOGIN_USER_NAME, "Ben Carter");
        MainActivity a = openApp("1003");
        tap(a.imgSetting);
        Fragment settings = top(a);
        tap(view(settings, R.id.linTermsAndCondition));
        assertEquals("Terms And Conditions https://example.com/terms", title(top(a)));
        pop(a);
        tap(view(settings, R.id.linPrivacyPolicy));
        assertEquals("Privacy Policy https://example.com/privacy", title(top(a)));
        pop(a);

        // Tapping remove ads must not count as a purchase: after the two-second ad delay the
        // banner shows, is_purchase stays false and the button stays visible.
        tap(view(settings, R.id.btnRemoveAds));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        waitFor(() -> a.relative_banner_ads.getVisibility() == View.VISIBLE);
        assertFalse(AppConstant.is_purchase);
        assertEquals(View.VISIBLE, view(settings, R.id.btnRemoveAds).getVisibility());

        // Deleting closes settings and logs out; the same credentials are then refused.
        tap(view(settings, R.id.btnDeleteMyAccount));
        waitForToast("Your account has been deleted");
        assertNull(top(a));
        assertEquals(View.GONE, a.relative_user.getVisibility());
        assertFalse(SecurePreferences.getBooleanPreference(a, AppConstant.IS_LOGIN));
        tap(a.btn_nav_login);
        logIn(top(a), "ben@example.com", "ben123");
        waitForToast("Invalid email or password");
        pop(a);

        tap(a.imgSetting);
        // Back to app works like the plain action button: it starts StartActivity, clears USER_ID
        // and finishes.
        tap(view(top(a), R.id.linBackToApp));
        Intent start = shadowOf(a).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("", SecurePreferences.getStringPreference(a, AppConstant.USER_ID));
        assertTrue(a.isFinishing());
    }

    @Test
    public void deletingAnUnknownAccountShowsTheServersMessageAndKeepsTheLogin() {
        SecurePreferences.savePreferences(context(), AppConstant.IS_LOGIN, true);
        SecurePreferences.savePreferences(context(), AppConstant.LOGIN_USER_ID, "999");
        MainActivity a = openApp("1003");
        tap(a.imgSetting);
        tap(view(top(a), R.id.btnDeleteMyAccount));
        // User id 999 is unknown to the server; its error text is shown, settings stays open and
        // the login is kept.
        waitForToast("User not found");
        assertTrue(top(a) instanceof SettingFragment);
        assertTrue(SecurePreferences.getBooleanPreference(a, AppConstant.IS_LOGIN));
    }

    @Test
    public void bookmarksListRemoveAndSwitchApp() {
        // Opening two apps puts both in the bookmarks; 1001 opens last because its ticker would
        // keep the second setup's idle from ending, and it appears second in the list.
        openApp("1003");
        MainActivity a = openApp("1001");
        tap(a.imgHeart);
        Fragment bookmarks = top(a);
        assertTrue(bookmarks instanceof BookmarkFragment);
        RecyclerView list = view(bookmarks, R.id.rvBookMark);
        assertEquals("Greenway Florist", texts(row(a, list, 0)).get(0));
        assertEquals("Harbour Street Bakery", texts(row(a, list, 1)).get(0));

        // The heart on row 1 removes app 1001 from the database and from the list at once.
        tap(row(a, list, 1).findViewById(R.id.imgBookMark));
        assertEquals("Removed from bookmarks", ShadowToast.getTextOfLatestToast());
        assertFalse(new DbHelper(a).isBookmarked("1001"));
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping a bookmark switches app: USER_ID becomes that app's id, SplashActivity starts
        // again and this activity finishes.
        tap(row(a, list, 0));
        assertEquals("1003", SecurePreferences.getStringPreference(a, AppConstant.USER_ID));
        assertEquals(SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void notificationsPageAndOpenTheirItemOrLink() {
        MainActivity a = openApp("1001");
        tap(a.imgNotification);
        Fragment notifications = top(a);
        assertTrue(notifications instanceof NotificationFragment);
        RecyclerView list = view(notifications, R.id.rvNotification);
        // The first page holds five notifications; binding row 4, the last, fetches the next page,
        // which brings the count to seven.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        row(a, list, 4);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("Thank you for supporting the food bank", texts(row(a, list, 6)).get(0));

        // Row 1 is a url record, which opens its link under its title; row 0 is a sidebar record,
        // which opens that item's screen, a calendar here; back returns to the list.
        tap(row(a, list, 1));
        assertEquals("Our new autumn menu https://example.com/news/autumn-menu", title(top(a)));
        pop(a);
        tap(row(a, list, 0));
        assertTrue(top(a) instanceof NewCalendarFragment);
        pop(a);
        assertEquals(notifications, top(a));
    }

    @Test
    public void qrCodeShowsTheAppsShareLink() throws Exception {
        MainActivity a = openApp("1001");
        tap(a.img_scan);
        Fragment qr = top(a);
        // Decodes the shown bitmap's pixels with ZXing, so the test checks the encoded text rather
        // than the image.
        Bitmap image = ((BitmapDrawable) ((ImageView) view(qr, R.id.img_qr)).getDrawable()).getBitmap();
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("https://example.com/app/1001", text);
        tap(view(qr, R.id.lin_back));
        assertNull(top(a));
    }

    @Test
    public void ownAdsPopUpAfterTwoSecondsAndTheBannerOpensItsLink() {
        MainActivity a = openApp("1001");
        assertNull(top(a));
        // Moving the clock on two seconds runs the delayed ad task; an app with its own ad shows
        // both a pop-up offer and a banner image.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        waitFor(() -> top(a) instanceof AdvertiseFragment && a.imgAd.getVisibility() == View.VISIBLE);
        tap(view(top(a), R.id.card_close));
        assertNull(top(a));
        assertEquals(View.VISIBLE, a.relative_banner_ads.getVisibility());
        tap(a.imgAd);
        // The banner's page opens with an empty title, hence the leading space.
        assertEquals(" https://example.com/offer", title(top(a)));
    }

    @Test
    public void googleAdsShowNothingHereAndAPurchaseShowsNoAd() {
        MainActivity google = openApp("1003");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        waitFor(() -> google.relative_banner_ads.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, google.imgAd.getVisibility());
        // The AdView is the banner layout's last child; it has no children because no ad loads in
        // this run.
        AdView banner = (AdView) google.relative_banner_ads.getChildAt(google.relative_banner_ads.getChildCount() - 1);
        assertEquals(0, banner.getChildCount());

        // is_purchase is static and outlives the test, so it is reset in finally; while it is set,
        // neither the offer nor the banner appears after the delay.
        AppConstant.is_purchase = true;
        try {
            MainActivity paid = openApp("1001");
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            settle();
            assertNull(top(paid));
            assertEquals(View.GONE, paid.relative_banner_ads.getVisibility());
        } finally {
            AppConstant.is_purchase = false;
        }
    }

    @Test
    public void notificationExtrasOpenTheItemOrPageOnce() {
        // A GLOBAL_URL extra opens that page, with the TITLE extra as its title.
        MainActivity page = openWith("1003", new Intent(context(), MainActivity.class)
                .putExtra("GLOBAL_URL", "https://example.com/news/bouquets").putExtra("TITLE", "Spring bouquets now available"));
        assertEquals("Spring bouquets now available https://example.com/news/bouquets", title(top(page)));

        // A SIDEBAR_ID extra opens that item; calling initView again rebuilds the drawer but must
        // not open the item a second time.
        MainActivity item = openWith("1001", new Intent(context(), MainActivity.class).putExtra("SIDEBAR_ID", 109));
        assertTrue(top(item) instanceof JoinMailFragment);
        pop(item);
        MainActivity.NavItemAdapter before = item.navItemAdapter;
        item.initView();
        waitFor(() -> item.navItemAdapter != before);
        assertNull(top(item));
    }

    @Test
    public void pdfDownloadsAndOpensAMissingOneFailsWithoutAFile() throws Exception {
        MainActivity a = openApp("1001");
        a.navItemAdapter.openSidebarItem(111);
        RecyclerView list = view(top(a), R.id.rvPdf);
        // Downloads are saved in a folder under the app's external files dir, named after the
        // document title.
        File folder = new File(a.getExternalFilesDir(null), "Local Traders");
        tap(row(a, list, 0));
        // A finished download shows an AlertDialog; the saved bytes must start with the PDF
        // header.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        byte[] saved = Files.readAllBytes(new File(folder, "Lunch menu.pdf").toPath());
        assertTrue(new String(saved, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/pdf", open.getAction() + " " + open.getType());

        // Row 2's file is missing on the server: the download fails with a toast and leaves no
        // file.
        tap(row(a, list, 2));
        waitForToast("Download failed");
        assertFalse(new File(folder, "Old price list.pdf").exists());
    }

    @Test
    public void aDownloadBrokenOffMidwayFailsAndLeavesNoFile() throws IOException {
        MainActivity a = openApp("1001");
        // A one-off server on a free port answers with a chunked 200 that carries only the first
        // eight bytes, and then closes the connection.
        try (ServerSocket broken = new ServerSocket(0)) {
            new Thread(() -> {
                while (true) {
                    try (Socket s = broken.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                        // Reads and drops the request lines up to the blank line before answering.
                        for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) { }
                        // the first part of a PDF, then the connection drops
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: application/pdf\r\nTransfer-Encoding: chunked\r\n\r\n8\r\n%PDF-1.4\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    } catch (IOException closed) {
                        // Closing the ServerSocket when the try block ends makes accept throw,
                        // which ends the thread.
                        return;
                    }
                }
            }).start();
            // Calls the download handler directly with the local URL, bypassing the document list.
            a.onDocDownloadClick("Broken menu", "http://localhost:" + broken.getLocalPort() + "/menu.pdf");
            waitForToast("Download failed");
        }
        // The incomplete download must be removed, not left as a partial file.
        assertFalse(new File(new File(a.getExternalFilesDir(null), "Local Traders"), "Broken menu.pdf").exists());
    }
}
