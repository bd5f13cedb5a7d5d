/*
 * Builds chat-background wallpapers from a media image and applies them to a chat screen.
 * generate, which refuses to run on the main thread, decodes a downsampled copy of the image
 * through download, derives toolbar and text colors with Palette, optionally blurs it, then writes
 * a portrait and a landscape JPEG into a cache subdirectory and wraps their Uris in a Wallpaper.
 * Each JPEG is center-cropped to the display size by scaleCenterCrop with a tinted overlay.
 * ChatHistoryActivityHelper later decodes the file matching the current orientation, sets it as
 * the window background, recolors the toolbar and text, and keeps the current Wallpaper so it
 * survives state save and restore.
 */
package me.tango.android.chat.history.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import me.tango.android.Widgets;
import me.tango.android.chat.header.ChatHeaderController;
import me.tango.android.chat.history.R;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;
import me.tango.android.chat.history.ui.ChatHistoryView;
import me.tango.android.media.Media;
import me.tango.android.utils.BlurUtils;

public class ChatWallpaper {

    public interface Downloader {
        /**
         * Download Drawable from uri.
         * @param uri - uri to get drawable from
         * @return downloaded drawable
         */
        Drawable download(@NonNull Uri uri) throws IOException;
    }
    /**
     * Each call supplies a fresh stream for the media; download calls it twice, once to read only
     * the bounds and once to decode, and closes each stream itself.
     */
    public interface BitmapProvider {
        InputStream getBitmapInputStream(Media media) throws IOException;
    }

    public interface Callback {

        void onError(@Nullable Exception e);

        void onSuccess(@NonNull Drawable wallpaper);
    }

    public void apply(@NonNull Activity activity, @NonNull Uri uri, @NonNull Downloader downloader, @Nullable Callback callback, float precentage, int overlay) {
    }

    private static final String TAG = "ChatWallpaper";

    /**
     * Returns null when download yields no bitmap, as after OutOfMemoryError, and throws
     * IllegalArgumentException on the main thread. IOException from the provider, the UTF-8
     * encoding or the file writes propagates to the caller.
     */
    @Nullable
    Wallpaper generate(@NonNull Context context, @NonNull Media media, @NonNull String backgroundUid,
                       @NonNull BitmapProvider bit, float blurPercent, int overlayColor) throws IOException {
        String errorMessage;
        Wallpaper wallpaper = null;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The short and long display sides are taken regardless of current orientation, so on
            // a 1080x1920 screen the portrait target is always 1080x1920 and the landscape target
            // 1920x1080.
            float scaledRealWidth = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            float scaledRealHeight = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);

            final Uri uri = media.uri();
            @Nullable Bitmap bitmap = null;


