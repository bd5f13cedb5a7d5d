package com.prisatro.call_base.avatar;

import android.content.Context;
import android.support.annotation.Nullable;

import com.prisatro.call_base.incalloverlay.filters.FilterItem;

/**
 * The empty entry is whatever createAvatarOverlay returns, so by default buildEmpty yields null.
 */
public class DefaultAvatarProvider implements EntertainmentAdapter.EmptyEntertainmentBuilder {

    @Override
    @Nullable
    public Entertainment buildEmpty(Context context) {
        return createAvatarOverlay(context);
    }

    /**
     * Returns null by default; subclasses may override to supply an item.
     */
    @Nullable
    public FilterItem createAvatarOverlay(Context context) {
        return null;
    }

}
