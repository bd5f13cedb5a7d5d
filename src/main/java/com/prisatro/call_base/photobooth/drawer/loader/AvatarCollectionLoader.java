/*
 * Creates an AvatarListLoader with the in-call avatars collection loader id and sets the adapter
 * as its callback. It then starts the loader on the activity's support LoaderManager, so loaded
 * avatars reach the adapter through that callback.
 */
package com.prisatro.call_base.photobooth.drawer.loader;

import android.support.v4.app.FragmentActivity;

import com.prisatro.app.R;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.avatars.AvatarItem;
import com.prisatro.call_base.avatars.AvatarListLoader;

public class AvatarCollectionLoader implements CollectionLoader<AvatarItem> {
    @Override
    public void load(EntertainmentAdapter<AvatarItem> adapter, FragmentActivity fragment) {
        final AvatarListLoader avatarListLoader = new AvatarListLoader(fragment, R.id.games_loader_in_call_avatars_collection);
        avatarListLoader.setCallback(adapter);
        avatarListLoader.startLoading(fragment, fragment.getSupportLoaderManager());
    }
}
