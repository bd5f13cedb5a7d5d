/*
 * Binds a paged list of users who liked a post to list rows. There are three kinds of row: one per
 * loaded liker, a trailing loading row while more pages exist or a page is loading, and a single
 * failure row that replaces everything once the model reports failure. Binding the loading row
 * asks the model for the next page, so scrolling to the end drives paging. The adapter listens on
 * the activity's message center for PostLocalTimeEvent and refreshes the rows when an event's post
 * id matches the model's owner id.
 */
package com.prisatro.app.social;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.social.events.PostLocalTimeEvent;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.social.GetFlag;

import java.util.List;

import me.tango.android.widget.SmartImageView;

public class LikersAdapter extends BaseAdapter {

    /**
     * Sentinels compared by identity in getView and getItemViewType, so they must never be
     * confused with real LikeUser items.
     */
    private static final Object LOADING_ITEM = new Object();
    private static final Object FAILED_ITEM = new Object();
    private final LikeListModel likersList;
    private final LayoutInflater inflater;
    private boolean firstItemPadded;
    private int itemLayoutRes;
    private boolean centerLoadingView;

    /**
     * Registered in the constructor for PostLocalTimeEvent only, which is why notifyIfMatches can
     * cast each message without checking its type.
     */
    private MessageCenter.MessageListener eventListener = new MessageCenter.MessageListener()  {
        @Override
        public void onMessage(MessageCenter.Message2 message) {
            notifyIfMatches(message);
        }

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> messages) {
            // one refresh is enough, so stop at the first matching message
            for (int index = 0; index < messages.size(); ++index) {
                if (notifyIfMatches(messages.get(index))) {
                    return;
                }
            }
        }

