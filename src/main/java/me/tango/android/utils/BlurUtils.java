/*
 * Downscales a bitmap, blurs it with RenderScript's ScriptIntrinsicBlur and center-crops it to a
 * requested aspect ratio. blur() runs blurInternal on an AsyncTask and reports through
 * BlurCallback, while syncBlur runs the same steps on the calling thread. blurInternal reports
 * three outcomes: null, a finished bitmap, or only the scaled unblurred bitmap when blurring
 * fails. All calls share one lazily created RenderScript context. Blurring needs API 17; below it
 * doBlur yields null or false.
 */
package me.tango.android.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.Nullable;

import me.tango.android.Widgets;
import me.tango.android.widget.R;

public class BlurUtils {
    public static final float BLUR_RADIUS_HIGHEST_THRESHOLD = 25f;
    //value below is the same as skipping blur
    public static final float BLUR_RADIUS_LOWEST_THRESHOLD = 0.0001f;
    /**
     * blurInternal rejects dstAspect below the lowest value and at or above the highest, so the
     * lower bound is inclusive and the upper bound exclusive.
     */
    private static final float ASPECT_HIGHEST_THRESTHOLD = 10000f;
    private static final float ASPECT_LOWEST_THRESTHOLD = 0.0001f;
    public static final float DEFAULT_BLUR_RADIUS = 14f;
    private static final String TAG = "BlurUtils";

    /**
     * Gates both doBlur overloads; on older platforms they produce no blurred bitmap and the
     * scaled fallback is used.
     */
    public static boolean isBlurEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * performs asyncronous blur of bitmap downscaling it to some max size defined by
     * ``R.dimen.blur_max_size`` and cropping bitmap with aspect of ``dstAspect`` between
     * [``BlurUtils.ASPECT_LOWEST_THRESTHOLD``..``BlurUtils.ASPECT_HIGHEST_THRESTHOLD``].
     * Although there is cascading fallback, in case of any error ``callback.onFailure()`` is called
     * @param context
     * @param src source bitmap
     * @param dstAspect desired aspect ration of resulting bitmap
     * @param blurRadius value between 0f and 25f (see ScriptIntrinsicBlur.setRadius())
     * @param callback used to receive result of blurring
     */
    public static void blur(Context context, Bitmap src, float dstAspect, float blurRadius, BlurCallback callback) {
        // doInBackground runs blurInternal off the main thread, and onPostExecute delivers the
        // callback on the main thread.
        BlurAsyncTask asyncTask = new BlurAsyncTask(context, src, dstAspect, blurRadius, callback);
        asyncTask.execute();
    }

    /**
     * performs synchronous blur of bitmap.
     * @param context
     * @param src image which will be blurred
     * @param dstAspect desired aspect ration of resulting bitmap
     * @param blurRadius value between 0f and 25f (see ScriptIntrinsicBlur.setRadius())
     * @return image cropped in center from blurred src image to have aspect of ``dstAspect``
     */
    @Nullable
    public static Bitmap syncBlur(Context context, Bitmap src, float dstAspect, float blurRadius) {
        // Returns null both on hard failure and when only the unblurred scaled bitmap exists, so
        // unlike the async path it never exposes that fallback.
        Result result = blurInternal(context, src, dstAspect, blurRadius);
        if (result == null) {
            return null;
        } else {
            return result.blurred;
        }
    }

