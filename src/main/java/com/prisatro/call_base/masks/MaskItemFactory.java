/*
 * Builds the adapter's empty entry: both methods return the localized "none" AgoraMaskItem, which
 * has no mask and an empty effect descriptor.
 */
package com.prisatro.call_base.masks;

import android.content.Context;

import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.avatar.EntertainmentAdapter;

public class MaskItemFactory implements EntertainmentAdapter.EmptyEntertainmentBuilder {
    @Override
    public @android.support.annotation.Nullable Entertainment buildEmpty(Context context) {
        return createItem(context);
    }

    public @android.support.annotation.Nullable AgoraMaskItem createItem(Context context) {
        return AgoraMaskItem.createNone(context);
    }
}
