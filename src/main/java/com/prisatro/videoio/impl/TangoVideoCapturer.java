package com.prisatro.videoio.impl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.prisatro.videoio.VideoSource;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
  * A video capture class. Video source provides it's data asynchronously through
  * a surface texture whose frame description is handed to the native code.
*/

class TangoVideoCapturer implements SurfaceTexture.OnFrameAvailableListener, VideoSource.Listener
{
    /**
     * Room for six ints (24 bytes), a long (8) and a 4x4 float matrix (64). The payload uses 96 of
     * the 128 bytes.
     */
    private static final int FRAME_DESCRIPTION_SIZE = 128;

    private final VideoSource m_source;
    private final ByteBuffer m_description;
    /**
     * Starts as identity and is overwritten from the surface transform on every described frame.
     */
    private final float[] m_transform = {
        1, 0, 0, 0,
        0, 1, 0, 0,
        0, 0, 1, 0,
        0, 0, 0, 1
    };

    // These members are modified by gl thread
    private SurfaceTexture m_surface;
    private int m_texture;

    // The following members are protected by a mutex
    // protecting the shared state between java and native.
    private VideoSource.Type m_sourceOrigin;
    private int m_sourceWidth;
    private int m_sourceHeight;
    private int m_sourceOrientation;

    /**
     * Source state copied at frame arrival, so a frame is described with the size and orientation
     * it was rendered with.
     */
    private VideoSource.Type m_availableOrigin;
    private int m_availableWidth;
    private int m_availableHeight;
    private int m_availableOrientation;
    /**
     * Set on each arrival and cleared by run(). Several arrivals between two runs collapse into
     * one description.
     */
    private boolean m_available; 

    TangoVideoCapturer(VideoSource source) {
        m_source = source;

        m_description = ByteBuffer.allocateDirect(FRAME_DESCRIPTION_SIZE);
        // The int, long and float fields are all laid out little-endian, including the float view
        // taken from this buffer.
        m_description.order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public synchronized void onVideoSourceChanged(VideoSource.Type type, int width, int height, int orientation) {
        m_sourceOrigin = type;
        m_sourceWidth = width;
        m_sourceHeight = height;
        m_sourceOrientation = orientation;
    }

    /**
     * Pairs the latest source state with this frame under the same lock that run() uses to sample
     * it.
     */
    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surface) {
        m_availableOrigin = m_sourceOrigin;
        m_availableWidth = m_sourceWidth;
        m_availableHeight = m_sourceHeight;
        m_availableOrientation = m_sourceOrientation;
        m_available = true;
    }

    /**
     * Needs a current GL context, since it generates a texture. The source receives the surface
     * last, after the frame listener is attached.
     */
    void start() {
        // Let's create a texture.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        m_texture = textures[0];
        m_surface = new SurfaceTexture(m_texture);
        m_surface.setOnFrameAvailableListener(this);
        m_source.afterSurfaceTextureCreated(m_surface, this);
    }

    ByteBuffer run() {
        VideoSource.Type availableOrigin;
        int availableWidth, availableHeight, availableOrientation;
        boolean available;

        // Acquire the lock and sample the status.
        synchronized(this) {
            availableOrigin = m_availableOrigin;
            availableWidth = m_availableWidth;
            availableHeight = m_availableHeight;
            availableOrientation = m_availableOrientation;
            available = m_available;
            m_available = false;
        }
        
        if (!available)
            return null;

        // Do not continue in case surface is not ready.
        if (m_surface == null)
            return null;

        // Update the surface texture.
        m_surface.updateTexImage();
        // The texture is updated first so the frame is consumed, but frames with no origin or a
        // non-positive size are not described.
        if (availableOrigin == VideoSource.Type.NONE || availableWidth <= 0 || availableHeight <= 0) {
            return null;
        }

        // Compile the description of the frame to present.
        m_description.rewind();
        m_description.putInt(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        m_description.putInt(m_texture);
        m_description.putInt(availableOrigin.ordinal());
        m_description.putInt(availableWidth);
        m_description.putInt(availableHeight);
        m_description.putInt(availableOrientation);
        // The timestamp occupies bytes 24 to 31, so the matrix begins at offset 32.
        m_description.putLong(m_surface.getTimestamp());
		m_surface.getTransformMatrix(m_transform);
        // The float view starts at the current position of 32 and inherits little-endian order. It
        // writes 16 floats.
        m_description.asFloatBuffer().put(m_transform);
        return m_description;
    }

    /**
     * Requires a prior start(). The source is told first so it stops rendering before the surface
     * is released.
     */
    void stop() {
        m_source.beforeSurfaceTextureDestroyed(m_surface);
        m_surface.release();
        m_surface = null;

        int[] textures = new int[1];
        textures[0] = m_texture;
        GLES20.glDeleteTextures(1, textures, 0);
        m_texture = 0;
    }
}
