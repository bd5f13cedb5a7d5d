package com.prisatro.app.social;

/**
 * What the social screens may do with links in posts and comments: linkify text, open taps,
 * show web link thumbnails and previews.
 */
public interface SocialContext {

    boolean isLinksEnabled();

    boolean isAutoLinkEnabled();

    boolean canOpenWebLinks();

    boolean canShowThumbnails();

    boolean isLinkifyEnabled();

    boolean isWebLinkPreviewEnabled();
}
