/*
 * Shows the signed-in user's avatar and profile background in a settings row. Taps on them open
 * either a full-screen picture viewer or a picture-choosing dialog. onCreateView stretches the row
 * to the list's edges and, the first time, subscribes a listener to MessageCenter for user-id and
 * post-refresh messages; any such message calls notifyChanged, which makes the row rebind.
 * onBindView refreshes and reads the profile from ProfileManager, fills the two images, shows the
 * completion prompt or hides it, and routes the four tappable views to onClick. The two static
 * viewer methods take any Context, so other screens can call them too.
 */
package com.prisatro.app.settings.preferences;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.settings.DialogHelperActivity;
import com.prisatro.app.settings.ProfileCompletionHelper;
import com.prisatro.app.social.PictureViewerActivity;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.app.social.events.PostRefreshEvent;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.social.Profile;

import java.util.List;

import me.tango.android.widget.SmartImageView;

public class AvatarPreference extends Preference implements View.OnClickListener {
    /**
     * Built lazily in onCreateView and kept, so later view creations for this preference do not
     * subscribe a second time.
     */
    private MessageCenter.MessageListener profileListener = null;

    public AvatarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The other two constructors delegate here, so every construction path uses this layout.
        setLayoutResource(R.layout.settings_avatar_preference);
    }
	
    public AvatarPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarPreference(Context context) {
        this(context, null);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        final View root = super.onCreateView(parent);
        
        if (parent instanceof ListView) {
	        final ListView lv = (ListView) parent;
	        // Padding equal to the negative of the list's side padding cancels it, so the images
	        // reach the edges; for example, a list padding of 16px gives the row -16px. The
	        // negative bottom padding, equal to the divider height, pulls the row over the
	        // divider.
	        root.setPadding(-lv.getPaddingLeft(), root.getPaddingTop(), -lv.getPaddingRight(), -lv.getDividerHeight());
	      }
        
        if (profileListener == null) {
            profileListener = new MessageCenter.MessageListener() {
                @Override
                public void onMessagesReleased(List<MessageCenter.Message2> messages) {
                    // A released batch is reduced to its first message. onMessage ignores the
                    // message content, so any message causes the same single rebind.
                    onMessage(messages.get(0));
                }

                @Override
                public void onMessage(MessageCenter.Message2 message) {
                    AvatarPreference.this.notifyChanged();
                }
            };
            // The same listener is registered for both message types, so a user-id update and a
            // post refresh both lead to a rebind.
            MessageCenter.getInstance().addListener(UserIdFilter.class, profileListener, 0L, MessageCenter.DeliveryMode.keepAll);

            MessageCenter.getInstance().addListener(PostRefreshEvent.class, profileListener, 0L, MessageCenter.DeliveryMode.keepAll);
        }

        return root;
    }

    @Override
    protected void onBindView(View view) {
    	super.onBindView(view);

    	// The profile is refreshed before it is read, so each bind shows the latest data.
    	ProfileManager.getInstance().refresh();
        Profile profile = ProfileManager.getInstance().getProfile();

    	final SmartImageView settingsUserBackground = (SmartImageView) view.findViewById(R.id.settings_user_background);
    	final GenderAvatarSmartImageView socialProfileAvatarImageView = (GenderAvatarSmartImageView) view.findViewById(R.id.social_profile_ava_iv);
        final View addPhotoView = view.findViewById(R.id.social_profile_add_photo);
        final View addBackgroundPhotoView = view.findViewById(R.id.social_profile_bg_add_photo);

        settingsUserBackground.setOnClickListener(this);
        socialProfileAvatarImageView.setOnClickListener(this);
        addPhotoView.setOnClickListener(this);
        addBackgroundPhotoView.setOnClickListener(this);

        // The add-photo area is shown on every bind. Only its label below depends on whether an
        // avatar exists.
        view.findViewById(R.id.social_profile_add_photo).setVisibility(View.VISIBLE);

        final TextView addPhotoText = (TextView) view.findViewById(R.id.social_profile_add_photo_tv);
        // An avatar counts as present if either the local path or the URL is non-empty. Only when
        // both are empty is the completion-percentage prompt shown.
        boolean hasAvatar = !(TextUtils.isEmpty(profile.avatarPath()) && TextUtils.isEmpty(profile.avatarUrl()));
        if (hasAvatar) {
            addPhotoText.setVisibility(View.GONE);
        }
        else {
            addPhotoText.setText(ProfileCompletionHelper.getAvatarPercentageText());
            addPhotoText.setVisibility(View.VISIBLE);
        }

        socialProfileAvatarImageView.setAvatar(profile);
        settingsUserBackground.smartSetImageUri(TextUtils.isEmpty(profile.backgroundPath()) ? profile.backgroundUrl() : "file://"+profile.backgroundPath());

        // The row is enabled only while the user is logged in, and this is rechecked on every
        // bind.
        setEnabled(ProfileManager.getInstance().isLoggedIn());
    }

	@Override
	public void onClick(View v) {
		// The handler dispatches on the id of the tapped view. Any id not listed is ignored.
		final int vid = v.getId();
        if (vid == R.id.social_profile_ava_iv) {
            openAvatarViewer(getContext());
        } else if (vid == R.id.settings_user_background) {
            openBackgroundViewer(getContext());
        } else if (vid == R.id.social_profile_add_photo) {
            launchPictureDialog(true);
        } else if (vid == R.id.social_profile_bg_add_photo) {
            launchPictureDialog(false);
        }
	}
	
	private void launchPictureDialog(boolean forAvatar)
	{
		// The action string tells DialogHelperActivity whether the picture is for the avatar or
		// for the background.
		final String action = forAvatar ? "com.prisatro.app.settings.PREFS_PICTURE_DIALOG" : "com.prisatro.app.settings.PREFS_PICTURE_BG_DIALOG";
		final Intent intent = new Intent(getContext(), DialogHelperActivity.class);
		intent.setAction(action);
		getContext().startActivity(intent);
	}

    /**
     * Does nothing when logged out, or when the profile has neither a background URL nor a path.
     * Otherwise it opens the viewer and passes both values.
     */
    public static void openBackgroundViewer(Context activity) {
        if (!ProfileManager.getInstance().isLoggedIn())
            return;

        final Profile profile = ProfileManager.getInstance().getProfile();

        Intent intent = null;
        if (!TextUtils.isEmpty(profile.backgroundUrl()) || !TextUtils.isEmpty(profile.backgroundPath()))
            intent = PictureViewerActivity.createIntent(activity, profile.userId(), profile.deviceContactId(), ProfileNames.getDisplayName(profile),
                    profile.backgroundUrl(), profile.backgroundPath(), PictureViewerActivity.PictureType.Background);

        if (intent != null)
            activity.startActivity(intent);
    }

    /**
     * Unlike the background viewer, a missing avatar does not end silently: it opens the avatar
     * picture dialog so the user can add one.
     */
    public static void openAvatarViewer(Context activity) {
        if (!ProfileManager.getInstance().isLoggedIn())
            return;

        final Profile profile = ProfileManager.getInstance().getProfile();

        Intent intent;
        if (TextUtils.isEmpty(profile.avatarUrl()) && TextUtils.isEmpty(profile.avatarPath())) {
            intent = new Intent(activity, DialogHelperActivity.class);
            intent.setAction("com.prisatro.app.settings.PREFS_PICTURE_DIALOG");
        }
        else {
            intent = PictureViewerActivity.createIntent(activity, profile.userId(), profile.deviceContactId(), ProfileNames.getDisplayName(profile),
                    profile.avatarUrl(), profile.avatarPath(), PictureViewerActivity.PictureType.Avatar);
        }

        if (intent != null)
            activity.startActivity(intent);
    }

}
