package com.prisatro.call_base.annotation;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.prisatro.corefacade.breadcrumbs.UILocation;

/**
 * Records UI navigation crumbs for activities, fragments and explicit transitions.
 */
public interface BreadcrumbTracker {
    /**
     * Set the Extra info to be associated to the next transitional breadcrumb
     * @param extra Transitional breadcrumbs Extra info
     */
    void setTransitionExtra(String extra);

    /**
     * Get UILocation of Breadcrumb assigned to a Fragment
     */
    UILocation locationOf(Fragment fragment);

    /**
     * Addition transitional crumbs - simple metadata (optional)
     */
    void dropCrumb(UILocation location, Object o);
    /**
     * key and value go with this one crumb only. When both are null, BreadcrumbDropper drops a
     * plain crumb.
     */
    void dropCrumbWithExtras(UILocation location, String key, String value, Object o);

    /**
     * Crumbs left for Activity
     */
    void dropActivityCrumb(Activity activity);

    /**
     * Crumbs left for Fragment
     */
    void dropFragmentCrumb(Fragment fragment);

    /**
     * Crumbs left for Life-cycle
     */
    void onStart(Activity activity);
    void onStop(Activity activity);
}
