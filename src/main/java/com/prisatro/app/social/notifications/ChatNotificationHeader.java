package com.prisatro.app.social.notifications;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.corefacade.util.StringVector;

public class ChatNotificationHeader extends AvatarHeaderLayout {

    private final TextView mutualFriendsView;

    public ChatNotificationHeader(Context context) {
        this(context, null);
    }

    public ChatNotificationHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every instance gets the same fixed id.
     */
    public ChatNotificationHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setId(R.id.notif_header_view_chat);

        mutualFriendsView = (TextView) findViewById(R.id.mutual_friends);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.v_notif_header_chat;
    }

    /**
     * Null or empty hides the mutual friends line. Otherwise the count is used both to pick the
     * plural form and as the format argument. For example, 3 ids select the quantity form for 3
     * and put 3 into the text.
     */
    public void setMutualFriendsAmount(StringVector friendIds) {
        if (friendIds == null || friendIds.isEmpty()) {
            mutualFriendsView.setVisibility(GONE);
            return;
        }

        mutualFriendsView.setVisibility(VISIBLE);
        Resources resources = getContext().getResources();
        final int pluralsRes = R.plurals.nc_friend_request_with_friends;
        String mutualFriendTemplate = resources.getQuantityString(pluralsRes, (int) friendIds.size(), friendIds.size());
        mutualFriendsView.setText(mutualFriendTemplate);
    }
}
