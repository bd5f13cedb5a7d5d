/*
 * A breadcrumb source that also supplies one key/value extra.
 */
package com.prisatro.call_base.annotation;

import android.util.Pair;

public interface ExtraBreadcrumbSource extends BreadcrumbSource {
    Pair<String, String> getExtras();
}
