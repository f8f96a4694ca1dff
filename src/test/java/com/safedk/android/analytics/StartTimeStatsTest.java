/*
 * Traces one measurement through DexBridge and StartTimeStats and checks that it is logged exactly
 * once.
 */
package com.safedk.android.analytics;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.safedk.android.internal.DexBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StartTimeStatsTest {

    @Test
    public void measurementLogsItsElapsedTimeOnce() {
        DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/ads/Ad;->load()V");
        // SystemClock.sleep advances Robolectric's clock by exactly 25 ms, so the logged time is
        // exactly 25.
        SystemClock.sleep(25);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/Ad;->load()V");
        // The second stop finds nothing open and logs nothing.
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/Ad;->load()V");

        List<String> logs = ShadowLog.getLogsForTag("SafeDK").stream().map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of("StartTimeStats> com.facebook Lcom/facebook/ads/Ad;->load()V took 25 ms"), logs);
    }
}
