/*
 * Base application that sets up shared services at startup and holds app-wide state: a static
 * instance, static city and WeChat fields, the network status and a lazily built video cache
 * proxy. onCreate registers the class for activity lifecycle callbacks, then initialises routing,
 * push, logging, preferences, refresh-layout defaults and a connectivity receiver. The receiver
 * reports changes to onNetChange, which stores the new state and passes it on to listeners added
 * with addNetEventListener. Subclasses must implement initIwxapi. The memory callbacks trim or
 * clear Glide's caches.
 */
package com.briratro.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.briratro.baselibrary.jpush.GlobalEventListener;
import com.briratro.baselibrary.receive.NetBroadcastReceiver;
import com.briratro.baselibrary.receive.NetBroadcastReceiver.NetEvent;
import com.briratro.baselibrary.utils.NetUtil;
import com.briratro.baselibrary.utils.PreferencesUtils;
import com.briratro.baselibrary.utils.VideoUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application implements NetEvent, Application.ActivityLifecycleCallbacks {

    public static String cityId, city, relationId;

    /**
     * Starts as the route path assigned at the end of onCreate.
     */
    public String currentActivityPage;

    public static final String ACTION_ADD_CLIENT = "action_add_client";
    public static final String ACTION_UPDATE_CLIENT = "action_update_client";

    public static String wxCode;
    public static IWXAPI iwxapi;
    public OSS oss;

    /**
     * Assigned in onCreate; getInstance returns null before that runs.
     */
    private static BaseApplication instance;

    private NetBroadcastReceiver netBroadcastReceiver;
    private List<NetEvent> netEventList;
    private HttpProxyCacheServer proxy;

    /**
     * Incremented on each activity start and decremented on each stop, so it counts started
     * activities; 0 means none is started.
     */
    private int appForegroundCount;

    /**
     * Last network state code, read from NetUtil or passed in by the receiver; isNetConnect treats
     * 0 and 1 as connected.
     */
    private int netMobile;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance works for everything called later in onCreate.
        instance = this;
        registerActivityLifecycleCallbacks(this);
        closeAndroidPDialog();
        ARouter.init(this);
        JPushInterface.init(this);
        new GlobalEventListener(this);
        initLogger();
        PreferencesUtils.initPreferences(getApplicationContext());
        initRefresh();
        // Registers the receiver, then reads the current state once, so netMobile holds a value
        // before any broadcast arrives.
        initNet();
        currentActivityPage = "/getnetcustomer/GetNetCustomerActivityNew";
    }

    /**
     * 对一些特殊的android9 引用弹窗进行处理
     */
    private void closeAndroidPDialog() {
        // On API 28 and above, uses reflection to set ActivityThread's mHiddenApiWarningShown flag
        // to true. Each reflective block has its own try, so a failure is swallowed and startup
        // continues.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
            }
            try {
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                // currentActivityThread is static, so it is invoked with a null receiver and
                // returns the process's ActivityThread instance.
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
            }
        }
    }

    private void initNet() {
        netBroadcastReceiver = new NetBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, intentFilter);
        inspectNet();
    }

    public abstract void initIwxapi();

    public void inspectNet() {
        netMobile = NetUtil.getNetWorkState(this);
    }

    /**
     * The list is created on the first add; a listener added twice is stored twice and notified
     * twice.
     */
    public void addNetEventListener(NetEvent netEvent) {
        if (netEventList == null) {
            netEventList = new ArrayList<>();
        }
        netEventList.add(netEvent);
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public void removeNetEventListener(NetEvent netEvent) {
        if (netEventList != null) {
            netEventList.remove(netEvent);
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        if (netEventList == null) {
            netEventList = new ArrayList<>();
        }
        for (NetEvent listener : netEventList) {
            listener.onNetChange(netMobile);
        }
        isNetConnect();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(netBroadcastReceiver);
        ARouter.getInstance().destroy();
    }

    //内存不足清除glide缓存
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN the memory cache is cleared outright; every level, including
        // that one, is then passed to Glide's trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    // 网络状态为 1 或 0 时视为已连接
    public boolean isNetConnect() {
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 0) {
            return true;
        } else {
            return false;
        }
    }

    private void initRefresh() {

        // These default creators apply to every SmartRefreshLayout built after this call, so the
        // call must run before any such layout is created.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.theme_color, android.R.color.white);
            //设置 Header 为 留白
            layout.setEnableHeaderTranslationContent(false);
            return new MaterialHeader(context);
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.theme_color, android.R.color.white);
            //指定为经典Footer
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // 可选
                .methodCount(0)         // 可选
                .methodOffset(7)        // 可选
                .build();

        // isLoggable returns false for every priority and tag, so no Logger output passes through
        // this adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Casts the application context to BaseApplication, so it only works when this class is the
     * app's Application. The proxy is built on the first call and reused afterwards.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(VideoUtils.getVideoCacheDir(this))
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .build();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        appForegroundCount++;
        if (appForegroundCount == 1) {
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        appForegroundCount--;
        if (appForegroundCount == 0) {
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
