/*
 * Image view that decodes a bitmap from a file URI and lets the user pan, pinch-zoom and
 * double-tap to zoom by changing its image matrix. setImageURI loads the bitmap; updateFitScale,
 * called on a new URI or a size change, computes the scale that fits the whole image and resets or
 * re-clamps the matrix. onTouch applies each gesture to a snapshot of the matrix taken when it
 * began, and fitMatrixToView keeps the scale between minScale and four times fitScale and the
 * image centred or edge-aligned. A short tap waits 500 ms: a second tap in that time animates a
 * zoom toggle, otherwise the first tap is passed to the hosting Activity.
 */
package com.prisatro.call_base.screens.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.MemoryAnalyzer;
import com.prisatro.util.Log;

public class ImageViewControl extends AppCompatImageView implements View.OnTouchListener {
    /**
     * Source of the shown bitmap; while it is null, touches are ignored and no fit scale is
     * computed.
     */
    private Uri     m_uri;

    /**
     * Set when the URI changes and cleared by updateFitScale, which then resets the zoom to fit
     * instead of keeping the current pan and zoom.
     */
    private boolean uriChanged = false;
    private RectF tempRect = new RectF();
    private RectF imageBounds;
    /**
     * Scale at which the whole bitmap fits in the view; stays 0 until the first successful
     * updateFitScale.
     */
    private float fitScale = 0;
    private float minScale;

    public ImageViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public void setImageURI(Uri uri) {
        // Two null URIs change nothing, so the current image and zoom are kept.
        if (m_uri == null && uri == null) {
            return;
        }

        if (m_uri == null || uri == null) {
            uriChanged = true;
        }
        else {
            // Setting the same URI again still reloads the bitmap below, but uriChanged stays
            // false, so the current zoom and pan survive.
            uriChanged = !m_uri.equals(uri);
        }

        unloadImage();
        m_uri = uri;
        loadImageToMemory2();

        if (uriChanged) {
            // Before layout the width and height are 0 and updateFitScale returns early;
            // uriChanged stays true until onSizeChanged computes the fit.
            updateFitScale(getWidth(), getHeight());
        }
    }

