/*
 * Shows the profile's avatar and cover picture and makes them open a viewer, a photo chooser or a
 * toast when tapped. refresh fills both images according to the user state and shows the add-photo
 * and QR buttons only on one's own profile. Cover loads go through loadSocialBackground, which
 * skips a URI it already requested. A weakly held callback then reports the outcome to
 * updateBackgroundState, which makes the cover clickable or forgets the URI so it can be retried.
 * Clickability and press-dimming are always switched together, through setAvatarClickable and
 * setBackgroundClickable.
 */
package com.prisatro.app.profile;

import com.prisatro.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.MainApplication;
import com.prisatro.app.qr_code.QrCodeActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.DialogHelperActivity;
import com.prisatro.app.social.PictureViewerActivity;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.app.social.media_picker.MediaPickerLauncher;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;

import me.tango.android.widget.SmartImageView;

public class ProfileAvatarPanelController extends ProfileSection {

    private static final String TAG = "ProfileAvatarPanelController";

    private GenderAvatarSmartImageView avatarView;
    private SmartImageView backgroundView;
    private View qrCodeView;

    /**
     * Holds the controller only weakly, so a pending image load does not keep it alive after the
     * screen goes away.
     */
    private final BackgroundLoadCallback backgroundLoadCallback = new BackgroundLoadCallback(this);

    /**
     * The last cover URI requested. Reloading the same URI is skipped, and the field is cleared on
     * failure so that the next refresh tries again.
     */
    private String socialBackgroundUrl;

    private View.OnClickListener pictureDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The avatar add-photo button opens the avatar picture dialog. Any other view using
            // this listener, in practice the cover add-photo button, opens the cover dialog.
            final boolean avatar = v.getId() == R.id.social_profile_add_photo;
            final String action = avatar? "com.prisatro.app.settings.PREFS_PICTURE_DIALOG":
                    "com.prisatro.app.settings.PREFS_PICTURE_BG_DIALOG";

            final ProfileManager profileManager = ProfileManager.getInstance();
            // Does nothing when logged out or when the user state has no contact.
            if (!profileManager.isLoggedIn() || getUserState().getContact() == null) {
                return;
            }

