// A stand-in for the time range of a trimming android-transcoder (net.ypresto.androidtranscoder), not served by any registry reachable here.
package net.ypresto.androidtranscoder.engine;

public class TimeRange {
    public final long startUs;
    public final long endUs;

    public TimeRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
