/*
 * Restyles the parent footer bar for a viewer screen right after it is built: options turned on,
 * transparent backgrounds, accent-coloured text and a different like badge.
 */
package com.prisatro.app.social.feeds.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.prisatro.app.R;

public class PostViewerFooterBar extends PostFooterBar {

    public PostViewerFooterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewerStyle();
    }

    private void setupViewerStyle() {
        setOptions(true);

        setBackgroundColor(Color.TRANSPARENT);

        findViewById(R.id.footer_bar).setBackgroundColor(Color.TRANSPARENT);

        setTextColor(getResources().getColor(R.color.cta_color));

        // Removes the padding of the first child view so its content sits flush with this bar.
        getChildAt(0).setPadding(0,0,0,0);

        likeBadge.setImageResource(R.drawable.media_screen_like_badge);
    }
}
