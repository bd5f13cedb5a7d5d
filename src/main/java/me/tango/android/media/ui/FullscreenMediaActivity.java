/*
 * Base screen that pages through media full screen: a ViewPager fills a black FrameLayout, with
 * subclass-built bars and a hidden progress spinner layered above it. The list arrives as an extra
 * written by Launcher, or in camera mode is replaced by the single picture the camera returns.
 * onMediaReady tells subclasses the list is final, deferred to onCreateOptionsMenu for a passed-in
 * list or called from onActivityResult after a shot. The adapter rebuilds every page on each data
 * change, so swapped entries show.
 */
package me.tango.android.media.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

import me.tango.android.media.DeviceMedia;
import me.tango.android.media.Media;
import me.tango.android.widget.SmartImageView;

/**
 * Shows a list of media full screen, one page each, under a toolbar and above a bottom bar that subclasses supply.
 * Started through {@link Launcher}; with the camera option it first takes a picture and shows that.
 */
public abstract class FullscreenMediaActivity extends AppCompatActivity {
    private static final String EXTRA_MEDIAS = "FullscreenMediaActivity.medias";
    private static final String EXTRA_INDEX = "FullscreenMediaActivity.index";
    /**
     * When true and the activity is new, the camera opens before anything is shown.
     */
    private static final String EXTRA_CAMERA = "FullscreenMediaActivity.camera";
    /**
     * Saved so the camera output uri survives the activity being recreated while the camera app is
     * in front; without it onActivityResult would see null and finish.
     */
    private static final String STATE_CAMERA_OUTPUT = "FullscreenMediaActivity.cameraOutput";
    /**
     * Lets onActivityResult tell the camera's result apart from others, which go to the
     * superclass.
     */
    private static final int REQUEST_CODE_CAMERA = 10201;

    private final ArrayList<Media> mMedias = new ArrayList<>();
    private ViewPager mPager;
    private ProgressBar mProgress;
    private Uri mCameraOutput;
    /**
     * Set in onCreate when media were passed in; consumed once by onCreateOptionsMenu so
     * onMediaReady fires a single time.
     */
    private boolean mMediaReadyPending;

    /** Starts a subclass of this activity for a result. */
    public static class Launcher {
        private final Activity mActivity;
        private final Intent mIntent;
        private int mRequestCode;

        public Launcher(Activity activity, Class<? extends FullscreenMediaActivity> activityClass,
                        java.util.List<? extends Media> medias) {
            mActivity = activity;
            mIntent = new Intent(activity, activityClass);
            // The list is copied into an ArrayList because the intent extra only takes that type.
            mIntent.putParcelableArrayListExtra(EXTRA_MEDIAS, new ArrayList<Media>(medias));
        }

        public Launcher setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        /**
         * An index past the end is cut down to the last item in onCreate; unset means 0.
         */
        public Launcher setMediaIndexToSelectWhenOpening(int index) {
            mIntent.putExtra(EXTRA_INDEX, index);
            return this;
        }

        public Launcher setLaunchCamera(boolean launchCamera) {
            mIntent.putExtra(EXTRA_CAMERA, launchCamera);
            return this;
        }

        /** The view the screen opens from. */
        public Launcher setView(View view) {
            return this;
        }

