package com.prisatro.app.tc.bubble;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

/**
 * Interface for map snapshot callbacks
 */
public interface MapSnapshotCallback {
    /**
     * Receives the location of the request together with the snapshot taken for it.
     */
    void onSnapshotTaken(LatLng latLng, Bitmap bitmap);
}
