/*
 * Holds at most one sink: registering replaces it, and unregistering clears it only when it
 * matches.
 */
package com.prisatro.videoio.impl;

import android.view.Surface;

import com.prisatro.videoio.VideoSink;

/**
  * This class maintains a single sink switch.
*/
class TangoVideoSinkSwitch implements VideoSink
{
    private volatile VideoSink mSink;

    synchronized void registerSink(VideoSink sink) {
        if (sink != null)
            mSink = sink;
    }

    synchronized void unregisterSink(VideoSink sink) {
        if (sink == mSink)
            mSink = null;
    }

    @Override
    public Surface acquireSurface(Controls controls)
    {
        // Read once, so a concurrent unregister cannot null the field between the check and the
        // call.
        VideoSink sink = mSink;
        if (sink != null)
            return sink.acquireSurface(controls);
        return null;
    }
}
