// A stand-in for ExoPlayer 2.4's source.hls.playlist.HlsMediaPlaylist, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.source.hls.playlist;

import java.util.Collections;
import java.util.List;

public final class HlsMediaPlaylist {
    public static final class Segment {
        public final String url;
        public final long durationUs;
        public final long relativeStartTimeUs;

        public Segment(String url, long durationUs, long relativeStartTimeUs) {
            this.url = url;
            this.durationUs = durationUs;
            this.relativeStartTimeUs = relativeStartTimeUs;
        }
    }

    public final long startOffsetUs;
    public final long startTimeUs;
    public final int mediaSequence;
    public final long targetDurationUs;
    public final boolean hasEndTag;
    public final List<Segment> segments;
    public final long durationUs;

    /**
     * This stub takes only these six values, while ExoPlayer's constructor also takes further
     * playlist details, such as the base URI.
     */
    public HlsMediaPlaylist(long startOffsetUs, long startTimeUs, int mediaSequence, long targetDurationUs,
                            boolean hasEndTag, List<Segment> segments) {
        this.startOffsetUs = startOffsetUs;
        this.startTimeUs = startTimeUs;
        this.mediaSequence = mediaSequence;
        this.targetDurationUs = targetDurationUs;
        this.hasEndTag = hasEndTag;
        this.segments = Collections.unmodifiableList(segments);
        Segment last = segments.isEmpty() ? null : segments.get(segments.size() - 1);
        this.durationUs = last == null ? 0 : last.relativeStartTimeUs + last.durationUs;
    }
}
