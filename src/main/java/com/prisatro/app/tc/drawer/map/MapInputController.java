/*
 * Sets up the map section of a chat input drawer: the constructor routes address search to the
 * city lookup in MapSearchSuggestions and device location to a private provider. The provider
 * keeps at most one pending location request, remembers the last location it delivered, and
 * disposes the pending request when the hosting activity is destroyed. Results return through a
 * callback that holds the provider only weakly. prefetchCities is static and independent, so it
 * can run before any controller exists.
 */
package com.prisatro.app.tc.drawer.map;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.prisatro.app.social.discover.map.CityListLoader;
import com.prisatro.location.LocationService;
import com.prisatro.util.TangoEnvironment;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;
import me.tango.android.chat.drawer.controller.map.InputControllerMap;

public class MapInputController extends InputControllerMap {

    public MapInputController(AppCompatActivity mActivity,
                              OnInputActionListener listener) {
        super(listener);
        // Each search query is answered by MapSearchSuggestions.searchAddresses, called with the
        // context and the query text.
        setSearchSuggestionProvider(MapSearchSuggestions::searchAddresses);
        setLocationProvider(new LocationProviderImpl(mActivity));
    }

    /**
     * Pre-downloads Cities in Map suggestions database.
     */
    public static void prefetchCities(Context applicationContext) {
        // The URL is read on the calling thread; only the download call runs on the shared
        // AsyncTask thread pool, so the caller does not wait for it.
        final String citiesDbUrl = TangoEnvironment.getCitiesDbUrl();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                CityListLoader.downloadCitiesIfNecessary(applicationContext, citiesDbUrl);
            }
        });
    }

    private static class LocationProviderImpl implements InputControllerMap.LocationProvider {

        /**
         * The activity passed to the constructor, used as the Context for permission and location
         * requests.
         */
        private Context mContext;
        /**
         * Set on each getLocationOnce call, so only the most recent caller receives results.
         */
        private OnLocationListener locationListener;
        private Disposable locationDisposable;
        private Location lastKnownLocation;

        LocationProviderImpl(@NonNull final AppCompatActivity activity) {
            this.mContext = activity;
            // Tied to the activity lifecycle: on destroy it disposes whatever request is still
            // pending, so no result is delivered after the activity ends.
            final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    if (locationDisposable != null) {
                        locationDisposable.dispose();
                    }
                }
            };
            activity.getLifecycle().addObserver(lifecycleObserver);
        }

        @Override
        public void getLocationOnce(OnLocationListener locationListener) {
            this.locationListener = locationListener;
            // Dispose pending request
            if (locationDisposable != null) {
                locationDisposable.dispose();
            }

            // The Disposable is kept so that a later call or the activity's destruction can cancel
            // this request; the callback reaches this provider only through a weak reference.
            locationDisposable = LocationService.requestPermissionAndRetrieveLocation(mContext, new LocationCallback(this));
        }

        @Override
        public void cancelGettingLocation() {
            // Intentionally does nothing.
        }

        @Nullable
        @Override
        public Location getLastKnownLocation() {
            return lastKnownLocation;
        }

        /**
         * Handles the permission-denied and failure paths, where the fallback location may be
         * null; a null leaves lastKnownLocation unchanged and the listener is not called.
         */
        private void deliverLocation(@Nullable Location location) {
            if (location != null) {
                this.lastKnownLocation = location;
                locationListener.onLocationGet(location);
            }
        }

        /**
         * Success path: the location is non-null, so it is stored and forwarded without a check.
         */
        private void onLocationUpdated(@NonNull Location location) {
            this.lastKnownLocation = location;
            locationListener.onLocationGet(location);
        }

        private final static class LocationCallback implements LocationService.RetrieveLocationCallback {

            /**
             * Weak so a pending request does not keep the provider, and through it the activity
             * context, reachable; each callback does nothing once the provider has been collected.
             */
            private final WeakReference<LocationProviderImpl> providerRef;

            LocationCallback(LocationProviderImpl provider) {
                this.providerRef = new WeakReference<>(provider);
            }

            @Override
            public void onLocationUpdated(@NonNull Location currentLocation) {
                final LocationProviderImpl provider = providerRef.get();
                if (provider != null) {
                    provider.onLocationUpdated(currentLocation);
                }
            }

            @Override
            public void onLocationPermissionDenied(@Nullable Location lastKnownLocation) {
                final LocationProviderImpl provider = providerRef.get();
                if (provider != null) {
                    provider.deliverLocation(lastKnownLocation);
                }
            }

            @Override
            public void onLocationUpdateFailed(@Nullable Location lastKnownLocation, @Nullable Exception e) {
                final LocationProviderImpl provider = providerRef.get();
                if (provider != null) {
                    provider.deliverLocation(lastKnownLocation);
                }
            }

        }

    }


}
