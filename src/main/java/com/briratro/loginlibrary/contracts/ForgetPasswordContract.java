package com.briratro.loginlibrary.contracts;

import android.content.Context;

import com.briratro.baselibrary.base.BaseView;

/**
 * Contract for resetting a forgotten password with an SMS code. Results reach the view only as
 * message strings.
 */
public interface ForgetPasswordContract {
    interface ForgetPasswordView extends BaseView {
        //发送验证码成功
        void getCodeSuccess(String message);

        //发送验证码失败
        void getCodeFail(String message);

        //设置获取验证码btn文字
        void setSendBtnText(int seconds, String text);

        //重置密码失败
        void resetFail(String message);

        //重置密码成功
        void resetSuccess(String message);
    }

    /**
     * changeSubmit takes the account, the phone, the code and the new and confirmed passwords in
     * that order.
     */
    interface ForgetPasswordPre {
        //发送验证码
        void sendCode(String phone);

        //重置密码
        void changeSubmit(Context context, String username, String phone, String smsCode, String pwd, String repass);

        void onDestroy();
    }
}
