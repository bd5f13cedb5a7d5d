/*
 * Turns a picture chosen in the media picker into a new SocialPostPicture. An http or https uri
 * with no thumbnail path becomes a picture that points to that url. Otherwise a local file path is
 * used, taken from the thumbnail path or resolved from the uri. When neither gives a path, the
 * result is null.
 */
package com.prisatro.app.social.feeds.picture;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.MediaConverter;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.call_base.util.FilePathResolver;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostPicture;

public class PictureMediaConverter implements MediaConverter {
    @Override
    public SocialPost convert(Context context, MediaResult mediaResult) {
        // The cast assumes callers pass only results of the type given by getMediaType; any other
        // MediaResult throws ClassCastException.
        PictureResult pictureResult = (PictureResult) mediaResult;
        Uri imageUri = pictureResult.uri;

        if (TextUtils.isEmpty(pictureResult.thumbnailPath) && imageUri != null) {
            String scheme = imageUri.getScheme();
            // Lower-casing before the prefix test accepts "HTTP", "https" and similar schemes
            // alike, since "https" also starts with "http".
            if (!TextUtils.isEmpty(scheme) && scheme.toLowerCase().startsWith("http")) {
                // remote picture: refer to it by its url
                SocialPostPicture picture = SocialPostPicture.create(AppServices.getInstance().getSocialFeedService());
                String uriString = imageUri.toString();
                picture.setImageUrl(uriString);
                picture.setThumbnailUrl(uriString);
                return picture;
            }
        }

        // A thumbnail path takes priority over the uri, even when the uri is remote.
        String path = pictureResult.thumbnailPath;
        if (TextUtils.isEmpty(path)) {
            path = FilePathResolver.getFilePathFromUri(context, imageUri);
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // prepare a picture feed item with local file as image
        SocialPostPicture picture = SocialPostPicture.create(AppServices.getInstance().getSocialFeedService());
        // The same file serves as both full image and thumbnail.
        picture.setImagePath(path);
        picture.setThumbnailPath(path);
        return picture;
    }

    @Override
    public Class<? extends MediaResult> getMediaType() {
        return PictureResult.class;
    }
}
