package com.zalnomex.core.feed;

/**
 * No ads are configured for this application.
 */
public class AdsDisabledException extends Exception {
    public AdsDisabledException() {
        super("Ads disabled for this application");
    }
}
