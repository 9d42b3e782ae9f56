/*
 * Sets up process-wide services when the application starts: a shared HTTP client, app paths, the
 * X5 web core, the map engine, the user's city, a one-shot location request, an object-storage
 * client and the IM kit with vendor push. onCreate runs these in a fixed order, and instance is
 * assigned before setCity, which reads the stored user through it. MyLocationListener stores the
 * first fix in the location field and then stops the client; getCity later reads that field to
 * match the located city against a fetched list. An inner lifecycle callback counts started
 * activities to tell the IM SDK about foreground and background changes and to add a notifying
 * listener only while backgrounded.
 */
package com.briratro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solritor.activity.twchat.MyTIMOfflinePushNotification;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.twchat.helper.CustomAVCallUIController;
import com.briratro.baselibrary.twchat.helper.CustomMessage;
import com.dorvovia.constant.Constant;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.CityModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.SPUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.huawei.android.hms.agent.HMSAgent;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.smtt.sdk.QbSdk;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppApplication extends BaseApplication {
    /**
     * Assigned in onCreate before setCity; setCity and getCity pass it to UserUtil, so it must be
     * set before either runs.
     */
    private static AppApplication instance;
    /**
     * Created lazily by initEngineManager and reused if already present.
     */
    public BMapManager mBMapManager = null;
    /**
     * Latest fix from MyLocationListener; null until the first callback arrives, and getCity reads
     * its city name.
     */
    private BDLocation location;
    /**
     * Kept as a field, together with the listener, so the listener can stop the client and
     * unregister itself after one fix.
     */
    private LocationClient locationClient;
    private MyLocationListener myLocationListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Connect and read timeouts are both 60 000 ms; the built client is installed through
        // OkHttpUtils.initClient so requests made through that utility share it.
        OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        AppUtil.getInstance(this).createPath();
        initX5();

        initEngineManager(this);
        // Set after initX5 and initEngineManager but before setCity; moving it after setCity would
        // hand UserUtil a null context.
        instance = this;
        setCity();
        initLocationOption();
        initALiYun();
        initTUIKit();
    }

    @Override
    public void initIwxapi() {
        // Each of the three stored values replaces its Constant only when non-empty, so a missing
        // or blank preference keeps the compiled default.
        String wx_share_appId = SPUtil.getInstance(this).getData("sp_wx_application_app_id");
        if (!TextUtils.isEmpty(wx_share_appId)) {
            Constant.WX_SHARE_APP_ID = wx_share_appId;
        }
        String wxxcx_appId = SPUtil.getInstance(this).getData("sp_wx_xcx_app_id");
        if (!TextUtils.isEmpty(wxxcx_appId)) {
            Constant.WXXCX_APP_ID = wxxcx_appId;
        }
        String wxxcx_userName = SPUtil.getInstance(this).getData("sp_wx_xcx_origin_id");
        if (!TextUtils.isEmpty(wxxcx_userName)) {
            Constant.WXXCX_USER_NAME = wxxcx_userName;
        }

        // Created after the overrides above, so a stored app id is the one used for both creation
        // and registration.
        iwxapi = WXAPIFactory.createWXAPI(this, Constant.WX_SHARE_APP_ID, true);
        iwxapi.registerApp(Constant.WX_SHARE_APP_ID);
    }

    private void initALiYun() {
        // Builds the object-storage client for the fixed endpoint with a plain-text key credential
        // provider and keeps it in the inherited oss field.
        OSSPlainTextAKSKCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        oss = new OSSClient(getApplicationContext(), "http://oss-cn-zhangjiakou.aliyuncs.com", credentialProvider);

        // 如果使用日志分析OSSLog.enableLog()接口打开日志，sdk会在sdcard中写入相应sdk的调试日志，请谨慎打开
        OSSLog.enableLog();
    }

    /**
     * Starts web core initialization asynchronously; the callback only logs, so onCreate does not
     * wait for it and nothing here depends on which core was loaded.
     */
    private void initX5() {
        //腾讯内核的浏览器
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean flag) {
                // 内核初始化完成，可能为X5内核，也可能为系统内核
                LogUtil.debug("PreLoadX5Service, onViewInitFinished is " + flag);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtil.debug("PreLoadX5Service, 预加载中...onCoreInitFinished");
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
        LogUtil.debug("PreLoadX5Service, 预加载中...");
    }

    /**
     * Config, vendor push and the lifecycle callback are set up only in the main process, while
     * the call controller and the global new-message listener below are registered in every
     * process.
     */
    private void initTUIKit() {
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            TUIKitConfigs configs = TUIKit.getConfigs();
            // The same numeric id is passed again to TUIKit.init below; keep the two in step.
            configs.setSdkConfig(new TIMSdkConfig(1400345772));
            configs.setCustomFaceConfig(new CustomFaceConfig());
            configs.setGeneralConfig(new GeneralConfig());

            // 初始化
            TUIKit.init(this, 1400345772, configs);

            // 初始化离线推送
            if (IMFunc.isBrandXiaoMi()) {
                MiPushClient.registerPush(this, "", "");
            } else if (IMFunc.isBrandHuawei()) {
                HMSAgent.init(this);
            } else if (MzSystemUtils.isBrandMeizu(this)) {
                PushManager.register(this, "", "");
            } else if (IMFunc.isBrandVivo()) {
                PushClient.getInstance(getApplicationContext()).initialize();
            }
            // Because this is registered only in the main process, foreground and background
            // reports to the IM SDK happen only there.
            registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
        }

        // 注册界面切换时相应监听
        CustomAVCallUIController.getInstance().onCreate();

        //注册事件监听，目前支持TIM在线消息、离线消息、资料关系链变更监听
        //因为每次进入音视频通话界面都要求能监听到新消息事件，所以选择在Application中全局监听
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                Log.i("腾讯微聊", "onNewMessages");
                //【1】注意：需要将新消息事件通知给调用方
                CustomAVCallUIController.getInstance().onNewMessage(msgs);
            }

        });

    }

    //Activity生命周期监听
    class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        /**
         * Added only while no activity is started and removed on return to the foreground; each
         * message in a non-call batch gets its own notification using the launcher icon.
         */
        private IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                CustomMessage customMessage = CustomMessage.convert2VideoCallData(msgs);
                // A non-null result marks call data, which the always-on listener already forwards
                // to the call controller, so no notification is posted for the batch.
                if (customMessage != null) {
                    return;
                }
                for (TIMMessage message : msgs) {
                    LogUtil.debug("腾讯微聊 , TIMMessage = " + message);
                    // 自定义部分消息，使用IM的离线推送通道
                    new MyTIMOfflinePushNotification(AppApplication.this, message).doNotify(AppApplication.this, R.mipmap.ic_launcher);
                }
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.i("腾讯微聊", "onActivityCreated bundle: " + savedInstanceState);

            // A non-null saved state means the activity is being recreated; in that case the
            // welcome screen is opened in a new task with IS_TWCHAT set to true.
            if (savedInstanceState != null) {
                ARouter.getInstance().build("/app/WelcomeActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withBoolean("IS_TWCHAT", true)
                        .navigation();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counts started-but-not-stopped activities: A starts (1), B starts (2), A stops (1),
            // so the foreground branch runs only on the 0 to 1 step.
            activityStartCount++;
            // 数值从0变到1说明是从后台切到前台
            if (activityStartCount == 1 && !isChangingConfiguration)  {
                Log.i("腾讯微聊", "application enter foreground");

                TIMManager.getInstance().doForeground(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("腾讯微聊", "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("腾讯微聊", "doForeground success");
                    }
                });

                // Pairs with the addition in onActivityStopped, so notifications are posted only
                // while no activity is started.
                TUIKit.removeIMEventListener(mIMEventListener);
            }
            // The flag set by the previous stop is consumed by exactly one start and then cleared.
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A count going from 1 to 0 marks a switch to background, unless this stop belongs
            // to a configuration change.
            activityStartCount--;
            // 数值从1到0说明是从前台切到后台
            if (activityStartCount == 0 && !activity.isChangingConfigurations()) {
                Log.i("腾讯微聊", "application enter background");
                // 获取未读消息数
                int unreadC2CCount = 0;
                // Sums unread counts across every conversation; conversations with 2 and 3 unread
                // report 5 as the C2C unread value.
                List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
                for (TIMConversation conversation : conversations) {
                    unreadC2CCount += conversation.getUnreadMessageNum();
                }

                TIMBackgroundParam param = new TIMBackgroundParam();
                param.setC2cUnread(unreadC2CCount);
                TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("腾讯微聊", "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("腾讯微聊", "doBackground success");
                    }
                });
                // Added right after doBackground is requested, not in its success callback, so
                // notifications begin even if that call reports an error.
                TUIKit.addIMEventListener(mIMEventListener);
            }
            // Recorded on every stop so the next onActivityStarted can tell a configuration
            // restart from a real return to the foreground.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
        /**
         * Starts at 0; only one callback instance is registered, in initTUIKit, so this single
         * counter tracks all activities.
         */
        private int activityStartCount = 0;
        private boolean isChangingConfiguration;
    }


    /**
     * Reuses an existing manager but calls init on every invocation; a false result only shows a
     * long toast and startup carries on, and the permission callback does nothing.
     */
    public void initEngineManager(Context context) {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }
        if (!mBMapManager.init(new MKGeneralListener() {

            @Override
            public void onGetPermissionState(int iError) {

            }
        })) {
            ToastUtil.longToast(this, "BMapManager  初始化错误!");
        }
        Log.d("ljx", "initEngineManager");
    }

    /**
     * Copies city id, name and relation id from the stored user into the inherited fields; when
     * the stored cityId is empty all three take fixed defaults together rather than mixing stored
     * and default values.
     */
    private void setCity() {
        // Only a stored user that cannot be read leaves cityId, city and relationId as they are.
        if (UserUtil.getInstance(instance).getUser() == null) {
            return;
        }
        cityId = UserUtil.getInstance(instance).getUser().cityId;
        city = UserUtil.getInstance(instance).getUser().cityName;
        relationId = UserUtil.getInstance(instance).getUser().relationCityId;
        if (TextUtils.isEmpty(cityId)) {
            //用户没有城市信息时默认设置为惠州市
            cityId = "441300";
            city = "惠州市";
            relationId = "2";
        }

        LogUtil.debug("cityId = " + cityId);
        LogUtil.debug("city = " + city);
        LogUtil.debug("relationId = " + relationId);
    }

    /**
     * 初始化定位参数配置
     */
    private void initLocationOption() {
        // 定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
        locationClient = new LocationClient(getApplicationContext());

        // 声明定位参数的类，一般情况下不需要重新初始化该类，在需要改变定位模式、
        // 返回坐标类型等条件时候需要初始化并设置
        LocationClientOption locationOption = new LocationClientOption();

        // 注册定位结果的监听函数，在定位请求后，根据返回值，进行相关业务操作
        myLocationListener = new MyLocationListener();
        // Registered before start so the first fix reaches the listener.
        locationClient.registerLocationListener(myLocationListener);

        // 设置定位模式，分别为高精度定位模式、低功耗定位模式、仅用设备定位模式
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // 设置返回值的坐标类型，国测局加密，百度加密，百度加密墨卡托
        locationOption.setCoorType("bd09ll");

        // 设置发起定位请求的间隔，int类型，单位ms，如果设置为0（用于单次定位），则代表单次定位，即仅定位一次，默认为0
        locationOption.setScanSpan(0);

        // 设置定位结果是否包含地址信息，默认不包含，设置true，表示包含地址信息
        locationOption.setIsNeedAddress(true);

        // 设置是否需要返回位置描述，默认是不需要，true表示需要
        locationOption.setIsNeedLocationDescribe(true);

        // 设置是否需要返回方向，默认是不需要，true表示需要
        locationOption.setNeedDeviceDirect(false);

        // 设置是否开启定位通知
        locationOption.setLocationNotify(true);

        //设置停止定位时是否不杀死定位服务进程
        locationOption.setIgnoreKillProcess(true);

        //设置是否需要返回位置描述，默认是不需要，true表示需要
        locationOption.setIsNeedLocationDescribe(true);

        //设置是否需要返回位置POI信息，默认是不需要，true表示需要
        locationOption.setIsNeedLocationPoiList(true);

        locationOption.SetIgnoreCacheException(false);

        //设置是否打开gps
        locationOption.setOpenGps(true);

        locationOption.setIsNeedAltitude(false);

        // Options take effect only once set on the client, so this has to come before start.
        locationClient.setLocOption(locationOption);

        // 开始定位
        locationClient.start();
    }

    /**
     * Fetches page 1 of up to 100 cities at levelType 2; only if the stored user has no cityId, it
     * sets city from the last fix and takes cityId and relationId from the first entry whose name
     * equals it, leaving cityId as it was when nothing matches. It reads location and the stored
     * user without null checks, so both must exist when the response arrives.
     */
    private void getCity() {
        MyOkHttpGetUtil getUtil = new MyOkHttpGetUtil<String>(instance,
                NetConstant.GET_CITY_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int what, String bean) {
                List<CityModel> cityList = JSONObject.parseArray(bean, CityModel.class);
                String cityId = UserUtil.getInstance(instance).getUser().cityId;
                if (TextUtils.isEmpty(cityId)) {
                    //当SP中不存cityId时，要赋值cityName
                    city = location.getCity();
                    for (CityModel cityModel : cityList) {
                        //没有定位信息时候，根据定位的城市赋值cityId
                        if (TextUtils.isEmpty(cityId)) {
                            if (TextUtils.equals(city, cityModel.name)) {
                                // Qualified because the local cityId shadows the static field;
                                // only the static field is updated here.
                                AppApplication.cityId = cityModel.id;
                                relationId = cityModel.relationId;
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void responseFail(int what, String msg) {
                ToastUtil.longToast(instance, msg);
            }
        });
        // Request parameters: levelType 2, first page, page size 100.
        getUtil.addParams("levelType", "2");
        getUtil.addParams("pageIndex", "1");
        getUtil.addParams("pageSize", "100");
        getUtil.executeDefaultRequest(String.class);
    }

    /**
     * Handles one fix: stores it in the outer location field, then stops the client and
     * unregisters itself, so another fix needs a new registration and start.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtil.debug(location.getCity() + " " +location.getCityCode());
            // Stored before stopping so the fix stays available to getCity.
            AppApplication.this.location = location;
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            //更多结果信息获取说明，请参照类参考中BDLocation类中的说明

            //获取纬度信息
            double latitude = location.getLatitude();

            //获取经度信息
            double longitude = location.getLongitude();

            //获取定位精度，默认值为-1.0f
            float radius = location.getRadius();

            //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
            String coorType = location.getCoorType();

            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            int errorCode = location.getLocType();
            //销毁定位
            locationClient.stop();
            // Together with stop, this ends the one-shot request started in initLocationOption.
            locationClient.unRegisterLocationListener(myLocationListener);
        }
    }
}
