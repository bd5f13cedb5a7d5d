/*
 * Shows a shared-profile chat message. onCreateBubble inflates the layout and caches four child
 * views, so it must run before any binding. onBindBubble clears those views and requests the
 * profile from local storage first. Each callback carries the message id captured when its request
 * was made and acts only if that id still matches the bound message. On success it fills the name,
 * summary, avatar and background; on error it clears the views again.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.tc.bubble.ChatProfileMessage;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.Profile;

import java.io.File;

import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.widget.SmartImageView;

public class ProfileMessageBinder extends MaskAvatarBinder {
    private RoundedAvatarDraweeView avatarView;
    private TextView nameView;
    private TextView summaryView;
    private SmartImageView backgroundView;
    /**
     * Id of the message currently bound; callbacks compare their captured id against it.
     */
    private long messageId;

    public ProfileMessageBinder(@NonNull final Context context) {
        super(context);
    }

    public void bindMessage(@NonNull final ChatProfileMessage bubble) {
        messageId = bubble.getId();

        // Clears the views so the previous message's content is not shown while the profile loads.
        resetViews();
        // Results for an earlier message are ignored once the binder is rebound.
        final long messageId = this.messageId;
        // The request tag is taken from the avatar view, tying the listeners to the view that
        // shows the result.
        ProfileRequestBuilder.forAccountId(bubble.getProfileId())
                .setProfileListener((profile, updated) -> onProfileLoaded(messageId, profile, updated))
                .setErrorListener(profile -> onProfileUpdated(messageId, profile))
                .withRequestTag(ListenerHolder.fromView(avatarView))
                .executeLocalFirst();
    }

    private void onProfileLoaded(final long messageId, final Profile profile, final boolean updated) {
        // For example, a request made for message 5 that returns after the binder is rebound to
        // message 9 is dropped, because 5 does not equal 9.
        if (messageId == this.messageId) {
            bindProfile(profile);
        }
    }

    private void onProfileUpdated(final long messageId, final Profile profile) {
        if (messageId == this.messageId) {
            // An error leaves the bubble empty rather than showing stale data.
            resetViews();
        }
    }

    @Override
    public void onBindBubble(@NonNull MessageBubble bubble) {
        bindMessage((ChatProfileMessage) bubble);
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_profile_message, parent, false);

        avatarView = (RoundedAvatarDraweeView) view.findViewById(R.id.profile_message_avatar);
        nameView = (TextView) view.findViewById(R.id.profile_message_name);
        summaryView = (TextView) view.findViewById(R.id.profile_message_summary);
        backgroundView = (SmartImageView) view.findViewById(R.id.profile_message_background);

        return view;
    }

    private void resetViews() {
        avatarView.smartResetImage();
        backgroundView.smartResetImage();
        nameView.setText(null);
        summaryView.setText(null);
    }

    private void bindProfile(final Profile profile) {
        final ChatProfileMessage message = (ChatProfileMessage) getAttachedMessage();
        // With no attached message there is nothing to compare the profile against, so nothing is
        // drawn.
        if (message == null) {
            return;
        }
        // A profile whose user id differs from the message's profile id is ignored.
        if (!TextUtils.equals(profile.userId(), message.getProfileId())) {
            return;
        }

        nameView.setText(ProfileNames.getDisplayName(profile));
        summaryView.setText(message.getSummaryText());
        avatarView.setProfile(profile);

        // A non-empty local background path wins, and is turned into a file URI; otherwise the
        // remote background URL is used.
        if (TextUtils.isEmpty(profile.backgroundPath())) {
            backgroundView.smartSetImageUri(Uri.parse(profile.backgroundUrl()).toString());
        } else {
            backgroundView.smartSetImageUri(Uri.fromFile(new File(profile.backgroundPath())).toString());
        }
    }
}
