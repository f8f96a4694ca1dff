/*
 * Adds SafeDK touch reporting to the Audience Network activity without changing how it behaves.
 * Construction is logged and timed in the same way as the other classes here, by the beginInit
 * helper passed into this(...). Each touch event is handed to SafeDK's touch detection and then
 * dispatched as usual.
 */
package com.facebook.ads.internal.ipc;

import android.support.annotation.Keep;
import android.view.MotionEvent;

import com.facebook.ads.AudienceNetworkActivity;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Audience Network activity that reports its touch events to SafeDK.
 */
@Keep
public class RemoteANActivity extends AudienceNetworkActivity {

    private RemoteANActivity(StartTimeStats startTimeStats) {
        super();
    }

    /**
     * The measurement started in beginInit is stopped here, after AudienceNetworkActivity's
     * constructor has finished.
     */
    public RemoteANActivity() {
        this(beginInit());
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/ipc/RemoteANActivity;-><init>()V");
    }

    /**
     * Logs the constructor call and starts its measurement before the superclass constructor runs.
     */
    private static StartTimeStats beginInit() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/ads/internal/ipc/RemoteANActivity;-><init>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/ads/internal/ipc/RemoteANActivity;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/ads/internal/ipc/RemoteANActivity;-><init>()V");
        return instance;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DexBridge.isSDKEnabled("com.facebook");
        // Reporting happens before dispatch, so it sees each event even if the superclass consumes
        // it. The return value comes from the superclass dispatch alone.
        DetectTouchUtils.activityOnTouch(event);
        return super.dispatchTouchEvent(event);
    }
}
