// Stand-in for the Vungle (Liftoff) ads SDK (com.vungle:vungle-ads is not served): called members only; banner loads answer no fill.
package com.vungle.ads;

public interface BaseAd {
    boolean canPlayAd();
}
