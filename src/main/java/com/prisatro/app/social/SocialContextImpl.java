/*
 * Each SocialContext switch is one config lookup with a default of true, read as a fresh snapshot
 * on every call, so a config change applies to the next query without rebuilding this object.
 */
package com.prisatro.app.social;

import android.support.annotation.NonNull;

import com.prisatro.app.config.ConfigValuesProvider;

/**
 * SocialContext read from the server-owned config at the moment of each call; every switch is on
 * unless the config turns it off.
 */
public class SocialContextImpl implements SocialContext {

    private final ConfigValuesProvider config;

    public SocialContextImpl(@NonNull ConfigValuesProvider config) {
        this.config = config;
    }

    @Override
    public boolean isLinksEnabled() {
        // A key missing from the config yields true; the key strings must match the config's own
        // names exactly.
        return config.getBooleanSnapshot("social.links.enabled", true);
    }

    @Override
    public boolean isAutoLinkEnabled() {
        return config.getBooleanSnapshot("social.comments.autolink.enabled", true);
    }

    @Override
    public boolean canOpenWebLinks() {
        return config.getBooleanSnapshot("social.weblink.open.enabled", true);
    }

    @Override
    public boolean canShowThumbnails() {
        return config.getBooleanSnapshot("social.weblink.thumbnail.enabled", true);
    }

    @Override
    public boolean isLinkifyEnabled() {
        return config.getBooleanSnapshot("social.caption.linkify.enabled", true);
    }

    @Override
    public boolean isWebLinkPreviewEnabled() {
        return config.getBooleanSnapshot("social.weblink.preview.enabled", true);
    }
}
