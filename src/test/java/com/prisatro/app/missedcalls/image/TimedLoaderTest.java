/*
 * Checks that loadWithTimeout returns the given fallback when the task gives no result within the
 * 50 ms limit.
 */
package com.prisatro.app.missedcalls.image;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TimedLoaderTest {

    @Test
    public void anAvatarThatDoesNotArriveInTimeGivesTheFallback() {
        // run() never delivers a result, so only the timeout can end the wait.
        TimedLoader.ResultTask<String> neverAnswers = new TimedLoader.ResultTask<String>() {
            @Override
            public void run() {
            }
        };
        assertEquals("fallback", new TimedLoader<String>().loadWithTimeout(neverAnswers, 50, TimeUnit.MILLISECONDS, "fallback"));
    }
}
