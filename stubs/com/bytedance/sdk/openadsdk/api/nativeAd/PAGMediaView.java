// Stand-in for the Pangle SDK (not served by any reachable registry): called members only; every ad load answers no fill.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The native ad's media slot in a layout: a plain frame that the ad's media view goes into. */
public class PAGMediaView extends FrameLayout {
    public PAGMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
