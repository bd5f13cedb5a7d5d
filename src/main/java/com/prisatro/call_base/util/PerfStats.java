/*
 * Times PerfEvent intervals from startEvent to stopEvent and reports each duration as a sampled UI
 * event through the core logger. Stops recorded before init wait in pendingRecords. init reads the
 * sampling percentage and sends them, and after that stopEvent sends directly. markAppLaunch sets
 * the reference time that appears only in log lines.
 */
package com.prisatro.call_base.util;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class PerfStats {
    private static final String TAG = "Tango.PerfStats";
    private static final PerfStats instance = new PerfStats();
    private boolean initialized;
    private double samplingRate;
    Map<PerfEvent, Long> eventStartTimes = new EnumMap<PerfEvent, Long>(PerfEvent.class);
    private ArrayList<PerfRecord> pendingRecords = new ArrayList<PerfRecord>();
    /**
     * 0 means markAppLaunch has not run yet.
     */
    private long appLaunchTime = 0;

    private PerfStats() {
        // During static initialization instance is still null, so only a later construction, such
        // as through reflection, throws.
        if (instance != null) {
            throw new IllegalStateException("Already instantiated");
        }
    }

    public static PerfStats getInstance() {
        return instance;
    }

    public void markAppLaunch() {
        if (appLaunchTime == 0)
            appLaunchTime = System.nanoTime();
        else
            Log.e(TAG, "setAppLaunch is called more than once");
    }

    public long timeSinceLaunch() {
        long now = System.nanoTime();
        // Integer division converts nanoseconds to milliseconds; before markAppLaunch the result
        // counts from nanoTime's arbitrary origin.
        return (now - appLaunchTime)/1000000;
    }

    public void startEvent(PerfEvent event) {
        Log.d(TAG, "Start event: " + event.getName() + ", time since launch: " + timeSinceLaunch() +" msec");
        // A repeated start replaces the earlier time, so the duration runs from the latest start.
        eventStartTimes.put(event, System.nanoTime());
    }

    public void stopEventQueued(PerfEvent event) {
        // Always takes the queue path, even after init; the record then stays in pendingRecords,
        // which only the first init call drains.
        queueStop(event,null);
    }

    public void stopEvent(PerfEvent event) {
        stopEvent(event, null);
    }

    public void stopEvent(PerfEvent event, String customString) {
        if (initialized) {
            sendStop(event, customString);
        } else {
            queueStop(event, customString);
        }
    }

    private void queueStop(PerfEvent event, String customString) {
        Long eventStartTime = eventStartTimes.get(event);
        // A missing or 0 start means the event never started or was already stopped; storing 0
        // afterwards makes a second stop a no-op. Example: start at 2,000,000,000 ns and stop at
        // 2,250,000,000 ns give 250 ms.
        if (eventStartTime == null || eventStartTime == 0) {
            return;
        } else {
            Long endTime = System.nanoTime();
            Long executionTimeInMillis = (endTime-eventStartTime)/1000000;
            Log.i(TAG, "Stop event : " + event.getName() + ", custom string: " + customString + ", execution time: " + executionTimeInMillis+"ms, time since launch: "+timeSinceLaunch()+" msec");
            PerfRecord record = new PerfRecord(event, executionTimeInMillis, customString);
            pendingRecords.add(record);
            eventStartTimes.put(event, 0L);
        }
    }
    private void sendStop(PerfEvent event, String customString) {
        Long eventStartTime = eventStartTimes.get(event);
        if (eventStartTime == null || eventStartTime == 0) {
            return;
        } else {
            Long endTime = System.nanoTime();
            Long executionTimeInMillis = (endTime-eventStartTime)/1000000;
            Log.i(TAG, "Stop event : " + event.getName() + ", custom string: " + customString + ", execution time: " + executionTimeInMillis+"ms, time since launch: "+timeSinceLaunch()+" msec");
            PerfRecord record = new PerfRecord(event, executionTimeInMillis, customString);
            sendRecord(record);
            eventStartTimes.put(event, 0L);
        }
    }

    public void init() {
        if (initialized) return;
        double samplingRateInt = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("client.performance.stats_sampling", 10);

        // The config value is a percentage, so the default 10 becomes 0.10.
        samplingRate = samplingRateInt / 100.;

        initialized = true;
        for (PerfRecord record : pendingRecords) {
            sendRecord(record);
        }
        pendingRecords.clear();
    }

    private void sendRecord(PerfRecord record) {
        double randomNum = Math.random();
        // Math.random is in [0,1) and a record is sent only when the draw is at most the rate;
        // with 0.10 about one record in ten reaches the logger, and dropped records are not
        // retried.
        if (Double.compare(randomNum, samplingRate) > 0) return;
        Log.d(TAG, "Sending event: " + record.event.getName() + ", ms: " + Integer.valueOf((int)record.durationMs.longValue()).toString());
        KeyValueCollection map = KeyValueCollection.create();
        map.add("prf_event", record.event.getName());
        // The duration is truncated to int and sent as text; prf_custom is added only when a
        // custom string was given.
        map.add("prf_ms", Integer.valueOf((int)record.durationMs.longValue()).toString());
        if (record.customString != null)
            map.add("prf_custom", record.customString);
        AppServices.getInstance().getCoreLogger().logUIEvent(map);
    }

    private static class PerfRecord {
        private PerfEvent event;
        private Long durationMs;
        private String customString;

        public PerfRecord(PerfEvent event, Long durationMs, String customString) {
            this.event = event;
            this.durationMs = durationMs;
            this.customString = customString;
        }
    }
}
