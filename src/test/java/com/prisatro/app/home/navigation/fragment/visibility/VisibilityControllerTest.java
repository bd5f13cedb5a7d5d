/*
 * Drives a VisibilityController through a fake Host that records each animation it is asked for
 * and calls its onDone at once, so the recorded list shows which requests the controller passes on
 * and in what order.
 */
package com.prisatro.app.home.navigation.fragment.visibility;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The animations a VisibilityController asks of the view it moves. */
public class VisibilityControllerTest {
    @Test
    public void sequenceRunsAgainAfterTheLastOneEnded() {
        List<String> animations = new ArrayList<>();
        VisibilityController controller = new VisibilityController(new VisibilityController.Host() {
            @Override public void applyHidden() { }
            @Override public void animateIn(Runnable onDone) { animations.add("in"); onDone.run(); }
            @Override public void animateOut(Runnable onDone) { animations.add("out"); onDone.run(); }
            @Override public void runSequence(VisibilityController.Host.Step exitCheck, Runnable onDone) {
                animations.add("sequence");
                onDone.run();
            }
        });

        // The fake has already run onDone when runSequence returns, so the first sequence has
        // ended before the second is asked for; the list expects both sequences, then the in
        // animation from show.
        controller.startSequence();
        controller.startSequence();
        controller.show();
        assertEquals("[sequence, sequence, in]", animations.toString());
    }
}
