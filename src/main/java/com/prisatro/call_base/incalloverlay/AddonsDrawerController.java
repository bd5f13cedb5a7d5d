/*
 * Drives the in-call add-ons drawer. It slides the drawer layout between translationY drawerOffset
 * and 0 using one DrawerAnimator at a time, swaps which content view is visible inside the content
 * drawer, and fades the end-call button around each move. showPanel is the entry point: a non-null
 * button runs showContent, which animates to 0, and null runs hideContent, which animates back to
 * drawerOffset. currentAnimator is the shared state: a request in the same direction as a running
 * animator is ignored, and one in the opposite direction cancels it first. When a slide ends it
 * reports the visible drawer height to the weakly held DrawerHeightListener, and onDrawerSettled
 * clears currentAnimator and toggles the camera preview.
 */
package com.prisatro.call_base.incalloverlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class AddonsDrawerController {
    
    /**
     * Receives onPanelSwitching whenever showContent or hideContent starts a move, and
     * onPanelHidden only from hideContent.
     */
    public interface DrawerEventListener {
        void onPanelHidden();
        void onPanelSwitching();
    }

    public interface DrawerHeightListener{
        void onDrawerHeightChanged(int height);
    }

    /**
     * Queried each time a slide settles, so the current overlay host is looked up then; a null
     * result only skips the coach mark call.
     */
    public interface DrawerCallbackProvider{
        CallOverlay.OverlayHost getCallback();
    }

    /**
     * Resting translation in pixels of the drawer layout in the position hideContent returns to;
     * also the base offset that the peak animation restores for the drawer.
     */
    private final int drawerOffset;
    private final DrawerEventListener listener;
    private final DrawerCallbackProvider callbackProvider;

    /**
     * Held weakly and handed to every DrawerAnimator, which skips the height report if the
     * listener has been collected.
     */
    private final WeakReference<DrawerHeightListener> hostRef;

    /**
     * The platform short animation time, used as the full slide duration and halved for the
     * end-call button fades.
     */
    private final int animDuration;
    private BottomButtonsLayout buttonsLayout;
    private ViewGroup contentDrawer;
    private View drawerLayout;
    private View endCallButton;
    /**
     * The single in-flight slide, or null once it has settled or been cancelled; its isHiding
     * value tells showContent and hideContent which direction is running.
     */
    private DrawerAnimator currentAnimator;
    /**
     * Nudges the drawer and end-call button when a page is selected, then puts the drawer back at
     * drawerOffset and the button at 0.
     */
    private CallAddonsAnimator peakAnimator;

    public AddonsDrawerController(View rootView, DrawerEventListener l, DrawerCallbackProvider providerCallback, int drawerYOffset, WeakReference<DrawerHeightListener> hostRef) {
        listener = l;
        callbackProvider = providerCallback;
        drawerOffset = drawerYOffset;
        this.hostRef = hostRef;
        animDuration = rootView.getResources().getInteger(android.R.integer.config_shortAnimTime);

        buttonsLayout = (BottomButtonsLayout) rootView.findViewById(R.id.call_addons_buttons_layout);
        contentDrawer = (ViewGroup) rootView.findViewById(R.id.call_addons_content_drawer);
        drawerLayout = rootView.findViewById(R.id.call_addons_layout);
        // Starts the drawer at drawerOffset before any animation, matching the base offset given
        // to the peak animator below.
        drawerLayout.setTranslationY(drawerOffset);
        endCallButton = rootView.findViewById(R.id.end_call_button);

        List<CallAddonsAnimator.ViewOffset> buttonOffsets = new ArrayList<>(2);
        // The drawer layout goes first because CallAddonsAnimator takes the first view's context
        // to convert its peak offset from dp.
        buttonOffsets.add(new CallAddonsAnimator.ViewOffset(drawerLayout, drawerOffset));
        buttonOffsets.add(new CallAddonsAnimator.ViewOffset(endCallButton, 0));
        peakAnimator = new CallAddonsAnimator(buttonOffsets);
    }

    /**
     * Scrolls the button strip to the page and flashes the end-call button: a visible button fades
     * out and back in over 700 ms (350 ms each way), and a fully transparent one just fades in
     * over 350 ms.
     */
    public void onOffsetChanged(int offset) {
        buttonsLayout.scrollToPage(offset);
        if (endCallButton.getAlpha() > 0) {
            fadeButton(endCallButton, 700, 0, 1);
        } else {
            CallOverlay.animateAlpha(endCallButton, 350, 1, null);
        }
    }

    /**
     * True only when translationY is exactly 0, where HideDrawerAnimator ends, that is after
     * showContent; a drawer mid-slide or at drawerOffset reports false.
     */
    public boolean isDrawerHidden() {
        return drawerLayout.getTranslationY() == 0;
    }

    /**
     * Called with true by showContent and with false by hideContent, so the background is set
     * before the slide starts.
     */
    public void updateBackground(boolean showContent, SelectContactController activePanel) {
        if (showContent && activePanel.getButtonMode() == SelectContactController.ButtonMode.VIDEO) {
            // Drawer background is only used in video mode
            drawerLayout.setBackgroundResource(R.drawable.incall_drawer_background);
        } else {
            drawerLayout.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Moves the drawer to translationY 0 with a HideDrawerAnimator. A running animator going the
     * other way is cancelled; if one going this way is already running, currentAnimator stays
     * non-null and nothing else happens.
     */
    private void showContent(final SelectContactController drawerItem, boolean isAnimated) {
        if (currentAnimator != null && !currentAnimator.isHiding()) {
            // Cancelling a started ValueAnimator also delivers onAnimationEnd, so the cancelled
            // slide still reports its height and runs onDrawerSettled before the field is cleared
            // here.
            currentAnimator.cancel();
            currentAnimator = null;
        }

        if (currentAnimator == null) {
            updateBackground(true, drawerItem);
            currentAnimator = new HideDrawerAnimator(drawerLayout, drawerItem, hostRef);
            if (!isAnimated) {
                // Duration 0 makes the slide jump straight to 0 when started while still running
                // the end callbacks.
                currentAnimator.setDuration(0);
            }

            listener.onPanelSwitching();
            // When the item shows an end-call button, the slide waits for that button to fade out
            // over half the short animation time; the null check skips the start if
            // currentAnimator was cleared during the fade.
            if (drawerItem.getEndCallButton().isVisible()) {
                CallOverlay.animateAlpha(endCallButton, animDuration / 2, 0, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (currentAnimator != null) {
                            currentAnimator.start();
                        }
                    }
                });
            } else {
                currentAnimator.start();
            }
        }
    }

    /**
     * Mirror of showContent: moves the drawer back to drawerOffset with a ShowDrawerAnimator,
     * always animated, and notifies the listener of both the switch and the hide right away rather
     * than when the slide ends.
     */
    public void hideContent(SelectContactController drawerItem) {
        if (currentAnimator != null && currentAnimator.isHiding()) {
            currentAnimator.cancel();
            currentAnimator = null;
        }

        if (currentAnimator == null) {
            updateBackground(false, drawerItem);
            currentAnimator = new ShowDrawerAnimator(drawerLayout, drawerItem, hostRef);
            currentAnimator.start();

            listener.onPanelSwitching();
            listener.onPanelHidden();
        }
    }

    /**
     * Runs at the end of every slide, including a cancelled one. It clears currentAnimator so the
     * next request can start, hides any coach mark on the current host, and turns the camera
     * preview on only when isHidden is false, that is after hideContent's slide.
     */
    private void onDrawerSettled(boolean isHidden, SelectContactController drawerItem) {
        currentAnimator = null;
        CallOverlay.OverlayHost host = callbackProvider.getCallback();
        if (host != null) {
            host.hideCoachMark();
        }
        drawerItem.setCameraPreview(!isHidden);
    }

    public void updateButtons(int pageIndex, SelectContactController drawerItem) {
        buttonsLayout.bindButton(pageIndex, drawerItem);
    }

    public void setButtonsClickListener(View.OnClickListener listener) {
        buttonsLayout.setButtonsOnClickListener(listener);
    }

    public void bindButtons(SelectContactController drawerItem) {
        buttonsLayout.setButtons(drawerItem);
    }

    /**
     * Shows the content for drawerItem, or hides the drawer when drawerItem is null. Each child of
     * the content drawer is matched by tag against drawerItem.getTag(): a match is made visible
     * and attached, and every other child is set GONE. With no match, the item's view is added,
     * tagged and attached, so a later call with the same tag reuses it.
     */
    public void showPanel(OverlayButton drawerItem, SelectContactController item, boolean isAnimated) {
        if (drawerItem != null) {
            showContent(item, isAnimated);

            boolean found = false;
            Object tag = drawerItem.getTag();
            for (int i = 0, count = contentDrawer.getChildCount(); i != count; ++i) {
                View view = contentDrawer.getChildAt(i);
                // A null tag never matches, so in that case the loop only hides children.
                if (tag != null && tag.equals(view.getTag())) {
                    found = true;
                    view.setVisibility(View.VISIBLE);
                    drawerItem.onAttached();
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (!found) {
                View contentView = drawerItem.getView();
                if (tag != null) {
                    contentView.setTag(tag);
                }
                contentDrawer.addView(contentView);
                drawerItem.onAttached();
            }
        } else {
            hideContent(item);
        }
    }

    public int getTop() {
        return drawerLayout.getTop();
    }

    /**
     * Two-step alpha animation, each step taking half of duration: first to startValue, then to
     * endValue. Cancelling either step snaps the alpha to endValue so an interrupted flash does
     * not leave the button half transparent. Example: a duration of 700 gives 350 ms out and 350
     * ms back.
     */
    private static void fadeButton(final View button, final int duration, final float startValue, final float endValue) {
        CallOverlay.animateAlpha(button, duration / 2, startValue, new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                CallOverlay.animateAlpha(button, duration / 2, endValue, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {}

                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        button.setAlpha(endValue);
                    }
                });
            }

            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationCancel(Animator animation) {
                button.setAlpha(endValue);
            }
        });
    }

    /**
     * Starts the peak nudge and highlight on the button for the selected page.
     */
    public void onPageSelected(int position) {
        View buttonView = buttonsLayout.getButtonView(position);
        peakAnimator.setTargetView(buttonView);
    }

    /**
     * Base slide animator that is its own update and lifecycle listener: each frame writes the
     * animated int into the drawer's translationY, and the end callback reports the visible
     * height. The view and host are held weakly so a pending animation does not keep them alive.
     */
    private static abstract class DrawerAnimator extends ValueAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        final SelectContactController drawerItem;
        final WeakReference<View> drawerView;
        private final WeakReference<DrawerHeightListener> hostRef;


        DrawerAnimator(@NonNull View target, int fromY, int toY,
                       int duration, SelectContactController item, @NonNull WeakReference<DrawerHeightListener> hostRef) {
            drawerItem = item;
            this.hostRef = hostRef;
            drawerView = new WeakReference<>(target);
            // Integer values, so getAnimatedValue below returns an Integer and the int cast holds.
            setIntValues(fromY, toY);
            setDuration(duration);
            addUpdateListener(this);
            addListener(this);
        }

        @Override
        public void onAnimationStart(Animator animation) { }

        @Override
        public void onAnimationEnd(Animator animation) {
            View drawerView = this.drawerView.get();
            DrawerHeightListener hostRef = this.hostRef.get();
            if (drawerView != null && hostRef != null) {
                // Visible height is the layout height minus the translation: a 600 px drawer
                // translated by 200 px reports 400, and one at 0 reports its full height.
                hostRef.onDrawerHeightChanged(drawerView.getHeight() - (int)drawerView.getTranslationY());
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {}

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            View view = drawerView.get();
            if (view != null) {
                int y = (int)animation.getAnimatedValue();
                view.setTranslationY(y);
            }
        }

        abstract boolean isHiding();
    }

    /**
     * Inner rather than static because it reads drawerOffset, animDuration and endCallButton and
     * calls onDrawerSettled. Slides from the current translation to drawerOffset.
     */
    private final class ShowDrawerAnimator extends DrawerAnimator {

        ShowDrawerAnimator(@NonNull View target, SelectContactController item, @NonNull WeakReference<DrawerHeightListener> hostRef) {
            super(target, (int) target.getTranslationY(), drawerOffset, animDuration, item, hostRef);
        }

        @Override
        boolean isHiding() {
            return false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Fades the end-call button back in over half the short animation time, undoing the
            // fade-out that showContent does before its slide.
            if (drawerItem.getEndCallButton().isVisible()) {
                CallOverlay.animateAlpha(endCallButton, animDuration / 2, 1, null);
            }
            onDrawerSettled(false, drawerItem);
        }
    }

    /**
     * Slides from the current translation to 0 and settles with isHidden true, which turns the
     * camera preview off.
     */
    private final class HideDrawerAnimator extends DrawerAnimator {

        HideDrawerAnimator(@NonNull View target, SelectContactController item, @NonNull WeakReference<DrawerHeightListener> hostRef) {
            super(target, (int) target.getTranslationY(), 0, animDuration, item, hostRef);
        }

        @Override
        boolean isHiding() {
            return true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            onDrawerSettled(true, drawerItem);
        }
    }
}
