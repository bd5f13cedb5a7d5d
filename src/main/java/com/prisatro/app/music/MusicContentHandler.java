/*
 * Turns music actions into effects. Track and category events go to a videomail listener as
 * music-category calls. A music URL click opens an external viewer or, if none can handle it, an
 * install link. The listener is optional: with none set, showTrack and openCategory do nothing,
 * while openMusicUrl still works because it needs only the passed Context.
 */
package com.prisatro.app.music;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.widget.VideomailEventListener;
import com.prisatro.call_base.widget.WidgetTypes;
import com.prisatro.corefacade.spotify.SPTrack;
import com.prisatro.serverownedconfig.ServerOwnedConfig;
import com.prisatro.util.Log;

public class MusicContentHandler implements MusicActionHandler {
    /**
     * Null until setListener is called; hasListener lets callers check for it before relying on
     * track and category events.
     */
    VideomailEventListener listener;

    public void setListener(VideomailEventListener listener) {
        this.listener = listener;
    }

    public boolean hasListener() {
        return listener != null;
    }

    @Override
    public void showTrack(String trackUri, @NonNull SPTrack track) {
        if (listener == null) return;
        // Reports the track as a music-category event with click-through to music enabled, passing
        // both the given trackUri and the track's own URL.
        listener.onVideomailReceived(WidgetTypes.Category.CATEGORY_MUSIC, 0,
                trackUri, null, track.getUrl(), /* clickGotoMusic */ true, null, track);
    }

    @Override
    public void openMusicUrl(Context ctx, String musicUrl) {
        Intent spotifyIntent = new Intent(Intent.ACTION_VIEW);
        spotifyIntent.setData(Uri.parse(musicUrl));
        // A click is logged only for the path that is actually launched. If neither the music URL
        // nor the install link resolves to an activity, nothing opens and nothing is logged.
        if (TangoUtils.isIntentAvailable(ctx, spotifyIntent)) {
            ctx.startActivity(spotifyIntent);
            MusicTracking.logClickEvent(MusicTracking.ClickTarget.SPOTIFY);
        } else {
            spotifyIntent = new Intent(Intent.ACTION_VIEW);
            String deviceId = TangoUtils.getDeviceId(ctx);
            String androidId = TangoUtils.getAndroidId(ctx);
            // The install link comes from server-owned config with a built-in default, and the
            // device id and Android id placeholders are substituted before it is parsed.
            String installLink = ServerOwnedConfig.getString("store.spfy.installurl",
                    "https://tracking.example/serve?action=click&publisher_id=PUBLISHER_ID&site_id=SITE_ID&offer_id=OFFER_ID&destination_id=DESTINATION_ID&android_id=$ANDROID_ID&sub_campaign=ExampleApp&sub_site=ExampleApp&my_campaign=ExampleApp&my_publisher=ExampleApp")
                    .replace("$ANDROID_DEVICE_ID", deviceId)
                    .replace("$ANDROID_ID", androidId);

            Log.d("MusicContentHandler", installLink);
            spotifyIntent.setData(Uri.parse(installLink));
            if (TangoUtils.isIntentAvailable(ctx, spotifyIntent)) {
                ctx.startActivity(spotifyIntent);
                MusicTracking.logClickEvent(MusicTracking.ClickTarget.WEB);
            }
        }
    }

    @Override
    public void openCategory(Context ctx, String categoryPath, String categoryName) {
        if (listener == null) return;
        listener.onVideomailUpdated(WidgetTypes.Category.CATEGORY_MUSIC, categoryPath, categoryName);
    }
}
