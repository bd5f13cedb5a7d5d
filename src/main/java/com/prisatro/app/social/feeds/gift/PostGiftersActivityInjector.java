/*
 * Static setter that assigns a LiveBiLogger to a PostGiftersActivity's biLogger field, storing
 * whatever value it is given.
 */
package com.prisatro.app.social.feeds.gift;

import com.prisatro.app.live.LiveBiLogger;

public final class PostGiftersActivityInjector {
    public static void injectBiLogger(PostGiftersActivity instance, LiveBiLogger biLogger) {
        instance.biLogger = biLogger;
    }
}
