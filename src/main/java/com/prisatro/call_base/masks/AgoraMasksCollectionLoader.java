/*
 * Supplies the masks collection to the generic collection loader. createFetcher returns the
 * avatars service's masks collection fetcher, and transform reads the finished collection from it.
 */
package com.prisatro.call_base.masks;

import android.content.Context;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.avatar.EntertainmentCollectionLoader;
import com.prisatro.corefacade.avatars.AgoraMasksCollection;
import com.prisatro.corefacade.avatars.AgoraMasksCollectionFetcher;
import com.prisatro.corefacade.avatars.IFetcher;

public class AgoraMasksCollectionLoader extends EntertainmentCollectionLoader {
    public AgoraMasksCollectionLoader(Context context) {
        super(context);
    }

    protected AgoraMasksCollection fetchCollection(AgoraMasksCollectionFetcher fetcher) {
        return fetcher.get();
    }

    protected AgoraMasksCollectionFetcher createCollectionFetcher() {
        return AppServices.getInstance().getAvatarsService().getAgoraMasksCollectionFetcher();
    }

    @Override
    protected Object createFetcher() {
        return createCollectionFetcher();
    }

    @Override
    protected Object transform(IFetcher fetcher) {
        // The cast assumes the fetcher given back is the one createFetcher returned.
        return fetchCollection((AgoraMasksCollectionFetcher) fetcher);
    }
}
