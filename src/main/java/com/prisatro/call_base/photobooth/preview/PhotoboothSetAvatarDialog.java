/*
 * Asks the user to confirm making the previewed photo their profile avatar, using the shared
 * two-button dialog layout. newInstance stores the image Uri as a string argument; on confirm the
 * image is downscaled asynchronously into a full picture and a thumbnail, whose paths are written
 * to the profile before other parts of the app are notified and a toast is shown. The dialog
 * removes itself right after starting the work, without waiting for the result.
 */
package com.prisatro.call_base.photobooth.preview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.dialog.DoubleCtaDialog;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.Profile;

public class PhotoboothSetAvatarDialog extends DoubleCtaDialog {
    public static final String TAG = PhotoboothSetAvatarDialog.class.getName() + ".TAG";
    private static final String IMAGE_URL_ARG = PhotoboothSetAvatarDialog.class.getName() + ".parameter.image_url";

    @Override
    protected CharSequence getLine1Text() {
        return getAvatarTitle();
    }

    @Override
    protected CharSequence getLine2Text() {
        return getSubtitleText();
    }

    public static PhotoboothSetAvatarDialog newInstance(Uri uri) {
        final Bundle args = new Bundle();
        args.putString(IMAGE_URL_ARG, uri.toString());
        final PhotoboothSetAvatarDialog fragment = new PhotoboothSetAvatarDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.social_double_cta_dialog;
    }

    protected String getAvatarTitle() {
        return getString(R.string.photobooth_set_profile_avatar_title);
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.ok);
    }

    @Override
    protected String getCancelText() {
        return getString(R.string.cancel);
    }

    /**
     * An empty second line is hidden entirely rather than left as blank space; any other text is
     * shown through the base implementation.
     */
    @Override
    protected void setLine2(TextView cancelLine, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            cancelLine.setVisibility(View.GONE);
        } else {
            cancelLine.setVisibility(View.VISIBLE);
            super.setLine2(cancelLine, text);
        }
    }

    @Override
    protected void onCtaClicked() {
        // A missing argument skips the update, but the dialog is still removed below.
        final String url = getArgString(IMAGE_URL_ARG);
        if (url != null) {
            final Uri uri = Uri.parse(url);
            PictureDownscaler.downscaleAsync(getActivity(), uri, false, false, true, 200, 200, 1024, 1024,
                    BitmapTransformer.ScaleType.CROP_MAINTAIN_ASPECT_RATIO, true, new PictureDownscaler.DownscaleCallback() {
                        @Override
                        public void onDownscaled(MediaAttachment.MediaInfo src, MediaAttachment.MediaInfo thumb) {
                            // Runs after the dialog may already be gone, so it relies on the
                            // profile singleton and the application context rather than the
                            // fragment.
                            final Profile profile = ProfileManager.getInstance().getProfile();
                            profile.setAvatarPath(src.path);
                            profile.setThumbnailPath(thumb.path);
                            ProfileManager.getInstance().setProfile2(profile);
                            TangoUtils.logUploadPhotoEvent(logger.getSocial_event_value_upload_photo_profile());
                            FeedbackLogger.getLogger().logPhotoboothSetProfilePhoto();
                            // Notifies listeners filtered on the user's own account id so views
                            // showing this avatar can refresh.
                            MessageCenter.getInstance().dispatch(new UserIdFilter(ProfileManager.getInstance().getAccountId()));
                            Toast.makeText(BaseApplication.getInstance(), R.string.profile_avatar_updated, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDownscaleError(boolean canceled) {
                            // A user cancellation is silent; only real failures show the error
                            // toast.
                            if (!canceled) {
                                Toast.makeText(BaseApplication.getInstance(), R.string.profile_avatar_update_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

        //noinspection ConstantConditions
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * Hook for subclasses; a non-empty return makes setLine2 show the second line.
     */
    protected String getSubtitleText() {
        return "";
    }
}
