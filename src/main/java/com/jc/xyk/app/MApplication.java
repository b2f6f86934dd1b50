/*
 * Application subclass that starts the JPush, MobSDK and Bugly SDKs, the OkGo HTTP client and
 * periodic location updates, and keeps app-wide state in static fields. The logged-in user and the
 * APP instance are shared statics that the network callbacks clear and call when a session
 * expires. A lifecycle callback records the last started activity, and the login routing methods
 * launch screens from it. A target requested while logged out is queued before the login screen
 * opens. The latest successful location fix backs the latitude, longitude and city getters.
 */
package com.jc.xyk.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jc.model_common.CommonApplication;
import com.jc.model_common.util.DateUtil;
import com.jc.model_common.util.FileUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.UserBean;
import com.jc.xyk.ui.TabActivity;
import com.jc.xyk.ui.login.LoginActivity;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;

public class MApplication extends CommonApplication implements TencentLocationListener {
    /**
     * Null means logged out; starActivityOnLogin and userNotNull check it, and a -999 reply sets
     * it back to null.
     */
    public static UserBean user;
    public static MApplication APP;
    OkGo okGo;
    /**
     * Target screens requested while logged out; starActivityOnLogin keeps at most one, and both
     * lists are created in onCreate, so they are null before it runs.
     */
    public static ArrayList<Class> mLoginTask = null;
    public static ArrayList<Intent> mDataTask = null;
    /**
     * Last activity to reach onStart, used as the launch context; it is null until the first
     * activity starts.
     */
    public Activity mReceptionActivity;

    /**
     * An activity must have started first, since both branches launch from mReceptionActivity.
     */
    public void starActivityOnLogin(Class<?> clazz) {
        if (user == null) {
            // Clearing first means only the latest request survives; e.g. two calls while logged
            // out leave just the second class.
            mLoginTask.clear();
            mLoginTask.add(clazz);
            Intent intent = new Intent(mReceptionActivity, LoginActivity.class);
            mReceptionActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(mReceptionActivity, clazz);
            mReceptionActivity.startActivity(intent);
        }
    }

