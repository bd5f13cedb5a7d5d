/*
 * Per-track frame state: a ready flag, a track id that is -1 until set, a face rectangle and a
 * one-slot queue of FrameImage results.
 */
package com.evdedex.tracker.bean;

import android.graphics.RectF;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class FrameState {
    public boolean ready;
    private int trackId;
    private BlockingQueue<FrameImage> resultQueue;
    private RectF faceRect;

    public RectF getFaceRect() {
        return faceRect;
    }

    public void setFaceRect(RectF faceRect) {
        this.faceRect = faceRect;
    }

    public FrameState() {
        // Capacity one, so at most one result waits; pollResult returns null when the queue is
        // empty.
        this.resultQueue = new ArrayBlockingQueue<FrameImage>(1);
        this.trackId = -1;
    }


    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public FrameImage pollResult() {
        return resultQueue.poll();
    }
}
