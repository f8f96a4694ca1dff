/*
 * Logs each touch's action name and x,y coordinates under the SafeDK tag; the event is neither
 * consumed nor changed.
 */
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

import com.safedk.android.utils.Logger;

/**
 * Reports the touches that instrumented ad activities receive.
 */
public class DetectTouchUtils {

    public static void activityOnTouch(MotionEvent event) {
        Logger.d("DetectTouchUtils> activity touch " + MotionEvent.actionToString(event.getAction())
                + " at " + event.getX() + "," + event.getY());
    }
}
