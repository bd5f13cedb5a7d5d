/*
 * Renders a multi-layer bitmap animation into pooled frame objects on a render thread and hands
 * them to a callback thread, timed by the frame duration. The constructor converts animation units
 * to pixels and works out a screen offset; if the view has no size yet, it waits for a pre-draw
 * listener. start() then resets the counters and begins scheduling. handleMessage serves both
 * handlers: render requests run on the render looper and deliveries on the callback looper, and
 * each delivery frees a slot so scheduling stays up to five frames ahead. After the main frames,
 * an optional transition moves and resizes an image along interpolated key frames, and frames
 * passed to onRecycleFrame are cleared and pooled.
 */
package me.tango.android.biganimation.view

import android.graphics.Bitmap
import android.graphics.Interpolator
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.v4.util.Pools
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableBitmap
import me.tango.android.biganimation.domain.BigAnimation
import me.tango.android.biganimation.domain.BigAnimationAssetManager
import me.tango.android.biganimation.domain.BigAnimationCoordinateMode
import me.tango.android.biganimation.domain.BigAnimationLayer
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

class BigAnimationRenderer(
        val animationRequest: BigAnimationRequest,
        val animationView: BigAnimationView,
        displayMetrics: DisplayMetrics,
        renderThreadLooper: Looper,
        callbackLooper: Looper,
        private val callback: BigAnimationRenderer.Callback
) : Handler.Callback, ViewTreeObserver.OnPreDrawListener {

    interface Callback {
        /**
         * Called on the callback looper with each rendered frame; passing the frame to
         * onRecycleFrame afterwards lets it be cleared and reused.
         */
        fun onNextFrame(renderedFrame: RenderedBigAnimationFrame)
    }

    private companion object {
        /**
         * Upper bound on frames sent for rendering but not yet delivered or dropped, as counted by
         * framesInQueueCount.
         */
        private const val aheadFramesCount = 5
        private const val msgDeliverFrame = 1
        private const val msgRenderFrame = 2
        private const val msgReleaseFrame = 3

        private const val trace = false
    }

    private val animation: BigAnimation = animationRequest.animation
    private val assetManager: BigAnimationAssetManager = animationRequest.assetManager
    private val isLooped = animationRequest.isLooped

    /**
     * Holds at most 20 idle frames. Acquire happens in renderFrame and release in releaseFrame via
     * msgReleaseFrame, both on the render thread, so the unsynchronized SimplePool is used from
     * one thread only.
     */
    private val renderedFramePool: Pools.Pool<RenderedBigAnimationFrame> = Pools.SimplePool<RenderedBigAnimationFrame>(20)
    /**
     * Both handlers dispatch to this object's handleMessage, so the message's what field, not the
     * handler, decides which branch runs.
     */
    private val renderHandler = Handler(renderThreadLooper, this)
    private val callbackHandler = Handler(callbackLooper, this)

    // timer logic
    private val frameDurationMs = animationRequest.animation.frameDurationMs()
    /**
     * The n-th rendered frame is due at animationStartTime + (n - 1) * frameDurationMs;
     * renderedFrameCount keeps counting across loop restarts, so the schedule never rewinds.
     */
    private var animationStartTime = 0L
    private var renderedFrameCount = 0

    // layers scales
    private val pxPerUnitX: Float
    /**
     * Pixels per animation unit on each axis, chosen by coordinate mode in init; pxPerUnitX also
     * sets bitmapToScreenScale.
     */
    private val pxPerUnitY: Float
    private val bitmapToScreenScale: Float

    // nextFrameToSchedule - счетчик запланированных кадров, сбрасывается в start()
    // nextFrameToRender - номер следующего кадра, 0 <= nextFrameToRender < totalAnimationFrameCount
    private var nextFrameToSchedule = 0
    private var nextFrameToRender = 0

    /**
     * Non-null only outside fix mode when a landing point or moving landing point was requested;
     * its frames are numbered after the main ones.
     */
    private val transitionAnimation: TransitionAnimationParams?
    private val mainAnimationFrameCount = animation.frameCount()
    private val totalAnimationFrameCount: Int

    /**
     * Frames sent to the render thread minus frames delivered or discarded; atomic because both
     * the render and callback threads change it.
     */
    private val framesInQueueCount = AtomicInteger(0)
    @Volatile
    private var isStarted = false
    /**
     * Set when a non-looped animation wraps past its last frame; start() clears it.
     */
    private var hasReachedEnd = false

    private var offsetX = 0f
    private var offsetY = 0f

    /**
     * True while the pre-draw listener is pending; scheduleRendering does nothing until onPreDraw
     * clears it.
     */
    private var isWaitingForViewSize = false

    init {
        val landingPoint = animationRequest.landingPoint
        val movingLandingPoint = animationRequest.movingLandingPoint

        // Example: on a 1080x1920 display with density 3, fix gives 3 px per unit on both axes,
        // relativeAspectRatio gives 1080 on both, and relative gives 1080 for X and 1920 for Y.
        pxPerUnitX = when (animation.mode) {
            BigAnimationCoordinateMode.fix -> displayMetrics.density
            BigAnimationCoordinateMode.relativeAspectRatio -> min(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels
            ).toFloat()
            BigAnimationCoordinateMode.relative -> displayMetrics.widthPixels.toFloat()
        }

        pxPerUnitY = when (animation.mode) {
            BigAnimationCoordinateMode.fix -> displayMetrics.density
            BigAnimationCoordinateMode.relativeAspectRatio -> min(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels
            ).toFloat()
            BigAnimationCoordinateMode.relative -> displayMetrics.heightPixels.toFloat()
        }

        // Converts asset pixels to screen pixels; for example, pxPerUnitX 3 with assetDensity 2
        // draws each bitmap pixel as 1.5 screen pixels.
        bitmapToScreenScale = pxPerUnitX / animation.assetDensity

        transitionAnimation = if (animation.mode == BigAnimationCoordinateMode.fix) {
            null
        } else {
            if (landingPoint == null && movingLandingPoint == null) {
                null
            } else {
                TransitionAnimationParams(animation, landingPoint, frameDurationMs)
            }
        }

        // For example, 40 main frames plus a 500 ms transition at 40 ms per frame gives 40 + 12 =
        // 52 frames.
        totalAnimationFrameCount = mainAnimationFrameCount + (transitionAnimation?.frameCount ?: 0)

        // Рассчитываем смещение в абсолютных координатах экрана, в котором будет происходить отрисовка
        if (animation.mode == BigAnimationCoordinateMode.fix) {
            // A fixed landing point takes precedence over a moving one, and the moving point is
            // sampled only once here.
            if (landingPoint != null) {
                offsetX = landingPoint.x
                offsetY = landingPoint.y
            } else if (movingLandingPoint != null) {
                val tmp = PointF()
                movingLandingPoint.updateLandingPoint(tmp, animationView)
                offsetX = tmp.x
                offsetY = tmp.y
            }
        }
        // если указана абсолютная точка отрисовки, то и всю картинку смещаем
        if (animationRequest.relativeOffset == null) {
            // fixOffset counts only when no relativeOffset is given; if both are set, only the
            // relative one is used.
            val fixOffset = animationRequest.fixOffset
            if (fixOffset != null) {
                offsetX += fixOffset.x
                offsetY += fixOffset.y
            }
        }
        // если указан релейтив-оффсет или координаты не fix, то нужен размер вью;
        // если его еще нет - ждем первый onPreDraw и тогда определяем финальный оффсет.
        if (animationRequest.relativeOffset != null || animation.mode != BigAnimationCoordinateMode.fix) {
            val curWidth = animationView.width
            val curHeight = animationView.height
            // If the size is already known, the offset is finished now; otherwise onPreDraw
            // completes it before the first draw.
            if (curWidth > 0 && curHeight > 0) {
                onViewSize(curWidth, curHeight)
            } else {
                isWaitingForViewSize = true
                animationView.viewTreeObserver.addOnPreDrawListener(this)
            }
        }
    }

    /**
     * Runs once: it finishes the offset, unregisters itself and unblocks scheduling, which still
     * does nothing unless start() has been called. Returning true lets the draw go ahead.
     */
    override fun onPreDraw(): Boolean {
        onViewSize(animationView.width, animationView.height)
        animationView.viewTreeObserver.removeOnPreDrawListener(this)
        isWaitingForViewSize = false
        scheduleRendering()
        return true
    }

    /**
     * Adds to the offset from init, so it runs once per renderer. Example: a 1000x600 view with
     * relativeOffset (0.1, 0.5) adds (100, 300), and outside fix mode the centre (500, 300) is
     * added on top.
     */
    private fun onViewSize(width: Int, height: Int) {
        val relativeOffset = animationRequest.relativeOffset
        if (relativeOffset != null) {
            offsetX += width * relativeOffset.x
            offsetY += height * relativeOffset.y
        }
        if (animation.mode != BigAnimationCoordinateMode.fix) {
            // width / 2 is integer division done before the conversion to float, so an odd width
            // such as 1081 adds 540.
            offsetX += width / 2
            offsetY += height / 2
        }

    }

    /**
     * Can be called again to restart from frame 0. framesInQueueCount is not reset, so frames
     * still queued from the previous run hold their slots until they are delivered or dropped.
     */
    fun start() {
        animationStartTime = SystemClock.elapsedRealtime()
        renderedFrameCount = 0
        nextFrameToRender = 0
        nextFrameToSchedule = 0
        hasReachedEnd = false
        isStarted = true
        scheduleRendering()
    }

    /**
     * The release is posted to the render thread so the pool is touched only there.
     */
    fun onRecycleFrame(frame: RenderedBigAnimationFrame) {
        renderHandler.sendMessage(Message.obtain(renderHandler, msgReleaseFrame, frame))
    }

    /**
     * Pending render and delivery messages see isStarted false and drop their frames. The clear is
     * posted so it runs on the render thread after render messages already in its queue.
     */
    fun stop() {
        isStarted = false
        renderHandler.post { transitionAnimation?.clear() }
    }

    private fun scheduleRendering() {
        // Не запустили еще? ничего не делаем
        if (!isStarted) return

        // дошли до конца и больше некуда - ничего не делаем
        if (hasReachedEnd) return

        // ждем пока у нас не будет данных по размеру вью - иначе оффсет будет неверным
        if (isWaitingForViewSize) return

        // еще не сгенерировали все что надо, и еще есть места в переднем буфере
        val framesInQueue = framesInQueueCount.get()
        // Each call schedules at most one frame. The calls made after each render and each
        // delivery refill the queue up to aheadFramesCount, and without looping
        // nextFrameToSchedule caps the total at totalAnimationFrameCount.
        if (framesInQueue < aheadFramesCount && (animationRequest.isLooped || nextFrameToSchedule < totalAnimationFrameCount)) {
            // The counter goes up before the message is sent, so a concurrent call already sees
            // the slot as taken.
            framesInQueueCount.incrementAndGet()
            val frameNumToSchedule = nextFrameToSchedule++
            renderHandler.sendMessage(
                renderHandler.obtainMessage(
                    msgRenderFrame,
                    frameNumToSchedule,
                    0
                )
            )
        }
    }

    /**
     * A null message or an unknown what matches no branch, and the message is still reported as
     * handled.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            // Runs on the callback looper. Freeing the slot after the callback and then scheduling
            // keeps no more than aheadFramesCount frames in flight.
            msgDeliverFrame -> {
                val renderedFrame = msg.obj as RenderedBigAnimationFrame
                val frame = msg.arg1
                if (isStarted) {
                    callback.onNextFrame(renderedFrame)

                    // дорисовали. значит освободился ровно один слотик
                    framesInQueueCount.decrementAndGet()
                    scheduleRendering()
                } else {
                    renderedFrame.clear()
                    framesInQueueCount.decrementAndGet()
                }
            }
            msgRenderFrame -> {
                if (isStarted) {
                    // The frame number comes from nextFrameToRender, not from msg.arg1; arg1 is
                    // only copied into the delivery message.
                    val renderedFrame = renderFrame(nextFrameToRender++)
                    val frame = msg.arg1
                    // stop() can run on another thread while renderFrame works, so isStarted is
                    // read again before the frame is passed on.
                    if (isStarted) {
                        // Упс, конец. вернемся к самому началу
                        if (nextFrameToRender == totalAnimationFrameCount) {
                            // A looped animation wraps to frame 0 and keeps going; otherwise no
                            // more rendering is scheduled after this frame.
                            if (!isLooped) hasReachedEnd = true
                            nextFrameToRender = 0
                        }

                        // Рассчитываем когда нужно доставить кадр: время старта + номер кадра * длительность кадра,
                        // если уже опоздали - доставляем сразу
                        renderedFrameCount++
                        val recommendedTimeToDeliver = animationStartTime + (renderedFrameCount - 1) * frameDurationMs
                        // Example: with a start at 10000 ms and 40 ms frames, the third rendered
                        // frame is due at 10080. If rendering finished at 10095, the delay is
                        // clamped to 0 and the frame is delivered at once.
                        var delayMillis = recommendedTimeToDeliver - SystemClock.elapsedRealtime()
                        if (delayMillis < 0) delayMillis = 0
                        callbackHandler.sendMessageDelayed(
                                Message.obtain(
                                        callbackHandler,
                                        msgDeliverFrame,
                                        frame,
                                        0,
                                        renderedFrame
                                ),
                                delayMillis
                        )

                        scheduleRendering()
                    } else {
                        renderedFrame.clear()
                        framesInQueueCount.decrementAndGet()
                    }
                } else {
                    // A render request that arrives after stop() renders nothing but still
                    // releases its slot.
                    framesInQueueCount.decrementAndGet()
                }
            }
            msgReleaseFrame -> {
                releaseFrame(msg.obj as RenderedBigAnimationFrame)
            }
        }
        return true
    }

    // Рисуем кадр основной анимации или кадр перехода
    private fun renderFrame(frameNum: Int): RenderedBigAnimationFrame {

        // Frames below mainAnimationFrameCount come from the animation's layer data; higher
        // numbers index the transition from 0.
        val renderedFrame = obtainFrame()

        if (frameNum < mainAnimationFrameCount) {
            renderMainAnimationFrame(frameNum, renderedFrame)
        } else {
            renderTransitionAnimationFrame(frameNum - mainAnimationFrameCount, renderedFrame)
        }
        // Marks the final frame of main plus transition, for example frame 51 of 52; in a looped
        // run it recurs every cycle.
        renderedFrame.isLastFrame = frameNum == totalAnimationFrameCount - 1
        return renderedFrame
    }

    private fun renderMainAnimationFrame(frameNum: Int, renderedFrame: RenderedBigAnimationFrame) {
        // количество слоев в кадре
        val stlCount = animation.frames.layersCount(frameNum)
        // количество слоев, добавленных в кадр. Слой пропускается, когда assetManager не смог отдать ассет
        var stlRemaining = 0


        renderedFrame.animationInstanceId = animation.instanceId
        renderedFrame.frameNum = frameNum
        renderedFrame.mode = animation.mode
        // Only the last main frame, and only when a transition exists, keeps a cloned image and
        // sets up the transition key frames.
        val shouldSaveTransitionDissolve = transitionAnimation != null && frameNum == mainAnimationFrameCount - 1
        var lastImg: CloseableReference<CloseableBitmap>? = null // копия последнего загруженного ассета для перехода

        for (i in 0 until stlCount) {
            val layer = animation.frames.layer(frameNum, i)

            // для последнего кадра основной анимации сохраняем копию референса для перехода
            val image: CloseableReference<CloseableBitmap>

            try {
                image = assetManager.getAsset(layer.name)
                // Each loaded layer replaces the held clone and closes the previous one, so the
                // clone that survives belongs to the last layer that loaded.
                if (shouldSaveTransitionDissolve) {
                    lastImg?.close()
                    lastImg = image.clone()
                }
            } catch (e: Exception) {
                continue
            }

            try {
                renderedFrame.bitmaps[stlRemaining] = image
                image.get().underlyingBitmap.prepareToDraw()
                val matrix = renderedFrame.obtainMatrix(stlRemaining)
                setupTransformation(layer, image.get().underlyingBitmap, matrix, renderedFrame)
                // layer.alpha is scaled to 0..255 and truncated; for example, 0.5 gives 127.
                renderedFrame.alpha[stlRemaining] = (255 * layer.alpha).toInt()
            } catch (e: Exception) {
                // ошибку отрисовки слоя пропускаем, слой все равно учитывается в size
            }

            stlRemaining++
        }

        renderedFrame.size = stlRemaining

        // Сохраняем параметры для отрисовки перехода
        if (shouldSaveTransitionDissolve) {
            // Ownership of the clone passes to transitionAnimation, whose previous image is closed
            // first; clear() closes it after stop().
            if (lastImg != null) {
                transitionAnimation?.lastFrameBitmap?.close()
                transitionAnimation?.lastFrameBitmap = lastImg
            }

            // The key frames start from layer 0's position, scale and rotation, while the image
            // width comes from the last loaded layer.
            if (stlCount > 0 && transitionAnimation != null) {
                val firstLayerOfAnimation = animation.frames.layer(frameNum, 0)
                setupValuesForTransition(firstLayerOfAnimation, transitionAnimation)
            }
        }
    }

    /**
     * Returns the asset of the first layer of frame 0 of nextInPlaceAnimation, or null when that
     * animation is absent or has no frames or layers. The caller closes the returned reference.
     */
    private fun preLoadNextAnimationFirstFrame(): CloseableReference<CloseableBitmap>? {
        animationRequest.nextInPlaceAnimation?.let {
            if (it.frames.frameCount < 1) return null
            if (it.frames.layersCount(0) < 1) return null

            val firstLayerOfAnimation = it.frames.layer(0, 0)

            return assetManager.getAsset(firstLayerOfAnimation.name)
        }
        return null
    }

    // Задаем ключевые кадры интерполяции перехода от последнего кадра основной анимации
    private fun setupValuesForTransition(firstLayerOfAnimation: BigAnimationLayer, transitionAnimation: TransitionAnimationParams) {
        // Skipped when no image was saved, which leaves the interpolator null.
        transitionAnimation.lastFrameBitmap?.let { mainAnimLastFrame ->

            val secondAnimFirstFrame = preLoadNextAnimationFirstFrame()
            // Two key frames of four values each: x, y, image width in pixels and rotation.
            val keyFrames = Interpolator(4, 2)
            transitionAnimation.interpolator = keyFrames
            // Start position in screen pixels, the same point setupTransformation moves the layer
            // centre to outside fix mode.
            val startX = firstLayerOfAnimation.x * pxPerUnitX + offsetX
            val startY = firstLayerOfAnimation.y * pxPerUnitY + offsetY
            transitionAnimation.transitionStartX = startX
            transitionAnimation.transitionStartY = startY
            transitionAnimation.transitionScale = firstLayerOfAnimation.scale

            val startRotation = firstLayerOfAnimation.rotation

            val widthOfMainAnimFrame = mainAnimLastFrame.get().underlyingBitmap.width

            // референс на первый кадр следующей анимации нужен только для ширины - закрываем
            val widthOfSecondAnimFrame = secondAnimFirstFrame?.get()?.underlyingBitmap?.width ?: widthOfMainAnimFrame
            secondAnimFirstFrame?.close()

            val targetEndX: Float // target end position: LP or start position
            val targetEndY: Float // target end position: LP or start position
            val landingPoint = transitionAnimation.landingPoint
            // The landing point is used as given, without pxPerUnit conversion; without one the
            // image stays in place and only its size and rotation animate.
            if (landingPoint != null) {
                targetEndX = landingPoint.x
                targetEndY = landingPoint.y
            } else {
                targetEndX = startX
                targetEndY = startY
            }

            // Example: a 200 px wide last image at rotation 30, followed by a next animation whose
            // first image is 100 px wide, shrinks from 200 to 100 and turns to rotation 0 over
            // durationMs.
            keyFrames.setKeyFrame(0, 0, floatArrayOf(startX, startY, widthOfMainAnimFrame.toFloat(), startRotation))
            keyFrames.setKeyFrame(
                1, transitionAnimation.durationMs,
                floatArrayOf(targetEndX, targetEndY, widthOfSecondAnimFrame.toFloat(), 0f)
            )
        }
    }

    // Рисуем кадр перехода
    private fun renderTransitionAnimationFrame(transitionFrameNum: Int, renderedFrame: RenderedBigAnimationFrame) {
        // With no transition parameters, nothing is written to the frame.
        transitionAnimation?.let { transitionAnimation ->

            val ita = transitionAnimation.interpolatedValues

            // Time is sampled at the end of each frame, so the last transition frame lands exactly
            // on durationMs; for example, 500 ms over 12 frames gives 41 ms for frame 0 and 500 ms
            // for frame 11.
            val millis = ((transitionFrameNum + 1) * transitionAnimation.durationMs) / transitionAnimation.frameCount
            // If the interpolator was never set, interpolatedValues keep their previous contents.
            transitionAnimation.interpolator?.timeToValues(millis, transitionAnimation.interpolatedValues)

            val interpolationX = ita[2]
            val interpolationRotation = ita[3]

            var interpolationScale: Float
            val endAnimationImage = transitionAnimation.lastFrameBitmap

            val endFrames = animation.endFrames
            // Without end frames, the last main image is reused at scale 1, cloned so this frame
            // holds its own reference. Otherwise an end-frame asset is picked and the first
            // layer's scale applies.
            val bitmapToDraw = if (endFrames.isNullOrEmpty()) {
                interpolationScale = 1f
                endAnimationImage?.clone()
            } else {
                // Example: 12 frames over 3 end frames gives 4 frames per asset, so transition
                // frame 5 picks index 1; min keeps the index within the list.
                val nextFrameAnimation = endFrames.get(min((transitionFrameNum / transitionAnimation.framesPerAsset).toInt(), endFrames.size - 1))
                interpolationScale = transitionAnimation.transitionScale

                // A failed load gives a null bitmap; the frame still reports one layer but gets no
                // matrix.
                try {
                    assetManager.getAsset(nextFrameAnimation.name)
                } catch (e: Exception) {
                    null
                }
            }

            val movingLandingPoint = animationRequest.movingLandingPoint

            renderedFrame.bitmaps[0] = bitmapToDraw
            renderedFrame.size = 1
            renderedFrame.alpha[0] = 255 // alpha on transition is always 1
            renderedFrame.mode = animation.mode
            renderedFrame.animationInstanceId = animation.instanceId
            renderedFrame.frameNum = mainAnimationFrameCount + transitionFrameNum // номер кадра продолжает нумерацию основной анимации
            renderedFrame.transitionStartX = transitionAnimation.transitionStartX
            renderedFrame.transitionStartY = transitionAnimation.transitionStartY
            renderedFrame.movingLandingPoint = movingLandingPoint // при мувинг LP положение задает он, матрица не сдвигается
            // Counts down to 0 on the last transition frame.
            renderedFrame.remainingTransitionFrames = transitionAnimation.frameCount - transitionFrameNum - 1

            val bitmap = bitmapToDraw?.get()?.underlyingBitmap
            if (bitmap != null) {

                bitmap.prepareToDraw()
                val tr = renderedFrame.obtainMatrix(0)
                tr.setTranslate(-bitmap.width / 2f, -bitmap.height / 2f)

                // Dividing the interpolated width by the bitmap's own width lets images of any
                // size follow the same key frames. Example: interpolated 200, bitmap 100,
                // transitionScale 1 and bitmapToScreenScale 1.5 give a scale of 3.
                val scaleFactor = interpolationX / bitmap.width
                interpolationScale *= scaleFactor * bitmapToScreenScale

                tr.postScale(interpolationScale, interpolationScale)
                // Анимируем поворот к 0
                tr.postRotate(interpolationRotation)
                // без мувинг LP сдвигаем в интерполированную позицию
                if (movingLandingPoint == null) {
                    // With a moving landing point, the matrix stays centred on the origin and the
                    // frame carries the point instead.
                    tr.postTranslate(ita[0], ita[1])
                }
            }

        }
    }


    fun setupTransformation(layer: BigAnimationLayer, bitmap: Bitmap, matrix: Matrix, frame: RenderedBigAnimationFrame) {

        // A zero-width bitmap gets an identity matrix instead of a transform.
        if (bitmap.width <= 0) {
            matrix.reset()
            return
        }

        // Example: bitmapToScreenScale 1.5 and layer scale 2 draw a 100x50 bitmap at 300x150
        // screen pixels.
        val elementScale = bitmapToScreenScale * layer.scale // png px -> screen px

        // Post-operations apply in sequence, so rotation happens about the bitmap centre before
        // any translation; any other order would swing the image around a different point.
        matrix.setTranslate(-bitmap.width / 2f, -bitmap.height / 2f) // move center of bitmap to origin
        matrix.postScale(elementScale, elementScale) // scale
        matrix.postRotate(layer.rotation) // rotate, the center of rotation is center of PNG
        matrix.postTranslate(layer.x * pxPerUnitX, layer.y * pxPerUnitY) // translate from top left corner of screen to required position

        val lp = animationRequest.movingLandingPoint
        // In fix mode with a moving landing point, the offset is stored on the frame next to the
        // point instead of being applied to the matrix. In every other case, the offset from init
        // and onViewSize is applied here.
        if (animation.mode == BigAnimationCoordinateMode.fix && lp != null) {
            frame.transitionStartX = offsetX
            frame.transitionStartY = offsetY
            frame.movingLandingPoint = lp
        } else {
            matrix.postTranslate(offsetX, offsetY)
        }
    }


    /**
     * New frames get capacity animation.frames.maxLayersPerFrame, and releaseFrame pools only
     * frames of at least that capacity, so any frame from here can hold every layer.
     */
    private fun obtainFrame(): RenderedBigAnimationFrame {
        return renderedFramePool.acquire() ?: RenderedBigAnimationFrame(animation.frames.maxLayersPerFrame)
    }

    private fun releaseFrame(frame: RenderedBigAnimationFrame) {
        frame.clear()
        // в пул возвращаем только кадры, вмещающие максимальное количество слоев анимации
        if (frame.capacity >= animation.frames.maxLayersPerFrame) {
            // A smaller frame is not pooled, and SimplePool also refuses the frame once it already
            // holds 20.
            renderedFramePool.release(frame)
        }
    }

    /**
     * Transition state written by renderMainAnimationFrame (the image and key frames) and read by
     * renderTransitionAnimationFrame, all on the render thread.
     */
    private class TransitionAnimationParams(animation: BigAnimation, val landingPoint: PointF?, frameDurationMs: Int) {

        var interpolator: Interpolator? = null
        var lastFrameBitmap: CloseableReference<CloseableBitmap>? = null
        /**
         * endDuration in seconds becomes milliseconds; for example, 0.5 gives 500.
         */
        val durationMs = (animation.endDuration * 1000).toInt()
        /**
         * Integer division drops the remainder, so 500 / 40 gives 12 frames, and a duration
         * shorter than one frame gives 0 transition frames.
         */
        val frameCount = durationMs / frameDurationMs
        val endFramesCount = animation.endFrames?.size ?: 1
        /**
         * The max with 1 avoids dividing by zero when the end-frame list is empty.
         */
        val framesPerAsset = frameCount.toFloat() / Math.max(endFramesCount, 1)
        val interpolatedValues = FloatArray(4)
        var transitionStartX = 0f
        var transitionStartY = 0f
        var transitionScale = 1f

        /**
         * Closes the held image; stop() posts this call to the render thread.
         */
        internal fun clear() {
            lastFrameBitmap?.close()
            lastFrameBitmap = null
        }
    }

}
