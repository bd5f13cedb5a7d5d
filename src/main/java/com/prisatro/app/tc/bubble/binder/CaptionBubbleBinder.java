/*
 * Shows a reply-prompt item as a masked bubble, with the peer's contact thumbnail as the avatar
 * and the item's full message text in the text view found by onCreateBubble. Both bind paths cast
 * the bubble to ReplyPromptMessageItem, so any other bubble type makes them throw
 * ClassCastException.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.tc.bubble.ReplyPromptMessageItem;
import com.prisatro.corefacade.tc.TCDataContact;

import me.tango.android.chat.history.binder.MaskBubbleBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.widget.SmartImageView;

public class CaptionBubbleBinder extends MaskBubbleBinder {

    private TextView messageText;

    public CaptionBubbleBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onBindAvatar(@NonNull View avatar, @NonNull MessageBubble bubble) {
        bindAvatar(avatar, (ReplyPromptMessageItem) bubble);
    }

    protected void bindAvatar(@NonNull View avatar, @NonNull ReplyPromptMessageItem bubble) {
        TCDataContact contact = bubble.getPeerContact();
        // ContactThumbnailBinder loads the peer contact's thumbnail into the avatar, which must be
        // a SmartImageView.
        ContactThumbnailBinder.bindContactThumbnail(contact, (SmartImageView)avatar);
    }

    @Override
    public void onBindBubble(@NonNull MessageBubble bubble) {
        setCaption((ReplyPromptMessageItem)bubble);
    }

    public void setCaption(@NonNull ReplyPromptMessageItem bubble) {
        ReplyPromptMessageItem promptMessageItem = bubble;
        // messageText is assigned in onCreateBubble, so this must run after it or it throws
        // NullPointerException.
        messageText.setText(promptMessageItem.getFullMessageText());
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        // Inflates with the binder's own context rather than the parent's, and returns the view
        // without attaching it.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.history_yfj, parent, false);
        messageText = (TextView)view.findViewById(R.id.messageView);
        return view;
    }
}
