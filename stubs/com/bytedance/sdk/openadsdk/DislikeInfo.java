// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.DislikeInfo): the reasons offered
// when a user dismisses an ad. Ads are not rebuilt: no ad is shown, so none is ever handed over.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
