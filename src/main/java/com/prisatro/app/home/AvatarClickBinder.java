/*
 * Wires taps and refreshes for the signed-in user's own avatar in the home bar. One click listener
 * is shared by the frame and the avatar image. It opens the own profile only once the profile
 * manager reports ready, then logs a navigation event and a self-avatar tap for the current page.
 * A broadcast listener for own-profile changes, held through the avatar view, posts a refresh to
 * the view. A first refresh also runs at bind time, so the avatar is filled before any change
 * arrives. Each refresh waits for core initialization before it reads the profile.
 */
package com.prisatro.app.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prisatro.app.MainApplication;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;

public class AvatarClickBinder {
    /**
     * pageName becomes the "to" side of the navigation event, so a null or empty pageName drops
     * that event while the profile still opens and the tap is still logged.
     */
    public static void bindAvatarClicks(final FrameLayout frameLayout, final GenderAvatarSmartImageView avatar, final String pageName, final BaseHomeActivity activity) {
        View.OnClickListener profileClickLister = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // If the profile is not ready, the tap does nothing at all: no screen opens and
                // nothing is logged.
                if (ProfileManager.getInstance().isReady(context)) {
                    SocialUtils.openProfileDefault(context, ContactDetailPayload.Source.FROM_NAVIBAR_AVATAR_BUTTON);
                    HomeViews.logNavigationEvent("my_profile", pageName);
                    HomeViews.logSelfAvatarTap2(activity);
                }
            }
        };
        frameLayout.setOnClickListener(profileClickLister);
        avatar.setOnClickListener(profileClickLister);

        TangoApplication.getInstance().getEventHandlerSet().addBroadcastListener(
                BroadcastEventTypeId.MY_PROFILE_CHANGED,
                new EventDispatcher.AbstractBroadcastListener(ListenerHolder.fromView(avatar)) {
                    @Override
                    public void onBroadcastEvent(BroadcastEventType type) {
                        // Posting to the avatar makes setAvatar run on the view's UI thread,
                        // whatever thread delivers the broadcast.
                        avatar.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshAvatar(avatar);
                            }
                        });
                    }
                }
        );
        refreshAvatar(avatar);
    }

    private static void refreshAvatar(final GenderAvatarSmartImageView avatar) {
        // The profile is read when the runnable runs, after initialization, not when refreshAvatar
        // is called.
        MainApplication.getInstance2().runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                final Profile ownProfile = ProfileManager.getInstance().getProfile();
                avatar.setAvatar(ownProfile);
            }
        });
    }
}
