/*
 * Holds the draw data for one animation frame in fixed-size parallel arrays: a bitmap reference, a
 * matrix and an alpha value for each slot. The size field counts the slots in use. clear releases
 * the bitmap references but keeps the matrices, which obtainMatrix reuses.
 */
package me.tango.android.biganimation.view

import android.graphics.Bitmap
import android.graphics.Matrix
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableBitmap
import me.tango.android.biganimation.domain.BigAnimationCoordinateMode

class RenderedBigAnimationFrame(val capacity: Int) {
    val bitmaps = arrayOfNulls<CloseableReference<CloseableBitmap>?>(capacity)
    val matrices = arrayOfNulls<Matrix?>(capacity)
    val alpha = IntArray(capacity)
    var mode = BigAnimationCoordinateMode.fix
    var size: Int = 0
    var animationInstanceId: Int = 0
    var frameNum: Int = 0
    var movingLandingPoint: MovingLandingPoint? = null
    var remainingTransitionFrames: Int = 0
    var transitionStartX = 0.0f
    var transitionStartY = 0.0f
    var isLastFrame: Boolean = false

    /**
     * Only the first size slots are closed. mode, alpha, the transition fields and isLastFrame
     * keep their values.
     */
    fun clear() {
        for (i in 0 until size) {
            bitmaps[i]?.close()
            bitmaps[i] = null
        }
        size = 0
        animationInstanceId = 0
        frameNum = 0
        movingLandingPoint = null
    }

    /**
     * Returns null when the slot holds no reference.
     */
    fun getBitmap(i: Int) : Bitmap? {
        return bitmaps[i]?.get()?.underlyingBitmap
    }

    /**
     * The matrix is created on first use and kept across clear, so later frames can reuse it.
     */
    fun obtainMatrix(i: Int) : Matrix {
        var matrix = matrices[i]
        if (matrix == null) {
            matrix = Matrix()
            matrices[i] = matrix
        }
        return matrix
    }

    override fun toString(): String {
        return "{$animationInstanceId:$frameNum}"
    }
}
