/*
 * A frameless dialog shown when a live stream ends, showing the publisher's avatar, name, a
 * blurred stream thumbnail, gem and viewer counts, and a follow toggle. onAttach injects, obtains
 * the EndFragmentListener from a host implementing EndFragmentComponent and reads the arguments
 * set by newInstance. onStart subscribes to follow changes and to the subscriber session, then
 * calls updateUI, and onStop removes both subscriptions. updateUI requests the profile and sets
 * the counts; the profile callback fills the views and the follow button, and a profile error
 * shows a toast and dismisses. Follow, unfollow, replay and dismiss actions are delegated to the
 * listener.
 */
package com.prisatro.app.live.broadcast;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.live.CountFormatter;
import com.prisatro.app.live.LiveEventListener;
import com.prisatro.app.live.LiveSubscriberSession;
import com.prisatro.app.live.LiveUtils;
import com.prisatro.app.live.NoOpLiveStreamListener;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;

import java.util.Observable;
import java.util.Observer;

import me.tango.android.widget.SmartImageView;
import me.tango.android.widget.SmartImageViewBlurPostprocessor;
import me.tango.android.widget.cta.CtaToggleButton;

public class PlayerEndFragment extends DialogFragment {
    /**
     * Written by newInstance and read back in onAttach.
     */
    static final String ARGUMENT_PUBLISHER_ID = "publisherId";
    static final String ARGUMENT_THUMBNAIL_URL = "thumbnailUrl";

    /**
     * Package-visible so PlayerEndFragmentInjector can assign it during the injection in onAttach.
     */
    ProfileRequestFactory socialContactResolver;
    /**
     * Each get() calls FollowManager.create(), so addObserver in onStart and removeObserver in
     * onStop each reach the manager through a separate call.
     */
    private Provider<FollowManager> socialServiceProvider;

    private GenderAvatarSmartImageView publisherAvatar;
    private SmartImageView streamImageView;

    private TextView gemCountView;
    private TextView viewerCountView;
    private TextView publisherNameView;
    private CtaToggleButton followButton;
    private ViewGroup endContainer;

    private LiveEventListener subscriberListener;
    private LiveSubscriberSession subscriberSession;
    private EndFragmentListener endListener;
    private String thumbnailUrl;
    private String publisherId;

    /**
     * Created once and reused across starts, so onStop removes the same observer object that
     * onStart added.
     */
    private Observer followObserver;

    public interface EndFragmentComponent {
        @NonNull EndFragmentListener provideListener();
    }

    public interface EndFragmentListener {
        void onDismissRequested();
        void onReplayRequested();

        @NonNull LiveSubscriberSession getSubscriberSession();

        void follow(String userId);
        void unfollow(String userId);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before anything else here so socialContactResolver is set before updateUI
        // uses it.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
        endListener = TangoUtils.findHostRequired(this, EndFragmentComponent.class).provideListener();
        final Bundle arguments = getArguments();
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        publisherId = arguments.getString(ARGUMENT_PUBLISHER_ID);
        thumbnailUrl = arguments.getString(ARGUMENT_THUMBNAIL_URL);
        socialServiceProvider = () -> PlayerEndFragment.obtainSocialService();
    }

    private static FollowManager obtainSocialService() {
        return FollowManager.create();
    }

    /**
     * The int parameter becomes the theme argument of setStyle, and STYLE_NO_FRAME is the style.
     */
    static PlayerEndFragment newInstance(String publisherId, int style, String thumbnailUrl) {
        final PlayerEndFragment fragment = new PlayerEndFragment();
        fragment.setStyle(STYLE_NO_FRAME, style);
        Bundle args = new Bundle();
        args.putString(ARGUMENT_PUBLISHER_ID, publisherId);
        args.putString(ARGUMENT_THUMBNAIL_URL, thumbnailUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.live_broadcast_player_end_fragment, container, false);

        endContainer = (ViewGroup) view.findViewById(R.id.player_end_fragment);
        gemCountView = (TextView) view.findViewById(R.id.broadcaster_gem_count);
        viewerCountView = (TextView) view.findViewById(R.id.broadcaster_viewer_count);
        followButton = (CtaToggleButton) view.findViewById(R.id.follow_button);
        publisherAvatar = (GenderAvatarSmartImageView) view.findViewById(R.id.publisher_avatar);
        publisherNameView = (TextView) view.findViewById(R.id.publisher_name);
        streamImageView = (SmartImageView) view.findViewById(R.id.stream_image);

        final Resources resources = getResources();
        // Both count icons use the same large size and are placed above their text.
        final int iconSize = resources.getDimensionPixelSize(R.dimen.live_icon_size_large);
        setIconDrawable(R.drawable.ic_diamond_vector, iconSize, gemCountView, resources);
        setIconDrawable(R.drawable.ic_viewers_vector, iconSize, viewerCountView, resources);

        view.findViewById(R.id.dismiss_button).setOnClickListener((v) -> this.onCloseClicked(v));
        view.findViewById(R.id.live_replay).setOnClickListener((v) -> this.onReplayClicked(v));
        publisherAvatar.setOnClickListener((v) -> this.onAvatarClicked(v));
        publisherNameView.setOnClickListener((v) -> this.onNameClicked(v));
        return view;
    }

    private void onCloseClicked(View view) {
        // onDismiss also calls onDismissRequested when the dialog is dismissed.
        dismiss();
        endListener.onDismissRequested();
    }

    private void onReplayClicked(View view) {
        endListener.onReplayRequested();
    }

