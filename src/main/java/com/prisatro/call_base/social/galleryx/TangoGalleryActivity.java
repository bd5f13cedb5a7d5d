/*
 * Shows the device's photos as a grid of buckets and returns a picked selection or a new camera
 * shot to the caller. onCreate asks for storage read permission and, only once it is granted,
 * initViews builds the grid and the bucket spinner, restores the selection from saved state or
 * intent extras, and starts an asynchronous gallery load. When the load arrives, applyGalleryData
 * fills the spinner, picks a bucket, drops selected files that no longer exist and may launch the
 * camera once. The selection, flags and initialTakePhoto fields are shared by the tap handlers,
 * the menu, and the result paths from camera and preview, which all end in finishWithResult or
 * onBackPressed.
 */
package com.prisatro.call_base.social.galleryx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.photoshare.PhotoShareWidgetLogger;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.social.media_picker.MediaLauncher;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.MediaResultListener;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

@Breadcrumb(location = UILocation.BC_IMAGE_PICKER)
public class TangoGalleryActivity
        extends BaseActivity
        implements
        GalleryUtils.GalleryListener,
        MediaResultListener {

    private final static String TAG = TangoGalleryActivity.class.getSimpleName();

    //maximum number of images that can be selected
    private final static int MAX_SELECTED_IMAGES = 10;

    /**
     * Bundle keys for onSaveInstanceState; initViews reads them back only when SELECTION is
     * present. CURRENT_BUCKET_INDEX holds the selected bucket's path.
     */
    private static final String CURRENT_BUCKET_INDEX = "CURRENT_BUCKET_INDEX";
    private static final String SELECTION = "SELECTION";
    private static final String INITAL_TAKE_PHOTO = "INITAL_TAKE_PHOTO";

    /**
     * Whether the camera should be opened once the gallery has been loaded
     */
    private boolean initialTakePhoto;

    /**
     * The current selection. initViews always sets it, and preview results and pruning in
     * applyGalleryData update it. The grid adapter is handed the same object again after each
     * change.
     */
    private GallerySelectionMediaResult selection;
    private GalleryGridAdapter imageAdapter;
    private BucketSpinnerAdapter galleryAdapter;

    @android.support.annotation.Nullable private Spinner bucketSpinner;

    /**
     * The grid view showing the images of the current bucket
     */
    @android.support.annotation.Nullable private GridView imageGrid;
    @android.support.annotation.Nullable private TextView emptyView;

    private MenuItem takePhotoItem;
    private MenuItem takeVideoItem;
    private MenuItem useItem;
    /**
     * Runs when the spinner position changes, whether the user picks a bucket or code calls
     * setSelection. It shows the bucket's images and refreshes the menu. It also resets the
     * selection when the selection's first image lives in another directory.
     */
    private AdapterView.OnItemSelectedListener bucketSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            GalleryBucket item = galleryAdapter.getItem(position);

            onBucketChosen(item);
            updateMenuVisibility();

            //Clear the selection if it belongs to another bucket
            Iterator<GalleryImage> iterator = imageAdapter.getSelectedImages().iterator();
            if (iterator.hasNext()) {
                GalleryImage first = iterator.next();
                String parent1 = first.getParentDirectory();
                // Only the first selected image is compared. For example, with the selection in
                // /DCIM/Camera and a bucket change to /Pictures, the selection is replaced by an
                // empty result.
                if (!TextUtils.equals(parent1, item.getPath())) {
                    selection = new GallerySelectionMediaResult();
                    imageAdapter.setSelectionResult(selection);
                }
            }

            if (imageGrid != null) {
                // Each new bucket starts scrolled to the top.
                imageGrid.smoothScrollToPosition(0);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private io.reactivex.disposables.Disposable permissionSubscription;
    private int flags;

    /**
     * Packs the inputs under the extra keys that initViews, and deliverResult for the take-photo
     * flag, read back.
     */
    public static Intent createIntent(MediaResult initialSelection, boolean initialTakePhoto, int flags, Context context) {
        Intent intent = new Intent(context, TangoGalleryActivity.class);
        intent.putExtra("INPUT_EXTRA_INITIAL_SELECTION", initialSelection);
        intent.putExtra("INPUT_EXTRA_INITIAL_TAKE_PHOTO", initialTakePhoto);
        intent.putExtra("INPUT_EXTRA_FLAGS", flags);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tango_gallery);
        // Nothing is built until permission is granted. The result is observed on the main thread
        // because onPermissionResult touches views. savedInstanceState is captured, so the restore
        // still happens after the asynchronous answer.
        permissionSubscription = PermissionManager.getGlobalInstance().requestPermission("android.permission.READ_EXTERNAL_STORAGE")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onPermissionResult(savedInstanceState, result));
    }

    private void onPermissionResult(Bundle savedInstanceState, PermissionManager.PermissionResult permissionResult) throws Exception {
        if (permissionResult.isGranted()) {
            initViews(savedInstanceState);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (permissionSubscription != null) {
            // Disposing stops a late permission answer from calling initViews on a destroyed
            // activity.
            permissionSubscription.dispose();
        }
    }

    private void initViews(Bundle savedInstanceState) {
        //setup the image gallery
        final GridView imageGrid = (GridView) findViewById(R.id.image_grid);

        this.imageGrid = imageGrid;

        emptyView = (TextView) findViewById(android.R.id.empty);

        imageGrid.setEmptyView(emptyView);

        // The adapter is created on each permission grant. Every method that reads imageAdapter
        // must therefore run after this point, and the ones reachable earlier check for null.
        imageAdapter = new GalleryGridAdapter(this);
        // A selection set before the views existed is applied here. The restoration further down
        // replaces it in any case.
        if (selection != null) {
            imageAdapter.setSelectionResult(selection);
        }
        imageGrid.setAdapter(imageAdapter);

        imageAdapter.setSelectionListener(new GalleryGridAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                updateMenuVisibility();
            }
        });

        galleryAdapter = new BucketSpinnerAdapter(this);
        final ActionBar actionBar = getSupportActionBar();

        bucketSpinner = new Spinner(new ContextThemeWrapper(this, R.style.Theme_AppCompat));
        bucketSpinner.setAdapter(galleryAdapter);
        bucketSpinner.setOnItemSelectedListener(bucketSelectedListener);

        actionBar.setCustomView(bucketSpinner);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // Gives the anonymous listeners a Context, since inside them `this` is the listener
        // itself.
        final TangoGalleryActivity contextGaurd = this;

        //toggle the image selection, or open the preview when picking a single photo
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GalleryImage pos = imageAdapter.getImageAt(position);
                if (!GalleryUtils.isSelectable(contextGaurd, pos)) {
                    Toast.makeText(contextGaurd, R.string.the_photo_cannot_be_selected, Toast.LENGTH_SHORT).show();
                    return;
                }

                // With bit 1 set (single-photo picking), a tap opens the preview instead of
                // toggling.
                if (isPickPhotoFlag(flags)) {
                    openPreview(position);
                } else {
                    if (!imageAdapter.isImageSelected(pos)) {
                        // The limit is checked only when adding, so a deselect always works. With
                        // 10 selected, tapping an eleventh image shows the toast, while tapping a
                        // selected one drops the count to 9.
                        if (imageAdapter.getSelectedImages().size() >= MAX_SELECTED_IMAGES) {
                            Toast.makeText(contextGaurd, getString(R.string.you_can_choose_at_most_photos, MAX_SELECTED_IMAGES), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    imageAdapter.toggleImageAt(position);

                    // Flag bit 0x20 logs every toggle through the photo share logger.
                    if ((flags & 0x20) != 0) {
                        PhotoShareWidgetLogger.create().logSelection("gallery");
                    }
                }
            }
        });

        imageGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press always previews a selectable image, whatever the flags. Returning
                // true marks the event as consumed.
                if (!GalleryUtils.isSelectable(contextGaurd, imageAdapter.getImageAt(position))) {
                    Toast.makeText(contextGaurd, R.string.the_photo_cannot_be_selected, Toast.LENGTH_SHORT).show();
                    return true;
                }

                openPreview(position);

                return true;
            }
        });

        //Initial state restoration
        Intent intent = getIntent();
        // flags is read after the listeners are installed. The listeners only read it when a tap
        // happens, after this assignment. A missing extra means 0, so no flag bit is set.
        flags = intent.getIntExtra("INPUT_EXTRA_FLAGS", 0);
        String initialBucketPath = null;
        // Saved state wins over the intent. Only saved state supplies an initial bucket path, so a
        // fresh start passes null and lets applyGalleryData choose a bucket.
        if (savedInstanceState != null && savedInstanceState.containsKey(SELECTION)) {
            selection = savedInstanceState.getParcelable(SELECTION);
            initialTakePhoto = savedInstanceState.getBoolean(INITAL_TAKE_PHOTO);
            initialBucketPath = savedInstanceState.getString(CURRENT_BUCKET_INDEX);

            imageAdapter.setSelectionResult(selection);
        } else {
            selection = intent.getParcelableExtra("INPUT_EXTRA_INITIAL_SELECTION");
            if (selection == null) {
                // With no selection passed in, an empty result is used, so later
                // selection.getImages() calls have an object to work on.
                selection = new GallerySelectionMediaResult();
            }
            initialTakePhoto = intent.getBooleanExtra("INPUT_EXTRA_INITIAL_TAKE_PHOTO", false);

            imageAdapter.setSelectionResult(selection);
        }

        GalleryUtils utils = GalleryUtils.getInstance(this);
        // The activity is passed both to the weakly held callback and directly as the
        // GalleryListener that receives onGalleryLoaded. After the first data has been applied,
        // WeakLoadCallback.onLoaded calls unregister on the activity.
        utils.loadGallery(new WeakLoadCallback(initialBucketPath, utils, this), this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing resumes here and is suspended again in onPause, as long as the activity is
        // visible.
        GalleryUtils.getInstance(this).suspendRefreshing(false);
    }

    @Override
    protected void onPause() {
        super.onPause();

        GalleryUtils.getInstance(this).suspendRefreshing(true);
    }

    /**
     * Picks a bucket in this order: first the given path, then, when nothing is selected, the
     * first bucket whose isSelected() is true, then the bucket holding the first selected image.
     * initialTakePhoto is cleared before takePhoto, so a later reload doesn't open the camera
     * again.
     */
    protected void applyGalleryData(GalleryUtils.GalleryData data, String initialSelection) {
        if (isFinishing()) {
            return;
        }

        Collection<GalleryBucket> allBuckets = data.getBuckets();
        galleryAdapter.clear();
        for (GalleryBucket b : allBuckets) {
            galleryAdapter.add(b);
        }
        if (initialSelection != null) {
            selectBucketByPath(initialSelection);
        } else {
            if (imageAdapter.getSelectedImages().isEmpty()) {
                selectCameraBucket();
                if (initialTakePhoto) {
                    initialTakePhoto = false;
                    takePhoto(getSupportFragmentManager());
                }
            } else {
                selectCurrentBucket();
            }
        }

        //Filter the ones that are not on the sdcard
        GalleryUtils utils = GalleryUtils.getInstance(this);
        // Removes entries in place and advances the index only when an entry is kept. For [a
        // missing, b, c missing], i=0 removes a, then b is kept at i=0, then c is removed at i=1,
        // leaving [b].
        List<GalleryImage> existingSelectedImages = selection.getImages();
        int i = 0;
        while (i < existingSelectedImages.size()) {
            GalleryImage img = existingSelectedImages.get(i);
            if (!utils.isFileAvailable(img.getPath())) {
                existingSelectedImages.remove(i);
            } else {
                i++;
            }
        }

        // Handed back so the grid reflects the pruned list.
        imageAdapter.setSelectionResult(selection);
    }

    /**
     * Moves the spinner to the bucket whose path equals the first selected image's parent
     * directory. With no selection or no match, the spinner is left unchanged.
     */
    protected void selectCurrentBucket() {
        if (bucketSpinner == null) {
            return;
        }

        Iterator<GalleryImage> iterator = imageAdapter.getSelectedImages().iterator();
        if (iterator.hasNext()) {
            GalleryImage first = iterator.next();
            String parent = first.getParentDirectory();
            for (int i = 0; i < galleryAdapter.getCount(); i++) {
                GalleryBucket item = galleryAdapter.getItem(i);
                if (TextUtils.equals(item.getPath(), parent)) {
                    bucketSpinner.setSelection(i, true);
                    break;
                }
            }
        }
    }

    /**
     * Return a File instance of the write place in the file system to put the newly taken photo
     */
    private File getCameraBucketFile() {
        // Returns the first bucket whose isSelected() is true. It returns null when there is none,
        // and takePhoto then falls back to the public DCIM directory.
        for (int i = 0; i < galleryAdapter.getCount(); i++) {
            GalleryBucket item = galleryAdapter.getItem(i);
            if (item.isSelected()) {
                return new File(item.getPath());
            }
        }
        return null;
    }

    /**
     * Reports false when no bucket is chosen yet, which hides both capture items in
     * updateMenuVisibility.
     */
    private boolean isCameraBucketSelected() {
        GalleryBucket selectedBucket = getSelectedBucket();
        if (selectedBucket != null) {
            return selectedBucket.isSelected();
        } else {
            return false;
        }
    }

    /**
     * Returns null before initViews has run, when the spinner has no selection (negative
     * position), or when the position is past the adapter's current count, as after
     * galleryAdapter.clear().
     */
    private GalleryBucket getSelectedBucket() {
        if (bucketSpinner == null) {
            return null;
        }

        int lastIndex = bucketSpinner.getSelectedItemPosition();
        if (lastIndex < 0) {
            return null;
        }

        if (galleryAdapter == null) {
            return null;
        }

        if (galleryAdapter.getCount() > lastIndex) {
            return galleryAdapter.getItem(lastIndex);
        }

        return null;
    }

    /**
     * Selects the bucket identified by a path
     */
    private boolean selectBucketByPath(String initialSelection) {
        // Returns true only when a bucket's path matches exactly through TextUtils.equals.
        if (galleryAdapter == null || bucketSpinner == null) {
            return false;
        }

        for (int i = 0; i < galleryAdapter.getCount(); i++) {
            if (TextUtils.equals(galleryAdapter.getItem(i).getPath(), initialSelection)) {
                bucketSpinner.setSelection(i, true);
                return true;
            }
        }
        return false;
    }

    /**
     * Selects the first bucket whose isSelected() is true. It does nothing when no bucket
     * qualifies or the spinner isn't built.
     */
    protected void selectCameraBucket() {
        if (bucketSpinner == null) {
            return;
        }

        for (int i = 0; i < galleryAdapter.getCount(); i++) {
            GalleryBucket bucket = galleryAdapter.getItem(i);
            if (bucket.isSelected()) {
                bucketSpinner.setSelection(i, true);
                return;
            }
        }
    }

    /**
     * The spinner adapter is told the bucket path, and the grid adapter gets the bucket whose
     * images it shows.
     */
    private void onBucketChosen(GalleryBucket b) {
        final String bpath = b.getPath();
        galleryAdapter.setSelectedBucketName(bpath);
        imageAdapter.setBucket(b);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tango_gallery, menu);

        // The items are cached for updateMenuVisibility, which does nothing until all three exist.
        takePhotoItem = menu.findItem(R.id.take_photo);
        takeVideoItem = menu.findItem(R.id.take_video);
        useItem = menu.findItem(R.id.use);

        updateMenuVisibility();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        int i = item.getItemId();
        if (i == R.id.take_photo) {
            takePhoto(fragmentManager);

        } else if (i == R.id.take_video) {
            // Photo and video captures share one request id. deliverResult does not look at the id
            // and tells the results apart by type.
            MediaLauncher.recordVideo("REQ_ID_TANGO_GALLERY", fragmentManager);

        } else if (i == R.id.use) {
            GallerySelectionMediaResult selectionResult = imageAdapter.getSelectionResult();
            // The result is set before the logging runs. With 3 images this logs
            // logMultipleSelection(3, 10), and a single image logs nothing.
            finishWithResult(selectionResult);

            FeedbackLogger feedbackLogger = AppServices.getInstance().getCoreLogger();
            int selectedImages = selectionResult.getImages().size();
            if (selectedImages > 1) {
                feedbackLogger.logMultipleSelection(selectedImages, MAX_SELECTED_IMAGES);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void takePhoto(FragmentManager fragmentManager) {
        // The random UUID name, such as <uuid>.jpg, keeps repeated shots in the same directory
        // from overwriting each other.
        UUID uuid = UUID.randomUUID();
        File bucketDir = getCameraBucketFile();
        if (bucketDir == null) {
            bucketDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }
        Uri cameraUri = Uri.fromFile(new File(bucketDir, uuid.toString() + ".jpg"));
        MediaLauncher.takePhotoTo(
                "REQ_ID_TANGO_GALLERY",
                fragmentManager,
                false,
                "",
                cameraUri
        );
    }

    /**
     * The update is posted to the grid's queue, so it runs on the UI thread after the current
     * event. It is skipped entirely while the grid doesn't exist.
     */
    private void updateMenuVisibility() {
        if (takePhotoItem == null || takeVideoItem == null || useItem == null) {
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                boolean selected = !imageAdapter.getSelectedImages().isEmpty();
                boolean checked = isCameraBucketSelected();

                // Bit 2 allows video and bit 8 allows photos. For flags 10 (8|2) with nothing
                // selected and an isSelected() bucket shown, both capture items appear. After one
                // image is selected, only the use item remains.
                boolean video = (flags & 2) != 0;
                boolean camera = (flags & 8) != 0;

                takePhotoItem.setVisible(!selected && checked && camera);
                takeVideoItem.setVisible(video && !selected && checked);
                useItem.setVisible(selected);
            }
        };

        if (imageGrid != null) {
            imageGrid.post(r);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // State is written only once the views were built. Otherwise initViews after a restart
        // falls back to the intent extras.
        if (imageAdapter != null) {
            outState.putParcelable(SELECTION, imageAdapter.getSelectionResult());
            outState.putBoolean(INITAL_TAKE_PHOTO, initialTakePhoto);
            GalleryBucket selectedBucket = getSelectedBucket();
            outState.putString(CURRENT_BUCKET_INDEX, selectedBucket == null ?
                    null :
                    selectedBucket.getPath());
        }
    }

    @Override
    public void deliverResult(String requestId, MediaResult result) {
        // An errorCode of 0 means success. A PictureResult becomes a one-image selection with
        // fresh ImageEditData, and any other result is returned unchanged.
        if (result.errorCode == 0) {
            Log.d(TAG, "Result got" + result);
            if (result instanceof PictureResult) {
                PictureResult pictureResult = (PictureResult) result;

                //Register the new photo with the gallery
                GalleryUtils.getInstance(this).addFile(pictureResult.uri);

                //Return the taken photo as the selection
                List<GalleryImage> images = new ArrayList<GalleryImage>();
                String path = pictureResult.uri.getPath();
                images.add(new GalleryImage(path));
                finishWithResult(new GallerySelectionMediaResult(images, new ImageEditData()));
            } else {
                finishWithResult(result);
            }
        } else {
            // The intent extra is checked rather than the field, because applyGalleryData clears
            // initialTakePhoto before opening the camera. A failed capture therefore closes the
            // gallery only when the caller asked to start with the camera.
            if (getIntent().getBooleanExtra("INPUT_EXTRA_INITIAL_TAKE_PHOTO", false)) {
                finish();
            }
        }
    }

    /**
     * The full result always travels under OUTPUT_EXTRA_MEDIARESULT. Only a selection of exactly
     * one image also sets the intent data. That data is the image's own Uri when its display path
     * equals its path, and otherwise a file Uri of the display path.
     */
    private Intent buildResultIntent(MediaResult result) {
        Intent data = new Intent();
        data.putExtra("OUTPUT_EXTRA_MEDIARESULT", result);

        if (result instanceof GallerySelectionMediaResult) {
            GallerySelectionMediaResult selection = (GallerySelectionMediaResult) result;
            List<GalleryImage> images = selection.getImages();
            if (images.size() == 1) {
                GalleryImage image = images.get(0);
                // If there is a single selected image, set its uri as the intent data
                String displayPath = selection.getDisplayPath(image);
                if (TextUtils.equals(displayPath, image.getPath())) {
                    data.setData(image.getUri());
                } else {
                    data.setData(Uri.fromFile(new File(displayPath)));
                }
            }
        }

        return data;
    }

    private void finishWithResult(MediaResult result) {
        setResult(RESULT_OK, buildResultIntent(result));

        // The gallery data is cleared after the result is set and before finishing, so the next
        // open starts a fresh load.
        GalleryUtils.getInstance(this).clearData();

        finish();
    }

    @Override
    public void onBackPressed() {
        // With bit 0x10, Back still returns the current selection, but with RESULT_CANCELED.
        // Without it, the default back handling decides the result.
        if ((flags & 0x10) != 0) {
            setResult(RESULT_CANCELED, buildResultIntent(selection));
        }

        super.onBackPressed();

        GalleryUtils.getInstance(this).clearData();
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Request 200 is the preview started by openPreview. Only an OK result is acted on.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            selection = data.getParcelableExtra("OUTPUT_EXTRA_MEDIARESULT");

            //Check if need to immediately send the result
            int cancelFlags = data.getIntExtra("OUTPUT_FLAGS", flags);
            if (isPickPhotoFlag(cancelFlags)) {
                finishWithResult(selection);
            } else {
                if (imageAdapter != null) {
                    imageAdapter.setSelectionResult(selection);
                }
            }
        }
    }

    @Override
    public void onGalleryLoaded(GalleryUtils.GalleryData data) {
        GalleryBucket bucket = getSelectedBucket();
        String path = null;
        if (bucket != null) {
            path = bucket.getPath();
        }
        applyGalleryData(data, path);
    }

    /**
     * A {@link GalleryUtils.LoadCallback} implementation that only weakly references the activity
     */
    private static class WeakLoadCallback implements GalleryUtils.LoadCallback {
        private final String bucketPath;
        private final GalleryUtils utils;
        private final WeakReference<TangoGalleryActivity> activityRef;

        public WeakLoadCallback(String bucketPath, GalleryUtils utils, TangoGalleryActivity activity) {
            super();
            this.bucketPath = bucketPath;
            this.utils = utils;
            activityRef = new WeakReference<TangoGalleryActivity>(activity);
        }

        @Override
        public void onLoaded(GalleryUtils.GalleryData data) {
            TangoGalleryActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }

            // This runs in order: apply the data, unregister the activity, set the empty text,
            // then refresh the menu. Menu visibility depends on the bucket chosen in
            // applyGalleryData.
            activity.applyGalleryData(data, bucketPath);
            utils.unregister(activity);
            activity.showEmptyMessage();
            activity.updateMenuVisibility();
        }

        @Override
        public void onError() {
            TangoGalleryActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // A load error closes the gallery without setting a result.
            activity.finish();
        }
    }

    private void openPreview(int position) {
        GalleryBucket item = imageAdapter.getBucket();
        // Bit 4 tells the preview to allow multiple selection. The position indexes the current
        // bucket. Request code 200 must match the check in onActivityResultSafe.
        boolean isMultipleSelection = (flags & 4) != 0;
        startActivityForResult(TangoGalleryPreviewActivity.createIntent(selection, item.getPath(), position, isMultipleSelection, flags, this), 200);
    }

    /**
     * The empty view's text is set only after the first load completes, so no no-photos message is
     * set while loading is still in progress.
     */
    private void showEmptyMessage() {
        if (emptyView != null) {
            this.emptyView.post(() -> setEmptyText());
        }
    }

    private void setEmptyText() {
        this.emptyView.setText(R.string.you_dont_have_any_photos);
    }

    /**
     * Bit tests on the caller's flags. For flags 3, both isPickPhotoFlag and isPickVideoFlag
     * return true.
     */
    public static boolean isPickPhotoFlag(int flags) {
        return (flags & 1) == 1;
    }

    public static boolean isPickVideoFlag(int flags) {
        return (flags & 2) == 2;
    }
}
