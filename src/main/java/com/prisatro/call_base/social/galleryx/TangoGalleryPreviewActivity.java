/*
 * Reads the extras createIntent writes, takes the picture list from the named folder when that
 * folder is found, otherwise from a copy of the selection, and shows the picture at the given
 * position. The check box edits the selection in place, and Done returns it; any other exit sets
 * no result, so the caller receives RESULT_CANCELED and none of the edits.
 */
package com.prisatro.call_base.social.galleryx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.prisatro.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one picture of a gallery folder (or, with no folder, of the selection itself) with a check to select it. Done
 * answers RESULT_OK with the selection as OUTPUT_EXTRA_MEDIARESULT and the caller's flags as OUTPUT_FLAGS.
 */
public class TangoGalleryPreviewActivity extends AppCompatActivity {
    private GallerySelectionMediaResult selection;
    private GalleryImage image;

    /**
     * Without multiple selection, selecting the shown picture replaces the selection.
     */
    public static Intent createIntent(GallerySelectionMediaResult selection, String bucketPath, int position,
                                      boolean multipleSelection, int flags, Context context) {
        Intent intent = new Intent(context, TangoGalleryPreviewActivity.class);
        intent.putExtra("INPUT_EXTRA_SELECTION", selection);
        intent.putExtra("INPUT_EXTRA_BUCKET_PATH", bucketPath);
        intent.putExtra("INPUT_EXTRA_POSITION", position);
        intent.putExtra("INPUT_EXTRA_MULTIPLE_SELECTION", multipleSelection);
        intent.putExtra("INPUT_EXTRA_FLAGS", flags);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tango_gallery_preview);
        final Intent intent = getIntent();
        selection = intent.getParcelableExtra("INPUT_EXTRA_SELECTION");
        if (selection == null) {
            selection = new GallerySelectionMediaResult();
        }
        final String bucketPath = intent.getStringExtra("INPUT_EXTRA_BUCKET_PATH");
        List<GalleryImage> images = new ArrayList<>(selection.getImages());
        if (bucketPath != null) {
            // Buckets load synchronously inside onCreate; a path matching no bucket falls back to
            // the selection's own pictures.
            GalleryBucket bucket = GalleryBucketLoader.loadBuckets(this).get(bucketPath);
            if (bucket != null) {
                images = bucket.getImages();
            }
        }
        final int position = intent.getIntExtra("INPUT_EXTRA_POSITION", 0);
        // An out-of-range position, such as 3 with three pictures, closes the screen without
        // setting a result.
        if (position < 0 || position >= images.size()) {
            finish();
            return;
        }
        image = images.get(position);
        ((ImageView) findViewById(R.id.gallery_preview_image)).setImageURI(Uri.fromFile(new File(image.getPath())));

        final boolean multipleSelection = intent.getBooleanExtra("INPUT_EXTRA_MULTIPLE_SELECTION", false);
        final CheckBox select = (CheckBox) findViewById(R.id.gallery_preview_select);
        // Starts checked when the selection already holds an equal image.
        select.setChecked(selection.getImages().contains(image));
        // Registered after setChecked, so setting the initial state does not trigger
        // onSelectChanged.
        select.setOnCheckedChangeListener((view, checked) -> onSelectChanged(checked, multipleSelection));
        // The flags are not used here; they go back unchanged with the result.
        findViewById(R.id.gallery_preview_done).setOnClickListener(view -> onDone(intent.getIntExtra("INPUT_EXTRA_FLAGS", 0)));
    }

    private void onSelectChanged(boolean checked, boolean multipleSelection) {
        if (!checked) {
            selection.removeImage(image);
            return;
        }
        if (!multipleSelection) {
            // Iterates a copy because removeImage changes the list being walked; with A and B
            // selected and C checked in single mode, the selection ends as just C.
            for (GalleryImage selected : new ArrayList<>(selection.getImages())) {
                selection.removeImage(selected);
            }
        }
        selection.addImage(image);
    }

    private void onDone(int flags) {
        Intent result = new Intent();
        result.putExtra("OUTPUT_EXTRA_MEDIARESULT", selection);
        result.putExtra("OUTPUT_FLAGS", flags);
        setResult(RESULT_OK, result);
        finish();
    }
}