    private void onAvatarClicked(View view) {
        SocialUtils.openTangoProfile(getContext(), publisherId, ContactDetailPayload.Source.FROM_LIVE_ENDED);
    }

    /**
     * The name does the same thing as the avatar: it opens the publisher's profile with source
     * FROM_LIVE_ENDED.
     */
    private void onNameClicked(View view) {
        SocialUtils.openTangoProfile(getContext(), publisherId, ContactDetailPayload.Source.FROM_LIVE_ENDED);
    }

    // Places the scaled icon above the text.
    private static void setIconDrawable(int drawableRes, int iconSize, TextView textView, Resources resources) {
        final Drawable drawable = LiveUtils.getScaledDrawable(resources, drawableRes, iconSize);
        android.support.v4.widget.TextViewCompat.setCompoundDrawablesRelative(textView, null, drawable, null, null);
    }

    @Override
    public void onStop() {
        // onStop undoes both subscriptions made in onStart, the follow observer and the session
        // listener.
        socialServiceProvider.get().removeObserver(followObserver);
        super.onStop();
        subscriberSession.removeListener(subscriberListener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal, not only the close button, reports onDismissRequested to the host.
        super.onDismiss(dialog);
        endListener.onDismissRequested();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (followObserver == null) {
            followObserver = (o, arg) -> this.onObservableChanged(o, arg);
        }
        socialServiceProvider.get().addObserver(followObserver);

        // The session is fetched again on each start, and a new listener is created, so the one
        // removed in onStop is always the current one.
        subscriberSession = endListener.getSubscriberSession();
        // Live callbacks overwrite the counts that updateUI set from a snapshot.
        subscriberListener = new NoOpLiveStreamListener() {
            @Override
            public void onViewerCountChanged(int count) {
                viewerCountView.setText(CountFormatter.formatCountDefault(count));
            }

            @Override
            public void onLikeCountChanged(int count) {
                gemCountView.setText(CountFormatter.formatCountDefault(count));
            }
        };
        subscriberSession.addListener(subscriberListener);

        // Must follow the assignment of subscriberSession, because updateUI reads counts from it.
        updateUI();
    }

    /**
     * Any follow-state change reruns the whole updateUI, including a new profile request.
     */
    private void onObservableChanged(final Observable o, final Object arg) {
        updateUI();
    }

    private void onProfileRetrieved(final @NonNull Profile profile, final boolean fromAddressBook) {
        // The profile may arrive after the fragment is detached, and in that case nothing is
        // touched.
        if (!isAdded()) {
            return;
        }

        publisherAvatar.setAvatar(profile);
        publisherNameView.setText(ProfileNames.getDisplayNameOrPhone(profile, false));
        streamImageView.smartSetImageUri(thumbnailUrl, null, null, new SmartImageViewBlurPostprocessor(getContext(),
                25.0F, 0.5F));
        refreshFollowButton();
    }

    private void updateUI() {
        // Tagged with the end container view, and the result goes to onProfileRetrieved or
        // onProfileError.
        socialContactResolver.forAccountId(publisherId)
                .setDataLevel(2)
                .setProfileListener((profile, fromAddressBook) -> this.onProfileRetrieved(profile, fromAddressBook))
                .setErrorListener((profile) -> this.onProfileError(profile))
                .withRequestTag(ListenerHolder.fromView(endContainer))
                .executeLocalFirst();
        // These are snapshots from the session; later changes arrive through subscriberListener.
        gemCountView.setText(CountFormatter.formatCountDefault(subscriberSession.getCurrentPoints()));
        viewerCountView.setText(CountFormatter.formatCountDefault(subscriberSession.getUniqueViewerCount()));
    }

    private void onProfileError(final Profile profile) {
        // As with the success path, a late error after detach is ignored.
        if (!isAdded()) {
            return;
        }
        Toast.makeText(getContext(), R.string.live_network_error, Toast.LENGTH_SHORT).show();
        // The state-loss-tolerant variant is used because the error may come after state has been
        // saved.
        dismissAllowingStateLoss();
    }

    protected void refreshFollowButton() {
        final String userId = publisherId;
        // On the user's own account the button is hidden and its click listener cleared.
        if (socialServiceProvider.get().isMyUser(userId)) {
            followButton.setVisibility(View.GONE);
            followButton.setOnClickListener(null);
        } else {
            followButton.setVisibility(View.VISIBLE);
            if (socialServiceProvider.get().isFollowedBy(userId)) {
                followButton.setChecked(true);
                followButton.setCtaIcon(R.drawable.ic_following_checkmark);
                // A followed account shows the checked state and the checkmark, and the button is
                // enabled only when canUnfollowAccount allows it.
                followButton.setEnabled(socialServiceProvider.get().canUnfollowAccount(userId));
            } else {
                followButton.setChecked(false);
                followButton.setCtaIcon(0);
                followButton.setEnabled(socialServiceProvider.get().canFollowAccount(userId));
            }
            followButton.setOnClickListener((view) -> this.onFollowClicked(view));
        }
    }

    private void onFollowClicked(View view) {
        toggleFollow();
    }

    /**
     * The action depends on isFollowedBy at click time: if it is true, unfollow is sent, and
     * otherwise follow. The button is then redrawn from the FollowManager's current state.
     */
    void toggleFollow() {
        if (socialServiceProvider.get().isFollowedBy(publisherId)) {
            endListener.unfollow(publisherId);
        } else {
            endListener.follow(publisherId);
        }
        refreshFollowButton();
    }
}