        private boolean notifyIfMatches(MessageCenter.Message2 message) {
            PostLocalTimeEvent evt = (PostLocalTimeEvent)message;
            // The model's owner id is the id of the post whose likers are shown, so only events
            // about that post trigger a redraw.
            if (likersList != null &&
                likersList.getOwnerId() == evt.getPostId()) {
                // the event concerns the post whose likers are shown
                notifyDataSetChanged();
                return true;
            }

            return false;
        }
    };

    public LikersAdapter(Activity activity, LikeListModel likersList, boolean firstItemPadded, int itemLayoutRes, boolean centerLoadingView) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.likersList = likersList;
        this.firstItemPadded = firstItemPadded;
        this.itemLayoutRes = itemLayoutRes;
        MessageCenter.getInstance().addListener(PostLocalTimeEvent.class, eventListener, MessageCenter.MessageCenterHelper.getCenterId(activity), MessageCenter.DeliveryMode.call);
        this.centerLoadingView = centerLoadingView;
    }

    public LikeListModel getLikersList() {
            return likersList;
    }


    @Override
    public int getCount() {
        // A failure wins over any loaded items: the list shows exactly one row, the failure row.
        if (likersList.hasFailed()) {
            return 1;
        }

        if (likersList.isEmpty()) {
            return 0;
        } else {
            // For example, 20 loaded likers with more pages available gives 21 rows, the last
            // being the loading row. 20 likers with no more pages and nothing loading gives 20
            // rows.
            return likersList.getItems().size() + (likersList.hasMore() || likersList.isLoading() ? 1 : 0);
        }
    }

    @Override
    public Object getItem(int position) {
        if (likersList.hasFailed()) {
            return FAILED_ITEM;
        }
        // Any position past the loaded items maps to the loading row. In practice that is only the
        // one extra row counted by getCount.
        if (position < likersList.getItems().size()) {
            return likersList.getItems().get(position);
        }
        return LOADING_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow a liker when the list changes.
        return position;
    }

    @Override
    public boolean isEmpty() {
        // Comes from the model, not from getCount. With a failure, getCount is 1 whatever this
        // returns.
        return likersList.isEmpty();
    }

    private static class ViewHolder {
        public TextView nameView;
        public SmartImageView avatarView;
        public View borderView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof LikeListModel.LikeUser) {
            LikeListModel.LikeUser likeUser = (LikeListModel.LikeUser)item;
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder)TangoUtils.getTag(convertView);
            }

            // A recycled view without a ViewHolder tag is thrown away and a fresh row is inflated.
            if (convertView == null || holder == null) {
                convertView = inflater.inflate(itemLayoutRes, null);
                holder = new ViewHolder();
                holder.avatarView = (SmartImageView)convertView.findViewById(R.id.liker_avatar);
                holder.borderView = convertView.findViewById(R.id.liker_avatar_border);
                holder.nameView =
                        (TextView) convertView.findViewById(R.id.liker_name);
                TangoUtils.setTag(convertView, holder);
            }

            ContactThumbnailLoader.loadThumbnail(likeUser.accountId,
                    likeUser.deviceContactId, holder.avatarView, R.drawable.ic_contact_thumb_default);

            // The border shows only on the current user's own row. INVISIBLE keeps its space so
            // all rows line up.
            if (TextUtils.equals(ProfileManager.getInstance().getAccountId(), likeUser.accountId)) {
                holder.borderView.setVisibility(View.VISIBLE);
            } else {
                holder.borderView.setVisibility(View.INVISIBLE);
            }

            // For example, with a right padding of 8, row 0 gets 8 on both sides and every other
            // row gets 0 left and 8 right, so only the first item gets leading space. Top and
            // bottom padding are set to 0 in both cases.
            if (firstItemPadded) {
                if (position == 0) {
                    convertView.setPadding(convertView.getPaddingRight(), 0, convertView.getPaddingRight(), 0);
                } else {
                    convertView.setPadding(0, 0, convertView.getPaddingRight(), 0);
                }
            }

            // The layout given by itemLayoutRes may have no name view, so the name is set only
            // when the view exists.
            if (holder.nameView != null) {
                holder.nameView.setText(likeUser.name);
            }

            return convertView;
        } else if (item == LOADING_ITEM) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.likes_loading, parent, false);
            }
            // Posted so the page request runs later on the UI thread rather than inside getView.
            // It is posted again each time the loading row is bound.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    likersList.loadNextPage(GetFlag.Request);
                }
            });

            // The loading row is centered only on request, while getFailedView always centers the
            // failure row.
            if (centerLoadingView) {
                centerView(convertView, parent);
            }

            return convertView;
        } else if (item == FAILED_ITEM) {
            return getFailedView(convertView, parent, R.layout.like_loading_fail);
        } else {
            throw new RuntimeException("Unrecognized object type");
        }
    }

    private View getFailedView(View convertView, ViewGroup parent, int failedLayoutId) {
        if (convertView == null) {
            convertView = inflater.inflate(failedLayoutId, null);
        }
        centerView(convertView, parent);
        return convertView;
    }

    private static void centerView(View resultView, ViewGroup parent) {
        // Measures the view with unspecified specs to get its natural width and splits the
        // leftover width evenly as side padding. For example, a parent of 600 and a view of 200
        // give 200 on each side. A view at least as wide as the parent, or a parent with width 0,
        // is left unchanged.
        int parentWidth = parent.getWidth();
        resultView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int childWidth = resultView.getMeasuredWidth();
        int padHor = (parentWidth - childWidth) / 2;
        if (padHor > 0) {
            resultView.setPadding(padHor, 0, padHor, 0);
        }
    }

    @Override
    public int getViewTypeCount() {
        // The three types match the 0, 1 and 2 returned by getItemViewType, so a recycled view is
        // only reused for the same kind of row.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof LikeListModel.LikeUser) {
            return 0;
        } else if (item == LOADING_ITEM) {
            return 1;
        } else if (item == FAILED_ITEM){
            return 2;
        } else {
            throw new RuntimeException();
        }
    }
}
