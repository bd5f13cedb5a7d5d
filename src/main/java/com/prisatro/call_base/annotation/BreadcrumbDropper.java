/*
 * Records UI breadcrumbs for activities, fragments and explicit transitions into the shared
 * BreadLoaf, and copies each one into the crash reporter together with a memory snapshot. Activity
 * and fragment crumbs get their UILocation from BreadcrumbSource first and from the @Breadcrumb
 * class annotation second, and they carry a key/value extra when the object is an
 * ExtraBreadcrumbSource. Every path ends in recordCrumb, which drops nothing for a null or BC_NONE
 * location. onStart and onStop share pendingLocation: onStart clears it, and onStop records the
 * app-to-background crumb only while it is null.
 */
package com.prisatro.call_base.annotation;

import android.app.Activity;
import android.content.Context;
import android.os.Debug;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.widget.Toast;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.breadcrumbs.BreadLoaf;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.AppStatus;
import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.Log;
import com.prisatro.util.LogModule;

/**
 * Utility class that automatically loads the annotations given to Activity or Fragment derivates.
 * For consistency and ease of translating the annotations into a location, it also automagically applies
 * built-in transitions and activity + fragments transitions
 */
public class BreadcrumbDropper implements BreadcrumbTracker {
    public interface BreadcrumbMarker {
    }

    private final Context m_context;
    private final BreadLoaf breadLoaf;
    @Nullable
    private final ClientCrashReporter crashReporter;
    private final BreadcrumbMarker marker;
    private final boolean debugEnabled;
    /**
     * Cleared by onStart; onStop adds the background crumb only while this is null.
     */
    private UILocation pendingLocation;

    /**
     * Keeps the application context rather than the given one, so the context used for toasts does
     * not depend on the lifetime of the activity or fragment context passed in.
     */
    BreadcrumbDropper(
        Context context,
        BreadLoaf breadLoaf,
        ClientCrashReporter crashReporter,
        BreadcrumbMarker marker,
        boolean debugEnabled) {

        m_context = context.getApplicationContext();
        this.crashReporter = crashReporter;
        this.breadLoaf = breadLoaf;
        this.marker = marker;
        this.debugEnabled = debugEnabled;
    }

    @Override
    public void onStart(Activity activity) {
        dropActivityCrumb(activity);
        // should the app start/end cycle happen, clear the pending state breadcrumb
        pendingLocation = null;
    }

    @Override
    public void onStop(Activity activity) {
        // Stopping an activity alone records nothing; AppStatus must also report background.
        if (AppStatus.isBackground() && pendingLocation == null) {
            recordCrumb(UILocation.BC_APP_TO_BACKGROUND, activity, null, null);
        }
    }

    @Override
    public void dropCrumb(UILocation location, Object o) {
        recordCrumb(location, o, null, null);
    }

    @Override
    public void dropCrumbWithExtras(UILocation location, String key, String value, Object o) {
        recordCrumb(location, o, key, value);
    }

    @Override
    public void dropFragmentCrumb(Fragment fragment) {
        dropCrumbFor(fragment);
    }

    @Override
    public void dropActivityCrumb(Activity activity) {
        dropCrumbFor(activity);
    }

    @Override
    public UILocation locationOf(Fragment fragment) {
        return locationFor(fragment);
    }

    @Override
    public void setTransitionExtra(String value) {
        breadLoaf.setTransitionExtra(value);
    }

    /**
     * A null extras pair gives a plain crumb; a pair such as ("k", "v") goes out through
     * dropACrumbWithExtraKeyValue.
     */
    private void dropCrumbFor(Object o) {
        Pair<String, String> extras = extrasFor(o);

        if (extras != null) {
            recordCrumb(locationFor(o), o, extras.first, extras.second);
        } else {
            recordCrumb(locationFor(o), o, null, null);
        }
    }

    private UILocation locationFor(Object o) {
        TangoUtils.assertOnlyWhenNonProduction(o != null, "activityOrFragment should not be null");
        UILocation location = UILocation.BC_NONE;
        // The interface wins over the annotation, so a class that has both uses getLocation();
        // because Breadcrumb is @Inherited, a subclass without its own annotation gets its
        // superclass's location.
        if(o instanceof BreadcrumbSource) {
            location = BreadcrumbSource.class.cast(o).getLocation();
        } else {
            // Fall back with old method
            final Class<?> aClass = o.getClass();
            Breadcrumb breadcrumb = aClass.getAnnotation(Breadcrumb.class);
            if (breadcrumb != null) {
                location = breadcrumb.location();
            }
        }

        // Only debug builds report a missing location, through both the log and a long toast; the
        // BC_NONE result is still returned and recordCrumb then ignores it.
        if (debugEnabled && location == UILocation.BC_NONE) {
            final String errorString = "No breadcrumb on " + o.getClass().getSimpleName() + ", for details please consult confluence -> search for 'Breadcrumbs UI analytics'";
            Log.d(LogModule.breadcrumbs, errorString);
            showToast(errorString);
        }
        return location;
    }

    protected void showToast(String errorString) {
        Toast.makeText(m_context, errorString, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns null unless the object implements ExtraBreadcrumbSource.
     */
    private Pair<String, String> extrasFor(Object o) {
        TangoUtils.assertOnlyWhenNonProduction(o != null, "activityOrFragment should not be null");
        Pair<String, String> extras = null;

        if (o instanceof ExtraBreadcrumbSource) {
            extras = ExtraBreadcrumbSource.class.cast(o).getExtras();
        }

        return extras;
    }

    private void recordCrumb(UILocation location, Object from, String extrasKey, String extrasValue) {
        // Logs every call, including those that drop nothing because the location is null or
        // BC_NONE.
        Log.d(LogModule.breadcrumbs, "dropACrumb: " + (location == null ? "none" : location) + " (from " + (from == null ? "n-a" : from.getClass().getName())  + ")");
        if (location != null && location != UILocation.BC_NONE) {
            // A plain crumb needs both key and value to be null; if only one is null, the extras
            // call receives that null.
            if (extrasKey == null && extrasValue == null) {
                breadLoaf.dropACrumb(location);
            } else {
                breadLoaf.dropACrumbWithExtraKeyValue(location, extrasKey, extrasValue);
            }

            // The crash reporter is optional; without it only the BreadLoaf crumb is kept.
            if (crashReporter != null) {
                final long javaFree = Runtime.getRuntime().freeMemory();
                final long javaTotal = Runtime.getRuntime().totalMemory();
                final long nativeUsed = Debug.getNativeHeapAllocatedSize();
                // Used Java heap is total minus free, cut to whole MiB by integer division; for
                // example 50,000,000 used bytes gives 47.
                int jMB = (int) ((javaTotal - javaFree) / 1024 / 1024);
                int nMB = (int) (nativeUsed / 1024 / 1024);
                // Produces text such as "BC=<location>,J=47,N=12".
                final String environment = "BC=" + location + ",J=" + jMB + ",N=" + nMB;
                crashReporter.leaveBreadcrumb(environment);
            }
        }
    }

}
