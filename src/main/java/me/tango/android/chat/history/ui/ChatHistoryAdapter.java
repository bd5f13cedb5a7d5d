/*
 * Abstract RecyclerView adapter for chat history. Subclasses supply items by position through
 * getMessageAt, and each item names a MessageBinder class that becomes its view type.
 * onCreateViewHolder instantiates that binder reflectively and wraps it in a
 * ChatMessageViewHolder, and each bind hands the holder its item plus its neighbouring items. The
 * notifyMessage methods also rebind neighbours with a Bubble payload and record the last action,
 * position, payload and item count for package code to read. Scroll-state and view lifecycle
 * events are forwarded to the holders.
 */
package me.tango.android.chat.history.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.tango.android.Widgets;
import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.ChatMessageViewHolder;
import me.tango.android.chat.history.model.MessageItem;

public abstract class ChatHistoryAdapter
        extends RecyclerView.Adapter<ChatMessageViewHolder<MessageItem>> {

    private static final String TAG = "ChatHistoryAdapter";

    /**
     * When false, payload binds are turned into full binds; package code sets it through
     * setAnimated.
     */
    private boolean mAnimated;

    /**
     * Passed to super so that a payload bind falls through to the full two-argument bind.
     */
    private static final List<Object> NO_PAYLOAD = Collections.emptyList();

    /**
     * Decides which neighbour counts as next and which as previous when binding.
     */
    private final boolean mUseReverseLayout;
    // null by default
    private Theme mTheme;
    /**
     * These fields describe the most recent notifyMessage call. Fields a later call does not set
     * keep their older values; for example, notifyMessageSetChanged leaves the payload and
     * position untouched.
     */
    private Object mLastPayload;
    private LastNotifyAction mLastNotifyAction;
    private int mLastCountNotify = 0;
    private int mLastPosition;

    /**
     * View types are indices handed out here in the order binder classes are first seen.
     */
    private MessageTypeMap mClassTypeMap = new MessageTypeMap();
    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Not registered here; getOnScrollListener hands it out so the owner can add it to the
     * RecyclerView.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Cached so that holders bound later receive it in onBindViewHolder, while the loop
            // pushes it to the holders already on screen.
            mScrollState = newState;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View v = recyclerView.getChildAt(i);
                ChatMessageViewHolder<MessageItem> viewHolder =
                        (ChatMessageViewHolder<MessageItem>) recyclerView.getChildViewHolder(v);
                viewHolder.onScrollStateChanged(mScrollState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };

    public ChatHistoryAdapter(boolean hasStableIds, boolean reverseLayout) {
        // RecyclerView rejects changing stable ids once observers are attached, so this is set in
        // the constructor. With stable ids on, getItemId supplies MessageItem.getId.
        setHasStableIds(hasStableIds);
        mUseReverseLayout = reverseLayout;
    }

    public void setTheme(@Nullable Theme theme) {
        mTheme = theme;
        // Rebinds every row so the new theme, or its absence, takes effect.
        notifyDataSetChanged();
    }

    @Nullable
    public Theme getTheme() {
        return mTheme;
    }

    void setAnimated(boolean animated) {
        mAnimated = animated;
    }

    RecyclerView.OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    @Override
    public long getItemId(final int position) {
        MessageItem messageItem = findMessageItem(position);
        return messageItem.getId();
    }

    @Override
    public final int getItemViewType(final int position) {
        // need to interpret the type of binder to determine its type
        MessageItem messageItem = findMessageItem(position);
        Class<? extends MessageBinder> binderClass = messageItem.getBinder();
        int viewType = mClassTypeMap.getViewType(binderClass);
        // The first lookup of a class returns -1, so the class is registered then. For example,
        // binder classes A, B, A seen in that order get types 0, 1, 0.
        if (viewType < 0) {
            viewType = mClassTypeMap.registerViewType(binderClass);
        }
        return viewType;
    }

    @Override
    public final ChatMessageViewHolder<MessageItem> onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The viewType came from getItemViewType, so its class is already registered.
        Class<? extends MessageBinder> messageBinderClass = mClassTypeMap.getMessageTypeClass(viewType);
        try {
            Constructor<? extends MessageBinder> constructor =
                    messageBinderClass.getConstructor(Context.class);
            MessageBinder messageBinder = constructor.newInstance(parent.getContext());
            return new ChatMessageViewHolder<>(parent, messageBinder, this);
        } catch (Exception ex) {
            Widgets.Log.e(TAG, "Unable to instantiate " + messageBinderClass, ex);
            throw new RuntimeException(ex);
        }
    }

    @Override
    public final void onBindViewHolder(final ChatMessageViewHolder<MessageItem> holder, int position) {
        // Set before binding so a recycled holder does not carry a stale scroll state.
        holder.onScrollStateChanged(mScrollState);
        // In reverse layout, next is at position - 1 and previous at position + 1. For example,
        // binding position 3 gives next 2 and previous 4, and the two are swapped otherwise.
        // Neighbours out of range are null.
        if (mUseReverseLayout) {
            holder.bind(findMessageItem(position), new MessageItemContext(holder, getMessageAtOrNull(position - 1),
                    getMessageAtOrNull(position + 1)));
        } else {
            holder.bind(findMessageItem(position), new MessageItemContext(holder, getMessageAtOrNull(position + 1),
                    getMessageAtOrNull(position - 1)));
        }
    }

    @Override
    public void onBindViewHolder(final ChatMessageViewHolder<MessageItem> holder, int position,
                                 List<Object> payloads) {
        // A partial bind happens only for a non-empty payload list while animated, and the holder
        // gets a copy of the list. Any other case goes to super with an empty list, which
        // RecyclerView routes to the full two-argument bind.
        if (payloads != null && !payloads.isEmpty() && mAnimated) {
            if (mUseReverseLayout) {
                holder.bind(findMessageItem(position), new MessageItemContext(holder, getMessageAtOrNull(position - 1),
                        getMessageAtOrNull(position + 1)), new ArrayList<>(payloads));
            } else {
                holder.bind(findMessageItem(position), new MessageItemContext(holder, getMessageAtOrNull(position + 1),
                        getMessageAtOrNull(position - 1)), new ArrayList<>(payloads));
            }
        } else {
            super.onBindViewHolder(holder, position, NO_PAYLOAD);
        }
    }

    @Override
    public void onViewDetachedFromWindow(final ChatMessageViewHolder<MessageItem> holder) {
        // Each lifecycle callback reaches the holder before the base adapter's handling.
        holder.onViewDetachedFromWindow();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(final ChatMessageViewHolder<MessageItem> holder) {
        holder.onViewAttachedToWindow();
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public boolean onFailedToRecycleView(ChatMessageViewHolder<MessageItem> holder) {
        holder.onFailedToRecycleView();
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewRecycled(ChatMessageViewHolder<MessageItem> holder) {
        holder.onViewRecycled();
        super.onViewRecycled(holder);
    }

    private MessageItem getMessageAtOrNull(int position) {
        // The bounds check gives the first and last items a null neighbour instead of an
        // out-of-range lookup.
        if (position < 0 || position >= getItemCount()) {
            return null;
        } else {
            return findMessageItem(position);
        }
    }

    private MessageItem findMessageItem(int position) {
        return getMessageAt(position);
    }

    /**
     * Called for every bind, view type and id lookup, including neighbours, so it should be cheap
     * for valid positions.
     */
    public abstract MessageItem getMessageAt(int position);

    /// NOTIFICATIONS ///

    public void notifyMessageInserted(int position) {
        notifyItemInserted(position);
        // Neighbours on both sides get a Bubble rebind so they redraw against their new sibling.
        notifySibling(position);
        // Read after the notify, so it holds the size getItemCount reports at this point.
        mLastCountNotify = getItemCount();
        mLastNotifyAction = LastNotifyAction.notifyMessageInserted;
        mLastPosition = position;
    }

    public void notifyMessageMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
        // Neighbours of both the old and the new position are rebound.
        notifySibling(fromPosition);
        notifySibling(toPosition);
        mLastCountNotify = getItemCount();
        mLastNotifyAction = LastNotifyAction.notifyMessageMoved;
        mLastPosition = fromPosition;
    }

    public void notifyMessageRemoved(int position) {
        notifyItemRemoved(position);
        // After removal, the item that followed now sits at position, so it and the one before it
        // get a Bubble rebind.
        notifyItemChanged(position, Payload.Bubble);
        if (position > 0) {
            notifyItemChanged(position - 1, Payload.Bubble);
        }
        mLastCountNotify = getItemCount();
        mLastNotifyAction = LastNotifyAction.notifyMessageRemoved;
        mLastPosition = position;
    }

    public void notifyMessageChanged(int position) {
        notifyItemChanged(position);
        notifySibling(position);
        mLastCountNotify = getItemCount();
        mLastNotifyAction = LastNotifyAction.notifyMessageChanged;
        mLastPosition = position;
    }

    public void notifyMessageChanged(int position, Object payload) {
        // Unlike the other variants, this does not rebind siblings; the payload is kept for
        // getLastPayload.
        super.notifyItemChanged(position, payload);
        mLastNotifyAction = LastNotifyAction.notifyMessageChangedPayload;
        mLastCountNotify = getItemCount();
        mLastPayload = payload;
        mLastPosition = position;
    }

    public void notifyMessageSetChanged() {
        notifyDataSetChanged();
        mLastCountNotify = getItemCount();
        mLastNotifyAction = LastNotifyAction.notifyMessageSetChanged;
    }

    private void notifySibling(int position) {
        // Only neighbours in range are touched. For example, with 5 items, position 4 rebinds only
        // 3, and position 0 rebinds only 1.
        if (position > 0) {
            notifyItemChanged(position - 1, Payload.Bubble);
        }
        if (position < getItemCount() - 1) {
            notifyItemChanged(position + 1, Payload.Bubble);
        }
    }

    int getItemCountLastNotify() {
        return mLastCountNotify;
    }

    LastNotifyAction getLastNotifyAction() {
        return mLastNotifyAction;
    }

    Object getLastPayload() {
        return mLastPayload;
    }

    int getLastPosition() {
        return mLastPosition;
    }

    public boolean isReverseLayout() {
        return mUseReverseLayout;
    }

    public enum Payload {
        Bubble, // Re-render due to a bubble sibling (next or previous)
        Avatar, // Re-render due to avatar sibling (next or previous)
        Caption // Re-render caption
    }

    /**
     * Mirrors the scroll-state and lifecycle callbacks this adapter forwards to its holders.
     */
    public interface Listener {
        void onScrollStateChanged(int newState);

        void onViewDetachedFromWindow();

        void onViewAttachedToWindow();

        void onFailedToRecycleView();

        void onViewRecycled();
    }

    /**
     * The theme is used to render text type of messages.
     **/
    public interface Theme {
        void styleTextOnBackground(TextView textView);
    }

    /**
     * Bundles the holder and the neighbours for one bind; next and previous already account for
     * reverse layout.
     */
    public static final class MessageItemContext {
        public final ChatMessageViewHolder holder;
        public final MessageItem next;
        public final MessageItem previous;

        /**
         * All-null context, with no holder and no neighbours.
         */
        public static MessageItemContext NONE = new MessageItemContext(null, null, null);

        MessageItemContext(ChatMessageViewHolder holder, MessageItem next, MessageItem previous) {
            this.holder = holder;
            this.next = next;
            this.previous = previous;
        }

        @Override
        public String toString() {
            if (holder != null) {
                // Adds adapter and layout positions, which can differ while updates are pending.
                return holder.toString() + "ap:" + holder.getAdapterPosition() + " lp:"
                        + holder.getLayoutPosition();
            } else {
                return super.toString();
            }
        }
    }

    /**
     * Two-way map between binder classes and view types. Keys in mIndexedTypes are added as 0..n-1
     * in ascending order, so the index returned by indexOfValue equals the key.
     */
    private static final class MessageTypeMap {

        private final Set<Class<? extends MessageBinder>> mTypeMap = new HashSet<>();
        private final SparseArray<Class<? extends MessageBinder>> mIndexedTypes = new SparseArray<>();

        private int registerViewType(Class<? extends MessageBinder> type) {
            // check for a constructor taking a Context
            try {
                // Checked at registration, so a binder without a Context constructor fails in
                // getItemViewType instead of during view creation.
                type.getConstructor(Context.class);
            } catch (NoSuchMethodException ex) {
                throw new RuntimeException("Unable to instantiate " + type
                        + ", does it have a empty constructor ?", ex);
            }
            // The next type is the set's size; for example, the third distinct class gets 2.
            final int index = mTypeMap.size();
            mIndexedTypes.put(index, type);
            mTypeMap.add(type);
            return index;
        }

        private int getViewType(Class<? extends MessageBinder> type) {
            // Returns -1 for a class not yet registered.
            return mIndexedTypes.indexOfValue(type);
        }

        private Class<? extends MessageBinder> getMessageTypeClass(int viewType) {
            // Returns null for a viewType that was never registered.
            return mIndexedTypes.get(viewType);
        }

    }

    /**
     * One constant per notifyMessage entry point, with the payload overload kept separate.
     */
    enum LastNotifyAction {
        notifyMessageSetChanged,
        notifyMessageRemoved,
        notifyMessageInserted,
        notifyMessageChanged,
        notifyMessageChangedPayload,
        notifyMessageMoved
    }

}
