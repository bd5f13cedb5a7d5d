/*
 * Defines a card animation callback with start, per-frame update and end hooks, each given the
 * view and a percent. It also provides an inner implementation whose hooks do nothing and which
 * only stores a radius.
 */
package me.tango.android.widget;

import android.view.View;

public class TangoCardsAnimator {

    public interface CardsAnimator {
        void onAnimationStart(final View view, float percent);
        void onAnimationUpdate(final View view, float percent);
        void onAnimationEnd(final View view, float percent);
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing TangoCardsAnimator
     * instance.
     */
    public class SimpleCardsAnimator implements CardsAnimator {

        private float radius = 0.f;

        public void setRadius(float radius) {
            this.radius = radius;
        }

        @Override
        public void onAnimationStart(View view, float percent) {

        }

        @Override
        public void onAnimationUpdate(View view, float percent) {

        }

        @Override
        public void onAnimationEnd(View view, float percent) {

        }
    }

}
