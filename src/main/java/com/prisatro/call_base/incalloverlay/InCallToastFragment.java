/*
 * Shows in-call toast messages inside the fragment's own view rather than as system toasts.
 * showToast displays a message at once when the view is hidden and queues it otherwise.
 * displayToast fills the text and icon and posts hideRunnable, which hides the view after the
 * delay and shows the next queued item, so messages appear one at a time in arrival order.
 * onCreateView must have run before showToast is called.
 */
package com.prisatro.call_base.incalloverlay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

import java.util.ArrayDeque;
import java.util.Queue;

public class InCallToastFragment extends Fragment {
    private final int longDelay = 3500; // Toast.LENGTH_LONG
    private final int shortDelay = 2000; // Toast.LENGTH_SHORT
    /**
     * First in, first out; holds messages that arrive while one is on screen.
     */
    private final Queue<ToastItem> toastQueue = new ArrayDeque<>();

    private View toastView;
    private TextView messageView;
    private ImageView iconView;

    /**
     * Each run shows at most one queued item, and that item posts this runnable again, which
     * drains the queue one by one.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            toastView.setVisibility(View.GONE);

            ToastItem item;
            if ((item = toastQueue.poll()) != null) {
                displayToast(item);
            }
        }
    };

    public InCallToastFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toastView = inflater.inflate(R.layout.incall_toast, container, false);
        messageView = (TextView) toastView.findViewById(R.id.text);
        iconView = (ImageView) toastView.findViewById(R.id.icon);
        toastView.setVisibility(View.GONE);
        return toastView;
    }

    /**
     * A bottomYPos of 0 means the default position. For example, bottomYPos 600, view top 500 and
     * margin 16 give a translationY of 116. The translation is set on the shared view when called,
     * even if the message is queued.
     */
    public void showToast(int iconResId, CharSequence message, int duration, int bottomYPos) {
        if (toastView != null) {
            if (bottomYPos != 0) {
                int margin = getResources().getDimensionPixelSize(R.dimen.call_message_margin);
                // Move the toast so that it is placed relative to the given bottom position
                toastView.setTranslationY(bottomYPos - toastView.getTop() + margin);
            } else {
                toastView.setTranslationY(0);
            }

            ToastItem item = new ToastItem(iconResId, message, duration);
            if (toastView.getVisibility() != View.VISIBLE) {
                displayToast(item);
            } else {
                toastQueue.add(item);
            }
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "Root view is null");
        }
    }

    private void displayToast(ToastItem item) {
        messageView.setText(item.mMessage);

        if (item.mIcon == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(item.mIcon);
        }

        // Any duration other than Toast.LENGTH_LONG gets the short delay.
        int delay = item.mDuration == Toast.LENGTH_LONG ? longDelay : shortDelay;
        toastView.postDelayed(hideRunnable, delay);
        toastView.setVisibility(View.VISIBLE);
    }

    private static class ToastItem {
        public final int mIcon;
        public final CharSequence mMessage;
        public final int mDuration;

        public ToastItem(int icon, CharSequence message, int duration) {
            mIcon = icon;
            mMessage = message;
            mDuration = duration;
        }
    }
}
