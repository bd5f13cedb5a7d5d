/*
 * Shows a birthday post as an animated image that reflects whether the current user has liked it.
 * createView inflates the layout, subscribes to PostLocalTimeEvent messages through MessageCenter,
 * and calls updateUI. updateUI may send a like when the screen was opened from a notification,
 * then shows the press animation, the neutral animation or the static unliked frame. Each like
 * event compares the post's likedByMe with the cached liked flag and plays the press or reverse
 * animation on a change. Every animation goes through postAnimation, so at most one delayed
 * runnable waits on the image. birthdayImage is set only in createView, so setPost and the message
 * handlers need createView to have run first.
 */
package com.prisatro.app.social.feeds.birthday;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.events.PostLocalTimeEvent;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.social.notifications.NotificationMarkerExtras;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostBirthday;
import com.prisatro.corefacade.util.ContactDetailPayload;

import java.util.List;

public class BirthdayPostController extends AbstractPostController implements View.OnClickListener, MessageCenter.MessageListener {

    /**
     * Assigned in createView; every animation method uses it.
     */
    private ImageView birthdayImage;
    private SocialPostBirthday birthday;
    /**
     * The last like state seen; onLikeEvent animates only when the post's state differs from it.
     */
    private boolean liked;
    /**
     * The runnable currently posted on birthdayImage; postAnimation removes it before posting a
     * new one.
     */
    private Runnable pendingAnimation;
    // Held here because the drawable keeps its callback only weakly.
    private FrameCompletionCallback pressCallback;

    private void loadBirthday() {
        birthday = SocialPostBirthday.cast(getPost(), AppServices.getInstance().getSocialFeedService());
        // Reset each time the post loads, so a freshly set post does not animate on its first
        // event.
        liked = birthday.likedByMe();
    }

    public BirthdayPostController(SocialPost post, FeedAdapterContext environment) {
        super(post, environment);
        loadBirthday();
    }

    @Override
    public View createView(WebLinkViewMode viewMode) {
        LayoutInflater inflater = LayoutInflater.from(getEnvironment().getContext());
        final View result = inflater.inflate(R.layout.post_content_birthday, null);
        birthdayImage = (ImageView)result.findViewById(R.id.birthday_image);
        final ContactDetailPayload.Source src = SocialPostUtils.getContactSource(getEnvironment().getContext());
        // A tap opens comments, except when the user is already on the single post page.
        if (!src.equals(ContactDetailPayload.Source.FROM_SINGLE_POST_PAGE)) {
            birthdayImage.setOnClickListener(this);
        }
        // Subscribes to like-state events under a center id taken from the inflated view; events
        // reach onMessage one at a time or onMessagesReleased in a batch.
        final long messageCenterID = MessageCenter.MessageCenterHelper.getCenterIdForView(result);
        MessageCenter.getInstance().addListener(PostLocalTimeEvent.class, this, messageCenterID, MessageCenter.DeliveryMode.keepLast);
        updateUI();
        return result;
    }

    @Override
    public void setPost(SocialPost post) {
        // An identity check: the same object is skipped, while an equal but different object is
        // reloaded and redrawn.
        if (getPost() == post) {
            return;
        }
        super.setPost(post);
        loadBirthday();
        updateUI();
    }

    private void updateUI() {
        // Starts true only when the post is already liked and the screen is the single post page.
        boolean ownImagePressOnPageOpen = getPost().likedByMe() && SocialPostUtils.getContactSource(getEnvironment().getContext()).equals(ContactDetailPayload.Source.FROM_SINGLE_POST_PAGE);
        final Context currentContext = getEnvironment().getContext();
        if (currentContext instanceof Activity) { 
            Intent intent = ((Activity) currentContext).getIntent();
            // When the activity was started with a notification marker and the post is not yet
            // liked, opening it sends a like.
            if (intent != null && NotificationMarkerExtras.readFromIntent(intent) != null && !getPost().likedByMe()) {
                int likeReq = SocialPostUtils.toggleLike(getPost());
                // A negative request id means no request went out, so the state choice below runs
                // unchanged.
                if (likeReq >= 0) {
                    SocialCallbackHelper.requestAndDispatch(likeReq, new SocialCallbackHelper.SocialCallbackAdapter() {
                        @Override
                        public void onEmpty() {
                            // On a reply with no data the press animation plays; on an error the
                            // image falls back to the unliked frame.
                            playPressAnimation(false);
                        }
    
                        @Override
                        public void onError(SocialCallBackDataType type) {
                            showUnlikedState();
                        }
                    }, ListenerHolder.fromView(birthdayImage));
                    // Cleared so that the choice below shows the neutral or unliked state now; the
                    // callback plays the press later.
                    ownImagePressOnPageOpen = false;
                }
            }
        }

        if (ownImagePressOnPageOpen) {
            playPressAnimation(false);
        } else {
            // Liked posts and the user's own posts get the neutral animation; all others show the
            // static unliked frame.
            if (getPost().likedByMe() || isOwnPost()) {
                showNeutralAnimation();
            } else {
                showUnlikedState();
            }
        }
    } 

    private boolean isOwnPost() {
        // A post is the user's own when its user id equals the account id; TextUtils.equals also
        // treats two null ids as equal.
        return TextUtils.equals(ProfileManager.getInstance().getAccountId(), getPost().userId());
    }

    @Override
    public void onClick(View v) {
        CommentsActivity.startFromFeed(getEnvironment(), getPost(), true, false);
    }

    @Override
    public void onMessage(MessageCenter.Message2 message) {
        // Registration was for PostLocalTimeEvent only, so the cast matches what is delivered.
        onLikeEvent((PostLocalTimeEvent) message);
    }

