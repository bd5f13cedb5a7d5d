/*
 * Converts a gallery selection into a social post. A selection of exactly one image is turned into
 * a PictureResult and passed back through the converter registry, so it is posted as a single
 * picture. Any other count, zero included, becomes an album with one item per image, in selection
 * order.
 */
package com.prisatro.app.social.gallerypost;

import android.content.Context;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.MediaConverter;
import com.prisatro.app.social.feeds.MediaConverterRegistry;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.call_base.social.galleryx.GalleryImage;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPathVec;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostAlbum;

import java.util.List;

public class GalleryPostFactory implements MediaConverter {

    @Override
    public SocialPost convert(Context context, MediaResult result) {
        // The cast throws ClassCastException for any other MediaResult; getMediaType declares the
        // one type this converter accepts.
        GallerySelectionMediaResult galleryResult = (GallerySelectionMediaResult)result;
        List<GalleryImage> list = galleryResult.getImages();
        if (list.size() == 1) {
            PictureResult pictureResult = galleryResult.toPictureResult(list.get(0));
            return MediaConverterRegistry.getInstance().convert(context,
                    pictureResult);
        }
        // The album is created from the app's social feed service and gets its items only after
        // all of them are built.
        final SocialPostAlbum post = SocialPostAlbum.create(AppServices
                .getInstance().getSocialFeedService());
        final PictureAndThumbnailUrlAndPathVec items = new PictureAndThumbnailUrlAndPathVec();
        for (GalleryImage galleryImage : list) {
            items.add(SocialPostUtils.toPictureAndThumbnail(galleryResult,
                    galleryImage));
        }
        post.setItems(items);
        return post;
    }

    @Override
    public Class<GallerySelectionMediaResult> getMediaType() {
        return GallerySelectionMediaResult.class;
    }

}
