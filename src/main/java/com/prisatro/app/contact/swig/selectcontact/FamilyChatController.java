/*
 * Configures a group-chat recipient selector for starting a family chat. buildArguments packs an
 * optional group name and an integer source into the Bundle that the constructor reads back. The
 * source also picks the logging source type. After the group exists, openGroup applies the stored
 * name, if there is one, and then opens the conversation.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.CommunicationContext;
import com.prisatro.corefacade.tc.TCApplicationProperties;

/**
 * Controller for Family chat recipient selection.
 */
public class FamilyChatController extends CreateGroupChatSelector {
    private String groupName;
    private int source;

    public static Bundle buildArguments(String groupName, int source) {
        // The first argument is null, and the logging source type comes from the same integer that
        // is stored under PARAM_SOURCE, so the two always agree.
        Bundle args = CreateConversationSelectContact.createArguments(null, toCreateSourceType(source));
        args.putString("PARAM_GROUP_NAME", groupName);
        args.putInt("PARAM_SOURCE", source);
        return args;
    }

    /**
     * Any value other than 0 counts as the conversation-list entry point, for example 1 or -1.
     */
    public static FeedbackLogger.CreateConversationSourceType toCreateSourceType(int source) {
        // source 0 means the chat is started from registration
        if (source == 0) {
            return FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_FAMILY_CHAT_FROM_REGISTRATION;
        }

        return FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_FAMILY_CHAT_ON_CONVERSATION_LIST;
    }

    public FamilyChatController(Context context, Bundle args) {
        super(context, args, 1094);

        // A missing key yields null here and 0 for the source, and 0 is treated as the
        // registration source.
        groupName = args.getString("PARAM_GROUP_NAME");
        source = args.getInt("PARAM_SOURCE");
    }

    @Override
    protected String getComposeTitle() {
        return m_context.getString(R.string.start_family_chat);
    }

    @Override
    protected TCApplicationProperties getApplicationProperties() {
        // A new properties object is built on every call, flagged as a family chat in the default
        // communication context.
        TCApplicationProperties props = new TCApplicationProperties();
        props.setContext(CommunicationContext.DEFAULT);
        props.setIsFamilyChat(true);
        return props;
    }

    @Override
    protected @NonNull String getTitleBase() {
        // The group name is used when it is non-empty; otherwise the generic family-chat title
        // string is used.
        return !TextUtils.isEmpty(groupName) ? groupName : m_context.getString(R.string.start_family_chat_title);
    }

    @Override
    protected void openGroup(String tcGroupId, boolean justCreated) {
        // The name is applied before the conversation opens, so the new group already has its
        // title. With no name, the group is left unnamed.
        if (!TextUtils.isEmpty(groupName)) {
            AppServices.getInstance().getTCService().nameGroupChat(tcGroupId, groupName);
        }
        openConversation(tcGroupId, justCreated, true, null);
    }
}
