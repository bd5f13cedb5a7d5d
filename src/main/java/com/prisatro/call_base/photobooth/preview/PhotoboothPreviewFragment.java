/*
 * Shows a captured photobooth picture full screen and offers save, set-as-avatar, share, Facebook
 * share, send-to-contacts and send-to-conversation actions for it. A PreviewState holds the photo
 * paths, conversation id, timestamp and unlock flag; setPhoto or a restored Bundle fills it, and
 * refreshPreview turns it into visible buttons and starts a fade-in. The FadeAnimator listener
 * drives the entry animation, then either shows a one-time tooltip over the Facebook button or
 * dismisses the view if the state was reset meanwhile. finishPreview fades out, asks
 * PhotoShareService to delete the image files unless a send to a type-2 target cleared that, and
 * resets the state so another setPhoto is accepted.
 */
package com.prisatro.call_base.photobooth.preview;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.facebook.rebound.ui.Util;
import com.prisatro.app.R;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.tc.photoshare.PhotoShareService;
import com.prisatro.app.util.RxLifecycle;
import com.prisatro.call_base.PhotoShareContactSelector;
import com.prisatro.call_base.io.ExternalFileProvider;
import com.prisatro.call_base.photobooth.PhotoboothActivity;
import com.prisatro.call_base.photobooth.FadeAnimator;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.logger.FeedbackLogger;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import me.tango.android.media.DeviceMedia;
import me.tango.android.widget.SmartImageView;

public class PhotoboothPreviewFragment extends Fragment {

    private final static String PREFERENCES_NAME = PhotoboothPreviewFragment.class.getName();

    /**
     * Optional contract for the hosting activity; each call site checks instanceof, so a host that
     * does not implement it just gets no target type (-1) and no dismissal callback.
     */
    public interface PreviewHost {
        int getTargetType();
        void onPreviewConfirmed();
        void onPreviewDismissed();
        void showToast(int messageResId);
    }

    /**
     * Preference key recording that the tooltip was already shown once, so maybeShowTooltip never
     * shows it again on this device.
     */
    private static final String tooltipShownKey = PhotoboothPreviewFragment.class.getName() + ".is_tooltip_shown";
    private View rootView;
    private SmartImageView mImageView;
    private View regularButton;
    private View sendToConversationButton;
    private View buttonsContainer;
    private View closeButton;
    private View backgroundView;

    private FacebookSharePreproccessProgressFragment facebookSharePreprocessFragment;

    /**
     * Immutable description of the photo being previewed, apart from the lazily cached content Uri
     * and the shouldShareOnDiscard flag. An instance with an empty imagePath means that no preview
     * is active.
     */
    private static class PreviewState {
        private final String imagePath;
        private final String watermarkedImagePath;
        private final String conversationId;
        private final long timestamp;
        private final boolean canUnlockItems;
        private Uri cachedContentUri;
        /**
         * When true, finishPreview deletes the image files; set to false only after the photo is
         * handed back to a type-2 target. It is not written to the Bundle, so a restored state
         * starts with it true again.
         */
        private boolean shouldShareOnDiscard;

        private final static String IMAGE_PATH_KEY = PhotoboothPreviewFragment.class.getName() + ".image_path";
        private final static String WATERMARKED_IMAGE_PATH_KEY = PhotoboothPreviewFragment.class.getName() + ".watermarked_image_path";
        private final static String CONVERSATION_ID = PhotoboothPreviewFragment.class.getName() + ".conversation_id";
        private final static String TIMESTAMP = PhotoboothPreviewFragment.class.getName() + ".timestamp";
        private final static String CAN_UNLOCK_ITEMS_KEY = PhotoboothPreviewFragment.class.getName() + ".can_unlock_items";

