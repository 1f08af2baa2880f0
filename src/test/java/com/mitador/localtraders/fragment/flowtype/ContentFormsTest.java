/*
 * Drives the drawer's two forms through Robolectric: the photo-mail screen at sidebar id 105 and
 * the mailing-list screen at id 109, each opened with ContentScreensTest.open. Each test types
 * into the fragment's fields and taps send. It then reads the latest toast, the intents the
 * activity started, or the entries recorded by the test server's mailingList(). Refusals are
 * checked in the order the form validates its fields. The mailing-list tests compare the entry
 * count before and after, to show that a refusal stores nothing.
 */
package com.mitador.localtraders.fragment.flowtype;

import static com.mitador.localtraders.fragment.flowtype.ContentScreensTest.open;
import static com.mitador.localtraders.fragment.flowtype.ContentScreensTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.mitador.localtraders.AppTest;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.helper.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The drawer's forms: email a photo and join the mailing list, with their refusals. */
@RunWith(RobolectricTestRunner.class)
public class ContentFormsTest extends AppTest {

    /**
     * Casts whatever fragment is on top to JoinMailFragment, so call it only while that form is
     * showing. It overwrites all four fields on every call, which lets one form instance be
     * refilled for each case in a loop.
     */
    private static JoinMailFragment fill(MainActivity activity, String first, String last, String phone, String email) {
        JoinMailFragment form = (JoinMailFragment) top(activity);
        form.edt_first_name.setText(first);
        form.edt_last_name.setText(last);
        form.edt_mobile_number.setText(phone);
        form.edt_email.setText(email);
        return form;
    }

    /**
     * Counts stored mailing-list entries whose email field matches the address exactly and with
     * case. A duplicate sign-up would therefore show as a count above one.
     */
    private static long entries(String email) {
        return server.mailingList().stream().filter(e -> e.get("email").getAsString().equals(email)).count();
    }

