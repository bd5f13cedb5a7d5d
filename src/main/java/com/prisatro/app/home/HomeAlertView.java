/*
 * Shows the first alert from the account's alert collection as underlined footer text, and on a
 * tap opens the upgrade link or account settings. The layout is inflated only the first time there
 * is text to show, and is hidden when there is none. onResume registers one receiver for three
 * events, each of which runs refreshAlerts; onPause unregisters it, so the two calls must be
 * paired. refreshAlerts waits for core initialization, reads the collection, updates the view and
 * sets the app badge's alert count.
 */
package com.prisatro.app.home;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.AlertNotifier;
import com.prisatro.app.R;
import com.prisatro.app.UpdateRequiredActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.settings.SettingsSection;
import com.prisatro.app.util.TangoAppBadge;
import com.prisatro.call_base.LegacyEventDispatcher;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.accountinfo.Alert;
import com.prisatro.corefacade.accountinfo.AlertCollection;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;

public class HomeAlertView extends RelativeLayout {

    private View m_root;
    private TextView alertText;
    // Alert currently shown, acted on when the view is clicked
    private Alert m_alert;

    public HomeAlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAlertView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) {
            // Show placeholder text in the layout editor
            updateAlert(null);
        }
    }

    private void updateAlert(final Alert alert) {
        // Stored even when null, so a click then does nothing.
        m_alert = alert;
        String text;
        if (isInEditMode()) {
            text = "Lorem ipsum";
        } else {
            // Only the first element of the title/text pair is shown.
            text = alert != null ? AlertNotifier.getAlertTitleAndText(alert).first : null;
        }

        if (!TextUtils.isEmpty(text)) {
            // Before the first non-empty text, m_root is null and the view has no children.
            if (!isInflated()) {
                LayoutInflater.from(getContext()).inflate(R.layout.home_alert_view, this);

                m_root = findViewById(R.id.home_alert_root);
                alertText = (TextView) findViewById(R.id.home_alert_text);

                // Goes through super because this class's setOnClickListener throws.
                super.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (m_alert != null) {
                            onAlertClicked(view, m_alert);
                        }
                    }
                });
            }

            final SpannableString underlinedAlert = new SpannableString(text);
            // The underline spans the whole text.
            underlinedAlert.setSpan(new UnderlineSpan(), 0, underlinedAlert.length(), 0);

            alertText.setText(underlinedAlert);

            m_root.setVisibility(View.VISIBLE);
        } else if (isInflated()) {
            m_root.setVisibility(View.GONE);
        }
    }

    protected void onAlertClicked(View source, Alert alert) {
        // An upgrade takes precedence; registration or validation alerts open account settings,
        // and any other alert does nothing.
        if (alert.isUpgradeRequired()) {
            UpdateRequiredActivity.openUpgradeLink(getContext());
        } else if (alert.isRegistrationRequired() || alert.isValidationRequired()) {
            Intent intent = SettingsIntents.createIntent(getContext(), SettingsSection.SectionId.Account);

            if (alert.isValidationRequired()) {
                // Only validation alerts add this flag, asking settings to open its validation
                // dialog.
                intent.putExtra("EXTRA_OPEN_VALIDATION_DIALOG", true);
            }

            getContext().startActivity(intent);
        }
    }

    private boolean isInflated() {
        return m_root != null;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Clicks are reserved for the internal handler set through super in updateAlert.
        throw new IllegalStateException("Don't use setOnClickListener. It's only meant to be used internally.");
    }

    private LegacyEventDispatcher.LegacyEventReceiver messageListener;

    public void onResume() {
        // The receiver is created only once, so repeated onResume calls without onPause don't
        // register it twice.
        if (messageListener == null) {
            messageListener = new LegacyEventDispatcher.LegacyEventReceiver() {

                @Override
                public void onEvent(Message message) {
                    refreshAlerts();
                }
            };
            LegacyEventDispatcher.getInstance().registerReceiver(messageListener, MediaEngineMessage.event.LOGIN_COMPLETED_EVENT);
            LegacyEventDispatcher.getInstance().registerReceiver(messageListener, MediaEngineMessage.event.UPDATE_ALERT_COLLECTION_EVENT);
            LegacyEventDispatcher.getInstance().registerReceiver(messageListener, MediaEngineMessage.event.VALIDATION_RESULT_EVENT);
        }

        // Refreshes on every resume, even when the receiver was already registered.
        this.refreshAlerts();
    }

    public void onPause() {
        if (messageListener != null) {
            LegacyEventDispatcher.getInstance().unregisterReceiver(messageListener, MediaEngineMessage.event.LOGIN_COMPLETED_EVENT);
            LegacyEventDispatcher.getInstance().unregisterReceiver(messageListener, MediaEngineMessage.event.UPDATE_ALERT_COLLECTION_EVENT);
            LegacyEventDispatcher.getInstance().unregisterReceiver(messageListener, MediaEngineMessage.event.VALIDATION_RESULT_EVENT);
            // Nulled so the next onResume registers a fresh receiver.
            messageListener = null;
        }
    }

    public void refreshAlerts() {
        // The body is deferred until core initialization has finished.
        TangoApplication.getInstance().runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                AlertNotifier.getInstance().notifyAlertCollectionChanged2();

                final AlertCollection alertCollection = AppServices.getInstance().getAlertService().getAlertCollection();

                // A null or empty collection hides the footer and sets the badge count to 0.
                if (alertCollection == null || alertCollection.getSize() == 0) {
                    if (TangoApplication.DBG) {
                        Log.d("Tango.HomeAlertView", "notifyDataChanged: hiding footer, no alert to show.");
                    }

                    HomeAlertView.this.updateAlert(null);
                    TangoAppBadge.setOperationalAlertsCount(getContext(), 0);
                } else {
                    final int alertsCount = alertCollection.getSize();
                    if (TangoApplication.DBG) {
                        Log.d("Tango.HomeAlertView", "notifyDataChanged: updating footer, " + alertsCount + " alerts to show.");
                    }

                    // Only the item at index 0 is shown, but the badge gets the full count; e.g. 3
                    // alerts show the first and set the badge to 3.
                    final Alert alert = alertCollection.getItemByIndex(0);
                    HomeAlertView.this.updateAlert(alert);

                    TangoAppBadge.setOperationalAlertsCount(getContext(), alertsCount);
                }
            }
        });
    }
}
