/*
 * Creates an AgoraMasksListLoader with the in-call mask collection loader id and sets the adapter
 * as its callback. It then starts the loader on the activity's support LoaderManager, so loaded
 * masks reach the adapter.
 */
package com.prisatro.call_base.photobooth.drawer.loader;

import android.support.v4.app.FragmentActivity;

import com.prisatro.app.R;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.masks.AgoraMaskItem;
import com.prisatro.call_base.masks.AgoraMasksListLoader;

public class MaskCollectionLoader implements CollectionLoader<AgoraMaskItem> {
    @Override
    public void load(EntertainmentAdapter<AgoraMaskItem> adapter, FragmentActivity fragment) {
        final AgoraMasksListLoader loader = new AgoraMasksListLoader(fragment, R.id.games_loader_in_call_mask_collection);
        loader.setCallback(adapter);
        loader.startLoading(fragment, fragment.getSupportLoaderManager());
    }
}
