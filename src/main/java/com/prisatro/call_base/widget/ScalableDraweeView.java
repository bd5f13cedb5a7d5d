/*
 * Pinch-zoom and pan image view that keeps its own Matrix in imageMatrix and hands a copy to the
 * drawee hierarchy after every change through setTransformationMatrix. initPosition fits the image
 * to the view and centres it; it runs on every layout, on size changes, and when the most recently
 * wrapped load handler reports an image. Touches arrive through handleOnTouch2, which feeds a
 * GestureDetector for scroll, double tap and single tap and handles two-finger pinches itself; its
 * return value tells the caller whether the image took the gesture. Zoom and translate animations
 * share one pending Handler runnable, so starting one cancels the other.
 */
package com.prisatro.call_base.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;

import me.tango.android.widget.SmartImageView;

public class ScalableDraweeView extends SmartImageView {
    private LoadResultForwarder currentLoadHandler;
    protected Handler mHandler;
    private Runnable pendingAnimation;
    private GestureDetector gestureDetector;
    protected Matrix imageMatrix;
    /**
     * Scratch buffer reused by every getMatrixValue call; a value read from it holds only until
     * the next call.
     */
    private final float[] matrixValues;
    /**
     * Upper clamp for zoomTo; 8 by default, raised to fittingScale when fitting alone needs more
     * than 8.
     */
    float maxScale;
    private boolean scaleEnabled;
    /**
     * Set by onScroll once a horizontal scroll has moved the image during the current gesture, and
     * cleared on down, up and cancel; handleOnTouch2 returns it so the pager leaves that gesture
     * alone.
     */
    public boolean scrollingInside;
    /**
     * Largest scale at which the whole image fits the view, from calcScaleToFitScreen;
     * initPosition also uses it as minScale.
     */
    private float fittingScale;
    float lastTranslateX;
    float lastTranslateY;
    /**
     * Pointer distance at the first two-finger move of a gesture; it is 0 until recorded, and is
     * reset on down, up and cancel.
     */
    float baseDistance;
    /**
     * Scale at ACTION_DOWN; pinch results are relative to it.
     */
    float originalScale;
    private View.OnClickListener clickListener;
    float minScale;
    /**
     * Unscaled image size from getActualImageBounds; null while the view or the image has no size,
     * which makes centring, the scroll checks and getImageWidth/Height bail out.
     */
    private RectF imageBounds;

