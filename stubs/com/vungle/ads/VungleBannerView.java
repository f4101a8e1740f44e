// Stand-in for the Vungle (Liftoff) ads SDK (com.vungle:vungle-ads is not served): called members only; banner loads answer no fill.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class VungleBannerView extends RelativeLayout implements BaseAd {
    public final String placementId;
    public final VungleAdSize adSize;
    private BannerAdListener listener;

    public VungleBannerView(Context context, String placementId, VungleAdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** No ad network is reachable: every load ends in onAdFailedToLoad with "no fill". */
    public void load(String adMarkup) {
        BannerAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onAdFailedToLoad(this, new VungleError(10001, "no fill"));
            }
        });
    }

    /** Nothing is ever loaded into this view. */
    @Override
    public boolean canPlayAd() {
        return false;
    }
}
