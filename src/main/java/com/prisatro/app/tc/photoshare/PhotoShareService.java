/*
 * Runs photo send and share jobs on the IntentService worker thread. Each intent is dispatched by
 * its action to a handler registered in the constructor, and static start methods pack the Uris,
 * ids, recipients and caption into extras. A share builds media attachments and turns recipients
 * into conversation ids. It then posts each picture on the main thread and blocks until a
 * ResultHandler registered with the TC service returns that picture's result code through a
 * one-slot queue, so pictures go out one at a time, in order. The outcome goes out as a local
 * broadcast, and temporary files are deleted after their share succeeds.
 */
package com.prisatro.app.tc.photoshare;

import android.app.IntentService;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.imagecache.PictureProcessor;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media.UriFlagPair;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.call_base.util.function.ValueConsumer;
import com.prisatro.call_base.util.function.ValueSupplier;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.tc.TCDataMessagePointerWrapper;
import com.prisatro.corefacade.tc.TCGlobalHandler;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

import me.tango.android.media.AndroidGallery;
import me.tango.android.media.DeviceMedia;
import me.tango.android.utils.MediaMetaUtils;

public class PhotoShareService extends IntentService {

    private static final String TAG = "PhotoShareService";

    /**
     * Called by the TC service on its own thread. put waits while the single slot is still full
     * instead of overwriting it, so each result the worker takes matches the picture it just
     * posted.
     */
    private class ResultHandler extends TCGlobalHandler {
        @Override
        public void onGlobalMessageShareResultReturned(TCDataMessagePointerWrapper message, int resultCode) {
            super.onGlobalMessageShareResultReturned(message, resultCode);
            try {
                resultQueue.put(resultCode);
            } catch (InterruptedException e) {
                Log.e(TAG, "", e);
            }
        }
    }

    public static final String ACTION_SHARE_PHOTO
            = "com.prisatro.app.tc.photoshare.action.SHARE_PHOTO";
    public static final String ACTION_SHARE_PHOTO_SUCCESS
            = "com.prisatro.app.tc.photoshare.action.SHARE_PHOTO_SUCCESS";
    public static final String ACTION_SHARE_PHOTO_FAIL
            = "com.prisatro.app.tc.photoshare.action.SHARE_PHOTO_FAIL";

    public static final String ACTION_SEND_IMAGE_FILE
            = "com.prisatro.app.tc.photoshare.action.SEND_IMAGE_FILE";
    public static final String ACTION_SHARE_IMAGE_FILE
            = "com.prisatro.app.tc.photoshare.action.SHARE_IMAGE_FILE";
    public static final String ACTION_REMOVE_IMAGE_FILE
            = "com.prisatro.app.tc.photoshare.action.REMOVE_IMAGE_FILE";

    public static final String EXTRA_IMAGE_ID
            = "com.prisatro.app.tc.photoshare.extra.IMAGE_ID";
    public static final String EXTRA_IMAGE_FILES_URI
            = "com.prisatro.app.tc.photoshare.extra.IMAGE_FILES_URI";
    public static final String EXTRA_IMAGE_FILE_URI
            = "com.prisatro.app.tc.photoshare.extra.IMAGE_FILE_URI";
    public static final String EXTRA_IMAGE_FILE_CREATED_TIMESTAMP
            = "com.prisatro.app.tc.photoshare.extra.IMAGE_FILE_CREATED_TIMESTAMP";
    public static final String EXTRA_CONVERSATION_ID
            = "com.prisatro.app.tc.photoshare.extra.CONVERSATION_ID";
    public static final String EXTRA_ACCOUNT_IDS
            = "com.prisatro.app.tc.photoshare.extra.ACCOUNT_IDS";
    public static final String EXTRA_ACCOUNT_HASHES
            = "com.prisatro.app.tc.photoshare.extra.ACCOUNT_HASHES";
    public static final String EXTRA_GROUP_IDS
            = "com.prisatro.app.tc.photoshare.extra.GROUP_IDS";
    public static final String EXTRA_CAPTION
            = "com.prisatro.app.tc.photoshare.extra.CAPTION";
    public static final String EXTRA_ERROR_COUNT
            = "com.prisatro.app.tc.photoshare.extra.ERROR_COUNT";
    public static final String EXTRA_FAILED_IMAGE_THUMBNAIL
            = "com.prisatro.app.tc.photoshare.extra.FAILED_IMAGE_THUMBNAIL";
    public static final String EXTRA_ORIGINAL_COUNT
            = "com.prisatro.app.tc.photoshare.extra.ORIGINAL_COUNT";
    public static final String EXTRA_ORIGINAL_ACTION
            = "com.prisatro.app.tc.photoshare.extra.ORIGINAL_ACTION";
    public static final String EXTRA_LOGGER_TYPE
            = "com.prisatro.app.tc.photoshare.extra.LOGGER_TYPE";
    public static final String EXTRA_TEMPORARY_FILE
            = "com.prisatro.app.tc.photoshare.extra.TEMPORARY_FILE";

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Capacity one: at most one share result waits between ResultHandler and the loop in
     * shareAllImages.
     */
    private ArrayBlockingQueue<Integer> resultQueue = new ArrayBlockingQueue<>(1);

