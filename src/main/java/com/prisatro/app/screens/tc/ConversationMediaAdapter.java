/*
 * Feeds a grid of one conversation's media messages plus a trailing load-more cell, which appears
 * whenever the service's load status is anything but NO_MORE_MESSAGES. Message counts, messages
 * and load status are all queried from TCService on every call, so the adapter keeps no copy of
 * the data. The host supplies the conversation id and the selection state. getView binds picture
 * and video cells, sets the load-more cell's mode from the status, and asks the host to load more
 * once the user scrolls near the end.
 */
package com.prisatro.app.screens.tc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.model.tc.MediaMessage;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.xmpp.SessionMessages.LoadMoreMessageStatus;
import com.prisatro.xmpp.SessionMessages.MessageTableType;

import java.security.InvalidParameterException;

public final class ConversationMediaAdapter extends BaseAdapter {
    private Host host;
    private Context m_context;
    private TCService tcService;
    /**
     * Set once a load request has been sent to the host, and cleared when a cell well above the
     * end is bound, so each approach to the end sends only one request.
     */
    private boolean loadMoreRequested = false;

    public interface Host {
        boolean isMessageSelected(int messageId);
        void onLoadMoreRequested();
        String getConversationId();
    }

    public ConversationMediaAdapter(Context context, Host host) {
        m_context = context;
        this.host = host;
        tcService = AppServices.getInstance().getTCService();
    }

    @Override
    public int getCount() {
        // Example: 12 local media messages with a status other than NO_MORE_MESSAGES gives 13
        // cells, the last being the load-more cell; a null conversation id gives 0.
        return host.getConversationId() == null ? 0 : getMessageCount() + (hasLoadMoreItem() ? 1 : 0);
    }

    /* Returns count of media messages available locally */
    public int getMessageCount() {
        return host.getConversationId() == null ? 0 :
                (int) tcService.getConversationMessageTableSize(host.getConversationId(), MessageTableType.MEDIA_MESSAGE_TABLE);
    }

    public MessageWrapper getMessage(int position) {
        if (isLoadMoreItem(position)) {
            throw new IllegalArgumentException("You're trying to call getItem on the loading item. Something's wrong.");
        }

        // The grid position is used directly as the index into the media table, so positions 0 to
        // getMessageCount()-1 map to messages.
        return MessageWrapperFactory.getOrCreate(tcService.getConversationMessage(host.getConversationId(), position, MessageTableType.MEDIA_MESSAGE_TABLE));
    }

    private MediaMessage getVisualMessage(int position) {
        final MessageWrapper messageWrapper = getMessage(position);
        // Media cells need a MediaMessage for the thumbnail and the media kind, so any other
        // wrapper type fails at once.
        if(messageWrapper instanceof  MediaMessage) {
            return (MediaMessage) messageWrapper;
        }
        else {
            throw new InvalidParameterException("This message wrapper is invalid! Should implement ITCMessageWrapperWithVisualMedia. Class=" + messageWrapper.getClass().getSimpleName());
        }
    }

    @Override
    public int getViewTypeCount() {
        // Three recycling types: 0 for pictures, 1 for videos, 2 for the load-more cell, matching
        // the values getItemViewType returns.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMoreItem(position)) {
            return 2;
        }

