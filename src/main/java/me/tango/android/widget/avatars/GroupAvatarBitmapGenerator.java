/*
 * Renders a group avatar as one bitmap by inflating an offscreen layout of up to three image
 * slots, loading a URI into each, and drawing the layout once every started load has reported
 * back. generateBitmap sizes the layout, starts the loads and returns a GenerateBitmapData holding
 * the countdown, which each slot's ResultCallback reaches only through a weak reference and
 * decrements at most once. At zero the layout is drawn, the slots are cleared, and the caller's
 * callback gets the bitmap.
 */
package me.tango.android.widget.avatars;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

import me.tango.android.widget.R;
import me.tango.android.widget.SmartImageView;

public class GroupAvatarBitmapGenerator implements SmartImageView.BitmapGenerator {

    /**
     * Passed as the opaque para to generateBitmap; a placeholder of 0 or below and a mask of 0
     * mean none, and backgroundColor fills behind the slots when the bitmap is drawn.
     */
    static class AvatarPara {
        public final String[] uris;
        public final int maskResId;
        public final int avatarPlaceholderResId;
        public final int backgroundColor;

        public AvatarPara(String[] uris, int maskResId, int avatarPlaceholderResId, int backgroundColor) {
            this.uris = uris;
            this.maskResId = maskResId;
            this.avatarPlaceholderResId = avatarPlaceholderResId;
            this.backgroundColor = backgroundColor;
        }

    }

    @Override
    public Object generateBitmap(Object para, Context context, int width, int height,
                                 SmartImageView.BitmapGeneratorCallback bitmapGeneratorCallback) {

        AvatarPara avatarPara = (AvatarPara)para;
        String[] uris = avatarPara.uris;

        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.avatars_thumbnail, null);
        SmartImageView imgLeft = (SmartImageView) layout.findViewById(R.id.left);
        SmartImageView imgRightTop = (SmartImageView) layout.findViewById(R.id.right_top);
        SmartImageView imgRightBottom = (SmartImageView) layout.findViewById(R.id.right_bottom);
        SmartImageView[] avatarList = new SmartImageView[3];
        avatarList[0] = imgLeft;
        avatarList[1] = imgRightTop;
        avatarList[2] = imgRightBottom;

        // set default image
        if(avatarPara.avatarPlaceholderResId > 0) {
            for (SmartImageView img : avatarList) {
                img.setPlaceholderImageResource(avatarPara.avatarPlaceholderResId);
            }
        }

        // The countdown is capped at three because only three slots exist; for five URIs it starts
        // at 3 and the last two URIs are never loaded.
        GenerateBitmapData data = new GenerateBitmapData(bitmapGeneratorCallback, avatarPara, layout, avatarList, uris.length >= 3 ? 3 : uris.length);

        View mask = layout.findViewById(R.id.mask);
        boolean useMask = avatarPara.maskResId != 0;
        mask.setVisibility(useMask ? View.VISIBLE : View.GONE);
        if (useMask) {
            mask.setBackgroundResource(avatarPara.maskResId);
        }
        // One URI hides the whole right column so the left slot fills the frame; two show only the
        // top right slot; three or more show both right slots.
        if (uris.length > 1) {
            layout.findViewById(R.id.right).setVisibility(View.VISIBLE);
            imgRightTop.setVisibility(View.VISIBLE);
            imgRightBottom.setVisibility(uris.length > 2 ? View.VISIBLE : View.GONE);
        } else {
            layout.findViewById(R.id.right).setVisibility(View.GONE);
        }

        // Measuring and laying out at the exact target size gives the detached layout real bounds,
        // which onOneBitmapReady reads back through getWidth and getHeight to size the bitmap.
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, width, height);

        for (int i = 0, isize = Math.min(avatarList.length, uris.length); i < isize; i++) {
            final SmartImageView img = avatarList[i];
            // Each slot gets its own callback so duplicate terminal events are filtered per slot,
            // and the weak reference lets late results be dropped once the returned data object is
            // no longer held elsewhere.
            final ResultCallback callback = new ResultCallback(new WeakReference<GenerateBitmapData>(data));

            String uri = uris[i];
            if (!TextUtils.isEmpty(uri)) {
                img.smartSetImageUri(uri, EnumSet.of(SmartImageView.SetImageFlags.SubmitImmediately), callback);
            }
            else {
                // A blank URI counts as finished straight away; if every URI is blank, the bitmap
                // is drawn and delivered before this method returns.
                img.smartResetImage();
                callback.onFinish(true);
            }
        }

        return data;
    }

    private static class ResultCallback implements SmartImageView.LoadResultHandler {
        final WeakReference<GenerateBitmapData> m_data;

        public ResultCallback(WeakReference<GenerateBitmapData> data) {
            m_data = data;
        }

        /**
         * Set on the first terminal event so a later one from the same load, such as a cancel
         * after a failure, cannot decrement the shared count twice.
         */
        boolean m_gotResult = false;

        /**
         * The success flag does not change the outcome: a failed or cancelled slot counts toward
         * the countdown just like a loaded one.
         */
        private void onFinish(boolean bSuccess) {
            if (m_gotResult) {
                return;
            }
            m_gotResult = true;

            GenerateBitmapData data = m_data.get();
            if (data != null) {
                data.onOneBitmapReady();
            }
        }

        @Override
        public void onFinalImageLoaded() {
            onFinish(true);
        }

        @Override
        public void onIntermediateImageLoaded() {
            // do nothing
        }

        @Override
        public void onImageLoadingFailed() {
            onFinish(false);
        }

        @Override
        public void onImageLoadingCancelled() {
            onFinish(false);
        }

    }

    private static class GenerateBitmapData {
        int bitmapsToGo;
        final ViewGroup view;
        final SmartImageView[] images;
        final AvatarPara para;
        final SmartImageView.BitmapGeneratorCallback bitmapGeneratorCallback;

        public GenerateBitmapData(SmartImageView.BitmapGeneratorCallback bitmapGeneratorCallback, AvatarPara para, ViewGroup view, SmartImageView[] images, int bitmapsToGo) {
            this.bitmapGeneratorCallback = bitmapGeneratorCallback;
            this.para = para;
            this.view = view;
            this.images = images;
            this.bitmapsToGo = bitmapsToGo;
        }

        public void onOneBitmapReady() {
            // Calls after the count has reached zero return here, so the bitmap is drawn only
            // once.
            if (bitmapsToGo <= 0) return;

            --bitmapsToGo;

            // Starting from 3, the first two calls leave 2 and 1 and return; the third reaches 0
            // and draws.
            if (bitmapsToGo > 0) {
                return;
            }

            // generate bitmap now
            view.setBackgroundColor(para.backgroundColor);
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

            // Drawing must happen before the slots are reset below, or the bitmap would capture
            // cleared images.
            view.draw(new Canvas(bitmap));

            //recycle all imageviews

            for (SmartImageView img : images) {
                img.setPlaceholderImageResource(0);
                img.smartResetImage();
            }
            view.removeAllViews();

            if(bitmapGeneratorCallback != null){
                if(bitmap != null)
                    bitmapGeneratorCallback.onBitmapGenerated(bitmap);
                else
                    bitmapGeneratorCallback.onBitmapGenerationFailed();
            }
        }
    }
}
