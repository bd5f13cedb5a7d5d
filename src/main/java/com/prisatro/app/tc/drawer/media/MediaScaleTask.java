/*
 * Turns one picked DeviceMedia into a MediaAttachment holding the main file's path and dimensions
 * plus a thumbnail, working in doInBackground off the main thread. A gallery picture that resolves
 * to a GIF is copied unchanged into the cache if it is within the size limit. Other pictures are
 * downscaled to fit the constructor's width and height, and the thumbnail is then downscaled from
 * the result. Videos and CUSTOM1 media, which GifInputController uses for downloaded clips, keep
 * their file and get a generated thumbnail. Subclasses supply onGifTooLarge.
 */
package com.prisatro.app.tc.drawer.media;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.prisatro.app.screens.videomail.VideomailUploader;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.screens.picture.PictureStorage2;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import me.tango.android.media.DeviceMedia;
import me.tango.android.utils.MediaMetaUtils;

/**
 * AsyncTask to scale media (image or video) from the drawer.
 *
 * A thumbnail will also be generated.
 */
public abstract class MediaScaleTask extends AsyncTask<MediaScaleTask.ScaleRequest, Void, MediaAttachment> {
    static final String TAG = "a";

    public static class ScaleRequest {
        public final DeviceMedia media;
        public final Context context;

        public ScaleRequest(DeviceMedia media, Context context) {
            this.media = media;
            this.context = context;
        }
    }

    private final int width;
    private final int height;
    private final int thumbWidth;
    private final int thumbHeight;

    public MediaScaleTask(int width, int height, int thumbWidth, int thumbHeight) {
        this.width = width;
        this.height = height;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    @Override
    protected MediaAttachment doInBackground(ScaleRequest... params) {
        // Only the first request is read; any further requests passed to execute are ignored.
        DeviceMedia media = params[0].media;
        // Checked once before any work, so a later cancel does not stop a scale already under way.
        if (isCancelled()) {
            Log.d(TAG, "doInBackground isCancelled().");
            return null;
        }

        Context context = params[0].context;
        final Uri srcUri = media.uri();
        MediaAttachment attachment = null;
        if (media.source() == DeviceMedia.GALLERY_PICTURE) {
            try {
                attachment = scaleGif(media, context, srcUri, width, height, thumbWidth, thumbHeight);
            } catch (Exception e) {
                // Any failure is logged and leaves attachment null, so a null result covers both
                // errors and rejected GIFs.
                Log.e(TAG, "doInBackground Exception " + e);
            }
        } else if (media.source() == DeviceMedia.GALLERY_VIDEO || media.source() == DeviceMedia.CUSTOM1) {
            try {
                // The constant is passed to VideoMetadata as maxVideoSizeBytes.
                attachment = scaleVideo(context, srcUri, 256079);
            } catch (Exception e) {
                Log.e(TAG, "doInBackground Exception " + e);
            }
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "Can't scale neither image nor video.");
        }

        return attachment;
    }

    private MediaAttachment scaleGif(DeviceMedia media, Context context, Uri srcUri, int width,
                                     int height, int thumbWidth, int thumbHeight) throws Exception {
        MediaAttachment.MediaInfo scaledBitmapInfo;
        // The MIME type comes from the content provider URI, while the bytes are read from the
        // file path of uri().
        String type = context.getContentResolver().getType(media.contentProviderUri());
        if ("image/gif".equals(type)) {
            long sizeBytes = new File(srcUri.getPath()).length();
            InputStream in = null;
            OutputStream out = null;
            boolean accepted = false;
            try {
                // An empty or missing file has length 0 and is rejected like an oversized one, and
                // a file exactly at the limit is rejected too. Example: with a limit of 5242880
                // bytes, a 6000000-byte GIF triggers onGifTooLarge, and the finally block logs KB
                // 5859 with status REJECT.
                if (sizeBytes <= 0 || sizeBytes >= ConversationChatUtils.FeatureFlags.getGifMaxSizeBytes()) {
                    onGifTooLarge();
                    return null; // no need to scale
                }

                // The copy keeps the source file's name in the cache directory, so it replaces any
                // cached file of the same name.
                File fileOut = new File(context.getCacheDir(), (new File(srcUri.getPath())).getName());
                in = new FileInputStream(srcUri.getPath());
                out = new FileOutputStream(fileOut);
                org.jcodec.common.IOUtils.copy(in, out);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding bounds only reads the width and height without allocating pixels, so
                // even large GIFs are measured cheaply.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(fileOut.getPath(), options);
                scaledBitmapInfo = new MediaAttachment.MediaInfo(fileOut.getPath(), options.outWidth, options.outHeight);
                // Set only after the copy and the measuring succeed, so an exception on the way is
                // logged as REJECT.
                accepted = true;
            } finally {
                Answers.getInstance().logCustom(new CustomEvent("Gif sent")
                        .putCustomAttribute("KB", sizeBytes / 1024)
                        .putCustomAttribute("Status", accepted ? "OK" : "REJECT")
                );
                org.jcodec.common.IOUtils.closeQuietly(in);
                org.jcodec.common.IOUtils.closeQuietly(out);
            }
        } else {
            scaledBitmapInfo = PictureDownscaler.scaleImage(context, srcUri, width, height,
                    BitmapTransformer.ScaleType.BE_INSIDE_TARGET, false);
        }
        // The thumbnail is scaled from the output file: the cached copy for GIFs, otherwise the
        // downscaled picture.
        MediaAttachment.MediaInfo scaledBitmapThumbnailInfo = PictureDownscaler.scaleImage(context, Uri.fromFile(new
                        File(scaledBitmapInfo.path)), thumbWidth,
                thumbHeight, BitmapTransformer.ScaleType.BE_INSIDE_TARGET, false);

        MediaMetaUtils.MediaMeta mediaMeta = MediaMetaUtils.loadPhotoMetaData(context, media.uri().getPath());
        // Rotation and duration are zero for pictures, and the flag marks whether the attachment
        // is a GIF.
        return new MediaAttachment(scaledBitmapInfo, scaledBitmapThumbnailInfo, 0, 0, null, "image/gif".equals(type), mediaMeta);
    }

    @Nullable
    private static MediaAttachment scaleVideo(@NonNull Context context, @NonNull Uri uri,
                                              @Nullable Integer maxVideoSizeBytes) throws Exception {
        VideoMetadata metadata = VideoMetadata.createFromUriWithRotation(context, uri, maxVideoSizeBytes);

        final MediaAttachment.MediaInfo info = new MediaAttachment.MediaInfo(uri.getPath(), metadata.getWidth(), metadata.getHeight());
        final String tempPath = PictureStorage2.getTmpPicturePath(context, false);
        final MediaAttachment.MediaInfo thumbnailInfo = VideomailUploader.generateThumbnail(tempPath, info.path, true);

        if (thumbnailInfo != null) {
            // Duration is truncated to whole seconds, so 65400 ms becomes 65. Without a thumbnail
            // no attachment is returned.
            return new MediaAttachment(info, thumbnailInfo, metadata.getRotation(),
                    (int)TimeUnit.MILLISECONDS.toSeconds(metadata.getDuration()));
        }
        return null;
    }

    /**
     * Called on the background thread from doInBackground when a GIF is empty or at or above the
     * size limit.
     */
    protected abstract void onGifTooLarge();

}
