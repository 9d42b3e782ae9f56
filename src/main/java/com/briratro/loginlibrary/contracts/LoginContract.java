/*
 * Defines both halves of the login screen's view-presenter pairing. LoginPre receives user actions
 * such as password or code login, sending a code, picking an account, verifying and navigating.
 * LoginView receives the outcomes, including code-send results, the send button's text, the
 * account-choice and verify dialogs, and login success or failure.
 */
package com.briratro.loginlibrary.contracts;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.customviews.dialog.ChooseDialog;

import java.util.List;

public interface LoginContract {
    /**
     * setSendBtnText passes a seconds value along with the label text for the send-code button.
     */
    interface LoginView extends BaseView{
        //发送验证码成功
        void getCodeSuccess(String message);
        //发送验证码失败
        void getCodeFail(String message);
        //设置获取验证码btn文字
        void setSendBtnText(int seconds, String text);

        //登录失败
        void loginFail(String message);
        //显示选择多账户
        void showChooseDialog(List<ChooseDialog.ChooseAdmin> adminsList);
        //显示验证账户
        void showVerifyDialog(String phone);
        //登录成功
        void loginSuccess(String message);
        //关闭界面
        void finishActivity();
    }
    interface LoginPre{
        //密码登录
        void loginPassword(String phone , String password);
        //验证码登录
        void loginFast(String phone,String code);

        //发送验证码
        void sendCode( String phone);
        //忘记密码
        void forgotPwd();
        //选择身份
        void selectIndex(int position);
        //获取登录信息
        void getInApp(int type);
        //验证账户
        void verifyLogin(String phone,String code);
        //跳转注册
        void register();

        void onDestroy();
    }
}
