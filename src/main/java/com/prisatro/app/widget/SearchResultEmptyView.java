/*
 * Inflates its layout into itself when constructed and keeps the android.R.id.text1 TextView,
 * whose text setText replaces with a string resource.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;

/**
 * UI text view that is shown when there are no search results
 */
public class SearchResultEmptyView extends RelativeLayout {
    private TextView textView;

    public SearchResultEmptyView(Context context) {
        this(context, null);
    }

    public SearchResultEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.search_result_empty_view, this);
        // Kept so that setText can update the message without another lookup.
        textView = (TextView) findViewById(android.R.id.text1);
     }

    public void setText(int textId) {
        textView.setText(textId);
    }

}
