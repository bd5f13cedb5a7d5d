/*
 * Two-button privacy hint dialog built on DoubleCtaDialog: the title and hint strings fill its two
 * lines, the cancel button reads "got it", and the CTA opens the Privacy settings section. Both
 * buttons log their click with a source derived from the hosting activity. Both then set the
 * PrivacyHintManager flag that stops the hint from being offered again.
 */
package com.prisatro.app.social.discover;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.settings.SettingsSection;
import com.prisatro.app.social.discover.dialog.DoubleCtaDialog;

public class PrivacyHintDialog extends DoubleCtaDialog {

    @Override
    protected CharSequence getLine1Text() {
        return getTitleText();
    }

    @Override
    protected CharSequence getLine2Text() {
        return getHintText();
    }

    //
    // Instantiation
    //

    public static PrivacyHintDialog newInstance() {
        return new PrivacyHintDialog();
    }

    //-------------------------------------------------
    //
    //-------------------------------------------------

    @Override
    protected String getCancelText() {
        return getString(R.string.got_it);
    }

    protected String getTitleText() {
        return getString(R.string.change_privacy_dialog_title);
    }

    protected String getHintText() {
        return getString(R.string.change_privacy_dialog_content_new_hint);
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.change_privacy_dialog_change);
    }

    @Override
    // The CTA opens the privacy settings.
    protected void onCtaClicked() {
        // Logging happens first, then the settings screen is opened.
        AppServices.getInstance().getCoreLogger().logPrivacyHintChangeClicked(PrivacyHintManager.getPrivacyHintSource(getActivity()));
        getActivity().startActivity(SettingsIntents.createIntent(getActivity(), SettingsSection.SectionId.Privacy));
        // markHintShown makes canShowHint return false from now on, whatever time has passed.
        PrivacyHintManager.markHintShown();
        dismiss();
    }

    @Override
    protected void dismissDialog() {
        // Cancel follows the same pattern: log, dismiss, and set the flag so the hint is not
        // offered again.
        AppServices.getInstance().getCoreLogger().logPrivacyHintCancelClicked(PrivacyHintManager.getPrivacyHintSource(getActivity()));
        dismiss();
        PrivacyHintManager.markHintShown();
        dismiss();
    }

}
