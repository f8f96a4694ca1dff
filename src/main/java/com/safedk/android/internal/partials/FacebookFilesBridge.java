/*
 * Gates file and Context storage calls made on behalf of "com.facebook" behind one switch. Each
 * static method first writes a debug log line naming the call it wraps, then asks
 * FilesBridge.isFilesEnabled("com.facebook") whether to go ahead. When allowed, the real
 * java.io.File, Context or stream operation runs. When not, the method returns a neutral value
 * (false, an empty string, zero or an empty array) or throws the checked exception the wrapped
 * call already declares. Output streams and String-path input streams are also handed with their
 * path to CreativeInfoManager. No state is kept here, so the methods can be called in any order.
 */
package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Every method repeats one pattern: log, check the switch, then either delegate or fall back. Only
 * the fallback differs, chosen to fit each wrapped call's return type or declared exception.
 */
public class FacebookFilesBridge {

    public static boolean fileCanRead(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileCanRead(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.canRead();
        }
        // A blocked call returns false, the same value canRead gives for an unreadable or missing
        // file, so callers cannot tell gating from a real answer.
        return false;
    }

    public static boolean fileCanWrite(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileCanWrite(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.canWrite();
        }
        return false;
    }

    public static boolean fileCreateNewFile(File targetInstance) throws IOException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.createNewFile();
        }
        // A message-less IOException is thrown rather than returning false, since false from
        // createNewFile means the file already exists. It fits the exception createNewFile already
        // declares, so existing catch blocks also handle the blocked case.
        throw new IOException();
    }

    public static boolean fileDelete(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.delete();
        }
        return false;
    }

    public static boolean fileExists(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.exists();
        }
        // When blocked, every file looks absent, so callers that test before creating may go on to
        // fileCreateNewFile and get its IOException.
        return false;
    }

    public static String fileGetName(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.getName();
        }
        // When blocked, an empty string is returned rather than null, so string calls on the
        // result do not throw.
        return "";
    }

    public static String fileGetPath(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.getPath();
        }
        return "";
    }

    public static long fileLength(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileLength(Ljava/io/File;)J");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.length();
        }
        // 0L matches what File.length reports for a missing file, so a blocked read of, say, a
        // 2048-byte file looks like an absent one.
        return 0L;
    }

    public static File[] fileListFiles(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.listFiles();
        }
        // When blocked, an empty array is returned. The enabled branch can still return null,
        // since File.listFiles does so when the path is not a directory or an I/O error occurs, so
        // callers must handle both.
        return new File[]{};
    }

    public static File[] fileListFiles(File targetInstance, FilenameFilter filter) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileListFiles(Ljava/io/File;Ljava/io/FilenameFilter;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            // A null filter is passed straight through, and File.listFiles then accepts every
            // name.
            return targetInstance.listFiles(filter);
        }
        return new File[]{};
    }

    public static boolean fileMkdir(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileMkdir(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.mkdir();
        }
        return false;
    }

    public static boolean fileMkdirs(File targetInstance) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.mkdirs();
        }
        return false;
    }

    public static boolean fileRenameTo(File targetInstance, File newPath) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.renameTo(newPath);
        }
        return false;
    }

    public static boolean fileSetLastModified(File targetInstance, long time) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileSetLastModified(Ljava/io/File;J)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            // The time is passed on unchanged, so a negative value makes File.setLastModified
            // throw IllegalArgumentException even though the switch allowed the call.
            return targetInstance.setLastModified(time);
        }
        return false;
    }

    public static FileInputStream contextOpenFileInput(Context targetInstance, String name) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->contextOpenFileInput(Landroid/content/Context;Ljava/lang/String;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.openFileInput(name);
        }
        // A blocked call throws the same exception type that openFileInput declares for a missing
        // file, so callers treat it as file-not-found.
        throw new FileNotFoundException();
    }

    public static FileOutputStream contextOpenFileOutput(Context targetInstance, String name, int mode) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->contextOpenFileOutput(Landroid/content/Context;Ljava/lang/String;I)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            // The mode flags are forwarded untouched, so append or private modes behave exactly as
            // on the Context.
            return targetInstance.openFileOutput(name, mode);
        }
        throw new FileNotFoundException();
    }


    public static boolean contextDeleteFile(Context targetInstance, String name) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->contextDeleteFile(Landroid/content/Context;Ljava/lang/String;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return targetInstance.deleteFile(name);
        }
        return false;
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        if (FilesBridge.isFilesEnabled("com.facebook")) {
            // The stream is opened before CreativeInfoManager is involved, so a constructor
            // failure throws FileNotFoundException and skips that call entirely.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The caller gets the value CreativeInfoManager.a returns, not the local stream
            // directly. The path is file.getPath(), the path as given, not made absolute.
            return CreativeInfoManager.a("com.facebook", file.getPath(), fileOutputStream);
        }
        throw new FileNotFoundException();
    }

    public static FileOutputStream fileOutputStreamCtor(String path) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            return CreativeInfoManager.a("com.facebook", path, fileOutputStream);
        }
        throw new FileNotFoundException();
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            // The File overload of the input stream goes to no CreativeInfoManager call, unlike
            // the String overload below.
            return new FileInputStream(file);
        }
        throw new FileNotFoundException();
    }

    public static FileInputStream fileInputStreamCtor(String path) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");

        if (FilesBridge.isFilesEnabled("com.facebook")) {
            FileInputStream inputStream = new FileInputStream(path);
            // Here the path comes after the stream, and any return value is ignored. The original
            // inputStream is always what the caller receives.
            CreativeInfoManager.a("com.facebook", inputStream, path);
            return inputStream;
        }
        throw new FileNotFoundException();
    }

}
