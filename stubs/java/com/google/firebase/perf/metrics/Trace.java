// A stand-in for Firebase Performance Monitoring's Trace (firebase-perf), not served by any registry reachable here.
// It measures locally and writes the result to the log instead of uploading it.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Trace implements Parcelable {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startMs = -1;
    private long stopMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startMs < 0) {
            startMs = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startMs >= 0 && stopMs < 0) {
            stopMs = SystemClock.elapsedRealtime();
            Log.d("FirebasePerf", name + ": " + (stopMs - startMs) + " ms " + attributes);
        }
    }

    /**
     * Any key and value are stored, with no limit on their count or length; firebase-perf checks
     * attribute names, lengths and count and drops those that fail.
     */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeLong(startMs);
        out.writeLong(stopMs);
        out.writeMap(attributes);
    }

    public static final Creator<Trace> CREATOR = new Creator<Trace>() {
        @Override
        public Trace createFromParcel(Parcel in) {
            Trace trace = new Trace(in.readString());
            trace.startMs = in.readLong();
            trace.stopMs = in.readLong();
            in.readMap(trace.attributes, Trace.class.getClassLoader());
            return trace;
        }

        @Override
        public Trace[] newArray(int size) {
            return new Trace[size];
        }
    };
}