    /**
     * Filled once in the constructor, keyed by intent action, and read only by onHandleIntent.
     */
    private Map<String, ValueConsumer<Intent>> actionHandlers = new android.support.v4.util.ArrayMap<>();


    /**
     * Sends the file to a single conversation as a picture message. This path sends no success or
     * failure broadcast.
     */
    public static void startSendImageFile(@NonNull Context context,
                                          @NonNull Uri uri,
                                          long timestamp,
                                          @NonNull String conversationId) {
        Intent intent = new Intent(context, PhotoShareService.class);
        intent.setAction(ACTION_SEND_IMAGE_FILE);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        intent.putExtra(EXTRA_IMAGE_FILE_URI, uri);
        intent.putExtra(EXTRA_IMAGE_FILE_CREATED_TIMESTAMP, timestamp);
        context.startService(intent);
    }

    /**
     * Each Uri's path is deleted as a local file on the worker thread.
     */
    public static void startRemoveImageFiles(@NonNull Context context,
                                           @NonNull Uri ... uri) {
        Intent intent = new Intent(context, PhotoShareService.class);
        intent.setAction(ACTION_REMOVE_IMAGE_FILE);
        intent.putExtra(EXTRA_IMAGE_FILES_URI, uri);
        context.startService(intent);
    }

    public static void startShareImageFile(@NonNull Context context,
                                           @NonNull Uri uri,
                                           Set<String> accountHashes,
                                           Set<String> accountIds,
                                           Set<String> groupIds,
                                           @Nullable String caption) {
        // Calls the temporary variant with temporary set to true, so the file at uri is deleted
        // once its share succeeds.
        startShareImageFileTemporary(context, uri, accountHashes, accountIds, groupIds, caption, true);
    }

    public static void startShareImageFileTemporary(@NonNull Context context,
                                                    @NonNull Uri uri,
                                                    Set<String> accountHashes,
                                                    Set<String> accountIds,
                                                    Set<String> groupIds,
                                                    @Nullable String caption,
                                                    boolean temporary) {
        Intent intent = new Intent(context, PhotoShareService.class);
        intent.setAction(ACTION_SHARE_IMAGE_FILE);
        putShareExtras(accountHashes, accountIds, groupIds, intent);
        // The single placeholder id keeps EXTRA_IMAGE_ID non-empty. broadcastShareFailure reads
        // its length and first element.
        intent.putExtra(EXTRA_IMAGE_ID, new long[] { 0 });
        intent.putExtra(EXTRA_IMAGE_FILE_URI, uri);
        intent.putExtra(EXTRA_TEMPORARY_FILE, temporary);
        intent.putExtra(EXTRA_CAPTION, caption);
        context.startService(intent);
    }

    public PhotoShareService() {
        super("PhotoShareService");
        final PhotoShareService self = this;
        actionHandlers.put(ACTION_SEND_IMAGE_FILE, intent -> self.sendImageFile(intent));
        actionHandlers.put(ACTION_SHARE_IMAGE_FILE, intent -> self.shareImageFile(intent));
        actionHandlers.put(ACTION_SHARE_PHOTO, intent -> self.sharePhoto(intent));
        actionHandlers.put(ACTION_REMOVE_IMAGE_FILE, intent -> self.removeImageFiles(intent));
    }

