package com.prisatro.call_base.photobooth;

import android.support.v4.app.DialogFragment;

/**
 * Host side of the photobooth dialog flow; it receives the DialogFragment to display.
 */
public interface PhotoboothDialogHost {
    void onDialogDismissed(DialogFragment fragment);
}
