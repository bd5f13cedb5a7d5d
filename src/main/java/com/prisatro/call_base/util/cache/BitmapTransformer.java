/*
 * Computes and applies the matrix that scales a bitmap to a target size. computeCropRect picks the
 * source region and computeFitRect the destination region for a ScaleType, scaleBitmap maps one
 * onto the other with a Matrix and builds the new bitmap, and clampAndScale first caps the target
 * at the bitmap's own size. BE_INSIDE_TARGET keeps the whole image and fits it inside, while both
 * crop types cut a centered region with the target's aspect ratio.
 */
package com.prisatro.call_base.util.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;

import com.prisatro.call_base.util.MemoryAnalyzer;
import com.prisatro.util.Log;

public class BitmapTransformer {

    /**
     * Example for a crop type: a 400x200 bitmap into 100x100 gives sx 0.25 and sy 0.5, so the
     * larger scale 0.5 is used, the kept width is 100/0.5 = 200 and the rect is (100, 0, 300,
     * 200); any other scaleType, including null, is logged and gives null.
     */
    public static RectF computeCropRect(int bitmapWidth, int bitmapHeight,
                                               int targetWidth, int targetHeight, ScaleType scaleType) {


        if (scaleType == ScaleType.BE_INSIDE_TARGET) {
            return new RectF(0f, 0f, bitmapWidth, bitmapHeight);
        } else if (scaleType == ScaleType.CROP || scaleType == ScaleType.CROP_MAINTAIN_ASPECT_RATIO) {
            float sx = (float) targetWidth / bitmapWidth;
            float sy = (float) targetHeight / bitmapHeight;
            boolean fitVertical = sx < sy;
            float scale = fitVertical ? sy : sx;
            float left = fitVertical ? (bitmapWidth - targetWidth / scale) / 2 : 0;
            float top = fitVertical ? 0 : (bitmapHeight - targetHeight / scale) / 2;
            return new RectF(left, top, bitmapWidth - left, bitmapHeight - top);
        }  else {
            Log.e("com.prisatro.app.util.image.BitmapTransformer", "no such scale type");
            return null;
        }
    }

    /**
     * Example for BE_INSIDE_TARGET: a 400x200 bitmap into 100x100 takes the smaller scale 0.25,
     * giving 100x50 centered at (0, 25, 100, 75); crop types fill the whole target.
     */
    public static RectF computeFitRect(int bitmapWidth, int bitmapHeight,
                                              int targetWidth, int targetHeight, ScaleType scaleType) {


        if (scaleType == ScaleType.CROP || scaleType == ScaleType.CROP_MAINTAIN_ASPECT_RATIO) {
            return new RectF(0f, 0f, targetWidth, targetHeight);
        } else if (scaleType == ScaleType.BE_INSIDE_TARGET) {
            float sx = (float) targetWidth / bitmapWidth;
            float sy = (float) targetHeight / bitmapHeight;
            boolean fitVertical = sx < sy;
            float scale = fitVertical ? sx : sy;

            float left = fitVertical ? 0 : (targetWidth - bitmapWidth * scale) / 2;
            float top = fitVertical ? (targetHeight - bitmapHeight * scale) / 2 : 0;
            return new RectF(left, top, targetWidth - left, targetHeight - top);
        }  else {
            Log.e("com.prisatro.app.util.image.BitmapTransformer", "no scale type");
            return null;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth,
                                     int targetHeight, ScaleType scaleType, boolean disposeInput) {

        if (bitmap == null) {
            return null;
        }
        RectF cropRect = computeCropRect(bitmap.getWidth(), bitmap.getHeight(), targetWidth, targetHeight, scaleType);
        RectF fitRect = computeFitRect(bitmap.getWidth(), bitmap.getHeight(), targetWidth, targetHeight, scaleType);

        Matrix mat = new Matrix();

        mat.setRectToRect(cropRect, fitRect, Matrix.ScaleToFit.FILL );

        // A crop narrower or shorter than one pixel can't be cut out, so null is returned.
        if( (int) cropRect.width() < 1 || (int) cropRect.height() < 1) {
            return null;
        }

        try {
            Bitmap result = Bitmap.createBitmap(bitmap,(int) cropRect.left, (int) cropRect.top, (int) cropRect.width(),
                (int) cropRect.height(), mat, true);
            // createBitmap may hand back the input itself, and that one must not be recycled.
            if (disposeInput && bitmap != result) {
                bitmap.recycle();
            }
            return result;
        } catch (OutOfMemoryError t) {
            MemoryAnalyzer.handleOutOfMemory(t, BitmapTransformer.class.getSimpleName());
            return null;
        }
    }

    /**
     * Keeps the target from exceeding the source. Example: a 200x300 bitmap with max 400x400 under
     * CROP_MAINTAIN_ASPECT_RATIO clamps the width to 200 and the height to 200*400/400 = 200,
     * giving 200x200; under CROP it becomes 200x300.
     */
    public static Bitmap clampAndScale(Bitmap bitmap, int maxWidth,
                                              int maxHeight, ScaleType scaleType, boolean disposeInput) {

        if (bitmap == null) {
            return null;
        }

        int destWidth = maxWidth;
        int destHeight = maxHeight;

        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();

        if (destWidth > bmWidth) {
            if (scaleType == ScaleType.CROP_MAINTAIN_ASPECT_RATIO) {
                destHeight = (bmWidth * destHeight) / destWidth;
            }

            destWidth = bmWidth;
        }

        if (destHeight > bmHeight) {

            if (scaleType == ScaleType.CROP_MAINTAIN_ASPECT_RATIO) {
                // Uses the already-clamped width, so after both clamps the target keeps its
                // original ratio, up to integer truncation.
                destWidth = (destWidth * bmHeight) / destHeight;
            }

            destHeight = bmHeight;
        }

        return scaleBitmap(bitmap, destWidth, destHeight, scaleType, disposeInput);
    }

    /**
     * Rotates bitmap
     *
     * @param angle angle in degrees in which to rotate the bitmap
     */
    public static Bitmap rotate(Bitmap bitmap, int angle) {
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        if (angle != 0) {
            matrix.preRotate(angle);
        }
        // Filtering is on; with angle 0 the identity matrix may let createBitmap return the input
        // itself.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Pair<Integer, Integer> getImageSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the header is read; for a missing or undecodable file the bounds stay non-positive
        // and null is returned.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            return new Pair<>(bounds.outWidth, bounds.outHeight);
        }
        return null;
    }

    public static enum ScaleType {
        BE_INSIDE_TARGET, CROP, CROP_MAINTAIN_ASPECT_RATIO
    }
}
