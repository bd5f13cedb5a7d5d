/*
 * Publishes a live stream into a conversation, starting from a single captured image. startCapture
 * deletes any earlier image and asks the photo booth service for a shot. The listener, registered
 * only between resume and pause, hands the raw pixels to saveShot. saveShot turns them into a
 * bitmap, crops and scales it to mWidth by mHeight, writes it to the cache directory and posts
 * publishCachedImage. That method creates a publisher session from the conversation id and the
 * image path, then connects it. release also deletes the cached file.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.PhotoUtils;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.photobooth.PhotoBoothListener;
import com.prisatro.localstorage.LocalStorage;
import com.prisatro.util.Log;

import java.io.File;

/**
 * Publisher session that streams into a conversation. The conversation is set
 * through {@link #setConversationId(String)}.
 */
public class LivePrivatePublisherSession extends LivePublisherSession {
    private String mConversationId;

    /**
     * volatile so that the path written in saveShot is visible to publishCachedImage, which runs
     * later through the handler.
     */
    private volatile String cachedImagePath;

    private LivePrivatePublisherSession(LiveService liveService, @NonNull Context context, String sessionId) {
        super(liveService, context, sessionId);
    }

    public static boolean isEnabled() {
        final LiveService service = AppServices.getInstance().getLiveService();
        return service.isLiveMessageEnabled();
    }

    public static LivePrivatePublisherSession create(
            LiveService liveService,
            @NonNull Context context,
            @NonNull String conversationId,
            @Nullable String sessionId) {

        final LivePrivatePublisherSession session =
                new LivePrivatePublisherSession(liveService, context, sessionId);
        // The conversation id is set before the session is returned. createPublisherSession reads
        // it only when an image is published, so later calls to setConversationId change the
        // target.
        session.setConversationId(conversationId);
        return session;
    }

    @Override
    public void release() {
        super.release();
        deleteCachedImage();
    }

    private long createPublisherSession(String path, int width, int height) {
        return AppServices.getInstance().getLiveService()
                .createPublisherSessionFromTC(mConversationId, path, width, height);
    }

    public void setConversationId(String conversationId) {
        this.mConversationId = conversationId;
    }

    @Override
    public void onActivityResumed() {
        super.onActivityResumed();
        // Shots arrive only while the activity is resumed, because the listener is started here
        // and stopped in onActivityPaused.
        AppServices.getInstance().getPhotoBoothService().start(photoBoothListener);
    }

    @Override
    public void onActivityPaused() {
        super.onActivityPaused();
        AppServices.getInstance().getPhotoBoothService().stop(photoBoothListener);
    }

    private final PhotoBoothListener photoBoothListener = new PhotoBoothListener() {
        @Override
        public void onShot(byte[] array, int width, int height, int row_size) {
            saveShot(array, width, height, row_size);
        }
    };

    @Override
    protected void startCapture(int width, int height) {
        // Removing the previous image first keeps at most the latest capture on disk.
        deleteCachedImage();
        AppServices.getInstance().getPhotoBoothService().shoot(width, height);
    }

    private void deleteCachedImage() {
        if (!TextUtils.isEmpty(cachedImagePath)) {
            new File(cachedImagePath).delete();
        }
    }

    private void saveShot(byte[] bytes, int width, int height, int rowBytes) {
        final String cacheDir = LocalStorage.getCacheDir(getContext());
        final File file = new File(cacheDir, PhotoUtils.createPhotoFileName("tango_live"));
        // The result of mkdirs is ignored. It only ensures the cache folder exists before saving.
        file.getParentFile().mkdirs();

        Bitmap bitmap = toBitmap(bytes, width, height, rowBytes);
        // Crops to the session size. The source bitmap is recycled only when clampAndScale returns
        // a different object, so a bitmap returned unchanged stays usable.
        Bitmap corrected = BitmapTransformer.clampAndScale(bitmap, mWidth, mHeight,
                BitmapTransformer.ScaleType.CROP, true);
        if (corrected != bitmap) {
            bitmap.recycle();
        }
        String path = null;
        // A failed save is logged, not rethrown, and publishing is still posted below.
        try {
            path = file.getAbsolutePath();
            BitmapFiles.save(corrected, path);
        } catch (Exception e) {
            Log.w("LivePrivatePublisherSession", "Tango live bitmap saving failed", e);
        }
        cachedImagePath = path;
        // Posting defers connect to the handler instead of running it inside the photo booth
        // callback.
        getHandler().post(this::publishCachedImage);
    }

    private void publishCachedImage() {
        connect(createPublisherSession(cachedImagePath, mWidth, mHeight));
    }

    private Bitmap toBitmap(byte[] array, int width, int height, int row_size) {
        final int[] pixels = new int[width * height];

        int bitmapIndex = 0;
        int arrayIndex = 0;
        int arrayOffset = 0;
        for (int i_y = 0; i_y < height; i_y++) {
            // row_size is the byte length of one source row and may exceed width times 4. For
            // width 2 and row_size 12, pixel (1,1) is read from index 1*4+12 = 16 and written to
            // pixels[3].
            arrayOffset = i_y * row_size;
            bitmapIndex = i_y * width;
            for (int i_x = 0; i_x < width; i_x++) {
                // 4 bytes per pixel: R, G, B, then an ignored byte; output is opaque ARGB
                arrayIndex = i_x * 4 + arrayOffset;
                int a = 0xff << 24;
                // Masking turns each signed byte into 0 to 255, so byte -1 becomes 255. Bytes
                // 0x10, 0x20 and 0x30 yield the pixel 0xFF102030.
                int r = array[arrayIndex] & 0xff;
                int g = array[arrayIndex + 1] & 0xff;
                int b = array[arrayIndex + 2] & 0xff;
                pixels[bitmapIndex + i_x] = a | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

}
