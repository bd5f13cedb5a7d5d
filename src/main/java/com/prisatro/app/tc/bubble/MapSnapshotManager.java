/*
 * Produces map images one at a time from a single shared map fragment. A queued request is taken
 * by processNextRequest, and moveCameraTo centers the camera on it at zoom 15 and waits for
 * onMapLoaded. Once the camera is within a pixel of the target, takeSnapshot asks for a bitmap,
 * and onSnapshotReady hands it to the request's callback before starting the next request.
 * pendingRequest marks the one request in flight, and nothing is processed until onMapReady has
 * supplied the map.
 */
package com.prisatro.app.tc.bubble;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.Log;

import java.util.LinkedList;
import java.util.List;

/**
 * A non-concurrent way to take instant snapshots from a Google map.
 */
public class MapSnapshotManager implements GoogleMap.OnMapLoadedCallback, GoogleMap.SnapshotReadyCallback, OnMapReadyCallback {
    private static final String TAG = "c";

    /**
     * Shared across callers; replaced whenever getInstance is given a different fragment.
     */
    static MapSnapshotManager instance;
    /**
     * Waiting requests, newest first; enqueueSnapshot inserts at index 0 and processNextRequest
     * also removes index 0.
     */
    private List<MapRequest> requestQueue = new LinkedList<MapRequest>();
    private MapRequest pendingRequest;
    private LatLng lastCameraTarget;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;

    private MapSnapshotManager(SupportMapFragment mapFragment){
        this.mapFragment = mapFragment;
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        processNextRequest();
    }

    public static MapSnapshotManager getInstance(SupportMapFragment mapFragment) {
        if(mapFragment == null) {
            return null;
        }
        // When the stored fragment does not match the argument, a new manager is built for the new
        // fragment.
        if(instance == null || !TangoUtils.equal(instance.mapFragment, mapFragment)) {
            instance = new MapSnapshotManager(mapFragment);
        }

        return instance;
    }

    /**
     * Enqueue a snapshot request, using a non-concurrent way.
     * Only one duplicate request would be placed in the queue.
     * @param latLng target location
     * @param callback receives the snapshot once it is taken
     */
    public void enqueueSnapshot(LatLng latLng, MapSnapshotCallback callback) {

        synchronized (this) {
            MapRequest newRequest = new MapRequest(latLng, callback);

            if (newRequest.isSameRequest(pendingRequest)) { //the request is handling
                return;
            }
            // remove duplicated request
            for (int i = requestQueue.size() - 1; i >= 0; i--) {
                MapRequest mapRequest = requestQueue.get(i);
                if (newRequest.isSameRequest(mapRequest)) {
                    // Walking from the end keeps the indexes of unvisited entries valid after a
                    // removal.
                    requestQueue.remove(i);
                }
            }
            // The new request goes to the front, so the most recently enqueued location is drawn
            // first; a request repeated with the same callback and location moves to the front
            // instead of appearing twice.
            requestQueue.add(0, newRequest);

            // Before onMapReady the request just waits; onMapReady calls processNextRequest
            // itself.
            if (mapFragment != null && googleMap != null) {
                processNextRequest();
            }
        }
    }

    /**
     * There should be only one MapRequest in this state
     */
    private synchronized void processNextRequest(){
        if (mapFragment == null || requestQueue.isEmpty()) {
            return;
        }
        // A request already in flight makes this call do nothing; onSnapshotReady clears it and
        // calls back here.
        if (pendingRequest == null) {
            pendingRequest = requestQueue.remove(0);
            moveCameraTo(pendingRequest.latLng);
        }
    }

    private synchronized void clearPendingRequest() {
        pendingRequest = null;
    }

    private void takeSnapshot() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap map) {
                GoogleMap.SnapshotReadyCallback callback = MapSnapshotManager.this;
                map.snapshot(callback);
            }
        });
    }

    private void moveCameraTo(LatLng latLng) {

        if (mapFragment == null || googleMap == null) {
            Log.e(TAG, "Map object is null, return.");
            return;
        }

        // position our camera.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(15)
                .build();

        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(cameraPosition);

        googleMap.moveCamera(cameraUpdate);
        // onMapLoaded runs when the map has finished rendering, which continues the pending
        // request.
        googleMap.setOnMapLoadedCallback(this);
    }

    @Override
    public void onMapLoaded() {

        if (pendingRequest == null) {
            return;
        }

        LatLng target = null;
        if (googleMap.getCameraPosition() != null) {
            target = googleMap.getCameraPosition().target;
        }

        // If the camera is not at the target yet, it is moved again and the check repeats on the
        // next load.
        boolean isSame = isSameLocation(target, pendingRequest.latLng);
        if (isSame) {
            takeSnapshot();
        } else {
            moveCameraTo(pendingRequest.latLng);
        }
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        // With nothing in flight there is no callback to receive this bitmap, so the queue is
        // simply advanced.
        if (pendingRequest == null) {
            processNextRequest();
            return;
        }

        lastCameraTarget = null;
        if (googleMap.getCameraPosition() != null) {
            lastCameraTarget = googleMap.getCameraPosition().target;
        }

        // Deliver the snapshot only if the camera is at the requested location.
        if (isSameLocation(lastCameraTarget, pendingRequest.latLng)) {
            notifySnapshotCallback(pendingRequest, bitmap);
        } else {
            String errState = (pendingRequest == null ? "null" : pendingRequest + "") + " " + ((lastCameraTarget == null ? "null" : lastCameraTarget));
            Log.e(TAG, "state is err: " + errState);
        }

        // Cleared whether or not the bitmap was delivered, so a failed location check drops this
        // request and the queue moves on.
        clearPendingRequest();

        processNextRequest();
    }

    private void notifySnapshotCallback(MapRequest request, Bitmap bitmap) {
        if (request == null || request.callback == null){
            return;
        }
        request.callback.onSnapshotTaken(request.latLng, bitmap);
    }

    public boolean isSameLocation(LatLng l1, LatLng l2) {
        // Without the map there is no projection to compare in, so every pair counts as different.
        if (googleMap == null) {
            Log.e(TAG, "IllegalStateException should be call after onCreateView()" +
                    " or this map service is disabled in the phone");
            return false;
        }
        if (l1 == null || l2 == null) {
            return false;
        }
        // Comparison is in screen pixels, so the tolerance in degrees depends on zoom: points at
        // (100, 200) and (101, 199) match, while (100, 200) and (102, 200) do not.
        Point p1 = googleMap.getProjection().toScreenLocation(l1);
        Point p2 = googleMap.getProjection().toScreenLocation(l2);
        // use equal one pixel
        return Math.abs(p1.x - p2.x) <= 1 && Math.abs(p1.y - p2.y) <= 1;
    }

    private static class MapRequest {
        LatLng latLng;
        MapSnapshotCallback callback;

        MapRequest(LatLng latLng, MapSnapshotCallback callback) {
            this.latLng = latLng;
            this.callback = callback;
        }

        boolean isSameRequest(MapRequest another) {
            // Same callback object and equal coordinates; one location requested by two different
            // callbacks stays as two requests.
            return (another != null && another.callback == this.callback && another.latLng.equals(latLng));
        }
    }
}
