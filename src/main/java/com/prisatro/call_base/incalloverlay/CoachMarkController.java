/*
 * Binds the picked coach mark to a text and an icon view. show picks a mark once and fills the
 * views, and a handled gesture stores the mark as shown, then clears both the mark and the views.
 */
package com.prisatro.call_base.incalloverlay;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.corefacade.videophone.VideoStreamsControl;

public class CoachMarkController {

    private CoachMark coachMark;

    private final TextView mText;
    private final ImageView icon;

    private final Context mContext;

    public CoachMarkController(TextView text, ImageView icon) {
        this.mText = text;
        this.icon = icon;
        mContext = mText.getContext();
    }

    public void show(String text, SelectContactController controlView, VideoStreamsControl.CameraType currentCamera) {
        // Picks only while no mark is held, so repeated show calls keep the same mark and only
        // refresh its text.
        if (coachMark == null) {
            coachMark = CoachMark.pick(mContext, controlView, currentCamera);
        }
        updateView(text);
    }

    public void dismiss() {
        if (coachMark != null) {
            coachMark.markShown(mContext);
        }
    }

    public boolean isVisible() {
        return (coachMark != null);
    }

    public boolean onGesture(CoachMark.GestureType type) {
        // On a handled gesture, dismiss persists the flag and reset clears the views; dismiss
        // alone keeps the mark visible.
        if (coachMark != null && coachMark.handlesGesture(type)) {
            dismiss();
            reset();
            return true;
        }
        return false;
    }

    private void updateView(String text) {
        if (coachMark != null) {
            updateText(text);
            icon.setImageResource(coachMark.getIconResId());
            coachMark.onShown();
        } else {
            mText.setText("");
            icon.setImageDrawable(null);
        }
    }

    private void reset() {
        coachMark = null;
        updateView("");
    }

    public void updateText(String text) {
        if (coachMark != null) {
            // The mark's string resource is a format string and text fills its argument.
            String formattedText = mContext.getString(coachMark.getTextResId(), text);
            mText.setText(formattedText);
        }
    }

}
