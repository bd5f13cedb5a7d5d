/*
 * A horizontal cell that shows either a gift notification or a premium chat message, with the
 * sender's avatar and name coloured by VIP level. setupView switches the child views between the
 * two modes: showGift uses mode 0 and showPremiumMessage uses mode 1. After showGift,
 * playGiftAnimation scales the gift icon in according to price and animates a count badge, and
 * updateGiftCount re-animates the count only while that badge is visible. updateBlpsPercents
 * starts a frame animation and posts a delayed handler message, and handleMessage reacts to it by
 * popping the percentage in. currentUserId holds the bound sender so repeated premium messages
 * from the same user skip rebinding; the gift animation's end and clear both empty it.
 */
package com.prisatro.app.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.live.gift.domain.MusicTrackInfo;
import com.prisatro.app.music.presentation.SpotifyMusicPlayerMvpView;
import com.prisatro.app.music.view.PlayerButtonView;
import com.prisatro.app.music.view.SpotifyPlayerButtonMvpViewImpl;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.gift.GiftKind;
import com.prisatro.corefacade.social.Profile;

import java.util.EnumMap;

import me.tango.android.biganimation.view.BigAnimationView;
import me.tango.android.widget.SmartImageView;

public class LiveGiftAnimationCell extends LinearLayout implements Handler.Callback {

    private TextView senderNameView;
    private TextView giftNameView;
    private LinearLayout giftTextsLayout;
    private TextView premiumMessageView;
    private SmartImageView giftIconView;
    private RoundedAvatarDraweeView senderAvatarView;
    private View balloonView;
    private TextView countView;
    private TextView coinPriceView;
    private final View blpsAnimationView;
    private final TextView blpsPercentsView;
    private final SpotifyPlayerButtonMvpViewImpl spotifyMusicPlayerPresenter;

    @NonNull
    public final BigAnimationView inPlaceAnimationView;
    private final PlayerButtonView playerButtonView;
    /**
     * Id of the sender whose profile is bound. showPremiumMessage compares against it to avoid
     * rebinding.
     */
    private String currentUserId;
    private OnAvatarClickListener avatarClickListener;
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final EnumMap<VipStatus2, Pair<Integer, Integer>> vipColorMap = new EnumMap<>(VipStatus2.class);
    /**
     * Handler(Callback) uses the creating thread's Looper, so delayed messages come back to
     * handleMessage on that thread.
     */
    private final Handler uiHandler = new Handler(this);

    /**
     * BRONZE, SILVER and GOLDEN have their own colours; every other status uses the default
     * username colour.
     */
    private int getSenderNameColor(VipStatus2 vipLevel) {
        Context context = getContext();
        switch (vipLevel) {
            case BRONZE:
                return context.getResources().getColor(R.color.deep_red);
            case SILVER:
                return context.getResources().getColor(R.color.clear_blue);
            case GOLDEN:
                return context.getResources().getColor(R.color.pinkish_orange);
            default:
                return context.getResources().getColor(R.color.default_username_color);
        }
    }

    /**
     * NONE gives white text; any other VIP status uses the VIP text colour.
     */
    private int getPremiumTextColor(VipStatus2 vipLevel) {
        Context context = getContext();
        switch (vipLevel) {
            case NONE:
                return context.getResources().getColor(android.R.color.white);
            default:
                return context.getResources().getColor(R.color.vip_text_color);
        }
    }


    /**
     * Sets a vertical gradient on the TextView's Paint, white at y=0 to golden at the text size,
     * clamped beyond. The text size is read now, so a later size change does not stretch the
     * gradient.
     */
    private void setTextShader(TextView template) {
        final Paint paint = template.getPaint();
        final Resources res = getResources();
        paint.setShader(new LinearGradient(
                0, 0,
                0, paint.getTextSize(),
                new int[] {
                        res.getColor(R.color.white),
                        res.getColor(R.color.golden) },
                new float[] { 0, 1 },
                Shader.TileMode.CLAMP));
    }

