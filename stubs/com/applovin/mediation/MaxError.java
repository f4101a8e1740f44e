// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk is not served on Maven Central): called members only; ad loads answer no fill.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
