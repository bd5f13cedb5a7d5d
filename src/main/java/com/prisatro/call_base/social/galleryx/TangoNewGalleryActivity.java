/*
 * Builds its intent from the selection and the image and video switches; onCreate sets up a grid
 * adapter and asks AndroidGallery for data with this activity as callback. onDataLoaded fills the
 * adapter with the allowed kinds and preselects media whose path is in the initial selection. The
 * selected list is shared between taps, which toggle entries, and the adapter, which reads it to
 * dim cells. A failed load cancels the screen.
 */
package com.prisatro.call_base.social.galleryx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.prisatro.app.R;

import java.util.ArrayList;

import me.tango.android.media.AndroidGallery;
import me.tango.android.media.DeviceMedia;

/**
 * The device's pictures and/or videos (from AndroidGallery) in a grid; a tap selects or unselects one, and the pictures
 * of the initial selection start selected. Done answers RESULT_OK with the selected media as OUTPUT_EXTRA_MEDIAS.
 */
public class TangoNewGalleryActivity extends AppCompatActivity implements AndroidGallery.IDataLoadedCallback {
    private final ArrayList<DeviceMedia> selected = new ArrayList<>();
    private ArrayAdapter<DeviceMedia> adapter;
    private GallerySelectionMediaResult initialSelection;
    private boolean allowImage;
    private boolean allowVideo;

    public static Intent getStartIntent(Context context, GallerySelectionMediaResult selection, boolean allowImage, boolean allowVideo) {
        Intent intent = new Intent(context, TangoNewGalleryActivity.class);
        intent.putExtra("INPUT_EXTRA_SELECTION", selection);
        intent.putExtra("INPUT_EXTRA_ALLOW_IMAGE", allowImage);
        intent.putExtra("INPUT_EXTRA_ALLOW_VIDEO", allowVideo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tango_new_gallery);
        initialSelection = getIntent().getParcelableExtra("INPUT_EXTRA_SELECTION");
        // Without these extras, pictures are allowed and videos are not.
        allowImage = getIntent().getBooleanExtra("INPUT_EXTRA_ALLOW_IMAGE", true);
        allowVideo = getIntent().getBooleanExtra("INPUT_EXTRA_ALLOW_VIDEO", false);

        adapter = new ArrayAdapter<DeviceMedia>(this, 0) {
            @Override
            public View getView(int position, @Nullable View convertView, ViewGroup parent) {
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                // Each cell fills its column and is as tall as a third of the grid's width.
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DeviceMedia media = getItem(position);
                cell.setImageURI(media.uri());
                // Selected media are drawn at half opacity, unselected ones at full.
                cell.setAlpha(selected.contains(media) ? 0.5f : 1f);
                return cell;
            }
        };
        GridView grid = (GridView) findViewById(R.id.new_gallery_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(adapter.getItem(position)));
        findViewById(R.id.new_gallery_done).setOnClickListener(view -> onDone());

        AndroidGallery gallery = AndroidGallery.getInstance(this);
        // Set before acquireData so the setting is in place when data is requested.
        gallery.setVideoEnabled(allowVideo);
        gallery.acquireData(this, this);
    }

    @Override
    public void onDataLoaded(AndroidGallery.Data data) {
        // Cleared first so a repeated load replaces the items instead of adding to them.
        adapter.clear();
        for (DeviceMedia media : data.getMedias()) {
            // Only gallery and camera videos count as video; any other source is a picture, so
            // with allowImage true and allowVideo false only pictures are added.
            boolean video = media.source() == DeviceMedia.GALLERY_VIDEO || media.source() == DeviceMedia.CAMERA_VIDEO;
            if (video ? !allowVideo : !allowImage) {
                continue;
            }
            adapter.add(media);
            if (initialSelection != null && media.uri() != null
                    && initialSelection.getImages().contains(new GalleryImage(media.uri().getPath()))) {
                selected.add(media);
            }
        }
    }

    @Override
    public void onFailed(@Nullable RuntimeException e) {
        // RESULT_CANCELED tells the caller nothing was chosen.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void toggle(DeviceMedia media) {
        // remove returns false when the media was not selected, and only then is it added, so each
        // tap flips its state.
        if (!selected.remove(media)) {
            selected.add(media);
        }
        // Redraws the grid so the tapped cell's opacity updates.
        adapter.notifyDataSetChanged();
    }

    private void onDone() {
        Intent result = new Intent();
        // Preselected media come first in gallery order, then taps in the order they were made.
        result.putParcelableArrayListExtra("OUTPUT_EXTRA_MEDIAS", selected);
        setResult(RESULT_OK, result);
        finish();
    }
}