        final MediaMessage.MediaKind type = getVisualMessage(position).getMediaType();
        switch (type) {
        case PICTURE:
            return 0;
        case VIDEO:
            return 1;
        default:
            throw new InvalidParameterException("Invalid type=" + type);
        }
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with a message when the data changes.
        return position;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        final FrameLayout layout;
        if (type == 2) {
            final ConversationLoadMoreView view;
            // A recycled view is reused only if it is already a load-more cell; otherwise a new
            // one is built.
            if (convertView != null && convertView instanceof ConversationLoadMoreView) {
                layout = view = (ConversationLoadMoreView) convertView;
            } else {
                layout = view = new ConversationLoadMoreView(m_context);
            }

            final ConversationLoadMoreView.LoadMoreMode mode;
            final int loadMoreStatus = getLoadMoreStatus();
            // RETRY and LOAD_MORE show a tappable label; every loading status shows the progress
            // indicator instead.
            switch (loadMoreStatus) {
            case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER_BUT_FAILED:
                mode = ConversationLoadMoreView.LoadMoreMode.RETRY;
                break;
            case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER:
                // Show the "Load more" button.
                mode = ConversationLoadMoreView.LoadMoreMode.LOAD_MORE;
                break;
            case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_LOCAL:
            case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_LOCAL_LOADING:
            case LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER_LOADING:
            case LoadMoreMessageStatus.NO_MORE_MESSAGES:
                mode = ConversationLoadMoreView.LoadMoreMode.LOADING;
                break;
            default:
                throw new InvalidParameterException("Unexpected status=" + loadMoreStatus);
            }
            view.setMode(mode);
        } else {
            final ConversationMediaItemView view;
            if (convertView != null && convertView instanceof ConversationMediaItemView) {
                layout = view = (ConversationMediaItemView) convertView;
            } else {
                // The play indicator is set only when a cell is created, and a recycled cell keeps
                // the one it was made with. This relies on the list handing back cells of the same
                // view type.
                switch (type) {
                case 0:
                    layout = view = new ConversationMediaItemView(m_context);
                    view.setPlayIndicatorVisible(false);
                    break;

                case 1:
                    layout = view = new ConversationMediaItemView(m_context);
                    view.setPlayIndicatorVisible(true);
                    break;

                default:
                    throw new InvalidParameterException("Invalid type=" + type);
                }
            }

            final MessageWrapper messageWrapper = getMessage(position);
            // Selection is looked up by message id, so the overlay follows the message rather than
            // the grid position.
            view.bind(getVisualMessage(position), host.isMessageSelected(messageWrapper.getMessage().getMessageId()));
        }

        // Request loading new messages when the user scrolls close to the bottom of list.
        final int count = getCount();
        // Example: with 20 cells, binding position 14 resets the flag, while binding position 15
        // or later asks the host to load, once. With 5 cells or fewer, any bound cell can send the
        // request.
        if (count > 5 && position < count - 5) {
            loadMoreRequested = false;
        } else if (!loadMoreRequested) {
            host.onLoadMoreRequested();
            loadMoreRequested = true;
        }

        return layout;
    }

    /** Whether the trailing [Load More] item is part of the list. */
    private boolean hasLoadMoreItem() {
        return getLoadMoreStatus() != LoadMoreMessageStatus.NO_MORE_MESSAGES;
    }

    private int getLoadMoreStatus() {
        return tcService.getLoadMoreMessagesStatus(host.getConversationId(), MessageTableType.MEDIA_MESSAGE_TABLE);
    }

    public boolean isLoadMoreItem(int position) {
        return position == getCount() - 1 && hasLoadMoreItem(); // Load more item is last item in the list.
    }

    @Override
    public boolean isEnabled(int position) {
        // Message cells are always clickable; the load-more cell is clickable only while it shows
        // a label, not while it shows progress.
        return !isLoadMoreItem(position) || getLoadMoreStatus() == LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER
                || getLoadMoreStatus() == LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER_BUT_FAILED;
    }

    @Override
    public boolean isEmpty() {
        final ConversationSummaryWrapper summaryWrapper =
                ConversationWrapperCache.getOrCreate(tcService.getConversationSummaryById(host.getConversationId()));

        // A missing summary does not make the grid empty; a summary that hides media makes the
        // grid report empty even when media messages exist.
        final boolean noMedia = summaryWrapper == null ? false : !summaryWrapper.getSummary().getShowMedia();

        // BaseAdapter.isEmpty reports empty when getCount() is 0.
        return noMedia || super.isEmpty();
    }
}