    public LiveGiftAnimationCell(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets children draw outside their bounds, which the scale-ups below need (count badge up
        // to 8x, icon above 1x).
        setClipChildren(false);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.live_gift_animation_cell, this);

        senderNameView = (TextView) findViewById(R.id.gift_sender_name);
        giftNameView = (TextView) findViewById(R.id.gift_name);
        giftTextsLayout = (LinearLayout) findViewById(R.id.gift_texts);
        premiumMessageView = (TextView) findViewById(R.id.premium_message);
        // Makes the premium message scrollable, which the scrollTo calls in showPremiumMessage
        // rely on.
        premiumMessageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        giftIconView = (SmartImageView) findViewById(R.id.gift_icon);
        senderAvatarView = (RoundedAvatarDraweeView) findViewById(R.id.gift_sender_avatar);
        balloonView = findViewById(R.id.balloon);
        countView = (TextView) findViewById(R.id.count);
        coinPriceView = (TextView) findViewById(R.id.coin_price);

        blpsAnimationView = findViewById(R.id.blps_animation);
        blpsPercentsView = (TextView) findViewById(R.id.blps_percents);

        inPlaceAnimationView = (BigAnimationView) findViewById(R.id.in_place_animation);
        playerButtonView = (PlayerButtonView) findViewById(R.id.player_button);
        spotifyMusicPlayerPresenter = new SpotifyPlayerButtonMvpViewImpl(playerButtonView);

        setTextShader(countView);
        setTextShader(coinPriceView);
        setTextShader(blpsPercentsView);
    }

    public LiveGiftAnimationCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface OnAvatarClickListener {
        void onAvatarClicked(String userId);
    }

    public PointF getGiftLandingPosition() {
        // The centre of the gift icon in its parent's coordinates. getX and getY include any
        // translation.
        return new PointF(giftIconView.getX() + giftIconView.getWidth() / 2.0f, giftIconView.getY() + giftIconView.getHeight() / 2.0f);
    }

    private void setupView(int cellType) {
        setVisibility(View.VISIBLE);
        // 0 selects the gift layout; any other value selects the premium message layout, which
        // hides the icon, texts and price. Both hide the count, the in-place animation and the
        // player button.
        if (cellType == 0) {
            countView.setVisibility(View.INVISIBLE);
            giftTextsLayout.setVisibility(View.VISIBLE);
            coinPriceView.setVisibility(View.VISIBLE);
            premiumMessageView.setVisibility(View.GONE);
        } else {
            giftTextsLayout.setVisibility(View.GONE);
            giftIconView.setVisibility(View.GONE);
            countView.setVisibility(View.INVISIBLE);
            coinPriceView.setVisibility(View.GONE);
            premiumMessageView.setVisibility(View.VISIBLE);
        }
        inPlaceAnimationView.setVisibility(INVISIBLE);
        playerButtonView.setVisibility(View.INVISIBLE);
    }

    @NonNull
    public SpotifyMusicPlayerMvpView getSpotifyMusicPlayerMvpView() {
        return spotifyMusicPlayerPresenter;
    }

    public void showGift(
        @NonNull Profile senderProfile,
        @NonNull GiftData gift,
        boolean hasArrowAnimation,
        boolean showGiftIcon,
        VipStatus2 vipStatus,
        @Nullable String cachedDisplayName,
        @Nullable MusicTrackInfo trackInfo,
        boolean musicNotificationsEnabled) {

        setupView(0);
        setProfile(senderProfile);
        // A non-empty cached display name takes priority over the gift's own name.
        final String giftName = TextUtils.isEmpty(cachedDisplayName) ? gift.name() : cachedDisplayName;
        giftNameView.setText(giftName);

        giftNameView.setTextColor(getPremiumTextColor(vipStatus));
        senderNameView.setTextColor(getSenderNameColor(vipStatus));

        final boolean isMusic = GiftKind.MUSIC.equals(gift.kind().getValue());
        // The player button replaces the icon only when music notifications are on, the gift kind
        // is MUSIC and track info exists. Any missing condition falls back to the icon.
        if (!musicNotificationsEnabled || !isMusic || trackInfo==null) {
            giftIconView.setVisibility(showGiftIcon ? View.VISIBLE : View.INVISIBLE);
            giftIconView.smartSetImageUri(gift.iconUrl());
            inPlaceAnimationView.setVisibility(View.INVISIBLE);
            playerButtonView.setVisibility(View.INVISIBLE);
        } else { // music gift with a track: show the player button instead of the icon
            giftIconView.setVisibility(View.INVISIBLE);
            inPlaceAnimationView.setVisibility(View.INVISIBLE);
            playerButtonView.setVisibility(View.VISIBLE);
        }

        int bg;
        switch (vipStatus) {
            case BRONZE:
                bg = R.drawable.bronze_gift_background;
                break;
            case SILVER:
                bg = R.drawable.silver_gift_background;
                break;
            case GOLDEN:
                bg = R.drawable.gold_gift_background;
                break;
            default:
                // Without a VIP background, the background depends on whether the arrow animation
                // is used.
                bg = hasArrowAnimation ? R.drawable.live_notification_gradient_bg : R.drawable.live_notification_bg;
                break;
        }
        balloonView.setBackgroundResource(bg);
        coinPriceView.setText(String.valueOf(gift.priceInCredit()));
    }

