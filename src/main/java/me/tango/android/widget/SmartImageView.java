/*
 * The URI and source-list setters end in load, or in a reset when given nothing. load records the
 * request and hands it to submit, which builds a Fresco controller from either a low-res/high-res
 * pair or a first-available list. A generation counter links each asynchronous step (delayed
 * high-res loads, posted bitmap generation, controller callbacks) to the load that started it.
 * Results of a superseded load are dropped, or still reach their own handler when handlers are
 * preserved. Host policy comes from a static External shared by all instances; without one, no
 * source is skipped for bandwidth, progressive loading follows only the flag, and the high-res
 * delay is zero. A no-crop source swaps the hierarchy's scale type until the next submit or reset
 * restores it.
 */
package me.tango.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * An image view over Fresco's drawee: loads an image from a URI (or a list of sources, or a generated bitmap),
 * with placeholder, overlay, rounding and load-result callbacks.
 */
public class SmartImageView extends GenericDraweeView {

    /**
     * Public scale types mapped onto Fresco's. MATRIX maps to FIT_XY, which stretches the image to
     * the view's bounds.
     */
    public enum ScaleType {
        CENTER_CROP(ScalingUtils.ScaleType.CENTER_CROP),
        CENTER_INSIDE(ScalingUtils.ScaleType.CENTER_INSIDE),
        FOCUS_CROP(ScalingUtils.ScaleType.FOCUS_CROP),
        MATRIX(ScalingUtils.ScaleType.FIT_XY);

        final ScalingUtils.ScaleType frescoScaleType;

        ScaleType(ScalingUtils.ScaleType frescoScaleType) {
            this.frescoScaleType = frescoScaleType;
        }
    }

    /**
     * The cache-only and HighResDelay flags take effect only through
     * smartSetImageUriWithLowResFirst. AutoPlayAnimations and ForceProgressiveImageLoading are
     * read each time a load is submitted.
     */
    public enum SetImageFlags {
        AutoPlayAnimations, SubmitImmediately, HighResFromCacheOnly, HighResDelay, LowResFromCacheOnly,
        ForceProgressiveImageLoading
    }

    /**
     * For URI loads, the handler of a superseded load is told nothing unless handlers are
     * preserved. A generated bitmap that arrives after a newer image was set reports cancellation
     * instead.
     */
    public interface LoadResultHandler {
        void onFinalImageLoaded();

        void onIntermediateImageLoaded();

        void onImageLoadingFailed();

        void onImageLoadingCancelled();
    }

    public interface BitmapGeneratorCallback {
        void onBitmapGenerated(Bitmap bitmap);

        void onBitmapGenerationFailed();
    }

    /**
     * Receives this view's width and height at the time of the call and reports through the
     * callback; smartSetBitmapGenerator ignores the return value.
     */
    public interface BitmapGenerator {
        Object generateBitmap(Object para, Context context, int width, int height, BitmapGeneratorCallback callback);
    }

    /** What the host app supplies: caches, pipeline config and bandwidth policy. */
    public interface External {
        /**
         * Checked per source in submit: when it returns false, sources marked adaptToBandwidth are
         * left out of the request.
         */
        boolean isDownlinkBandwidthGoodEnough();

        ImagePipelineConfig getFrescoImagePipelineConfig();

        MemoryCache<CacheKey, CloseableImage> getImageMemoryCache();

        SyncDiskCache getSyncDiskCache();

        /**
         * The wait applied to the high-res source when HighResDelay is set.
         */
        int getHighResDelayMillisec();

        void prefetch(@NonNull String resource);

        SmartImageViewChild createChild(Context context, int width, int height, int imageWidth, int imageHeight,
                                        ScaleType scaleType, ScaleType placeholderScaleType, ScaleType failureScaleType,
                                        boolean isCircular, RoundedParams overlayParams, float sizeMultiplier, int decodeDelayMs);

        boolean getUseFresco();

        boolean isProgressiveImageLoadingEnabled();
    }

