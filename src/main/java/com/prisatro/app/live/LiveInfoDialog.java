/*
 * A dialog fragment that inflates now_live_fragment and wires its OK button to dismiss it. It
 * draws over a transparent window background and tells its host through DismissListener each time
 * it is dismissed. The host is found by casting the Context it is attached to, so only a
 * DismissListener host can show it.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;

public class LiveInfoDialog extends android.support.v4.app.DialogFragment {
    public interface DismissListener {
        public void onDismissed();
    }

    private DismissListener dismissListener;

    public LiveInfoDialog() {
    }

    public static LiveInfoDialog newInstance() {
        return new LiveInfoDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host Context does not implement
        // DismissListener, so the failure surfaces at attach time.
        dismissListener = (DismissListener)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.now_live_fragment, container, false);
        v.findViewById(R.id.live_ok).setOnClickListener(v1 -> onOkClicked(v1));
        return v;
    }

    private void onOkClicked(View v){
        this.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart, so clearing its window background here leaves only the
        // inflated layout's own background drawn.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // DialogFragment calls onDismiss for every way the dialog closes, including back and
        // cancel, not only OK, so the host hears about each one.
        dismissListener.onDismissed();
    }
}
