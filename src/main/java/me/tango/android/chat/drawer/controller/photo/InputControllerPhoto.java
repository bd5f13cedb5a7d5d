/*
 * Drives the chat drawer's media picker. It builds a grid of device photos and videos, tracks
 * which items the user has chosen, limits further choices, and hands the chosen items to the host
 * through OnInputActionListener. createContentView must run first, because it creates the grid,
 * the progress view and the send views and asks AndroidGallery for data. The load callback and
 * onDataChange then replace mMedias and the adapter. Taps from PhotoItemViewHolder come back
 * through onMediaSelectedStateChanged, preview, onTakePhoto and the other handlers, which update
 * mSelectedMedias, the adapter's disabled set and the send button. sendMedias enriches the chosen
 * items with EXIF data in a background task before reporting them, and clears the selection at
 * once.
 */
package me.tango.android.chat.drawer.controller.photo;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.tango.android.Widgets;
import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.controller.InputControllerBase;
import me.tango.android.chat.drawer.ui.DividerGridItemDecoration;
import me.tango.android.chat.drawer.ui.PhotoBoothBadgeItemDecoration;
import me.tango.android.media.AndroidGallery;
import me.tango.android.media.DeviceMedia;
import me.tango.android.media.ui.FullscreenMediaActivity;
import me.tango.android.utils.ContextUtils;

/**
 * Becomes a gallery change listener only inside onDataLoaded, after the grid and its first adapter
 * are in place.
 */
public class InputControllerPhoto extends InputControllerBase implements AndroidGallery.IDataChangeListener {

    private static final String TAG = "InputControllerPhoto";

    /**
     * Callbacks into the host app, called on the listener given to the constructor.
     */
    public interface OnInputActionListener {

        /**
         * Method is called when user submitted the selected medias to be sent to chat.
         */
        void onPhotoSubmitted(@NonNull Context context, @NonNull List<DeviceMedia> deviceMedias);

        /**
         * Method is called when user opened a fullscreen preview of a media.
         */
        void onPhotoPreviewed(@NonNull Context context);

        /**
         * Method is called when user pressed "take photo" button.
         * Host app can implement custom camera here.
         *
         * @return true if host app starts camera
         */
        boolean onTakePhotoRequested(@NonNull Context context);

        /**
         * Method is called when user pressed "take video" button.
         * Host app can implement custom camera here.
         */
        void onTakeVideoRequested(@NonNull Context context);

        /**
         * Method is called when user pressed "photo booth" button.
         * Host app can implement custom photo booth here.
         */
        void onPhotoBoothRequested(@NonNull Context context);

    }

    private RecyclerView mGrid;
    private View mProgressContainer;
    private PhotoItemsAdapter mAdapter;

    /**
     * Current gallery list shown in the grid. It is null until the first load or failure callback,
     * and preview and onMediaSelectedStateChanged read it without a null check.
     */
    private ArrayList<DeviceMedia> mMedias;
    /**
     * Items the user has ticked, in selection order. sendMedias replaces it with a new list
     * instead of only clearing it.
     */
    @NonNull
    private ArrayList<DeviceMedia> mSelectedMedias = new ArrayList<>();
    private View mSendContainer;
    private ImageButton mSend;
    private AndroidGallery mGallery;

    /**
     * When true, choosing any item of one kind (image or video) disables every item of the other
     * kind, and the combined maxTotalMediaItems cap is skipped.
     */
    private boolean mIsOneMediaTypeSimultaneouslyOnly = false;
    @NonNull
    private final OnInputActionListener mOnInputActionListener;

    /**
     * The three limits are stored in mOptions. A count never equals a negative limit, so -1
     * switches off the matching cap in calculateDisabledSet.
     */
    public InputControllerPhoto(@NonNull OnInputActionListener onInputActionListener,
                                int maxImageItemsAlong,
                                int maxVideoItemsAlong,
                                int maxSimultanousItems,
                                boolean isOneMediaTypeSimultaneouslyOnly) {
        mOnInputActionListener = onInputActionListener;
        mIsOneMediaTypeSimultaneouslyOnly = isOneMediaTypeSimultaneouslyOnly;
        mOptions.maxImageItems = maxImageItemsAlong;
        mOptions.maxVideoItems = maxVideoItemsAlong;
        mOptions.maxTotalMediaItems = maxSimultanousItems;
    }

    public InputControllerPhoto(@NonNull OnInputActionListener onInputActionListener, int maxItemsAtOnce) {
        // The single count becomes the image limit. Videos get -1 (no per-type cap), the combined
        // cap is 10, and mixing images with videos stays allowed.
        this(onInputActionListener, maxItemsAtOnce, -1, 10, false);
    }

