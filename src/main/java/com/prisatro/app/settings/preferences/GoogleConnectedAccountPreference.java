/*
 * Settings row for a linked Google account. When an id is connected, the row shows it and a tap on
 * the row copies it to the clipboard. When none is connected, taps on the row, the button or the
 * label call connectGoogleAccount. That method registers, once, a local broadcast receiver using
 * the result filter from GoogleConnectAccountActivity. A success result calls notifyChanged so
 * onCreateView reads the id again. Other results toast a failure reason unless the attempt was
 * cancelled. The receiver is unregistered when the preference is removed. googleConnected is
 * written in onCreateView and read by the click handlers.
 */
package com.prisatro.app.settings.preferences;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.preference.Preference;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.GoogleConnectAccountActivity;
import com.prisatro.util.Log;

import me.tango.android.widget.cta.CtaTextButton;

public class GoogleConnectedAccountPreference extends Preference implements View.OnClickListener {

    private static final String TAG = "GoogleConnectedAccountPreference";
    /**
     * Set at each view creation from whether the id is empty, so clicks act on the state seen
     * then.
     */
    private boolean googleConnected;
    /**
     * Null until the first connect attempt, and reset to null on removal.
     */
    private BroadcastReceiver mReceiver;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoogleConnectedAccountPreference(Context context, AttributeSet attrs, int defStyle, int styleRes) {
        super(context, attrs, defStyle, styleRes);
        setLayoutResource(R.layout.settings_google_connected_account);
    }

    public GoogleConnectedAccountPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.settings_google_connected_account);
    }

    public GoogleConnectedAccountPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.settings_google_connected_account);
    }

    public GoogleConnectedAccountPreference(Context context) {
        super(context);
        setLayoutResource(R.layout.settings_google_connected_account);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        final View root = super.onCreateView(parent);
        String connectedGoogleID = getConnectedGoogleId();
        // A null or empty id means not connected.
        googleConnected = !TextUtils.isEmpty(connectedGoogleID);

        if (googleConnected) {
            root.findViewById(R.id.connect_second_line).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.connect_second_line).setVisibility(View.GONE);
        }

        Log.d(TAG, "UserInfoService.getConnectedGoogleID: %b", googleConnected);
        // The row, the button and the label are all enabled only while no account is connected.
        root.setEnabled(!googleConnected);

        CtaTextButton button = ((CtaTextButton)root.findViewById(R.id.connect_button));
        button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.google_sign_in, 0, 0, 0);
        button.setEnabled(!googleConnected);

        // When connected, the label reads click-to-copy; otherwise it reads connect.
        int connectTextId = googleConnected ? R.string.click_to_copy : R.string.connect;
        TextView connectTextView = ((TextView)root.findViewById(R.id.connect));
        connectTextView.setEnabled(!googleConnected);
        connectTextView.setText(connectTextId);

        // Click listeners are attached only when not connected. When connected, the second line
        // shows the id instead.
        if (!googleConnected) {
            button.setOnClickListener(this);
            connectTextView.setOnClickListener(this);
        } else {
            ((TextView)root.findViewById(R.id.connect_second_line)).setText(connectedGoogleID);
        }

        return root;
    }

    private String getConnectedGoogleId() {
        return AppServices.getInstance().getUserInfoService().getConnectedGoogleID();
    }

    @Override
    protected void onClick() {
        super.onClick();
        if (!googleConnected) {
            connectGoogleAccount();
        } else {
            // The id is fetched again at click time for the copy. If no clipboard service is
            // returned, nothing is copied and no toast appears.
            ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                String connectedGoogleId = getConnectedGoogleId();
                ClipData clip = ClipData.newPlainText(getContext().getResources().getString(R.string.google_id), connectedGoogleId);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        // Unregistering here stops a removed preference from getting results. Clearing the field
        // lets a later connect attempt register again.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The button and label act only while not connected, matching the listeners attached in
        // onCreateView.
        if (!googleConnected)
            connectGoogleAccount();
    }

    private void connectGoogleAccount() {
        Context ctx = getContext();
        IntentFilter filter = GoogleConnectAccountActivity.getResultFilter(ctx);

        // The guard means repeated taps reuse one receiver. The filter is built on every call but
        // is used only for the first registration.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean connectResult = GoogleConnectAccountActivity.isSuccessResult(intent);
                    Log.d(TAG, "connectGoogleAccount: %b", connectResult);

                    // A success result triggers a rebuild that rereads the id. A cancelled attempt
                    // is dropped without a toast, and any other failure shows its reason.
                    if (connectResult) {
                        notifyChanged();
                    } else {
                        boolean cancelled = GoogleConnectAccountActivity.isCancelledResult(intent);

                        if (!cancelled) {
                            String message = GoogleConnectAccountActivity.getFailureReason(intent);
                            showToast(message);
                        }
                    }
                }
            };

            LocalBroadcastManager.getInstance(ctx).registerReceiver(mReceiver, filter);
        }


    }

    private void showToast(String msg) {
        // A null or empty reason falls back to the generic network-error text.
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), R.string.qr_code_network_error_content, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

}
