/*
 * Runs the in-call screen: onCreateCommon builds the call mode controller, the overlay over
 * CallHandler's control bar, the camera effect pipeline and the sticker overlay, then reads the
 * launching intent for an outgoing call or an answer. The effect drawers and the surprise drawer
 * open from the control bar's buttons; effect picks go through drawerRouter, which sends an item
 * to purchase, to the effect controller or to the loading dialog. onPause posts an ongoing
 * notification under id 8 while a call runs, and resuming cancels it. The static instance lets
 * other code reach the running screen and its call mode controller.
 */
package com.prisatro.call_base;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.notification.NotificationChannels;
import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.avatar.EntertainmentLoadingDialogFragment;
import com.prisatro.call_base.avatars.AvatarDrawerOverlay;
import com.prisatro.call_base.avatars.AvatarItemFactory;
import com.prisatro.call_base.billing.BillingResult;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.call_base.billing.Purchase;
import com.prisatro.call_base.controller.CallActivityController;
import com.prisatro.call_base.gesture.OrientationLayouter;
import com.prisatro.call_base.gesture.TurnCameraOnDialog;
import com.prisatro.call_base.gesture.VideoEffectController;
import com.prisatro.call_base.incalloverlay.CallControlsController;
import com.prisatro.call_base.incalloverlay.CallOverlay;
import com.prisatro.call_base.incalloverlay.InCallStickerOverlay;
import com.prisatro.call_base.incalloverlay.OverlayButton;
import com.prisatro.call_base.incalloverlay.SurprisesOverlay;
import com.prisatro.call_base.incalloverlay.filters.FilterItem;
import com.prisatro.call_base.incalloverlay.filters.FilterListAdapter;
import com.prisatro.call_base.incalloverlay.filters.FiltersOverlay;
import com.prisatro.call_base.masks.MaskItemFactory;
import com.prisatro.call_base.masks.MasksDrawerPresenter;
import com.prisatro.call_base.photobooth.EntertainmentPurchaseController;
import com.prisatro.call_base.photobooth.PhotoboothActivity;
import com.prisatro.call_base.photobooth.PhotoboothCrashReporter;
import com.prisatro.call_base.photobooth.PhotoboothDownloadRouter;
import com.prisatro.call_base.photobooth.PhotoboothResultHandler;
import com.prisatro.call_base.photobooth.PhotoboothStateTracker;
import com.prisatro.call_base.photobooth.drawer.item.ItemViewHolder;
import com.prisatro.call_base.photobooth.drawer.loader.AvatarCollectionLoader;
import com.prisatro.call_base.photobooth.drawer.loader.MaskCollectionLoader;
import com.prisatro.call_base.vgood.InCallVGoodFragment;
import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.call_base.widget.VideomailEventListener;
import com.prisatro.call_base.widget.WidgetTypes;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.stickers.StickerMessage;
import com.prisatro.corefacade.videophone.VideoStreamsControl;
import com.prisatro.util.Log;
import com.prisatro.videoio.VideoFactory;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The call screen. It shows the call controls of CallHandler's overlay model, follows the call mode
 * through its CallActivityController, and posts the ongoing-call notification that leads back to
 * it (or to an in-call game). Its filter, mask and avatar buttons open their drawers, whose picks
 * the camera's effect controller applies; its emoji button opens the surprise and sticker drawer,
 * whose picks it hands to the core, and the core's stickers show over the call. One instance at a
 * time: the running one is reachable statically.
 */