            final BaseActivity activity = getHost().getActivity();
            final Intent intent = new Intent(activity, DialogHelperActivity.class);
            intent.setAction(action);
            activity.startActivity(intent);
        }
    };

    ProfileAvatarPanelController(ProfileSectionHost host, View rootView, Bundle savedInstanceState) {
        super(host, rootView, savedInstanceState);

        avatarView = (GenderAvatarSmartImageView)rootView.findViewById(R.id.social_profile_ava_iv);
        backgroundView = (SmartImageView) rootView.findViewById(R.id.social_profile_bg_view);

        qrCodeView = rootView.findViewById(R.id.qr_code);

        // The avatar is clickable from the start, before any load result arrives.
        setAvatarClickable(true);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the host's photo source from avatar-set broadcasts, and releases the cached
        // drawing and cover image.
        TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(BroadcastEventTypeId.FACEBOOK_AVATAR_SETTED, getHost().getPhotoSource());

        // Clear the drawing cache of the root view
        if (rootView != null) {
            rootView.destroyDrawingCache();
        }
        // Reset image for background
        if (null != backgroundView) {
            backgroundView.smartResetImage();
        }
    }

    @Override
    protected void refresh() {
        final ProfileContact contact = getUserState();

        final boolean isSelf = contact.isSelf();
        // Self and app users carry a profile, so their avatar and cover come from it. A local
        // cover file takes precedence over its URL.
        final boolean containsProfile = contact.isTango() || isSelf;
        if (containsProfile) {
            final Profile profile = contact.getProfile();
            avatarView.setAvatar(getUserState().getProfile());
            loadBackground(profile.backgroundPath(), profile.backgroundUrl(), R.drawable.social_photo_container);
        } else if (contact.isNonTango()) {
            avatarView.loadAvatar(getUserState().getProfile(), new SmartImageView.LoadResultHandler() {
                @Override
                public void onIntermediateImageLoaded() {
                    setBackgroundClickable(true);
                }

                @Override
                public void onFinalImageLoaded() {
                    setBackgroundClickable(true);
                }

                @Override
                public void onImageLoadingFailed() {
                    setBackgroundClickable(false);
                }

                @Override
                public void onImageLoadingCancelled() {
                    setBackgroundClickable(false);
                }
            });
            // Contacts who are not app users get a fixed cover image that is clickable at once.
            backgroundView.smartSetImageResource(R.drawable.shake_background);
            setBackgroundClickable(true);
        }

        final View addPicture = findViewById(R.id.social_profile_add_photo);
        final View addBgPicture = findViewById(R.id.social_profile_bg_add_photo);
        // Add-photo buttons are visible only on one's own profile and get their listener only
        // there. On other profiles they stay hidden.
        addPicture.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        addBgPicture.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        if (isSelf) {
            addPicture.setOnClickListener(pictureDialogListener);
            addBgPicture.setOnClickListener(pictureDialogListener);
        }

        final boolean enableQR = MainApplication.getInstance().getActivityFactory().isQrCodeEnabled();
        // The QR button appears only on one's own profile and only when the feature is enabled.
        // Its listener is replaced on every refresh.
        final boolean showQr = enableQR && isSelf;
        qrCodeView.setVisibility(showQr ? View.VISIBLE : View.GONE);
        qrCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QrCodeActivity.start(getHost().getActivity(), FeedbackLogger.QRCodeSourceType.QRS_INVITE);
            }
        });
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getUserState() == null) {
                return;
            }

            int id = v.getId();

            if (id == R.id.social_profile_bg_view) {
                onBackgroundClicked();
            } else if (id == R.id.social_profile_ava_iv) {
                onAvatarClicked();
            }
        }
    };

    /**
     * The listener and press-dimming change together, so a cover that cannot be tapped does not
     * dim when pressed.
     */
    private void setBackgroundClickable(boolean isClickable) {
        if (isClickable) {
            backgroundView.setOnClickListener(mClickListener);
        } else {
            backgroundView.setOnClickListener(null);
        }

        backgroundView.setDimOnPressedEnabled(isClickable);
    }

    private void updateBackgroundState(boolean isImageReady) {
        // A failed or cancelled load clears the remembered URI. A later loadSocialBackground with
        // the same URI then loads it again instead of returning early.
        if (!isImageReady) {
            this.socialBackgroundUrl = null;
        }

        setBackgroundClickable(isImageReady);
    }

    protected void loadSocialBackground(String backgroundUrl, int placeholderResId) {
        Log.v(TAG, "loadSocialBackgroundImage " + backgroundUrl);
        // TextUtils.equals treats two nulls as equal. So with no URI remembered, a null URI
        // returns here without setting the placeholder.
        if (TextUtils.equals(this.socialBackgroundUrl, backgroundUrl)) {
            return;
        }

        this.socialBackgroundUrl = backgroundUrl;

        // The cover stays unclickable until the callback reports an intermediate or final image.
        setBackgroundClickable(false);


        backgroundView.setPlaceholderImageResource(placeholderResId);
        backgroundView.smartSetImageUri(backgroundUrl, null, backgroundLoadCallback);
    }

    private void loadBackground(String filePath, String url, int backgroundStub) {
        if (!TextUtils.isEmpty(filePath)) {
            loadSocialBackground("file://" + filePath, backgroundStub);
        } else {
            loadSocialBackground(url, backgroundStub);
        }
    }

    protected void setAvatarClickable(boolean isClickable) {
        if (isClickable) {
            avatarView.setOnClickListener(mClickListener);
        } else {
            avatarView.setOnClickListener(null);
        }

        avatarView.setDimOnPressedEnabled(isClickable);
    }

    protected void loadAvatar(final Profile profile) {
        // The avatar stays unclickable while loading. It becomes clickable when an intermediate or
        // final image arrives and stays unclickable on failure or cancellation.
        setAvatarClickable(false);
        avatarView.loadAvatar(profile, new SmartImageView.LoadResultHandler() {
            @Override
            public void onIntermediateImageLoaded() {
                setAvatarClickable(true);
            }

            @Override
            public void onFinalImageLoaded() {
                setAvatarClickable(true);
            }

            @Override
            public void onImageLoadingFailed() {
                setAvatarClickable(false);
            }

            @Override
            public void onImageLoadingCancelled() {
                setAvatarClickable(false);
            }
        });
    }

    /**
     * Does nothing when logged out, when there is no contact, when the user is not an app user, or
     * when the contact does not support social features. Your own avatar opens the viewer, or the
     * photo chooser if it has neither a URL nor a path. Another user's avatar shows a toast if
     * blocked. Otherwise it opens the viewer only when the profile has images.
     */
    private void onAvatarClicked() {
        final ProfileManager profileManager = ProfileManager.getInstance();
        if (!profileManager.isLoggedIn()) {
            return;
        }

        if (getUserState().getContact() == null) {
            return;
        }

        final boolean isSelf = getUserState().isSelf();
        if (getUserState().isNonTango()) {
            return;
        }

        if (getUserState().getContact().supportsSocial(AppServices.getInstance().getContactHelpService())) {
            final Profile profile = getUserState().getProfile();
            if (isSelf) {
                AppServices.getInstance().getCoreLogger().logViewProfilePicture(getUserState().getAccountId());

                final String avatarUrl = profile.avatarUrl();
                final String avatarPath = profile.avatarPath();
                if (TextUtils.isEmpty(avatarUrl) && TextUtils.isEmpty(avatarPath)) {
                    MediaPickerLauncher.showPhotoSourceChooser(getHost().getActivity(), getHost().getActivity().getSupportFragmentManager(),
                            "__request_avatar__", true, false, getHost().getFacebookCallbacks());
                } else {
                    final Intent intent = PictureViewerActivity.createIntent(getHost().getActivity(), profile.userId(), profile.deviceContactId(),
                            getUserState().getDisplayName(),
                            avatarUrl, avatarPath, PictureViewerActivity.PictureType.Avatar);
                    getHost().getActivity().startActivity(intent);
                }
            } else {
                if (profile.isBlocked()) {
                    String message = getHost().getActivity().getString(R.string.social_cannot_check_profile_blocked, getUserState().getDisplayName());
                    getHost().getActivity().getToastManager().showToastText(message, Toast.LENGTH_SHORT);
                } else {
                    if (!ContactThumbnailLoader.isProfileWithoutImages(profile)) {
                        AppServices.getInstance().getCoreLogger().logViewProfilePicture(profile.userId());
                        final Intent intent = PictureViewerActivity.createIntent(getHost().getActivity(), profile.userId(), profile.deviceContactId(),
                                getUserState().getDisplayName(),
                                profile.avatarUrl(), profile.avatarPath(), PictureViewerActivity.PictureType.Avatar);
                        getHost().getActivity().startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * A cover counts as present when either its URL or its local path is non-empty. Without one, a
     * tap does nothing, except that a blocked user's cover shows a toast.
     */
    private void onBackgroundClicked() {
        final ProfileManager profileManager = ProfileManager.getInstance();
        if (!profileManager.isLoggedIn()) {
            return;
        }

        final Profile profile = getUserState().getProfile();
        if (profile == null) {
            return;
        }

        final String backgroundUrl = profile.backgroundUrl();
        final String backgroundPath = profile.backgroundPath();
        final boolean hasBackground = !TextUtils.isEmpty(backgroundUrl) || !TextUtils.isEmpty(backgroundPath);
        if (getUserState().isSelf()) {
            if (hasBackground) {
                AppServices.getInstance().getCoreLogger().logViewCoverPicture(profile.userId());
                // The view is logged under the profile's user id, while the viewer is given the
                // account and device contact ids from the user state.
                final Intent intent = PictureViewerActivity.createIntent(getHost().getActivity(), getUserState().getAccountId(), getUserState().getDeviceContactId(), getUserState().getDisplayName(),
                        backgroundUrl, backgroundPath, PictureViewerActivity.PictureType.Background);
                getHost().getActivity().startActivity(intent);
            }
        } else {
            if (profile.isBlocked()) {
                String message = getHost().getActivity().getString(R.string.social_cannot_check_profile_blocked, getUserState().getDisplayName());
                getHost().getActivity().getToastManager().showToastText(message, Toast.LENGTH_SHORT);
            } else {
                if (hasBackground) {
                    AppServices.getInstance().getCoreLogger().logViewCoverPicture(profile.userId());
                    final Intent intent = PictureViewerActivity.createIntent(getHost().getActivity(), getUserState().getAccountId(), getUserState().getDeviceContactId(), getUserState().getDisplayName(),
                            backgroundUrl, backgroundPath, PictureViewerActivity.PictureType.Background);
                    getHost().getActivity().startActivity(intent);
                }
            }
        }
    }

    /**
     * Intermediate and final images both count as ready, while failure and cancellation both count
     * as failed. Results that arrive after the controller has been collected are ignored.
     */
    private static class BackgroundLoadCallback implements SmartImageView.LoadResultHandler {
        private final WeakReference<ProfileAvatarPanelController> m_weakSelf;

        BackgroundLoadCallback(ProfileAvatarPanelController self) {
            this.m_weakSelf = new WeakReference<ProfileAvatarPanelController>(self);
        }

        @Override
        public void onIntermediateImageLoaded() {
            onBackgroundImageReady();
        }

        @Override
        public void onFinalImageLoaded() {
            onBackgroundImageReady();
        }

        @Override
        public void onImageLoadingFailed() {
            onBackgroundImageFailed();
        }

        @Override
        public void onImageLoadingCancelled() {
            onBackgroundImageFailed();
        }

        private void onBackgroundImageReady() {
            final ProfileAvatarPanelController self = m_weakSelf.get();
            if (null == self) {
                return;
            }
            self.updateBackgroundState(true);
        }

        private void onBackgroundImageFailed() {
            final ProfileAvatarPanelController self = m_weakSelf.get();
            if (null == self) {
                return;
            }
            self.updateBackgroundState(false);
        }
    }
}
