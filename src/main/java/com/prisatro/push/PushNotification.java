/*
 * Base for every push kind. It holds the push type and the raw extras bundle, and gives subclasses
 * string lookups that tolerate a null bundle.
 */
package com.prisatro.push;

import android.os.Bundle;

abstract public class PushNotification {

    public enum PushType {
        PUSH_TYPE_INVALID(-1),
        PUSH_TYPE_CALL(0),
        PUSH_TYPE_MESSAGE(1),
        PUSH_TYPE_ACTION(3),
        PUSH_TYPE_ACME(4),
        PUSH_TYPE_DEEPLINK(5);
        
        /**
         * Uses the same numbers as the "type" codes the factory maps to each constant.
         */
        private int m_value;

        PushType(int val) {
            m_value = val;
        }
    }

    private PushType type;
    private Bundle extras;

    public PushNotification(PushType type, Bundle data) {
        this.type = type;
        this.extras = data;
    }
    
    /**
     * Returns null when either the bundle or the key is missing.
     */
    protected String get(String key) {
        String value = null;
        if (extras != null) {
            value = extras.getString(key);
        }
        return value;
    }

    /**
     * The default covers a null bundle, a missing key and a key stored with a null value alike.
     */
    protected String get(String key, String defaultValue) {
        String value = null;
        if (extras != null) {
            value = extras.getString(key);
        }

        if (value == null) {
            value = defaultValue;
        }

        return value;
    }
}
