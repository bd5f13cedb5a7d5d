/*
 * Starts the music compose screen for a result and turns its outcome into a
 * MusicPicker.MusicResult, which it delivers to the result listener under the params' request id.
 * The screen is started only on first creation, and every result path ends with
 * commitWhenResumed().
 */
package com.prisatro.app.social.media_picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prisatro.app.social.MusicFeedComposeActivity;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.media_picker.MediaPickerFragment;
import com.prisatro.call_base.social.media_picker.MediaResultListener;

/**
 * Picker that opens the music compose screen and delivers the chosen media id.
 */
public class MusicPickerFragment extends MediaPickerFragment<MusicPicker.MusicParams>{
    public static MusicPickerFragment newInstance(MusicPicker.MusicParams params) {
        MusicPickerFragment f = new MusicPickerFragment();
        f.setParams(params);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null state means a fresh creation; after recreation the compose screen was already
        // started, so starting it again would open a second one.
        if (savedInstanceState == null) {
            this.start();
        }
    }

    private void start() {
        Intent intent = new Intent(this.getActivity(), MusicFeedComposeActivity.class);
        // A type of 0 leaves the extra unset, so the screen keeps its default send button text.
        if (params.type != 0) {
            intent.putExtra("send_button_text_res_id", params.type);
        }
        TangoUtils.startActivityForResultFromParent(this, intent, 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MediaResultListener listener = this.resultListener;
        String code = params.requestId;
        // 1234 matches the request code passed in start().
        if (requestCode == 1234) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    {
                        MusicPicker.MusicResult result = new MusicPicker.MusicResult();
                        result.selectedTrack = data.getStringExtra("media_id");
                        listener.deliverResult(code, result);
                        break;
                    }
                case Activity.RESULT_CANCELED:
                    // Cancelling delivers a result built with 1, while any other result code
                    // delivers one built with -1.
                    listener.deliverResult(code, new MusicPicker.MusicResult(1));
                    break;
                default:
                    listener.deliverResult(code, new MusicPicker.MusicResult(-1));
            }
        } else {
            // Other request codes still deliver a -1 result before the base class handles them.
            listener.deliverResult(code, new MusicPicker.MusicResult(-1));
            super.onActivityResult(requestCode, resultCode, data);
        }

        commitWhenResumed();
    }
}
