// A stand-in for android.arch.lifecycle:common-java8's DefaultLifecycleObserver, not served by any registry reachable here.
// Lifecycling (lifecycle common 1.1.1) dispatches to it as a FullLifecycleObserver.
package android.arch.lifecycle;

import android.support.annotation.NonNull;

@SuppressWarnings("unused")
public interface DefaultLifecycleObserver extends FullLifecycleObserver {
    @Override
    default void onCreate(@NonNull LifecycleOwner owner) {}

    @Override
    default void onStart(@NonNull LifecycleOwner owner) {}

    @Override
    default void onResume(@NonNull LifecycleOwner owner) {}

    @Override
    default void onPause(@NonNull LifecycleOwner owner) {}

    @Override
    default void onStop(@NonNull LifecycleOwner owner) {}

    @Override
    default void onDestroy(@NonNull LifecycleOwner owner) {}
}
