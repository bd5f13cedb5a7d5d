/*
 * Lets the user pick contacts, email addresses and groups to send a profile to, identified by the
 * id, type and text arguments that createArgs builds. submitContacts and submitGroups add hashes
 * to three sets and also build comma-separated strings of the chosen hashes for logging.
 * onCountsChanged sends one profile message to all selected recipients with the optional
 * uncommitted text, logs the forward under the current user id, clears the sets and finishes with
 * RESULT_OK.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.xmpp.SessionMessages.SelectContactType;

import java.security.InvalidParameterException;
import java.util.HashSet;
import java.util.Set;

public class ForwardProfileContactSelector extends ComposeSelectContactBase {
    private Set<String> contactHashes = new HashSet<String>();
    private Set<String> groupContactHashes = new HashSet<String>();
    private Set<String> emailHashes = new HashSet<String>();

    private final String profileId;
    private final int profileType;
    private final String profileText;
    /**
     * Comma-joined hash lists passed to the forward log; they start empty so the log gets "" when
     * nothing was submitted.
     */
    private String groupNames = "";
    private String contactNames = "";

    public ForwardProfileContactSelector(Context context, Bundle arguments) {
        // The context must implement SelectContactController.Host or the cast throws
        // ClassCastException.
        super(context, arguments, 211,
                getTCService().getMaxSelectionCount(SelectContactType.SELECT_TO_FORWARD_PROFILE),
                false, false, 0, (SelectContactController.Host)context, 0, null);

        profileId = arguments.getString("EXTRA_PROFILE_ID");
        // getInt returns 0 when the key is absent, so a missing type is not caught by the check
        // below.
        profileType = arguments.getInt("EXTRA_PROFILE_TYPE");
        profileText = arguments.getString("EXTRA_TEXT");
        // Id and text are mandatory; a missing one makes the constructor throw
        // InvalidParameterException.
        if (profileId == null || profileText == null) {
            throw new InvalidParameterException("Missing mandatory parameters, aborting.");
        }
    }

    static public Bundle createArgs(String profileId, int profileType, String profileText) {
        final Bundle args = new Bundle();
        args.putString("EXTRA_PROFILE_ID", profileId);
        args.putInt("EXTRA_PROFILE_TYPE", profileType);
        args.putString("EXTRA_TEXT", profileText);
        return args;
    }

    @Override
    protected String getComposeTitle() {
        final Resources res = m_context.getResources();
        return res.getString(R.string.select_contact_button_text_forward);
    }

    @Override
    protected String getHintText() {
        final Resources res = m_context.getResources();
        return res.getString(R.string.hint_optional_message);
    }

    @Override
    public void submitContacts(Set<String> invitedContactHashes, Set<String> inAppContactHashes, Set<String> outOfAppContactHashes, Set<String> badContactHashes, Bundle extras) {
        // When both sets are empty contactNames is reset to ""; otherwise invited and in-app
        // hashes are merged into one set, so duplicates drop out. Example: {"a"} and {"a","b"}
        // give "a, b" in the set's iteration order. Each call replaces contactNames, while the
        // hash sets keep accumulating.
        if (invitedContactHashes.size() <= 0 && inAppContactHashes.size() <= 0) {
            contactNames = "";
        } else {
            Set<String> names = new HashSet<String>();
            names.addAll(invitedContactHashes);
            names.addAll(inAppContactHashes);
            contactNames = joinWithSeparator(names, ", ");
        }
        contactHashes.addAll(invitedContactHashes);
        emailHashes.addAll(inAppContactHashes);
    }

    @Override
    public void submitGroups(Set<String> inGroupContactHashes, Bundle extras) {
        // An empty group set leaves groupNames as it was.
        if (inGroupContactHashes.size() > 0) {
            groupNames = joinWithSeparator(inGroupContactHashes, ", ");
        }
        groupContactHashes.addAll(inGroupContactHashes);
    }

    @Override
    protected void onCountsChanged(int contactCount, int groupCount) {
        super.onCountsChanged(contactCount, groupCount);

        // Sent without checking whether any recipient set is non-empty.
        getTCService().sendProfileMessage(profileId, profileType, getUncommittedText(), profileText, "",
                                          toStringVector(contactHashes),
                                          toStringVector(emailHashes),
                                          toStringVector(groupContactHashes));
        // Uses the name strings built in submitContacts and submitGroups together with the profile
        // id.
        AppServices.getInstance().getCoreLogger().logForwardProfileTo(
                AppServices.getInstance().getProfileService().getCurrentUserId(),
                profileId,
                contactNames,
                groupNames);

        // Cleared before finishing, so a later send starts from empty sets.
        groupContactHashes.clear();
        contactHashes.clear();
        emailHashes.clear();
        finishActivity(Activity.RESULT_OK);
    }

    /**
     * Joins in the set's iteration order, adding the separator before each element once the
     * builder is non-empty; {"x","y"} gives "x, y" and an empty set gives "". An empty first
     * element adds nothing, so the element after it gets no separator either.
     */
    private String joinWithSeparator(Set<String> sourceSet, String separator) {
        final StringBuilder sb = new StringBuilder();
        for (String s : sourceSet) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(separator);
            }
            sb.append(s);
        }
        return sb.toString();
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
