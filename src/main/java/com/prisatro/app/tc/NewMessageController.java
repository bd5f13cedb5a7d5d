/*
 * Turns chat drawer input events (typed text, stickers, gallery media, location, music, recorded
 * audio and camera video) into send calls on TCService for one conversation, and logs analytics
 * for each. The conversation id is shared state: it is set by setConversationId or restored from a
 * Bundle, and most send paths return without sending while it is null. The constructor registers
 * the controller as a lifecycle observer, so onDestroy disposes pending permission subscriptions.
 * Video capture is a round trip: launchTakeVideoIntent starts the recorder with request code 102,
 * the host must forward the result to handleActivityResult, and that leads to sendVideomail.
 * onStartTyping and onTextSubmitted share the typing counters.
 */
package com.prisatro.app.tc;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.screens.videomail.RecordVideomailActivity;
import com.prisatro.app.screens.videomail.VideomailUploader;
import com.prisatro.app.social.stickers.StickerAnalytics;
import com.prisatro.app.stickers.StickerHelper;
import com.prisatro.app.tc.drawer.audio.AudioInputController;
import com.prisatro.app.tc.drawer.media.CopyFileTask;
import com.prisatro.app.tc.drawer.media.MediaScaleTask;
import com.prisatro.app.tc.drawer.music.MusicDrawerController;
import com.prisatro.app.tc.drawer.sticker.StickerClickListener;
import com.prisatro.app.tc.drawer.sticker.StickerItem;
import com.prisatro.app.tc.textstyle.TextStyleConverter;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.photobooth.PhotoboothActivity;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.screens.picture.PictureStorage2;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.util.FilePathResolver;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.call_base.util.cache.BitmapTransformer.ScaleType;
import com.prisatro.call_base.util.function.ValueSupplier;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.stickers.Sticker;
import com.prisatro.corefacade.stickers.SurpriseMessage;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.tc.TCTextStyle;
import com.prisatro.corefacade.util.KeyValuePair;
import com.prisatro.corefacade.util.KeyValuePairVector;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.tango.android.chat.drawer.controller.InputControllerText;
import me.tango.android.chat.drawer.controller.TextStyle;
import me.tango.android.chat.drawer.controller.map.InputControllerMap;
import me.tango.android.chat.drawer.controller.photo.InputControllerPhoto;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;
import me.tango.android.media.DeviceMedia;
import me.tango.android.utils.MediaMetaUtils;

/**
 * Receives callbacks from the text, map, photo and sticker drawer controllers, the music drawer
 * and the audio recorder, and observes the owner's lifecycle. Every send goes through the
 * TCService for the current conversation id.
 */