    /** One source of an image; several are tried in order. */
    public static class ImageSourceDesc {
        public final String uri;
        /**
         * Decode size for this source. When both are 0 or less and resize-to-fit is on, request
         * uses the view's size instead.
         */
        public int resizeWidth;
        public int resizeHeight;
        /** Decode at the resize size keeping the whole picture (no crop to the view). */
        public boolean resizeNoCrop;
        /** 0: any source, 1: memory cache only, 2: memory or disk cache only. */
        public int cacheOnlyLevel;
        /**
         * Honored only on the second entry of a list of exactly two, where load and submit treat
         * it as the high-res half of a pair.
         */
        public boolean isPreferred;
        public boolean isFatal;
        /**
         * When set, the source is skipped if the host reports poor downlink bandwidth.
         */
        public boolean adaptToBandwidth;
        /**
         * Milliseconds to wait before requesting the preferred source. load sets it back to 0 once
         * the wait is scheduled, so the rescheduled load submits directly.
         */
        public int delayMillisec;

        public ImageSourceDesc(String uri) {
            this.uri = uri;
        }
    }

    private static final int PRESSED_DIM_COLOR = 0x66000000;

    /**
     * Shared by all instances; null means standalone mode.
     */
    private static External sExternal;

    private List<ImageSourceDesc> mImageSourceDescs;
    private Set<SetImageFlags> mFlags = Collections.emptySet();
    private boolean mResizeToFit;
    /**
     * Incremented by every load and reset. Asynchronous callbacks capture it and compare it with
     * the current value to tell whether their load is still the newest.
     */
    private int mGeneration;
    /**
     * When true, mViewWidth and mViewHeight replace getWidth and getHeight for resize-to-fit
     * decoding.
     */
    private boolean mViewSizeIsValid;
    private int mViewWidth;
    private int mViewHeight;
    private boolean mDimOnPressed;
    private boolean mPreserveLoadResultHandlers;
    /**
     * The handler, possibly wrapped, that the next submit installs; null means no controller
     * listener is attached.
     */
    private LoadResultHandler mLoadResultHandler;
    /**
     * The scale type in effect before a resizeNoCrop source forced FIT_CENTER. It is non-null only
     * while that override is active.
     */
    private ScalingUtils.ScaleType mScaleTypeBeforeNoCrop;

