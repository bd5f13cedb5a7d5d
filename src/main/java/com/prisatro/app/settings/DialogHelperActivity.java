/*
 * Headless activity that reads its Intent action, shows one matching dialog or flow, writes the
 * result into the user's profile, and then finishes. Supported actions are editing the name,
 * status or birthday, picking an avatar or background picture, and fetching the profile from
 * Facebook. A null or unknown action finishes at once. Most results come back through the listener
 * interfaces the activity itself implements. The Facebook flow shares state across callbacks:
 * facebookRequest records which action is in progress, and spinnerDialog holds the loading dialog.
 * Each outcome of that flow that calls dismissSpinner also ends the activity.
 */
package com.prisatro.app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.social.DateParser;
import com.prisatro.app.social.FacebookInfoManager;
import com.prisatro.app.social.events.PostRefreshEvent;
import com.prisatro.app.social.media_picker.MediaPickerLauncher;
import com.prisatro.app.social.profile.EditNameDialogFragment;
import com.prisatro.app.social.profile.EditStatusDialogFragment;
import com.prisatro.app.util.OrientationUtil2;
import com.prisatro.app.widget.BirthdayPickerFragment;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.dialogs.ProgressDialogFragment;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media_picker.MediaResultListener;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.FacebookAvatarSettedNotification;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.util.Log;

/**
 * Dialog helper which does not own any ui element.
 * It shows the dialog requested by the intent action and finishes when it is done.
 */
