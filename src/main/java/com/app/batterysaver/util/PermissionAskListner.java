package com.app.batterysaver.util;

public interface PermissionAskListner {
    /**
     * The boxed Boolean can be null, so implementations should handle that case.
     */
    void onResult(Boolean result);
    void onCancel();
    void onPermissionDenied(String permission);
}
