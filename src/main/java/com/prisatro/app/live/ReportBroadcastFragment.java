/*
 * Report dialog for a live broadcast, built on BaseReportDialog, with this class supplying the
 * account id and what happens on report or dismiss. A publisher flag from the arguments picks both
 * the title text and which listener method receives the report. The listener comes from a host
 * implementing ReportBroadcastComponent.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.social.report.BaseReportDialog;
import com.prisatro.call_base.TangoUtils;

public class ReportBroadcastFragment extends BaseReportDialog {
    private ReportBroadcastListener callback;
    private static final String EXTRA_ACCOUNT_ID = "accountId";
    private static final String EXTRA_IS_PUBLISHER = "publisher";

    public ReportBroadcastFragment() {
    }

    /**
     * isLiveBroadcast is stored as the publisher flag; when it is true, the dialog reports the
     * broadcaster rather than a viewer.
     */
    public static ReportBroadcastFragment newInstance(String accountId, boolean isLiveBroadcast, int style) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ACCOUNT_ID, accountId);
        args.putBoolean(EXTRA_IS_PUBLISHER, isLiveBroadcast);

        ReportBroadcastFragment fragment = new ReportBroadcastFragment();
        fragment.setArguments(args);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, style);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host chain must implement ReportBroadcastComponent; its callback handles every
        // outcome.
        ReportBroadcastComponent broadcastComponent =
                TangoUtils.findHostRequired(this, ReportBroadcastComponent.class);

        this.callback = broadcastComponent.getCallback();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports that are not about a publisher keep the base class title.
        if (isPublisher()) {
            title.setText(R.string.public_live_report_broadcast_title);
        }
    }

    private boolean isPublisher() {
        return getArguments().getBoolean(EXTRA_IS_PUBLISHER);
    }

    @Override
    protected String getAccountId() {
        return getArguments().getString(EXTRA_ACCOUNT_ID);
    }

    @Override
    protected void reportUser(int reason, String comment) {
        // Routes by the same flag that set the title.
        if (isPublisher()) {
            callback.onPublisherReport(getAccountId(), reason, comment);
        } else {
            callback.onViewerReport(getAccountId(), reason, comment);
        }
    }

    @Override
    protected void onDismissClicked(View view) {
        callback.onClose();
    }

    public interface ReportBroadcastListener {
        void onClose();
        void onViewerReport(String accountId, int reason, String comment);
        void onPublisherReport(String accountId, int reason, String comment);
    }

    public interface ReportBroadcastComponent {
        ReportBroadcastListener getCallback();
    }
}
