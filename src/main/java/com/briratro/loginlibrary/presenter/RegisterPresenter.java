/*
 * Drives the registration screen: it sends a registration code through RegisterData, runs a
 * 60-second resend countdown that shares recLen and timer with sendCode, opens city and company
 * pickers for a result, and submits registration. Results reach the view through the two listener
 * fields, and onDestroy cancels the countdown timer.
 */
package com.briratro.loginlibrary.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.RegisterBean;
import com.briratro.baselibrary.data.RegisterData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.loginlibrary.contracts.RegisterContract;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView>
        implements RegisterContract.RegisterPre {
    /**
     * 选择城市
     */
    public static final int REQUEST_SELECTED_CITY_CODE = 1;

    /**
     * 选择公司
     */
    public static final int REQUEST_SELECTED_COMPANY_CODE = 2;

    /**
     * Must be an Activity: both picker navigations cast it.
     */
    private Context context;

    /**
     * 倒计时
     */
    private Timer timer;

    /**
     * 还剩60秒
     */
    private int recLen = 60;

    private RegisterData registerData;

    public RegisterPresenter(RegisterContract.RegisterView view, Context context) {
        super(view);
        this.context = context;
        registerData = new RegisterData();
    }

    private void startCountDown() {
        // An existing timer is cancelled and replaced, but recLen is not reset, so the new timer
        // carries on from the current count.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                recLen--;
                view.setSendBtnText(recLen, recLen + "s后重新发送");
                // When recLen hits 0 the timer is dropped and recLen returns to 60, which lets
                // sendCode request again.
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
    public void sendCode(String phone) {
        // recLen below 60 means a countdown is ticking, so the request is ignored.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else if (recLen == 60) {
            registerData.getCode(phone, getCodeResponse);
        }
    }

    /**
     * 获取注册验证码回调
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

    @Override
    public void selectedCity(String phone) {
        // Passes the phone under key_phone; the result comes back under
        // REQUEST_SELECTED_CITY_CODE.
        ARouter.getInstance()
                .build("/login/SelectedCityActivity")
                .withString("key_phone", phone)
                .navigation((Activity) context, REQUEST_SELECTED_CITY_CODE);
    }

    @Override
    public void selectedCompany(String cityCode, String phone) {
        // The company picker gets the chosen city code and the phone, and its result comes back
        // under REQUEST_SELECTED_COMPANY_CODE.
        ARouter.getInstance()
                .build("/login/SelectedCompanyActivity")
                .withString("key_city_code", cityCode)
                .withString("key_phone", phone)
                .navigation((Activity) context, REQUEST_SELECTED_COMPANY_CODE);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void register(String brokerOrgId, String accountName, String mobilePhone, String vCode) {
        // No checks are made here; all outcomes come back through registerResponse.
        registerData.register(brokerOrgId, accountName, mobilePhone, vCode, registerResponse);
    }

    /**
     * 注册接口回调
     */
    private ResponseListener<RegisterBean> registerResponse = new ResponseListener<RegisterBean>(view, this) {
        @Override
        public void onResponseError(Throwable throwable) {
            // The throwable's message is appended to the failure text.
            view.registerFail("注册失败！" + throwable.getMessage());
        }

        @Override
        public void onResponseNext(RegisterBean registerBean) {
            if (RetrofitHelper.isReqSuccess(registerBean)) {
                view.registerSuccess("注册成功！", registerBean.getData());
            } else {
                // The failure text is the prefix followed by the server message, or the prefix
                // alone when that message is empty.
                StringBuilder sb = new StringBuilder();
                sb.append("注册失败！");
                sb.append(TextUtils.isEmpty(registerBean.getMsg()) ? "" : registerBean.getMsg());
                view.registerFail(sb.toString());
            }
        }
    };
}
