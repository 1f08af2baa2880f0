/*
 * Drives the drawer's one-on-one and group chat screens against the server: loading the history,
 * polling for new messages, sending, telling the user's own rows from others', and the attachment
 * pickers. Shared helpers scroll to a row, send a message and wait for a poll to bring it back, or
 * post a message to the server without going through the screen. CHATS ties each chat's drawer
 * name to its sidebar id and a user. The later tests loop over both chats and pop each fragment
 * before opening the next one, to check an offline start, slow polls and the scroll position.
 */
package com.mitador.localtraders.fragment.chat;

import static com.mitador.localtraders.fragment.flowtype.PlanScreensTest.openLoggedIn;
import static com.mitador.localtraders.fragment.flowtype.PlanScreensTest.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.localtraders.AppTest;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.model.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.function.Supplier;

/** The one-on-one and group chats from the drawer: history, polling, sending, rows, attachments. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest extends AppTest {

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Runs pass(20) up to 50 times until a view holder is bound at the position; if none
        // appears, reading itemView throws NullPointerException and the test fails.
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(position) == null; i++) pass(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a row is the user's own (sent) layout rather than the other side's. */
    static boolean own(View row) {
        // Only the sent-message layout contains send_image, so its presence marks the user's own
        // row.
        return row.findViewById(R.id.send_image) != null;
    }

    /** Sends a text and waits for the next poll to bring it back; gives its row. */
    static View send(View screen, Supplier<List<DataModel>> held, RecyclerView list, String text) {
        ((EditText) screen.findViewById(R.id.edtMessage)).setText(text);
        tap(screen.findViewById(R.id.linSend));
        // Sending must clear the field at once, before the server answers.
        assertEquals("", ((EditText) screen.findViewById(R.id.edtMessage)).getText().toString());
        // The list holds the message only once a poll returns it as the last entry; pass(100) then
        // lets the adapter bind the new row.
        waitFor(() -> held.get().size() > 0 && held.get().get(held.get().size() - 1).getText().equals(text));
        pass(100);
        return row(list, held.get().size() - 1);
    }

    /** The attachment panel opens the camera, the gallery and the PDF picker, one after the other. */
    static void attachments(MainActivity activity, View screen, View panel) {
        // Each row holds the option's view id, the intent action expected and the MIME type, which
        // is null for the camera.
        Object[][] pickers = {{R.id.layoutCamera, MediaStore.ACTION_IMAGE_CAPTURE, null},
                {R.id.layoutGallery, Intent.ACTION_GET_CONTENT, "image/*"}, {R.id.layoutDoc, Intent.ACTION_GET_CONTENT, "application/pdf"}};
        for (Object[] p : pickers) {
            // Choosing an option hides the panel, so it is reopened before each one.
            tap(screen.findViewById(R.id.linearAddAttachment));
            assertEquals(View.VISIBLE, panel.getVisibility());
            tap(screen.findViewById((Integer) p[0]));
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(p[1], picker.getAction());
            assertEquals(p[2], picker.getType());
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void oneOnOneChatLoadsTheHistoryPollsForNewMessagesAndSends() {
        MainActivity activity = openLoggedIn();
        ChatFragment chat = (ChatFragment) openFromDrawer(activity, "Chat With Us");
        waitFor(() -> !chat.listData.isEmpty());
        pass(100);
        assertEquals("Harbour Street Bakery", chat.txtUserName.getText().toString());
        View reply = row(chat.rv_chat_main, 0);
        assertFalse(own(reply));
        assertEquals("Harbour Street Bakery", texts(reply).get(0));
        assertEquals("Hi Alice, thanks for getting in touch. How can we help?", texts(reply).get(1));
        // Every loaded message belongs to user 501, the user CHATS gives for this chat.
        for (DataModel m : chat.listData) assertEquals("501", m.getUserId());

        String text = "Two sourdough loaves for Saturday, please";
        View mine = send(chat.getView(), () -> chat.listData, chat.rv_chat_main, text);
        assertTrue(own(mine));
        assertEquals(text, texts(mine).get(0));
        // The server must have stored the text under sidebar 115 and user 501, the same pair CHATS
        // lists.
        assertTrue(server.messages().stream().anyMatch(m -> m.get("text").getAsString().equals(text)
                && m.get("sidebar_id").getAsString().equals("115") && m.get("user_id").getAsString().equals("501")));

        attachments(activity, chat.getView(), chat.mRevealView);
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        MainActivity activity = openLoggedIn();
        ChatFragment chat = (ChatFragment) openFromDrawer(activity, "Chat With Us");
        waitFor(() -> !chat.listData.isEmpty());
        // Stored messages are counted first, so any send of the blank text would show as a rise.
        int stored = server.messages().size();
        // Spaces alone count as empty: a toast asks for a message, and after pass(2500) the server
        // count is unchanged.
        chat.edtMessage.setText("   ");
        tap(chat.getView().findViewById(R.id.linSend));
        assertEquals("Please type a message", ShadowToast.getTextOfLatestToast());
        pass(2500);
        assertEquals(stored, server.messages().size());
    }

    @Test
    public void groupChatTellsTheUsersOwnMessagesFromOtherMembersByUserId() {
        MainActivity activity = openLoggedIn();
        GroupChatFragment chat = (GroupChatFragment) openFromDrawer(activity, "Bakers' Group Chat");
        // The group history has at least the welcome and one member's message, and neither uses
        // the sent layout.
        waitFor(() -> chat.listData.size() >= 2);
        pass(100);
        View welcome = row(chat.rv_chat_main, 0);
        View ben = row(chat.rv_chat_main, 1);
        assertFalse(own(welcome));
        assertFalse(own(ben));
        assertEquals("Harbour Street Bakery", texts(welcome).get(0));
        assertEquals("Ben Carter", texts(ben).get(0));
        assertEquals("Is anyone going to the sourdough masterclass?", texts(ben).get(1));

        String text = "I am, see you there";
        View mine = send(chat.getView(), () -> chat.listData, chat.rv_chat_main, text);
        assertTrue(own(mine));
        assertEquals(text, texts(mine).get(0));

        attachments(activity, chat.getView(), chat.mRevealView);
    }

    /** Each chat's drawer name, sidebar id, and a user whose messages it shows. */
    static final String[][] CHATS = {{"Chat With Us", "115", "501"}, {"Bakers' Group Chat", "116", "502"}};

    static List<DataModel> held(Fragment chat) {
        // Any fragment that is not a ChatFragment is cast to GroupChatFragment, so only these two
        // types may be passed.
        return chat instanceof ChatFragment ? ((ChatFragment) chat).listData : ((GroupChatFragment) chat).listData;
    }

    static RecyclerView list(Fragment chat) {
        return chat.getView().findViewById(R.id.rv_chat_main);
    }

    /** A message written elsewhere (another member, the web side) reaches the server; the screen's looper does not run meanwhile. */
    static void arrives(String[] chat, String text) throws IOException {
        // Posts straight to the send API with the chat's sidebar id and user and the text
        // URL-encoded as UTF-8, so the open screen can only see it through polling.
        HttpURLConnection call = (HttpURLConnection) new URL(AppConstant.SEND_MESSAGE_API + "?sidebar_id=" + chat[1]
                + "&user_id=" + chat[2] + "&text=" + URLEncoder.encode(text, "UTF-8")).openConnection();
        call.setRequestMethod("POST");
        // Any status but HTTP 200 fails the test here, not later as a missing row.
        assertEquals(200, call.getResponseCode());
        call.disconnect();
    }

    @Test
    public void aChatOpenedOfflineShowsTheMessagesOnceTheConnectionIsBack() {
        MainActivity activity = openLoggedIn();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        for (String[] c : CHATS) {
            // The network is removed only while the chat opens, so the first load happens without
            // a connection; once it is restored, pass(2000) lets a later poll fill the list.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Fragment chat = openFromDrawer(activity, c[0]);
            shadowOf(connectivity).setActiveNetworkInfo(network);
            pass(2000);
            waitFor(() -> !held(chat).isEmpty());
            pass(100);
            // The first row's second text must be the first message held.
            assertEquals(held(chat).get(0).getText(), texts(row(list(chat), 0)).get(1));
            // Popping closes this chat, so the next one is opened from the home screen.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void aPollAnsweredSlowerThanTheNextTickShowsNewMessagesOnce() throws IOException {
        MainActivity activity = openLoggedIn();
        for (String[] c : CHATS) {
            Fragment chat = openFromDrawer(activity, c[0]);
            waitFor(() -> !held(chat).isEmpty());
            String text = "Once only, " + c[0];
            // The message is on the server before polls are held, so the next poll will return it.
            arrives(c, text);
            // While the server is held, two passes of 2000 let a second tick start before the
            // first poll is answered; releasing in finally means a failed pass does not leave the
            // server held.
            server.hold();
            try {
                pass(2000);
                pass(2000);
            } finally {
                server.release();
            }
            waitFor(() -> held(chat).stream().anyMatch(m -> m.getText().equals(text)));
            pass(100);
            // Both answers carry the message, so a count of exactly one shows the screen does not
            // add it twice.
            assertEquals(1, held(chat).stream().filter(m -> m.getText().equals(text)).count());
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void pollsWithNothingNewLeaveTheListWhereTheUserScrolledIt() throws IOException {
        MainActivity activity = openLoggedIn();
        for (String[] c : CHATS) {
            Fragment chat = openFromDrawer(activity, c[0]);
            waitFor(() -> !held(chat).isEmpty());
            // Twelve new lines make the list longer than the screen, so it can be scrolled away
            // from the end.
            for (int i = 1; i <= 12; i++) arrives(c, "Line " + i + ", " + c[0]);
            pass(2000);
            waitFor(() -> held(chat).get(held(chat).size() - 1).getText().equals("Line 12, " + c[0]));
            pass(1000);
            LinearLayoutManager rows = (LinearLayoutManager) list(chat).getLayoutManager();
            list(chat).scrollToPosition(0);
            pass(100);
            assertEquals(0, rows.findFirstVisibleItemPosition());
            // With the list at the top, the last message must be off screen, which shows the user
            // has scrolled away.
            assertTrue(rows.findLastVisibleItemPosition() < held(chat).size() - 1);
            // Two more passes cover further polls that bring nothing new; the first visible row
            // must still be 0, so those polls did not move the list to the end.
            pass(2000);
            pass(1000);
            assertEquals(0, rows.findFirstVisibleItemPosition());
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
