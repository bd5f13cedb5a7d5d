/*
 * Combines VideoController and Recyclable into one type and adds no members.
 */
package com.zalnomex.picker.feed;

import com.zalnomex.core2.Recyclable;
import com.zalnomex.core.scroll.VideoController;

public interface FeedListener extends VideoController, Recyclable {
}
