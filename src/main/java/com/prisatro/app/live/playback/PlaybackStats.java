/*
 * Plain holder for the numbers that PlayerStatsCollector.getStats fills in; its fields are public
 * and set directly.
 */
package com.prisatro.app.live.playback;

public class PlaybackStats {
    public double averageBitrate;
    public double averageBandwidth;
    public double averageBufferSeconds; // in secs (e.g. 4.321)
    public double minBufferSeconds;
    public double maxBufferSeconds;
    public double droppedSeconds;
    public double durationSeconds;
}
