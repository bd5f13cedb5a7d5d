/*
 * Callback that performs one outcome of routing a selected entertainment.
 */
package com.prisatro.call_base.photobooth;

import android.support.annotation.NonNull;

import com.prisatro.call_base.avatar.Entertainment;

public interface PhotoboothResultHandler {
    void run(@NonNull Entertainment item);
}
