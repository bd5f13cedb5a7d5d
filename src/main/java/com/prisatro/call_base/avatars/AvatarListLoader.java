/*
 * Loads the avatar collection asynchronously through an AvatarCollectionLoader. fillData then
 * converts each Avatar in it into an AvatarItem and appends it to the given list.
 */
package com.prisatro.call_base.avatars;

import android.content.Context;

import com.prisatro.call_base.avatar.AsyncListLoader;
import com.prisatro.corefacade.avatars.Avatar;
import com.prisatro.corefacade.avatars.AvatarsCollection;

import java.util.List;

public class AvatarListLoader extends AsyncListLoader<AvatarItem, AvatarsCollection> {

    /**
     * Used for building items; fromAvatar resolves the thumbnail size through it.
     */
    private final Context mContext;

    @Override
    protected void fillData(AvatarsCollection data, List<AvatarItem> items) {
        addItems(data, items);
    }

    public AvatarListLoader(Context context, int loaderId) {
        super(loaderId);
        mContext = context;
    }

    @Override
    protected android.support.v4.content.Loader<AvatarsCollection> createLoader(Context context) {
        return new AvatarCollectionLoader(context);
    }

    protected void addItems(AvatarsCollection avatars, List<AvatarItem> list) {
        // A null collection yields a count of 0 and adds nothing. Entries already in the list are
        // kept, because items are only appended, in collection order, using long indices.
        long count = avatars == null ? 0 : avatars.size();
        for (long i = 0; i < count; i++) {
            Avatar avatar = avatars.at(i);
            AvatarItem item = AvatarItem.fromAvatar(mContext, avatar);
            list.add(item);
        }
    }
}
