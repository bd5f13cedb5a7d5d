/*
 * Discovery tab of the home screen: it installs a DiscoverCardFragment as its child, requests the
 * device location when activated and stores it in the discovery settings, and briefly shows a
 * tooltip naming the current search location. The parent's activate and deactivate hooks drive the
 * work: they toggle the running flag, start or cancel location and address work, and forward
 * resume and pause to the child through DiscoveryViewController. Location results come back
 * through a weakly held callback, and successful updates are applied only while running. Two
 * static flags are shared by every instance in the process.
 */
package com.prisatro.app.home.navigation.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.drawer.pages.PreferenceBadgePage;
import com.prisatro.app.social.discover.DiscoverCardFragment;
import com.prisatro.app.social.discover.DiscoverSettingsActivity;
import com.prisatro.app.social.discover.DiscoverySettingsSnapshot;
import com.prisatro.app.social.discover.MomentsActivity;
import com.prisatro.app.social.discover.location.DecodedLocation;
import com.prisatro.app.social.discover.location.LocationCache;
import com.prisatro.app.social.discover.location.ReverseGeocodeTask;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.call_base.util.PerfEvent;
import com.prisatro.call_base.util.PerfStats;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoverySettings;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.GeoLocation;
import com.prisatro.location.LocationService;
import com.prisatro.util.Log;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Home fragment responsible to display discovery tab.
 */
public final class HomeDiscoveryFragment extends HomeNavigationFragment implements BreadcrumbSource {
    /**
     * Static, so it is shared by all instances: the first instance to restore its view registers
     * the load-timing listener and later ones skip it.
     */
    private static boolean loadingTracked;
    /**
     * Static and initially true; cleared when the tooltip is shown or when the search mode is not
     * LOCATION, after which updateLocationTooltip only hides the tooltip for the rest of the
     * process.
     */
    private static boolean showLocationTooltip = true;
    /**
     * Pending reverse-geocode task started by startAddressDecoding; deactivate cancels and clears
     * it.
     */
    private ReverseGeocodeTask addressDecodeTask;
    /**
     * Runs the delayed fade-out at 3300 ms and the hide at 3600 ms that showTooltip queues.
     */
    private Handler handler = new Handler();
    /**
     * True from activate until deactivate; onLocationUpdated drops results while it is false.
     */
    private boolean running;
    /**
     * Subscription of the current location request; disposed before a new request replaces it and
     * when the lifecycle reaches onDestroy.
     */
    private Disposable locationRequest;
    /**
     * Breadcrumb location returned by getLocation; it is never reassigned in this class.
     */
    private UILocation uiLocation = UILocation.BC_DISCO2_RECOMMENDED;
    /**
     * Gates a new location request in activate. It is cleared when a request starts and set again
     * only by a successful update received while running, so a denied, failed or ignored result
     * stops further requests from this instance.
     */
    private boolean shouldRequestLocation = true;
    /**
     * Tooltip root looked up in restoreTabStatus; null before that, which updateLocationTooltip,
     * animateTooltipAlpha and hideTooltip check for.
     */
    private View locationSettingsTooltip;

    /**
     * Discovery view controller which is supposed to be used from parent fragment.
     */
    public interface DiscoveryViewController {
        /**
         * Called at the end of activate, after the location, badge and tooltip work.
         */
        void onResumeCustom2();

        /**
         * Called at the end of deactivate, after the decode task is cancelled and the tooltip
         * hidden.
         */
        void onPauseCustom2();

        /**
         * Called after a new user location has been written to the discovery settings.
         */
        void onUserLocationChanged();
    }

