/*
 * Wraps one native video processing instance used from the GL thread. The constructor creates the
 * instance, start hands it the router and resource provider, and present is called per frame with
 * a packed layout and the display state. Stop ends rendering, and finalize destroys the native
 * instance when this object is collected. Layout elements are serialized into a reused
 * little-endian direct buffer of fixed-size records, and effect requests are forwarded to the same
 * instance.
 */
package com.prisatro.videoio.impl;

import com.prisatro.videoio.VideoEffectExternal;
import com.prisatro.videoio.VideoLayouter;
import com.prisatro.videoio.VideoResourceProvider;
import com.prisatro.videoio.VideoRouter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
  * A java proxy to native video processing unit. It exposes the ability to drive
  * EGL rendering operations atomically as well as to drive particular video effects.
*/
class TangoVideoProcessor 
{

    /**
     * Each record is 36 bytes: five 4-byte ints (left, top, width, height, border flag) take 20,
     * leaving 16 for the origin text, which is at most 15 ASCII bytes plus a terminating zero.
     */
    private static final int ELEMENT_STRUCT_SIZE = 4 * 8 + 4;

    private final static CharsetEncoder sAsciiEncoder = Charset.forName("US-ASCII").newEncoder();

    private final long mInstance;

    private int mLayoutElementsCount;
    private ByteBuffer mLayoutElementsPack;

    TangoVideoProcessor() {
        mInstance = jniCreate();
    }

    @Override
    protected void finalize() {
        jniDestroy(mInstance);
    }

    /**
     * Grows the pack only when needed: a buffer that already fits count records is returned as is,
     * otherwise a new one is allocated, e.g. 3 elements need 108 bytes.
     */
    private static ByteBuffer acquireLayoutBuffer(ByteBuffer buffer, int count) {
        if (count < 0)
            return buffer;

        int packSize = count * ELEMENT_STRUCT_SIZE;
        if (buffer == null || buffer.capacity() < packSize)
            buffer = ByteBuffer.allocateDirect(packSize).order(ByteOrder.LITTLE_ENDIAN);

        return buffer;
    }

    /**
     * Writes each non-null element into the next 36-byte slot and returns how many were written,
     * so null entries leave no gaps. Limiting the buffer to one byte short of the slot end stops
     * the encoder after 15 origin bytes, and restoring the limit lets the zero terminator follow
     * the encoded text.
     */
    private static int packLayout(VideoLayouter.Element[] layout, ByteBuffer buffer) {
        int offset = 0;
        int count = 0;
        for(VideoLayouter.Element element : layout) {
            if(element == null)
                continue;

            buffer.position(offset);
            buffer.putInt(element.left());
            buffer.putInt(element.top());
            buffer.putInt(element.width());
            buffer.putInt(element.height());
            buffer.putInt(element.border() ? 1 : 0);
            buffer.limit(offset + ELEMENT_STRUCT_SIZE - 1);
            sAsciiEncoder.encode(CharBuffer.wrap(element.origin()), buffer, true);
            buffer.limit(buffer.capacity());
            buffer.put((byte)0);
            offset += ELEMENT_STRUCT_SIZE;
            ++count;
        }

        return count;
    }

    void start(VideoRouter router, VideoResourceProvider resources) {
        jniStart(mInstance, router, resources);
    }

    void present(final VideoLayouter.Element[] layout, int width, int height, int rotation, int orientation, boolean nativelandscape) {
        if (layout != null) {
            // With a null layout the previous pack and count stay in place, so native code
            // presents the last known layout again.
            mLayoutElementsPack = acquireLayoutBuffer(mLayoutElementsPack, layout.length);
            mLayoutElementsCount = packLayout(layout, mLayoutElementsPack);
        }

        jniPresent(mInstance, mLayoutElementsPack, mLayoutElementsCount, width, height, rotation, orientation, nativelandscape);
    }

    void stop() {
        jniStop(mInstance);
    }

    boolean applyEffect(String effect, String resource) {
        return jniApplyEffect(mInstance, effect, resource);
    }

    boolean applyExternalEffect(VideoEffectExternal renderer) {
        return jniApplyExternalEffect(mInstance, renderer);
    }

    private static native long jniCreate(); 
    private static native void jniDestroy(long instance);

    private static native void jniStart(long instance, VideoRouter router, VideoResourceProvider resources);
    private static native void jniPresent(long instance, ByteBuffer layout, int count, int width, int height, int rotation, int orientation, boolean nativelandscape);
    private static native void jniStop(long instance);

    private static native boolean jniApplyEffect(long instance, String effect, String resource);
    private static native boolean jniApplyExternalEffect(long instance, VideoEffectExternal renderer);
}
