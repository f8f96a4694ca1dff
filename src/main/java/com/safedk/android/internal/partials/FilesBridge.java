/*
 * File access follows DexBridge's per-SDK switch, with no separate setting of its own.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.internal.DexBridge;

/**
 * Tells whether an SDK may touch files: it may while it is enabled.
 */
public class FilesBridge {

    public static boolean isFilesEnabled(String sdkPackage) {
        return DexBridge.isSDKEnabled(sdkPackage);
    }
}
