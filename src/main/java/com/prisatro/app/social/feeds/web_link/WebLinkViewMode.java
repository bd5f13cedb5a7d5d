package com.prisatro.app.social.feeds.web_link;

/**
 * Chooses the layout inflated by WebLinkViewHelper. NORMAL and THREADED share one layout.
 */
public enum WebLinkViewMode {
    NORMAL,       // normal post view
    PREVIEW,      // post preview
    NOTIFICATION, // notification post view
    THREADED;     // threaded post view
}
