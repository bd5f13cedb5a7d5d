/*
 * A loading card that plays pulsing rings around an avatar that changes once per second.
 * startLoading clears the detached flag, starts an AvatarCycler on the avatar view and begins the
 * ring loop. scheduleNextRing starts the next of three rings every 900 ms and keeps posting itself
 * until the view is detached. On detach the cycler is cancelled and the detached flag ends the
 * ring loop at its next tick.
 */
package com.prisatro.app.social.discover.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.Gender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.tango.android.widget.SmartImageView;

public final class LoadingCard extends RelativeLayout {
    private SmartImageView mAvatar;
    private AvatarCycler avatarCycler;
    /**
     * Both arrays have the same length as the ring id list in init, and index i in one always
     * belongs with index i in the other.
     */
    private View[] ringViews = new View[3];
    private AnimationSet[] ringAnimations = new AnimationSet[3];
    private int ringIndex = 0;
    /**
     * Set on detach and cleared by startLoading. scheduleNextRing checks it so that its
     * self-posting chain stops.
     */
    private boolean detached;

    public LoadingCard(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (avatarCycler != null) {
            avatarCycler.cancel();
            avatarCycler = null;
        }

        detached = true;
    }

    /**
     * Builds one animation per ring. The animation grows the ring from 1x to 2x around its own
     * centre (pivot type 1 with 0.5) while fading it from opaque to clear over 1800 ms.
     */
    private void init() {
        inflate(getContext(), R.layout.social_discover2_card_loading, this);
        mAvatar = ((SmartImageView) findViewById(R.id.disco2_card_loading_avatar_iv));

        int[] rings = new int[] {
                R.id.disco2_card_loading_ring_outer,
                R.id.disco2_card_loading_ring_middle,
                R.id.disco2_card_loading_ring_inner};

        for (int i = 0; i < rings.length; i++) {
            ringViews[i] = findViewById(rings[i]);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new LinearInterpolator());
            animationSet.setDuration(1800);
            Animation scale = new ScaleAnimation(1, 2, 1, 2, 1, .5f, 1, .5f);
            Animation alpha = new AlphaAnimation(1, 0);
            animationSet.addAnimation(scale);
            animationSet.addAnimation(alpha);
            ringAnimations[i] = animationSet;
        }
    }

    public void startLoading() {
        detached = false;
        avatarCycler = new AvatarCycler(mAvatar);
        scheduleNextRing();
    }

    /**
     * Each ring animation lasts 1800 ms and a new one starts every 900 ms, so two rings overlap at
     * any time and the same ring restarts every 2700 ms. For example, the rings at indexes 0, 1, 2
     * start at 0, 900 and 1800 ms, and index 0 starts again at 2700 ms.
     */
    private void scheduleNextRing() {
        if (detached) {
            return;
        }

        AnimationSet animationSet = ringAnimations[ringIndex];
        View ringView = ringViews[ringIndex];
        ringView.startAnimation(animationSet);
        ringIndex = (ringIndex + 1) % 3;

        ringView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scheduleNextRing();
            }
        }, 900);
    }

    /**
     * The size argument is in dp and is turned into pixels. Only the top margin of the label's
     * current layout params is set, and the other three margins are set to 0.
     */
    public void setTitleTopMargin(int size) {
        final TextView viewById = (TextView) findViewById(R.id.disco2_loading_label);
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewById.getLayoutParams();

        int topMargin = TangoUtils.dpToPx(getContext(), size);
        layoutParams.setMargins(0, topMargin, 0, 0);
    }

    /**
     * A Runnable that reposts itself on the avatar view and shows one drawable per second from a
     * shuffled list. The list depends on the discovery filter gender, which is read again on every
     * tick.
     */
    private static class AvatarCycler implements Runnable {
        private static final long INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

        private static final Integer[] manImageIds = new Integer[]{
                R.drawable.man_0,
                R.drawable.man_1,
                R.drawable.man_2,
                R.drawable.man_3};

        private static final Integer[] womanImageIds = new Integer[]{
                R.drawable.woman_0,
                R.drawable.woman_1,
                R.drawable.woman_2,
                R.drawable.woman_3,
                R.drawable.woman_4};

        private final SmartImageView avatarView;
        private List<Integer> imageIds;
        private int mIndex;
        private boolean mCanceled;
        private Gender lastGender;
        private int lastImageId;

        /**
         * The constructor posts the first tick itself, so creating a cycler is enough to start it.
         */
        private AvatarCycler(SmartImageView avatarView) {
            this.avatarView = avatarView;
            this.avatarView.post(this);
        }

        @Override
        public void run() {
            Gender gender = AppServices.getInstance().getDiscovery2Service().getSettings().getFilterGender();
            // lastGender starts as null, so the first tick always builds the list before it is
            // used. After that, a change of filter rebuilds the list and restarts from its
            // beginning.
            if (gender != lastGender) {
                imageIds = buildImageIds(gender);
                mIndex = 0;
                lastGender = gender;
            }

            // reshuffle again after we go through list
            if (mIndex == imageIds.size()) {
                // After a full pass, for example 4 ticks through the 4 man images, the list is
                // reshuffled. If the new first image is the one just shown, the pass starts at
                // index 1 so that the same image is not shown twice in a row.
                Collections.shuffle(imageIds);
                mIndex = 0;
                int newId = imageIds.get(mIndex);
                if (newId == lastImageId) {
                    mIndex = 1;
                }
            }

            int resid = imageIds.get(mIndex);
            mIndex++;
            avatarView.smartSetImageResource(resid);
            lastImageId = resid;

            // cancel sets this flag and also removes a pending post, so a tick that is already
            // running does not schedule another one.
            if (!mCanceled) {
                avatarView.postDelayed(this, INTERVAL_MS);
            }
        }

        /**
         * Male gives the 4 man images and Female gives the 5 woman images. Any other value,
         * including Both, gives all 9. The result is a new shuffled list, so the shared static
         * arrays are never reordered.
         */
        private static List<Integer> buildImageIds(Gender gender) {
            final List<Integer> results = new ArrayList<>();
            if (gender == Gender.Male) {
                results.addAll(Arrays.asList(manImageIds));
            } else if (gender == Gender.Female) {
                results.addAll(Arrays.asList(womanImageIds));
            } else {
                results.addAll(Arrays.asList(manImageIds));
                results.addAll(Arrays.asList(womanImageIds));
            }
            Collections.shuffle(results);
            return results;
        }

        public void cancel() {
            mCanceled = true;
            avatarView.removeCallbacks(this);
        }
    }
}
