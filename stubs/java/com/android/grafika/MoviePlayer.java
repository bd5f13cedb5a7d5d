// A stand-in for Grafika's MoviePlayer (com.android.grafika, sample code no registry serves), with the members the app
// calls: it decodes the first video track of a file with MediaCodec onto a Surface, paced by presentation time,
// optionally in a loop, on a thread of its own (PlayTask), and reports the stop through PlayerFeedback.
package com.android.grafika;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

public class MoviePlayer {
    public interface PlayerFeedback {
        void playbackStopped();
    }

    public interface FrameCallback {
        void preRender(long presentationTimeUsec);
    }

    private final File sourceFile;
    private final Surface outputSurface;
    private final FrameCallback frameCallback;
    private final int videoWidth;
    private final int videoHeight;
    private volatile boolean isStopRequested;
    private boolean loop;

    public MoviePlayer(File sourceFile, Surface outputSurface, FrameCallback frameCallback) throws IOException {
        this.sourceFile = sourceFile;
        this.outputSurface = outputSurface;
        this.frameCallback = frameCallback;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(sourceFile.toString());
            MediaFormat format = extractor.getTrackFormat(selectTrack(extractor));
            videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        } finally {
            extractor.release();
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    private static int selectTrack(MediaExtractor extractor) throws IOException {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                return i;
            }
        }
        throw new IOException("No video track");
    }

    private void play() throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        try {
            extractor.setDataSource(sourceFile.toString());
            int track = selectTrack(extractor);
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            decoder.configure(format, outputSurface, null, 0);
            decoder.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            long startNanos = -1;
            while (!isStopRequested) {
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int out = decoder.dequeueOutputBuffer(info, 10000);
                if (out < 0) {
                    continue;
                }
                if (startNanos < 0) {
                    startNanos = System.nanoTime() - info.presentationTimeUs * 1000;
                }
                // Each frame waits here until its presentation time is due, counted from the first
                // frame after a start or loop. In Grafika the player does no pacing and leaves it
                // to the FrameCallback.
                long waitMs = (startNanos + info.presentationTimeUs * 1000 - System.nanoTime()) / 1000000;
                if (waitMs > 0) {
                    try {
                        Thread.sleep(waitMs);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                frameCallback.preRender(info.presentationTimeUs);
                decoder.releaseOutputBuffer(out, info.size != 0);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!loop) {
                        return;
                    }
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    decoder.flush();
                    inputDone = false;
                    startNanos = -1;
                }
            }
        } finally {
            if (decoder != null) {
                decoder.stop();
                decoder.release();
            }
            extractor.release();
        }
    }

    public static class PlayTask implements Runnable {
        private final MoviePlayer player;
        private final PlayerFeedback feedback;
        private final Object stopLock = new Object();
        private boolean stopped;

        public PlayTask(MoviePlayer player, PlayerFeedback feedback) {
            this.player = player;
            this.feedback = feedback;
        }

        public void setLoopMode(boolean loopMode) {
            player.loop = loopMode;
        }

        public void execute() {
            new Thread(this, "Movie Player").start();
        }

        public void requestStop() {
            player.isStopRequested = true;
        }

        public void waitForStop() {
            synchronized (stopLock) {
                while (!stopped) {
                    try {
                        stopLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }

        @Override
        public void run() {
            try {
                // An IOException from play() is swallowed here, while Grafika rethrows it as a
                // RuntimeException.
                player.play();
            } catch (IOException e) {
                // The feedback below still tells the owner that playback ended.
            } finally {
                synchronized (stopLock) {
                    stopped = true;
                    stopLock.notifyAll();
                }
                // Runs on the player thread, while Grafika posts playbackStopped through a Handler
                // to the thread that created the PlayTask.
                feedback.playbackStopped();
            }
        }
    }
}
