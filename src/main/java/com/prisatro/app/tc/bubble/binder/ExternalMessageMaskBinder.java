/*
 * Same external-message bubble as its parent, except that the thumbnail container is sized by the
 * mask-bubble image height dimension.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.app.R;

public class ExternalMessageMaskBinder extends ExternalMessageBinder {
    public ExternalMessageMaskBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getThumbnailHeight() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.tc_history_mask_bubble_image_height);
    }
}