    /**
     * IntentService calls this on its worker thread, one intent at a time, so handlers can block
     * while they wait on the main thread. A null intent is skipped. An unregistered action is only
     * logged.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            ValueConsumer<Intent> consumer = actionHandlers.get(action);
            if (consumer != null) {
                consumer.apply(intent);
            } else {
                Log.e(TAG, "Unknown action=%s", action);
            }
        }
    }

    private void removeImageFiles(Intent intent) {
        // Reads back the Uri array that startRemoveImageFiles put in as a Parcelable array, and
        // casts each element.
        Parcelable[] parcelables = intent.getParcelableArrayExtra(EXTRA_IMAGE_FILES_URI);
        for(Parcelable uri : parcelables) {
            deleteTempFile((Uri)uri);
        }
    }

    private void shareImageFile(Intent intent) {
        Uri uri = intent.getParcelableExtra(EXTRA_IMAGE_FILE_URI);
        List<Uri> tempFiles = null;
        // tempFiles must line up with the items by index. Here each list holds one entry.
        if (intent.getBooleanExtra(EXTRA_TEMPORARY_FILE, false)) {
            tempFiles = new ArrayList<>();
            tempFiles.add(uri);
        }
        shareImages(intent, toMediaItems(uri), tempFiles, intent.getStringExtra(EXTRA_CAPTION));
    }

    private void sharePhoto(Intent intent) {
        long[] imgId = intent.getLongArrayExtra(EXTRA_IMAGE_ID);
        // Ids whose media cannot be loaded come back as null entries, and shareAllImages stops at
        // the first of them.
        List<MediaAttachment> items = loadGalleryItems(imgId);
        shareImages(intent, items, null, intent.getStringExtra(EXTRA_CAPTION));
    }

    /**
     * Treats the Uri's path as a local file path. A null Uri or a file that does not exist is
     * skipped.
     */
    private void deleteTempFile(Uri tempFile) {
        if (tempFile != null ) {
            final File dir = new File(tempFile.getPath());
            if (dir.exists()) {
                dir.delete();
            }
        }
    }

    private void shareImages(final Intent intent,
                             final List<MediaAttachment> items,
                             final List<Uri> tempFiles,
                             final String caption) {
        final ArrayList<String> accountHashes = intent.getStringArrayListExtra(EXTRA_ACCOUNT_HASHES);
        final ArrayList<String> accountIds = intent.getStringArrayListExtra(EXTRA_ACCOUNT_IDS);
        final ArrayList<String> groupIds = intent.getStringArrayListExtra(EXTRA_GROUP_IDS);
        shareAllImages(items, tempFiles, accountHashes, accountIds, groupIds, caption, intent);
    }

