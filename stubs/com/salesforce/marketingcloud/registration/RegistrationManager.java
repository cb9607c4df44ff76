// Stand-in for the marketing push SDK (not served by any registry): the device's registration (contact key, signed string, attributes, device id), kept in memory.
package com.salesforce.marketingcloud.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

/** Changes made through edit() take effect on commit(). The device id is made once per process. */
public class RegistrationManager {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    private String contactKey;
    private String signedString;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    /** Stand-in wiring: made by MarketingCloudSdk when it starts, not by the app. */
    public RegistrationManager() {
    }

    public synchronized String getContactKey() {
        return contactKey;
    }

    public String getDeviceId() {
        return DEVICE_ID;
    }

    public Editor edit() {
        return new Editor();
    }

    /** Stand-in wiring, part of SFMCSdk.getSdkState; the signed string itself is not shown. */
    public synchronized JSONObject describeState() throws JSONException {
        return new JSONObject()
                .put("deviceId", DEVICE_ID)
                .put("contactKey", contactKey == null ? JSONObject.NULL : contactKey)
                .put("signedStringSet", signedString != null && !signedString.isEmpty())
                .put("attributes", new JSONObject(attributes));
    }

    public final class Editor {
        private String newContactKey;
        private String newSignedString;
        /** Attribute changes in call order; a null value clears the attribute. */
        private final Map<String, String> attributeChanges = new LinkedHashMap<>();

        private Editor() {
        }

        public Editor setContactKey(String contactKey) {
            newContactKey = contactKey;
            return this;
        }

        public Editor setSignedString(String signedString) {
            newSignedString = signedString;
            return this;
        }

        public Editor setAttribute(String key, String value) {
            attributeChanges.remove(key);
            attributeChanges.put(key, value);
            return this;
        }

        public Editor clearAttribute(String key) {
            attributeChanges.remove(key);
            attributeChanges.put(key, null);
            return this;
        }

        public boolean commit() {
            synchronized (RegistrationManager.this) {
                if (newContactKey != null) {
                    contactKey = newContactKey;
                }
                if (newSignedString != null) {
                    signedString = newSignedString;
                }
                for (Map.Entry<String, String> change : attributeChanges.entrySet()) {
                    if (change.getValue() == null) {
                        attributes.remove(change.getKey());
                    } else {
                        attributes.put(change.getKey(), change.getValue());
                    }
                }
            }
            return true;
        }
    }
}
