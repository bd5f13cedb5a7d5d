/*
 * Chains a list of filters so that each renders into an offscreen texture which the next one reads
 * as input. onInputSizeChanged allocates one framebuffer with an RGBA colour texture per slot at
 * the input size, and draw walks the list, binding each filter's framebuffer and passing the
 * previous output texture along. Subclasses change the chain through getFramebufferCount,
 * isLastOffscreen and isFilterEnabled. onInputSizeChanged must run before draw, which returns -1
 * while no framebuffers exist.
 */
package com.evdedex.filter.group;

import android.opengl.GLES20;
import android.util.Log;

import com.evdedex.filter.base.BaseFilter;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * Resembles a filter that consists of multiple filters applied after each
 * other.
 */
public class FilterGroup extends BaseFilter {
    /**
     * Ordered chain; index i of this list renders into framebuffers[i] when drawn offscreen.
     */
    protected List<BaseFilter> filters;
    protected int[] framebuffers = null;
    protected int[] framebufferTextures = null;
    /**
     * Size the framebuffers were last reallocated for; starts at -1.
     */
    private int inputWidth2 = -1;
    private int inputHeight2 = -1;
    /**
     * After draw, the id of the texture the last enabled filter read from, advanced to each
     * offscreen result, so it ends on the final framebuffer texture when the last filter renders
     * offscreen.
     */
    protected int textureId;

    public FilterGroup(List<BaseFilter> filters) {
        this.filters = filters;
    }

    /**
     * By default the last filter draws to the currently bound target, so 3 filters need 2
     * framebuffers; an empty list gives -1, which makes the array allocation in onInputSizeChanged
     * throw.
     */
    protected int getFramebufferCount(int filterCount) {
        return filterCount - 1;
    }

    protected boolean isLastOffscreen() {
        return false;
    }

    protected boolean isFilterEnabled(BaseFilter filter) {
        return true;
    }

    /**
     * Runs from the final destroy after the group's own program is deleted, then tears down every
     * child and the shared framebuffers.
     */
    @Override
    public void onDestroy() {
        for (BaseFilter filter : filters) {
            filter.destroy();
        }
        releaseFramebuffers();
    }

    /**
     * The group renders nothing itself, so only the children are initialized.
     */
    @Override
    public void init() {
        for (BaseFilter filter : filters) {
            filter.init();
        }
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        Log.i("Tracker",
                String.format("onInputSizeChanged fw:%s,fh:%s,w:%s,h:%s", inputWidth2, inputHeight2, width, height));
        super.onInputSizeChanged(width, height);
        int count = this.filters.size();
        for (int i = 0; i < count; i++) {
            this.filters.get(i).onInputSizeChanged(width, height);
        }
        final int framebufferCount = getFramebufferCount(count);
        // Existing framebuffers are dropped when the size or the required count changed, so the
        // block below rebuilds them.
        if (framebuffers != null && (inputWidth2 != width || inputHeight2 != height || framebuffers.length != framebufferCount)) {
            releaseFramebuffers();
            inputWidth2 = width;
            inputHeight2 = height;
        }
        if (framebuffers == null) {
            framebuffers = new int[framebufferCount];
            framebufferTextures = new int[framebufferCount];
            for (int i = 0; i < framebufferCount; i++) {
                GLES20.glGenFramebuffers(1, framebuffers, i);
                GLES20.glGenTextures(1, framebufferTextures, i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, framebufferTextures[i]);
                // Passing null allocates storage at the input size without uploading pixels.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                        GLES20.GL_UNSIGNED_BYTE, null);
                //filter 模式设置成线性
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                //设为超过边界取边界里相邻的颜色
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, framebufferTextures[i], 0);
                // Both bindings are reset to 0 so later drawing goes to the default framebuffer.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
        }
    }

    @Override
    public int draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (framebuffers == null || framebufferTextures == null) {
            Log.e("FtTracker", "frameBuffers == null || frameBufferTextures == null");
            return -1;
        }
        final int size = this.filters.size();
        this.textureId = textureId;
        // Offscreen passes use the group's own texture coordinates, not the caller's.
        final FloatBuffer textureCoordinateBuffer = this.textureBuffer;
        for (int i = 0; i < size; i++) {
            // Stops early if the list shrank while the loop was running.
            if (filters.size() <= i) {
                break;
            }
            BaseFilter filter = this.filters.get(i);
            // A skipped filter does not advance textureId, so the next filter reads the same input
            // it would have had.
            if (isFilterEnabled(filter)) {
                boolean isNotLast = i < size - 1;
                // render into this filter's framebuffer and feed its texture to the next filter
                if (isNotLast || isLastOffscreen()) {
                    GLES20.glViewport(0, 0, this.inputWidth, this.inputHeight);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
                    GLES20.glClearColor(0, 0, 0, 0);
                    filter.draw(this.textureId, this.cubeBuffer, textureCoordinateBuffer);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    // The output texture becomes the next input; e.g. with 3 filters, filter 0
                    // writes texture 0, filter 1 reads it and writes texture 1, filter 2 reads
                    // texture 1 and draws on screen.
                    this.textureId = framebufferTextures[i];
                } else {
                    // Only the on-screen pass uses the output size and the caller's buffers.
                    GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
                    filter.draw(this.textureId, cubeBuffer, textureBuffer);
                }
            }
        }
        return 1;
    }

    /**
     * Both arrays are set to null so the next onInputSizeChanged reallocates them.
     */
    private void releaseFramebuffers() {
        if (framebufferTextures != null) {
            GLES20.glDeleteTextures(framebufferTextures.length, framebufferTextures, 0);
            framebufferTextures = null;
        }
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
            framebuffers = null;
        }
    }
}
