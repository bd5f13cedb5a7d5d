/*
 * Draws an input texture into a texture it owns, through a framebuffer sized to the frame, and
 * hands that texture's name to the next stage. initialize must come before the first drawFrame,
 * since the renderer is built from the stored context. onSizeChanged must give the surface size,
 * because drawFrame restores that viewport afterwards. The framebuffer and texture are made on the
 * first drawFrame and again on each size change, and release frees them. All calls need the GL
 * context to be current on the calling thread.
 */
package com.evdedex.tracker.render;

import android.content.Context;
import android.opengl.GLES20;

import com.evdedex.tracker.render.program.Renderer;
import com.evdedex.tracker.render.program.TextureProgram;

/**
 * Draws an input texture (of textureTarget) into an offscreen texture through a framebuffer, so
 * later stages get a plain 2D texture, or read its pixels.
 */
public class GlTrackerBase {
    protected final int textureTarget;
    /**
     * Holds the renderer, which is only created on the first drawFrame.
     */
    protected final QuadDrawer textureDrawer = new QuadDrawer(null);
    protected Context mContext;
    protected int surfaceWidth;
    protected int surfaceHeight;
    /**
     * 0 means not made yet, or already deleted.
     */
    protected int frameBuffer;
    protected int offscreenTexture;
    /**
     * The size the current framebuffer was made at, compared on every drawFrame.
     */
    private int frameWidth;
    private int frameHeight;

    public GlTrackerBase(int textureTarget) {
        this.textureTarget = textureTarget;
    }

    public void initialize(Context context) {
        mContext = context;
    }

    public void onSizeChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    protected Renderer createRenderer(Context context) {
        return new TextureProgram(context);
    }

    protected void setRenderer(Renderer renderer) {
        textureDrawer.setRenderer(renderer);
    }

    /** A width x height RGBA texture as the colour attachment of a new framebuffer. */
    protected void createFrameBuffer(int width, int height) {
        // One array serves both generate calls, since each name is copied out before the next
        // call.
        final int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        offscreenTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, offscreenTexture);
        // A null pixel pointer only allocates the storage; the draw fills it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, offscreenTexture, 0);
        // Unbound again so later draws go to the screen until drawFrame binds this framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        frameWidth = width;
        frameHeight = height;
    }

    /** Draws the input into the offscreen texture (re-made when the size changes) and returns it. */
    public int drawFrame(int inputTexture, int width, int height) {
        // Example: a 720x1280 frame followed by a 1280x720 one frees the old texture and makes a
        // new one of the new size.
        if (offscreenTexture == 0 || width != frameWidth || height != frameHeight) {
            deleteFrameBuffer();
            createFrameBuffer(width, height);
        }
        if (textureDrawer.getRenderer() == null) {
            setRenderer(createRenderer(mContext));
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        // The viewport must match the offscreen texture, not the surface.
        GLES20.glViewport(0, 0, width, height);
        textureDrawer.getRenderer().setSize(width, height);
        textureDrawer.setInputTexture(inputTexture);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Restores the surface viewport from onSizeChanged; before that call it is 0x0.
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        return offscreenTexture;
    }

    private void deleteFrameBuffer() {
        // The zero checks make repeated calls do nothing.
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            frameBuffer = 0;
        }
        if (offscreenTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{offscreenTexture}, 0);
            offscreenTexture = 0;
        }
    }

    public void release() {
        deleteFrameBuffer();
        textureDrawer.release(true);
    }
}
