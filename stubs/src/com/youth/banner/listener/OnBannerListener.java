// Stand-in for the banner library 1.x (not served by Maven Central): only what the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
