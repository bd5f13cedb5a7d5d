/*
 * Builds an "add friends" panel inside this LinearLayout. It has a horizontal row of suggested
 * profiles, a row to invite people through other apps and a row that launches QR scanning, and it
 * hides the Facebook invite container. populate stores the source type, inflates the layout and
 * then runs each setup step, which finds the views it needs in that layout. Suggestions load
 * asynchronously from the discover service, and the callback fills a SuggestionAdapter. The stored
 * source type is passed to every logging call, and the QR scan's Disposable is kept so that
 * detaching the view can dispose it.
 */
package com.prisatro.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.share.widget.AppInviteDialog;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.invite.InvitePUMKActivity;
import com.prisatro.app.invite.InviteUtils;
import com.prisatro.app.scanner.QrCodeScannerActivity;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.FriendRequestType;
import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.ProfileVec;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.util.ContactDetailPayload;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import me.tango.android.utils.ContextUtils;
import me.tango.android.widget.SmartImageView;

public class InviteEmptyView extends LinearLayout {
    /**
     * Holds the Disposable returned by the most recent QR scan launch. It stays null until the QR
     * row is tapped, which is why onDetachedFromWindow checks it before disposing.
     */
    private Disposable scanDisposable;
    /**
     * Set by populate and read later by click handlers and the suggestion callback, so it must be
     * set before any of them can run.
     */
    private FeedbackLogger.AddFriendsSourceType addFriendsSource;

