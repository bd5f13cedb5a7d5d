/*
 * Renders one textured quad that covers the whole viewport, using OpenGL ES 2.0. setup() compiles
 * the fixed vertex shader and the given fragment shader and links them into program. draw() then
 * uses that program, feeds the interleaved corner buffer to aPosition and aTextureCoord, and
 * samples the texture through unit 0. setup() has to run first, on a thread with a current GL
 * context.
 */
package me.tango.android.widget.blur

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a texture over the whole viewport with the given fragment shader (by default a plain copy of a 2D texture).
 */
internal open class GlFilter(
    private val textureTarget: Int = GLES20.GL_TEXTURE_2D,
    private val fragmentShader: String = PLAIN_FRAGMENT_SHADER
) {
    private var program = 0
    /**
     * The buffer is direct and in native byte order because glVertexAttribPointer reads it outside
     * the Java heap; the 16 floats take 64 bytes.
     */
    private val quad: FloatBuffer = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer().apply { put(QUAD).position(0) }

    fun setup() {
        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader))
        GLES20.glLinkProgram(program)
    }

    fun draw(texName: Int) {
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTextureCoord")
        quad.position(0)
        // A stride of 16 bytes is four floats per corner, so reading from position 0 gives x, y.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        // Moving the buffer to float 2 makes the same 16-byte stride read u, v.
        quad.position(2)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(textureTarget, texName)
        // Sampler 0 matches the texture unit chosen by glActiveTexture above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0)
        // Four strip vertices make two triangles that span clip space from -1 to 1.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoord)
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    companion object {
        /** x, y, u, v of the four corners, as a triangle strip. */
        private val QUAD = floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f)

        const val VERTEX_SHADER = "attribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nvarying vec2 vTextureCoord;\n" +
                "void main() { gl_Position = aPosition; vTextureCoord = aTextureCoord; }\n"

        const val PLAIN_FRAGMENT_SHADER = "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\n" +
                "void main() { gl_FragColor = texture2D(sTexture, vTextureCoord); }\n"
    }
}
