// A stand-in for android-transcoder's engine.MediaTranscoderEngine (net.ypresto.androidtranscoder, a trimming form),
// not served by any registry reachable here. In plain form: it trims with MediaExtractor and MediaMuxer, copying the
// samples of every track from the sync frame before the range start up to its end, and does not re-encode them.
package net.ypresto.androidtranscoder.engine;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaTranscoderEngine {
    private FileDescriptor inputFileDescriptor;
    private ProgressCallback progressCallback;

    public interface ProgressCallback {
        /** Called with a progress from 0 to 1. */
        void onProgress(double progress);
    }

    public void setDataSource(FileDescriptor fileDescriptor) {
        inputFileDescriptor = fileDescriptor;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * formatStrategy is never read, so each output track keeps its input format;
     * android-transcoder's engine asks the strategy for the output video and audio formats.
     */
    public void transcodeVideo(String outputPath, MediaFormatStrategy formatStrategy, TimeRange range)
            throws IOException, InterruptedException {
        if (outputPath == null) {
            throw new NullPointerException("Output path cannot be null.");
        }
        if (inputFileDescriptor == null) {
            throw new IllegalStateException("Data source is not set.");
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(inputFileDescriptor);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.setOrientationHint(readRotation());
            int[] muxerTracks = new int[extractor.getTrackCount()];
            int bufferSize = 1 << 20;
            for (int i = 0; i < muxerTracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                muxerTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            extractor.seekTo(range.startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();

            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long durationUs = range.endUs - range.startUs;
            long firstUs = -1;
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                long timeUs = extractor.getSampleTime();
                if (timeUs > range.endUs) {
                    break;
                }
                if (firstUs < 0) {
                    firstUs = timeUs;
                }
                info.offset = 0;
                info.presentationTimeUs = Math.max(0, timeUs - firstUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(muxerTracks[extractor.getSampleTrackIndex()], buffer, info);
                if (progressCallback != null && durationUs > 0) {
                    progressCallback.onProgress(Math.max(0, Math.min(1, (timeUs - range.startUs) / (double) durationUs)));
                }
                extractor.advance();
            }
            muxer.stop();
            if (progressCallback != null) {
                progressCallback.onProgress(1);
            }
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    private int readRotation() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(inputFileDescriptor);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // released as far as it can be
            }
        }
    }
}