public class DialogHelperActivity extends BaseActivity implements EditStatusDialogFragment.Listener,
        FacebookInfoManager.FacebookInfoCallbacks, MediaPickerLauncher.PickerCancelCallback,
        BirthdayPickerFragment.DateResultListener, BirthdayPickerFragment.ResultProvider, BreadcrumbSource, MediaResultListener {
    /**
     * Only fetchFacebookProfile sets this, and dismissSpinner clears it after dismissing. It stays
     * null for every other action.
     */
    @Nullable
    private ProgressDialogFragment spinnerDialog;
    /**
     * Holds FB_GET_INFO while a profile fetch is running; each outcome that dismisses the spinner
     * resets it to FB_GET_AVATAR. It picks which failure toast appears and which action a relogin
     * repeats.
     */
    FacebookInfoManager.FacebookAction facebookRequest;

    private ListenerHolder callbackRegistry = new ListenerHolder();
    /**
     * Handles the FACEBOOK_AVATAR_SETTED broadcast and branches on its error code. It is built
     * with callbackRegistry, and onTokenReceived removes it from the event handler set.
     */
    private EventDispatcher.AbstractBroadcastListener facebookAvatarCallback = new EventDispatcher.AbstractBroadcastListener(callbackRegistry) {
        @Override
        public void onBroadcastEvent(BroadcastEventType broadcastEvent) {
            TangoApplication.getInstance().getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.FACEBOOK_AVATAR_SETTED, facebookAvatarCallback);
            FacebookAvatarSettedNotification notification = FacebookAvatarSettedNotification.cast(broadcastEvent);
            int errorCode = notification.getErrorCode();
            Log.d("DialogHelperActivity", "set facebook avatar back, errorCode:" + errorCode);
            // Missing permissions: log out, then log in again with the same action and the extra
            // true argument. The spinner stays up and the activity keeps running until a later
            // callback.
            if (errorCode == SocialCallBackDataType.ErrorCode.FacebookNoPermissions.swigValue()) {
                Log.e("DialogHelperActivity", "facebook token error: no permissions, relogin to facebook");
                FacebookInfoManager.getInstance().logOut2();
                if (facebookRequest == FacebookInfoManager.FacebookAction.FB_GET_INFO) {
                    FacebookInfoManager.getInstance().login(DialogHelperActivity.this, DialogHelperActivity.this, FacebookInfoManager.FacebookAction.FB_GET_INFO, true);
                } else {
                    FacebookInfoManager.getInstance().login(DialogHelperActivity.this, DialogHelperActivity.this, FacebookInfoManager.FacebookAction.FB_GET_AVATAR, true);
                }

            } else if (errorCode == SocialCallBackDataType.ErrorCode.FacebookNoAvatar.swigValue()) {
                // No avatar on Facebook: a toast, then dismissSpinner, which also finishes the
                // activity.
                Toast.makeText(DialogHelperActivity.this, R.string.fb_not_set_avatar, Toast.LENGTH_SHORT).show();
                dismissSpinner();
                // Undoes lockOrientation from onLoginStarted, letting the screen rotate again.
                OrientationUtil2.setSensorOrientation(DialogHelperActivity.this);
                facebookRequest = FacebookInfoManager.FacebookAction.FB_GET_AVATAR;
            } else if (errorCode == SocialCallBackDataType.ErrorCode.Success.swigValue()) {
                Log.d("DialogHelperActivity", "set facebook avatar back, OK, should refresh UI");
                // Success: reload profiles so other screens show the new data.
                refreshProfile(true);
                dismissSpinner();
                OrientationUtil2.setSensorOrientation(DialogHelperActivity.this);
                facebookRequest = FacebookInfoManager.FacebookAction.FB_GET_AVATAR;
            } else {
                // Any other error code falls here. The toast text depends on whether a
                // profile-info fetch or an avatar fetch was running.
                if (facebookRequest == FacebookInfoManager.FacebookAction.FB_GET_INFO) {
                    Log.e("DialogHelperActivity", "can not set facebook info");
                    Toast.makeText(DialogHelperActivity.this, R.string.fb_set_info_to_profile_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("DialogHelperActivity", "can not set facebook avatar");
                    Toast.makeText(DialogHelperActivity.this, R.string.fb_set_avatar_to_profile_failed, Toast.LENGTH_SHORT).show();
                }
                dismissSpinner();
                OrientationUtil2.setSensorOrientation(DialogHelperActivity.this);
                facebookRequest = FacebookInfoManager.FacebookAction.FB_GET_AVATAR;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        final Intent intent = getIntent();
        boolean valid = true;
        final String action = intent.getAction();
        if (action != null) {
            if (action.equals("com.prisatro.app.settings.PREFS_NAME_DIALOG")) {
                // A dialog already in the fragment manager under this tag is shown again rather
                // than created anew. This avoids a duplicate when the activity is recreated.
                EditNameDialogFragment f = (EditNameDialogFragment) getSupportFragmentManager().findFragmentByTag("_edit_name_");
                final Profile profile = currentProfile();

                if (f == null) {
                    f = EditNameDialogFragment.newInstance(profile.firstName(), profile.lastName(), true);
                }
                f.show(getSupportFragmentManager(), "_edit_name_");
                // The listener is set on both a new and a found fragment; confirm and cancel both
                // end the activity.
                f.setListener(new EditNameDialogFragment.Listener() {
                    @Override
                    public void onNameEntered(String firstName, String lastName) {
                        // The name is stored into ProfileManager's profile and saved with
                        // setProfile2. The same name is then written to currentProfile(), which
                        // may be the settings controller's separate profile object, so both stay
                        // in step.
                        Profile profile = ProfileManager.getInstance().getProfile();
                        profile.setFirstName(firstName);
                        profile.setLastName(lastName);
                        ProfileManager.getInstance().setProfile2(profile);

                        profile = currentProfile();
                        profile.setFirstName(firstName);
                        profile.setLastName(lastName);

                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
            } else if (action.equals("com.prisatro.app.settings.PREFS_STATUS_DIALOG")) {
                final Profile profile = currentProfile();
                final String status = profile.status();
                final EditStatusDialogFragment f = (EditStatusDialogFragment) getSupportFragmentManager().findFragmentByTag("_edit_status_");

                // Unlike the name dialog, no listener is set here. Results come back through this
                // activity's EditStatusDialogFragment.Listener methods, onStatusEntered and
                // onStatusCancelled.
                if (f == null) {
                    final EditStatusDialogFragment dialog = EditStatusDialogFragment.newInstance(status);
                    dialog.show(getSupportFragmentManager(), "_edit_status_");
                }
            } else if (action.equals("com.prisatro.app.settings.PREFS_BIRTHDAY_DIALOG")) {
                final Profile profile = currentProfile();
                DateParser.SimpleDate d;

                String birthday = profile.birthday();
                // An empty or null birthday falls back to the default birth date instead of being
                // parsed. Either date is passed through setBirthYear with the profile's default
                // birth year before the picker opens.
                if (!TextUtils.isEmpty(birthday)) {
                    d = DateParser.parse(birthday);
                } else {
                    d = TimeUtils.getDefaultBirthDate2();
                }
                TimeUtils.setBirthYear(d, Profile.getDEFAULT_BIRTH_YEAR());

                // The picker reports through getResultListener, which returns this activity, so
                // the result reaches onDateSelected or onCancelled.
                BirthdayPickerFragment.showDialog(getSupportFragmentManager(), d, true, 0);
            } else if (action.equals("com.prisatro.app.settings.PREFS_PICTURE_DIALOG")) {
                // The request code comes back unchanged in deliverResult, and handlePictureResult
                // matches it by exact string. The two codes used here and below must stay spelled
                // the same in both places.
                MediaPickerLauncher.showPhotoSourceChooser(this, getSupportFragmentManager(), "__request_avatar__", false, false, null);
            } else if (action.equals("com.prisatro.app.settings.PREFS_PICTURE_BG_DIALOG")) {
                MediaPickerLauncher.showPhotoSourceChooser(this, getSupportFragmentManager(), "__requet_gb__", false, false, null);
            } else if (action.equals("com.prisatro.action.GET_PROFILE_FROM_FACEBOOK")) {
                fetchFacebookProfile();
            } else {
                valid = false;
            }
        } else {
            valid = false;
        }

        // No dialog was shown, so nothing else would ever call finish().
        if (!valid) {
            // Close this activity immediately
            finish();
        }
    }

    @Override
    public void onStatusEntered(final String el) {
        // Only currentProfile() gets the status; no setProfile2 call follows, unlike the name and
        // picture paths.
        currentProfile().setStatus(el);
        finish();
    }

    @Override
    public void onStatusCancelled() {
        finish();
    }

    @Override
    public void onDateSelected(DateParser.SimpleDate simpleDate) {
        final Profile profile = currentProfile();
        // A null date or profile fails the assertion only in non-production builds; in every case
        // the activity still finishes.
        if (simpleDate == null || profile == null) {
            TangoUtils.assertOnlyWhenNonProduction(false, "current profile = null || date = null");
        } else {
            DateParser.SimpleDate dateInProfile = DateParser.parse(profile.birthday());
            // The birthday is written only when the picked date differs from the stored one after
            // parsing, so confirming the unchanged date leaves the profile untouched.
            if (!simpleDate.equals(dateInProfile)) {
                currentProfile().setBirthday(simpleDate.toString());
            }
        }
        finish();
    }

    @Override
    public void onCancelled() {
        finish();
    }

    @Override
    public void deliverResult(String requestCode, MediaResult result) {
        boolean handled = false;

        // Only a successful (errorCode 0) PictureResult is handled, and it finishes later from the
        // downscale callbacks. Anything else finishes now. A source of 0 counts as capture mode.
        if (result.errorCode == 0 && result instanceof PictureResult) {
            handled = true;
            PictureResult pictureResult = (PictureResult) result;
            this.handlePictureResult(requestCode, pictureResult.uri, pictureResult.source == 0);
        }

        if (!handled) {
            finish();
        }
    }

    /**
     * Capture mode sets front = true and compressed = false. A picture from any other source gives
     * front = false and compressed = true. Each request code passes its own fixed size numbers and
     * scale type to downscaleAsync.
     */
    private void handlePictureResult(String requestCode, Uri imageUri, boolean captureMode) {
        if ("__request_avatar__".equals(requestCode)) {
            final boolean front = captureMode;
            final boolean compressed = !captureMode;
            PictureDownscaler.downscaleAsync(this, imageUri, compressed, front, true, 200, 200, 1024, 1024, BitmapTransformer.ScaleType.CROP_MAINTAIN_ASPECT_RATIO, true, new PictureDownscaler.DownscaleCallback() {
                @Override
                public void onDownscaled(final MediaAttachment.MediaInfo original, final MediaAttachment.MediaInfo thumbnail) {
                    // Saves both the original and thumbnail paths, logs the upload, and sends a
                    // UserIdFilter for the own account so views of that user refresh.
                    final Profile profile = ProfileManager.getInstance().getProfile();
                    profile.setAvatarPath(original.path);
                    profile.setThumbnailPath(thumbnail.path);
                    ProfileManager.getInstance().setProfile2(profile);
                    TangoUtils.logUploadPhotoEvent(logger.getSocial_event_value_upload_photo_profile());
                    MessageCenter.getInstance().dispatch(new UserIdFilter(ProfileManager.getInstance().getAccountId()));
                    finish();
                }

                @Override
                public void onDownscaleError(final boolean rejected) {
                    finish();
                }
            });
        } else if ("__requet_gb__".equals(requestCode)) {
            final boolean front = captureMode;
            final boolean compressed = !captureMode;
            PictureDownscaler.downscaleAsync(this, imageUri, compressed, front, true, 768, 553, 768, 1024, BitmapTransformer.ScaleType.BE_INSIDE_TARGET, true, new PictureDownscaler.DownscaleCallback() {
                @Override
                public void onDownscaled(final MediaAttachment.MediaInfo original, final MediaAttachment.MediaInfo thumbnail) {
                    // For the background only the original path is saved, and a PostRefreshEvent
                    // is dispatched instead of a UserIdFilter.
                    final Profile profile = ProfileManager.getInstance().getProfile();
                    profile.setBackgroundPath(original.path);
                    ProfileManager.getInstance().setProfile2(profile);
                    TangoUtils.logUploadPhotoEvent(logger.getSocial_event_value_upload_photo_background());
                    MessageCenter.getInstance().dispatch(new PostRefreshEvent());
                    finish();
                }

                @Override
                public void onDownscaleError(final boolean rejected) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onPickerCancelled() {
        finish();
    }

    /**
     * Prefers the profile held by the shared SettingsController. It falls back to ProfileManager's
     * profile when there is no controller or the controller returns null.
     */
    private Profile currentProfile() {
        final SettingsController settingsController = BaseSettingsActivity.getSharedManager();
        final Profile profile = settingsController != null ? settingsController.getProfile3() : null;
        return profile != null ? profile : ProfileManager.getInstance().getProfile();
    }

    private void fetchFacebookProfile() {
        // Reuses a spinner already attached under the tag, so a recreated activity does not stack
        // a second one.
        spinnerDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("SPINNER_DIALOG_FRAGMENT_TAG");
        if (spinnerDialog == null) {
            spinnerDialog = ProgressDialogFragment.newInstance(getString(R.string.loading_text), false);
            spinnerDialog.show(getSupportFragmentManager(), "SPINNER_DIALOG_FRAGMENT_TAG");
        }
        // Set before login starts so that every callback sees FB_GET_INFO and picks the matching
        // message and relogin action.
        facebookRequest = FacebookInfoManager.FacebookAction.FB_GET_INFO;
        FacebookInfoManager.getInstance().login(DialogHelperActivity.this, DialogHelperActivity.this, FacebookInfoManager.FacebookAction.FB_GET_INFO);
        TangoUtils.logUploadPhotoEvent(logger.getSocial_event_value_upload_photo_facebook());
    }

    /**
     * The reload argument is not read; every call resets ProfileManager, reloads the controller's
     * profiles if one exists, and notifies listeners for the own account id.
     */
    public void refreshProfile(final boolean reload) {
        ProfileManager.getInstance().reset();
        final SettingsController settingsController = BaseSettingsActivity.getSharedManager();
        if (settingsController != null) {
            settingsController.loadProfiles();
        }
        MessageCenter.getInstance().dispatch(new UserIdFilter(ProfileManager.getInstance().getAccountId()));
    }

    @Override
    public void onLoginStarted() {
        Log.d("DialogHelperActivity", "onFacebookStartLogin");
        // Pins the screen to its current orientation while login runs; the broadcast callback
        // restores sensor orientation afterwards.
        lockOrientation();
    }

    @Override
    public void onTokenReceived() {
        Log.d("DialogHelperActivity", "onFacebookLoginOK");
        // After the token arrives, the avatar broadcast listener is removed from the event handler
        // set.
        TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(BroadcastEventTypeId.FACEBOOK_AVATAR_SETTED, facebookAvatarCallback);
    }

    @Override
    public void onLoginFailed() {
        Log.d("DialogHelperActivity", "onFacebookLoginFailed");
        Toast.makeText(this, R.string.fb_login_failed, Toast.LENGTH_SHORT).show();
        // dismissSpinner finishes the activity, so a failed login ends the flow.
        dismissSpinner();
        facebookRequest = FacebookInfoManager.FacebookAction.FB_GET_AVATAR;
    }

    @Override
    public void onTokenMissing() {
        Log.d("DialogHelperActivity", "onTokenEmpty");
        if (facebookRequest == FacebookInfoManager.FacebookAction.FB_GET_INFO) {
            Log.d("DialogHelperActivity", "can not set facebook info");
            Toast.makeText(this, R.string.fb_set_info_to_profile_failed, Toast.LENGTH_SHORT).show();
        } else {
            Log.d("DialogHelperActivity", "can not set facebook avatar");
            Toast.makeText(this, R.string.fb_set_avatar_to_profile_failed, Toast.LENGTH_SHORT).show();
        }
        dismissSpinner();
        facebookRequest = FacebookInfoManager.FacebookAction.FB_GET_AVATAR;
    }

    private void dismissSpinner() {
        // Dismisses only a spinner that is attached and resumed, using the state-loss variant so
        // it can run after onSaveInstanceState. finish() runs either way, so any caller of this
        // method also ends the activity.
        if (spinnerDialog != null && spinnerDialog.isAdded() && spinnerDialog.isResumed()) {
            spinnerDialog.dismissAllowingStateLoss();
            spinnerDialog = null;
        }
        finish();
    }

    private void lockOrientation() {
        setRequestedOrientation(getOrientation());
    }

    @Override
    public UILocation getLocation() {
        return null;
    }

    @Override
    public BirthdayPickerFragment.DateResultListener getResultListener() {
        return this;
    }
}
