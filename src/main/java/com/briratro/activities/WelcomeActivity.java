/*
 * Runs the splash screen: it caches five label lists, checks a fixed set of runtime permissions,
 * shows a first-launch agreement, then starts the presenter's work and waits on a skippable
 * countdown before moving on. Permission checks go through WelcomeActivityPermissionsDispatcher,
 * which calls back into afterPermissionGrant or the denial handlers. The presenter drives the
 * screen through WelcomeView callbacks such as showUpdate, updateCountTime, countDown and
 * toNextPage. The update path can pass through the unknown-sources settings page before the
 * downloaded package is installed.
 */
package com.briratro.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.AppApplication;
import com.briratro.R;
import com.briratro.baselibrary.base.BaseMvpActivity;
import com.briratro.baselibrary.bean.AppBaseBean;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.receive.NetBroadcastReceiver;
import com.briratro.baselibrary.utils.NetUtil;
import com.briratro.baselibrary.utils.PermissionHelper;
import com.briratro.baselibrary.utils.PreferencesUtils;
import com.briratro.contracts.WelcomeContract;
import com.briratro.dialog.AgreementDialog;
import com.briratro.presenter.WelcomePresenter;
import com.briratro.update.AppUpdateUtils;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.SPUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseMvpActivity<WelcomePresenter> implements
        NetBroadcastReceiver.NetEvent, WelcomeContract.WelcomeView {

    private VideoView videoview;
    private ImageView ad_img;
    private TextView tvTime;
    /**
     * Link opened when the ad image is tapped; while it is empty, taps do nothing.
     */
    private String imgClickLink;

    /**
     * Seconds left on the countdown. It stays 0 until updateCountTime sets it, drops by one on
     * each tick, and ends at -1 after the last tick.
     */
    private int time = 0;//开屏倒计时
    /**
     * Used both as the Handler message id and as the starting second count that updateCountTime
     * sets.
     */
    private final static int COUNT_DOWN = 3;//倒计时3秒

    /**
     * Set to null in onDestroy, so each caller checks it before posting or removing messages.
     */
    private CountDownHandler handler = new CountDownHandler(this);

    private PermissionHelper permissionHelper;

    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep a
     * finished activity reachable; ticks that arrive after the activity is collected are dropped.
     */
    private static class CountDownHandler extends Handler {

        private WeakReference<WelcomeActivity> reference;

        private CountDownHandler(WelcomeActivity activity) {
            this.reference = new WeakReference<WelcomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WelcomeActivity activity = this.reference.get();
            if (activity != null) {
                activity.tvTime.setVisibility(View.VISIBLE);
                switch (msg.what) {
                    case COUNT_DOWN:
                        // The label shows time and then decrements it. Starting from 3, the label
                        // reads 3s, 2s and 1s at one-second steps. The fourth tick sees 0, cancels
                        // further ticks and moves on.
                        if (activity.time < 1) {
                            if (activity.handler != null) {
                                activity.handler.removeMessages(COUNT_DOWN);
                            }
                            activity.goNext();
                        } else {
                            if (activity.handler != null) {
                                activity.handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                            }
                        }
                        // This also runs after goNext, so the last tick writes 0s while the
                        // activity is finishing.
                        activity.tvTime.setText("跳过" + activity.time-- + "s");
                        break;
                }
            }

        }
    }

    private ConstraintLayout frame_welcome_base;
    private ConstraintLayout ad_layout;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected WelcomePresenter getPresenterInstance() {
        return new WelcomePresenter(this, this);
    }

    /**
     * The five label loaders run here, before permissions or the agreement, so the stored lists
     * are seeded and refreshed on every launch.
     */
    @Override
    protected void bindViews() {
        frame_welcome_base = findViewById(R.id.frame_welcome_base);
        ad_layout = findViewById(R.id.ad_layout);
        ad_img = findViewById(R.id.ad_img);
        tvTime = findViewById(R.id.tv_time);
        getHouseLabelData();
        getUserLabelData();
        getUserJobData();
        getRoomNum();
        getSellPointLabelData();
    }

    @Override
    protected void initMain() {
        presenter.updateClearLogin();

        permissionHelper = new PermissionHelper();
        // Calls afterPermissionGrant at once when every listed permission is held; otherwise the
        // request or rationale flow ends in one of the callbacks below.
        WelcomeActivityPermissionsDispatcher.afterPermissionGrantWithPermissionCheck(this);

        //设置是否全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    }

    /**
     * Reached from the dispatcher once permissions are granted. On first open the agreement dialog
     * gates startup: cancel closes the screen, and OK stores the flag before initData so the
     * dialog is not shown again.
     */
    void afterPermissionGrant() {
        if (PreferencesUtils.IsFirstOpen()) {
            AgreementDialog agreementDialog = new AgreementDialog(activity);
            agreementDialog.setOnAgreementClick(new AgreementDialog.OnAgreementClickListener() {
                @Override
                public void onCancel() {
                    finishActivity();
                }

                @Override
                public void onOk() {
                    PreferencesUtils.setFirstOpen(1);
                    initData();
                }
            });
            agreementDialog.show();
        } else {
            initData();
        }
    }

    /**
     * Starts the presenter's work and wires the ad tap. A tap clears needNextPage before opening
     * the ad page and finishing, so getNeedNextPage reports false afterwards.
     */
    private void initData() {
        presenter.handleMainPage(this);
        presenter.getAppBase();
        ad_img.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(imgClickLink)) {
                needNextPage = false;
                ARouter.getInstance().build("/agent/AdWebActivity")
                        .withBoolean(IntentConfig.WEB_SHARE, true)
                        .withString(IntentConfig.WEB_TITLE, "活动")
                        .withString(IntentConfig.WEB_URL, imgClickLink)
                        .withString(IntentConfig.WEB_IMAGEURL, "")
                        .withString(IntentConfig.WEB_DESCRIB, "")
                        .navigation();
                finish();
            }
        });
    }

    /**
     * 跳转到下一页
     */
    public void goNext() {
        // The presenter picks and opens the next screen, and then the splash closes. This is
        // reached from the final countdown tick and from toNextPage.
        presenter.handleNext();

        finish();
    }

    @Override
    public void onNetChange(int netType) {
        // Losing the network cancels pending ticks and hides the skip label. Regaining it only
        // shows the label again and posts no new tick.
        if (NetUtil.isNetAvailable(this, netType)) {
            tvTime.setVisibility(View.VISIBLE);
        } else {
            handler.removeMessages(COUNT_DOWN);
            tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUpdate(AppBaseBean.VersionUpgradeBean upgradeInfo) {
        // A null upgrade returns without showing a dialog or starting the countdown.
        if (upgradeInfo == null) return;
        // closeDialog resumes the countdown once the update dialog closes. prepareInstall keeps
        // the downloaded path in apkFilePath for prepareInstallApk and for its retry after the
        // settings page.
        AppUpdateUtils appUpdateUtils = new AppUpdateUtils(this) {
            @Override
            public void closeDialog() {
                WelcomeActivity.this.countDown();
            }

            @Override
            public void prepareInstall(String apkFilePath) {
                WelcomeActivity.this.apkFilePath = apkFilePath;
                WelcomeActivity.this.prepareInstallApk();
            }
        };
        appUpdateUtils.showUpdateDialog(upgradeInfo);
    }

    /**
     * Must still hold the path when onActivityResult retries the install after the settings page.
     */
    public String apkFilePath;

    /**
     * From Android 8.0, installing needs this app's unknown-sources permission. Without it, a
     * dialog offers the settings page and the method returns without installing. The settings page
     * returns as request 276, which calls this method again, so the install goes ahead once the
     * user allows it.
     */
    public void prepareInstallApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.setPositiveButton("去开启", (dialog, which) -> {
                    dialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startInstallPermissionSettingActivity();
                    }
                });
                builder.create().show();
                return;
            }
        }
        installApk(apkFilePath);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The package URI opens this app's own entry in the unknown-sources settings.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // 276: 安装未知来源应用权限设置页的请求码
        startActivityForResult(intent, 276);
    }


    public void installApk(String filePath) {
        Intent intent;
        // From Android 7.0, a file URI passed to another app throws FileUriExposedException. The
        // package is therefore shared through FileProvider with a read grant, and the authority
        // string must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uriForFile = FileProvider.getUriForFile(this, "com.briratro.fileprovider", new File(filePath));
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Before 7.0, the installer accepts a plain file URI.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(new File(filePath)),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void loadAdImage(String imageUrl, String clickUrl) {
    }

    @Override
    public void loadAdGif(String gifUrl, String clickUrl) {
    }

    @Override
    public void loadVideo(String videoUrl) {
    }

    @Override
    public void updateCountTime(int second) {
        // Ignores the argument and resets the countdown to COUNT_DOWN, which is three seconds.
        time = COUNT_DOWN;
    }

    @Override
    public void countDown() {
        // Posts the first tick at once; the handler posts each later tick itself. Tapping the
        // label skips the rest.
        if (handler != null)
            handler.sendEmptyMessage(COUNT_DOWN);

        tvTime.setOnClickListener(v -> toNextPage());
    }

    @Override
    public void toNextPage() {
        // Clears queued ticks first so that a pending tick cannot call goNext a second time.
        if (handler != null)
            handler.removeMessages(COUNT_DOWN);
        goNext();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * True by default; cleared only by an ad tap.
     */
    private boolean needNextPage = true;

    @Override
    public boolean getNeedNextPage() {
        return needNextPage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes come from this class: 273 is handed to showNeverAsk and 276 to the
        // unknown-sources settings launch. Each one reruns its check whatever the result code is.
        switch (requestCode) {
            // 从权限设置页返回
            case 273:
                WelcomeActivityPermissionsDispatcher.afterPermissionGrantWithPermissionCheck(this);
                break;
            // 从安装未知来源应用设置页返回
            case 276:
                prepareInstallApk();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches its own request code and calls afterPermissionGrant or a denial
        // callback.
        WelcomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The request's proceed asks again; its cancel leads to onContractsDenied.
     */
    void showRationale(PermissionRequest request) {
        permissionHelper.showRationale(this, getString(R.string.permission_helper_rationale_all), request);
    }

    /**
     * Reached on a refusal or a cancelled rationale; the splash closes, so startup stops here.
     */
    void onContractsDenied() {
        permissionHelper.onPermissionDenied(this, getString(R.string.permission_helper_defined_all));
        finish();
    }

    /**
     * Reached when a refusal comes with no rationale due. Code 273 brings the settings page back
     * to onActivityResult for a fresh check.
     */
    void onContractsNeverAskAgain() {
        permissionHelper.showNeverAsk(this, getString(R.string.permission_helper_never_ask_all), 273);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoview != null) {
            videoview.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops later ticks from calling goNext on a destroyed activity, and makes later countDown
        // or toNextPage calls skip posting.
        if (handler != null) {
            handler.removeMessages(COUNT_DOWN);
            handler = null;
        }
        AppApplication.getInstance().removeNetEventListener(this);
        videoview = null;
    }

    /**
     * Stores the house label list under its own key. A blank value is first seeded from the
     * bundled asset, and then a fresh copy is always requested. Success overwrites the stored
     * text; failure only logs, so the asset or earlier copy stays.
     */
    private void getHouseLabelData() {
        if (TextUtils.isEmpty(SPUtil.getInstance(activity).getData("house_label_list"))) {
            InputStream inputStream = null;
            try {
                // An unreadable asset is only logged, and the key stays blank until a network
                // reply arrives.
                inputStream = getResources().getAssets().open("HouseShowLabel.json");
                String text = AppUtil.getInstance(activity).inputStreamToString(inputStream);
                SPUtil.getInstance(activity).saveData("house_label_list", text);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MyOkHttpGetUtil<String> myOkHttpGetUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_LABEL_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int flag, String data) {
                SPUtil.getInstance(activity).saveData("house_label_list", data);
            }

            @Override
            public void responseFail(int flag, String failMessage) {
                LogUtil.debug(failMessage);
            }
        });
        myOkHttpGetUtil.executeDefaultRequest(String.class);
    }

    /**
     * Same steps as the house labels, using the user label key, asset and endpoint.
     */
    private void getUserLabelData() {
        if (TextUtils.isEmpty(SPUtil.getInstance(activity).getData("user_label_list"))) {
            InputStream inputStream = null;
            try {
                inputStream = getResources().getAssets().open("UserLabel.json");
                String text = AppUtil.getInstance(activity).inputStreamToString(inputStream);
                SPUtil.getInstance(activity).saveData("user_label_list", text);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MyOkHttpGetUtil<String> myOkHttpGetUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_USER_LABEL_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int flag, String data) {
                SPUtil.getInstance(activity).saveData("user_label_list", data);
            }

            @Override
            public void responseFail(int flag, String failMessage) {
                LogUtil.debug(failMessage);
            }
        });
        myOkHttpGetUtil.executeDefaultRequest(String.class);
    }

    /**
     * Same steps for the selling-point labels, except that this listener also passes each result
     * to the base listener methods.
     */
    private void getSellPointLabelData() {
        if (TextUtils.isEmpty(SPUtil.getInstance(activity).getData("sell_point_label_list"))) {
            InputStream inputStream = null;
            try {
                inputStream = getResources().getAssets().open("SellPointLabel.json");
                String text = AppUtil.getInstance(activity).inputStreamToString(inputStream);
                SPUtil.getInstance(activity).saveData("sell_point_label_list", text);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MyOkHttpGetUtil<String> myOkHttpGetUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_SELL_POINT_LABEL_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int flag, String data) {
                super.responseSucceed(flag, data);
                SPUtil.getInstance(activity).saveData("sell_point_label_list", data);
            }

            @Override
            public void responseFail(int flag, String failMessage) {
                super.responseFail(flag, failMessage);
                LogUtil.debug(failMessage);
            }
        });
        myOkHttpGetUtil.executeDefaultRequest(String.class);
    }

    /**
     * Same steps for the user job list.
     */
    private void getUserJobData() {
        if (TextUtils.isEmpty(SPUtil.getInstance(activity).getData("user_job_list"))) {
            InputStream inputStream = null;
            try {
                inputStream = getResources().getAssets().open("UserJob.json");
                String text = AppUtil.getInstance(activity).inputStreamToString(inputStream);
                SPUtil.getInstance(activity).saveData("user_job_list", text);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MyOkHttpGetUtil<String> myOkHttpGetUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_USER_JOB_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int flag, String data) {
                SPUtil.getInstance(activity).saveData("user_job_list", data);
            }

            @Override
            public void responseFail(int flag, String failMessage) {
                LogUtil.debug(failMessage);
            }
        });
        myOkHttpGetUtil.executeDefaultRequest(String.class);
    }

    /**
     * Same steps for the room number list.
     */
    private void getRoomNum() {
        if (TextUtils.isEmpty(SPUtil.getInstance(activity).getData("room_num_list"))) {
            InputStream inputStream = null;
            try {
                inputStream = getResources().getAssets().open("RoomNum.json");
                String text = AppUtil.getInstance(activity).inputStreamToString(inputStream);
                SPUtil.getInstance(activity).saveData("room_num_list", text);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MyOkHttpGetUtil<String> myOkHttpGetUtil = new MyOkHttpGetUtil<>(activity, NetConstant.GET_ROOM_NUM_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int flag, String data) {
                SPUtil.getInstance(activity).saveData("room_num_list", data);
            }

            @Override
            public void responseFail(int flag, String failMessage) {
                LogUtil.debug(failMessage);
            }
        });
        myOkHttpGetUtil.executeDefaultRequest(String.class);
    }
}
