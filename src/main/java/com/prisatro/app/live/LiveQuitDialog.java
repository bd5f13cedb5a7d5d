/*
 * A quit confirmation built on DoubleCtaDialog. It fills in the message and the yes and no labels
 * from string resources, centers and pads the first text line, and hides the second. Confirming
 * stops the hosting recorder when there is one, then runs the base confirm handling.
 */
package com.prisatro.app.live;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.dialog.DoubleCtaDialog;
import com.prisatro.call_base.TangoUtils;

public class LiveQuitDialog extends DoubleCtaDialog {

    public static LiveQuitDialog create() {
        return new LiveQuitDialog();
    }

    @Override
    protected void setLine1(TextView view, CharSequence text) {
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        // TangoUtils.dpToPx converts the 20 dp values against the dialog's context, giving the
        // same vertical space above and below the message.
        view.setPadding(0, TangoUtils.dpToPx(getContext(), 20.0F), 0, TangoUtils.dpToPx(getContext(), 20.0F));
        super.setLine1(view, text);
    }

    @Override
    protected void setLine2(TextView view, CharSequence text) {
        // This does not call super, so the second line's text is never applied and the view is
        // removed from layout; getLine2Text returning null fits that.
        view.setVisibility(View.GONE);
    }

    @Override
    protected String getCancelText() {
        return getString(R.string.live_quit_no);
    }

    @Override
    protected CharSequence getLine1Text() {
        return getString(R.string.live_quit_confirm_message);
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.live_quit_yes);
    }

    @Override
    protected void onCtaClicked() {
        // Under any other host activity, confirming only runs the base handling. With a recorder
        // host, stopAndFinish runs before super.onCtaClicked.
        if (getActivity() instanceof BaseLiveRecorder) {
            ((BaseLiveRecorder) getActivity()).stopAndFinish();
        }
        super.onCtaClicked();
    }

    @Override
    protected CharSequence getLine2Text() {
        return null;
    }
}
