/*
 * Drives the login screen: it checks input, sends code requests and the password, quick-login and
 * verify-login requests through LoginData, and on success stores the account in UserHelper, sets
 * push tags and alias, and routes to the role's home screen. Both login paths meet in getInApp. It
 * reads dataBeans, which quick login fills, or accountLoginBean, which password login fills.
 * Password login clears dataBeans so that getInApp takes the accountLoginBean branch. sendCode and
 * startCountDown share recLen and timer for the resend countdown, and onDestroy cancels that
 * timer. For roles that also sign in to chat, navigation waits until loginTWChat's callback
 * succeeds.
 */
package com.briratro.loginlibrary.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.AccountLoginBean;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.LoginDataBean;
import com.briratro.baselibrary.bean.QuickLoginBean;
import com.briratro.baselibrary.config.AppConfig;
import com.briratro.baselibrary.config.TWChatConfig;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;
import com.briratro.baselibrary.data.LoginData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.StringUtil;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.loginlibrary.R;
import com.briratro.loginlibrary.contracts.LoginContract;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView>
        implements LoginContract.LoginPre {
    /**
     * Request code used when register() opens the register screen, so the hosting activity can
     * match the result.
     */
    public static final int REQUEST_REGISTER_CODE = 100;

    /**
     * 倒计时
     */
    private Timer timer;

    /**
     * Must be an Activity: the constructor and register() cast it.
     */
    private Context context;

    /**
     * Route chosen in getInApp from the role type; loginTWChat's success callback reads it later,
     * so getInApp must set it before calling loginTWChat.
     */
    private String nextPath;

    /**
     * Accounts from quick login. When non-null, getInApp takes the entry at index; when null, it
     * falls back to accountLoginBean.
     */
    private List<LoginDataBean> dataBeans;
    /**
     * Last successful password-login response, read by verifyLogin and by getInApp when dataBeans
     * is null.
     */
    private AccountLoginBean accountLoginBean;

    /**
     * 选择商户的下角标
     */
    private int index;

    /**
     * 是否切换账号进入，true则进入后选择；false则默认进入第一个账号
     */
    public boolean isSwitchAccount = false;

    /**
     * Reads the isSwitchAccount extra from the launching intent, defaulting to false, so context
     * must be an Activity with an intent.
     */
    public LoginPresenter(LoginContract.LoginView view, Context context) {
        super(view);
        boolean isSwitchAccount = ((Activity) context).getIntent().getBooleanExtra("isSwitchAccount", false);
        this.isSwitchAccount = isSwitchAccount;
        this.context = context;
        loginData = new LoginData();
    }

    /**
     * 还剩60秒
     */
    private int recLen = 60;

    private final LoginData loginData;

    @Override
    public void sendCode(String phone) {
        // recLen drops below 60 once the countdown ticks, so further requests are ignored until it
        // runs out and resets to 60.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else if (recLen == 60) {
            loginData.getCode(phone, getCodeResponse);
        }
    }

    /**
     * 获取验证码回调
     */
    private ResponseListener<BaseBean> getCodeResponse = new ResponseListener<BaseBean>(view, this) {
        @Override
        public void onResponseError(Throwable throwable) {
            if (view != null) {
                view.getCodeFail("获取验验证码失败");
            }
        }

        @Override
        public void onResponseNext(BaseBean registerBean) {
            // The countdown starts only after a successful send; a failed or error response leaves
            // recLen at 60 so the user can retry straight away.
            if (RetrofitHelper.isReqSuccess(registerBean)) {
                if (view != null) {
                    startCountDown();
                    view.getCodeSuccess("验证码已发送到您的手机，请注意查收~");
                }
            } else {
                if (view != null) {
                    view.getCodeFail("获取验验证码失败");
                }
            }
        }
    };

    private void startCountDown() {
        // An existing timer means a countdown is already running, so no second timer is started.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        // First tick after one second, then one tick per second; from 60 the button shows 59s down
        // to 0s over 60 ticks.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                recLen--;
                view.setSendBtnText(recLen, recLen + "s后重新发送");
                // At 0 the timer is cancelled and dropped, recLen goes back to 60 so sendCode
                // accepts again, and the button text is restored.
                if (recLen < 1) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                    recLen = 60;
                    view.setSendBtnText(recLen, "点击发送验证码");
                }
            }
        }, 1000, 1000);
    }

    @Override
    public void loginPassword(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
        } else if (password.length() < 6 || password.length() > 18) {
            ToastUtils.show(context.getString(R.string.hint_password));
        } else {
            // Only the MD5 digest of the password is passed to loginWithPassword.
            String md5Password = StringUtil.encryptMD5(password);
            loginData.loginWithPassword(account, md5Password, new ResponseListener<AccountLoginBean>(view, this) {
                @Override
                public void onResponseError(Throwable throwable) {
                    ToastUtils.show("登录请求失败");
                }

                @Override
                public void onResponseNext(AccountLoginBean accountLoginBean) {
                    if (RetrofitHelper.isReqSuccess(accountLoginBean)) {
                        LoginDataBean dataBean = accountLoginBean.getData();
                        // A success only counts when data carries a mobile phone number; otherwise
                        // control falls through to show the server message.
                        if (dataBean != null && !TextUtils.isEmpty(dataBean.getMobilephone())) {
                            LoginPresenter.this.accountLoginBean = accountLoginBean;
                            // Clearing dataBeans makes getInApp read accountLoginBean instead of
                            // an older quick-login list.
                            dataBeans = null;
                            LoginDataBean data = LoginPresenter.this.accountLoginBean.getData();
                            if (data != null) {
                                List<LoginDataBean.StationInfoBean> stationInfo = data.getStationInfo();
                                if (stationInfo != null && !stationInfo.isEmpty()) {
                                    //取第一个作为登录角色
                                    LoginDataBean.StationInfoBean stationInfoBean = stationInfo.get(0);
                                    // The first station's role type picks the destination in
                                    // getInApp.
                                    getInApp(stationInfoBean.getRoleType());
                                    return;
                                }
                            }
                        }
                    }
                    // Reached on every failure path; an empty message shows nothing.
                    if (view != null && accountLoginBean != null) {
                        String msg = accountLoginBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            view.loginFail(msg);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loginFast(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
        } else {
            loginData.quickLogin(phone, code, new ResponseListener<QuickLoginBean>(view, this) {
                @Override
                public void onResponseError(Throwable throwable) {
                    if (view != null) {
                        view.loginFail("登录失败");
                    }
                }

                @Override
                public void onResponseNext(QuickLoginBean quickLoginBean) {
                    if (RetrofitHelper.isReqSuccess(quickLoginBean)) {
                        // Kept for getInApp, which reads the entry at index.
                        dataBeans = quickLoginBean.getData();
                        if (dataBeans != null && !dataBeans.isEmpty()) {
                            // With a single account, or when not switching, the first account's
                            // first station role decides the route; for example, three accounts
                            // with isSwitchAccount false still skip the chooser.
                            if (dataBeans.size() <= 1 || !isSwitchAccount) {
                                //只有一个账号或未切换账号时默认取第一个账号
                                LoginDataBean loginDataBean = dataBeans.get(0);
                                if (loginDataBean != null) {
                                    List<LoginDataBean.StationInfoBean> stationInfo = loginDataBean.getStationInfo();
                                    if (stationInfo != null && !stationInfo.isEmpty()) {
                                        //取第一个作为登录角色
                                        LoginDataBean.StationInfoBean stationInfoBean = stationInfo.get(0);
                                        if (stationInfoBean != null) {
                                            getInApp(stationInfoBean.getRoleType());
                                        }
                                    }
                                }
                                // Returns whether or not a role was found, so the message block
                                // below is skipped.
                                return;
                            } else {
                                //初始化多个角色的列表
                                List<ChooseDialog.ChooseAdmin> mDatas = new ArrayList<>();
                                // Accounts with no station info are left out of the chooser list.
                                for (LoginDataBean loginDataBean : dataBeans) {
                                    List<LoginDataBean.StationInfoBean> stationInfo = loginDataBean.getStationInfo();
                                    if (stationInfo != null && !stationInfo.isEmpty()) {
                                        //取第一个作为登录角色
                                        LoginDataBean.StationInfoBean stationInfoBean = stationInfo.get(0);
                                        String str = "";
                                        // Role types outside the six listed constants get an empty
                                        // label.
                                        switch (stationInfoBean.getRoleType()) {
                                            case UserHelper.ROLE_TYPE_AGENT:
                                                str = "经纪人";
                                                break;
                                            case UserHelper.ROLE_TYPE_FREE_AGENT:
                                                str = "异业经纪人";
                                                break;
                                            case UserHelper.ROLE_TYPE_AGENT_MANAGER:
                                                str = "经纪公司管理员";
                                                break;
                                            case UserHelper.ROLE_TYPE_CITY_MANAGER:
                                                str = "城市公司管理员";
                                                break;
                                            case UserHelper.ROLE_TYPE_RECEIVER:
                                                str = "对接人";
                                                break;
                                            case UserHelper.ROLE_TYPE_CHANNEL:
                                                str = "渠道专员";
                                                break;
                                        }
                                        // The label is the account number, role label and
                                        // organisation name joined by two spaces; the value is the
                                        // role type as a string.
                                        mDatas.add(new ChooseDialog.ChooseAdmin(loginDataBean.getAccountNo() + "  " + str + "  " + loginDataBean.getOrganizeName(), stationInfoBean.getRoleType() + ""));
                                    }
                                }
                                // If the view is gone, control falls through to the message block.
                                if (view != null) {
                                    //展示角色列表弹框
                                    view.showChooseDialog(mDatas);
                                    return;
                                }
                            }
                        }
                    }
                    if (view != null && quickLoginBean != null) {
                        String msg = quickLoginBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            view.loginFail(msg);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void forgotPwd() {
        // Opens the forgot-password route without waiting for a result.
        ARouter.getInstance()
                .build("/login/ForgetPasswordActivity")
                .navigation();
    }

    @Override
    public void register() {
        // Started for a result under REQUEST_REGISTER_CODE.
        ARouter.getInstance()
                .build("/login/RegisterActivity")
                .navigation((Activity) context, REQUEST_REGISTER_CODE);
    }

    @Override
    public void verifyLogin(String accountNo, String verifyCode) {
        // Second step after password login: on success it enters the app with the first role held
        // in accountLoginBean. Without an earlier password login it falls through to the failure
        // message.
        loginData.verifyLogin(accountNo, verifyCode, new ResponseListener<BaseBean>(view, this) {
            @Override
            public void onResponseError(Throwable throwable) {
                if (view != null) {
                    view.loginFail("登录失败");
                }
            }

            @Override
            public void onResponseNext(BaseBean baseBean) {
                if (RetrofitHelper.isReqSuccess(baseBean)) {
                    if (accountLoginBean != null) {
                        LoginDataBean data = accountLoginBean.getData();
                        if (data != null) {
                            List<LoginDataBean.StationInfoBean> stationInfo = data.getStationInfo();
                            if (stationInfo != null && !stationInfo.isEmpty()) {
                                //取第一个作为登录角色
                                LoginDataBean.StationInfoBean stationInfoBean = stationInfo.get(0);
                                getInApp(stationInfoBean.getRoleType());
                                return;
                            }
                        }
                    }
                }
                if (view != null) {
                    String msg = baseBean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        view.loginFail(msg);
                    }
                }
            }
        });
    }

    @Override
    public void selectIndex(int index) {
        // Position in dataBeans that getInApp reads, so it must be set before getInApp runs for a
        // chosen account.
        this.index = index;
    }

    /**
     * 选择经纪人获取数据
     * @param accountId
     */
    private void chooseAccount(String accountId) {
        // Both callbacks ignore the response.
        loginData.chooseAccount(accountId, new ResponseListener<BaseBean>(view, this, false) {
            @Override
            public void onResponseError(Throwable throwable) {

            }

            @Override
            public void onResponseNext(BaseBean baseBean) {

            }
        });
    }

    /**
     * Saves the chosen account as the logged-in user, sets push tags and alias, refreshes the
     * network interceptor, then picks the route for roleType. The account is the dataBeans entry
     * at index after quick login, or accountLoginBean's data after password login.
     */
    @Override
    public void getInApp(int roleType) {
        LoginDataBean mData = null;
        if (dataBeans != null) {
            // index must lie within dataBeans; a null entry shows a failure toast and clears
            // dataBeans.
            mData = dataBeans.get(index);
            if (mData == null) {
                view.showToast(R.string.login_failed);
                dataBeans = null;
                return;
            }
            //选择经纪人
            chooseAccount(mData.getAccountId());
            //登录信息
            UserHelper.getInstance().saveUserInfo(dataBeans, index);
        } else {
            mData = accountLoginBean.getData();
            if (mData == null) {
                view.showToast(R.string.login_failed);
                return;
            }
            //登录信息
            List<LoginDataBean> loginDataBeans = new ArrayList<>();
            loginDataBeans.add(mData);
            // Wrapped in a one-item list at position 0 so saveUserInfo gets the same shape as on
            // the quick-login path.
            UserHelper.getInstance().saveUserInfo(loginDataBeans, 0);
        }

        UserHelper.getInstance().setAccountId(mData.getAccountId());
        UserHelper.getInstance().setGroupId(mData.getOrganizeId() + "");
        UserHelper.getInstance().setUserPortrait(mData.getHeadImg());
        UserHelper.getInstance().setUserName(mData.getNickName());

        //更新角色
        ArrayList<LoginDataBean.StationInfoBean> stationInfo = mData.getStationInfo();
        // The first station sets station id and role type in UserHelper; with no stations, this
        // method sets neither.
        if (stationInfo != null && !stationInfo.isEmpty()) {
            //取第一个作为登录角色
            LoginDataBean.StationInfoBean stationInfoBean = stationInfo.get(0);
            UserHelper.getInstance().setStationId(stationInfoBean.getStationId()+"");
            UserHelper.getInstance().setRoleType(stationInfoBean.getRoleType());
        }

        //极光推送：按组织机构、角色、岗位、组织类型设置标签，按账号设置别名
        String organizeId = AppConfig.PrefixJiguangTagOrgainizeId + mData.getOrganizeId();
        // Role and station tags read back what was just stored in UserHelper, so they follow the
        // first station above.
        String roleType_ = AppConfig.PrefixJiguangTagRoleType + UserHelper.getInstance().getRoleType();
        String stationId_ = AppConfig.PrefixJiguangTagStation + UserHelper.getInstance().getStationId();
        String organizeType_ = AppConfig.PrefixJiguangTagOrgainizeType + UserHelper.getInstance().getOrganizeType();
        // A TreeSet keeps the four tags unique and sorted before they are handed to
        // JPushInterface.
        Set<String> tags = new TreeSet<>();
        tags.add(organizeId);
        tags.add(roleType_);
        tags.add(stationId_);
        tags.add(organizeType_);
        JPushInterface.setTags(context, 101, tags);
        String alias = AppConfig.PrefixJiguangAlias + mData.getAccountId();
        JPushInterface.setAlias(context, 100, alias);

        //更新拦截器
        RetrofitHelper.getInstance().updateInterceptor();
        //跳转路由
        switch (roleType) {
            // Agent roles, and the receiver role below, also sign in to chat; their navigation
            // waits for loginTWChat's success.
            case UserHelper.ROLE_TYPE_AGENT:
            case UserHelper.ROLE_TYPE_FREE_AGENT:
            case UserHelper.ROLE_TYPE_AGENT_MANAGER:
                //跳转首页
                nextPath = "/app/MainActivity";
                //登录腾讯微聊
                loginTWChat();
                break;
            case UserHelper.ROLE_TYPE_CITY_MANAGER:
                //跳转经理管理中心
                nextPath = "/manager/ManagerMainActivity";
                break;
            case UserHelper.ROLE_TYPE_RECEIVER:
                //接待中心
                nextPath = "/receive/ReceiveTabMainActivity";
                //登录腾讯微聊
                loginTWChat();
                break;
            case UserHelper.ROLE_TYPE_CHANNEL:
                //渠道中心
                nextPath = "/channel/ChannelMainActivity";
                break;
            // Unknown roles only get a toast here.
            default:
                //不支持的角色类型
                ToastUtils.show("该账号类型不能登录APP");
                break;
        }

        // The two chat routes are skipped because loginTWChat navigates after its own login; the
        // manager and channel routes open at once and the login screen closes.
        if (!TextUtils.isEmpty(nextPath) &&
                !TextUtils.equals(nextPath, "/app/MainActivity") &&
                !TextUtils.equals(nextPath, "/receive/ReceiveTabMainActivity")) {
            ARouter.getInstance()
                    .build(nextPath)
                    .navigation();
            view.finishActivity();
        }
    }

    /**
     * 登录腾讯微聊
     */
    public  void loginTWChat() {
        //展示加载中的弹窗
        view.showLoadingDialog();
        //腾讯登录
        String userId = UserHelper.getInstance().getUserInfo().getAccountId();
        // The user id is the stored account id, and TWChatConfig builds the signature from it.
        String userSig = TWChatConfig.genTestUserSig(userId);
        TUIKit.login(UserHelper.getInstance().getUserInfo().getAccountId(), userSig, new IUIKitCallBack() {
            // On failure the loading dialog closes and the screen stays open, showing the error
            // code and message.
            @Override
            public void onError(String module, int errCode, String errMsg) {
                //展示登录失败状态
                view.hideLoadingDialog();
                view.showToast("登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                Log.d("腾讯微聊", "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
            }

            // Only here does a chat role reach its home screen, using the nextPath set in
            // getInApp.
            @Override
            public void onSuccess(Object data) {
                //展示登录成功状态
                view.hideLoadingDialog();
                Log.d("腾讯微聊", "登录成功, data = " + data);
                //执行跳转
                ARouter.getInstance()
                        .build(nextPath)
                        .navigation();
                //销毁页面
                view.finishActivity();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its task no longer updates the view; recLen keeps its current
        // value.
        if (timer != null) {
            timer.cancel();
        }
    }
}
