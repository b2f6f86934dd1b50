/*
 * Shows a web page in a WebView under a title bar with a back button. StartActivity stores the url
 * and title in static fields that onCreate reads, so all instances share the values and the latest
 * call wins. The page loads with JavaScript, zoom and cache-first settings. A WebViewClient takes
 * over every navigation: invitation pages get the logged-in user's id appended, or are ignored
 * when no user is set. The register page opens a share sheet with that id instead of loading, and
 * every other address loads in the same WebView.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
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

import com.jc.xyk.R;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;

public class WebActivity extends BaseActivity{
    WebView webView;
    TextView titleView;
    ImageView back;
    static String url,title;
    /**
     * The Intent carries no extras; onCreate runs later on the main thread and reads the static
     * url and title set just after startActivity.
     */
    public static void StartActivity(Context context, String url,String title ){
        Intent intent = new Intent(context, WebActivity.class);
        context.startActivity(intent);
        WebActivity.url=url;
        WebActivity.title=title;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView=(WebView)findViewById(R.id.webview);
        titleView=(TextView)findViewById(R.id.title);
        back=(ImageView)findViewById(R.id.back);
        titleView.setText(title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the static url set by StartActivity.
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        //设置 WebView 是否使用预览模式加载界面。
        webSettings.setLoadWithOverviewMode(true);
        //设置 WebView 是否支持缩放
        webSettings.setSupportZoom(true);
        //设置是否使用内置的缩放机制
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//隐藏原生缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                if(url.contains("/page/myInvitation"))
                {
                    // With a user set, "?uid=" and the user id are appended, and the address then
                    // falls through to the register check; it does not match there, so the else
                    // branch loads it. Without a user, the tap is ignored. Example:
                    // ".../page/myInvitation" for user 42 loads as ".../page/myInvitation?uid=42".
                    if(MApplication.APP.userNotNull())
                    {
                      url += "?uid=" + MApplication.user.getUserid();
                    }
                    else{
                       return true;
                    }
                }
                // The register page is never loaded here: with a user, its address with the uid
                // goes to the share sheet; without one, nothing happens.
                if(url.contains("/page/appRegister"))
                {
                    if(MApplication.APP.userNotNull())
                    {
                        url += "?uid=" + MApplication.user.getUserid();
                        showShare(url);
                    }
                }
                else{
                    Log.e("TAG",url);
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }
    /**
     * Opens the share sheet for the given address. Content is filled in only when the chosen
     * platform is Wechat: a web page share with a fixed title and text, the launcher icon as
     * image, and the address passed in. Other platforms get no content from this callback.
     */
    private void showShare(String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("邮惠生活新手礼");
                    paramsToShare.setText("邮惠生活—让支付更有价值！天天有优惠，周四享五折！现在登录立即领取价值30元新手礼！");
                    Bitmap bmp = BitmapFactory.decodeResource(WebActivity.this.getResources(), R.mipmap.ic_launcher);

                    if (bmp != null) {
                        // Logging only; the bitmap is passed to the share params even when it is
                        // null.
                        Log.e("Share", "bitmap not null!!");
                    }
                    paramsToShare.setImageData(bmp);
                    paramsToShare.setUrl(url);

                }
            }
        });

        oks.show(this);

    }
}
