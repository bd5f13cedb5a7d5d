/*
 * Derives an H.264 output format from a source video's size and bit rate and a bounding box. The
 * constructor does all the arithmetic once: it fits the source inside the box keeping its aspect
 * ratio, snaps each side down to a multiple of 8 and caps the bit rate by the box size.
 * createVideoOutputFormat only copies those stored values into a MediaFormat.
 */
package com.prisatro.app.tc.drawer.media;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import com.prisatro.util.Log;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

public class VideoEncodeFormat implements MediaFormatStrategy {

    private final static String TAG = "e";

    private final int mOutBitRate;
    private final int mOutWidth;
    private final int mOutHeight;

    public VideoEncodeFormat(int inWidth, int inHeight, int inBitRate, int outWidth, int outHeight) {
        final float scale = computeScale(inWidth, inHeight, outWidth, outHeight);
        mOutWidth = roundToMultipleOf8(inWidth * scale);
        mOutHeight = roundToMultipleOf8(inHeight * scale);
        int defaultBitRate = getMaxBitRate(outWidth, outHeight);
        // A positive input rate scales with the frame, but by no less than half, and is then
        // capped: 2,000,000 at scale 0.5 gives 1,000,000, capped to 512000 for a 640 box; zero or
        // a negative rate uses the cap.
        mOutBitRate = inBitRate > 0
                ? Math.min(Math.round(inBitRate * Math.max(0.5f, scale)), defaultBitRate)
                : defaultBitRate;
        Log.d(TAG, "inBitRate: " + inBitRate + ": " + inWidth + "*" + inHeight
                + "mOutBitRate: " + mOutBitRate + ": " + mOutWidth + "*" + mOutHeight);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public MediaFormat createVideoOutputFormat(MediaFormat mediaFormat) {
        final MediaFormat videoFormat = MediaFormat.createVideoFormat("video/avc", mOutWidth, mOutHeight);
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, mOutBitRate);
        // The frame rate is fixed at 25 and key frames come every 10 seconds, whatever the source
        // reports.
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return videoFormat;
    }

    @Override
    public MediaFormat createAudioOutputFormat(MediaFormat mediaFormat) {
        return null;
    }

    /**
     * The cap follows the requested box, not the computed size: a longer side up to 320 gives
     * 307200, up to 480 gives 409600, anything larger 512000.
     */
    private static int getMaxBitRate(int outWight, int outHeight) {
        int max = Math.max(outWight, outHeight);
            int maxBitRate = 512000;
        if (max <= 320) {
            maxBitRate = 307200;
        } else if (max <= 480) {
            maxBitRate = 409600;
        }
        return maxBitRate;
    }

    /**
     * Shrinks only when a side exceeds its bound, taking the smaller ratio so both sides fit:
     * 1280x720 into 640x640 gives 0.5, hence 640x360.
     */
    private static float computeScale(int inWidth, int inHeight, int outWidth, int outHeight) {
        if (inWidth > outWidth || inHeight > outHeight) {
            float dWidth = (float) outWidth / inWidth;
            float dHeight = (float) outHeight / inHeight;
            return Float.compare(dWidth, dHeight) < 0 ? dWidth : dHeight;
        }
        return 1f;
    }

    private static int roundToMultipleOf8(float number) {
        // Truncates rather than rounds, so 358.4 becomes 352.
        return ((int) (number / 8)) * 8;
    }
}
