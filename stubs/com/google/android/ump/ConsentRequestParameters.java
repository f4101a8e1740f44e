/*
 * Stand-in for the User Messaging Platform's request parameters (see UserMessagingPlatform).
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
