/*
 * bindSummary sets the shared name and avatar views, then calls the subclass's bind for its own
 * views. Group chats get an avatar built from their members' account ids, and one-to-one chats get
 * the peer's account. The showSectionHeader flag saved in bindSummary decides whether a later
 * setSectionHeader call shows anything. Call bindSummary before setSectionHeader.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.corefacade.tc.TCDataContact;

/**
 * A conversation row of the selection lists: name, avatar and section header of the conversation,
 * plus what the subclass adds in bind. The subclass layout holds the shared views.
 */
public abstract class ConversationRowView<L extends ContactSelection.Selection2> extends FrameLayout {

    private final TextView nameView;
    private final RoundedAvatarDraweeView thumbnailView;
    private final TextView sectionView;
    private L listener;
    private ConversationSummaryWrapper conversation;
    private boolean showSectionHeader;

    public ConversationRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutResId runs during the superclass constructor, before any subclass field is set,
        // so it must return a constant. The layout must also hold the three ids looked up below.
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        nameView = (TextView) findViewById(R.id.conversation_list_name);
        thumbnailView = (RoundedAvatarDraweeView) findViewById(R.id.conversation_list_thumbnail);
        sectionView = (TextView) findViewById(R.id.conversation_list_section);
    }

    protected abstract int getLayoutResId();

    protected abstract void bind(ConversationSummaryWrapper wrapper);

    public final void setListener(L listener) {
        this.listener = listener;
    }

    protected L getListener() {
        return listener;
    }

    protected String getConversationId() {
        // Null until bindSummary has run.
        return conversation == null ? null : conversation.getSummary().getConversationId();
    }

    /** showSelection is the adapter's flag; the selectable subclass shows its checkbox itself. */
    public void bindSummary(ConversationSummaryWrapper wrapper, String filterText, boolean showSectionHeader, boolean showSelection) {
        conversation = wrapper;
        // Saved so that setSectionHeader, called after binding, can honor it.
        this.showSectionHeader = showSectionHeader;
        nameView.setText(wrapper.getDisplayName());
        if (wrapper.getSummary().getIsGroupChat()) {
            ContactDisplayUtils.setConversationAvatar(wrapper, thumbnailView);
        } else {
            TCDataContact peer = wrapper.getSummary().getPeer();
            // A chat with no peer passes a null account id to the avatar.
            thumbnailView.setContactByAccountId(peer == null ? null : peer.getAccountId());
        }
        // Runs last, so the subclass can override the shared views set above.
        bind(wrapper);
    }

    public void setSectionHeader(String text) {
        // The header hides when headers are turned off for this row or the text is empty, so a
        // recycled row never keeps an old header.
        if (!showSectionHeader || TextUtils.isEmpty(text)) {
            sectionView.setVisibility(View.GONE);
        } else {
            sectionView.setText(text);
            sectionView.setVisibility(View.VISIBLE);
        }
    }
}