    /**
     * Possible results: null when the aspect check, the resource check or scaling fails;
     * Result(bitmap, null) on success; Result(null, scaled) when blurring fails after scaling.
     */
    private static Result blurInternal(Context context, Bitmap src, float dstAspect, float blurRadius) {
        if (dstAspect < ASPECT_LOWEST_THRESTHOLD || dstAspect >= ASPECT_HIGHEST_THRESTHOLD) {
            Widgets.Log.e(TAG, "dstAspect is too extreme: " + dstAspect);
            return null;
        }

        Bitmap scaled = null;

        try {
            // Uses the original dimensions, not the scaled and rounded ones, to decide which side
            // to crop later.
            float srcAspect = (float) src.getWidth() / src.getHeight();
            int cropX = 0;
            int cropY = 0;
            int cropWidth;
            int cropHeight;
            int bitmapWidth = src.getWidth();
            int bitmapHeight = src.getHeight();

            // getDimension gives pixels for the current density, truncated to int here.
            int maxSize = (int) context.getResources().getDimension(R.dimen.blur_max_size);
            if (maxSize > 10 * 1024) {
                Widgets.Log.e(TAG, "R.dimen.blur_max_size has extreme value");
                // This throw is caught by the catch below; because scaled is still null at that
                // point, blurInternal returns null.
                throw new IllegalArgumentException("R.dimen.blur_max_size has extreme value");
            }

            // Shrinks the longer side to maxSize and scales the other side by the same ratio with
            // integer math. Example: 2000x1000 with maxSize 500 gives 500x250.
            if (bitmapWidth > bitmapHeight && bitmapWidth > maxSize) {
                bitmapHeight = bitmapHeight * maxSize / bitmapWidth;
                bitmapWidth = maxSize;
            } else if (bitmapHeight >= bitmapWidth && bitmapHeight > maxSize) {
                bitmapWidth = bitmapWidth * maxSize / bitmapHeight;
                bitmapHeight = maxSize;
            }

            // Very thin images can truncate to zero. Example: 5000x1 with maxSize 500 gives
            // 1*500/5000 = 0.
            if (bitmapWidth == 0 || bitmapHeight == 0) {
                Widgets.Log.e(TAG, "Calculated crop area is empty. Will call callback.onFailure()");
                return null;
            }
            // Rounds each side up to the next multiple of 4, and adds 4 even when the side is
            // already a multiple. Example: 500x250 becomes 504x252, so a side can exceed maxSize
            // by up to 4.
            bitmapWidth = bitmapWidth - bitmapWidth % 4 + 4;
            bitmapHeight = bitmapHeight - bitmapHeight % 4 + 4;

            scaled = Bitmap.createScaledBitmap(src, bitmapWidth, bitmapHeight, true);
            Widgets.Log.d(TAG, "Scaled bitmap from " + src.getWidth() + "x" + src.getHeight() + " to " + scaled.getWidth() + "x" + scaled.getHeight());

            // The scaled bitmap comes back as the success result without cropping, so in this case
            // it does not have dstAspect.
            if (blurRadius < BLUR_RADIUS_LOWEST_THRESHOLD) {
                Widgets.Log.i(TAG, "blur radius is too small, will not do blur, instead returning scaled bitmap");
                return new Result(scaled, null);
            }

            // Returns null when blurring is unavailable or fails; control then falls through to
            // the scaled-only result.
            Bitmap blurred = BlurUtils.doBlur(context, scaled, blurRadius);
            if (blurred != null) {
                cropWidth = blurred.getWidth();
                cropHeight = blurred.getHeight();
                // Crops centrally along the side that is too long. Example: source 2000x1000
                // (aspect 2), dstAspect 1, blurred 504x252 gives cropWidth floor(252*1) = 252,
                // delta 252 and cropX 126. Equal aspects need no crop.
                if (srcAspect > dstAspect) {
                    //more width than desired, need to crop from width
                    cropWidth = (int) Math.floor(cropHeight * dstAspect);
                    int delta = blurred.getWidth() - cropWidth;
                    cropX = delta >> 1;
                } else if (srcAspect < dstAspect) {
                    //more height than desired, need to crop from height
                    cropHeight = (int) Math.floor(cropWidth / dstAspect);
                    int delta = blurred.getHeight() - cropHeight;
                    cropY = delta >> 1;
                }
                // A null matrix with filtering on copies the cropped region without any transform.
                Bitmap resized = Bitmap.createBitmap(blurred, cropX, cropY, cropWidth, cropHeight, null, true);
                Widgets.Log.d(TAG, "Cropping bitmap of " + resized.getWidth() + "x" + resized.getHeight());
                return new Result(resized, null);
            }
        } catch (Exception e) {
            // Also catches the maxSize IllegalArgumentException and any failure while scaling or
            // cropping.
            Widgets.Log.e(TAG, "Exception while blurring, see trace", e);
        }

        // Reached after any caught exception or a null blur; the scaled bitmap is returned as the
        // fallback when it was already created.
        if (scaled == null) {
            return null;
        } else {
            return new Result(null, scaled);
        }
    }

    /**
     * Exactly one field is set per instance: blurred on success, or scaled when only the unblurred
     * fallback exists.
     */
    private static class Result {
        Bitmap blurred;
        Bitmap scaled;

        Result(Bitmap blurred, Bitmap scaled) {
            this.blurred = blurred;
            this.scaled = scaled;
        }
    }

