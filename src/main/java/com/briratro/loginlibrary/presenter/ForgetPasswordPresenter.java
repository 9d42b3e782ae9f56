/*
 * Presenter behind the password-reset screen. sendCode checks the phone number, starts a 60-second
 * countdown that reports each second to the view through setSendBtnText, and requests an SMS code
 * through LoginData. changeSubmit validates the form fields and sends the reset request with the
 * MD5 of the new password. Server replies become success or failure calls on the view, each
 * guarded against a null view. The countdown state in recLen and timer is shared between calls,
 * and onDestroy cancels a running timer.
 */
package com.briratro.loginlibrary.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.data.LoginData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.StringUtil;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.loginlibrary.R;
import com.briratro.loginlibrary.contracts.ForgetPasswordContract;

import java.util.Timer;
import java.util.TimerTask;

/**
 * description:找回密码
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.ForgetPasswordView> implements ForgetPasswordContract.ForgetPasswordPre {

    //定时器
    private Timer timer;
    //记录时间
    private int recLen = 60;
    //登录网络请求
    private LoginData loginData = new LoginData();

    public ForgetPasswordPresenter(ForgetPasswordContract.ForgetPasswordView view) {
        super(view);
    }

    //发送验证码
    @Override
    public void sendCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else {
            // Both the countdown and the code request happen only when idle, so a tap during the
            // countdown sends nothing and a new request can go out only after the 60 seconds end.
            if (recLen == 60 && timer == null) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's background thread, not the main thread. recLen
                        // counts from 59 down to 0, and the view receives both the number and the
                        // button text.
                        recLen--;
                        view.setSendBtnText(recLen, recLen + "s" + "后重新发送");
                        // At 0 the timer is discarded and recLen is restored to 60 so the next
                        // sendCode can start again. The view then gets 60 with the idle button
                        // text.
                        if (recLen < 1) {
                            timer.cancel();
                            timer.purge();
                            timer = null;
                            recLen = 60;
                            view.setSendBtnText(recLen, "点击发送验证码");
                        }
                    }
                }, 1000, 1000);

                // The request is sent right after scheduling, so the countdown keeps running
                // whether or not the request succeeds.
                loginData.getCode(phone, new ResponseListener<BaseBean>(view, this) {
                    @Override
                    public void onResponseError(Throwable throwable) {
                        // Errors reported through onResponseError show a fixed failure message
                        // rather than one from the server.
                        if (ForgetPasswordPresenter.this.view != null) {
                            ForgetPasswordPresenter.this.view.getCodeFail("获取验验证码失败");
                        }
                    }

                    @Override
                    public void onResponseNext(BaseBean baseBean) {
                        if (RetrofitHelper.isReqSuccess(baseBean) && ForgetPasswordPresenter.this.view != null) {
                            ForgetPasswordPresenter.this.view.getCodeSuccess("验证码已发送到您的手机，请注意查收~");
                        } else {
                            // A failed reply with an empty msg, or a null body, results in no view
                            // callback at all.
                            if (ForgetPasswordPresenter.this.view != null && baseBean != null) {
                                String msg = baseBean.getMsg();
                                if (!TextUtils.isEmpty(msg)) {
                                    ForgetPasswordPresenter.this.view.getCodeFail(msg);
                                }
                            }
                        }
                    }
                });
            }
        }
    }


    //确定修改
    @Override
    public void changeSubmit(Context context, String username, String phone, String smsCode, String pwd, String repass) {
        // Checks run in this order and stop at the first failure, so the user sees one toast at a
        // time.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码");
            return;
        }
        // Length must be 6 to 18 inclusive: 5 characters is rejected, 6 and 18 pass, and 19 is
        // rejected.
        if (pwd.length() < 6 || pwd.length() > 18) {
            ToastUtils.show(context.getString(R.string.hint_password));
            return;
        }
        if (TextUtils.isEmpty(repass)) {
            ToastUtils.show("请确认密码");
            return;
        }
        if (repass.length() < 6 || repass.length() > 18) {
            ToastUtils.show(context.getString(R.string.hint_password));
            return;
        }
        // The match check comes only after both lengths pass, so a too-short entry gets the length
        // hint, not the mismatch message.
        if (!TextUtils.equals(pwd, repass)) {
            ToastUtils.show("请两次输入密码保持一致");
            return;
        }
        // Only the MD5 hash is sent, passed as both the new and the confirmation password because
        // the two inputs are already known to be equal.
        String md5Pwd = StringUtil.encryptMD5(pwd);
        loginData.resetPwd(username, phone, smsCode, md5Pwd, md5Pwd, new ResponseListener<BaseBean>(view, this) {
            @Override
            public void onResponseError(Throwable throwable) {
                if (ForgetPasswordPresenter.this.view != null) {
                    ForgetPasswordPresenter.this.view.resetFail("修改密码失败");
                }
            }

            @Override
            public void onResponseNext(BaseBean baseBean) {
                if (RetrofitHelper.isReqSuccess(baseBean) && ForgetPasswordPresenter.this.view != null) {
                    ForgetPasswordPresenter.this.view.resetSuccess("修改成功");
                } else {
                    // As in sendCode, a failure with a null body or empty msg gives the view no
                    // callback.
                    if (ForgetPasswordPresenter.this.view != null && baseBean != null) {
                        String msg = baseBean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            ForgetPasswordPresenter.this.view.resetFail(msg);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops further ticks from reaching the view once the screen is gone; recLen and timer
        // keep their current values.
        if (timer != null) {
            timer.cancel();
        }
    }
}