            bitmap = download(context, bit, media);
            if (bitmap != null) {
                final Palette palette = new Palette.Builder(bitmap).generate();
                // Tries the dark muted swatch, then muted, then vibrant, then the first swatch
                // Palette found; with no swatches at all swatch stays null, and text, shadow and
                // toolbar colors all stay 0.
                Palette.Swatch swatch = palette.getDarkMutedSwatch();
                if (swatch == null) {
                    swatch = palette.getMutedSwatch();
                }
                if (swatch == null) {
                    swatch = palette.getVibrantSwatch();
                }
                if (swatch == null && palette.getSwatches().size() > 0) {
                    swatch = palette.getSwatches().get(0);
                }

                // Scaling the whole image down to one filtered pixel gives a single representative
                // color, and its lightness decides the text contrast below.
                final Bitmap singlePixelBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
                @ColorInt int textColor = 0;
                @ColorInt int shadowColor = 0;
                Palette.Swatch textSwatch = new Palette.Swatch(singlePixelBitmap.getPixel(0, 0), 100);
                if (swatch != null) {
                    float[] hsl = new float[3];
                    ColorUtils.colorToHSL(textSwatch.getRgb(), hsl);
                    // Lightness above 0.65 means a light background, giving black text with a
                    // white shadow; otherwise the text is white with a black shadow. For example,
                    // a pixel of #C0C0C0 has L of about 0.75 and gets black text.
                    if (hsl[2] > 0.65f) {
                        Widgets.Log.d(TAG, "color=" + String.format("#%06X", (singlePixelBitmap.getPixel(0, 0) & 0xFFFFFF))
                                + ", swatch=" + String.format("#%06X", (textSwatch.getBodyTextColor() & 0xFFFFFF))
                                + " L=" + hsl[2] + " text white, shadow black");
                        textColor = Color.BLACK;
                        shadowColor = Color.WHITE;
                    } else {
                        Widgets.Log.d(TAG, "color=" + String.format("#%06X", (singlePixelBitmap.getPixel(0, 0) & 0xFFFFFF))
                                + ", swatch=" + String.format("#%06X", (textSwatch.getBodyTextColor() & 0xFFFFFF))
                                + " L=" + hsl[2] + " text black, shadow white");
                        textColor = Color.WHITE;
                        shadowColor = Color.BLACK;
                    }
                }
                // roundColor becomes the wallpaper's actionBarColor; a 0 here makes applyOn fall
                // back to a translucent black toolbar.
                @ColorInt int roundColor = 0;
                if (swatch != null) {
                    roundColor = swatch.getRgb();
                }


                // The blur is given the screen's short-to-long aspect ratio; if BlurUtils returns
                // null the unblurred bitmap is kept, while the stored blur flag still follows
                // blurPercent alone.
                if (blurPercent > 0f) {
                    final Bitmap blurred = BlurUtils.syncBlur(context, bitmap, scaledRealWidth / scaledRealHeight, blurPercent);
                    if (blurred != null) {
                        bitmap = blurred;
                    }
                }
                // The overlay paint is later drawn over the whole cropped image. A non-zero
                // overlayColor is used as given; otherwise it is the shadow color at alpha 50 when
                // the shadow is black and 75 otherwise, for example white at 75/255 over a dark
                // image.
                Paint paint = new Paint();
                if (overlayColor != 0) {
                    paint = new Paint();
                    paint.setColor(overlayColor);
                } else {
                    int transperancy = 75;
                    if (shadowColor == Color.BLACK) {
                        transperancy = 50;
                    }
                    paint.setColor(Color.argb(transperancy, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor)));

                }

                // URL-encoding the uid keeps characters such as a slash out of the file names, so
                // each uid maps to its own pair of files, and regenerating for the same uid
                // overwrites them.
                final String backgroundUidEncoded = URLEncoder.encode(backgroundUid, "UTF-8");
                final File saveDir = new File(context.getCacheDir(), "TCWallpaper");
                // A failed mkdir is only logged; the FileOutputStream below would then throw
                // FileNotFoundException, which reaches the caller as an IOException.
                if (!saveDir.exists()) {
                    boolean isSuccessfullyCreated = saveDir.mkdir();
                    if (!isSuccessfullyCreated) {
                        errorMessage = "Unable to create directory " + saveDir.getPath();
                        Widgets.Log.e(TAG, errorMessage);

                    }
                }


                // PORTRAIT SAVING
                final Bitmap portraitBmp = scaleCenterCrop(bitmap, (int) scaledRealWidth, (int) scaledRealHeight, paint);
                final File portraitSaveFile = new File(saveDir, backgroundUidEncoded + "_portrait.jpg");
                FileOutputStream fos = null;
                final Uri portraitUri;
                // The stream is closed in finally even if compress throws; quality 100 asks for
                // the least lossy JPEG.
                try {
                    fos = new FileOutputStream(portraitSaveFile);
                    portraitBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    portraitUri = Uri.fromFile(portraitSaveFile);
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }


                // LANDSCAPE SAVING
                final Bitmap landscapeBmp = scaleCenterCrop(bitmap, (int) scaledRealHeight, (int) scaledRealWidth, paint);
                final File landscapeSaveFile = new File(saveDir, backgroundUidEncoded + "landscape.jpg");
                Uri landscapeUri = null;
                FileOutputStream fos2 = null;
                try {
                    fos2 = new FileOutputStream(landscapeSaveFile);
                    landscapeBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos2);
                    landscapeUri = Uri.fromFile(landscapeSaveFile);
                } finally {
                    if (fos2 != null) {
                        fos2.close();
                    }
                }

                // originalUri keeps the media's own Uri, while the other two point at the cached
                // files.
                wallpaper = Wallpaper.create(uri, portraitUri, landscapeUri, roundColor, textColor, shadowColor, blurPercent > 0f);

            }
        } else {
            // The thread check comes before any decoding, so a main-thread call does no work
            // before throwing.
            errorMessage = "applySync called from UI thread";
            throw new IllegalArgumentException(errorMessage);
        }

        return wallpaper;

    }

    /**
     *
     * @param context - context used to read the maximum blur size
     * @param bitmapProvider - providing a way to get bitmap from uri
     * @param media - media resource (uri & orientation)
     * @return bitmap that is best suited for blurring or stretching image, or null when out of memory.
     * @throws IOException
     */
    @Nullable
    private static Bitmap download(@NonNull Context context, @NonNull BitmapProvider bitmapProvider, @NonNull Media media) throws IOException {
        InputStream stream = null;
        try {
            stream = bitmapProvider.getBitmapInputStream(media);
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The first pass reads only the image header into outWidth and outHeight without
            // allocating pixels; that stream is then consumed, so a new one is requested for the
            // real decode.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, opts);
            stream.close();

            final int maxSize = Math.max(opts.outHeight, opts.outWidth);
            final int reqSize = context.getResources().getDimensionPixelSize(R.dimen.blur_max_size);
            opts.inJustDecodeBounds = false;

            opts.inSampleSize = 1;
            // inSampleSize doubles while half the longest side divided by the current factor still
            // exceeds blur_max_size. With a 4000-pixel side and a 1000-pixel limit, 2000/1 > 1000
            // gives 2, then 2000/2 = 1000 stops, so the image decodes at 2000 pixels, never more
            // than twice the limit.
            if (maxSize > reqSize) {
                while ((maxSize / 2) / opts.inSampleSize > reqSize) {
                    opts.inSampleSize *= 2;
                }
            }

            stream = bitmapProvider.getBitmapInputStream(media);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opts);
            // A non-zero orientation is baked in by rotating the pixels, so later steps treat the
            // bitmap as upright.
            if (media.orientationDegrees() != 0) {
                final Matrix matrix = new Matrix();
                matrix.preRotate(media.orientationDegrees());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
            }
            Widgets.Log.d(TAG, "T:" + Math.max(opts.outHeight, opts.outWidth) + " T:" + reqSize + " S:" + opts.inSampleSize + " O:" + media.orientationDegrees());
            return bitmap;

        } catch (OutOfMemoryError e) {
            return null;

        } finally {
            // Closes whichever stream is current, which after the first pass is the second one;
            // close failures are ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // do nothing here
                }
            }

        }

    }

    /**
     * resizing and centered cropping bitmap. Do NOT call from UI thread, as may be too expensive!
     *
     * @param source - source bitmap
     * @param width  - required width of creating Bitmap
     * @param height - required height of creating Bitmap
     * @return new Bitmap that is perfectly fits into desired width & height.
     */
    private static Bitmap scaleCenterCrop(@NonNull Bitmap source, int width, int height, @Nullable Paint drawCoverPaint) {
        final int sourceWidth = source.getWidth();
        final int sourceHeight = source.getHeight();

        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        final float xScale = (float) width / sourceWidth;
        final float yScale = (float) height / sourceHeight;
        // The larger factor makes the image cover the target and overflow on one axis. A 1000x2000
        // source into 1080x1920 gives xScale 1.08 and yScale 0.96, so scale 1.08, scaled height
        // 2160, and top -120, cropping 120 pixels from top and bottom.
        final float scale = Math.max(xScale, yScale);

        // Now get the size of the source bitmap when scaled
        final float scaledWidth = scale * sourceWidth;
        final float scaledHeight = scale * sourceHeight;

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        final float left = (width - scaledWidth) / 2;
        final float top = (height - scaledHeight) / 2;

        // The target rectangle for the new, scaled version of the source bitmap will now
        // be
        final RectF target = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        final Bitmap dest = Bitmap.createBitmap(width, height, source.getConfig());
        final Canvas canvas = new Canvas(dest);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(source, null, target, paint);
        // The cover paint is drawn after the image so the overlay tints the whole frame.
        if (drawCoverPaint != null) {
            canvas.drawRect(0, 0, width, height, drawCoverPaint);
        }
        return dest;
    }

    /**
     * Applies a Wallpaper to one activity's window, toolbar and chat list, and remembers it so it
     * can be saved to and restored from a Bundle. mCurrentBackground holds the drawable last
     * shown, starting as plain white, so an animated change can fade the new image in over it.
     */
    public static class ChatHistoryActivityHelper {
        private static final String SAVED_WALLPAPER = "ChatWallpaper.ActivityHelper.SAVED_WALLPAPER";

        @NonNull
        private Drawable mCurrentBackground = new ColorDrawable(Color.WHITE);
        @Nullable
        private Wallpaper mCurrentWallpaper = null;
        private final Activity mActivity;
        private final ViewGroup mToolbar;
        private final ChatHistoryView mChatHistoryView;

        @Nullable
        private final ChatHeaderController mChatHeaderController;

        /**
         * This constructor leaves mChatHeaderController null, so applyOn leaves any header
         * untouched.
         */
        public ChatHistoryActivityHelper(@NonNull Activity activity, @NonNull ChatHistoryView chatHistoryView,
                                         @NonNull Toolbar toolbar) {
            mActivity = activity;
            mChatHistoryView = chatHistoryView;
            mToolbar = toolbar;
            mChatHeaderController = null;
        }

        public ChatHistoryActivityHelper(@NonNull Activity activity, @NonNull ChatHistoryView chatHistoryView,
                                         @NonNull ChatHeaderController chatHeaderController,
                                         @NonNull CollapsingToolbarLayout toolbar) {
            mActivity = activity;
            mChatHistoryView = chatHistoryView;
            mChatHeaderController = chatHeaderController;
            mToolbar = toolbar;
        }

        /**
         * Returns false and changes nothing if the file for the current orientation cannot be
         * decoded, for instance after the cache was cleared; only on success are the stored
         * wallpaper, theme, toolbar colors and window background updated.
         */
        public boolean applyOn(@NonNull final Wallpaper wallpaper, boolean shouldAnimate) {
            Drawable drawable = null;
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            // Files are decoded at half resolution, or a quarter when blurred, in RGB_565, which
            // uses half the memory per pixel of ARGB_8888.
            opts.inSampleSize = wallpaper.blur() ? 4 : 2;

            final Bitmap bitmap;
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                bitmap = BitmapFactory.decodeFile(wallpaper.portraitUri().getPath(), opts);
            } else {
                bitmap = BitmapFactory.decodeFile(wallpaper.landscapeUri().getPath(), opts);
            }
            if (bitmap != null) {
                mCurrentWallpaper = wallpaper;
                // A zero toolbar color, stored when Palette found no swatch, falls back to black
                // at alpha 120.
                @ColorInt int actionBarColor = wallpaper.actionBarColor() != 0 ? wallpaper.actionBarColor() : Color.argb(120, 0, 0, 0);

                // The adapter theme captures this wallpaper, so text views the adapter styles on
                // the background get its text and shadow colors, with a 2-pixel shadow radius and
                // offset.
                mChatHistoryView.getAdapter().setTheme(new ChatHistoryAdapter.Theme() {
                    @Override
                    public void styleTextOnBackground(TextView textView) {
                        textView.setTextColor(wallpaper.textColor());
                        textView.setShadowLayer(2f, 2f, 2f, wallpaper.textShadowColor());
                    }
                });
                // A collapsing layout shows the color through its content and status bar scrims
                // instead of its background.
                if (mToolbar instanceof CollapsingToolbarLayout) {
                    ((CollapsingToolbarLayout) mToolbar).setContentScrimColor(actionBarColor);
                    ((CollapsingToolbarLayout) mToolbar).setStatusBarScrimColor(actionBarColor);
                } else {
                    mToolbar.setBackgroundColor(actionBarColor);
                }

                if (mChatHeaderController != null) {
                    mChatHeaderController.setBackgroundColor(Color.TRANSPARENT);
                }

                drawable = new BitmapDrawable(bitmap);
                // When animating, the window shows the previous background with a 1000 ms fade
                // from transparent to the new image layered on top. After the same delay the
                // delayed task swaps in mCurrentBackground, which by then is the plain new
                // drawable, dropping the layers.
                if (shouldAnimate) {
                    TransitionDrawable transitionDrawable = new TransitionDrawable(
                            new Drawable[]{new ColorDrawable(Color.TRANSPARENT), drawable}
                    );
                    transitionDrawable.setCrossFadeEnabled(true);
                    transitionDrawable.startTransition(1000);
                    mToolbar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may be finishing when the delay ends, in which case the
                            // window is left alone.
                            if (!mActivity.isFinishing()) {
                                mActivity.getWindow().setBackgroundDrawable(mCurrentBackground);

                            }
                        }
                    }, 1000);
                    mActivity.getWindow().setBackgroundDrawable(
                            new LayerDrawable(new Drawable[]{mCurrentBackground, transitionDrawable})
                    );
                } else {
                    mActivity.getWindow().setBackgroundDrawable(drawable);
                }

                // Assigned after the animated branch builds its layer from the old value and
                // before the delayed task reads it.
                mCurrentBackground = drawable;
                return true;

            }
            return false;
        }

        /**
         * Restores the default look: white window, no adapter theme, and toolbar colors taken from
         * the theme's palette_primary and palette_primary_dark attributes. Clearing
         * mCurrentWallpaper also means onSaveInstanceState stores nothing afterwards.
         */
        public void remove() {
            mCurrentBackground = new ColorDrawable(Color.WHITE);
            mCurrentWallpaper = null;
            mChatHistoryView.getAdapter().setTheme(null);
            // One TypedValue is reused, so each color is copied out of data before the next
            // resolve overwrites it.
            TypedValue value = new TypedValue();
            mActivity.getTheme().resolveAttribute(R.attr.palette_primary, value, true);
            final int primaryColor = value.data;
            mActivity.getTheme().resolveAttribute(R.attr.palette_primary_dark, value, true);
            final int primaryColorDark = value.data;
            if (mToolbar instanceof CollapsingToolbarLayout) {
                ((CollapsingToolbarLayout) mToolbar).setContentScrimColor(primaryColor);
                ((CollapsingToolbarLayout) mToolbar).setStatusBarScrimColor(primaryColorDark);
            } else {
                mToolbar.setBackgroundColor(primaryColor);
            }
            mToolbar.setBackgroundColor(primaryColor);
            mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }

        /**
         * Nothing is written while no wallpaper is applied, so onRestoreInstanceState then finds
         * no key and returns false.
         */
        public void onSaveInstanceState(Bundle outState) {
            if (mCurrentWallpaper != null) {
                outState.putParcelable(SAVED_WALLPAPER, mCurrentWallpaper);
            }
        }

        /**
         * Re-applies without animation; the result is false when the key is absent, the value is
         * null, or the cached file no longer decodes.
         */
        public boolean onRestoreInstanceState(Bundle inState) {
            if (inState.containsKey(SAVED_WALLPAPER)) {
                final Wallpaper wallpaper = inState.getParcelable(SAVED_WALLPAPER);
                if (wallpaper != null) {
                    return applyOn(wallpaper, false);
                }
            }
            return false;
        }

        /**
         * Null until applyOn succeeds, and again after remove.
         */
        public Wallpaper getCurrent() {
            return mCurrentWallpaper;
        }

    }
}