    @Test
    public void emailAPhotoRefusesEmptyFieldsThenMailsThePickedPhotoToTheContact() throws Exception {
        // The picked photo is shared through FileProvider, whose cached roots can still point at
        // an earlier test's folders, so the cache is cleared before the activity is created.
        ContentScreensTest.forgetFileProviderRoots();
        MainActivity activity = openDemoApp();
        EmailPhotoFragment form = open(activity, 105, EmailPhotoFragment.class);
        // With every field empty, the name check fires first. The next two taps show that the
        // email check comes after it, and the missing-photo check comes last.
        tap(form.btnSend);
        assertEquals(activity.getString(R.string.msg_email_photo_name), ShadowToast.getTextOfLatestToast());
        form.edtName.setText("Ada");
        tap(form.btnSend);
        assertEquals(activity.getString(R.string.msg_email), ShadowToast.getTextOfLatestToast());
        form.edtEmail.setText("ada@example.com");
        tap(form.btnSend);
        assertEquals(activity.getString(R.string.msg_email_photo_select), ShadowToast.getTextOfLatestToast());

        // Tapping the add area must start a get-content pick for result under REQUEST_PICK. The
        // test answers that request itself below.
        tap(form.linAddImages);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(AppConstant.REQUEST_PICK, pick.requestCode);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver must be able to open the picked URI. The five bytes registered here
        // are compared with the shared file at the end, which shows the attachment is a copy of
        // the picked content.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream("PHOTO".getBytes()));
        // Feeding RESULT_OK with the URI as data back to the activity must add exactly one photo
        // to the form's list.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, form.rv_photos.getAdapter().getItemCount());

        tap(form.btnSend);
        // The mail intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        // started() skips any other activities started earlier in the test.
        Intent mail = started(activity, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[]{"photos@harbourbakery.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Name: Ada\nEmail: ada@example.com", mail.getStringExtra(Intent.EXTRA_TEXT));
        List<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        assertEquals("com.mitador.localtraders.provider", files.get(0).getAuthority());
        // The attachment URI uses the app's FileProvider authority, and its last path segment
        // names a file directly in the external files folder that holds the copied bytes.
        assertEquals("PHOTO", new String(Files.readAllBytes(new File(activity.getExternalFilesDir(null), files.get(0).getLastPathSegment()).toPath())));
    }

    @Test
    public void joiningTheMailingListStoresTheEntryThanksAndCloses() {
        MainActivity activity = openDemoApp();
        open(activity, 109, JoinMailFragment.class);
        JoinMailFragment form = fill(activity, "Ada", "Lovelace", "01202555099", "ada.join@example.com");
        // Only the first checkbox is ticked, which the stored entry shows as receive_update true
        // and receive_third_party_permission false.
        tap(form.imgCheck1);
        tap(form.btnSend);
        // The sign-up goes to the server asynchronously. The test polls for the thank-you toast
        // before checking that the form has left the top of the stack.
        waitFor(() -> activity.getString(R.string.thnk_u_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertNotSame(form, top(activity));

        // The newest entry is the last one in the list, so this reads the entry just stored.
        JsonObject entry = server.mailingList().get(server.mailingList().size() - 1);
        String[][] expected = {{"app_id", "1001"}, {"sidebar_id", "109"}, {"first_name", "Ada"}, {"last_name", "Lovelace"},
                {"phone_number", "01202555099"}, {"email", "ada.join@example.com"}, {"receive_update", "true"}, {"receive_third_party_permission", "false"}};
        // The key is passed as the assertion message, so a failing case names the field that
        // differed.
        for (String[] pair : expected) assertEquals(pair[0], pair[1], entry.get(pair[0]).getAsString());
    }

    @Test
    public void mailingListRefusesMissingFieldsAndBadPhonesInOrder() {
        MainActivity activity = openDemoApp();
        open(activity, 109, JoinMailFragment.class);
        // Each row holds first name, last name, phone, email and the expected toast. A single
        // space counts as a missing first name. A phone without a leading 0 is refused before its
        // length is checked. The valid phone in the last row lets validation reach the email, so
        // the phone is checked before the email.
        String[][] cases = {
                {" ", "Lovelace", "", "a@example.com", activity.getString(R.string.msg_first_name)},
                {"Ada", "", "", "a@example.com", activity.getString(R.string.msg_last_name)},
                {"Ada", "Lovelace", "1202555099", "a@example.com", activity.getString(R.string.phone_no_start_with_msg)},
                {"Ada", "Lovelace", "012025", "a@example.com", activity.getString(R.string.phone_no_should_be_10_digit)},
                {"Ada", "Lovelace", "01202555099", "", activity.getString(R.string.msg_email)}};
        int before = server.mailingList().size();
        for (String[] c : cases) {
            // A refusal leaves the same form on top, so fill() finds and refills it for every
            // case.
            tap(fill(activity, c[0], c[1], c[2], c[3]).btnSend);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before, server.mailingList().size());
    }

    @Test
    public void joiningTwiceWithTheSameEmailShowsTheServersRefusal() {
        MainActivity activity = openDemoApp();
        open(activity, 109, JoinMailFragment.class);
        // The phone is left empty here, and the sign-up still succeeds, so the phone is optional.
        JoinMailFragment first = fill(activity, "Ben", "Day", "", "ben.twice@example.com");
        tap(first.btnSend);
        waitFor(() -> activity.getString(R.string.thnk_u_msg).equals(ShadowToast.getTextOfLatestToast()));

        // The first form closed after its success, so this opens and fills a new instance.
        open(activity, 109, JoinMailFragment.class);
        JoinMailFragment second = fill(activity, "Ben", "Day", "", "ben.twice@example.com");
        tap(second.btnSend);
        // The server refuses the repeated email, and the form shows the server's own message. The
        // form stays on top and no second entry is stored.
        waitFor(() -> "ben.twice@example.com is already on this mailing list".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(second, top(activity));
        assertEquals(1, entries("ben.twice@example.com"));
    }
}
