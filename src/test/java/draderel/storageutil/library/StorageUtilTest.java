/*
 * Checks that StorageUtil.getStorageDirectories turns the app-specific dirs of each volume into
 * one root per volume. A ContextWrapper returns a fixed array: an internal-storage dir, a null
 * entry for an unmounted volume, and the same card dir twice. The result must be the internal and
 * card roots, each as an absolute path ending in "/", with no null entry and no duplicate.
 */
package draderel.storageutil.library;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachMountedVolumeGivesItsRootOnce() throws Exception {
        // TemporaryFolder creates fresh directories for each test and removes them afterwards.
        File internal = folder.newFolder("emulated", "0");
        File card = folder.newFolder("ABCD-1234");
        File[] appDirs = {
                new File(internal, "Android/data/com.app.batterysaver/files"),
                null,                                                      // a volume that is not mounted
                new File(card, "Android/data/com.app.batterysaver/files"),
                new File(card, "Android/data/com.app.batterysaver/files"), // reported twice
        };
        // The override returns the same array whatever type is asked for, so only these four
        // entries reach StorageUtil.
        Context context = new ContextWrapper(ApplicationProvider.getApplicationContext()) {
            @Override
            public File[] getExternalFilesDirs(String type) {
                return appDirs;
            }
        };

        String[] dirs = StorageUtil.getStorageDirectories(context);

        // Comparing as sets ignores order; the length check that follows catches a duplicate the
        // set would hide.
        assertEquals(new HashSet<>(Arrays.asList(internal.getAbsolutePath() + "/", card.getAbsolutePath() + "/")),
                new HashSet<>(Arrays.asList(dirs)));
        assertEquals(2, dirs.length);
    }
}
