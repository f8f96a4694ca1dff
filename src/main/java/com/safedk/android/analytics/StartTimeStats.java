/*
 * Times instrumented calls per SDK: startMeasure stores the uptime clock under a signature, and
 * stopMeasure takes that entry out, subtracts and logs the elapsed milliseconds. One shared
 * instance keeps the open entries in a concurrent map, so a start and its stop may run on
 * different threads.
 */
package com.safedk.android.analytics;

import android.os.SystemClock;

import com.safedk.android.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Measures how long the instrumented constructors and lifecycle methods take, per SDK.
 */
public class StartTimeStats {

    private static final StartTimeStats instance = new StartTimeStats();

    /**
     * The open measurements, by signature.
     */
    private final Map<String, Measurement> openMeasurements = new ConcurrentHashMap<>();

    public static StartTimeStats getInstance() {
        return instance;
    }

    public void startMeasure(String sdkPackage, String signature) {
        // A second start for the same signature before its stop replaces the first, so only the
        // later start time is measured.
        openMeasurements.put(signature, new Measurement(sdkPackage, SystemClock.uptimeMillis()));
    }

    /**
     * Ends the open measurement for the signature and logs it. Does nothing when none is open,
     * as when the SDK was disabled at the start.
     */
    public void stopMeasure(String signature) {
        Measurement measurement = openMeasurements.remove(signature);
        if (measurement == null) {
            return;
        }
        // uptimeMillis leaves out deep sleep; e.g. a start at 1000 and a stop at 1025 log 25 ms.
        long elapsed = SystemClock.uptimeMillis() - measurement.startMillis;
        Logger.d("StartTimeStats> " + measurement.sdkPackage + " " + signature + " took " + elapsed + " ms");
    }

    private static class Measurement {
        final String sdkPackage;
        final long startMillis;

        Measurement(String sdkPackage, long startMillis) {
            this.sdkPackage = sdkPackage;
            this.startMillis = startMillis;
        }
    }
}
