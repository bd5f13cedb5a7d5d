/*
 * Implements the VideoTranscoder facade as a lazily created singleton that copies, trims or
 * shrinks a video file in the background. transcode takes the handler from the wrapper on the
 * calling thread, then runs transcodeFile on the AsyncTask thread pool, forwarding progress as a
 * percentage and then the status. transcodeFile reads the source metadata. It copies the file as
 * it is when each side is at most 640 and it fits the requested span, and otherwise re-encodes it
 * into a 640x640 box over that span. Caught failures, except a failed copy, are logged and sent to
 * the crash reporter with the input path.
 */
package com.prisatro.app.tc.drawer.media;

import android.os.AsyncTask;

import com.prisatro.app.tc.drawer.DrawerException;
import com.prisatro.call_base.util.FileUtils;
import com.prisatro.corefacade.commonmedia.VideoTranscodeHandler;
import com.prisatro.corefacade.commonmedia.VideoTranscodeHandler.StatusType;
import com.prisatro.corefacade.commonmedia.VideoTranscodeHandlerPointerWrapper;
import com.prisatro.corefacade.commonmedia.VideoTranscoder;
import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.Log;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class VideoTranscoderImpl extends VideoTranscoder {

    private static final String TAG = "TangoVideoTranscoder";

    private static VideoTranscoderImpl instance;

    public static VideoTranscoderImpl getInstance() {
        if (instance == null) {
            instance = new VideoTranscoderImpl();
        }
        return instance;
    }

    private VideoTranscoderImpl() {}

    /**
     * Two minutes, 120000 ms, used as the end of the span when the caller passes an end of 0.
     */
    private static final int maxDurationMs = (int) TimeUnit.MINUTES.toMillis(2);

    @Override
    public void transcode(
            final String inputPath,
            final String outputPath,
            final int startMs,
            final int endMs,
            final VideoTranscodeHandlerPointerWrapper ref) {
        Log.d(TAG, "transcode: input file (" + inputPath + "), output file (" + outputPath + ").");
        // The handler is resolved before scheduling, so the background task works with that
        // object.
        final VideoTranscodeHandler handler = ref.getPtr();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final StatusType status = transcodeFile(inputPath, outputPath, startMs, endMs, new net.ypresto.androidtranscoder.engine.MediaTranscoderEngine.ProgressCallback() {
                    @Override
                    public void onProgress(double progress) {
                        // Progress is scaled by 100 and truncated, so 0.257 reports 25.
                        handler.onTranscodeProgress((int)(progress * 100));
                    }
                });
                handler.onTranscodeFinish(status);
            }
        });
    }

    private static StatusType transcodeFile(String inputPath, String outputPath, int startMs, int endMs,
                                                 net.ypresto.androidtranscoder.engine.MediaTranscoderEngine.ProgressCallback listener) {
        final VideoMetadata videoMetadata;
        try {
            // 256079 is used as the bit rate when the file does not report one
            videoMetadata = VideoMetadata.createFromPath(inputPath, 256079);
        } catch (DrawerException e) {
            Log.e(TAG, "error retrieving video meta: " + inputPath, e);
            reportTranscodeError(inputPath, e);
            return StatusType.STATUS_FAILED;
        }

        if (endMs == 0) {
            endMs = maxDurationMs;
        }
        // Small enough videos that fit the requested duration are copied as they are
        if (videoMetadata.getWidth() <= 640 && videoMetadata.getHeight() <= 640
                && videoMetadata.getDuration() / 1000 <= (endMs - startMs) / 1000) {
            // Durations are compared in whole seconds after truncation, so a 30999 ms clip against
            // a 0 to 30000 span still fits. The copy keeps the whole file, without trimming to
            // startMs.
            boolean res = FileUtils.copyFile(inputPath, outputPath);
            if (res) {
                return StatusType.STATUS_SUCCESS;
            } else {
                // A failed copy is only logged and falls through to the STATUS_FAILED return at
                // the end, without a crash report.
                Log.e(TAG, "transcode: Can't copy video file.");
            }
        } else {
            // With a 640x640 box, VideoEncodeFormat caps the bit rate at 512000.
            final VideoEncodeFormat targetFormat = new VideoEncodeFormat(
                    videoMetadata.getWidth(), videoMetadata.getHeight(), videoMetadata.getBitRate(),
                    640, 640);
            // The engine's range is in microseconds; multiplying by a long keeps large millisecond
            // values from overflowing int.
            final net.ypresto.androidtranscoder.engine.TimeRange r = new net.ypresto.androidtranscoder.engine.TimeRange(1000L * startMs, 1000L * endMs);

            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(inputPath);
                final FileDescriptor fileDescriptor = inputStream.getFD();
                final net.ypresto.androidtranscoder.engine.MediaTranscoderEngine mp4Builder = new net.ypresto.androidtranscoder.engine.MediaTranscoderEngine();
                mp4Builder.setDataSource(fileDescriptor);
                mp4Builder.setProgressCallback(listener);
                mp4Builder.transcodeVideo(outputPath, targetFormat, r);
                return StatusType.STATUS_SUCCESS;
            } catch (IOException e) {
                Log.e(TAG, "transcode: can't operate file for ",  e);
                reportTranscodeError(inputPath, e);
                return StatusType.STATUS_FAILED;
            } catch (InterruptedException e) {
                Log.e(TAG, "transcode: Can't cancel transcode video file.", e);
                reportTranscodeError(inputPath, e);
                return StatusType.STATUS_CANCELED;
            } catch (RuntimeException e) {
                Log.e(TAG, "transcode: failed with runtime exception: ", e);
                reportTranscodeError(inputPath, e);
                return StatusType.STATUS_FAILED;
            } catch (Throwable e) {
                Log.e(TAG, "transcode: failed for ",  e);
                reportTranscodeError(inputPath, e);
                return StatusType.STATUS_FAILED;
            } finally {
                // Runs after every branch, including returns, so the descriptor handed to the
                // engine stays open until transcodeVideo has returned or thrown.
                closeStream(inputStream);
            }
        }
        return StatusType.STATUS_FAILED;
    }

    /**
     * Attaches the input path as extra crash data before reporting, so the report identifies the
     * file.
     */
    private static void reportTranscodeError(String path, Throwable throwable) {
        ClientCrashReporter instance = ClientCrashReporter.getInstance();
        instance.addCrashExtraData("media_path", path);
        instance.reportException(throwable);
    }

    /**
     * Accepts null for the case where opening the stream failed, and only logs a close error so it
     * cannot override the status being returned.
     */
    private static void closeStream(FileInputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "closeFileInputStream: ", e);
            }
        }
    }
}
