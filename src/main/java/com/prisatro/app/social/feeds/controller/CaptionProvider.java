/*
 * Single-method contract for the caption text a title bar shows.
 */
package com.prisatro.app.social.feeds.controller;

public interface CaptionProvider {
     String getCaption();
}
