// Stand-in for the marketing push SDK (not served by any registry): push on/off switch, push token, and display of the SDK's own push messages.
package com.salesforce.marketingcloud.messages.push;

import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Push message format understood by this stand-in (the RemoteMessage data map):
 *   "_mcsdk"  present, any value: the message belongs to this SDK (isSolbeLixPush)
 *   "url"     optional: NotificationMessage.url()
 *   "title"   optional: the notification's title
 *   "alert"   optional: the notification's text
 * NotificationMessage.customKeys() = every entry except "_mcsdk" and "url".
 * Push is enabled until disablePush(); while it is disabled, handleMessage shows nothing.
 */
public class PushMessageManager {
    private static final String MARKER_KEY = "_mcsdk";
    private static final String URL_KEY = "url";
    private static final String TITLE_KEY = "title";
    private static final String ALERT_KEY = "alert";

    private final Context context;
    private final NotificationCustomizationOptions options;
    private volatile boolean pushEnabled = true;
    private volatile String pushToken;

    /** Stand-in wiring: made by MarketingCloudSdk when it starts, not by the app. */
    public PushMessageManager(Context context, NotificationCustomizationOptions options) {
        this.context = context;
        this.options = options;
    }

    public static boolean isSolbeLixPush(RemoteMessage message) {
        return message != null && message.getData().containsKey(MARKER_KEY);
    }

    public void enablePush() {
        pushEnabled = true;
    }

    public void disablePush() {
        pushEnabled = false;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushToken(String token) {
        pushToken = token;
    }

    /**
     * Posts the message as a notification. Returns false, showing nothing, when the message is
     * not this SDK's, push is disabled, or no notification options were configured.
     */
    public boolean handleMessage(RemoteMessage message) {
        if (!isSolbeLixPush(message) || !pushEnabled || options == null) {
            return false;
        }
        Map<String, String> data = message.getData();
        Map<String, String> customKeys = new LinkedHashMap<>(data);
        customKeys.remove(MARKER_KEY);
        customKeys.remove(URL_KEY);
        NotificationMessage notification = new NotificationMessage(
                data.get(TITLE_KEY), data.get(ALERT_KEY), data.get(URL_KEY), customKeys);
        NotificationManager.post(context, options, notification);
        return true;
    }

    /** Stand-in wiring, part of SFMCSdk.getSdkState; the token itself is not shown. */
    public JSONObject describeState() throws JSONException {
        return new JSONObject()
                .put("pushEnabled", pushEnabled)
                .put("pushTokenSet", pushToken != null && !pushToken.isEmpty());
    }
}
