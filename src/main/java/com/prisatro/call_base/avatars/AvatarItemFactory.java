/*
 * Supplies the "none" entry of the avatar list: buildEmpty, reached through the
 * EmptyEntertainmentBuilder interface, and createItem both return AvatarItem.createNone.
 */
package com.prisatro.call_base.avatars;

import android.content.Context;
import android.support.annotation.Nullable;

import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.avatar.EntertainmentAdapter;

public class AvatarItemFactory implements EntertainmentAdapter.EmptyEntertainmentBuilder {

    @Nullable
    @Override
    public Entertainment buildEmpty(Context context) {
        return createItem(context);
    }

    @Nullable
    public AvatarItem createItem(Context context) {
        return AvatarItem.createNone(context);
    }
}
