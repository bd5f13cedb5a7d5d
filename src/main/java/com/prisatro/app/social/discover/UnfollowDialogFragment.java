/*
 * Two-button confirmation dialog for unfollowing a profile, built on DoubleCtaDialog. The profile
 * id, display name and first name travel in the fragment arguments. The first line renders the
 * localized title with the name in bold, and the second line is hidden. Confirming unfollows the
 * id through FollowManager and then notifies a host that implements UnfollowListener, if one is
 * found.
 */
package com.prisatro.app.social.discover;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.dialog.DoubleCtaDialog;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.social.Profile;

public class UnfollowDialogFragment extends DoubleCtaDialog {

    public interface UnfollowListener {
        void onUnfollowed(String userId);
    }

    @Override
    protected CharSequence getLine2Text() {
        return getDescription();
    }

    /**
     * Takes the display name, first name and id from the profile and puts them into the argument
     * bundle.
     */
    public static UnfollowDialogFragment createForProfile(Profile profile) {
        return newInstance(ProfileNames.getDisplayName(profile), profile.firstName(), profile.userId());
    }


    public static UnfollowDialogFragment newInstance(String profileName, String firstName, String profileId) {
        UnfollowDialogFragment dialog = new UnfollowDialogFragment();
        Bundle args = createArguments(profileName, firstName, profileId);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * The values are stored in the fragment's arguments Bundle so they survive recreation. The
     * keys read back in getLine1Text and onCtaClicked must match these.
     */
    protected static Bundle createArguments(String profileName, String firstName, String profileId) {
        Bundle args = new Bundle();
        args.putString("profile_id", profileId);
        args.putString("profile_name", profileName);
        args.putString("profile_first_name", firstName);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        //as we dont use 2nd line text - let's make it gone

        View line2 = v.findViewById(R.id.social_single_cta_line_2_text);
        line2.setVisibility(View.GONE);


        return v;
    }

    @Override
    protected CharSequence getLine1Text() {
        // A missing name argument becomes empty, and the bold span below then has zero width.
        String profileName = getArguments().getString("profile_name", "");
        String line1 = getString(R.string.disco2_favorites_unfollow_dialog_title, profileName);

        return highlightName(line1, profileName);
    }

    @Override
    protected void setLine1(TextView textView, CharSequence line1) {
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        textView.setText(line1);
    }

    private CharSequence highlightName(String line, String name) {
        // Bolds the first occurrence of the name in the formatted title; for example, title
        // "Unfollow Ann?" with name "Ann" gives a span from 9 to 12. The title must contain the
        // name.
        int startIndex = line.indexOf(name);
        int endIndex = startIndex + name.length();

        SpannableString spannableString = new SpannableString(line);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);

        return spannableString;
    }

    @Override
    protected String getCancelText() {
        return getString(R.string.disco2_favorites_cancel);
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.disco2_favorites_unfollow_dialog_unfollow);
    }

    @Override
    protected void onCtaClicked() {
        super.onCtaClicked();

        // The unfollow runs after the base click handling, and the host is told only after the
        // request has been issued; no host listener is required.
        String profileId = getArguments().getString("profile_id", "");
        FollowManager.create().unfollow(profileId);

        UnfollowListener listener = TangoUtils.findHostImpl(this, UnfollowListener.class, false, false);
        if (listener != null) {
            listener.onUnfollowed(profileId);
        }
    }

    /**
     * Supplies the second-line text, which is empty here; that line is hidden in onCreateView in
     * any case.
     */
    protected String getDescription() {
        return "";
    }
}