    @Override
    public void onMessagesReleased(List<MessageCenter.Message2> messages) {
        // Each event in the batch goes through the same single-event path, in order.
        for (int i = 0; i < messages.size(); ++i) {
            onLikeEvent((PostLocalTimeEvent) messages.get(i));
        }
    }

    /**
     * Returns whether the event concerned this post; both callers ignore the result.
     */
    private boolean onLikeEvent(PostLocalTimeEvent message) {
        SocialPost post = getPost();
        if (message.getPostId() == post.postId()) {
            boolean isLiked = post.likedByMe();
            // Only a change animates: becoming liked plays the forward press, becoming unliked
            // plays the reverse. Updating liked afterwards keeps a repeated event from replaying
            // it.
            if (liked != isLiked) {
                if (isLiked) {
                    playPressAnimation(false);
                } else {
                    playPressAnimation(true);
                }
                liked = isLiked;
            }
            return true;
        }

        return false;
    }

    /**
     * pressed true plays the reverse animation, which ends on the unliked state; pressed false
     * plays the forward press, which starts from frame 00.
     */
    private void playPressAnimation(final boolean pressed) {
        final Drawable drawable = birthdayImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animDrawable = (AnimationDrawable) drawable;
            animDrawable.stop();
        }

        if (!pressed) {
            // Shows the first press frame at once, while the animation itself waits 100 ms.
            birthdayImage.setImageResource(R.drawable.birthday_press_00);
        }

        postAnimation(new Runnable() {
            @Override
            public void run() {
                // press or reverse
                birthdayImage.setImageResource(pressed ? R.drawable.birthday_press_reverse : R.drawable.birthday_press);
                // The cast assumes both press drawables are AnimationDrawables.
                final AnimationDrawable animationDrawable = (AnimationDrawable) birthdayImage.getDrawable();
                // The callback wraps birthdayImage, which is a Drawable.Callback, so frame
                // invalidations still reach the view while completion is being watched.
                pressCallback = new FrameCompletionCallback(animationDrawable, birthdayImage) {
                    @Override
                    public void onAnimationFinished() {
                        // Once the animation finishes, the user's own post goes to neutral, the
                        // reverse goes to unliked, and the forward press goes to neutral.
                        if (isOwnPost()) {
                            showNeutralAnimation();
                        } else {
                            if (pressed) {
                                showUnlikedState(); // end-of-press-reverse is showing unliked state
                            } else {
                                showNeutralAnimation();
                            }
                        }
                    }
                };
                animationDrawable.setCallback(pressCallback);

                animationDrawable.start();
            }
        }, 100L);
    }

    // Replaces any pending animation with the given one, posted after the delay
    private void postAnimation(Runnable animation, long delay) {
        // Cancelling first means a later state change wins over an earlier one that is still
        // waiting.
        birthdayImage.removeCallbacks(pendingAnimation);
        pendingAnimation = animation;
        // A null runnable only cancels; showUnlikedState uses this.
        if (pendingAnimation != null) {
            birthdayImage.postDelayed(pendingAnimation, delay);
        }
    }
    
    /**
     * Stops any running animation, then after 100 ms switches to the neutral drawable and starts
     * it.
     */
    private void showNeutralAnimation() {
        final Drawable drawable = birthdayImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animDrawable = (AnimationDrawable) drawable;
            animDrawable.stop();
        }

        postAnimation(new Runnable() {
            @Override
            public void run() {
                birthdayImage.setImageResource(R.drawable.birthday_neutral);
                ((AnimationDrawable) birthdayImage.getDrawable()).start();
            }
        }, 100L);
    }

    private void showUnlikedState() {
        final Drawable drawable = birthdayImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animDrawable = (AnimationDrawable) drawable;
            animDrawable.stop();
        }
        // Cancels any pending animation so it cannot overwrite the static frame set next.
        postAnimation(null, 0);
        birthdayImage.setImageResource(R.drawable.birthday_press_00);
    }

    /**
     * Forwards drawable callbacks and reports when the last frame of the animation is shown.
     */
    public static abstract class FrameCompletionCallback implements Drawable.Callback {
        /**
         * The view's own callback, which every call is forwarded to.
         */
        private Drawable.Callback wrappedCallback;
        /**
         * Captured at construction; finishing is detected by identity with this frame.
         */
        private Drawable lastFrame;
        /**
         * Makes sure onAnimationFinished fires only once per callback instance.
         */
        private boolean finished = false;
    
        public FrameCompletionCallback(AnimationDrawable animationDrawable, Drawable.Callback callback) {
            lastFrame = animationDrawable.getFrame(animationDrawable.getNumberOfFrames() - 1);
            wrappedCallback = callback;
        }
    
        @Override
        public void invalidateDrawable(Drawable who) {
            if (wrappedCallback != null) {
                wrappedCallback.invalidateDrawable(who);
            }
            // AnimationDrawable invalidates itself on every frame change, and getCurrent returns
            // the frame being shown. Completion therefore fires when the last frame appears, not
            // after its duration has run out.
            if (!finished && lastFrame != null && lastFrame.equals(who.getCurrent())) {
                finished = true;
                onAnimationFinished();
            }
        }
    
        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            if (wrappedCallback != null) {
                wrappedCallback.scheduleDrawable(who, what, when);
            }
        } 
    
        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            if (wrappedCallback != null) {
                wrappedCallback.unscheduleDrawable(who, what);
            }
        }
    
        public abstract void onAnimationFinished();
    }
}
