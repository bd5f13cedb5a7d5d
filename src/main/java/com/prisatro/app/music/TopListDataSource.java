/*
 * Loads top-list rankings of tracks, albums or artists from the session. For each list type it
 * keeps the raw result and a plain list of its items. Results are written by computeInBackground
 * and read through getTopListItems, both under one lock. Adding an observer clears everything
 * stored so far and requests the top tracks list again. Albums and artists are stored only when a
 * load for their type runs.
 */
package com.prisatro.app.music;

import com.prisatro.corefacade.spotify.SPAlbum;
import com.prisatro.corefacade.spotify.SPAlbumVec;
import com.prisatro.corefacade.spotify.SPArtist;
import com.prisatro.corefacade.spotify.SPArtistVec;
import com.prisatro.corefacade.spotify.SPTopListResult;
import com.prisatro.corefacade.spotify.SPTopListType;
import com.prisatro.corefacade.spotify.SPTrack;
import com.prisatro.corefacade.spotify.SPTrackVec;
import com.prisatro.corefacade.spotify.SpotifySession;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Top list datasource.
 */
public class TopListDataSource extends DataLoader {
    public enum TopListType {
        TOP_LIST_TYPE_TOP_TRACKS,
        TOP_LIST_TYPE_TOP_ALBUMS,
        TOP_LIST_TYPE_TOP_ARTISTS
    };
    /**
     * Both maps are keyed by list type and are replaced, not cleared, in addObserver; every later
     * access goes through lock.
     */
    private HashMap<TopListType, SPTopListResult> topListResults = new HashMap<>();
    private HashMap<TopListType, ArrayList<?>> topListItems = new HashMap<>();
    private final Object lock = new Object();

    @Override
    public void addObserver(DataObserver observer) {
        super.addObserver(observer);
        synchronized (lock) {
            topListResults = new HashMap<>();
            topListItems = new HashMap<>();
        }
        // Only the tracks list is requested here, so right after this call all three lookups
        // return null until a load stores its result.
        executeOnMain(TopListType.TOP_LIST_TYPE_TOP_TRACKS);
    }

    @Override
    protected void onTaskDone(Object task) {
        super.onTaskDone(task);
        if (task == null) return;
    }

    @Override
    protected Object computeInBackground(Object... params) {
        // A missing or null type loads nothing and returns null, which onTaskDone ignores.
        if (params.length == 0 || params[0] == null)
            return null;

        final TopListType type = (TopListType)params[0];

        SpotifySession session = SpotifySession.getInstance();
        switch (type) {
            case TOP_LIST_TYPE_TOP_TRACKS:
                SPTopListResult tracksResult = session.getTopList(SPTopListType.TOPLIST_TYPE_TRACKS);
                final SPTrackVec tracks = tracksResult.getTracks();
                // The vector size is narrowed to int for the initial capacity, and the loop
                // appends in order, so list index i matches vector index i.
                final ArrayList<SPTrack> trackList = new ArrayList<>((int)tracks.size());
                for (int i = 0; i < tracks.size(); i++) {
                    trackList.add(i, tracks.get(i));
                }
                storeResults(type, tracksResult, trackList);
                break;
            case TOP_LIST_TYPE_TOP_ALBUMS:
                SPTopListResult albumsResult = session.getTopList(SPTopListType.TOPLIST_TYPE_ALBUMS);
                final SPAlbumVec albums = albumsResult.getAlbums();
                final ArrayList<SPAlbum> albumList = new ArrayList<>((int)albums.size());
                for (int i = 0; i < albums.size(); i++) {
                    albumList.add(i, albums.get(i));
                }
                storeResults(type, albumsResult, albumList);
                break;
            case TOP_LIST_TYPE_TOP_ARTISTS:
                SPTopListResult artistsResult = session.getTopList(SPTopListType.TOPLIST_TYPE_ARTISTS);
                final SPArtistVec artists = artistsResult.getArtists();
                final ArrayList<SPArtist> artistList = new ArrayList<>((int)artists.size());
                for (int i = 0; i < artists.size(); i++) {
                    artistList.add(i, artists.get(i));
                }
                storeResults(type, artistsResult, artistList);
                break;
        }
        // Returns the requested type rather than the items; the items are reachable only through
        // getTopListItems.
        return params[0];
    }

    private void storeResults(TopListType type, SPTopListResult tracksResult, ArrayList<?> trackList) {
        synchronized (lock) {
            topListResults.put(type, tracksResult);
            topListItems.put(type, trackList);
        }
    }

    public ArrayList<?> getTopListItems(TopListType type) {
        synchronized (lock) {
            // Returns null for a type not yet loaded and for a null type; the returned list is the
            // stored instance.
            return topListItems.get(type);
        }
    }

    @Override
    public boolean isFailed() {
        ArrayList<?> albums = getTopListItems(TopListType.TOP_LIST_TYPE_TOP_ALBUMS);
        ArrayList<?> artists = getTopListItems(TopListType.TOP_LIST_TYPE_TOP_ARTISTS);
        ArrayList<?> tracks = getTopListItems(TopListType.TOP_LIST_TYPE_TOP_TRACKS);
        boolean isEmptyAlbums = albums == null || albums.size() == 0;
        boolean isEmptyArtists = artists == null || artists.size() == 0;
        boolean isEmptyTracks = tracks == null || tracks.size() == 0;
        // Failure means no list has any items. For example, with 10 top tracks stored this returns
        // false even if albums and artists were never loaded, and before any load completes it
        // returns true.
        return isEmptyAlbums && isEmptyArtists && isEmptyTracks;
    }
}
