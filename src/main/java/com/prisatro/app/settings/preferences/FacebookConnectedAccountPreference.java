/*
 * Settings row for a linked Facebook account. When an id is connected, the row shows it and a tap
 * on the row copies it to the clipboard. When none is connected, taps on the row, the button or
 * the label call connectFacebookAccount. That method registers, once, a local broadcast receiver
 * using the filter from FacebookConnectAccountActivity. A connect result calls notifyChanged, so
 * the row is recreated and onCreateView reads the id again. Other results may show an error toast.
 * facebookConnected is written in onCreateView and read by both click handlers.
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
import com.prisatro.app.settings.FacebookConnectAccountActivity;
import com.prisatro.util.Log;

import me.tango.android.widget.cta.CtaTextButton;

public class FacebookConnectedAccountPreference extends Preference implements View.OnClickListener {

    private static final String TAG = "FacebookConnectedAccountPreference";
    /**
     * This reflects the id as read at the last view creation, not at click time.
     */
    private boolean facebookConnected;
    /**
     * Stays null until the first connect attempt and is then reused.
     */
    private BroadcastReceiver mReceiver;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FacebookConnectedAccountPreference(Context context, AttributeSet attrs, int defStyle, int styleRes) {
        super(context, attrs, defStyle, styleRes);
        setLayoutResource(R.layout.settings_facebook_connected_account);
    }

    public FacebookConnectedAccountPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.settings_facebook_connected_account);
    }

    public FacebookConnectedAccountPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.settings_facebook_connected_account);
    }

    public FacebookConnectedAccountPreference(Context context) {
        super(context);
        setLayoutResource(R.layout.settings_facebook_connected_account);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        final View root = super.onCreateView(parent);

        String connectedFacebookID = getConnectedFacebookId();
        // A null or empty id means not connected.
        facebookConnected = !TextUtils.isEmpty(connectedFacebookID);
        Log.d(TAG, "UserInfoService.getConnectedFacebookID: %b", facebookConnected);

        if (facebookConnected) {
            root.findViewById(R.id.connect_second_line).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.connect_second_line).setVisibility(View.GONE);
        }

        // The row, the button and the label are all enabled only while no account is connected.
        root.setEnabled(!facebookConnected);

        CtaTextButton button = ((CtaTextButton)root.findViewById(R.id.connect_button));
        button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.facebook_sign_in, 0, 0, 0);
        button.setEnabled(!facebookConnected);

        // When connected, the label reads click-to-copy; otherwise it reads connect.
        int connectTextId = facebookConnected ? R.string.click_to_copy : R.string.connect;
        TextView connectTextView = ((TextView)root.findViewById(R.id.connect));
        connectTextView.setEnabled(!facebookConnected);
        connectTextView.setText(connectTextId);

        // Click listeners are attached only when not connected. When connected, the second line
        // shows the id instead.
        if (!facebookConnected) {
            button.setOnClickListener(this);
            connectTextView.setOnClickListener(this);
        } else {
            ((TextView)root.findViewById(R.id.connect_second_line)).setText(connectedFacebookID);
        }

        return root;
    }

    private String getConnectedFacebookId() {
        return AppServices.getInstance().getUserInfoService().getConnectedFacebookID();
    }

    @Override
    protected void onClick() {
        super.onClick();
        if (!facebookConnected) {
            connectFacebookAccount();
        } else {
            // The id is fetched again at click time for the copy. If no clipboard service is
            // returned, nothing is copied and no toast appears.
            ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                String connectedFacebookId = getConnectedFacebookId();
                ClipData clip = ClipData.newPlainText(getContext().getResources().getString(R.string.facebook_id), connectedFacebookId);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The button and label act only while not connected, matching the listeners attached in
        // onCreateView.
        if (!facebookConnected)
            connectFacebookAccount();
    }

    private void connectFacebookAccount() {
        Context ctx = getContext();
        IntentFilter filter = FacebookConnectAccountActivity.createIntentFilter(ctx);

        // The guard means repeated taps reuse one receiver. The filter is built on every call but
        // is used only for the first registration.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean connectResult = FacebookConnectAccountActivity.isConnectResult(intent);
                    Log.d(TAG, "connectFacebookAccount: %b", connectResult);

                    // A connect result triggers a rebuild that rereads the id. Otherwise a toast
                    // appears only when the intent does not report success.
                    if (connectResult) {
                        notifyChanged();
                    } else {
                        boolean connectSuccess = FacebookConnectAccountActivity.isConnectSuccess(intent);
                        if (!connectSuccess) {
                            String connectMessage = FacebookConnectAccountActivity.getConnectMessage(intent);
                            showToast(connectMessage);
                        }
                    }
                }
            };

            LocalBroadcastManager.getInstance(ctx).registerReceiver(mReceiver, filter);
        }
    }

    private void showToast(String msg) {
        // A null or empty message falls back to the generic network-error text.
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), R.string.qr_code_network_error_content, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

}