public class CallActivity extends BillingActivityBase implements CallActivityController.CallActivityListener, CallOverlay.OverlayHost,
        FilterListAdapter.FilterListHost, FiltersOverlay.SelectionSource, EntertainmentLoadingDialogFragment.EntertainmentCallbackProvider,
        VideomailEventListener {
    private static final String TAG = "Tango.CallActivity";
    /**
     * Read in onCreateCommon: when true, the controller is told the call is connecting.
     */
    private static final String EXTRA_OUTGOING = "com.prisatro.call_base.CallActivity.EXTRA_OUTGOING";
    /**
     * Request code of the camera permission request made in requestCameraPermission.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * Set in onCreateCommon and cleared on destroy only if it still points here, so a newer screen
     * created before an old one is destroyed stays reachable.
     */
    private static CallActivity instance;

    /**
     * Set by the injector.
     */
    EffectController cameraController;

    /**
     * Built in onCreateCommon with this screen as both context and listener; getCallModeController
     * hands it out statically.
     */
    private CallActivityController controller;
    private CallOverlay callOverlay;
    /**
     * Handed out by getPipController; it only tracks whether a camera switch is running.
     */
    private final PipController pipController = new PipController();
    /**
     * Set when the controls should show while the screen is not resumed; callSuperOnResume shows
     * them and clears it.
     */
    private boolean pendingDrawerOpen;

    /**
     * The camera's effect and its video view, built as the photobooth builds them; the effect
     * drawers pick what it applies.
     */
    private VideoEffectController effectController;
    /**
     * The GL view the effect controller draws into; getVideoSurface returns it through the
     * CallActivityListener interface.
     */
    private GLSurfaceView videoView;
    /**
     * Shared by the download router and both drawer adapters as their availability helper.
     */
    private final PhotoboothStateTracker effectsState = new PhotoboothStateTracker();
    private EntertainmentPurchaseController purchaseController;
    private FiltersOverlay filtersOverlay;
    private MasksDrawerPresenter masksDrawer;
    private AvatarDrawerOverlay avatarsDrawer;
    private PhotoboothDownloadRouter drawerRouter;
    private SurprisesOverlay surprisesOverlay;
    /**
     * Built in onCreateCommon before the sticker listener is registered.
     */
    private InCallStickerOverlay stickerOverlay;

    /**
     * The core's sticker of the call (the peer's or one sent from here) shows over the call.
     */
    private final LifecycleEventListener stickerListener = new LifecycleEventListener() {
        @Override
        protected EventSource createSource() {
            // Listens to the VGood service's onPlaySticker event; register in onCreateCommon and
            // unregisterListener in callSuperOnDestroy bound it to this screen.
            return new EventCallback(AppServices.getInstance().getVGoodService(), AppServices.getInstance().getVGoodService().onPlaySticker());
        }

        @Override
        protected void onEvent() {
            // Reads the service's current sticker each time the event fires.
            stickerOverlay.showSticker(StickerMessage.create(AppServices.getInstance().getVGoodService().getCurrentSticker()));
        }
    };

    /**
     * A drawer pick, routed as the photobooth's effect view routes it: an item for sale goes to
     * purchase, one on the device is applied, one still to download opens the loading dialog.
     */
    private final PhotoboothResultHandler applyPick = item -> effectController.applyEffect(item.getEffectInfo());
    /**
     * The dialog is shown under FRAGMENT_TAG; this screen serves it as
     * EntertainmentCallbackProvider, and onEntertainmentLoaded applies the loaded effect.
     */
    private final PhotoboothResultHandler downloadPick = item -> EntertainmentLoadingDialogFragment
            .newInstance(item, getString(item.getDisplayOrder()), false)
            .show(getSupportFragmentManager(), EntertainmentLoadingDialogFragment.FRAGMENT_TAG);
    /**
     * drawerRouter is read when a pick happens, not when this field is set, so picks can be routed
     * only once setUpEffects has built the router.
     */
    private final EntertainmentAdapter.EntertainmentSelectionListener drawerPick = item -> drawerRouter.onEntertainmentSelected(item);

    /**
     * The control bar holds the effect buttons' listeners weakly: these fields keep them.
     */
    private final View.OnClickListener filterButtonListener = v -> openDrawer(CallHandler.getInstance().getOverlay().filterButtonId, filtersOverlay);
    private final View.OnClickListener maskButtonListener = v -> openDrawer(CallHandler.getInstance().getOverlay().maskButtonId, masksDrawer);
    private final View.OnClickListener avatarButtonListener = v -> openDrawer(CallHandler.getInstance().getOverlay().avatarButtonId, avatarsDrawer);
    private final View.OnClickListener emojiButtonListener = v -> openDrawer(CallHandler.getInstance().getOverlay().emojiButtonId, surprisesOverlay);

    public static CallActivity getInstance() {
        return instance;
    }

    public static boolean isActive() {
        return instance != null;
    }

    public static CallActivityController getCallModeController() {
        // Null while no call screen exists.
        return instance == null ? null : instance.controller;
    }

    /**
     * Extras of the intent that opens this screen for a call the user starts.
     */
    public static Bundle createOutgoingBundle() {
        final Bundle bundle = new Bundle();
        // Only the flag's presence matters; onCreateCommon reads it with false as the default.
        bundle.putBoolean(EXTRA_OUTGOING, true);
        return bundle;
    }

    public static void cancelNotification(Context context, int id) {
        // Cancels by id alone, so it removes the notification that showCallNotification posted
        // under the same id.
        getNotificationManager(context).cancel(id);
    }

    public static void showCallNotification(Context context, Class<? extends Activity> cls, int id) {
        // The extras variant with no extras.
        showCallNotificationWithExtras(context, cls, id, null);
    }

    /**
     * Posts the ongoing-call notification with the given id; tapping it opens cls with the extras.
     */
    public static void showCallNotificationWithExtras(Context context, Class<? extends Activity> cls, int id, Bundle extras) {
        final Intent intent = new Intent(context, cls);
        // NEW_TASK lets a non-activity context start the screen; SINGLE_TOP delivers the intent to
        // an instance already on top instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Using id as the request code gives each notification id its own pending intent, and
        // FLAG_UPDATE_CURRENT replaces the extras of one that already exists.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final NotificationManager notificationManager = getNotificationManager(context);
        // The title is the peer's name at posting time; setOngoing keeps the user from swiping the
        // notification away.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.getCallChannelId(notificationManager))
                .setSmallIcon(R.drawable.ic_stat_notify_tango)
                .setContentTitle(CallHandler.getInstance().getPeerName())
                .setContentText(context.getString(R.string.call_notification_in_progress))
                .setOngoing(true)
                .setContentIntent(pendingIntent);
        // Posting again under the same id replaces the earlier notification.
        notificationManager.notify(id, builder.build());
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger-android expects, so cameraController is
        // set before any creation code that super.onCreate runs.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateCommon(Bundle savedInstanceState) {
        // Published first, so code reached from the steps below can already find this screen
        // through getInstance.
        instance = this;
        setContentView(R.layout.call_activity);
        controller = new CallActivityController(this, this);
        // The overlay wraps CallHandler's shared control view under this screen's root.
        callOverlay = new CallOverlay(findViewById(R.id.call_activity_root), CallHandler.getInstance().getOverlayView());
        callOverlay.setCallback(this);
        setUpEffects();
        stickerOverlay = new InCallStickerOverlay(findViewById(R.id.in_call_sticker_overlay), this);
        // Registered only after stickerOverlay exists, since each event shows through it.
        stickerListener.register();
        // Runs after callOverlay and the effects exist, since onCallModeChanged uses callOverlay.
        controller.updateCallMode();
        // The in-call surprise and game flow; its dialogs find it again by its tag.
        if (savedInstanceState == null) {
            // Added only on a fresh start: after recreation the fragment manager restores the
            // fragment, and adding it again would give two with the same tag.
            getSupportFragmentManager().beginTransaction().add(new InCallVGoodFragment(), InCallVGoodFragment.FRAGMENT_TAG).commit();
        }
        if (getIntent().getBooleanExtra(EXTRA_OUTGOING, false)) {
            // An outgoing call starts in the connecting state.
            controller.onConnecting();
        }
        // The call banner's answer action reaches this screen through CallActionReceiver with EXTRA_ACTION 1.
        if (getIntent().getIntExtra("EXTRA_ACTION", 0) == 1) {
            CallHandler.getInstance().answerIncomingCall();
        }
    }

    /**
     * The video view goes in its container as the photobooth's effect view attaches it; the mask
     * and avatar drawers get their adapters as the photobooth's bottom drawer builds its pages.
     */
    private void setUpEffects() {
        // Uses cameraController from the injection in onCreate, so this must run after it.
        effectController = new VideoEffectController(VideoFactory.createViewController(), new OrientationLayouter(),
                new EffectResourceProvider(this), new PhotoboothCrashReporter(), cameraController);
        videoView = (GLSurfaceView) effectController.createVideoView(this, null);
        // Places this surface above other surface views of the window, while the window's own
        // views stay above it.
        videoView.setZOrderMediaOverlay(true);
        ((ViewGroup) findViewById(R.id.call_activity__video_container)).addView(videoView);
        // Attached only after the view sits in its container.
        effectController.attachView(videoView);

        // The purchase controller gets drawerPick as its selection listener and also serves as the
        // adapters' billing data loader.
        purchaseController = new EntertainmentPurchaseController(this, drawerPick, FeedbackLogger.VideoEffectDrawerSourceType.INCALL, null);
        // Besides the apply and download handlers, the router gets purchaseController::purchase as
        // its path for paid items; it must exist before any drawer pick arrives.
        drawerRouter = new PhotoboothDownloadRouter(effectController.getEffectState(), effectsState,
                purchaseController::purchase, applyPick, downloadPick, FeedbackLogger.VideoEffectDrawerSourceType.INCALL);
        final CallControlsController controls = CallHandler.getInstance().getOverlay();
        filtersOverlay = new FiltersOverlay(this, new WeakReference<FilterListAdapter.FilterListHost>(this), this);

        // The mask and avatar adapters share drawerAdapterBuilder's setup and differ only in their
        // empty-item builder and collection loader.
        final EntertainmentAdapter.EntertainmentAdapterBuilder maskAdapterBuilder = drawerAdapterBuilder(controls.maskButtonId);
        maskAdapterBuilder.setViewHolderFactory(new ItemViewHolder.ItemViewHolderFactory());
        maskAdapterBuilder.setEmptyBuilder(new MaskItemFactory());
        maskAdapterBuilder.setLoader(new MaskCollectionLoader());
        // Both drawers follow the effect controller's state, the same state the filter selection
        // reads.
        masksDrawer = new MasksDrawerPresenter(this, maskAdapterBuilder.build(this), effectController.getEffectState());

        final EntertainmentAdapter.EntertainmentAdapterBuilder avatarAdapterBuilder = drawerAdapterBuilder(controls.avatarButtonId);
        avatarAdapterBuilder.setViewHolderFactory(new ItemViewHolder.ItemViewHolderFactory());
        avatarAdapterBuilder.setEmptyBuilder(new AvatarItemFactory());
        avatarAdapterBuilder.setLoader(new AvatarCollectionLoader());
        avatarsDrawer = new AvatarDrawerOverlay(this, avatarAdapterBuilder.build(this), effectController.getEffectState());
        // The emoji button's badge shows 1 while the overlay reports enabled and 0 otherwise.
        surprisesOverlay = new SurprisesOverlay(this, this, null,
                enabled -> CallHandler.getInstance().getOverlayView().setRightButtonBadge(controls.emojiButtonId, enabled ? 1 : 0));

        controls.setRightButtonListener(controls.filterButtonId, new WeakReference<>(filterButtonListener));
        controls.setRightButtonListener(controls.maskButtonId, new WeakReference<>(maskButtonListener));
        controls.setRightButtonListener(controls.avatarButtonId, new WeakReference<>(avatarButtonListener));
        controls.setRightButtonListener(controls.emojiButtonId, new WeakReference<>(emojiButtonListener));
    }

    private EntertainmentAdapter.EntertainmentAdapterBuilder drawerAdapterBuilder(final int buttonId) {
        final EntertainmentAdapter.EntertainmentAdapterBuilder builder = new EntertainmentAdapter.EntertainmentAdapterBuilder();
        builder.setContext(this);
        // Each drawer's badge count goes to its own button, chosen by buttonId.
        builder.setBadgeListener(count -> CallHandler.getInstance().getOverlayView().setRightButtonBadge(buttonId, count));
        builder.setSelectionListener(drawerPick);
        builder.setBillingDataLoader(purchaseController);
        builder.setAllEntertainmentListener(items -> { });
        builder.setEffectHolder(effectController.getEffectState());
        builder.setAvailabilityHelper(effectsState);
        return builder;
    }

    /**
     * The drawer opens in the call overlay at its button's index (CallOverlay shows it).
     */
    private void openDrawer(int buttonIndex, OverlayButton drawer) {
        // The drawer is set on CallHandler's overlay view, not on this screen's own views.
        CallHandler.getInstance().getOverlayView().setDrawer(buttonIndex, drawer, true);
    }

    /**
     * A pick of the surprise drawer: a surprise starts the core's surprise flow, a sticker plays.
     */
    @Override
    public void onVideomailReceived(WidgetTypes.Category category, long index, String videomailUrl, String thumbnailUrl,
                                    String sourceAccountId, boolean viewed, String message, Object extra) {
        // index is the surprise's id, turned into a string for VGoodItem; the fragment is the one
        // added under its tag in onCreateCommon.
        if (category == WidgetTypes.Category.CATEGORY_SURPRISES) {
            ((InCallVGoodFragment) getSupportFragmentManager().findFragmentByTag(InCallVGoodFragment.FRAGMENT_TAG))
                    .notifyPlayable(VGoodItem.forId(String.valueOf(index)), false);
        } else if (category == WidgetTypes.Category.CATEGORY_STICKERS) {
            // For a sticker, videomailUrl is what the VGood service is asked to play.
            AppServices.getInstance().getVGoodService().playSticker(videomailUrl);
        }
    }

    @Override
    public void onVideomailUpdated(WidgetTypes.Category category, String videomailUrl, String thumbnailUrl) {
    }

    @Override
    public void setItems(List<FilterItem> dataSet) {
        // The filter grid binds the collection itself; the host keeps no copy.
    }

    @Override
    public EffectDescriptor getSelectedItem() {
        // The three selection methods work on the effect controller's state: reading its current
        // value, applying an effect, or exposing the state to follow.
        return effectController.getEffectState().getValue();
    }

    @Override
    public void setSelectedItem(EffectDescriptor item) {
        effectController.applyEffect(item);
    }

    @Override
    public ObservableValue<EffectDescriptor> getSelection() {
        return effectController.getEffectState();
    }

    @Override
    public void onEntertainmentLoaded(EffectDescriptor effect, boolean reduceOverlayMessages) {
        // The loaded effect is applied as a ready pick would be.
        effectController.applyEffect(effect);
    }

    @Override
    public void onLoadingCancelled() {
        // Loading that stops before an effect arrives ends in a short toast.
        Toast.makeText(this, R.string.could_not_load_entertainment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public EntertainmentLoadingDialogFragment.EntertainmentLoader getLoader(String className) {
        // The same loaders as the photobooth, tagged as in-call for feedback logging.
        return PhotoboothActivity.loaderFor(className, FeedbackLogger.VideoEffectDrawerSourceType.INCALL);
    }

    @Override
    public void onBillingSupportChanged(boolean supported) {
        // Paid items are enabled only while billing is supported.
        purchaseController.setPaidEnabled(supported);
    }

    @Override
    public void onPurchaseComplete(BillingResult result, @android.support.annotation.NonNull Purchase info) {
        // The base class handles the purchase first; then purchaseController gets the result.
        super.onPurchaseComplete(result, info);
        purchaseController.onPurchaseVerified(result, info);
    }

    @Override
    public void onInventoryResult(BillingResult result, @android.support.annotation.Nullable Inventory inv) {
        // Inventory results go only to the purchase controller; inv may be null.
        purchaseController.onBillingLoaded(result, inv);
    }

    @Override
    public void callSuperOnResume() {
        super.callSuperOnResume();
        // Cancels the notification that onPause posts under the same id 8, so it shows only while
        // this screen is not in front.
        cancelNotification(this, 8);
        controller.onResume();
        // Resumes after the base class, the reverse of onPause, where it pauses first.
        effectController.onActivityResumed();
        // Controls asked for while the screen was away show now.
        if (pendingDrawerOpen) {
            pendingDrawerOpen = false;
            callOverlay.showContentBriefly();
        }
    }

    @Override
    protected void onPause() {
        // The effect controller pauses before the base class does.
        effectController.onActivityPaused();
        super.onPause();
        controller.onPause();
        // A finishing screen posts nothing; otherwise an ongoing call keeps a notification that
        // reopens this screen.
        if (!isFinishing() && CallHandler.getInstance().isInCall()) {
            showCallNotification(this, CallActivity.class, 8);
        }
    }

    @Override
    public void callSuperOnDestroy() {
        // Both are null when destruction comes before onCreateCommon has set them.
        if (controller != null) {
            controller.onDestroy();
        }
        if (effectController != null) {
            effectController.onActivityDestroyed();
        }
        // Sticker events stop before the screen is torn down.
        stickerListener.unregisterListener();
        if (instance == this) {
            instance = null;
        }
        // The base class's destroy runs last, after this screen's own parts are released.
        super.callSuperOnDestroy();
    }

    @Override
    public void callSuperOnBackPressed() {
        // Back leaves the call running and goes to the task below.
        moveTaskToBack(true);
    }

    public PipController getPipController() {
        return pipController;
    }

    public void showTurnCameraOnDialog(int messageResId) {
        // The dialog uses its class name as its fragment tag.
        TurnCameraOnDialog.newInstance(messageResId).show(getSupportFragmentManager(), TurnCameraOnDialog.class.getName());
    }

    public boolean hasCameraPermission() {
        // Checked on each call, since the grant can change while the screen lives.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the camera permission when it is missing.
     *
     * @return true when a request was made, so the caller leaves the camera as it is
     */
    public boolean requestCameraPermission() {
        if (hasCameraPermission()) {
            return false;
        }
        // The answer comes back through onRequestPermissionsResult with REQUEST_CAMERA_PERMISSION
        // as the request code.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        return true;
    }

    public void onTurnCameraOnConfirmed() {
        // The camera is turned on only when permission is already held; otherwise the request is
        // made and the camera stays off.
        if (!requestCameraPermission()) {
            CallHandler.getInstance().turnCameraOnFromUi();
        }
    }

    public void onCameraDialogAccepted() {
        callOverlay.showContentBriefly();
    }

    public void onCameraSwitchRequested() {
        // pipController reports a switch in progress until onCameraSwitched clears it.
        pipController.onSwitchingCamera();
    }

    public void onCameraSwitched() {
        pipController.onCameraSwitched();
        callOverlay.showContentBriefly();
    }

    public void showPeerSwitchingCameras() {
        Toast.makeText(this, R.string.incall_peer_switching_cameras, Toast.LENGTH_SHORT).show();
    }

    /**
     * The controls are shown once the screen is in front, for a video call being dialled.
     */
    public void scheduleOpenPendingDrawer() {
        // Shown at once when resumed; otherwise deferred to callSuperOnResume through
        // pendingDrawerOpen.
        if (isResumed()) {
            callOverlay.showContentBriefly();
        } else {
            pendingDrawerOpen = true;
        }
    }

    /**
     * Drops the effect running on the camera, before the camera goes off.
     */
    public void clearCurrentEntertainment() {
        // Does nothing when injection has not set cameraController.
        if (cameraController != null) {
            cameraController.clearState();
        }
    }

    /**
     * The camera sends again: the controls are shown with its state.
     */
    public void refreshCameraState() {
        callOverlay.showContentBriefly();
    }

    public void onCallRejected() {
        finish();
    }

    public void onCallFailed(String message) {
        // A null or empty message shows no toast; the screen closes either way.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    @Override
    public void onCallModeChanged(CallActivityController.CallMode callMode, boolean init) {
        Log.d(TAG, "onCallModeChanged " + callMode + " init=" + init);
        // Every mode change, the first included, shows the controls briefly; init is only logged.
        callOverlay.showContentBriefly();
    }

    @Override
    public void showMessage(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHangUp() {
        // Removes the ongoing-call notification posted under id 8.
        cancelNotification(this, 8);
    }

    @Override
    public GLSurfaceView getVideoSurface() {
        return videoView;
    }

    @Override
    public void onAudioCallStarted() {
        // Audio and video calls both start the duration timer as they begin.
        callOverlay.startDurationTimer();
    }

    @Override
    public void onVideoCallStarted() {
        callOverlay.startDurationTimer();
    }

    @Override
    public void onCallInProgress(boolean fresh) {
        // Only a fresh call starts the duration timer.
        if (fresh) {
            callOverlay.startDurationTimer();
        }
    }

    @Override
    public void hideCoachMark() {
    }

    @Override
    public boolean canShowCoachMark() {
        // Coach marks are allowed only while the screen is resumed.
        return isResumed();
    }

    @Override
    public void onContentVisibilityChanged(boolean visible) {
    }

    @Override
    public VideoStreamsControl.CameraType getCameraType() {
        return CallHandler.getInstance().getActiveCamera();
    }

    /**
     * Tracks a camera switch from its request until the core reports it done.
     */
    public static class PipController {
        /**
         * Set by either switch request method and cleared only by onCameraSwitched, which only
         * this package can call.
         */
        private boolean switchingCamera;

        public boolean isSwitchingCamera() {
            return switchingCamera;
        }

        public void onSwitchingCamera() {
            switchingCamera = true;
        }

        /**
         * Marks a switch in progress exactly as onSwitchingCamera does.
         */
        public void onSwitchingToBackCamera() {
            switchingCamera = true;
        }

        void onCameraSwitched() {
            switchingCamera = false;
        }
    }
}
