/*
 * Keeps the set of switched-off SDK packages, which isSDKEnabled, FilesBridge and
 * startMeasureIfSDKEnabled all read; a package not in the set counts as enabled. The set is static
 * and concurrent, so a switch takes effect for every caller at once.
 */
package com.safedk.android.internal;

import android.os.Binder;

import com.safedk.android.analytics.StartTimeStats;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The per-SDK switch that the instrumented ad SDK classes consult, and the helpers they call.
 */
public class DexBridge {

    /**
     * An SDK is enabled until the app's configuration switches it off.
     */
    private static final Set<String> disabledSDKs = ConcurrentHashMap.newKeySet();

    public static boolean isSDKEnabled(String sdkPackage) {
        return !disabledSDKs.contains(sdkPackage);
    }

    /**
     * Switches an SDK off or on again, as the app's configuration says.
     */
    public static void setSDKEnabled(String sdkPackage, boolean enabled) {
        if (enabled) {
            disabledSDKs.remove(sdkPackage);
        } else {
            disabledSDKs.add(sdkPackage);
        }
    }

    /**
     * The key is the SDK's package, a '|' and the signature of the measured method.
     */
    public static void startMeasureIfSDKEnabled(String key) {
        // The key must hold a '|': without one indexOf gives -1 and substring throws. E.g.
        // "com.facebook|Lcom/facebook/ads/Ad;->load()V" splits at the first '|' into package
        // com.facebook and the signature after it.
        int separator = key.indexOf('|');
        String sdkPackage = key.substring(0, separator);
        if (isSDKEnabled(sdkPackage)) {
            StartTimeStats.getInstance().startMeasure(sdkPackage, key.substring(separator + 1));
        }
    }

    /**
     * Returns a placeholder for the given JVM type descriptor: a new Binder for IBinder, else null.
     */
    public static Object generateEmptyObject(String typeDescriptor) {
        // Any other descriptor, primitive ones included, gives null.
        if ("Landroid/os/IBinder;".equals(typeDescriptor)) {
            return new Binder();
        }
        return null;
    }
}
