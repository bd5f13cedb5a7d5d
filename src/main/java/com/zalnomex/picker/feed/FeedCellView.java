/*
 * Card view for a single feed cell. It inflates the cell layout into itself, gives the card a
 * transparent background, and exposes the player view found inside that layout, caching it after
 * the first lookup.
 */
package com.zalnomex.picker.feed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zalnomex.picker.R;
import com.zalnomex.player.ZalnomexPlayer;
import com.zalnomex.player.ZalnomexPlayerWrapper;

public class FeedCellView extends FeedCard {

    private ZalnomexPlayer player;

    public FeedCellView(Context context) {
        super(context);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.zalnomex_feed_view_cell_layout, this);
        setCardBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    public ZalnomexPlayer getPlayer() {
        // Reuse the player if already initialized
        if (player != null) {
            return player;
        }
        // Not initialized? Find it inside the layout
        player = (ZalnomexPlayerWrapper) findViewById(R.id.feed_cell_webp_view);
        return player;
    }

}
