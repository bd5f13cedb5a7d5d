/*
 * Shows a single informational dialog about the secure call log, which its call-to-action button
 * closes. show removes any earlier instance under the same tag before adding a new one. onStart
 * widens the window to full width.
 */
package com.prisatro.app.tc.messagedialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.prisatro.app.R;

public class SecureCallLogDialog extends DialogFragment {

    /**
     * Both the dismissal and the new commit allow state loss, so this works after the activity
     * saved its state, at the cost that the dialog may not be restored.
     */
    public static void show(@NonNull final AppCompatActivity activity) {
        final FragmentManager fm = activity.getSupportFragmentManager();
        final DialogFragment oldDialogFragment = (DialogFragment) fm.findFragmentByTag("SecureCallLogDialog");
        if (oldDialogFragment != null) {
            oldDialogFragment.dismissAllowingStateLoss();
        }
        final FragmentTransaction ft = fm.beginTransaction();
        final DialogFragment dialogFragment = new SecureCallLogDialog();
        ft.add(dialogFragment, "SecureCallLogDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.history_secure_call_log_dialog, container, false);
        v.findViewById(R.id.cta_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is set in onStart because the dialog window exists only once the dialog is
        // created; the height still follows the content.
        final WindowManager.LayoutParams attr = getDialog().getWindow().getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(attr);
    }
}
