/*
 * Shows a list of profiles in a RecyclerView and leaves the data source and the row holder to
 * subclasses. onCreateView builds the list with a linear layout, a divider and the adapter from
 * createAdapter, and onResume asks that adapter to reload every time the fragment returns. The
 * adapter inflates one shared row layout, gives every holder the listener passed to its
 * constructor, and binds a row by passing getProfile(position) to the holder. Holders fill in the
 * avatar and name and forward avatar and action-button clicks, with the bound user's id and names,
 * to that listener.
 */
package com.prisatro.app.social;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.stickers.store.StoreItemDivider;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.Profile;

public abstract class PeopleListFragment extends Fragment {

    private PeopleListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses can swap the layout through getLayoutResId, but the layout they return must
        // contain a RecyclerView with id list, or the cast and calls below fail.
        View view = inflater.inflate(getLayoutResId(), container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new StoreItemDivider(recyclerView.getContext(), R.drawable.sticker_pack_background));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on other screens show up when the user
        // comes back.
        reloadData();
    }

    /**
     * Relies on adapter having been set in onCreateView; a call before that dereferences a null
     * adapter.
     */
    public void reloadData() {
        adapter.reloadData();
    }

    protected int getLayoutResId() {
        return R.layout.fragment_people_list_with_action;
    }

    protected abstract PeopleListAdapter createAdapter();

    /**
     * Extends the raw RecyclerView.Adapter, so holders arrive untyped and onBindViewHolder casts
     * them; concrete subclasses still have to supply getItemCount, which RecyclerView.Adapter
     * requires.
     */
    abstract static class PeopleListAdapter<VH extends PeopleListViewHolder> extends RecyclerView.Adapter {
        private PeopleListListener listener;

        PeopleListAdapter(PeopleListListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same item layout whatever the viewType; the listener is attached
            // once here and not again on each bind.
            VH holder = createViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.people_list_with_action_item, parent, false));
            holder.setListener(listener);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Profile profile = getProfile(position);
            PeopleListViewHolder myHolder = (PeopleListViewHolder) holder;
            myHolder.bind(profile);
        }

        public abstract VH createViewHolder(View itemview);

        public abstract Profile getProfile(int position);

        public abstract void reloadData();
    }

    static class PeopleListViewHolder extends RecyclerView.ViewHolder {

        private PeopleListListener listener;
        private String userId;
        String displayName;
        String userName;
        protected RoundedAvatarDraweeView avatar;
        TextView nameView;
        Button actionButton;

        PeopleListViewHolder(View itemView) {
            super(itemView);
            avatar = ((RoundedAvatarDraweeView) itemView.findViewById(R.id.avatar));
            // Both click handlers read listener and userId at click time, not when the handler is
            // created, so a recycled holder reports whichever profile was bound last.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAvatarClick(userId);
                }
            });
            nameView = ((TextView) itemView.findViewById(R.id.name));
            actionButton = (Button) itemView.findViewById(R.id.action_button);
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onActionClick(userId, userName, displayName);
                }
            });
        }

        void setListener(PeopleListListener listener) {
            this.listener = listener;
        }

        public void bind(Profile profile) {
            // userId is set before the asynchronous name request so that the callback below can
            // tell whether the holder has since been rebound to another user.
            userId = profile.userId();
            ContactThumbnailLoader.loadProfileThumbnail(profile, avatar, R.drawable.ic_contact_thumb_default);

            displayName = ProfileNames.getDisplayNameOrDefault(profile, true, true);
            ProfileNames.requestDisplayName(userId, new ProfileNames.NameListener() {
                @Override
                public void onName(String userId, String name) {
                    // Drops a name that arrives for a user this holder no longer shows, for
                    // example after scrolling has recycled the row for another profile.
                    if (TextUtils.equals(PeopleListViewHolder.this.userId, userId)) {
                        PeopleListViewHolder.this.displayName = name;
                        nameView.setText(displayName);
                    }
                }
            }, ListenerHolder.fromView(nameView));
            // Shows the default name at once; the callback above replaces it if a name arrives
            // while the holder still shows the same user.
            nameView.setText(displayName);

            // userName comes from the same lookup with the last flag set to false and is only
            // passed on through onActionClick.
            userName = ProfileNames.getDisplayNameOrDefault(profile, true, false);
        }
    }

    interface PeopleListListener {
        void onAvatarClick(String userId);
        void onActionClick(String userId, String userName, String displayName);
    }
}
