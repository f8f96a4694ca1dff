/*
 * Checks AdsProcessPriorityService both ways: enabled, it keeps running, onBind returns a
 * Messenger's binder that accepts messages, and onBind is timed; switched off, it stops itself
 * during create and onBind returns the bare Binder that DexBridge.generateEmptyObject makes for
 * IBinder. restoreSwitch turns com.facebook back on after each test.
 */
package com.facebook.ads.internal.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.safedk.android.internal.DexBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsProcessPriorityServiceTest {

    @After
    public void restoreSwitch() {
        DexBridge.setSDKEnabled("com.facebook", true);
    }

    @Test
    public void enabledServiceHandsOutItsMessengersBinder() throws Exception {
        AdsProcessPriorityService service = Robolectric.buildService(AdsProcessPriorityService.class).create().get();
        IBinder binder = service.onBind(new Intent());

        assertFalse(shadowOf(service).isStoppedBySelf());
        // android.os.IMessenger is the descriptor of a Messenger's binder, so onBind passed on a
        // real Messenger.
        assertEquals("android.os.IMessenger", binder.getInterfaceDescriptor());
        new Messenger(binder).send(Message.obtain(null, 1));
        // With Robolectric's paused main looper the sent message waits in the queue, so a looper
        // that is not idle shows it arrived.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(ShadowLog.getLogsForTag("SafeDK").stream().anyMatch(log -> log.msg.equals("StartTimeStats> com.facebook "
                + "Lcom/facebook/ads/internal/ipc/AdsProcessPriorityService;->onBind(Landroid/content/Intent;)Landroid/os/IBinder; took 0 ms")));
    }

    @Test
    public void disabledServiceStopsItselfAndHandsOutAPlaceholder() {
        DexBridge.setSDKEnabled("com.facebook", false);
        AdsProcessPriorityService service = Robolectric.buildService(AdsProcessPriorityService.class).create().get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        IBinder binder = service.onBind(new Intent());
        // The exact class, not a subclass, marks the placeholder.
        assertEquals(Binder.class, binder.getClass());
    }
}
