/*
 * Runs the chat drawer's location picker: a map fragment, a search box, an animated pin and a send
 * button, which hands the chosen coordinates and a readable address to the input action listener.
 * The state field mMapState arbitrates between three sources that compete to set the location: a
 * one-shot GPS fix from the location provider, camera moves from map taps or drags, and text
 * search. Forward or reverse geocoding fills in whichever of coordinates or name is missing. The
 * map is built lazily, so the fragment manager and location provider must be set before
 * ensureMapFragmentSetup runs, because onMapReady reads the provider. The chosen point survives
 * recreation through saveInstanceState and restoreInstanceState.
 */
package me.tango.android.chat.drawer.controller.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.tango.android.Widgets;
import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.utils.keyboard.Utils;

/**
 * The main view for map input view in chat drawer.
 */
public class MapContentView extends RelativeLayout
        implements View.OnClickListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMapClickListener,
        OnMapReadyCallback, MapContentOverlay.OnMapDragingListener {
    private static final String TAG = MapContentView.class.getSimpleName();

    /**
     * Child positions inside the loading ViewSwitcher: the spinner shows while no drawable is
     * supplied, the image once one is.
     */
    private static final int CHILD_INDEX_LOADING_SPINNER = 0;
    private static final int CHILD_INDEX_LOADING_IMAGE = 1;

    private ViewSwitcher mLoadingView;
    private ImageView mLoadingViewImage;

    private MapContentClearableSearchBox mSearchBox;

    private MapContentOverlay mMapContentOverlay;
    private MapPin mMapPin;
    private View mMaskView;
    private ImageButton mSendButton;
    private ImageButton mBackToGPS;

    private static final String MAP_FRAGMENT_TAG = "MAP_FRAGMENT_TAG";
    private GoogleMap mMap;
    private SupportMapFragment mMapFragment;
    private FragmentManager mFragmentManager;

    /**
     * Kept in sync by the attach and detach callbacks and read by async callbacks, so a GPS fix or
     * geocoding result that arrives after the view left the window does not toast or update the
     * UI.
     */
    private boolean mIsAttached = false;

    /**
     * The last resolved point and its name. Send needs both to be non-null, an empty name counts
     * as present, and saveInstanceState writes them only when the name is non-empty.
     */
    private LatLng mLatLng;
    private String mLocationName;
    // 0: by text, 1: by GPS, 2: by tapping or dragging the map
    private int mLocationBy = InputControllerMap.LOCATION_BY_GPS;

    private InputControllerMap.OnInputActionListener mListener;

    /**
     * Geocoding lookups in flight, one per direction; cancelShowLatLng cancels both before a new
     * lookup starts, so an older request is cancelled before a newer one begins.
     */
    private AsyncTask mSearchPlaceByNameTask;
    private AsyncTask mSearchPlaceByCoordinatesTask;
    /**
     * Handed to every SearchPlaceUtils call made by showLatLng.
     */
    private final Handler mHandler = new Handler();

    private static final String KEY_LATLNG_PARCELABLE = "latlng parcelable";
    private static final String KEY_LOCATION_NAME = "location name";
    private static final String KEY_LOCATION_BY = "location by";

    /**
     * Used both for the instant first move to the last known location and for every animated move
     * in doShowLatLng.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 16;

    private static final int MAP_STATE_INIT = 0x0;
    private static final int MAP_STATE_WAITING_GPS = 0x1;
    private static final int MAP_STATE_GPS_GOT = 0x2;
    private static final int MAP_STATE_WAITING_INPUT = 0x3;
    private static final int MAP_STATE_USER_DRAGGING = 0x4;
    @IntDef({MAP_STATE_INIT, MAP_STATE_WAITING_GPS, MAP_STATE_GPS_GOT, MAP_STATE_WAITING_INPUT, MAP_STATE_USER_DRAGGING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapState{}
    /**
     * INIT until the map is ready; WAITING_GPS while a fix is requested; GPS_GOT once the fix is
     * applied and the camera is heading to it; WAITING_INPUT when idle, where camera moves trigger
     * reverse geocoding; USER_DRAGGING during an overlay drag.
     */
    private @MapState int mMapState;

    private InputControllerMap.LocationProvider mLocationProvider;
    /**
     * Receives the one-shot fix requested by requestGPSLocation; every path through it either
     * applies the fix or stops the pin animation.
     */
    @NonNull
    private InputControllerMap.LocationProvider.OnLocationListener mLocationListener =
            new InputControllerMap.LocationProvider.OnLocationListener() {
                @Override
                public void onLocationGet(Location location) {
                    // A missing fix shows a failure toast only while attached; in both cases the
                    // pin stops so it does not keep spinning.
                    if (!mIsAttached || location == null) {
                        if (mIsAttached) {
                            Toast.makeText(getContext(), getResources()
                                    .getString(R.string.drawer_map_positioning_failed),
                                           Toast.LENGTH_SHORT).show();
                        }
                        mMapPin.stopAnimation();
                        return;
                    }

                    LatLng latLngFromGps = new LatLng(location.getLatitude(), location.getLongitude());
                    // In INIT the map is not ready, so the fix is only stored with a null name;
                    // onMapReady then sees a non-INIT state and shows it, and the null name forces
                    // a reverse lookup.
                    switch (mMapState) {
                        case MAP_STATE_INIT:
                            mLatLng = latLngFromGps;
                            mLocationName = null;
                            mMapState = MAP_STATE_GPS_GOT;
                            break;
                        case MAP_STATE_WAITING_GPS:
                            // GPS_GOT is set before moving the camera so the next camera change
                            // only moves to WAITING_INPUT instead of reverse-geocoding the camera
                            // target.
                            mMapState = MAP_STATE_GPS_GOT;
                            showLatLng(latLngFromGps, null, true);
                            mLocationBy = InputControllerMap.LOCATION_BY_GPS;
                            break;
                        default:
                            // in case other state doesn't be changed by GPS location accidentally
                            break;
                    }
                }

                @Override
                public void onError(Exception e) {
                    // If the provider has no last known location and the map is not ready either,
                    // onLocationGet receives null and shows the positioning-failed toast.
                    Location lastKnownLocation = mLocationProvider.getLastKnownLocation();
                    //try using map's current location if the location provider failed
                    if (lastKnownLocation == null && mMap != null) {
                        LatLng latLng = mMap.getCameraPosition().target;
                        lastKnownLocation = new Location(LocationManager.GPS_PROVIDER);
                        lastKnownLocation.setLatitude(latLng.latitude);
                        lastKnownLocation.setLongitude(latLng.longitude);
                    }
                    onLocationGet(lastKnownLocation);
                }
            };

    public MapContentView(Context context) {
        super(context);
        sharedConstructor();
    }

    public MapContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructor();
    }

    public MapContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructor();
    }

    private void sharedConstructor() {
        // Every constructor starts in INIT, which onMapReady treats as "no location chosen yet"
        // and so requests a GPS fix.
        mMapState = MAP_STATE_INIT;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children here; every findViewById
        // below depends on the ids in that layout.
        inflate(getContext(), R.layout.map_content_view, this);

        mLoadingView = (ViewSwitcher) findViewById(R.id.loading_view);
        mLoadingViewImage = (ImageView) findViewById(R.id.loading_view_image);

        mSearchBox = (MapContentClearableSearchBox) findViewById(R.id.map_content_search_box);
        mSearchBox.setOnSearchBoxActionListener(new MapContentClearableSearchBox.OnSearchBoxActionListener() {
            @Override
            public void onLocationCommit(String locationName, LatLng latLng) {
                // A committed suggestion may lack coordinates or a name; showLatLng geocodes
                // whichever is missing before the point is shown.
                showLatLng(latLng, locationName, true);
                mLocationBy = InputControllerMap.LOCATION_BY_SEARCH;
            }

            @Override
            public void onSearchBoxClicked() {
                // Tapping the search box or its clear button expands the drawer, but only when it
                // is not already fullscreen.
                if (mInputControllerListener != null && !mInputControllerListener.isFullscreen()) {
                    mInputControllerListener.requestFullscreen(true);
                }
            }

            @Override
            public void onClearButtonClicked() {
                if (mInputControllerListener != null && !mInputControllerListener.isFullscreen()) {
                    mInputControllerListener.requestFullscreen(true);
                }
            }
        });

        mMapContentOverlay = (MapContentOverlay) findViewById(R.id.map_content_map_fragment_container);
        mMapContentOverlay.setOnMapDragingListener(this);

        mMapPin = (MapPin) findViewById(R.id.map_content_map_pin);

        mMaskView = findViewById(R.id.map_content_mask);
        // The mask covers the map in the collapsed drawer; a tap on it expands the drawer, and
        // while it is visible map scrolling is disabled.
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                requestFullscreen();
            }
        });

        mSendButton = (ImageButton) findViewById(R.id.chat_drawer_send_button);
        mSendButton.setOnClickListener(this);
        // Stays hidden until doShowLatLng resolves a location, so the user cannot send before a
        // point exists.
        mSendButton.setVisibility(View.GONE);

        mBackToGPS = (ImageButton) findViewById(R.id.back_to_gps_location);
        mBackToGPS.setOnClickListener(this);
    }

    /**
     * Passing null switches back to the spinner.
     */
    public void setLoadingViewDrawable(Drawable drawable) {
        mLoadingViewImage.setImageDrawable(drawable);
        if (drawable != null) {
            mLoadingView.setDisplayedChild(CHILD_INDEX_LOADING_IMAGE);
        } else {
            mLoadingView.setDisplayedChild(CHILD_INDEX_LOADING_SPINNER);
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void setInputActionListener(InputControllerMap.OnInputActionListener listener) {
        mListener = listener;
    }

    private InputController.InputControllerListener mInputControllerListener;
    public void setInputControllerListener(InputController.InputControllerListener inputControllerListener) {
        mInputControllerListener = inputControllerListener;
    }

    public void setLocationProvider(InputControllerMap.LocationProvider locationProvider) {
        mLocationProvider = locationProvider;
    }

    /**
     * Returns silently without a usable fragment manager or Play services; mMapFragment then stays
     * null, so the next ensureMapFragmentSetup tries again.
     */
    private void setupMapFragment() {
        if (mFragmentManager == null || mFragmentManager.isDestroyed()) {
            return;
        }
        if (!doesDeviceSupportMaps()) {
            return;
        }

        // A fragment already registered under the tag is reused; detaching and re-attaching it
        // rebuilds its view inside this container.
        mMapFragment = (SupportMapFragment) mFragmentManager.findFragmentByTag(MAP_FRAGMENT_TAG);
        if (mMapFragment == null) {
            mMapFragment = new SupportMapFragment();
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(R.id.map_content_map_fragment_container, mMapFragment, MAP_FRAGMENT_TAG);
            // commitAllowingStateLoss lets this run even after the host has saved its state, where
            // a plain commit would throw.
            ft.commitAllowingStateLoss();
        } else {
            // Detach and re-attach the existing map fragment.
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.detach(mMapFragment);
            ft.attach(mMapFragment);
            ft.commitAllowingStateLoss();
        }

        // Runs the add or attach right away so the fragment is in place before getMapAsync
        // registers the callback.
        mFragmentManager.executePendingTransactions();
        mMapFragment.getMapAsync(this);
    }

    private boolean doesDeviceSupportMaps() {
        int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
        Widgets.Log.d(TAG, "isGooglePlayServicesAvailable() returned    code: " + code);
        // Any status other than SUCCESS, such as a required update, is treated as no map support.
        return code == ConnectionResult.SUCCESS;
    }

    /**
     * Configures gestures and listeners, then shows a location chosen before the map was ready or,
     * in INIT, jumps to the last known location and asks for a fresh fix.
     */
    @Override public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        UiSettings settings = mMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setCompassEnabled(true);
        settings.setMyLocationButtonEnabled(false);
        settings.setAllGesturesEnabled(true);
        settings.setMapToolbarEnabled(false);

        mMap.setMyLocationEnabled(false);
        mMap.setOnMapClickListener(this);
        mMap.setOnCameraChangeListener(this);

        // A non-INIT state means a point was stored earlier, by a GPS fix or by
        // restoreInstanceState, so it is shown with a camera move.
        if (mMapState != MAP_STATE_INIT) {
            showLatLng(mLatLng, mLocationName, true);
        } else {
            Location location = mLocationProvider.getLastKnownLocation();
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // moveCamera jumps without animation, and the state is still INIT here, so
                // onCameraChange ignores this move.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL));
            }
            mMapState = MAP_STATE_WAITING_GPS;
            requestGPSLocation();
        }

        // The mask may have been toggled before the map existed, so the scroll setting is synced
        // to its current visibility here.
        if (mMaskView.isShown()) {
            mMap.getUiSettings().setScrollGesturesEnabled(false);
        } else {
            mMap.getUiSettings().setScrollGesturesEnabled(true);
        }

        // The loading view fades out and only then becomes GONE, so it does not vanish abruptly.
        mLoadingView.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Cancels any outstanding request so only one listener is pending, then animates the pin until
     * the fix or a failure stops it; without a provider nothing happens.
     */
    private void requestGPSLocation() {
        if (mLocationProvider != null) {
            mLocationProvider.cancelGettingLocation();
            mLocationProvider.getLocationOnce(mLocationListener);
            mMapPin.startAnimation();
        }
    }

    /**
     * Chooses a path by what is known: with both values it shows the point at once, with only a
     * name it forward-geocodes the first match, and with only coordinates it reverse-geocodes. For
     * example, a map tap passes coordinates and "", which takes the reverse path. With neither
     * value it does nothing.
     */
    private void showLatLng(LatLng latLng, String locationName, boolean moveCamera) {
        if (latLng == null && TextUtils.isEmpty(locationName)) {
            return;
        }

        // While dragging, onDragStart has already started the pin.
        if (mMapState != MAP_STATE_USER_DRAGGING) {
            mMapPin.startAnimation();
        }

        // Cancels earlier lookups so an older result cannot overwrite the one about to be
        // requested.
        cancelShowLatLng();

        if (latLng != null && !TextUtils.isEmpty(locationName)) {
            doShowLatLng(latLng, locationName, moveCamera);
        } else if (latLng == null) {
            mSearchPlaceByNameTask = SearchPlaceUtils.SearchPlaceByNameAsync(getContext(), mHandler, locationName, 1,
                    new SearchPlaceUtils.OnSearchPlaceListener() {
                        @Override
                        public void onSearchPlaceResult(SearchPlaceUtils.SearchPlaceResult result) {
                            if (!mIsAttached) {
                                return;
                            }

                            // On failure or a cancellation that asks for a callback, the user gets
                            // a toast and the pin stops; the stored point stays unchanged.
                            if (result != null && result.resultCode == SearchPlaceUtils.SearchPlaceResult.SEARCH_SUCCESS) {
                                String locationName = getFullAddress(result.addressList.get(0));
                                double latitude = result.addressList.get(0).getLatitude();
                                double longitude = result.addressList.get(0).getLongitude();
                                LatLng latLng = new LatLng(latitude, longitude);
                                doShowLatLng(latLng, locationName, moveCamera);

                                mSearchPlaceByNameTask = null;
                            } else {
                                Toast.makeText(getContext(),
                                               getResources().getString(R.string.drawer_map_search_place_failed),
                                               Toast.LENGTH_SHORT).show();
                                mMapPin.stopAnimation();
                            }
                        }

                        @Override
                        public void onCancel(boolean needCallback) {
                            if (!needCallback) {
                                return;
                            }
                            onSearchPlaceResult(null);
                        }
                    });
        } else if (TextUtils.isEmpty(locationName)) {
            mSearchPlaceByCoordinatesTask = SearchPlaceUtils.SearchPlaceByLatLngAsync(getContext(), mHandler, latLng,
                    new SearchPlaceUtils.OnSearchPlaceListener() {
                        @Override
                        public void onSearchPlaceResult(SearchPlaceUtils.SearchPlaceResult result) {
                            if (mIsAttached) {
                                String locationName = "";
                                // If reverse lookup fails or finds nothing, the point is still
                                // shown with an empty name, and since "" is non-null the send
                                // button can still submit it.
                                if (result != null && result.resultCode == SearchPlaceUtils.SearchPlaceResult.SEARCH_SUCCESS
                                        && !result.addressList.isEmpty()) {
                                    locationName = getFullAddress(result.addressList.get(0));
                                }

                                mMapPin.stopAnimation();
                                doShowLatLng(latLng, locationName, moveCamera);
                            }

                            // Cleared even when detached, unlike the name-search branch.
                            mSearchPlaceByCoordinatesTask = null;
                        }

                        @Override
                        public void onCancel(boolean needCallback) {
                            if (!needCallback) {
                                return;
                            }
                            onSearchPlaceResult(null);
                        }
                    });
        }
    }

    private void cancelShowLatLng() {
        if (mSearchPlaceByNameTask != null) {
            mSearchPlaceByNameTask.cancel(true);
        }

        if (mSearchPlaceByCoordinatesTask != null) {
            mSearchPlaceByCoordinatesTask.cancel(true);
        }
    }

    /**
     * Commits the point and name and reveals the send button. The camera animates only when
     * moveCamera is true; camera-driven callers pass false because the map is already there. The
     * search box is updated only once the map exists, but the fields are set regardless.
     */
    private void doShowLatLng(LatLng latLng, String locationName, boolean moveCamera) {
        Utils.hideKeyboard(getContext(), this);

        mLatLng = latLng;
        mLocationName = locationName;
        mSendButton.setVisibility(View.VISIBLE);

        if (mMap != null) {
            if (moveCamera) {
                CameraPosition position = new CameraPosition.Builder().target(mLatLng).zoom(DEFAULT_ZOOM_LEVEL).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            }
            mSearchBox.showAddress(locationName, latLng.latitude, latLng.longitude);
        }
    }

    private String getFullAddress(Address address) {
        if (address == null) {
            return null;
        }

        String locationName = "";
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (!locationName.isEmpty()) {
                locationName += " ";
            }
            locationName += address.getAddressLine(i);
        }
        return locationName;
    }

    /**
     * A tap counts as a drag-type choice; the empty name forces a reverse lookup of the tapped
     * point.
     */
    @Override public void onMapClick(LatLng latLng) {
        mLocationBy = InputControllerMap.LOCATION_BY_DRAG;
        showLatLng(latLng, "", true);
    }

    @Override public void onClick(View v) {
        if (v == mSendButton) {
            // mLocationName may be "" after a failed reverse lookup and still passes this check.
            if (mLatLng != null && mLocationName != null) {
                if (mListener != null) {
                    mListener.onMapSubmitted(mLatLng.latitude, mLatLng.longitude, mLocationName, getLocationBy());
                }
                dismissKeyboard();
                if (mInputControllerListener != null && mInputControllerListener.isFullscreen()) {
                    mInputControllerListener.closeFullscreen();
                }
            } else {
                Toast.makeText(getContext(), R.string.drawer_map_search_submit_failed, Toast.LENGTH_SHORT).show();
            }
        } else if (v == mBackToGPS) {
            cancelShowLatLng();
            mMapPin.stopAnimation();
            mMapState = MAP_STATE_WAITING_GPS;
            requestGPSLocation();
        }
    }

    private int getLocationBy() {
        return mLocationBy;
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mIsAttached = false;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mIsAttached = true;
    }

    /**
     * Only detaches, so the fragment stays registered under its tag and setupMapFragment can
     * re-attach it later. mFragmentManager is non-null here because mMapFragment is set only after
     * setupMapFragment checked it.
     */
    public void onDestroyView() {
        if (mMapFragment != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.detach(mMapFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void setSearchSuggestionProvider(InputControllerMap.SearchSuggestionProvider provider) {
        mSearchBox.setSearchSuggestionProvider(provider);
    }

    /**
     * Only WAITING_INPUT and USER_DRAGGING look up the camera target; the first change after a GPS
     * fix just settles the state into WAITING_INPUT.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        switch (mMapState) {
            case MAP_STATE_GPS_GOT:
                mMapState = MAP_STATE_WAITING_INPUT;
                mMapPin.stopAnimation();
                break;
            case MAP_STATE_WAITING_INPUT:
                displayCameraPosition();
                mMapPin.stopAnimation();
                break;
            case MAP_STATE_USER_DRAGGING:
                displayCameraPosition();
                break;
            case MAP_STATE_INIT:
            case MAP_STATE_WAITING_GPS:
            default:
                // chill here and wait
                break;
        }
    }

    /**
     * Skips a target equal to the stored point, then skips one within a pixel on screen. For
     * example, if the stored point projects to (200,300), a target at (201,299) is ignored while
     * one at (203,300) triggers a reverse lookup. mMap is set here because only the camera
     * listener registered in onMapReady calls this.
     */
    private void displayCameraPosition() {
        CameraPosition cameraPosition = mMap.getCameraPosition();
        LatLng cameraLatLng = cameraPosition.target;
        if (mLatLng != null && mLatLng.latitude == cameraLatLng.latitude && mLatLng.longitude == cameraLatLng.longitude) {
            return;
        }
        if (!areTwoLocationAlmostSame(mLatLng, cameraLatLng, mMap.getProjection())) {
            showLatLng(cameraLatLng, null, false);
        }
    }

    /**
     * Exactly one null argument counts as different; otherwise both points are projected and
     * compared within one pixel on each axis.
     */
    private static boolean areTwoLocationAlmostSame(@Nullable LatLng latLng1, @Nullable LatLng latLng2,
                                                    @NonNull Projection projection) {
        if ((latLng1 == null && latLng2 != null) || (latLng2 == null && latLng1 != null)) {
            return false;
        }

        Point point1 = projection.toScreenLocation(latLng1);
        Point point2 = projection.toScreenLocation(latLng2);
        //Distance less than 1px in screen, almost same
        return (Math.abs(point1.x - point2.x) <= 1) && (Math.abs(point1.y - point2.y) <= 1);
    }

    /**
     * Reported by the overlay; the drag state lets every camera change during the gesture
     * reverse-geocode without restarting the pin.
     */
    @Override
    public void onDragStart() {
        mMapState = MAP_STATE_USER_DRAGGING;
        mMapPin.startAnimation();
        mLocationBy = InputControllerMap.LOCATION_BY_DRAG;
    }

    @Override
    public void onDragEnd() {
        mMapState = MAP_STATE_WAITING_INPUT;
        mMapPin.stopAnimation();
    }

    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
    }

    /**
     * Does nothing without a mask or when the mask already has the requested visibility.
     */
    void showMaskView(boolean needShow) {
        if (mMaskView == null) {
            return;
        }

        boolean isShown = mMaskView.getVisibility() == VISIBLE;
        if (needShow == isShown) {
            return;
        }

        if (needShow) {
            showMaskView();
        } else {
            hideMaskView();
        }
    }

    private void showMaskView() {
        if (mMaskView != null) {
            mMaskView.setVisibility(VISIBLE);
            if (mMap != null) {
                mMap.getUiSettings().setScrollGesturesEnabled(false);
            }
        }
    }

    private void hideMaskView() {
        if (mMaskView != null) {
            mMaskView.setVisibility(GONE);
            if (mMap != null) {
                mMap.getUiSettings().setScrollGesturesEnabled(true);
            }
        }
    }

    private void requestFullscreen() {
        if (mInputControllerListener != null && !mInputControllerListener.isFullscreen()) {
            mInputControllerListener.requestFullscreen(true);
        }
    }

    /**
     * Saves nothing unless both point and name are present, so an incomplete choice is not
     * restored.
     */
    public void saveInstanceState(Bundle outState) {
        if (mLatLng == null || TextUtils.isEmpty(mLocationName)) {
            return;
        }

        outState.putParcelable(KEY_LATLNG_PARCELABLE, mLatLng);
        outState.putString(KEY_LOCATION_NAME, mLocationName);
        outState.putInt(KEY_LOCATION_BY, mLocationBy);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        LatLng latLng = savedInstanceState.getParcelable(KEY_LATLNG_PARCELABLE);
        String locationName = savedInstanceState.getString(KEY_LOCATION_NAME);
        // Any value that is not one of the three sources, including a missing key, falls back to
        // GPS.
        switch (savedInstanceState.getInt(KEY_LOCATION_BY)) {
            case InputControllerMap.LOCATION_BY_DRAG:
                mLocationBy = InputControllerMap.LOCATION_BY_DRAG;
                break;
            case InputControllerMap.LOCATION_BY_GPS:
                mLocationBy = InputControllerMap.LOCATION_BY_GPS;
                break;
            case InputControllerMap.LOCATION_BY_SEARCH:
                mLocationBy = InputControllerMap.LOCATION_BY_SEARCH;
                break;
            default:
                mLocationBy = InputControllerMap.LOCATION_BY_GPS;
                break;
        }

        // mLocationBy is restored even when the point is incomplete and the method returns here.
        if (latLng == null || TextUtils.isEmpty(locationName)) {
            return;
        }

        switch (mMapState) {
            // Before the map is ready the point is only stored; moving out of INIT makes
            // onMapReady show it instead of requesting GPS.
            case MAP_STATE_INIT:
                mMapState = MAP_STATE_WAITING_INPUT;
                mLatLng = latLng;
                mLocationName = locationName;
                break;
            case MAP_STATE_GPS_GOT:
            case MAP_STATE_WAITING_GPS:
                mMapState = MAP_STATE_WAITING_INPUT;
                showLatLng(latLng, mLocationName, true);
                break;
            case MAP_STATE_WAITING_INPUT:
            case MAP_STATE_USER_DRAGGING:
            default:
                mMapState = MAP_STATE_WAITING_INPUT;
                showLatLng(latLng, mLocationName, true);
                break;
        }
    }

    /**
     * Builds the map at most once; if an earlier attempt bailed out, this retries it.
     */
    public void ensureMapFragmentSetup() {
        if (mMapFragment == null) {
            setupMapFragment();
        }
    }

    /**
     * Resumes the GPS request only when the map exists and no fix has been applied yet.
     */
    public void onActivated() {
        if (mMapFragment != null && mMapState == MAP_STATE_WAITING_GPS) {
            requestGPSLocation();
        }
    }

    /**
     * Leaving WAITING_GPS means a later onActivated will not re-request GPS, and further camera
     * moves reverse-geocode.
     */
    public void onDeactivated() {
        if (mLocationProvider != null) {
            mLocationProvider.cancelGettingLocation();
        }
        mMapState = MAP_STATE_WAITING_INPUT;
        mMapPin.stopAnimation();
    }
}
