/*
 * Builds one square bitmap from up to three contact thumbnails for SmartImageView. generateBitmap
 * lays out one offscreen SmartImageView per account key, starts an asynchronous thumbnail load
 * into each and returns a CompositeState. Each load's finish callback counts down in that shared
 * state. When the last load finishes, the views are drawn onto a canvas filled with the background
 * color, a stripe is added for read-only specs, and the result goes to the callback. With no
 * account keys no load starts, so the callback is not invoked.
 */
package com.prisatro.app.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.util.account.AccountKey;
import com.prisatro.call_base.util.thumbnail.ThumbnailSpec;
import com.prisatro.corefacade.social.GetFlag;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.widget.SmartImageView;

/**
 * Composes up to three contact thumbnails into one bitmap.
 */
public class CompositeAvatarGenerator implements SmartImageView.BitmapGenerator {
    @Override
    public Object generateBitmap(Object input, Context context, int desiredWidth, int desiredHeight, SmartImageView.BitmapGeneratorCallback bitmapGeneratorCallback) {
        ThumbnailSpec thumbnailSpec = (ThumbnailSpec) input;
        final AccountKey[] accountKeys = thumbnailSpec.thumbnails;

        Rect bitmapRect = new Rect(0, 0, thumbnailSpec.diameter, thumbnailSpec.diameter);
        List<SmartImageView> views = new ArrayList<SmartImageView>();
        // The gap between tiles is one density-scaled pixel. On each side of the vertical split
        // the tiles are set back by this amount, so the background shows between them.
        int bleedAllowence = (int) TangoUtils.scaleForDensity(1, context);
        if (accountKeys.length >= 1) {
            SmartImageView sv = new SmartImageView(context);
            {
                // With a fade duration of 0, the image drawn into the composite is not caught
                // partway through a fade.
                sv.getHierarchy().setFadeDuration(0);
                sv.setPlaceholderImageResource(R.drawable.ic_contact_thumb_default, SmartImageView.ScaleType.CENTER_CROP);
                // Example with diameter 100 and bleedAllowence 2: a single key gives a 100x100
                // tile. Two or more keys give a left tile 0..48 wide and 100 tall.
                int w = 0 + thumbnailSpec.diameter;
                int h = 0 + thumbnailSpec.diameter;
                if (accountKeys.length > 1) {
                    w /= 2;
                    w -= bleedAllowence;
                }
                // Each view is measured and laid out before drawing, so it has a size and
                // position. The compositor later translates the canvas by that position.
                sv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                sv.layout(0, 0, w, h);
                views.add(sv);
            }
        }
        if (accountKeys.length >= 2) {
            SmartImageView sv = new SmartImageView(context);
            {
                sv.getHierarchy().setFadeDuration(0);
                sv.setPlaceholderImageResource(R.drawable.ic_contact_thumb_default, SmartImageView.ScaleType.CENTER_CROP);
                // Example with diameter 100 and bleedAllowence 2: x is 52, so the right tile is 48
                // wide. With exactly two keys it is 100 tall; with three it is 100/2-2 = 48 tall.
                int x = (thumbnailSpec.diameter/2) + bleedAllowence;
                int w = thumbnailSpec.diameter;
                int h = thumbnailSpec.diameter;
                if (accountKeys.length > 2) {
                    h /= 2;
                    h -= bleedAllowence;
                }
                sv.measure(View.MeasureSpec.makeMeasureSpec(w - x, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                sv.layout(x, 0, w, h);
                views.add(sv);
            }
        }
        if (accountKeys.length >= 3) {
            SmartImageView sv = new SmartImageView(context);
            {
                sv.getHierarchy().setFadeDuration(0);
                sv.setPlaceholderImageResource(R.drawable.ic_contact_thumb_default, SmartImageView.ScaleType.CENTER_CROP);
                // Same example: the bottom-right tile spans 52..100 in both directions. It sits 4
                // pixels from the top-right tile and the left tile.
                int x = (thumbnailSpec.diameter/2) + bleedAllowence;
                int y = (thumbnailSpec.diameter/2) + bleedAllowence;
                int w = thumbnailSpec.diameter;
                int h = thumbnailSpec.diameter;
                sv.measure(View.MeasureSpec.makeMeasureSpec(w - x, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h - y, View.MeasureSpec.EXACTLY));
                sv.layout(x, y, w, h);
                views.add(sv);
            }
        }

        CompositeState compositeState = new CompositeState(bitmapGeneratorCallback, thumbnailSpec, context, bitmapRect, views);
        GetFlag flag;
        // Specs marked cachedOnly load with GetFlag.NotRequest; all others use GetFlag.Auto.
        if (thumbnailSpec.cachedOnly) {
            flag = GetFlag.NotRequest;
        } else {
            flag = GetFlag.Auto;
        }
        for (int i = 0; i < views.size(); i++) {
            // Key i is paired with view i, so keys beyond the third are ignored. Each view gets
            // its own SingleFinishCallback, and all of them share compositeState.
            ContactThumbnailLoader.loadThumbnail(accountKeys[i].accountId, accountKeys[i].userId, views.get(i), R.drawable.ic_contact_thumb_default, flag, new SingleFinishCallback(compositeState), true);
        }

        // The shared state is returned as the handle for this generation. The bitmap itself
        // arrives later through the callback.
        return compositeState;
    }

    /**
     * Makes each view count down at most once, even if the loader reports finish again. The
     * success flag is ignored, so a failed load still counts and its view keeps the placeholder.
     */
    private static class SingleFinishCallback implements ContactThumbnailLoader.FinishListener {
        public SingleFinishCallback(CompositeState compositor) {
            this.compositor = compositor;
        }

        @Override
        public void onFinish(boolean success) {
            if (m_gotResult) {
                // don't react twice
                return;
            }
            m_gotResult = true;
            compositor.onOneBitmapReady();
        }

        final CompositeState compositor;
        boolean m_gotResult = false;
    }

    private static class CompositeState {
        final SmartImageView.BitmapGeneratorCallback bitmapGeneratorCallback;
        final ThumbnailSpec spec;
        final Context context;
        final Rect bounds;
        final List<SmartImageView> views;
        /**
         * Starts at the number of views and reaches zero only once every load has finished.
         */
        int bitmapsToGo;

        public CompositeState(SmartImageView.BitmapGeneratorCallback bitmapGeneratorCallback, ThumbnailSpec spec, Context context, Rect bounds, List<SmartImageView> views) {
            this.bitmapGeneratorCallback = bitmapGeneratorCallback;
            this.spec = spec;
            this.context = context;
            this.bounds = bounds;
            this.views = views;
            this.bitmapsToGo = views.size();
        }

        /**
         * Example with three views: the first two calls decrement to 2 and 1 and return. The third
         * reaches 0 and composes. Any further call returns at the first check.
         */
        public void onOneBitmapReady() {
            if (bitmapsToGo <= 0 ) return;
            bitmapsToGo -= 1;
            if (bitmapsToGo > 0 ) return;

            // create bitmap and compose the views onto it
            Bitmap drawingBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas drawingCanvas = new Canvas(drawingBitmap);
            {
                Paint backgroundPaint = new Paint();
                backgroundPaint.setColor(spec.backgroundColor);
                drawingCanvas.drawPaint(backgroundPaint);
            }
            for (View view : views) {
                // Hidden views are skipped, but their placeholder and image are still cleared
                // below.
                if (view.getVisibility() == View.VISIBLE) {
                    drawingCanvas.save();
                    // Moves the origin to the view's laid-out position, so each tile is drawn in
                    // its own slot of the square.
                    drawingCanvas.translate(view.getLeft(), view.getTop());
                    view.draw(drawingCanvas);
                    drawingCanvas.restore();
                }
                SmartImageView snView = (SmartImageView)view;
                // After drawing, the placeholder and image are reset, since only the composed
                // bitmap is kept.
                snView.setPlaceholderImageResource(0);
                snView.smartResetImage();
            }
            if (spec.readOnly){
                // For read-only specs the stripe drawable is stretched over the whole square, on
                // top of the tiles.
                Drawable stripe = context.getResources().getDrawable(R.drawable.tc_thumbnail_stripe).mutate();
                stripe.setBounds(bounds);
                stripe.draw(drawingCanvas);
            }
            if (bitmapGeneratorCallback != null) {
                if (drawingBitmap != null) {
                    bitmapGeneratorCallback.onBitmapGenerated(drawingBitmap);
                } else {
                    bitmapGeneratorCallback.onBitmapGenerationFailed();
                }
            }
        }
    }
}
