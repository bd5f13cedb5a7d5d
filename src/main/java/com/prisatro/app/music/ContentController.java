/*
 * Lets a page switch the displayed page and data source.
 */
package com.prisatro.app.music;

public interface ContentController {
    void show(ContentPage page, ContentData data, boolean makeHistory, boolean immediate);
}
