package com.prisatro.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/**
 * Sets a screen's members right after the app's injector has set them (injection comes before
 * Activity.onCreate, which tells the Application), so the rest of the screen's onCreate reads them.
 */
public final class AfterInjection {
    public static <T extends Activity> void set(Class<T> type, Consumer<T> members) {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                if (type.isInstance(activity)) members.accept(type.cast(activity));
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
