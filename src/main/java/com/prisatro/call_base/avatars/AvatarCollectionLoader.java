/*
 * Adapts the generic entertainment collection loader to avatars: transform reads the collection
 * from the fetcher's get(), and createFetcher delegates to createCollectionFetcher. Both steps go
 * through protected hooks that a subclass can override.
 */
package com.prisatro.call_base.avatars;

import android.content.Context;

import com.prisatro.call_base.avatar.EntertainmentCollectionLoader;
import com.prisatro.corefacade.avatars.AvatarsCollection;
import com.prisatro.corefacade.avatars.AvatarsCollectionFetcher;
import com.prisatro.corefacade.avatars.IFetcher;

public class AvatarCollectionLoader extends EntertainmentCollectionLoader<AvatarsCollectionFetcher, AvatarsCollection> {

    @Override
    protected AvatarsCollection transform(AvatarsCollectionFetcher fetcher) {
        return getCollection(fetcher);
    }

    @Override
    protected AvatarsCollectionFetcher createFetcher() {
        return createCollectionFetcher();
    }

    public AvatarCollectionLoader(Context context) {
        super(context);
    }

    protected AvatarsCollection getCollection(AvatarsCollectionFetcher fetcher) {
        return fetcher.get();
    }

    protected AvatarsCollectionFetcher createCollectionFetcher() {
        return null;
    }
}
