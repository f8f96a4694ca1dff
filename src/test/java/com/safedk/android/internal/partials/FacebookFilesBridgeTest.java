/*
 * Checks the FacebookFilesBridge wrappers around File, FileInputStream, FileOutputStream and
 * Context file calls. While com.facebook is enabled each acts on the real disk and some stream
 * creations are reported through CreativeInfoManager. While it is switched off each returns a
 * neutral value or throws, leaving the disk as it was. TemporaryFolder gives each test a fresh
 * directory, and restoreSwitch turns the SDK back on afterwards because the switch is static and
 * shared by all tests.
 */
package com.safedk.android.internal.partials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.safedk.android.internal.DexBridge;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FacebookFilesBridgeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreSwitch() {
        DexBridge.setSDKEnabled("com.facebook", true);
    }

    @Test
    public void fileCallsActOnDiskWhileEnabled() throws IOException {
        File file = new File(folder.getRoot(), "creative.bin");
        assertTrue(FacebookFilesBridge.fileCreateNewFile(file));
        assertTrue(FacebookFilesBridge.fileExists(file));
        assertTrue(FacebookFilesBridge.fileCanRead(file));
        assertTrue(FacebookFilesBridge.fileCanWrite(file));
        assertEquals("creative.bin", FacebookFilesBridge.fileGetName(file));
        assertEquals(file.getPath(), FacebookFilesBridge.fileGetPath(file));

        File nested = new File(folder.getRoot(), "cache/images");
        assertTrue(FacebookFilesBridge.fileMkdirs(nested));
        assertTrue(FacebookFilesBridge.fileMkdir(new File(folder.getRoot(), "video")));
        // The root holds creative.bin, cache and video, hence 3; images sits inside cache, and
        // listFiles does not descend into it.
        assertEquals(3, FacebookFilesBridge.fileListFiles(folder.getRoot()).length);
        // The filter keeps only names ending in .bin, so only creative.bin remains.
        assertArrayEquals(new File[]{file},
                FacebookFilesBridge.fileListFiles(folder.getRoot(), (dir, name) -> name.endsWith(".bin")));

        File renamed = new File(folder.getRoot(), "renamed.bin");
        assertTrue(FacebookFilesBridge.fileRenameTo(file, renamed));
        assertFalse(file.exists());
        // 1_000_000 ms is a whole number of seconds, so it survives file systems that keep only
        // second precision.
        assertTrue(FacebookFilesBridge.fileSetLastModified(renamed, 1_000_000L));
        assertEquals(1_000_000L, renamed.lastModified());
        assertTrue(FacebookFilesBridge.fileDelete(renamed));
        assertFalse(renamed.exists());
    }

    @Test
    public void streamsActOnDiskAndAreReportedWithTheirPathsWhileEnabled() throws IOException {
        File file = new File(folder.getRoot(), "creative.bin");
        // Both the File and the String overload of each stream constructor are used, writing bytes
        // and reading them back.
        try (FileOutputStream out = FacebookFilesBridge.fileOutputStreamCtor(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        try (FileInputStream in = FacebookFilesBridge.fileInputStreamCtor(file.getPath())) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
        assertEquals(3L, FacebookFilesBridge.fileLength(file));
        String path = new File(folder.getRoot(), "other.bin").getPath();
        try (FileOutputStream out = FacebookFilesBridge.fileOutputStreamCtor(path)) {
            out.write(4);
        }
        try (FileInputStream in = FacebookFilesBridge.fileInputStreamCtor(new File(path))) {
            assertEquals(4, in.read());
        }

        // openFileOutput and openFileInput work in the app's files directory, which is why the
        // later existence check looks there.
        try (FileOutputStream out = FacebookFilesBridge.contextOpenFileOutput(context, "ad.txt", Context.MODE_PRIVATE)) {
            out.write('x');
        }
        try (FileInputStream in = FacebookFilesBridge.contextOpenFileInput(context, "ad.txt")) {
            assertEquals('x', in.read());
        }
        assertTrue(FacebookFilesBridge.contextDeleteFile(context, "ad.txt"));
        assertFalse(new File(context.getFilesDir(), "ad.txt").exists());

        List<String> reports = ShadowLog.getLogsForTag("SafeDK").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("CreativeInfoManager>")).collect(Collectors.toList());
        // Only three reports are expected, in this order; the File-based input of other.bin and
        // both Context streams leave no CreativeInfoManager line.
        assertEquals(List.of("CreativeInfoManager> com.facebook writes " + file.getPath(),
                "CreativeInfoManager> com.facebook reads " + file.getPath(),
                "CreativeInfoManager> com.facebook writes " + path), reports);
    }

    @Test
    public void nothingOnDiskIsTouchedWhileSwitchedOff() throws IOException {
        File file = folder.newFile("creative.bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        File missing = new File(folder.getRoot(), "missing");
        // The file and its bytes are made before the switch goes off, so the later checks run
        // against a disk known to hold creative.bin with 1, 2, 3.
        DexBridge.setSDKEnabled("com.facebook", false);

        // Queries answer as if nothing existed: false, empty strings, 0 and empty arrays, even
        // though the file is present.
        assertFalse(FacebookFilesBridge.fileExists(file));
        assertFalse(FacebookFilesBridge.fileCanRead(file));
        assertFalse(FacebookFilesBridge.fileCanWrite(file));
        assertEquals("", FacebookFilesBridge.fileGetName(file));
        assertEquals("", FacebookFilesBridge.fileGetPath(file));
        assertEquals(0L, FacebookFilesBridge.fileLength(file));
        assertEquals(0, FacebookFilesBridge.fileListFiles(folder.getRoot()).length);
        assertEquals(0, FacebookFilesBridge.fileListFiles(folder.getRoot(), (dir, name) -> true).length);
        // Changing calls all report failure; missing is used, so a real mkdir or mkdirs would have
        // succeeded.
        assertFalse(FacebookFilesBridge.fileMkdir(missing));
        assertFalse(FacebookFilesBridge.fileMkdirs(missing));
        assertFalse(FacebookFilesBridge.fileRenameTo(file, missing));
        assertFalse(FacebookFilesBridge.fileSetLastModified(file, 1_000_000L));
        assertFalse(FacebookFilesBridge.fileDelete(file));
        assertFalse(FacebookFilesBridge.contextDeleteFile(context, "ad.txt"));
        // Creating calls throw instead: IOException from createNewFile and FileNotFoundException
        // from every stream, types the real calls also declare.
        assertThrows(IOException.class, () -> FacebookFilesBridge.fileCreateNewFile(missing));
        assertThrows(FileNotFoundException.class, () -> FacebookFilesBridge.fileOutputStreamCtor(file));
        assertThrows(FileNotFoundException.class, () -> FacebookFilesBridge.fileOutputStreamCtor(missing.getPath()));
        assertThrows(FileNotFoundException.class, () -> FacebookFilesBridge.fileInputStreamCtor(file));
        assertThrows(FileNotFoundException.class, () -> FacebookFilesBridge.fileInputStreamCtor(file.getPath()));
        assertThrows(FileNotFoundException.class,
                () -> FacebookFilesBridge.contextOpenFileOutput(context, "ad.txt", Context.MODE_PRIVATE));
        assertThrows(FileNotFoundException.class, () -> FacebookFilesBridge.contextOpenFileInput(context, "ad.txt"));

        // Afterwards the root still holds only creative.bin with its bytes unchanged, and nothing
        // was made in the files directory.
        assertArrayEquals(new File[]{file}, folder.getRoot().listFiles());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
        assertFalse(new File(context.getFilesDir(), "ad.txt").exists());
    }
}
