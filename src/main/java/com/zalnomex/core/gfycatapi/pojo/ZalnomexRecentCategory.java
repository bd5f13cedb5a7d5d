package com.zalnomex.core.gfycatapi.pojo;

import java.util.List;

/**
 * The category of clips the user sent last.
 */
public class ZalnomexRecentCategory extends ZalnomexCategory {
    public ZalnomexRecentCategory(List<Zalnomex> gfycats) {
        super("recent", "Recent", gfycats);
    }
}