    /**
     * Routes the same way as the Class overload, but keeps the caller's whole Intent, extras
     * included, in mDataTask.
     */
    public void starActivityOnLogin(Intent data) {
        if (user == null) {
            mDataTask.clear();
            mDataTask.add(data);
            Intent intent = new Intent(mReceptionActivity, LoginActivity.class);
            mReceptionActivity.startActivity(intent);
        } else {
            mReceptionActivity.startActivity(data);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mLoginTask = new ArrayList<Class>();
        mDataTask = new ArrayList<Intent>();
        // APP is set only here, so it stays null until the process's Application has been created.
        APP = this;
        //极光推送
        initJPush();
        MobSDK.init(this);
        initBugly();
        // okHttpClient is not declared in this class and comes from CommonApplication; OkGo sends
        // its requests through that client.
        okGo = OkGo.getInstance().init(this).setOkHttpClient(okHttpClient);
        TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        // The interval is in milliseconds, so a fix is requested about every 10 seconds; the
        // admin-area level includes the city name that getCity reads.
        request.setInterval(10000);
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        // This instance is the listener, so each fix arrives in onLocationChanged.
        locationManager.requestLocationUpdates(request, this);
        initLifecycle();
    }

    private void initBugly() {
        Beta.autoInit = true;
        // 设置是否开启自动检查升级, 默认开启。
        Beta.autoCheckUpgrade = true;

        // 延迟5秒初始化升级模块
        Beta.initDelay = 5 * 1000;

        // 设置通知栏大图标，largeIconId为项目中的图片资源；
        Beta.largeIconId = R.mipmap.ic_launcher;

        // 设置状态栏小图标，smallIconId为项目中的图片资源Id;
        Beta.smallIconId = R.mipmap.ic_launcher;

        // 设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id;
        // 当后台配置的banner拉取失败时显示此banner，默认不设置则展示“loading“;
        Beta.defaultBannerId = R.mipmap.ic_launcher;

        // 设置sd卡的Download为更新资源保存目录;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // 点击过确认的弹窗在APP下次启动自动检查更新时会再次显示;
        Beta.showInterruptedStrategy = true;

        Beta.enableNotification = true;

        //关闭显示默认提示信息, 默认不关闭; 开发者可以根据SDK返回的apk信息自行提示;
        Beta.canShowApkInfo = false;

        Beta.enableHotfix = false;

        // Only TabActivity is allowed to show the upgrade dialog.
        Beta.canShowUpgradeActs.add(TabActivity.class);

        // 设置自定义升级对话框UI布局
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;

        // 设置自定义Tips布局
        Beta.tipsDialogLayoutId = R.layout.tips_dialog;

        // 自定义弹窗开关及生命周期接口
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
                // Any failure here, such as missing upgrade info, is swallowed, so the dialog
                // still shows with its layout's default text.
                try {
                    // The custom upgrade_dialog layout is searched for a TextView with this tag;
                    // if there is none, nothing changes.
                    TextView view1 = view.findViewWithTag("beta_upgrade_info");
                    if (null != view1) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("版本" + ":" + Beta.getUpgradeInfo().versionName + "\n");
                        sb.append("包大小" + ":" + FileUtil.FormetFileSize(Beta.getUpgradeInfo().fileSize) + "\n");
                        sb.append("更新时间" + ":" + DateUtil.format(Beta.getUpgradeInfo().publishTime));
                        view1.setText(sb.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
            }
        };

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    /**
     * 极光推送初始化
     */
    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 设置头部信息
     */
    public void setTOKEN(String header) {
        // This reads the user id, so user must be set before the call; TOKEN and USERID are fields
        // inherited from CommonApplication.
        USERID = user.getUserid();
        TOKEN = header;
    }

    public void clearHeader() {
    }

    /**
     * 判断是否登陆
     */
    public boolean userNotNull() {
        // Returning false also opens the login screen, so callers only need to stop when they get
        // false.
        if (user == null) {
            onLogin();
            return false;
        }
        return true;
    }

    TencentLocation tencentLocation;

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        Log.e("GPS", "error=" + error);
        // Failed fixes are ignored, so the last good location stays in use.
        if (error == TencentLocation.ERROR_OK) {
            this.tencentLocation = tencentLocation;
            // Only one listener is held; setLocationListener replaces any earlier one.
            if (listener != null) {
                listener.locationChanged(tencentLocation);
            }
        }
    }

    /**
     * 定位状态更新
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        Log.e("GPS", desc);
    }

    LocationListener listener;

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    public interface LocationListener {
        void locationChanged(TencentLocation tencentLocation);
    }

    public String getLatitude() {
        // Before the first good fix, both coordinates read as "0".
        return null == tencentLocation ? "0" : String.valueOf(tencentLocation.getLatitude());
    }

    public String getLongitude() {
        return null == tencentLocation ? "0" : String.valueOf(tencentLocation.getLongitude());
    }

    public String getCity() {
        // Falls back to a fixed city name before the first fix; otherwise every occurrence of one
        // character is removed from the reported city.
        return null == tencentLocation ? "深圳" : tencentLocation.getCity().replace("市", "");
    }


    private void initLifecycle() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The field tracks start rather than resume, and it is not reset on stop or
                // destroy.
                mReceptionActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }


    public void onLogin() {
        // Exact class comparison, so the launch is skipped only when the tracked activity is
        // LoginActivity itself, not a subclass.
        if (!mReceptionActivity.getClass().equals(LoginActivity.class)) { //避免重复跳转
            Intent intent = new Intent(mReceptionActivity, LoginActivity.class);
            mReceptionActivity.startActivity(intent);
        }
    }
}
