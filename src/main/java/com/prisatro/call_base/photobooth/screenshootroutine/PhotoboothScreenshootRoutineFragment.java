/*
 * Invisible overlay fragment that turns raw photobooth frames into saved photos. While resumed, it
 * is registered with the photobooth service and the orientation tracker is enabled. Each shot
 * flashes the overlay, converts the 4-byte-per-pixel frame into a Bitmap, rotates it for the
 * device and camera, and saves it to the cache directory, plus a watermarked copy when that is
 * enabled. The hosting activity must implement ScreenshotHost, which gets start, success and
 * failure callbacks; the success callback runs through rootView.post.
 */
package com.prisatro.call_base.photobooth.screenshootroutine;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.PhotoUtils;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.corefacade.photobooth.PhotoBoothListener;
import com.prisatro.localstorage.LocalStorage;
import com.prisatro.util.Log;

import java.io.File;

/**
 * Registers a {@link PhotoBoothListener}, shows a flash on every shot and saves the shot
 * (and, if enabled, a watermarked copy) to the cache directory.
 */
public class PhotoboothScreenshootRoutineFragment extends Fragment {
    private static final String TAG = PhotoboothScreenshootRoutineFragment.class.getName();

    /**
     * Implemented by the hosting activity; handleShot drops shots when the activity does not
     * implement it.
     */
    public interface ScreenshotHost {
        void onCaptureStarted();

        void onPhotoSaved(File fullFile, File visibleFile);

        void onSaveFailed();

        boolean isFrontCamera();
    }

