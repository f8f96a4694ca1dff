/*
 * Checks that an AdIconView, built on MediaView, logs a timing for its constructor and measures to
 * the exact specs while com.facebook is enabled, and measures 0×0 while it is switched off. The
 * switch is static, so restoreSwitch turns it back on after each test to keep the tests
 * independent.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.safedk.android.internal.DexBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdIconViewTest {

    private static final String CONTEXT_CTOR = "Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;)V";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreSwitch() {
        DexBridge.setSDKEnabled("com.facebook", true);
    }

    @Test
    public void measuresAsMediaViewWhileEnabledAndFollowsTheSwitch() {
        AdIconView view = new AdIconView(context);
        // Robolectric's clock stands still unless advanced, so the constructor logs exactly 0 ms.
        assertTrue(logs().contains("StartTimeStats> com.facebook " + CONTEXT_CTOR + " took 0 ms"));
        assertMeasures(view, 50, 40);

        DexBridge.setSDKEnabled("com.facebook", false);
        // The same view follows the switch at measure time, not only at construction.
        assertMeasures(view, 0, 0);

        DexBridge.setSDKEnabled("com.facebook", true);
        assertMeasures(view, 50, 40);
    }

    @Test
    public void fromLayoutWhileSwitchedOffLogsButIsNotTimedAndTakesNoSpace() {
        DexBridge.setSDKEnabled("com.facebook", false);
        AdIconView view = new AdIconView(context, Robolectric.buildAttributeSet().build());

        assertTrue(logs().contains("Facebook|SafeDK: Execution> "
                + "Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
        // No StartTimeStats line appears because startMeasureIfSDKEnabled skips a disabled SDK,
        // even though the execution line above is still logged.
        assertFalse(logs().stream().anyMatch(line -> line.startsWith("StartTimeStats>")));
        assertMeasures(view, 0, 0);
    }

    private static void assertMeasures(View view, int width, int height) {
        // forceLayout clears the cached size, so measure reruns onMeasure with the same specs and
        // sees the current switch.
        view.forceLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals(width, view.getMeasuredWidth());
        assertEquals(height, view.getMeasuredHeight());
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("SafeDK").stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
