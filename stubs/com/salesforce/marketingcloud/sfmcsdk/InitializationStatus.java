// Stand-in for the marketing push SDK (not served by any registry): the outcome of SFMCSdk.configure (1 = success, -1 = failure).
package com.salesforce.marketingcloud.sfmcsdk;

public final class InitializationStatus {
    private final int status;

    InitializationStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
