/*
 * Shows the trailing "load more" cell of the conversation media grid in one of three states: a
 * load-more label, a retry label, or a progress indicator. The inflated layout supplies the text
 * and progress child views, and setMode switches which of them is visible.
 */
package com.prisatro.app.screens.tc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.util.Log;

import java.security.InvalidParameterException;

public final class ConversationLoadMoreView extends FrameLayout {
    private static final String TAG = "Tango." + ConversationLoadMoreView.class.getSimpleName();

    public enum LoadMoreMode {
        LOAD_MORE, RETRY, LOADING
    }

    private final TextView text;
    private final View progress;
    /**
     * Starts null, so the constructor's first setMode(LOADING) always passes the equality check
     * and takes effect.
     */
    private LoadMoreMode mode;

    public ConversationLoadMoreView(final Context context) {
        this(context, null);
    }

    public ConversationLoadMoreView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLoadMoreView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.conversation_media_grid_item_view_load_more, this);

        text = (TextView) findViewById(R.id.tc_text);
        progress = findViewById(R.id.tc_progress);

        // A new cell shows progress until the adapter sets the mode that matches the current load
        // status.
        setMode(LoadMoreMode.LOADING);
    }

    public void setMode(LoadMoreMode mode) {
        // A call with the mode already shown does nothing and logs nothing; this happens each time
        // the adapter rebinds the same cell.
        if (this.mode == mode) {
            return;
        }

        Log.d(TAG, "setMode: mode=" + mode);
        this.mode = mode;

        switch (this.mode) {
        case LOAD_MORE:
            text.setText(R.string.tc_restore_load_from_server_button);
            text.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            break;
        case RETRY:
            text.setText(R.string.tc_restore_load_from_server_failed_button);
            text.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            break;
        case LOADING:
            // Only visibility changes here, so the text keeps its last string while it is hidden.
            text.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            break;
        default:
            throw new InvalidParameterException("Unexpected mode=" + this.mode);
        }
    }
}