        /**
         * A null bundle (first creation) yields an invalid, empty state, so the fragment stays
         * hidden until setPhoto is called.
         */
        static PreviewState fromBundle(Bundle bundle) {
            String imagePath;
            String watermarkedImagePath;
            long timestamp;
            String conversationId;
            boolean canUnlockItems;
            if (bundle != null) {
                imagePath = bundle.getString(IMAGE_PATH_KEY);
                watermarkedImagePath = bundle.getString(WATERMARKED_IMAGE_PATH_KEY);
                conversationId = bundle.getString(CONVERSATION_ID);
                timestamp = bundle.getLong(TIMESTAMP);
                canUnlockItems = bundle.getBoolean(CAN_UNLOCK_ITEMS_KEY);
            } else {
                // Empty strings rather than null keep the TextUtils.isEmpty checks in isValid and
                // hasConversation working uniformly.
                imagePath = watermarkedImagePath = conversationId = "";
                timestamp = 0;
                canUnlockItems = false;
            }

            return new PreviewState(imagePath, watermarkedImagePath, conversationId, timestamp, canUnlockItems);
        }

        public PreviewState() {
            this("", "", "", 0, false);
        }

        public PreviewState(String imagePath, String watermarkedImagePath, String conversationId, long timestamp, boolean canUnlockItems) {
            this(imagePath, watermarkedImagePath, conversationId, timestamp, canUnlockItems, true);
        }

        /**
         * Both shorter constructors funnel here with shouldShareOnDiscard true, so files are
         * cleaned up by default.
         */
        public PreviewState(String imagePath, String watermarkedImagePath, String conversationId, long timestamp, boolean canUnlockItems, boolean shouldShareOnDiscard) {
            this.imagePath = imagePath;
            this.watermarkedImagePath = watermarkedImagePath;
            this.conversationId = conversationId;
            this.timestamp = timestamp;
            this.canUnlockItems = canUnlockItems;
            this.shouldShareOnDiscard = shouldShareOnDiscard;
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(imagePath);
        }

        boolean hasConversation() {
            return !TextUtils.isEmpty(conversationId);
        }

        private void saveToBundle(Bundle outState) {
            outState.putString(IMAGE_PATH_KEY, imagePath);
            outState.putString(WATERMARKED_IMAGE_PATH_KEY, watermarkedImagePath);
            outState.putString(CONVERSATION_ID, conversationId);
            outState.putLong(TIMESTAMP, timestamp);
            outState.putBoolean(CAN_UNLOCK_ITEMS_KEY, canUnlockItems);
        }
        /**
         * Built once per state and reused, so the share, avatar, contacts and Facebook actions all
         * get the same Uri. The watermarked file is preferred; e.g. an empty watermarked path with
         * imagePath "/x/a.jpg" yields the provider Uri for "/x/a.jpg".
         */
        Uri getContentUri(Context context) {
            if (cachedContentUri == null) {
                cachedContentUri = getShareUri(context, !TextUtils.isEmpty(watermarkedImagePath) ? watermarkedImagePath : imagePath);
            }
            return cachedContentUri;
        }

        /**
         * Same path choice as getContentUri but as a plain file Uri, used where a DeviceMedia
         * needs the raw location.
         */
        Uri getFileUri(Context context) {
            final String path = !TextUtils.isEmpty(watermarkedImagePath) ? watermarkedImagePath : imagePath;
            return Uri.fromFile(new File(path));
        }
    }

    /**
     * Receives the progress of fade-in and fade-out from animationController and maps it onto the
     * view properties.
     */
    private final FadeAnimator.FadeListener transitionListener = new FadeAnimator.FadeListener() {
        @Override
        public void onEnd() {
            if (!previewState.isValid()) {
                dismissPreview(); // preview state was cancelled while animation were going on
            } else {
                maybeShowTooltip();
            }
        }

        @Override
        public void onStart() {

        }

        // On cancellation (onPause cancels) the views are snapped to the fully shown layout,
        // unless the state was reset, in which case the preview is hidden.
        @Override
        public void onCanceled() {
            if (!previewState.isValid()) {
                dismissPreview(); // preview state was cancelled while animation were going on
            } else {
                onProgress(1);
            }
        }

        // ratio runs from 0 (hidden) to 1 (shown). For ratio 0.5 the buttons slide down by half
        // their height, the image scales to 1.15 with alpha 0.5, and the background alpha is 0.25,
        // so the background appears later than the image.
        @Override
        public void onProgress(float ratio) {
            final float invRatio = (1.0f - ratio);

            // buttons container animation
            final float buttonsContainerHeight = buttonsContainer.getHeight();
            buttonsContainer.setTranslationY(invRatio * buttonsContainerHeight);

            // image view animation
            final float scale = 1.0f + invRatio * 0.3f;
            mImageView.setScaleX(scale);
            mImageView.setScaleY(scale);
            mImageView.setAlpha(ratio);

            // background
            backgroundView.setAlpha(ratio * ratio);
            closeButton.setAlpha(ratio);
        }
    };