    /**
     * Convenient wrapper which calls blur with default radius
     * @see BlurUtils#blur(Context, Bitmap, float, float, BlurCallback)
     */
    public static void blur(Context context, Bitmap bitmap, float dstAspect, BlurCallback callback) {
        // Uses a radius of 14, inside the 0 to 25 range the documentation gives.
        blur(context, bitmap, dstAspect, DEFAULT_BLUR_RADIUS, callback);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap doBlur(Context context, Bitmap src, float blurRadius) {
        Bitmap dst = null;
        if (BlurUtils.isBlurEnabled()) {
            // Creates an ARGB_8888 output of the same size as src, to receive the script output.
            dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            if (!BlurUtils.doBlur(context, src, dst, blurRadius)) {
                dst = null;
            }
        }
        return dst;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean doBlur(Context context, Bitmap src, Bitmap dst, float blurRadius) {
        if (BlurUtils.isBlurEnabled()) {
            ScriptIntrinsicBlur blur = null;
            Allocation tmpIn = null;
            Allocation tmpOut = null;
            try {
                Widgets.Log.d(TAG, "Blurring bitmap of " + src.getWidth() + "x" + src.getHeight());

                // Reuses one process-wide RenderScript context; only the script and allocations
                // below are created per call and destroyed in finally.
                RenderScript rs = RenderScriptHolder.getRenderScript(context);

                // Allocate memory for Renderscript to work with
                blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                // The input allocation is shaped from src, and the output allocation copies its
                // type, so both match src's size and format.
                tmpIn = Allocation.createFromBitmap(rs, src, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                tmpOut = Allocation.createTyped(rs, tmpIn.getType());

                /**
                 * Set the blur radius.
                 */
                blur.setRadius(blurRadius);

                tmpIn.copyFrom(src);
                blur.setInput(tmpIn);
                // Perform the Renderscript
                blur.forEach(tmpOut);

                // Copy the final bitmap created by the out Allocation to the outBitmap
                tmpOut.copyTo(dst);
                return true;
            } catch (NoClassDefFoundError e) {
                Widgets.Log.e(TAG, "Cannot apply blur", e);
            } catch (Throwable e) {
                Widgets.Log.e(TAG, "Cannot apply blur", e);
            } finally {
                // Frees the per-call RenderScript objects on success and on failure alike; the
                // shared RenderScript context is left alive.
                if (tmpOut != null) {
                    tmpOut.destroy();
                }
                if (tmpIn != null) {
                    tmpIn.destroy();
                }
                if (blur != null) {
                    blur.destroy();
                }
            }
        }
        return false;
    }

    private static class RenderScriptHolder {
        private static RenderScript sRenderScript;

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private static RenderScript getRenderScript(Context context) {
            // Creates the context lazily, the first time it is needed, with checks before and
            // after taking the lock on BlurUtils.class. It uses the application context, so the
            // stored context is not the caller's.
            if (sRenderScript == null) {
                synchronized (BlurUtils.class) {
                    if (sRenderScript == null) {
                        sRenderScript = RenderScript.create(context.getApplicationContext());
                    }
                }
            }
            return sRenderScript;
        }
    }

    /**
     * Holds the caller's context, bitmap and callback until the task finishes.
     */
    private static class BlurAsyncTask extends AsyncTask<Void, Void, Result> {
        private Context context;
        private Bitmap src;
        private float dstAspect;
        private float blurRadius;
        private BlurCallback callback;

        BlurAsyncTask(Context context, Bitmap src, float dstAspect, float blurRadius, BlurCallback callback) {
            this.context = context;
            this.src = src;
            this.dstAspect = dstAspect;
            this.blurRadius = blurRadius;
            this.callback = callback;
        }

        @Override
        protected Result doInBackground(Void... params) {
            return blurInternal(context, src, dstAspect, blurRadius);
        }

        @Override
        protected void onPostExecute(Result result) {
            Widgets.Log.d(TAG, "blur finished");
            // Maps the outcomes: null gives onFailure(null), a blurred bitmap gives onSuccess, and
            // the scaled-only result gives onFailure with the unblurred scaled bitmap.
            if (result == null) {
                callback.onFailure(null);
            } else {
                if (result.blurred != null) {
                    callback.onSuccess(result.blurred);
                } else {
                    callback.onFailure(result.scaled);
                }
            }
        }
    }

    /**
     * onFailure's argument is either null or a downscaled, unblurred, uncropped bitmap that
     * callers can show instead.
     */
    public interface BlurCallback {
        void onSuccess(Bitmap result);
        void onFailure(Bitmap result);
    }
}
