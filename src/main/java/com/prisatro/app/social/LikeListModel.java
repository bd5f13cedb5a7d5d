/*
 * Pages through the users who liked one post, keeping them as LikeUser rows along with loading,
 * has-more and failure flags. loadNextPage asks the social feed service for up to 30 profiles
 * after the stored cursor. Data that comes back at once is shown straight away, and if a network
 * request was also sent, its callback replaces that data. reset clears the list and bumps
 * resetCount so that callbacks from earlier requests are ignored. Every state change is broadcast
 * as a PostLocalTimeEvent through MessageCenter.
 */
package com.prisatro.app.social;

import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.events.PostLocalTimeEvent;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.ProfileVec;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LikeListModel {
    private static final String TAG = "r";

    public static class LikeUser {
        public String accountId;
        long deviceContactId;
        String name;
    }

    private boolean loading;
    private boolean moreAvailable;
    private boolean loadFailed;
    private String cursor;

    private final long ownerId;
    private final long postId;

    /**
     * Incremented by every reset, so it is 1 after construction; each request captures it so a
     * response arriving after a reset is dropped.
     */
    private int resetCount;

    private final ArrayList<LikeUser> items = new ArrayList<>();

    private final ListenerHolder callbackRegistry = new ListenerHolder();

    public LikeListModel(long ownerId, long postId) {
        this.ownerId = ownerId;
        this.postId = postId;
        this.resetCount = 0;
        // reset sets the starting state: more pages assumed, empty cursor, no failure, no rows.
        reset();
    }

    public void reset() {
        setHasMore(true);
        setLoading(false);
        loadFailed = false;
        cursor = "";
        items.clear();
        ++resetCount;
        notifyChanged();
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getPostId() {
        return postId;
    }

    public void loadNextPage(final GetFlag flag) {
        // start only if not already started and not loaded all
        if (hasMore() && !isLoading()) {
            // Set before the service call so a second call made while a request is pending returns
            // without doing anything.
            setLoading(true);
            Log.w(TAG, "startIfNotLoading, loadingStarted");

            final SocialFeedService feedService = AppServices.getInstance().getSocialFeedService();
            SocialCallBackDataType callbackData = feedService.getPostLikeList(
                    AppServices.getInstance().getProfileService().getDefaultRequestId(),
                    ownerId,
                    postId,
                    cursor,
                    30,
                    flag);

            // Remembered so onData can trim back to this size, removing profiles appended below
            // from the immediately returned data. Example: with 30 rows shown, 30 more returned at
            // once gives 60; onData removes back to 30 before appending the fresh page.
            final int initialSize = items.size();

            if (callbackData.isDataReturned()) {
                ProfileList profileList = ProfileList.cast(callbackData, feedService);
                appendProfiles(profileList);

                // The immediate data counts as final only when no request follows, so only then is
                // the cursor advanced here; otherwise onData sets it.
                if (!callbackData.isRequestSent()) {
                    cursor = profileList.previousCursor();
                    setHasMore(!TextUtils.isEmpty(cursor));
                }
            }

            if (callbackData.isRequestSent()) {
                final int requestResetCount = resetCount;
                final SocialCallbackHelper.SocialCallbackAdapter callback = new SocialCallbackHelper.SocialCallbackAdapter() {
                    @Override
                    public void onData(SocialCallBackDataType callbackData) {
                        if (resetCount != requestResetCount) return; // response for query after reset

                        Log.w(TAG, "startLoadingIfNot, onData");

                        while (items.size() > initialSize) {
                            // drop profiles appended from the immediately returned data before this request
                            items.remove(items.size() - 1);
                        }

                        ProfileList profileList = ProfileList.cast(callbackData, feedService);
                        appendProfiles(profileList);

                        // set the new cursor, which is then used to fetch the next page
                        cursor = profileList.previousCursor();
                        setHasMore(!TextUtils.isEmpty(cursor));
                        LikeListModel.this.setLoading(false);

                        notifyChanged();
                    }

                    @Override
                    public void onError(SocialCallBackDataType callbackData) {
                        if (resetCount != requestResetCount) return;  // response for query after reset

                        // A failure also clears hasMore, so later loadNextPage calls do nothing
                        // until reset.
                        loadFailed = true;
                        setHasMore(false);
                        LikeListModel.this.setLoading(false);
                        notifyChanged();
                    }
                };

                SocialCallbackHelper.requestAndDispatch(callbackData.requestId(),callback, callbackRegistry);
            }
            else {
                // No request is pending, so the immediate data, if any, is all this call produces.
                setLoading(false);
            }

            // Announces the new loading state and any rows appended from immediate data.
            notifyChanged();
        }
    }

    /**
     * Turns each profile into a LikeUser with its account id, device contact id and display name,
     * appending them in the service's order.
     */
    private void appendProfiles(ProfileList profileList) {
        ProfileVec profiles = profileList.data();
        for (int i = 0; i < profiles.size(); ++i) {
            Profile profile = profiles.get(i);
            LikeUser item = new LikeUser();
            item.accountId = profile.userId();
            item.deviceContactId = profile.deviceContactId();
            item.name = ProfileNames.getDisplayName(profile);
            items.add(item);
        }
    }

    private void notifyChanged() {
        MessageCenter.getInstance().dispatch(new PostLocalTimeEvent(ownerId, postId, true));
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasFailed() {
        return loadFailed;
    }

    public boolean isEmpty() {
        // False right after reset because hasMore starts true; true only once paging has ended, no
        // request is running and no rows are held.
        return !hasMore() && !isLoading() && getSize() == 0;
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean hasMore() {
        return moreAvailable;
    }

    private void setHasMore(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public List<LikeUser> getItems() {
        // Returns the internal list itself, so callers see later appends and clears.
        return items;
    }

    public int getSize() {
        return items != null ? items.size() : 0;
    }

    @Override
    public String toString() {
        // Example: two rows with ids a and b, loading with more pages, print [2, [a,b],
        // loading...]; a failed empty list prints [0, [], [X]].
        final StringBuilder sb = new StringBuilder();
        sb.append("[").append(items.size());
        sb.append(", [");
        for (int i = 0; i < items.size(); ++i) {
            LikeUser item = items.get(i);
            if (i != 0) {
                sb.append(",");
            }
            sb.append(item.accountId);
        }
        sb.append("], ");
        if (loadFailed) {
            sb.append("[X]");
        }
        else {
            if (loading) {
                sb.append("loading");
            }
            if (moreAvailable) {
                sb.append("...");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
