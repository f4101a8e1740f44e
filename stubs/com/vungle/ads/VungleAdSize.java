// Stand-in for the Vungle (Liftoff) ads SDK (com.vungle:vungle-ads is not served): called members only; banner loads answer no fill.
package com.vungle.ads;

public class VungleAdSize {
    public static final VungleAdSize BANNER = new VungleAdSize(320, 50);

    public final int width;
    public final int height;

    public VungleAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
