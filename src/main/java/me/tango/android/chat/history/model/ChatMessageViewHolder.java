/*
 * Holds one chat row in the RecyclerView: a MessageView created in code that wraps the view built
 * by a MessageBinder. Each bind first records the message and its context and wires click and
 * context-menu listeners from the message's capabilities. It then lets the binder fill the view
 * and sets the row's bottom margin, so consecutive bubbles by one author sit together. Adapter
 * lifecycle and scroll events reach the binder only when it implements
 * ChatHistoryAdapter.Listener. Binders can use the holder to ask the adapter for a partial rebind
 * with a payload.
 */
package me.tango.android.chat.history.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.tango.android.chat.history.ChatHistory;
import me.tango.android.chat.history.R;
import me.tango.android.chat.history.binder.BubbleBinder;
import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;
import me.tango.android.chat.history.ui.MessageView;

public class ChatMessageViewHolder<T extends MessageItem> extends RecyclerView.ViewHolder {
    private final MessageBinder<T> mBinder;
    private final MessageView mMessageView;
    private final ChatHistoryAdapter mAdapter;
    /**
     * Null until the first bind; the click listener and onViewAttachedToWindow read it.
     */
    private T mMessage;
    private ChatHistoryAdapter.MessageItemContext mMessageContext;

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Reads mMessage at click time, so after the holder is recycled the click goes to the
            // message bound most recently.
            mMessage.onMessageClicked(v, mBinder);
        }
    };

    private final View.OnCreateContextMenuListener mOnCreateContextMenuListener = new View.OnCreateContextMenuListener() {
        @Override
        public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
            // Other menu info types are ignored, so no menu items are added for them.
            if (menuInfo instanceof MessageView.MessageContextMenuInfo) {
                MessageView.MessageContextMenuInfo info = (MessageView.MessageContextMenuInfo) menuInfo;
                if (haveContextMenu(info.getMessageItem())) {
                    ((Capabilities.WithContextMenu)info.getMessageItem()).onCreateContextMenu(menu, v, info);
                } else {
                    // Reached when the menu is built for an item that does not implement
                    // WithContextMenu or whose haveContextMenu returns false.
                    throw new IllegalStateException("Expected " + Capabilities.WithContextMenu.class.getSimpleName() + " in MessageContextMenuInfo.messageItem, got " + info.getMessageItem().getClass());
                }
            }
        }
    };

    public ChatMessageViewHolder(@NonNull final ViewGroup parent, @NonNull final MessageBinder<T> binder, @NonNull ChatHistoryAdapter adapter) {
        super(new MessageView(parent.getContext()));

        mMessageView = (MessageView) itemView;
        mMessageView.setHolder(this);
        // Full width and wrap-content height; these plain params are replaced by RecyclerView's
        // own once the row is laid out in the list.
        mMessageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMessageView.addView(binder.createView(mMessageView));

        mBinder = binder;
        mAdapter = adapter;
    }

    public final void bind(@NonNull final T message, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        final long before = System.currentTimeMillis();

        setMessage(message, context);

        mBinder.onBind(message, context);

        updateMessageSpacer(this, message, context);

        if (ChatHistory.isDebugOverlay())
            mMessageView.setDebugOverlayMessage("full rebind", System.currentTimeMillis() - before);
    }

    public void bind(@NonNull final T message, ChatHistoryAdapter.MessageItemContext context, @NonNull final List<Object> payloads) {
        setMessage(message, context);

        // If the only payload is Bubble and the binder is not a BubbleBinder, the binder and the
        // margin are left as they are. setMessage has still refreshed the listeners and the
        // message.
        if (payloads.size() == 1 && payloads.contains(ChatHistoryAdapter.Payload.Bubble) && !(mBinder instanceof BubbleBinder)) {
            // skip updating Bubble
            return;
        }

        final long before = System.currentTimeMillis();
        String payloadDebugString = null;
        if (ChatHistory.isDebugOverlay()) {
            // Captured before onBind so the overlay shows the original list; whatever the list
            // still holds afterwards is reported as unprocessed.
            payloadDebugString = payloads.toString();
        }

        mBinder.onBind(message, context, payloads);

        updateMessageSpacer(this, message, context);

        if (ChatHistory.isDebugOverlay()) {
            final String unprocessed = payloads.size() > 0 ? ", unprocessed payload : " + payloads : "";
            mMessageView.setDebugOverlayMessage("partial rebind with " + payloadDebugString + unprocessed, System.currentTimeMillis() - before);
        }
    }

    private void setMessage(@NonNull final T message, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        mMessage = message;
        mMessageContext = context;

        // Reset on every bind because a recycled holder may still carry the previous message's
        // click state.
        setClickable(itemView, mMessage.isMessageClickable());

        // The row and the binder's view get the listener, or both are cleared, so a recycled row
        // never keeps the menu of an earlier message.
        if (haveContextMenu(message)) {
            itemView.setOnCreateContextMenuListener(mOnCreateContextMenuListener);
            mBinder.setOnCreateContextMenuListener(mOnCreateContextMenuListener);
        } else {
            itemView.setOnCreateContextMenuListener(null);
            mBinder.setOnCreateContextMenuListener(null);
        }

        mMessageView.setMessage(message);
    }

    private void setClickable(final View view, boolean clickable) {
        view.setClickable(clickable);
        view.setOnClickListener(clickable ? mClickListener : null);
    }

    private static void updateMessageSpacer(@NonNull ChatMessageViewHolder holder, @NonNull MessageItem message, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        // Does nothing while the view still has the plain params set in the constructor;
        // onViewAttachedToWindow calls this again.
        if (holder.mMessageView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            // The row gets messages_spacing unless this item and the next are both bubbles by the
            // same author. A null next, for example the last row, fails the instanceof test and
            // gets the spacing.
            if (!(message instanceof MessageBubble) || !(context.next instanceof MessageBubble) || !((MessageBubble)message).isSameAuthor((MessageBubble)context.next)) {
                ((RecyclerView.LayoutParams)holder.mMessageView.getLayoutParams()).bottomMargin = holder.mMessageView.getResources().getDimensionPixelSize(R.dimen.messages_spacing);
            } else {
                ((RecyclerView.LayoutParams)holder.mMessageView.getLayoutParams()).bottomMargin = 0;
            }
        }
    }

    private static boolean haveContextMenu(MessageItem message) {
        return message instanceof Capabilities.WithContextMenu
                && ((Capabilities.WithContextMenu)message).haveContextMenu();
    }

    public void onViewDetachedFromWindow() {
        if (mBinder instanceof ChatHistoryAdapter.Listener) {
            ((ChatHistoryAdapter.Listener) mBinder).onViewDetachedFromWindow();
        }
    }

    public void onViewAttachedToWindow() {
        if (mBinder instanceof ChatHistoryAdapter.Listener) {
            ((ChatHistoryAdapter.Listener) mBinder).onViewAttachedToWindow();
        }

        // Attach can come before any bind, when the message and context are still null.
        if (mMessageView != null && mMessage != null && mMessageContext != null) {
            updateMessageSpacer(this, mMessage, mMessageContext);
        }
    }

    public void onFailedToRecycleView() {
        if (mBinder instanceof ChatHistoryAdapter.Listener) {
            ((ChatHistoryAdapter.Listener) mBinder).onFailedToRecycleView();
        }
    }

    public void onViewRecycled() {
        if (mBinder instanceof ChatHistoryAdapter.Listener) {
            ((ChatHistoryAdapter.Listener) mBinder).onViewRecycled();
        }
    }

    public void onScrollStateChanged(int newState) {
        if (mBinder instanceof ChatHistoryAdapter.Listener) {
            ((ChatHistoryAdapter.Listener) mBinder).onScrollStateChanged(newState);
        }
    }

    public MessageBinder<T> getBinder() {
        return mBinder;
    }

    public void notifyItemUpdated(Object payload) {
        // Uses the holder's current adapter position, so the change targets the row this holder
        // shows now.
        mAdapter.notifyItemChanged(getAdapterPosition(), payload);
    }

    public int getAdapterCount() {
        return mAdapter.getItemCount();
    }

    @Nullable
    public ChatHistoryAdapter.Theme getAdapterTheme() {
        return mAdapter.getTheme();
    }
}
