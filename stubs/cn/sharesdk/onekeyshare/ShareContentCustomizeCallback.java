// Stand-in for ShareSDK's one-key share sheet (cn.sharesdk.onekeyshare), written from this app's
// callers: lets the app fill in the content for the platform picked.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
