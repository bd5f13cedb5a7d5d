/*
 * Runs a Spotify search for one query string on a background thread, through the DataLoader base,
 * and splits the result into separate lists of tracks, albums and artists. Adding an observer
 * starts the search. computeInBackground builds the new lists, then publishes them together with
 * the raw result and the suggested query under one lock. getResults reads the lists under that
 * same lock, and isFailed reads the stored result.
 */
package com.prisatro.app.music;

import com.prisatro.corefacade.spotify.SPAlbumVec;
import com.prisatro.corefacade.spotify.SPArtistVec;
import com.prisatro.corefacade.spotify.SPSearchResult;
import com.prisatro.corefacade.spotify.SPTrackVec;
import com.prisatro.corefacade.spotify.SpotifySession;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The query is fixed at construction; to search for a different string, create a new task.
 */
public class SpotifySearchTask extends DataLoader {
    public static enum SearchListType {
        SEARCH_LIST_TYPE_TRACKS,
        SEARCH_LIST_TYPE_ALBUMS,
        SEARCH_LIST_TYPE_ARTISTS,
    }

    /**
     * Set only by a successful search that returns a non-null result.
     */
    private String suggestedQuery = null;
    private SPSearchResult searchResult = null;
    /**
     * Starts as an empty map, so getResults returns null for every type until a search has filled
     * the map.
     */
    private HashMap<SearchListType, ArrayList<?>> resultsByType = null;
    private final Object lock = new Object();
    private String query = null;

    public SpotifySearchTask(String query) {
        this.resultsByType = new HashMap<>();
        this.query = query;
    }

    /**
     * Each call registers the observer and then starts a fresh search for the stored query, so
     * adding two observers runs the search twice.
     */
    @Override
    public void addObserver(ContentData.DataObserver observer) {
        super.addObserver(observer);
        executeOnMain(query);
    }

    @Override
    protected Object computeInBackground(Object... params) {
        // Returns null at once when there is no query, without touching the stored state.
        if (params.length == 0 || params[0] == null) {
            return null;
        }

        String query = params.length > 0 ? (String)params[0] : null;

        SPSearchResult result = SpotifySession.getInstance().search(query);
        HashMap<SearchListType, ArrayList<?>> resultsByType = new HashMap<>();

        // A null result clears the stored result and installs an empty map, so isFailed then
        // returns true and getResults returns null for every type.
        if (result == null) {
            this.searchResult = result;
            this.resultsByType = resultsByType;
            return null;
        }

        // Copies each native vector into an ArrayList sized to that vector. For example, 3 tracks
        // become a list of 3 in the same order.
        SPTrackVec tracksList = result.getTracks();
        ArrayList<Object> tracks = new ArrayList<>((int)tracksList.size());

        for (int i = 0; i < tracksList.size(); ++i) {
            tracks.add(i, tracksList.get(i));
        }

        resultsByType.put(SearchListType.SEARCH_LIST_TYPE_TRACKS, tracks);

        SPAlbumVec albumsList = result.getAlbums();
        ArrayList<Object> albums = new ArrayList<>((int)albumsList.size());

        for (int i = 0; i < albumsList.size(); ++i) {
            albums.add(i, albumsList.get(i));
        }

        resultsByType.put(SearchListType.SEARCH_LIST_TYPE_ALBUMS, albums);

        SPArtistVec artistsList = result.getArtists();
        ArrayList<Object> artists = new ArrayList<>((int)artistsList.size());

        for (int i = 0; i < artistsList.size(); ++i) {
            artists.add(i, artistsList.get(i));
        }

        resultsByType.put(SearchListType.SEARCH_LIST_TYPE_ARTISTS, artists);

        // All three fields are swapped together inside the lock, so getResults never sees a mix of
        // old and new lists.
        synchronized (lock) {
            this.suggestedQuery = result.getSuggestedQuery();
            this.searchResult = result;
            this.resultsByType = resultsByType;
        }

        // The query returned here is the result handed on by the DataLoader base.
        return query;
    }

    @Override
    public boolean isFailed() {
        // Reads the field once into a local, so the null check and getFailed() act on the same
        // object.
        SPSearchResult searchResult = this.searchResult;
        return searchResult == null || searchResult.getFailed();
    }

    /**
     * Always false: this task never reports a loading state.
     */
    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * Returns the list for the given type, or null if no search has filled the map yet. A caller
     * must cast the elements to the matching SP type.
     */
    public ArrayList<?> getResults(SearchListType type) {
        synchronized(lock) {
            return resultsByType.get(type);
        }
    }
}
