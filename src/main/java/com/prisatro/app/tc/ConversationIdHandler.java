/*
 * Tracks one conversation id and keeps this handler registered with TCService under whichever id
 * is current. Callers call init() after construction to register and destroy() to unregister.
 */
package com.prisatro.app.tc;

import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.tc.TCConversationHandler;

/*
 * Keeps the current conversation id and re-registers itself when the id changes.
 */

public class ConversationIdHandler extends TCConversationHandler {
    private String mConversationId;

    public String getConversationId() {
        return mConversationId;
    }

    protected ConversationIdHandler(String conversationId) {
        mConversationId = conversationId;
    }

    public void init() {
        registerHandler();
    }

    public void destroy() {
        unregisterHandler();
    }

    @Override
    public void onConversationIdChanged(String newConversationId) {
        // Equal ids, including both null, leave the registration as it is.
        if (TextUtils.equals(mConversationId, newConversationId)) {
            return;
        }

        // The old id must be cleared before the field changes, or the handler would stay
        // registered under it.
        unregisterHandler();
        mConversationId = newConversationId;
        registerHandler();
    }

    private void registerHandler(){
        AppServices.getInstance().getTCService().registerConversationHandler(mConversationId, this);
    }

    private void unregisterHandler(){
        AppServices.getInstance().getTCService().clearConversationHandler(mConversationId, this);
    }

}
