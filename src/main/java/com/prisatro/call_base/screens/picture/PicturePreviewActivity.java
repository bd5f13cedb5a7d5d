/*
 * Screen that previews one photo before it is sent back to the caller. A PicturePreviewFragment,
 * found or added by tag, handles the photo work; the activity gives it the launch intent's data
 * URI once and shows each URI it reports back through PictureFragmentListener in the
 * ImageViewControl. Send returns the fragment's downscaled URI with any caller extras, and Back
 * cancels after asking the fragment to remove its temporary file. Start intents come from the
 * static factory methods, which put the photo URI in the intent data.
 */
package com.prisatro.call_base.screens.picture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.KeyEvent;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.call_base.BaseFragmentActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;

@Breadcrumb(location = UILocation.BC_PICTURE_PREVIEW)
public class PicturePreviewActivity extends BaseFragmentActivity implements PicturePreviewFragment.PictureFragmentListener {

    private final static String TAG = PicturePreviewActivity.class.getSimpleName();

    private ImageViewControl imageView;
    private PicturePreviewFragment previewFragment;

    private static boolean sVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_preview_activity);
        sVisible = true;

        imageView = (ImageViewControl) findViewById(R.id.picture);
        // The fragment is looked up by tag first, so after the activity is recreated the existing
        // fragment is reused instead of a duplicate being added.
        previewFragment = (PicturePreviewFragment) getSupportFragmentManager().findFragmentByTag("preview_fragment");
        if (previewFragment == null) {
            previewFragment = new PicturePreviewFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(previewFragment, "preview_fragment")
                    .commit();
        }

        final Intent intent = getIntent();
        if (savedInstanceState == null) { // only process the intent first time activity is started
            previewFragment.updateSourceUri(intent.getData());
        }
    }

    /**
     * Establish the starting intent for this activity.
     *
     * @param photoUri the URI of the photo to be previewed
     * @param context the calling context
     * @return the initialized Intent
     */
    public static @android.support.annotation.NonNull Intent createStartIntent(Uri photoUri, Context context) {
        return createStartIntentWithExtras(photoUri, context, null);
    }

    /**
     * The caller's extras bundle is nested under one key and copied unchanged into the result by
     * onSend.
     */
    public static @android.support.annotation.NonNull Intent createStartIntentWithExtras(Uri photoUri, Context context, Bundle extras) {
        Log.v(TAG, "Creating start intent...");
        final Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.setData(photoUri);
        if (extras != null) {
            intent.putExtra("EXTRA_EXTRAS", extras);
        }
        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so the temporary file is removed before finishing with
        // RESULT_CANCELED; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            previewFragment.removeTemporaryFile2();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //
    // UI
    //

    @Keep public void onEdit(View view) {
        // Edit and crop are handed to the fragment; the activity keeps no photo state of its own.
        previewFragment.startEditOrCrop();
    }

    @Override
    public void onStop() {
        super.onStop();
        sVisible = false;
    }

    @Keep public void onSend(View view) {
        final Intent intent = new Intent();
        // With no downscaled URI the result is RESULT_CANCELED; the activity finishes in both
        // cases.
        final Uri uri = previewFragment.getDownscaledUri();
        if (uri == null) {
            setResult(RESULT_CANCELED);
        }
        else {
            intent.setData(uri);
            Bundle extras = getIntent().getBundleExtra("EXTRA_EXTRAS");
            if (extras != null) {
                intent.putExtra("EXTRA_EXTRAS", extras);
            }
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onPhotoUriChanged(Uri uri) {
        // Passing the same URI again reloads the bitmap but keeps the current zoom and pan.
        imageView.setImageURI(uri);
    }

    @Override
    public void onFragmentStopped() {
        // Recycles the shown bitmap while the fragment is stopped.
        imageView.unloadImage();
    }
}
