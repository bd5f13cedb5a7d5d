/*
 * Base card for feed cells that hold a player. After the base initialization, it makes the card
 * background transparent, finds the player wrapper in the inflated layout and sets center-crop
 * scaling.
 */
package com.zalnomex.picker.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalnomex.picker.R;
import com.zalnomex.picker.feed.FeedCard;
import com.zalnomex.player.ZalnomexPlayer;
import com.zalnomex.player.ZalnomexPlayerWrapper;

public abstract class PlayerCard extends FeedCard {
    public PlayerCard(Context context) {
        super(context);
    }

    private ZalnomexPlayer playerView;

    public ZalnomexPlayer getPlayerView() {
        return playerView;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        super.initView(attrs);
        // The color comes from the platform's transparent color resource.
        setCardBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        // The inflated layout must contain video_view_wrapper as a ZalnomexPlayerWrapper, or this
        // cast fails.
        playerView = (ZalnomexPlayerWrapper) findViewById(R.id.video_view_wrapper);
        // Center crop fills the cell while keeping the aspect ratio and crops whatever overflows.
        playerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
