/*
 * Shared base for the app's fragments that reports whether the host activity holds the storage or
 * media permissions the fragments need, choosing the permission set by Android version.
 */
package com.dorvitra.whatsdelete.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorvitra.whatsdelete.activities.BaseActivity;

public class BaseFragment extends Fragment {

    /**
     * Assumes the host is a `BaseActivity`. Returns true only when every permission in the branch
     * for the running version is granted.
     */
    public boolean hasRequiredPermissions() {
        BaseActivity activity = ((BaseActivity) getActivity());
        // From Android 13 onward, notifications plus the three media-read permissions are checked;
        // older versions check external storage read and write instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED ||
                    activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                    activity.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    activity.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        } else {

            int read = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);

            int write = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (read != PackageManager.PERMISSION_GRANTED || write != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        }
        return true;
    }
}
