/*
 * Hosts the home grid of feature tiles. On entry it makes sure the user is authorized, then syncs
 * profile data and loads the WXXCX config. initMain either starts authorization or goes straight
 * to getUserBusinessCard. From there the chain reaches updateUser when the server card differs,
 * and reaches getWXXCXConfig either directly when a company id is set or after refreshUserInfo
 * succeeds. Tiles that need authorization open the authorization dialog; when the user is already
 * authorized, the tap opens its route through ARouter and closes this screen. Leaving with the
 * back key needs two presses within two seconds.
 */
package com.briratro.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.briratro.baselibrary.config.IntentConfig;
import com.solritor.constant.NetConstant;
import com.briratro.R;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.AccountLoginBean;
import com.briratro.baselibrary.bean.LoginDataBean;
import com.briratro.baselibrary.customviews.dialog.AuthorizationLayoutDialog;
import com.briratro.baselibrary.data.UserInfoData;
import com.briratro.baselibrary.dialog.callback.OnDialogClickListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.AuthorizationUtils;
import com.briratro.baselibrary.utils.StatusBarUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.listener.OnMyDialogClickListener;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.model.UserBusinessCardModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.SPUtil;
import com.dorvovia.util.ToastUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class MainActivity extends BaseTitleActivity {


    TextView txt_new_house;//新房

    FrameLayout txt_homekey;//HOMEKEY

    TextView txt_fitment_linkage;//装修联动


    TextView txt_get_net_customer;//网店获客

    FrameLayout txt_finance;//金融

    FrameLayout txt_sojourn;//寓居

    /**
     * Shared by the startup check and by the tiles; isAuth decides between the authorization
     * dialog and direct navigation.
     */
    AuthorizationUtils authorizationUtils;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void bindViews() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        authorizationUtils = new AuthorizationUtils(activity);
        txt_new_house = findViewById(R.id.txt_new_house);
        txt_homekey = findViewById(R.id.txt_homekey);
        txt_fitment_linkage = findViewById(R.id.txt_fitment_linkage);
        txt_get_net_customer = findViewById(R.id.txt_get_net_customer);
        txt_finance = findViewById(R.id.txt_finance);
        txt_sojourn = findViewById(R.id.txt_sojourn);

    }

    @Override
    protected void initMain() {
        // The listener is attached right after authUser is called. Success continues the same
        // startup chain as the already-authorized path, while failure blocks the screen.
        if (!authorizationUtils.isAuth()) {
            authorizationUtils.authUser("");
            authorizationUtils.setAuthorizationListener(new AuthorizationUtils.AuthorizationListener() {
                @Override
                public void onSuccess() {
                    getUserBusinessCard();
                }

                @Override
                public void onFail(String errMsg) {
                    // The message ends with the server's reason only when one is given.
                    String msg = "";
                    if (TextUtils.isEmpty(errMsg)) {
                        msg = "授权失败，请联系管理员";
                    } else {
                        msg = "授权失败，请联系管理员，" + errMsg;
                    }
                    // The dialog is not cancelable, so the only way out is the confirm button,
                    // which finishes the activity.
                    MyDialogView dialogView = new MyDialogView(activity, false);
                    dialogView.setCancelable(false);
                    dialogView.setTitleText("提示");
                    dialogView.setContentText(msg);
                    dialogView.setConfirmText("退出应用");
                    dialogView.setOnConfirmClickListener(new OnMyDialogClickListener() {
                        @Override
                        public void onClick() {
                            activity.finish();
                        }
                    });
                    dialogView.show();
                }
            });
        } else {
            getUserBusinessCard();
        }

        txt_new_house.setOnClickListener(v -> {

            // Forwards the projectId extra this screen was started with, which is null when
            // absent.
            ARouter.getInstance().build("/agent/AgentMainActivity").withString("projectId", getIntent().getStringExtra("projectId")).navigation();
            finish();
        });
        txt_homekey.setOnClickListener(v -> {
            ToastUtils.show("升级中，敬请期待");
        });
        txt_fitment_linkage.setOnClickListener(v -> {

            // An unauthorized user sees the dialog naming this route. An authorized user goes
            // straight there and this screen closes.
            if (!authorizationUtils.isAuth()) {
                String activityName = "/fitmentlinkage/FitmentLinkageMainActivity";
                String title = "装修联动申请";
                String subheading = "装修联动功能需要获取您的个人信息:";
                authorization(activityName, title, subheading);
            } else {
                ARouter.getInstance().build("/fitmentlinkage/FitmentLinkageMainActivity").navigation();
                finish();
            }

        });

        txt_get_net_customer.setOnClickListener(v -> {

            // A plain tap passes false for the chat flag and a null ChatInfo.
            goGetNetCustomer(false, null);
        });
        txt_finance.setOnClickListener(v -> {
            ToastUtils.show("升级中，敬请期待");
        });
        txt_sojourn.setOnClickListener(v -> {
            ToastUtils.show("升级中，敬请期待");
        });
    }

    /**
     * Fetches the server's business card with a loading dialog and compares it with the locally
     * stored name and portrait.
     */
    private void getUserBusinessCard() {
        MyOkHttpGetUtil okHttpGetUtil = new MyOkHttpGetUtil<UserBusinessCardModel>(activity,
                NetConstant.GET_USER_BUSINESS_CARD, new OnNetResponseListener<UserBusinessCardModel>() {
            @Override
            public void responseSucceed(int requestCode, UserBusinessCardModel bean) {
                // If either the name or the head image differs, the local values are sent to the
                // server, so the device copy wins. The next step runs without waiting for that
                // update.
                if (!TextUtils.equals(bean.name, UserHelper.getInstance().getUserName())
                        || !TextUtils.equals(bean.headImgUrl, UserHelper.getInstance().getUserPortrait())) {
                    updateUser(UserHelper.getInstance().getUserName(),
                            UserHelper.getInstance().getUserPortrait());
                }
                // With a company id, the config is fetched now. Without one, the user info is
                // refreshed first, and refreshUserInfo fetches the config afterwards.
                if (!TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getCompanyId())) {
                    getWXXCXConfig();

                } else {
                    refreshUserInfo();
                }
            }

            @Override
            public void responseFail(int requestCode, String msg) {
                ToastUtil.longToast(activity, msg);
            }
        });

        okHttpGetUtil.executeDialogRequest(UserBusinessCardModel.class);
    }

    /**
     * Always sends realName, and sends headImgUrl only when it is non-empty. Both response
     * callbacks are empty.
     */
    private void updateUser(String realName, String headImgUrl) {
        MyOkHttpUtil okHttpUtil = new MyOkHttpUtil<String>(activity, com.dorvovia.constant.NetConstant.MODIFY_USER_INFO,
                new OnNetResponseListener<String>() {
                    @Override
                    public void responseSucceed(int requestCode, String bean) {

                    }

                    @Override
                    public void responseFail(int requestCode, String msg) {

                    }
                });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("realName", realName);
        if (!TextUtils.isEmpty(headImgUrl)) {
            jsonObject.put("headImgUrl", headImgUrl);
        }
        okHttpUtil.setJsonParams(jsonObject);

        okHttpUtil.executeDefaultRequest(String.class);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t=10000 with exitTime 0 gives a gap above 2000, so the hint
            // shows and exitTime becomes 10000. A second press at 11500 (gap 1500) finishes the
            // activity, while one at 12500 (gap 2500) shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consumes back-key down events so the default back handling does not run for them.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 means the first press always
     * shows it.
     */
    protected long exitTime = 0;// 退出程序用

    /**
     * 网店获客
     */
    public void goGetNetCustomer(boolean isTwChat, ChatInfo chatInfo) {
        // chatInfo is forwarded as given, so it can be null, and IS_TWCHAT carries isTwChat.
        if (!authorizationUtils.isAuth()) {
            String activityName = "/getnetcustomer/GetNetCustomerActivityNew";
            String title = "网店获客申请";
            String subheading = "网店获客功能需要获取您的个人信息:";
            authorization(activityName, title, subheading);
        } else {
            ARouter.getInstance().build("/getnetcustomer/GetNetCustomerActivityNew").withBoolean("IS_TWCHAT", isTwChat).withSerializable(IntentConfig.INTENT_DATA,
                    chatInfo).navigation();
            finish();
        }
    }

    /**
     * 授权
     * 弹出授权弹窗，确认后发起授权
     */
    private void authorization(String activityName, String title, String subheading) {
        // Confirming calls authUser with the target route. Declining only shows a toast and leaves
        // the user on this screen. The title and subheading are set after show().
        AuthorizationLayoutDialog dialog = new AuthorizationLayoutDialog(activity);
        dialog.setOnDialogClickListener(new OnDialogClickListener<LoginDataBean>() {
            @Override
            public void onPositive(LoginDataBean data) {
                authorizationUtils.authUser(activityName);
            }

            @Override
            public void onNegative(LoginDataBean data) {
                ToastUtils.show("您拒绝了授权");
            }
        });
        dialog.show();
        dialog.setTitle(title);
        dialog.setSubheading(subheading);
    }

    private void refreshUserInfo() {
        UserInfoData userInfoData = new UserInfoData();
        userInfoData.refreshUserInfo(new ResponseListener<AccountLoginBean>() {
            @Override
            public void onResponseError(Throwable t) {
                ToastUtil.longToast(activity, "获取用户信息失败，" + t.getMessage());
            }

            @Override
            public void onResponseNext(AccountLoginBean accountLoginBean) {
                // On success, only the head image and nickname are copied into the stored user
                // info. The info is saved, mirrored into the name and portrait fields, and then
                // the config fetch runs. If the response data is null, nothing more happens.
                if (RetrofitHelper.isReqSuccess(accountLoginBean)) {
                    LoginDataBean loginDataBean = accountLoginBean.getData();
                    LoginDataBean userInfo = UserHelper.getInstance().getUserInfo();
                    if (loginDataBean != null) {
                        userInfo.setHeadImg(loginDataBean.getHeadImg());
                        userInfo.setNickName(loginDataBean.getNickName());
                        UserHelper.getInstance().saveUserInfo(userInfo);

                        UserHelper.getInstance().setUserName(loginDataBean.getNickName());
                        UserHelper.getInstance().setUserPortrait(loginDataBean.getHeadImg());

                        getWXXCXConfig();
                    }
                } else {
                    // The failure toast adds the server message when one is present.
                    if (TextUtils.isEmpty(accountLoginBean.getMsg())) {
                        ToastUtil.longToast(activity, "获取用户信息失败。");
                    } else {
                        ToastUtil.longToast(activity, "获取用户信息失败，" + accountLoginBean.getMsg());
                    }
                }
            }
        });
    }

    private void getWXXCXConfig() {
        MyOkHttpGetUtil okHttpGetUtil = new MyOkHttpGetUtil<JSONObject>(activity,
                NetConstant.GET_WXXCX_CONFIG, new OnNetResponseListener<JSONObject>() {
            @Override
            public void responseSucceed(int requestCode, JSONObject jsonObject) {
                super.responseSucceed(requestCode, jsonObject);

                // The three values are saved under fixed preference keys before initIwxapi is
                // called.
                String appId = jsonObject.getString("appId");
                String originId = jsonObject.getString("originId");
                String applicationAppid = jsonObject.getString("applicationAppid");

                SPUtil.getInstance(activity).saveData("sp_wx_xcx_app_id", appId);
                SPUtil.getInstance(activity).saveData("sp_wx_xcx_origin_id", originId);
                SPUtil.getInstance(activity).saveData("sp_wx_application_app_id", applicationAppid);
                BaseApplication.getInstance().initIwxapi();
            }

            @Override
            public void responseFail(int requestCode, String msg) {
                super.responseFail(requestCode, msg);
                // initIwxapi also runs on failure, so it works from whatever values were saved
                // earlier, if any.
                BaseApplication.getInstance().initIwxapi();
            }
        });

        // companyId is sent as a string built by concatenation.
        okHttpGetUtil.addParams("companyId",
                UserHelper.getInstance().getUserInfo().getCompanyId() + "");

        okHttpGetUtil.executeDefaultRequest(JSONObject.class);
    }
}
