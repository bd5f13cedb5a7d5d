/*
 * Two-button reminder shown around going live, whose title, subtitle and main button text depend
 * on whether the user's posts are public. That setting is read from the injected userInfoService
 * each time a text is built. The views are bound again on every resume, so they follow a change
 * made in the privacy settings the second button opens. The second button is hidden when the
 * postIsPublic argument is true. The main button records a preference, dismisses the dialog and
 * notifies an ActionListener found on the host or the context root.
 */
package com.prisatro.app.live.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.settings.SettingsSection;
import com.prisatro.app.social.discover.dialog.DoubleCtaDialog;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.accountinfo.UserInfoService;

import me.tango.android.utils.ContextUtils;

public class LivePrivacyReminderDialog extends DoubleCtaDialog {
    private static String KEY_POST_IS_PUBLIC = "postIsPublic";

    @Override
    protected CharSequence getLine1Text() {
        return getMessage();
    }

    @Override
    protected CharSequence getLine2Text() {
        return getSubtitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, because every text getter needs userInfoService,
        // which is set by LivePrivacyReminderDialogInjector.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view =  super.onCreateView(inflater, container, savedInstanceState);
        final TextView cta2 = (TextView) view.findViewById(R.id.live_double_cta_cta2);

        // A missing key reads as false, which shows the settings button.
        if (getArguments().getBoolean(KEY_POST_IS_PUBLIC)) {
            cta2.setVisibility(View.GONE);
        } else {
            cta2.setText(R.string.public_live_privacy_reminder_cta_2);
            // Static handler: it builds the intent from the clicked view's own context.
            cta2.setOnClickListener(LivePrivacyReminderDialog::onPrivacyClicked);
        }
        return view;
    }

    private static void onPrivacyClicked(View view) {
        Intent intent = SettingsIntents.createIntent(view.getContext(), SettingsSection.SectionId.Privacy);
        view.getContext().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_double_cta_dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding here picks up a privacy change made in settings before the user returned.
        bindViews();
    }

    @Override
    protected String getCancelText() {
        return getString(R.string.cancel);
    }

    protected String getMessage() {
        return getString(userInfoService.get().getPostPublic()
                ? R.string.public_live_privacy_dialog_title_public
                : R.string.public_live_privacy_reminder_primary);
    }

    protected String getSubtitle() {
        // A public user gets no subtitle; a private user gets the private-title string.
        return userInfoService.get().getPostPublic() ? null : getString(R.string.public_live_privacy_dialog_title_private);
    }

    protected void bindViews() {
        final TextView line1 = (TextView) getView().findViewById(R.id.social_single_cta_line_1_text);
        final TextView line2 = (TextView) getView().findViewById(R.id.social_single_cta_line_2_text);
        final Button ctaButton = (Button) getView().findViewById(R.id.social_single_cta_button);

        setLine1(line1, getMessage());
        setLine2(line2, getSubtitle());
        ctaButton.setText(getCtaText());
    }

    @Override
    protected String getCtaText() {
        return getString(userInfoService.get().getPostPublic()
                ? R.string.cta_continue
                : R.string.public_live_privacy_reminder_cta_1);
    }

    @Override
    protected void onCtaClicked() {
        // The click is stored before dismissal and before the listener runs.
        GlobalPreferences.putBoolean("LivePrivacyReminderCTAClicked", true);
        dismiss();
        // The fragment host is tried first, and the context root is the fallback; a null listener
        // means only the preference and the dismissal happen.
        ActionProvider callback = TangoUtils.findHostOptional(this, ActionProvider.class);
        if (callback == null) {
            callback = ContextUtils.getContextRoot(getContext(), ActionProvider.class);
        }

        ActionListener actionListener = callback.getListener();
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    @Override
    protected void dismissDialog() {
        dismiss();
    }

    /**
     * Package-private so the injector in this package can assign it.
     */
    Provider<UserInfoService> userInfoService;
    public interface ActionListener {
        void onAction();
    }

    public interface ActionProvider {
        @Nullable ActionListener getListener();
    }
}
