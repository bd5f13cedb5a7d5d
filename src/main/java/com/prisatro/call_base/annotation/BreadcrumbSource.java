/*
 * Lets a screen supply its breadcrumb location, ahead of any annotation.
 */
package com.prisatro.call_base.annotation;

import com.prisatro.corefacade.breadcrumbs.UILocation;

public interface BreadcrumbSource {
    UILocation getLocation();
}
