/*
 * Checks the broadcaster bonus status view model's level and progress under a fixed two-level
 * configuration. start() creates the model through the factory and resets it with a prefs helper
 * over the test application, a session id and the milliseconds already streamed. Two starts with
 * the same session id therefore read the same stored state. The expected progress values follow
 * the weighting named in the first test's name.
 */
package com.prisatro.app.live.blps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisatro.app.live.blps.data.BlpsRunningStreamConfigPrefsHelper;
import com.prisatro.app.live.blps.domain.BlpsBonusLevel;
import com.prisatro.app.live.blps.domain.BlpsConfiguration;
import com.prisatro.app.live.blps.presentation.BlpsBroadcasterStatusViewModel;
import com.prisatro.app.live.blps.presentation.BlpsStatusDisplayInfo;
import com.prisatro.app.live.blps.presentation.BlpsStatusViewModel;
import com.prisatro.app.live.blps.presentation.BlpsViewModelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The broadcaster's bonus level and progress, as the recorder sets it up from the core's bonus information. */
@RunWith(RobolectricTestRunner.class)
public class BlpsBroadcasterStatusTest {
    // Level 1 after 60 s and 100 diamonds, level 2 after 120 s and 300; bonuses end at 300 s of stream.
    private static final BlpsConfiguration CONFIG = new BlpsConfiguration(Arrays.asList(
            new BlpsBonusLevel(1, 10, 60_000L, 100.0), new BlpsBonusLevel(2, 20, 120_000L, 300.0)), 300_000L);

    /**
     * The factory built with true returns the broadcaster kind for the status model class, hence
     * the cast.
     */
    private static BlpsBroadcasterStatusViewModel start(BlpsConfiguration config, String session, long previousMillis) {
        BlpsBroadcasterStatusViewModel model = (BlpsBroadcasterStatusViewModel)
                new BlpsViewModelFactory(true).create(BlpsStatusViewModel.class);
        model.reset(config, new BlpsRunningStreamConfigPrefsHelper(RuntimeEnvironment.getApplication()),
                session, 0, previousMillis, 0);
        return model;
    }

    @Test
    public void progressIsSeventyPercentTimeAndThirtyPercentDiamonds() {
        // 30 of the 60 s needed for level 1 gives 0.5 times the time weight 0.7, which is 0.35,
        // with no diamonds yet.
        BlpsBroadcasterStatusViewModel model = start(CONFIG, "s1", 30_000L);
        BlpsStatusDisplayInfo info = model.getDisplayInfo();
        assertEquals(0, info.getBonusLevel());
        assertEquals(0.35f, info.getProgress(), 0.01f);
        assertTrue(info.isProgressVisible());

        // 50 of the 100 diamonds adds 0.5 times 0.3, which is 0.15, for 0.5 in all; idling runs
        // the posted update.
        model.setCurrentDiamonds(50.0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.5f, model.getDisplayInfo().getProgress(), 0.01f);
    }

    @Test
    public void aLevelReachedIsKeptWhenTheSameStreamRestarts() {
        // A level set for session s1 is read back by a new model reset for s1, while session s2
        // starts at level 0.
        start(CONFIG, "s1", 30_000L).setBonusLevel(2, 20);

        BlpsStatusDisplayInfo again = start(CONFIG, "s1", 30_000L).getDisplayInfo();
        assertEquals(2, again.getBonusLevel());
        assertEquals(20, again.getBonusPercentage());
        assertTrue(again.isProgressVisible());
        assertEquals(0, start(CONFIG, "s2", 30_000L).getDisplayInfo().getBonusLevel());
    }

    @Test
    public void noProgressAfterTheBonusWindowOrWithoutLevels() {
        // 300 s streamed reaches the bonus window's end, so progress hides; no levels and a zero
        // window hide it too and leave it at 0.
        assertFalse(start(CONFIG, "s1", 300_000L).getDisplayInfo().isProgressVisible());
        BlpsStatusDisplayInfo none = start(new BlpsConfiguration(Collections.<BlpsBonusLevel>emptyList(), 0L), "s2", 0L)
                .getDisplayInfo();
        assertFalse(none.isProgressVisible());
        assertEquals(0f, none.getProgress(), 0f);
    }
}