    /**
     * Mutable settings that this controller and PhotoItemViewHolder read when they use them.
     * videoSupported is read only in createContentView, so it must be set before that call.
     */
    public static class Options {
        public boolean gifSupported = false;
        public boolean videoSupported = false;
        /**
         * Videos longer than this many whole seconds are shown disabled. With the default 0, only
         * clips under one second stay enabled.
         */
        public int maxVideoDurationInS = 0;
        public int maxImageItems = 10;
        public boolean photoShortcut = true;
        public boolean videoShortcut = true;
        public boolean photoboothShortcut = true;
        public boolean previewOnClick = false;
        public int maxVideoItems = 1;
        public int maxTotalMediaItems = -1;
    }
    @NonNull
    private final Options mOptions = new Options();

    @NonNull
    public Options getOptions() {
        return mOptions;
    }

    @Override
    public int getImageButtonResId() {
        return R.drawable.drawer_ic_gallery;
    }

    @Override
    public int getTitleResId() {
        return R.string.drawer_photo_title;
    }

    @Override
    public View createContentView(ViewGroup parent, FragmentManager fragmentManager) {
        // inflate content view
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_input, parent, false);

        // get references to UI items
        mProgressContainer = contentView.findViewById(R.id.progress_container);
        mGrid = (RecyclerView) contentView.findViewById(R.id.grid);
        mGrid.setNestedScrollingEnabled(false);

