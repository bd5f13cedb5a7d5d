package com.prisatro.app.social;

import android.support.annotation.NonNull;

import com.prisatro.app.config.ConfigValuesProvider;

/**
 * The SocialContext a web link cell outside the feed (a notification) is bound with.
 */
public class SocialWebLinkConfig extends SocialContextImpl {

    public SocialWebLinkConfig(@NonNull ConfigValuesProvider config) {
        super(config);
    }
}
