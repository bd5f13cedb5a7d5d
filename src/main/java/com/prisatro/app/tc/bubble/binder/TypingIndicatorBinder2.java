/*
 * Builds the avatar of a typing-indicator bubble from the peers of its data message; a one-to-one
 * chat uses only the item's contact. Each peer has a slot in an AvatarPaths, filled at once from a
 * local thumbnail file or later by an asynchronous avatar fetch. The group avatar is set once
 * every slot is filled, either right after the loop or from a fetch callback. A callback sets it
 * only while the binder is still attached to the same message.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.bubble.TypingIndicatorMessageItem;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.loader.Priority;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataContactVector;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;

import java.io.File;

import me.tango.android.chat.history.binder.TypingIndicatorBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.model.MessageTypingIndicator;
import me.tango.android.widget.SmartImageView;
import me.tango.android.widget.avatars.SmartAvatarUtil;

public class TypingIndicatorBinder2 extends TypingIndicatorBinder {

    /**
     * Passed as the listener holder of every avatar fetch this binder starts.
     */
    private final ListenerHolder avatarFetchHelper = new ListenerHolder();

    public TypingIndicatorBinder2(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onBindAvatar(@NonNull View avatar, @NonNull MessageTypingIndicator bubble) {
        bindAvatars(avatar, bubble);
    }

    /**
     * Holds one URI string per peer and counts the filled slots; an empty string marks a peer with
     * no avatar.
     */
    private static class AvatarPaths {
        String[] paths;
        int filledCount;

        AvatarPaths(int size) {
            paths = new String[size];
        }

        public void setPath(int index, String path) {
            paths[index] = path;
            filledCount++;
        }

        public void setEmpty(int index) {
            paths[index] = "";
            filledCount++;
        }

        /**
         * For example, with 3 slots, two set paths and one empty slot give a filledCount of 3, so
         * the avatar can be drawn.
         */
        public boolean complete() {
            return filledCount == paths.length;
        }
    }

    protected void bindAvatars(@NonNull View avatar, @NonNull MessageTypingIndicator bubble) {
        final SmartImageView image = (SmartImageView) avatar;
        final TypingIndicatorMessageItem item = (TypingIndicatorMessageItem) bubble;
        final TCDataMessage msg = item.getDataMessage();

        final TCDataContactVector peers = msg.getPeers();

        final long itemId = item.getId(); // used only to check if this binder is not attached to another message
        if (!msg.getIsGroupChat()) {
            // For a one-to-one chat the peer vector is emptied and refilled with the single
            // contact for this item.
            peers.clear();
            peers.add(ConversationChatUtils.ConversationUtils.getContactForItem(item));
        }
        // peers.size() is a long and is narrowed to int for the array size and the loop.
        final int peersCount = (int) peers.size(); // convert from long to int
        final AvatarPaths paths = new AvatarPaths(peersCount);
        final Resources.Theme theme = getContext().getTheme();
        final TypedValue typedValue = new TypedValue();
        // Resolves the theme's history_default_avatar attribute, following references, to a
        // resource id used for slots without an image.
        theme.resolveAttribute(R.attr.history_default_avatar, typedValue, true /*resolveRefs*/);
        final int defaultAvatarRes = typedValue.resourceId;

        for (int i = 0; i < peersCount; i++) {
            final TCDataContact peer = peers.get(i);
            // A non-empty local thumbnail path is turned into a file URI and fills the slot at
            // once.
            if (!TextUtils.isEmpty(peer.getThumbnailPath(AppServices.getInstance().getContactHelpService()))) {
                String thumbnailPath = peer.getThumbnailPath(AppServices.getInstance().getContactHelpService());
                String path = Uri.fromFile(new File(thumbnailPath)).toString();
                paths.setPath(i, path);
            } else {
                final String accountId = peer.getAccountId();
                final Long deviceContactId = peer.getDeviceContactId();
                final GetFlag getFlag = GetFlag.Auto;
                final ListenerHolder helper = avatarFetchHelper;
                final ContactThumbnailLoader.ImageSource[] orderSources = ContactThumbnailLoader.sourceOrder;
                final int index = i;
                // Peers without a local thumbnail are fetched through the sources in
                // ContactThumbnailLoader.sourceOrder; the copied index makes each callback fill
                // its own slot.
                ContactThumbnailLoader.AvatarFetchTask.start(accountId, deviceContactId, getFlag, helper, orderSources, new ContactThumbnailLoader.FetchListener() {
                    @Override
                    public void onSourceResult(Priority priority, Object result) {
                        if (result instanceof String) {
                            paths.setPath(index, Uri.fromFile(new File((String)result)).toString());
                            applyIfComplete();
                        } else {
                            Log.w("TCTypingIndicatorBinder", "unsupported avatar path found: " + result);
                            paths.setEmpty(index);
                        }
                    }

                    @Override
                    public void onAllSourcesFailed() {
                        // A failed fetch still fills the slot, with an empty string, so the group
                        // avatar can complete.
                        paths.setEmpty(index);
                        applyIfComplete();
                    }

                    private void applyIfComplete() {
                        final TypingIndicatorMessageItem attachedMessage =
                                (TypingIndicatorMessageItem) TypingIndicatorBinder2.this.getAttachedMessage();
                        // apply only to the same message
                        if (attachedMessage != null && attachedMessage.getId() == itemId) {
                            if (paths.complete()) {
                                SmartAvatarUtil.smartSetGroupAvatarImage(image, paths.paths, 0, defaultAvatarRes, null);
                            }
                        }
                    }
                });
            }
        }
        // For example, 3 peers of which 2 have local thumbnails leave filledCount at 2 after the
        // loop, so the image is reset and the third fetch draws the avatar; with 0 peers the slots
        // are complete at once and the avatar is set from an empty array.
        if (paths.complete()) {
            SmartAvatarUtil.smartSetGroupAvatarImage(image, paths.paths, 0, defaultAvatarRes, null);
        } else {
            // Resetting clears any avatar left from an earlier bind while fetches are still
            // pending.
            image.smartResetImage();
        }
    }
}