        int gridItemDecorationPadding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.drawer_photo_grid_item_divider_space);
        mGrid.addItemDecoration(new DividerGridItemDecoration(gridItemDecorationPadding));
        mGrid.addItemDecoration(new PhotoBoothBadgeItemDecoration(this, parent.getContext()));

        int itemMinWidth = (int) parent.getContext().getResources().getDimension(R.dimen.drawer_photo_item_min_width);
        // The column count is how many minimum-width cells fit across the screen, rounded down: a
        // 1080 px wide display with a 300 px minimum gives 3 columns.
        int spanCount = parent.getResources().getDisplayMetrics().widthPixels / itemMinWidth;

        mGrid.setLayoutManager(new GridLayoutManager(parent.getContext(), spanCount));
        mGrid.setItemAnimator(null);

        mGallery = AndroidGallery.getInstance(parent.getContext());
        // The spinner shows only while the gallery has no existing data; otherwise the grid stays
        // visible while fresh data loads.
        if (mGallery.getExistData() == null) {
            setProgressVisible(true);
        } else {
            setProgressVisible(false);
        }

        // get data from android gallery (wait for callback)
        mGallery.setVideoEnabled(mOptions.videoSupported);
        // Results arrive asynchronously through this callback. Both paths replace mMedias and
        // build a new adapter rather than updating the old one.
        mGallery.acquireData(new AndroidGallery.IDataLoadedCallback() {
            @Override
            public void onDataLoaded(AndroidGallery.Data data) {
                Widgets.Log.d(TAG, "onDataLoaded with " + data.getMedias().size());
                mMedias = data.getMedias();

                mAdapter = new PhotoItemsAdapter(InputControllerPhoto.this, mMedias);
                mGrid.setAdapter(mAdapter);

                // Listening for later gallery changes starts only once a first data set is shown.
                mGallery.addWeakListener(InputControllerPhoto.this);
                setProgressVisible(false);
            }

            @Override
            public void onFailed(@Nullable RuntimeException exception) {
                // A disk I/O failure is logged and reported, then the grid falls back to an empty
                // list. Any other non-null exception is rethrown from the callback. A null
                // exception goes straight to the empty list.
                if (exception instanceof SQLiteDiskIOException) {
                    Widgets.Log.d(TAG, "onFailed" + exception);
                    Widgets.getClient().reportException(exception);
                } else if (exception != null) {
                    throw exception;
                }
                mMedias = new ArrayList<>();
                mAdapter = new PhotoItemsAdapter(InputControllerPhoto.this, mMedias);
                mGrid.setAdapter(mAdapter);
                setProgressVisible(false);
            }
        }, mGrid.getContext());

        mSendContainer = contentView.findViewById(R.id.chat_drawer_send_button_container);
        mSend = (ImageButton) contentView.findViewById(R.id.chat_drawer_send_button);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever is currently selected; the button is visible only while that list
                // is non-empty.
                sendMedias(v, mSelectedMedias);
            }
        });
        updateSendButtonVisibility();

        return contentView;
    }

    public void sendMedias(@NonNull final View v, @NonNull final List<DeviceMedia> deviceMedias) {
        // EXIF enrichment runs off the main thread, and the listener is called later with the
        // enriched copies. The clearing below happens immediately.
        ProcessExifAndSendMedias.process(deviceMedias, new ProcessExifAndSendMedias.Callback() {
            @Override
            public void onProcessed(@NonNull final List<DeviceMedia> result) {
                mOnInputActionListener.onPhotoSubmitted(v.getContext(), result);
            }
        });

        // clear selection
        if (mGrid != null) {
            // Swapping in a fresh list instead of clearing the old one keeps the list handed to
            // the pending task intact, including when the caller passed mSelectedMedias itself.
            mSelectedMedias = new ArrayList<>();
            if (isFullscreen()) {
                closeFullscreen();
            }
            mGrid.scrollToPosition(0);

            mSelectedMedias.clear();
            updateSendButtonVisibility();
            if (mGrid.getAdapter() != null) {
                // An empty disabled set re-enables every item, since nothing is selected any more.
                mAdapter.setDisableItemsState(new HashSet<DeviceMedia>());
                mGrid.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows either the grid or the spinner, never both. Both views must already exist from
     * createContentView.
     */
    private void setProgressVisible(boolean visible) {
        if (visible) {
            mGrid.setVisibility(View.GONE);
            mProgressContainer.setVisibility(View.VISIBLE);
        } else {
            mGrid.setVisibility(View.VISIBLE);
            mProgressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the fullscreen viewer over the whole gallery list, positioned at the tapped item, then
     * informs the listener.
     */
    public void preview(final View sender, @NonNull DeviceMedia deviceMedia) {
        Uri imageUri = deviceMedia.uri();
        // A missing URI, or a file that no longer exists on disk, shows a toast instead of opening
        // the viewer.
        if (imageUri == null || !new File(imageUri.getPath()).exists()) {
            // file is invalid
            Toast.makeText(sender.getContext(), sender.getContext().getString(R.string.drawer_file_is_invalid), Toast.LENGTH_SHORT).show();
            return;
        }

        // Without an Activity behind the view's context the viewer cannot be launched, so nothing
        // happens.
        Activity activity = ContextUtils.getContextRoot(sender.getContext(), Activity.class);
        if (activity == null) {
            return;
        }

        List<DeviceMedia> deviceMedias = mMedias;

        // An item that is not in the current list is ignored.
        final int selectedMediaindex = deviceMedias.indexOf(deviceMedia);
        if (selectedMediaindex == -1) {
            return;
        }

        // An item without a size is given EXIF data first. The list is copied so the shared
        // mMedias keeps its original entry.
        if(deviceMedia.size() == null){
            deviceMedias = new ArrayList<>(deviceMedias);
            deviceMedias.set(selectedMediaindex, DeviceMedia.enrichWithExif(deviceMedia));
        }

        new FullscreenMediaActivity.Launcher(activity, DrawerPhotoFullscreenMediaActivity.class, deviceMedias)
                .setRequestCode(DrawerPhotoFullscreenMediaActivity.REQUEST_CODE_SEND_MEDIA)
                .setMediaIndexToSelectWhenOpening(selectedMediaindex)
                .setView(sender)
                .launch();

        mOnInputActionListener.onPhotoPreviewed(sender.getContext());
    }

    @Override
    public void onActivated(@Nullable Class<? extends InputController> lastInputControllerClass) {
        // Gallery refreshing runs only while this drawer tab is active. mGallery stays null until
        // createContentView.
        if (mGallery != null) {
            mGallery.suspendRefreshing(false);
        }
    }

    @Override
    public void onDeactivated() {
        if (mGallery != null) {
            mGallery.suspendRefreshing(true);
        }
    }

    @Override
    public void onDataChange(AndroidGallery.Data data) {
        Widgets.Log.d(TAG, "onDataChange with " + data.getMedias().size());
        mMedias = data.getMedias();

        mAdapter = new PhotoItemsAdapter(this, mMedias);
        mGrid.setAdapter(mAdapter);
        setProgressVisible(false);
    }

    public InputControllerPhoto setGifSupported(boolean gifSupported) {
        mOptions.gifSupported = gifSupported;
        return this;
    }

    public InputControllerPhoto setPhotoboothSupported(boolean photoboothSupported) {
        mOptions.photoboothShortcut = photoboothSupported;
        return this;
    }

    public InputControllerPhoto setVideoSupported(boolean videoSupported, int maxVideoDurationInS) {
        mOptions.videoSupported = videoSupported;
        mOptions.maxVideoDurationInS = maxVideoDurationInS;
        return this;
    }

    public InputControllerPhoto setPhotoShortcut(boolean photoShortcutEnabled) {
        mOptions.photoShortcut = photoShortcutEnabled;
        return this;
    }

    public InputControllerPhoto setVideohortcut(boolean videoShortcutEnabled) {
        mOptions.videoShortcut = videoShortcutEnabled;
        return this;
    }

    public boolean isMediaSelected(@NonNull DeviceMedia deviceMedia) {
        return mSelectedMedias.contains(deviceMedia);
    }

    @NonNull
    public List<DeviceMedia> getSelectedMedias() {
        // Returns the live list, not a copy, so changes made by the caller alter the selection.
        return mSelectedMedias;
    }

    /**
     * Updates the selection for one tapped item and recomputes which other items must be disabled.
     * Returns the new checked state for the holder, or false when the file is missing.
     */
    public boolean onMediaSelectedStateChanged(@NonNull View v, @NonNull DeviceMedia deviceMedia, boolean selected) {
        Uri imageUri = deviceMedia.uri();
        if (imageUri == null || !new File(imageUri.getPath()).exists()) {
            // file is invalid
            Toast.makeText(v.getContext(), v.getContext().getString(R.string.drawer_file_is_invalid), Toast.LENGTH_SHORT).show();
            return false;
        }

        // sources 0 and 2 are images, sources 3 and 1 are videos
        boolean isImage = deviceMedia.source() == DeviceMedia.GALLERY_PICTURE || deviceMedia.source() == DeviceMedia.CAMERA_PICTURE;

        // All four lists are rebuilt on every toggle by filtering on source(). An item whose
        // source matches neither pair falls into none of them.
        ArrayList<DeviceMedia> selectedImages = getDeviceMediasByType(mSelectedMedias , DeviceMedia.GALLERY_PICTURE, DeviceMedia.CAMERA_PICTURE);
        ArrayList<DeviceMedia> selectedVideos = getDeviceMediasByType(mSelectedMedias, DeviceMedia.CAMERA_VIDEO, DeviceMedia.GALLERY_VIDEO);
        ArrayList<DeviceMedia> totalImage = getDeviceMediasByType(mMedias, DeviceMedia.GALLERY_PICTURE, DeviceMedia.CAMERA_PICTURE);
        ArrayList<DeviceMedia> totalVideots = getDeviceMediasByType(mMedias, DeviceMedia.CAMERA_VIDEO, DeviceMedia.GALLERY_VIDEO);

        final ArrayList<DeviceMedia> deviceMediaList = isImage ? selectedImages : selectedVideos;

        // Only the list for the tapped item's kind is changed, so the counts passed on reflect the
        // selection after this tap.
        if (selected) {
            deviceMediaList.add(deviceMedia);
            mSelectedMedias.add(deviceMedia);
        } else {
            deviceMediaList.remove(deviceMedia);
            mSelectedMedias.remove(deviceMedia);
        }

        final Set<DeviceMedia> disableSet;

        // The arguments are ordered so that the tapped kind comes first and its own per-type limit
        // is used; for a video, maxVideoItems applies.
        if (isImage) {
            disableSet = calculateDisabledSet(selectedImages, selectedVideos, totalImage, totalVideots, mOptions.maxImageItems);
        } else {
            disableSet = calculateDisabledSet(selectedVideos, selectedImages, totalVideots, totalImage, mOptions.maxVideoItems);
        }

        mAdapter.setDisableItemsState(disableSet);
        // Only the toggled cell is notified here.
        mAdapter.notifyItemChanged(mMedias.indexOf(deviceMedia));
        updateSendButtonVisibility();
        return selected;
    }

    /**
     * Builds the set of items that must not be selectable. "Along" is the kind just toggled and
     * "invert" is the other kind.
     */
    @NonNull
    private Set<DeviceMedia> calculateDisabledSet(ArrayList<DeviceMedia> selectedMediasAlong, ArrayList<DeviceMedia> selectedMediasInvert, ArrayList<DeviceMedia> totalMediasAlong, ArrayList<DeviceMedia> totalMediasInvert, int maxAlong) {
        ArrayList<DeviceMedia> totalAlongMinusSelected = new ArrayList<>(totalMediasAlong);
        ArrayList<DeviceMedia> totalInvertMinusSelected = new ArrayList<>(totalMediasInvert);
        totalAlongMinusSelected.removeAll(selectedMediasAlong);
        totalInvertMinusSelected.removeAll(selectedMediasInvert);

        Set<DeviceMedia> resultDisableSet = new HashSet<>();
        // In one-type mode, any selection of this kind disables the whole other kind, whether
        // those items are selected or not.
        if (!selectedMediasAlong.isEmpty() && mIsOneMediaTypeSimultaneouslyOnly) {
            resultDisableSet.addAll(totalMediasInvert);
        }
        // The per-type limit is compared with the count of both kinds together. With maxImageItems
        // 10 and 7 images plus 3 videos selected, 7 + 3 == 10 disables every unselected image. The
        // test is for equality, so a negative limit never matches.
        if (selectedMediasInvert.size() + selectedMediasAlong.size() == maxAlong) {
            resultDisableSet.addAll(totalAlongMinusSelected);
        }

        // The combined cap disables every unselected item of both kinds. With the default -1 it
        // never fires, and in one-type mode it is skipped.
        if (!mIsOneMediaTypeSimultaneouslyOnly && selectedMediasAlong.size() + selectedMediasInvert.size() == mOptions.maxTotalMediaItems) {
            resultDisableSet.addAll(totalAlongMinusSelected);
            resultDisableSet.addAll(totalInvertMinusSelected);
        }

        return resultDisableSet;
    }

    public void onTakePhoto(@NonNull final View v) {
        // The host gets the first chance. Only if it returns false is the built-in camera
        // launched, through the fullscreen viewer with an empty list.
        boolean handled = mOnInputActionListener.onTakePhotoRequested(v.getContext());
        if (!handled) {
            Activity activity = ContextUtils.getContextRoot(v.getContext(), Activity.class);
            if (activity != null) {
                new FullscreenMediaActivity.Launcher(activity, DrawerPhotoFullscreenMediaActivity.class, new ArrayList<DeviceMedia>())
                        .setRequestCode(DrawerPhotoFullscreenMediaActivity.REQUEST_CODE_SEND_MEDIA)
                        .setLaunchCamera(true)
                        .setView(v)
                        .launch();
            }
        }
    }

    public void onTakeVideo(@NonNull final View v) {
        mOnInputActionListener.onTakeVideoRequested(v.getContext());
    }

    public void onStartPhotoBooth(@NonNull final View v) {
        mOnInputActionListener.onPhotoBoothRequested(v.getContext());
    }

    private void updateSendButtonVisibility() {
        if (mSelectedMedias.size() > 0) {
            mSendContainer.setVisibility(View.VISIBLE);
        } else {
            mSendContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public View getScrollableView() {
        return mGrid;
    }

    @NonNull
    private ArrayList<DeviceMedia> getDeviceMediasByType(List<DeviceMedia> medias, final @NonNull int... type) {
        ArrayList<DeviceMedia> resultList = new ArrayList<>();
        for (DeviceMedia media : medias) {
            for (int typeValue : type) {
                if (media.source() == typeValue) {
                    resultList.add(media);
                    break;
                }
            }
        }
        return resultList;
    }

    public int getBoothBadgeCount() {
        return 0;
    }

    @Override
    public boolean isFullscreenSupported() {
        return true;
    }

    /**
     * Copies each chosen item with EXIF data on a background thread. It hands the result, in the
     * same order, to the callback on the main thread through AsyncTask's onPostExecute.
     */
    private static class ProcessExifAndSendMedias extends AsyncTask<Void,Void,List<DeviceMedia>> {

        @NonNull
        private final List<DeviceMedia> mMedias;
        @NonNull
        private final Callback mCallback;

        public static void process(@NonNull final List<DeviceMedia> medias, @NonNull final Callback callback) {
            // Each call creates a new task instance, since an AsyncTask instance can be executed
            // only once.
            new ProcessExifAndSendMedias(medias, callback).execute();
        }

        private ProcessExifAndSendMedias(@NonNull final List<DeviceMedia> medias, @NonNull final Callback callback) {
            mMedias = medias;
            mCallback = callback;
        }

        @Override
        protected List<DeviceMedia> doInBackground(Void... params) {
            final List<DeviceMedia> result = new ArrayList<>(mMedias.size());
            for (DeviceMedia media : mMedias) {
                result.add(DeviceMedia.enrichWithExif(media));
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<DeviceMedia> medias) {
            mCallback.onProcessed(medias);
        }

        public interface Callback {
            void onProcessed(@NonNull final List<DeviceMedia> medias);
        }
    }
}
