/*
 * Checks that a touch on a RemoteANActivity is first logged by DetectTouchUtils and then
 * dispatched as a plain Activity would.
 */
package com.facebook.ads.internal.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteANActivityTest {

    @Test
    public void touchIsReportedThenDispatchedAsBefore() {
        RemoteANActivity activity = Robolectric.buildActivity(RemoteANActivity.class).setup().get();
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 34, 0);

        // Matching a plain Activity's result shows the report does not change whether the touch is
        // consumed.
        assertEquals(plain.dispatchTouchEvent(touch), activity.dispatchTouchEvent(touch));
        // actionToString gives ACTION_DOWN, and the float coordinates print as 12.0 and 34.0.
        assertTrue(ShadowLog.getLogsForTag("SafeDK").stream()
                .anyMatch(log -> log.msg.equals("DetectTouchUtils> activity touch ACTION_DOWN at 12.0,34.0")));
    }
}
