/*
 * Robolectric tests for MediaDetectorService, which watches the messenger images folder on the
 * real file system. New media there gets a copy in the reserved folder, and when the original is
 * deleted the copy moves to the deleted folder. The service reads the allow_backup preference, so
 * turning it off stops both the watching and the copying. Timing-dependent checks use the polling
 * waitFor below.
 */
package com.dorvitra.whatsdelete.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.FileObserver;
import android.preference.PreferenceManager;

import com.dorvitra.whatsdelete.utils.Constants;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MediaDetectorServiceTest {

    /**
     * Checks up to 300 times at 20 ms intervals, about 6 seconds in all, then asserts the final
     * state, so a timeout fails with a clear mismatch.
     */
    static void waitFor(File file, boolean exists) throws InterruptedException {
        for (int i = 0; i < 300 && file.exists() != exists; i++) {
            Thread.sleep(20);
        }
        assertEquals(exists, file.exists());
    }

    @Test
    public void newMediaIsBackedUpAndMovesToDeletedWhenTheOriginalGoes() throws Exception {
        File images = new File(Constants.imagesPath);
        // Passes whether the folder is created now or was left by an earlier test.
        assertTrue(images.mkdirs() || images.isDirectory());
        // Starting the command makes the service begin watching the folder.
        ServiceController<MediaDetectorService> service = Robolectric.buildService(MediaDetectorService.class).create().startCommand(0, 1);

        // The image is written in the cache and then renamed into the watched folder. It therefore
        // appears there complete in one move, rather than as a partly written file.
        File staged = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG-1.jpg");
        FileUtils.writeStringToFile(staged, "picture", StandardCharsets.UTF_8);
        File original = new File(images, "IMG-1.jpg");
        assertTrue(staged.renameTo(original));
        File reserved = new File(Constants.reservedPath, "IMG-1.jpg");
        waitFor(reserved, true);
        assertEquals("picture", FileUtils.readFileToString(reserved, StandardCharsets.UTF_8));

        // Deleting the original must move the copy: it appears in deleted and is gone from
        // reserved.
        assertTrue(original.delete());
        File deleted = new File(Constants.deletedPath, "IMG-1.jpg");
        waitFor(deleted, true);
        waitFor(reserved, false);
        service.destroy();
    }

    @Test
    public void backupSwitchedOffWhileRunningCopiesNoNewMedia() throws Exception {
        File images = new File(Constants.imagesPath);
        assertTrue(images.mkdirs() || images.isDirectory());
        ServiceController<MediaDetectorService> service = Robolectric.buildService(MediaDetectorService.class).create().startCommand(0, 1);
        // The preference is switched off only after the service has started, so this test checks
        // that it is read again when a file event arrives.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("allow_backup", false).commit();
        File original = new File(images, "IMG-2.jpg");
        FileUtils.writeStringToFile(original, "picture", StandardCharsets.UTF_8);
        // Calls onFileEvent directly with CLOSE_WRITE instead of waiting for the observer.
        service.get().onFileEvent(FileObserver.CLOSE_WRITE, original);
        assertFalse(new File(Constants.reservedPath, "IMG-2.jpg").exists());
        service.destroy();
        assertTrue(original.delete());
    }

    @Test
    public void withBackupOffNothingIsWatched() {
        new File(Constants.imagesPath).mkdirs();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("allow_backup", false).commit();
        MediaDetectorService service = Robolectric.buildService(MediaDetectorService.class).create().startCommand(0, 1).get();
        // With the preference off before start, no observer is created at all.
        assertTrue(service.observers.isEmpty());
    }
}
