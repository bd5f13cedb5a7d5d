/*
 * setup allocates a framebuffer and an RGBA texture of the given size, attaches the texture as the
 * color buffer and leaves the default framebuffer bound. enable then binds the framebuffer so that
 * the draws that follow land in the texture. Calling setup again deletes the previous pair first,
 * so a resize replaces the GL objects rather than adding more.
 */
package me.tango.android.widget.blur

import android.opengl.GLES20

/**
 * An off-screen framebuffer of the surface's size, rendering into a texture ([texName]).
 */
internal class FrameBufferObject {
    var width = 0
        private set
    var height = 0
        private set
    var texName = 0
        private set
    private var framebufferName = 0

    fun setup(width: Int, height: Int) {
        release()
        this.width = width
        this.height = height
        val names = IntArray(1)
        GLES20.glGenFramebuffers(1, names, 0)
        framebufferName = names[0]
        GLES20.glGenTextures(1, names, 0)
        texName = names[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName)
        // Storage is allocated with no initial pixels. Linear filtering and clamped edges keep
        // samples near the border from wrapping around.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferName)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texName, 0)
        // Unbinding sends rendering back to the default framebuffer until enable is called.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    fun enable() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferName)
    }

    private fun release() {
        if (framebufferName != 0) GLES20.glDeleteFramebuffers(1, intArrayOf(framebufferName), 0)
        if (texName != 0) GLES20.glDeleteTextures(1, intArrayOf(texName), 0)
        // Zero names mean nothing is allocated, so release is a no-op before the first setup.
        framebufferName = 0
        texName = 0
    }
}
