/*
 * Reports one account from a dialog. The factory methods store the account id, a UI context string
 * and a SocialContextSource as fragment arguments. reportUser reads them back to log analytics,
 * send the report through the relation service and dispatch a BlockedUserInfo for the account.
 */
package com.prisatro.app.social.report;

import android.os.Bundle;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialAnalytics;
import com.prisatro.app.social.SocialAnalytics.SocialContextSource;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.util.MessageCenter;

public class ReportUserDialog extends BaseReportDialog {

    /**
     * Uses the live dialog theme, while newInstanceWithStyle lets callers pick another style.
     */
    public static ReportUserDialog newInstance(String accountId, String uiContext, SocialContextSource blockContext){
        return newInstanceWithStyle(accountId, uiContext, blockContext, R.style.Theme_Tango_Dialog_Live);
    }

    public static ReportUserDialog newInstanceWithStyle(String accountId, String uiContext, SocialContextSource blockContext, int style){
        Bundle args = new Bundle();
        // The values live in the arguments Bundle so getAccountId and getBlockContext can read
        // them after the fragment is recreated.
        args.putString("accountId", accountId);
        args.putString("uiContext", uiContext);
        args.putString("blockContext", blockContext.toString());
        ReportUserDialog dialog = new ReportUserDialog();
        dialog.setArguments(args);
        dialog.setStyle(STYLE_NO_TITLE, style);

        return dialog;
    }

    @Override
    protected String getAccountId() {
        if(getArguments() != null) {
            return getArguments().getString("accountId");
        }
        return null;
    }

    private SocialContextSource getBlockContext() {
        if(getArguments() != null) {
            // The enum is stored in its string form and parsed back with valueOf; with no
            // arguments the default is LIVE_BROADCAST.
            return SocialContextSource.valueOf(getArguments().getString("blockContext"));
        }
        return SocialContextSource.LIVE_BROADCAST;
    }

    @Override
    protected void reportUser(int reasonId, String message) {
        // Analytics gets the reason id, while the report request itself carries only the message
        // text and the UI context.
        SocialAnalytics.logReportConfirmed(getAccountId(), getBlockContext(), reasonId);

        AppServices.getInstance().getRelationService().report(
            AppServices.getInstance().getProfileService().getDefaultRequestId(),
            getAccountId(),
            message,
            getArguments().getString("uiContext"));

        MessageCenter.getInstance().dispatch(new BlockedUserInfo(getAccountId(), true));
    }
}
