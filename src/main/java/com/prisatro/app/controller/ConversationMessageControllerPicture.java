/*
 * Handles picture messages: opening them in a gallery, saving them to the device, and sending new
 * photos that come back from the camera, the editor or the gallery picker. Results arrive through
 * onActivityResult, which routes them by request code. Camera shots go to the editor first, editor
 * output is downscaled and sent, and gallery picks are built into posts by a background task and
 * sent one by one. Every send path ends in sendPhoto, which moves the files to temporary paths,
 * measures the image, hands it to the service and logs the picture source. The pending editor URI,
 * edited flag and source are read back from the saved bundle on construction.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.ConversationUtils;
import com.prisatro.app.R;
import com.prisatro.app.SlidableGalleryActivity;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.screens.messagelist.gallery.FacebookPhotoSharer;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.gallerypost.BuildPostsTask;
import com.prisatro.app.util.OrientationUtil2;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.call_base.screens.picture.PicturePreviewActivity;
import com.prisatro.call_base.screens.picture.PictureStorage2;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.util.FileUtils;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.call_base.util.cache.BitmapTransformer.ScaleType;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.contacts.ContactRelationStrangerType;
import com.prisatro.corefacade.util.IntVector;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.StrangerConversationCreationMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;

public class ConversationMessageControllerPicture extends ConversationMessageController
                                                implements DefaultLifecycleObserver {
    private static final String TAG = "Tango.ConversationMessageControllerPicture";

    private enum PictureSource {
        CAMERA,
        GALLERY
    }

    /**
     * Holds the permission subscriptions from saveMessageToGallery; onDestroy disposes all of
     * them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This field initializer runs after the super constructor has stored the activity, so
     * getActivity() already returns the activity that was passed in.
     */
    private final GalleryMediaListener screenHelper = FacebookPhotoSharer.create(getActivity());
    /**
     * Set when the editor is launched and read only by sendPhoto's logging; it is not cleared
     * after a send.
     */
    private boolean pictureEdited = false;
    /**
     * Only ever assigned from the saved bundle or cleared by resetState in this class; when it is
     * null, sendPhoto logs source 0.
     */
    private PictureSource pictureSource = null;
    /**
     * The picture URI that a camera result depends on; handleCaptureResult does nothing without
     * it, and it is cleared once a photo has been downscaled and sent.
     */
    private Uri pendingFeatherUri = null;
    /**
     * A local variable of the same name inside sendPhoto shadows this field, so the field holds
     * the downscaled path, or the raw editor path when an editor downscale failed.
     */
    private String picturePath = null;
    /**
     * When non-null, the next send uses the longer sendPictureMessage overload with this value and
     * then clears it, so it applies to one photo only.
     */
    private Integer pendingSendValue = null;

    public ConversationMessageControllerPicture(
            Context context,
            Activity activity,
            FragmentManager fragmentManager,
            ForwardActivityHelper messageActions,
            ConversationHost host,
            Bundle savedInstanceState) {
        super(context, activity, fragmentManager, messageActions, host, savedInstanceState);

        // Clears the edit flag and the source before restoring, so a controller built without a
        // bundle starts with no source and unedited.
        resetState();

        if (savedInstanceState != null) {
            // The source comes back through the bundle's generic get and a cast, giving null when
            // the key is absent; the URI is stored as a string and parsed back.
            pictureSource = (PictureSource) savedInstanceState.get("EXTRA_PICTURE_SOURCE");
            pictureEdited = savedInstanceState.getBoolean("EXTRA_PICTURE_EDITED", false);
            String savedPendingFeatherUri = savedInstanceState.getString("EXTRA_PICTURE_PATH_PENDING_FEATHER_EDITING");
            if (savedPendingFeatherUri != null) {
                pendingFeatherUri = Uri.parse(savedPendingFeatherUri);
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        disposables.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, String conversationId) {
        // Any other request code is ignored.
        switch (requestCode) {
        case 100: // photo taken with the camera
            handleCaptureResult(conversationId, resultCode);
            break;
        case 400: // picture returned from the editor
            handleFeatherResult(conversationId, resultCode, data);
            break;
        case 200: // existing photos picked from the gallery
            Log.d(TAG, "onActivityResult case CHOOSE_EXISTING_PHOTO_ACTIVITY_REQUEST_CODE :" + resultCode);
            handleGalleryResult(conversationId, resultCode, data);
            break;
        }
    }

    /**
     * Does not call super, so the base class's resumed flag stays false; it only puts the activity
     * back under sensor-driven orientation.
     */
    @Override
    public void onResume() {
        Log.d(TAG, "ConversationMessageControllerPicture onResume");

        OrientationUtil2.setSensorOrientation(getActivity());
    }

    @Override
    public void viewMessage(View v, MessageWrapper messageWrapper) {
            String conversationId = messageWrapper.getMessage().getConversationId();
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                SlidableGalleryActivity.start(getContext(), conversationId, messageWrapper.getMessage().getMessageId());
            } else {
                Toast.makeText(getContext(), R.string.tc_picture_no_sd, Toast.LENGTH_SHORT).show();
            }

            // Runs whether or not the gallery opened. In a one-to-one chat not created as
            // INITIATOR_STRANGER_CONVERSATION whose summary does not yet show media, viewing a
            // picture sets the stranger relation to STRANGER_MEDIA.
            if (!ConversationUtils.isGroupChat(conversationId)) {
                ConversationSummaryWrapper summary = ConversationWrapperCache.getOrCreate(AppServices.getInstance().getTCService().getConversationSummaryById(conversationId));
                if (summary.getSummary().getStrangerConversationCreationMode() != StrangerConversationCreationMode.INITIATOR_STRANGER_CONVERSATION && !summary.getSummary().getShowMedia()) {
                    AppServices.getInstance().getTCService().setStrangerConversationRelation(conversationId, ContactRelationStrangerType.STRANGER_MEDIA);
                }
            }
    }

    /**
     * Opens the editor on uri with request code 400, so its result reaches handleFeatherResult. If
     * no intent can be built, a storage toast is shown and the edited flag is left unchanged.
     */
    private void launchFeatherEditor(Uri uri) {
        Intent i = PicturePreviewActivity.createStartIntent(uri, getActivity());
        if (i != null) {
            // Set before launching, so the flag is already true when the editor's result is sent;
            // a cancelled edit still leaves it true.
            pictureEdited = true;
            host.startActivityForResult2(i, 400);
        } else {
            Toast.makeText(getContext(), R.string.alert_storage_no_sdcard_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Camera result: RESULT_OK passes the image at pendingFeatherUri on to the editor,
     * RESULT_CANCELED only logs, and any other code logs and shows the take-photo failure toast.
     */
    private void handleCaptureResult(String conversationId, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            // Without a stored URI there is nothing to edit, so a successful capture is dropped
            // without a toast.
            if (pendingFeatherUri == null) {
                return;
            }

            // With showFeatherEditor true the squareCrop argument has no effect, so camera photos
            // always pass through the editor before they are sent.
            processPickedPicture(pendingFeatherUri, conversationId, true, true);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.e(TAG, "The camera activity is canceled by user or crashed");
        } else {
            Log.e(TAG, "in handleResultFromCaptureImageActivity() gets unexpected resultCode:" + resultCode);
            showTakePhotoFailedToast();
        }
    }

    /**
     * Either hands targetUri to the editor, or downscales it to fit within 1280 by 1280,
     * square-cropped if asked, and sends it with a generated thumbnail. Any exception, including
     * one thrown by sendPhoto, ends in a log entry and the take-photo failure toast.
     */
    private void processPickedPicture(Uri targetUri, String conversationId, boolean showFeatherEditor, boolean squareCrop) {
        try {
            if (showFeatherEditor) {
                launchFeatherEditor(targetUri);
            } else {
                // Downscale the photo
                picturePath = com.prisatro.call_base.screens.picture.PictureDownscaler.scaleImage(this.getContext(),
                        targetUri,
                        1280, 1280,
                        ScaleType.BE_INSIDE_TARGET,
                        squareCrop).path;

                pendingFeatherUri = null;
                sendPhoto(conversationId, picturePath, null);
            }
        } catch (Exception e) {
            Log.e(TAG, "handleResultFromCaptureImageActivity got:" + e.toString());
            e.printStackTrace();
            showTakePhotoFailedToast();
        }
    }

    /**
     * Gallery result: RESULT_OK with null data matches neither branch and does nothing,
     * RESULT_CANCELED only logs, and any other code logs and shows the choose-photo failure toast.
     */
    private void handleGalleryResult(String conversationId, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only a GallerySelectionMediaResult is handled; any other or missing result is
            // ignored silently.
            MediaResult result = data.getParcelableExtra("OUTPUT_EXTRA_MEDIARESULT");

            if (result instanceof GallerySelectionMediaResult) {
                GallerySelectionMediaResult galleryResult = (GallerySelectionMediaResult) result;
                // Clears paths left by a camera or editor flow, since gallery posts bring their
                // own image and thumbnail files.
                picturePath = null;
                pendingFeatherUri = null;

                Resources resources = getContext().getResources();
                // The task gets the same 1280 by 1280 bound used for camera photos and the
                // thumbnail dimensions from resources, and reports back through the three
                // callbacks below.
                BuildPostsTask task = new BuildPostsTask(this.getActivity(), 1280, 1280,
                        resources.getDimensionPixelSize(R.dimen.tc_genertated_thumbnail_width),
                        resources.getDimensionPixelSize(R.dimen.tc_genertated_thumbnail_height)) {
                    @Override
                    protected void onCancel() {
                        Log.e(TAG, "The image processing task is canceled by user");
                    }

                    @Override
                    protected void onError() {
                        showChoosePhotoFailedToast();
                    }

                    @Override
                    protected void onPostsReady(List<MediaAttachment> posts) {
                        // Each post is sent separately with its own thumbnail; an exception on one
                        // is logged and the loop moves on, so part of a batch can be sent while
                        // the rest fails.
                        for (MediaAttachment post : posts) {
                            String normalPath = post.normalInfo.path;

                            try {
                                sendPhoto(conversationId, normalPath, post.thumbnailInfo.path);
                            } catch (Exception e) {
                                Log.e(TAG, "Error occured during sending photo");
                            }
                        }
                    }
                };
                task.execute(galleryResult.getSelectedMedia());
            }
        } else if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.e(TAG, "The gallery activity is canceled by user or crashed");
            } else {
                Log.e(TAG, "handleResultFromChooseExistingPhoto() gets unexpected code : " + resultCode);
                showChoosePhotoFailedToast();
            }
        }
    }

    /**
     * Editor result: on RESULT_OK the returned URI is downscaled to fit 1280 by 1280 without a
     * square crop and then sent. RESULT_CANCELED and any other code only log; no toast appears for
     * them here.
     */
    private void handleFeatherResult(String conversationId, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                Uri uri = data.getData();
                // Assigned before downscaling, so if scaleImage throws, the field keeps the raw
                // editor path.
                picturePath = uri.getPath();

                // Downscale the photo
                picturePath = com.prisatro.call_base.screens.picture.PictureDownscaler.scaleImage(this.getContext(),
                                uri,
                                1280, 1280,
                                ScaleType.BE_INSIDE_TARGET,
                                false).path;

                pendingFeatherUri = null;
                sendPhoto(conversationId, picturePath, null);
            } catch (Exception e) {
                // A null data intent throws on getData and lands here, which is why data is
                // checked again before it is logged.
                Log.e(TAG, "handleResultFromFeatherActivity got:", e);
                if (data != null) {
                    Log.e(TAG, "data returned from FeatherActivity is " + data.getData());
                } else {
                    Log.e(TAG, "data returned from FeatherActivity is null");
                }
                showTakePhotoFailedToast();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.e(TAG, "The feather activity is canceled by user or crashed");
        } else {
            Log.e(TAG, "in handleResultFromFeatherActivity() gets unexpected resultCode:" + resultCode);
        }
    }

    private void showChoosePhotoFailedToast() {
        showToast(R.string.tc_choosing_existing_photo_failed);
    }

    private void showToast(int resId) {
        Toast.makeText(getContext(), getContext().getResources().getString(resId), Toast.LENGTH_SHORT).show();
    }

    private void showTakePhotoFailedToast() {
        showToast(R.string.taking_photo_failed);
    }

    /**
     * Moves src to target by rename, falling back to copy-then-delete when the rename fails and
     * src still exists. Returns true if either the rename or the copy succeeded; a failed delete
     * after a good copy still counts as success.
     */
    private static boolean renameFile(String src, String target) {
        File f1 = new File(src);
        File f2 = new File(target);
        boolean result = f1.renameTo(f2);
        if (!result) {
            Log.e(TAG, "Couldn't rename file from " + src + " exists= " + f1.exists() +
                    " to target " + target + "exists=" + f2.exists());
            // Fall back to copying and deleting the source
            if (f1.exists()) {
                if (FileUtils.copyFile(src, target)) {
                    FileUtils.deleteFile(src);
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Moves the full picture to a fresh temporary _sent path and makes or moves its thumbnail into
     * a _thumb path. It then reads the picture's size, passes everything to the service and logs
     * how the picture was obtained.
     */
    private void sendPhoto(String conversationId, String sourcePicturePath, String thumbnailPath) throws Exception {
        if (conversationId == null) {
            showTakePhotoFailedToast();
            Log.e(TAG, "conversation id should be valid");
        }

        // If we cannot rename - just use temporary files "as they are"
        String picturePath = PictureStorage2.getTmpPictureAbsolutePath(getContext(), "_sent", false);
        if (!renameFile(sourcePicturePath, picturePath)) {
            picturePath = sourcePicturePath;
        }

        String smallPicturePath = PictureStorage2.getTmpPictureAbsolutePath(getContext(), "_thumb", false);
        // Camera and editor flows pass a null thumbnail, so one is generated here; gallery posts
        // bring their own, which is moved instead.
        if (TextUtils.isEmpty(thumbnailPath)) {
            int thumbnailWidth = getContext().getResources().getDimensionPixelSize(R.dimen.tc_genertated_thumbnail_width);
            int thumbnailHeight = getContext().getResources().getDimensionPixelSize(R.dimen.tc_genertated_thumbnail_height);
            // Decodes the already-moved full picture, scales it to fit inside the thumbnail size
            // and saves it at the configured JPEG quality, with 0.8 passed as the default.
            Bitmap file = BitmapTransformer.clampAndScale(BitmapFiles.decodeFile(picturePath), thumbnailWidth,
                    thumbnailHeight, ScaleType.BE_INSIDE_TARGET, true);
            BitmapFiles.save(file, smallPicturePath, AppServices.getInstance().getConfigService().getConfiguratorParamAstFloat("social.jpeg_q.imagethumb", 0.8f));

            if (!file.isRecycled()) {
              file.recycle();
            }
        } else {
            renameFile(thumbnailPath, smallPicturePath);
        }

        // Measured from the final sent path; if the size cannot be read, 0 by 0 is sent.
        Pair<Integer, Integer> imageSize = BitmapTransformer.getImageSize(picturePath);
        int width = imageSize == null ? 0 : imageSize.first;
        int height = imageSize == null ? 0 : imageSize.second;

        if (pendingSendValue == null) {
            AppServices.getInstance().getTCService().sendPictureMessage(conversationId, picturePath, smallPicturePath, width, height);
        } else {
            AppServices.getInstance().getTCService().sendPictureMessage(conversationId, picturePath, smallPicturePath, width, height, false, pendingSendValue);
            pendingSendValue = null;
        }

        // Source code for logging: camera gives 1, or 3 if edited; gallery gives 2, or 6 if
        // edited; no known source gives 0. For example, a gallery picture that went through the
        // editor logs 6.
        int loggingMedia = 0;
        if (pictureSource != null) {
            switch (pictureSource) {
                case CAMERA:
                    loggingMedia = pictureEdited ? 3 : 1;
                    break;
                case GALLERY:
                    loggingMedia = pictureEdited ? 6 : 2;
                    break;
            }
        }
        Log.d(TAG, "sendPhoto: source=" + pictureSource + " edited=" + pictureEdited + " logging=" + loggingMedia);
        AppServices.getInstance().getTCService().logPictureSource(loggingMedia, 1, 0);
    }

    /**
     * Asks for write-storage permission and then saves the message's content on the main thread.
     * The subscription is kept in disposables so onDestroy can cancel it.
     */
    public void saveMessageToGallery(MessageWrapper message) {
        disposables.add(PermissionManager.getGlobalInstance().requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionResult -> saveMessageContents(message, permissionResult)));
    }

    /**
     * Passes a one-element message id vector to the service when permission is granted. The toast
     * reports done or failed from the permission result alone, not from whether the save finished.
     */
    private void saveMessageContents(MessageWrapper message, PermissionManager.PermissionResult result) throws Exception {
        if (result.isGranted()) {
            IntVector vector = new IntVector();
            vector.add(message.getMessage().getMessageId());
            AppServices.getInstance().getTCService().saveMessageContentsToDevice(message.getMessage().getConversationId(), vector);
        }
        boolean success = result.isGranted();
        Toast.makeText(
                getContext(),
                success ? R.string.tc_message_hint_saving_to_photo_gallery_done :
                        R.string.tc_message_hint_saving_to_photo_gallery_failed,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards a media action to the helper built from the activity, if one was created.
     */
    public void notifyScreen(String result, String message, Object imagePath) {
        if (screenHelper != null) {
            screenHelper.onMediaAction(result, message, imagePath);
        }
    }

    /**
     * Called only from the constructor, so the edit flag and the source are not reset between
     * sends.
     */
    private void resetState() {
        pictureEdited = false;
        pictureSource = null;
    }
}
