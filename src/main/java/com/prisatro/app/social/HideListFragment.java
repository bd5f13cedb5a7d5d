/*
 * Shows the contacts the user has hidden and lets each one be unhidden. The adapter asks the
 * relation service for the hidden list, stores the profiles that come back in its callback and
 * redraws its rows from them. Each row's action button opens an unhide dialog, and its avatar
 * opens that contact's profile. While the fragment's view exists, it listens for UserHiddenEvent
 * messages and calls reloadData on each one, so the list is fetched again after someone is hidden.
 */
package com.prisatro.app.social;

import android.os.Bundle;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.events.UserHiddenEvent;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.social2.SocialCallbackHelper.SocialCallbackAdapter;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.MessageCenter.DeliveryMode;
import com.prisatro.call_base.util.MessageCenter.Message2;
import com.prisatro.call_base.util.MessageCenter.MessageCenterHelper;
import com.prisatro.call_base.util.MessageCenter.MessageListener;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.util.ContactDetailPayload;

import java.util.List;

/**
 * Displays list of hidden contacts. Contacts can be unhidden(restored) in the list.
 */
public class HideListFragment extends PeopleListFragment {

    /**
     * Adapter for hide list representation.
     */
    public static class HideListAdapter extends PeopleListAdapter {
        /**
         * Set only by the reloadData callback and null until the first result arrives; until then
         * getItemCount counts no rows, so getProfile is not reached.
         */
        private ProfileList hiddenProfiles;

        /**
         * This member holds listeners that get attached to some callbacks.
         * This ensures that listeners don't get GCd while they are waiting for corresponding callbacks.
         */
        private ListenerHolder requestTracker = new ListenerHolder();

        public HideListAdapter(HideListListener listener) {
            super(listener);
        }

        @Override
        public PeopleListViewHolder createViewHolder(View view) {
            return newViewHolder(view);
        }

        public HideListViewHolder newViewHolder(View view) {
            return new HideListViewHolder(view);
        }

        @Override
        public Profile getProfile(int position) {
            // Positions outside the loaded list give null instead of throwing; with three
            // profiles, position 3 or -1 returns null.
            if (position >= 0 && position < hiddenProfiles.constData().size()) {
                return hiddenProfiles.constData().get(position);
            }

            return null;
        }

        @Override
        public int getItemCount() {
            // The list size is cast to int for the adapter's count; before the first result there
            // is no list, so the count is zero.
            return hiddenProfiles == null ? 0 : (int)hiddenProfiles.constData().size();
        }

        @Override
        public void reloadData() {
            // The request uses the profile service's default request id and GetFlag.Auto; the
            // result comes back through SocialCallbackHelper to the anonymous adapter, which
            // requestTracker holds until it is called.
            final RelationService relationService = AppServices.getInstance().getRelationService();
            SocialCallbackHelper.dispatchResult(
                relationService.getHiddenList(
                    AppServices.getInstance().getProfileService().getDefaultRequestId(), GetFlag.Auto),
                new SocialCallbackAdapter() {
                    @Override
                    public void onData(SocialCallBackDataType data) {
                        // Each result replaces the whole stored list rather than merging into it,
                        // and notifyDataSetChanged then makes the view read the count and rows
                        // again.
                        hiddenProfiles = ProfileList.cast(data, relationService);

                        notifyDataSetChanged();
                    };
                },
                requestTracker,
                false);
        }
    }

    @Override
    protected PeopleListAdapter createAdapter() {
        return new HideListAdapter(new HideListListener());
    }

    /**
     * {@link ViewHolder} that displays single {@link Profile} entry in hide list.
     *
     */
    public static class HideListViewHolder extends PeopleListViewHolder {
        public HideListViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Profile profile) {
            super.bind(profile);

            // The title is set after super.bind, so it is the last text applied to the shared
            // action button.
            actionButton.setText(R.string.social_hide_list_item_action_button_title);
        }
    }

    public class HideListListener implements PeopleListListener {
        @Override
        public void onAvatarClick(String accountId) {
            SocialUtils.openTangoProfile(
                getActivity(),
                accountId,
                ContactDetailPayload.Source.FROM_HIDE_LIST);
        }

        @Override
        public void onActionClick(String accountId, String displayName, String pictureUrl) {
            SocialDialogs.showUnhideDialog(
                getActivity(),
                accountId,
                null,
                SocialAnalytics.SocialContextSource.SETTINGS_LIST);
        }
    }

    /**
     * A single message and a released batch both lead to one reload, so a batch of five hide
     * events still fetches the list only once.
     */
    private MessageListener hideListListener = new MessageListener() {
        @Override
        public void onMessage(Message2 message) {
            reloadData();
        }
        @Override
        public void onMessagesReleased(List<Message2> messages) {
            reloadData();
        }
    };

    @Override
    public void onViewCreated(View aView, Bundle aSavedInstanceState) {
        super.onViewCreated(aView, aSavedInstanceState);

        MessageCenter mc = MessageCenter.getInstance();
        // Registers under the hosting activity's center id with keepLast delivery; this must be
        // matched by the removal in onDestroyView.
        mc.addListener(UserHiddenEvent.class,
                  hideListListener,
                  MessageCenterHelper.getCenterId(this.getActivity()),
                  DeliveryMode.keepLast);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageCenter mc = MessageCenter.getInstance();
        // Unregistering here stops hide events from reloading a list whose view has been
        // destroyed.
        mc.removeListener(hideListListener);
    }
}
