/*
 * Publishes what the user picked in the composer to the social feed. publish dispatches by result
 * type: a single picture is downscaled asynchronously and posted as one attachment, and a gallery
 * selection is loaded through the media picker's PictureCache and posted as captioned images. Any
 * other result goes straight to SocialPostUtils. Each successful path ends by calling
 * clearSelection and then onPublishFinished on the PublisherCallback, which also supplies the feed
 * manager and the picker.
 */
package com.prisatro.app.social.gallerypost;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.R;
import com.prisatro.app.social.SocialFeedManager;
import com.prisatro.app.social.SocialFeedsProvider;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.imagecache.PictureCache;
import com.prisatro.app.social.media_picker.BaseComposerFragment;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media.UriFlagPair;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.call_base.util.function.ValueConsumer;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Processing of the result from the composer
 */
public class PostPublisher {

    public static interface PublisherCallback {
        @android.support.annotation.Nullable
        BaseComposerFragment getMediaPicker();
        SocialFeedManager getSocialFeed();
        void onPublishFinished();
        void clearSelection();
    }

    private static final String TAG = "d";
    final PublisherCallback callback;
    final Activity activity;

    public PostPublisher(Activity activity, PublisherCallback callback,
                         FragmentManager fragment){
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Reads the PictureResult from the intent extra keyed by its class name, the same key publish
     * writes. On success the downscaled image and its thumbnail are wrapped in an attachment with
     * the result's caption and loaded into the feed as a picture post.
     */
    public void publishPictureResult(Intent intent) {
        final PictureResult pictureResult = intent.getParcelableExtra(PictureResult.class.getName());
        PictureDownscaler.downscaleAsync(activity, pictureResult.uri,
                pictureResult.fromCamera, pictureResult.source == 0, true,
                768, 553, 768,
                1024, BitmapTransformer.ScaleType.BE_INSIDE_TARGET, true, new PictureDownscaler.DownscaleCallback() {

                    @Override
                    public void onDownscaled(MediaAttachment.MediaInfo image, MediaAttachment.MediaInfo thumbnail) {
                        final MediaAttachment post = new MediaAttachment(image, thumbnail,
                                0, 0, pictureResult.caption);
                        callback.getSocialFeed().loadPosts(PostType.PostTypePicture, post, null);
                        TangoUtils.logUploadPhotoEvent(logger.getSocial_event_value_upload_photo_feed_image());
                        callback.clearSelection();
                        callback.onPublishFinished();
                        // success
                    }

                    // On a downscale error nothing is posted, and neither clearSelection nor
                    // onPublishFinished runs.
                    @Override
                    public void onDownscaleError(boolean internalError) {
                    }
                });

    }

    /**
     * postListener is used only for results that are neither a PictureResult nor a
     * GallerySelectionMediaResult.
     */
    public void publish(MediaResult choice, @android.support.annotation.Nullable SocialFeedsProvider.PostActionListener postListener) {
        if (choice instanceof PictureResult) {
            // The picture is wrapped in an Intent so that it follows the same path as a result
            // delivered by intent.
            Intent intent = new Intent();
            final PictureResult pictureResult = (PictureResult)choice;
            intent.putExtra(PictureResult.class.getName(), pictureResult);
            publishPictureResult(intent);
        } else if (choice instanceof GallerySelectionMediaResult) {
            final GallerySelectionMediaResult result = (GallerySelectionMediaResult) choice;
            publishGallery(result);
        } else {
            SocialPostUtils.postMediaResult(callback.getSocialFeed(), choice, postListener);
            callback.clearSelection();
            callback.onPublishFinished();
        }
    }

    /**
     * Shows a cancelable progress dialog while every selected item loads. Cancelling only sets a
     * flag: the loads keep running, and their result is ignored when it arrives.
     */
    public void publishGallery(final GallerySelectionMediaResult result) {
        final List<UriFlagPair> uriFlag = result.getSelectedMedia();
        // An AtomicBoolean lets the dialog's cancel listener and the later load callback share one
        // flag from inside anonymous classes.
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.processing_text), true, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        cancelled.set(true);
                    }
                });
        final PictureCache pictureCache = callback.getMediaPicker().getHelper();
        pictureCache.loadPictures(uriFlag, new ValueConsumer<List<MediaAttachment>>() {

            @Override
            public void apply(List<MediaAttachment> list) {
                // Any exception from dismissing the dialog is logged, so the rest of the callback
                // still runs.
                try {
                    progressDialog.dismiss();
                }
                catch (Exception ex) {
                    Log.e(TAG, "", ex);
                }
                // When the dialog was cancelled, nothing is posted, the cache entries are kept and
                // the selection is left as it is.
                if (!cancelled.get()) {
                    if (!list.isEmpty()) {
                        // The list holds only the attachments that loaded, so an empty list means
                        // every selected item failed.
                        SocialPostUtils.postCaptionedImages(callback.getSocialFeed(), list, result.caption);
                    } else {
                        Log.e(TAG, "All image are invalid");
                    }
                    // release images from the cache hold
                    pictureCache.removePictures(uriFlag);
                    // Entries are removed from the cache only after posting; removePictures does
                    // not drop the attachments, so the posted list stays usable.
                    callback.clearSelection();
                    callback.onPublishFinished();
                    }
                }
        });
    }

    public PublisherCallback getCallback(){
        return callback;
    }

}
