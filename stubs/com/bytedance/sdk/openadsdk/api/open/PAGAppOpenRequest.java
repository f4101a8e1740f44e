// Stand-in for the Pangle SDK (not served by any reachable registry): called members only; every ad load answers no fill.
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
}
