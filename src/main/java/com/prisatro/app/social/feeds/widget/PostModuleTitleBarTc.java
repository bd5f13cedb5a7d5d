/*
 * Behaves like its parent title bar but inflates a different layout, by overriding getLayoutId.
 */
package com.prisatro.app.social.feeds.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.prisatro.app.R;

public class PostModuleTitleBarTc extends PostModuleTitleBar {
    public PostModuleTitleBarTc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() { return R.layout.post_module_title_bar_tc; }
}
