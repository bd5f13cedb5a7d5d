/*
 * Shows a shared location as an address line over a static map image. onCreateBubble inflates the
 * map stub in the hosting FragmentActivity and takes the shared MapSnapshotManager from its map
 * fragment; each bind then looks for a PNG cached in the app cache directory under that latitude
 * and longitude. On a hit the image is shown at once; on a miss a snapshot is queued, a spinner
 * appears and the image view is tagged with the expected path. When the snapshot arrives it is
 * saved on a background thread and shown only if the view's tag still names the same file.
 */
package com.prisatro.app.tc.bubble.binder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.prisatro.app.R;
import com.prisatro.app.tc.bubble.LocationBubble;
import com.prisatro.app.tc.bubble.MapSnapshotCallback;
import com.prisatro.app.tc.bubble.MapSnapshotManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.util.Log;

import java.io.File;

import me.tango.android.chat.history.binder.MaskBubbleBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.widget.SmartImageView;

public class LocationBubbleBinder extends MaskBubbleBinder {

    private static final String TAG = "com.prisatro.app.tc.b.a.k";

    private TextView locationText;
    private SmartImageView snapshotImage;
    private ImageView pinImage;
    private View progressBar;
    /**
     * Static, so every instance shares the generator set by the latest bubble view whose activity
     * had the map fragment; while it is null, requests only log an error.
     */
    private static MapSnapshotManager snapshotGenerator;
    /**
     * Kept for the checks in showSnapshot and hideProgressRunnable, which skip UI work once the
     * activity is missing or finishing.
     */
    private Activity mActivity = null;
    private File cacheDir = null;

    @SuppressWarnings("unchecked")
    @Override
    public void onBindBubble(@NonNull MessageBubble bubble) {
        bindLocation((LocationBubble) bubble);
    }

    public LocationBubbleBinder(@NonNull Context context) {
        super(context);
    }

    public void bindLocation(@NonNull LocationBubble bubble) {
        String address = bubble.getAddressText();
        locationText.setText(address);
        loadSnapshot(bubble);
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_location_message, parent, false);
        locationText = (TextView) root.findViewById(R.id.text);
        snapshotImage = (SmartImageView) root.findViewById(R.id.tc_message_item_location_snapshot);
        pinImage = ((ImageView)root.findViewById(R.id.tc_message_item_location_map_pin));
        progressBar = root.findViewById(R.id.progress_bar);

