/*
 * Renders one cell of the media grid: a thumbnail loaded from the message's thumbnail path, an
 * optional play indicator, and a selection overlay with a mark. The adapter creates each cell,
 * sets the play indicator once at creation, and calls bind each time the cell is shown.
 */
package com.prisatro.app.screens.tc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.prisatro.app.R;
import com.prisatro.app.model.tc.MediaMessage;

import me.tango.android.widget.SmartImageView;

public final class ConversationMediaItemView extends FrameLayout {

    private final SmartImageView thumbnail;
    private final View playIndicator;
    private final View overlay;
    private final View selectedMark;

    public ConversationMediaItemView(Context context) {
        this(context, null);
    }

    public ConversationMediaItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationMediaItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.conversation_media_grid_item_view, this);

        thumbnail = (SmartImageView) findViewById(R.id.tc_thumbnail);
        playIndicator = findViewById(R.id.tc_play);
        overlay = findViewById(R.id.tc_overlay);
        selectedMark = findViewById(R.id.tc_selected_mark);
    }

    public void bind(MediaMessage message, boolean isSelected) {
        thumbnail.smartSetImageUri(message.getThumbnailPath());
        // The overlay and the mark are always set together on each bind, so a recycled cell never
        // keeps the previous message's selection.
        overlay.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        selectedMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * bind does not touch this, so the value set when the cell is created stays with the cell.
     */
    public void setPlayIndicatorVisible(boolean visible) {
        playIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
