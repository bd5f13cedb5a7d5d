package com.prisatro.app.music;

import android.view.View;

/**
 * Music Mode content view abstraction -- some structured data source with a view.
 * Used by {@link ContentController} to display one or more views (pages)
 */
public interface ContentPage {
    /**
     * @return scrollable view that represents this content page.
     */
    View getScrollableView();

    /**
     * Would be called after data context is set.
     * Page could set itself as listener and populate the view.
     */
    void setDataContext(ContentData data);

    /**
     * Would be called when music context is created.
     */
    void setMusicContext(MusicContentNavigator.SearchListener listener);

    /**
     * Should cancel all outgoing requests and all pending refresh events
     */
    void cancel();

    boolean isContentReady();

    boolean isContentEmpty();

    /**
     * Content could receive track click and category click events
     * via set handler or just ignore them.
     */
    void setContentHandler(MusicActionHandler handler);

    /**
     * Content page would use content controller to perform content view transitions.
     */
    void setContentController(ContentController controller);
}
