// Stand-in for the marketing push SDK (not served by any registry): the push module's settings, made with builder()...build(context).
package com.salesforce.marketingcloud;

import android.content.Context;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public final class MarketingCloudConfig {
    final String applicationId;
    final String accessToken;
    final String serverUrl;
    final String mid;
    final boolean analyticsEnabled;
    final boolean delayRegistrationUntilContactKeyIsSet;
    final NotificationCustomizationOptions notificationCustomizationOptions;

    private MarketingCloudConfig(Builder builder) {
        applicationId = builder.applicationId;
        accessToken = builder.accessToken;
        serverUrl = builder.serverUrl;
        mid = builder.mid;
        analyticsEnabled = builder.analyticsEnabled;
        delayRegistrationUntilContactKeyIsSet = builder.delayRegistrationUntilContactKeyIsSet;
        notificationCustomizationOptions = builder.notificationCustomizationOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The SDK can start only with an application id, an access token and a server URL. */
    boolean isComplete() {
        return notEmpty(applicationId) && notEmpty(accessToken) && notEmpty(serverUrl);
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static final class Builder {
        private String applicationId;
        private String accessToken;
        private String serverUrl;
        private String mid;
        private boolean analyticsEnabled;
        private boolean delayRegistrationUntilContactKeyIsSet;
        private NotificationCustomizationOptions notificationCustomizationOptions;

        private Builder() {
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setSolbeLixServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean analyticsEnabled) {
            this.analyticsEnabled = analyticsEnabled;
            return this;
        }

        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) {
            this.delayRegistrationUntilContactKeyIsSet = delay;
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            this.notificationCustomizationOptions = options;
            return this;
        }

        /** The context is not needed by this stand-in. */
        public MarketingCloudConfig build(Context context) {
            // build checks nothing in this stub, so a config without an application id, access
            // token or server URL is still returned, and isComplete is the only check; the
            // marketing push SDK's own build rejects a config that lacks its required settings.
            return new MarketingCloudConfig(this);
        }
    }
}
