/*
 * Static helpers for home-screen icon animations and analytics logging. Two animation helpers
 * scale a view: one pulses it up to 1.75x and back, and the other returns it to normal scale with
 * or without animation. The logging helpers send navigation, search-tap and own-avatar-tap events
 * to the core logger, reached through AppServices.
 */
package com.prisatro.app.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.app.profile.ProfileContact;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.corefacade.util.ContactDetailPayload;

public class HomeViews {

    /**
     * Pulse: 150 ms from the current scale up to 1.75, then 150 ms down to 1.0, starting after
     * delay; for example, delay 200 gives 500 ms in all. The set is returned so a caller can stop
     * it.
     */
    public static AnimatorSet playSelectionAnimation(final View imageView, final long delay) {
        final AnimatorSet scaleIncrease = new AnimatorSet();
        scaleIncrease.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleIncrease.playTogether(
                ObjectAnimator.ofFloat(imageView, "scaleX", imageView.getScaleX(), 1.75f),
                ObjectAnimator.ofFloat(imageView, "scaleY", imageView.getScaleY(), 1.75f));
        scaleIncrease.setDuration(150);

        final AnimatorSet scaleDecrease = new AnimatorSet();
        scaleDecrease.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleDecrease.playTogether(
                ObjectAnimator.ofFloat(imageView, "scaleX", 1.75f, 1.0f),
                ObjectAnimator.ofFloat(imageView, "scaleY", 1.75f, 1.0f));
        scaleDecrease.setDuration(150);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scaleIncrease, scaleDecrease);
        animatorSet.setStartDelay(delay);
        animatorSet.start();

        return animatorSet;
    }

    /**
     * Animated resets take 100 ms from the current scale to 1.0; otherwise both axes are set to
     * 1.0 at once.
     */
    public static void setScaleAnimated(final View imageView, final boolean animated) {
        if (animated) {
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(imageView, "scaleX", imageView.getScaleX(), 1.0f),
                    ObjectAnimator.ofFloat(imageView, "scaleY", imageView.getScaleY(), 1.0f));
            animatorSet.setDuration(100);
            animatorSet.start();
        } else {
            imageView.setScaleX(1.0f);
            imageView.setScaleY(1.0f);
        }
    }

    public static void logNavigationEvent(final String from, final String to) {
        // A null or empty end on either side means nothing is logged.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) return;
        AppServices.getInstance().getCoreLogger().logUiNavigationEvent(from, to);
    }

    public static void logSearchIconTap() {
        final KeyValueCollection params = KeyValueCollection.create();
        params.add("global_search_event_type", "tap_search_icon");

        AppServices.getInstance().getCoreLogger().logUIEvent(params);
    }

    public static void logSelfAvatarTap2(final BaseHomeActivity activity) {
        final NavigationPageId selectedPageId = activity.getDrawerController().getSelectedPageId();
        // CHAT is also the default, so a null selection or a page not listed here is logged as a
        // chat tap.
        FeedbackLogger.SelfAvatarTapSource tapSource = FeedbackLogger.SelfAvatarTapSource.CHAT;
        if (NavigationPageId.CHAT.equals(selectedPageId)) {
            tapSource = FeedbackLogger.SelfAvatarTapSource.CHAT;
        } else if (NavigationPageId.CONTACT.equals(selectedPageId)) {
            tapSource = FeedbackLogger.SelfAvatarTapSource.CONTACTS;
        } else if (NavigationPageId.DISCOVERY.equals(selectedPageId) ||
                NavigationPageId.MOMENTS.equals(selectedPageId)) {
            tapSource = FeedbackLogger.SelfAvatarTapSource.DISCOVERY;
        } else if (NavigationPageId.NEWS.equals(selectedPageId)) {
            tapSource = FeedbackLogger.SelfAvatarTapSource.NEWS;
        } else if (NavigationPageId.STORE.equals(selectedPageId)) {
            // The STORE page is logged as GAMES.
            tapSource = FeedbackLogger.SelfAvatarTapSource.GAMES;
        } else if (NavigationPageId.LIVE.equals(selectedPageId)) {
            tapSource = FeedbackLogger.SelfAvatarTapSource.LIVE;
        } else if (NavigationPageId.SOCIAL.equals(selectedPageId)) {
            tapSource = FeedbackLogger.SelfAvatarTapSource.SOCIAL;
        }

        // The favoriting and favoriter counts come from the user's own profile at tap time.
        final ProfileContact profile = ProfileContact.forProfile(ProfileManager.getInstance().getProfile());
        AppServices.getInstance().getCoreLogger().logSelfAvatarTap(tapSource, profile.getFavoritingCount(), profile.getFavoriterCount());
        // A profile page view is logged as well, with the navbar avatar source and an empty final
        // argument.
        AppServices.getInstance().getCoreLogger().logViewProfilePage(ProfileManager.getInstance().getAccountId(), ContactDetailPayload.Source.FROM_NAVIBAR_AVATAR_BUTTON.swigValue(), "");
    }
}
