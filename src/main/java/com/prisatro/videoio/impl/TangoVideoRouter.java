/*
 * Combines one source switch and one sink switch behind the router interface, and register and
 * unregister calls just forward to them. The capturer and recorder it creates are bound to the
 * switches rather than to a single source or sink, so registrations can change while capture and
 * recording keep running.
 */
package com.prisatro.videoio.impl;

import com.prisatro.videoio.VideoRouter;
import com.prisatro.videoio.VideoSink;
import com.prisatro.videoio.VideoSource;

/**
  * This class maintains both the sources and sinks switching.
*/
class TangoVideoRouter implements VideoRouter
{
    private final TangoVideoSourceSwitch mSource;
    private final TangoVideoSinkSwitch mSink;
    /**
     * Native handle passed in at construction and only handed back by getNative.
     */
    private final long mNativeInstance;

    TangoVideoRouter(long instance) {
        mSource = new TangoVideoSourceSwitch();
        mSink = new TangoVideoSinkSwitch();
        mNativeInstance = instance;
    }

    @Override
    public void registerSource(VideoSource source) {
        mSource.registerSource(source);
    }

    @Override
    public void unregisterSource(VideoSource source) {
        mSource.unregisterSource(source);
    }

    @Override
    public void registerSink(VideoSink sink) {
        mSink.registerSink(sink);
    }

    @Override
    public void unregisterSink(VideoSink sink) {
        mSink.unregisterSink(sink);
    }

    TangoVideoCapturer createCapturer()
    {
        return new TangoVideoCapturer(mSource);
    }

    TangoVideoRecorder createRecorder()
    {
        return new TangoVideoRecorder(mSink);
    }

    long getNative() {
        return mNativeInstance;
    }
}
