/*
 * Shows and dismisses a single progress dialog keyed by TAG in a given FragmentManager. showDialog
 * creates it only when none is found under that tag, and dismissDialog closes it without requiring
 * saved state.
 */
package com.prisatro.app.social.discover;

import android.support.v4.app.FragmentManager;

import com.prisatro.call_base.dialogs.ProgressDialogFragment;

// discovery customized dialog fragment
public class DiscoveryDialogFragment extends ProgressDialogFragment {

    public final static String TAG = "u";

    public static void showDialog(FragmentManager fragmentManager, String text) {
        ProgressDialogFragment dialog = (ProgressDialogFragment) fragmentManager.findFragmentByTag(TAG);
        // An existing fragment under TAG is left as is, so repeated calls show one dialog and keep
        // its original text.
        if (dialog == null) {
            dialog = ProgressDialogFragment.newInstance(text, false);
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception ignore) {
            }
        }
    }

    // Dismisses the dialog shown by showDialog(), if it is added and resumed.
    public static void dismissDialog(FragmentManager fragmentManager) {
        ProgressDialogFragment dialog = (ProgressDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (null != dialog && dialog.isAdded() && dialog.isResumed()) {
            dialog.dismissAllowingStateLoss();
        }
    }

}
