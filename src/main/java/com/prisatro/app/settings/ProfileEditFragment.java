/*
 * On detach from a still-present activity, calls finishIfDialogGone on it; the host must be an
 * EditProfileHelperActivity for the cast to succeed.
 */
package com.prisatro.app.settings;

public class ProfileEditFragment extends android.support.v4.app.DialogFragment {

    @Override
    public void onDetach() {
        super.onDetach();

        if (getActivity() != null) {
            ((EditProfileHelperActivity) getActivity()).finishIfDialogGone();
        }
    }
}