    private OrientationTracker orientationTracker;
    private View rootView;
    private View flashView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created on attach so it exists before onResume enables it.
        orientationTracker = new OrientationTracker(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppServices.getInstance().getPhotoBoothService().start(photoBoothListener);
        orientationTracker.enable();

        // Hidden until a shot triggers the flash.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        // Mirrors onResume in reverse: hide the overlay, stop the tracker, then unregister the
        // listener.
        rootView.setVisibility(View.INVISIBLE);
        orientationTracker.disable();
        AppServices.getInstance().getPhotoBoothService().stop(photoBoothListener);
        super.onPause();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photobooth_screehchoot_routine_fragment, container, false);
        flashView = rootView.findViewById(R.id.photobooth_screenshoot_routine__flash_view);
        return rootView;
    }

    /**
     * Held in a field so the same instance is passed to both start and stop.
     */
    private final PhotoBoothListener photoBoothListener = new PhotoBoothListener() {
        @Override
        public void onShot(byte[] bytes, int width, int height, int scanLineSize) {
            handleShot(bytes, width, height, scanLineSize);
        }
    };

    private void showFlashEffect() {

        // Posting keeps view changes on the UI thread, whichever thread delivers the shot; the
        // overlay stays visible after the fade until saveShot hides it.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                rootView.setVisibility(View.VISIBLE);
                flashView.setAlpha(1f);
                // Fades from full opacity to transparent in 300 ms.
                flashView.animate().alpha(0f).setDuration(300).start();
            }
        });
    }

    private void handleShot(byte[] bytes, int width, int height, int scanLineSize) {
        FragmentActivity activity = getActivity();

        if (!(activity instanceof ScreenshotHost)) {
            // Reports the misconfiguration and drops the shot.
            TangoUtils.assertOnlyWhenNonProduction(false, "PhotoboothScreenshootRoutineFragment's context should implement " +
                    "PhotoboothScreenshootRoutineFragment.Host interface");
            return;
        }

        ScreenshotHost host = ((ScreenshotHost) activity);

        showFlashEffect();
        saveShot(bytes, width, height, scanLineSize, activity, host);
    }

    private void saveShot(byte[] bytes, int width, int height, int scanLineSize, FragmentActivity activity, ScreenshotHost host) {
        host.onCaptureStarted();

        // Save shot to the cache directory.
        String cacheDir = LocalStorage.getCacheDir(activity);
        final File cacheFile = new File(cacheDir, PhotoUtils.createPhotoFileName("acmeapp"));
        // Creates the cache directory if needed before writing.
        cacheFile.getParentFile().mkdirs();

        Bitmap bitmap = convertToBitmap(bytes, width, height, scanLineSize);
        bitmap = rotateBitmap(bitmap, host);
        try {
            // The rotated bitmap is saved first; if that fails, the host is told and no
            // watermarked copy is attempted.
            BitmapFiles.save(bitmap, cacheFile.getAbsolutePath());
        }catch (Exception e){
            Log.w(TAG, "Watermarked bitmap saving fail", e);
            host.onSaveFailed();
            return;
        }

        // This is the watermarked copy when one was written, otherwise the unwatermarked file
        // itself.
        final File visibleFile = saveWatermarkedCopy(bitmap, cacheFile, activity);
        // Hides the overlay and notifies the host on the UI thread.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                rootView.setVisibility(View.INVISIBLE);

                host.onPhotoSaved(cacheFile, visibleFile);
            }
        });
    }

    @NonNull
    private Bitmap convertToBitmap(byte[] bytes, int width, int height, int scanLineSize) {
        // Each source row is scanLineSize bytes and each pixel takes 4 bytes; the first three
        // become red, green and blue, and alpha is forced opaque. With width 2 and scanLineSize
        // 12, pixel 1 of row 1 starts at byte 4*1+12 = 16.
        final int[] pixels = new int[width * height];

        for (int i = 0; i < height; i++) {
            int offsetSrc = i * scanLineSize;
            int offsetDst = i * width;
            for (int j = 0; j < width; j++) {
                int y = 4 * j + offsetSrc;
                pixels[offsetDst + j] =
                        0xff000000 |
                                ((bytes[y] & 0xff) << 16) |
                                ((bytes[y + 1] & 0xff) << 8) |
                                (bytes[y + 2] & 0xff);
            }
        }

        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @NonNull
    private Bitmap rotateBitmap(@NonNull Bitmap bitmap, ScreenshotHost host) {
        // Falls back to 0 if onAttach has not created the tracker.
        final int cameraOrientation = orientationTracker != null ? orientationTracker.getOrientation() : 0;
        int rotation = 0;
        switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:  rotation = 90;  break;
            case Surface.ROTATION_180: rotation = 180; break;
            case Surface.ROTATION_270: rotation = 270; break;
            case Surface.ROTATION_0:
            default:
                rotation = 0;
        }
        // Sensor orientation and display rotation add up modulo 360; for example, 90 plus
        // ROTATION_90 gives 180.
        int displayOrientation = (cameraOrientation + rotation) % 360;
        if (host.isFrontCamera()) {
            // For the front camera, 180 becomes -180, 90 becomes -270, and 0 stays 0 because -360
            // % 360 is 0.
            displayOrientation = -(360 - displayOrientation) % 360;
        }
        return BitmapTransformer.rotate(bitmap, displayOrientation);
    }

    @Nullable
    private Bitmap addWatermark(Bitmap bitmap, Context context) {
        Resources resources = context.getResources();
        Drawable watermark = ResourcesCompat.getDrawable(resources, R.drawable.photobooth__watermark, null);
        if (watermark != null) {
            int watermarkW = watermark.getIntrinsicWidth();
            int watermarkH = watermark.getIntrinsicHeight();
            int bitmapW = bitmap.getWidth();
            int bitmapH = bitmap.getHeight();

            // Places the watermark at its intrinsic size in the bottom-right corner of the bitmap.
            watermark.setBounds(bitmapW - watermarkW, bitmapH - watermarkH, bitmapW, bitmapH);

            // Drawing goes onto a mutable copy, so the caller's bitmap stays unchanged.
            Bitmap watermarkedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(watermarkedBitmap);
            watermark.draw(canvas);
            // Detaches the canvas from the copy once drawing is done.
            canvas.setBitmap(null);
            return watermarkedBitmap;
        } else {
            // Null when the drawable cannot be loaded, which makes saveWatermarkedCopy fall back
            // to the original file.
            return null;
        }
    }

    @NonNull
    private File saveWatermarkedCopy(Bitmap bitmap, File originalFile, Context context) {
        boolean copyExists = false;
        File watermarkedFile = new File(originalFile.getParentFile(), PhotoUtils.createPhotoFileName("acmeapp-watermark"));
        // When watermarking is disabled, no copy is made and the original file is returned.
        if (PhotoUtils.isWatermarkEnabled()) {
            try {
                final Bitmap watermarkedBitmap = addWatermark(bitmap, context);
                if (watermarkedBitmap != null) {
                    BitmapFiles.save(watermarkedBitmap, watermarkedFile.getAbsolutePath());
                    copyExists = true;
                    // The copy is recycled after saving, and the original bitmap is left for the
                    // caller.
                    watermarkedBitmap.recycle();
                }
            } catch (Exception e) {
                // A failure is only logged, and the caller then gets the original file.
                Log.w(TAG, "Watermarked bitmap saving fail", e);
            }
        }
        return copyExists ? watermarkedFile : originalFile;
    }
}
