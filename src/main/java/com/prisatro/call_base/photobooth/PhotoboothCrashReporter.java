/*
 * Forwards errors raised through the video effect controller to the app-wide crash reporter
 * singleton, unchanged.
 */
package com.prisatro.call_base.photobooth;

import com.prisatro.call_base.gesture.VideoEffectController;
import com.prisatro.util.ClientCrashReporter;

public class PhotoboothCrashReporter implements VideoEffectController.ErrorReporter {
    @Override
    public void report(Throwable throwable) {
        ClientCrashReporter.getInstance().reportException(throwable);
    }
}
