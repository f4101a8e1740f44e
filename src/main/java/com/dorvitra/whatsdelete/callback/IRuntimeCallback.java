/*
 * Declares a callback that receives a permission request's code and results.
 */
package com.dorvitra.whatsdelete.callback;

public interface IRuntimeCallback {
    void onPermissionResult(int requestCode, int[] grantResults);
}
