/*
 * Supplies favorites rows from a list of account ids, asking FavoriteActions for profiles and
 * follow state and fetching missing profiles in batches through a ProfileFetcher. Fling events
 * from the list toggle a fast-fling flag. While it is set, fetched profiles do not trigger a
 * refresh and rows skip avatar loading, and a single full refresh follows when the fling ends.
 */
package com.prisatro.app.social.follow;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.ProfileFetcher;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.FriendRequestType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.serverownedconfig.ServerOwnedConfig;

import java.util.Collections;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter implements RecyclerViewReportingVerticalFlings.FlingListener {

    public interface FavoriteActions {
        void onFollowButtonClicked(int pos, String name, String firstName);

        boolean isFollowButtonVisible(String accountId);

        boolean isFollowing(String accountId);

        boolean isFollowButtonEnabled(String accountId);

        Profile getProfile(String accountId);

        void onAvatarClicked(int position);
    }

    private List<String> favorites = Collections.emptyList();
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * fastFlinging is true from a fling above the threshold until its settle or end;
     * hasPendingUpdate records that a refresh is owed once the fling ends.
     */
    private boolean fastFlinging;
    private boolean hasPendingUpdate;

    private Handler handler;

    private ProfileFetcher profileLoader;
    private FavoriteActions callbacks;

    /**
     * Null until first read, then cached for the adapter's lifetime.
     */
    @Nullable
    private Integer batchSize;

    /**
     * Refreshes all rows whenever a batch arrives, unless a fast fling is in progress; in that
     * case the fling end makes the refresh.
     */
    private ProfileFetcher.ProfilesCallback profileListener = new ProfileFetcher.ProfilesCallback() {
        @Override
        public void onProfilesLoaded(List<Profile> profiles) {
            if (canUpdate()) {
                notifyDataSetChanged();
            }
        }
    };

    public FavoritesAdapter(FavoriteActions callbacks,Context context) {
        this.handler = new Handler();
        this.callbacks = callbacks;
        profileLoader = new ProfileFetcher(profileListener);
        setHasStableIds(true);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
    }

    private boolean canUpdate() {
        // Let's avoid notifyDataSetChanged() for any profile loaded from Core while flinging fast
        return !fastFlinging;
    }

    /**
     * Three times the longer screen side: 1920 by 1080 pixels gives 5760, which is compared with
     * the fling's vertical velocity.
     */
    private int getFlingThreshold() {
        int screenDim = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
        return (int) (((double) screenDim) * 3);
    }

    @Override
    public int getItemViewType(int position) {
        String accountId = getAccountId(position);
        Profile profile = callbacks.getProfile(accountId);

        // Type 1 only for a loaded, non-friend profile with an incoming friend request; rows whose
        // profile is still missing are type 0.
        if (profile == null || profile.isFriend() || profile.friendRequestType() != FriendRequestType.InRequest) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((FavoriteViewHolder) holder, position);
    }

    public FavoriteViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final View overview = LayoutInflater.from(context).inflate(R.layout.social_discover2_favorites_grid_item, parent, false);
        return new FavoriteViewHolder(overview, callbacks, viewType == 1);
    }

    public void bindItemViewHolder(FavoriteViewHolder holder, int position) {
        String accountId = getAccountId(position);
        Profile profile = callbacks.getProfile(accountId);

        holder.bind(accountId, profile, canUpdate(), callbacks);
        holder.setFollowEnabled(callbacks.isFollowButtonEnabled(accountId));

        // A missing profile starts a batch fetch from this row onward, unless the fetcher already
        // has this id requested, so binding the following rows does not request them again.
        if (profile == null) {
            if (!profileLoader.isRequested(accountId)) {
                loadProfilesFrom(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id identifies a row slot rather than an account.
        return position;
    }

    public String getAccountId(int position) {
        return favorites.get(position);
    }

    public void setFavorites(List<String> newFavorites) {
        // The non-null check applies only outside production; the list is kept by reference, not
        // copied.
        TangoUtils.assertOnlyWhenNonProduction(newFavorites != null, "FavoriteList cannot be null" );
        favorites = newFavorites;
        notifyDataSetChanged();
    }

    @Override
    public void onFling(RecyclerViewReportingVerticalFlings view, int velocityX, int velocityY) {
        // A slow fling clears both flags, which drops any refresh still owed from an earlier fast
        // fling.
        if (Math.abs(velocityY) > getFlingThreshold()) {
            hasPendingUpdate = true;
            fastFlinging = true;
        } else {
            hasPendingUpdate = false;
            fastFlinging = false;
        }
    }

    @Override
    public void onFlingSettle(RecyclerViewReportingVerticalFlings view) {
        fastFlinging = false;
    }

    @Override
    public void onFlingEnd(RecyclerViewReportingVerticalFlings view) {
        // The list view reports settle before end, so the flag is expected to be false already.
        TangoUtils.assertInNonProduction(!fastFlinging);
        fastFlinging = false;
        if (hasPendingUpdate) {
            hasPendingUpdate = false;
            notifyDataSetChanged();
        }
    }

    protected void loadProfilesFrom(int position) {
        // With 60 favorites, position 50 and batch size 25, min(60, 75) selects ids 50 to 59.
        // subList is a view of favorites, and the fetch is posted to run later on the handler's
        // thread rather than during binding.
        final int last = Math.min(favorites.size(), position + getBatchSize());
        final List<String> batch = favorites.subList(position, last);
        handler.post(new Runnable() {
            @Override
            public void run() {
                profileLoader.fetchProfiles(batch);
            }
        });
    }

    private int getBatchSize() {
        if (batchSize == null) {
            // Read from server-owned config on first use, defaulting to 25.
            batchSize = ServerOwnedConfig.getInt32("disco2.favoriteProfilesBatchSize", 25);
        }
        return batchSize;
    }

}
