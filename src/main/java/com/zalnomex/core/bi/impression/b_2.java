package com.zalnomex.core.bi.impression;

import com.zalnomex.core.bi.BIConstants;

import java.util.HashMap;

/**
 * One clip impression: the parameters ImpressionReporter sends.
 */
public class b_2 extends HashMap<String, String> {

    /** The clip shown. */
    public void ak(String gfyId) {
        put(BIConstants.GFY_ID, gfyId);
    }

    /** Where it was shown. */
    public void al(String section) {
        put("section", section);
    }

    /** The search keyword. */
    public void am(String keyword) {
        put("keyword", keyword);
    }

    /** The search query. */
    public void an(String query) {
        put("query", query);
    }
}
