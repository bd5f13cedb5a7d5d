/*
 * Dialog that asks the user to confirm a call, with a title built from a display name plus cancel
 * and call buttons. newInstance puts the name into the arguments bundle, onCreate reads it into
 * displayName, and onCreateView fills the title from it. The dialog therefore expects to be
 * created through newInstance. The call button dismisses the dialog and asks the hosting
 * ContactDetailActivity2 to start an audio call.
 */
package com.prisatro.app.profile;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;
import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

/**
 * Asks the user to confirm a call started from the profile screen.
 */
public class CallConfirmationDialog extends DialogFragment {
    /**
     * Read from the arguments in onCreate, which runs before onCreateView uses it for the title.
     */
    private String displayName;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.profile_call_confirmation_dialog, container);

        TextView title = (TextView) root.findViewById(R.id.title);
        title.setText(buildTitle());

        TextView cancel = (TextView) root.findViewById(R.id.cancel_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses only while the host activity is not finishing.
                if (!getActivity().isFinishing()) {
                    dismissSelf();
                }
            }
        });

        Button call = (Button) root.findViewById(R.id.cta_button);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Activity activity = getActivity();
                // Taps that arrive after the fragment was detached or paused, or while the
                // activity is finishing, are dropped. The host lookup and the call then run only
                // on a live screen.
                if (!isAdded() || !isResumed() || activity.isFinishing()) {
                    return;
                }
                onCtaClicked();
            }
        });
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        this.displayName = arguments.getString(EXTRA_DISPLAY_NAME);
    }

    private void dismissSelf() {
        dismiss();
    }

    private String buildTitle() {
        return getString(R.string.profile_call_confirmation, displayName);
    }

    protected void onCtaClicked() {
        dismiss();
        // The dialog is dismissed before the host, looked up as ContactDetailActivity2, is asked
        // to start the audio call.
        final ContactDetailActivity2 activity = TangoUtils.findHostRequired(this, ContactDetailActivity2.class);
        activity.startAudioCallFromHeader();
    }

    /**
     * Key shared by newInstance, which writes the name, and onCreate, which reads it.
     */
    private static final String EXTRA_DISPLAY_NAME = "EXTRA_DISPLAY_NAME";

    public static CallConfirmationDialog newInstance(String displayName) {
        CallConfirmationDialog dialog = new CallConfirmationDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_DISPLAY_NAME, displayName);
        dialog.setArguments(args);
        return dialog;
    }
}
