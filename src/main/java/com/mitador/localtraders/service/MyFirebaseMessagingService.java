package com.mitador.localtraders.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;

import java.util.Map;

/**
 * Shows a push message as a notification. Its data is a notification record (type "sidebar" with
 * a sidebar id in data, or type "url" with a link in data and a title); the tap opens MainActivity
 * with the extras it reads. Title and text come from the message's notification, or the title
 * from its data when it has none.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "notifications";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intent intent = new Intent(this, MainActivity.class);
        if ("sidebar".equalsIgnoreCase(data.get("type"))) {
            intent.putExtra("SIDEBAR_ID", Integer.parseInt(data.get("data")));
        }
        if ("url".equalsIgnoreCase(data.get("type"))) {
            intent.putExtra("GLOBAL_URL", data.get("data"));
            intent.putExtra("TITLE", data.get("title"));
        }
        // one notification, and one PendingIntent, per record: a repeated record replaces its notification
        int id = data.hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notification != null ? notification.getTitle() : data.get("title"))
                .setContentText(notification != null ? notification.getBody() : null)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(id, builder.build());
    }
}
