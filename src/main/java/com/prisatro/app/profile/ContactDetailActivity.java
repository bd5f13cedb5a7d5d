/*
 * Contact detail screen that plugs its own action panels and gift handling into the
 * ContactDetailActivity2 base. A shared IntentBuilder makes launch intents that carry the contact
 * kind and source. One GiftCallbacks object per activity is returned both by
 * createGiftCollectionFeature and by GiftFeedProvider, so injection and the base class get the
 * same instance. GiftCallbacks uses the activity's inherited fields to switch the list and
 * floating button, refresh the posts feed, and animate a sent gift toward the gems counter before
 * updating the gem count.
 */
package com.prisatro.app.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.social.SocialFeedAdapter;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.gift.ListTargetCallback;
import com.prisatro.app.social.feeds.gift.OfflineGiftingCallback;
import com.prisatro.app.social.feeds.gift.GiftAnimator;
import com.prisatro.app.social.feeds.gift.GiftController;
import com.prisatro.app.util.input.ViewState;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.util.ContactDetailPayload;

import kotlin.Unit;

public class ContactDetailActivity extends ContactDetailActivity2 {

    /**
     * A single static builder is shared by all callers. Every intent it builds targets this class
     * and carries the given kind and source.
     */
    private static IntentBuilder sharedIntentFactory = new IntentBuilder() {
        @Override
        protected Intent buildIntent(Context context, ContactDetailPayload.Source source, ProfileContact.ContactKind type) {
            Intent intent = new Intent(context, ContactDetailActivity.class);
            putContactType(intent, type);
            putContactSource(intent, source);
            return intent;
        }
    };

    public static IntentBuilder getIntentFactory() {
        return sharedIntentFactory;
    }

    public interface GiftFeedProvider {
        /**
         * A static interface method inside the activity can read the private giftListener. This is
         * how GiftPresenterProvider obtains it.
         */
        static OfflineGiftingCallback getGiftFeed(ContactDetailActivity activity){
            return activity.giftListener;
        }
    }
    private final GiftCallbacks giftListener = new GiftCallbacks();
    @Override
    protected ProfileActionPanelController createActionPanel(Bundle savedInstanceState) {
        // Both panels are built from views in the inflated layout and restore their state from
        // savedInstanceState.
        return new ProfileActionPanelController(getPanelCallbacks(),
                                                findViewById(com.prisatro.staging.R.id.profile_action_panel),
                                                savedInstanceState);
    }

    @Override
    protected ActionPanelController createFloatingPanel(Bundle savedInstanceState) {
        return new ActionPanelController(getPanelCallbacks(),
                                        findViewById(com.prisatro.staging.R.id.profile_action_floating_panel),
                                        savedInstanceState);
    }

    @NonNull
    @Override
    protected OfflineGiftingCallback createGiftCollectionFeature() {
        return giftListener;
    }


    private class GiftCallbacks extends ListTargetCallback {

        @Override
        protected GiftController getGiftController() {
            return giftClickListener;
        }

        @Override
        protected ViewGroup getRootView() {
            return (ViewGroup) ContactDetailActivity.this.findViewById(com.zalnomex.gif.R.id.coordinator);
        }

        @Override
        protected Context getContext() {
            return ContactDetailActivity.this;
        }

        @Override
        public void onViewStateChanged(ViewState fab) {
            // When the state is VISIBLE, the content list is disabled and the floating button
            // hidden. Any other state enables the list and shows the button again.
            keepFabVisible = fab == ViewState.VISIBLE;
            contentList.setEnabled(!keepFabVisible);
            setFabShowing(!keepFabVisible);
        }

        @Override
        public void onGiftSentToPost(GiftData data, @Nullable View view, int position, SocialListItem R, @Nullable String callData) {
            // The base handling runs first, then the posts feed is reloaded so it shows the new
            // gift.
            super.onGiftSentToPost(data, view, position, R, callData);
            postsPanel.refreshFeed();
        }

        @Override
        public void onGiftSent(GiftData data, @Nullable View view, int position) {
            ViewGroup layout = (ViewGroup) ContactDetailActivity.this.findViewById(com.zalnomex.gif.R.id.coordinator);

            // Only the first child of the list is searched for the gems_count view. If it is not
            // there, no animation runs and the gem count is not updated here.
            View recyclerViewItem = contentList.getChildAt(0);
            View destination = recyclerViewItem.findViewById(com.prisatro.staging.R.id.gems_count);

            if (destination != null) {
                // Posting to the layout runs the animation from its message queue, after any
                // pending layout, instead of inside this callback.
                layout.post(() ->
                                startGiftAnimation(view, destination, layout, data, position));
            }
        }

        @Override
        public void onGiftSelected(GiftData giftData, @Nullable View giftView, int position) {
        }

        /**
         * The position from onGiftSent arrives here as points, and updateGems receives that value
         * once the animation completes.
         */
        private void startGiftAnimation(View view, View destination, ViewGroup layout, GiftData data, int points) {
            GiftAnimator.animateGift(
                    ContactDetailActivity.this, view, destination, layout, data,
                    () -> notifyGiftAction(points));
        }

        /**
         * Its return type is Unit because it serves as the completion callback given to
         * GiftAnimator; the value it returns is null.
         */
        private Unit notifyGiftAction(int points) {
            updateGems(points);
            return null;
        }

        @Override
        protected Void onGiftAnimationEnded(SocialListItem R, int points, @Nullable View view, View destination, ViewGroup layout, GiftData data, @Nullable String callData) {

            // Updates the list item, releases destination from the adapter's recycling, and
            // redraws every feed row before updating gems with points.
            R.update();

            SocialFeedAdapter adapter = postsPanel.getFeedAdapter();
            adapter.unbindViewOnRecycle(destination);
            adapter.notifyDataSetChanged();
            updateGems(points);
            return null;
        }
    }
}
