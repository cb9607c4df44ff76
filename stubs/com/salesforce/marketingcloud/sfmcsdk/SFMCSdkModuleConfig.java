// Stand-in for the marketing push SDK (not served by any registry): the modules to configure (here only the push module).
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.MarketingCloudConfig;

public final class SFMCSdkModuleConfig {
    final MarketingCloudConfig pushModuleConfig;

    private SFMCSdkModuleConfig(MarketingCloudConfig pushModuleConfig) {
        this.pushModuleConfig = pushModuleConfig;
    }

    public static final class Builder {
        private MarketingCloudConfig pushModuleConfig;

        public Builder() {
        }

        public Builder setPushModuleConfig(MarketingCloudConfig config) {
            this.pushModuleConfig = config;
            return this;
        }

        public SFMCSdkModuleConfig build() {
            return new SFMCSdkModuleConfig(pushModuleConfig);
        }
    }
}