    @NonNull private final FadeAnimator animationController = new FadeAnimator(transitionListener);


    /**
     * Starts empty so the transition listener and isValid checks are safe before onCreate restores
     * or setPhoto supplies a photo.
     */
    private PreviewState previewState = new PreviewState();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewState = PreviewState.fromBundle(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        previewState.saveToBundle(outState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root stays invisible until refreshPreview finds a valid state, so an empty fragment
        // shows nothing.
        rootView = inflater.inflate(R.layout.photobooth_preview_fragment, container, false);
        mImageView = (SmartImageView) rootView.findViewById(R.id.photobooth_preview_fragment__image);
        rootView.setVisibility(View.INVISIBLE);
        closeButton = rootView.findViewById(R.id.photobooth_preview_fragment__close_button);
        closeButton.setOnClickListener(this::onCloseClicked);

        rootView.findViewById(R.id.photobooth_preview_fragment__button_save).setOnClickListener(saveClickListener);
        rootView.findViewById(R.id.photobooth_preview_fragment__button_profile).setOnClickListener(profileClickListener);
        rootView.findViewById(R.id.photobooth_preview_fragment__button_send).setOnClickListener(sendClickListener);
        rootView.findViewById(R.id.photobooth_preview_fragment__button_facebook).setOnClickListener(facebookClickListener);
        rootView.findViewById(R.id.photobooth_preview_fragment__button_share).setOnClickListener(shareClickListener);

        regularButton = rootView.findViewById(R.id.photobooth_preview_fragment__regular_button);

        sendToConversationButton = rootView.findViewById(R.id.photobooth_preview_fragment__button_send_to_conversation);
        sendToConversationButton.setOnClickListener(sendToConversationClickListener);

        buttonsContainer = rootView.findViewById(R.id.photobooth_preview_fragment__buttons_container);
        backgroundView = rootView.findViewById(R.id.photobooth_preview_fragment__background);
        rootView.findViewById(R.id.photobooth_preview_fragment__tooltip__container).setOnTouchListener(this::onTooltipTouch);
        // The child fragment is expected in the inflated layout; the Facebook button, tooltip
        // check and onActivityResult all dereference it without a null check.
        facebookSharePreprocessFragment = (FacebookSharePreproccessProgressFragment) getChildFragmentManager().findFragmentById(R.id.photobooth_activity_facebook_share_preprocess_fragment);

        // Re-applies a state restored in onCreate so the preview reappears after recreation.
        refreshPreview();

        return rootView;
    }

    private final View.OnClickListener saveClickListener = this::onSaveClicked;
    private final View.OnClickListener profileClickListener = this::onProfileClicked;
    private final View.OnClickListener sendClickListener = this::onSendToContactsClicked;
    private final View.OnClickListener sendToConversationClickListener = this::onSendToConversationClicked;
    /**
     * Sends the content Uri through the system chooser as a JPEG stream with a localized subject
     * and text; the result comes back with request code 102.
     */
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppServices.getInstance().getCoreLogger().logPhotoboothShare();

            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpg");
            //Add the uri
            intent.putExtra(Intent.EXTRA_STREAM, previewState.getContentUri(getContext()));
            final String appName = MultiAppUtils.getInstance().getAppName();
            final String subject = getString(R.string.share_pb_image_subject_via_system_chooser, appName);
            final String text = getString(R.string.share_pb_image_text_via_system_chooser, appName, "http://share.example/photobooth");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivityForResult(Intent.createChooser(intent, "Lumo"), 102);
        }
    };

    private final View.OnClickListener facebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FeedbackLogger.getLogger().logPhotoboothFacebookShare();
            // The child fragment prepares and posts the image; its activity results arrive through
            // onActivityResult below.
            facebookSharePreprocessFragment.startPreShare(previewState.getContentUri(getContext()));
        }
    };


    private void onCloseClicked(View view) {
        finishPreview();
    }

    /**
     * Returns false so the touch still reaches the views underneath; only the first ACTION_DOWN
     * hides the tooltip.
     */
    private boolean onTooltipTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) hideTooltip();
        return false;
    }

    @Override
    public void onPause() {
        // Cancelling here triggers onCanceled, which snaps to the final frame or dismisses, so no
        // animation runs while paused.
        animationController.cancelAnimation();
        super.onPause();
    }

    /**
     * Ignored while a photo is already shown; a new photo is accepted only after finishPreview has
     * reset the state.
     */
    public void setPhoto(String imagePath, String watermarkedImagePath, long timestamp, String conversationId, boolean canUnlockItems) {
        if (!previewState.isValid()) {
            previewState = new PreviewState(imagePath, watermarkedImagePath, conversationId, timestamp, canUnlockItems);
            refreshPreview();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the chooser's 102 code, is forwarded so the Facebook preprocess
        // fragment can pick out its own.
        facebookSharePreprocessFragment.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isPreviewVisible() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Order matters: fadeOut starts before the state is reset, so the listener's onEnd or
     * onCanceled may see an invalid state and call dismissPreview to hide the view and notify the
     * host. Files are removed only when shouldShareOnDiscard is still set and an image path
     * exists.
     */
    public void finishPreview() {
        hideTooltip();
        animationController.fadeOut();
        if (previewState.shouldShareOnDiscard && !TextUtils.isEmpty(previewState.imagePath)) {
            PhotoShareService.startRemoveImageFiles(getContext(), getShareUri(getContext(), previewState.imagePath), getShareUri(getContext(), previewState.watermarkedImagePath));
        }
        previewState = new PreviewState();
    }

    /**
     * With a conversation id only the send-to-conversation button is shown; otherwise the regular
     * buttons are shown, with the Facebook frame removed from layout (GONE) when the child
     * fragment cannot share this Uri.
     */
    private void refreshPreview() {
        if (previewState.isValid()) {
            mImageView.smartSetImageUri("file://" + previewState.imagePath);
            rootView.setVisibility(View.VISIBLE);
            if (!previewState.hasConversation()) {
                sendToConversationButton.setVisibility(View.INVISIBLE);
                final int facebookButtonVisibility = facebookSharePreprocessFragment.canShowShare(previewState.getContentUri(getContext())) ? View.VISIBLE : View.GONE;
                rootView.findViewById(R.id.photobooth_preview_fragment__button_facebook_frame).setVisibility(facebookButtonVisibility);
                regularButton.setVisibility(View.VISIBLE);
            } else {
                sendToConversationButton.setVisibility(View.VISIBLE);
                regularButton.setVisibility(View.INVISIBLE);
            }
            animationController.fadeIn();
        } else {
            mImageView.smartResetImage();
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    private void dismissPreview() {
        mImageView.smartResetImage();
        rootView.setVisibility(View.INVISIBLE);
        final FragmentActivity activity = getActivity();
        if (activity instanceof PreviewHost) {
            ((PreviewHost) activity).onPreviewDismissed();
        }
    }

    /**
     * Needs a context for SharedPreferences, so it returns quietly once the fragment is detached.
     */
    private void maybeShowTooltip() {
        final Context context  = getContext();
        if (context == null) {
            return;
        }

        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        final boolean isTooltipShown = preferences.getBoolean(tooltipShownKey, false);

        // Shown at most once, only without a conversation and only when the photo can unlock
        // items, and further only if Facebook sharing is possible.
        final boolean shouldShowTooltip = !isTooltipShown && !previewState.hasConversation() && previewState.canUnlockItems;

        if (shouldShowTooltip && facebookSharePreprocessFragment.canShowShare(previewState.getContentUri(getContext()))) {
            // The flag is written before the tooltip is drawn, so an interrupted display still
            // counts as shown.
            preferences.edit().putBoolean(tooltipShownKey, true).apply();

            View tooltipContainer = rootView.findViewById(R.id.photobooth_preview_fragment__tooltip__container);
            tooltipContainer.setVisibility(View.VISIBLE);

            final View tooltipView = rootView.findViewById(R.id.photobooth_preview_fragment__tooltip);
            final View tooltipCornerView = rootView.findViewById(R.id.photobooth_preview_fragment__tooltip__corner);
            final View tooltipContent = rootView.findViewById(R.id.photobooth_preview_fragment__tooltip__content);
            // Lifts the content to the container's top and seats the corner arrow at the content's
            // bottom edge, half overlapping it.
            tooltipContent.setTranslationY(-(float) tooltipContent.getTop());
            tooltipCornerView.setTranslationY(tooltipContent.getHeight() - tooltipCornerView.getHeight() / 2);

            final View facebookButton = rootView.findViewById(R.id.photobooth_preview_fragment__button_facebook);

            // Converts the button's position into rootView coordinates by adding each ancestor's
            // offset up to rootView; e.g. button left 20 inside a row at 100 inside a panel at 10
            // gives 130.
            int left = facebookButton.getLeft();
            int top = facebookButton.getTop();

            ViewParent viewParent = facebookButton.getParent();
            while (viewParent != rootView && viewParent != null) {
                if (viewParent instanceof View) {
                    left += ((View) viewParent).getLeft();
                    top += ((View) viewParent).getTop();
                }
                viewParent = viewParent.getParent();
            }

            // Subtracts the arrow's own offsets within rootView so the later setTranslationX moves
            // it relative to where it already sits.
            left -= tooltipCornerView.getLeft();

            viewParent = tooltipCornerView.getParent();
            while (viewParent != rootView && viewParent != null) {
                if (viewParent instanceof View) {
                    left -= ((View) viewParent).getLeft();
                }
                viewParent = viewParent.getParent();
            }

            // Places the tooltip just above the button and centers the arrow horizontally on it;
            // e.g. a button at left 130 and width 60 with a 20-wide arrow gives a translation of
            // 150.
            tooltipView.setTranslationY(top - tooltipView.getHeight());
            tooltipCornerView.setTranslationX(left + facebookButton.getWidth() / 2 - tooltipCornerView.getWidth() / 2);

            // Bounces the tooltip container indefinitely with REVERSE repeats, 500 ms per leg;
            // only the animated fraction (0 to 1) is used, scaled to 10 dp.
            final ValueAnimator tooltipAnimation = ValueAnimator.ofFloat(20);
            tooltipAnimation.setDuration(500);
            tooltipAnimation.setRepeatMode(ValueAnimator.REVERSE);
            tooltipAnimation.setRepeatCount(ValueAnimator.INFINITE);
            final int translation = Util.dpToPx(10, getResources());
            tooltipAnimation.addUpdateListener(animation -> updateTooltipAnimation(tooltipContainer, translation, animation));
            tooltipAnimation.start();
        } else {
            hideTooltip();
        }
    }

    /**
     * With a 10 dp translation of 30 px and fraction 0.5, the container sits 15 px lower.
     */
    private static void updateTooltipAnimation(View tooltipContainer, int translation, ValueAnimator animation) {
        final float fraction = animation.getAnimatedFraction();
        tooltipContainer.setTranslationY(fraction * translation);
    }

    private void hideTooltip() {
        rootView.findViewById(R.id.photobooth_preview_fragment__tooltip__container).setVisibility(View.INVISIBLE);
    }

    private static Uri getShareUri(Context context, String path) {
        return ExternalFileProvider.toUri(context, path);
    }

    private void onSaveClicked(View view) {
        AppServices.getInstance().getCoreLogger().logPhotoboothSaveToPhone();

        // The permission result is delivered on the main thread so the toasts can be shown, and
        // the subscription is tied to the fragment lifecycle.
        RxLifecycle.bindToLifeCycle(PermissionManager.getGlobalInstance().requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStoragePermissionResult), getLifecycle());
    }

    private void onStoragePermissionResult(PermissionManager.PermissionResult result) throws Exception {
        // Short-circuits: a denied permission skips the copy and shows the failure toast. The
        // watermarked path is copied as is, without the fallback to imagePath used for Uris.
        final boolean wasSaved = result.isGranted() && PictureDownscaler.copyToTempPicture(previewState.watermarkedImagePath, getContext());
        if (wasSaved) {
            Toast.makeText(getContext(), R.string.gallery_save_ok, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), R.string.gallery_save_failed, Toast.LENGTH_LONG).show();
        }
    }

    private void onProfileClicked(View view) {
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Skips if a dialog with this tag is already showing or the fragment is not resumed,
        // avoiding duplicates and showing a dialog after state was saved.
        if (fragmentManager.findFragmentByTag(PhotoboothSetAvatarDialog.TAG) == null && isResumed()) {
            PhotoboothSetAvatarDialog.newInstance(previewState.getContentUri(getContext())).show(fragmentManager, PhotoboothSetAvatarDialog.TAG);
        }
    }

    private void onSendToContactsClicked(View view) {
        FeedbackLogger.getLogger().logPhotoboothSendTc();
        final Bundle args = PhotoShareContactSelector.createArguments(previewState.getContentUri(getContext()));
        // PhotoshareScreenHolder is passed as the screen class; it shares the Uri carried in args
        // once selection counts change.
        startActivity(SelectContactActivitySWIG.createIntent(getContext(), PhotoshareScreenHolder.class, args));
    }

    /**
     * Type 0 sends the image to the conversation through PhotoShareService and finishes; type 2
     * returns a DeviceMedia to the caller and keeps the files by clearing shouldShareOnDiscard.
     * With no conversation id, any other type or no PreviewHost (-1), it falls back to the contact
     * picker.
     */
    private void onSendToConversationClicked(View view) {
        boolean sent = false;
        final FragmentActivity activity = getActivity();
        final int targetType = activity instanceof PreviewHost ? ((PreviewHost) activity).getTargetType() : -1;
        if (!TextUtils.isEmpty(previewState.conversationId)) {
            switch (targetType) {
                case 0:
                    PhotoShareService.startSendImageFile(getContext(), previewState.getContentUri(getContext()), 0, previewState.conversationId);
                    activity.finish();
                    sent = true;
                    break;

                case 2:
                    final Intent intent = new Intent();
                    intent.putExtra(PhotoboothActivity.RESULT_MEDIA_KEY, buildDeviceMedia());
                    activity.setResult(Activity.RESULT_OK, intent);
                    previewState.shouldShareOnDiscard = false;
                    activity.finish();
                    sent = true;
                    break;
            }
        }

        if (sent) {
            FeedbackLogger.getLogger().logPhotoboothSendTcNow();
        } else {
            sendClickListener.onClick(view);
        }
    }

    /**
     * Wraps the photo as a camera picture with both the shareable and the file Uri and the capture
     * timestamp, for the type-2 result.
     */
    private DeviceMedia buildDeviceMedia() {
        return DeviceMedia.builder()
                .contentProviderUri(previewState.getContentUri(getContext()))
                .uri(previewState.getFileUri(getContext()))
                .source(DeviceMedia.CAMERA_PICTURE)
                .dateTaken(previewState.timestamp)
                .build();
    }

    @Override
    public void onDestroy() {
        // Removes the image files unless a send to a type-2 target cleared shouldShareOnDiscard.
        // A configuration change keeps them, since the saved state shows the preview again.
        final FragmentActivity activity = getActivity();
        if (activity == null || !activity.isChangingConfigurations()) {
            finishPreview();
        }
        super.onDestroy();
    }
}
