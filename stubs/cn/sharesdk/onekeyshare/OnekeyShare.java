// Stand-in for ShareSDK's one-key share sheet (cn.sharesdk.onekeyshare), written from this app's
// callers. There is no share service or sheet here: show() takes WeChat friends, the platform the
// app fills in, lets the customize callback fill the content, and logs "share: title/text/url".
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private ShareContentCustomizeCallback customizeCallback;

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(Context context) {
        Platform platform = new Wechat();
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        Log.i("ShareSDK", "share: " + params);
    }
}