public class NewMessageController implements InputControllerText.OnInputActionListener,
        InputControllerText.UserTextWatcher,
        InputControllerMap.OnInputActionListener,
        InputControllerPhoto.OnInputActionListener,
        InputControllerSticker.OnInputActionListener,
        MusicDrawerController.MusicSelectionListener,
        AudioInputController.AudioInputCallback,
        DefaultLifecycleObserver {
    private final static String TAG = NewMessageController.class.getSimpleName();

    /**
     * The two Bundle keys below pair onSaveInstanceState with onRestoreInstanceState and must stay
     * identical in both.
     */
    private static final String KEY_CONVERSATION_ID = "NewMessageController.ConversationId";
    private static final String KEY_TAKEN_PHOTO_URI = "NewMessageController.TakenPhotoUri";

    /**
     * Fetched once when the controller is built. Several methods still call
     * AppServices.getInstance().getTCService() again instead of using this field.
     */
    private final TCService tcService = AppServices.getInstance().getTCService();
    /**
     * Upper bound in characters for text sent through onTextSubmitted, read from resources in the
     * constructor.
     */
    private final int maxMessageLength;
    private final ConversationMediaListener mediaListener;
    private final StickerClickListener stickerListener;
    /**
     * Supplies the text input controller at submit time. Its get() is called on every submit to
     * read the current style and colour, so it must return a live controller by then.
     */
    private final ValueSupplier<InputControllerText> textInputHolder;
    /**
     * Holds the runtime permission subscriptions started by onPhotoBoothRequested and
     * dispatchInputAction, and is disposed when the owner is destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * In this class it is only written by onRestoreInstanceState and only read by
     * onSaveInstanceState.
     */
    private Uri mTakenPhotoUri;
    private String mConversationId;

    /**
     * Counts onStartTyping calls since the last submit. It is reset to zero in onTextSubmitted,
     * and typingStartTime is taken only when the count goes from zero to one.
     */
    private int typingCount = 0;
    private long typingStartTime;

    /**
     * Lets the host react to sends. onPictureSent fires after a photo is shared from a URI,
     * onVideoSent after a recorded videomail, and onStickerGalleryRequested when the sticker
     * gallery button is clicked. Gallery selections from onPhotoSubmitted trigger none of them.
     */
    interface ConversationMediaListener {
        void onPictureSent();

        void onVideoSent();

        void onStickerGalleryRequested();
    }

    /**
     * The lifecycleOwner is used only for registration and is not kept. The context is used only
     * to read the message length limit.
     */
    NewMessageController(
            Context context,
            @NonNull ConversationMediaListener mediaListener,
            StickerClickListener stickerListener,
            ValueSupplier<InputControllerText> textInputHolder,
            LifecycleOwner lifecycleOwner) {
        maxMessageLength = context.getResources().getInteger(R.integer.tc_compose_message_max_length);
        this.mediaListener = mediaListener;
        this.stickerListener = stickerListener;
        this.textInputHolder = textInputHolder;
        // Registration is what makes onDestroy run when the owner is destroyed. Without it the
        // permission subscriptions would outlive the screen.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Disposing the composite cancels outstanding permission requests, so their callbacks
        // cannot launch activities or show toasts after the owner is gone. RxJava also disposes
        // anything added to the composite later, right away.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onSetReminder(String text) {

    }

    @Override
    public void onEmojiSelected(InputControllerSticker.Sticker sticker) {

    }

    /**
     * Only StickerItem instances are sent. The external listener is notified for every submitted
     * sticker, whether it was sent or not, and also when no conversation id is set.
     */
    @Override
    public void onStickerSubmitted(InputControllerSticker.Sticker sticker) {
        if (sticker instanceof StickerItem) {
            sendSticker((StickerItem) sticker);
        }
        if (stickerListener != null) {
            stickerListener.onStickerClick(sticker);
        }
    }

    /**
     * A sticker that StickerHelper can turn into a surprise message is sent as a surprise with its
     * asset id. Any other sticker is sent as a plain sticker message with its alt text. The
     * sticker-sent analytics event is logged in both cases, but nothing is sent or logged without
     * a conversation id.
     */
    void sendSticker(StickerItem value) {
        if (mConversationId == null) {
            return;
        }
        final Sticker sticker = value.getSticker();
        final SurpriseMessage surpriseMsg = StickerHelper.toSurpriseMessage(sticker);
        if (surpriseMsg == null) {
            ConversationChatUtils.AnalyticsEvents.logSticker();
            tcService.sendStickerMessage(mConversationId, sticker.createMessage().getProtobuf(), sticker.getAltText());
        } else {
            ConversationChatUtils.AnalyticsEvents.logSurprise();
            tcService.sendSurpriseMessage(mConversationId, surpriseMsg.getAssetId(), surpriseMsg.getProtobuf());
        }
        StickerAnalytics.logStickerSent(sticker, MainApplication.getInstance().getApplicationContext());
    }

    /**
     * Returns whether the sticker is supported by the hosting FragmentActivity. The item is cast
     * to StickerItem with no type check, so callers must only pass StickerItem instances. Any
     * other kind of context returns false after a non-production assertion.
     */
    @Override
    public boolean onStickerLongClick(View view, InputControllerSticker.Sticker item) {
        Context context = view.getContext();
        if (context instanceof FragmentActivity) {
            return StickerHelper.isStickerSupported((FragmentActivity) context, ((StickerItem) item).getSticker());
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "onStickerLongClick - The context is not FragmentActivity.");
            return false;
        }

    }

    @Override
    public void onStickerGalleryButtonClick(View view) {
        mediaListener.onStickerGalleryRequested();
    }

    /**
     * Notifies the service of typing on every call, then counts the call. For example, three
     * keystrokes before a submit give typingCount 3, with typingStartTime taken at the first of
     * them.
     */
    @Override
    public void onStartTyping() {
        if (mConversationId == null) {
            return;
        }
        tcService.onUserTyping(mConversationId);

        if (typingCount == 0) {
            typingStartTime = System.currentTimeMillis();
        }

        typingCount++;
    }

    /**
     * The typing analytics are logged and the counter is reset before the conversation id check,
     * so a submit with no conversation still clears the count. Text longer than maxMessageLength
     * is cut. With a limit of 5, "abcdefg" would be sent as "abcde". The style comes from the live
     * text controller and is converted to the service's style type.
     */
    @Override
    public void onTextSubmitted(String text) {
        if (text == null) {
            TangoUtils.assertOnlyWhenNonProduction(false, "text should not be null");
            return;
        }

        ConversationChatUtils.AnalyticsEvents.logTextTyped(text, typingCount, typingStartTime);
        typingCount = 0;

        if (mConversationId == null) {
            return;
        }
        if (text.length() > maxMessageLength) {
            text = text.substring(0, maxMessageLength);
        }
        TextStyle textStyle = textInputHolder.get().getTextStyle();
        TangoUtils.assertInNonProduction(textStyle != null);
        final TCTextStyle tcTextStyle = TextStyleConverter.toTCTextStyle(textStyle);
        tcService.sendTextMessage(mConversationId, text, tcTextStyle, null, 0, "");
        logTextStyleSent(tcTextStyle);
    }

    /**
     * The styled-message event is logged only when text styling is enabled. It also reports the
     * colour currently selected in the picker of the text controller.
     */
    private void logTextStyleSent(TCTextStyle tcTextStyle) {
        final boolean isTextStyleEnabled = AppServices.getInstance().getTCService().isTextStyleEnabled();
        if (isTextStyleEnabled) {
            final int selectedColor = textInputHolder.get().getColorPickerView().getSelectedColor();
            tcService.getTextStyleBIEventsLogger().logTCTextStyledMessageSent(tcTextStyle, selectedColor);
        }
    }

    @Override
    public void onInputFocused() {

    }

    /**
     * The photobooth entrance is logged at once, before the permission result arrives, so it is
     * recorded even if camera access is then denied. The result is observed on the main thread
     * because launching the activity needs it.
     */
    @Override
    public void onPhotoBoothRequested(@NonNull final Context context) {
        disposables.add(PermissionManager.getGlobalInstance()
                .requestPermission(Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> launchPhotobooth(context, r))
        );
        AppServices.getInstance().getCoreLogger().logPhotoBoothEntrance(FeedbackLogger.PhotoBoothEntranceType.CONVERSATION);

    }

    /**
     * Reads mConversationId when the permission result arrives, not when the request was made. A
     * denied permission ends silently.
     */
    private void launchPhotobooth(@NonNull final Context context, PermissionManager.PermissionResult result) throws Exception {
        if (!result.isGranted()) {
            return;
        }
        context.startActivity(PhotoboothActivity.createIntent(context, mConversationId, 0));
    }

    @Override
    public void onPhotoPreviewed(@NonNull final Context context) {
        AppServices.getInstance().getCoreLogger().logPhotoBoothEntrance(FeedbackLogger.PhotoBoothEntranceType.TC_DRAWER_PREVIEW);
    }

    /**
     * Starts one MediaScaleTask per selected item, each bounded to 1280x1280 with a thumbnail
     * sized from resources. The atomic counters are shared by all tasks. Once the last task
     * finishes, whether it succeeded or failed, a single logPictureSource call reports the totals.
     * An empty selection starts no task and logs nothing.
     */
    @Override
    public void onPhotoSubmitted(@NonNull final Context context, @NonNull final List<DeviceMedia> selection) {
        final AtomicInteger picturesMessageSent = new AtomicInteger(0);
        final AtomicInteger videoMessageSent = new AtomicInteger(0);
        final int totalCount = selection.size();
        final AtomicInteger pendingMessageCount = new AtomicInteger(totalCount);

        for (final DeviceMedia media : selection) {
            new MediaScaleTask(1280, 1280,
                    context.getResources().getDimensionPixelSize(R.dimen.tc_genertated_thumbnail_width),
                    context.getResources().getDimensionPixelSize(R.dimen.tc_genertated_thumbnail_height)) {
                // Set by onGifTooLarge before onPostExecute runs. When the scaled attachment is
                // null, this flag chooses the too-big toast over the generic failure toast.
                boolean fileTooBig = false;

                @Override
                protected void onGifTooLarge() {
                    fileTooBig = true;
                }

                @Override
                protected void onPostExecute(MediaAttachment o) {
                    handleMedia(o);
                }

                // Pictures and videos are told apart by the DeviceMedia source constant. Items
                // from any other source, or sent while the conversation id is null, produce no
                // message and no toast, but they still count down the pending total.
                private void handleMedia(MediaAttachment object) {
                    if (mConversationId != null) {
                        MediaAttachment mediaAttachment = object;
                        if (mediaAttachment != null) {
                            if (media.source() == DeviceMedia.GALLERY_PICTURE) {
                                sendPicture(mConversationId, mediaAttachment.normalInfo.path, mediaAttachment.thumbnailInfo.path,
                                        mediaAttachment.normalInfo.width, mediaAttachment.normalInfo.height, mediaAttachment.isFlagged, mediaAttachment.mediaMeta);
                                ConversationChatUtils.AnalyticsEvents.logPhoto();
                                picturesMessageSent.incrementAndGet();
                            } else if (media.source() == DeviceMedia.GALLERY_VIDEO || media.source() == DeviceMedia.CUSTOM1) {
                                // The file length is narrowed to int for the send call. A missing
                                // file gives 0.
                                int fileSize = (int) getFileSize(mediaAttachment.normalInfo.path);
                                // The service's maximum duration is turned into whole seconds. For
                                // example, 60000 ms becomes 60.
                                long maxDuration = AppServices.getInstance().getTCService().getMaxVideoRecordDurationInMs();
                                int durationSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(maxDuration);
                                int videoDurationSec = Math.min(mediaAttachment.displayHeight, durationSeconds);

                                // source 6 carries alternative content (animated GIF)
                                if (media.source() == DeviceMedia.CUSTOM1) {
                                    // Copies every alternative-content pair (mime type, URL) into
                                    // the vector passed to the service. The value of the
                                    // image/webp entry is kept for the GIF send log; if several
                                    // match, the last one wins, and if none match, null is logged.
                                    final KeyValuePairVector urls = new KeyValuePairVector();
                                    String imageUrl = null;
                                    for (android.support.v4.util.Pair<String, String> pair : media.alternativeContent()) {
                                        final KeyValuePair kv = new KeyValuePair();
                                        kv.setKey(pair.first);
                                        kv.setValue(pair.second);
                                        urls.add(kv);
                                        if ("image/webp".equals(pair.first)) {
                                            imageUrl = pair.second;
                                        }
                                    }
                                    // This overload takes the URL vector and two extra true flags,
                                    // unlike the plain video send below.
                                    AppServices.getInstance().getTCService().sendVideoMessage(mConversationId, mediaAttachment.normalInfo.path,
                                            mediaAttachment.thumbnailInfo.path, urls, fileSize,
                                            videoDurationSec, mediaAttachment.displayWidth,
                                            1,
                                            mediaAttachment.thumbnailInfo.width,
                                            mediaAttachment.thumbnailInfo.height, true, true);
                                    AppServices.getInstance().getCoreLogger().logAnimatedGIFSend(imageUrl);
                                } else {
                                    AppServices.getInstance().getTCService().sendVideoMessage(mConversationId, mediaAttachment.normalInfo.path,
                                            mediaAttachment.thumbnailInfo.path,
                                            fileSize, videoDurationSec,
                                            mediaAttachment.displayWidth,
                                            1,
                                            mediaAttachment.thumbnailInfo.width, mediaAttachment.thumbnailInfo.height);
                                }
                                ConversationChatUtils.AnalyticsEvents.logVideo();
                                videoMessageSent.incrementAndGet();
                            }
                        } else if (fileTooBig) {
                            // The size limit is shown in megabytes, rounded. For example,
                            // 5,242,880 bytes / 1024 / 1024 = 5.0 becomes 5.
                            showToast(context, R.string.drawer_file_too_big,
                                    Math.round(ConversationChatUtils.FeatureFlags.getGifMaxSizeBytes() / 1024f / 1024f));
                        } else {
                            showToast(context, R.string.tc_choosing_existing_photo_failed);
                        }
                    }

                    // Every task decrements, whatever its outcome, so the count reaches zero
                    // exactly once. For example, with three items the count goes 3 → 2 → 1 → 0,
                    // and only the task that reaches 0 logs the totals.
                    if (pendingMessageCount.decrementAndGet() == 0) {
                        final int photosSent = picturesMessageSent.get();
                        final int videosSent = videoMessageSent.get();
                        // One selected item is logged with source 2 and several with source 7,
                        // along with the photo and video counts that were actually sent.
                        final int logSource = totalCount == 1 ? 2 : 7;
                        AppServices.getInstance().getTCService().logPictureSource(logSource, photosSent, videosSent);
                    }
                }
            }.execute(new MediaScaleTask.ScaleRequest(media, context));
        }
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean onTakePhotoRequested(@NonNull final Context context) {
        int tc_taking_photo_failed = R.string.tc_taking_photo_failed;
        int tc_taking_photo_no_space = R.string.tc_taking_photo_no_space;

        // No camera is launched here; only the button click is logged.
        AppServices.getInstance().getCoreLogger().logConversationButtonClick(FeedbackLogger.ConversationButtonType.TC_BUTTON_GO_TO_TAKE_PICTURE, mConversationId);
        return false;
    }

    /**
     * The click is logged after the launch attempt, even when that attempt failed and showed a
     * toast.
     */
    @Override
    public void onTakeVideoRequested(@NonNull final Context context) {
        launchTakeVideoIntent(context);
        AppServices.getInstance().getCoreLogger().logConversationButtonClick(FeedbackLogger.ConversationButtonType.TC_BUTTON_GO_TO_TAKE_VIDEO, mConversationId);
    }

    /**
     * The service sends the audio it recorded last. This method only chooses the conversation and
     * logs analytics.
     */
    @Override
    public void onRecordFinished() {
        if (mConversationId == null) {
            return;
        }
        ConversationChatUtils.AnalyticsEvents.logAudio();
        tcService.sendLastRecordedAudioMessage(mConversationId);
    }

    /**
     * The location is sent before the source is mapped. An unknown locationSourceType still sends
     * the message and just skips the source log.
     */
    @Override
    public void onMapSubmitted(double latitude, double longitude, String address, int locationSourceType) {
        if (mConversationId == null) {
            return;
        }
        ConversationChatUtils.AnalyticsEvents.logLocation();

        tcService.sendLocationMessage(mConversationId, latitude, longitude, address);
        // Log the location source
        FeedbackLogger.ShareLocationSourceType locationSource = null;
        switch (locationSourceType) {
            case InputControllerMap.LOCATION_BY_SEARCH:
                locationSource = FeedbackLogger.ShareLocationSourceType.TC_SHARE_LOCATION_SOURCE_BY_SEARCH;
                break;
            case InputControllerMap.LOCATION_BY_GPS:
                locationSource = FeedbackLogger.ShareLocationSourceType.TC_SHARE_LOCATION_SOURCE_USE_CURRENT;
                break;
            case InputControllerMap.LOCATION_BY_DRAG:
                locationSource = FeedbackLogger.ShareLocationSourceType.TC_SHARE_LOCATION_SOURCE_BY_DRAG;
                break;
            default:
                break;
        }
        if (locationSource != null) {
            AppServices.getInstance().getCoreLogger().logTCShareLocationSend(locationSource, mConversationId);
        }
    }

    @Override
    public void onTrackSelected(String trackId, String trackTitle) {
        if (mConversationId == null) {
            return;
        }
        ConversationChatUtils.AnalyticsEvents.logMusic();
        tcService.sendMusicMessage(mConversationId, trackId, trackTitle);
    }

    /**
     * Needs an Activity, because the result must come back through startActivityForResult. The
     * temporary output path and the service's maximum duration go to the recorder. Any exception,
     * such as one from path allocation, shows the no-space toast instead of launching.
     */
    private static void launchTakeVideoIntent(@NonNull final Context context) {
        if (!(context instanceof Activity)) {
            TangoUtils.assertOnlyWhenNonProduction(false, "launchTakeVideoIntent: The context is not activity.");
            return;
        }
        try {
            final String tempVideoPath = PictureStorage2.getTmpVideoPath(context, false);
            final int maxVideomailRecordDurationInMs = AppServices.getInstance().getTCService().getMaxVideoRecordDurationInMs();
            final Intent intent = RecordVideomailActivity.createIntent(context, tempVideoPath, maxVideomailRecordDurationInMs);
            ((Activity) context).startActivityForResult(intent, 102);
        } catch (Exception e) {
            Log.e(TAG, "launchTakeVideoIntent: exception is caught:" + e);
            showToast(context, R.string.tc_taking_video_no_space);
        }
    }

    /**
     * Returns true only for request code 102, which is the one launchTakeVideoIntent uses. The
     * host should forward its activity results here and handle any code that returns false itself.
     */
    public boolean handleActivityResult(@NonNull final Context context, final int requestCode, final int resultCode,  final Intent data) {
        boolean isHandled = true;

        // 102 is the request code used when launching the video recorder
        if (requestCode == 102) {
            handleTakenVideoResult(context, resultCode, data);
        } else {
            isHandled = false;
        }

        return isHandled;
    }

    /**
     * The layout of data depends on actionId. For TEXT_MESSAGE it is [String text, Integer type];
     * for IMAGE_MESSAGE data[0] is a URI string. Other action ids are ignored.
     */
    public void dispatchInputAction(int actionId, @NonNull Context context, Object... data) {
        switch (actionId) {
            case ConversationMessageType.TEXT_MESSAGE:
                String text = (String) data[0];
                int type = (Integer) data[1];
                // Unlike onTextSubmitted, this path does not check the conversation id, truncate
                // the text, apply a style or touch the typing counters.
                tcService.sendTextMessage(mConversationId, text, null, type, "");
                break;
            case ConversationMessageType.IMAGE_MESSAGE:
                // Storage read permission is requested first. The photo is shared on the main
                // thread once the result arrives.
                disposables.add(PermissionManager.getGlobalInstance()
                        .requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> sharePhotoFromUri(data, context, r))
                );
                break;
        }
    }

    /**
     * A denied permission shows a toast and sends nothing. Otherwise the image is scaled to fit
     * inside 1280x1280, and photo metadata is loaded only when the URI resolves to a file path.
     * Any exception while scaling or sending shows the generic sharing-failed toast.
     */
    private void sharePhotoFromUri(final Object[] data, final @NonNull Context context, final PermissionManager.PermissionResult result) throws Exception {
        if (!result.isGranted()) {
            Toast.makeText(context, R.string.tc_picture_sharing_failed_no_permission, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            final Uri uri = Uri.parse((String) data[0]);
            String path = PictureDownscaler.scaleImage(context, uri,
                    1280, 1280, ScaleType.BE_INSIDE_TARGET, false).path;
            final MediaMetaUtils.MediaMeta meta;
            String filePath = FilePathResolver.getFilePathFromUri(context, uri);
            if (!TextUtils.isEmpty(filePath)) {
                meta = MediaMetaUtils.loadPhotoMetaData(context, filePath);
            } else {
                meta = null;
            }
            sendPhotoMessage(context, path, null, meta);
        }catch (Exception ignore){
            Toast.makeText(context, R.string.tc_picture_sharing_failed, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * On RESULT_OK the recorder's extras give the video URI, rotation and duration, with 0 as the
     * default for the last two, and the videomail is sent first. The recording is then copied to a
     * second temporary path. If that path cannot be created, the copy is skipped but the send has
     * already happened. A cancel is only logged; any other code also shows a failure toast.
     */
    private void handleTakenVideoResult(@NonNull final Context context, final int resultCode,  final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            final String videoUri = data.getStringExtra("result_uri");
            final int rotation = data.getIntExtra("result_rotation", 0);
            final int duration = data.getIntExtra("result_video_duration", 0);
            sendVideomail(context, videoUri, duration, rotation);

            String imagePath;
            try {
                imagePath = PictureStorage2.getTmpVideoPath(context, true);
            } catch (Exception e) {
                Log.e(TAG, "Failed to create temporary image path" + e);
                return;
            }

            // Runs on the thread pool executor so the copy does not queue behind other AsyncTasks
            // on the default serial executor.
            new CopyFileTask(videoUri, imagePath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.e(TAG, "handleResultFromTakingVideo: The camera activity is canceled by user");
        } else {
            Log.e(TAG, "handleResultFromTakingVideo: unexpected resultCode:" + resultCode);
            showToast(context, R.string.tc_taking_video_failed);
        }
    }

    /**
     * Returns 0 for a null or empty path and for a file that does not exist, so callers never see
     * an exception here.
     */
    static private long getFileSize(final String path) {
        if (!TextUtils.isEmpty(path)) {
            final File file = new File(path);
            if (file.exists()) {
                return file.length();
            }
        }
        return 0;
    }

    /**
     * The args fill the format placeholders of the string resource. For example, the too-big
     * message gets the size limit in megabytes.
     */
    static private void showToast(@NonNull final Context context, final int strId, final Object ... args) {
        final Toast toast = Toast.makeText(context, context.getString(strId, args), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * When no thumbnail path is given, one is generated into a temporary file. Width and height
     * fall back to 0 when the image size cannot be read. Source 3 is logged with one picture and
     * no videos, and the host is then told a picture was sent.
     */
    private void sendPhotoMessage(
            @NonNull final Context context,
            final String picturePath, String thumbPath,
            final MediaMetaUtils.MediaMeta mediaMeta) throws Exception {
        if (mConversationId == null) {
            Log.e(TAG, "conversation id should be valid");
            return;
        }
        ConversationChatUtils.AnalyticsEvents.logPhotoCamera();

        if (TextUtils.isEmpty(thumbPath)) {
            thumbPath = PictureStorage2.getTmpPictureAbsolutePath(context, "_thumb", false);
            saveThumbnail(context, picturePath, thumbPath);
        }
        Pair<Integer, Integer> imageSize = BitmapTransformer.getImageSize(picturePath);
        int normalWidth = imageSize == null ? 0 : imageSize.first;
        int normalHeight = imageSize == null? 0 : imageSize.second;
        sendPicture(mConversationId, picturePath, thumbPath, normalWidth,  normalHeight, false, mediaMeta);
        AppServices.getInstance().getTCService().logPictureSource(3, 1, 0);
        mediaListener.onPictureSent();
    }

    /**
     * Metadata defaults are a -1 timestamp and 0,0 coordinates when mediaMeta is null. Values that
     * are present are passed through unchanged.
     */
    private static void sendPicture(
            @NonNull String conversationId,
            @NonNull String picturePath,
            @NonNull String thumbnailPath,
            int displayWidth,
            int displayHeight,
            boolean isFlagged,
            @Nullable MediaMetaUtils.MediaMeta mediaMeta) {
        long timeStamp = -1;
        double latitude = 0;
        double longitude = 0;
        if (mediaMeta != null) {
            timeStamp = mediaMeta.timestamp;
            latitude = mediaMeta.latitude;
            longitude = mediaMeta.longitude;
        }

        AppServices.getInstance().getTCService().sendPictureMessage(conversationId, picturePath, thumbnailPath,
                displayWidth, displayHeight, isFlagged, 0, timeStamp, latitude, longitude, 0);
    }

    /**
     * The size is 0 when the URI is null or the file is missing. The upload is sent as video/mp4
     * together with an output file allocated in the profile media cache. The host is notified
     * right after VideomailUploader.send returns.
     */
    private void sendVideomail(@NonNull final Context context, @Nullable final String videoUri, int duration, int rotation) {
        if (mConversationId == null) {
            Log.e(TAG, "handleResultFromTakingVideo: conversation id is null.");
            return;
        }
        ConversationChatUtils.AnalyticsEvents.logVideoCamera();
        long size = getFileSize(videoUri);

        final String kVideomailMimeType = "video/mp4";
        String outputFile = AppServices.getInstance().getProfileService().allocateMediaCacheFile("");
        VideomailUploader.send(context, mConversationId, videoUri, outputFile, duration, kVideomailMimeType, size, rotation, 0);
        mediaListener.onVideoSent();
    }

    /**
     * The thumbnail is bounded by the same dimension resources as the gallery thumbnails. JPEG
     * quality comes from the configurator, with a default of 0.8. The bitmap is recycled only
     * after save returns, so a failed save leaves it for the caller's exception path.
     */
    private static void saveThumbnail(@NonNull final Context context, @NonNull String fileName, @NonNull String outputFileName) throws Exception {
        int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.tc_genertated_thumbnail_width);
        int maxHeight = context.getResources().getDimensionPixelSize(R.dimen.tc_genertated_thumbnail_height);

        Bitmap bitmap = BitmapFiles.decodeFile(fileName);
        bitmap = BitmapTransformer.clampAndScale(bitmap, maxWidth, maxHeight, ScaleType.BE_INSIDE_TARGET, true);

        float quality = AppServices.getInstance().getConfigService().getConfiguratorParamAstFloat("social.jpeg_q.imagethumb", 0.8F);
        BitmapFiles.save(bitmap, outputFileName, quality);
        if (!bitmap.isRecycled()) { // recycle bitmap after we saved it successfully
            bitmap.recycle();
        }
    }

    // Lifetime management

    public void onSaveInstanceState(final Bundle outState) {
        // The host must call this and onRestoreInstanceState itself; the lifecycle observer does
        // not do it.
        outState.putString(KEY_CONVERSATION_ID, mConversationId);
        outState.putParcelable(KEY_TAKEN_PHOTO_URI, mTakenPhotoUri);
    }

    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        // Overwrites the current id even when the key is missing, which leaves it null.
        mConversationId = savedInstanceState.getString(KEY_CONVERSATION_ID);
        mTakenPhotoUri = savedInstanceState.getParcelable(KEY_TAKEN_PHOTO_URI);
    }

    @Override
    public void onStyleChanged(@NonNull TextStyle textStyle) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
