package draderel.storageutil.library;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Storage Util Library.
 */
public class StorageUtil {
    static {
        System.getenv("EXTERNAL_STORAGE"); // primary external storage path, read but not kept
    }

    /**
     * Read once when the class loads; later environment changes are not seen.
     */
    public final static String secondaryStorage = System.getenv("SECONDARY_STORAGE"); // get second path for external storage (SD Card)
    public final static String emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET"); // get storage target path

    public static String[] getStorageDirectories(Context context) {
        // A set, so a root reported by more than one source appears only once.
        Set<String> availableDirectoriesSet = new HashSet<>();

        // Check device storage capability
        if (TextUtils.isEmpty(emulatedStorageTarget)) { // no emulated storage target: add the root of every app-specific external files dir
            // Entries can be null for a storage volume that is currently unavailable.
            File[] files = context.getExternalFilesDirs(null);
            for (File file : files) {
                if (file != null) {
                    String applicationSpecificAbsolutePath = file.getAbsolutePath();
                    // The path must contain "Android/data"; everything before it is the root, e.g.
                    // /storage/emulated/0/Android/data/pkg/files gives /storage/emulated/0/.
                    int index = applicationSpecificAbsolutePath.indexOf("Android/data");
                    String rootPath = applicationSpecificAbsolutePath.substring(0, index);
                    availableDirectoriesSet.add(rootPath);
                }
            }
        } else { // emulated storage target is set: use it, with the numeric user folder of the external storage path if there is one
            String rawStorageId;
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // For /storage/emulated/0 the last folder is "0", so the entry becomes the target plus
            // /0.
            String[] folders = path.split(File.separator);
            String lastFolder = folders.length > 0 ? folders[folders.length - 1] : "";
            boolean isDigit = !TextUtils.isEmpty(lastFolder) && TextUtils.isDigitsOnly(lastFolder);
            rawStorageId = isDigit ? lastFolder : "";
            if (TextUtils.isEmpty(rawStorageId)) {
                availableDirectoriesSet.add(emulatedStorageTarget);
            } else {
                availableDirectoriesSet.add(emulatedStorageTarget + File.separator + rawStorageId);
            }
        }

        // check for all secondary external storage path (usually SD card)
        if (!TextUtils.isEmpty(secondaryStorage)) { // may hold several paths separated by File.pathSeparator
            Collections.addAll(availableDirectoriesSet, secondaryStorage.split(File.pathSeparator));
        }

        String[] storageDirectories = new String[availableDirectoriesSet.size()];

        // Array order follows the HashSet and is not fixed.
        return availableDirectoriesSet.toArray(storageDirectories);
    }
}
