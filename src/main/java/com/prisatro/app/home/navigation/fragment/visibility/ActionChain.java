/*
 * Runs asynchronous steps one after another: each step receives a Runnable that starts the next
 * one, and the final action runs after the last step.
 */
package com.prisatro.app.home.navigation.fragment.visibility;

import android.support.annotation.NonNull;

import java.util.Deque;
import java.util.LinkedList;

public class ActionChain {

    public interface Step {
        void run(Runnable next);
    }

    @NonNull
    private final Runnable finalAction;
    private final Deque<Step> steps = new LinkedList<>();

    public ActionChain(@NonNull Runnable finalAction) {
        this.finalAction = finalAction;
    }

    public ActionChain addStep(Step step) {
        steps.addFirst(step);
        return this;
    }

    public void run() {
        Runnable action = finalAction;
        for (Step step: steps) {
            // addStep pushes to the front, so this loop wraps the newest step innermost: steps
            // added as A, B, C run as A, B, C, then finalAction.
            action = wrappedStep(step, action);
        }
        action.run();
    }

    private Runnable wrappedStep(Step step, Runnable next) {
        return () -> runStep(step, next);
    }

    private static void runStep(Step step, Runnable next) {
        step.run(next);
    }
}
