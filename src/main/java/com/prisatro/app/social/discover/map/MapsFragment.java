/*
 * Hosts a Google MapView, forwards lifecycle calls to it and reports map events to a MapListener
 * found on the host. The GoogleMap arrives asynchronously; until then zoomTo and centerOn store
 * their requests, and configureMap applies them once the map is ready. The cameraMoving flag
 * tracks camera motion. Touch down and camera updates set it. A camera change with no finger down,
 * or a timer 500 ms after the finger lifts, clears it, and each change is reported to the
 * listener.
 */
package com.prisatro.app.social.discover.map;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.prisatro.app.R;
import com.prisatro.app.widget.TouchableWrapper;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.Log;

public class MapsFragment extends Fragment implements OnCameraChangeListener {
	private static final String TAG = "MapsFragment";
    /**
     * Fallback center when no map or camera position is available, and the first camera target set
     * in configureMap.
     */
    private static final LatLng defaultLocation = new LatLng(37.399287, -122.052189);

    private MapView mapView;
    private GoogleMap mMap;
    /**
     * Posted when the finger lifts and removed by notifyCameraMoving and notifyCameraIdle, so a
     * new touch or an earlier idle report cancels it.
     */
    private Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            notifyCameraIdle();
        }
    };
    /**
     * Bound to the looper of the thread that constructs the fragment, which is where idleRunnable
     * runs.
     */
    private Handler handler = new Handler();
    private MapListener listener;
    private boolean userTouching;
    private boolean cameraMoving;
    /**
     * -1 and null mean no request is stored; zoomTo and centerOn fill them while mMap is null.
     */
    private float pendingZoom = -1;
    private LatLng pendingCenter;

	/**
	 * onMapReady2 is sent when the map first becomes ready and again on each later onAttach while
	 * the map already exists.
	 */
	public interface MapListener {
        abstract public void onMapReady2(MapsFragment fragment);
        abstract public void onMapCreateFailed(MapsFragment fragment, Throwable t);
        abstract public void onMapTapped();
        abstract void onCameraMoveStarted();
        abstract void onCameraMoveEnded();
        abstract public void onCenterChanged(LatLng center);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapsInitializer.initialize(getActivity());
        
        TouchableWrapper rootView = (TouchableWrapper)inflater.inflate(
                R.layout.fragment_map_with_wrapper, container, false);

        mapView = (MapView) rootView.findViewById(R.id.map_view);
        // If creation fails, mapView is left null. The lifecycle forwarders then skip it,
        // setupMapAsync does nothing, and mMap stays null, so zoom and center requests are only
        // stored. onAttach runs before onCreateView, so the listener is normally already set here.
        try {
            mapView.onCreate(savedInstanceState);
        } catch (Exception e) {
            // The MapView could not be created: disable maps and notify the host.
            Log.e(TAG, "Failed to call onCreate on mapview: ", e);
            mapView = null;
            TangoUtils.disableMaps();
            TangoUtils.assertInNonProduction(listener != null);
            if (listener != null) {
                listener.onMapCreateFailed(this, e);
            }
        }

        rootView.setOnDispatchTouchListener(new TouchableWrapper.TouchEventListener() {
            private final float touchSlop = 10;
            private boolean tapCandidate;
            private float downX;
            private float downY;

            @Override
            public void onDispatchTouch(MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    userTouching = true;
                    tapCandidate = true;
                    downX = event.getX();
                    downY = event.getY();
                    notifyCameraMoving();
                    break;
                // Idle is reported 500 ms after the lift, unless a camera change with no finger
                // down reports it sooner or a new touch cancels it.
                case MotionEvent.ACTION_UP:
                    userTouching = false;
                    handler.postDelayed(idleRunnable, 500);
                    // Fires only when a move past touchSlop has cleared tapCandidate; a press
                    // without movement does not reach onMapTapped.
                    if (listener != null && !tapCandidate) {
                        listener.onMapTapped();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: down at (100, 100) and a move to (105, 112) gives a vertical
                    // distance of 12, above the slop of 10, so tapCandidate is cleared and stays
                    // cleared until the next down.
                    if (tapCandidate  // only check it if tap is happening
                        && (Math.abs(downX - event.getX()) > touchSlop
                            || Math.abs(downY - event.getY()) > touchSlop)) {
                        tapCandidate = false;
                    }
                    break;

                }
            }
        });
        setupMapAsync();
		return rootView;
	}
	
	/**
	 * Each lifecycle forwarder passes the call on only when the MapView was created successfully.
	 */
	@Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
        super.onLowMemory();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // When the map already exists, the new listener hears onMapReady2 at once, because
        // setupMapAsync requests the map only while mMap is null.
        listener = TangoUtils.findHostOptional(this, MapListener.class);
        if (mMap != null) {
            if (listener != null) {
                listener.onMapReady2(this);
            }
        }
    }
    
    /**
     * Every camera change reports the new center. If a move was in progress and no finger is down,
     * the move ends at once, without waiting for idleRunnable.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        if (listener != null) {
            listener.onCenterChanged(position.target);
        }

        if (cameraMoving && !userTouching) {
            notifyCameraIdle();
        }
    }

    /**
     * Requests the map only while it is unknown and the MapView exists; configureMap runs before
     * the listener hears onMapReady2.
     */
    private void setupMapAsync() {
        if (mMap == null) {
            if (mapView != null) {
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mMap = googleMap;
                        configureMap();
                        if (listener != null) {
                            listener.onMapReady2(MapsFragment.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Turns off rotation and the zoom, compass and my-location controls, then jumps to
     * defaultLocation at zoom 4 before any stored request is applied, so stored requests start
     * from there.
     */
    private void configureMap() {
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.setOnCameraChangeListener(this);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 4));
        
        // Pending zoom and center are applied in one camera update when both are set. Each is
        // cleared after use.
        if (pendingZoom > 0 && pendingCenter != null) {
            // Example: centerOn(p) then zoomTo(12) before the map was ready end here as a single
            // animateTo(p, 12), and the two checks below find nothing left.
            animateTo(pendingCenter, pendingZoom);
            pendingZoom = -1;
            pendingCenter = null;
        }
        if (pendingZoom > 0) {
            zoomTo(pendingZoom);
            pendingZoom = -1;
        }
        if (pendingCenter != null) {
            centerOn(pendingCenter);
            pendingCenter = null;
        }
        
        // Marks the camera moving, so the setup moves end with an idle report at the next camera
        // change.
        notifyCameraMoving();
    }
    
    /**
     * Keeps the current center and changes only the zoom; before the map is ready, a later call
     * replaces an earlier stored zoom.
     */
    public void zoomTo(float zoom) {
        if (mMap == null) {
            pendingZoom = zoom;
            return;
        }

        LatLng center = null;
        CameraPosition cameraPosition = mMap.getCameraPosition();
        if (cameraPosition != null) {
            center = cameraPosition.target;
        }
        if (center != null) {
            animateTo(center, zoom);
        }
    }
    
    /**
     * True when both points fall on screen pixels at most 1 apart on each axis, for example (200,
     * 300) and (201, 299); false while there is no map.
     */
    public boolean isNearby(LatLng pos1, LatLng pos2) {
        if (mMap == null) {
            // Accessing the Google Map Api before MapView.getMapAsync() has been called 
            // or when this Map service is currently unavailable on the phone.
            Log.e(TAG, "IllegalStateException should be call after onCreateView() or this map service is disabled in the phone");
            return false;
        } else {
            Point pixel1 = mMap.getProjection().toScreenLocation(pos1);
            Point pixel2 = mMap.getProjection().toScreenLocation(pos2);
            return Math.abs(pixel1.x - pixel2.x) <= 1 && Math.abs(pixel1.y - pixel2.y) <= 1;
        }
    }


    /**
     * Keeps the current zoom; nothing moves if the camera reports no position or a zoom of 0 or
     * less.
     */
    public void centerOn(LatLng latLng) {
        if (mMap == null) {
            pendingCenter = latLng;
            return;
        }

        float zoom = -1;
        CameraPosition cameraPosition = mMap.getCameraPosition();
        if (cameraPosition != null) {
            zoom = cameraPosition.zoom;
        }
        if (zoom > 0) {
            animateTo(latLng, zoom);
        }
    }

    public LatLng getCenter() {
        if (mMap == null) {
            // Accessing the Google Map Api before MapView.getMapAsync() has been called 
            // or when this Map service is currently unavailable on the phone.
            Log.e(TAG, "IllegalStateException should be call after onCreateView() or this map service is disabled in the phone");
            return defaultLocation;
        } else {
            CameraPosition cameraPosition = mMap.getCameraPosition();
            if (cameraPosition != null) {
                return cameraPosition.target;
            }
            return defaultLocation;
        }
    }
    
    /**
     * Jumps when the camera has no target or zoom, when the zoom changes by 2 levels or more, or
     * when the new center lies more than one view width or height away on screen; otherwise it
     * animates. Example: zoom 10 to 11.5 with an on-screen target animates, while 10 to 12 jumps.
     */
    private void animateTo(LatLng latLng, float zoom) {
        // Small moves are animated, large jumps in position or zoom move the camera directly.
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(new LatLng(latLng.latitude, latLng.longitude))
                .zoom(zoom)
                .build());
        
        CameraPosition currentPosition = mMap.getCameraPosition();
        LatLng target = currentPosition.target;
        float startZoom = currentPosition.zoom;
        if (target == null || startZoom <= 0) {
            mMap.moveCamera(cameraUpdate);  // no animation
        } else {
            Point center = mMap.getProjection().toScreenLocation(latLng);
            Point oldCenter = mMap.getProjection().toScreenLocation(target);
            int deltaX = Math.abs(center.x - oldCenter.x);
            int deltaY = Math.abs(center.y - oldCenter.y);
            int viewWidth = getView().getWidth();
            int viewHeight = getView().getHeight();
            if (Math.abs(zoom - startZoom) >= 2 || deltaX > viewWidth || deltaY > viewHeight) {
                mMap.moveCamera(cameraUpdate);
            } else {
                mMap.animateCamera(cameraUpdate);
            }
        }

        // Movement is reported unless the new center is within 1 pixel of the old one, where the
        // camera does not visibly move.
        if (target == null) {
            notifyCameraMoving();
        } else {
            if (!isNearby(latLng, target)) {
                notifyCameraMoving();
            }
        }
    }

    /**
     * Cancels any pending idle report; onCameraMoveStarted fires only on the change from idle to
     * moving, so repeated calls during one move report once.
     */
    private void notifyCameraMoving() {
        handler.removeCallbacks(idleRunnable);
        if (!cameraMoving) {
            cameraMoving = true;
            if (listener != null) {
                listener.onCameraMoveStarted();
            }
        }
    }

    /**
     * Unlike the start notification, this sends onCameraMoveEnded on every call, even when the
     * camera was already idle.
     */
    private void notifyCameraIdle() {
        cameraMoving = false;
        handler.removeCallbacks(idleRunnable);
        if (listener != null) {
            listener.onCameraMoveEnded();
        }
    }
}
