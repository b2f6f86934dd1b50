/*
 * Opens a web page inside the app with a title bar and a back button, taking its address, title
 * and optional banner id from static fields that the StartActivity overloads fill in and onCreate
 * reads. Before loading, a few pages on the app's own host get the user's uid, and sometimes a
 * bannerid, added to the address. Every link the page follows goes through
 * shouldOverrideUrlLoading. There, tel: links start a dial request, some invite and register pages
 * open the share panel, integral links open a product detail screen, and the rest load in place.
 * The back key steps back through the WebView history before the screen closes.
 */
package com.jc.xyk.ui.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.ui.integral.ProductDetailActivity;
import com.jc.xyk.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class WebActivity extends BaseActivity {
    /**
     * These fields are static, so they are shared by every instance; onCreate shows whatever the
     * most recent StartActivity call stored.
     */
    static String url;
    static String title;
    /**
     * Stays null after the three-argument overload, so no bannerid parameter is added for pages
     * opened that way.
     */
    static String mBannerId;
    /**
     * Holds the dial intent built in callPhone; it is replaced on each granted request.
     */
    Intent mIntent=null;
    WebView webView;
    TextView titleView;
    ImageView back;

    /**
     * Opens for any caller, with one exception: the nest activity center page on the app host is
     * skipped when no user is logged in. Any banner id left from an earlier launch is cleared.
     */
    public static void StartActivity(Context context, String url, String title) {
        // This page gets the user's uid in onCreate, so it opens for a logged-in user only.
        if (url.contains("/page/activeInvite/nestActCenter") && isAppHost(url) && !MApplication.APP.userNotNull()) return;
        Intent intent = new Intent(context, WebActivity.class);
        context.startActivity(intent);
        // The statics are written after startActivity, and the new activity's onCreate runs later
        // and still sees these values.
        WebActivity.url = url;
        WebActivity.title = title;
        mBannerId = null;
    }
    /**
     * Does nothing at all when no user is logged in, so callers get no screen and no message in
     * that case.
     */
    public static void StartActivity(Context context, String url,String bannerId, String title) {
        if ( MApplication.APP.userNotNull()){
            Intent intent = new Intent(context, WebActivity.class);
            context.startActivity(intent);
            WebActivity.url = url;
            WebActivity.title = title;
            mBannerId=bannerId;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.webview);
        titleView = findViewById(R.id.title);
        back = findViewById(R.id.back);
        titleView.setText(title);
        back.setOnClickListener(V -> finish());

        // The page's own address; the static one stays as given, for a recreated activity.
        String url = WebActivity.url;
        /**
         * 该页需要传 uid 和 bannerid 参数
         */
        if (url.contains("/page/activeInvite/nestActCenter") && isAppHost(url)) {
            // The address is assumed to have no query yet; for example
            // ".../page/activeInvite/nestActCenter" becomes "...nestActCenter?uid=7", or
            // "...?uid=7&bannerid=3" when a banner id is set.
            url = url + "?" + "uid=" + MApplication.user.getUserid();
            if (!TextUtils.isEmpty(mBannerId)) {
                url = url + "&" + "bannerid=" + mBannerId;
            }

        }

        //设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置是否可以和javaScript互相交流
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy even when it is stale, so a page changed on
        // the server can keep showing old content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //监听按键事件完成返回当前 的历史记录
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only ACTION_DOWN is handled, so one press goes back one page instead of two.
                // Returning false when there is no history lets the activity's own back handling
                // close the screen.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                    handled=true;
                }
                return handled;
            }
        });

        // 显示网页
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")){
                    String mobile = url.substring(url.lastIndexOf("/")+1);
                    Log.e("mobile----------->",mobile);
                    callPhone(mobile);
                }else {
                    /**
                     * 该页需要传 uid 参数
                     */
                    if (url.contains("/page/myInvitation") && isAppHost(url)) {
                        url = url + "?" + "uid=" + MApplication.user.getUserid();
                    }
                    /**
                     * 该页需要传 uid 参数并分享
                     */
                    if (url.contains("/page/appRegister") && isAppHost(url)) {
                        url = url + "?" + "uid=" + MApplication.user.getUserid();
                        showShare(url);
                    } else if (url.contains("/page/activeInvite/actIndex") && isAppHost(url)) {
                        url = url + "?" + "uid=" + MApplication.user.getUserid();
                        //添加bannerid参数
                        if (!TextUtils.isEmpty(mBannerId)) {
                            url = url + "&" + "bannerid=" + mBannerId;
                        }
                        showShare(url);

                    } else if (url.contains("/page/integral")) {
                        String id = "";
                        String tempStr = url;
                        try {
                            // There is no host check on this branch. The id is everything from
                            // three characters after the first "id", so ".../page/integral?id=42"
                            // gives "42". If substring throws, id stays "" and the detail screen
                            // still opens.
                            id = tempStr.substring(url.indexOf("id") + 3, url.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ProductDetailActivity.newInstance(WebActivity.this, id);
                    } else {
                        Log.e("TAG",url);
                        view.loadUrl(url);
                    }
                }
                // Because true is returned for every address, the WebView never navigates on its
                // own; each page that is not intercepted is loaded by the view.loadUrl call above.
                return true;//表示允许页面在当前webview中加载url，不跳出系统默认到浏览器中
            }
        });
        //加载需要显示的网页
        webView.loadUrl(url);
    }

    /**
     * Compares only host names, ignoring case, with the host of Api.base_url. A relative or
     * unparsable address has a null host and gives false.
     */
    private static boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        String appHost = Uri.parse(Api.base_url).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    private void callPhone( String mobile ) {

        // The runtime CALL_PHONE request goes through RxPermissions, and the result arrives in the
        // subscribe callback.
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions
                .request(android.Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) { // Always true pre-M
                        try {
                            mIntent = new Intent(Intent.ACTION_DIAL);
                            // The number is parsed as a URI for ACTION_DIAL; any failure to start
                            // the dialer is caught and only printed.
                            Uri data = Uri.parse(mobile);
                            mIntent.setData(data);
                            startActivity(mIntent);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }

                    } else {  // Oups permission denied
                        ToastUtil.onError("未授权");

                    }
                });

    }

    private void showShare(String url) {
        // ShareSDK's one-key share panel is used here. Only for the Wechat friends platform does
        // the callback replace the share type, title, text and image, and set the given address.
        // Other platforms keep the panel's default parameters.
        OnekeyShare oks = new OnekeyShare();
        //微信好友分享增加自定义信息
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(1);//微信好友
                    paramsToShare.setTitle("邮惠生活新手礼");
                    paramsToShare.setText("邮惠生活—让支付更有价值！天天有优惠，周四享五折！现在登录立即领取价值30元新手礼！");
                    // Thumbnail and image
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    if (null != bmp) {
                        Log.e("Share","bitmap not null!!");
                    }
                    paramsToShare.setImageData(bmp);
                    paramsToShare.setUrl(url);
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }


}
