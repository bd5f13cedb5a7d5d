/*
 * Shows the current user's blocked people and lets each be unblocked. The nested adapter asks the
 * relation service for the blocked list, keeps the returned profiles, refreshes the rows and
 * reveals an empty-state text when there are none. The fragment listens for BlockedUserInfo
 * messages between onViewCreated and onDestroyView and reloads the list whenever block state
 * changes, so an unblock done in the dialog shows up without a manual refresh.
 */
package com.prisatro.app.social;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.ProfileVec;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialCallBackDataType;

import java.util.List;

public class BlockListFragment extends PeopleListFragment implements PeopleListFragment.PeopleListListener {

    /**
     * Both callbacks just trigger a full reload; a batch of released messages causes one reload
     * rather than one per message.
     */
    private MessageCenter.MessageListener dataListener = new MessageCenter.MessageListener() {
        @Override
        public void onMessage(MessageCenter.Message2 msg) {
            reloadData();
        }

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> messages) {
            reloadData();
        }
    };

    @Override
    protected PeopleListFragment.PeopleListAdapter createAdapter() {
        return new BlockListAdapter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered per view, with the centre id taken from the hosting activity and keepLast
        // delivery, and removed again in onDestroyView so the listener never outlives the view.
        MessageCenter.getInstance().addListener(BlockedUserInfo.class, dataListener,
                MessageCenter.MessageCenterHelper.getCenterId(getActivity()), MessageCenter.DeliveryMode.keepLast);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageCenter.getInstance().removeListener(dataListener);
    }

    @Override
    public void onActionClick(String userId, String avatarName, String detailContext) {
        // Every row's action button means "unblock"; the dialog is tagged with the settings-list
        // source for analytics, and the detail context and avatar name are not used.
        SocialDialogs.showUnblockDialog((Context) getActivity(), userId, null, SocialAnalytics.SocialContextSource.SETTINGS_LIST);
    }

    @Override
    public void onAvatarClick(String groupId) {
        // do nothing
    }

    /**
     * Only makes the empty-list text visible; a missing view (fragment already torn down when a
     * late callback arrives) is ignored.
     */
    private void showEmptyView() {
        View fragmentView = getView();
        if (fragmentView != null) {
            fragmentView.findViewById(R.id.text_if_block_list_empty).setVisibility(View.VISIBLE);
        }
    }

    private static class BlockListAdapter extends PeopleListFragment.PeopleListAdapter {
        @NonNull
        private final BlockListFragment fragment;

        /**
         * Null until the first getBlockedList result arrives, which getItemCount treats as zero
         * rows.
         */
        private ProfileVec blockedProfiles;

        /**
         * Passed to every blocked-list request so the adapter owns the callback registrations for
         * its requests.
         */
        private ListenerHolder requestCallbackHandler = new ListenerHolder();

        BlockListAdapter(@NonNull BlockListFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public PeopleListViewHolder createViewHolder(View itemView) {
            return newViewHolder(itemView);
        }

        public BlockedProfileViewHolder newViewHolder(View itemView) {
            return new BlockedProfileViewHolder(itemView);
        }

        @Override
        public Profile getProfile(int position) {
            // Positions outside 0..size-1 give null instead of throwing.
            return position >= 0 && position < blockedProfiles.size() ? blockedProfiles.get(position) : null;
        }

        @Override
        public int getItemCount() {
            // The vector size is narrowed to int for the adapter API.
            return blockedProfiles == null ? 0 : (int) blockedProfiles.size();
        }

        @Override
        public void reloadData() {
            final RelationService relationService = AppServices.getInstance().getRelationService();
            SocialCallbackHelper.dispatchResult(
                    relationService.getBlockedList(AppServices.getInstance().getProfileService().getDefaultRequestId(), GetFlag.Auto),
                    new SocialCallbackHelper.SocialCallbackAdapter() {
                        @Override
                        public void onData(SocialCallBackDataType data) {
                            // The callback payload is cast back to a ProfileList through the same
                            // relation service that served it, and its profiles replace the
                            // previous list wholesale.
                            ProfileList profiles = ProfileList.cast(data, relationService);
                            blockedProfiles = profiles.constData();
                            notifyDataSetChanged();

                            // An empty result (size 0) switches to the empty-state text after the
                            // rows have been cleared.
                            if (blockedProfiles.size() == 0) {
                                fragment.showEmptyView();
                            }
                        }
                    }, requestCallbackHandler, false);
        }
    }

    static class BlockedProfileViewHolder extends PeopleListViewHolder {
        BlockedProfileViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Profile profile) {
            super.bind(profile);
            // Runs after the base bind so this label overrides whatever text the base holder puts
            // on the action button.
            actionButton.setText(R.string.social_block_list_item_action_button_title);
        }
    }
}
