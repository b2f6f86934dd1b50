// Stand-in for the Banner library (com.youth.banner), written from its callers: told which page of
// the banner was tapped (the index in the list given to setImages/update).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
