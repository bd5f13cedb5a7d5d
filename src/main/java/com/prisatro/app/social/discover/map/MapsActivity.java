/*
 * Lets the user pick a point on a map and returns it as the activity result. The start point comes
 * from intent extras: either given coordinates with an address, or a device location requested
 * through LocationService. Map center changes drive reverse geocoding into the address label,
 * search picks recenter the map, and map taps mark the pick as PIN; selectionSource records how
 * the current point was chosen. Sending returns the map center, an address, the selection source
 * and a location-source type, while a map initialization failure finishes with result code 1000.
 */
package com.prisatro.app.social.discover.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.prisatro.app.R;
import com.prisatro.app.social.discover.location.DecodedLocation;
import com.prisatro.app.social.discover.location.ReverseGeocodeTask;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.location.LocationService;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

/**
 * An activity that displays a map.
 */
@Breadcrumb (location = UILocation.BC_MAP_PICKER)
public class MapsActivity extends BaseActivity
        implements
        MapsFragment.MapListener,
        View.OnClickListener {

    private MapsFragment mapFragment;
    // Address of the current map center as resolved by the latest reverse geocode; null until one
    // completes.
    private String selectedAddress;
    private TextView addressView;
    private AutoCompleteLocationView searchField;
    // Last search pick; onSendLocation uses it only while the map center is still near
    // searchLatLng.
    private String searchAddress;
    private SelectionSource selectionSource = SelectionSource.START_LOCATION;
    private LatLng searchLatLng;
    private boolean searchFocused = false;
    private View pinView;
    private boolean pinShrunk;
    private AnimatorListenerAdapter pinExpandListener;
    private AnimatorListenerAdapter pinShrinkListener;
    // Set in onCreate and onResume, cleared in onPause; gates map moves from location callbacks.
    private boolean running;
    // At most one location request is kept; it is disposed before a new one starts and when the
    // activity is destroyed.
    private Disposable locationSubscription;
    private ReverseGeocodeTask geocodeTask;
    // Reference point for deciding whether the sent location counts as the user's current
    // location.
    private LatLng initialLatLng;

    public enum SelectionSource {
        START_LOCATION,
        SEARCH,
        PIN,
        CURRENT_LOCATION
    }

    // Providing both latitude and longitude makes readIntentExtras center on these coordinates
    // instead of requesting the device location.
    public static Intent createIntentWithLocation(Context context, float zoom, double latitude, double longitude, String poi,
                                             boolean emoji, int buttonTextResource, int hintResource) {
        Intent intent = createBaseIntent(context, zoom, emoji, buttonTextResource, hintResource);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", poi);
        return intent;
    }

    // No coordinates are stored, so the activity requests a device location. When
    // locationFromLocationService is true, that fix also becomes initialLatLng.
    public static Intent createIntent(Context context, float zoom, boolean locationFromLocationService, boolean emoji, int
            buttonTextResource, int hintResource) {
        Intent intent = createBaseIntent(context, zoom, emoji, buttonTextResource, hintResource);
        intent.putExtra("start_from_last_location", locationFromLocationService);
        intent.putExtra("include_city_country", emoji);
        return intent;
    }

    private static Intent createBaseIntent(Context context, float zoom, boolean includeCityCountry, int buttonTextResource, int hintResource) {
        Intent intent = new Intent(context, MapsActivity.class);
        intent.putExtra("button_text", buttonTextResource);
        intent.putExtra("auto_complete_hint", hintResource);
        intent.putExtra("zoom_factor", zoom);
        intent.putExtra("include_city_country", includeCityCountry);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = true;
        setContentView(R.layout.social_discover_map_layout);
        // Must be looked up before readIntentExtras, which zooms and centers this fragment.
        mapFragment = (MapsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);

        // Must run before readIntentExtras, which sets the field's hint and text.
        setupSearchField();

        findViewById(R.id.my_location_button).setOnClickListener(this::onCurrentLocationClicked);
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                if (locationSubscription != null) {
                    locationSubscription.dispose();
                }
            }
        });

        findViewById(R.id.erase_text).setOnClickListener(this::onEraseClicked);
        addressView = (TextView) findViewById(R.id.address);
        findViewById(R.id.send_location_panel).setOnClickListener(this);
        pinView = findViewById(R.id.map_pin);

        // Runs last because it needs the search field, the button label view and the map fragment.
        readIntentExtras();
    }

    private void onCurrentLocationClicked(View view) {
        searchField.setText(R.string.social_discover_current_location);
        selectionSource = SelectionSource.CURRENT_LOCATION;
        if (locationSubscription != null) {
            locationSubscription.dispose();
        }
        // Passes false so this fix only moves the map and leaves initialLatLng unchanged.
        locationSubscription = LocationService.requestPermissionAndRetrieveLocation(this, new LocationCallback(this, false));
    }

    private void onEraseClicked(View view) {
        searchField.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
    }

    @Override
    protected void onPause() {
        running = false;
        super.onPause();
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        searchField.setHint(intent.getIntExtra("auto_complete_hint", 0));
        ((TextView) findViewById(R.id.button_text)).setText(intent.getIntExtra("button_text", 0));
        // Falls back to zoom 3 when the extra is absent.
        float zoom = intent.getFloatExtra("zoom_factor", 3);

        mapFragment.zoomTo(zoom);

        // Both coordinates must be present; a missing address is shown as empty text.
        if (intent.hasExtra("latitude") && intent.hasExtra("longitude")) {
            double latitude = intent.getDoubleExtra("latitude", 0);
            double longitude = intent.getDoubleExtra("longitude", 0);
            String address = intent.getStringExtra("address");
            if (address == null) {
                address = "";
            }
            searchField.setText(address);
            // moveMapTo also stores initialLatLng, so sending from this unmoved point is
            // classified as the current location.
            moveMapTo(new LatLng(latitude, longitude));
            selectionSource = SelectionSource.START_LOCATION;
        } else {
            selectionSource = SelectionSource.CURRENT_LOCATION;
            boolean startFromLocationService = intent.getBooleanExtra("start_from_last_location", false);
            if (locationSubscription != null) {
                locationSubscription.dispose();
            }
            // With start_from_last_location true, the received fix also sets initialLatLng.
            locationSubscription = LocationService.requestPermissionAndRetrieveLocation(this, new LocationCallback(this, startFromLocationService));
        }
    }

    private void moveMapTo(LatLng latLng) {
        initialLatLng = latLng;
        mapFragment.centerOn(latLng);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onSearchFocusLost() {
        if (searchFocused) {
            searchFocused = false;
        }
    }

    private void onSendLocation() {
        final LatLng mapCenter = mapFragment.getCenter();

        Intent result = new Intent();
        result.putExtra("latitude", mapCenter.latitude);
        result.putExtra("longitude", mapCenter.longitude);
        result.putExtra("poi", "");

        String address = selectedAddress;
        // Example: after a search pick, if the user drags only slightly and isNearby reports the
        // center still near searchLatLng, the search name replaces the geocoded address.
        boolean fromSearch = searchLatLng != null && mapFragment.isNearby(mapCenter, searchLatLng);
        if (fromSearch) {
            address = searchAddress;
        }
        result.putExtra("selection_source", selectionSource.name());
        result.putExtra("address", address == null ? "" : address);

        // True when the center is still near the start point or a recorded device fix.
        boolean isUserLocation = initialLatLng != null && mapFragment.isNearby(initialLatLng, mapCenter);

        putLocationSource(fromSearch, isUserLocation, result);

        setResult(RESULT_OK, result);
        finish();
    }

    private void putLocationSource(boolean fromSearch, boolean isUserLocation, Intent intent) {
        // Priority is search, then current location, then drag. A point near both the search pick
        // and initialLatLng is reported as BY_SEARCH.
        FeedbackLogger.ShareLocationSourceType type = fromSearch
                ? FeedbackLogger.ShareLocationSourceType.TC_SHARE_LOCATION_SOURCE_BY_SEARCH
                : isUserLocation
                    ? FeedbackLogger.ShareLocationSourceType.TC_SHARE_LOCATION_SOURCE_USE_CURRENT
                    : FeedbackLogger.ShareLocationSourceType.TC_SHARE_LOCATION_SOURCE_BY_DRAG;
        // Stored as the enum's integer swigValue rather than its name.
        intent.putExtra("location_source", type.swigValue());
    }

    private void setupSearchField() {
        searchField = (AutoCompleteLocationView) findViewById(R.id.search_field);
        searchField.setOnLocationSelectListener(this::onSearchLocationSelected);
        searchField.setOnFocusChangeListener(this::onSearchFocusChanged);
        View rootView = findViewById(R.id.map_activity_root);
        searchField.setActivityView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(searchField);
    }

    // Stores the pick so onSendLocation can prefer the search name while the map stays near this
    // point.
    private void onSearchLocationSelected(String searchAddress, LatLng searchLatLng) {
        this.searchAddress = searchAddress;
        this.searchLatLng = searchLatLng;
        mapFragment.centerOn(this.searchLatLng);
        selectionSource = SelectionSource.SEARCH;
    }

    private void onSearchFocusChanged(View v, boolean focused) {
        if (focused) {
            searchFocused = true;
        } else {
            onSearchFocusLost();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.send_location_panel) {
            onSendLocation();
        }
    }

    private void reverseGeocode(double latitude, double longitude) {
        // Only the newest reverse geocode is kept: the previous task is cancelled before the new
        // one starts.
        if (geocodeTask != null) {
            geocodeTask.cancel(true);
        }
        geocodeTask = new ReverseGeocodeTask(this, latitude, longitude, this::onAddressResolved);
        geocodeTask.execute(new Void[]{});
    }

    private void onAddressResolved(DecodedLocation location) {
        selectedAddress = location.getAddress();
        addressView.setText(selectedAddress);
    }

    @Override
    public void onMapReady2(MapsFragment fragment) {}

    @Override
    public void onMapCreateFailed(MapsFragment fragment, Throwable e) {
        Toast.makeText(this, getString(R.string.map_initialization_failure), Toast.LENGTH_LONG).show();
        // The Toast shows first, and finishing is posted to run after the current callback
        // returns, with result code 1000 signalling failure.
        new Handler().post(this::finishWithFailure);
    }

    private void finishWithFailure() {
        setResult(1000);
        finish();
    }

    // Every center change starts a new reverse geocode, replacing any pending one.
    @Override
    public void onCenterChanged(LatLng position) {
        reverseGeocode(position.latitude, position.longitude);
    }

    @Override
    public void onMapTapped() {
        selectionSource = SelectionSource.PIN;
    }

    private void pinAnimationExpand() {
        pinView.animate().scaleX(1).setDuration(100).setListener(pinExpandListener);
    }

    private void pinAnimationShrink() {
        pinView.animate().scaleX(0).setDuration(100).setListener(pinShrinkListener);
    }

    // While the camera moves, the pin cycles: it shrinks horizontally to 0 over 100 ms, its end
    // listener expands it back to 1, and the expand listener shrinks it again only if pinShrunk is
    // still set. The listeners are created once, on the first move.
    @Override
    public void onCameraMoveStarted() {
        if (pinView != null) {
            if (pinShrinkListener == null) {
                pinShrinkListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pinAnimationExpand();
                    }
                };
                pinExpandListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (pinShrunk) {
                            pinAnimationShrink();
                        }
                    }
                };
            }
            // Prevents repeated move-start calls from restarting the cycle.
            if (!pinShrunk) {
                pinShrunk = true;
                pinAnimationShrink();
            }
        }
    }

    @Override
    public void onCameraMoveEnded() {
        // Does not stop the running animation; the cycle ends after the next expand, leaving the
        // pin at full width.
        pinShrunk = false;
    }

    private static final class LocationCallback implements LocationService.RetrieveLocationCallback {
        /**
         * Held weakly so a pending location request does not keep the activity alive; callbacks
         * that arrive after the activity is collected are ignored.
         */
        private final WeakReference<MapsActivity> activityRef;
        private final boolean updateOnLocation;

        LocationCallback(MapsActivity activity, boolean updateOnLocation) {
            this.activityRef = new WeakReference<>(activity);
            this.updateOnLocation = updateOnLocation;
        }

        @Override
        public void onLocationUpdated(@NonNull Location location) {
            final MapsActivity mapsActivity = activityRef.get();
            if (mapsActivity != null) {
                mapsActivity.onLocationReceived(location, updateOnLocation);
            }
        }

        @Override
        public void onLocationUpdateFailed(@Nullable Location location, @Nullable Exception exception) {
            // On failure or permission denial, any supplied location is used as if it were a
            // normal fix; with none, the map stays where it is.
            if (location != null) {
                onLocationUpdated(location);
            }
        }

        @Override
        public void onLocationPermissionDenied(@Nullable Location lastLocation) {
            if (lastLocation != null) {
                onLocationUpdated(lastLocation);
            }
        }
    }

    private void onLocationReceived(@NonNull Location location, boolean updateOnLocation) {
        final LatLng newLocation = new LatLng(location.getLatitude(), location.getLongitude());
        getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        // Only move the map while the activity is running
        if (running) {
            mapFragment.centerOn(newLocation);
        }
        // Only requests created with updateOnLocation true move the current-location reference
        // point.
        if (updateOnLocation) {
            initialLatLng = newLocation;
        }
    }
}
