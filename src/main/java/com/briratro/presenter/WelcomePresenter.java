/*
 * Drives the welcome screen. getAppBase fetches app configuration for the installed version name,
 * and handleInfo then either shows an upgrade prompt or starts the view's countdown, with a length
 * the server may supply. handleMainPage picks the next route and stores it in nextPath: the guide
 * for first runs, a role-specific home for logged-in users (after registering push alias and
 * tags), and login otherwise. handleNext reads nextPath, so it must run after handleMainPage. It
 * logs into chat for some homes and, when the view asks, navigates on with chat or deep-link data
 * from the launching intent. The context must be a WelcomeActivity for handleNext's casts.
 */
package com.briratro.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.activities.WelcomeActivity;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.AppBaseBean;
import com.briratro.baselibrary.config.AppConfig;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.config.TWChatConfig;
import com.briratro.baselibrary.data.APPBaseData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DownLoadListener;
import com.briratro.baselibrary.utils.DownLoadManager;
import com.briratro.baselibrary.utils.FileUtil;
import com.briratro.baselibrary.utils.PreferencesUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.contracts.WelcomeContract;
import com.dorvovia.util.LogUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

public class WelcomePresenter extends BasePresenter<WelcomeContract.WelcomeView>
        implements WelcomeContract.WelcomePre {

    private Context context;
    /**
     * Stays null until handleMainPage sets it, and stays null on the guide branch, which makes
     * handleNext return at once.
     */
    private String nextPath;
    private APPBaseData apPbaseData;

    public WelcomePresenter(WelcomeContract.WelcomeView view, Context context) {
        super(view);
        this.context = context;
        apPbaseData = new APPBaseData();
    }

    @Override
    public void updateClearLogin() {
    }

    @Override
    public void handleMainPage(Context context) {
        int welcomeVersion = PreferencesUtils.getIntegerValue("HFYG_WELCOME_VERSION");
        // A stored value below 1 opens the guide and finishes the activity right away, without
        // setting nextPath.
        if (welcomeVersion < 1) {
            ARouter.getInstance().build("/app/GuideActivity").navigation();
            view.finishActivity();
        } else {
            boolean isLogin = UserHelper.getInstance().isLogin();
            if (isLogin) {
                // 设置极光推送的别名
                JPushInterface.setAlias(context, 100, AppConfig.PrefixJiguangAlias + UserHelper.getInstance().getAccountId());

                //设置标签
                Set<String> set = new TreeSet<>();
                // The TreeSet drops duplicate tags. Each tag is an AppConfig prefix joined to one
                // user attribute: organize id, role type, station id or organize type.
                set.add(AppConfig.PrefixJiguangTagOrgainizeId + UserHelper.getInstance().getUserInfo().getOrganizeId());
                set.add(AppConfig.PrefixJiguangTagRoleType + UserHelper.getInstance().getRoleType());
                set.add(AppConfig.PrefixJiguangTagStation + UserHelper.getInstance().getStationId());
                set.add(AppConfig.PrefixJiguangTagOrgainizeType + UserHelper.getInstance().getOrganizeType());
                // 100 and 101 are the sequence numbers JPush passes back in its result callbacks,
                // which keeps the alias and tag operations apart.
                JPushInterface.setTags(context, 101, set);

                // The three agent roles share /app/MainActivity. An unknown role still falls back
                // to the login route, with a toast explaining that this account type cannot log
                // in.
                switch (UserHelper.getInstance().getRoleType()) {
                    case UserHelper.ROLE_TYPE_RECEIVER:
                        nextPath = "/receive/ReceiveTabMainActivity";
                        break;
                    case UserHelper.ROLE_TYPE_AGENT:
                    case UserHelper.ROLE_TYPE_FREE_AGENT:
                    case UserHelper.ROLE_TYPE_AGENT_MANAGER:
                        nextPath = "/app/MainActivity";
                        break;
                    case UserHelper.ROLE_TYPE_CITY_MANAGER:
                        nextPath = "/manager/ManagerMainActivity";
                        break;
                    case UserHelper.ROLE_TYPE_CHANNEL:
                        nextPath = "/channel/ChannelMainActivity";
                        break;
                    default:
                        nextPath = "/login/LoginActivity";
                        ToastUtils.show("该账号类型不能登录APP");
                        break;
                }
            } else {
                nextPath = "/login/LoginActivity";
            }
        }
    }

    @Override
    public void handleNext() {
        if (TextUtils.isEmpty(nextPath)) {
            return;
        }

        // Chat login for these homes runs whether or not the view wants to navigate yet.
        if (TextUtils.equals(nextPath, "/agent/AgentMainActivity")
                || TextUtils.equals(nextPath, "/app/MainActivity")
                || TextUtils.equals(nextPath, "/receive/ReceiveTabMainActivity")) {
            loginTWChat();
        }

        // Navigation and finishing happen only when the view says it needs the next page.
        // Otherwise the call stops after chat login, and nextPath is kept.
        if (view.getNeedNextPage()) {
            if (TextUtils.equals(nextPath, "/agent/AgentMainActivity")
                    || TextUtils.equals(nextPath, "/app/MainActivity")
                    || TextUtils.equals(nextPath, "/receive/ReceiveTabMainActivity")) {
                // When the launching intent has IS_TWCHAT set to true, the flag and the ChatInfo
                // stored under INTENT_DATA are passed on to the home screen.
                boolean isTWChat = ((WelcomeActivity) context).getIntent().getBooleanExtra("IS_TWCHAT", false);
                if (isTWChat) {
                    ChatInfo mChatInfo = (ChatInfo) ((WelcomeActivity) context).getIntent().getSerializableExtra(IntentConfig.INTENT_DATA);
                    LogUtil.debug("腾讯微聊，IS_TWCHAT = " + isTWChat);
                    ARouter.getInstance()
                            .build(nextPath)
                            .withBoolean("IS_TWCHAT", isTWChat)
                            .withSerializable(IntentConfig.INTENT_DATA, mChatInfo)
                            .navigation();
                } else {
                    // projectId defaults to "". Only a data URI whose path is exactly
                    // "/houseDetail" supplies it: a query of id=42 passes "42", and a missing id
                    // parameter passes null.
                    String projectId = "";
                    Uri returnuri = ((WelcomeActivity) context).getIntent().getData();
                    if (returnuri != null) {
                        String path = returnuri.getPath();
                        LogUtil.debug("path = " + path);

                        if (TextUtils.equals(path, "/houseDetail")) {
                            projectId = returnuri.getQueryParameter("id");
                        }
                    }
                    ARouter.getInstance().build(nextPath).withString("projectId", projectId).navigation();
                }
            } else if (TextUtils.equals(nextPath, "/channel/ChannelMainActivity")) {
                String projectId = "";
                Uri returnuri = ((WelcomeActivity) context).getIntent().getData();
                if (returnuri != null) {
                    String path = returnuri.getPath();
                    LogUtil.debug("path = " + path);

                    if (TextUtils.equals(path, "/houseDetail")) {
                        projectId = returnuri.getQueryParameter("id");
                    }
                }
                ARouter.getInstance().build(nextPath).withString("projectId", projectId).navigation();
            } else {
                ARouter.getInstance().build(nextPath).navigation();
            }
            // Finishing after navigation removes the welcome screen from the back stack.
            view.finishActivity();
        }
    }

    @Override
    public void getAppBase() {
        String verstionName = getCurrentVersionName();
        // On error the message is shown and handleInfo(null) falls back to a plain countdown. A
        // response that fails isReqSuccess only shows its message, if it has one, and does not
        // call handleInfo.
        apPbaseData.getAppbase("Android", verstionName, 2, new ResponseListener<AppBaseBean>(view, this, false) {
            @Override
            public void onResponseError(Throwable t) {
                ToastUtils.show(t.getMessage());
                handleInfo(null);
            }

            @Override
            public void onResponseNext(AppBaseBean data) {
                if (RetrofitHelper.isReqSuccess(data)) {
                    handleInfo(data);
                } else if (!TextUtils.isEmpty(data.getMsg())) {
                    ToastUtils.show(data.getMsg());
                }
            }
        });

    }

    /**
     * The signature comes from TWChatConfig for the same account id. Success and failure are only
     * logged, so the result never affects navigation.
     */
    public void loginTWChat() {
        String mUserID = UserHelper.getInstance().getUserInfo().getAccountId();
        String sign = TWChatConfig.genTestUserSig(mUserID);

        TUIKit.login(UserHelper.getInstance().getUserInfo().getAccountId(), sign, new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.d("腾讯微聊", "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                Log.d("腾讯微聊", "登录成功, data = " + data);
            }
        });
    }

    /**
     * Returns the installed versionName, or null when the package lookup fails. handleInfo then
     * skips the version comparison because the local version is empty.
     */
    private String getCurrentVersionName() {
        String verstionName = null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            verstionName = packageInfo.versionName;
        }
        return verstionName;

    }

    /**
     * Missing data or missing upgrade info goes straight to the countdown. The server countdown
     * length is applied only when upgrade info is present.
     */
    private void handleInfo(AppBaseBean data) {
        if (data == null) {
            view.countDown();
            return;
        }
        AppBaseBean.VersionUpgradeBean up = data.getVersionUpgrade();
        if (up == null) {
            view.countDown();
            return;
        }
        if (!TextUtils.isEmpty(data.getCountDown())) {
            // 3 stays as the count when countDown is not an integer, so "5" gives 5 and "abc"
            // gives 3.
            int count = 3;
            try {
                count = Integer.parseInt(data.getCountDown());

            } catch (Exception e) {
                e.printStackTrace();
            }
            view.updateCountTime(count);
        }
        String versionNewName = up.getVersionno();
        if (!TextUtils.isEmpty(versionNewName)) {
            // Versions are compared as numbers with the dots removed. A server "2.1.0" becomes 210
            // and a local "2.0.9" becomes 209, and since 210 > 209 the update prompt is shown. Any
            // non-numeric version throws NumberFormatException, which is swallowed and falls
            // through to the countdown.
            versionNewName = versionNewName.replace(".", "");
            try {
                long newVersion = Long.parseLong(versionNewName);
                String localVersion = getCurrentVersionName();
                if (!TextUtils.isEmpty(localVersion)) {
                    localVersion = localVersion.replace(".", "");
                    long local = Long.parseLong(localVersion);
                    if (newVersion > local) {
                        view.showUpdate(up);
                        // Returning here skips the countdown, so the update prompt takes its
                        // place.
                        return;
                    }
                }
            } catch (NumberFormatException e) {
                //工具无需打印
            }
        }
        view.countDown();
    }

    /**
     * Caches an ad video per URL in the "mfq_video_ad" preferences. A stored path is handed
     * straight to view.loadVideo. Otherwise the file is downloaded on the io scheduler and its
     * path is recorded on the main thread, so the video is only loaded on a later call.
     */
    private void showADVideo(AppBaseBean data) {
        final String adurl = data.getMaterialimg();
        if (TextUtils.isEmpty(adurl)) {
            return;
        }
        final SharedPreferences shared = context.getSharedPreferences("mfq_video_ad", Context.MODE_PRIVATE);
        String path = shared.getString(adurl, "");
        // The file name is the last URL segment, so a URL ending in /ad/intro.mp4 gives intro.mp4.
        final String fileName = adurl.substring(adurl.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(path)) {

            Observable.create((ObservableEmitter<File> emitter) -> {
                try {
                    DownLoadManager.downloadFile(adurl, FileUtil.getCachePath(context, AppConfig.appPath_video), fileName, new DownLoadListener() {
                        @Override
                        public void start() {

                        }

                        @Override
                        public void progress(String currentProgress) {

                        }

                        @Override
                        public void finish(File currentFile) {
                            emitter.onNext(currentFile);
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                } catch (Exception e) {
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is passed to addDisposable.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(File file) {
                            // The stored path is rebuilt from the cache directory and fileName
                            // instead of being taken from the emitted File.
                            String cachePath = FileUtil.getCachePath(context, AppConfig.appPath_video) + File.separator + fileName;
                            shared.edit().putString(adurl, cachePath).apply();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            view.loadVideo(path);
        }
    }

}
