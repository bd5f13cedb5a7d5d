/*
 * An abstract list row that inflates conversation_list_item into itself and caches its child views
 * for subclasses to fill in. Subclasses supply getConversation. setAvatarClickable drives
 * updateAvatarClick, which wires the avatar to forward clicks to the OnAvatarClickListener set
 * with setOnProfileAvatarClickListener.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.widget.BadgeTextView;

public abstract class ConversationItemView<Item, Conversation> extends FrameLayout {

    public interface OnAvatarClickListener<Conversation> {
        void onAvatarClick(Conversation conversation);
    }

    /**
     * Created once per row for subclasses to reuse.
     */
    protected StringBuffer scratchBuffer;

    protected RoundedAvatarDraweeView contactThumbnail;
    protected TextView titleText;
    protected TextView timestampText;
    protected TextView summaryText;
    protected TextView summarySecondaryText;
    protected ImageView statusIcon;
    protected BadgeTextView m_badge;
    protected View notificationOffIcon;
    protected View dividerView;
    protected boolean avatarClickable;
    private OnAvatarClickListener<Conversation> profileAvatarClickListener;
    private OnClickListener avatarClickListener;
    protected ConversationListFragment.ConversationListMode mode;

    public ConversationItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing this as the root attaches the inflated children directly under this FrameLayout.
        inflate(context, R.layout.conversation_list_item, this);

        final Resources resources = context.getResources();
        final int padding = resources.getDimensionPixelOffset(R.dimen.contact_list_row_horizontal_padding);
        setMinimumHeight(resources.getDimensionPixelSize(R.dimen.contact_list_row_height));
        // Horizontal padding only. The row height comes from the minimum height set above.
        setPadding(padding, 0, padding, 0);

        contactThumbnail = (RoundedAvatarDraweeView) findViewById(R.id.conversation_contact_thumbnail);
        titleText = (TextView) findViewById(R.id.conversation_summary_title);
        timestampText = (TextView) findViewById(R.id.conversation_timestamp);
        summaryText = (TextView) findViewById(R.id.conversation_summary);
        summarySecondaryText = (TextView) findViewById(R.id.conversation_summary_secondary);
        statusIcon = (ImageView) findViewById(R.id.conversation_summary_status_icon);
        notificationOffIcon = findViewById(R.id.conversation_summary_notification_off_icon);
        m_badge = (BadgeTextView) findViewById(R.id.conversation_summary_badge);
        dividerView = findViewById(R.id.conversation_list_item_divider);

        scratchBuffer = new StringBuffer();
    }

    /**
     * May return null. The avatar click handler skips the callback in that case.
     */
    @android.support.annotation.Nullable
    public abstract Conversation getConversation();
    
    /**
     * Only stored here, for subclasses to read.
     */
    public final void setMode(ConversationListFragment.ConversationListMode mode) {
        this.mode = mode;
    }

    public void setDividerVisibility(boolean show) {
        dividerView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Read when the click happens, so it may be set before or after clickability is enabled.
     */
    public void setOnProfileAvatarClickListener(OnAvatarClickListener<Conversation> listener) {
        profileAvatarClickListener = listener;
    }

    /**
     * One click listener is created lazily and reused. It reads the conversation and the profile
     * listener at click time, so later changes to either take effect without rewiring.
     */
    protected void updateAvatarClick() {
        if (avatarClickable) {
            if (avatarClickListener == null) {
                avatarClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Conversation conversation = getConversation();
                        if (conversation != null && profileAvatarClickListener != null) {
                            profileAvatarClickListener.onAvatarClick(conversation);
                        }
                    }
                };
            }

            contactThumbnail.setOnClickListener(avatarClickListener);
        }

        // Clickable and press-dimming are changed only when the clickable state differs from the
        // requested one.
        if (contactThumbnail.isClickable() != avatarClickable) {
            contactThumbnail.setClickable(avatarClickable);
            contactThumbnail.setDimOnPressedEnabled(avatarClickable);
        }
    }

    /**
     * Stores the flag and applies it right away through updateAvatarClick.
     */
    public void setAvatarClickable(boolean clickable) {
        avatarClickable = clickable;
        updateAvatarClick();
    }
}
