package com.prisatro.videoio;

/**
 * This interface handlers a simple routing rules between
 * various video sources and sinks causing them to exchange video
 * frames. The implementation of this interface is expected
 * to be thread-safe, handlers must be callable from any thread.
 */
public interface VideoRouter {
    /**
     * In the Tango switches, registering replaces the current entry, and unregistering anything
     * but the current one is ignored.
     */
    public void registerSource(VideoSource source);
    public void unregisterSource(VideoSource source);
    public void registerSink(VideoSink sink);
    public void unregisterSink(VideoSink sink);
}
