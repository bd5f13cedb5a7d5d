/*
 * Callback that receives a media action's type, its id and an untyped cookie object.
 */
package com.prisatro.call_base.screens.gallery;

public interface GalleryMediaListener {

    void onMediaAction(String type, String id, Object cookie);
}
