package com.app.batterysaver.util;

public interface PermissionAskListner {
    /**
     * Progress of the app list load. The boxed Boolean can be null, so implementations should
     * handle that case.
     */
    void setProgressVisible(Boolean visible);
    void setSubtitle(String text);
    void onFinished();
}
