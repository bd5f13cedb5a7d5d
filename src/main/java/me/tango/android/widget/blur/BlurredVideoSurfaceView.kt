/*
 * The renderer, on the GL thread, creates an external texture with a SurfaceTexture on it and
 * posts a Surface to the UI thread, where the Surface is stored and given to the current player.
 * The view renders only when dirty, so each new video frame requests a render, and onDrawFrame
 * latches that frame and draws it through the blur filter. A player set before the surface exists
 * is attached once the surface arrives; switching players first detaches the old player's video
 * surface.
 */
package me.tango.android.widget.blur

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.Surface
import com.google.android.exoplayer2.SimpleExoPlayer
import javax.microedition.khronos.egl.EGLConfig

/**
 * Shows a player's video blurred: the player decodes into a texture of this view, which draws it through a blur.
 */
class BlurredVideoSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : GLSurfaceView(context, attrs), DefaultLifecycleObserver {

    private var player: SimpleExoPlayer? = null
    private var surface: Surface? = null

    init {
        // The shaders and the external texture sampler need a GLES 2.0 context.
        setEGLContextClientVersion(2)
        setRenderer(BlurRenderer())
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    fun setSimpleExoPlayer(player: SimpleExoPlayer?) {
        // Setting the same player again does nothing. Passing null detaches the current player,
        // which is what onDestroy relies on.
        if (this.player === player) return
        this.player?.setVideoSurface(null)
        this.player = player
        surface?.let { player?.setVideoSurface(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        setSimpleExoPlayer(null)
    }

    private inner class BlurRenderer : FrameBufferObjectRenderer(), SurfaceTexture.OnFrameAvailableListener {
        private lateinit var surfaceTexture: SurfaceTexture
        private val blur = GlFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, BLUR_FRAGMENT_SHADER)

        override fun onSurfaceCreated(config: EGLConfig) {
            val names = IntArray(1)
            GLES20.glGenTextures(1, names, 0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, names[0])
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            surfaceTexture = SurfaceTexture(names[0])
            surfaceTexture.setOnFrameAvailableListener(this)
            blur.setup()
            textureName = names[0]
            val newSurface = Surface(surfaceTexture)
            // Posting moves the hand-off from the GL thread to the view's UI thread before the
            // surface field and the player are touched.
            post {
                surface = newSurface
                player?.setVideoSurface(newSurface)
            }
        }

        private var textureName = 0

        override fun onSurfaceChanged(width: Int, height: Int) {
        }

        override fun onDrawFrame(fbo: FrameBufferObject) {
            // updateTexImage has to run on the GL thread that owns the texture; it latches the
            // newest video frame into the external texture before the blur samples it.
            surfaceTexture.updateTexImage()
            blur.draw(textureName)
        }

        override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
            // requestRender may be called from any thread, so each new frame is drawn on the next
            // GL pass.
            requestRender()
        }
    }

    private companion object {
        /** A 9-tap box blur of the external (video) texture. */
        const val BLUR_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n" +
                "varying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\n" +
                "void main() {\n  vec4 sum = vec4(0.0);\n  float d = 0.02;\n" +
                "  for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++)\n" +
                "    sum += texture2D(sTexture, vTextureCoord + vec2(float(x) * d, float(y) * d));\n" +
                "  gl_FragColor = sum / 9.0;\n}\n"
    }
}
