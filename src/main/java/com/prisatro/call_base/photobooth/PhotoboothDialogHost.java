package com.prisatro.call_base.photobooth;

import android.support.v4.app.f_2;

/**
 * Host side of the photobooth dialog flow; it receives the f_2 to display.
 */
public interface PhotoboothDialogHost {
    void show6(f_2 fragment);
}
