/*
 * A RecyclerView that reports each fling's start, settle and end to a single FlingListener. fling
 * records whether a fling started. While the list is settling, onScrolled samples per-frame scroll
 * distances to detect when it slows down. Leaving the settling state closes the fling. Settle is
 * reported before end and at most once per fling.
 */
package com.prisatro.app.social.follow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class RecyclerViewReportingVerticalFlings extends RecyclerView {

    public interface FlingListener {
        void onFlingEnd(RecyclerViewReportingVerticalFlings view);
        void onFlingSettle(RecyclerViewReportingVerticalFlings view);
        void onFling(RecyclerViewReportingVerticalFlings view, int velocityX, int velocityY);
    }

    /**
     * flinging lasts from a started fling until scrolling leaves the settling state; flingSettled
     * prevents a second settle report.
     */
    private boolean flinging;

    private boolean flingSettled;

    private VelocityTracker2 velocityTracker = new VelocityTracker2();

    private FlingListener flingListener;

    public RecyclerViewReportingVerticalFlings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
        // The overridden setOnScrollListener throws, so this calls super to install the listener
        // that drives the fling events, and no other scroll listener can replace it.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Any state other than settling (idle or dragging) ends a tracked fling; if
                    // the slow-down check never fired, settle is reported here first.
                    if (newState != SCROLL_STATE_SETTLING) {
                        if (flinging) {
                            flinging = false;
                            if (flingListener != null) {
                                if (!flingSettled) {
                                    flingListener.onFlingSettle(RecyclerViewReportingVerticalFlings.this);
                                }
                                flingListener.onFlingEnd(RecyclerViewReportingVerticalFlings.this);
                            }
                            resetFling();
                        }
                    }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (getScrollState() == SCROLL_STATE_SETTLING) {
                    if (flinging && !flingSettled) {
                        velocityTracker.addSample(dy);

                        // Velocity here is in pixels per millisecond, so a value below 5.0
                        // combined with five strictly falling samples counts as settled.
                        if (Math.abs(velocityTracker.getVelocity()) < 5.0 && velocityTracker.isDecelerating(5)) {
                            flingSettled = true;
                            if (flingListener != null) {
                                flingListener.onFlingSettle(RecyclerViewReportingVerticalFlings.this);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        throw new IllegalStateException("Cannot set OnScrollListener on a RecyclerViewReportingVerticalFlings, use setOnFlingListener");
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Resetting first means a new fling started during an old one begins with empty samples;
        // super.fling returns false when no fling starts, and then no event is sent.
        resetFling();
        this.flinging = super.fling(velocityX, velocityY);
        if (flinging && flingListener != null) {
            flingListener.onFling(this, velocityX, velocityY);
        }
        return flinging;
    }

    private void resetFling() {
        velocityTracker.reset();
        flinging = false;
        flingSettled = false;
    }

    /**
     * Speed samples in pixels per millisecond, one per scroll frame, kept until reset.
     */
    private static class VelocityTracker2 {

        private List<Double> samples = new LinkedList<>();

        private long lastTimeMillis = System.currentTimeMillis();

        private double lastVelocity;

        void reset() {
            samples.clear();
            lastTimeMillis = System.currentTimeMillis();
        }

        void addSample(int distance) {
            long currTime = System.currentTimeMillis();
            double dist = Math.abs((double) distance);
            // Elapsed time since the previous sample or reset; two samples in the same millisecond
            // make dt 0 and the velocity infinite, or NaN if the distance is also 0.
            double dt = (currTime - lastTimeMillis);
            lastVelocity = dist/dt;
            lastTimeMillis = currTime;
            samples.add(lastVelocity);
        }

        double getVelocity() {
            return samples.isEmpty() ? 0 : lastVelocity;
        }

        /**
         * Walks back from the newest sample and needs each older one to be strictly larger: with
         * numSamples 5, samples 9, 7, 4, 3, 1 give true, while 9, 7, 7, 3, 1 give false. Fewer
         * samples than numSamples also gives false.
         */
        boolean isDecelerating(int numSamples) {
            if (samples.size() < numSamples) {
                return false;
            } else {
                // Compare last v with numSamples prev. velocities
                ListIterator<Double> iterator = samples.listIterator(samples.size());
                double prev = iterator.previous();
                for (int i = 0; i < numSamples - 1; i++) {
                    double curr = iterator.previous();
                    if (curr <= prev) {
                        return false;
                    }
                    prev = curr;
                }
            }

            return true;
        }
    }

}
