/*
 * Exposes a media message's kind, video or picture, and thumbnail path.
 */
package com.prisatro.app.model.tc;

public interface MediaMessage {
    MediaKind getMediaType();
    String getThumbnailPath();

    enum MediaKind {
        VIDEO,
        PICTURE
    }
}
