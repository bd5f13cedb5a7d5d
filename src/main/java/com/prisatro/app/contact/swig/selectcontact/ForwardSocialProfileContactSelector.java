/*
 * Lets the user pick contacts, email addresses and groups to forward a post to, identified by the
 * post id and source that createArgs stores. Selected hashes accumulate in three sets through
 * submitContacts and submitGroups. onCountsChanged passes them as arrays, with the optional
 * uncommitted text and the post source, to SocialPostUtils.forwardPost, then clears them and
 * finishes with RESULT_OK.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.prisatro.app.R;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.xmpp.SessionMessages.SelectContactType;

import java.util.HashSet;
import java.util.Set;

public class ForwardSocialProfileContactSelector extends ComposeSelectContactBase {
    /**
     * The three sets are filled by the submit methods and emptied after each send in
     * onCountsChanged.
     */
    private Set<String> contactHashes = new HashSet<String>();
    private Set<String> groupContactHashes = new HashSet<String>();
    private Set<String> emailHashes = new HashSet<String>();

    private final long postId;
    private final ContactDetailPayload.Source postSource;

    public ForwardSocialProfileContactSelector(Context context, Bundle arguments) {
        // The context must implement SelectContactController.Host or the cast throws
        // ClassCastException.
        super(context, arguments, 83,
                getTCService().getMaxSelectionCount(SelectContactType.SELECT_TO_FORWARD_PICTURE_POST), false,
                true, 0, (SelectContactController.Host)context, 0, null);
        // getLong gives 0 when "EXTRA_POST_ID" is missing; no check here rejects that.
        postId = arguments.getLong("EXTRA_POST_ID");
        // A missing source passes the default -1 to swigToEnum.
        postSource = ContactDetailPayload.Source.swigToEnum(arguments.getInt("EXTRA_SOURCE", -1));
    }

    static public Bundle createArgs(long postId, ContactDetailPayload.Source source) {
        final Bundle args = new Bundle();
        args.putLong("EXTRA_POST_ID", postId);
        // The enum is stored as its integer value and converted back with swigToEnum in the
        // constructor.
        args.putInt("EXTRA_SOURCE", source.swigValue());
        return args;
    }

    @Override
    protected String getComposeTitle() {
        final Resources res = m_context.getResources();
        return res.getString(R.string.select_contact_button_text_forward_social_profile);
    }

    @Override
    protected String getHintText() {
        final Resources res = m_context.getResources();
        return res.getString(R.string.hint_optional_message);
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

        // Sent without checking whether any set is non-empty; each array is sized from its set.
        SocialPostUtils.forwardPost(postId, getUncommittedText(),
                contactHashes.toArray(new String[contactHashes.size()]),
                emailHashes.toArray(new String[emailHashes.size()]),
                groupContactHashes.toArray(new String[groupContactHashes.size()]),
                postSource);

        // Cleared before finishing, so a later send starts from empty sets.
        groupContactHashes.clear();
        contactHashes.clear();
        emailHashes.clear();
        finishActivity(Activity.RESULT_OK);
    }

    @Override
    protected String getSubtitle() {
        return null;
    }

    @Override
    protected String getTitleSuffix() {
        return null;
    }
}
