/*
 * Holds what MusicPlayerView.setDataContext reads: track URL, optional message wrapper and
 * autoplay flag. It loads nothing, so it never reports loading or failure.
 */
package com.prisatro.app.music;

import com.prisatro.app.model.tc.MusicMessageWrapper;

public class PlayerPageData implements ContentData {
    public boolean previewEnabled = false;
    public MusicMessageWrapper contact;
    public String url = "";

    @Override public void addObserver(DataObserver listener) {

    }

    @Override public boolean isFailed() {
        return false;
    }

    @Override public boolean isLoading() {
        return false;
    }

    @Override public void refresh() {

    }
}