    public SmartImageView(Context context) {
        this(false, context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        this(false, context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        this(false, context, attrs, defStyle);
    }

    public SmartImageView(boolean roundAsCircle, Context context) {
        super(context);
        init(roundAsCircle, context, null);
    }

    public SmartImageView(boolean roundAsCircle, Context context, AttributeSet attrs) {
        super(context, attrs);
        init(roundAsCircle, context, attrs);
    }

    public SmartImageView(boolean roundAsCircle, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(roundAsCircle, context, attrs);
    }

    /**
     * Rounding is built from the SmartImageView styleable attributes plus the circle flag. The
     * finally block recycles the TypedArray even if building the params throws.
     */
    private void init(boolean roundAsCircle, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartImageView);
        try {
            getHierarchy().setRoundingParams(new RoundedParams(a, roundAsCircle));
        } finally {
            a.recycle();
        }
    }

    /**
     * Affects every instance, and each later load reads it when deciding bandwidth skips and
     * progressive rendering.
     */
    public static void setExternal(External external) {
        sExternal = external;
    }

    /** True while no host has installed its {@link External}. */
    public static boolean isInStandaloneMode() {
        return sExternal == null;
    }

    public static int getHighResDelayMillisec() {
        // Without a host this is 0, so HighResDelay then schedules no wait.
        return sExternal != null ? sExternal.getHighResDelayMillisec() : 0;
    }

    /**
     * Turns a resource id into a URI so that resources load through the same pipeline as any other
     * image.
     */
    public static String resourceIdToUri(int resId) {
        return UriUtil.getUriForResourceId(resId).toString();
    }

    public void setPlaceholderImageResource(int resId) {
        // Id 0 clears the placeholder rather than being looked up as a resource.
        if (resId == 0) {
            getHierarchy().setPlaceholderImage(null);
        } else {
            getHierarchy().setPlaceholderImage(resId);
        }
    }

    public void setPlaceholderImageResource(int resId, ScaleType scaleType) {
        getHierarchy().setPlaceholderImage(resId, scaleType.frescoScaleType);
    }

    public void setActualImageScaleType(ScaleType scaleType) {
        // Clearing the saved value keeps a later restoreScaleTypeAfterNoCrop from overwriting this
        // explicit choice.
        mScaleTypeBeforeNoCrop = null;
        getHierarchy().setActualImageScaleType(scaleType.frescoScaleType);
    }

    public void setActualImageFocusPoint(PointF focusPoint) {
        getHierarchy().setActualImageFocusPoint(focusPoint);
    }

    public void setPlaceholderImage(Drawable drawable) {
        getHierarchy().setPlaceholderImage(drawable);
    }

    public void setOverlayDrawable(Drawable drawable) {
        getHierarchy().setOverlayImage(drawable);
    }

    public void setResizeToFit(boolean resizeToFit) {
        mResizeToFit = resizeToFit;
    }

    /**
     * Lets a subclass that measures itself hand over its final size before layout, so that images resized to fit
     * are decoded at that size; invalid (false) until the next measure.
     */
    protected void setViewSizeIsValid(boolean valid, int width, int height) {
        mViewSizeIsValid = valid;
        mViewWidth = width;
        mViewHeight = height;
    }

    /** The image is drawn by the drawee itself: this view has no child views. */
    protected int getChildCount() {
        return 0;
    }

    protected View getChildAt(int index) {
        return null;
    }

    /** While on, the image is drawn darker for as long as it is pressed. */
    public void setDimOnPressedEnabled(boolean enabled) {
        mDimOnPressed = enabled;
        // Refreshing the drawable state makes drawableStateChanged apply or clear the dim right
        // away, not on the next press.
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The dim is a color filter on the whole drawee. SRC_ATOP darkens only drawn pixels, so
        // transparent areas stay transparent.
        if (mDimOnPressed && isPressed()) {
            setColorFilter(PRESSED_DIM_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }

    /**
     * When on, each load's handler keeps hearing its own load's results after a newer load started (the handler
     * tells them apart); by default only the newest load's handler is told.
     */
    public void setPreserveLoadResultHandlers(boolean preserve) {
        mPreserveLoadResultHandlers = preserve;
    }

    /** A subclass may wrap each load's handler (null when the caller gave none) to follow the results itself. */
    protected LoadResultHandler maybeWrapLoadResultHandler(LoadResultHandler handler) {
        return handler;
    }

    public void getActualImageBounds(RectF outBounds) {
        getHierarchy().getActualImageBounds(outBounds);
    }

    public List<ImageSourceDesc> getImageSourceDescs() {
        return mImageSourceDescs;
    }

    public Set<SetImageFlags> getFlags() {
        return mFlags;
    }

    public void smartResetImage() {
        // Bumping the generation makes any pending delayed load, posted generation or controller
        // callback of the previous image treat itself as stale.
        mGeneration++;
        mImageSourceDescs = null;
        mFlags = Collections.emptySet();
        setController(null);
        // Undoes any FIT_CENTER forced by a no-crop source, so the next image uses the view's own
        // scale type.
        restoreScaleTypeAfterNoCrop();
        getHierarchy().reset();
    }

    /** Loads the current sources again (after they changed on disk or failed). */
    public void smartRefreshImage() {
        // The stored sources and flags are reused, but the earlier handler is not and no
        // postprocessor is applied.
        if (mImageSourceDescs != null) {
            load(mImageSourceDescs, mFlags, null, null);
        }
    }

    public void smartSetImageResource(int resId) {
        smartSetImageUri(resourceIdToUri(resId));
    }

    public void smartSetImageUri(String uri) {
        smartSetImageUri(uri, null, null, null);
    }

    public void smartSetImageUri(String uri, Set<SetImageFlags> flags) {
        smartSetImageUri(uri, flags, null, null);
    }

    public void smartSetImageUri(String uri, Set<SetImageFlags> flags, LoadResultHandler handler) {
        smartSetImageUri(uri, flags, handler, null);
    }

    public void smartSetImageUri(String uri, Set<SetImageFlags> flags, LoadResultHandler handler,
                                 SmartImageViewPostprocessor postprocessor) {
        // A null or empty URI clears the view and reports failure at once, without calling Fresco.
        if (TextUtils.isEmpty(uri)) {
            smartResetImage();
            if (handler != null) handler.onImageLoadingFailed();
            return;
        }
        // A single source goes through load like any list; with no preferred source it becomes a
        // one-item first-available request.
        List<ImageSourceDesc> descs = new ArrayList<>(1);
        descs.add(new ImageSourceDesc(uri));
        load(descs, flags, handler, postprocessor);
    }

    /** Shows the drawable in place of any loaded or loading image. */
    public void smartSetImageDrawable(Drawable drawable) {
        smartResetImage();
        // The reset comes first so that an in-flight request cannot later replace this drawable,
        // which is shown at full progress without a fade.
        getHierarchy().setImage(drawable, 1f, true);
    }

    /** Shows the first of the URIs that loads. */
    public void smartSetFirstAvailableImageUri(String[] uris, Set<SetImageFlags> flags, LoadResultHandler handler) {
        // Null and empty URIs are dropped; if none remain, smartSetImageSourceDescs resets the
        // view and reports failure.
        List<ImageSourceDesc> descs = new ArrayList<>(uris.length);
        for (String uri : uris) {
            if (!TextUtils.isEmpty(uri)) descs.add(new ImageSourceDesc(uri));
        }
        smartSetImageSourceDescs(descs, flags, handler);
    }

    public void smartSetImageUriWithLowResFirst(String lowResUri, String highResUri, Set<SetImageFlags> flags) {
        smartSetImageUriWithLowResFirst(lowResUri, highResUri, flags, null);
    }

    /**
     * Shows the low-res image while the high-res one loads. Flags: LowResFromCacheOnly / HighResFromCacheOnly take
     * that image only from the caches; HighResDelay asks for the high-res one after the host's delay.
     */
    public void smartSetImageUriWithLowResFirst(String lowResUri, String highResUri, Set<SetImageFlags> flags,
                                                LoadResultHandler handler) {
        // Without a low-res URI this is an ordinary single-URI load, so the cache-only and delay
        // flags are not applied to the high-res URI.
        if (TextUtils.isEmpty(lowResUri)) {
            smartSetImageUri(highResUri, flags, handler);
            return;
        }
        Set<SetImageFlags> f = flags != null ? flags : Collections.<SetImageFlags>emptySet();
        ImageSourceDesc low = new ImageSourceDesc(lowResUri);
        // With LowResFromCacheOnly, the low-res image is never fetched from the network.
        low.cacheOnlyLevel = f.contains(SetImageFlags.LowResFromCacheOnly) ? 2 : 0;
        if (TextUtils.isEmpty(highResUri)) {
            // With no high-res URI the low-res one loads alone, still honoring its cache-only
            // flag.
            smartSetImageSourceDescs(Collections.singletonList(low), f, handler);
            return;
        }
        ImageSourceDesc high = new ImageSourceDesc(highResUri);
        // Marked preferred and placed second, which is the exact shape load and submit look for to
        // build a low-res/high-res pair.
        high.isPreferred = true;
        high.cacheOnlyLevel = f.contains(SetImageFlags.HighResFromCacheOnly) ? 2 : 0;
        // Example: with HighResDelay and a host delay of 300 ms, load shows the low-res image now
        // and requests the pair 300 ms later.
        high.delayMillisec = f.contains(SetImageFlags.HighResDelay) ? getHighResDelayMillisec() : 0;
        List<ImageSourceDesc> descs = new ArrayList<>(2);
        descs.add(low);
        descs.add(high);
        load(descs, f, handler, null);
    }

    public void smartSetImageSourceDescs(List<ImageSourceDesc> descs, Set<SetImageFlags> flags, LoadResultHandler handler) {
        // A null or empty list clears the view and reports failure.
        if (descs == null || descs.isEmpty()) {
            smartResetImage();
            if (handler != null) handler.onImageLoadingFailed();
            return;
        }
        load(descs, flags, handler, null);
    }

    /** Generates the image with the given generator at this view's size, then shows it. */
    public void smartSetBitmapGenerator(final BitmapGenerator generator, final Object para, Set<SetImageFlags> flags,
                                        final LoadResultHandler handler) {
        // The reset cancels any URI load first. The generation captured after it identifies this
        // generation request.
        smartResetImage();
        mFlags = flags != null ? flags : Collections.<SetImageFlags>emptySet();
        final int generation = mGeneration;
        // Before layout the size is 0, so generation is retried once after a post. If the view
        // still has no size then, the handler hears a failure; if another image was set in
        // between, nothing is reported.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (generation == mGeneration && getWidth() > 0 && getHeight() > 0) {
                        generate(generator, para, handler, generation);
                    } else if (generation == mGeneration && handler != null) {
                        handler.onImageLoadingFailed();
                    }
                }
            });
        } else {
            generate(generator, para, handler, generation);
        }
    }

    private void generate(BitmapGenerator generator, Object para, final LoadResultHandler handler, final int generation) {
        generator.generateBitmap(para, getContext(), getWidth(), getHeight(), new BitmapGeneratorCallback() {
            @Override
            public void onBitmapGenerated(Bitmap bitmap) {
                // A bitmap that arrives after another image was set is not shown, and the load is
                // reported as cancelled.
                if (generation != mGeneration) {
                    if (handler != null) handler.onImageLoadingCancelled();
                    return;
                }
                // The bitmap is wrapped with this view's resources and shown at once at full
                // progress.
                getHierarchy().setImage(new BitmapDrawable(getResources(), bitmap), 1f, true);
                if (handler != null) handler.onFinalImageLoaded();
            }

            @Override
            public void onBitmapGenerationFailed() {
                // Failures are passed on whether or not a newer image has been set since.
                if (handler != null) handler.onImageLoadingFailed();
            }
        });
    }

    /**
     * Records the sources, flags and handler as the view's current state before anything else, so
     * smartRefreshImage and the getters see the new request even when Fresco is not initialized.
     */
    private void load(List<ImageSourceDesc> descs, Set<SetImageFlags> flags, LoadResultHandler handler,
                      SmartImageViewPostprocessor postprocessor) {
        mGeneration++;
        mImageSourceDescs = descs;
        mFlags = flags != null ? flags : Collections.<SetImageFlags>emptySet();
        // The subclass hook wraps the handler once per load, and submit installs the wrapped one.
        mLoadResultHandler = maybeWrapLoadResultHandler(handler);
        // Without an initialized Fresco nothing is requested; the handler hears a failure instead.
        if (!Fresco.hasBeenInitialized()) {
            if (mLoadResultHandler != null) mLoadResultHandler.onImageLoadingFailed();
            return;
        }
        // Only a list of exactly two whose second entry is preferred counts as a pair. Any other
        // list, including one with a preferred entry elsewhere, becomes a first-available request.
        ImageSourceDesc preferred = descs.size() == 2 && descs.get(1).isPreferred ? descs.get(1) : null;
        if (preferred != null && preferred.delayMillisec > 0) {
            // The low-res image now, the pair once the delay has passed (unless another load came first).
            final List<ImageSourceDesc> pair = descs;
            final Set<SetImageFlags> pairFlags = mFlags;
            final LoadResultHandler pairHandler = handler;
            final int generation = mGeneration;
            final int delay = preferred.delayMillisec;
            // Clearing the wait keeps the second load call from scheduling it again. It changes
            // the caller's ImageSourceDesc, which is also in the stored list, so a later refresh
            // loads the pair without waiting.
            preferred.delayMillisec = 0;
            mLoadResultHandler = null; // the handler hears the pair, not the low-res image alone
            // The low-res source is submitted alone, as a first-available request with no
            // postprocessor and no listener.
            submit(pair.subList(0, 1), null, null);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The second pass bumps the generation again, so callbacks from the
                    // low-res-only controller no longer count as current.
                    if (generation == mGeneration) load(pair, pairFlags, pairHandler, null);
                }
            }, delay);
            return;
        }
        submit(descs, preferred, postprocessor);
    }

    /** With a preferred (high-res) source the other one is its low-res image; else the first available is shown. */
    private void submit(List<ImageSourceDesc> descs, ImageSourceDesc preferred, SmartImageViewPostprocessor postprocessor) {
        // Restoring first means a no-crop override lasts only while a no-crop source is part of
        // the current request; request sets it again when needed. If every source is skipped and
        // none is preferred, the controller is built with no request.
        restoreScaleTypeAfterNoCrop();
        List<ImageRequest> requests = new ArrayList<>(descs.size());
        for (ImageSourceDesc desc : descs) {
            // Skipped only when a host exists and reports poor bandwidth; in standalone mode these
            // sources are always kept. The preferred source is requested below whatever its flag
            // says.
            if (desc.adaptToBandwidth && sExternal != null && !sExternal.isDownlinkBandwidthGoodEnough()) continue;
            if (desc != preferred) requests.add(request(desc, postprocessor));
        }
        // setOldController lets Fresco reuse the existing controller instead of creating another
        // one.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setAutoPlayAnimations(mFlags.contains(SetImageFlags.AutoPlayAnimations));
        if (preferred != null) {
            if (!requests.isEmpty()) controller.setLowResImageRequest(requests.get(0));
            controller.setImageRequest(request(preferred, postprocessor));
        } else if (!requests.isEmpty()) {
            controller.setFirstAvailableImageRequests(requests.toArray(new ImageRequest[0]));
        }
        // No listener is attached without a handler, as in the low-res-only stage of a delayed
        // pair.
        if (mLoadResultHandler != null) {
            // The generation and handler are captured per controller, so current can match each
            // callback to its own load.
            final int generation = mGeneration;
            final LoadResultHandler loadHandler = mLoadResultHandler;
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    LoadResultHandler handler = current(generation, loadHandler);
                    if (handler != null) handler.onFinalImageLoaded();
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    LoadResultHandler handler = current(generation, loadHandler);
                    if (handler != null) handler.onIntermediateImageLoaded();
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    LoadResultHandler handler = current(generation, loadHandler);
                    if (handler != null) handler.onImageLoadingFailed();
                }

                @Override
                public void onRelease(String id) {
                    // A release is reported as cancellation. New loads and resets bump the
                    // generation first, so releases after them reach only preserved handlers.
                    LoadResultHandler handler = current(generation, loadHandler);
                    if (handler != null) handler.onImageLoadingCancelled();
                }
            });
        }
        setController(controller.build());
    }

    private void restoreScaleTypeAfterNoCrop() {
        if (mScaleTypeBeforeNoCrop != null) {
            getHierarchy().setActualImageScaleType(mScaleTypeBeforeNoCrop);
            mScaleTypeBeforeNoCrop = null;
        }
    }

    /**
     * Example: a load started at generation 5 calls back after a newer load made it 6; this
     * returns null and the callback is skipped unless handlers are preserved.
     */
    private LoadResultHandler current(int generation, LoadResultHandler loadHandler) {
        return generation == mGeneration || mPreserveLoadResultHandlers ? loadHandler : null;
    }

    /**
     * Builds one Fresco request from a source: resize size, no-crop scale override, cache-only
     * floor, postprocessor and progressive rendering.
     */
    private ImageRequest request(ImageSourceDesc desc, SmartImageViewPostprocessor postprocessor) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(desc.uri));
        int w = desc.resizeWidth, h = desc.resizeHeight;
        // Explicit sizes win. The view's size is used only when neither side is positive and
        // resize-to-fit is on, and the subclass's size is taken when it is valid. Example: a 0×0
        // source in a 200×100 view decodes at 200×100.
        if (mResizeToFit && w <= 0 && h <= 0) {
            w = mViewSizeIsValid ? mViewWidth : getWidth();
            h = mViewSizeIsValid ? mViewHeight : getHeight();
        }
        // A resize needs both sides positive, so a view that has no size yet gets no resize
        // options.
        if (w > 0 && h > 0) builder.setResizeOptions(new ResizeOptions(w, h));
        if (desc.resizeNoCrop) {
            // The original scale type is saved only once, so several no-crop sources in one
            // request still restore the view's own type, not FIT_CENTER.
            if (mScaleTypeBeforeNoCrop == null) mScaleTypeBeforeNoCrop = getHierarchy().getActualImageScaleType();
            getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
        // Any other level, 0 included, leaves the request free to reach the network.
        if (desc.cacheOnlyLevel == 1) {
            builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE);
        } else if (desc.cacheOnlyLevel == 2) {
            builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.DISK_CACHE);
        }
        if (postprocessor != null) builder.setPostprocessor(postprocessor);
        // Progressive rendering is on when this load's flags force it or the host enables it for
        // all loads.
        builder.setProgressiveRenderingEnabled(mFlags.contains(SetImageFlags.ForceProgressiveImageLoading)
                || (sExternal != null && sExternal.isProgressiveImageLoadingEnabled()));
        return builder.build();
    }
}