    private static BitmapFactory.Options getBitmapOptions() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable=true;
        opt.inInputShareable=true;
        return opt;
    }

    /**
     * Returns null when decoding fails, when BitmapFactory throws, or on OutOfMemoryError, which
     * is first reported to MemoryAnalyzer.
     */
    public static Bitmap decodeBitmap(String path) {
        try {
            return BitmapFactory.decodeFile(path, getBitmapOptions());
        }
        catch (OutOfMemoryError e) {
            MemoryAnalyzer.handleOutOfMemory(e, ImageViewControl.class.getSimpleName());
            return null;
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void loadImageToMemory2() {
        Bitmap bm = null;

        if(m_uri != null) {
            try {
                // Only the URI's path is used, as a filesystem path, so the URI must name a local
                // file.
                bm = decodeBitmap(m_uri.getPath());
            } catch(Exception e) {
            }
        }

        if (bm != null) {
            setImageBitmap(bm);
            Log.d("Tango.ImageViewControl", "loadImageToMemory() success " + m_uri);
        } else {
            Log.w("Tango.ImageViewControl", "loadImageToMemory() bitmap is empty for file " + ((m_uri == null) ? " unkown uri" : m_uri));
        }
    }

    public void unloadImage() {
        TangoUtils.recycleImageViewBitmap(this);
    }



    //
    // zoom-pan
    //

    int touchMode = 0;
    /**
     * touchMode is 0 when idle, 1 while dragging with one finger and 2 while pinching; touchStart
     * is where the first finger went down.
     */
    Point touchStart = new Point();
    Point pinchCenter = new Point();
    float pinchStartDistance = 0;
    /**
     * currentMatrix is the one on screen; savedMatrix is copied at the start of a gesture so each
     * move is applied to the starting state instead of adding up.
     */
    Matrix currentMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // imageBounds is set only by a successful updateFitScale, so gestures start once a bitmap
        // has been fitted.
        if (m_uri == null || imageBounds == null) return false;

        // ACTION_MASK strips the pointer index bits, so a second finger going down matches
        // ACTION_POINTER_DOWN.
        switch (event.getAction()&MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(currentMatrix);
                touchStart.set((int)event.getX(), (int)event.getY());
                touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pinchStartDistance = getPointerDistance(event);
                // A pinch starts only when the fingers are more than 10 px apart, which keeps the
                // divisor used to compute the scale from being tiny.
                if (pinchStartDistance > 10f) {
                    savedMatrix.set(currentMatrix);
                    midpoint(pinchCenter, event);
                    touchMode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(event.getX() - touchStart.x, event.getY() - touchStart.y);
                    fitMatrixToView(currentMatrix, false);
                }
                else if (touchMode == 2) {
                    float distance = getPointerDistance(event);
                    if (distance > 10f) {
                        currentMatrix.set(savedMatrix);
                        // Example: fingers 200 px apart at the start and 300 px now give 1.5,
                        // applied to the saved matrix around the starting midpoint.
                        float scale = distance / pinchStartDistance;
                        currentMatrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y) ;
                        fitMatrixToView(currentMatrix, false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                if (getContext() instanceof Activity) {
                    // Check if user made a single tap
                    DisplayMetrics metrics = new DisplayMetrics();
                    Activity activity = (Activity) getContext();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // densityDpi is pixels per inch, so dx and dy are in inches; at 320 dpi a move
                    // under 16 px on both axes counts as a tap.
                    float density = metrics.densityDpi;
                    // if tap is not more than 0.05 of density - it is considered single tap
                    float dx = StrictMath.abs(event.getX() - touchStart.x) / density;
                    float dy = StrictMath.abs(event.getY() - touchStart.y) / density;

                    if (dx < 0.05 && dy < 0.05) {
                        onSingleTap(event);
                        // Returning here skips setMatrix; the matrix from the last move is already
                        // on screen.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture, so the remaining finger does not pan
                // until it goes down again.
                touchMode = 0;
                break;
        }

        setMatrix(currentMatrix);
        return true;
    }

    private void setMatrix(Matrix matrix){
        // Keeps the reference, not a copy, so later changes to the passed matrix also change
        // currentMatrix.
        currentMatrix = matrix;
        setImageMatrix(matrix);
    }

    /**
     * Clamps the matrix in place: scale first, then translation, so the image edges line up with
     * the view. The return value is the horizontal shift applied.
     */
    private int fitMatrixToView(Matrix matrix, boolean centerImage){
        float scale, dx = 0, dy = 0;

        matrix.mapRect(tempRect, imageBounds);

        // The current scale relative to the bitmap is read from the mapped width.
        scale = tempRect.width()/imageBounds.width();

        // The correction factor takes the scale back into range: with minScale 0.5 and a current
        // scale of 0.25 the factor is 2, giving 0.5. Scaling is around the origin, and the
        // translation below repositions the image.
        if (scale < minScale)       scale = minScale/scale;
        else if (scale > fitScale*4) scale = fitScale*4/scale;
        else scale = 1.0f;

        if (scale != 1.0f) {
            matrix.postScale(scale, scale);
            matrix.mapRect(tempRect, imageBounds);
        }

        int width = this.getWidth(), height = this.getHeight();

        if (centerImage) {
            dx = width/2 - tempRect.centerX();
        }
        else {
            // If the image is wider than the view, gaps at either edge are closed, otherwise it is
            // centred: in a 1000 px view, an image spanning 100 to 1300 gets dx −100.
            if (tempRect.width() >= width) {
                if (tempRect.left > 0) {
                    dx = -tempRect.left;
                }
                else if (tempRect.right < width) {
                    dx = width - tempRect.right;
                }
            }
            else {
                dx = width/2 - tempRect.centerX();
            }
        }

        if (centerImage) {
            dy = height/2 - tempRect.centerY();
        }
        else {
            // Same rule vertically: edges are pulled to the view bounds when the image is taller,
            // otherwise it is centred.
            if (tempRect.height() >= height) {
                if (tempRect.top > 0) {
                    dy = -tempRect.top;
                }
                else if (tempRect.bottom < height) {
                    dy = height - tempRect.bottom;
                }
            }
            else {
                dy = height/2 - tempRect.centerY();
            }
        }

        matrix.postTranslate(dx, dy);

        return (int) dx;
    }

    // calculate distance between two pointer for zoom
    private float getPointerDistance(MotionEvent event) {
        // Reads pointer indices 0 and 1, so it needs at least two pointers in the event.
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midpoint(Point point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        // The cast applies before dividing, so the midpoint is truncated to whole pixels.
        point.set((int)x/2, (int)y/2);
    }

    private void setScale(float scale){
        setMatrix(scaledMatrix(scale));
    }

    /**
     * Builds the matrix from identity, so a zoom target ignores the current pan and is centred in
     * the view.
     */
    private Matrix scaledMatrix(float scale){
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        fitMatrixToView(matrix, true);
        return matrix;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFitScale(w, h);
    }

    private void updateFitScale(int w, int h){
        // Nothing can be fitted until the view has been laid out.
        if (w==0||h==0) return;

        if (m_uri == null) {
            return;
        }

        Drawable drawable = getDrawable();
        if (drawable == null) {
            Log.d("Tango.ImageViewControl", "image was not loaded successfully");
            return;
        }

        int bmWidth  = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();

        // Image bounds in bitmap pixel coordinates, which fitMatrixToView maps through the matrix.
        imageBounds = new RectF(0, 0, bmWidth-1, bmHeight-1);
        // Compares aspect ratios without dividing: a 2000×1000 bitmap in a 1000×1000 view gives
        // 2000000 > 1000000, so width limits and fitScale is 0.5.
        if (bmWidth*h > bmHeight * w) {
            fitScale = 1.0f*w/bmWidth;
        }
        else {
            fitScale = 1.0f*h/bmHeight;
        }
        minScale = fitScale;

        // minScale is fitScale capped at 1: a 200 px image in a 1000 px view has fitScale 5, so it
        // can zoom out to native size (1) and in to 20.
        if (minScale > 1) minScale = 1;

        // A new image starts fitted; otherwise the current zoom and pan are kept and only
        // re-clamped to the new size.
        if (uriChanged) {
            uriChanged = false;
           setScale(fitScale);
        }
        else {
            fitMatrixToView(currentMatrix, false);
            setMatrix(currentMatrix);
        }
    }

    //
    // tap detection
    //

    Handler handler = new Handler();
    /**
     * Runs when 500 ms pass after a tap with no second tap, and hands the held tap to the
     * Activity.
     */
    Runnable longPressRunnable = new Runnable(){
        @Override
        public void run() {
            dispatchPendingTouch();
        }
    };

    /**
     * Copy of the first tap's event; while it is non-null, a second tap counts as a double tap.
     */
    MotionEvent pendingEvent = null;

    private void onSingleTap(MotionEvent event){
        if  (pendingEvent != null) { // double tap
            toggleZoom();
            cancelPendingTap();
        }
        else { // single tap
            scheduleLongPress(event);
        }
    }

    private void toggleZoom(){
        float curScale = getCurScale();
        // A scale within 1% of fitScale counts as fitted and zooms to three times fit, otherwise
        // back to fit: fitScale 0.5 and current 0.502 differ by 0.4%, so the target is 1.5.
        if (Math.abs(curScale-fitScale)/curScale < 0.01) {
            animateZoomTo(fitScale*3);
        }
        else {
            animateZoomTo(fitScale);
        }
    }

    private void animateZoomTo(float scale){
        Matrix target = scaledMatrix(scale);
        animateMatrix(currentMatrix, target);
    }

    /**
     * Animates only the scale and translation terms, drawing each frame into one reused
     * tempMatrix, which then becomes currentMatrix.
     */
    private void animateMatrix(final Matrix source, final Matrix target){
        final int duration = 300;
        final float[] sourceValues = getMatrixValues(source);
        final float[] targetValues = getMatrixValues(target);
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final long startTime = System.currentTimeMillis();
        final Matrix tempMatrix = new Matrix();
        // In the nine-value array, indices 0 and 4 are the x and y scale and 2 and 5 the x and y
        // translation.
        final float sourceScaleX = sourceValues[0];
        final float sourceScaleY = sourceValues[4];
        final float targetScaleX = targetValues[0];
        final float targetScaleY = targetValues[4];
        final float sourceTranslateX = sourceValues[2];
        final float sourceTranslateY = sourceValues[5];
        final float targetTranslateX = targetValues[2];
        final float targetTranslateY = targetValues[5];
        final ImageView view = this;

        post(new Runnable(){
            @Override
            public void run() {
                long elapsed = System.currentTimeMillis() - startTime;
                // Progress runs from 0 to 1 over 300 ms; 150 ms gives 0.5, which the
                // accelerate-decelerate curve also maps to 0.5.
                float t = elapsed/(float)duration;
                if (t > 1.0f) t = 1.0f;
                float interpolated = interpolator.getInterpolation(t);
                float scaleX = sourceScaleX + (targetScaleX-sourceScaleX)*interpolated;
                float scaleY = sourceScaleY + (targetScaleY-sourceScaleY)*interpolated;
                float translateX = sourceTranslateX + (targetTranslateX-sourceTranslateX)*interpolated;
                float translateY = sourceTranslateY + (targetTranslateY-sourceTranslateY)*interpolated;

                tempMatrix.reset();
                tempMatrix.postScale(scaleX, scaleY);
                tempMatrix.postTranslate(translateX, translateY);
                setMatrix(tempMatrix);

                // Posts itself again until t reaches 1, so the last frame lands exactly on the
                // target.
                if (t < 1f) view.post(this);
            }
        });
    }

    private void scheduleLongPress(MotionEvent event){
        handler.postDelayed(longPressRunnable, 500);
        // obtain() copies the event so it can be held past the touch dispatch that delivered it.
        pendingEvent = MotionEvent.obtain(event);
    }

    private void cancelPendingTap(){
        handler.removeCallbacks(longPressRunnable);
        pendingEvent = null;
    }

    private void dispatchPendingTouch(){
        // onSingleTap is reached only when the context is an Activity, which was checked in
        // ACTION_UP.
        Activity parent = (Activity) getContext();
        parent.onTouchEvent(pendingEvent);
        pendingEvent = null;
    }

    private float getCurScale() {
        // Reads the x scale only; the y scale is set to the same value by every path that changes
        // the scale here.
        return getMatrixValues(currentMatrix)[0];
    }

    private static float[] getMatrixValues(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        return values;
    }
}
