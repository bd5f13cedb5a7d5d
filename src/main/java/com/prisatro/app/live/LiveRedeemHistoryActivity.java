/*
 * Lists the user's past redemptions in a pull-to-refresh list. The first resume asks the gift
 * service for a refreshed record list, and the service later reports success or failure through
 * two listeners that are registered only between onStart and onStop. On success the records are
 * read again without refresh and copied into the adapter, and an empty view is shown if there are
 * none; on failure the spinner stops and a toast appears. HistoryAdapter renders each record with
 * a localized date, a status label, the amount in dollars and in points, and an optional PayPal
 * email.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.uievent.ProvidedEventListener;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.gift.RedeemRecordData;
import com.prisatro.corefacade.gift.RedeemRecordDataVector;
import com.prisatro.corefacade.gift.RedeemStatus;
import com.prisatro.corefacade.util.UIEventNotifier;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Breadcrumb(location = UILocation.BC_LIVE_REDEEM_HISTORY)
public class LiveRedeemHistoryActivity extends BaseActivity {

    private RecyclerView historyList;
    private HistoryAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private View emptyView;

    private LifecycleEventListener recordUpdatedListener;
    private LifecycleEventListener recordUpdateFailedListener;

    private GiftService giftService;

    /**
     * Set only by a successful update event. While it is false, each onResume starts another
     * refresh, so a failed load is retried when the user comes back.
     */
    private boolean recordsLoaded;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveRedeemHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.public_live_redemption_history_title);
        setContentView(R.layout.activity_live_redeem_history);

        giftService = AppServices.getInstance().getGiftService();

        adapter = new HistoryAdapter();

        emptyView = findViewById(R.id.empty);

        historyList = (RecyclerView) findViewById(R.id.redeem_history);
        historyList.setAdapter(adapter);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.palette_accent);
        swipeRefresh.setOnRefreshListener(() -> onRefresh());

        // A plain ColorDrawable has no intrinsic height, so getIntrinsicHeight is overridden to
        // give the divider the height of a dimension resource.
        ColorDrawable divider = new ColorDrawable(0xFFC7CAD3) {
            @Override
            public int getIntrinsicHeight() {
                return getResources().getDimensionPixelSize(R.dimen.social_live_redeem_history_list_divider_height);
            }
        };

        DividerItemDecoration itemDecoration = new DividerItemDecoration(divider);

        historyList.addItemDecoration(itemDecoration);
        historyList.setLayoutManager(new LinearLayoutManager(this));

        recordUpdatedListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> recordUpdatedNotifier())
                .setEventListener(() -> onRecordsUpdated())
                .build();

        recordUpdateFailedListener = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> recordUpdateFailedNotifier())
                .setEventListener(() -> onRecordsUpdateFailed())
                .build();
    }

    private void onRefresh() {
        reload();
    }

    private UIEventNotifier recordUpdatedNotifier() {
        return giftService.onRedeemRecordUpdated();
    }

    /**
     * Stops the spinner started by onResume or by a swipe, then reads the records with refresh
     * false, which is the only path that can show the empty view.
     */
    private void onRecordsUpdated() {
        recordsLoaded = true;
        swipeRefresh.setRefreshing(false);
        loadRecords(false);
    }

    private UIEventNotifier recordUpdateFailedNotifier() {
        return giftService.onRedeemRecordUpdateFailed();
    }

    private void onRecordsUpdateFailed() {
        swipeRefresh.setRefreshing(false);
        Toast.makeText(this, R.string.public_live_redeem_load_history_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is turned on by hand here because SwipeRefreshLayout shows it by itself only
        // for a user swipe.
        if (!recordsLoaded) {
            swipeRefresh.setRefreshing(true);
            reload();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterListeners();
    }

    /**
     * Hides the empty view while a refresh is pending, so an earlier empty result does not stay on
     * screen over incoming records.
     */
    private void reload() {
        emptyView.setVisibility(View.GONE);
        loadRecords(true);
    }

    private void registerListeners() {
        recordUpdatedListener.register();
        recordUpdateFailedListener.register();
    }

    private void unregisterListeners() {
        recordUpdatedListener.unregisterListener();
        recordUpdateFailedListener.unregisterListener();
    }

    /**
     * With refresh true the service is asked to fetch again, while the list shows whatever it
     * returns now. The empty view appears only on the refresh-false pass from onRecordsUpdated, so
     * an empty list returned during a pending fetch does not show it.
     */
    private void loadRecords(boolean refresh) {
        RedeemRecordDataVector records = giftService.getRedeemRecords(refresh);
        adapter.setRecords(records);
        if (!refresh && records.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RecordViewHolder> {
        private List<RedeemRecordData> records = new ArrayList<>();
        /**
         * Built on the first view holder creation, using the parent's context. Statuses without an
         * entry read as null and fall back to the unknown label.
         */
        private Map<RedeemStatus, String> statusLabels;

        @Override
        public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            if (statusLabels == null) {
                Context context = parent.getContext();
                statusLabels = new HashMap<>();
                statusLabels.put(RedeemStatus.INIT, context.getString(R.string.public_live_redeem_status_pending));
                statusLabels.put(RedeemStatus.REJECTED, context.getString(R.string.public_live_redeem_status_rejected));
                statusLabels.put(RedeemStatus.REDEEM_FAILED, context.getString(R.string.public_live_redeem_status_failed));
                statusLabels.put(RedeemStatus.REDEEMED, context.getString(R.string.public_live_redeem_status_redeemed));
            }
            View view = layoutInflater.inflate(R.layout.live_redeem_record_view, parent, false);
            return new RecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecordViewHolder holder, int position) {
            holder.bind(records.get(position));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        /**
         * Replaces the previous contents with each element of the vector, copied by index, then
         * redraws every row; an empty vector leaves the list empty.
         */
        public void setRecords(RedeemRecordDataVector data) {
            records.clear();

            for (int i = 0; i < data.size(); ++i) {
                records.add(data.get(i));
            }

            notifyDataSetChanged();
        }

        class RecordViewHolder extends RecyclerView.ViewHolder {
            TextView dateAndStatusView;
            TextView currencyView;
            TextView pointView;
            TextView paypalAccountView;

            public RecordViewHolder(View itemView) {
                super(itemView);
                dateAndStatusView = (TextView) itemView.findViewById(R.id.date_and_status);
                currencyView = (TextView) itemView.findViewById(R.id.currency);
                pointView = (TextView) itemView.findViewById(R.id.point);
                paypalAccountView = (TextView) itemView.findViewById(R.id.paypal_account);
            }

            void bind(RedeemRecordData data) {
                Context context = dateAndStatusView.getContext();

                dateAndStatusView.setText(formatDateAndStatus(context, data));
                // The two views hold the halves of one amount, for example 25 dollars and 2500
                // points give "$25 (" and "2,500)", shown as "$25 (2,500)".
                currencyView.setText("$" + NumberFormat.getInstance().format(data.amountInDollar()) + " (");
                pointView.setText(NumberFormat.getInstance().format(data.amountInPoint()) + ")");

                // An empty or null email hides the account line. The view is made visible again
                // otherwise because holders are reused for other rows.
                if (TextUtils.isEmpty(data.email())) {
                    paypalAccountView.setVisibility(View.GONE);
                } else {
                    paypalAccountView.setVisibility(View.VISIBLE);
                    paypalAccountView.setText(getString(R.string.public_live_redeem_paypal_account_format, data.email()));
                }
            }

            String formatDateAndStatus(Context context, RedeemRecordData data) {
                // requestTime is taken as milliseconds since the epoch and formatted in the
                // device's medium date style.
                String dateFormat = DateFormat.getMediumDateFormat(context).format(new Date(data.requestTime()));
                String status;

                // If reading the status throws IllegalArgumentException, or the status has no
                // label, the unknown label is used; the result reads "<date> - <label>".
                try {
                    status = statusLabels.get(data.status());
                } catch (IllegalArgumentException e) {
                    status = context.getString(R.string.public_live_redeem_status_unknown);
                }

                if (status == null) {
                    status = context.getString(R.string.public_live_redeem_status_unknown);
                }

                return dateFormat + " - " + status;
            }
        }
    }
}
