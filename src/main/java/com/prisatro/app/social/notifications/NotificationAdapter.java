/*
 * Feeds a RecyclerView with social notifications: a synthetic ClearAll row sits at position 0 and
 * an optional privacy hint row at position 1, ahead of the server rows. refresh requests a page
 * from RelationService, and the callback posts a LoadMoreTask to mHandler, which appends the page
 * and inserts the synthetic rows. Each dismissable row gets Messages built by buildActionMessage,
 * handed to the cell binding, the swipe holder and the close button; when one is sent,
 * MessageHandler removes the row by message id and runs the kind's action. Clear all dismisses
 * every loaded row, then keeps fetching and dismissing further pages through loadNotificationsPage
 * while hasMorePages blocks refresh. Sticky date headers are keyed by the next row's display
 * timestamp.
 */
package com.prisatro.app.social.notifications;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.PrivacyHintManager;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.NotificationList;
import com.prisatro.corefacade.social.NotificationVec;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Adapter to display notifications
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.f.a.sticky.StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NotificationAdapter";

    /**
     * Paging id meaning no anchor: a request with it fetches the first page. It also fills arg2 of
     * action messages and is the header id for out-of-range positions.
     */
    private final static int ID_NONE = -1;
    /**
     * Same value as ID_NONE. getHeaderId returns it for the first and last rows, and onCreateHeaderViewHolder then builds an
     * empty header view.
     */
    private final static int ID_HEADER = -1;

    /**
     * The only what value MessageHandler acts on; arg1 carries the notification's messageId and
     * obj the Runnable to run after removal.
     */
    private static final int REMOVE_POST_BY_ID = 1;

    private final RelationService relationService;
    @NonNull
    private final LayoutInflater mLayoutInflater;

    @NonNull
    private final List<SocialCallBackDataType> notifications = new ArrayList<SocialCallBackDataType>();
    /**
     * Set by clearAll when further server pages remain to be dismissed, and cleared by
     * resetHasMorePages when loadNotificationsPage reaches the last page; while it is true,
     * refresh does nothing.
     */
    private boolean hasMorePages;
    /**
     * Passed with every loadNotifications request; the clear-all page requests each use their own
     * fresh ListenerHolder instead.
     */
    private final ListenerHolder listenerHolder = new ListenerHolder();
    /**
     * Created lazily by getExecutor and shut down by release; its single thread runs the loads
     * that refresh starts while rows are already shown.
     */
    private ExecutorService mExecutorService = null;

    /**
     * Asked by applyMargins whether a position has a header; it is dereferenced without a null
     * check, so setHeaderProvider has to be called before rows are bound.
     */
    private com.f.a.sticky.HeaderProvider headerProvider;
    /**
     * Horizontal margin applied on both sides of every row.
     */
    private final int cellMarginSide;
    /**
     * Vertical margin applied above or below a row unless a header sits on that side.
     */
    private final int cellMarginFront;

    public NotificationAdapter(@NonNull Context context) {
        Resources res = context.getResources();
        relationService = AppServices.getInstance().getRelationService();
        mLayoutInflater = LayoutInflater.from(context);
        cellMarginFront = res.getDimensionPixelSize(R.dimen.nc_cell_margin_front);
        cellMarginSide = res.getDimensionPixelSize(R.dimen.nc_cell_margin_side);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ClearAll row gets a fixed button layout. Every other view type is taken as an
        // ordinal of NotificationCellType, and that cell type decides whether the holder supports
        // swiping.
        if (viewType == NotificationCellType.CLEAR_ALL.ordinal()) {
            final View v = mLayoutInflater.inflate(R.layout.clear_all_button, parent, false);
            return new ClearAllViewHolder(v);
        } else {
            final NotificationCellType kind = NotificationCellType.values()[viewType];
            final View v = kind.createCellView(parent);
            if (kind.isSwipeable()) {
                return new NotificationViewHolder(v);
            } else {
                return new PlainNotificationViewHolder(v);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        final SocialCallBackDataType notification = notifications.get(position);
        // The kind picks the cell type for each row; onCreateViewHolder reads the returned value
        // back as an ordinal of NotificationCellType.
        return NotificationKind.forNotification(notification).getCellType(notification).id();
    }

    /**
     * Called to bind the viewholder to a specific notification.
     *
     * @param holder any view holder created by the adapter
     * @param position position in the list to bind viewholder to
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The ClearAll button is re-enabled and rewired on every bind because holders are
        // recycled.
        if (holder instanceof ClearAllViewHolder) {
            final View clearAll = holder.itemView.findViewById(R.id.clear_all);
            clearAll.setEnabled(true);
            clearAll.setOnClickListener(view -> onClearAllClicked(view));
            return;
        }

        final SocialCallBackDataType notification = notifications.get(position);
        final NotificationKind kind = NotificationKind.forNotification(notification);
        // Rows of an unsupported kind are left showing whatever the holder last displayed.
        if (kind == NotificationKind.UNSUPPORTED) {
            return;
        }

        final Message clearMessage;
        final Message clickMessage;
        final Message closeMessage;

        // Non-dismissable holders get null messages: the close button is hidden, setMessage
        // receives null and the cell is bound without a click action. Otherwise the close message
        // is a separate copy of the click message, so each path owns a Message that can be sent
        // once.
        if (holder instanceof NonDismissable) {
            clearMessage = null;
            clickMessage = null;
            closeMessage = null;
        } else {
            // navigate
            clickMessage = buildActionMessage(notification, kind, FeedbackLogger.UserActionType.AT_BUTTON);
            // close
            closeMessage = Message.obtain(clickMessage);
            // swipe/delete
            clearMessage = buildActionMessage(notification, kind, FeedbackLogger.UserActionType.AT_SWIPE);
        }

        final View holderView = holder.itemView;
        final ViewGroup cell = (ViewGroup) holderView.findViewById(R.id.notification_cell);
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holderView.getLayoutParams();
        // Reuses the row's margin params when present, or else starts from wrap-content params.
        // The margins are recomputed for this position because the neighbouring headers change
        // with position.
        holderView.setLayoutParams(applyMargins(lp != null ? lp : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), position));
        bindCloseButton(holderView, closeMessage);

        // Every holder that reaches this point was built by onCreateViewHolder as
        // NotificationViewHolder or its subclass PlainNotificationViewHolder, since
        // ClearAllViewHolder returned above.
        final NotificationViewHolder castedHolder = (NotificationViewHolder) holder;
        castedHolder.setMessage(clearMessage);

        // Only layouts that contain a notification_cell view are bound by the kind.
        if (cell != null) {
            kind.bindCell(notification, cell, clickMessage);
        }
    }

    private void onClearAllClicked(View view) {
        clearAll();
    }

    private void clearAll() {
        // note, get the message id  before notifications are removed
        final int messageId;
        if (!notifications.isEmpty()) {
            // The last row anchors the follow-up fetch, so the server is asked for the pages after
            // what is already loaded.
            final int positionClickable = notifications.size() - 1;
            final SocialCallBackDataType notification = notifications.get(positionClickable);
            final NotificationKind kind = NotificationKind.forNotification(notification);
            messageId = kind.getPagingMessageId(notification);
        } else {
            messageId = ID_NONE;
        }

        // Computed over the whole displayed list before it is cleared. For example, with a page
        // size of 20, a list of 21 rows whose last messageId is nonzero sets it, which makes
        // refresh return early until the follow-up fetch ends.
        hasMorePages = hasMorePages(notifications);
        // Each row, the ClearAll row included, is dismissed through its kind before the list is
        // emptied.
        for (int i = 0; i < notifications.size(); ++i) {
            final SocialCallBackDataType notification = notifications.get(i);
            final NotificationKind kind = NotificationKind.forNotification(notification);
            kind.dismiss(notification);
            Log.d(TAG, "Removing notification for type %s, id is %d", kind, notification.messageId());
        }

        notifications.clear();
        if (hasMorePages) {
            // The follow-up fetch is posted rather than run inline, so it starts after this click
            // handling returns.
            mHandler.post(() -> scheduleLoad(messageId));
        }

        // A full data-set change is reported because every row was removed at once.
        notifyDataSetChanged();
    }

    // Loads the page after the given message id, or the first page for ID_NONE.
    private void scheduleLoad(final int messageId) {
        loadNotificationsPage(relationService, mHandler, messageId, new WeakReference<>(this));
    }

    private void resetHasMorePages() {
        hasMorePages = false;
    }

    /**
     * Static and holding the adapter only weakly, so chained page requests do not keep a discarded
     * adapter alive.
     */
    private static void loadNotificationsPage(@NonNull final RelationService relationService,
                                              @NonNull final Handler mHandler,
                                              final int messageId,
                                              final WeakReference<NotificationAdapter> adapterRef) {

        SocialCallbackHelper.dispatchResult(
                relationService.getNotificationList(AppServices.getInstance().getProfileService().getDefaultRequestId(), GetFlag.Auto, messageId),
                new SocialCallbackHelper.SocialCallbackAdapter() {
                    @Override
                    public void onData(SocialCallBackDataType data) {
                        final NotificationVec vec = NotificationList.cast(data, relationService).data();

                        final int count = (int) vec.size();

                        final boolean hasNextPage;

                        // A full page whose last row has a nonzero messageId means more may
                        // follow. With a page size of 20 and 20 rows ending at id 120, the next
                        // request asks for the page after 120; 7 rows or a last id of 0 end the
                        // chain.
                        if (count > 0 && count >= relationService.getNotificationPageSize()) {
                            final SocialCallBackDataType lastNotification = vec.get(count - 1);

                            if (lastNotification.messageId() != 0) {
                                mHandler.post(() -> loadNextPage(relationService, mHandler, lastNotification, adapterRef));
                                hasNextPage = true;
                            } else {
                                hasNextPage = false;
                            }
                        } else {
                            hasNextPage = false;
                        }

                        // The end of the chain clears hasMorePages, if the adapter still exists,
                        // so refresh can load again.
                        if (!hasNextPage) {
                            final NotificationAdapter adapter = adapterRef.get();
                            if (adapter != null) {
                                adapter.resetHasMorePages();
                            }
                        }

                        // Rows fetched here are dismissed through their kind and never added to
                        // the displayed list.
                        for (int i = 0; i < count; ++i) {
                            final SocialCallBackDataType notification = vec.get(i);
                            final NotificationKind kind = NotificationKind.forNotification(notification);
                            kind.dismiss(notification);
                            Log.d(TAG, "Removing notification for type %s, id is %d", kind, notification.messageId());
                        }
                    }

                    private void loadNextPage(RelationService relationService, Handler mHandler,
                                              SocialCallBackDataType lastNotification,
                                              WeakReference<NotificationAdapter> adapterRef) {
                        loadNotificationsPage(relationService, mHandler, lastNotification.messageId(), adapterRef);
                    }
                },
                new ListenerHolder(),
                false
        );
    }

    /**
     * Makes close button visible and clicking on that button triggers animation that resolves in message being sent to target.
     * @param message message to send, or null to hide the close button
     */
    private void bindCloseButton(View row, @Nullable Message message) {
        // Layouts without a close button are left untouched.
        final View close = row.findViewById(R.id.close_notification_button);
        if (close == null) {
            return;
        }

        if (message == null) {
            close.setVisibility(View.GONE);
            close.setOnClickListener(null);
            return;
        }

        close.setVisibility(View.VISIBLE);

        final CloseButtonClickListener clickListener;
        // One listener per button is kept in the view's tag, so a recycled row rebinds it with the
        // new message instead of allocating another.
        final Object tag = close.getTag();
        if (tag == null) {
            clickListener = new CloseButtonClickListener();
            close.setTag(clickListener);
            close.setOnClickListener(clickListener);
        } else {
            clickListener = (CloseButtonClickListener) tag;
        }

        clickListener.bind(message, row);
    }

    /**
     * Sets the cell margins depending on what the header provider reports for this and the next position.
     */
    private ViewGroup.MarginLayoutParams applyMargins(@NonNull final ViewGroup.MarginLayoutParams view, int position) {
        //position of next view
        final int positionNext = position + 1;

        // The top margin is dropped when hasHeader holds for the next position, and the bottom margin
        // when it holds for this one. The last row checks only itself. Example: hasHeader true for both
        // positions leaves side margins only.
        if (headerProvider.hasHeader(position) && positionNext < getItemCount() && headerProvider.hasHeader(positionNext)) {
            view.setMargins(cellMarginSide, 0, cellMarginSide, 0);
        } else if (positionNext < getItemCount() && headerProvider.hasHeader(positionNext)) {
            view.setMargins(cellMarginSide, cellMarginFront, cellMarginSide, 0);
        } else if (headerProvider.hasHeader(position)) {
            view.setMargins(cellMarginSide, 0, cellMarginSide, cellMarginFront);
        } else {
            view.setMargins(cellMarginSide, cellMarginFront, cellMarginSide, cellMarginFront);
        }
        // The same params object is changed and returned, and the caller sets it back on the row.
        return view;
    }

    /**
     * Creates a message that serve as a request to remove notification (and perform some action depending on the kind)
     */
    private Message buildActionMessage(final SocialCallBackDataType notification,
                                       final NotificationKind kind,
                                       FeedbackLogger.UserActionType actionType) {

        // arg1 holds the notification's messageId, which MessageHandler uses to find the row; obj
        // holds the kind's action Runnable, which runs only after the row is removed.
        return mHandler.obtainMessage(REMOVE_POST_BY_ID, notification.messageId(), ID_NONE,
                kind.createAction(notification, true, actionType));

    }

    /**
     * Holds the adapter weakly, so messages still queued after the adapter is gone are dropped.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<NotificationAdapter> adapterRef;

        MessageHandler(@NonNull NotificationAdapter notificationAdapter) {
            adapterRef = new WeakReference<>(notificationAdapter);
        }

        @Override
        public void handleMessage(Message msg) {
            final NotificationAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }

            if (msg.what == REMOVE_POST_BY_ID) {
                adapter.removeNotificationByMessageId(msg.arg1, (Runnable) msg.obj);
            }
        }
    }

    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * adapter and handles every removal and LoadMoreTask there.
     */
    private final Handler mHandler = new MessageHandler(this);

    public void onVisibleRangeChanged(int firstPosition, int lastPosition) {
    }

    public void onAttach(@NonNull Context context) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public long getHeaderId(int position) {
        // Positions outside the list, the first row and the last row all return -1, which
        // onCreateHeaderViewHolder turns into an empty header view.
        if (position < 0 || position >= getItemCount()) {
            return ID_NONE;
        }
        if (position == 0) {
            return ID_HEADER;
        }
        final int positionNext = position + 1;
        if (positionNext >= getItemCount()) {
            return ID_HEADER;
        }

        // Other rows take the display timestamp of the next row: in a list of five rows, position
        // 2 returns the timestamp of row 3, while positions 0 and 4 return -1.
        final SocialCallBackDataType notification = notifications.get(positionNext);
        return NotificationHelper.getDisplayTimestamp(notification, relationService);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        // Compared with ID_HEADER, so any header id of -1 produces a blank view.
        if (headerId == ID_HEADER) {
            return new EmptyViewHolder(new View(parent.getContext()));
        }
        final View root = mLayoutInflater.inflate(R.layout.nc_sticky_date, parent, false);
        return new RecyclerView.ViewHolder(root) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            return;
        }

        final TextView dateView = (TextView) holder.itemView.findViewById(R.id.text);
        final Resources res = dateView.getResources();

        final CharSequence when;
        {
            final Context context = dateView.getContext();
            // The date shown comes from the row at this position, while getHeaderId keys headers by the
            // next row.
            final SocialCallBackDataType notification = notifications.get(position);
            when = NotificationHelper.formatDate(context, notification, relationService);
        }

        dateView.setText(res.getString(R.string.notification_caption, when));
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position rather than the notification, so an id moves to another row
        // after an insert or a removal.
        return position;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void onDestroy() {

    }

    public void onPause() {

    }

    public void refresh(boolean isLoadNew, NotificationLoadListener listener) {
        // While a clear-all is still dismissing server pages, refresh is ignored.
        if (hasMorePages) {
            return;
        }

        // With no rows shown, the request is made on the calling thread; otherwise it runs on the
        // single-thread executor. In both cases the result is applied by a LoadMoreTask posted to
        // mHandler.
        if (isEmpty()) {
            loadNotifications(isLoadNew, listener);
        } else {
            getExecutor().execute(() -> loadNotificationsDirect(isLoadNew, listener));
        }
    }

    private void loadNotificationsDirect(final boolean isLoadNew, final NotificationLoadListener listener) {
        loadNotifications(isLoadNew, listener);
    }

    private void loadNotifications(final boolean isLoadNew, final NotificationLoadListener listener) {
        // continue after the last loaded notification unless new ones are requested
        final int messageId;
        if (!notifications.isEmpty() && !isLoadNew) {
            final SocialCallBackDataType notification = notifications.get(notifications.size() - 1);
            final NotificationKind kind = NotificationKind.forNotification(notification);
            messageId = kind.getPagingMessageId(notification);
        } else {
            messageId = ID_NONE;
        }

        SocialCallbackHelper.dispatchResult(
                relationService.getNotificationList(AppServices.getInstance().getProfileService().getDefaultRequestId(), GetFlag.Auto, messageId),
                new SocialCallbackHelper.SocialCallbackAdapter() {
                    @Override
                    public void onData(SocialCallBackDataType data) {
                        // The page is handed to mHandler, so the list is changed and notified only
                        // on that handler's thread.
                        mHandler.post(new LoadMoreTask(relationService, isLoadNew, data, listener));
                    }
                },
                listenerHolder,
                false
        );
    }

    public void release() {
        // After release, the next getExecutor call creates a fresh executor.
        if (null != mExecutorService) {
            mExecutorService.shutdown();
        }
        mExecutorService = null;
    }

    private ExecutorService getExecutor() {
        // A missing, shut down or terminated executor is replaced.
        if (!isExecutorActive()) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        return mExecutorService;
    }

    private boolean isExecutorActive() {
        return (null != mExecutorService && !mExecutorService.isTerminated() && !mExecutorService.isShutdown());
    }

    public void removeNotificationsByPostIds(Set<Long> removedPostsIds) {
        // Walks from the end, so removing index i leaves the indexes still to visit unchanged.
        for (int i = notifications.size() - 1; i >= 0; --i) {
            final SocialCallBackDataType notification = notifications.get(i);
            final NotificationKind kind = NotificationKind.forNotification(notification);
            final SocialPost post = kind.getPost(notification);
            // Rows without a post are kept.
            if (post != null && removedPostsIds.contains(post.postId())) {
                notifications.remove(i);
                notifyItemRemoved(i);
            }
        }
        // If only synthetic rows remain, they are dropped too.
        hideHeadersIfOnlyHeaders();
    }

    private void hideHeadersIfOnlyHeaders() {
        // A ClearAll row alone, or ClearAll followed by the privacy hint, counts as an empty list.
        // Clearing it makes isEmpty true, so the next refresh loads directly. Other sizes are left
        // alone.
        switch (notifications.size()) {
            case 1:
                if (notifications.get(0) instanceof ClearAllNotification) {
                    notifications.clear();
                    notifyItemRemoved(0);
                }
                break;
            case 2:
                if (notifications.get(0) instanceof ClearAllNotification &&
                        notifications.get(1) instanceof PrivacyHintNotification) {
                    notifications.clear();
                    notifyItemRangeRemoved(0, 2);
                }
                break;
        }
    }

    public void setHeaderProvider(com.f.a.sticky.HeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
    }

    private static class CloseButtonClickListener implements View.OnClickListener {

        /**
         * Rebound on each bind, and set to null once sent, so a second animation end sends
         * nothing.
         */
        private Message message;
        private View itemView;


        /**
         * @param message message to be sent in case animation is complete.
         */
        public void bind(Message message, View itemView) {
            this.itemView = itemView;
            this.message = message;
        }

        @Override
        public void onClick(final View v) {
            // First slides the row left by the button's height while fading it out, then collapses
            // the row's height to zero, and only then sends the message.
            itemView
                    .animate()
                    .translationX(-v.getHeight())
                    .alpha(0.f)
                    .setDuration(
                            v.getContext().getResources()
                                    .getInteger(android.R.integer.config_shortAnimTime)
                    )
                    .setListener(
                            new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                                    final int originalHeight = itemView.getHeight();
                                    // The layout height, which may be a mode such as WRAP_CONTENT
                                    // rather than pixels, is saved so the row can be restored
                                    // after removal.
                                    final int originalLayoutHeight = layoutParams.height;

                                    // Animates from the measured height to 0 over the platform's
                                    // short animation time; each frame writes the value into the
                                    // layout params.
                                    final ValueAnimator valueAnimator = ValueAnimator
                                            .ofInt(originalHeight, 0)
                                            .setDuration(
                                                    itemView.getContext().getResources()
                                                            .getInteger(android.R.integer.config_shortAnimTime)
                                            );
                                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            itemView.setOnClickListener(null);

                                            // send the message, then restore the row's appearance
                                            if (message != null) {
                                                // Sending removes the row and runs its action
                                                // through MessageHandler. The restore is posted to
                                                // the same handler, so it runs after the removal and
                                                // leaves the recycled view opaque, unshifted and at
                                                // its original layout height.
                                                message.sendToTarget();
                                                final int h = originalLayoutHeight;
                                                message.getTarget().post(() -> {
                                                    restoreHeight(h);
                                                });
                                                message = null;
                                            }
                                        }

                                        private void restoreHeight(int height) {
                                            itemView.setAlpha(1.f);
                                            itemView.setTranslationX(0.f);
                                            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                                            layoutParams.height = height;
                                            itemView.setLayoutParams(layoutParams);
                                        }
                                    });
                                    valueAnimator.addUpdateListener(animation1 -> updateHeight(layoutParams, animation1));
                                    valueAnimator.start();
                                }

                                private void updateHeight(ViewGroup.LayoutParams layoutParams, ValueAnimator animation1) {
                                    layoutParams.height = (Integer) animation1.getAnimatedValue();
                                    itemView.setLayoutParams(layoutParams);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }
                    );
        }
    }

    private static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Marks holders that get no dismiss messages in onBindViewHolder.
     */
    public interface NonDismissable {}

    private static final class ClearAllViewHolder extends RecyclerView.ViewHolder implements NonDismissable {
        ClearAllViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Used for cell types that are not swipeable; it keeps NotificationViewHolder's message
     * setter, but onBindViewHolder always passes it null.
     */
    private static class PlainNotificationViewHolder extends NotificationViewHolder implements NonDismissable {

        PlainNotificationViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Applies one loaded page on mHandler's thread.
     */
    private class LoadMoreTask implements Runnable {
        private final boolean isLoadNew;
        private final NotificationLoadListener listener;
        private final SocialCallBackDataType type;
        private RelationService relationService;

        LoadMoreTask(RelationService relationService, boolean isLoadNew, SocialCallBackDataType type,
                     NotificationLoadListener listener) {
            this.relationService = relationService;
            this.isLoadNew = isLoadNew;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void run() {
            Log.d(TAG, "LoadMoreTask(isLoadNew=%b)", isLoadNew);

            // A load of new rows replaces everything shown, synthetic rows included.
            if (isLoadNew && !notifications.isEmpty()) {
                final int count = getItemCount();
                notifications.clear();
                notifyItemRangeRemoved(0, count);
            }

            final NotificationVec vec = NotificationList.cast(type, relationService).data();
            final int count = (int) vec.size();

            final List<SocialCallBackDataType> notificationsPage = new ArrayList<SocialCallBackDataType>(count);

            for (int i = 0; i < count; ++i) {
                final SocialCallBackDataType notification = vec.get(i);
                notificationsPage.add(notification);
            }

            // Any received row turns off the first-experience flag, and the page is appended after
            // the existing rows.
            if (!notificationsPage.isEmpty()) {
                AppServices.getInstance().getUserInfoService().setShowNotificationFirstExperience(false);
                final int startInsert = notifications.size();
                notifications.addAll(notificationsPage);
                notifyItemRangeInserted(startInsert, notificationsPage.size());
            }

            if (!notifications.isEmpty()) {
                // The ClearAll row is inserted once at index 0; on later pages it is already there
                // and is kept.
                final boolean isMissingClearAll = !(notifications.get(0) instanceof ClearAllNotification);
                if (isMissingClearAll) {
                    notifications.add(0, new ClearAllNotification());
                    notifyItemInserted(0);
                }

                // The privacy hint goes right after ClearAll when the hint manager asks for it and
                // it is not already there.
                if (PrivacyHintManager.getInstance().shouldShowHint()) {
                    final boolean isMissingPrivacyHint = !(notifications.get(1) instanceof PrivacyHintNotification);
                    if (isMissingPrivacyHint) {
                        notifications.add(1, new PrivacyHintNotification());
                        notifyItemInserted(1);
                    }
                }
            }

            Log.d(TAG, "loadMoreTask(isLoadNew=%b), current items count=%d", isLoadNew, getItemCount());

            if (listener != null) {
                // Only the rows of the page just loaded count toward the page size here.
                listener.onLoadFinished(hasMorePages(notificationsPage));
            }
        }
    }

    /**
     * True when the list reaches the page size and its last row has a nonzero messageId. With a
     * page size of 20, 20 rows ending in id 57 give true, while 19 rows or a last id of 0 give
     * false.
     */
    private boolean hasMorePages(@NonNull List<SocialCallBackDataType> notifications) {
        return (notifications.size() >= relationService.getNotificationPageSize()) && notifications.get(notifications.size() - 1).messageId() != 0;
    }

    private void removeNotificationByMessageId(int messageId, @Nullable Runnable onRemoved) {
        // Only the first row with a matching messageId is removed, and the loop stops right after,
        // so the shifted indexes are never read. With no match, onRemoved is not run.
        for (int i = 0, size = notifications.size(); i < size; ++i) {
            final SocialCallBackDataType next = notifications.get(i);
            if (next.messageId() == messageId) {
                notifications.remove(i);
                notifyItemRemoved(i);
                if (onRemoved != null) {
                    // The kind's action runs after the row is gone from the list.
                    onRemoved.run();
                }
                hideHeadersIfOnlyHeaders();
                break;
            }
        }
    }
}