        // The stub is searched in the activity's layout, not the bubble's, so one map fragment
        // serves every bubble; after the first inflate the stub has replaced itself in the
        // hierarchy and later lookups return null, which is why null is allowed.
        mActivity = TangoUtils.getContextActivity(parent.getContext());
        if (mActivity != null && mActivity instanceof FragmentActivity) {
            // Find and inflate the map stub
            ViewStub mapStub = (ViewStub)mActivity.findViewById(R.id.map_snapshot_generatob_stub);
            if (mapStub != null) {
                mapStub.inflate();
            }

            SupportMapFragment mapsFragment = (SupportMapFragment)((FragmentActivity)mActivity).getSupportFragmentManager().findFragmentById(R.id.map_snapshot_generator);

            if (mapsFragment == null) {
                TangoUtils.assertOnlyWhenNonProduction(false, TAG + "mapsFragment is null!");
            } else {
                snapshotGenerator = MapSnapshotManager.getInstance(mapsFragment);
            }
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, TAG + "Map container is not a FragmentActivity!");
        }

        // Snapshots live in the app cache directory, so the system may remove them and a later
        // bind just requests them again.
        cacheDir = getContext().getCacheDir();

        return root;
    }

    private void loadSnapshot(LocationBubble bubble) {
        if (bubble == null) {
            return;
        }

        if (bubble.getLocation() == null) {
            return;
        }

        // Snapshots are cached by location in the form of lat & lng.
        final LatLng bubbleLocation = bubble.getLocation();
        final LatLng bubbleLatLng = new LatLng(bubbleLocation.latitude, bubbleLocation.longitude);
        final String snapshotPath = snapshotPath(bubbleLatLng);
        final File snapshotFile = new File(snapshotPath);

        if (!snapshotFile.exists()) {
            requestSnapshot(bubbleLatLng, mapSnapshotCallback);
            showLoading();

            // The tag records which file this view now waits for; a view bound to another location
            // gets a new tag, so a late snapshot for the old one is skipped in onSaved.
            snapshotImage.setTag(new SnapshotTag(snapshotPath, bubble.isFromMe()));
        } else {
            // Clearing the tag on a cache hit makes any pending save for an earlier location pass
            // this view by.
            snapshotImage.setTag(null);
            showSnapshot(snapshotPath);
        }
    }

    /**
     * Resets the image and shows the spinner, hiding the pin until a snapshot is in place.
     */
    private void showLoading() {
        snapshotImage.smartResetImage();
        progressBar.setVisibility(View.VISIBLE);

        // Remove the spinner after 5 seconds
        progressBar.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
                progressBar.removeCallbacks(hideProgressRunnable);
            }

            @Override
            public void onViewAttachedToWindow(View v) {
            }
        });
        // If no snapshot has been shown within 5000 ms the spinner is hidden anyway, leaving the
        // image empty.
        progressBar.postDelayed(hideProgressRunnable, 5000);

        pinImage.setVisibility(View.GONE);
    }

    /**
     * Cancels the spinner timeout first, since this method now controls the spinner; returns
     * without showing anything when the activity is missing or finishing.
     */
    private void showSnapshot(String path) {
        progressBar.removeCallbacks(hideProgressRunnable);

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // Set the path as image Uri
        Uri imageUri = Uri.fromFile(new File(path));
        snapshotImage.smartSetImageUri(imageUri.toString());
        pinImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds the cache name from the two coordinates as Java prints doubles: latitude 1.5 and
     * longitude -2.25 give latlng_1.5_-2.25.png in the cache directory, so the same location
     * always maps to the same file.
     */
    private String snapshotPath(LatLng location) {
        return new File(cacheDir,
                "latlng_"
                + location.latitude
                + "_"
                + location.longitude
                + ".png"
        ).getAbsolutePath();
    }

    /**
     * Any old file for the location is removed before queueing, so the saved result is the only
     * file at that path.
     */
    private void requestSnapshot(LatLng latLng, MapSnapshotCallback mapCallback) {
        final File snapshot = new File(snapshotPath(latLng));
        if (snapshot.exists()) {
            snapshot.delete();
        }

        if (snapshotGenerator == null) {
            Log.e(TAG, "No map snapshot generator available");
            return;
        }
        snapshotGenerator.enqueueSnapshot(latLng, mapCallback);
    }

    private Runnable hideProgressRunnable = new Runnable() {
        public void run() {
            if (mActivity != null
                && !mActivity.isFinishing()
                && progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    private MapSnapshotCallback mapSnapshotCallback = new MapSnapshotCallback() {
        @Override
        public void onSnapshotTaken(LatLng location, Bitmap snapshot) {
            final String snapshotPath = snapshotPath(location);
            // The PNG is written on the thread pool to keep file work off the UI thread, and
            // onPostExecute runs back on the UI thread; a failed save yields null, which onSaved
            // ignores.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void ... params) {
                    try {
                        BitmapFiles.save(snapshot, snapshotPath, 0.8f);
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to save snapshot of map to file: " + e.getMessage());
                        return null;
                    }
                    return snapshotPath;
                }

                @Override
                protected void onPostExecute(String result) {
                    onSaved(result);
                }

                protected void onSaved(String path) {
                    // Do show the snapshot only if there is a snapshot
                    final SnapshotTag snapshotTag = (SnapshotTag)snapshotImage.getTag();
                    if (snapshotTag == null) {
                        return;
                    }

                    // And if the same message is still being shown
                    if (path == null || path.compareTo(snapshotTag.path) != 0) {
                        return;
                    }

                    showSnapshot(path);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    /**This class encapsulates snapshot message metadata, it is attached
     * as the tag of the snapshot image view
     */
    static class SnapshotTag {
        final String path;
        final boolean fromMe;

        SnapshotTag(String path, boolean fromMe) {
            this.path = path;
            this.fromMe = fromMe;
        }
    }
}