    public InviteEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
    }

    public void populate(FeedbackLogger.AddFriendsSourceType addFriendsSourceType) {
        addFriendsSource = addFriendsSourceType;
        // Passing this as root attaches the inflated children directly to this view. The setup
        // calls that follow rely on findViewById finding them, so inflation must come first.
        LayoutInflater.from(getContext()).inflate(R.layout.invite_empty_view, this);
        setupSuggestions();
        setupJoinTango();
        hideFacebookInvite();
        setupQrCode();
    }

    /**
     * Sets the section title and a horizontal list, then asks the discover service for recommended
     * friends. The section is revealed only once the adapter actually holds profiles.
     */
    private void setupSuggestions() {
        TextView title = (TextView) findViewById(R.id.suggest_section_title);
        title.setText(R.string.invite_section_suggested);
        title.setTextColor(getResources().getColor(R.color.palette_text_black_secondary));
        BetterRecyclerView list = (BetterRecyclerView) findViewById(R.id.pumk_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        final SuggestionAdapter adapter = new SuggestionAdapter(getContext());

        // This code only ever sets the section to VISIBLE, so its hidden state until data arrives
        // has to come from the layout.
        final View suggestSection = findViewById(R.id.suggest_section);
        // The callback is bound through ListenerHolder.fromView(this), so it is tied to this view
        // rather than held on its own.
        SocialCallbackHelper.dispatchResult(AppServices.getInstance().getDiscoverService().getRecommendedFriendsList(),
            new SocialCallbackHelper.SocialCallback() {
                @Override
                public void onData(SocialCallBackDataType data) {
                    // Skips touching the adapter once the host Activity is finishing. Data that is
                    // not a ProfileList is ignored, but visibility is still re-evaluated after it.
                    if (!ContextUtils.getContextRoot(getContext(), Activity.class).isFinishing()) {
                        if (data instanceof ProfileList) {
                            adapter.setProfiles((ProfileList) data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    updateSuggestionVisibility();
                }

                @Override
                public void onEmpty() {
                    updateSuggestionVisibility();
                }

                @Override
                public void onError(SocialCallBackDataType data) {
                    updateSuggestionVisibility();
                }

                @Override
                public void setLoading(boolean isLoading) {
                }

                // Shared by the data, empty and error paths. For example, an error before any data
                // arrives leaves the count at 0, so the section stays as it was and empty
                // suggestions are logged. The log runs even while the Activity is finishing.
                private void updateSuggestionVisibility() {
                    if (!ContextUtils.getContextRoot(getContext(), Activity.class).isFinishing()) {
                        if (adapter.getItemCount() > 0) {
                            suggestSection.setVisibility(View.VISIBLE);
                        }
                    }

                    if (adapter.getItemCount() == 0) {
                        AppServices.getInstance().getCoreLogger().logEmptySuggestions(addFriendsSource);
                    }
                }
            },
            ListenerHolder.fromView(this),
            false);

        // The adapter is attached after the request is dispatched. Results that arrive later reach
        // it through notifyDataSetChanged.
        list.setAdapter(adapter);
        adapter.setItemClickListener(new SuggestionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Profile profile, int position) {
                // The list mode is read at click time and passed along with the tapped position to
                // the profile-opening call.
                String mode = logger.getSocial_event_list_mode_list();
                if (profile != null) {
                    SocialUtils.logAndOpenProfile(getContext(),
                        profile.userId(),
                        ContactDetailPayload.Source.FROM_ADD_FRIENDS,
                        position,
                        mode);
                }
            }
        });

        findViewById(R.id.see_all_pumk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppServices.getInstance().getCoreLogger().logTapAddPeopleYouMayKnow(addFriendsSource);
                InvitePUMKActivity.start(getContext());
            }
        });
    }

    /**
     * Shows profiles copied from a ProfileList, leaving out any that already have an outgoing
     * request. Tapping a row's add button sends a request, marks the row as sent, and removes it
     * from the list after a short delay.
     */
    private static class SuggestionAdapter extends RecyclerView.Adapter {
        public interface ItemClickListener {
            void onItemClick(View view, Profile profile, int position);
        }

        private LayoutInflater inflater;
        private ItemClickListener itemClickListener;
        /**
         * Bound to the main looper, so the delayed removal runs on the UI thread where adapter
         * changes and notifications are made.
         */
        Handler mUiHandler = new Handler(Looper.getMainLooper());

        /**
         * Replaced wholesale by setProfiles and shrunk one item at a time by the add-button
         * removal.
         */
        private final List<Profile> profiles = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((ContactViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createContactHolder(parent, viewType);
        }

        public SuggestionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return profiles.size();
        }

        /**
         * Returns Object, so callers cast the result to Profile.
         */
        public Object getItem(int position) {
            return profiles.get(position);
        }

        /**
         * Each holder gets a single add-button listener that reads holder.profile when clicked. A
         * recycled holder therefore acts on whichever profile is currently bound to it.
         */
        public ContactViewHolder createContactHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_invite_pumk_contact, parent, false);
            final ContactViewHolder holder = new ContactViewHolder(view);
            holder.avatarView = (SmartImageView) view.findViewById(R.id.avatar);
            holder.nameView = (TextView) view.findViewById(R.id.username);
            holder.infoView = (TextView) view.findViewById(R.id.info);
            holder.addFriendButton = (SmartImageView) view.findViewById(R.id.add_friend_btn);
            holder.addFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Profile profile = holder.profile;
                    if (profile != null) {
                        final Context context = holder.addFriendButton.getContext();
                        // After sending, the profile is marked OutRequest locally and rebound.
                        // This switches the button to the disabled sent icon right away, before
                        // the row is removed.
                        InviteUtils.sendFriendRequest(context, profile, 37, "AddFriends", true);
                        profile.setFriendRequestType(FriendRequestType.OutRequest);
                        bindContact(holder);

                        //remove the sent contact from the list after a short delay and notify
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < getItemCount(); ++i) {
                                    if (getItem(i) == profile) {
                                        profiles.remove(profile);
                                        // Uses the index found in the search, so the animation
                                        // targets the row's current position.
                                        notifyItemRemoved(i);
                                        break;
                                    }
                                }
                            }
                        }, ViewConfiguration.getScrollDefaultDelay());
                    }
                }
            });

            return holder;
        }

        /**
         * Stores the profile on the holder before binding. A row click listener is attached only
         * if itemClickListener was already set at bind time, and it reports getLayoutPosition as
         * it is when clicked.
         */
        public void bindViewHolder(final ContactViewHolder holder, int position) {
            holder.profile = (Profile) getItem(position);
            bindContact(holder);

            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(holder.itemView,
                            holder.profile,
                            holder.getLayoutPosition());
                    }
                });
            }
        }

        /**
         * With a null profile nothing is updated, so the views keep whatever the previous binding
         * put in them.
         */
        private void bindContact(ContactViewHolder holder) {
            if (holder.profile != null) {
                // The placeholder avatar is chosen by gender: Female gets the female drawable, and
                // any other value gets the male one.
                ContactThumbnailLoader.loadThumbnail(true, holder.profile.userId(), (long) holder.profile.deviceContactId(),
                    holder.avatarView,
                    holder.profile.gender() == Gender.Female ?
                        R.drawable.ic_female_avatar_big :
                        R.drawable.ic_male_avatar_big,
                    GetFlag.Auto,
                    null,
                    false);
                holder.nameView.setText(ProfileNames.getDisplayNameOrPhone(holder.profile, false));

                // The count of reverse relationships serves as both the plural selector and the
                // format argument. For example, 3 picks the plural form for 3 and fills in 3.
                holder.infoView.setText(holder.infoView.getContext().getResources().getQuantityString(
                    R.plurals.nc_friend_request_with_friends,
                    (int) holder.profile.reverseRelationships().size(),
                    holder.profile.reverseRelationships().size()));

                // Rows with an outgoing request show a disabled button with the sent icon. All
                // other rows are re-enabled, which matters when a recycled holder previously
                // showed a sent row.
                if (holder.profile.friendRequestType() == FriendRequestType.OutRequest) {
                    holder.addFriendButton.setEnabled(false);
                    holder.addFriendButton.smartSetImageResource(R.drawable.ic_read);
                } else {
                    holder.addFriendButton.setEnabled(true);
                    holder.addFriendButton.smartSetImageResource(R.drawable.ic_add_suggestion);
                }
            }
        }

        /**
         * Always clears first, so a null list or null vec leaves the adapter empty. For example, a
         * vec of 4 profiles with one OutRequest yields 3 entries. The caller must send the change
         * notification itself.
         */
        public void setProfiles(ProfileList list) {
            profiles.clear();
            if (list != null) {
                ProfileVec vec = list.constData();
                if (vec != null) {
                    for (int i = 0; i < vec.size(); ++i) {
                        if (vec.get(i).friendRequestType() != FriendRequestType.OutRequest) {
                            profiles.add(vec.get(i));
                        }
                    }
                }
            }
        }

        public void setItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        /**
         * The view fields are filled in createContactHolder, and profile is set on each bind.
         */
        public static class ContactViewHolder extends RecyclerView.ViewHolder {
            SmartImageView avatarView;
            TextView nameView;
            TextView infoView;
            SmartImageView addFriendButton;
            Profile profile;

            public ContactViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * The null check lets this run against a layout that has no Facebook container.
     */
    private void hideFacebookInvite() {
        ViewGroup group = (ViewGroup) findViewById(R.id.facebook_invite_container);
        if (group != null) {
            group.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the invite-through-other-apps row. Its section title is hidden when
     * AppInviteDialog.canShow() is true and shown with invite text otherwise. The subtitle is
     * always hidden.
     */
    private void setupJoinTango() {
        ViewGroup container = (ViewGroup) findViewById(R.id.invite_join_tango_container);
        TextView title = (TextView) container.findViewById(R.id.contact_list_section);
        if (AppInviteDialog.canShow()) {
            title.setVisibility(View.GONE);
        } else {
            title.setTextColor(getResources().getColor(R.color.palette_text_black_secondary));
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.invite_section_invite_join_tango);
        }

        TextView name = (TextView) container.findViewById(R.id.contact_list_name);
        TextView subtitle = (TextView) container.findViewById(R.id.contact_list_subtitle);
        subtitle.setVisibility(View.GONE);
        name.setText(R.string.invite_subtitle_invite_fvia_other_apps);

        // Relies on the container's second child being the tappable row.
        container.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppServices.getInstance().getCoreLogger().logTapInviteFriendToTango(addFriendsSource);
                InviteUtils.shareInvite(getContext());
            }
        });

        SmartImageView imageView = (SmartImageView) container.findViewById(R.id.contact_list_thumbnail);
        imageView.setBackgroundResource(R.drawable.btn_accent_color_secondary_oval);
        // Mutating before tinting gives this drawable its own state, so the tint does not carry
        // over to other uses of the same resource. The wrap makes setTint work through
        // DrawableCompat.
        Drawable photo = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search_add_contact, null).mutate();
        photo = DrawableCompat.wrap(photo);
        DrawableCompat.setTint(photo, getResources().getColor(R.color.palette_accent));
        imageView.getHierarchy().setImage(photo, 1f, true);
        imageView.setActualImageScaleType(SmartImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Fills the QR row's texts and icon. A tap logs the event and launches the scanner, storing
     * the returned Disposable.
     */
    private void setupQrCode() {
        ViewGroup container = (ViewGroup) findViewById(R.id.qr_code_container);
        TextView name = (TextView) container.findViewById(R.id.contact_list_name);
        TextView subtitle = (TextView) container.findViewById(R.id.contact_list_subtitle);
        name.setText(R.string.invite_title_qr_code);
        subtitle.setText(R.string.invite_subtitle_qr_code);

        final View clickableHolder = container.getChildAt(1);
        clickableHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppServices.getInstance().getCoreLogger().logTapScanQRCode(addFriendsSource);
                // Overwrites any earlier reference, so only the latest scan is disposed on detach.
                scanDisposable = QrCodeScannerActivity.startQrScan(getContext(), false, true, FeedbackLogger.QRCodeSourceType.QRS_INVITE);
            }
        });

        SmartImageView imageView = (SmartImageView) container.findViewById(R.id.contact_list_thumbnail);
        imageView.setBackgroundResource(R.drawable.btn_accent_color_secondary_oval);
        imageView.smartSetImageResource(R.drawable.ic_tango_code);
        imageView.setActualImageScaleType(SmartImageView.ScaleType.CENTER_INSIDE);
    }
}
