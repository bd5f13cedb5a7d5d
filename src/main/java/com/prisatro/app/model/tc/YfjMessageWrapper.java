/*
 * Wraps a message whose visible texts are built from a template: a configuration parameter can
 * override the localized default, and the sender's name is formatted into it. The lock screen
 * title uses the push text, and the other list modes use the summary text. SMS forwarding always
 * throws.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.fragment.ConversationListFragment;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.corefacade.tc.TCDataMessage;

public class YfjMessageWrapper extends MessageWrapper {

    public YfjMessageWrapper(TCDataMessage tcMessage) {
        super(tcMessage);
    }

    /**
     * The default is the string resource plus a space and a fixed trailing character. If the
     * configurator holds appParam, that template is used instead, and %s-style placeholders
     * receive the sender's getNameOrUnknown name, which is never null.
     */
    private String buildYfjText(final String appParam, int strRes) {
        BaseApplication.getInstance().getApplicationContext().getString(strRes);
        String defaultText = BaseApplication.getInstance().getApplicationContext().getString(strRes) + " \uD83C\uDF89";

        final String textToFormat = AppServices.getInstance().getConfigService().getConfiguratorParamAsString(appParam, defaultText);
        return String.format(textToFormat, ContactNames.getNameOrUnknown(getSender()));
    }

    @Override
    public String getTitle(boolean twoLine, ConversationListFragment.ConversationListMode mode) {
        // Only the lock screen mode uses the push text; every other mode shows the summary
        // template.
        if (mode == ConversationListFragment.ConversationListMode.LOCKSCREEN) {
            return getPushText();
        } else {
            return buildYfjText("tc.yfj.messageSummary", R.string.tc_yfj_message_summary);
        }
    }

    public String getPushText() {
        return buildYfjText("tc.yfj.pushText", R.string.tc_yfj_push_text);
    }

    public String getReplyText() {
        return buildYfjText("tc.yfj.replyText", R.string.tc_yfj_reply_text);
    }

    @Override
    public String getSmsBody() {
        // Always throws, so this message type cannot be forwarded as SMS.
        throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
    }

}
