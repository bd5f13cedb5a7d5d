/*
 * Shows a dialog that states the unlock interval in whole minutes and is dismissed with a single
 * button. When the fragment detaches, it notifies the hosting activity if that activity is a
 * PhotoboothDialogHost. The interval travels in the fragment arguments, so instances must be
 * created with newInstance.
 */
package com.prisatro.call_base.photobooth.unlock;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.photobooth.PhotoboothDialogHost;

import java.util.concurrent.TimeUnit;

public class UnlockIntroDialogFragment extends DialogFragment {

    /**
     * Tag under which callers can add this dialog to the fragment manager and find it again later.
     */
    public static final String FRAGMENT_TAG = UnlockIntroDialogFragment.class.getName() + ".fragment_tag";

    private static final String UNLOCK_INTERVAL_IN_MILLIS = "UNLOCK_INTERVAL_IN_MILLIS";

    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @NonNull
    public static UnlockIntroDialogFragment newInstance(long unlockIntervalMillis) {
        final UnlockIntroDialogFragment fragment = new UnlockIntroDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putLong(UNLOCK_INTERVAL_IN_MILLIS, unlockIntervalMillis);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The interval argument is required; a fragment built some other way fails here instead of
        // showing a wrong number.
        if (!arguments.containsKey(UNLOCK_INTERVAL_IN_MILLIS)) {
            throw new IllegalArgumentException();
        }
        final long unlockInterval = arguments.getLong(UNLOCK_INTERVAL_IN_MILLIS);

        final View view = inflater.inflate(R.layout.fbsharing_introduction_dialog_fragment, container, false);
        final TextView text = (TextView) view.findViewById(R.id.second_text);
        // toMinutes truncates, so 90000 ms shows as 1 minute and anything under 60000 ms shows as
        // 0.
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(unlockInterval);
        text.setText(getResources().getString(
                R.string.fbsharing_introduction_dialog_fragment__second_text,
                minutes));
        view.findViewById(R.id.fbsharing_introduction_dialog_fragment__got_it).setOnClickListener(dismissListener);
        return view;
    }

    @Override
    public void onDetach() {
        final FragmentActivity activity = getActivity();
        // The host is told on detach rather than on the button click, so it hears about every way
        // the fragment is removed.
        if (activity instanceof PhotoboothDialogHost) {
            ((PhotoboothDialogHost) activity).onDialogDismissed(this);
        }
        super.onDetach();
    }
}
