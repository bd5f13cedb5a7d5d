/*
 * Shows one profile picture, either an avatar or a background, full screen in a single-item
 * slidable gallery. When the viewed profile is the signed-in account's own, it also lets the user
 * replace the picture from the library, the camera or, for avatars, Facebook. onCreate reads the
 * extras written by createIntent and builds a provider whose only item is imagePath; when only a
 * URL is given, it fetches the file through ProfileImageCache. Picked pictures come back through
 * deliverResult to onPictureSelected, which routes by request name to a downscale-and-save-profile
 * step that closes the screen. The Facebook path runs through the login callbacks: onTokenReceived
 * shows a progress dialog and registers two broadcast listeners, and each listener removes itself
 * on its first event.
 */
package com.prisatro.app.social;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.fragment.ToolBarFragment;
import com.prisatro.app.screens.messagelist.gallery.FacebookPhotoSharer;
import com.prisatro.app.social.events.PostRefreshEvent;
import com.prisatro.app.social.media_picker.MediaPickerLauncher;
import com.prisatro.app.util.RxLifecycle;
import com.prisatro.app.util.OrientationUtil2;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.call_base.screens.gallery.slidable.SlidableGalleryListener;
import com.prisatro.call_base.screens.gallery.slidable.SlidableMediaProvider;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.MediaResultListener;
import com.prisatro.call_base.social.media_picker.PicturePicker;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.call_base.util.cache.ProfileImageCache;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.call_base.widget.SlidableGallery;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.FacebookAvatarSettedNotification;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Breadcrumb(location = UILocation.BC_PICTURE_VIEW)
public class PictureViewerActivity extends BaseActivity implements FacebookInfoManager.FacebookInfoCallbacks, MediaResultListener, SlidableGallery.MediaSourceProvider {
    private static final String TAG = PictureViewerActivity.class.getSimpleName();

    /**
     * Passed between createIntent and onCreate as its ordinal in the "field" extra, so onCreate
     * indexes values() with it; reordering these constants changes which type an existing index
     * selects.
     */
    public enum PictureType {
        Avatar,
        Background
    }

    private SlidableGallery gallery;
    private String imageUrl;
    /**
     * Local file currently shown and saved; empty means there is nothing to show or save. It is
     * replaced by a cache download, a downscale result or the refreshed avatar path, and the
     * provider reads it on every call.
     */
    private String imagePath;

    private ToolBarFragment toolBar;
    private GalleryMediaListener shareHandler = FacebookPhotoSharer.create(this);
    private PictureType pictureType;
    private ProgressDialog progressDialog;

    private View editToolbar;
    ImageButton saveButton;

    /**
     * Shared by both broadcast listeners below, which are built with it.
     */
    private final ListenerHolder eventDispatcher = new ListenerHolder();
    private SlidableMediaProvider mediaProvider;

    /**
     * Removes itself before doing anything else, so each registration in onTokenReceived yields at
     * most one refresh. It then reloads the avatar path and dispatches a UserIdFilter for the own
     * account id.
     */
    private EventDispatcher.AbstractBroadcastListener myProfileListener = new EventDispatcher.AbstractBroadcastListener(eventDispatcher) {
        @Override
        public void onBroadcastEvent(BroadcastEventType broadcastEvent) {
            TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(BroadcastEventTypeId.MY_PROFILE_CHANGED, myProfileListener);
            Log.d(TAG, "my profile changed notification");

            refreshProfile();
            MessageCenter.getInstance().dispatch(new UserIdFilter(ProfileManager.getInstance().getAccountId()));
        }
    };

