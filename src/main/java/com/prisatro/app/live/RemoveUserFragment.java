/*
 * Dialog for removing a viewer, with block and report options whose last choices persist in
 * private shared preferences. newInstance stores the account id in the arguments. onAttach injects
 * the profile service and takes the listener from a host implementing RemoveUserFragmentComponent.
 * onViewCreated fills in the cached profile and restores the options. Checking report forces block
 * on and locks it, and every outcome goes to the listener: close on dismiss, or remove with the
 * two flags.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.social.Profile;

public class RemoveUserFragment extends DialogFragment {
    /**
     * Taken from the host in onAttach; every button action and the removed-viewer check go through
     * it.
     */
    RemoveUserListener callback;
    /**
     * Set by injection in onAttach and used for the cached profile lookup.
     */
    ProfileRequestFactory profileService;

    private static final String EXTRA_ACCOUNT_ID = "accountId";

    /**
     * Preference file and keys that hold the last block and report choices.
     */
    private static final String PREFS_NAME_REMOVE = "com.prisatro.app.live.RemoveUserFragment";
    private static final String PREF_BLOCK_KEY = "com.prisatro.app.live.RemoveUserFragment.block";
    private static final String PREF_REPORT_KEY = "com.prisatro.app.live.RemoveUserFragment.report";

    private CheckBox blockCheck;
    private CheckBox reportCheck;

    public RemoveUserFragment() {
    }

    /**
     * The style argument is the theme passed to setStyle; the dialog has no title.
     */
    public static RemoveUserFragment newInstance(String accountId, int style) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ACCOUNT_ID, accountId);

        RemoveUserFragment fragment = new RemoveUserFragment();
        fragment.setStyle(STYLE_NO_TITLE, style);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Fills profileService before any view work needs it.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The host chain must implement RemoveUserFragmentComponent to supply the listener.
        RemoveUserFragmentComponent component = TangoUtils.findHostRequired(this, RemoveUserFragmentComponent.class);

        this.callback = component.getCallback2();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_remove_user_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        String accountId = getAccountId();
        Profile profile = profileService.forAccountId(accountId).getCachedProfile();

        ViewCompat.requireViewById(view, R.id.dismiss_button).setOnClickListener(this::onDismissClicked);

        blockCheck = (CheckBox) ViewCompat.requireViewById(view, R.id.block_check);
        reportCheck = (CheckBox) view.findViewById(R.id.report_check);
        // The listener is set before applyPreferences, so restoring report below may fire it.
        reportCheck.setOnCheckedChangeListener(this::onReportCheckedChanged);

        SharedPreferences preferences = getContext().getSharedPreferences(PREFS_NAME_REMOVE, Context.MODE_PRIVATE);
        // Both default to true, so a first-time user sees block and report checked.
        boolean block = preferences.getBoolean(PREF_BLOCK_KEY, true);
        boolean report = preferences.getBoolean(PREF_REPORT_KEY, true);

        applyPreferences(block, report);

        TextView removeButton = (TextView) ViewCompat.requireViewById(view, R.id.remove_button);
        removeButton.setOnClickListener(this::onRemoveClicked);

        ((TextView) ViewCompat.requireViewById(view, R.id.username))
                .setText(ProfileNames.getDisplayNameWithContext(profile, false, getContext()));
        ((RoundedAvatarDraweeView) ViewCompat.requireViewById(view, R.id.avatar)).setProfile(profile);

        // viewer was already removed: the remove action is shown as done and disabled
        if (callback.isViewerRemoved(accountId)) {
            // Relies on the listener set in onAttach, which always runs before view creation.
            removeButton.setText(R.string.public_live_mini_profile_removed_viewer);
            removeButton.setEnabled(false);
            blockCheck.setEnabled(false);
        }
    }

    private void onDismissClicked(View view) {
        onCloseClick();
    }

    private void onReportCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // check block too on report check and disable block check
        blockCheck.setEnabled(!isChecked);
        // Unchecking report also clears block, so a block choice made before report was checked is
        // not kept.
        blockCheck.setChecked(isChecked);
    }

    private void onRemoveClicked(View view) {
        boolean block = blockCheck.isChecked();
        boolean report = reportCheck.isChecked();

        Context context = getContext();
        // Context is null once the fragment is detached; the choices are then not saved, but the
        // removal is still reported.
        if (context != null) {
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // next dialog already reads these values.
            context.getSharedPreferences(PREFS_NAME_REMOVE, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(PREF_BLOCK_KEY, block)
                    .putBoolean(PREF_REPORT_KEY, report)
                    .apply();
        }
        reportRemoval(block, report);
    }

    private void applyPreferences(boolean block, boolean report) {
        // Report is set first because changing it fires onReportCheckedChanged, which overwrites
        // block; block is set afterwards.
        reportCheck.setChecked(report);

        // check block too on report check and disable block check
        blockCheck.setChecked(report || block);
        blockCheck.setEnabled(!report);
    }

    void onCloseClick() {
        callback.onClose();
    }

    void reportRemoval(boolean block, boolean report) {
        callback.onRemove(getAccountId(), block, report);
    }

    /**
     * Arguments exist only when the fragment was created through newInstance.
     */
    private String getAccountId() {
        return getArguments().getString(EXTRA_ACCOUNT_ID);
    }

    /**
     * isViewerRemoved is asked once, when the view is created.
     */
    public interface RemoveUserListener {
        void onClose();
        void onRemove(String accountId, boolean block, boolean report);
        boolean isViewerRemoved(String accountId);
    }

    /**
     * Looked up on the host by findHostRequired in onAttach.
     */
    public interface RemoveUserFragmentComponent {
        RemoveUserFragment.RemoveUserListener getCallback2();
    }
}
