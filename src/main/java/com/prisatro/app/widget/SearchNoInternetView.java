/*
 * Inflates a fixed empty-state layout into itself and lets callers change its message by string
 * resource.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;

public class SearchNoInternetView extends RelativeLayout {

    private TextView messageView;

    public SearchNoInternetView(Context context) {
        this(context, null);
    }

    public SearchNoInternetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchNoInternetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.search_no_internet_empty_view, this);
        // The layout must contain a TextView with android.R.id.text1, or setText fails on a null
        // field.
        messageView = (TextView)findViewById(android.R.id.text1);
    }

    public void setText(int res) {
        messageView.setText(res);
    }
}
