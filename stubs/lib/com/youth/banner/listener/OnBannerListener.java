/* Stand-in for Banner 1.x's com.youth.banner.listener.OnBannerListener, which is not served: the method the app implements. */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** The page at this position (0-based, in setImages order) was tapped. */
    void OnBannerClick(int position);
}
