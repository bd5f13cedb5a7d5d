/*
 * Describes a feed context with no parameters: every instance gives the same URI and the same
 * search value, both built from one fixed authority string.
 */
package com.zalnomex.core;

import android.net.Uri;

public class RecentFeedIdentifier implements ContextDetails {

    public static final SchemeSupplier scheme = RecentFeedIdentifier::authority;

    private RecentFeedIdentifier() {
    }

    @Override
    public SchemeSupplier getScheme() {
        return scheme;
    }

    @Override
    public String toUri() {
        return new Uri.Builder()
                .scheme(scheme.getName())
                .authority(authority())
                .build()
                .toString();
    }

    @Override
    public String getSearch() {
        return authority();
    }

    public static ContextDetails create() {
        return new RecentFeedIdentifier();
    }

    /**
     * The scheme method reference also points here, so changing this string changes the scheme,
     * the URI and the search value together.
     */
    private static String authority() {
        return "recent";
    }
}
