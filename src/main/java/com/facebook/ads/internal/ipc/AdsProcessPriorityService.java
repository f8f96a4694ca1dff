/*
 * Binds a Messenger's binder for the Audience Network process, gated by SafeDK's "com.facebook"
 * switch. onCreate and onBind each log, check the switch, and either stop the service or time the
 * matching safedk_ method. The onCreate path creates mMessenger, and the onBind path returns its
 * binder, so on the enabled path onCreate must run first.
 */
package com.facebook.ads.internal.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.support.annotation.Keep;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * This service creates a message handler for the messenger and hands out its binder.
 */
@Keep
public class AdsProcessPriorityService extends Service {

    /**
     * Set only on the enabled path of onCreate. While it is null, the enabled branch of onBind
     * would throw a NullPointerException.
     */
    private Messenger mMessenger;

    private AdsProcessPriorityService(StartTimeStats startTimeStats) {
        super();
    }

    public AdsProcessPriorityService() {
        this(beginInit());
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;-><init>()V");
    }

    /**
     * Logs the constructor call and starts its measurement before the superclass constructor runs.
     */
    private static StartTimeStats beginInit() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;-><init>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;-><init>()V");
        return instance;
    }

    public void safedk_AdsProcessPriorityService_onCreate_975f8e423601fd38f8de57f25d48f2ea() {
        super.onCreate();
        // The Handler attaches to the calling thread's Looper; onCreate runs on the main thread,
        // so messages are handled there.
        mMessenger = new Messenger(new Handler());
    }

    /**
     * Ignores the intent: every binding receives the same binder.
     */
    public IBinder safedk_AdsProcessPriorityService_onBind_d58e21b36055cf9aaeee45d04e364a41(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;->onCreate()V");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // super.onCreate still runs before stopSelf asks the system to stop the service, and
            // mMessenger stays null.
            super.onCreate();
            stopSelf();
        } else {
            StartTimeStats instance = StartTimeStats.getInstance();
            // The start and stop calls bracket only the wrapped body and use the same signature
            // string.
            instance.startMeasure("com.facebook", "Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;->onCreate()V");
            safedk_AdsProcessPriorityService_onCreate_975f8e423601fd38f8de57f25d48f2ea();
            instance.stopMeasure("Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;->onCreate()V");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;->onBind(Landroid/content/Intent;)Landroid/os/IBinder;");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            stopSelf();
            // Instead of a real binder, returns whatever DexBridge builds for the IBinder type
            // name.
            return (IBinder) DexBridge.generateEmptyObject("Landroid/os/IBinder;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook",
                "Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;->onBind(Landroid/content/Intent;)Landroid/os/IBinder;");
        IBinder binder = safedk_AdsProcessPriorityService_onBind_d58e21b36055cf9aaeee45d04e364a41(intent);
        instance.stopMeasure("Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;->onBind(Landroid/content/Intent;)Landroid/os/IBinder;");
        return binder;
    }
}
