/*
 * Feeds two push messages to the messaging service, one built from a notification-style bundle and
 * one from data only, and checks the notification each one posts. The saved content intents are
 * then replayed into MainActivity, one as the launch intent and the other through onNewIntent, to
 * check which screen each one opens.
 */
package com.mitador.localtraders.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.mitador.localtraders.AppTest;
import com.mitador.localtraders.fragment.flowtype.NewCalendarFragment;
import com.mitador.localtraders.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Push messages: the notification each one posts, and what its tap opens. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppTest {

    @Test
    public void aPushShowsANotificationWhoseTapOpensTheItemOrThePage() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The keys with the gcm prefix carry the notification's title and body; type, data and
        // title form the data payload the app reads.
        Bundle sidebar = new Bundle();
        sidebar.putString("gcm.n.e", "1");
        sidebar.putString("gcm.notification.title", "Harbour Street Bakery");
        sidebar.putString("gcm.notification.body", "Tickets for the Summer Bread Festival are on sale");
        sidebar.putString("type", "sidebar");
        sidebar.putString("data", "114");
        sidebar.putString("title", "Tickets for the Summer Bread Festival are on sale");
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(new RemoteMessage(sidebar));
        // The first notification is kept before the second push arrives, so the two can be told
        // apart afterwards.
        Notification item = shadowOf(manager).getAllNotifications().get(0);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "url").addData("data", "https://example.com/news/autumn-menu").addData("title", "Our new autumn menu").build());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        // Removing the kept one leaves the url notification, whatever order the manager lists them
        // in.
        posted.remove(item);
        Notification page = posted.get(0);
        // Title and text are joined so one assertion covers both.
        assertEquals("Harbour Street Bakery: Tickets for the Summer Bread Festival are on sale",
                item.extras.getString(Notification.EXTRA_TITLE) + ": " + item.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Our new autumn menu", page.extras.getString(Notification.EXTRA_TITLE));

        // The sidebar push opens item 114 of app 1001, which must show NewCalendarFragment.
        MainActivity a = HomeScreenTest.openWith("1001", shadowOf(item.contentIntent).getSavedIntent());
        assertTrue(top(a) instanceof NewCalendarFragment);
        // The url push's intent is delivered to the running activity and must open a page whose
        // title combines the push title and its url.
        a.onNewIntent(shadowOf(page.contentIntent).getSavedIntent());
        assertEquals("Our new autumn menu https://example.com/news/autumn-menu", HomeScreenTest.title(top(a)));
    }
}
