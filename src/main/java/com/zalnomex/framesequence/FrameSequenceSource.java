/*
 * Supplies what a frame-sequence consumer needs: event context details, an rx Single delivering
 * the frame source, an Observable of poster drawables, a failure callback for each load, a
 * drop-frames strategy, an average colour, and width and height.
 */
package com.zalnomex.framesequence;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.zalnomex.core2.EventParams;
import com.zalnomex.gif.DropFramesStrategy;
import com.zalnomex.gif.FrameSource;

import rx.Single;

public interface FrameSequenceSource {
    @NonNull
    EventParams getContextDetails();

    Single<FrameSource> loadFrameSequence();

    rx.Observable<Drawable> loadPoster();

    void failedToGetFrameSequence(Throwable t);

    void failedToGetPoster(Throwable t);

    DropFramesStrategy getDropFramesStrategy();

    int getAverageColorInt();

    int getHeight();

    int getWidth();
}
