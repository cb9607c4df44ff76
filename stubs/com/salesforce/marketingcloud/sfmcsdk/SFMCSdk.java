// Stand-in for the marketing push SDK (not served by any registry): the SDK's entry point; configure starts the push module in memory (no network).
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * configure reports status 1 when the push config has an application id, an access token and a
 * server URL, else -1. On success, in this order and on the calling thread: the push module's
 * waiting MarketingCloudSdk.requestSdk listeners run, then this class's waiting requestSdk
 * listeners, then the configure listener. Later requestSdk listeners run at once on the caller's
 * thread.
 */
public final class SFMCSdk {
    public interface SFMCSdkReadyListener {
        void ready(SFMCSdk sdk);
    }

    public interface PushModuleReadyListener {
        void ready(MarketingCloudSdk pushModule);
    }

    public interface InitializationListener {
        void onInitialized(InitializationStatus status);
    }

    private static final int SUCCESS = 1;
    private static final int FAILURE = -1;
    private static final Object LOCK = new Object();
    private static final List<SFMCSdkReadyListener> waiting = new ArrayList<>();
    private static SFMCSdk instance;

    private SFMCSdk() {
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        SFMCSdk ready;
        synchronized (LOCK) {
            ready = instance;
            if (ready == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(ready);
    }

    public static void configure(Context context, SFMCSdkModuleConfig config, InitializationListener listener) {
        boolean started = MarketingCloudSdk.start(context, config == null ? null : config.pushModuleConfig);
        if (started) {
            SFMCSdk ready;
            List<SFMCSdkReadyListener> listeners;
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SFMCSdk();
                }
                ready = instance;
                listeners = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (SFMCSdkReadyListener each : listeners) {
                each.ready(ready);
            }
        }
        if (listener != null) {
            listener.onInitialized(new InitializationStatus(started ? SUCCESS : FAILURE));
        }
    }

    /** The stored state (settings without the access token, push switch, registration). */
    public JSONObject getSdkState() {
        return MarketingCloudSdk.getInstance().describeState();
    }

    /** Runs the listener at once with the push module (available whenever this SDK is). */
    public void mp(PushModuleReadyListener listener) {
        listener.ready(MarketingCloudSdk.getInstance());
    }
}
