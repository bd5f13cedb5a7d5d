/*
 * Fresco calls process with the decoded bitmap. BlurUtils.syncBlur computes the blur, and the
 * result is drawn into a bitmap from Fresco's factory, which is what the pipeline gets back. When
 * syncBlur returns null, the base class's default processing is used instead.
 */
package me.tango.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import me.tango.android.utils.BlurUtils;

/**
 * Blurs the decoded image with the given radius, cropped to the given aspect ratio (height / width).
 */
public class SmartImageViewBlurPostprocessor extends SmartImageViewPostprocessor {
    private final Context mContext;
    private final float mBlurRadius;
    private final float mAspectRatio;

    public SmartImageViewBlurPostprocessor(Context context, float blurRadius, float aspectRatio) {
        // Only the application context is kept, so the postprocessor holds no reference to the
        // caller's context.
        mContext = context.getApplicationContext();
        mBlurRadius = blurRadius;
        mAspectRatio = aspectRatio;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        Bitmap blurred = BlurUtils.syncBlur(mContext, sourceBitmap, mAspectRatio, mBlurRadius);
        if (blurred == null) {
            return super.process(sourceBitmap, bitmapFactory);
        }
        CloseableReference<Bitmap> ref = bitmapFactory.createBitmap(blurred.getWidth(), blurred.getHeight());
        new Canvas(ref.get()).drawBitmap(blurred, 0, 0, null);
        return ref;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // The radius and aspect ratio are part of the key, so differently blurred versions of one
        // image are cached apart, while equal parameters share one entry.
        return new SimpleCacheKey("blur:" + mBlurRadius + ":" + mAspectRatio);
    }
}
