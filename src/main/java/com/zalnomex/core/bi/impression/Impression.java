package com.zalnomex.core.bi.impression;

import com.zalnomex.core.bi.BIConstants;

import java.util.HashMap;

/**
 * One clip impression: the parameters ImpressionReporter sends.
 */
public class Impression extends HashMap<String, String> {

    /** The clip shown. */
    public void setGfyId(String gfyId) {
        put(BIConstants.GFY_ID, gfyId);
    }

    /** Where it was shown. */
    public void setSection(String section) {
        put("section", section);
    }

    /** The search keyword. */
    public void setKeyword(String keyword) {
        put("keyword", keyword);
    }

    /** The search query. */
    public void setQuery(String query) {
        put("query", query);
    }
}
