/*
 * Callback used to ask for another try.
 */
package com.prisatro.app.social.stickers;

public interface StickerRetryListener {
    void onRetry();
}