    public ScalableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageMatrix = new Matrix();
        matrixValues = new float[9];
        maxScale = 8.0f;
        scaleEnabled = true;
        fittingScale = 0.0f;
        scrollingInside = false;
        imageBounds = null;
        currentLoadHandler = null;
        mHandler = new Handler();
        pendingAnimation = null;
        lastTranslateX = 0.0f;
        lastTranslateY = 0.0f;
        init();
    }

    /**
     * Records each new wrapper as current, so only the forwarder for the most recent load
     * repositions the image.
     */
    protected SmartImageView.LoadResultHandler maybeWrapLoadResultHandler(SmartImageView.LoadResultHandler loadResultHandler) {
        ScalableDraweeView.LoadResultForwarder loadresultforwarder = new ScalableDraweeView.LoadResultForwarder(this, loadResultHandler);
        currentLoadHandler = loadresultforwarder;
        return loadresultforwarder;
    }

    private static void logMessage(String message) {
        Log.v("ScalableDraweeView", message);
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    private void calcScaleToFitScreen() {
        logMessage((new StringBuilder()).append("calcScaleToFitScreen ").append(getWidth()).append(" ").append(getHeight()).toString());
        logMessage((new StringBuilder()).append("calcScaleToFitScreen ").append(imageBounds.width()).append(" ").append(imageBounds.height()).toString());
        // The smaller axis ratio makes both sides fit: for a 1080x1920 view and a 2000x1000 image,
        // min(0.54, 1.92) = 0.54. imageBounds is non-null here because only initPosition calls
        // this, after its check.
        fittingScale = Math.min((float) getWidth() / imageBounds.width(), (float) getHeight() / imageBounds.height());
    }

    public float getFittingScreenScaleRate() {
        return fittingScale;
    }

    public int getImageWidth() {
        if (imageBounds != null)
            return (int) imageBounds.width();
        else
            return 0;
    }

    public int getImageHeight() {
        if (imageBounds != null)
            return (int) imageBounds.height();
        else
            return 0;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Tracking the press is what lets onKeyUp see isTracking() and treat the release as a
            // back gesture.
            event.startTracking();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While zoomed past max(1.0, minScale), BACK zooms about the centre instead of passing on.
        // zoomTo clamps the result, so the final scale is max(1.0, minScale).
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled() && getScale() > Math.max(1.0f, minScale)) {
            zoomToCenter(1.0f);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Only one frame is ever queued: a new frame from either animation removes the previous one
     * first, so a zoom animation and a translate animation never run together.
     */
    private void postAnimationFrame(Runnable frame) {
        if (pendingAnimation != null)
            mHandler.removeCallbacks(pendingAnimation);
        pendingAnimation = frame;
        mHandler.post(pendingAnimation);
    }

    private void cancelPendingAnimation() {
        mHandler.removeCallbacks(pendingAnimation);
        pendingAnimation = null;
    }

    protected void onSizeChanged(int w, int h, int old_w, int old_h) {
        super.onSizeChanged(w, h, old_w, old_h);
        // A zero dimension leaves nothing to fit; the next non-zero size or layout pass tries
        // again.
        if (w == 0 || h == 0)
            return;
        else {
            initPosition();
            return;
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, so any zoom and pan are reset to the fitted state.
        initPosition();
    }

    private void initPosition() {
        logMessage("initPosition");
        // Stops any running animation first, since its frames would otherwise keep moving the
        // fresh matrix.
        cancelPendingAnimation();
        if (imageBounds == null)
            imageBounds = new RectF();
        getActualImageBounds(imageBounds);
        // Setting imageBounds to null marks the view as not ready for the other methods.
        if (getWidth() == 0 || getHeight() == 0 || imageBounds.width() == 0.0f || imageBounds.height() == 0.0f) {
            imageBounds = null;
            return;
        }
        // Starting from an identity matrix makes getScale() return 1, so zoomTo's ratio equals
        // fittingScale.
        imageMatrix = new Matrix();
        calcScaleToFitScreen();
        minScale = fittingScale;
        // Keeps maxScale at least minScale, so the clamp in zoomTo stays consistent when the image
        // is very small.
        if (fittingScale > 8F)
            maxScale = fittingScale;
        // Scaling about (0,0) keeps the image at the top left; centerAndConstrain then moves it
        // into place at once.
        zoomTo(fittingScale, 0.0F, 0.0F);
        centerAndConstrain(true, true, 0.0F);

    }

    protected void centerAndConstrain(boolean horizontal, boolean vertical, float duration) {
        if (imageBounds == null)
            return;
        if (getWidth() == 0 || getHeight() == 0)
            return;
        // Mapping the unscaled image rect through the current matrix gives its on-screen position
        // and size.
        Matrix matrix = getImageViewMatrix();
        RectF imageRect = new RectF(0.0f, 0.0f, imageBounds.width(), imageBounds.height());
        matrix.mapRect(imageRect);
        float imageHeight = imageRect.height();
        float imageWidth = imageRect.width();
        float movedLeft = 0.0F;
        float movedTop = 0.0F;
        // An image shorter than the view is centred: a 540 px high image at top 0 in a 1920 px
        // view moves by (1920 - 540) / 2 - 0 = 690. A taller image is only pushed to close a gap
        // at the top or, failing that, at the bottom.
        if (vertical) {
            float viewHeight = getHeight();
            if (imageHeight < viewHeight)
                movedTop = (viewHeight - imageHeight) / 2.0F - imageRect.top;
            else
                if (imageRect.top > 0.0F)
                    movedTop = -imageRect.top;
                else if (imageRect.bottom < viewHeight)
                    movedTop = getHeight() - imageRect.bottom;
        }
        // The same rules apply across the width.
        if (horizontal) {
            float viewWidth = getWidth();
            if (imageWidth < viewWidth)
                movedLeft = (viewWidth - imageWidth) / 2.0F - imageRect.left;
            else
                if (imageRect.left > 0.0F)
                    movedLeft = -imageRect.left;
                else if (imageRect.right < viewWidth)
                    movedLeft = viewWidth - imageRect.right;
        }
        // A zero duration applies the shift at once; otherwise it is spread over that many
        // milliseconds.
        if (duration == 0.0F)
            postTranslate(movedLeft, movedTop);
        else
            animateTranslate(movedLeft, movedTop, duration);
    }

    private void scaleWithFinger(MotionEvent event) {
        // x and y are the offset from pointer 1 to pointer 0.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        float touchDistance = (float) Math.sqrt(x * x + y * y);
        logMessage((new StringBuilder()).append("scaleWithFinger value=").append(touchDistance).append(", m_baseValue=").append(baseDistance).append(", m_originalScale=").append(originalScale).toString());
        // The first two-finger move only records the base distance; later moves scale
        // originalScale by the distance ratio, e.g. base 200 px, now 300 px and originalScale 1
        // give 1.5. The focus x/2 + x1 equals the midpoint (x0 + x1)/2.
        if (event.getAction() == MotionEvent.ACTION_MOVE)
            if (baseDistance <= 1.0f)
                baseDistance = touchDistance;
            else
                zoomTo(originalScale * (touchDistance / baseDistance), x / 2.0F + event.getX(1), y / 2.0F + event.getY(1));
    }

    private void init() {
        setActualImageScaleType(me.tango.android.widget.SmartImageView.ScaleType.MATRIX);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureHandler());
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setImageViewOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    protected float getMatrixValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    protected float getMatrixScale(Matrix matrix) {
        // Only MSCALE_X is read; zoomTo's postScale is the only scaling here and uses the same
        // factor on both axes, so this value stands for the whole scale.
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    protected float getScale() {
        return getMatrixScale(imageMatrix);
    }

    protected Matrix getImageViewMatrix() {
        return imageMatrix;
    }

    /**
     * Draws the image through a copy of the given matrix, from the top left of the view.
     */
    private void setTransformationMatrix(Matrix matrix) {
        final Matrix transform = new Matrix(matrix);
        getHierarchy().setActualImageScaleType(new ScalingUtils.ScaleType() {
            @Override
            public Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight,
                                       float focusX, float focusY) {
                outTransform.set(transform);
                // Shifts by the parent bounds' origin so that the matrix's (0,0) is the top left
                // of the drawing area; the child size and focus arguments are ignored.
                outTransform.postTranslate(parentBounds.left, parentBounds.top);
                return outTransform;
            }
        });
    }

    protected void zoomTo(float newScale, float centerX, float centerY) {
        logMessage((new StringBuilder()).append("zoomTo ").append(newScale).toString());
        logMatrixState();
        // Clamps the request into [minScale, maxScale] before turning it into a ratio of the
        // current scale, e.g. current 2, request 20 and max 8 give postScale 4 about the focus
        // point.
        if (newScale > maxScale)
            newScale = maxScale;
        else if (newScale < minScale)
            newScale = minScale;
        float scale = newScale / getScale();
        imageMatrix.postScale(scale, scale, centerX, centerY);
        setTransformationMatrix(imageMatrix);
    }

    protected void animateZoomToPoint(float scale, final float centerX, final float centerY, final float duration) {
        animateZoom(scale, centerX, centerY, true, duration);
    }

    protected void animateZoomTo(float scale, float duration) {
        animateZoom(scale, 0.0F, 0.0F, true, duration);
    }

    protected void animateZoom(float scale, final float centerX, final float centerY, final boolean andCenter, final float duration) {
        // This is a linear change per millisecond; duration is its divisor, and the callers in
        // this class pass 200.
        final float diffValue = (scale - getScale()) / duration;
        final float startValue = getScale();
        final long startTime = System.currentTimeMillis();
        postAnimationFrame(new Runnable() {

            public void run() {
                long now = System.currentTimeMillis();
                // Progress is capped at duration, so the last frame lands exactly on the requested
                // scale and then stops reposting. Frames are posted without delay, one after
                // another on the handler.
                float currentMs = Math.min(duration, now - startTime);
                float target = startValue + diffValue * currentMs;
                zoomTo(target, centerX, centerY);
                // With andCenter set, each frame also recentres at once, which moves the image
                // back after animateZoomTo zooms about (0,0).
                if (andCenter)
                    centerAndConstrain(true, true, 0.0F);
                if (currentMs < duration)
                    postAnimationFrame(this);
            }


        });
    }

    protected void zoomToCenter(float newScale) {
        if (getWidth() == 0 || getHeight() == 0)
            return;
        else {
            // Zooms about the view centre; this is skipped while the view has no size.
            zoomTo(newScale, (float) getWidth() / 2.0F, (float) getHeight() / 2.0F);
            return;
        }
    }

    private void logMatrixState() {
        float dx = getMatrixValue(getImageViewMatrix(), Matrix.MTRANS_X);
        float dy = getMatrixValue(getImageViewMatrix(), Matrix.MTRANS_Y);
        logMessage((new StringBuilder()).append("current matrtix scale ").append(getScale()).append(" dx ").append(dx).append(" dy ").append(dy).toString());
    }

    public void postTranslate(float movedLeft, float movedTop) {
        logMessage((new StringBuilder()).append("postTranslate ").append(movedLeft).append(" ").append(movedTop).toString());
        logMatrixState();
        // The translation is applied after the existing scale, so it is in view pixels.
        imageMatrix.postTranslate(movedLeft, movedTop);
        logMatrixState();
        setTransformationMatrix(imageMatrix);
    }

    protected void animateTranslate(final float movedLeft, final float movedTop, final float duration) {
        // lastTranslateX/Y hold how much of this animation has already been applied, so each frame
        // adds only the difference.
        lastTranslateX = 0.0f;
        lastTranslateY = 0.0f;
        final float MLeftPreMs = movedLeft / duration;
        final float MTopPreMs = movedTop / duration;
        final long startTime = System.currentTimeMillis();
        postAnimationFrame(new Runnable() {

            public void run() {
                long nowTime = System.currentTimeMillis();
                float currentMs = Math.min(duration, nowTime - startTime);
                // E.g. movedLeft 100 over 200 ms: at 50 ms this applies 25, at 120 ms it applies
                // 60 - 25 = 35, and the capped final frame brings the total to exactly 100.
                postTranslate(MLeftPreMs * currentMs - lastTranslateX, MTopPreMs * currentMs - lastTranslateY);
                lastTranslateX = MLeftPreMs * currentMs;
                lastTranslateY = MTopPreMs * currentMs;
                if (currentMs < duration)
                    postAnimationFrame(this);
            }


        });
    }

    public boolean handleOnTouch2(MotionEvent motionEvent) {
        // With scaling off, multi-touch events are declined entirely, so the caller's own handling
        // takes them.
        if (!scaleEnabled && motionEvent.getPointerCount() > 1)
            return false;
        float imageScaledLeft = getMatrixValue(getImageViewMatrix(), Matrix.MTRANS_X);

        String TTCallStatus = (new StringBuilder()).append("handleOnTouch(").append(motionEvent.getAction()).append(", ").append(motionEvent.getX()).append("/").append(motionEvent.getY()).append("), imageScaledLeft=").append(imageScaledLeft).toString();
        logMessage(TTCallStatus);
        // The gesture detector sees every event first; when it reports consumption, as on a double
        // tap or a scroll with needScrollX true, the event counts as handled.
        if (gestureDetector.onTouchEvent(motionEvent)) {
            logMessage((new StringBuilder()).append(TTCallStatus).append(", consumed by m_gestureDetector. return TRUE").toString());
            return true;
        }
        // getAction() keeps the pointer index bits, so secondary pointer down and up events fall
        // to default.
        switch (motionEvent.getAction()) {
            default:
                break;

            case MotionEvent.ACTION_DOWN:
                // At the start of a gesture, forget the pinch base and remember the scale that
                // pinches are relative to.
                baseDistance = 0.0f;
                originalScale = getScale();
                scrollingInside = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                baseDistance = 0.0f;
                scrollingInside = false;
                // On release the image eases back within bounds over 200 ms.
                centerAndConstrain(true, true, 200F);
                break;

            case MotionEvent.ACTION_MOVE:
                // Two-finger moves that reach this point are consumed.
                if (motionEvent.getPointerCount() == 2) {
                    scaleWithFinger(motionEvent);
                    logMessage((new StringBuilder()).append(TTCallStatus).append(", event.getPointerCount() == 2. return true").toString());
                    return true;
                }
                break;
        }
        logMessage((new StringBuilder()).append(TTCallStatus).append(", return ").append(scrollingInside).toString());
        return scrollingInside;
    }

    /**
     * True when the image reaches more than 0.1 px past the view's left or right edge on the side being
     * revealed. isScrollingLeft is passed as distanceX < 0.
     */
    private boolean canScrollX(boolean isScrollingLeft) {
        if (imageBounds == null)
            return false;
        // MTRANS_X is the screen x of the image's left edge.
        float imageScaledLeft = getMatrixValue(getImageViewMatrix(), Matrix.MTRANS_X);
        if (isScrollingLeft) {
            int left = 0;
            logMessage((new StringBuilder()).append("canScrollX, isScrollingLeft=true, left=").append(left).append(", imageScaledLeft=").append(imageScaledLeft).append(", return=").append(imageScaledLeft < (float) left - 0.1F).toString());
            return imageScaledLeft < (float) left - 0.1F;
        } else {
            // The right edge is the left edge plus the scaled width, e.g. left -300, scale 2 and
            // width 1000 give 1700, which can scroll in a 1080 px view.
            float imageScaledRight = imageScaledLeft + getScale() * imageBounds.width();
            int right = getWidth();
            logMessage((new StringBuilder()).append("canScrollX, isScrollingLeft=false, right=").append(right).append(", imageScaledRight=").append(imageScaledRight).append(", return=").append((float) right + 0.1F < imageScaledRight).toString());
            return (float) right + 0.1F < imageScaledRight;
        }
    }

    private boolean canScrollY(boolean isScrollingUp) {
        if (imageBounds == null)
            return false;
        float imageScaledTop = getMatrixValue(getImageViewMatrix(), Matrix.MTRANS_Y);
        if (isScrollingUp) {
            // The same test applied vertically, against the view's getTop() and getBottom()
            // values.
            return imageScaledTop < (float) getTop() - 0.1F;
        } else {
            float imageScaledBottom = imageScaledTop + getScale() * imageBounds.height();
            return (float) getBottom() + 0.1F < imageScaledBottom;
        }
    }

    /**
     * Holds the view weakly, so a pending load does not keep it reachable; every callback is
     * passed on to the wrapped handler when there is one.
     */
    private static class LoadResultForwarder implements SmartImageView.LoadResultHandler {

        private final SmartImageView.LoadResultHandler wrappedHandler;
        private final WeakReference<ScalableDraweeView> m_weakSelf;

        public LoadResultForwarder(ScalableDraweeView view, SmartImageView.LoadResultHandler handler) {
            m_weakSelf = new WeakReference<ScalableDraweeView>(view);
            wrappedHandler = handler;
        }

        public void onIntermediateImageLoaded() {
            ScalableDraweeView view = m_weakSelf.get();
            // The currentLoadHandler == this check ignores callbacks from loads that a newer wrap
            // has replaced.
            if (view != null && view.currentLoadHandler == this)
                view.initPosition();
            if (wrappedHandler != null)
                wrappedHandler.onIntermediateImageLoaded();
        }

        public void onFinalImageLoaded() {
            ScalableDraweeView view = m_weakSelf.get();
            if (view != null) {
                if (view.currentLoadHandler == this)
                    view.initPosition();
                // Cleared after the final image, so later callbacks from any forwarder no longer
                // reposition until maybeWrapLoadResultHandler runs again.
                view.currentLoadHandler = null;
            }
            if (wrappedHandler != null)
                wrappedHandler.onFinalImageLoaded();
        }

        public void onImageLoadingFailed() {
            if (wrappedHandler != null)
                wrappedHandler.onImageLoadingFailed();
        }

        public void onImageLoadingCancelled() {
            if (wrappedHandler != null)
                wrappedHandler.onImageLoadingCancelled();
        }

    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        /**
         * Horizontal scroll decision for the current gesture: null until the first onScroll, then
         * fixed until the next onDown.
         */
        private Boolean needScrollX;

        public boolean onDoubleTap(MotionEvent e) {
            Log.d("ScalableDraweeView", "onDoubleTap, with initGestureDetector.");
            if (!scaleEnabled)
                return false;
            // Toggles between the fitted scale and four times it, e.g. a fitted scale of 0.54
            // gives 2.16 at the tap point, subject to maxScale.
            if (Math.abs(getScale() - getFittingScreenScaleRate()) > 0.001d) {
                // if not initial state,set to initial state.
                animateZoomTo(getFittingScreenScaleRate(), 200.0F);
            } else {
                // if it is initial state, zoom to four times to fitting screen
                animateZoomToPoint(getFittingScreenScaleRate() * 4F, e.getX(), e.getY(), 200.0F);
            }
            // Builds a new detector and listener, so tap tracking and needScrollX start over for
            // the next gesture.
            initGestureDetector();
            return true;
        }

        public boolean onDown(MotionEvent e) {
            needScrollX = null;
            return super.onDown(e);
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            logMessage((new StringBuilder()).append("onScroll, e2=(").append(e2).append("), distanceX/Y=").append((int) distanceX).append("/").append((int) distanceY).append(", needScrollX=").append(needScrollX).toString());
            if (e2.getPointerCount() == 1) {
                if (needScrollX == null)
                    needScrollX = canScrollX(distanceX < 0.0F) ? Boolean.TRUE : Boolean.FALSE;
                Boolean needScrollY = canScrollY(distanceY < 0.0F) ? Boolean.TRUE : Boolean.FALSE;
                if (!needScrollX)
                    distanceX = 0.0F;
                if (!needScrollY.booleanValue())
                    distanceY = 0.0F;
                if (needScrollX || needScrollY)
                {
                    // Only horizontal panning marks the gesture as inside the image; vertical-only
                    // moves still leave it to the caller.
                    scrollingInside = scrollingInside || needScrollX.booleanValue();
                    // The distances are the previous position minus the current one, so the image
                    // moves by their negation to follow the finger.
                    postTranslate(-distanceX, -distanceY);
                }
                logMessage((new StringBuilder()).append("onScroll, needScrollX=").append(needScrollX).append(", needScrollY=").append(needScrollY).append(", m_scrollingInside=").append(scrollingInside).append(", return needScrollX=").append(needScrollX).toString());
                return needScrollX.booleanValue();
            } else {
                return false;
            }
        }


        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (clickListener != null)
                clickListener.onClick(null);
            return super.onSingleTapConfirmed(e);
        }

        private GestureHandler() {
            super();
            needScrollX = null;
        }

    }
}
