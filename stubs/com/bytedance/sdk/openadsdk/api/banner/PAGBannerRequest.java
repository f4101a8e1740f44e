// Stand-in for the Pangle SDK (not served by any reachable registry): called members only; every ad load answers no fill.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    public final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
