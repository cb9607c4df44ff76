// Stand-in for the marketing push SDK (not served by any registry): receiver of the SDK's log lines (level = android.util.Log priority).
package com.salesforce.marketingcloud;

public interface MCLogListener {
    void out(int level, String tag, String message, Throwable throwable);
}
