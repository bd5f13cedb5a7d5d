package com.prisatro.app.model.tc;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.tcuserinfo.UserInfoCache;

public class ConversationWrapperCache {
    public static ConversationSummaryWrapper getOrCreate(TCDataConversationSummary summary) {
        // One wrapper per summary is kept in UserInfoCache; a null summary gives null.
        if (summary == null) {
            return null;
        }
        ConversationSummaryWrapper wrapper;

        // cached per summary; updated only when the data version grows
        wrapper = (ConversationSummaryWrapper) UserInfoCache.getInstance().load(summary);

        if (wrapper == null) { // nothing in map:
            // create for first time
            wrapper = new ConversationSummaryWrapper(summary);
            // make sure last message wrapper is set
            wrapper.getLastMessageWrapper();

            UserInfoCache.getInstance().store(summary, wrapper);
        } else { // replace with newer summary if it has bigger dataVersion
            // Equal or lower versions are ignored, so an older summary never replaces a newer one.
            if (summary.getDataVersion() > wrapper.getDataVersion()) {
                // replace
                wrapper.setSummary(summary);
            }
        }

        return wrapper;
    }

    /**
     * Returns null when no summary exists for the id.
     */
    public static ConversationSummaryWrapper getById(final String conversationId) {
        return ConversationWrapperCache.getOrCreate(AppServices.getInstance().getTCService().getConversationSummaryById(conversationId));
    }
}
