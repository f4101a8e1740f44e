// Stand-in for the Vungle (Liftoff) ads SDK (com.vungle:vungle-ads is not served): called members only; banner loads answer no fill.
package com.vungle.ads;

public class VungleError extends Exception {
    public final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }
}