    public void showPremiumMessage(@NonNull final Profile senderProfile, @NonNull final ChatMessageBuilder message, boolean isNewItem) {
        setupView(1);
        // When the sender matches the bound user, the existing name, avatar and click listener are
        // kept.
        if (!TextUtils.equals(senderProfile.userId(), currentUserId)) setProfile(senderProfile);
        int bg;
        switch (message.vipLevel) {
            case BRONZE:
                bg = R.drawable.bronze_gift_background;
                break;
            case SILVER:
                bg = R.drawable.silver_gift_background;
                break;
            case GOLDEN:
                bg = R.drawable.gold_gift_background;
                break;
            default:
                bg = R.drawable.live_notification_bg;
                break;
        }
        balloonView.setBackgroundResource(bg);

        senderNameView.setTextColor(getSenderNameColor(message.vipLevel));
        premiumMessageView.setTextColor(getPremiumTextColor(message.vipLevel));

        // For an existing item the text is replaced in place, and the view is scrolled to the end
        // when needed.
        if (!isNewItem) {
            final int prevItemsVisibleCount = premiumMessageView.getLineCount();
            premiumMessageView.setText(message.spannableText);

            // Scroll to the last line only if the text grew and the view was
            // already showing its maximum number of lines.
            if (prevItemsVisibleCount < premiumMessageView.getLineCount() && (premiumMessageView.getMaxLines() <= prevItemsVisibleCount)) {
                // getLineTop(lineCount) is the bottom of the last line, so subtracting the view
                // height aligns the last line with the bottom edge. Example: 3 lines of 40 px in
                // an 80 px view gives 120 - 80 = 40. The max with 0 keeps the offset from going
                // negative.
                final int scrollToY = premiumMessageView.getLayout().getLineTop(premiumMessageView.getLineCount()) - premiumMessageView.getHeight();
                premiumMessageView.scrollTo(0, Math.max(0, scrollToY));
            }
        } else {

            // For a new item, the view resets scroll and cancels any running animation. The old
            // text fades out while sliding up by the view height. The end callback then restores
            // translation, swaps in the new text and fades back in, so the old text is what
            // leaves.
            premiumMessageView.scrollTo(0, 0);
            premiumMessageView.animate().cancel();
            premiumMessageView
                    .animate()
                    .alpha(0f)
                    .translationY(-premiumMessageView.getHeight())
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            premiumMessageView.setTranslationY(0);
                            premiumMessageView.setText(message.spannableText);
                            premiumMessageView
                                    .animate()
                                    .alpha(1f)
                                    .setInterpolator(new AccelerateInterpolator())
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);

                                            // ViewPropertyAnimator keeps its listener for later
                                            // animate() calls, so it is cleared here; otherwise a
                                            // later animation would re-run these callbacks.
                                            premiumMessageView.animate().setListener(null);
                                        }
                                    })
                                    .start();
                        }
                    })
                    .start();
        }
    }

    private void setProfile(@NonNull Profile senderProfile) {
        currentUserId = senderProfile.userId();
        // The name comes from LiveUtils by user id, not from the profile. The avatar click
        // listener is installed only if one was registered before this bind.
        senderNameView.setText(LiveUtils.getDisplayName(getContext(), currentUserId));
        senderAvatarView.setProfile(senderProfile);
        if (avatarClickListener != null) {
            senderAvatarView.setOnClickListener(v -> handleAvatarClick(senderProfile, v));
        }
    }

    private void handleAvatarClick(Profile senderProfile, View v) {
        avatarClickListener.onAvatarClicked(senderProfile.userId());
    }

    public void playGiftAnimation(int count, int price, boolean showGiftIcon) {
        countView.setVisibility(View.VISIBLE);
        // The count animation runs whether or not the icon is shown.
        animateGiftCount(count);
        if (showGiftIcon) {
            // Worked example for price 100: scale is 1.5 × 100^0.2 ≈ 3.77. The icon goes from
            // about 3.62 and alpha 0 to 3.77 and alpha 0.3 over 120 ms. It then bounces to scale
            // 1.3 and full alpha over 800 ms after a 250 ms delay. A price of 0 gives scale 0 and
            // duration 0.
            final float animScaling = computeAnimationScale(price);
            giftIconView.setVisibility(VISIBLE);
            giftIconView.setScaleX(animScaling * 0.96f);
            giftIconView.setScaleY(animScaling * 0.96f);
            giftIconView.setAlpha(0);
            giftIconView.animate().setDuration(computeAnimationDuration(price)).setInterpolator(accelerateInterpolator)
                    .alpha(0.3f)
                    .scaleX(animScaling)
                    .scaleY(animScaling)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            giftIconView
                                    .animate()
                                    .setDuration(800)
                                    .setStartDelay(250)
                                    .setInterpolator(new QuadraticBounceInterpolator(0.2f))
                                    .alpha(1.f)
                                    .scaleX(1.3f)
                                    .scaleY(1.3f)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            giftIconView.clearAnimation();
                                            // Emptying currentUserId makes the next premium
                                            // message rebind the profile even for the same sender.
                                            currentUserId = "";
                                        }
                                    })
                                    .start();
                        }
                    })
                    .start();
        }
    }

    private int computeAnimationDuration(int price) {
        // The cast applies to the power before multiplying, so durations are multiples of 20 ms.
        // Example: 100^0.4 ≈ 6.31 truncates to 6, giving 120 ms.
        return (int) Math.pow(price, 0.4f) * 20;
    }

    private float computeAnimationScale(int price) {
        return 1.5f * (float) Math.pow(price, 0.2f);
    }

    public void updateGiftCount(int count) {
        if (countView.getVisibility() == View.VISIBLE) {
            animateGiftCount(count);
        }
    }

    private void animateGiftCount(int count) {
        final Resources res = countView.getResources();
        // count / 5 is integer division, and the added fraction is capped at 1, so the start scale
        // runs from 4 to 8. Example: count 23 gives 4, then 0.4, then 4 × 1.4 = 5.6; a count of 50
        // or more gives 8.
        final float finalScale = 4 * (float) (1 + Math.min((count / 5) / 10.0, 1.0));

        // A count of 1 shows no badge text and no animation.
        if (count == 1) {
            countView.setText("");
        } else {
            CharSequence displayText = res.getString(R.string.live_gift_count, count);
            countView.setText(displayText);
            countView.setAlpha(0);
            countView.animate().cancel();
            // The pivot is set before scaling so the badge shrinks toward a point left of centre
            // and below the middle.
            countView.setPivotX(countView.getWidth() * 0.4f);
            countView.setPivotY(countView.getHeight() * 0.6666667f);
            countView.setScaleX(finalScale);
            countView.setScaleY(finalScale);
            // After 200 ms, the badge shrinks from the start scale to 1 and fades in over 400 ms
            // with a bounce.
            countView
                    .animate()
                    .setStartDelay(200)
                    .setInterpolator(new QuadraticBounceInterpolator())
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(400)
                    .start();
        }
    }

    void updateBlpsPercents(int percent) {
        // The percentage is hidden on every call; the delayed message reveals it again.
        blpsPercentsView.setVisibility(INVISIBLE);

        // Zero or a negative value only hides the animation view.
        if (percent <= 0) {
            blpsAnimationView.setVisibility(INVISIBLE);
        } else {
            // Show the BLPS animation
            blpsAnimationView.setVisibility(VISIBLE);
            final Drawable background = blpsAnimationView.getBackground();
            // The frame animation starts only when the background is an AnimationDrawable.
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).start();
            }

            // Reveal the percentage after the configured delay
            final Resources res = getResources();
            final int delay = res.getInteger(R.integer.blps_animate_percent_delay_ms);
            final String displayText = res.getString(R.string.blps_percents_format, percent);
            blpsPercentsView.setText(displayText);
            // Message 1 arrives in handleMessage after the resource delay and pops the percentage
            // in.
            uiHandler.sendEmptyMessageDelayed(1, delay);
        }
    }

    private void animateBlpsPercentsIn() {
        blpsPercentsView.setVisibility(VISIBLE);
        final ViewPropertyAnimator animator = blpsPercentsView.animate();
        // Cancelling first stops a running animation from overriding the scale-0 starting point
        // set next.
        animator.cancel();
        blpsPercentsView.setScaleX(0);
        blpsPercentsView.setScaleY(0);
        animator
                .scaleX(1)
                .scaleY(1)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .start()
        ;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                animateBlpsPercentsIn();
                break;
            }
        }
        // Every message is reported as handled; only what == 1 does anything.
        return true;
    }

    /**
     * Resets the cell for reuse. It drops a pending percent reveal, stops the in-place animation,
     * empties the message text and the bound user, and hides the BLPS views.
     */
    void clear() {
        premiumMessageView.setText(null);
        currentUserId = "";
        inPlaceAnimationView.stopBigAnimation();
        uiHandler.removeMessages(1);
        blpsAnimationView.setVisibility(INVISIBLE);
        blpsPercentsView.setVisibility(INVISIBLE);
    }

    /**
     * The listener takes effect at the next setProfile, because the avatar click handler is
     * installed there.
     */
    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        this.avatarClickListener = listener;
    }
}
