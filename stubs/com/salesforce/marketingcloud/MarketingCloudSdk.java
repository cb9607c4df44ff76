// Stand-in for the marketing push SDK (not served by any registry): the push module, in memory only (no network), available once SFMCSdk.configure has succeeded.
package com.salesforce.marketingcloud;

import android.content.Context;
import android.util.Log;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * requestSdk listeners registered before the SDK is configured are kept and run, on the thread
 * that calls configure, when configure succeeds; afterwards they run at once on the caller's
 * thread. getInstance() is null until then. A second successful configure keeps the first
 * instance.
 */
public final class MarketingCloudSdk {
    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    private static final String TAG = "MarketingCloudSdk";
    private static final Object LOCK = new Object();
    private static final List<WhenReadyListener> waiting = new ArrayList<>();
    private static MarketingCloudSdk instance;
    private static volatile int logLevel = Log.WARN;
    private static volatile MCLogListener logListener;

    private final MarketingCloudConfig config;
    private final PushMessageManager pushMessageManager;
    private final RegistrationManager registrationManager;

    private MarketingCloudSdk(Context context, MarketingCloudConfig config) {
        this.config = config;
        this.pushMessageManager = new PushMessageManager(context, config.notificationCustomizationOptions);
        this.registrationManager = new RegistrationManager();
    }

    public static MarketingCloudSdk getInstance() {
        synchronized (LOCK) {
            return instance;
        }
    }

    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk ready;
        synchronized (LOCK) {
            ready = instance;
            if (ready == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(ready);
    }

    /** Lines below this android.util.Log priority are not passed to the log listener. */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogListener(MCLogListener listener) {
        logListener = listener;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    /**
     * Stand-in wiring, called by SFMCSdk.configure (not by the app). Makes the SDK available and
     * runs the waiting requestSdk listeners when the config is complete; returns whether it was.
     */
    public static boolean start(Context context, MarketingCloudConfig config) {
        if (config == null || !config.isComplete()) {
            log(Log.ERROR, "Not started: the application id, access token and server URL must be set");
            return false;
        }
        MarketingCloudSdk ready;
        List<WhenReadyListener> listeners;
        synchronized (LOCK) {
            if (instance == null) {
                Context appContext = context.getApplicationContext();
                instance = new MarketingCloudSdk(appContext != null ? appContext : context, config);
            }
            ready = instance;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        log(Log.INFO, "Started for application " + config.applicationId + " (server " + config.serverUrl + ")");
        for (WhenReadyListener listener : listeners) {
            listener.ready(ready);
        }
        return true;
    }

    /** Stand-in wiring, used by SFMCSdk.getSdkState (not by the app): the stored state as JSON. */
    public JSONObject describeState() {
        try {
            JSONObject settings = new JSONObject()
                    .put("applicationId", config.applicationId)
                    .put("mid", config.mid == null ? JSONObject.NULL : config.mid)
                    .put("serverUrl", config.serverUrl)
                    .put("analyticsEnabled", config.analyticsEnabled)
                    .put("delayRegistrationUntilContactKeyIsSet", config.delayRegistrationUntilContactKeyIsSet);
            return new JSONObject()
                    .put("config", settings)
                    .put("push", pushMessageManager.describeState())
                    .put("registration", registrationManager.describeState());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(int level, String message) {
        MCLogListener listener = logListener;
        if (listener != null && level >= logLevel) {
            listener.out(level, TAG, message, null);
        }
    }
}
