/*
 * Sends three kinds of music UI analytics events through the core logger. Each event is a
 * key-value collection whose "spfyevent" key names the kind: open, click or play. A method logs
 * nothing when KeyValueCollection.create returns null.
 */
package com.prisatro.app.music;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.corefacade.spotify.SpotifySession;

public class MusicTracking {

    /**
     * Where the music UI was opened; value is logged under "mode".
     */
    public enum OpenSource {
        TC("DrawerTC"),
        STORE("Store"),
        CALL("InCall"),
        FEED("FeedList")
        ;
        public final String value;
        OpenSource(String value) {
            this.value = value;
        }
    }

    /**
     * What the user clicked; value is logged under "target".
     */
    public enum ClickTarget {
        SPOTIFY("spotify"),
        STORE("playstore"),
        WEB("web")
        ;
        public final String value;
        ClickTarget(String value) {
            this.value = value;
        }
    }

    public static void logOpenEvent(OpenSource openSource) {
        KeyValueCollection kv = KeyValueCollection.create();
        if (kv != null) {
            kv.add("spfyevent", "open");
            kv.add("mode", openSource.value);
            AppServices.getInstance().getCoreLogger().logUIEvent(kv);
        }
    }

    public static void logClickEvent(ClickTarget clickTarget) {
        KeyValueCollection kv = KeyValueCollection.create();
        if (kv != null) {
            kv.add("spfyevent", "click");
            kv.add("target", clickTarget.value);
            AppServices.getInstance().getCoreLogger().logUIEvent(kv);
        }
    }

    /**
     * Play events also carry the track URL, the session's ISO country code and the playable flag
     * as the text "true" or "false".
     */
    public static void logPlayEvent(String trackUrl, boolean playable) {
        KeyValueCollection kv = KeyValueCollection.create();
        if (kv != null) {
            kv.add("spfyevent", "play");
            kv.add("track", trackUrl);
            kv.add("isocc", SpotifySession.getIsoCountryCode());
            kv.add("playable", playable ? "true" : "false");
            AppServices.getInstance().getCoreLogger().logUIEvent(kv);
        }
    }

}
