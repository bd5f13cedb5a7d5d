package com.prisatro.videoio;

/**
 * Java interface for providing video views layout tracking application with TangoVideoProcessor native helper.
 */
public interface VideoLayouter {
    /**
     * One layout rectangle. TangoVideoProcessor packs origin as a zero-terminated US-ASCII string.
     */
    public interface Element {
        public int width();
        public int height();
        public int top();
        public int left();
        public boolean border();
        public String origin();
    }

    /**
     * Given the output size and the current source type and their corresponding state
     * calculates a layout used to render images from the given sources.
    */
    Element[] getLayout(int width, int height);
    int getDeviceOrientation();
}
