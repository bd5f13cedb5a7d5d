/*
 * A pass-through activity. On first creation it launches either the camera, writing to a cache
 * file, or a content picker. When that returns, it hands the chosen URI, the caller's id and the
 * blur radius to the wallpaper service and finishes with OK or CANCELED. The camera output URI is
 * saved across recreation because the camera result may not carry it.
 */
package me.tango.android.chat.history.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.io.File;

import me.tango.android.media.SimpleMedia;

/**
 * Lets the user pick a picture (from the gallery, or the camera), then applies it as the chat's wallpaper through
 * {@link WallpaperIntentService} and returns to the caller with request code {@link #REQUEST_CODE}.
 */
public class WallpaperPreviewActivity extends Activity {
    /**
     * The request code the caller sees in onActivityResult; REQUEST_PICK is used only between this
     * activity and the picker.
     */
    public static final int REQUEST_CODE = 11001;
    private static final String EXTRA_ID = "WallpaperPreviewActivity.id";
    private static final String EXTRA_BLUR_RADIUS = "WallpaperPreviewActivity.blur";
    private static final String EXTRA_CAMERA = "WallpaperPreviewActivity.camera";
    private static final String STATE_CAMERA_OUTPUT = "WallpaperPreviewActivity.cameraOutput";
    private static final int REQUEST_PICK = 1;

    private Uri mCameraOutput;

    /**
     * The fragment overload sends the result to the fragment's own onActivityResult instead of its
     * activity's.
     */
    public static void chooseWallpaper(@NonNull Fragment fragment, boolean fromCamera, @NonNull String id, float blurRadius) {
        fragment.startActivityForResult(createIntent(fragment.getContext(), fromCamera, id, blurRadius), REQUEST_CODE);
    }

    public static void chooseWallpaper(@NonNull Activity activity, boolean fromCamera, @NonNull String id, float blurRadius) {
        activity.startActivityForResult(createIntent(activity, fromCamera, id, blurRadius), REQUEST_CODE);
    }

    private static Intent createIntent(android.content.Context context, boolean fromCamera, String id, float blurRadius) {
        return new Intent(context, WallpaperPreviewActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_BLUR_RADIUS, blurRadius)
                .putExtra(EXTRA_CAMERA, fromCamera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the picker is already running. Only the camera URI is restored and nothing
        // is launched again, so the pending result still arrives here.
        if (savedInstanceState != null) {
            mCameraOutput = savedInstanceState.getParcelable(STATE_CAMERA_OUTPUT);
            return;
        }
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // Named by the current time inside the app's cache directory, for example
            // wallpaper_<millis>.jpg.
            mCameraOutput = Uri.fromFile(new File(getCacheDir(), "wallpaper_" + System.currentTimeMillis() + ".jpg"));
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, mCameraOutput);
        } else {
            // The content picker accepts any image MIME type.
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_OUTPUT, mCameraOutput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A gallery result carries its URI in data; when data has none, the saved camera URI is
        // used. For a gallery pick mCameraOutput is null, so a missing data URI ends cancelled.
        Uri picked = data != null && data.getData() != null ? data.getData() : mCameraOutput;
        // A cancelled camera capture still has a non-null picked URI, so resultCode decides.
        if (resultCode == RESULT_OK && picked != null) {
            // A missing blur extra counts as 0.
            WallpaperIntentService.setWallpaper(this, SimpleMedia.builder().uri(picked).build(),
                    getIntent().getStringExtra(EXTRA_ID), getIntent().getFloatExtra(EXTRA_BLUR_RADIUS, 0f));
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
