/*
 * Identifies a feed context built from one gfy id and one search tag, and converts it to and from
 * a URI string. parse checks the authority and the scheme, reads both values from query parameters
 * and builds an instance; of builds one directly. toUri writes the same two parameters back, so
 * its output can be passed to parse again. Each mismatch or missing parameter goes to
 * CrashReporter with a lambda that builds the error, and the lambda's message includes the raw
 * input string.
 */
package com.zalnomex.core;

import android.net.Uri;

import com.zalnomex.util.CrashReporter;

public class SinglePlusSearchFeedIdentifier implements ContextDetails {
    private static final String GFY_ID = "gfyId";
    private static final String SEARCH_QUERY = "search";

    public static final SchemeSupplier scheme = SinglePlusSearchFeedIdentifier::authority;

    private final String gfyId;
    private final String searchTag;

    public static SinglePlusSearchFeedIdentifier parse(final String uri) {
        final Uri parsedUri = Uri.parse(uri);
        // The authority is checked before the scheme. The input string is passed into each error
        // lambda, so the report names the URI that failed.
        CrashReporter.reportIfNotEqual(authority(), parsedUri.getAuthority(), () -> pathError(uri));
        CrashReporter.reportIfNotEqual(scheme.getName(), parsedUri.getScheme(), () -> schemeError(uri));

        // getQueryParameter decodes the value and returns null when the key is absent, and the
        // reportIfNull checks below handle that case.
        final String gfyId = parsedUri.getQueryParameter(GFY_ID);
        final String search = parsedUri.getQueryParameter(SEARCH_QUERY);

        CrashReporter.reportIfNull(gfyId, () -> gfyIdError(uri));
        CrashReporter.reportIfNull(search, () -> searchError(uri));

        return new SinglePlusSearchFeedIdentifier(gfyId, search);
    }

    private static Throwable pathError(final String withMessage) {
        return new IllegalStateException("(" + withMessage + ")path != " + authority());
    }

    private static Throwable schemeError(final String withMessage) {
        return new IllegalStateException("(" + withMessage + ")scheme != " + scheme.getName());
    }

    private static Throwable gfyIdError(final String withMessage) {
        return new NullPointerException("(" + withMessage + ")" + GFY_ID + " = null");
    }

    private static Throwable searchError(final String withMessage) {
        return new NullPointerException("(" + withMessage + ")" + SEARCH_QUERY + " = null");
    }

    private SinglePlusSearchFeedIdentifier(String gfyId, String searchTag) {
        this.gfyId = gfyId;
        this.searchTag = searchTag;
    }

    @Override
    public SchemeSupplier getScheme() {
        return scheme;
    }

    @Override
    public String getSearch() {
        return searchTag;
    }

    public String getGfyId() {
        return gfyId;
    }

    public String getSearchTag() {
        return searchTag;
    }

    @Override
    public String toUri() {
        // Example: gfyId abc and searchTag funny cats give the query gfyId=abc&search=funny%20cats
        // after the scheme and the single_plus_search authority. The builder encodes the space,
        // and parse decodes both values back unchanged.
        return new Uri.Builder()
                .scheme(scheme.getName())
                .authority(authority())
                .appendQueryParameter(GFY_ID, gfyId)
                .appendQueryParameter(SEARCH_QUERY, searchTag)
                .build()
                .toString();
    }

    public static ContextDetails of(String gfyId, String searchTag) {
        return new SinglePlusSearchFeedIdentifier(gfyId, searchTag);
    }

    @Override
    public String toString() {
        return "SinglePlusSearchFeedIdentifier{" +
                ", gfyId='" + gfyId + '\'' +
                ", searchTag='" + searchTag + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Computes 31 times the gfyId hash plus the searchTag hash. This uses the same two fields
        // that equals compares, and both must be non-null here.
        int result = gfyId.hashCode();
        result = 31 * result + searchTag.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the classes must match exactly, only another SinglePlusSearchFeedIdentifier with
        // an equal gfyId and searchTag can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SinglePlusSearchFeedIdentifier that = (SinglePlusSearchFeedIdentifier) o;

        if (!gfyId.equals(that.gfyId)) {
            return false;
        }
        return searchTag.equals(that.searchTag);
    }


    private static String authority() {
        return "single_plus_search";
    }
}
