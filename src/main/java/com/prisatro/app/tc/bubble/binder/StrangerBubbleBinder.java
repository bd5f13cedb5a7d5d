/*
 * Shows follow, follow-back and block buttons for a conversation with a peer, choosing which ones
 * are visible from the peer's cached profile and reporting clicks to a StrangerCallback. onBind
 * stores the peer and redraws the buttons, while a partial bind redraws them only when the
 * Blocking flag is present. While the item view is attached to a window, a MessageCenter listener
 * turns each BlockedUserInfo message into a Blocking-flag update, which leads back through
 * updateItem to refreshButtons. Click handlers capture the state seen at bind time and ask the
 * callback for the opposite one, so a later rebind must follow each change.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import com.prisatro.app.R;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.bubble.ContactMessageItem;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.social.FriendRequestType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.tc.TCDataContact;

import java.util.List;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessageItem;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;
import me.tango.android.utils.ContextUtils;
import me.tango.android.widget.cta.CtaToggleButton;

public class StrangerBubbleBinder extends MessageBinder {

    @Nullable
    StrangerCallback callback;
    private ToggleButton blockButton;
    private Button followBackButton;
    private CtaToggleButton followButton;
    ProfileRequestFactory profileProvider;
    FollowManager followChecker;
    /**
     * Peer of the last bound item; while it is null, refreshButtons leaves every button hidden.
     */
    private TCDataContact peer;
    private MessageCenter.MessageListener blockListener;

    public StrangerBubbleBinder(@NonNull Context context) {
        // The callback is looked up from the context through ContextUtils.getContextRoot, and
        // profile requests are built by account id through accountSocial.
        this(context, ContextUtils.getContextRoot(context, StrangerCallback.class), StrangerBubbleBinder::accountSocial, FollowManager.create());
    }

    private static ProfileRequestBuilder accountSocial(String accountId) {
        return ProfileRequestBuilder.forAccountId(accountId);
    }

    public StrangerBubbleBinder(@NonNull Context context, StrangerCallback callback, ProfileRequestFactory profileRequestFactory, FollowManager followChecker) {
        super(context);
        this.blockListener = new MessageCenter.MessageListener() {
            @Override
            public void onMessage(MessageCenter.Message2 message) {
                handleMessage(message);
            }

            @Override
            public void onMessagesReleased(List<MessageCenter.Message2> messages) {
                for (MessageCenter.Message2 message: messages) {
                    // Stops at the first BlockedUserInfo in a batch, since one Blocking update
                    // redraws the buttons once for all of them.
                    if (handleMessage(message)) {
                        break;
                    }
                }
            }

            private boolean handleMessage(MessageCenter.Message2 message) {
                if (message instanceof BlockedUserInfo) {
                    // Any blocked-user message triggers the update; its contents are not checked
                    // against this item's peer.
                    notifyItemUpdated(ConversationChatUtils.ConversationFlag.Blocking);
                    return true;
                }
                return false;
            }
        };
        this.callback = callback;
        this.profileProvider = profileRequestFactory;
        this.followChecker = followChecker;
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_block_stranger, parent, false);

        followButton = (CtaToggleButton)TangoUtils.findChildView(root, R.id.block_stranger_follow_unfollow);
        followBackButton = (Button) TangoUtils.findChildView(root, R.id.block_stranger_follow_back);
        blockButton = (ToggleButton) TangoUtils.findChildView(root, R.id.block_stranger_button);

        // Registration follows window attachment: the listener is added when the view attaches and
        // removed when it detaches, and a view that never attaches never registers.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                registerListener();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                unregisterListener();
            }
        });

        return root;
    }

    private void registerListener() {
        MessageCenter.getInstance().addListener(BlockedUserInfo.class, blockListener, 0L, MessageCenter.DeliveryMode.call);
    }

    private void unregisterListener() {
        MessageCenter.getInstance().removeListener(blockListener);
    }

    void notifyFollow(@NonNull Contact peer, boolean follow) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        StrangerCallback currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.onFollowChanged(peer, follow);
        }
    }

    void notifyBlocked(@NonNull Contact peer, boolean blocked) {
        StrangerCallback currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.onBlockChanged(peer, blocked);
        }
    }

    void notifyFollowBack(@NonNull Contact peer) {
        StrangerCallback currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.onFollowBackClicked(peer);
        }
    }

    public static interface StrangerCallback {

        public void onFollowChanged(@NonNull Contact peerContact, boolean follow);
        public void onBlockChanged(@NonNull Contact peerContact, boolean block);
        public void onFollowBackClicked(@NonNull Contact peerContact);
    }

    @Override
    public void onBind(@NonNull MessageItem item, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        bindItem((ContactMessageItem) item, context);
    }

    public void bindItem(@NonNull ContactMessageItem item, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        peer = item.getPeer();
        refreshButtons();
    }

    @Override
    public void onBind(@NonNull MessageItem item, @NonNull ChatHistoryAdapter.MessageItemContext context, List areaFlags) {
        updateItem((ContactMessageItem) item, context, areaFlags);
    }

    public void updateItem(@NonNull ContactMessageItem item, @NonNull ChatHistoryAdapter.MessageItemContext context, List<Object> areaFlags) {
        // Only the Blocking flag is handled: it is removed from the caller's list, and any other
        // flags stay in it.
        if (areaFlags.remove(ConversationChatUtils.ConversationFlag.Blocking)) {
            refreshButtons();
        }
    }

    private void refreshButtons() {
        // All three buttons are hidden first so a reused view keeps nothing from the previous
        // item, and the bind methods below turn on only the ones they need.
        TangoUtils.setViewVisible(followBackButton, false);
        TangoUtils.setViewVisible(followButton, false);
        TangoUtils.setViewVisible(blockButton, false);

        if (peer == null) {
            return;
        }

        // Reads the profile from the cache at data level 1; no request is sent here.
        Profile profile = profileProvider.forAccountId(peer.getAccountId())
                .setDataLevel(1)
                .getCachedProfile();

        boolean isFriend = profile.isFriend();
        // Friends get no buttons, peers with an incoming friend request get the follow-back
        // layout, and everyone else gets the stranger layout.
        if (isFriend) {
            bindFriend(peer);
        } else {
            FriendRequestType requestType = profile.friendRequestType();
            if (requestType == FriendRequestType.InRequest) {
                bindProfileState(profile, peer);
            } else {
                bindStrangerState(profile, peer);
            }
        }
    }

    private void bindProfileState(Profile profile, Contact contact) {
        // show follow back, block/unblock and hide follow
        TangoUtils.setViewVisible(followBackButton, true);
        TangoUtils.setViewVisible(blockButton, true);

        boolean blocked = profile.isBlocked();
        blockButton.setChecked(blocked);
        // For example, for a blocked peer the button is checked, and a click reports
        // onBlockChanged(peer, false).
        blockButton.setOnClickListener(view -> onBlockClick(contact, blocked, view));

        TangoUtils.setViewVisible(followBackButton, !blocked);
        followBackButton.setOnClickListener(view -> onFollowBackClick(contact, view));
    }

    private void onBlockClick(Contact contact, boolean blocked, View view) {
        notifyBlocked(contact, !blocked);
    }

    private void onFollowBackClick(Contact contact, View view) {
        notifyFollowBack(contact);
    }

    private void bindStrangerState(Profile profile, Contact contact) {
        // show unblock when blocked, otherwise follow
        boolean blocked = profile.isBlocked();
        // The block button appears only to offer unblocking; a peer who is not blocked sees only
        // the follow button.
        TangoUtils.setViewVisible(blockButton, blocked);
        blockButton.setChecked(blocked);
        blockButton.setOnClickListener(view -> onBlockToggle(contact, blocked, view));

        TangoUtils.setViewVisible(followButton, !blocked);
        // The follow click is cleared until the profile request below answers, so a reused button
        // cannot act on the previous item's follow state.
        followButton.setOnClickListener(null);

        // The request is tagged with a ListenerHolder taken from the follow button, and its result
        // or error then updates that button.
        profileProvider.forAccountId(contact.getAccountId())
                .setDataLevel(1)
                .setProfileListener((profile1, changed) -> onFollowResult(contact, profile1, changed))
                .setErrorListener(profile1 -> disableFollow(profile1))
                .withRequestTag(ListenerHolder.fromView(followButton))
                .executeLocalFirst();
    }

    private void onBlockToggle(Contact contact, boolean blocked, View view) {
        notifyBlocked(contact, !blocked);
    }

    private void onFollowResult(Contact contact, Profile profile1, boolean changed) {
        boolean isFollowing = followChecker.isFollowing(profile1);
        followButton.setEnabled(true);
        followButton.setChecked(isFollowing);
        // A followed peer gets the checkmark icon; otherwise 0 is passed in its place.
        followButton.setCtaIcon(isFollowing ? R.drawable.ic_following_checkmark : 0);
        followButton.setOnClickListener(view -> onFollowClick(contact, isFollowing, view));
    }

    private void onFollowClick(Contact contact, boolean isFollowing, View view) {
        notifyFollow(contact, !isFollowing);
    }

    /**
     * An error only disables the button; only a later onFollowResult enables it again, since
     * refreshButtons does not.
     */
    private void disableFollow(Profile profile1) {
        followButton.setEnabled(false);
    }

    private void bindFriend(Contact peer) {
        // nothing here
    }

    @Override
    public Context getContext() {
        // Valid only after onCreateView, because blockButton is null before it.
        return blockButton.getContext();
    }

    /**
     * Does not call the base class, so the given listener is dropped for this item.
     */
    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener listener) {

    }
}
