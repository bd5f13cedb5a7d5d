/*
 * Fetches a track's metadata, its cover embed data, or both, and hands them to a CoverCallback. A
 * track already cached by the session is delivered synchronously from loadCover. Whatever remains
 * is fetched on an AsyncTask started after core initialization and delivered from onPostExecute on
 * the main thread, with the track before the embed. Callbacks fire only for the parts the request
 * asks for, which lets the two adapter classes leave the unused callback stubbed.
 */
package com.prisatro.app.music;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.spotify.SPCoverImageSizeType;
import com.prisatro.corefacade.spotify.SPEmbedData;
import com.prisatro.corefacade.spotify.SPTrack;
import com.prisatro.corefacade.spotify.SpotifySession;

public class TrackCoverLoader {
    public static void loadCover(@NonNull CoverRequest request, @NonNull CoverCallback callback) {
        // The cache shortcut needs an initialized core; otherwise the track is left to the
        // background task.
        if (request.fetchTrack) {
            final TangoApplication application = TangoApplication.getInstance();
            if (application.isCoreInitialized()) {
                final SpotifySession session = SpotifySession.getInstance();
                if (session.isTrackCached(request.trackUri)) {
                    SPTrack track = session.browseTrack(request.trackUri);
                    callback.onTrackLoaded(request.trackUri, track);
                    // Clearing the flag keeps the background task from fetching and delivering the
                    // track a second time. It also changes the caller's request, so reusing that
                    // request later skips the track too. For forTrackAndEmbed with a cached track,
                    // only the embed is loaded in the background.
                    request.fetchTrack = false;
                }
            }
        }
        // Nothing is scheduled when no fetch remains, for example a forTrack request whose track
        // was cached.
        if (request.fetchTrack || request.fetchEmbed) {
            TangoApplication.getInstance().runAfterCoreInitialization(new Runnable() {
                @Override
                public void run() {
                    startLoad(callback, request);
                }
            });
        }
    }

    private static void startLoad(CoverCallback callback, CoverRequest request) {
        new CoverLoadTask(callback).execute(request);
    }

    private static class CoverLoadTask extends AsyncTask<CoverRequest, Void, LoadResult> {
        private final CoverCallback callback;
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes fields written in the
         * background visible to onPostExecute.
         */
        private CoverRequest request;

        CoverLoadTask(CoverCallback callback) {
            this.callback = callback;
        }

        @Override
        protected LoadResult doInBackground(CoverRequest... params) {
            request = params[0];
            final LoadResult result = new LoadResult();

            // load cover & track metadata in background
            if (request.fetchTrack) {
                SpotifySession session = SpotifySession.getInstance();
                result.track = session.browseTrack(request.trackUri);
            }
            if (request.fetchEmbed) {
                SpotifySession session = SpotifySession.getInstance();
                result.embedData = session.browseEmbedData(request.trackUri, request.imageSize);
                if (result.embedData != null) {
                    // Blocks the worker thread on waitForDownloadable before the result is
                    // returned, so onEmbedLoaded is delivered only after this wait ends.
                    session.waitForDownloadable(result.embedData);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(LoadResult result) {
            // deliver results on the main thread
            if (request.fetchTrack) {
                callback.onTrackLoaded(request.trackUri, result.track);
            }
            if (request.fetchEmbed) {
                callback.onEmbedLoaded(request.trackUri, result.embedData);
            }
        }
    }

    private static class LoadResult {
        private SPTrack track;
        private SPEmbedData embedData;
    }

    /**
     * Meant for embed-only requests: onTrackLoaded is never called while fetchTrack is false, so
     * subclasses implement just onEmbedLoaded.
     */
    public static abstract class TrackCallbackAdapter implements CoverCallback {
        @Override
        public void onTrackLoaded(@NonNull String trackUri, @Nullable SPTrack track) {
            TangoUtils.failWithMessage("Should not be called");
        }
    }

    /**
     * Meant for track-only requests, where onEmbedLoaded is never called because fetchEmbed stays
     * false.
     */
    public static abstract class EmbedDataCallbackAdapter implements CoverCallback {
        @Override
        public void onEmbedLoaded(@NonNull String trackUri, @Nullable SPEmbedData embedData) {
            TangoUtils.failWithMessage("Should not be called");
        }
    }

    public interface CoverCallback {
        void onTrackLoaded(@NonNull String trackUri, @Nullable SPTrack track);
        void onEmbedLoaded(@NonNull String trackUri, @Nullable SPEmbedData embedData);
    }

    /**
     * Cover source request -- fetch track data, embed data or both
     */
    public static class CoverRequest {
        private String trackUri;
        private boolean fetchTrack;
        private boolean fetchEmbed;
        private SPCoverImageSizeType imageSize;

        /**
         * Private so requests come only from the factories, each of which sets at least one fetch
         * flag.
         */
        private CoverRequest(String trackUri) {
            this.trackUri = trackUri;
        }

        public static CoverRequest forTrack(String trackUri) {
            CoverRequest request = new CoverRequest(trackUri);
            request.fetchTrack = true;
            return request;
        }

        public static CoverRequest forEmbed(String trackUri, SPCoverImageSizeType imageSize) {
            CoverRequest request = new CoverRequest(trackUri);
            request.fetchEmbed = true;
            request.imageSize = imageSize;
            return request;
        }

        public static CoverRequest forTrackAndEmbed(String trackUri, SPCoverImageSizeType imageSize) {
            CoverRequest request = new CoverRequest(trackUri);
            request.fetchEmbed = true;
            request.imageSize = imageSize;
            request.fetchTrack = true;
            return request;
        }
    }
}
