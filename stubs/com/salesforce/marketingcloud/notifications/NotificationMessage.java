// Stand-in for the marketing push SDK (not served by any registry): one push message as handed to the app's notification providers.
package com.salesforce.marketingcloud.notifications;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NotificationMessage {
    final String title;
    final String alert;
    private final String url;
    private final Map<String, String> customKeys;

    /** Stand-in wiring: made by PushMessageManager.handleMessage, not by the app. */
    public NotificationMessage(String title, String alert, String url, Map<String, String> customKeys) {
        this.title = title;
        this.alert = alert;
        this.url = url;
        this.customKeys = Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }

    public String url() {
        return url;
    }

    public Map<String, String> customKeys() {
        return customKeys;
    }
}
