/*
 * Tests two rules of the live player directly, without building an activity: LiveLoadControl's
 * buffered-duration thresholds for starting playback and continuing to load, and
 * LiveEventListener2's mapping of a load failure to a transient flag and an HTTP code.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The buffering and load-error rules the live player rests on. */
@RunWith(RobolectricTestRunner.class)
public class LivePlaybackRulesTest {

    @Test
    public void playbackStartsAfterOneSecondAndAfterSixOnARebuffer() {
        LiveLoadControl control = new LiveLoadControl();
        // Durations are in microseconds: 999_999 is one microsecond short of a second, so playback
        // waits; true marks a rebuffer, which raises the bar to six seconds.
        assertFalse(control.shouldStartPlayback(999_999L, false));
        assertTrue(control.shouldStartPlayback(1_000_000L, false));
        assertFalse(control.shouldStartPlayback(5_999_999L, true));
        assertTrue(control.shouldStartPlayback(6_000_000L, true));
        // Below the 6 s minimum loading goes on; above the 30 s maximum it stops.
        assertTrue(control.shouldContinueLoading(5_000_000L));
        assertFalse(control.shouldContinueLoading(31_000_000L));
    }

    @Test
    public void httpErrorsAreTransientAndOtherFailuresCarryNoCode() {
        final int[] last = new int[2];
        // The override keeps the last mapped error: last[0] is 1 when the failure is transient,
        // last[1] holds the code.
        LiveEventListener2 listener = new LiveEventListener2() {
            @Override
            protected void onLoadError(boolean transient_, int code) {
                last[0] = transient_ ? 1 : 0;
                last[1] = code;
            }
        };
        DataSpec spec = new DataSpec(Uri.parse("http://live.example/1.m3u8"));
        // A 404 arrives as InvalidResponseCodeException and maps to transient with code 404; the
        // plain IOException below maps to non-transient with -1.
        listener.onLoadError(spec, 0, 0, null, 0, null, 0, 0, 0, 0, 0,
                new HttpDataSource.InvalidResponseCodeException(404, spec), false);
        assertEquals(1, last[0]);
        assertEquals(404, last[1]);
        listener.onLoadError(spec, 0, 0, null, 0, null, 0, 0, 0, 0, 0, new IOException("reset"), false);
        assertEquals(0, last[0]);
        assertEquals(-1, last[1]);
    }
}
