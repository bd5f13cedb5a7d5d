/*
 * History item that stands for a whole conversation summary rather than one message, drawn by
 * GroupChatHeaderBinder2 under the id passed in. Its own tap and menu hooks do nothing. Instead,
 * openConversation and openDetails hand the summary, or a settings request, to the hosting
 * ConversationDetailActivity. Both do nothing when the host is another kind of context.
 */
package com.prisatro.app.tc.bubble;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.bubble.binder.GroupChatHeaderBinder2;
import com.prisatro.corefacade.tc.TCDataConversationSummary;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessageItem;

public class ConversationSummaryItem implements MessageItem {
    private final long mId;
    private final TCDataConversationSummary conversationSummary;

    public ConversationSummaryItem(long id, TCDataConversationSummary summary) {
        mId = id;
        conversationSummary = summary;
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return GroupChatHeaderBinder2.class;
    }

    public void openConversation(@NonNull View view, @NonNull String source) {
        // The constructor accepts a null summary, and then there is nothing to switch to.
        if (conversationSummary == null) {
            return;
        }

        // unwrap the context until the hosting activity is reached
        Context context = view.getContext();
        // A view may hold a wrapping context. Walking getBaseContext stops at the first Activity
        // or at a context that is not a wrapper, so the instanceof check below sees the real host
        // and not a wrapper around it.
        while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
            context = ContextWrapper.class.cast(context).getBaseContext();
        }

        if (context instanceof ConversationDetailActivity) {
            ((ConversationDetailActivity) context).switchConversation(conversationSummary, source);
        }
    }

    @Override
    public boolean isMessageClickable() {
        return false;
    }

    @Override
    public void onMessageClicked(@NonNull View view, @NonNull MessageBinder binder) {
        //nothing
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem item) {
        //nothing
    }

    @Override
    public long getId() {
        return mId;
    }

    public TCDataConversationSummary getConversationSummary() {
        return conversationSummary;
    }

    public void openDetails(View view, GroupChatHeaderBinder2 binder) {

        // Uses the binder's context as it is, without the unwrapping done in openConversation, so
        // a wrapped context opens nothing.
        final Context context = binder.getContext();
        if (context instanceof ConversationDetailActivity) {
            ((ConversationDetailActivity) context).openConversationSettings();
        }
    }
}
