/*
 * Logs which SDK writes or reads which path; the two overloads of a differ only in argument order.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.utils.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Reports the files that an SDK writes and reads through the files bridge.
 */
public class CreativeInfoManager {

    /**
     * Reports that the SDK writes the path, and returns the stream for the caller to use.
     */
    public static FileOutputStream a(String sdkPackage, String path, FileOutputStream stream) {
        Logger.d("CreativeInfoManager> " + sdkPackage + " writes " + path);
        // The write overload hands back the very stream it was given, so a call can sit inline
        // where the stream is created.
        return stream;
    }

    /**
     * Reports that the SDK reads the path.
     */
    public static void a(String sdkPackage, FileInputStream stream, String path) {
        Logger.d("CreativeInfoManager> " + sdkPackage + " reads " + path);
    }
}