    private void sendImageFile(@NonNull final Intent intent) {
        Uri uri = intent.getParcelableExtra(EXTRA_IMAGE_FILE_URI);
        String conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID);
        // The timestamp is -1 when the extra is missing. If no attachment can be prepared, the job
        // ends with a log and nothing is sent.
        final MediaAttachment item = buildMediaItem(uri, intent.getLongExtra(EXTRA_IMAGE_FILE_CREATED_TIMESTAMP, -1));
        if (item == null) {
            Log.e(TAG, "Failed to prepare image uri=%s", uri);
            return;
        }
        // The send runs on the main thread, and this worker waits until that call has returned.
        runOnUiThreadAndWait(() -> {
            sendPictureMessage2(conversationId, item);
        });
    }

    private static void sendPictureMessage2(String id, MediaAttachment item) {
        AppServices.getInstance().getTCService().sendPictureMessage(id, item.normalInfo.path,
                item.thumbnailInfo.path, item.normalInfo.width, item.normalInfo.height, false, 0, item.mediaMeta.timestamp);
    }

    private void broadcastShareSuccess(Intent intent) {
        Intent successIntent = new Intent(ACTION_SHARE_PHOTO_SUCCESS);
        copyShareExtras(intent, successIntent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent);
    }

    /**
     * When absent, ERROR_COUNT defaults to -1 and LOGGER_TYPE to 0. The failure broadcast sets its
     * own ERROR_COUNT after this copy.
     */
    private static void copyShareExtras(Intent intent, Intent outIntent) {
        outIntent.putExtra(EXTRA_IMAGE_ID,
                intent.getLongArrayExtra(EXTRA_IMAGE_ID));
        outIntent.putExtra(EXTRA_ACCOUNT_HASHES,
                intent.getStringArrayListExtra(EXTRA_ACCOUNT_HASHES));
        outIntent.putExtra(EXTRA_ACCOUNT_IDS,
                intent.getStringArrayListExtra(EXTRA_ACCOUNT_IDS));
        outIntent.putExtra(EXTRA_GROUP_IDS,
                intent.getStringArrayListExtra(EXTRA_GROUP_IDS));
        outIntent.putExtra(EXTRA_CAPTION,
                intent.getStringExtra(EXTRA_CAPTION));
        outIntent.putExtra(EXTRA_ERROR_COUNT,
                intent.getIntExtra(EXTRA_ERROR_COUNT, -1));
        outIntent.putExtra(EXTRA_LOGGER_TYPE,
                intent.getIntExtra(EXTRA_LOGGER_TYPE, 0));
        outIntent.putExtra(EXTRA_IMAGE_FILE_URI,
                (Parcelable) intent.getParcelableExtra(EXTRA_IMAGE_FILE_URI));
        outIntent.putExtra(EXTRA_TEMPORARY_FILE,
            intent.getBooleanExtra(EXTRA_TEMPORARY_FILE, false)
        );
    }

    /**
     * Copies each set into an ArrayList, the list type that Intent string-list extras take. Each
     * set must be non-null, because ArrayList's copy constructor throws on null.
     */
    private static void putShareExtras(Set<String> accountHashes, Set<String> accountIds, Set<String> groupIds, Intent intent) {
        intent.putStringArrayListExtra(EXTRA_ACCOUNT_HASHES, new ArrayList<>(accountHashes));
        intent.putStringArrayListExtra(EXTRA_ACCOUNT_IDS, new ArrayList<>(accountIds));
        intent.putStringArrayListExtra(EXTRA_GROUP_IDS, new ArrayList<>(groupIds));
    }

    private void shareAllImages(List<MediaAttachment> items,
                                List<Uri> tempFiles,
                                ArrayList<String> accountHashes,
                                ArrayList<String> accountIds,
                                ArrayList<String> _groupIds,
                                String caption,
                                Intent intent) {
        // Conversation ids are resolved once, before any picture is sent, and the same targets are
        // used for every item.
        final StringVector conversationIds = resolveConversations(accountHashes, accountIds);
        final StringVector groupIds = TangoUtils.toStringVector(_groupIds);

        final ResultHandler handler = new ResultHandler();
        // The handler is registered before the first share is posted, so the first result code has
        // somewhere to go.
        runOnUiThreadAndWait(new Runnable() {
            @Override
            public void run() {
                AppServices.getInstance().getTCService().registerGlobalHandler(handler);
            }
        });

        boolean success = true;
        try {
            // Each pass posts one share and then blocks for its result, so item i+1 is never
            // posted before item i's result arrives.
            for (int i=0; i < items.size(); i++) {
                final MediaAttachment item = items.get(i);
                // When tempFiles is null, no item is temporary and no file is deleted.
                final Uri tempFile = tempFiles != null ? tempFiles.get(i) : null;
                final boolean temporary = tempFile != null;

                if (item == null) {
                    // i - 1 is the index of the last item already shared. It is -1 when the first
                    // item fails, and broadcastShareFailure then keeps every id.
                    broadcastShareFailure(intent, i - 1, temporary); // don't count last successfull
                    success = false;
                    break;
                }
                // Only the last item carries the caption. Example: three items with caption "hi"
                // are sent with "", "" and "hi".
                final String itemCaption = i == items.size() - 1 ? caption : "";
                runOnUiThreadAndWait(new Runnable() {
                    @Override
                    public void run() {
                        long timestamp = 0;
                        double altitude = 0;
                        double longitude = 0;
                        // Without metadata, the timestamp and both coordinates stay 0.
                        if (item.mediaMeta != null) {
                            timestamp = item.mediaMeta.timestamp;
                            altitude = item.mediaMeta.latitude;
                            longitude = item.mediaMeta.longitude;
                        }
                        AppServices.getInstance().getTCService().sharePictureMessage(item.normalInfo.path,
                                item.thumbnailInfo.path,
                                item.normalInfo.width,
                                item.normalInfo.height,
                                timestamp,
                                altitude,
                                longitude,
                                0.0,
                                0,
                                itemCaption,
                                conversationIds,
                                groupIds);
                    }
                });

                try {
                    // Blocks until ResultHandler puts the code for this share. A code of 0 counts
                    // as success; any other value stops the loop and sends a failure broadcast.
                    final int result = resultQueue.take();
                    if (result != 0) {
                        success = false;
                        broadcastShareFailure(intent, i - 1, temporary); // don't count last successfull
                        break;
                    } else {
                        // The temp file is removed only after a success. On failure it stays, and
                        // the failure broadcast carries the temporary flag.
                        if (temporary) {
                            deleteTempFile(tempFile);
                        }
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "", e);
                }
            }

            // success is still true only if no item was null and every result code was 0.
            if (success) {
                broadcastShareSuccess(intent);
            }
        } finally {
            // Runs in finally, so the handler is cleared even when a share throws.
            runOnUiThreadAndWait(new Runnable() {
                @Override
                public void run() {
                    AppServices.getInstance().getTCService().clearGlobalHandler(handler);
                }
            });
        }
    }

    /**
     * Blocks the caller until op has run on the main looper. countDown sits in finally, so the
     * waiting thread is released even if op throws. Calling this from the main thread would wait
     * forever, because the posted runnable cannot run while that thread is blocked.
     */
    private void runOnUiThreadAndWait(final Runnable op) {
        final CountDownLatch latch = new CountDownLatch(1);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    op.run();
                } finally {
                    latch.countDown();
                }
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            // ignore
        }
    }

    /**
     * Uses the same waiting pattern, but hands the supplier's value back through a one-slot queue.
     * The result stays null if the wait is interrupted.
     */
    private <T> T callOnUiThread(final ValueSupplier<T> call) {
        T result = null;
        final BlockingQueue<T> queue = new ArrayBlockingQueue<>(1);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    queue.put(call.get());
                } catch (InterruptedException e) {
                    Log.e(TAG, "", e);
                }
            }
        });

        try {
            result = queue.take();
        } catch (InterruptedException e) {
            // ignore
        }
        return result;
    }

    @NonNull
    private StringVector resolveConversations(final ArrayList<String> accountHashes,
                                              final ArrayList<String> accountIds) {
        final List<String> conversationIds = callOnUiThread(new ValueSupplier<List<String>>() {
            @Override
            public List<String> get() {
                // The list starts with the account ids as given, then adds one one-to-one
                // conversation per hash, in order. Example: ids [A] and hashes [h1, h2] give [A,
                // conv(h1), conv(h2)].
                List<String> result = new ArrayList<>(accountIds);
                for (String accountHash : accountHashes) {
                    Contact contact = AppServices.getInstance().getContactService().getContactByHash(accountHash);
                    String conversationId = AppServices.getInstance().getTCService().createOneToOneConversation(contact.getAccountId(), contact.getHash(), 0, 0);
                    result.add(conversationId);
                }
                return result;
            }
        });

        return TangoUtils.toStringVector(conversationIds);
    }


    /**
     * idx is the index of the last item shared, or -1. Example: ids [a, b, c] failing at item 2
     * give idx 1, so the array is cut to [c], with ORIGINAL_COUNT 3 and ERROR_COUNT 1. Failing at
     * item 0 keeps all three ids.
     */
    private void broadcastShareFailure(Intent intent, int idx, boolean temporary) {
        Intent failIntent = new Intent(ACTION_SHARE_PHOTO_FAIL);
        copyShareExtras(intent, failIntent);
        long[] img = intent.getLongArrayExtra(EXTRA_IMAGE_ID);
        failIntent.putExtra(EXTRA_ORIGINAL_COUNT, img.length);
        if (idx != -1) {
            long[] copy = new long[img.length - (idx + 1)];
            System.arraycopy(img, idx + 1, copy, 0, copy.length);
            img = copy;
        }
        // The thumbnail comes from the first id that was not sent.
        Bitmap bitmap = loadThumbnail(img[0]);
        failIntent.putExtra(EXTRA_IMAGE_ID, img);
        failIntent.putExtra(EXTRA_ERROR_COUNT, img.length);
        failIntent.putExtra(EXTRA_FAILED_IMAGE_THUMBNAIL, bitmap);
        failIntent.putExtra(EXTRA_ORIGINAL_ACTION, intent.getAction());
        failIntent.putExtra(EXTRA_TEMPORARY_FILE, temporary);
        LocalBroadcastManager.getInstance(this).sendBroadcast(failIntent);
    }

    /**
     * Reads the image's orientation from MediaStore, using 0 when no row is returned. It sizes the
     * options to the notification large icon, swapping width and height for 90 and 270. A non-zero
     * orientation then rotates the mini thumbnail by that many degrees.
     */
    @Nullable
    private Bitmap loadThumbnail(long id) {
        int orientation = 0;
        Cursor cursor = MediaStore.Images.Media.query(
                getContentResolver(), ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                new String[]{ MediaStore.Images.ImageColumns.ORIENTATION });
        try {
            if (cursor != null && cursor.moveToFirst()) {
                orientation = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Any other orientation value leaves the option sizes unset.
        switch (orientation) {
            case 0:
            case 180:
                options.outHeight = getResources()
                        .getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                options.outWidth = getResources()
                        .getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                break;
            case 90:
            case 270:
                options.outHeight = getResources()
                        .getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                options.outWidth = getResources()
                        .getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                break;
        }

        Bitmap result = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, options);
        if (orientation != 0) { // image needs rotation
            result = BitmapTransformer.rotate(result, orientation);
        }
        return result;
    }

    private List<MediaAttachment> toMediaItems(@NonNull Uri ... uri) {
        List<MediaAttachment> result = new ArrayList<>(uri.length);
        for(int i = 0; i < uri.length; ++i) {
            // Each Uri is prepared with a timestamp of -1, and the list keeps the order of the
            // Uris.
            result.add(buildMediaItem(uri[i], -1));
        }
        return result;
    }

    private List<MediaAttachment> loadGalleryItems(long[] ids) {
        List<MediaAttachment> result = new ArrayList<>(ids.length);
        for(long id : ids) {
            DeviceMedia deviceMedia = AndroidGallery.loadDeviceMedia(this,
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
            // Ids with no device media get a null entry, so the result matches ids by index.
            if (deviceMedia != null) {
                UriFlagPair uriFlagPair = new UriFlagPair(
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                        false
                );
                MediaMetaUtils.MediaMeta mediaMeta = new MediaMetaUtils.MediaMeta(
                        deviceMedia.location() != null ? deviceMedia.location().latitude() : 0,
                        deviceMedia.location() != null ? deviceMedia.location().longitude() : 0,
                        deviceMedia.dateTaken() != null ? deviceMedia.dateTaken() : -1
                );
                MediaAttachment item = PictureProcessor.prepare(this,
                        uriFlagPair, 1600, 1600, 640, 640, mediaMeta);
                result.add(item);
            } else {
                result.add(null);
            }
        }
        return result;
    }

    /**
     * Builds metadata from coordinates of 0 and the given timestamp. The gallery is not read for
     * location or date.
     */
    private MediaAttachment buildMediaItem(Uri uri, long timestamp) {
        UriFlagPair uriFlagPair = new UriFlagPair(uri, false);
        return PictureProcessor.prepare(this,
                uriFlagPair, 1600, 1600, 640, 640,
                new MediaMetaUtils.MediaMeta(0, 0, timestamp));
    }
}
