/*
 * A slide-to-action control whose background and icon are chosen from a call mode.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.prisatro.app.R;
import com.prisatro.xmpp.SessionMessages.CallMode;

import me.tango.android.widget.SlideToActionView;

/**
 * Slide-to-call control.
 * Use setCallMode() to set icon and background
 */
public class ChatHistoryCallSlider extends SlideToActionView {

    public ChatHistoryCallSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Audio and PSTN share the audio background and differ only in icon; any other mode value
     * leaves the current background and image unchanged.
     */
    public void setCallMode(int callMode) {
        switch (callMode) {
            case CallMode.CALL_MODE_AUDIO:
                setSliderBackground(R.drawable.call_log_slider_audio_call_background);
                setSliderImage(R.drawable.ic_audio_call_white);
                break;
            case CallMode.CALL_MODE_PSTN:
                setSliderBackground(R.drawable.call_log_slider_audio_call_background);
                setSliderImage(R.drawable.ic_tango_out);
                break;
            case CallMode.CALL_MODE_VIDEO:
                setSliderBackground(R.drawable.call_log_slider_video_call_background);
                setSliderImage(R.drawable.ic_video_call_white);
                break;
        }

    }
}
