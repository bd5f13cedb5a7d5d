/*
 * Draws each frame off-screen into a frame buffer, then copies that buffer's texture to the screen
 * through a plain GlFilter. Subclasses implement the three abstract hooks, and each GL callback
 * calls its hook after preparing the shared frame buffer and shader. GLSurfaceView calls
 * onSurfaceCreated and onSurfaceChanged before the first onDrawFrame, so both lateinit fields and
 * the buffer size are ready by then.
 */
package me.tango.android.widget.blur

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

internal abstract class FrameBufferObjectRenderer : GLSurfaceView.Renderer {

    private lateinit var framebufferObject: FrameBufferObject
    private lateinit var normalShader: GlFilter

    override fun onSurfaceCreated(
        gl: GL10,
        config: EGLConfig
    ) {
        framebufferObject = FrameBufferObject()
        normalShader = GlFilter()
        normalShader.setup()
        onSurfaceCreated(config)
    }

    override fun onSurfaceChanged(
        gl: GL10,
        width: Int,
        height: Int
    ) {
        // The off-screen target is resized before the subclass hears about the new size.
        framebufferObject.setup(width, height)
        onSurfaceChanged(width, height)
    }

    override fun onDrawFrame(gl: GL10) {
        framebufferObject.enable()
        GLES20.glViewport(0, 0, framebufferObject.width, framebufferObject.height)
        onDrawFrame(framebufferObject)
        // Binding frame buffer 0 switches back to the window surface, so the copy lands on screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glViewport(0, 0, framebufferObject.width, framebufferObject.height)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        normalShader.draw(framebufferObject.texName)
    }

    abstract fun onSurfaceCreated(config: EGLConfig)

    abstract fun onSurfaceChanged(width: Int, height: Int)

    abstract fun onDrawFrame(fbo: FrameBufferObject)
}
