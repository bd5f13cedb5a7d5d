/*
 * Bridges session metadata notifications to a ContentRefreshTarget. Once subscribed as a session
 * delegate, each update that carries a live downloadable becomes a call to onDownloadableUpdated
 * with that downloadable's id. The call is posted through the target rather than made directly.
 * The target is held weakly, so this listener does not keep it alive, and updates are dropped once
 * it is gone.
 */
package com.prisatro.app.music;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.spotify.SPDownloadable;
import com.prisatro.corefacade.spotify.SPDownloadablePointerWrapper;
import com.prisatro.corefacade.spotify.SpotifySession;
import com.prisatro.corefacade.spotify.SpotifySessionDelegate;

import java.lang.ref.WeakReference;

/**
 * Core metadata listener wrapper -- subscribes to core notifications
 * and directs them to refresh targets.
 */
public class SessionMetadataListener extends SpotifySessionDelegate {
    private WeakReference<ContentRefreshTarget> contentRef;

    public SessionMetadataListener(ContentRefreshTarget t) {
        contentRef = new WeakReference<>(t);
    }

    @Override
    public void finalize() {
        super.finalize();
        unsubscribe();
    }

    public void subscribe() {
        // Before the core is initialized this does nothing, so a call made before then registers
        // nothing.
        if (TangoApplication.getInstance().isCoreInitialized()) {
            final SpotifySession session = SpotifySession.getInstance();
            session.addDelegate(this);
        }
    }

    public void unsubscribe() {
        if (TangoApplication.getInstance().isCoreInitialized()) {
            final SpotifySession session = SpotifySession.getInstance();
            session.removeDelegate(this);
        }
    }

    @Override
    public void onMetadataUpdated(SPDownloadablePointerWrapper pointer) {
        final SPDownloadable downloadable = pointer.get();
        if (downloadable == null) return;
        ContentRefreshTarget target = contentRef.get();
        if (target != null) {
            final long downloadableId = downloadable.getId();
            target.post(new Runnable() {
                @Override
                public void run() {
                    // Read again because the target can be collected between posting the runnable
                    // and running it.
                    ContentRefreshTarget target = contentRef.get();
                    if (target != null) {
                        target.onDownloadableUpdated(downloadableId);
                    }
                }
            });
        }
    }

}
