/*
 * Recognizes and builds deep-link URIs. A URI is a deep link when parseTarget finds a non-empty
 * target query parameter on either of two forms. One is an http(s) link to the app's web host
 * under /deeplink/q; the other is one of the app's own schemes with authority deeplink and path
 * /q. parse wraps the target, the source parameter and the URI in a DeepLink. DeepLinkBuilder and
 * AppIndexLinkBuilder share the query helpers of DeepLinkQueryBuilder, and each fills the builder
 * field with a different base URI before any parameter is appended.
 */
package com.prisatro.app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.prisatro.app.MainApplication;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.util.Log;

public class DeepLink {


    /**
     * Runs the full parse and discards the result, so a URI with an empty target is not a deep
     * link.
     */
    public static boolean isDeepLink(Uri uri) {
        return parse(uri) != null;
    }

    /**
     * Attempt to parse target of the deep link.
     */
    private static String parseTarget(Uri uri) {
        if (uri == null) {
            return null;
        }

        Log.v("DeepLink", "parseTarget "+uri.getScheme());
        // The prefix test matches both http and https.
        if (uri.getScheme().startsWith("http")) { //no idea whether it's https or not
            Log.v("DeepLink", "parseTarget "+uri.getHost()+" "+uri.getPath());
            // Here the path only has to begin with /deeplink/q, so longer paths also match; the
            // custom-scheme branch below requires the path to equal /q exactly.
            if (TextUtils.equals(uri.getHost(), "www.messenger.example") &&
                    uri.getPath().startsWith("/deeplink/q")) {
                return uri.getQueryParameter("target");
            }
        } else if (MultiAppUtils.getInstance().getAllAppSchemes().contains(uri.getScheme())){
            if ("deeplink".equals(uri.getAuthority()) && "/q".equals(uri.getPath())) {
                return uri.getQueryParameter("target");
            }
        }

        return null;
    }

    /**
     * Parses DeepLink from the uri.
     *
     * @return parsed DeepLink or null if the uri is not deeplink
     */
    public static DeepLink parse(Uri uri) {
        String target = parseTarget(uri);

        // Rejects both a missing target parameter and a target= with no value.
        if (TextUtils.isEmpty(target)) {
            return null;
        }

        return new DeepLink(target, uri);
    }

    private String target;
    private String source;
    private Uri mUri;

    private DeepLink(String target, Uri uri) {
        this.target = target;
        // source stays null when the URI has no source parameter.
        this.source = uri.getQueryParameter("source");
        this.mUri = uri;
    }

    public String getTarget() {
        return this.target;
    }

    public String getSource() {
        return this.source;
    }

    public String getQueryParameter(String key) {
        return mUri.getQueryParameter(key);
    }

    /**
     * Subclass constructors must assign builder before any append method runs; each append adds
     * one encoded query parameter.
     */
    private static class DeepLinkQueryBuilder {
        Uri.Builder builder;
        public void appendTarget(String target) {
            builder.appendQueryParameter("target", target);
        }

        public void appendSource(String source) {
            builder.appendQueryParameter("source", source);
        }

        public void appendParam(String param, String value) {
            builder.appendQueryParameter(param, value);
        }

        public Uri build() {
            return builder.build();
        }
    }


    /**
     * Class for building DeepLink url.
     * <p/>
     * Resulting url has format
     * <p/>
     * <provider host>://deeplink/q?source=<some-source-info>&target=<target-url-suitable-for-activation>
     */
    public static class DeepLinkBuilder extends DeepLinkQueryBuilder {


        /**
         * Creates DeepLinkBuilder with empty query target
         * <p/>
         * Builder will create url with provider default scheme and 'deeplink/q' uri path fragment
         */
        public DeepLinkBuilder() {
            builder = createBuilder();
        }

        public DeepLinkBuilder(String target) {
            builder = createBuilder();
            appendTarget(target);
        }

        /**
         * The numeric source is written as a decimal string, so source 3 gives source=3.
         */
        public DeepLinkBuilder(String target, int source) {
            this(target);
            appendSource(Integer.toString(source));
        }

        private static Uri.Builder createBuilder() {
            return buildUri(MultiAppUtils.getInstance().getCurrentAppScheme(),
                "deeplink", "q");
        }

        private static Uri.Builder buildUri(final String scheme, final String authority, final String path) {
            return new Uri.Builder().scheme(scheme).authority(authority).appendPath(path);
        }
    }

    public static class AppIndexLinkBuilder extends DeepLinkQueryBuilder {

        /**
         * %s takes the package name, and the rest repeats the web deep-link host and /deeplink/q
         * path.
         */
        static private String appIndexUrlFormat = "android-app://%s/http/www.messenger.example/deeplink/q";

        static public String appIndexSource = "app_index";

        static public String keywordKey = "keyword";

        static private int maxKeywordLength = 100;


        public AppIndexLinkBuilder(String target, String fullText, String shortText) {
            setUp(target, fullText, shortText);
        }

        private void setUp(String target, String fullText, String shortText) {
            builder = createBuilder();
            appendTarget(target);
            appendSource(appIndexSource);

            String keyword;

            // shortText wins when present; otherwise fullText is used and must be non-null, since
            // its length is read next.
            if (shortText != null) {
                keyword = shortText;
            } else {
                keyword = fullText;
            }

            // Keywords are cut to 100 chars, so a 130-char text keeps chars 0 to 99.
            if (keyword.length() > maxKeywordLength) {
                keyword = keyword.substring(0, maxKeywordLength);
            }

            appendParam(keywordKey, keyword);
        }


        private static Uri.Builder createBuilder() {
            Context context = MainApplication.getInstance2().getApplicationContext();
            return Uri.parse(String.format(appIndexUrlFormat, context.getPackageName())).buildUpon();
        }

    }
}
