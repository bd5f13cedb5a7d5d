/*
 * Shows a text message that fades in over 300 ms and, 3.5 s after it starts, fades out over 300
 * ms; showMessage requires onCreateView to have run first.
 */
package com.prisatro.call_base.photobooth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;

public class PhotoboothToastFragment extends Fragment {
    private View toastView;
    private TextView mText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        toastView = inflater.inflate(R.layout.photobooth_toast_fragment, container, false);
        mText = (TextView) toastView.findViewById(R.id.photobooth_toast_fragment__text);
        return toastView;
    }

    public void showMessage(int resourceId) {
        mText.setText(resourceId);
        animateToast();
    }

    private void animateToast() {
        // The view stays VISIBLE at alpha 0 after fading out; each call posts its own fade-out,
        // and earlier pending fade-outs are not cancelled.
        toastView.setVisibility(View.VISIBLE);
        toastView.setAlpha(0f);
        toastView.animate().alpha(1f).setDuration(300L).start();
        toastView.postDelayed(new Runnable() {
            @Override
            public void run() {
                toastView.animate().alpha(0f).setDuration(300L).start();
            }
        }, 3500L);
    }
}
