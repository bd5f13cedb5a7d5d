package com.zalnomex.picker.feed;

import com.zalnomex.core.gfycatapi.pojo.Zalnomex;

/**
 * Told when a clip cell is tapped, with the cell's adapter position.
 */
public interface ItemClickListener {
    void onItemClick(Zalnomex zalnomex, int position);
}