    /**
     * Handles the result of setting the avatar from Facebook by error code. A missing-permission
     * code restarts the login and keeps the dialog open. A no-avatar code, any unknown code and
     * success all hide the dialog and restore sensor orientation; only success also refreshes the
     * profile and leaves the screen.
     */
    private EventDispatcher.AbstractBroadcastListener facebookAvatarListener = new EventDispatcher.AbstractBroadcastListener(eventDispatcher) {
        @Override
        @SuppressLint("ShowToast")
        public void onBroadcastEvent(BroadcastEventType broadcastEvent) {
            TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(BroadcastEventTypeId.FACEBOOK_AVATAR_SETTED, facebookAvatarListener);
            FacebookAvatarSettedNotification notification = FacebookAvatarSettedNotification.cast(broadcastEvent);
            Log.d(TAG, "set facebook avatar back");
            int errorCode = notification.getErrorCode();
            if (errorCode == SocialCallBackDataType.ErrorCode.FacebookNoPermissions.swigValue()) {
                Log.e(TAG, "facebook token error: no permissions, relogin to facebook");
                FacebookInfoManager.getInstance().logOut2();
                // A second login that delivers a token calls onTokenReceived again, which
                // registers this listener anew; the progress dialog is still non-null, so no
                // second dialog opens.
                FacebookInfoManager.getInstance().login(PictureViewerActivity.this, PictureViewerActivity.this, FacebookInfoManager.FacebookAction.FB_GET_AVATAR, true);
            } else if (errorCode == SocialCallBackDataType.ErrorCode.FacebookNoAvatar.swigValue()) {
                setLoadingVisible(false);
                OrientationUtil2.setSensorOrientation(PictureViewerActivity.this);
                Toast.makeText(PictureViewerActivity.this, R.string.fb_not_set_avatar, Toast.LENGTH_SHORT).show();
            } else if (errorCode == SocialCallBackDataType.ErrorCode.Success.swigValue()) {
                Log.d(TAG, "set facebook avatar back, OK, should refresh UI");
                refreshProfile();
                setLoadingVisible(false);
                OrientationUtil2.setSensorOrientation(PictureViewerActivity.this);
                onBackPressed();
            } else {
                setLoadingVisible(false);
                OrientationUtil2.setSensorOrientation(PictureViewerActivity.this);
                Toast.makeText(PictureViewerActivity.this, R.string.fb_set_avatar_to_profile_failed, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_bottom_fast, R.anim.fade_out);

        // Assumes the intent carries extras, as createIntent always sets them; a missing
        // "device_contact_id" reads as 0.
        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getString("title"));
        long contactId = bundle.getLong("device_contact_id");
        imageUrl = bundle.getString("url");
        imagePath = bundle.getString("localPath");

        setContentView(R.layout.picture_viewer);

        toolBar = (ToolBarFragment) getSupportFragmentManager().findFragmentById(R.id.tool_bars_fragment);
        // All four toolbar actions start disabled; updateToolbar later turns SaveToPhone on once
        // imagePath is non-empty.
        toolBar.setButtonEnabled(ToolBarFragment.ToolBarButton.ShareOnFacebook, false);
        toolBar.setButtonEnabled(ToolBarFragment.ToolBarButton.Delete, false);
        toolBar.setButtonEnabled(ToolBarFragment.ToolBarButton.SaveToPhone, false);
        toolBar.setButtonEnabled(ToolBarFragment.ToolBarButton.Forward, false);
        toolBar.setActionListener(new ToolBarFragment.ToolBarActionListener() {

            @Override
            public void onDeleteClicked() {
            }

            @Override
            public void onForwardClicked() {

            }

            @Override
            public void onShareClicked() {
                // The share URL stays empty unless an image URL was passed in.
                String shareUrl = "";
                if (!TextUtils.isEmpty(imageUrl)) {
                    SocialFeedService feedService = AppServices.getInstance().getSocialFeedService();
                    shareUrl = SocialFeedService.genReferenceUrlFromImageUrl(imageUrl);
                }
                if (shareHandler != null) {
                    shareHandler.onMediaAction(imageUrl, shareUrl, null);
                }
            }

            @Override
            public void onSaveClicked() {
                saveImageWithPermission();
            }
        });

        gallery = (SlidableGallery) findViewById(R.id.gallery);
        gallery.initAdapter(getSupportFragmentManager());

        // Single-item provider that shows the current picture
        mediaProvider = new SlidableMediaProvider() {

            @Override
            public MediaInfo getMediaInfo(int position) {
                return null;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public ImageUrls getImageUrls(int position) {
                return null;
            }

            @Override
            public String getMediaId(int position) {
                return "_MEDIA_ID_";
            }

            @Override
            public boolean isVideo(int position) {
                return false;
            }

            @android.support.annotation.Nullable
            @Override
            public String getImagePath(int position) {
                return imagePath;
            }

        };
        gallery.setMediaProvider(mediaProvider);

        // Bundle.getInt returns 0 when the key is absent, which selects Avatar. createIntent
        // writes -1 for a null type, which leaves pictureType null; any index of values().length
        // or above would throw.
        int index = bundle.getInt("field");
        pictureType = null;
        if (index >= 0) {
            pictureType = PictureType.values()[index];
        }
        // Must run after pictureType is set, because it picks the request name and the Facebook
        // button state from it, and before the visibility switch below, which uses editToolbar.
        initEditButtons();

        gallery.onDataSetChanged();

        // The fetch runs only when there is a URL but no local path. The callback ignores an empty
        // result, so the save button stays disabled until a real file arrives.
        if (TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(imageUrl)) {
            ProfileImageCache.ProfileImageListenerAdapter listener = new ProfileImageCache.ProfileImageListenerAdapter() {
                @Override
                public void onResult(@NonNull String key, @android.support.annotation.Nullable String filePath, boolean downloaded) {
                    if (!(TextUtils.isEmpty(filePath))) {
                        imagePath = filePath;
                        gallery.onDataSetChanged();
                        gallery.setMediaIdentifier("_MEDIA_ID_");
                        updateToolbar();
                    }
                }
            };
            ProfileImageCache.fetchProfileImage(imageUrl, 0, listener, ListenerHolder.fromView(gallery));
        }

        String profileId = bundle.getString("profile_id");

        // Shows the plain toolbar (view only) when there is no profile id but a positive device
        // contact id, or when the profile id belongs to another account. Everything else shows the
        // edit toolbar, for example a null profile id with contact id 0, or the own account id.
        if ((TextUtils.isEmpty(profileId) && contactId > 0) || (!TextUtils.isEmpty(profileId) && !TextUtils.equals(profileId, ProfileManager.getInstance().getAccountId()))) {
            toolBar.getView().setVisibility(View.VISIBLE);
            editToolbar.setVisibility(View.GONE);
        } else {
            toolBar.getView().setVisibility(View.GONE);
            editToolbar.setVisibility(View.VISIBLE);
            // A null pictureType falls to the cover-photo title, since only Avatar picks the
            // profile-photo one.
            setTitle(pictureType == PictureType.Avatar ? R.string.social_edit_profile_photo : R.string.social_edit_cover_photo);
        }

    }

    private void initEditButtons() {
        // The same name is attached to both picker launches and is matched again in
        // onPictureSelected, so the two strings must stay identical. A null pictureType gets the
        // background name.
        final String requestName = pictureType == PictureType.Avatar? "__request_avatar__" : "__requet_gb__";

        editToolbar = findViewById(R.id.pic_edit_toobar);
        final ImageButton btnLibrary = (ImageButton) editToolbar.findViewById(R.id.btn_pick_images);
        btnLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPickerLauncher.launchGalleryPicker(requestName, null, 5, getSupportFragmentManager());
            }
        });
        // Has no effect on a button that is not visible; see setButtonEnabled.
        setButtonEnabled(btnLibrary, true);

