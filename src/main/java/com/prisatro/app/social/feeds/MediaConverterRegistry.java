/*
 * Chooses a MediaConverter for a MediaResult by the result's exact runtime class. The constructor
 * indexes the five fixed converters by their getMediaType, so a later converter reporting the same
 * type replaces an earlier one in the map. convert looks up result.getClass(), delegates on a hit,
 * and logs and returns null when nothing matches. getInstance lazily creates one shared registry
 * on first call.
 */
package com.prisatro.app.social.feeds;

import android.content.Context;

import com.prisatro.app.social.gallerypost.GalleryPostFactory;
import com.prisatro.app.social.feeds.music.MusicMediaPostCreator;
import com.prisatro.app.social.feeds.video.VideoMediaConverter;
import com.prisatro.app.social.feeds.picture.PictureMediaConverter;
import com.prisatro.app.social.feeds.web_link.WebLinkMediaConverter;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MediaConverterRegistry {
    private static final String TAG = "h";

    static private MediaConverterRegistry instance;

    private MediaConverter[] converters = new MediaConverter[] {
            new PictureMediaConverter(),
            new MusicMediaPostCreator(),
            new VideoMediaConverter(),
            new WebLinkMediaConverter(),
            new GalleryPostFactory()
    };

    private Map<Class<?>, MediaConverter> convertersByType;

    public MediaConverterRegistry() {
        convertersByType = new HashMap<Class<?>, MediaConverter>();

        for (MediaConverter converter: converters) {
            convertersByType.put(converter.getMediaType(), converter);
        }
    }

    public static MediaConverterRegistry getInstance() {
        if (instance == null) {
            instance = new MediaConverterRegistry();
        }
        return instance;
    }

    /**
     * result must be non-null, since getClass is called on it.
     */
    public SocialPost convert(final Context context, final MediaResult result) {
        // The lookup uses the exact class, so a subclass of a registered media type finds no entry
        // and yields null.
        MediaConverter converter = convertersByType.get(result.getClass());
        if (converter != null) {
            return converter.convert(context, result);
        }
        Log.d(TAG, "can not convert media : " + result.getClass());
        return null;
    }
}
