/*
 * Shows the following and follower counts on a profile and opens the matching lists on tap. Each
 * tap is logged, then passed to a ProfileAccessGate obtained from the application's activity
 * factory. The gate decides whether to run the task that starts the list activity for the
 * profile's account. refresh hides the whole panel unless isTango or isSelf is true; otherwise it
 * writes both counts and their plural titles. On the user's own profile, FollowManager is observed
 * between onResume and onPause to keep the following count live.
 */
package com.prisatro.app.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.R;
import com.prisatro.app.social.discover.DiscoverFollowersActivity;
import com.prisatro.app.social.discover.DiscoverFollowingActivity;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.util.Log;

import java.text.NumberFormat;
import java.util.Observable;
import java.util.Observer;

/**
 * @description Display followers/followings area of profile screen
 */
public class ProfileFollowPanelController extends ProfileSection {

    private TextView followingCountView;
    private TextView followerCountView;
    private TextView followingTitleView;
    private TextView followerTitleView;

    private NumberFormat numberFormat;

    private ProfileAccessGate accessGate;
    /**
     * Records whether onResume added the observer, so onPause removes it only in that case and
     * only once.
     */
    private boolean isObservingCounts = false;

    /**
     * On each change the FollowManager count is written first, then updateFollowingCount
     * overwrites the view from the profile's favoriting count and updates the title.
     */
    private final Observer followCountObserver = new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            final long count = FollowManager.create().getFollowingCount();
            followingCountView.setText(String.valueOf(count));

            updateFollowingCount();
        }
    };

    public ProfileFollowPanelController(ProfileSectionHost host, View rootView, Bundle savedInstanceState) {
        super(host, rootView, savedInstanceState);

        // Integer formatting in the default locale, used only for the follower count.
        this.numberFormat = NumberFormat.getIntegerInstance();
        this.followingCountView = (TextView) findViewById(R.id.profile_following_count_tv);
        this.followerCountView = (TextView) findViewById(R.id.profile_follower_count_tv);

        this.followerTitleView = (TextView) findViewById(R.id.profile_follower_title_tv);
        this.followingTitleView = (TextView) findViewById(R.id.profile_following_title_tv);

        // Which lists actually open depends on the gate the factory returns.
        this.accessGate = MainApplication.getInstance2().getActivityFactory().getProfile2();

        final BaseActivity activity = getHost().getActivity();
        findViewById(R.id.profile_following_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppServices.getInstance().getCoreLogger().logUsersListButtonTap(
                        FeedbackLogger.UsersList.FOLLOWING,
                        getUserState().getAccountId(),
                        getUserState().getFavoritingCount());
                // The lambda defers opening the list; the gate either runs it or skips it.
                accessGate.checkFollowingAccess(getUserState(), () -> openFollowing(activity), activity);
            }

            // Shares its name with the outer method, so it calls through
            // ProfileFollowPanelController.this explicitly.
            private void openFollowing(BaseActivity activity) {
                ProfileFollowPanelController.this.openFollowing(activity);
            }
        });
        findViewById(R.id.profile_follower_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppServices.getInstance().getCoreLogger().logUsersListButtonTap(
                        FeedbackLogger.UsersList.FOLLOWERS,
                        getUserState().getAccountId(),
                        getUserState().getFavoriterCount());
                accessGate.checkFollowersAccess(getUserState(), () -> openFollowers(activity), activity);
            }

            private void openFollowers(BaseActivity activity) {
                ProfileFollowPanelController.this.openFollowers(activity);
            }
        });
    }

    private void openFollowers(BaseActivity activity) {
        activity.startActivity(DiscoverFollowersActivity.createIntent(activity, getUserState().getAccountId()));
    }

    private void openFollowing(BaseActivity activity) {
        activity.startActivity(DiscoverFollowingActivity.createIntent(activity, getUserState().getAccountId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the user's own profile observes live count changes.
        if (getUserState().isSelf()) {
            isObservingCounts = true;
            FollowManager.create().addObserver(followCountObserver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isObservingCounts) {
            FollowManager.create().removeObserver(followCountObserver);
            isObservingCounts = false;
        }
    }

    @Override
    protected void refresh() {
        Log.v("ProfileFollowPanelController", "refresh " );
        if (!getUserState().isTango() && !getUserState().isSelf()) {
            rootView.setVisibility(View.GONE);
        } else {
            updateFollowingCount();
            updateFollowerCount();
        }
    }

    private void updateFollowingCount() {
        if (getUserState() == null) {
            return;
        }

        long count = getUserState().getFavoritingCount();

        Context context = getHost().getActivity();
        // Counts of 1000 or more show the string resource filled with the thousands instead of the raw number.
        // Smaller counts are printed unformatted, with no digit grouping.
        if (context != null && count >= 1000) {
            // Integer division keeps whole thousands; for example, 2500 passes 2 to the resource.
            followingCountView.setText(context.getString(R.string.profile_card_has_been_favorited_x000, count / 1000));
        } else {
            followingCountView.setText(String.valueOf(count));
        }

        // The plural title is chosen from the same count, cast to int.
        followingTitleView.setText(getHost().getActivity().getResources().getQuantityText(R.plurals.following_title, (int) count));
    }

    private void updateFollowerCount() {
        if (getUserState() == null) {
            return;
        }

        long count = getUserState().getFavoriterCount();

        // Unlike the following count, this one is never shortened to thousands and gets locale
        // grouping; for example, 12345 shows as 12,345 in English.
        followerCountView.setText(numberFormat.format(count));
        followerTitleView.setText(getHost().getActivity().getResources().getQuantityText(R.plurals.follower_title, (int) count));
    }
}
