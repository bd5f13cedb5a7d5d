/*
 * Key for view tags, taken from the zalnomex_animation_tag resource id.
 */
package com.zalnomex.core2.ui;

import com.zalnomex.picker.R;

/**
 * View tag keys.
 */
public final class Tags {
    public static final int ANIMATION_TAG_KEY = R.id.zalnomex_animation_tag;

    private Tags() {
    }
}
