/*
 * Draws the scanner overlay from the CameraManager's framing rect: a mask over everything outside
 * the rect, a one-pixel outline, and four L-shaped corners set outward by a padding. setDone
 * switches the outline and corners to a second pair of colors and redraws. Nothing is drawn until
 * a camera manager is set and both framing rects exist.
 */
package com.prisatro.app.scanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.scanner.camera.CameraManager;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle, its corners
 * and partial transparency outside it.
 * 
 */
public final class ViewfinderView extends View {

    /**
     * A single paint is shared by every draw step; each step sets its own color and stroke width
     * first.
     */
    private final Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int cornerColor;
    private final int cornerDoneColor;
    private final int frameColor;
    private final int frameDoneColor;
    private CameraManager cameraManager;
    /**
     * Pixel length of each corner arm and its outset from the frame, both read from dimension
     * resources.
     */
    private int cornerSize;
    private int cornerPadding;
    private boolean isDone;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.scanner_mask);
        cornerColor = resources.getColor(R.color.scanner_corner);
        cornerDoneColor = resources.getColor(R.color.scanner_corner_done);
        frameColor = resources.getColor(R.color.scanner_frame);
        frameDoneColor = resources.getColor(R.color.scanner_frame_done);
        cornerPadding = context.getResources().getDimensionPixelSize(R.dimen.social_capture_corner_padding);
        cornerSize = context.getResources().getDimensionPixelSize(R.dimen.social_capture_corner_size);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @SuppressLint("CanvasSize")
    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }
        Rect frame = cameraManager.getFramingRect();
        // The preview rect is only checked for null here.
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        if (frame == null || previewFrame == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side bands run from frame.top to frame.bottom + 1 and the bottom band starts at
        // frame.bottom + 1, so the four rects cover the area outside the frame without
        // overlapping.
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom + 1, paint);
        paint.setColor(isDone ? cornerDoneColor : frameColor);
        paint.setStrokeWidth(1);
        canvas.drawLine(frame.left, frame.top, frame.right, frame.top, paint);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.bottom, paint);
        canvas.drawLine(frame.right, frame.bottom, frame.left, frame.bottom, paint);
        canvas.drawLine(frame.left, frame.bottom, frame.left, frame.top, paint);

        // The corners sit cornerPadding outside the frame on every side.
        int cornerTop = frame.top - cornerPadding;
        int cornerBottom = frame.bottom + cornerPadding;
        int cornerLeft = frame.left - cornerPadding;
        int cornerRight = frame.right + cornerPadding;

        // Draw corner.
        paint.setColor(isDone ? frameDoneColor : cornerColor);
        paint.setStrokeWidth(5);
        drawCorner(canvas, paint, cornerLeft, cornerTop, cornerSize, cornerSize);
        // Negative lengths point the arms inward from the right or bottom edge, so one drawCorner
        // call handles all four orientations.
        drawCorner(canvas, paint, cornerRight, cornerTop, -cornerSize, cornerSize);
        drawCorner(canvas, paint, cornerLeft, cornerBottom, cornerSize, -cornerSize);
        drawCorner(canvas, paint, cornerRight, cornerBottom, -cornerSize, -cornerSize);
    }

    /**
     * The field is cleared before recycling so it never points at a recycled bitmap; invalidate
     * then redraws.
     */
    public void clearResultBitmap() {
        Bitmap tempBitmap = resultBitmap;
        resultBitmap = null;
        if (tempBitmap != null) {
            tempBitmap.recycle();
        }
        invalidate();
    }

    private void drawCorner(Canvas canvas, Paint paint, int x, int y, int horizontal, int vertical) {
        // Pulls the horizontal arm half a stroke width back past the vertical arm so the two thick
        // lines meet in a square outer corner. With stroke 5 and a positive arm the offset is
        // (int)(-2.5) = -2; with a negative arm it is +2.
        int offset = (int) ((horizontal > 0 ? -paint.getStrokeWidth() : paint.getStrokeWidth()) / 2);
        canvas.drawLine(x + offset, y, x + horizontal, y, paint);
        canvas.drawLine(x, y, x, y + vertical, paint);
    }

    /**
     * Called with true by the scanner when a code is read and with false when scanning resumes.
     */
    public void setDone(boolean done) {
        isDone = done;
        invalidate();
    }
}