        final ImageButton btnCamera = (ImageButton) editToolbar.findViewById(R.id.btn_take_photo);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicturePicker.PictureParams pictureParams = new PicturePicker.PictureParams(requestName);
                pictureParams.editAfterCapture = true;
                PicturePicker.showReplacing(pictureParams, getSupportFragmentManager());
            }
        });
        setButtonEnabled(btnCamera, true);

        boolean isAvatar = pictureType == PictureType.Avatar;

        final ImageButton btnFacebookPhoto = (ImageButton) editToolbar.findViewById(R.id.btn_pick_facebook);
        // For non-avatar pictures the Facebook button is dimmed and gets no click listener.
        setButtonEnabled(btnFacebookPhoto, isAvatar);
        if (isAvatar) {
            btnFacebookPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FacebookInfoManager.uploadAvatarFromFacebook(PictureViewerActivity.this, PictureViewerActivity.this);
                }
            });
        }

        saveButton = (ImageButton) editToolbar.findViewById(R.id.sg_btn_save_to_phone);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageWithPermission();
            }
        });

        // Must come after saveButton is assigned, because updateToolbar dims or enables it.
        updateToolbar();
    }

    /**
     * Routes the picked URI by the request name that initEditButtons attached; any other name,
     * including null, is only logged and the picture is dropped.
     */
    public void onPictureSelected(@Nullable String reqName, final Uri uri, final boolean fromCamera) {
        if ("__requet_gb__".equals(reqName)) {
            setBackgroundPicture(uri, fromCamera);
        } else if ("__request_avatar__".equals(reqName)) {
            setAvatarPicture(uri, fromCamera);
        } else {
            Log.e(TAG, "Unkonw request name: " + reqName);
        }
    }

    @Override
    public void deliverResult(@Nullable String reqName, @NonNull MediaResult result) {
        // Results with a nonzero error code are ignored without feedback. From a gallery selection
        // only the first image is used, and a source of 0 is passed on as fromCamera.
        if (result.errorCode == 0) {
            if (result instanceof GallerySelectionMediaResult) {
                GallerySelectionMediaResult galleryResult = (GallerySelectionMediaResult) result;
                PictureResult pictureResult = galleryResult.toPictureResult(galleryResult.getImages().get(0));
                onPictureSelected(reqName, pictureResult.uri, pictureResult.source == 0);
            } else if (result instanceof PictureResult) {
                PictureResult pictureResult = (PictureResult) result;
                onPictureSelected(reqName, pictureResult.uri, pictureResult.source == 0);
            }
        }
    }

    private void setBackgroundPicture(@NonNull Uri data, final boolean fromCamera) {
        // Downscales off the calling flow and calls back with two sizes, 768x553 and 768x1024, fit
        // inside the target; only the normal-size path is stored as the background. A downscale
        // error is ignored, so the screen simply stays open.
        PictureDownscaler.downscaleAsync(this, data, !fromCamera, fromCamera, true,
                768, 553,
                768, 1024,
                BitmapTransformer.ScaleType.BE_INSIDE_TARGET, true, new PictureDownscaler.DownscaleCallback() {
                    @Override
                    public void onDownscaled(MediaAttachment.MediaInfo normalSize, MediaAttachment.MediaInfo thumbnailSize) {
                        Profile profile = ProfileManager.getInstance().getProfile();
                        // Reads, changes and writes back the whole profile through setProfile2,
                        // then logs the upload and asks for a post refresh.
                        profile.setBackgroundPath(normalSize.path);
                        ProfileManager.getInstance().setProfile2(profile);
                        TangoUtils.logUploadPhotoEvent(logger.getSocial_event_value_upload_photo_background());

                        MessageCenter.getInstance().dispatch(new PostRefreshEvent());
                        // go back after set picture
                        onBackPressed();

                        // Runs after onBackPressed has begun closing the screen; it keeps the
                        // gallery consistent with the new file in case the activity is still
                        // shown.
                        imagePath = normalSize.path;
                        gallery.setMediaIdentifier("_MEDIA_ID_");
                    }

                    @Override
                    public void onDownscaleError(boolean userTriggered) {
                    }
                });

    }

    private void setAvatarPicture(@NonNull Uri data, final boolean fromCamera) {
        // Crops to a 200x200 size and a 1280x1280 size, keeping the aspect ratio. Both the avatar
        // path and the thumbnail path are written to the profile, and a UserIdFilter for the own
        // account is dispatched in place of the post refresh used for backgrounds.
        PictureDownscaler.downscaleAsync(this, data, !fromCamera, fromCamera, true,
                200, 200,
                1280, 1280,
                BitmapTransformer.ScaleType.CROP_MAINTAIN_ASPECT_RATIO, true,
                new PictureDownscaler.DownscaleCallback() {
                    @Override
                    public void onDownscaled(MediaAttachment.MediaInfo normalSize, MediaAttachment.MediaInfo thumbnailSize) {
                        Profile profile = ProfileManager.getInstance().getProfile();
                        profile.setAvatarPath(normalSize.path);
                        profile.setThumbnailPath(thumbnailSize.path);
                        ProfileManager.getInstance().setProfile2(profile);
                        TangoUtils.logUploadPhotoEvent(logger.getSocial_event_value_upload_photo_profile());
                        MessageCenter.getInstance().dispatch(new UserIdFilter(ProfileManager.getInstance().getAccountId()));
                        // go back after set picture
                        onBackPressed();

                        imagePath = normalSize.path;
                        gallery.setMediaIdentifier("_MEDIA_ID_");
                    }

                    @Override
                    public void onDownscaleError(boolean userTriggered) {
                    }
                });
    }


    /**
     * Keeps both save controls, the toolbar action and the edit-toolbar button, in step with
     * whether a local file exists.
     */
    private void updateToolbar() {
        boolean hasMedia = !TextUtils.isEmpty(imagePath);
        toolBar.setButtonEnabled(ToolBarFragment.ToolBarButton.SaveToPhone, hasMedia);
        setButtonEnabled(saveButton, hasMedia);
    }

    private void setButtonEnabled(ImageButton button, boolean enabled) {
        // Hidden buttons are left untouched; visible ones are dimmed to 0.1 alpha when disabled
        // and shown at 0.9 when enabled.
        if (button.getVisibility() == View.VISIBLE) {
            button.setAlpha(enabled ? 0.9f : 0.1f);
            button.setEnabled(enabled);
        }
    }

    @Override
    protected void onResume() {
        // Also runs when the screen returns from a picker or login, undoing an orientation lock
        // set by onLoginStarted.
        super.onResume();
        // try to set screen orientation sensor
        OrientationUtil2.setSensorOrientation(this);
    }

    @Override
    public void finish() {
        // The closing animation mirrors the one set in onCreate.
        super.finish();
        overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_bottom_fast);
    }

    /**
     * Locks the orientation to getOrientation while Facebook login runs; the avatar listener
     * restores sensor orientation when the flow ends, except on the re-login branch.
     */
    @Override
    public void onLoginStarted() {
        applyOrientation();
    }

    @Override
    public void onTokenReceived() {
        // The dialog is shown before the listeners are registered, so any result event finds it
        // there to hide.
        setLoadingVisible(true);
        TangoApplication.getInstance().getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.FACEBOOK_AVATAR_SETTED, facebookAvatarListener);
        TangoApplication.getInstance().getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.MY_PROFILE_CHANGED, myProfileListener);
    }

    @Override
    public void onLoginFailed() {
        Toast.makeText(this, R.string.fb_login_failed, Toast.LENGTH_SHORT).show();
        setLoadingVisible(false);
    }

    @Override
    public void onTokenMissing() {
        Toast.makeText(this, R.string.fb_set_avatar_to_profile_failed, Toast.LENGTH_SHORT).show();
        setLoadingVisible(false);
    }

    /**
     * Safe to call repeatedly: showing reuses an existing dialog and hiding clears the field. The
     * dialog is indeterminate and cannot be cancelled by the user, so only these calls close it.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            if (progressDialog == null) {
                // Wraps the activity in the base theme so the dialog is styled by it.
                final Context context = new ContextThemeWrapper(PictureViewerActivity.this, R.style.Theme_Tango_Base);
                progressDialog = ProgressDialog.show(context, "", getString(R.string.loading_text), true, false);
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    private void applyOrientation() {
        final int orientation = getOrientation();
        setRequestedOrientation(orientation);
    }

    /**
     * Reloads the profile, then shows its avatar path; re-setting the media id makes the gallery
     * pick up the new imagePath.
     */
    private void refreshProfile() {
        ProfileManager.getInstance().refresh();
        imagePath = ProfileManager.getInstance().getProfile().avatarPath();
        gallery.setMediaIdentifier("_MEDIA_ID_");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the avatar registration from onTokenReceived if the screen closes before the event
        // arrives.
        TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(BroadcastEventTypeId.FACEBOOK_AVATAR_SETTED, facebookAvatarListener);
    }

    /**
     * Requests the storage write permission, handles the answer on the main thread and binds the
     * subscription to the activity lifecycle. An error in the request, or one thrown by
     * saveImageToGallery, lands in the error handler, which logs it and shows the failure toast.
     */
    private void saveImageWithPermission() {
        final PictureViewerActivity activity = this;
        RxLifecycle.bindToLifeCycle(
                PermissionManager.getGlobalInstance()
                        .requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(permissionResult -> activity.saveImageToGallery(permissionResult),
                                throwable -> {
                                    Log.e(TAG, "save image failed: " + throwable);
                                    Toast.makeText(activity, R.string.gallery_save_failed, Toast.LENGTH_LONG).show();
                                })
                , getLifecycle()
        );
    }

    private void saveImageToGallery(PermissionManager.PermissionResult permissionResult) throws Exception {
        // The copy runs only when permission was granted; a denial or a failed copy both show the
        // failure toast.
        if (permissionResult.isGranted() && PictureDownscaler.copyToTempPicture(imagePath, this)) {
            Toast.makeText(this, R.string.gallery_save_ok, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.gallery_save_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public SlidableMediaProvider getMediaProvider() {
        // Returns the single-item provider built in onCreate; it is null before onCreate runs.
        return mediaProvider;
    }

    @Override
    public void onGalleryClosed() {
    }

    @Override
    public SlidableGalleryListener getMediaListener() {
        // No slide listener is supplied to the gallery.
        return null;
    }

    /**
     * The extra keys must match the ones onCreate reads. A null type is written as -1, which
     * onCreate turns back into a null pictureType.
     */
    public static Intent createIntent(Context activity, String profileId, long deviceContactId, String title, String url, String localPath, PictureType type) {
        Intent intent = new Intent(activity, PictureViewerActivity.class);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("device_contact_id", deviceContactId);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("localPath", localPath);
        intent.putExtra("field", type == null ? -1 : type.ordinal());

        return intent;
    }
}
