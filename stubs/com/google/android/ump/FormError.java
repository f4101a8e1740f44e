/*
 * Stand-in for the User Messaging Platform's form error (see UserMessagingPlatform).
 */
package com.google.android.ump;

public final class FormError {
    /**
     * Only INVALID_OPERATION here; the UMP SDK also names internal, internet and time-out codes.
     */
    public static final class ErrorCode {
        public static final int INVALID_OPERATION = 3;
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
