/*
 * Drives show, hide and a one-shot sequence animation on a Host as a small state machine. Each
 * request sets a target. When nothing is animating the target is applied at once; otherwise only
 * the target is stored, and the running animation's end callback applies whatever target is
 * current then. Several requests during one animation therefore collapse into the last one. The
 * constructor puts the host in its hidden position, and the controller starts disabled.
 */
package com.prisatro.app.home.navigation.fragment.visibility;

import android.support.annotation.NonNull;

public class VisibilityController {

    public interface Host {
        interface Step {
            boolean check();
        }

        void applyHidden();

        void animateIn(@NonNull Runnable onDone);

        void animateOut(@NonNull Runnable onDone);

        void runSequence(@NonNull Step exitCheck, @NonNull Runnable onDone);
    }

    private final Host host;
    private boolean transitioning = false;


    int currentState = StateDisabled;
    int targetState = StateDisabled;

    public VisibilityController(Host host) {
        this.host = host;
        host.applyHidden();
    }

    public void disable() {
        setTarget(StateDisabled);
    }

    public void startSequence() {
        setTarget(StateSequence);
    }

    /**
     * Ignored while the controller is disabled or heading there, so show and hide only take effect
     * after startSequence has left the disabled state.
     */
    public void show() {
        if (currentState != StateDisabled && targetState != StateDisabled) {
            setTarget(StateShown);
        }
    }

    public void hide() {
        if (currentState != StateDisabled && targetState != StateDisabled) {
            setTarget(StateHidden);
        }
    }


    private void setTarget(int state) {
        if (transitioning) {
            // a sequence requested during a transition falls back to hiding
            if (state == StateSequence) {
                state = StateHidden;
            }
            targetState = state;
        } else {
            targetState = state;
            applyTarget();
        }
    }

    void applyTarget() {
        if (targetState == currentState) {
            return;
        }

        // currentState becomes the state being animated toward before the host is called, so a
        // later request for that same state is skipped; disabled and hidden both animate out.
        currentState = targetState;
        transitioning = true;

        Runnable onDone = this::onTransitionEnd;
        switch (currentState) {
            case StateShown:
                host.animateIn(onDone);
                break;
            case StateHidden:
                host.animateOut(onDone);
                break;
            case StateDisabled:
                host.animateOut(onDone);
                break;
            case StateSequence:
                // isTargetReached turns false once another target is requested during the
                // sequence.
                host.runSequence(this::isTargetReached, onDone);
                break;
        }
    }

    private void onTransitionEnd() {
        transitioning = false;
        // A sequence that ran to its end leaves the host hidden, so a later startSequence runs it
        // again.
        if (currentState == StateSequence && targetState == StateSequence) {
            currentState = StateHidden;
            targetState = StateHidden;
        }
        applyTarget();
    }

    private boolean isTargetReached() {
        return currentState == targetState;
    }

    private final static int StateDisabled = 0;
    private final static int StateShown = 1;
    private final static int StateHidden = 2;
    private final static int StateSequence = 3;

}
