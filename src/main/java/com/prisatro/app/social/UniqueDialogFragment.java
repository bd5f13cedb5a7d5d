/*
 * A dialog fragment whose show does nothing but log a warning when the manager already holds a
 * fragment under the same tag, so repeated calls cannot stack duplicate dialogs.
 */
package com.prisatro.app.social;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.prisatro.util.Log;

public class UniqueDialogFragment extends DialogFragment {
    private static final String TAG = "com.prisatro.app.social.v";

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) != null) {
            Log.w(TAG, "Showing dialog canceled it's already there");
            return;
        }

        super.show(manager, tag);
    }
}
