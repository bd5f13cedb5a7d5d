/*
 * Decodes images from files or content URIs into bitmaps at a reduced sample size, and writes
 * bitmaps out as JPEG files. Every decode overload ends in the three-argument decode, which reads
 * the image twice through a StreamSource: first for the bounds only, then, once a
 * SampleSizeCalculator has picked the sample size from those bounds, for the pixels. The default
 * calculator aims at about 1.5 million pixels, while ScaledSampleSize sizes against a target box
 * and a BitmapTransformer.ScaleType. An optional cancellation signal is polled between the steps,
 * so a cancelled load returns null without decoding pixels.
 */
package com.prisatro.call_base.util.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.prisatro.call_base.util.MemoryAnalyzer;
import com.prisatro.call_base.util.cache.BitmapTransformer.ScaleType;
import com.prisatro.call_base.util.loader.ImageLoader;
import com.prisatro.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helper class to handle bitmap loads
 */
public class BitmapFiles {
    private final static String TAG = "com.prisatro.call_base.util.b.a";

    private static final SampleSizeCalculator POWER_OF_TWO_SAMPLER = new SampleSizeCalculator() {

        // doubles the sample size while the pixel count is above the threshold
        // and the image stays at least 480 pixels per side after sampling
        @Override
        public int computeSampleSize(int width, int height) {
            int size = 1;
            int compressedImageSize = width * height;

            // Example: 4000x3000 has 12,000,000 pixels, so the size goes to 2 (3,000,000 left,
            // both sides at least 960), then to 4 (750,000 left, both sides at least 1920), and
            // stops at 4 because the count is now under 1,500,000.
            while (compressedImageSize > 1500000
                    && width >= size * 2 * 480 && height >= size * 2 * 480) {
                size *= 2;
                compressedImageSize /= 4;
            }
            return size;
        }
    };

    /**
     * Maps the bounds read in the first decode pass to the value put in
     * BitmapFactory.Options.inSampleSize.
     */
    public static interface SampleSizeCalculator {
        int computeSampleSize(int width, int height);
    }

    public static void save(Bitmap bitmap, String path) throws Exception {
        save(bitmap, path, 0.8f);
    }

    public static void save(Bitmap bitmap, String path, float quality)
            throws Exception {
        FileOutputStream fileOutput = null;
        try {
            fileOutput = new FileOutputStream(path);
            // The output is always JPEG whatever the path's extension, and the quality is scaled
            // by 100 and truncated, so 0.8 gives 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (quality * 100),
                    fileOutput);
        } catch (Exception e) {
            // Open and compress failures reach the caller, while a failure to close is only
            // logged.
            throw e;
        } finally {
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (Exception e) {
                    Log.e(TAG, "can't save file : " + path);
                }
            }
        }
    }

    public static Bitmap decodeFile(String filePath) {
        return decode(new FileStreamSource(filePath));
    }

    public static Bitmap decodeFile(String filePath, final ImageLoader.CancellationSignal cancellationSignal) {
        return decode(new FileStreamSource(filePath), POWER_OF_TWO_SAMPLER, cancellationSignal);
    }

    public static Bitmap decodeUri(Context context, Uri uri) {
        return decode(new UriStreamSource(context, uri));
    }

    public static Bitmap decode(StreamSource streamSource) {
        return decode(streamSource, POWER_OF_TWO_SAMPLER);
    }

    public static Bitmap decode(StreamSource streamSource, SampleSizeCalculator sampleSizeCalculator) {
        return decode(streamSource, sampleSizeCalculator, null);
    }

    /**
     * Returns null on cancellation, on an IOException before the pixel decode, on out-of-memory,
     * or when BitmapFactory can't decode the data.
     */
    public static Bitmap decode(StreamSource streamSource, SampleSizeCalculator sampleSizeCalculator,
                                final ImageLoader.CancellationSignal cancellationSignal) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = streamSource.openStream();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            if (cancellationSignal != null && cancellationSignal.isCancelled()) {
                inputStream.close();
                return null;
            }

            BitmapFactory.decodeStream(inputStream, null,
                    options); // decode only borders
            // If the bounds can't be read these are -1, and the default calculator then returns 1.
            int sampleSize = sampleSizeCalculator.computeSampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            inputStream.close();

            if (cancellationSignal != null && cancellationSignal.isCancelled()) {
                return null;
            }

            // The first pass consumed the stream, so the source is opened again; this is why a
            // StreamSource must yield a fresh stream on each call.
            inputStream = streamSource.openStream();

            if (cancellationSignal != null && cancellationSignal.isCancelled()) {
                inputStream.close();
                return null;
            }

            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (IOException e) {
            // The error is only logged, and bitmap is returned as it stands, still null unless the
            // pixel decode had finished.
            Log.e(TAG, "IoException at loadFile, e=", e);
        } catch (OutOfMemoryError t) {
            // Out-of-memory is reported to MemoryAnalyzer and turned into a null result rather
            // than rethrown.
            MemoryAnalyzer.handleOutOfMemory(t, BitmapFiles.class.getSimpleName());
            return null;
        }
        return bitmap;
    }

    /**
     * Opens a new FileInputStream on every call, so the two-pass decode can read the file twice.
     */
    public static final class FileStreamSource implements StreamSource {

        private final String path;

        public FileStreamSource(String path) {
            this.path = path;
        }

        @Override
        public InputStream openStream() throws IOException {
            return new FileInputStream(new File(path));
        }
    }

    public static final class UriStreamSource implements StreamSource {
        private final Context context;
        private final Uri uri;

        public UriStreamSource(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override public InputStream openStream() throws IOException {
            return context.getContentResolver().openInputStream(uri);
        }
    }

    /**
     * Target width and height must be non-zero, or the integer divisions below throw
     * ArithmeticException.
     */
    public static final class ScaledSampleSize implements SampleSizeCalculator {

        private int targetWidth;
        private int targetHeight;
        private ScaleType scaleType;

        public ScaledSampleSize(int targetWidth, int targetHeight, ScaleType scaleType) {
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            this.scaleType = scaleType;
        }

        @Override public int computeSampleSize(int width, int height) {
            final float aspectRatio = (float)width / height;
            final float targetAspectRatio = (float)targetWidth / targetHeight;
            final int sampleSize;
            // Example: 4000x3000 against a 400x400 target has aspect 1.33, above 1.0, so
            // BE_INSIDE_TARGET divides the wider side, 4000/400 = 10, while the other types divide
            // the tighter side, 3000/400 = 7, keeping that side at or above the target.
            if (this.scaleType == ScaleType.BE_INSIDE_TARGET) {
                if (aspectRatio > targetAspectRatio) {
                    sampleSize = width / targetWidth;
                } else {
                    sampleSize = height / targetHeight;
                }
            } else {
                if (aspectRatio > targetAspectRatio) {
                    sampleSize = height / targetHeight;
                } else {
                    sampleSize = width / targetWidth;
                }
            }

            // An image smaller than the target gives a quotient of 0, which is raised to 1.
            return Math.max(1, sampleSize);
        }
    }

    /**
     * decode opens each source twice and closes what it opens.
     */
    public static interface StreamSource {
        public InputStream openStream() throws IOException;
    }
}
