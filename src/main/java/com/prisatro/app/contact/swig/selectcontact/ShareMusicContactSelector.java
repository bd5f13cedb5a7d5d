/*
 * Lets the user pick contacts, email addresses and groups to send a music asset to, identified by
 * the market id and title that createArgs stores. The constructor rejects arguments missing either
 * value. Selections accumulate in three sets through submitContacts and submitGroups, and
 * onCountsChanged sends one music message with the optional uncommitted text to all of them, then
 * clears the sets and finishes with RESULT_OK.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.xmpp.SessionMessages.SelectContactType;

import java.security.InvalidParameterException;
import java.util.HashSet;
import java.util.Set;

public class ShareMusicContactSelector extends ComposeSelectContactBase {
    /**
     * The references are final but the contents are cleared after each send in onCountsChanged.
     */
    private final Set<String> contactHashes = new HashSet<>();
    private final Set<String> groupContactHashes = new HashSet<>();
    private final Set<String> emailHashes = new HashSet<>();
    private final String assetMarketId;
    private final String assetTitle;

    static public Bundle createArgs(String assetMarketId, String assetTitle) {
        final Bundle args = new Bundle();
        args.putString("EXTRA_ASSET_MARKET_ID", assetMarketId);
        args.putString("EXTRA_ASSET_TITLE", assetTitle);
        return args;
    }

    public ShareMusicContactSelector(Context context, Bundle arguments) {
        // The context must implement SelectContactController.Host or the cast throws
        // ClassCastException.
        super(context, arguments, 147,
                getTCService().getMaxSelectionCount(SelectContactType.SELECT_TO_SEND_SPOTIFY), false, false, 0, (SelectContactController.Host)context, 0, null);

        assetMarketId = arguments.getString("EXTRA_ASSET_MARKET_ID");
        assetTitle = arguments.getString("EXTRA_ASSET_TITLE");
        // Both values are mandatory; a missing one makes the constructor throw
        // InvalidParameterException.
        if (assetMarketId == null || assetTitle == null) {
            throw new InvalidParameterException("Missing mandatory parameters, aborting.");
        }
    }

    @Override
    protected String getComposeTitle() {
        final Resources res = m_context.getResources();
        return res.getString(R.string.select_contact_button_text_send);
    }

    @Override
    protected String getHintText() {
        final Resources res = m_context.getResources();
        return res.getString(R.string.hint_optional_message);
    }

    @Override
    protected String getSubtitle() {
        return null;
    }

    @Override
    protected String getTitleSuffix() {
        return null;
    }

    @Override
    public void submitContacts(Set<String> invitedContactHashes, Set<String> inAppContactHashes, Set<String> outOfAppContactHashes, Set<String> badContactHashes, Bundle extras) {
        // Out-of-app and bad hashes are not kept, so they receive nothing.
        contactHashes.addAll(invitedContactHashes);
        emailHashes.addAll(inAppContactHashes);
    }

    @Override
    public void submitGroups(Set<String> inGroupContactHashes, Bundle extras) {
        groupContactHashes.addAll(inGroupContactHashes);
    }

    @Override
    protected void onCountsChanged(int contactCount, int groupCount) {
        super.onCountsChanged(contactCount, groupCount);

        // The title comes before the market id here, the reverse of the order in createArgs; the
        // send happens whether or not any set is non-empty.
        AppServices.getInstance().getTCService()
                .sendMusicMessage(
                        assetTitle, assetMarketId, getUncommittedText(),
                        ShareMusicContactSelector.this.toStringVector(contactHashes),
                        ShareMusicContactSelector.this.toStringVector(emailHashes),
                        ShareMusicContactSelector.this.toStringVector(groupContactHashes));
        // Cleared before finishing, so a later send starts from empty sets.
        contactHashes.clear();
        groupContactHashes.clear();
        emailHashes.clear();
        finishActivity(Activity.RESULT_OK);
    }
}