        public void launch() {
            mActivity.startActivityForResult(mIntent, mRequestCode);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraOutput = savedInstanceState.getParcelable(STATE_CAMERA_OUTPUT);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(this);
        // The pager is added first so the toolbar, bottom bar and spinner, added later, draw on
        // top of it.
        root.addView(mPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Both bars are optional; null skips adding the view, and without a toolbar there is no
        // support action bar to toggle on tap.
        Toolbar toolbar = createToolbar(root);
        if (toolbar != null) {
            root.addView(toolbar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            setSupportActionBar(toolbar);
        }
        View bottomBar = createBottomBar(root);
        if (bottomBar != null) {
            root.addView(bottomBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        mProgress = new ProgressBar(this);
        mProgress.setVisibility(View.GONE);
        root.addView(mProgress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        // A missing extra leaves the list empty, which the adapter shows as no pages.
        ArrayList<Media> medias = getIntent().getParcelableArrayListExtra(EXTRA_MEDIAS);
        if (medias != null) mMedias.addAll(medias);
        mPager.setAdapter(new MediaAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                FullscreenMediaActivity.this.onPageSelected(position, mMedias.get(position));
            }
        });
        // The camera is only launched on a fresh start; after recreation savedInstanceState is
        // non-null, so the pending camera result is awaited instead of a second launch.
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false) && savedInstanceState == null) {
            launchCamera();
        } else if (!mMedias.isEmpty()) {
            // Clamps the requested index to the last item, so index 5 with 3 media opens page 2.
            mPager.setCurrentItem(Math.min(getIntent().getIntExtra(EXTRA_INDEX, 0), mMedias.size() - 1), false);
            mMediaReadyPending = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_OUTPUT, mCameraOutput);
    }

    /** The media known at start is ready once the menu exists, since subclasses show their menu items then. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shown = super.onCreateOptionsMenu(menu);
        if (mMediaReadyPending) {
            mMediaReadyPending = false;
            onMediaReady();
        }
        return shown;
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each shot gets a new cache file named by the current time in milliseconds, so earlier
        // shots are not overwritten.
        mCameraOutput = Uri.fromFile(new java.io.File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraOutput);
        try {
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (android.content.ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK && mCameraOutput != null) {
                // A camera picture replaces whatever list came through the intent, leaving exactly
                // one page.
                mMedias.clear();
                mMedias.add(DeviceMedia.builder().uri(mCameraOutput).source(DeviceMedia.CAMERA_PICTURE)
                        .orientationDegrees(0).build());
                mPager.getAdapter().notifyDataSetChanged();
                onMediaReady();
            } else {
                finish();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Replaces the current media with the edited picture. */
    protected void reloadEditedPhoto(@NonNull Uri uri) {
        // Nothing happens on an empty list; otherwise the entry at the current page becomes a
        // gallery picture at the new uri with rotation 0, and the spinner is hidden.
        int index = mPager.getCurrentItem();
        Media current = getCurrentMedia();
        if (current == null) return;
        mMedias.set(index, DeviceMedia.builder().uri(uri).publicUri(uri).source(DeviceMedia.GALLERY_PICTURE)
                .orientationDegrees(0).build());
        mPager.getAdapter().notifyDataSetChanged();
        setProgressVisible(false);
    }

    @Nullable
    protected abstract Toolbar createToolbar(ViewGroup container);

    @Nullable
    protected abstract View createBottomBar(ViewGroup container);

    protected void onPageSelected(int position, @NonNull Media media) {
    }

    /** Called once the media to show is known. */
    protected void onMediaReady() {
    }

    @Nullable
    public Drawable getOverlayImage(@NonNull Media media) {
        return null;
    }

    public boolean canZoom(@NonNull Media media) {
        return true;
    }

    /** A tap shows or hides the bars. */
    public void onTapPhoto(@NonNull Media media) {
        if (getSupportActionBar() != null) {
            // Only the support action bar is toggled, and only when a toolbar was supplied.
            if (getSupportActionBar().isShowing()) getSupportActionBar().hide();
            else getSupportActionBar().show();
        }
    }

    @Nullable
    public Media getCurrentMedia() {
        // Null only when the list is empty; otherwise the pager's current index picks the entry.
        return mMedias.isEmpty() ? null : mMedias.get(mPager.getCurrentItem());
    }

    /** Colour of the bars over the media. */
    protected int getShaderColor() {
        return 0x80000000;
    }

    protected void setProgressVisible(boolean visible) {
        mProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private class MediaAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mMedias.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so the view and its key object are the
            // same.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page on
            // notifyDataSetChanged, which is how the camera picture and edited photos appear.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new image view fitted inside the screen, with the subclass overlay
            // and a tap handler bound to this media; a media without a uri shows no image.
            final Media media = mMedias.get(position);
            SmartImageView view = new SmartImageView(container.getContext());
            view.setActualImageScaleType(SmartImageView.ScaleType.CENTER_INSIDE);
            view.setOverlayDrawable(getOverlayImage(media));
            if (media.uri() != null) view.smartSetImageUri(media.uri().toString());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTapPhoto(media);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