    /**
     * Constructor
     */
    public HomeDiscoveryFragment() {
        Log.d("HomeFragmentDiscovery", "[CONSTRUCTOR]...");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the container, not the inflater, attaches the view.
        return inflater.inflate(R.layout.home_fragment_discovery, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Disposes the pending location request when the fragment is destroyed, ending delivery to
        // WeakLocationCallback for a fragment that is going away.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {

                if (locationRequest != null) {

                    locationRequest.dispose();
                }
            }
        });
    }

    @Override
    protected void restoreTabStatus(final View view, @Nullable Bundle savedInstanceState, Bundle persistentState) {
        super.restoreTabStatus(view, savedInstanceState, persistentState);

        Log.d("HomeFragmentDiscovery", "onViewCreatedInternal: ...");

        locationSettingsTooltip = view.findViewById(R.id.disco2_settings_tooltip_root);

        // Runs on every restore but only replaces the child when the container does not already
        // hold a DiscoverCardFragment.
        ensureDiscoveryFragment();

        // The listener fires on the next global layout, stops the APP_LOADING perf event under the
        // discover key and removes itself; since the static flag is set right after registering,
        // the event is stopped at most once per process.
        if (!loadingTracked) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // mark loading done
                    PerfStats.getInstance().stopEvent(PerfEvent.APP_LOADING, "discover");

                    // remove listener
                    TangoUtils.removeGlobalLayoutListener(view.getViewTreeObserver(), this);
                }
            });
            loadingTracked = true;
        }
    }

    @Nullable
    private DiscoveryViewController getDiscoveryViewController() {
        // Returns the child in fragment_container only if it implements DiscoveryViewController.
        // The non-production assertion checks fragment == null, so an empty container passes while
        // a child of another type is reported; both cases return null.
        final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof DiscoveryViewController) {
            return (DiscoveryViewController) fragment;
        }
        TangoUtils.assertOnlyWhenNonProduction(fragment == null, "current fragment " + fragment + " does not implement DiscoveryViewController");
        return null;
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // Cleared first so location updates arriving after this point are ignored by
        // onLocationUpdated.
        running = false;
        Log.d("HomeFragmentDiscovery", "onPauseCustom()");
        if (addressDecodeTask != null) {
            // cancel(true) allows a running decode to be interrupted; clearing the field lets the
            // next activation start a fresh one.
            addressDecodeTask.cancel(true);
            addressDecodeTask = null;
        }

        hideTooltip();

        final DiscoveryViewController controller = getDiscoveryViewController();
        if (controller != null) {
            controller.onPauseCustom2();
        }
    }

    @Override
    protected void activate() {
        Log.d("HomeFragmentDiscovery", "onResumeCustom()");
        BILogger.getInstance().setUiContext(BILogger.DISCOVER_TAB);

        // Set before the location request starts so its results are accepted by onLocationUpdated.
        running = true;

        super.activate();

        final Context context = getContext();
        // A request starts only with an attached context and when the flag is armed; its initial
        // true value triggers the first one. An earlier request is disposed first so only the
        // latest callback stays subscribed.
        if (context != null && shouldRequestLocation) {
            shouldRequestLocation = false;
            if (locationRequest != null) {
                locationRequest.dispose();
            }
            locationRequest = LocationService.requestPermissionAndRetrieveLocation(context, new WeakLocationCallback(this));
        }

        ((PreferenceBadgePage) getSubpageDescriptor()).markShown();

        // logMyProfile dereferences the profile directly, so ProfileManager must have a profile at
        // this point.
        logMyProfile();

        updateLocationTooltip();


        final DiscoveryViewController controller = getDiscoveryViewController();
        if (controller != null) {
            controller.onResumeCustom2();
        }
    }

    private void ensureDiscoveryFragment() {
        final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // Anything other than a DiscoverCardFragment is replaced, so a restored card fragment is
        // kept; the card view mode is logged only when a new one is installed.
        if (!(fragment instanceof DiscoverCardFragment)) {
            final DiscoverCardFragment discoverCardFragment = DiscoverCardFragment.newInstance(DiscoverySettings.PresentMode.PROFILE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, discoverCardFragment)
                    .commit();
            AppServices.getInstance().getDiscovery2Service().getBIEventsLogger().
                    switchViewModeTo(DiscoveryBIEventsLogger.DiscoveryViewMode.DiscoveryViewMode_Card);
        }
    }

    private void updateLocationTooltip() {
        TangoUtils.assertInNonProduction(locationSettingsTooltip != null);

        if (locationSettingsTooltip == null) {
            Log.e("HomeFragmentDiscovery", "m_locationSettingsTooltip is NULL");
            return;
        }

        // Hidden up front, so every early return below leaves the tooltip hidden.
        locationSettingsTooltip.setVisibility(View.GONE);

        if (!showLocationTooltip) {
            return;
        }

        final DiscoverySettings discoverySettings = AppServices.getInstance().getDiscovery2Service().getSettings();

        // Any search mode other than LOCATION disables the tooltip for the rest of the process,
        // not just for this call.
        if (discoverySettings.getSearchMode() != DiscoverySettings.SearchMode.LOCATION) {
            showLocationTooltip = false;
            return;
        }

        DecodedLocation decodedLocation = LocationCache.getInstance().getDiscoLocation();

        if (decodedLocation == null) {
            //Our internal location (DecodedLocation) can be null, so we fall back to the last search location
            //that the discovery core knows about and translate it to an address.

            final GeoLocation geoLocation = discoverySettings.getSearchLocation();

            TangoUtils.assertInNonProduction(geoLocation != null);
            if (geoLocation == null) {
                Log.e("HomeFragmentDiscovery", "For some reason disco service gave null location");
                return;
            }
            // The fallback has an empty address and ENGLISH locale, carrying only the search
            // coordinates.
            decodedLocation = new DecodedLocation("", Locale.ENGLISH, geoLocation.getLatitude(), geoLocation.getLongitude());
        }

        // A non-empty address is shown at once; an empty or null one (TextUtils.isEmpty covers
        // both) starts reverse geocoding, which shows the tooltip later from its callback.
        String address = DecodedLocation.getValidAddress(decodedLocation);
        if (!TextUtils.isEmpty(address)) {
            showTooltip(address);
        } else {
            startAddressDecoding(decodedLocation);
        }
    }

    private void startAddressDecoding(DecodedLocation decodedLocation) {
        // The task is kept in addressDecodeTask so deactivate can cancel it.
        addressDecodeTask = new ReverseGeocodeTask(getActivity(), decodedLocation, new ReverseGeocodeTask.OnAddressDecodedListener() {
            @Override
            public void onDecodedAddress(DecodedLocation decodedLocation) {
                // Caching the decoded location lets the next updateLocationTooltip read it from
                // LocationCache.
                LocationCache.getInstance().setDiscoLocation(decodedLocation);
                showTooltip(decodedLocation.getAddress());
            }
        });
        addressDecodeTask.execute();
    }

    private void showTooltip(String address) {
        // Cleared before anything else, so updateLocationTooltip returns early from now on and
        // this is the last tooltip within the process.
        showLocationTooltip = false;

        ((TextView) locationSettingsTooltip.findViewById(R.id.tooltip_text)).setText(address);
        locationSettingsTooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTooltipClicked();
            }
        });

        locationSettingsTooltip.setVisibility(View.VISIBLE);
        // The fade-in takes 300 ms, so the tooltip is fully opaque from 300 ms to 3300 ms, about 3
        // seconds.
        animateTooltipAlpha(0, 1);

        // start fading the tooltip out after 3300 ms so that the 300 ms fade ends before it is hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTooltipAlpha(1, 0);
            }
        }, 3300);

        // 3600 ms is 3300 plus the 300 ms fade-out, so GONE is set once alpha has reached 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideTooltip();
            }
        }, 3600);
    }

    private void animateTooltipAlpha(float alphaFrom, float alphaTo) {
        if (locationSettingsTooltip != null) {
            // Each call starts a new 300 ms animator on the view's alpha property by name; nothing
            // happens while the tooltip view is null.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(locationSettingsTooltip, "alpha", alphaFrom, alphaTo);
            animator.setDuration(300);
            animator.start();
        }
    }

    private void hideTooltip() {
        if (locationSettingsTooltip != null) {
            locationSettingsTooltip.setVisibility(View.GONE);
        }
    }

    private void logMyProfile() {

        final Profile profile = ProfileManager.getInstance().getProfile();
        // Only birthday and gender are written, at info level.
        Log.i("HomeFragmentDiscovery", "logMyProfile, profile:{birthday: " + profile.birthday() + " ,gender: " + profile.gender() + "}");
    }

    @Override
    public void populateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.populateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.home_fragment_discovery, menu);

        final MenuItem item = menu.findItem(R.id.moment_discovery_toggle_button);
        // VectorDrawableCompat loads the moments vector icon so it also works on API levels
        // without native vector drawable support.
        item.setIcon(android.support.graphics.drawable.VectorDrawableCompat.create(getResources(), R.drawable.moments_vector, null));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The overflow item logs a top-navigation event and then opens discovery settings, the
        // same path as tapping the tooltip.
        if (itemId == R.id.menu_discovery_overflow) {
            logOverflowNavigation();

            onTooltipClicked();
            return true;
        } else if (itemId == R.id.moment_discovery_toggle_button) {
            final Context context = getContext();
            MomentsActivity.start(context);

            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onTooltipClicked() {
        openDiscoverySettings();
    }

    private void logOverflowNavigation() {
        final DiscoveryBIEventsLogger.TopNavigationSource source =
                DiscoveryBIEventsLogger.TopNavigationSource.TopNavigationSource_Discover;

        AppServices.getInstance().getDiscovery2Service().getBIEventsLogger()
                .topNavigation(DiscoveryBIEventsLogger.TopNavigationType.TopNavigationType_Overflow, source);
    }

    private void openDiscoverySettings() {
        final Activity activity = getActivity();
        // Does nothing when detached. The snapshot is taken before the settings activity starts,
        // so it holds the values from before any edit made there.
        if (activity != null) {

            // save current settings
            DiscoverySettingsSnapshot.instance.snapshot();

            AppServices.getInstance().getDiscovery2Service().getBIEventsLogger()
                    .discoverySettings(DiscoveryBIEventsLogger.DiscoverySettingsAction.DiscoverySettingsAction_View,
                            DiscoveryBIEventsLogger.DiscoveryViewMode.DiscoveryViewMode_Grid);
            activity.startActivity(new Intent(activity, DiscoverSettingsActivity.class));
        }
    }

    @Override
    public UILocation getLocation() {
        return uiLocation;
    }

    @Override
    public void onDrawerOpened() {
        super.onDrawerOpened();
        // Opening the drawer from this tab is logged as a notification top-navigation event with
        // Discover as the source.
        AppServices.getInstance().getDiscovery2Service().getBIEventsLogger()
                .topNavigation(DiscoveryBIEventsLogger.TopNavigationType.TopNavigationType_Notif,
                        DiscoveryBIEventsLogger.TopNavigationSource.TopNavigationSource_Discover);
    }

    @Override
    public void setContentVisible(boolean visible) {

    }

    /**
     * This tab hides the shared toolbar and, below, disables swiping.
     */
    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected boolean supportsOptionsMenu() {
        return true;
    }

    private void updateUserLocation(@NonNull Location location) {
        // Only latitude and longitude are passed on; other Location fields such as accuracy are
        // not.
        final GeoLocation geoLocation = GeoLocation.newInstance(location.getLatitude(), location.getLongitude());
        AppServices.getInstance().getDiscovery2Service().getSettings().setUserLocation(geoLocation);

        final DiscoveryViewController controller = getDiscoveryViewController();
        if (controller != null) {
            controller.onUserLocationChanged();
        }
    }

    private void onLocationUpdated(@NonNull Location location) {
        // Results are ignored while deactivated; an accepted one re-arms shouldRequestLocation so
        // the next activate asks for a fresh location.
        if (running) {
            shouldRequestLocation = true;
            updateUserLocation(location);
        }
    }

    private void onLocationPermissionDenied(@Nullable Location location) {
        // Keeps further requests off for this instance; a location passed with the denial is still
        // applied, even when not running.
        shouldRequestLocation = false;
        if (location != null) {
            updateUserLocation(location);
        }
    }

    private void onLocationUpdateFailed2(@Nullable Location error) {
        // The exception is ignored; a location passed with the failure is applied, and
        // shouldRequestLocation is not re-armed.
        if (error != null) {
            updateUserLocation(error);
        }
    }

    /**
     * Static nested class holding only a weak reference, so the callback itself does not keep the
     * fragment reachable; each event is dropped once the fragment has been collected.
     */
    private static final class WeakLocationCallback implements LocationService.RetrieveLocationCallback {
        private final WeakReference<HomeDiscoveryFragment> fragmentRef;

        WeakLocationCallback(HomeDiscoveryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onLocationUpdated(Location location) {
            final HomeDiscoveryFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onLocationUpdated(location);
            }
        }

        @Override
        public void onLocationPermissionDenied(@Nullable Location location) {
            final HomeDiscoveryFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onLocationPermissionDenied(location);
            }
        }

        @Override
        public void onLocationUpdateFailed(@Nullable Location location, @Nullable Exception e) {
            final HomeDiscoveryFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onLocationUpdateFailed2(location);
            }
        }
    }
}
