/*
 * Shows a frame whose background is two stacked, blurred images that can be cross-faded by
 * changing the top layer's alpha. At construction it picks one of two strategies, depending on
 * whether blur is enabled. With blur, two full-size image views are added and a blur postprocessor
 * is applied to each image load; otherwise only a fixed background is set and every layer call is
 * ignored. The container records the layer URIs itself, so the getters report the last requested
 * URIs under either strategy. Calling pushBottomLayer rotates the stack: the old bottom becomes
 * the top and the new URI loads underneath.
 */
package me.tango.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.tango.android.utils.BlurUtils;

public class BlurredContainer extends FrameLayout {

    /**
     * Top-layer alpha values within this distance of 1 count as fully opaque, which hides the
     * bottom layer.
     */
    private static final float ALPHA_EPSILON = 0.005f;

    private BlurredContainerInternal impl;

    /**
     * Index 0 holds the top layer's URI and index 1 the bottom layer's; both start null.
     */
    private final String[] layerUris = new String[]{ null, null };

    public BlurredContainer(Context context) {
        super(context);
        sharedInitialization(14.0f);
    }

    public BlurredContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedInitialization(parseBlurRadius(attrs));
    }

    public BlurredContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedInitialization(parseBlurRadius(attrs));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BlurredContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sharedInitialization(parseBlurRadius(attrs));
    }

    private void sharedInitialization(float blurRadius) {
        if (BlurUtils.isBlurEnabled()) {
            impl = new BlurredContainerImpl(blurRadius);
        } else {
            impl = new BlurredContainerEmptyImpl();
        }
        impl.initWithParent(this);
    }

    /**
     * Reads the blur radius from XML, defaulting to 14. Values outside (0.0001, 25] fall back to
     * 14, so 30 becomes 14 while 20 is kept.
     */
    private float parseBlurRadius(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BlurredContainer);
        float blurRadius = ta.getFloat(R.styleable.BlurredContainer_bc_blurRadius, 14.0f);
        ta.recycle();

        if (blurRadius < (0.0001f) || blurRadius > 25.0f) {
            blurRadius = 14.0f;
        }

        return blurRadius;
    }

    public void setTopLayerImageUri(String uri) {
        layerUris[0] = uri;
        impl.setTopLayerImageUri(uri);
    }

    public void setBottomLayerImageUri(String uri) {
        layerUris[1] = uri;
        impl.setBottomLayerImageUri(uri);
    }

    public void setTopLayerAlpha(float alpha) {
        alpha = capAlphaValue(alpha);

        impl.setTopLayerAlpha(alpha);
    }

    /**
     * Updates the recorded URIs in the same order as the swap done by the blur strategy: the
     * previous bottom URI moves to the top slot, and the new URI takes the bottom slot.
     */
    public void pushBottomLayer(String uri, float topLayerNewAlpha) {
        layerUris[0] = layerUris[1];
        layerUris[1] = uri;

        topLayerNewAlpha = capAlphaValue(topLayerNewAlpha);

        impl.pushBottomLayer(uri, topLayerNewAlpha);
    }

    @Nullable
    public String getTopLayerImageUri() {
        return layerUris[0];
    }

    @Nullable
    public String getBottomLayerImageUri() {
        return layerUris[1];
    }

    /**
     * Clamps to [0, 1], so 1.3 becomes 1 and -0.2 becomes 0.
     */
    private float capAlphaValue(float alpha) {
        return Math.max(0, Math.min(1, alpha));
    }

    private interface BlurredContainerInternal {

        void initWithParent(FrameLayout parent);

        void setTopLayerImageUri(String layerUri);

        void setBottomLayerImageUri(String layerUri);

        void setTopLayerAlpha(float alpha);

        void pushBottomLayer(String newBottomLayerUri, float topLayerNewAlpha);

    }

    @SuppressWarnings("EmptyMethod")
    private static class BlurredContainerEmptyImpl implements BlurredContainerInternal {

        @Override
        public void initWithParent(FrameLayout parent) {
            // Without blur, this fixed drawable is the only visual; the later layer calls do
            // nothing.
            parent.setBackgroundResource(R.drawable.blurred_container_default_bg);
        }

        @Override
        public void setTopLayerImageUri(String layerUri) {
        }

        @Override
        public void setBottomLayerImageUri(String layerUri) {
        }

        @Override
        public void setTopLayerAlpha(float alpha) {
        }

        @Override
        public void pushBottomLayer(String newBottomLayerUri, float topLayerNewAlpha) {
        }
    }

    private static class BlurredContainerImpl implements BlurredContainerInternal {

        private SmartImageView topLayer;
        private SmartImageView bottomLayer;
        private ViewGroup parent;

        /**
         * Remembered so that a swap can apply the current alpha to whichever view becomes the new
         * top.
         */
        private float topLayerAlpha = 1.0f;
        private float blurRadius;

        public BlurredContainerImpl(float blurRadius) {
            this.blurRadius = blurRadius;
        }

        @Override
        public void initWithParent(FrameLayout parent) {
            this.parent = parent;

            // The bottom view is added first, so the top view, added second, draws above it.
            bottomLayer = createContentView(parent);
            topLayer = createContentView(parent);
        }

        @Override
        public void pushBottomLayer(String newBottomLayerUri, float topLayerNewAlpha) {
            // Stored before the swap because swapTopAndBottomLayers applies this value to the view
            // that becomes the top.
            topLayerAlpha = topLayerNewAlpha;

            swapTopAndBottomLayers();
            setBottomLayerImageUri(newBottomLayerUri);
        }

        @Override
        public void setTopLayerImageUri(String layerUri) {
            topLayer.smartSetImageUri(layerUri, null, null, createPostprocessor(topLayer));
        }

        @Override
        public void setBottomLayerImageUri(String layerUri) {
            bottomLayer.smartSetImageUri(layerUri, null, null, createPostprocessor(bottomLayer));
        }

        @Override
        public void setTopLayerAlpha(float alpha) {
            topLayerAlpha = alpha;
            topLayer.setAlpha(alpha);
            changeBottomVisibilityOnAlphaChange();
        }

        /**
         * The blur uses the target's measured aspect ratio (height / width). A 200x100 view gives
         * 0.5. An unmeasured view, where width or height is 0, falls back to 1, so loading a URI
         * before layout blurs with a square ratio.
         */
        private SmartImageViewPostprocessor createPostprocessor(SmartImageView target) {
            int width = target.getMeasuredWidth();
            int height = target.getMeasuredHeight();
            float aspectRatio;
            if ((width * height) <= 0.01f) {
                aspectRatio = 1f;
            } else {
                aspectRatio = (float) height / width;
            }
            return new SmartImageViewBlurPostprocessor(
                    parent.getContext(),
                    blurRadius,
                    aspectRatio);
        }

        private SmartImageView createContentView(ViewGroup parent) {
            SmartImageView view = new SmartImageView(parent.getContext());
            view.setPlaceholderImageResource(R.drawable.blurred_container_default_bg);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            parent.addView(view);
            return view;
        }

        private void swapTopAndBottomLayers() {
            SmartImageView bottomTmp = bottomLayer;
            bottomLayer = topLayer;
            topLayer = bottomTmp;

            // Re-adding the new bottom view at index 0 puts it first in drawing order, so it
            // renders beneath the new top view.
            parent.removeView(bottomLayer);
            parent.addView(bottomLayer, 0);

            // The bottom layer is always fully opaque, and only the top layer's alpha cross-fades
            // between the two images.
            bottomLayer.setAlpha(1.0f);
            topLayer.setAlpha(topLayerAlpha);
            changeBottomVisibilityOnAlphaChange();

            parent.requestLayout();
        }

        private void changeBottomVisibilityOnAlphaChange() {
            // When the top layer is effectively opaque, the bottom layer is set to GONE because it
            // cannot be seen. Otherwise it is made visible again, and the visibility is only
            // changed when it is not already VISIBLE.
            if (Math.abs(topLayerAlpha - 1) < ALPHA_EPSILON) {
                bottomLayer.setVisibility(View.GONE);
            } else if (bottomLayer.getVisibility() != View.VISIBLE) {
                bottomLayer.setVisibility(View.VISIBLE);
            }
        }
    }
}
