// Stand-in for the marketing push SDK (not served by any registry): how push notifications are shown (small icon, launch intent, channel).
package com.salesforce.marketingcloud.notifications;

public final class NotificationCustomizationOptions {
    final int smallIconResId;
    final NotificationManager.NotificationLaunchIntentProvider launchIntentProvider;
    final NotificationManager.NotificationChannelIdProvider channelIdProvider;

    private NotificationCustomizationOptions(
            int smallIconResId,
            NotificationManager.NotificationLaunchIntentProvider launchIntentProvider,
            NotificationManager.NotificationChannelIdProvider channelIdProvider) {
        this.smallIconResId = smallIconResId;
        this.launchIntentProvider = launchIntentProvider;
        this.channelIdProvider = channelIdProvider;
    }

    /** Either provider may be null: no launch intent, or the default channel. */
    public static NotificationCustomizationOptions create(
            int smallIconResId,
            NotificationManager.NotificationLaunchIntentProvider launchIntentProvider,
            NotificationManager.NotificationChannelIdProvider channelIdProvider) {
        return new NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider);
    }
}
