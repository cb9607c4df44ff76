// Stand-in for the marketing push SDK (not served by any registry): posts push notifications through android.app.NotificationManager.
package com.salesforce.marketingcloud.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import java.util.concurrent.atomic.AtomicInteger;

public final class NotificationManager {
    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage message);
    }

    public interface NotificationChannelIdProvider {
        String getNotificationChannelId(Context context, NotificationMessage message);
    }

    private static final String DEFAULT_CHANNEL_ID = "push_default";
    private static final String DEFAULT_CHANNEL_NAME = "Notifications";
    /** Each posted notification gets the next id, so none replaces another. */
    private static final AtomicInteger nextNotificationId = new AtomicInteger(1);

    private NotificationManager() {
    }

    /** Creates the default channel (API 26 and later; creating it again changes nothing) and returns its id. */
    public static String createDefaultNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, android.app.NotificationManager.IMPORTANCE_DEFAULT);
            systemManager(context).createNotificationChannel(channel);
        }
        return DEFAULT_CHANNEL_ID;
    }

    /**
     * Stand-in wiring, called by PushMessageManager.handleMessage (not by the app): asks the
     * providers for the launch intent and the channel, then posts the notification.
     */
    @SuppressWarnings("deprecation")
    public static void post(Context context, NotificationCustomizationOptions options, NotificationMessage message) {
        PendingIntent launchIntent = options.launchIntentProvider == null
                ? null
                : options.launchIntentProvider.getNotificationPendingIntent(context, message);
        String channelId = options.channelIdProvider == null
                ? null
                : options.channelIdProvider.getNotificationChannelId(context, message);
        if (channelId == null || channelId.isEmpty()) {
            channelId = createDefaultNotificationChannel(context);
        }

        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(options.smallIconResId).setAutoCancel(true);
        if (message.title != null) {
            builder.setContentTitle(message.title);
        }
        if (message.alert != null) {
            builder.setContentText(message.alert);
        }
        if (launchIntent != null) {
            builder.setContentIntent(launchIntent);
        }
        systemManager(context).notify(nextNotificationId.getAndIncrement(), builder.build());
    }

    private static android.app.NotificationManager systemManager(Context context) {
        return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
