/*
 * Makes a JPEG thumbnail from a recorded video file and sends the video through the TC service
 * together with the thumbnail's width and height. send first calls getThumbnailInfo, which is
 * generateThumbnail in mini mode. Only when that returns info does the send happen; otherwise the
 * failure is logged and a non-production assertion is raised.
 */
package com.prisatro.app.screens.videomail;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.util.Log;

import java.io.FileOutputStream;

/**
 * Helper class for video uploading handling
 */

public class VideomailUploader {

    /**
     * Generates the thumbnail of the video and sends the video message.
     */
    public static void send(final Context context, final String conversationId,
                            final String videoFilePath,
                            final String thumbnailFilePath,
                            final int duration,
                            final String mimeType,
                            final long contentLength,
                            final int rotation,
                            final int downloadType) {
        // The bitmap's width and height are part of the send call, so the thumbnail must be
        // written first.
        final MediaAttachment.MediaInfo thumbnailSize = getThumbnailInfo(thumbnailFilePath, videoFilePath);
        if (thumbnailSize != null) {
            // contentLength is cast to int for this call.
            AppServices.getInstance().getTCService().sendVideoMessage(conversationId, videoFilePath, thumbnailFilePath,
                                                                     (int) contentLength, duration, rotation, downloadType,
                                                                     thumbnailSize.width, thumbnailSize.height);
        } else {
            final String message = "Unable to send video, invalid file";
            Log.e("Tango.VideomailUploader", message);
            // Passing false makes this assertion fail wherever such assertions are active.
            TangoUtils.assertOnlyWhenNonProduction(false, message);
        }
    }

    @Nullable
    public static MediaAttachment.MediaInfo getThumbnailInfo(final String thumbnailFilePath, final String videoFilePath) {
        return generateThumbnail(thumbnailFilePath, videoFilePath, true);
    }

    @Nullable
    public static MediaAttachment.MediaInfo generateThumbnail(final String thumbnailFilePath, final String videoFilePath, final boolean mini) {
        final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoFilePath, mini ? MediaStore.Video.Thumbnails.MINI_KIND : MediaStore.Video.Thumbnails.MICRO_KIND);

        if (bitmap != null) {
            final MediaAttachment.MediaInfo mediaInfo;
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(thumbnailFilePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

                // Built only after compress returns, so a failed write never yields info for a
                // partial file.
                mediaInfo = new MediaAttachment.MediaInfo(thumbnailFilePath, bitmap.getWidth(), bitmap.getHeight());
            } catch (Exception e) {
                Log.w("Tango.VideomailUploader", "Error saving video thumbnail at " + thumbnailFilePath);
                return null;
            } finally {
                // Runs on the success path and on the early null return alike, so the stream is
                // closed either way.
                TangoUtils.closeQuietly(os);
            }

            return mediaInfo;
        }

        Log.e("Tango.VideomailUploader", "Failed to generate thumbnail from " + videoFilePath);

        return null;
    }
}
