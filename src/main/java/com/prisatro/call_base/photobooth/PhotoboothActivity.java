/*
 * Runs a full-screen camera photobooth where the user browses video effects in a bottom drawer,
 * takes a photo and reviews it in a preview. onCreate builds the effect controller and camera
 * session, then wires the layout's fragments together: touches reach the drawer, gestures and
 * zoom, and drawer choices flow through the purchase controller into the entertainment fragment.
 * Dialogs never open directly; they go through one queue that opens the next only while the
 * activity is resumed and no preview is showing. A capture pauses the camera until the photo is
 * saved or fails. Local share broadcasts are turned into toasts for as long as the activity
 * exists.
 */
package com.prisatro.call_base.photobooth;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.CallHandler;
import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.EffectResourceProvider;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.avatar.EntertainmentLoadingDialogFragment;
import com.prisatro.call_base.avatars.AvatarFetchController;
import com.prisatro.call_base.avatars.AvatarItem;
import com.prisatro.call_base.camera.CameraSession;
import com.prisatro.call_base.camera.OrientationReceiver;
import com.prisatro.call_base.gesture.OrientationLayouter;
import com.prisatro.call_base.gesture.VideoEffectController;
import com.prisatro.call_base.incalloverlay.filters.FilterItem;
import com.prisatro.call_base.masks.AgoraMaskDownloader;
import com.prisatro.call_base.masks.AgoraMaskItem;
import com.prisatro.call_base.photobooth.drawer.DrawerController;
import com.prisatro.call_base.photobooth.drawer.PhotoboothBottomDrawerFragment;
import com.prisatro.call_base.photobooth.preview.PhotoboothPreviewFragment;
import com.prisatro.call_base.photobooth.screenshootroutine.PhotoboothScreenshootRoutineFragment;
import com.prisatro.call_base.photobooth.unlock.UnlockIntroDialogFragment;
import com.prisatro.call_base.photobooth.unlock2.GamificationDialogFragment;
import com.prisatro.call_base.billing.BillingResult;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.call_base.billing.Purchase;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.videophone.VideoStreamsControl;
import com.prisatro.util.Log;
import com.prisatro.videoio.VideoFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Breadcrumb(location = UILocation.BC_PHOTOBOOTH)
public class PhotoboothActivity extends InjectableActivity implements
        EntertainmentLoadingDialogFragment.EntertainmentCallbackProvider, VideoEntertainmentFragment.ConfigProvider,
        PhotoboothDialogHost, PhotoboothBottomDrawerFragment.EntertainmentStuffProvider,
        PhotoboothPreviewFragment.PreviewHost, PhotoboothScreenshootRoutineFragment.ScreenshotHost {
    /**
     * One name serves as the preferences file name and the log tag.
     */
    private static final String SHARED_PREFERENCES_NAME = PhotoboothActivity.class.getName();
    private static final String TAG = SHARED_PREFERENCES_NAME;

    /**
     * Preference key set once the share dialog has been found able to show; its readers are
     * elsewhere.
     */
    private static final String FB_INTRO_SHOWN_KEY = PhotoboothActivity.class.getName() + ".is_fb_intro_shown";
    private static final String CONVERSATION_ID_KEY = PhotoboothActivity.class.getName() + ".conversation_id";
    private static final String DRAWER_SOURCE_KEY = PhotoboothActivity.class.getName() + ".drawer_source";
    /**
     * Public so callers can read a result extra under this key.
     */
    public static final String RESULT_MEDIA_KEY = PhotoboothActivity.class.getName() + ".resultMedia";

    /**
     * Saved-state key holding the camera type's numeric value, restored in onCreate so zoom
     * handling can tell whether the same camera came back.
     */
    private static final String PREVIOUS_CAMERA_TYPE_KEY = PhotoboothActivity.class.getName() + ".previous_camera_type";

    /**
     * Pending CAMERA and WRITE_EXTERNAL_STORAGE request; set to null once a result arrives, so
     * onDestroy only disposes a request that is still pending.
     */
    private Disposable permissionSubscription;

    /**
     * Gate the dialog queue asks before it opens anything: queued dialogs wait while the activity
     * is not resumed or a photo preview covers the screen. onResume and onDialogDismissed call
     * showNext again, so waiting dialogs get another chance then.
     */
    private final PhotoboothDialogQueue.DialogGate overlayCondition = new PhotoboothDialogQueue.DialogGate() {
        @Override
        public boolean canShowDialog() {
            return isResumed() && !previewFragment.isPreviewVisible();
        }
    };

    @NonNull
    private CameraSession cameraController;

    /**
     * Not assigned in this class; onCreate calls create on it, so it has to be supplied before
     * onCreate gets that far.
     */
    CameraSession.CameraSessionFactory cameraControllerFactory;
    VideoEffectController entertainmentPresenter;

    /**
     * Set from onAttachFragment rather than looked up by id.
     */
    private VideoEntertainmentFragment entertainmentFragment;
    private PhotoboothStateTracker drawerHelper;
    protected EffectController cameraPositionIndicator;
    @NonNull
    private PhotoboothBottomDrawerFragment bottomDrawerFragment;
    @NonNull
    private DrawerController bottomDrawer;
    @NonNull
    private Handler mainHandler;
    @NonNull
    private PhotoboothDialogQueue overlayQueue;
    @NonNull
    private PhotoboothPreviewFragment previewFragment;
    @NonNull
    private PhotoboothToastFragment toastFragment;
    @NonNull
    private PhotoboothCoachmarkFragment coachmarkFragment;
    private PhotoboothTouchHandlerFragment touchHandlerFragment;

    /**
     * Tracks the span between onResume and onPause.
     */
    private boolean resumed = false;
    /**
     * Number of newly added drawer sets whose items are not yet ready; see createAdapter and
     * EntertainmentReadyListener.
     */
    private int pendingEntertainmentCount = 0;

    private static final String CONVERSATION_ID_CACHED_STATE_VALUE = "";

    /**
     * True when there is no call handler or it reports no call in progress.
     */
    public static boolean needsSetup() {
        CallHandler handler = CallHandler.getInstance();
        return (handler == null || !handler.isInCall());
    }

    /**
     * Uses -1 as the drawer source, the same default getTargetType returns when the extra is
     * absent.
     */
    public static Intent createLaunchIntent(Context context) {
        return createIntent(context, CONVERSATION_ID_CACHED_STATE_VALUE, -1);
    }

    /**
     * Both values travel as extras and are read back by getConversationId and getTargetType.
     */
    public static Intent createIntent(Context context, String conversationId, int drawerSource) {
        Intent photoboothLaunchIntent = new Intent(Intent.ACTION_MAIN);
        photoboothLaunchIntent.setClass(context, PhotoboothActivity.class);
        photoboothLaunchIntent.putExtra(CONVERSATION_ID_KEY, conversationId);
        photoboothLaunchIntent.putExtra(DRAWER_SOURCE_KEY, drawerSource);
        return photoboothLaunchIntent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores the camera type as its numeric value because the enum itself is not put in the
        // bundle.
        outState.putInt(PREVIOUS_CAMERA_TYPE_KEY, currentCameraType.swigValue());
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The drawer fragment is wired as soon as it attaches, before onCreate goes on to use
        // bottomDrawer.
        if (fragment instanceof PhotoboothBottomDrawerFragment) {
            setupBottomDrawer((PhotoboothBottomDrawerFragment) fragment);
        } else if (fragment instanceof VideoEntertainmentFragment) {
            this.entertainmentFragment = (VideoEntertainmentFragment) fragment;
        }
    }

    @Override
    public VideoEntertainmentFragment.Config getConfig2() {
        // Builds a new Config on each call from the activity's current presenter, callbacks and
        // state tracker.
        return new VideoEntertainmentFragment.Config(entertainmentPresenter, drawerSwipeCallback, drawerSelectCallback, entertainmentCallback, drawerHelper, FeedbackLogger.VideoEffectDrawerSourceType.PHOTOBOOTH);
    }

    /**
     * Points the drawer at the purchase controller for items, the presenter's effect state, the
     * shutter listener, the state tracker and the selection listener, then keeps the drawer's
     * controller for back handling, reset and coachmarks.
     */
    private void setupBottomDrawer(PhotoboothBottomDrawerFragment drawerFragment) {
        drawerFragment.setItemSource(entertainmentController);
        drawerFragment.setEffectSource(entertainmentPresenter.getEffectState());
        drawerFragment.setShootClickListener(captureClickListener);
        drawerFragment.setPhotoboothListener(drawerHelper);
        drawerFragment.setFilterListener(drawerListener);

        this.bottomDrawerFragment = drawerFragment;
        bottomDrawer = bottomDrawerFragment.getDrawerController();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the app can't initialize, the activity still calls super.onCreate, as the platform
        // requires, and then finishes at once without building the camera or fragments.
        try {
            MainApplication.getInstance2().ensureInitialized();
        } catch (VersionMismatchException e) {
            Log.e(TAG, "Initialization failed: " + e.toString());
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        final PhotoboothActivity activity = this;
        // Permission results come back on the main thread; a denial finishes the activity in
        // onPermissionsResult.
        permissionSubscription = PermissionManager.getGlobalInstance().requestPermission(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
      .subscribe(objectPermissionResult -> activity.onPermissionsResult(objectPermissionResult));

        overridePendingTransition(R.anim.slide_in_right_fast, R.anim.fade_out_scale);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The window flag and transition are applied before super.onCreate.
        super.onCreate(savedInstanceState);

        // The effect controller is built before setContentView, because inflating the layout
        // attaches the drawer fragment and setupBottomDrawer reads the controller's effect state.
        entertainmentPresenter = new VideoEffectController(
                VideoFactory.createViewController(),
                new OrientationLayouter(),
                new EffectResourceProvider(this),
                new PhotoboothCrashReporter(), cameraPositionIndicator);
        drawerHelper = new PhotoboothStateTracker();

        mainHandler = new Handler();
        // After a restore, currentCameraType starts as the saved type, so when the same camera
        // reopens cameraChangedRunnable restores zoom instead of resetting it.
        if (savedInstanceState != null) {
            currentCameraType = VideoStreamsControl.CameraType.swigToEnum(savedInstanceState.getInt(PREVIOUS_CAMERA_TYPE_KEY));
        }

        // Inflating the layout attaches its fragments, which triggers onAttachFragment and fills
        // bottomDrawer and entertainmentFragment; the wiring below depends on that.
        setContentView(R.layout.activity_photobooth);
        TangoUtils.hideKeyboard(this, TangoUtils.getActivityContentView(this));

        // The two runnables receive the session's open-error and camera-changed events.
        cameraController = cameraControllerFactory.create(cameraErrorRunnable, cameraChangedRunnable);
        findViewById(R.id.photobooth_activity__close_button).setOnClickListener(closeClickListener);
        findViewById(R.id.photobooth_activity__swipe_camera_button).setOnClickListener(switchCameraClickListener);
        FragmentManager fm = getSupportFragmentManager();
        // The drawer is reset only on a fresh start, so a restored drawer keeps its state.
        if (savedInstanceState == null) {
            bottomDrawer.reset();
        }

        // The touch fragment is the hub for touch input: it drives the drawer, forwards gestures
        // and the touch model from the entertainment fragment, and informs the coachmark fragment,
        // which also follows drawer selection.
        touchHandlerFragment = (PhotoboothTouchHandlerFragment) fm.findFragmentById(R.id.photobooth_activity__touch_detector_fragment);
        touchHandlerFragment.setDrawerCallback(bottomDrawer);
        touchHandlerFragment.setGestureListener(entertainmentFragment.getGestureController());
        touchHandlerFragment.setModelSource(entertainmentFragment.getTouchSource());
        coachmarkFragment = (PhotoboothCoachmarkFragment) fm.findFragmentById(R.id.photobooth_activith__coachmark_fragment);
        touchHandlerFragment.addTouchListener(coachmarkFragment.getTouchListener());
        bottomDrawer.getSelectedState().addListener(coachmarkFragment.getDrawerListener());
        previewFragment = (PhotoboothPreviewFragment) fm.findFragmentById(R.id.photobooth_activity__preview_fragment);
        toastFragment = (PhotoboothToastFragment) fm.findFragmentById(R.id.photobooth_activith__toast_fragment);
        // The queue is created only after the preview fragment is found, because its gate calls
        // previewFragment.isPreviewVisible.
        overlayQueue = new PhotoboothDialogQueue(fm, overlayCondition);
        registerShareReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // The camera session resumes before the touch fragment gets it as zoom controller; onPause
        // undoes both in reverse order.
        cameraController.resume();
        touchHandlerFragment.setZoomController(cameraController);
        // Three seconds after each resume, the current drawer item, if there is one, is offered as
        // a dialog; EntertainmentReadyListener can offer it sooner once every new drawer set is
        // ready.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPendingEntertainment();
            }
        }, TimeUnit.SECONDS.toMillis(3));

        // Opens any dialog that was held back while the activity was not resumed.
        overlayQueue.showNext();
    }

    @Override
    protected void onPause() {
        // The cast picks the OrientationReceiver overload, since a bare null would match more than
        // one setZoomController method.
        touchHandlerFragment.setZoomController((OrientationReceiver) null);
        cameraController.pause();
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterShareReceiver();
        // onCreate returns early without a camera session when initialization fails
        if (cameraController != null) {
            cameraController.post(null);
        }
        if (permissionSubscription != null) {
            permissionSubscription.dispose();
        }

        super.onDestroy();
    }

    /**
     * Back closes the photo preview first, then collapses an open drawer, and only when neither
     * applies does it finish the activity.
     */
    @Override
    public void onBackPressed() {
        boolean isHandled = false;
        if (previewFragment.isPreviewVisible()) {
            previewFragment.finishPreview();
            isHandled = true;
        }
        if (!isHandled) {
            if (bottomDrawer.isShown()) {
                bottomDrawer.setUp();
                isHandled = true;
            }
        }

        if (!isHandled) {
            finishActivity();
        }
    }

    /**
     * Runs once: the subscription is disposed and cleared on the first result, and any denial
     * finishes the activity.
     */
    private void onPermissionsResult(@NonNull final PermissionManager.PermissionResult permissionResult) {
        this.permissionSubscription.dispose();
        this.permissionSubscription = null;

        if (!permissionResult.isGranted()) {
            finish();
        }
    }

    /**
     * The isFinishing check keeps the application from hearing about the same close twice.
     */
    private void finishActivity() {
        if (!isFinishing()) {
            finish();
            TangoApplication.getInstance().notifyActivityClosed(this, false);
        }
    }

    @NonNull
    private final View.OnClickListener captureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View videoIOView = entertainmentFragment.getView();
            if (videoIOView != null) {
                AppServices.getInstance().getCoreLogger().logPhotoboothShot();
                AppServices.getInstance().getPhotoBoothService().shoot(videoIOView.getWidth(), videoIOView.getHeight());
            } else {
                TangoUtils.assertOnlyWhenNonProduction(false, "mVideoIOView is null");
            }
        }
    };

    @Override
    public void onEntertainmentLoaded(EffectDescriptor effect, boolean transitionSupport) {
        entertainmentFragment.onModelChanged(effect);
    }

    @Override
    public void onLoadingCancelled() {
        toastFragment.showMessage(R.string.could_not_load_entertainment);
    }

    @Override
    public EntertainmentLoadingDialogFragment.EntertainmentLoader getLoader(@NonNull String className) {
        return loaderFor(className, FeedbackLogger.VideoEffectDrawerSourceType.PHOTOBOOTH);
    }

    /** The loader of an effect drawer's item, for the photobooth and the call screen. */
    public static EntertainmentLoadingDialogFragment.EntertainmentLoader loaderFor(@NonNull String className,
            FeedbackLogger.VideoEffectDrawerSourceType source) {
        if (className.equals(AvatarItem.class.getName())) {
            return new AvatarFetchController(source);
        } else if (className.contentEquals(AgoraMaskItem.class.getName())) {
            return new AgoraMaskDownloader(source);
        }
        return null;
    }

    private String getConversationId() {
        return getIntent().getStringExtra(CONVERSATION_ID_KEY);
    }

    /**
     * Reads the session's current camera, so the answer follows switchCamera.
     */
    @Override
    public boolean isFrontCamera() {
        return cameraController.getCameraType() == VideoStreamsControl.CameraType.CT_FRONT;
    }

    /**
     * The camera is paused during capture and resumed by onSaveFailed or onPhotoSaved, whichever
     * follows.
     */
    @Override
    public void onCaptureStarted() {
        cameraController.pause();
    }

    @Override
    public void onSaveFailed() {
        toastFragment.showMessage(R.string.gallery_save_failed);
        cameraController.resume();
    }

    @Override
    public void onPhotoSaved(File savedFile, File originalFile) {
        // Resumes the camera before opening the preview, which gets the saved and original paths,
        // the current time, the launch conversation id and whether the entertainment fragment is
        // previewing.
        cameraController.resume();
        previewFragment.setPhoto(savedFile.getAbsolutePath(), originalFile.getAbsolutePath(), System.currentTimeMillis(), getConversationId(), entertainmentFragment.isPreviewing());
    }

    @Override
    public void onPreviewConfirmed() {
        entertainmentFragment.showFacebookSharedToast();
    }

    @Override
    public int getTargetType() {
        return getIntent().getIntExtra(DRAWER_SOURCE_KEY, -1);
    }

    @Override
    public void onPreviewDismissed() {
        bottomDrawer.show();
    }

    @Override
    public void showToast(int messageResId) {
        toastFragment.showMessage(messageResId);
    }

    /**
     * Called when the drawer is swiped to an item: logs the swipe, then selects the item's effect,
     * flagged as in progress when its descriptor is incomplete.
     */
    private final PhotoboothResultHandler drawerSwipeCallback = new PhotoboothResultHandler() {
        @Override
        public void run(@NonNull Entertainment entertainment) {
            logSwipe(entertainment);
            EffectDescriptor effect = entertainment.getEffectInfo();
            boolean isInProgress = EffectDescriptor.isIncomplete(effect);
            bottomDrawerFragment.selectEffect(effect, isInProgress);
        }

        // Filters are logged only when their descriptor is complete; any other item goes to the
        // avatar event logger with its name, download state and whether it is featured or owned.
        public void logSwipe(Entertainment entertainment) {
            if (entertainment instanceof FilterItem) {
                EffectDescriptor effect = entertainment.getEffectInfo();
                if (!EffectDescriptor.isIncomplete(effect)) {
                    AppServices.getInstance().getCoreLogger().logSwipeFilter(FeedbackLogger.VideoEffectDrawerSourceType.PHOTOBOOTH, effect.getId());
                }
            } else {
                AppServices.getInstance().getAvatarsService().getAvatarsBIEventsLogger(FeedbackLogger.VideoEffectDrawerSourceType.PHOTOBOOTH)
                        .swipe(entertainment.getName(), entertainment.isDownloaded(), entertainment.isFeatured() || entertainment.isOwned());
            }
        }
    };

    /**
     * A drawer choice goes to the purchase controller rather than straight to the fragment.
     */
    private final PhotoboothResultHandler drawerSelectCallback = new PhotoboothResultHandler() {
        @Override
        public void run(@NonNull Entertainment entertainment) {
            entertainmentController.purchase(entertainment);
        }
    };

    /**
     * Applies a selected item to the entertainment fragment, then collapses and hides the drawer.
     * The purchase controller also receives this listener.
     */
    private final EntertainmentAdapter.EntertainmentSelectionListener drawerListener = new EntertainmentAdapter.EntertainmentSelectionListener() {
        @Override
        public void onEntertainmentSelected(Entertainment entertainment) {
            entertainmentFragment.onItemSelected(entertainment);
            bottomDrawer.setUp();
            bottomDrawer.hide();
        }
    };

    /**
     * Queues a loading dialog for the item, marked as pending selection.
     */
    private final PhotoboothResultHandler entertainmentCallback = new PhotoboothResultHandler() {
        @Override
        public void run(@NonNull Entertainment entertainment) {
            showEntertainmentMessage(entertainment, true);
        }
    };

    /**
     * Declared ahead of entertainmentController because field initializers run in textual order;
     * shareTask and drawerListener must already be set when the controller is built.
     */
    private ShareTask shareTask = new ShareTask();

    @NonNull
    private EntertainmentPurchaseController entertainmentController =
            new EntertainmentPurchaseController(this, drawerListener,
                    FeedbackLogger.VideoEffectDrawerSourceType.PHOTOBOOTH, shareTask);

    /**
     * Goes through the overlay queue, so the dialog waits for the gate rather than stacking on
     * another dialog.
     */
    private void showEntertainmentMessage(final Entertainment entertainment, boolean pendingForSelection) {
        EntertainmentLoadingDialogFragment fragment = EntertainmentLoadingDialogFragment.newInstance(
                entertainment,
                getString(entertainment.getDisplayOrder()),
                pendingForSelection);
        overlayQueue.enqueue(fragment);
    }

    /**
     * Paid items are enabled or disabled in the purchase controller whenever billing support
     * changes.
     */
    @Override
    public void onBillingSupportChanged(boolean supported) {
        this.entertainmentController.setPaidEnabled(supported);
    }

    @Override
    public void onPurchaseComplete(BillingResult result, @NonNull Purchase info) {
        // The parent's handling runs before the purchase controller verifies the purchase.
        super.onPurchaseComplete(result, info);
        this.entertainmentController.onPurchaseVerified(result, info);
    }

    @Override
    public void onInventoryResult(BillingResult result, @Nullable Inventory inv) {
        this.entertainmentController.onBillingLoaded(result, inv);
    }

    private final View.OnClickListener switchCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cameraController.switchCamera();
        }
    };

    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Runs when the camera session reports that the camera could not be opened.
     */
    private final Runnable cameraErrorRunnable = new Runnable() {
        @Override
        public void run() {
            toastFragment.showMessage(R.string.error_cannot_open_camera);
        }
    };
    private VideoStreamsControl.CameraType currentCameraType = VideoStreamsControl.CameraType.CT_UNKNOWN;
    /**
     * Runs each time the session reports a camera change. A different camera type resets zoom and
     * the same type restores it; the first change from CT_UNKNOWN therefore resets. A camera id of
     * zero or more goes to cameraPositionIndicator as its effect level, and the type seen becomes
     * the new reference.
     */
    private final Runnable cameraChangedRunnable = new Runnable() {
        @Override
        public void run() {
            VideoStreamsControl.CameraType cameraType = cameraController.getCameraType();
            if (cameraType != currentCameraType) {
                touchHandlerFragment.resetZoom();
            } else {
                touchHandlerFragment.restoreZoom();
            }

            final int position = cameraController.getCameraId();
            if (position >= 0) {
                cameraPositionIndicator.setEffectLevel(position);
            }

            currentCameraType = cameraType;
        }
    };

    @Override
    public void showBillingNotSupportedDialog() {
        // The billing-unsupported dialog is shown only when paid effects are enabled.
        if (AppServices.getInstance().getAvatarsService().getPaidEffectsEnabled()) {
            super.showBillingNotSupportedDialog();
        }
    }

    @Override
    public void onDialogDismissed(android.support.v4.app.DialogFragment dialogFragment) {
        // Each dismissal opens the next queued dialog, so the queue shows its dialogs one after
        // another.
        overlayQueue.showNext();
    }

    @Override
    public EntertainmentAdapter.AllEntertainmentListener createAdapter(int order, boolean newlyAdded) {
        if (newlyAdded) {
            ++pendingEntertainmentCount;
        }
        return new EntertainmentReadyListener(order);
    }

    private class EntertainmentReadyListener implements EntertainmentAdapter.AllEntertainmentListener {
        private final int order;

        private EntertainmentReadyListener(int order) {
            this.order = order;
        }

        @Override
        public void onAllEntertainmentsAreReadyForShow(List<Entertainment> entertainmentList) {
            boolean startPendingEntertainment = entertainmentFragment.applyDrawerItems(entertainmentList, order);
            if (startPendingEntertainment && pendingEntertainmentCount > 0 && --pendingEntertainmentCount == 0) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPendingEntertainment();
                    }
                });
            }
        }
    }

    /**
     * Returns whether the current drawer item exists. If it does, a gamification dialog for that
     * item and its flag is queued and the item's effect is selected in the drawer as in progress.
     */
    private boolean showPendingEntertainment() {
        Pair<Entertainment, Boolean> currentItem = entertainmentFragment.getCurrentDrawerItem();
        boolean shown = currentItem.first != null;
        if (shown) {
            GamificationDialogFragment entertainmentFragment = GamificationDialogFragment.newInstance(currentItem.first, currentItem.second);
            overlayQueue.enqueue(entertainmentFragment);
            bottomDrawerFragment.selectEffect(currentItem.first.getEffectInfo(), true);
        }
        return shown;
    }

    /**
     * Private preferences file named after this class.
     */
    private static SharedPreferences getPhotoboothPreferences() {
        return MainApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds the share dialog and a one-photo content only on its first run and reuses them
     * afterwards. When the dialog can show that content, it records the share flag, sets the
     * preference key and queues the unlock intro with the entertainment fragment's unlock
     * interval.
     */
    private final class ShareTask implements Runnable {
        private ShareDialog shareDialog;
        private SharePhotoContent shareContent;
        private boolean shared;

        @Override
        public void run() {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(PhotoboothActivity.this);
                final SharePhoto photo = new SharePhoto.Builder().build();
                shareContent = new SharePhotoContent.Builder().addPhoto(photo).build();
            }
            if (shareDialog.canShow(shareContent)) {
                shared = true;
                getPhotoboothPreferences().edit().putBoolean(FB_INTRO_SHOWN_KEY, true).apply();
                UnlockIntroDialogFragment introDialogFragment = UnlockIntroDialogFragment.newInstance(entertainmentFragment.getUnlockIntervalMillis());
                overlayQueue.enqueue(introDialogFragment);
            }
        }
    }

    @NonNull
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.prisatro.app.tc.photoshare.action.SHARE_PHOTO_SUCCESS".equals(action)) {
                int succeesCount = intent.getLongArrayExtra("com.prisatro.app.tc.photoshare.extra.IMAGE_ID").length;
                final String msg = getResources().getQuantityString(R.plurals.photo_share_success_toast, succeesCount, Integer.toString(succeesCount));
                Toast.makeText(PhotoboothActivity.this, msg, Toast.LENGTH_SHORT).show();
            } else if ("com.prisatro.app.tc.photoshare.action.SHARE_PHOTO_FAIL".equals(action)) {
                final int toShareCount = intent.getIntExtra("com.prisatro.app.tc.photoshare.extra.ORIGINAL_COUNT", 0);
                final int successCount = intent.getLongArrayExtra("com.prisatro.app.tc.photoshare.extra.IMAGE_ID").length;
                final String msg = getString(R.string.photo_share_fail_dialog_title, String.valueOf(successCount), String.valueOf(toShareCount));
                Toast.makeText(PhotoboothActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Registered once at the end of onCreate and removed in onDestroy, so toasts can appear while
     * the activity is paused.
     */
    private void registerShareReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prisatro.app.tc.photoshare.action.SHARE_PHOTO_START");
        filter.addAction("com.prisatro.app.tc.photoshare.action.SHARE_PHOTO_SUCCESS");
        filter.addAction("com.prisatro.app.tc.photoshare.action.SHARE_PHOTO_FAIL");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    private void unregisterShareReceiver() {
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }
}
